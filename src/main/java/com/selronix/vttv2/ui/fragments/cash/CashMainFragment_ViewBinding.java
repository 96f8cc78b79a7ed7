/*
 * Wires CashMainFragment's fields and click handlers to the inflated view, and undoes that on
 * unbind. The constructor looks up each required view under source and casts it into the matching
 * field. It also attaches debouncing click listeners that call profitClick, cashReqClick and
 * toCashList on profit_text, the request button and the record-list link. The three clickable
 * views are kept so that unbind can remove their listeners.
 */
package com.selronix.vttv2.ui.fragments.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class CashMainFragment_ViewBinding implements Unbinder {
  private CashMainFragment target;

  private View profitClickView;

  private View cashReqClickView;

  private View toCashListView;

  @UiThread
  public CashMainFragment_ViewBinding(final CashMainFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bindTipTxt = Utils.findRequiredViewAsType(source, R.id.bindTipTxt, "field 'bindTipTxt'", TextView.class);
    target.toBindTxt = Utils.findRequiredViewAsType(source, R.id.toBindTxt, "field 'toBindTxt'", TextView.class);
    // profit_text is both a field and a click target, so it is found once and then cast, instead
    // of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.profit_text, "field 'profit_text' and method 'profitClick'");
    target.profit_text = Utils.castView(view, R.id.profit_text, "field 'profit_text'", TextView.class);
    profitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profitClick();
      }
    });
    target.tips_view = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tips_view'", LinearLayout.class);
    target.tips_text = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tips_text'", TextView.class);
    // The request button and the record-list link have no field in the fragment; only this binding
    // holds them.
    view = Utils.findRequiredView(source, R.id.requestButton, "method 'cashReqClick'");
    cashReqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashReqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toCashListView, "method 'toCashList'");
    toCashListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCashList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashMainFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.recyclerView = null;
    target.bindTipTxt = null;
    target.toBindTxt = null;
    target.profit_text = null;
    target.tips_view = null;
    target.tips_text = null;

    // The held view references let the listeners be removed after the fragment's fields are
    // cleared. They are then dropped, so the binding keeps no views.
    profitClickView.setOnClickListener(null);
    profitClickView = null;
    cashReqClickView.setOnClickListener(null);
    cashReqClickView = null;
    toCashListView.setOnClickListener(null);
    toCashListView = null;
  }
}
