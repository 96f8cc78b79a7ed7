/*
 * Permission rationale dialog that lists readable names of the requested permissions. Several
 * permissions can share one name and are listed once. The dialog cannot be dismissed without a
 * button, so the executor is always either executed or cancelled.
 */
package com.selronix.vttv2.ui.widget;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains which permissions are about to be requested; continuing asks the system, cancelling
 * gives up the request.
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> names = new ArrayList<>();
        // Both storage permissions map to one name, so a request for read and write storage shows
        // a single line.
        for (String permission : permissions) {
            String name = nameOf(permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        String message = "使用此功能需要以下权限：\n\n" + TextUtils.join("\n", names);

        // Not cancelable, so the back button cannot leave the request neither executed nor
        // cancelled.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                .show();
    }

    /**
     * Maps related permissions to one display name; unknown permissions show their raw permission
     * string.
     */
    private static String nameOf(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            default:
                return permission;
        }
    }
}
