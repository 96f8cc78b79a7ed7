/*
 * Connects ContributeFragment to its inflated layout. The constructor looks up the views by id and
 * stores them in the fragment's fields. It also attaches debouncing click listeners that forward
 * submitBtn and okBtn taps to submitClicker and okClicker. unbind reverses all of it and may run
 * only once per binding.
 */
package com.selronix.vttv2.ui.fragments.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ContributeFragment_ViewBinding implements Unbinder {
  private ContributeFragment target;

  /**
   * Held only so unbind can detach the submit button's listener; the next field does the same for
   * okBtn, which has no field on the fragment.
   */
  private View view2131362570;

  private View view2131362358;

  @UiThread
  public ContributeFragment_ViewBinding(final ContributeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, using the quoted field description in its message, if the id is absent or
    // the view has the wrong type.
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    target.protocol_item = Utils.findRequiredViewAsType(source, R.id.protocol_item, "field 'protocol_item'", LinearLayout.class);
    target.con_item = Utils.findRequiredViewAsType(source, R.id.con_item, "field 'con_item'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // One lookup serves both the submitBtn field and its click listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitClicker'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131362570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.okBtn, "method 'okClicker'");
    view2131362358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeFragment target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLayout = null;
    target.protocol_item = null;
    target.con_item = null;
    target.recyclerView = null;
    target.title_text = null;
    target.submitBtn = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners capture.
    view2131362570.setOnClickListener(null);
    view2131362570 = null;
    view2131362358.setOnClickListener(null);
    view2131362358 = null;
  }
}
