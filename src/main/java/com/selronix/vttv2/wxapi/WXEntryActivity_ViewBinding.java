/*
 * Binds WXEntryActivity's annotated fields and click handlers with ButterKnife. The constructor
 * looks up seven views by id into the activity's fields. It then attaches a debouncing click
 * listener to five views, each calling one handler method. It keeps those five views so unbind can
 * remove their listeners, and it clears every bound field. unbind works only once, because the
 * second call throws.
 */
package com.selronix.vttv2.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, where null marks the bindings as already cleared.
   */
  private WXEntryActivity target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener later.
   */
  private View view2131362450;

  private View view2131362016;

  private View view2131362279;

  private View view2131362280;

  private View view2131361922;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    target.protocolCheckbox = Utils.findRequiredViewAsType(source, R.id.protocolCheckbox, "field 'protocolCheckbox'", CheckBox.class);
    target.bindLayout = Utils.findRequiredViewAsType(source, R.id.bindLayout, "field 'bindLayout'", LinearLayout.class);
    target.nicknameTxt = Utils.findRequiredViewAsType(source, R.id.nicknameTxt, "field 'nicknameTxt'", TextView.class);
    target.wechatPic = Utils.findRequiredViewAsType(source, R.id.wechatPic, "field 'wechatPic'", ImageView.class);
    target.realnameTxt = Utils.findRequiredViewAsType(source, R.id.realnameTxt, "field 'realnameTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.protocolTxt, "method 'toProtocol'");
    view2131362450 = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted reset runs, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'closeThis'");
    view2131362016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginPhoneImg, "method 'toPhoneLogin'");
    view2131362279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWechatImg, "method 'toWechatLogin'");
    view2131362280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'submitOkClicker'");
    view2131361922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOkClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second unbind call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.loginLayout = null;
    target.protocolCheckbox = null;
    target.bindLayout = null;
    target.nicknameTxt = null;
    target.wechatPic = null;
    target.realnameTxt = null;
    target.toolbar = null;

    // Removing listeners drops the anonymous listeners, which capture target, from the views.
    view2131362450.setOnClickListener(null);
    view2131362450 = null;
    view2131362016.setOnClickListener(null);
    view2131362016 = null;
    view2131362279.setOnClickListener(null);
    view2131362279 = null;
    view2131362280.setOnClickListener(null);
    view2131362280 = null;
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
  }
}
