package com.selronix.vttv2.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * String helpers.
 */
public class StringUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /** The located place as the city list names it: a county without "县", else the city without "市". */
    public static String extractLocation(String city, String district) {
        // A county wins over the city: "XX县" becomes "XX". Any other district, such as one ending
        // in "区", is ignored and the city is used.
        if (district != null && district.endsWith("县")) {
            return district.substring(0, district.length() - 1);
        }
        // With no county and a null city, the result is an empty string.
        if (city == null) {
            return "";
        }
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** 16 random letters and digits. */
    public static String getRandomString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Comma-separated image URLs as img_1, img_2, ...; empty for an empty text. */
    public static Map<String, String> toImage(String thumb) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(thumb)) {
            return map;
        }
        int i = 1;
        // A blank piece takes no number, so keys stay consecutive: "a,,b" gives img_1=a and
        // img_2=b. Duplicate URLs get separate keys.
        for (String url : thumb.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                map.put("img_" + i++, url.trim());
            }
        }
        return map;
    }
}
