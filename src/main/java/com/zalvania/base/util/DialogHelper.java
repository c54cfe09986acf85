/*
 * Shows a CustomTipDialog on the current activity and reports the user's choice through
 * DialogCallback. If there is no current activity, or it is finishing, nothing is shown and null
 * is returned; otherwise the method returns the dialog it showed.
 */
package com.zalvania.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.util.AppContextHolder;

public class DialogHelper {
    public interface DialogCallback {
        void onConfirm(String content);

        void onCancel();
    }

    public static Dialog showConfirmDialog(String translateData,String title, String extraData, String operation, final DialogCallback callback) {
        Activity currentActivity = AppContextHolder.getInstance().getCurrentActivity();
        Activity activity = null;
        CustomTipDialog messageDialog = null;
        if (currentActivity == null || AppContextHolder.getInstance().getCurrentActivity().isFinishing()) {
        } else {
            try {
                activity = AppContextHolder.getInstance().getCurrentActivity();
            } catch (Exception e) {
            }
        }
        if (activity != null) {
            messageDialog = new CustomTipDialog(activity);
            // callback is used without a null check. Confirm dismisses the dialog before calling
            // onConfirm with its text, while cancel calls onCancel before dismissing.
            messageDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog customTipDialog, boolean clickOk, String text) {
                    if (clickOk) {
                        customTipDialog.dismiss();
                        callback.onConfirm(text);
                    } else {
                        callback.onCancel();
                        customTipDialog.dismiss();
                    }
                }
            });

            messageDialog.setCancelable(false);// 不可以用“返回键”取消
            // A non-empty operation sets the delivery text and forces the extra data to "false",
            // ignoring extraData; otherwise extraData is passed as given.
            if (!TextUtils.isEmpty(operation)){
                messageDialog.setDeliveryText(operation);
                messageDialog.setExtraData("false");
            }else {
                messageDialog.setExtraData(extraData);
            }
            messageDialog.show();
            // The title and content are set after show(), and the title only when it is non-empty.
            if (!TextUtils.isEmpty(title)){
                messageDialog.setTitle(title);
            }
            messageDialog.setContentAndGravity(translateData);
            // The extra tip appears only when the content contains the cloud_shop_order_tip
            // string.
            if (!TextUtils.isEmpty(translateData) && translateData.contains(activity.getString(R.string.cloud_shop_order_tip))){
                messageDialog.setTip(true,activity.getResources().getString(R.string.cloud_shop_order_edit_tip));
            }
        }
        return messageDialog;
    }


}
