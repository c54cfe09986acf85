/*
 * Shows the product lines of one process order, with an optional fund summary, all built from a
 * ProcessFlowOrderVO passed in the Intent and not fetched here. initFilterViews reads the order
 * and display flags, fills the header and fund amounts, and binds the order's own detail list to a
 * ProcessFlowProductAdapter, showing the empty layout when that list has no rows. onCreate binds
 * the views and turns off pull-to-refresh. Row taps do nothing. The associated-order row opens the
 * process order detail after a permission check and then closes this screen.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.ProcessFlowProductAdapter;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderFundVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ReportProdUnitVO;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 加工单流程产品明细
 */

public class ProcessFlowProductActivity extends BaseRefreshListActivity<ReportProdUnitVO> {
    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.ll_account_detail)
    LinearLayout ll_account_detail;

    @BindView(R.id.tv_process_no)
    TextView tv_process_no;

    @BindView(R.id.tv_contractAmt)
    TextView tv_contractAmt;

    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;

    @BindView(R.id.tv_deldAmt_cn)
    TextView tv_deldAmt_cn;

    @BindView(R.id.tv_deldAmt)
    TextView tv_deldAmt;

    @BindView(R.id.tv_paidAmt)
    TextView tv_paidAmt;

    @BindView(R.id.tv_paidAmt_cn)
    TextView tv_paidAmt_cn;

    @BindView(R.id.tv_unpaidAmt)
    TextView tv_unpaidAmt;

    @BindView(R.id.tv_unpaidAmt_cn)
    TextView tv_unpaidAmt_cn;

    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt; // 往来费用

    /**
     * Order read from the "processFlowOrderVO" extra. The header, amounts, list and
     * openProcessDetail's orderId all come from it.
     */
    private ProcessFlowOrderVO processFlowOrderVO;

    /**
     * Only hides or shows ll_account_detail. showFundAmounts fills the amounts either way.
     */
    private boolean showFundFlag = false; // 是否显示资金汇总
    /**
     * Defaults to true when the extra is missing. selectColorNumFlag defaults to false.
     */
    private boolean selectColorFlag; // 多规格颜色
    private boolean selectColorNumFlag; // 多规格颜色角标

    /**
     * Always prints two decimals, for example 12.5 as "12.50" and 3 as "3.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }


    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.pro_activity_process_flow_vendor);
    }

    @Override
    protected void initFilterViews() {
        showFundFlag = getIntent().getBooleanExtra("showFundFlag", false);
        processFlowOrderVO = (ProcessFlowOrderVO) getIntent().getSerializableExtra("processFlowOrderVO");
        selectColorFlag = getIntent().getBooleanExtra("selectColorFlag",true);
        selectColorNumFlag = getIntent().getBooleanExtra("selectColorNumFlag",false);

        title_txt.setText(processFlowOrderVO.getClientName());
        tv_process_no.setText(processFlowOrderVO.getOrderNumber());

        // The amounts are filled before the visibility is chosen, so the summary is already
        // populated if it is shown.
        showFundAmounts(processFlowOrderVO.getFund());

        if (showFundFlag) {
            ll_account_detail.setVisibility(View.VISIBLE);
        } else {
            ll_account_detail.setVisibility(View.GONE);
        }

        // The adapter receives the order's own list, so the rows shown are exactly those in the
        // Intent's order.
        dataList = processFlowOrderVO.getProcessFlowDetailVOS();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();

        ViewUtils.checkLayoutAnimation(listView);
        adapter = new ProcessFlowProductAdapter(activity, dataList, ownerVO, processFlowOrderVO);
        ((ProcessFlowProductAdapter)adapter).setDisplayFlags(selectColorFlag, selectColorNumFlag);
        listView.setAdapter(adapter);

        // The empty layout replaces the list area when the order has no product lines.
        if (dataList.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // 列表item点击
        listView.setOnItemClickListener(itemClickListener);
        super.initFilterViews();
    }

    /**
     * Writes each amount with the currency symbol in front. A null fund shows zeros for the four
     * main amounts with the unpaid label, and leaves the partner-expenses view as it was.
     */
    private void showFundAmounts(ProcessFlowOrderFundVO fund) {
        tv_contractAmt_cn.setText(getResources().getString(com.dorbelia.mobile.R.string.actualPaid));
        tv_deldAmt_cn.setText(getResources().getString(com.dorbelia.mobile.R.string.receivedAmt));
        tv_paidAmt_cn.setText(getResources().getString(com.dorbelia.mobile.R.string.paidAmt));

        if (fund != null) {
            tv_contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getContractAmt()));
            tv_deldAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getDeldAmt()));
            tv_paidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getPaidAmt()));

            BigDecimal zero = new BigDecimal("0.00");
            // BigDecimal.compareTo ignores scale. This test therefore matches zero written with any
            // number of decimals.
            if (zero.compareTo(fund.getPartnerExpensesAmt()) != 0) {
                // Any non-zero partner expense, for example 20, shows as the tip text, the
                // currency symbol and "20.00".
                tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
                tv_partnerExpensesAmt
                        .setText(getResources().getString(com.dorbelia.mobile.R.string.fee_advance_pay_tip) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getPartnerExpensesAmt()));
            } else {
                tv_partnerExpensesAmt.setVisibility(View.GONE);
            }

            // BigDecimal.equals also compares scale, so the two tests together catch zero stored
            // as 0 or as 0.00. When overPaidAmt is zero, the unpaid label and unpaid amount are
            // shown. Otherwise, for example 15, the overpaid label with "15.00" is shown.
            if (zero.equals(fund.getOverPaidAmt()) || fund.getOverPaidAmt().equals(new BigDecimal("0"))) {// 0or0.00
                tv_unpaidAmt_cn.setText(getResources().getString(com.dorbelia.mobile.R.string.unpayAmt2));
                tv_unpaidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getUnpaidAmt()));
            } else {
                tv_unpaidAmt_cn.setText(getResources().getString(com.dorbelia.mobile.R.string.overPaidAmt));
                tv_unpaidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getOverPaidAmt()));
            }
        } else {
            tv_unpaidAmt_cn.setText(getResources().getString(com.dorbelia.mobile.R.string.unpayAmt2));
            tv_contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            tv_deldAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            tv_paidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            tv_unpaidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
        }
    }

    // 列表项点击不做处理
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = ProcessFlowProductActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The views are bound right after super.onCreate. Fields such as swipeRefresh used below
        // are then available.
        ButterKnife.bind(this);
        activity = this;
        // The list comes from the Intent, so pull-to-refresh is turned off.
        swipeRefresh.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_back_img, R.id.rl_associate_processOrder})
    public void onClick(View v) {
        // The throttler drops a repeated click on the same view id.
        if (throttler.isRepeatClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_associate_processOrder) {// 去往加工单详情页面
            openProcessDetail();
        }
    }

    /**
     * Needs "process" view permission. On success the detail opens with the order id as a string,
     * and finish() removes this screen, so Back from the detail skips it.
     */
    private void openProcessDetail() {
        boolean hasPermission = OrderPermissionManager.getInstance().hasViewPermission(
                activity, "", "process", false);
        if(hasPermission) {
            Intent intent = new Intent();
            intent.setClass(activity, ProcessDetailActivity3.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", processFlowOrderVO.getId().toString());
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
        }

    }
}
