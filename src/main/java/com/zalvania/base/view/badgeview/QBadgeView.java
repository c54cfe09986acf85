/*
 * Draws a text or count badge over a target view. bindTarget makes the badge a full-size child of
 * the target, or of a FrameLayout that takes the target's place. onMeasure and layout make it
 * claim no space yet cover that parent, and onDraw paints a rounded pill in the corner chosen by
 * badgeGravity, inset by the offsets. Each setter stores its value and invalidates; dp values are
 * converted with the density read once in the constructor.
 */
package com.zalvania.base.view.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 角标：绑定到一个 View 上，在它的一角（badgeGravity，加上偏移）画一个圆角底色加文字的标记；
 * 文字为空时不画。
 */
public class QBadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float padding;
    private float offsetX;
    private float offsetY;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        padding = 4 * density;
        // Defaults are 11dp text, 4dp padding and a 1dp inset from the corner.
        offsetX = offsetY = density;
    }

    /** 把角标放到 target 上（target 是容器时放进它里面，否则和它一起包进一个 FrameLayout） */
    public QBadgeView bindTarget(View target) {
        // Detaching first lets a badge be moved from one target to another.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // AdapterView subclasses reject addView, so list-like containers are wrapped like plain
        // views instead.
        if (target instanceof ViewGroup && !(target instanceof android.widget.AdapterView)) {
            ((ViewGroup) target).addView(this, fill);
        } else if (target.getParent() instanceof ViewGroup) {
            // The wrapper takes the target's index and layout params, so the parent places it
            // where the target was. If the target has no parent, the badge stays unattached.
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout wrapper = new FrameLayout(getContext());
            wrapper.setId(View.generateViewId());
            wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            wrapper.addView(this, fill);
            parent.addView(wrapper, index, params);
        }
        return this;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public QBadgeView setBadgeText(String text) {
        badgeText = text;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        // Zero or less clears the text, so nothing is drawn; anything above 99 shows "99+", so 150
        // gives "99+".
        return setBadgeText(number <= 0 ? null : number > 99 ? "99+" : String.valueOf(number));
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDp) {
        textPaint.setTextSize(isDp ? size * density : size);
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float value, boolean isDp) {
        padding = isDp ? value * density : value;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDp) {
        offsetX = isDp ? x * density : x;
        offsetY = isDp ? y * density : y;
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    /** 角标不占地方：不把 wrap_content 的容器撑大 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** 铺满所在的容器（target 或包它的 FrameLayout），画在它的一角 */
    @Override
    public void layout(int l, int t, int r, int b) {
        // The parent is cast without a check, so this view must be attached through bindTarget
        // before it is laid out.
        View parent = (View) getParent();
        super.layout(0, 0, parent.getWidth(), parent.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(badgeText)) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + padding;
        // The pill is at least as wide as it is tall, so a single digit gives a circle and longer
        // text a stretched pill with padding on each side.
        float width = Math.max(height, textPaint.measureText(badgeText) + padding * 2);
        // START and END resolve to LEFT or RIGHT by layout direction. With the default END|TOP in
        // left-to-right text, the pill's left edge is getWidth() - width - offsetX and its top is
        // offsetY.
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? offsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width - offsetX;
        float top = vertical == Gravity.BOTTOM ? getHeight() - height - offsetY
                : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : offsetY;
        rect.set(left, top, left + width, top + height);
        // The shadow radius and downward shift are both 1dp, or zero when shadows are off.
        backgroundPaint.setShadowLayer(showShadow ? density : 0, 0, showShadow ? density : 0, 0x33000000);
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically in
        // the pill.
        canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
