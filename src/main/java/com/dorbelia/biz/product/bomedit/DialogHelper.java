/*
 * Shows and dismisses one lazily created loading dialog for an activity or fragment, logging any
 * failure under the supplied tag instead of throwing. One of the init methods must run first,
 * because the dialog and getString both use activity.
 */
package com.dorbelia.biz.product.bomedit;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dorbelia.biz.product.R;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;

public class DialogHelper {
    protected String tipText;
    protected String logTag;
    protected HttpManager callback = null;

    protected Activity activity;
    protected Fragment fragment;

    public String getString(int id) {
        return activity.getResources().getString(id);
    }

    private LottieLoadingDialog dialog;

    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            LogUtils.logTaggedEvent(logTag, e.toString());
        }
    }

    public void initWithActivity(Activity activity, HttpManager callback, String logTag) {
        this.activity = activity;
        this.callback = callback;
        this.logTag = logTag;
    }

    public void initWithFragment(Fragment fragment, HttpManager callback, String logTag) {
        this.fragment = fragment;
        // The activity is read from the fragment once, here; a fragment not yet attached returns a
        // null activity.
        this.activity = fragment.getActivity();
        this.callback = callback;
        this.logTag = logTag;
    }

    public void showDialog() {
        showDialogCancelable(true);
    }

    public void showDialogCancelable(boolean cancelable) {
        try {
            // The dialog is built once and reused, so the cancelable flag of the first call
            // sticks; later calls with another flag do not change it.
            if (dialog == null) {
                dialog = new LottieLoadingDialog(activity, R.layout.dialog_layout, R.style.DialogTheme);
                dialog.setCancelable(cancelable);
            }
            // Checking isShowing keeps repeated calls from showing the dialog twice.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent(logTag, e.toString());
        }
    }

}
