/*
 * Binds ArticleDetailHeaderView's fields from its own view tree. Every id is required, so a layout
 * missing any of them fails at bind time with the field name in the message. No click listeners
 * are attached here, since the report button's listener is set in initView. unbind clears all ten
 * fields once and throws on a second call.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ArticleDetailHeaderView_ViewBinding implements Unbinder {
  private ArticleDetailHeaderView target;

  @UiThread
  public ArticleDetailHeaderView_ViewBinding(ArticleDetailHeaderView target) {
    // The view is both the target and the root searched for its children.
    this(target, target);
  }

  @UiThread
  public ArticleDetailHeaderView_ViewBinding(ArticleDetailHeaderView target, View source) {
    this.target = target;

    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.likePanel = Utils.findRequiredViewAsType(source, R.id.likePanel, "field 'likePanel'", ArticleLikeView.class);
    target.relcommandLayout = Utils.findRequiredViewAsType(source, R.id.relcommandLayout, "field 'relcommandLayout'", LinearLayout.class);
    target.bannerView1 = Utils.findRequiredViewAsType(source, R.id.bannerView1, "field 'bannerView1'", FrameLayout.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    target.bdBannerView1 = Utils.findRequiredViewAsType(source, R.id.bd_bannerView1, "field 'bdBannerView1'", RelativeLayout.class);
    target.bdBannerView2 = Utils.findRequiredViewAsType(source, R.id.bd_bannerView2, "field 'bdBannerView2'", RelativeLayout.class);
    target.mBtnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'mBtnReport'", RelativeLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTextView'", TextView.class);
    target.mBdWebView = Utils.findRequiredViewAsType(source, R.id.bd_webview, "field 'mBdWebView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check.
    this.target = null;

    target.mRecView = null;
    target.likePanel = null;
    target.relcommandLayout = null;
    target.bannerView1 = null;
    target.bannerView2 = null;
    target.bdBannerView1 = null;
    target.bdBannerView2 = null;
    target.mBtnReport = null;
    target.mTextView = null;
    target.mBdWebView = null;
  }
}
