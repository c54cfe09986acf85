/*
 * Bill screen for refund orders, using the standard adapter. Product picking goes to the returns
 * product selector and line details open in the returns product screen. The base return intent is
 * extended with the order type and the source order type and sent to RefundDetailActivity3. The
 * fragment can register a barcode callback that passes scanned text to billHelper. Whenever it
 * becomes visible it refreshes the advance display, sets PrintDataManager's order and binds click
 * listeners.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.content.Intent;

import com.dorbelia.biz.product.activity.SelectReturnsProductActivity;
import com.dorbelia.mobile.activity.refund.ReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.newbill.list.StandardBillAdapter;
import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.widget.utils.LogUtils;

public class RefundBillFragment extends BaseBillFragment<StandardBillAdapter> {
    @Override
    protected void onEmptyAction() {
        startActivity(BillListSortActivity.createOrderTypeIntent(getContext(), billModel.orderType));
    }

    @Override
    protected StandardBillAdapter createAdapter() {
        return new StandardBillAdapter((BaseActivity)getActivity(), this, billModel);
    }

    @Override
    protected Intent buildDetailIntent(OrderDetailVO detail, int index) {
        Intent router = super.buildDetailIntent(detail, index);
        router.setClass(getActivity(), ReturnsOrderProductActivity.class);
        return router;
    }

    /**
     * Does nothing when detached. The callback is keyed by the activity's instance tag, or by its
     * class simple name when the activity is not a BaseActivity, and each scanned string goes to
     * billHelper.onValue.
     */
    public void registerScanner() {
        if (getActivity() == null) {
            return;
        }
        //扫码模块
        LogUtils.logInfo(">>>>  registerQSScannerModule  " + eventTag);
        String tag = getActivity() instanceof BaseActivity? ((BaseActivity) getActivity()).getInstanceTag(): getActivity().getClass().getSimpleName();
        BarcodeScanManager.getInstance().registerCallback(tag, new StringCallback() {
            @Override
            public void onValue(String str) {
                billHelper.onValue(str);
            }
        });
    }

    @Override
    protected Intent buildNewReturnIntent() {
        // Starts from the base return intent, so its extras are kept and only the target and the
        // two type extras are added.
        Intent data = super.buildNewReturnIntent();
        data.putExtra("orderType", billModel.orderType);
        data.setClass(getActivity(), RefundDetailActivity3.class);
        data.putExtra("fromOrderType", billModel.fromOrderType);
        return data;
    }

    @Override
    protected Intent buildBillIntent() {
        Intent intent = super.buildBillIntent();
        intent.setClass(getActivity(), SelectReturnsProductActivity.class);
        return intent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only on becoming visible: the advance and debt view is updated and
        // PrintDataManager's order is set to this fragment's order while it is shown; listeners
        // are bound even when billModel is null.
        if (isVisibleToUser) {
            if (null != billModel) {
                updateAdvanceView(billModel.advanceAmt, billModel.sumDebt);
                com.dorbelia.mobile.session2.PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
            }
            bindClickListeners();
        }
    }
}
