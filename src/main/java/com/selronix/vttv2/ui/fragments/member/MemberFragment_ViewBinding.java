/*
 * Binds the views of a MemberFragment's layout to the fragment's fields and routes taps on
 * thirteen of those views to fragment methods. The constructor looks up every view in the given
 * source view and assigns it. It keeps each clickable view in a private field, so that unbind can
 * later detach its listener. unbind must run at most once after construction: it clears the
 * fragment's fields and listeners and then marks the binding as cleared, so a second call throws.
 */
package com.selronix.vttv2.ui.fragments.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.youth.banner.Banner;

/**
 * Unbinder lets the fragment release all of these views through a single unbind call when its view
 * goes away.
 */
public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind, and that null is what marks the
   * bindings as cleared.
   */
  private MemberFragment target;

  /**
   * Each view-number field holds one view that got a click listener. This includes views that have
   * no field on the target, such as the settings and cash buttons, so that unbind can remove every
   * listener that was set.
   */
  private View view2131362831;

  private View view2131362347;

  private View view2131362788;

  private View view2131362772;

  private View view2131362773;

  private View view2131362459;

  private View view2131362631;

  private View view2131362625;

  private View view2131362620;

  private View view2131362621;

  private View view2131362618;

  private View view2131362305;

  private View view2131362306;

  /**
   * Every lookup here is a required lookup, so if the source layout lacks any of these IDs,
   * binding fails at once instead of leaving a field null. The description string passed with each
   * lookup names the field and method in that failure's message.
   */
  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // The user picture is both a bound field and a click target, so it is found once, cast to
    // ImageView and also kept in view2131362831.
    view = Utils.findRequiredView(source, R.id.userPicImg, "field 'userPicImg' and method 'userPicImgClicker'");
    target.userPicImg = Utils.castView(view, R.id.userPicImg, "field 'userPicImg'", ImageView.class);
    view2131362831 = view;
    // The debouncing listener drops a rapid second tap, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userPicImgClicker();
      }
    });
    target.nicknameTxt = Utils.findRequiredViewAsType(source, R.id.nicknameTxt, "field 'nicknameTxt'", TextView.class);
    target.profitTxt = Utils.findRequiredViewAsType(source, R.id.profitTxt, "field 'profitTxt'", TextView.class);
    target.nowprofitTxt = Utils.findRequiredViewAsType(source, R.id.now_profitTxt, "field 'nowprofitTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    // The not-logged-in panel is clickable as a whole and sends the user to login. The fragment
    // presumably toggles it against loginedView.
    view = Utils.findRequiredView(source, R.id.notLoginView, "field 'notLoginView' and method 'toLogin'");
    target.notLoginView = Utils.castView(view, R.id.notLoginView, "field 'notLoginView'", LinearLayout.class);
    view2131362347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    target.loginedView = Utils.findRequiredViewAsType(source, R.id.loginedView, "field 'loginedView'", RelativeLayout.class);
    // Both the message count text and the separate toMsgView view call toMsgView, so tapping the
    // number or its row opens the same screen. The fans and favourites counts pair up with
    // toFansView and toCollectionView the same way.
    view = Utils.findRequiredView(source, R.id.tv_msg_num, "field 'tv_msg_num' and method 'toMsgView'");
    target.tv_msg_num = Utils.castView(view, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
    view2131362788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMsgView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tv_fans_num' and method 'toFansListView'");
    target.tv_fans_num = Utils.castView(view, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    view2131362772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFansListView();
      }
    });
    target.invite_id = Utils.findRequiredViewAsType(source, R.id.invite_id, "field 'invite_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fav_num, "field 'tv_fav_num' and method 'toCollectionView'");
    target.tv_fav_num = Utils.castView(view, R.id.tv_fav_num, "field 'tv_fav_num'", TextView.class);
    view2131362773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectionView();
      }
    });
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    // The QQ group text is both a field and a click target; the openQQGroup container is bound
    // separately as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.qq_group_text, "field 'qq_group_text' and method 'openQQGroupClick'");
    target.qq_group_text = Utils.castView(view, R.id.qq_group_text, "field 'qq_group_text'", TextView.class);
    view2131362459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQQGroupClick();
      }
    });
    target.openQQGroup = Utils.findRequiredViewAsType(source, R.id.openQQGroup, "field 'openQQGroup'", LinearLayout.class);
    target.version_text = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'version_text'", TextView.class);
    // toUserInfoBtn calls settingClicker, not a user-info method. It is not stored on the target
    // and is only kept here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.toUserInfoBtn, "method 'settingClicker'");
    view2131362631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.toMsgView, "method 'toMsgView'");
    view2131362625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMsgView();
      }
    });
    view = Utils.findRequiredView(source, R.id.toCollectionView, "method 'toCollectionView'");
    view2131362620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectionView();
      }
    });
    view = Utils.findRequiredView(source, R.id.toFansView, "method 'toFansListView'");
    view2131362621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFansListView();
      }
    });
    // The cash, phone and WeChat views are listener-only bindings; the fragment never gets a field
    // for them.
    view = Utils.findRequiredView(source, R.id.toCashLayout, "method 'toCashClicker'");
    view2131362618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCashClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_phone_img, "method 'mePhoneImgClicker'");
    view2131362305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mePhoneImgClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_wechat_img, "method 'meWechatClicker'");
    view2131362306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meWechatClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding counts as cleared even if a later
    // step throws.
    this.target = null;

    // Setting the fragment's view fields to null keeps it from holding on to a destroyed view
    // hierarchy.
    target.userPicImg = null;
    target.nicknameTxt = null;
    target.profitTxt = null;
    target.nowprofitTxt = null;
    target.moneyTxt = null;
    target.recyclerView = null;
    target.bannerView = null;
    target.notLoginView = null;
    target.loginedView = null;
    target.tv_msg_num = null;
    target.tv_fans_num = null;
    target.invite_id = null;
    target.tv_fav_num = null;
    target.mSrl = null;
    target.qq_group_text = null;
    target.openQQGroup = null;
    target.version_text = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, and nulling
    // the field drops this object's reference to the view.
    view2131362831.setOnClickListener(null);
    view2131362831 = null;
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
    view2131362788.setOnClickListener(null);
    view2131362788 = null;
    view2131362772.setOnClickListener(null);
    view2131362772 = null;
    view2131362773.setOnClickListener(null);
    view2131362773 = null;
    view2131362459.setOnClickListener(null);
    view2131362459 = null;
    view2131362631.setOnClickListener(null);
    view2131362631 = null;
    view2131362625.setOnClickListener(null);
    view2131362625 = null;
    view2131362620.setOnClickListener(null);
    view2131362620 = null;
    view2131362621.setOnClickListener(null);
    view2131362621 = null;
    view2131362618.setOnClickListener(null);
    view2131362618 = null;
    view2131362305.setOnClickListener(null);
    view2131362305 = null;
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
  }
}
