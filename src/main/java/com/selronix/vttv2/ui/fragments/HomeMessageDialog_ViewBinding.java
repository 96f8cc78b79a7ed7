/*
 * Connects HomeMessageDialog's views to the dialog. A single lookup fills the image field and
 * attaches its tap handler, and a second lookup wires the close button. unbind detaches both
 * listeners and may run only once.
 */
package com.selronix.vttv2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class HomeMessageDialog_ViewBinding implements Unbinder {
  private HomeMessageDialog target;

  /**
   * Holds the image view so unbind can detach its listener.
   */
  private View view2131362205;

  private View view2131361926;

  @UiThread
  public HomeMessageDialog_ViewBinding(final HomeMessageDialog target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the image field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'toHelpClick'");
    // castView throws if the view found under that id is not an ImageView.
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131362205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'toCloseDialog'");
    view2131361926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCloseDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageDialog target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessage = null;

    // Clearing the listeners drops the views' references back to the dialog.
    view2131362205.setOnClickListener(null);
    view2131362205 = null;
    view2131361926.setOnClickListener(null);
    view2131361926 = null;
  }
}
