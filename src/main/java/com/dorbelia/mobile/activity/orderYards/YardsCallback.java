/*
 * Confirm and cancel actions that a yards screen reports to its listener.
 */
package com.dorbelia.mobile.activity.orderYards;

public interface YardsCallback {
    void onYardsConfirm();

    void onYardsCancel();
}
