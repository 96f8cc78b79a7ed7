/*
 * Reads device facts from Android system services through the application context that App keeps,
 * with each method a separate lookup and no shared state. The telephony and Wi-Fi reads catch any
 * exception and turn it, like a null from the system, into an empty string. The screen, memory and
 * storage reads have no such guard, so App's context must be set before they are called.
 */
package com.fenneLin.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selronix.vttv2.App;

/**
 * Device facts for request headers; values that need a missing permission come back as "".
 */
public class DeviceInfo {

    private static Context ctx() {
        return App.getContext();
    }

    /**
     * A null id from Settings.Secure comes back as an empty string; other failures are not caught
     * here.
     */
    public static String GetAndroidId() {
        String id = Settings.Secure.getString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Both telephony lookups cast the system service directly; a missing permission or a null
     * service lands in the catch and gives an empty string.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String GetImei() {
        try {
            String imei = ((TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String GetImsi() {
        try {
            String imsi = ((TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String GetMacAddress() {
        try {
            WifiManager wifi = (WifiManager) ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** Full screen size in pixels, system bars included. */
    public static Point GetRealSize() {
        Point size = new Point();
        ((WindowManager) ctx().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static double GetScreenInches() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        // Diagonal in inches: pixels divided by physical dots per inch on each axis, then
        // Pythagoras. For 1080 by 2340 pixels at 400 dpi on both axes, 2.7 and 5.85 inches give
        // about 6.44.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }

    /** Total RAM in bytes. */
    public static long GetTotalRamSize() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) ctx().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    /** Size of the data partition in bytes. */
    public static long GetTotalRomSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are longs, so the product does not overflow on a large partition.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }
}
