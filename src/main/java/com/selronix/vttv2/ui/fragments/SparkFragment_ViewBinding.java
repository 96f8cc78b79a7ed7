/*
 * Connects SparkFragment's views to the fragment. One lookup fills the header field and forwards
 * its taps to onToMsgView, and three more fill the grid and the two count texts. unbind clears
 * every field and detaches the header listener, and may run only once.
 */
package com.selronix.vttv2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class SparkFragment_ViewBinding implements Unbinder {
  private SparkFragment target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View view2131362650;

  @UiThread
  public SparkFragment_ViewBinding(final SparkFragment target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the header field and its click handler.
    view = Utils.findRequiredView(source, R.id.top_msg_view, "field 'top_msg_view' and method 'onToMsgView'");
    // castView throws if that view is not a RelativeLayout.
    target.top_msg_view = Utils.castView(view, R.id.top_msg_view, "field 'top_msg_view'", RelativeLayout.class);
    view2131362650 = view;
    // Debouncing drops repeat taps until the main thread re-enables clicks, so a fast double tap
    // opens the message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToMsgView();
      }
    });
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.recView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'recView'", RecyclerView.class);
    target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
    target.red_msg_text = Utils.findRequiredViewAsType(source, R.id.red_msg_text, "field 'red_msg_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SparkFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_msg_view = null;
    target.recView = null;
    target.msg_text = null;
    target.red_msg_text = null;

    // Detaching the listener releases the header's reference to the fragment.
    view2131362650.setOnClickListener(null);
    view2131362650 = null;
  }
}
