/*
 * Shows a caller-supplied view inside a BubbleLayout, in a titleless dialog window placed next to
 * clickedView. The setters only store values and return the dialog for chaining. show does the
 * work: it moves the content into the bubble, sets the bubble as the dialog's content once, and
 * makes the window background transparent. It then calls place, which measures the bubble and sets
 * the window's screen offset and the arrow side from position. Without a clicked view, the window
 * keeps its default placement.
 */
package com.zalvania.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zalvania.base.widget.view.BubbleLayout;

/**
 * A dialog drawn in a BubbleLayout and placed beside the view that opened it, on the side given by
 * Position, with the bubble's arrow pointing at that view.
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    /**
     * Default: above the clicked view, with the arrow pointing down at it.
     */
    private Position position = Position.TOP;

    public BubbleDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, which is why this call sits
        // in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    /** The view that the bubble points at. */
    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BubbleDialog setOutsideDismiss(boolean outsideDismiss) {
        setCanceledOnTouchOutside(outsideDismiss);
        return this;
    }

    /** No dimming behind the bubble. */
    public BubbleDialog setTransparentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    @Override
    public void show() {
        // Built only when the caller has supplied none.
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        // A view can have only one parent, so it is detached from any old parent first. The bubble
        // is emptied so it holds just this content, and the whole step is skipped when the content
        // is already inside it.
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubbleLayout.removeAllViews();
            bubbleLayout.addView(contentView);
        }
        // Done on the first show only; later shows reuse the window content already set.
        if (bubbleLayout.getParent() == null) {
            setContentView(bubbleLayout);
        }
        Window window = getWindow();
        if (window != null) {
            // Transparent so that only the bubble's own shape is drawn, not the usual dialog
            // panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Positioned before super.show so the window appears in its final place.
        place();
        super.show();
    }

    /** Puts the window on the position's side of the clicked view, the arrow facing it. */
    private void place() {
        Window window = getWindow();
        if (window == null || clickedView == null) {
            return;
        }
        int[] xy = new int[2];
        clickedView.getLocationOnScreen(xy);
        // UNSPECIFIED used as a whole spec means size 0 in unspecified mode, so the bubble reports
        // its natural size for the offsets below.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = bubbleLayout.getMeasuredWidth();
        int height = bubbleLayout.getMeasuredHeight();
        WindowManager.LayoutParams params = window.getAttributes();
        // With TOP | START, x and y are offsets from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;
        switch (position) {
            case LEFT:
                bubbleLayout.setLook(BubbleLayout.Look.RIGHT);
                params.x = xy[0] - width;
                params.y = xy[1] + clickedView.getHeight() / 2 - height / 2;
                break;
            case RIGHT:
                bubbleLayout.setLook(BubbleLayout.Look.LEFT);
                params.x = xy[0] + clickedView.getWidth();
                params.y = xy[1] + clickedView.getHeight() / 2 - height / 2;
                break;
            case BOTTOM:
                bubbleLayout.setLook(BubbleLayout.Look.TOP);
                // Centered under the view: a 200x80 view at (100, 400) with a 300-wide bubble
                // gives x = 100 + 100 - 150 = 50 and y = 480.
                params.x = xy[0] + clickedView.getWidth() / 2 - width / 2;
                params.y = xy[1] + clickedView.getHeight();
                break;
            default:
                bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
                params.x = xy[0] + clickedView.getWidth() / 2 - width / 2;
                params.y = xy[1] - height;
                break;
        }
        // Only the left and top edges are clamped. For example, TOP with the view at y 50 and a
        // 120-high bubble gives -70, which becomes 0, so the bubble overlaps the view.
        params.x = Math.max(0, params.x);
        params.y = Math.max(0, params.y);
        window.setAttributes(params);
    }
}
