/*
 * Binds AlbumDetailActivity's ten view fields to their layout ids and attaches click listeners to
 * five views: back, write comment, favor, share and the comment area. Each listener passes the
 * clicked view to the activity's single onClick(View), which tells them apart by id. unbind()
 * nulls the fields, detaches the five listeners, and may run only once per binding.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.ViewPagerFixed;

public class AlbumDetailActivity_ViewBinding implements Unbinder {
  private AlbumDetailActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind() can remove its listener.
   * view2131362186 is iv_back, view2131362822 is tv_write_comment, view2131362192 is iv_favor,
   * view2131362210 is iv_share and view2131362844 is view_comment_layout.
   */
  private View view2131362186;

  private View view2131362822;

  private View view2131362192;

  private View view2131362210;

  private View view2131362844;

  @UiThread
  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
    // Binds against the activity's decor view, so ids anywhere in its window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing iv_back view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    view2131362186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; passing it on lets onClick switch on its id.
        target.onClick(p0);
      }
    });
    // Views that have no click handling, such as the pager and the labels, are found and cast in
    // one call.
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPagerFixed.class);
    target.mPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'mPhotoIndex'", TextView.class);
    target.mPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'mPhotoNum'", TextView.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'mPhotoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "field 'mWriteComment' and method 'onClick'");
    target.mWriteComment = Utils.castView(view, R.id.tv_write_comment, "field 'mWriteComment'", TextView.class);
    view2131362822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewComment = Utils.findRequiredViewAsType(source, R.id.iv_view_comment, "field 'mViewComment'", ImageView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'mFavor' and method 'onClick'");
    target.mFavor = Utils.castView(view, R.id.iv_favor, "field 'mFavor'", ImageView.class);
    view2131362192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.iv_share, "field 'mShare'", ImageView.class);
    view2131362210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_comment_layout has a listener but no field, so only this view reference is kept, for
    // unbind().
    view = Utils.findRequiredView(source, R.id.view_comment_layout, "method 'onClick'");
    view2131362844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailActivity target = this.target;
    // Clearing target first makes any second unbind() fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mVpContainer = null;
    target.mPhotoIndex = null;
    target.mPhotoNum = null;
    target.mPhotoTitle = null;
    target.mWriteComment = null;
    target.mViewComment = null;
    target.mCommentCount = null;
    target.mFavor = null;
    target.mShare = null;

    // Removing each listener releases the anonymous listener and the activity it captured as
    // target.
    view2131362186.setOnClickListener(null);
    view2131362186 = null;
    view2131362822.setOnClickListener(null);
    view2131362822 = null;
    view2131362192.setOnClickListener(null);
    view2131362192 = null;
    view2131362210.setOnClickListener(null);
    view2131362210 = null;
    view2131362844.setOnClickListener(null);
    view2131362844 = null;
  }
}
