package com.selronix.vttv2.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for request parameters: AES/ECB/PKCS5Padding, the key is the UTF-8 bytes of the key string
 * cut or zero-padded to 16 bytes, the result is upper-case hex.
 */
public class AESUtil {

    public static String encrypt(String text, String key) {
        try {
            // copyOf cuts longer keys and pads shorter ones with zero bytes, so a 10-byte key
            // gains 6 zero bytes.
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // PKCS5 always adds padding, so 16 bytes of text give 32 bytes of ciphertext, which is
            // 64 hex characters.
            return toHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (Exception e) {
            // Unchecked, so callers need no try. This also covers a null text or key.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signature of a request: lower-case hex MD5 of timestamp + nonce + data.
     */
    public static String sign(String timestamp, String nonce, String data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null part becomes the text "null" in the concatenation.
            return toHex(md5.digest((timestamp + nonce + data).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask stops negative bytes from sign-extending, so each byte gives exactly two
            // hex digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
