/*
 * Returns the width and height in pixels of the display metrics from the context's resources,
 * which follow the current configuration.
 */
package com.selronix.vttv2.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class DensityUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
