/*
 * Maps the active connection, read from ConnectivityManager, to a small code.
 */
package com.fenneLin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selronix.vttv2.App;

/**
 * Current connection: 0 none, 1 wifi, 2 mobile, 3 other.
 */
public class NetworkUtil {

    public static int GetNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or a network that is not connected all give 0;
        // types other than wifi and mobile give 3.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }
}
