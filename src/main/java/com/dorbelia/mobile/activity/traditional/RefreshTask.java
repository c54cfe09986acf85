/*
 * Posted by AttrLoadCallback; when run, loads details from the position that callback carried.
 */
package com.dorbelia.mobile.activity.traditional;

class RefreshTask implements Runnable {
    final AttrLoadCallback callback;

    RefreshTask(AttrLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.controller.loadDetails(callback.index);
    }
}
