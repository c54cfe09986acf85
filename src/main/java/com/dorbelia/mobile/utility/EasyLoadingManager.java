package com.dorbelia.mobile.utility;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;

import com.zalvania.base.view.dialog.DelayedLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;

/**
 * 更简单的 LoadingDialog 管理器, 只隐藏不销毁
 */

public class EasyLoadingManager {

    /**
     * Created once, on the first activity that asks, and kept afterwards. Hiding only dismisses
     * it.
     */
    private DelayedLoadingDialog loadingDialog;


    private EasyLoadingManager() {
    }

    private static class InstanceHolder {
        private static final EasyLoadingManager instance = new EasyLoadingManager();
    }

    /**
     * The holder class gives lazy, thread-safe creation without explicit locking.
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

        if (loadingDialog == null) {
            loadingDialog = new DelayedLoadingDialog(activity);
            // cancelable applies only at creation. Later calls cannot change it.
            loadingDialog.setCancelable(cancelable);
        }
        // Showing is delayed. A repeated call while it is showing does nothing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDelayed();
        }
    }

}
