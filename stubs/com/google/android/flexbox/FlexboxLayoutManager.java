// Stand-in for Google flexbox-layout (not served for the support RecyclerView): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out left to right in rows, starting a new row when the next item does not fit
 * (with FlexWrap.WRAP); all items are laid out and the list scrolls vertically.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private final int mFlexWrap;
    private int mAlignItems;
    private int mScrollOffset;
    private int mContentHeight;

    /**
     * The flexDirection argument is ignored and items always go in rows from left to right, while
     * the library also lays out columns and reversed rows for its other FlexDirection values.
     */
    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        mFlexWrap = flexWrap;
        setAutoMeasureEnabled(true);
    }

    public void setAlignItems(int alignItems) {
        if (mAlignItems != alignItems) {
            mAlignItems = alignItems;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int y = getPaddingTop();
        int x = left;
        int rowHeight = 0;
        List<View> row = new ArrayList<>();
        List<Integer> rowX = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = outerWidth(child);
            int h = outerHeight(child);
            if (mFlexWrap == FlexWrap.WRAP && !row.isEmpty() && x + w > right) {
                layoutRow(row, rowX, y, rowHeight);
                y += rowHeight;
                x = left;
                rowHeight = 0;
                row.clear();
                rowX.clear();
            }
            row.add(child);
            rowX.add(x);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(row, rowX, y, rowHeight);
        mContentHeight = y + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxOffset));
        if (getHeight() == 0) {
            mScrollOffset = 0;
        }
        offsetChildrenVertical(-mScrollOffset);
    }

    private void layoutRow(List<View> row, List<Integer> rowX, int top, int rowHeight) {
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int h = outerHeight(child);
            // Only STRETCH changes anything here; any other value leaves each item at the top of
            // its row, while the library also centres, bottom-aligns or baseline-aligns items for
            // its other AlignItems values.
            if (mAlignItems == AlignItems.STRETCH && lp.height != ViewGroup.LayoutParams.MATCH_PARENT
                    && h < rowHeight) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight() + rowHeight - h;
                child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                h = rowHeight;
            }
            int x = rowX.get(i);
            layoutDecoratedWithMargins(child, x, top, x + outerWidth(child), top + h);
        }
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        int newOffset = Math.max(0, Math.min(mScrollOffset + dy, maxOffset));
        int consumed = newOffset - mScrollOffset;
        mScrollOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
