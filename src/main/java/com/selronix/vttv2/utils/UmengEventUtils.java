package com.selronix.vttv2.utils;

import android.content.Context;
import android.util.Log;

/**
 * Click events for statistics; no analytics SDK is linked, so they go to the log.
 */
public class UmengEventUtils {

    /**
     * Every event goes to the log under this tag. The prefix ("event", "ad", "publish", "task")
     * tells which method logged it, and context is never used.
     */
    private static final String TAG = "UmengEvent";

    public static void umengEventClick(Context context, String id) {
        Log.i(TAG, "event " + id);
    }

    public static void umengADEventClick(Context context, String id) {
        Log.i(TAG, "ad " + id);
    }

    public static void umengPublishEventClick(Context context, String id) {
        Log.i(TAG, "publish " + id);
    }

    public static void umengTaskEventClick(Context context, String id) {
        Log.i(TAG, "task " + id);
    }
}
