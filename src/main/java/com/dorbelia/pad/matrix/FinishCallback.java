/*
 * Runs as the last refresh step after a successful matrix save and reaches the activity through
 * the PrepareCallback and SaveResultObserver it was built from. It marks the order as holding
 * matrix products and updates the selected details. It then hands the bill back to
 * PrintDataManager and warns when the unit-rate flag is off. Finally it either closes the screen
 * with RESULT_OK or resets it for another entry, as isFinish chose.
 */
package com.dorbelia.pad.matrix;

import android.app.Activity;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.matrix.request.MatrixDataPresenter;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

class FinishCallback implements MatrixDataPresenter.DataRefreshListener {

    final PrepareCallback prepareCallback;

    FinishCallback(PrepareCallback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    @Override
    public void onDataRefreshed() {
        prepareCallback.observer.activity.onFinishRequested();
        prepareCallback.observer.activity.billModel.orderDetailVo.setMatrixProductFlag(true);

        List<OrderDetailVO> details = prepareCallback.observer.activity.billModel.orderDetailVo
                .getDetails();
        // Only details flagged in this session are updated. Each gets init set, a remark from getAttrRemark,
        // then the price is recalculated and the local use quantity applied.
        for (OrderDetailVO orderDetailVO : details) {
            if (orderDetailVO.isMatrixSelected()) {
                orderDetailVO.setInit(true);
                String remark = prepareCallback.observer.activity.billModel
                        .getPadBillBundDataModel().prodController.getAttrRemark(orderDetailVO);
                orderDetailVO.setRemark(remark);
                prepareCallback.observer.activity.billModel.getPadBillBundDataModel()
                        .prodController.recalculatePrice(orderDetailVO);
                prepareCallback.observer.activity.billModel.getPadBillBundDataModel()
                        .prodController.updateLocalUseQty(orderDetailVO, orderDetailVO.getLocalUseQty());
            }
        }

        // The activity cleared PrintDataManager's bill when it was created; storing it back after
        // the loop means the stored bill already holds the updated details.
        PrintDataManager.getInstance().setBillDetail(prepareCallback.observer.activity.billModel);

        // The flag is set back to true before the toast, so a later save warns again only if
        // something clears the flag.
        if (!prepareCallback.observer.activity.billModel.orderDetailVo.isCorrectUnitRade()) {
            prepareCallback.observer.activity.billModel.orderDetailVo.setCorrectUnitRade(true);
            ToastUtils.showShortToastNoContext(
                    prepareCallback.observer.activity.getResources()
                            .getString(R.string.product_unit_rate_error));
        }

        // isFinish comes from the button pressed: save-and-return closes with RESULT_OK, while
        // save-and-continue keeps the activity open and resets it for the next product.
        if (prepareCallback.observer.isFinish) {
            prepareCallback.observer.activity.setResult(Activity.RESULT_OK);
            prepareCallback.observer.activity.finish();
        } else {
            prepareCallback.observer.activity.resetBatchState();
        }
    }
}
