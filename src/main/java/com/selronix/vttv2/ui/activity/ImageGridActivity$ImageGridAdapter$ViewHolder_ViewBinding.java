/*
 * Wires the grid cell holder of ImageGridActivity to its layout: the constructor looks up the
 * thumbnail image, the check panel and the check icon by id in the cell view and stores them in
 * the holder's fields, and unbind clears them again. ButterKnife.bind in the holder's constructor
 * reaches this class, so every photo cell gets one.
 */
package com.selronix.vttv2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ImageGridActivity$ImageGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImageGridActivity.ImageGridAdapter.ViewHolder target;

    @UiThread
    public ImageGridActivity$ImageGridAdapter$ViewHolder_ViewBinding(ImageGridActivity.ImageGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mThumbView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumbView'", ImageView.class);
        target.mThumbCheckPanel = Utils.findRequiredViewAsType(source, R.id.fl_thumb_check_panel, "field 'mThumbCheckPanel'", FrameLayout.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.iv_thumb_check, "field 'imgCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageGridActivity.ImageGridAdapter.ViewHolder target = this.target;
        // The target is dropped before the fields are nulled, so a second unbind call lands here
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mThumbView = null;
        target.mThumbCheckPanel = null;
        target.imgCheck = null;
    }
}
