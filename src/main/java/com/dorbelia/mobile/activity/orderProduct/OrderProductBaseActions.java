/*
 * Callbacks shared by order product screens for dialogs, progress, navigation and saving.
 */
package com.dorbelia.mobile.activity.orderProduct;

public interface OrderProductBaseActions {
    void dismissDialog();
    void showProgress();
    void onBack();
    void onSave();
    void onSelect();
    void onDelete();
    void onClose();
    void onRefresh();
}
