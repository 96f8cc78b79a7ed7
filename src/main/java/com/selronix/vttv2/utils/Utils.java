package com.selronix.vttv2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Small helpers: upload names, phone check, MD5, QQ group.
 */
public class Utils {

    /** A unique file name for an upload: the time in ms and four random digits. */
    public static String imageName() {
        // The random part is zero-padded, e.g. 7 becomes "0007", so the name is always the time
        // followed by exactly four digits.
        return System.currentTimeMillis() + String.format(Locale.US, "%04d", new Random().nextInt(10000));
    }

    /** Today as yyMMdd, the folder of uploads. */
    public static String yyMMdd() {
        // This uses the device clock and time zone.
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String mobile) {
        // The pattern must match the whole text, so spaces or a "+86" prefix fail.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** Lower-case hex MD5. */
    public static String md5(String text) {
        try {
            // The text is hashed as UTF-8 bytes. A null text throws inside the try block and ends
            // up wrapped as IllegalStateException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and "%02x" give two digits per byte, e.g. 0x0a becomes "0a",
                // for 32 characters in total.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this branch is reached only for other
            // errors, such as a null text.
            throw new IllegalStateException(e);
        }
    }

    /** Opens mobile QQ on the join page of the group with this key. */
    public static void openQQGroup(Context context, String key) {
        Intent intent = new Intent();
        // The key is appended unencoded as the last parameter of the already-encoded page address.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // NEW_TASK lets a non-Activity context start this.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ViewUtil.showMessage(3, "未安装手机QQ或安装的版本不支持");
        }
    }
}
