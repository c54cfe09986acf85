// Stand-in for Android-PickerView (com.contrarywind), not the library: a vertical wheel of text items drawn in code. Dragging
// scrolls it; on release it settles on the nearest item and reports it to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Items come from the adapter and are drawn flat, one itemHeight row per item around the centre
 * row; dragging only shifts the drawing, and a release or tap turns the distance into whole steps
 * that moveBy applies and reports at once.
 */
public class WheelView extends View {
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private boolean centerLabel = true;
    private boolean showDividerBg;
    private int gravity = Gravity.CENTER;
    private int textXOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getItemsCount()) currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, Math.max(getItemsCount() - 1, 0)));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setItemVisibleCount(int count) {
        setItemsVisibleCount(count);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setTextSize(float sizeSp) {
        paint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setTypeface(Typeface font) {
        paint.setTypeface(font);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
    }

    /** A light band behind the selected item. */
    public void setShowDividerBg(boolean show) {
        showDividerBg = show;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    /** The text the wheel shows for an item. */
    public String getContentText(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        if (item instanceof Integer) return String.format("%02d", (Integer) item);
        return item.toString();
    }

    /** A row: the text's line (at least its size, where a host measures no font) and the spacing around it. */
    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(paint.getTextSize(), fm.bottom - fm.top) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private int wrap(int index) {
        int count = getItemsCount();
        if (count == 0) return -1;
        if (cyclic) return ((index % count) + count) % count;
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - h / 2, bottom = centerY + h / 2;
        if (showDividerBg) {
            paint.setColor(Color.argb(30, 0, 0, 0));
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        // Both lines are always straight and full width in this stub, whatever dividerType says;
        // the library draws WRAP lines only across the text and CIRCLE as a circle.
        paint.setColor(dividerColor);
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        int half = visibleCount / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = wrap(currentItem + i);
            if (index < 0) continue;
            String text = getContentText(adapter.getItem(index));
            if (i == 0 && label != null && !centerLabel) text = text + label;
            float y = centerY + i * h + dragOffset - (fm.ascent + fm.descent) / 2;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            float width = paint.measureText(text);
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0
                    : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - width
                    : (getWidth() - width) / 2;
            canvas.drawText(text, x + textXOffset, y, paint);
        }
        if (label != null && centerLabel) {
            paint.setColor(textColorCenter);
            canvas.drawText(label, getWidth() - paint.measureText(label), centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    /**
     * No fling, inertia or smooth scroll here: the library keeps scrolling after a fast release
     * and animates into place, while this stub jumps straight to the target row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps = Math.round(-(event.getY() - downY) / itemHeight());
                if (steps == 0 && Math.abs(event.getY() - downY) < itemHeight() / 2) {
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                dragOffset = 0;
                moveBy(steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int count = getItemsCount();
        if (count == 0) return;
        int target = cyclic ? wrap(currentItem + steps) : Math.max(0, Math.min(count - 1, currentItem + steps));
        currentItem = target;
        invalidate();
        // Called at once, in the same call as the touch event; the library reports the selection
        // only after its scrolling stops.
        if (listener != null) listener.onItemSelected(currentItem);
    }
}
