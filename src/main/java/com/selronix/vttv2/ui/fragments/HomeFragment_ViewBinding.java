/*
 * Connects HomeFragment's annotated fields and click methods to the views of its inflated layout.
 * The constructor finds each required view, assigns it to the fragment field, and gives the three
 * clickable views a debouncing listener that calls the matching fragment method; unbind reverses
 * this. The view2131362649, view2131362323 and view2131362806 fields keep those clickable views so
 * unbind can clear their listeners.
 */
package com.selronix.vttv2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;
import com.selronix.vttv2.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  private View view2131362649;

  private View view2131362323;

  private View view2131362806;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
    target.mTabVideo = Utils.findRequiredViewAsType(source, R.id.tl_video_category, "field 'mTabVideo'", TabLayout.class);
    target.mViewPagerVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mViewPagerVideo'", ViewPager.class);
    target.mMessView = Utils.findRequiredViewAsType(source, R.id.mess_view, "field 'mMessView'", LinearLayout.class);
    target.coinText = Utils.findRequiredViewAsType(source, R.id.coinText, "field 'coinText'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    // top_hb_img is both a bound field and a click target, so the view is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.top_hb_img, "field 'top_hb_img' and method 'topHbImg'");
    target.top_hb_img = Utils.castView(view, R.id.top_hb_img, "field 'top_hb_img'", RelativeLayout.class);
    view2131362649 = view;
    // The debouncing listener drops rapid repeat clicks, so topHbImg runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topHbImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'mMoreImg' and method 'moreChanneClick'");
    target.mMoreImg = Utils.castView(view, R.id.moreImg, "field 'mMoreImg'", RelativeLayout.class);
    view2131362323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreChanneClick();
      }
    });
    target.tabtile = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabtile'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rad_menu, "field 'mRadioGroup'", RadioGroup.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", RadioButton.class);
    target.tvZixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tvZixun'", RadioButton.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", RadioButton.class);
    target.tvFiction = Utils.findRequiredViewAsType(source, R.id.tv_fiction, "field 'tvFiction'", RadioButton.class);
    target.boomMenuButton = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'boomMenuButton'", BoomMenuButton.class);
    target.fbLinkButton = Utils.findRequiredViewAsType(source, R.id.fb_link_btn, "field 'fbLinkButton'", FloatingActionButton.class);
    // tv_search has no field, only the onClick method, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131362806 = view;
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
    HomeFragment target = this.target;
    // A second call throws because target is already null. Nulling the fields leaves the fragment
    // holding no views once its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.mTabVideo = null;
    target.mViewPagerVideo = null;
    target.mMessView = null;
    target.coinText = null;
    target.mSrl = null;
    target.mRecView = null;
    target.top_hb_img = null;
    target.mMoreImg = null;
    target.tabtile = null;
    target.mRadioGroup = null;
    target.tvRecommend = null;
    target.tvZixun = null;
    target.tvVideo = null;
    target.tvFiction = null;
    target.boomMenuButton = null;
    target.fbLinkButton = null;

    // Listeners are removed from the kept views so those views no longer reach the fragment.
    view2131362649.setOnClickListener(null);
    view2131362649 = null;
    view2131362323.setOnClickListener(null);
    view2131362323 = null;
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
  }
}
