/*
 * Connects HomeGlodCoinDialog's views to the dialog. It looks up the title TextView into the
 * dialog's field and attaches debounced click listeners: the cancel button and close image forward
 * to toBind, and the two help items forward to their own handlers. It keeps each clicked view so
 * unbind can detach its listener. unbind reverses everything and may run only once.
 */
package com.selronix.vttv2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class HomeGlodCoinDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private HomeGlodCoinDialog target;

  private View view2131361996;

  private View view2131362016;

  private View view2131362622;

  private View view2131362624;

  @UiThread
  public HomeGlodCoinDialog_ViewBinding(final HomeGlodCoinDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TextView; the description
    // string names the member in that error.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txts, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'toBind'");
    view2131361996 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls toBind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBind();
      }
    });
    // A second view bound to the same handler, so closing works from either control.
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'toBind'");
    view2131362016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.toHelpItem, "method 'toHelpClick'");
    view2131362622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toInviteItem, "method 'toInviteItemClick'");
    view2131362624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInviteItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGlodCoinDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;

    // Each listener is detached and each view reference dropped, so the views no longer point back
    // at the dialog.
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131362016.setOnClickListener(null);
    view2131362016 = null;
    view2131362622.setOnClickListener(null);
    view2131362622 = null;
    view2131362624.setOnClickListener(null);
    view2131362624 = null;
  }
}
