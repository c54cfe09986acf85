/*
 * Binds client payment or refund records into recycler rows, with the adapter's type fixed at
 * construction deciding which amount field is shown. The order number is displayed and clickable,
 * but clicking it only shows a fixed notice toast.
 */
package com.dorbelia.pad.client.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.bean.client.ClientAmtRecordVO;
import com.dorbelia.pad.R;
import com.zalvania.base.view.recyclerview.BaseRecyclerAdapter;
import com.zalvania.base.view.recyclerview.BalanceViewHolder;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class ClientAmtRecordAdapter extends BaseRecyclerAdapter<ClientAmtRecordVO> {

    private int type;

    /**
     * The two flags are distinct bit values, but type is compared with plain equality below, so it
     * must be exactly one of them.
     */
    public static int TYPE_PAID = 1 << 4;
    public static int TYPE_REFUND = 1 << 5;

    public ClientAmtRecordAdapter(Context context, int layoutId, int type) {
        super(context, layoutId);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        ClientAmtRecordVO clientAmtRecordVO = getItem(position);

        TextView tvOrderNumber = (TextView) holder.getView(R.id.tv_order_number);
        tvOrderNumber.setText(clientAmtRecordVO.orderNumber);
        // A new listener is set on every bind, replacing the one from the row's previous item.
        tvOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToastNoContext("此功能升级中，请耐心等待");
            }
        });
        TextView tvAmount = (TextView) holder.getView(R.id.tv_amount);
        // A type other than the two constants leaves the amount text untouched.
        if (type == TYPE_PAID) {
            tvAmount.setText(CurrencyUtils.getYenSymbol() + clientAmtRecordVO.paidAmt);
        }
        if (type == TYPE_REFUND) {
            tvAmount.setText(CurrencyUtils.getYenSymbol() + clientAmtRecordVO.refundAmt);
        }
    }
}
