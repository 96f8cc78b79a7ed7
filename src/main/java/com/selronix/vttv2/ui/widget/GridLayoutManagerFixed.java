/*
 * Grid layout manager whose only change is to tell RecyclerView it does not support predictive
 * item animations.
 */
package com.selronix.vttv2.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager with predictive item animations turned off.
 */
public class GridLayoutManagerFixed extends GridLayoutManager {

    public GridLayoutManagerFixed(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
