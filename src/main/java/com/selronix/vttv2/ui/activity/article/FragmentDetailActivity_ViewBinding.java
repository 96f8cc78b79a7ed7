/*
 * Connects FragmentDetailActivity's annotated fields and onClick handler to the views in its
 * window. The constructor looks up each view by id and throws if a required one is missing; unbind
 * undoes all of it. iv_favor is both stored in a field and wired to onClick, while the
 * write-comment, comment and share views are only wired to onClick. The four view fields keep
 * those views so that unbind can remove their listeners.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.LoadDataLayout;

public class FragmentDetailActivity_ViewBinding implements Unbinder {
  private FragmentDetailActivity target;

  private View view2131362192;

  private View view2131362822;

  private View view2131362100;

  private View view2131362210;

  @UiThread
  public FragmentDetailActivity_ViewBinding(FragmentDetailActivity target) {
    // With only the activity given, its window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentDetailActivity_ViewBinding(final FragmentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragContent = Utils.findRequiredViewAsType(source, R.id.tv_frag_content, "field 'mFragContent'", TextView.class);
    target.mFragImg = Utils.findRequiredViewAsType(source, R.id.iv_frag_img, "field 'mFragImg'", ImageView.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'mFavor' and method 'onClick'");
    target.mFavor = Utils.castView(view, R.id.iv_favor, "field 'mFavor'", ImageView.class);
    view2131362192 = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has re-enabled
    // it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    view2131362822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment, "method 'onClick'");
    view2131362100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131362210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDetailActivity target = this.target;
    // A second unbind throws, because target is cleared here on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadDataLayout = null;
    target.mToolbar = null;
    target.mFragContent = null;
    target.mFragImg = null;
    target.mRecView = null;
    target.mFavor = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131362192.setOnClickListener(null);
    view2131362192 = null;
    view2131362822.setOnClickListener(null);
    view2131362822 = null;
    view2131362100.setOnClickListener(null);
    view2131362100 = null;
    view2131362210.setOnClickListener(null);
    view2131362210 = null;
  }
}
