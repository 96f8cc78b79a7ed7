/*
 * Converts dp to whole pixels with the app context's density, rounding to nearest: 3 dp at density
 * 1.5 gives 4.5 + 0.5, so 5 px.
 */
package com.selronix.vttv2.utils;

import com.selronix.vttv2.App;

/**
 * Image size helpers.
 */
public class ImageUtil {

    public static int dip2px(float dp) {
        float density = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
