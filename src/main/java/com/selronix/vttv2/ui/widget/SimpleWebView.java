/*
 * WebView that follows only http and https links inside itself and drops other schemes. It records
 * the last URL through both loadUrl overloads and onPageStarted, so navigation inside the page
 * also updates it. Scroll offsets are passed to an optional listener after the view has scrolled.
 */
package com.selronix.vttv2.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * A WebView that keeps navigation inside itself, reports scroll changes and remembers the last
 * URL it loaded.
 */
public class SimpleWebView extends WebView {

    /**
     * Receives the new and old horizontal and vertical scroll offsets.
     */
    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollInterface scrollInterface;
    /**
     * Last URL requested or started; null until the first load.
     */
    private String loadUrl;

    public SimpleWebView(Context context) {
        super(context);
        init();
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages are followed; other schemes (app jumps) are dropped.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Catches links and redirects followed inside the page, which do not pass through
                // loadUrl.
                loadUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Set before loading starts, so getLoadUlr returns the new URL at once.
        loadUrl = url;
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loadUrl = url;
        super.loadUrl(url, additionalHttpHeaders);
    }

    public String getLoadUlr() {
        return loadUrl;
    }

    public void setScrollInterface(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwarded only after super has updated the scroll position.
        if (scrollInterface != null) {
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }
}
