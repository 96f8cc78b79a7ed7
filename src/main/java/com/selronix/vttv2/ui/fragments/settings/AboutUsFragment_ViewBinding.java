/*
 * Connects AboutUsFragment's three TextView fields to views under a given root view, and later
 * clears them. The constructor looks up each view by id and expected type, and fails if a view is
 * missing or of another class. unbind nulls the three fields and may be called only once per
 * binding.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    private AboutUsFragment target;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsFragment target = this.target;
        // target was nulled by the first unbind, so a second call throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQq = null;
        target.tvWechat = null;
        target.versionText = null;
    }
}
