/*
 * Adds update, switch, reset and a view-based callback to the confirm and cancel actions.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.view.View;

public interface YardsSelectListener extends YardsCallback{
    void onYardsUpdate();

    void view_onYardsEveryCut(View view);

    void onYardsSwitch();

    void onYardsReset();
}
