/*
 * Receives confirmMatrix's result for one save press and starts the closing sequence. A true
 * result begins the presenter chain that ends in FinishCallback. Any other result hands the bill
 * back to PrintDataManager at once and, like FinishCallback, finishes with RESULT_OK or resets the
 * editor according to isFinish.
 */
package com.dorbelia.pad.matrix;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.matrix.request.MatrixDataPresenter;
import com.zalvania.base.widget.utils.ParseUtils;

class SaveResultObserver implements Observer<Boolean> {

    final PadMatrixSalesActivity activity;
    final boolean isFinish;

    SaveResultObserver(PadMatrixSalesActivity activity, boolean isFinish) {
        this.activity = activity;
        this.isFinish = isFinish;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // unboxBoolean picks the branch; on the chain branch, FinishCallback later reads this
        // observer's activity and isFinish.
        if (ParseUtils.unboxBoolean(aBoolean)) {
            final MatrixDataPresenter dataPresenter =
                    new MatrixDataPresenter(activity,
                            activity.billModel.getPadBillBundDataModel());
            dataPresenter.loadAttrAndIntelligent();
            dataPresenter.setRefreshListener(new PrepareCallback(this));
        } else {
            activity.onFinishRequested();
            PrintDataManager.getInstance().setBillDetail(activity.billModel);
            if (isFinish) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.resetBatchState();
            }
        }
    }
}
