package com.fenneLin.config;

/**
 * Identity of the app sent in the reader requests' headers.
 */
public class AppConfig {
    /**
     * These are plain mutable statics, so a value changed at run time is what every later request
     * sends.
     */
    public static String product = "vttv2";
    public static String adProduct = "vttv2";
    public static String packageName = "com.selronix.vttv2";
    public static String version = "1.0";
}
