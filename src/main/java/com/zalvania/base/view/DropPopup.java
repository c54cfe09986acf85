/*
 * Builds a configured PopupWindow from a content view and can dim the hosting Activity's window,
 * then restores that window when the popup goes away. The Builder writes into the private fields,
 * and build() runs buildPopup() once; only after that do the show methods have a PopupWindow to
 * act on. The PopupWindow's own dismiss listener is this object, so a dismissal started by the
 * platform and a call to dismiss() both end in the same step, which restores the window and calls
 * the caller's listener.
 */
package com.zalvania.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class DropPopup implements PopupWindow.OnDismissListener{

    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private PopupWindow.OnDismissListener dismissListener;
    private View contentView;
    /**
     * -1 means no layout resource, and setContentView resets it to -1, so with this Builder a
     * content view must be set before build(); otherwise buildPopup() inflates this -1 id.
     */
    private int layoutResId = -1;

    private int width;
    private int height;

    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private boolean touchable = true;
    private View.OnTouchListener touchInterceptor;

    private Context context;
    private boolean dimBackground = false;

    /**
     * Used as the window alpha only when strictly between 0 and 1; any other value falls back to
     * 0.7.
     */
    private float dimAmount=0f;

    /**
     * Set only when dimming is applied; dismiss() uses it to put the alpha back to 1.
     */
    private Window window;
    private PopupWindow popupWindow;

    /**
     * Apply the view settings to the popup.
     */
    private void applySettings(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);
        }
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow buildPopup(){
        if(contentView==null){
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        }

        // Dimming needs an Activity window, so a context with no Activity in its wrapper chain
        // builds the popup without dimming.
        Activity activity = findActivity(context);
        if (activity != null&&dimBackground) {
            float alpha = 0.7f;
            // Example: dimAmount 0.5 gives alpha 0.5, while 0, 1 or 1.5 keep 0.7.
            if (dimAmount > 0 && dimAmount < 1) {
                alpha = dimAmount;
            }
            window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            // The alpha applies to the whole activity window and takes effect at build time, not
            // when the popup is shown; it stays until dismiss() resets it.
            window.setAttributes(params);
        }

        // Both sizes must be non-zero; setSize(300, 0) falls back to wrap content for both
        // dimensions.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applySettings(popupWindow);
        popupWindow.setFocusable(focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // if the PopupWindow has no width or no height, we calculate it.
        if (width == 0 || height == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Replaces any listener set in applySettings; the caller's listener is reached through
        // onDismiss and then dismiss().
        popupWindow.setOnDismissListener(this);

        popupWindow.update();
        return popupWindow;
    }

    //递归向上寻找Activity
    private Activity findActivity(Context context){
        if(context==null){
            return null;
        }
        if(context instanceof Activity){
            return (Activity)context;
        }
        if(context instanceof ContextWrapper){
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public void dismiss(){
        // While showing, PopupWindow.dismiss() fires onDismiss, which runs this method again with
        // isShowing() false; the listener and alpha are handled in that call.
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
            return;
        }
        // Also reached when the popup was never shown, so the caller's listener and the alpha
        // reset run even without a prior show.
        if(dismissListener!=null){
            dismissListener.onDismiss();
        }
        if(window!=null){
            WindowManager.LayoutParams params =  window.getAttributes();
            params.alpha = 1f;
            window.setAttributes(params);
        }
    }

    /**
     * Does nothing until build() has created the PopupWindow, and returns this for chaining.
     */
    public DropPopup showAsDropDown(View anchor,int xOff,int yOff){
        if(popupWindow!=null){
            popupWindow.showAsDropDown(anchor,xOff,yOff);
        }
        return this;
    }

    public DropPopup showAtLocation(View parent, int gravity, int x, int y){
        if(popupWindow!=null){
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    private DropPopup(Context context){
        this.context = context;
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * Setters write straight into the DropPopup created by the constructor, and build() creates
     * its PopupWindow and returns that same instance.
     */
    public static class Builder{
        private DropPopup popup;
        public Builder(Context context){
            popup = new DropPopup(context);
        }
        /**
         * Clearing layoutResId makes buildPopup() use this view instead of inflating a layout.
         */
        public Builder setContentView(View contentView){
            popup.contentView = contentView;
            popup.layoutResId = -1;
            return this;
        }
        public Builder setSize(int width,int height){
            popup.width = width;
            popup.height = height;
            return this;
        }
        public DropPopup build(){
            popup.buildPopup();
            return popup;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener dismissListener){
            popup.dismissListener = dismissListener;
            return this;
        }

        public Builder setDimBackground(boolean dim){
            popup.dimBackground = dim;
            return this;
        }

        public Builder setDimAmount(float amount){
            popup.dimAmount = amount;
            return this;
        }

    }
}
