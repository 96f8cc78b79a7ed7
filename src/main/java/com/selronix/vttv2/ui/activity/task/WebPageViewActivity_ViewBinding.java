/*
 * Binds the title text and web view of WebPageViewActivity and attaches tap handlers for the close
 * and back images, which have no activity fields and are reached only through closeClicker and
 * blackClicker. Every lookup is required, so a missing id fails at construction. unbind clears the
 * two fields and detaches both listeners.
 */
package com.selronix.vttv2.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.SimpleWebView;

public class WebPageViewActivity_ViewBinding implements Unbinder {
  private WebPageViewActivity target;

  /**
   * The two click-target views are held here because the activity keeps no reference to them.
   */
  private View closeImgView;

  private View blackImgView;

  @UiThread
  public WebPageViewActivity_ViewBinding(WebPageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPageViewActivity_ViewBinding(final WebPageViewActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'closeClicker'");
    closeImgView = view;
    // Debounced, so a quick double tap on close calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.blackImg, "method 'blackClicker'");
    blackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageViewActivity target = this.target;
    // A repeated unbind is rejected here instead of touching an activity this binding no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.webView = null;

    closeImgView.setOnClickListener(null);
    closeImgView = null;
    blackImgView.setOnClickListener(null);
    blackImgView = null;
  }
}
