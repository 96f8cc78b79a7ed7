/*
 * Butter Knife binding for the agreement dialog. It assigns textLayout from the inflated source
 * view and attaches debounced click listeners that call the dialog's cancel and terms methods.
 * unbind clears the field and both listeners and throws if it is called a second time.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class WritingProtocolDialog_ViewBinding implements Unbinder {
  private WritingProtocolDialog target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131361996;

  private View view2131362828;

  @UiThread
  public WritingProtocolDialog_ViewBinding(final WritingProtocolDialog target, View source) {
    this.target = target;

    View view;
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'toBind'");
    view2131361996 = view;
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
        // Unlike the cancel button, this forwards the clicked view, because updateBtn takes a View
        // parameter.
        target.updateBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingProtocolDialog target = this.target;
    // The target is cleared on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLayout = null;

    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131362828.setOnClickListener(null);
    view2131362828 = null;
  }
}
