package com.selronix.vttv2.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selronix.vttv2.App;

import java.util.UUID;

/**
 * Identifiers of this device.
 */
public class DeviceUtil {

    /** The Android id; when there is none, a random id kept in the preferences. */
    public static String getDeviceId() {
        Context ctx = App.getContext();
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used whenever present. The stored random id applies only when ANDROID_ID
        // is null or empty.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PreferenceUtils.getPrefString(ctx, "device_id", null);
        if (TextUtils.isEmpty(id)) {
            // 32 hex characters without dashes. It is stored under "device_id", so later calls
            // return the same id.
            id = UUID.randomUUID().toString().replace("-", "");
            PreferenceUtils.setPrefString(ctx, "device_id", id);
        }
        return id;
    }

    /** The IMEI, or "" without the phone-state permission. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
