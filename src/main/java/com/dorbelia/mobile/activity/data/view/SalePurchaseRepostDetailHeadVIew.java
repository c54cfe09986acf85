/*
 * Header block for a sales and purchase report flow detail. It inflates the header layout into
 * itself, takes the full parent width with a height fitted to its content, and has ButterKnife
 * fill its annotated fields. Those fields cover the list, pull-to-refresh, empty-state, date,
 * switch, totals and branch views, for the code that owns this header to use.
 */
package com.dorbelia.mobile.activity.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.view.DateView;

/**
 * 销售采购报表流水详情客户抬头
 **/
public class SalePurchaseRepostDetailHeadVIew extends LinearLayout {
    @BindView(6775)
    RelativeLayout rl_no_data;
    @BindView(7301)
    SwipeRefreshView swipeRefresh;
    @BindView(5567)
    ListView mlistview;

    @BindView(6930)
    LinearLayout rl_showgrossprofit_purchaseprice;
    @BindView(5703)
    LinearLayout ll_deliveryRreceivingDetail;

    @BindView(8448)
    TextView tv_salesPurchaseDetail;
    @BindView(7729)
    TextView tv_associateDelivery;
    @BindView(7157)
    SlideSwitch slideSwitch;
    @BindView(4175)
    CustomFillLayout cfv_total;
    @BindView(7699)
    DateView tv_date;
    @BindView(7698)
    TextView tv_dataText;
    @BindView(7594)
    TextView tvBranchName;
    @BindView(5639)
    LinearLayout llBranchName;
    @BindView(8090)
    TextView tv_orderNumber;

    /**
     * Code-only creation passes no attributes and goes through the two-argument constructor.
     */
    public SalePurchaseRepostDetailHeadVIew(Context context) {
        this(context, null);
    }

    public SalePurchaseRepostDetailHeadVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
       inflate(context,R.layout.activity_report_flow_detail_header,this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding has to follow the inflate call, because the annotated views are looked up among
        // the children just added.
        ButterKnife.bind(this);
    }
}
