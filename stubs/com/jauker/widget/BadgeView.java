// Stand-in for jauker BadgeView (com.jauker.widget), not the library: a small text badge placed over a target view.
package com.jauker.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setTextSize(11);
        setPadding(dip(5), dip(1), dip(5), dip(1));
        setBackground(9, 0xFFFF0000);
        setTextColor(0xFFFFFFFF);
    }

    private int dip(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Rounded background of the given corner radius (dp) and colour. */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dip(dipRadius));
        shape.setColor(badgeColor);
        setBackground(shape);
    }

    /** Shows the count; a count of 0 hides the badge. */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /** The number the badge shows, or null when it shows no number. */
    public Integer getBadgeCount() {
        try {
            return Integer.parseInt(getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** Margins in dp. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        setLayoutParams(params);
    }

    /**
     * Puts the badge over the target: the target is wrapped in a FrameLayout that takes its place in its parent
     * (a FrameLayout parent is used as it is).
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, targetParams);
    }
}
