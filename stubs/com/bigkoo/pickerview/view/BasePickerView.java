// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: the base of the pickers. Its content sits
// at the bottom of the activity's window (or of the given decor view), or in a dialog; a tap outside dismisses it when
// cancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public class BasePickerView {
    protected Context context;
    protected ViewGroup contentContainer;
    protected PickerOptions mPickerOptions;
    protected View clickView;
    /** The screen width in pixels. */
    protected int screenWidth;
    private ViewGroup rootView;
    private ViewGroup dialogView;
    private Dialog mDialog;
    private boolean showing;
    private boolean keyBackCancelable = true;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    protected void initViews() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        if (isDialog()) {
            dialogView = new FrameLayout(context);
            dialogView.addView(contentContainer, params);
            createDialog();
            dialogView.setOnClickListener(v -> {
                if (mPickerOptions == null || mPickerOptions.cancelable) dismiss();
            });
        } else {
            if (mPickerOptions != null && mPickerOptions.decorView == null && context instanceof Activity) {
                mPickerOptions.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            }
            rootView = new FrameLayout(context);
            if (mPickerOptions != null && mPickerOptions.outSideColor != -1) {
                rootView.setBackgroundColor(mPickerOptions.outSideColor);
            } else {
                rootView.setBackgroundColor(0x60000000);
            }
            rootView.addView(contentContainer, params);
        }
        setKeyBackCancelable(true);
    }

    /**
     * Empty in this stub, so the picker shows and hides with no animation; the library loads its
     * in and out animations at this step.
     */
    protected void initAnim() {
    }

    protected void initEvents() {
    }

    /** Dialog pickers follow the options' cancelable setting. */
    protected void setDialogOutSideCancelable() {
        if (mDialog != null && mPickerOptions != null) {
            mDialog.setCancelable(mPickerOptions.cancelable);
        }
    }

    /** A tap outside the content dismisses the picker. */
    protected BasePickerView setOutSideCancelable(boolean isCancelable) {
        if (rootView != null) {
            if (isCancelable) {
                rootView.setOnClickListener(v -> dismiss());
            } else {
                rootView.setOnClickListener(null);
                rootView.setClickable(false);
            }
        }
        return this;
    }

    /**
     * This stub only stores the flag, which nothing here reads, so the back key never dismisses
     * the picker; the library also makes the root view focusable and dismisses on the back key
     * when the flag is true.
     */
    public void setKeyBackCancelable(boolean isCancelable) {
        keyBackCancelable = isCancelable;
    }

    /**
     * withAnim is ignored here; in the library it decides whether the in-animation plays.
     */
    public void show(View v, boolean withAnim) {
        clickView = v;
        show();
    }

    public void show(boolean withAnim) {
        show(null, withAnim);
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (isDialog()) {
            if (mDialog != null) mDialog.show();
            showing = true;
            return;
        }
        if (isShowing()) return;
        showing = true;
        ViewGroup decor = mPickerOptions != null ? mPickerOptions.decorView : null;
        if (decor == null && context instanceof Activity) {
            decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        if (decor != null && rootView.getParent() == null) {
            decor.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        rootView.requestFocus();
    }

    public boolean isShowing() {
        if (isDialog()) return mDialog != null && mDialog.isShowing();
        return showing && rootView != null && rootView.getParent() != null;
    }

    /**
     * Outside dialog mode this stub removes the view at once; the library first plays its
     * out-animation and removes the view when that ends.
     */
    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null) mDialog.dismiss();
        } else {
            dismissImmediately();
            return;
        }
        showing = false;
    }

    public void dismissImmediately() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        boolean wasShowing = showing;
        showing = false;
        if (wasShowing && onDismissListener != null) onDismissListener.onDismiss(this);
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void createDialog() {
        if (dialogView == null) return;
        mDialog = new Dialog(context);
        mDialog.setCancelable(mPickerOptions == null || mPickerOptions.cancelable);
        mDialog.setContentView(dialogView);
        mDialog.setOnDismissListener(dialog -> {
            showing = false;
            if (onDismissListener != null) onDismissListener.onDismiss(BasePickerView.this);
        });
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isDialog() {
        return false;
    }
}
