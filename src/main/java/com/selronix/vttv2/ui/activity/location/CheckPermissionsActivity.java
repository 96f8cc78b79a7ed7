/*
 * Base screen that creates a presenter and asks at runtime for location, storage and phone-state
 * permissions. A caller passes a permission array and a listener to requestPermissions, which
 * stores the listener and checks which of those permissions are not yet granted. If none are
 * missing, onGranted is called at once with no prompt. Otherwise rxPermissions asks for the whole
 * neededPermissions array through AndPermission, and the result reaches the stored listener as
 * onGranted or onDenied. The presenter is detached when the screen is destroyed.
 */
package com.selronix.vttv2.ui.activity.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckPermissionsActivity<P extends BasePresenter> extends BaseActivity {
    private static final int REQUEST_CODE = 2333;

    protected P presenter;

    private CheckPermissionsListener mListener;

    /**
     * The set that rxPermissions requests; subclasses also pass this array into requestPermissions
     * for the initial check.
     */
    protected final String[] neededPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the presenter already exists when any code run by the
        // parent's creation reads it.
        this.presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field stays null when createPresenter returns null.
        if (this.presenter != null)
            this.presenter.detachView();
    }

    protected abstract P createPresenter();

    @Override
    protected int getLayoutId() {
        // Subclasses such as CityPickerActivity override this with their own layout id.
        return 0;
    }

    public void requestPermissions(
            Activity activity,
            String[] permissions,
            CheckPermissionsListener listener) {
        // A null activity returns without storing the listener, so no callback fires for that
        // call.
        if (activity == null) {
            return;
        }
        // The asynchronous callbacks in rxPermissions read this field, so a later call replaces
        // the listener for any request still pending.
        mListener = listener;
        //判断原始权限是否都已经获取
        List<String> unaccessedPermissions = findDeniedPermissions(activity, permissions);
        // Example: with fine location granted but external storage not, the list holds the two
        // storage entries, is not empty, and the full request runs.
        if (!unaccessedPermissions.isEmpty()) {
            rxPermissions();
        } else {
            mListener.onGranted();
        }
    }

    /**
     * Requests every entry of neededPermissions at once, with RuntimeRationale supplying the
     * explanation step, then delivers the outcome through the two actions below.
     */
    private void rxPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(neededPermissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 权限申请成功回调。
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 权限申请失败回调。
                        //只要有一个权限被拒绝，就会回到这里。
                        mListener.onDenied();
                    }
                })
                .start();
    }

    /**
     * Returns, in input order, each permission whose self-check is not PERMISSION_GRANTED; an
     * empty input gives an empty list.
     */
    private List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }
}
