/*
 * Connects ReplyActivity's toolbar and reply-list fields to views found under a source view, and
 * sends clicks on the write-reply view to onClick through a ButterKnife DebouncingOnClickListener.
 * unbind clears those fields, removes the listener and drops the target, and throws if it is
 * called again.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  private View view2131362823;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_reply, "method 'onClick'");
    // Held so that unbind can detach the click listener.
    view2131362823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecView = null;

    view2131362823.setOnClickListener(null);
    view2131362823 = null;
  }
}
