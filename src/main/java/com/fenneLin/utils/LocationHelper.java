/*
 * Picks the newest cached fix among the enabled location providers, without asking for a new fix.
 */
package com.fenneLin.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.selronix.vttv2.App;

/**
 * The last known location of any provider, or null (no permission or no fix yet).
 */
public class LocationHelper {

    @SuppressLint("MissingPermission")
    public static Location getLocation() {
        Context ctx = App.getContext();
        // Either fine or coarse permission is enough; it returns null before touching
        // LocationManager only when both are missing.
        if (ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest time, so a fresh fix from one provider wins over an
            // older fix from another; providers with no cached fix are skipped.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
