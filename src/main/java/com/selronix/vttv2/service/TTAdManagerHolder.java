/*
 * Creates the ad manager on the first call and hands the same instance to every later caller;
 * synchronized so concurrent first calls cannot create two.
 */
package com.selronix.vttv2.service;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerStandIn;

/**
 * The one ad manager of the app.
 */
public class TTAdManagerHolder {

    private static TTAdManager sManager;

    public static synchronized TTAdManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new TTAdManagerStandIn();
        }
        return sManager;
    }
}
