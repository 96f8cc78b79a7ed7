/*
 * Connects RePortActivity's toolbar, list and title input fields to views found under a source
 * view, and sends clicks on the report button to onViewClicked through a ButterKnife
 * DebouncingOnClickListener. unbind undoes this: it clears the fields, detaches the listener and
 * drops the target, so a binding can be unbound only once.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class RePortActivity_ViewBinding implements Unbinder {
  private RePortActivity target;

  private View view2131361936;

  @UiThread
  public RePortActivity_ViewBinding(RePortActivity target) {
    // The activity's window decor view is the lookup root, so the whole window content is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePortActivity_ViewBinding(final RePortActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.mEitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mEitleText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_report_mess, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener later.
    view2131361936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RePortActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recycle = null;
    target.mEitleText = null;

    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
