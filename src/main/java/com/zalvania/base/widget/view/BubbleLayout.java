/*
 * A FrameLayout that paints its own bubble background. onDraw builds one path from a rounded body
 * rectangle plus an optional triangular tip on the look side, then fills it with a shadow layer.
 * The body is inset by the shadow radius and by the tip length on the look side. updatePadding
 * keeps the children inside that same area, and every setter that changes look, lookLength,
 * shadowRadius, bubbleArrow or bubblePadding calls it.
 */
package com.zalvania.base.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 气泡背景的容器：圆角矩形加一个朝 look 方向的尖角（可关掉），带阴影。
 * lookPosition 是尖角在所在边上离起点的距离，lookWidth/lookLength 是尖角的底宽和高。
 */
public class BubbleLayout extends FrameLayout {

    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * These objects are reused on every draw instead of being allocated per frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private Look look = Look.BOTTOM;
    private int lookPosition;
    private int lookWidth;
    private int lookLength;
    private int shadowColor = Color.GRAY;
    private int shadowRadius;
    private int shadowX;
    private int shadowY;
    private int bubbleRadius;
    private int bubblePadding;
    private int bubbleColor = Color.WHITE;
    private boolean bubbleArrow = true;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are set in dp and converted once to pixels; e.g. at density 3 the tip is 51 px
        // wide and 24 px long, the corner radius is 18 px and the padding is 24 px.
        float density = getResources().getDisplayMetrics().density;
        lookWidth = (int) (17 * density);
        lookLength = (int) (8 * density);
        bubbleRadius = (int) (6 * density);
        bubblePadding = (int) (8 * density);
        // A ViewGroup skips onDraw by default, so without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        // Paint.setShadowLayer on shapes needs software rendering on older platform versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePadding();
    }

    private void updatePadding() {
        // Padding is bubblePadding plus shadowRadius on every side, plus the tip length on the
        // look side; e.g. padding 24, shadow 4 and tip 24 pointing BOTTOM give 28, 28, 28, 52.
        int p = bubblePadding + shadowRadius;
        int arrow = bubbleArrow ? lookLength : 0;
        setPadding(p + (look == Look.LEFT ? arrow : 0), p + (look == Look.TOP ? arrow : 0),
                p + (look == Look.RIGHT ? arrow : 0), p + (look == Look.BOTTOM ? arrow : 0));
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
        invalidate();
    }

    public Look getLook() {
        return look;
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public int getLookWidth() {
        return lookWidth;
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        updatePadding();
        invalidate();
    }

    public void setShadowX(int shadowX) {
        this.shadowX = shadowX;
        invalidate();
    }

    public void setShadowY(int shadowY) {
        this.shadowY = shadowY;
        invalidate();
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        invalidate();
    }

    public void setBubblePadding(int bubblePadding) {
        this.bubblePadding = bubblePadding;
        updatePadding();
    }

    public int getBubblePadding() {
        return bubblePadding;
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    /** false 时不画尖角 */
    public void setBubbleArrow(boolean bubbleArrow) {
        this.bubbleArrow = bubbleArrow;
        updatePadding();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The tip length counts only when the tip is drawn; otherwise the body also fills the look
        // side.
        int arrow = bubbleArrow ? lookLength : 0;
        rect.set(shadowRadius + (look == Look.LEFT ? arrow : 0), shadowRadius + (look == Look.TOP ? arrow : 0),
                getWidth() - shadowRadius - (look == Look.RIGHT ? arrow : 0),
                getHeight() - shadowRadius - (look == Look.BOTTOM ? arrow : 0));
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        if (bubbleArrow) {
            // The tip is a separate closed triangle joined to the body by union, so the fill and
            // the shadow follow one outline.
            Path tip = new Path();
            float half = lookWidth / 2f;
            boolean vertical = look == Look.TOP || look == Look.BOTTOM;
            float start = vertical ? rect.left : rect.top;
            float end = vertical ? rect.right : rect.bottom;
            // The tip's centre is lookPosition plus half the tip width from the start of its edge.
            // It is clamped so the base stays on that edge; e.g. with an edge from 0 to 300, width
            // 40 and lookPosition 280, the raw centre 300 is clamped to 280.
            float center = Math.max(start + half, Math.min(end - half, start + lookPosition + half));
            switch (look) {
                case TOP:
                    tip.moveTo(center - half, rect.top);
                    tip.lineTo(center, rect.top - arrow);
                    tip.lineTo(center + half, rect.top);
                    break;
                case BOTTOM:
                    tip.moveTo(center - half, rect.bottom);
                    tip.lineTo(center, rect.bottom + arrow);
                    tip.lineTo(center + half, rect.bottom);
                    break;
                case LEFT:
                    tip.moveTo(rect.left, center - half);
                    tip.lineTo(rect.left - arrow, center);
                    tip.lineTo(rect.left, center + half);
                    break;
                default:
                    tip.moveTo(rect.right, center - half);
                    tip.lineTo(rect.right + arrow, center);
                    tip.lineTo(rect.right, center + half);
                    break;
            }
            tip.close();
            path.op(tip, Path.Op.UNION);
        }
        paint.setColor(bubbleColor);
        // The blur radius equals the inset reserved around the body; a radius of 0 removes the
        // shadow.
        paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
