/*
 * Holds the views of the inflated chart header layout. It binds them with ButterKnife in the
 * constructor, so the fragment can add rootView as a list header. The fragment then updates the
 * pie, totals, branch list and selected-slice text through these fields.
 */
package com.dorbelia.mobile.fragment.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;

import lecho.lib.hellocharts.view.PieChartView;

public class SalePurchaseDebtChartHead {
    @BindView(R.id.tv_no_ratio)
    protected TextView tv_no_ratio;
    @BindView(R.id.iv_expand_branch)
    ImageView ivExpandBranch;
    @BindView(R.id.ll_header)
    protected LinearLayout ll_header;
    @BindView(R.id.rl_total_amt)
    protected RelativeLayout rl_total_amt;
    @BindView(R.id.rl_pie_nodata)
    RelativeLayout rl_pie_nodata;
    @BindView(R.id.tv_total_amt)
    protected TextView tv_total_amt;
    @BindView(R.id.pie_chart)
    protected PieChartView pie_chart;
    @BindView(R.id.tv_client_name)
    protected TextView tv_client_name;
    @BindView(R.id.tv_sales_purchase_percent)
    protected ThousandsTextView tv_sales_purchase_percent;
    @BindView(R.id.lv_expand_branch)
    ListView lvExpandBranch;

    /**
     * The inflated header layout that the fragment adds to its list with addHeaderView.
     */
    public View rootView;

    public SalePurchaseDebtChartHead(View rootView) {
        this.rootView = rootView;
        // Binding fills the annotated fields from rootView, so they can be used as soon as the
        // constructor returns.
        ButterKnife.bind(this,rootView);
    }
}
