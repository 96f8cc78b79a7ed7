/*
 * Binds the folder-list row holder in VideoGridActivity to the views of an inflated row, and
 * releases that binding again. The constructor fills the holder's four view fields and its count
 * format string by resource id. unbind() nulls the view fields and drops the holder, so it can run
 * only once per binding.
 */
package com.selronix.vttv2.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class VideoGridActivity$ImageSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoGridActivity.ImageSetAdapter.ViewHolder target;

  @UiThread
  public VideoGridActivity$ImageSetAdapter$ViewHolder_ViewBinding(
      VideoGridActivity.ImageSetAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or holds a
    // view of another type, so a layout change fails at bind time rather than later.
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSizeView'", TextView.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIndicatorView'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The format string comes from the row's own context once per holder; unbind leaves it set
    // because it holds no view.
    target.folderPicCount = res.getString(R.string.pic_select_folder_pic_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGridActivity.ImageSetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mNameView = null;
    target.mSizeView = null;
    target.mIndicatorView = null;
  }
}
