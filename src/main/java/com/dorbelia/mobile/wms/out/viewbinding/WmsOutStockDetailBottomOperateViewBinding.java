/*
 * Bottom bar of a stock detail page with a cancel button and a save button. Each click first
 * passes a repeat-click guard keyed by view id. Then it must come at least 800 ms after
 * viewCreateTimte. Only then is it turned into a REQUEST_ACTION for the BottomActionHandler. Only
 * onCancel and createOrder are sent from this class.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.zalvania.base.widget.utils.LogUtils;

public class WmsOutStockDetailBottomOperateViewBinding extends BaseBillView {
    @BindView(R.id.tv_common_cancel)
    TextView tvCommonCancel;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;

    private DoubleClickGuard clickGuard = DoubleClickGuard.create();
    /**
     * Kept from the constructor. Nothing in this class reads it.
     */
    private StockDetailData listener;
    private BottomActionHandler handler;

    public WmsOutStockDetailBottomOperateViewBinding(Activity activity, StockDetailData detailData) {
        super(activity);
        this.listener = detailData;
    }

    public enum REQUEST_ACTION {
        onCancel, createOrder, updateOrder, deleteOrder;
    }

    /**
     * Must be called before a button is clicked, since onViewClicked calls handler without a null
     * check.
     */
    public void setHandler(BottomActionHandler handler) {
        this.handler = handler;
    }
    @Override
    protected int getBindViewID() {
        return R.id.ll_bottom_operate;
    }

    @Override
    protected String initBindViewTAG() {
        return WmsOutStockDetailBottomOperateViewBinding.class.getName();
    }

    @Override
    public void initData() {
        initView();
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.tv_common_cancel, R.id.tv_common_save})
    public void onViewClicked(View view) {
        // Skips a click that DoubleClickGuard flags as a repeat for the same view id.
        if(clickGuard.isRepeatClick(view.getId())){
            return;
        }

        // Ignores clicks less than 800 ms after viewCreateTimte. For example, a tap 500 ms after
        // the view was created is only logged.
        if (System.currentTimeMillis() - viewCreateTimte < 800) {
            LogUtils.logInfo(">>>onViewClicked error page'init too short.");
            return;
        }
        if (view.getId() == R.id.tv_common_cancel) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_cancel");
            handler.handleBottomAction(REQUEST_ACTION.onCancel);
        } else if (view.getId() == R.id.tv_common_save) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_save");
            // The save button always sends createOrder, never updateOrder.
            handler.handleBottomAction(REQUEST_ACTION.createOrder);
        }
    }

}
