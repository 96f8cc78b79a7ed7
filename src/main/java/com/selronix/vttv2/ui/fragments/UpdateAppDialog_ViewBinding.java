/*
 * Connects UpdateAppDialog to its inflated layout. The constructor finds textLayout and both
 * buttons in source, failing if any is missing, and routes their clicks to toBind and updateBtn.
 * unbind undoes this once, clearing the field and both listeners; a second call throws.
 */
package com.selronix.vttv2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
  private UpdateAppDialog target;

  /**
   * Keeps the cancel button so unbind can remove its click listener.
   */
  private View view2131361996;

  /**
   * Keeps the update button so unbind can remove its click listener.
   */
  private View view2131362828;

  @UiThread
  public UpdateAppDialog_ViewBinding(UpdateAppDialog target, View source) {
    this.target = target;

    View view;
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'toBind'");
    view2131361996 = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateBtn, "method 'updateBtn'");
    view2131362828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.textLayout = null;

    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131362828.setOnClickListener(null);
    view2131362828 = null;
  }
}
