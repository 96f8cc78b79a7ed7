/*
 * Layout that covers its content with a centered spinner while data loads. setStatus creates the
 * spinner on first use and adds it as the last child. Every other child is hidden or shown to
 * match the status.
 */
package com.selronix.vttv2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a content layout and covers it with a progress indicator while data loads.
 */
public class LoadDataLayout extends FrameLayout {

    /**
     * Status codes for setStatus; any value other than LOADING shows the content.
     */
    public static final int LOADING = 10;
    public static final int SUCCESS = 11;

    private ProgressBar progressView;

    public LoadDataLayout(Context context) {
        super(context);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * LOADING hides the content and shows the progress indicator; SUCCESS shows the content.
     */
    public void setStatus(int status) {
        // Added last, so the spinner draws above the content children.
        if (progressView == null) {
            progressView = new ProgressBar(getContext());
            addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        boolean loading = status == LOADING;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView) {
                // INVISIBLE keeps the children's layout space, so the size does not jump when
                // loading ends.
                child.setVisibility(loading ? INVISIBLE : VISIBLE);
            }
        }
        progressView.setVisibility(loading ? VISIBLE : GONE);
    }
}
