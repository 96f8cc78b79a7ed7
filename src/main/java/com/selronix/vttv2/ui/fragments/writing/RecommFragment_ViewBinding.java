/*
 * The constructor copies the two required views found under source into the fragment's mRecView
 * and mSrl fields and fails if either id is missing. unbind nulls both fields and detaches from
 * the target. No click listeners are attached, so there is nothing else to release.
 */
package com.selronix.vttv2.ui.fragments.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

/**
 * Butter Knife binding for the pull-to-refresh layout and its RecyclerView in the feed layout.
 */
public class RecommFragment_ViewBinding implements Unbinder {
  private RecommFragment target;

  @UiThread
  public RecommFragment_ViewBinding(RecommFragment target, View source) {
    this.target = target;

    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommFragment target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mSrl = null;
  }
}
