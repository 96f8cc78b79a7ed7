/*
 * Binds QappWebViewFragment's web view field by id and clears it again on unbind. A second unbind
 * throws.
 */
package com.selronix.vttv2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronix.vttv2.R;
import com.selronix.vttv2.ui.widget.ProgressWebView;

public class QappWebViewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private QappWebViewFragment target;

  @UiThread
  public QappWebViewFragment_ViewBinding(QappWebViewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ProgressWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QappWebViewFragment target = this.target;
    // A second call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
