/*
 * Linear layout manager that behaves like LinearLayoutManager except that it reports no support
 * for predictive item animations. As a result, RecyclerView animates item changes without a
 * predictive pre-layout pass.
 */
package com.selronix.vttv2.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class LinearLayoutManagerFixed extends LinearLayoutManager {
    
    /**
     * Each constructor passes its arguments unchanged to the base class.
     */
    public LinearLayoutManagerFixed(Context context) {
        super(context);
    }

    public LinearLayoutManagerFixed(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerFixed(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
