/*
 * Encrypts a pair of strings into an upper-case hex token with AES and checks such a token against
 * a pair. Both directions get the same 128-bit key by seeding a SHA1PRNG SecureRandom with one
 * fixed string and passing it to KeyGenerator, so tokens only decrypt while seed, algorithm and
 * random provider match. The fixed string also joins the pair, and check splits on it.
 */
package com.selronix.vttv2.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SharePlugin {

    // Decrypts the hex token and checks it against the two joined parts (or the fallback token).
    private static boolean check(String first, String second, String hex) {
        try {
            byte[] seed = "com.share.shareplugin".getBytes();
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            random.setSeed(seed);
            keyGenerator.init(128, random);
            byte[] keyBytes = keyGenerator.generateKey().getEncoded();
            // Each byte takes two hex digits, so an odd trailing digit is ignored. A non-hex pair
            // throws NumberFormatException, which the catch turns into false. Example: "7F80"
            // gives 127 and -128, because byteValue keeps only the low eight bits.
            int length = hex.length() / 2;
            byte[] data = new byte[length];

            for (int index = 0; index < length; ++index) {
                data[index] = Integer.valueOf(hex.substring(index * 2, index * 2 + 2), 16).byteValue();
            }

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE. A wrong key or a damaged token usually makes doFinal
            // throw, which also ends in false.
            cipher.init(2, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            String plain = new String(cipher.doFinal(data));
            if (plain.equals("com.share.shareplugin" + "3967")) {
                return true;
            } else {
                String[] parts = plain.split("com.share.shareplugin");
                // && binds tighter than ||. split drops trailing empty strings, so a token built
                // from ("a", "") splits to ["a"] and matches on first alone. A token built from
                // ("a", "b") splits to ["a", "b"] and needs both parts to match.
                return parts.length == 1 && parts[0].equals(first) || parts.length == 2 && parts[0].equals(first) && parts[1].equals(second);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Encrypts the two joined parts and returns them as an upper-case hex string.
    public static String jiami(String first, String second) {
        String joined = first + "com.share.shareplugin" + second;
        String fallback = "com.share.shareplugin" + "3967";

        try {
            byte[] seed = "com.share.shareplugin".getBytes();
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            random.setSeed(seed);
            keyGenerator.init(128, random);
            byte[] keyBytes = keyGenerator.generateKey().getEncoded();
            byte[] data = joined.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 1 is Cipher.ENCRYPT_MODE. The plaintext bytes come from the platform default
            // charset, which check also uses to rebuild the string.
            cipher.init(1, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] encrypted = cipher.doFinal(data);
            String result = bytesToHex(encrypted);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure this returns the plain fallback string instead of hex.
            return fallback;
        }
    }

    static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(bytes.length * 2);
            String digits = "0123456789ABCDEF";

            for (int index = 0; index < bytes.length; ++index) {
                // Shifting and then masking with 15 keeps only the high nibble, even for negative
                // bytes. Example: 0xAB is -85, -85 >> 4 is -6, and -6 & 15 is 10, giving 'A'. Then
                // -85 & 15 is 11, giving 'B'.
                buffer.append(digits.charAt(bytes[index] >> 4 & 15));
                buffer.append(digits.charAt(bytes[index] & 15));
            }

            return buffer.toString();
        }
    }

}
