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
    /** The search type (spec or color) was picked; isDataShowed is false when the list must reload. */
    void onSearchTypeChanged(boolean isDataShowed, String itemType);
    void showContent();
    /** Saves the line and stays on the screen for the next one. */
    void continueAdd();
    void onSearchCleared();
}
