/*
 * WebView that draws a 3dp horizontal progress bar as a child at its top-left corner. The chrome
 * client drives the bar from load progress. The view client lets the WebView load http and https
 * links itself. Any other scheme is either handed to the system or dropped, depending on the task
 * flag.
 */
package com.selronix.vttv2.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads.
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    /**
     * In task mode the user must stay on the page: links to other apps are ignored instead of
     * being handed to the system.
     */
    private boolean task;

    public ProgressWebView(Context context) {
        super(context);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The horizontal style gives a thin bar with a 0 to 100 range instead of a spinner.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView lays out children with AbsoluteLayout params, so x and y of 0 pin the bar to the
        // top-left corner.
        addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar disappears once progress reaches 100 and comes back when the next load
                // reports less.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load the web page itself.
                    return false;
                }
                if (!task) {
                    try {
                        // Other schemes open in whichever app handles them; when none does, the
                        // link is ignored.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Returning true for every non-web scheme keeps the WebView from trying to load
                // it.
                return true;
            }
        });
    }

    public void setTask(boolean task) {
        this.task = task;
    }
}
