/*
 * A header panel that copies the shipper and tenant company names, warehouse name, pay and create
 * dates, paid amount and payment code from the payment detail into seven text views. It shows
 * nothing until setPaymentDetailVO passes a non-null detail.
 */
package com.dorbelia.mobile.bill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorbelia.mobile.R;

public class WMSPaymentDetailTopWidget extends WMSPaymentDetailBaseWidget {
    @BindView(7825)
    protected TextView tv_goods_owner;
    @BindView(8714)
    protected TextView tv_warehouse_owner;
    @BindView(8695)
    protected TextView tv_warehouse;
    @BindView(8172)
    protected TextView tv_pay_date;
    @BindView(8095)
    protected TextView tv_order_date;
    @BindView(8144)
    protected TextView tv_paid_amt;
    @BindView(8146)
    protected TextView tv_paid_num;

    public WMSPaymentDetailTopWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.wms_payment_detail_top;
    }

    @Override
    protected void bindData() {
        setTextOrEmpty(tv_goods_owner, paymentDetail.getShipperCompanyName());
        setTextOrEmpty(tv_warehouse_owner, paymentDetail.getTenantCompanyName());
        setTextOrEmpty(tv_warehouse, paymentDetail.getWmsWarehouseName());
        setTextOrEmpty(tv_pay_date, paymentDetail.getPayDate());
        setTextOrEmpty(tv_order_date, paymentDetail.getCreateDate());
        // Only the paid amount is formatted, to two decimals. The other values are strings, and
        // setTextOrEmpty shows a null one as empty text.
        setTextOrEmpty(tv_paid_amt, decimalFormat.format(paymentDetail.getPayAmt()));
        setTextOrEmpty(tv_paid_num, paymentDetail.getCode());
    }

}
