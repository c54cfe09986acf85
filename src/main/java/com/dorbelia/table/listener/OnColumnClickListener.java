package com.dorbelia.table.listener;

import com.dorbelia.table.data.column.HeaderClickEvent;

/**
 * Called when a column title is tapped.
 */
public interface OnColumnClickListener {

    void onClick(HeaderClickEvent event);
}
