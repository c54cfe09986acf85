package com.dorbelia.mobile.report.netprofits;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class NetProfitsReportViewBinding_ViewBinding extends BaseReportViewBinding_ViewBinding {
    private NetProfitsReportViewBinding target;

    public NetProfitsReportViewBinding_ViewBinding(NetProfitsReportViewBinding target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.rl_total = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rl_total'", LinearLayout.class);
        target.tv_sale_amt = Utils.findRequiredViewAsType(source, R.id.tv_sale_amt, "field 'tv_sale_amt'", TextView.class);
        target.tv_netprofits = Utils.findRequiredViewAsType(source, R.id.tv_netprofits, "field 'tv_netprofits'", TextView.class);
        target.layoutExpandBranch = Utils.findRequiredViewAsType(source, R.id.layout_expand_branch, "field 'layoutExpandBranch'", LinearLayout.class);
        target.tip_total_sales_amt = Utils.findRequiredViewAsType(source, R.id.tip_total_sales_amt, "field 'tip_total_sales_amt'", ImageView.class);
        target.tip_total_profits = Utils.findRequiredViewAsType(source, R.id.tip_total_profits, "field 'tip_total_profits'", ImageView.class);
    }

    @Override
    public void unbind() {
        NetProfitsReportViewBinding target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.dateRangeView = null;
        target.rl_total = null;
        target.tv_sale_amt = null;
        target.tv_netprofits = null;
        target.layoutExpandBranch = null;
        target.tip_total_sales_amt = null;
        target.tip_total_profits = null;
        super.unbind();
    }
}
