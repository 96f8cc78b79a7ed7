/*
 * Connects ProfitDetailHeadView to its layout: it assigns the three text fields and attaches the
 * two button click listeners, and unbind detaches them again. ButterKnife.bind(this) in the view's
 * constructor creates it after inflation.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class ProfitDetailHeadView_ViewBinding implements Unbinder {
  private ProfitDetailHeadView target;

  private View view2131362105;

  private View view2131362632;

  @UiThread
  public ProfitDetailHeadView_ViewBinding(ProfitDetailHeadView target) {
    // The target is also the source, since the view searches its own inflated children.
    this(target, target);
  }

  @UiThread
  public ProfitDetailHeadView_ViewBinding(final ProfitDetailHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout change fails here and not later.
    target.profit_text = Utils.findRequiredViewAsType(source, R.id.profit_text, "field 'profit_text'", TextView.class);
    target.cashMoney = Utils.findRequiredViewAsType(source, R.id.cash_money_text, "field 'cashMoney'", TextView.class);
    target.now_profit_text = Utils.findRequiredViewAsType(source, R.id.now_profit_text, "field 'now_profit_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flaunt_btn, "method 'flauntClicker'");
    view2131362105 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // a quick double tap calls flauntClicker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flauntClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_cash_btn, "method 'toCashClicker'");
    view2131362632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCashClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDetailHeadView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profit_text = null;
    target.cashMoney = null;
    target.now_profit_text = null;

    // Removing the listeners drops the anonymous classes that capture target.
    view2131362105.setOnClickListener(null);
    view2131362105 = null;
    view2131362632.setOnClickListener(null);
    view2131362632 = null;
  }
}
