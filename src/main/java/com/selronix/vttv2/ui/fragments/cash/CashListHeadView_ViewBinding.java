/*
 * Binds and releases the header's single text field. The two-argument constructor looks the view
 * up under the given source, and the one-argument form uses the header itself as that source.
 * unbind clears the field once.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class CashListHeadView_ViewBinding implements Unbinder {
  private CashListHeadView target;

  @UiThread
  public CashListHeadView_ViewBinding(CashListHeadView target) {
    this(target, target);
  }

  @UiThread
  public CashListHeadView_ViewBinding(CashListHeadView target, View source) {
    this.target = target;

    target.monry_text = Utils.findRequiredViewAsType(source, R.id.profit_text, "field 'monry_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashListHeadView target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monry_text = null;
  }
}
