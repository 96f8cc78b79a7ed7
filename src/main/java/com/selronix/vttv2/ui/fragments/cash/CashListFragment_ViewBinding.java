/*
 * Binds CashListFragment's recycler_view field to the RecyclerView with id recycler_view inside a
 * source view, and clears that field again on unbind; one binding instance can be unbound only
 * once.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class CashListFragment_ViewBinding implements Unbinder {
  private CashListFragment target;

  @UiThread
  public CashListFragment_ViewBinding(CashListFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the source view holds no matching
    // view.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashListFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
