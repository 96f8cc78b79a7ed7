/*
 * Butter Knife binding for the post screen. It finds the required views in the decor view, or in a
 * given source view, and assigns them to the activity fields. It also attaches debounced click
 * listeners to the publish text, the title row and the add-image button. unbind clears those
 * fields and listeners and may run only once.
 */
package com.selronix.vttv2.ui.activity.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class WritingPostActivity_ViewBinding implements Unbinder {
  private WritingPostActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131362495;

  private View view2131362607;

  private View view2131362129;

  @UiThread
  public WritingPostActivity_ViewBinding(WritingPostActivity target) {
    // With no source given, the views are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritingPostActivity_ViewBinding(final WritingPostActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contextView = Utils.findRequiredViewAsType(source, R.id.contextView, "field 'contextView'", LinearLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // right_text is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'completedClicker'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    view2131362495 = view;
    // The debouncing listener drops rapid repeat taps, which adds to the pushing guard against
    // double publishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completedClicker();
      }
    });
    target.titleView = Utils.findRequiredView(source, R.id.titleView, "field 'titleView'");
    view = Utils.findRequiredView(source, R.id.titleItem, "method 'titleItemClicker'");
    view2131362607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleItemClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_writing_addimg, "method 'addImgClickEvent'");
    view2131362129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingPostActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contextView = null;
    target.title_txt = null;
    target.right_text = null;
    target.titleView = null;

    view2131362495.setOnClickListener(null);
    view2131362495 = null;
    view2131362607.setOnClickListener(null);
    view2131362607 = null;
    view2131362129.setOnClickListener(null);
    view2131362129 = null;
  }
}
