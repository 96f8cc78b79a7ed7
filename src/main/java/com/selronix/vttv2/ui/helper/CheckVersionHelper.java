package com.selronix.vttv2.ui.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.bean.AppConfigs;
import com.selronix.vttv2.ui.fragments.UpdateAppDialog;
import com.selronix.vttv2.utils.ViewUtil;

/**
 * Compares the versionCode of the downloaded app config with the installed one and offers the
 * update. updateType 1 is a forced update, which cannot be dismissed.
 */
public class CheckVersionHelper {

    private static final int UPDATE_FORCE = 1;

    private final FragmentActivity activity;

    public CheckVersionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * showLatest: also tell the user when no update is available (a manual check).
     */
    public void checkLastVersion(boolean showLatest) {
        AppConfigs configs = AppContext.appConfigs;
        if (configs == null) {
            if (showLatest) {
                ViewUtil.showMessage(3, "获取版本信息失败，请稍后重试");
            }
            return;
        }
        if (configs.getVersionCode() <= currentVersionCode()) {
            if (showLatest) {
                ViewUtil.showMessage(1, "当前已是最新版本");
            }
            return;
        }

        final boolean force = configs.getUpdateType() == UPDATE_FORCE;
        final String apkPath = configs.getApkPath();
        final UpdateAppDialog dialog = new UpdateAppDialog();
        dialog.setTextContext(TextUtils.isEmpty(configs.getNote()) ? "发现新版本，是否更新？" : configs.getNote());
        // UpdateAppDialog hides its cancel button for a forced update.
        dialog.setForceUpgrade(force);
        dialog.setCancelable(!force);
        dialog.setUpdateClickListener(v -> {
            download(apkPath);
            if (!force) {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "update_app");
    }

    private int currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void download(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            ViewUtil.showMessage(0, "下载地址无效");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
        } catch (ActivityNotFoundException e) {
            ViewUtil.showMessage(0, "无法打开下载地址");
        }
    }
}
