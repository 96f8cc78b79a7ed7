/*
 * Connects UserInfoFragment to its inflated layout. The constructor looks up each bound view by
 * id, stores it in the fragment's fields, and attaches click listeners that call the six row
 * handlers. Each clicked view is also kept here, so unbind can remove its listener and clear the
 * fragment's view fields, undoing the constructor. The required lookups throw if the layout lacks
 * an id, so the layout and these ids must change together.
 */
package com.selronix.vttv2.ui.fragments.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private UserInfoFragment target;

  /**
   * Kept only so unbind can detach the listeners set in the constructor.
   */
  private View pwdItemClickView;
  private View nickItemClickView;
  private View picItemClickView;
  private View wechatItemClickView;
  private View phoneNumberItemClickView;
  private View alipayItemClickView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable row, because a row found for its click handler may also need
    // casting into a field.
    View view;
    target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
    target.wechat_text = Utils.findRequiredViewAsType(source, R.id.wechat_text, "field 'wechat_text'", TextView.class);
    target.wechatPic = Utils.findRequiredViewAsType(source, R.id.wechatPic, "field 'wechatPic'", ImageView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.picImg, "field 'picImg'", ImageView.class);
    target.phone_nunber_text = Utils.findRequiredViewAsType(source, R.id.phone_nunber_text, "field 'phone_nunber_text'", TextView.class);
    target.wechat_arrow_img = Utils.findRequiredViewAsType(source, R.id.wechat_arrow_img, "field 'wechat_arrow_img'", ImageView.class);
    target.alipay_text = Utils.findRequiredViewAsType(source, R.id.alipay_text, "field 'alipay_text'", TextView.class);
    target.pwd_text = Utils.findRequiredViewAsType(source, R.id.pwd_text, "field 'pwd_text'", TextView.class);
    // pwd_item is both a field and a click target, so it is found once as a View and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.pwd_item, "field 'pwd_item' and method 'pwdItemClicker'");
    target.pwd_item = Utils.castView(view, R.id.pwd_item, "field 'pwd_item'", LinearLayout.class);
    pwdItemClickView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a double tap
    // does not open the password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pwdItemClicker();
      }
    });
    // nick_item and the rows after it have no field; they are looked up only to attach a handler.
    view = Utils.findRequiredView(source, R.id.nick_item, "method 'nickItemClicker'");
    nickItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nickItemClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_item, "method 'picItemClicker'");
    picItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.picItemClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_item, "method 'wechatItemClicker'");
    wechatItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatItemClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumber_item, "method 'phneItemClicker'");
    phoneNumberItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phneItemClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_item, "method 'alipayItemClicker'");
    alipayItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alipayItemClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed views be released while the fragment lives
    // on.
    target.nickname_text = null;
    target.wechat_text = null;
    target.wechatPic = null;
    target.picImg = null;
    target.phone_nunber_text = null;
    target.wechat_arrow_img = null;
    target.alipay_text = null;
    target.pwd_text = null;
    target.pwd_item = null;

    // Removing each listener drops its reference to the fragment before the stored view is
    // cleared.
    pwdItemClickView.setOnClickListener(null);
    pwdItemClickView = null;
    nickItemClickView.setOnClickListener(null);
    nickItemClickView = null;
    picItemClickView.setOnClickListener(null);
    picItemClickView = null;
    wechatItemClickView.setOnClickListener(null);
    wechatItemClickView = null;
    phoneNumberItemClickView.setOnClickListener(null);
    phoneNumberItemClickView = null;
    alipayItemClickView.setOnClickListener(null);
    alipayItemClickView = null;
  }
}
