/*
 * Connects ArticleAdDetailActivity's annotated view fields to views in its layout and sends
 * share-button clicks to onViewClicked. Every lookup is required, so a missing id or a view of the
 * wrong type throws as soon as the binding is built. unbind undoes this and may run only once.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.ProgressWebView;

public class ArticleAdDetailActivity_ViewBinding implements Unbinder {
  private ArticleAdDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View btnAdShareView;

  @UiThread
  public ArticleAdDetailActivity_ViewBinding(ArticleAdDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleAdDetailActivity_ViewBinding(final ArticleAdDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
    target.mTvShareProfit = Utils.findRequiredViewAsType(source, R.id.tv_share_profit, "field 'mTvShareProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ad_share, "method 'onViewClicked'");
    btnAdShareView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps reaches
    // onViewClicked only once.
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
    ArticleAdDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mTvShareProfit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnAdShareView.setOnClickListener(null);
    btnAdShareView = null;
  }
}
