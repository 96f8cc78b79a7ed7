/*
 * Connects the TaskWebPageActivity layout to its five view fields and sends OK-button taps to
 * okBtnClick; unbind releases those references. Every lookup is required, so a layout missing any
 * of these ids fails at construction with the quoted field description.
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

public class TaskWebPageActivity_ViewBinding implements Unbinder {
  private TaskWebPageActivity target;

  /**
   * Holds the button view itself so unbind can detach its listener after the activity's field is
   * nulled.
   */
  private View okBtnView;

  @UiThread
  public TaskWebPageActivity_ViewBinding(TaskWebPageActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskWebPageActivity_ViewBinding(final TaskWebPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'okBtnClick'");
    target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", Button.class);
    okBtnView = view;
    // Taps in quick succession collapse into a single okBtnClick, which keeps index from skipping
    // over entries.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWebPageActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;
    target.textLayout = null;
    target.tool_bar = null;
    target.pressNumTxt = null;
    target.maxNumTxt = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
