/*
 * Connects ArticleDetailActivity's annotated fields to views in its layout. It also wires four
 * views (favorite, share, write comment and the comment area) to the single onClick(View), which
 * tells them apart by view id. Every lookup is required, so a missing id or a view of the wrong
 * type throws as soon as the binding is built. unbind clears every field and listener and may run
 * only once.
 */
package com.selronix.vttv2.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * These four view references are kept only so unbind can remove their click listeners.
   */
  private View ivFavorView;

  private View ivShareView;

  private View tvWriteCommentView;

  private View flCommentView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.adThree = Utils.findRequiredViewAsType(source, R.id.ad_three, "field 'adThree'", RelativeLayout.class);
    target.adOne = Utils.findRequiredViewAsType(source, R.id.ad_one, "field 'adOne'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
    target.mllDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mllDetail'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    // The favorite icon is both a field and a click target, so it is looked up once and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'mFavor' and method 'onClick'");
    target.mFavor = Utils.castView(view, R.id.iv_favor, "field 'mFavor'", ImageView.class);
    ivFavorView = view;
    // Debouncing drops rapid repeat taps. The tapped view is passed on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share icon is also both a field and a click target and is bound the same way as the
    // favorite icon.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerContainer'", FrameLayout.class);
    // The write-comment view is only a click target and sets no field.
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    tvWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment area is only a click target too; onClick opens the comment screen for the post
    // id.
    view = Utils.findRequiredView(source, R.id.fl_comment, "method 'onClick'");
    flCommentView = view;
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
    ArticleDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so code that runs after unbind must check for null, as
    // onDestroy does for the web view.
    target.adThree = null;
    target.adOne = null;
    target.mWebView = null;
    target.mllDetail = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mScrollView = null;
    target.mRecView = null;
    target.mCommentCount = null;
    target.mFavor = null;
    target.iv_share = null;
    target.mBannerContainer = null;

    // Removing each listener drops the anonymous listeners' references to the activity.
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvWriteCommentView.setOnClickListener(null);
    tvWriteCommentView = null;
    flCommentView.setOnClickListener(null);
    flCommentView = null;
  }
}
