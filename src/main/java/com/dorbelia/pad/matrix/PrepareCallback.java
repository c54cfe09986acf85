/*
 * Second step of the post-save refresh: once SaveResultObserver's load reports back, it starts a
 * smart-list load on a new presenter over the same bundle data and passes itself to
 * FinishCallback.
 */
package com.dorbelia.pad.matrix;

import com.dorbelia.pad.matrix.request.MatrixDataPresenter;

class PrepareCallback implements MatrixDataPresenter.DataRefreshListener {

    final SaveResultObserver observer;

    PrepareCallback(SaveResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDataRefreshed() {
        final MatrixDataPresenter presenter = new MatrixDataPresenter(observer.activity,
                observer.activity.billModel.getPadBillBundDataModel());
        presenter.loadSmartList();
        presenter.setRefreshListener(new FinishCallback(this));
    }
}
