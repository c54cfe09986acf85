/*
 * Draws a floating copy of a list item that follows the finger during a drag. startDrag snapshots
 * the item's drawing cache into an ImageView, adds it as a window at the item's screen position
 * and records where inside the item the touch landed; moveDrag moves that window while keeping the
 * same offset, and stopDrag removes it. moveDrag and stopDrag do nothing until startDrag has
 * created the shadow.
 */
package com.dorbelia.pad.helper.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class DragShadowHelper {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View dragView;

    private int offsetX;
    private int offsetY;

    public DragShadowHelper() {
    }

    /**
     * create a shadow image of the given item view
     */
    private View createDragImage(View view) {
        ImageView iv = new ImageView(view.getContext());
        // Destroying the old cache first makes the next getDrawingCache build a fresh snapshot of
        // the view as it looks now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        // Without a usable bitmap an empty ImageView is still returned, so the drag goes on with a
        // shadow that shows nothing.
        if (bitmap == null || bitmap.isRecycled()) {
            return iv;
        }
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv.setImageBitmap(bitmap);
        return iv;
    }

    public void startDrag(View view, float x, float y) {
        dragView = createDragImage(view);
        windowManager = (WindowManager) dragView.getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.token = dragView.getWindowToken();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // Top-left gravity makes x and y plain screen offsets, matching the coordinates
        // getLocationOnScreen returns.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = view.getWidth();
        layoutParams.height = view.getHeight();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        layoutParams.x = location[0];
        layoutParams.y = location[1];

        windowManager.addView(dragView, layoutParams);
        // For an item at screen (100, 300) touched at (130, 320) the offset is (30, 20); moveDrag
        // to (200, 400) then puts the shadow at (170, 380), keeping the finger on the same spot of
        // the item.
        offsetX = (int) (x - location[0]);
        offsetY = (int) (y - location[1]);
    }

    /**
     * stop drag action, and
     * remove drag image shadow
     */
    public void stopDrag() {
        if (dragView != null && windowManager != null) {
            windowManager.removeView(dragView);
        }
    }

    /**
     * move drag image shadow to new position
     */
    public void moveDrag(int x, int y) {
        if (dragView != null) {
            layoutParams.x = x - offsetX;
            layoutParams.y = y - offsetY;
            windowManager.updateViewLayout(dragView, layoutParams);
        }
    }
}
