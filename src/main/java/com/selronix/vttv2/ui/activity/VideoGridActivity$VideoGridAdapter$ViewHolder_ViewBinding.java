/*
 * Binds the video grid cell holder in VideoGridActivity to the thumbnail, check panel, checkbox
 * and duration views of an inflated cell. unbind() nulls those four fields and forgets the holder,
 * and a second call throws because target is already null.
 */
package com.selronix.vttv2.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class VideoGridActivity$VideoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoGridActivity.VideoGridAdapter.ViewHolder target;

  @UiThread
  public VideoGridActivity$VideoGridAdapter$ViewHolder_ViewBinding(
      VideoGridActivity.VideoGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once with the field name in the message,
    // so each id here must exist in the cell layout.
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumbView'", ImageView.class);
    target.mThumbCheckPanel = Utils.findRequiredViewAsType(source, R.id.fl_thumb_check_panel, "field 'mThumbCheckPanel'", FrameLayout.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.iv_thumb_check, "field 'imgCheck'", ImageView.class);
    target.duration_text = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'duration_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGridActivity.VideoGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbView = null;
    target.mThumbCheckPanel = null;
    target.imgCheck = null;
    target.duration_text = null;
  }
}
