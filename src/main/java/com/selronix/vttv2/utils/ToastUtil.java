/*
 * Builds toasts that the caller must show, and keeps at most one loading dialog in a static field
 * shared by every screen.
 */
package com.selronix.vttv2.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts (the caller shows them) and one loading dialog at a time.
 */
public class ToastUtil {

    private static ProgressDialog loadingDialog;

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, false);
    }

    public static Toast info(Context context, CharSequence message, boolean longDuration) {
        return Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static void showLoadingDialog(Context context) {
        // Dismisses any earlier dialog first, so a second call never leaves an orphan dialog on
        // screen.
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("请稍候...");
        // Not cancelable, so the back key cannot close it; only dismissLoadingDialog does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when not showing, so later dismiss calls do nothing until the next
            // show.
            loadingDialog = null;
        }
    }
}
