package com.dorbelia.table.listener;

/**
 * Called when the table starts laying out new data and when it has finished.
 */
public interface OnLoadListener {

    void onLoadStart();

    void onLoadFinish();
}
