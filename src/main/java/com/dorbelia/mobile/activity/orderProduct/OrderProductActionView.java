package com.dorbelia.mobile.activity.orderProduct;

/**
 * Screen callbacks for loading, list refresh, messages and selection, added to the base actions.
 */
public interface OrderProductActionView extends OrderProductBaseActions {

    void hideLoading();
    void refreshList();
    void showEmpty();
    void showResult(boolean isSucceed, String message);
    void showMessage(String message);
    void onRefresh();
    void clearSelection();
    void reloadData();
    void notifyChanged();
}
