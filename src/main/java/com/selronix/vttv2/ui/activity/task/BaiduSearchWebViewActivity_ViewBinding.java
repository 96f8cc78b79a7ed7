/*
 * Binds BaiduSearchWebViewActivity's title and web view fields and the two image click handlers,
 * and undoes all of it on unbind. Each click goes through a DebouncingOnClickListener that
 * forwards to closeClicker or blackClicker. The two click views are kept in fields so unbind can
 * remove their listeners.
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

public class BaiduSearchWebViewActivity_ViewBinding implements Unbinder {
  private BaiduSearchWebViewActivity target;

  private View closeImgView;
  private View blackImgView;

  @UiThread
  public BaiduSearchWebViewActivity_ViewBinding(BaiduSearchWebViewActivity target) {
    // Searches the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduSearchWebViewActivity_ViewBinding(final BaiduSearchWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
    // The description string names the handler in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'closeClicker'");
    closeImgView = view;
    // DebouncingOnClickListener guards against rapid repeat clicks before passing one on to the
    // handler.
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
    BaiduSearchWebViewActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.webView = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    blackImgView.setOnClickListener(null);
    blackImgView = null;
  }
}
