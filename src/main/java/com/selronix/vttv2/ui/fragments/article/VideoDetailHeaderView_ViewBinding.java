/*
 * Binds the nine child views of a VideoDetailHeaderView by id, writing each one directly into the
 * view's package-visible fields. The one-argument constructor uses the header itself as the search
 * root, which suits a view that has inflated its layout into itself. unbind nulls every field and
 * can run only once, because the target reference it checks is cleared first.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class VideoDetailHeaderView_ViewBinding implements Unbinder {
  private VideoDetailHeaderView target;

  @UiThread
  public VideoDetailHeaderView_ViewBinding(VideoDetailHeaderView target) {
    this(target, target);
  }

  @UiThread
  public VideoDetailHeaderView_ViewBinding(VideoDetailHeaderView target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it to the given class. A missing id or a wrong
    // type fails here with the quoted field name in the message, so the layout and the declared
    // field types must stay in step.
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'mVideoTitle'", TextView.class);
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_playCount, "field 'mPlayCount'", TextView.class);
    target.likePanel = Utils.findRequiredViewAsType(source, R.id.likePanel, "field 'likePanel'", ArticleLikeView.class);
    target.bannerView1 = Utils.findRequiredViewAsType(source, R.id.bannerView1, "field 'bannerView1'", FrameLayout.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    target.bdBannerView1 = Utils.findRequiredViewAsType(source, R.id.bd_bannerView1, "field 'bdBannerView1'", RelativeLayout.class);
    target.bdBannerView2 = Utils.findRequiredViewAsType(source, R.id.bd_bannerView2, "field 'bdBannerView2'", RelativeLayout.class);
    target.mBdWebView = Utils.findRequiredViewAsType(source, R.id.bd_webview, "field 'mBdWebView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mVideoTitle = null;
    target.mPlayCount = null;
    target.likePanel = null;
    target.bannerView1 = null;
    target.bannerView2 = null;
    target.bdBannerView1 = null;
    target.bdBannerView2 = null;
    target.mBdWebView = null;
  }
}
