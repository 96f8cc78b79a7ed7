/*
 * Connects FansListHeaderView to its inflated layout: it assigns three text views and one
 * container, and attaches click listeners to the two rule links. ButterKnife.bind(this) in the
 * header's init creates it. unbind clears the fields and listeners.
 */
package com.selronix.vttv2.ui.fragments.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class FansListHeaderView_ViewBinding implements Unbinder {
  private FansListHeaderView target;

  private View view2131362627;

  private View view2131362626;

  @UiThread
  public FansListHeaderView_ViewBinding(FansListHeaderView target) {
    // The header acts as its own source view, matching the bind call made after inflation.
    this(target, target);
  }

  @UiThread
  public FansListHeaderView_ViewBinding(final FansListHeaderView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type, so init never sees a null field
    // after binding.
    target.active_fans_text = Utils.findRequiredViewAsType(source, R.id.active_fans_text, "field 'active_fans_text'", TextView.class);
    target.await_active_text = Utils.findRequiredViewAsType(source, R.id.await_active_text, "field 'await_active_text'", TextView.class);
    target.percen_profit_text = Utils.findRequiredViewAsType(source, R.id.percen_profit_text, "field 'percen_profit_text'", TextView.class);
    // percenView is bound as a LinearLayout, which init hides when no fans are waiting.
    target.percenView = Utils.findRequiredViewAsType(source, R.id.percenView, "field 'percenView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toRuleView, "method 'toRuleView'");
    view2131362627 = view;
    // Debouncing makes a rapid double tap open the strategy page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRuleView();
      }
    });
    view = Utils.findRequiredView(source, R.id.toProfitRuleView, "method 'toProfitRuleView'");
    view2131362626 = view;
    // Same debounced wiring for the reward rule link, which calls toProfitRuleView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProfitRuleView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListHeaderView target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the header no longer holds its views after unbind.
    target.active_fans_text = null;
    target.await_active_text = null;
    target.percen_profit_text = null;
    target.percenView = null;

    // Clearing the listeners releases the anonymous classes holding the final target reference.
    view2131362627.setOnClickListener(null);
    view2131362627 = null;
    view2131362626.setOnClickListener(null);
    view2131362626 = null;
  }
}
