/*
 * Adds a search action to the yards selection callbacks.
 */
package com.dorbelia.mobile.activity.orderYards;

public interface YardsSearchListener extends YardsSelectListener{
    void onSearch();
}
