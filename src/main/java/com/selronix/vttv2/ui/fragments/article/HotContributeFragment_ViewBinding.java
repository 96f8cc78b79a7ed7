/*
 * Wires a HotContributeFragment to its inflated layout. The constructor looks up each view by id
 * inside source and stores the list and the search field straight into the fragment. It gives
 * three tappable views debounced click listeners that call back into the fragment, and keeps those
 * views in fields so unbind can detach the listeners later. unbind may run only once after
 * construction, and it drops every reference in both directions.
 */
package com.selronix.vttv2.ui.fragments.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;

public class HotContributeFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; null here marks the binding as already
   * cleared.
   */
  private HotContributeFragment target;

  private View contributeRuleTextView;

  private View tvSearchView;

  private View writingImgView;

  @UiThread
  public HotContributeFragment_ViewBinding(final HotContributeFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.search_src_text = Utils.findRequiredViewAsType(source, R.id.search_src_text, "field 'search_src_text'", EditText.class);
    // findRequiredView throws, naming this description, if the id is absent from source, so a
    // layout missing the view fails at bind time rather than on the first tap.
    contributeRuleTextView = Utils.findRequiredView(source, R.id.contribute_rule_text, "method 'toContributeHtml'");
    contributeRuleTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContributeHtml();
      }
    });
    tvSearchView = Utils.findRequiredView(source, R.id.tv_search, "method 'searchClicker'");
    tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClicker();
      }
    });
    writingImgView = Utils.findRequiredView(source, R.id.writingImg, "method 'writingImgClick'");
    writingImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writingImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotContributeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.search_src_text = null;

    // Listeners are removed before the fields are dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    contributeRuleTextView.setOnClickListener(null);
    contributeRuleTextView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    writingImgView.setOnClickListener(null);
    writingImgView = null;
  }
}
