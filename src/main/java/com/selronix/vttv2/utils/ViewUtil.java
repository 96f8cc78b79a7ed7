/*
 * Shows toasts through the app context from any thread, with a duration chosen by message type,
 * and formats reward toasts from a profit response.
 */
package com.selronix.vttv2.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.selronix.vttv2.App;
import com.selronix.vttv2.api.response.ProfitResponse;

/**
 * Short messages to the user. Type: 0 error, 1 info, 2 success, 3 warning; errors and warnings
 * stay longer.
 */
public class ViewUtil {

    public static void showMessage(final int type, final CharSequence message) {
        // Null or empty text shows nothing, so callers can pass a server message unchecked.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Types 0 and 3 get LENGTH_LONG; 1, 2 and any other number get LENGTH_SHORT.
                int duration = type == 0 || type == 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                Toast.makeText(App.getContext(), message, duration).show();
            }
        };
        // Toasts are made on the main thread, so calls from other threads are posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** The reward of a successful action, e.g. "评论成功 +10花豆". */
    public static void showProfitMessage(Activity activity, ProfitResponse response) {
        String text = "+" + response.getProfit() + "花豆";
        // With an empty message only the reward shows, e.g. profit 10 gives "+10花豆".
        if (!TextUtils.isEmpty(response.getRtnMsg())) {
            text = response.getRtnMsg() + " " + text;
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
