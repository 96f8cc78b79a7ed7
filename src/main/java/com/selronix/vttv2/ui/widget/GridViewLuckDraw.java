/*
 * Draws a 3x3 prize grid and moves a highlight around its eight outer cells until it stops on a
 * chosen cell. onSizeChanged sets each cell to a third of the shorter side and builds nine
 * rectangles in mRects. Indices 0 to 7 run clockwise from the top-left corner, and index 8 is the
 * center. onDraw paints the cells, then a scaled icon and a name in each outer cell, taken from
 * the mLuckStr items. startAnim runs a ValueAnimator whose values modulo 8 go to setPosition,
 * which highlights one cell and redraws; when it ends, the listener gets the stopping index and
 * that item's name.
 */
package com.selronix.vttv2.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selronix.vttv2.R;
import com.selronix.vttv2.api.response.RuckDrawItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewLuckDraw extends View {

    /**
     * Called when a spin ends and mLuckStr is not empty, with the highlighted cell index and the
     * name of the item at that index.
     */
    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int position, String name);
    }

    private Paint mPaint;
    private int mRectSize;
    private ArrayList<RectF> mRects;
    /**
     * Set on mPaint as the stroke width in init; the cells themselves are drawn with FILL style.
     */
    private float mStrokWidth = 5 ;
    private int mItemColor = Color.WHITE;
    /**
     * True while a press that began inside the center cell is held down.
     */
    private boolean mClickStartFlag = false;
    /**
     * Number of full eight-cell laps added to each spin before it reaches the target cell.
     */
    private int mRepeatCount = 4;
    /**
     * Target cell for the next spin; the spin ends on mLuckNum % 8.
     */
    private int mLuckNum = 3;
    /**
     * Index in mRects drawn in the highlight color; -1 highlights nothing.
     */
    private int mPosition = -1;
    /**
     * Set to true when a spin ends; startAnim itself never sets it to false.
     */
    private boolean isEndAnim = true;
    /**
     * Start value of the next animation; it becomes mLuckNum when a spin ends, so the next spin
     * starts from the previous target.
     */
    private int mStartLuckPosition = 0;

    public OnLuckPanAnimEndListener getOnLuckPanAnimEndListener() {
        return onLuckPanAnimEndListener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }

    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    public GridViewLuckDraw(Context context) {
        this(context, null);
    }

    public GridViewLuckDraw(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewLuckDraw(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化画笔与集合
        init();
    }

    public boolean isEndAnim() {
        return isEndAnim;
    }

    public void setEndAnim(boolean endAnim) {
        isEndAnim = endAnim;
    }

    /**
     * Reads the same mLuckNum field as getmLuckNum, so setmLuckPosition and setmLuckNum are
     * interchangeable.
     */
    public int getmLuckPosition() {
        return mLuckNum;
    }

    public void setmLuckPosition(int mLuckPosition) {
        this.mLuckNum = mLuckPosition;
    }

    public int getmLuckNum() {
        return mLuckNum;
    }

    public void setmLuckNum(int mLuckNum) {
        this.mLuckNum = mLuckNum;
    }

    public List<RuckDrawItem> getmLuckStr() {
        return mLuckStr;
    }

    /**
     * Items are read by cell index 0 to 7, so a non-empty list needs at least eight entries, and
     * each item's icon must be a key of icons; the view redraws at once.
     */
    public void setmLuckStr(List<RuckDrawItem> mLuckStr) {
        this.mLuckStr = mLuckStr;
        invalidate();
    }

    /**
     * Maps an item's icon code to a drawable id; a code not listed here gives null, which fails
     * when unboxed for decodeResource.
     */
    private Map<String,Integer> icons =new HashMap<String,Integer>();
    private List<RuckDrawItem> mLuckStr = new ArrayList<>();

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mStrokWidth);
        // Filled in onSizeChanged, once the view's size is known.
        mRects = new ArrayList<>();
        icons.put("1",R.drawable.gold2);
        icons.put("2",R.drawable.gold3);
        icons.put("3",R.drawable.gold4);
        icons.put("4",R.drawable.gold5);
        icons.put("5",R.drawable.heart);
        icons.put("6",R.drawable.luck_pack);
        icons.put("7",R.drawable.luck_pack);
        icons.put("8",R.drawable.luck_pack);
    }

    /**
     * View对应的Size改变时会调用  一般是初始化大小时会调用一次
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 这是每一个 item
        mRectSize = Math.min(w, h) / 3;
        // Cleared first so that a later size change does not append nine more cells after the old
        // ones, which would move the center away from index 8.
        mRects.clear();
        initRect();
    }

    /**
     * Fills mRects in clockwise order so that step % 8 walks around the ring: 0-2 are the top row
     * left to right, 3 is the right middle, 4-6 are the bottom row right to left, 7 is the left
     * middle and 8 is the center. Neighbouring edges are inset by 2 px to leave gaps; with size
     * 300 the top row spans 0-298, 302-598 and 602-900.
     */
    private void initRect() {
        for (int left = 0; left < 3; left++) {
            RectF rect;
            if (left == 0) {
                //顶部第一个格子 左边贴边
                rect = new RectF(left * mRectSize, 0, (left + 1) * mRectSize - 2, mRectSize - 2);
            } else if (left == 2) {
                //顶部最后一个格子 右边贴边
                rect = new RectF(left * mRectSize + 2, 0, (left + 1) * mRectSize, mRectSize - 2);
            } else {
                rect = new RectF(left * mRectSize + 2, 0, (left + 1) * mRectSize - 2, mRectSize - 2);
            }
            mRects.add(rect);
        }
        //右边中间的格子
        RectF last = new RectF(getWidth() - mRectSize + 2, mRectSize +2 , getWidth() , mRectSize *2 - 2);
        mRects.add(last);

        //底部 从右往左
        for (int right = 3; right > 0; right--) {
            RectF rect;
            if (right == 3) {
                //底部最右边的格子 右边贴边
                rect = new RectF(getWidth() - (4 - right) * mRectSize + 2, 2 * mRectSize + 2, (right - 3) * mRectSize + getWidth(), mRectSize * 3 - 15);
            } else if (right == 1) {
                //底部最左边的格子 左边贴边
                rect = new RectF(getWidth() - (4 - right) * mRectSize + 0, 2 * mRectSize + 2, (right - 3) * mRectSize + getWidth() - 2, mRectSize * 3 - 15);
            } else {
                rect = new RectF(getWidth() - (4 - right) * mRectSize + 2, 2 * mRectSize + 2, (right - 3) * mRectSize + getWidth() - 2, mRectSize * 3 - 15);
            }
            mRects.add(rect);
        }

        //左边的格子
        RectF leftTop = new RectF(0, mRectSize + 2, mRectSize -2, mRectSize * 2 - 2);
        mRects.add(leftTop);
        //中间的格子
        RectF center = new RectF(mRectSize + 2, mRectSize + 2, mRectSize * 2 - 2, mRectSize * 2 - 2);
        mRects.add(center);

    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取到第九个格子 然后获取坐标
            RectF centerRect = mRects.get(8);
            if (centerRect.contains(event.getX(), event.getY())) {
                mClickStartFlag = true;
            } else {
                mClickStartFlag = false;
            }
            // Consuming ACTION_DOWN makes the view receive the rest of the gesture, including
            // ACTION_UP.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mClickStartFlag) {
                //然后获取坐标再次判断
                RectF center = mRects.get(8);
                center.contains(event.getX(), event.getY());
                // Reset so the next gesture starts with a fresh press check.
                mClickStartFlag = false;
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制格子
        drawRects(canvas);
        //绘制格子里面的图片
        drawImages(canvas);
        //绘制文本
        drawText(canvas);

    }

    private void drawImage(Canvas canvas) {
        for (int i = 0; i < mRects.size() - 1; i++) {
            RectF rectF = mRects.get(i);
            Integer x = (int) (rectF.centerX() - mRectSize / 2);
            Integer y = (int) (rectF.centerY() - mRectSize / 2);
        }
    }

    private void drawImages(Canvas canvas) {
        // Stops before index 8, leaving the center empty; it returns without drawing if icons or
        // mLuckStr is null or empty.
        for (int i = 0; i < mRects.size() - 1; i++) {
            RectF rectF = mRects.get(i);
            // A bitmap scaled to half a cell is centered horizontally and sits just below the
            // middle; with size 300 it spans from centerY - 37 to centerY + 113, under the name
            // text.
            float x = rectF.centerX() - mRectSize / 4;
            float y = rectF.centerY() - mRectSize / 8;

            if(icons==null ) return;

            if(icons.size()==0) return;

            if (null == mLuckStr)
                return;
            if (mLuckStr.isEmpty())
                return;

            if(i==0) {
                // 载入图片
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icons.get(mLuckStr.get(i).getIcon()));
                // 缩放到格子的一半大小
                Bitmap bmp = Bitmap.createScaledBitmap(bitmap, mRectSize/2, mRectSize/2, false);

                canvas.drawBitmap(bmp, x, y, null);
            }

            // 载入图片
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icons.get(mLuckStr.get(i).getIcon()));
            // 缩放到格子的一半大小
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, mRectSize/2, mRectSize/2, false);

            canvas.drawBitmap(bmp, x, y, null);
        }
    }

    private void drawText(Canvas canvas) {
        // 创建画笔
        mPaint = new Paint();
        // Text is 40 px, and Align.CENTER centers each name on x.
        mPaint.setColor(getResources().getColor(R.color.colorText));    // 画笔颜色
        mPaint.setStrokeWidth(1);                       // 画笔粗细

        mPaint.setTextSize(40);                         // 字号
        mPaint.setTextAlign(Paint.Align.CENTER);

        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        if (null == mPaint)
            return;
        if (mLuckStr.size() == 0)
            return;

        for (int i = 0; i < mRects.size() - 1; i++) {
            RectF rectF = mRects.get(i);
            float x = rectF.centerX();
            // The baseline sits a quarter cell above the center, e.g. centerY - 75 for size 300,
            // above the icon.
            float y = rectF.centerY() - mRectSize / 4;
            // get(i) for i up to 7 needs at least eight items.
            canvas.drawText(mLuckStr.get(i).getName(), x , y, mPaint);
        }
    }

    /**
     * 画9个格子
     *
     * @param canvas
     */
    private void drawRects(Canvas canvas) {
        int size = mRects.size();
        for (int i = 0; i < size; i++) {
            RectF rectF = mRects.get(i);
            // The center cell is drawn transparent, so the background shows through.
            if (i == 8) {
                //画中间的透明格子
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRect(rectF, mPaint);
            } else {
                mPaint.setColor(mItemColor);
                // Highlighted cell; a position of -1 matches no index.
                if (mPosition == i){
                    mPaint.setColor(getResources().getColor(R.color.color_luck_lottery));
                }
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
                // Corner radius is 20 px.
                canvas.drawRoundRect(rectF, 20, 20, mPaint);
            }
        }
    }

    /**
     * Highlights one cell and redraws; called on every animator update.
     */
    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    public void startAnim() {
        // Runs from the last stop to mLuckNum plus mRepeatCount laps; for example, from 0 to 3 +
        // 8*4 = 35 over 8 seconds, and 35 % 8 = 3 ends on cell 3. A later spin with the same
        // target runs from 3 to 35.
        ValueAnimator animator = ValueAnimator.ofInt(mStartLuckPosition, mLuckNum + 8 * mRepeatCount);
        animator.setDuration(8000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Values wrap every eight steps, so the highlight cycles clockwise through cells 0
                // to 7.
                setPosition(value % 8);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Remembered so that the next spin starts where this one stopped.
                mStartLuckPosition = mLuckNum;
                isEndAnim = true;
                if (null != onLuckPanAnimEndListener) {
                    if(mLuckStr.size()!=0) {
                        // mPosition is the last animated value % 8, and the item list must have an
                        // entry at that index.
                        onLuckPanAnimEndListener.onAnimEnd(mPosition, mLuckStr.get(mPosition).getName());
                    }
                }
            }
        });
        animator.start();
    }
}
