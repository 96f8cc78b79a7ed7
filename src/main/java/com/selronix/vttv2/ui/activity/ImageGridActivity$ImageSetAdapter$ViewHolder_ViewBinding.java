/*
 * Wires the folder row holder of ImageGridActivity to its layout: the constructor finds the cover
 * image, name text, size text and selection indicator by id, and also reads the folder picture
 * count format string from the view's resources. unbind clears only the four view fields; the
 * string stays on the holder.
 */
package com.selronix.vttv2.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ImageGridActivity$ImageSetAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImageGridActivity.ImageSetAdapter.ViewHolder target;

    @UiThread
    public ImageGridActivity$ImageSetAdapter$ViewHolder_ViewBinding(ImageGridActivity.ImageSetAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row layout lacks that id,
        // instead of leaving the field null.
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
        target.mSizeView = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSizeView'", TextView.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIndicatorView'", ImageView.class);

        Resources res = source.getContext().getResources();
        target.folderPicCount = res.getString(R.string.pic_select_folder_pic_count);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageGridActivity.ImageSetAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mCoverView = null;
        target.mNameView = null;
        target.mSizeView = null;
        target.mIndicatorView = null;
    }
}
