// Stand-in for the reader SDK's YmConfig (the SDK is not served): only the members this app calls.
package com.fenneLin.views;

import android.util.Log;

public class YmConfig {

    private static int titleBarBgColor;
    private static int titleBarTextColor;

    public static void setTitleBarColors(int bgColor, int textColor) {
        titleBarBgColor = bgColor;
        titleBarTextColor = textColor;
    }

    /** The reader is not available here; the call is only logged. */
    public static void openReader() {
        Log.i("YmConfig", "openReader: no reader SDK (title bar " + Integer.toHexString(titleBarBgColor)
                + "/" + Integer.toHexString(titleBarTextColor) + ")");
    }
}
