/*
 * Shows the header of a WMS charging bill, such as owner company, warehouse, approval date, bill
 * type, charge period and bill code, read from the billing result inside detailModel. initView
 * does nothing, so every view is filled only when initData runs.
 */
package com.dorbelia.mobile.bill.viewbinding.top;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.BottomActionHandler;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.wms.bean.WMSBillDetailVO;

public class WMSBillDetailTopVBinding extends BaseBillViewHolder {

    BottomActionHandler presenter;

    @BindView(R.id.tv_warehouse_owner)
    TextView tv_warehouse_owner;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;

    @BindView(R.id.tv_bill_type)
    TextView tv_bill_type;

    @BindView(R.id.tv_bill_cycle)
    TextView tv_bill_cycle;

    @BindView(R.id.tv_bill_number)
    TextView tv_bill_number;

    /**
     * The only way to build this binding, since the constructor is private.
     */
    public static WMSBillDetailTopVBinding create(Activity activity, View rootView, BottomActionHandler presenter, BillDetailModel detailModel) {
        return new WMSBillDetailTopVBinding(activity, rootView, presenter, detailModel);
    }

    private WMSBillDetailTopVBinding(Activity activity, View rootView, BottomActionHandler presenter, BillDetailModel detailModel) {
        super(activity, rootView, detailModel);

        this.presenter = presenter;
        initView();
    }

    /**
     * Overrides the base setup with nothing and does not call it.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // With no billing result the header keeps whatever the layout already shows.
        WMSBillDetailVO billDetailVO = detailModel.wmsBillOrderVO.getChargingBillingResultVO();
        if (billDetailVO == null) return;
        tv_warehouse_owner.setText(billDetailVO.getTenantCompanyName());
        tv_warehouse.setText(billDetailVO.getWarehouseName());
        tv_order_date.setText(billDetailVO.getApprovalDate());
        // The type label is set again inside the branches below with the same choice.
        tv_bill_type.setText(getString(billDetailVO.getAmtType() == 2 ? R.string.wms_bill_list_item_bill_operate : R.string.wms_bill_list_item_bill_month));
        // An amount type of 2 gets the operate label and the charge date alone; any other value
        // gets the monthly label.
        if (billDetailVO.getAmtType() == 2) {
            tv_bill_type.setText(getString(R.string.wms_bill_list_item_bill_operate));
            tv_bill_cycle.setText(billDetailVO.getChargeDate());
        } else {
            tv_bill_type.setText(getString(R.string.wms_bill_list_item_bill_month));

            // The period is appended only when both begin and end are set, giving "C(B~E)" for
            // charge date C, begin B and end E; otherwise the charge date stands alone.
            if (!TextUtils.isEmpty(billDetailVO.getBeginChargeDate()) && !TextUtils.isEmpty(billDetailVO.getEndChargeDate())) {
                tv_bill_cycle.setText(billDetailVO.getChargeDate() + "(" + billDetailVO.getBeginChargeDate() + "~" + billDetailVO.getEndChargeDate() + ")");

            } else {
                tv_bill_cycle.setText(billDetailVO.getChargeDate());
            }
        }

        tv_bill_number.setText(billDetailVO.getBillingCode());
    }


    @Override
    protected String initViewTag() {
        return WMSBillDetailTopVBinding.class.getSimpleName();
    }

}
