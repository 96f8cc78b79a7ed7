/*
 * Binds SplashActivity's two view fields to their layout ids and clears them again in unbind().
 */
package com.selronix.vttv2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // The one-argument form searches the activity's decor view, that is, the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // puts the description string in the error.
        target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", LinearLayout.class);
        target.llAdFullscreen = Utils.findRequiredViewAsType(source, R.id.ll_ad_fullscreen, "field 'llAdFullscreen'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Because target is set to null on the first call, a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appLogo = null;
        target.llAdFullscreen = null;
    }
}
