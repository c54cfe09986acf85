/*
 * Holds the header views of a delivery or receiving detail screen, bound by ButterKnife from the
 * root view passed in. Clicks on the associate-business row and the one-key button are forwarded
 * to a listener that is supplied later.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.view.DateView;

public class DeliveryReceivingDetailsHead {
    @BindView(R.id.rl_associate_business)
    protected RelativeLayout rl_associate_business;

    @BindView(R.id.ll_branch_name)
    protected LinearLayout llBranchName;

    @BindView(R.id.txt_associate_logistics_number)
    protected TextView txt_associateLogistics;

    @BindView(R.id.tv_delivery_receiving_ordernumber)
    protected TextView tv_delivery_receiving_ordernumber;


    @BindView(R.id.txt_planDate)
    protected TextView txt_planDate;

    @BindView(R.id.tv_planDates)
    protected DateView tv_planDates;

    @BindView(R.id.txt_actualDate)
    protected TextView txt_actualDate;

    @BindView(R.id.tv_actualDates)
    protected DateView tv_actualDates;

    @BindView(R.id.tv_clientname)
    protected TextView tv_clientname; // 客户名称


    @BindView(R.id.view)
    protected View view;

    @BindView(R.id.tv_tel)
    protected TextView tv_tel;      //电话号码


    @BindView(R.id.tv_backTel)
    protected TextView tv_backTel;      //电话号码 - 回退

    @BindView(R.id.addressList)
    protected CustomListView addressListView;

    @BindView(R.id.txt_oneKey_delivery_receive)
    protected TextView txt_oneKey_delivery_receive;

    @BindView(R.id.txt_delivery_receive_list)
    protected TextView txt_delivery_receive_list;

    @BindView(R.id.tv_branch_name)
    protected TextView tvBranchName;

    /**
     * Null until setClickListener is called, so clicks before that are dropped.
     */
    private View.OnClickListener clickListener;

    public DeliveryReceivingDetailsHead(View rootView) {
        // Binding happens here, so every annotated id must exist under rootView or construction
        // fails.
        ButterKnife.bind(this, rootView);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only these two ids get click handling. The other bound views have none here.
     */
    @OnClick({R.id.rl_associate_business, R.id.txt_oneKey_delivery_receive})
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
