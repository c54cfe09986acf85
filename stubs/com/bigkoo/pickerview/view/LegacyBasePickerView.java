// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: the older base picker that the app keeps
// beside BasePickerView, built from a Context alone. Its content sits at the bottom of the decor view (the activity's
// window unless set), or in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LegacyBasePickerView {
    protected final Context context;
    protected ViewGroup contentContainer;
    public ViewGroup decorView;
    private ViewGroup rootView;
    private Dialog dialog;
    private boolean outSideCancelable = true;
    private int gravity = Gravity.BOTTOM;

    public LegacyBasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the container; gravity places it in the window (0: bottom). */
    protected void initViews(int gravity) {
        if (gravity != 0) this.gravity = gravity;
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.gravity));
        if (decorView == null && context instanceof Activity) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
    }

    protected void init() {
    }

    protected void initEvents() {
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) dismiss();
        });
    }

    public LegacyBasePickerView setDialogOutSideCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public LegacyBasePickerView setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /**
     * In this stub the view is added with no in-animation, and dismiss removes it at once; the
     * library animates both steps.
     */
    public void show() {
        if (isDialog()) {
            if (dialog == null) {
                dialog = new Dialog(context);
                if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
                dialog.setContentView(rootView);
            }
            dialog.show();
        } else if (rootView.getParent() == null && decorView != null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return isDialog() ? dialog != null && dialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isDialog() {
        return false;
    }
}
