package com.dorbelia.table.listener;

/**
 * Called after the table content moved to a new scroll position.
 */
public interface TableScrollListener {

    void onScrolled(int scrollX, int scrollY);
}
