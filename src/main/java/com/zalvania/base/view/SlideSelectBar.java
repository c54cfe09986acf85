/*
 * Draws a horizontal scale with one point per SlideOption and each label below its point. The
 * selected point is drawn as a thumb bitmap, and the line up to it is drawn in the selected color.
 * setData and setDataWithIndex replace the items, recompute the label bounds and height, and
 * request layout. onDraw recomputes stepWidth from the current width on every frame. Touch
 * handling uses that stepWidth, dragging moves the selection to the nearest point, and lifting the
 * finger reports the index to the listener. All sizes are raw pixels.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvania.base.R;
import com.zalvania.base.view.slide.SlideOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的刻度尺
 */
public class SlideSelectBar extends View {
    /**
     * These colors are copied into the paints by initPaints, so changing the fields afterwards has
     * no visible effect.
     */
    int textColor = Color.parseColor("#999999"); //刻度文字的颜色
    int selectedColor = Color.parseColor("#00A6F5"); //滑动条的颜色
    int lineColor = Color.parseColor("#EEEEEE"); //刻度线的颜色
    int textSize = 30;
    int lineWidth = 4;
    int pointSize = 16;
    /**
     * Used both as the side of the thumb square and as twice the horizontal inset. Point centers
     * lie at 40 + i * stepWidth, on the line y = 40.
     */
    int edgeSize = 80;
    int labelGap = 18;

    private Paint linePaint;
    private Paint selectedLinePaint;
    private Paint pointPaint;
    private Paint selectedPointPaint;
    private Paint thumbPaint;
    private Paint textPaint;
    private Paint selectedTextPaint;
    List<SlideOption> items = new ArrayList<SlideOption>();
    /**
     * -1 means no selection, which draws the whole line and every point in lineColor.
     */
    private int selectIndex = -1;
    /**
     * Written by onDraw and read by onTouchEvent, so touch positions map to the geometry of the
     * last frame drawn.
     */
    private int stepWidth;
    private int itemCount;
    private int measuredHeight;
    private OnSlideTableSelectListener listener;
    private ArrayList<Rect> textBounds;
    private Bitmap thumbBitmap;

    public SlideSelectBar(Context context) {
        this(context, null);
    }

    public SlideSelectBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();

        // The list is still empty here, so the bounds list is empty and the height is edgeSize +
        // labelGap, which is 98.
        computeTextBounds();

        computeHeight();

        // The cast requires ic_slide_select_point to decode as a BitmapDrawable.
        thumbBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_slide_select_point)).getBitmap();
    }

    private void initPaints() {
        linePaint = new Paint();
        selectedLinePaint = new Paint();
        pointPaint = new Paint();
        selectedPointPaint = new Paint();
        thumbPaint = new Paint();
        textPaint = new Paint();
        selectedTextPaint = new Paint();

        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);

        selectedLinePaint.setColor(selectedColor);
        selectedLinePaint.setStyle(Paint.Style.FILL);
        selectedLinePaint.setStrokeWidth(lineWidth);
        selectedLinePaint.setAntiAlias(true);

        pointPaint.setColor(lineColor);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(1);
        pointPaint.setAntiAlias(true);

        selectedPointPaint.setColor(selectedColor);
        selectedPointPaint.setStyle(Paint.Style.FILL);
        selectedPointPaint.setStrokeWidth(1);
        selectedPointPaint.setAntiAlias(true);

        thumbPaint.setColor(selectedColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStrokeWidth(2);
        thumbPaint.setAntiAlias(true);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(selectedColor);
        selectedTextPaint.setAntiAlias(true);
    }

    /**
     * Only the first label's height is used. Example: a label 22 px tall gives 80 + 18 + 22 = 120
     * px.
     */
    private void computeHeight() {
        if (textBounds == null || textBounds.size() == 0) {
            measuredHeight = edgeSize + labelGap;
        } else {
            measuredHeight = edgeSize + labelGap + textBounds.get(0).height();
        }
    }

    /**
     * Builds one Rect per item, in item order; drawLabels indexes this list by item position, so
     * it must be rebuilt whenever items are replaced.
     */
    private void computeTextBounds() {
        textBounds = new ArrayList<Rect>();
        for (SlideOption it : items) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(it.getLabel(), 0, it.getLabel().length(), bounds);
            textBounds.add(bounds);
        }
    }

    /**
     * defaultIndex is stored as given, without the 0..size-1 clamp that touch handling applies.
     */
    public void setDataWithIndex(List<SlideOption> items, int defaultIndex) {
        this.items = items;
        this.selectIndex = defaultIndex;
        computeTextBounds();
        computeHeight();

        requestLayout();
        invalidate();
    }

    public int getCurrentSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.size() == 0) {
            return;
        }
        itemCount = items.size();
        // Integer division drops the remainder. Example: width 1081 with 5 items gives 1001 / 4 =
        // 250, so the last point is centered at 1040 while the line ends at 1041. A single item
        // gives step 0.
        stepWidth = itemCount > 1 ? (getWidth() - edgeSize) / (itemCount - 1) : 0;
        drawLine(canvas);
        drawPoints(canvas);
        drawLabels(canvas);
    }

    private void drawLine(Canvas canvas) {
        float x = edgeSize / 2;
        float y = edgeSize / 2;
        if (selectIndex >= 0) {
            // Center of the selected point. The segment to its left uses the selected color and
            // the rest uses lineColor.
            float x0 = edgeSize / 2 + (selectIndex) * stepWidth;
            float x1 = edgeSize / 2;
            float y1 = edgeSize / 2;
            Paint lPaint = selectedLinePaint;
            float stopX = getWidth() - edgeSize / 2;
            float stopY = edgeSize / 2;
            Paint rPaint = linePaint;
            canvas.drawLine(x1, y1, x0, y, lPaint);
            canvas.drawLine(x0, y, stopX, stopY, rPaint);
        } else {
            float stopX = getWidth() - edgeSize / 2;
            float stopY = edgeSize / 2;
            Paint rPaint = linePaint;
            canvas.drawLine(x, y, stopX, stopY, rPaint);
        }
    }

    private void drawPoints(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            // Points before the selection use the selected color, the selected one is replaced by
            // the thumb, and later ones use lineColor.
            if (i < selectIndex) {
                float x = edgeSize / 2 + i * stepWidth;
                float y = edgeSize / 2;
                canvas.drawCircle(x,
                    y, pointSize / 2,
                    this.selectedPointPaint);
            } else if (i == selectIndex) {
                Rect src = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
                // The thumb square spans from i * stepWidth to i * stepWidth + 80, so its center
                // matches the point center 40 + i * stepWidth. It fills the full edgeSize height.
                Rect dst = new Rect(i * stepWidth, 0, i * stepWidth + edgeSize, edgeSize);
                canvas.drawBitmap(thumbBitmap, src, dst, thumbPaint);
            } else {
                float x = edgeSize / 2 + i * stepWidth;
                float y = edgeSize / 2;
                canvas.drawCircle(x,
                    y, pointSize / 2,
                    this.pointPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            int itemWidth = textBounds.get(i).width();
            // The first and last labels are centered on the line's ends, and middle labels are
            // centered on their points. The baseline sits at edgeSize + labelGap + half the label
            // height.
            if (i == 0) {
                canvas.drawText(items.get(i).getLabel(),
                    edgeSize / 2 - itemWidth / 2,
                    edgeSize + labelGap + textBounds.get(i).height() / 2,
                    textPaint);
            } else if (i == items.size() - 1) {
                canvas.drawText(items.get(i).getLabel(),
                    getWidth() - edgeSize / 2 - itemWidth / 2,
                    edgeSize + labelGap + textBounds.get(i).height() / 2,
                    textPaint);
            } else {
                canvas.drawText(items.get(i).getLabel(),
                    edgeSize / 2 + i * stepWidth - itemWidth / 2,
                    edgeSize + labelGap + textBounds.get(i).height() / 2,
                    textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;

        // Every branch takes the offered width and measuredHeight, so the height spec is always
        // ignored.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = widthSize;
            height = measuredHeight;
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
            height = measuredHeight;
            setMeasuredDimension(width, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            width = widthSize;
            height = measuredHeight;
            setMeasuredDimension(width, height);
        } else {
            width = widthSize;
            height = measuredHeight;
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // onTouchEvent returns true for this event, which is what makes the view receive the
            // later MOVE and UP events.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Rounds to the nearest step, with exactly .5 rounding down: x 400 less the 40
                // inset over step 250 gives 1.44, so 1. The result is then clamped to 0..size-1.
                float index = ((x - edgeSize / 2) / stepWidth);

                selectIndex = (int) index + ((index - (int) index) > 0.5 ? 1 : 0);
                if (selectIndex < 0) {
                    selectIndex = 0;
                }
                if (selectIndex > items.size() - 1) {
                    selectIndex = items.size() - 1;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Uses the same rounding and clamping as a move. Only lifting the finger calls the
                // listener, so dragging just repaints.
                x = event.getX();
                y = event.getY();
                index = ((x - edgeSize / 2) / stepWidth);

                selectIndex = (int) index + ((index - (int) index) > 0.5 ? 1 : 0);
                if (selectIndex < 0) {
                    selectIndex = 0;
                }
                if (selectIndex > items.size() - 1) {
                    selectIndex = items.size() - 1;
                }
                invalidate();
                if (listener != null) {
                    listener.onIndexSelected(selectIndex);
                }
                break;
        }
        return true;
    }

    /**
     * Keeps the current selectIndex. Requests layout because the label height may change.
     */
    public void setData(List<SlideOption> items) {
        this.items = items;
        computeTextBounds();
        computeHeight();
        requestLayout();
        invalidate();
    }

    public void setOnSlideTableSelectListener(OnSlideTableSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSlideTableSelectListener {
        public void onIndexSelected(int index);
    }

    /**
     * Stores the index without clamping it and redraws; it does not call the listener.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
        invalidate();
    }
}
