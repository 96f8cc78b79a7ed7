/*
 * Vertical letter index that splits its height into equal cells, one per entry, and draws each
 * entry centered in its cell. The highlighted cell is the one under the finger. A touch maps its y
 * position to a cell, notifies the listener and fills the overlay only when the cell changes.
 * Lifting or cancelling the touch clears the highlight and hides the overlay.
 */
package com.selronix.vttv2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical alphabet index. Touching or dragging over it reports the letter under the finger and
 * shows it in the overlay view.
 */
public class SideLetterBar extends View {

    /**
     * 28 entries: a label above A, the letters A to Z, and "#".
     */
    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;
    /**
     * Index of the highlighted entry, or -1 when no finger is down.
     */
    private int choose = -1;

    public SideLetterBar(Context context) {
        super(context);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 12sp converted to pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 560px tall bar gives each of the 28 entries a 20px cell.
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#5c5c5c") : Color.parseColor("#8c8c8c"));
            // Subtracting half of ascent plus descent moves the baseline so the text sits
            // vertically centered in its cell.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Releasing the finger clears the highlight but does not notify the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
            invalidate();
            return true;
        }
        // A touch at y 45 on a 560px bar gives 45 / 560 * 28 = 2.25, truncated to 2, which is "B".
        // A y slightly above the bar also truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Dragging below the bar gives an index of 28 or more, which is skipped. Staying in one
        // cell does not notify again.
        if (index >= 0 && index < LETTERS.length && index != choose) {
            choose = index;
            if (onLetterChangedListener != null) {
                onLetterChangedListener.onLetterChanged(LETTERS[index]);
            }
            if (overlay != null) {
                overlay.setText(LETTERS[index]);
                overlay.setVisibility(VISIBLE);
            }
            invalidate();
        }
        // Consuming every event keeps the move events of the gesture coming to this view.
        return true;
    }
}
