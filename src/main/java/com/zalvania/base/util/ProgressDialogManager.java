/*
 * Owns one loading dialog tied to one activity for the whole process. attach builds a fresh dialog
 * when the activity changes, show displays it, and the dismiss methods close it only while the
 * activity still fits. Callers attach before show, because show does nothing while no dialog
 * exists. skipDismiss lets one dismissIfNeeded call pass without closing the dialog.
 */
package com.zalvania.base.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.view.dialog.LottieLoadingDialog;

public class ProgressDialogManager {

    private static ProgressDialogManager instance;
    private Activity activity;
    private LottieLoadingDialog dialog;
    private boolean skipDismiss = false;
    private boolean cancelled = false;

    public static ProgressDialogManager getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogManager.class) {
                if (instance == null) instance = new ProgressDialogManager();
            }
        }
        return instance;
    }

    /**
     * Closes any open dialog and resets both flags before binding the new activity; the new dialog
     * is created but not shown.
     */
    private void showFor(Activity activity) {
        dismiss();
        dialog = null;
        if (this.activity != null) this.activity = null;
        this.activity = activity;
        skipDismiss = false;
        cancelled = false;
        dialog = new LottieLoadingDialog(activity, R.layout.dialog_layout, R.style.DialogTheme);
    }

    public void dismiss() {
        dismissFor( null );
    }

    /**
     * With an activity, closes the dialog only if the dialog's activity has the same local class
     * name. With null, closes it only while that activity is neither destroyed nor finishing.
     * Exceptions from dismiss are printed and ignored.
     */
    public void dismissFor(Activity activity) {
        String activityName = null;
        if (activity != null) activityName = activity.getLocalClassName();
        if (dialog != null && dialog.isShowing()) {
            Activity oldActivity = dialog.getActivity();
            if (oldActivity != null) {
                if (!TextUtils.isEmpty(activityName) && activityName.equals(oldActivity.getLocalClassName())) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.isEmpty(activityName) && !oldActivity.isDestroyed() && !oldActivity.isFinishing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * skipDismiss is one-shot: the call that finds it set clears it and leaves the dialog open,
     * and the next call dismisses.
     */
    public void dismissIfNeeded() {
        if (cancelled) return;
        if (skipDismiss) {
            skipDismiss = false;
            return;
        }
        dismiss();
    }

    public void reset() {
        dismiss();
        dialog = null;
        if (activity != null) activity = null;
        skipDismiss = false;
        cancelled = false;
    }

    public void attach(Activity activity) {
        if (this.activity != null) {
            String oldClassName = this.activity.getClass().getName();
            String newClassName = activity.getClass().getName();
            // A new dialog is built only when the activity class or instance changes or the old
            // activity is destroyed. The same instance reuses the existing dialog.
            if (!newClassName.equals(oldClassName) || this.activity != activity || this.activity.isDestroyed()) showFor(activity);
        } else {
            showFor(activity);
        }
    }

    public void show() {
        if (dialog == null || dialog.isShowing()) return;
        dialog.show();
    }

    /**
     * Setting the flag also shows the dialog; with true, the next dismissIfNeeded leaves it open.
     */
    public void setSkipDismiss(boolean skipDismiss) {
        this.skipDismiss = skipDismiss;
        show();
    }
}
