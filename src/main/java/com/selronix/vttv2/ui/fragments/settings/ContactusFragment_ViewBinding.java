/*
 * Binds a ContactusFragment to its layout. The constructor fills qq_text and qq_group_text, and
 * routes clicks on the qq_group_item and qq_item rows to toQQGroup and toQQ. The two row views are
 * kept here only so unbind can remove their click listeners; they are not stored on the fragment.
 * unbind clears the two text fields and throws if called twice.
 */
package com.selronix.vttv2.ui.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ContactusFragment_ViewBinding implements Unbinder {
  private ContactusFragment target;

  private View view7f090077;

  private View view7f090076;

  @UiThread
  public ContactusFragment_ViewBinding(final ContactusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and casts, failing with the given description if the id
    // is absent or is not a TextView.
    target.qq_text = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'qq_text'", TextView.class);
    target.qq_group_text = Utils.findRequiredViewAsType(source, R.id.qq_group_text, "field 'qq_group_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq_group_item, "method 'toQQGroup'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQQGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_item, "method 'toQQ'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactusFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qq_text = null;
    target.qq_group_text = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
