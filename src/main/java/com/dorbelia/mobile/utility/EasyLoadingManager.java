/*
 * Keeps one DelayedLoadingDialog for whichever activity is current when showing is requested.
 * Showing on a different activity hides the old dialog and builds a new one, while hiding only
 * calls dismissDelayed and keeps the instance for reuse. A lifecycle callback, registered with the
 * Application when the first dialog is built, disposes and clears the dialog when its owner
 * activity is destroyed, so the next show builds a new one.
 */
package com.dorbelia.mobile.utility;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalvania.base.view.dialog.DelayedLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;

/**
 * 更简单的 LoadingDialog 管理器, 只隐藏不销毁
 */

public class EasyLoadingManager {

    /**
     * Created on the activity that asks, replaced when another activity asks, and released when
     * its activity is destroyed. Hiding only dismisses it.
     */
    private DelayedLoadingDialog loadingDialog;

    /**
     * Compared by reference with the current activity to decide reuse, and cleared along with the
     * dialog on destroy.
     */
    private Activity dialogOwner;

    /**
     * Guards registration so the callbacks are added to the Application only once per manager.
     */
    private boolean callbacksRegistered;

    private final Application.ActivityLifecycleCallbacks ownerCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle b) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Destroy events for any other activity are ignored.
            if (a == dialogOwner) {
                loadingDialog.dispose();
                loadingDialog = null;
                dialogOwner = null;
            }
        }
    };


    private EasyLoadingManager() {
    }

    private static class InstanceHolder {
        private static final EasyLoadingManager instance = new EasyLoadingManager();
    }

    /**
     * The holder class creates the instance on the first call, and JVM class initialization makes
     * that happen only once.
     */
    public static EasyLoadingManager getInstance() {
        return InstanceHolder.instance;
    }


    public void hideLoadingDialog() {

        try {
            if (loadingDialog != null) {
                loadingDialog.dismissDelayed();
            }
        } catch (Exception e) {
            LogUtils.logTagged("EasyLoadingMgr", ">>>>> hideLoadingDialog ERROR");
        }
    }

    public void showLoadingDialog() {

        showLoadingDialogCancelable(false);
    }


    public void showLoadingDialogCancelable(boolean cancelable) {

        Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getCurrentActivity();
        if (activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed()) {
            return;
        }

        // cancelable applies only when a dialog is built; a reused dialog keeps the value it was
        // created with.
        if (loadingDialog == null || dialogOwner != activity) {
            hideLoadingDialog();
            if (!callbacksRegistered) {
                activity.getApplication().registerActivityLifecycleCallbacks(ownerCallbacks);
                callbacksRegistered = true;
            }
            dialogOwner = activity;
            loadingDialog = new DelayedLoadingDialog(activity);
            loadingDialog.setCancelable(cancelable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDelayed();
        }
    }

}
