/*
 * Hosts a ProgressWebView that loads a URL passed in the fragment arguments, sending AppContext's
 * user agent and HTTP headers. launch packs the URL and title into FragmentArgs and opens
 * FragmentContainerActivity with this class. setupViews then reads the URL, configures the WebView
 * and loads the page, in that order. Page script can call a "qapp" object whose toView method
 * opens the task, cash or invite screens.
 */
package com.selronix.vttv2.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseFragment;
import com.selronix.vttv2.base.FragmentArgs;
import com.selronix.vttv2.base.FragmentContainerActivity;
import com.selronix.vttv2.ui.fragments.cash.CashMainFragment;
import com.selronix.vttv2.ui.fragments.invite.InviteMainFragment;
import com.selronix.vttv2.ui.fragments.task.TaskMainFragment;
import com.selronix.vttv2.ui.widget.ProgressWebView;
import com.selronix.vttv2.utils.ViewUtil;

public class QappWebViewFragment extends BaseFragment {
    /**
     * The same key is used when launch writes the URL and when setupExtraData reads it.
     */
    public static final String BUNDLE_KEY_URL = "url";
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    private String mWebUrl;

    /**
     * The title is stored under "title"; this class never reads it itself.
     */
    public static void launch(Activity activity, String title, String url) {
        FragmentArgs args = new FragmentArgs();
        args.add(BUNDLE_KEY_URL, url);
        args.add("title", title);
        FragmentContainerActivity.launch(activity, QappWebViewFragment.class, args);
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        setupExtraData();
        setupWebView();
        loadUrl();
    }

    private void setupExtraData() {
        // Requires non-null arguments, which launch always supplies.
        mWebUrl = getArguments().getString(BUNDLE_KEY_URL);
    }

    private void setupWebView() {
        WebSettings ws = mWebView.getSettings();
        // JavaScript must be on for the page to call the qapp bridge.
        ws.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        ws.setDefaultTextEncodingName("UTF-8");
        // LOAD_NO_CACHE fetches every page from the network instead of the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setBuiltInZoomControls(false);
        ws.setSupportMultipleWindows(true);// 多窗口
        // Combined with overview mode, the page is laid out at its declared width and scaled to
        // fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);// 全屏显示
        ws.setSupportZoom(false);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setDomStorageEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString(AppContext.getAppendUserUserAgent());
        // Exposes JSInterface to page script as the global qapp; only methods annotated with
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new JSInterface(), "qapp");


        // High, extra-high and TV densities get FAR, medium gets MEDIUM, and low gets CLOSE. Any
        // other value, such as 480, falls to MEDIUM.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        Log.d("qapp_web", "densityDpi = " + densityDpi);
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    private void loadUrl() {
        // A null or empty URL shows a message instead of loading.
        if (!TextUtils.isEmpty(mWebUrl)) {
            // The user agent is set again just before loading, so it matches AppContext at load
            // time.
            mWebView.getSettings().setUserAgentString(AppContext.getAppendUserUserAgent());
            // The headers from getHttpHeader are sent with this first request.
            mWebView.loadUrl(mWebUrl, AppContext.getHttpHeader());
        } else {
            ViewUtil.showMessage(0, "打开地址为空");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread.
     */
    private final class JSInterface {

        @JavascriptInterface
        public void toView(String page) {
            // The checks are independent and case-sensitive. A name that is not one of the three
            // does nothing.
            if (page.equals("task")) {
                TaskMainFragment.launch(QappWebViewFragment.this.getActivity());
            }
            if (page.equals("cash")) {
                CashMainFragment.launch(QappWebViewFragment.this.getActivity());
            }
            if (page.equals("invite")) {
                InviteMainFragment.launch(QappWebViewFragment.this.getActivity());
            }
        }
    }
}
