/*
 * Shows an inflated content view as a popup placed next to an anchor view, with the content
 * optionally wrapped in a bubble layout, and can dim the host activity while the popup is open.
 * The constructor builds the PopupParams from the subclass, inflates and binds the content, and
 * registers the popup with DialogManager under the context's class name. Each showAsDropDown call
 * refreshes the screen size and lets the ConfigCallback edit the params. It then computes a
 * PopupLocation, hands it to onLocationComputed, copies the params onto the PopupWindow and shows
 * it at the computed position. On dismissal the window alpha is restored before the
 * DismissCallback and onDismissed run.
 */
package com.zalvania.base.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.view.BubbleLayout;

/**
 * 弹出框基类
 */
@Deprecated
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, DialogManager.ManagedDialog {

    /**
     * Used to change the window alpha; dimming only happens when this context is an Activity.
     */
    private Context context;
    private DismissCallback dismissCallback;
    /**
     * Holds the window size and behaviour; the setWidth and setHeight overrides write back into
     * it, so it stays in step with the PopupWindow.
     */
    private PopupParams params;
    private ConfigCallback configListener;
    /**
     * ButterKnife binding for the inflated content; stays null when the inflater returns no view.
     */
    private Unbinder unbinder = null;

    /**
     * A width or height of 0 keeps the value from createParams; any other value replaces it,
     * including the negative MATCH_PARENT and WRAP_CONTENT.
     */
    public BasePopupWindow(Context context, int width, int height) {
        super(context);
        this.context = context;
        setOnDismissListener(this);
        // createParams, getLayoutId, createBubbleLayout and initViews are all called from inside
        // this superclass constructor. The subclass field initializers and constructor body have
        // not run yet, so those methods must not depend on them.
        params = createParams();
        if(width != 0) {
            params.width = width;
        }
        if(height != 0) {
            params.height = height;
        }
        inflateContent(context);
        // Registration is keyed by the simple class name of the context, so popups created from
        // the same activity class share a key.
        DialogManager.getInstance().register(context.getClass().getSimpleName(), this);
    }

    /**
     * Copies params onto the PopupWindow just before each show. The setWidth and setHeight calls
     * go through the overrides below, which write the same values back into params. Clipping is
     * disabled so the window is not forced inside the screen bounds.
     */
    private void applyPopupParams() {
        setTouchable(true);
        setFocusable(params.focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(params.width);
        setHeight(params.height);
        setOutsideTouchable(params.outsideTouchable);
        setAnimationStyle(params.animationStyle);
        setClippingEnabled(false);
    }
    /**
     * Turns a params size into a measure spec against the screen. Example with a 1080 screen:
     * MATCH_PARENT (-1) gives EXACTLY 1080, WRAP_CONTENT (-2) or any other negative gives AT_MOST
     * 1080, and 300 gives EXACTLY 300.
     */
    private static int measureSpec(int size, int screenSize) {
        if(size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screenSize, View.MeasureSpec.EXACTLY);
        }
        if(size < 0) {
            return View.MeasureSpec.makeMeasureSpec(screenSize, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
    /**
     * Called once from the constructor; non-zero constructor sizes then override its width and
     * height.
     */
    protected abstract PopupParams createParams();
    public abstract int getLayoutId();
    /**
     * Returning a BubbleLayout makes inflateContent add the inflated layout as the bubble's child
     * and use the bubble as the content view; null uses the layout directly.
     */
    public BubbleLayout createBubbleLayout() {
        return null;
    }

    /**
     * Runs after ButterKnife binding, so bound fields are set; the argument is null when inflation
     * produced no view.
     */
    public abstract void initViews(View view);
    private void inflateContent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout attributes on the root element are not applied.
        View view = inflater.inflate(getLayoutId(), null);
        if(view != null) {
            unbinder = ButterKnife.bind(this, view);
            FrameLayout bubbleView = createBubbleLayout();
            if(bubbleView != null) {
                bubbleView.addView(view);
                setContentView(bubbleView);
            } else {
                setContentView(view);
            }
        }
        initViews(view);
    }

    private void setWindowAlpha(float alpha) {
        // With a non-Activity context this does nothing, so neither dimming nor its reset takes
        // effect.
        if(context instanceof Activity) {
            Activity activity =(Activity)context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            // Any alpha other than exactly 1.0 turns on FLAG_DIM_BEHIND; 1.0 clears it, which is
            // how onDismiss undoes the dim.
            if(alpha != 1.0f){
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }else{
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Closes the popup for DialogManager through the normal dismiss path, so onDismiss still runs.
     */
    @Override
    public void dismiss2() {
        dismiss();
    }

    public Context getContext() {
        return context;
    }

    public PopupParams getParams() {
        return params;
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams lp) {
        isPersistent();
    }

    /**
     * Reports the popup as persistent exactly while it is showing.
     */
    @Override
    public boolean isPersistent() {
        return isShowing();
    }

    /**
     * False when params is null; otherwise follows darkBackground, which is separate from the
     * dimBackground flag used by showAsDropDown.
     */
    @Override
    public boolean needsLayoutParams() {
        return params != null && params.darkBackground;
    }

    /**
     * 计算弹窗相对参照View的显示位置
     * @param anchorView 参照View
     * @param dockDirection 0左 1上 2右 3下，9为按剩余空间自动选择
     * @param dockGravity 为2且右侧空间足够时吸靠右侧
     * @return
     */
    public PopupLocation computeLocation(View anchorView, int dockDirection, int dockGravity) {
        // Negative sizes (MATCH_PARENT or WRAP_CONTENT) are resolved by measuring the content
        // against the screen size from the current show. Without a content view they stay
        // negative, and the position math below uses them as they are.
        int winWidth = params.width, winHeight = params.height; // window size
        if((winWidth < 0 || winHeight < 0) && getContentView() != null) {
            View content = getContentView();
            content.measure(measureSpec(winWidth, params.screenWidth), measureSpec(winHeight, params.screenHeight));
            if(winWidth < 0) {
                winWidth = content.getMeasuredWidth();
            }
            if(winHeight < 0) {
                winHeight = content.getMeasuredHeight();
            }
        }
        int w = anchorView.getWidth(), h = anchorView.getHeight(); // anchor view size
        int[] loc = new int[2];
        // Anchor position in its window's coordinates; x and y below are that top-left corner.
        anchorView.getLocationInWindow(loc); // anchor view position in window
        int x = loc[0], y = loc[1];

        // 分别计算参照物的4个方向的占位大小
        int[] dirs = {9, 9, 9, 9};
        int[] dockDistances = {0, 0, 0, 0};
        // top reduces to y and left to x. Each slot pairs a direction code in dirs with a free
        // distance: slot 0 above (y), slot 1 below (screenHeight - y), slot 2 left (x), slot 3
        // right (screenWidth - x).
        int top = params.screenHeight - (params.screenHeight - y);
        dirs[0] = 1;
        dockDistances[0] = top;
        int bottom = params.screenHeight - y;
        dirs[1] = 3;
        dockDistances[1] = bottom;
        int left = params.screenWidth - (params.screenWidth - x);
        dirs[2] = 0;
        dockDistances[2] = left;
        int right = params.screenWidth - x;
        dirs[3] = 2;
        dockDistances[3] = right;

        // 选择占位面积最大的位置dock
        int maxDistance = 0, dockDirection2 = 9;
        // The strict comparison keeps the first slot on ties; if every distance is 0 the direction
        // stays 9. Example: screen 1080x1920 with the anchor at 100,1500 gives 1500, 420, 100 and
        // 980, so the popup goes above (1).
        for(int i = 0; i < dockDistances.length; i++) {
            if(maxDistance < dockDistances[i]) {
                maxDistance = dockDistances[i];
                dockDirection2 = dirs[i];
            }
        }
        // dock方向确定
        if(dockDirection != 9) {
            dockDirection2 = dockDirection;
        }
        // 右侧是否有足够的位置?
        if(dockGravity != 9) {
            // Forces right docking only when dockGravity is 2 and the space right of the anchor's
            // left edge exceeds the popup width. The left space must also exceed the right space
            // by less than 100. Example: x 500, screen 1080, popup 400 gives right 580 > 400 and
            // 500 - 580 = -80 < 100, so the direction becomes 2.
            if(dockGravity == 2 && dockDistances[3] > 0 && dockDistances[3] > winWidth && (dockDistances[2] - dockDistances[3]) < 100){
                dockDirection2 = dockGravity;
            }
        }

        // 计算Window起始坐标相对于Screen坐标系
        int x2 = 0, y2 = 0;
        // Left and right docking centre the popup vertically on the anchor; above and below centre
        // it horizontally. Codes other than 0 to 3 leave the position at 0,0.
        switch (dockDirection2) {
            case 0: // 左
                x2 = x - winWidth;
                y2 = y + h / 2 - winHeight / 2;
                break;

            case 1: // 上
                x2 = x + w / 2 - winWidth / 2;
                y2 = y - winHeight;
                break;

            case 2: // 右
                x2 = x + w;
                y2 = y + h / 2 - winHeight / 2;
                break;

            case 3: // 下
                x2 = x + w / 2 - winWidth / 2;
                y2 = y + h;
                break;
            default:break;
        }

        // Clamps horizontally to the screen. A negative x2 becomes 0 and offsetX keeps the
        // negative shift; an overflow moves x2 left by offsetX. Example: screen 1080, popup 400,
        // x2 800 gives offsetX 120 and x2 680; x2 -30 gives offsetX -30 and x2 0.
        int offsetX = 0;
        if(x2 < 0) {
            //向右平移
            offsetX = x2;
            x2 = 0;
        } else if(x2 + winWidth > params.screenWidth) {
            offsetX = x2 + winWidth - params.screenWidth;
            x2 = x2 - offsetX;
        }
        // Same clamping vertically against screenHeight. offsetY records how far the popup moved
        // from its ideal spot.
        int offsetY = 0;
        if(y2 < 0) {
            offsetY = y2;
            y2 = 0;
        } else if(y2 + winHeight > params.screenHeight) {
            offsetY = y2 + winHeight - params.screenHeight;
            y2 = y2 - offsetY;
        }
        // x and y passed here are the anchor position, not the popup's; the dirs and dockDistances
        // arrays are stored without copying.
        PopupLocation location = new PopupLocation(dockDirection2, x2, y2, x, y, w, h, winWidth, winHeight);
        location.setScreenWidth(params.screenWidth);
        location.setScreenHeight(params.screenHeight);
        location.setDirections(dirs);
        location.setDistances(dockDistances);
        location.setOffsetX(offsetX);
        location.setOffsetY(offsetY);
        return location;
    }
    /**
     * Runs after computeLocation and before showing. A setPosY made here moves the popup, because
     * showAsDropDown reads getPosX and getPosY afterwards.
     */
    protected abstract void onLocationComputed(PopupLocation location);

    @Override
    public void onDismiss() {
        // Resets alpha only when dimming was on, so a popup that never dimmed leaves the activity
        // window untouched.
        if(params.dimBackground) {
            setWindowAlpha(1.0f);
        }
        if(dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        onDismissed();
    }
    public void onDismissed() {

    }

    public void setConfigListener(ConfigCallback configListener) {
        this.configListener = configListener;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void showDropDown(View anchorView, int dockDirection) {
        // 9 as the gravity means the right-side override is never applied.
        showAsDropDown(anchorView, dockDirection, 9);
    }
    /**
     * Keeps params.height equal to the PopupWindow height, so computeLocation sees sizes set
     * directly on the window.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        getParams().height = height;
    }
    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        getParams().width = width;
    }
    @Override
    public void showAsDropDown(View anchorView) {
        // 9 lets computeLocation pick the side with the most free space.
        showDropDown(anchorView, 9);
    }
    @Override
    public void showAsDropDown(View anchorView, int dockDirection, int dockGravity) {
        // Read on every show, so the location math uses the current screen size.
        params.screenWidth = DensityUtils.getScreenWidth(context);
        params.screenHeight = DensityUtils.getScreenHeight(context);
        // Runs before the location is computed, so changes it makes to size or flags affect this
        // show.
        if(configListener != null) {
            configListener.onConfigure(this.params);
        }
        PopupLocation locator = computeLocation(anchorView, dockDirection, dockGravity);
        onLocationComputed(locator);
        applyPopupParams();
        if(params.dimBackground) {
            setWindowAlpha(params.dimAmount);
        }
        // When the popup is already showing, params and dimming are reapplied but the window is
        // not moved.
        if(!isShowing()) {
            super.showAtLocation(anchorView, Gravity.NO_GRAVITY, locator.getPosX(), locator.getPosY());
        }
    }
    public interface DismissCallback {
        void onDismiss();
    }

    public interface ConfigCallback {
        void onConfigure(PopupParams params);
    }

    /**
     * Defaults are WRAP_CONTENT (-2) for both sizes, not focusable, not outside-touchable, no
     * dimming and a dim alpha of 0.5. Setters ending in 2 return this for chaining. showAsDropDown
     * overwrites screenWidth and screenHeight on every show.
     */
    public static class PopupParams {
        private int width = -2, height = -2;
        private int gravity = Gravity.CENTER;
        private int animationStyle = R.style.DialogEmptyAnimation;// PopupWindow Animation resId.
        private boolean outsideTouchable = false;
        private boolean focusable = false;
        private boolean darkBackground;
        private boolean dimBackground = false; // Use brightness.
        private float dimAmount = .5f;
        private int screenWidth, screenHeight;

        public PopupParams setOutsideTouchable2(boolean b) {
            outsideTouchable = b;
            return this;
        }
        public PopupParams setFocusable2(boolean focusable) {
            this.focusable = focusable;
            return this;
        }
        public int getHeight() {
            return height;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public PopupParams setHeight2(int height) {
            this.height = height;
            return this;
        }

        public PopupParams setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        public PopupParams setWidth2(int width) {
            this.width = width;
            return this;
        }
    }


    /**
     * Define a locator of popup window for the anchored view
     */
    public class PopupLocation {
        /**
         * One of the codes 0 left, 1 above, 2 right, 3 below, or 9 when none was chosen.
         */
        private int direction; // 吸靠的方向
        /**
         * Top-left corner of the popup after clamping, as passed to showAtLocation.
         */
        private int posX, posY;
        private int anchorX, anchorY;
        private int anchorWidth, anchorHeight;
        private int popupWidth, popupHeight;
        /**
         * Direction codes in the same slot order as distances.
         */
        int[] directions;
        int[] distances;
        int offsetX, offsetY;
        /**
         * computeLocation never sets these, so they stay 0 unless onLocationComputed sets them.
         */
        int adjustedX, adjustedY;
        private int screenWidth, screenHeight;

        public PopupLocation(int direction, int posX, int posY, int anchorX, int anchorY, int anchorWidth, int anchorHeight, int popupWidth, int popupHeight) {
            this.direction = direction;
            this.posX = posX;
            this.posY = posY;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            this.anchorWidth = anchorWidth;
            this.anchorHeight = anchorHeight;
            this.popupWidth = popupWidth;
            this.popupHeight = popupHeight;
        }

        public int getPopupHeight() {
            return popupHeight;
        }

        public int getPopupWidth() {
            return popupWidth;
        }

        public int getDirection() {
            return direction;
        }

        public int getAdjustedX() {
            return adjustedX;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public int getAdjustedY() {
            return adjustedY;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getAnchorHeight() {
            return anchorHeight;
        }

        public int getAnchorY() {
            return anchorY;
        }

        public int getPosX() {
            return posX;
        }

        public int getPosY() {
            return posY;
        }

        public void setDirections(int[] directions) {
            this.directions = directions;
        }

        public void setDistances(int[] distances) {
            this.distances = distances;
        }

        public void setAdjustedX(int adjustedX) {
            this.adjustedX = adjustedX;
        }

        public void setOffsetX(int offsetX) {
            this.offsetX = offsetX;
        }

        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }

        public void setAdjustedY(int adjustedY) {
            this.adjustedY = adjustedY;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        /**
         * posY is the only position with a setter, so onLocationComputed can move the popup
         * vertically but not horizontally.
         */
        public void setPosY(int posY) {
            this.posY = posY;
        }
    }
}
