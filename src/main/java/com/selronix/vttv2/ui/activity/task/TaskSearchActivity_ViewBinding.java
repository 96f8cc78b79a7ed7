/*
 * Wires the views of a TaskSearchActivity layout into the activity's fields and routes taps on the
 * OK button to its okBtnClick method, then undoes all of it in unbind. The constructor must run
 * after the activity's content view exists, since every lookup is required and fails for a missing
 * id with the quoted field description. unbind may run only once, and afterwards the activity's
 * bound view fields are null.
 */
package com.selronix.vttv2.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.ProgressWebView;

public class TaskSearchActivity_ViewBinding implements Unbinder {
  private TaskSearchActivity target;

  /**
   * Kept separately because the activity's own okBtn field is cleared on unbind while the listener
   * still has to be detached from the same view.
   */
  private View okBtnView;

  @UiThread
  public TaskSearchActivity_ViewBinding(TaskSearchActivity target) {
    // With no explicit root the whole window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSearchActivity_ViewBinding(final TaskSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'okBtnClick'");
    target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", Button.class);
    okBtnView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap invokes
    // okBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okBtnClick();
      }
    });
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tool_bar'", Toolbar.class);
    target.pressNumTxt = Utils.findRequiredViewAsType(source, R.id.pressNumTxt, "field 'pressNumTxt'", TextView.class);
    target.maxNumTxt = Utils.findRequiredViewAsType(source, R.id.maxNumTxt, "field 'maxNumTxt'", TextView.class);
    target.tips_text = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tips_text'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSearchActivity target = this.target;
    // A second unbind fails here instead of nulling fields of an activity this binding no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;
    target.textLayout = null;
    target.tool_bar = null;
    target.pressNumTxt = null;
    target.maxNumTxt = null;
    target.tips_text = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
