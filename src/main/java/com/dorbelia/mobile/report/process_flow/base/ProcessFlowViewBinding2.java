/*
 * Drives the process-flow report screen. It builds a ReportQueryVO from the date range, the slide
 * filters, the toolbar filter dialog and the sort choice, and has the base report class load it.
 * The returned ProcessFlowVO fills an expandable list grouped by date, a row of total cells and a
 * fund summary panel. Two statement modes, detailStatement and sumStatement, are kept in both
 * searchKeyword and the query's statement type; switching between them rebuilds the filter items,
 * shows or hides the fund switch row and changes what order taps do. loadData must run first,
 * because it creates pageParams and sets the keys and flags that later calls read; every query
 * change then ends in resetAndReload, which restarts paging at page zero.
 */
package com.dorbelia.mobile.report.process_flow.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.ProcessFlowProductActivity;
import com.dorbelia.mobile.adapter.data.ProcessFlowExpandableAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderFundVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowVO;
import com.dorbelia.mobile.bean.data2.flow.ReportProdUnitVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.order.TotalInfoPresenter;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.DisplayValue;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the list adapter's order click listener, so onOrderClick opens the process detail
 * screen by order id, while taps on child rows go through orderItemClickListener instead.
 */
public class ProcessFlowViewBinding2 extends BaseReportViewBinding<ProcessFlowDateVO> implements ProcessFlowExpandableAdapter.OrderClickListener {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.date_range)
    AppDateRangeView dateRangeView;
    /**
     * Made visible each time a matching result is bound, and hidden again when the base class
     * reports that the chosen time span is too long.
     */
    @BindView(R.id.tiv_total)
    LinearLayout tiv_total;
    /**
     * Fund detail panel; only SlideStateListener and the reset paths change its visibility, so it
     * is shown only while the switch is open.
     */
    @BindView(R.id.ll_accountDetail)
    LinearLayout ll_accountDetail;
    /**
     * Row that holds the fund switch. It is shown only in detailStatement mode and hidden whenever
     * the sum statement is selected.
     */
    @BindView(R.id.rl_showDetail)
    View rl_showDetail;
    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;
    @BindView(R.id.tv_contractAmt)
    TextView tv_contractAmt;
    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;
    @BindView(R.id.tv_deldAmt)
    TextView tv_deldAmt;
    @BindView(R.id.tv_deldAmt_cn)
    TextView tv_deldAmt_cn;
    @BindView(R.id.tv_paidAmt_cn)
    TextView tv_paidAmt_cn;
    @BindView(R.id.tv_paidAmt)
    TextView tv_paidAmt;
    @BindView(R.id.tv_unpaidAmt)
    TextView tv_unpaidAmt;
    @BindView(R.id.tv_unpaidAmt_cn)
    TextView tv_unpaidAmt_cn;
    /**
     * Partner expense line; bindFundSummary hides it when the amount is zero and otherwise fills,
     * highlights and fits it.
     */
    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt;
    /**
     * Mirrors the slide switch. It is copied into the query's show flag and passed to the product
     * screen when an order row is tapped in detail mode.
     */
    private boolean showFundFlag;
    private boolean sumFlag;
    /**
     * Created in onListReady, so it is null before the list exists. resetFilters and
     * onFilterCancel check for null, but onFilterChanged() casts and uses it without a check, so
     * it must run after onListReady.
     */
    BaseExpandableListAdapter expandableAdapter;
    /**
     * True only in detailStatement mode when the owner has shelf life enabled; onFilterChanged
     * passes it to the date range view so the produce-date choice can be offered.
     */
    private boolean shelfLifeFlag = false;
    /**
     * Always two decimals with DecimalFormat's default half-even rounding, so 12.5 shows as
     * "12.50" and an exact 1.005 shows as "1.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private DecimalFormat integerFormat = new DecimalFormat("0");
    /**
     * Up to six decimals with trailing zeros dropped, so 2.50 shows as "2.5" and 3.000 shows as
     * "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Both YCDecimalFormat instances get their number type and the owner's custom digits in
     * loadData; until then they hold only their default setup.
     */
    private YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    private YCDecimalFormat countFormat = YCDecimalFormat.newInstance();
    /**
     * The same three list instances go to ProcessFlowQueryHelper.applyFilters on every load and
     * filter change, and this class never clears them, so whatever that helper keeps in them
     * carries over between calls.
     */
    private List<String> optionKeys = new ArrayList<>();
    private List<String> selectedKeys = new ArrayList<>();
    private List<String> hiddenKeys = new ArrayList<>();
    /**
     * These field initializers run right after super(activity) returns and read activity, so they
     * rely on the superclass constructor having made it usable. The label strings are resolved
     * once per binding and reused by bindTotalInfo.
     */
    String outWeightLabel = activity.getResources().getString(R.string.str_out_weight);
    String outQtyLabel = activity.getResources().getString(R.string.text_process_out_label);
    String displayQtyLabel = activity.getResources().getString(R.string.str_displayQty);
    String predictedLossLabel = activity.getResources().getString(R.string.str_predicted_loss);
    String receiverLabel = activity.getResources().getString(R.string.text_process_receiver_label);
    String inWeightLabel = activity.getResources().getString(R.string.str_in_weight);
    String noInQtyLabel = activity.getResources().getString(R.string.str_display_no_inQty);
    String noInWeightLabel = activity.getResources().getString(R.string.str_no_in_weight);
    String lossLabel = activity.getResources().getString(R.string.text_process_loss_label);
    String fullRawTotalLabel = activity.getResources().getString(R.string.str_full_raw_total_amt);
    String actualPaidLabel = activity.getResources().getString(R.string.actualPaid);
    String paidLabel = activity.getResources().getString(R.string.paid_amt);
    String noPayLabel = activity.getResources().getString(R.string.no_pay);

    ProcessFlowViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Refreshes the product type, creator and process step caches for the branches chosen by
     * ReportFilterFactory, so the filter items built from them are current.
     */
    private void loadDataCaches() {
        //刷新一些常用数据缓存
        MZDataCacheType[] dataCacheTypes = new MZDataCacheType[]{
                MZDataCacheType.prodType
                , MZDataCacheType.createBy
                , MZDataCacheType.processStep
        };
        // Asks the shared service to keep the screen on before the refresh starts.
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(true, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType dataCacheType, boolean refreshSuccess) {
                // A failed refresh changes nothing. A successful completion clears the service
                // session and, once the slide helper exists, redraws the filters with
                // showDefault(false).
                if (refreshSuccess) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    if (slideHelper != null) {
                        slideHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, false), dataCacheTypes);
    }

    /**
     * Thin wrapper; every quantity cell in bindTotalInfo goes through formatQuantityValue by this
     * name.
     */
    private String formatQuantity(String value) {
        return formatQuantityValue(value);
    }

    /**
     * Empty or null input counts as zero, and thousands separators are stripped before parsing.
     * For example "1,200.500" becomes "1200.500" and is printed as "1200.5", while "0.000" is
     * printed as "0".
     */
    private String formatQuantityValue(String value) {
        BigDecimal data = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(value)) {
            String v = value;
            if (v.contains(",")) {
                v = v.replaceAll(",", "");
            }
            // Any other text that is not a number makes the BigDecimal constructor throw
            // NumberFormatException, which this method does not catch.
            data = new BigDecimal(v);
        }
        if (data == null) {
            return "0";
        }
        return quantityFormat.format(data);
    }

    /**
     * Unlike the quantity formatter, this one keeps commas and returns unparseable input
     * unchanged. So "1,200.00" or "--" comes back exactly as given, while "12.5" becomes "12.50"
     * and an empty value becomes "0.00".
     */
    private String formatAmountText(String value) {
        try {
            BigDecimal data = BigDecimal.ZERO;
            if (!TextUtils.isEmpty(value)) {
                data = new BigDecimal(value);
            }
            return data == null ? "0.00" : amountFormat.format(data);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * A null amount shows as "0.00"; this is how a missing fund value becomes a zero cell in
     * createTotalInfo.
     */
    private String formatAmount(BigDecimal value) {
        return value == null ? "0.00" : amountFormat.format(value);
    }

    /**
     * The three fixed labels are set first on every call. A null fund, as sent by
     * onTimeSpanExceeded, shows zero amounts under the unpaid label; otherwise each amount gets
     * the currency symbol and two decimals.
     */
    private void bindFundSummary(ProcessFlowOrderFundVO fund) {
        tv_contractAmt_cn.setText(activity.getResources().getString(R.string.actualPaid));
        tv_deldAmt_cn.setText(activity.getResources().getString(R.string.receivedAmt));
        tv_paidAmt_cn.setText(activity.getResources().getString(R.string.paidAmt));
        if (fund != null) {
            tv_contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getContractAmt()));
            tv_deldAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getDeldAmt()));
            tv_paidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getPaidAmt()));
            // One zero constant serves both the partner expense test and the over-paid test below.
            BigDecimal zeroValue = new BigDecimal("0.00");
            // BigDecimal.compareTo ignores scale, so a zero written with any number of decimals
            // hides this line.
            if (zeroValue.compareTo(fund.getPartnerExpensesAmt()) == 0) {
                tv_partnerExpensesAmt.setVisibility(View.GONE);
            } else {
                tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
                tv_partnerExpensesAmt.setText(activity.getResources().getString(R.string.fee_advance_pay_tip) + CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getPartnerExpensesAmt()));
                ReportUtil.highlightAmount(tv_partnerExpensesAmt, amountFormat.format(fund.getPartnerExpensesAmt()));
                ReportUtil.fitAmountText(tv_partnerExpensesAmt);
            }

            // equals compares scale, so the code checks both a two-decimal zero and a scale-zero
            // zero. Only a nonzero over-paid amount replaces the unpaid cell with the over-paid
            // label and value; for example an over-paid amount of 0 shows the unpaid amount.
            if (!zeroValue.equals(fund.getOverPaidAmt())
                    && !fund.getOverPaidAmt().equals(new BigDecimal("0"))) {
                tv_unpaidAmt_cn.setText(activity.getResources().getString(R.string.overPaidAmt));
                tv_unpaidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getOverPaidAmt()));
            } else {
                tv_unpaidAmt_cn.setText(activity.getResources().getString(R.string.unpayAmt2));
                tv_unpaidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(fund.getUnpaidAmt()));
            }
        } else {

            // Only the unpaid label is reset here; the three fixed labels were already set above.
            tv_unpaidAmt_cn.setText(activity.getResources().getString(R.string.unpayAmt2));
            tv_contractAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            tv_deldAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            tv_paidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            tv_unpaidAmt.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00");
        }
        // Styling and fitting run in both branches, so the zero placeholders look the same as real
        // amounts.
        ReportUtil.styleAmountText(tv_contractAmt);
        ReportUtil.styleAmountText(tv_deldAmt);
        ReportUtil.styleAmountText(tv_paidAmt);
        ReportUtil.styleAmountText(tv_unpaidAmt);
        ReportUtil.fitAmountText(tv_contractAmt);
        ReportUtil.fitAmountText(tv_deldAmt);
        ReportUtil.fitAmountText(tv_paidAmt);
        ReportUtil.fitAmountText(tv_unpaidAmt);
    }

    /**
     * Rebuilds the totals row from the sum block and the fund block of the result. A null sum
     * gives "--" in every quantity cell; a null fund gives "--" in the amount cells of the active
     * statement mode.
     */
    private void bindTotalInfo(ReportProdUnitVO sum, ProcessFlowOrderFundVO fund) {
        // Cleared first, so a later page or a reload replaces the cells instead of adding to them.
        totalInfoList.clear();
        // The out, in and not-in weight cells exist only when the owner tracks weight, so the
        // number of cells depends on that flag.
        if (ownerVO.getOwnerItemVO().isWeightFlag()) {
            totalInfoList.add(createTotalInfo("outWeight", outWeightLabel, sum == null ? "--" : formatQuantityValue(sum.getOutWeight()), null, null));
        }
        // Placeholder used when sum is null: text "--" and a single "--" unit entry, so the cell
        // still has thousands data to draw.
        DisplayValue showOutQty = new DisplayValue();
        showOutQty.setDisplayText("--");
        showOutQty.setEntities(newDefaultUnitList());
        String qtyText = "--";
        if (sum != null) {
            ReportUtil.setPlainMode(true);
            // A value that formats to "0" becomes an empty string; for example "0.000" gives "",
            // which createTotalInfo later shows as "--" unless buildDisplayQty adds text from the
            // parallel units.
            qtyText = "0".equals(formatQuantity(sum.getDisplayOutQty())) ? "" : formatQuantity(sum.getDisplayOutQty());
            // Plain mode is on only around this call and the getCurrentDisplay read that follows,
            // and it is switched off again so later ReportUtil callers do not inherit it; every
            // quantity cell below repeats this order.
            qtyText = ReportUtil.buildDisplayQty(activity, qtyText, sum.getOutQtyParallelMultiUnitVOS());
            showOutQty = ReportUtil.getCurrentDisplay();
            ReportUtil.setPlainMode(false);
        }
        totalInfoList.add(
                createTotalInfo("outQty", outQtyLabel, qtyText, null, showOutQty));

        DisplayValue showDisplayQtyQty = new DisplayValue();
        showDisplayQtyQty.setDisplayText("--");
        showDisplayQtyQty.setEntities(newDefaultUnitList());
        String displayQty = "--";
        if (sum != null) {
            ReportUtil.setPlainMode(true);
            // With the unit flag on, the unit-name variant of the display quantity is formatted
            // instead of the bare quantity.
            if (ownerVO.getOwnerItemVO().isUnitFlag()) {
                displayQty = "0".equals(formatQuantity(sum.getDisplayQtyUnitName())) ? "" : formatQuantity(sum.getDisplayQtyUnitName());
            } else {
                displayQty = "0".equals(formatQuantity(sum.getDisplayQty())) ? "" : formatQuantity(sum.getDisplayQty());
            }
            displayQty = ReportUtil.buildDisplayQty(activity, displayQty, sum.getDisplayQtyParallelMultiUnitVOS());
            showDisplayQtyQty = ReportUtil.getCurrentDisplay();
            ReportUtil.setPlainMode(false);
        }
        totalInfoList.add(createTotalInfo("displayQty", displayQtyLabel, displayQty, null, showDisplayQtyQty));

        DisplayValue showPredictedLoss = new DisplayValue();
        showPredictedLoss.setDisplayText("--");
        showPredictedLoss.setEntities(newDefaultUnitList());
        String predictedLoss = "--";
        if (sum != null) {
            ReportUtil.setPlainMode(true);
            predictedLoss = "0".equals(formatQuantity(sum.getLossQty())) ? "" : formatQuantity(sum.getLossQty());
            predictedLoss = ReportUtil.buildDisplayQty(activity, predictedLoss, sum.getLossQtyParallelMultiUnitVOS());
            showPredictedLoss = ReportUtil.getCurrentDisplay();
            ReportUtil.setPlainMode(false);
        }
        totalInfoList.add(
                createTotalInfo("predictedLoss", predictedLossLabel, predictedLoss, null, showPredictedLoss));

        DisplayValue showDisplayInQty = new DisplayValue();
        showDisplayInQty.setDisplayText("--");
        showDisplayInQty.setEntities(newDefaultUnitList());
        String displayInQty = "--";
        if (sum != null) {
            ReportUtil.setPlainMode(true);
            displayInQty = "0".equals(formatQuantity(sum.getDisplayInQty())) ? "" : formatQuantity(sum.getDisplayInQty());
            displayInQty = ReportUtil.buildDisplayQty(activity, displayInQty, sum.getInQtyParallelMultiUnitVOS());
            showDisplayInQty = ReportUtil.getCurrentDisplay();
            ReportUtil.setPlainMode(false);
        }
        // The receiver label is used for the received (in) quantity cell.
        totalInfoList.add(createTotalInfo("displayInQty", receiverLabel, displayInQty, null, showDisplayInQty));

        if (ownerVO.getOwnerItemVO().isWeightFlag()) {
            totalInfoList.add(createTotalInfo("inWeight", inWeightLabel, sum == null ? "--" : formatQuantity(sum.getInWeight()), null, null));
        }

        DisplayValue showDisplayNoInQty = new DisplayValue();
        showDisplayNoInQty.setDisplayText("--");
        showDisplayNoInQty.setEntities(newDefaultUnitList());
        String displayNoInQty = "--";
        if (sum != null) {
            ReportUtil.setPlainMode(true);
            displayNoInQty = "0".equals(formatQuantity(sum.getDisplayNoInQty())) ? "" : formatQuantity(sum.getDisplayNoInQty());
            displayNoInQty = ReportUtil.buildDisplayQty(activity, displayNoInQty, sum.getNoInQtyParallelMultiUnitVOS());
            showDisplayNoInQty = ReportUtil.getCurrentDisplay();
            ReportUtil.setPlainMode(false);
        }
        totalInfoList.add(createTotalInfo("displayNoInQty", noInQtyLabel, displayNoInQty, null, showDisplayNoInQty));

        if (ownerVO.getOwnerItemVO().isWeightFlag()) {
            totalInfoList.add(createTotalInfo("noInWeight", noInWeightLabel, sum == null ? "--" : formatQuantity(sum.getNoInWeight()), null, null));
        }

        DisplayValue showLoss = new DisplayValue();
        showLoss.setDisplayText("--");
        showLoss.setEntities(newDefaultUnitList());
        String loss = "--";
        if (sum != null) {
            ReportUtil.setPlainMode(true);
            if (ownerVO.getOwnerItemVO().isUnitFlag()) {
                loss = "0".equals(formatQuantity(sum.getRealityLossQtyUnitName())) ? "" : formatQuantity(sum.getRealityLossQtyUnitName());
            } else {
                loss = "0".equals(formatQuantity(sum.getRealityLossQty())) ? "" : formatQuantity(sum.getRealityLossQty());
            }
            loss = ReportUtil.buildDisplayQty(activity, loss, sum.getRealityLossQtyParallelMultiUnitVOS());
            showLoss = ReportUtil.getCurrentDisplay();
            ReportUtil.setPlainMode(false);
        }
        // The reality-loss cell is keyed "salesCost_"; createTotalInfo lists that key among the
        // quantity keys so it gets thousands data.
        totalInfoList.add(createTotalInfo("salesCost_", lossLabel, loss, null, showLoss));

        // Amount cells depend on the statement mode: detail adds one full raw total cell and sum
        // adds contract, paid and unpaid cells. Any other keyword adds none, and a null
        // searchKeyword would make this String switch throw.
        switch (searchKeyword) {
            case "detailStatement":
                if (fund == null) {
                    totalInfoList.add(createEmptyTotalInfo(fullRawTotalLabel));
                } else {
                    totalInfoList.add(createTotalInfo("fullRawTotalAmt", fullRawTotalLabel, sum == null ? "--" : formatAmountText(sum.getFullRawTotalAmt()), null, null));
                }
                break;
            case "sumStatement":
                if (fund == null) {
                    totalInfoList.add(createEmptyTotalInfo(actualPaidLabel));
                    totalInfoList.add(createEmptyTotalInfo(paidLabel));
                    totalInfoList.add(createEmptyTotalInfo(noPayLabel));
                } else {
                    totalInfoList.add(createTotalInfo("contractAmt", actualPaidLabel, "", fund.getContractAmt(), null));
                    totalInfoList.add(createTotalInfo("paidAmt", paidLabel, "", fund.getPaidAmt(), null));
                    totalInfoList.add(createTotalInfo("unpaidAmt", noPayLabel, "", fund.getUnpaidAmt(), null));
                }
                break;
        }

        // Rebuilds the totals presenter from the refilled totalInfoList when needSubmit is set.
        onExtraInit();
    }

    /**
     * Rebuilds the slide filter list for the current statement type. Sum mode drops the process
     * step, warehouse and product type items and tells the helper a filter is needed. Detail mode
     * keeps every item and inserts any missing process status or warehouse filter.
     */
    private void rebuildFilterItems() {
        boolean detailStatement = "detailStatement".equals(((ReportQueryVO) pageParams).getStatementType());
        SelectItemModel processStepItem = ProcessFlowQueryHelper.findProcessItem(slideHelper.getItems());
        SelectItemModel warehouseItem = ProcessFlowQueryHelper.findWarehouseItem(slideHelper.getItems());
        SelectItemModel productTypeItem = ProcessFlowQueryHelper.findProductTypeItem(slideHelper.getItems());

        List<SelectItemModel> filterIte = new ArrayList<>();
        boolean needFilter = false;
        for (SelectItemModel model : slideHelper.getItems()) {
            // The three items are matched by reference against the helper's lookups, so only those
            // exact objects are dropped.
            if (!detailStatement && (processStepItem == model || warehouseItem == model || productTypeItem == model)) {
                needFilter = true;
                continue;
            }
            filterIte.add(model);
            // A process status filter is inserted right after the processStepList item, and a
            // warehouse filter right after orderPaidStatus, only when the lookups found none; if
            // those anchor keys are absent, nothing is inserted.
            if (detailStatement) {
                if (model.getKey().equals("processStepList")) {
                    if (processStepItem == null) {
                        filterIte.add(ReportFilterFactory.buildProcessStatusFilter(context, "processFlow"));
                    }
                }
                if (model.getKey().equals("orderPaidStatus")) {
                    if (warehouseItem == null) {
                        filterIte.add(ReportFilterFactory.buildWarehouseFilter(context, "processFlow"));
                    }
                }
            }
        }

        // Appended at the end in either mode when no product type item was found in the original
        // list.
        if (productTypeItem == null) {
            filterIte.add(ReportFilterFactory.buildProductTypeFilter(context));
        }

        slideHelper.showWithItemsAndFlag(false, filterIte, needFilter);
    }


    /**
     * A new list on each call, so no two cells share or change the same placeholder entries.
     */
    private List<ThousandsEntity.InnerTData> newDefaultUnitList() {
        List<ThousandsEntity.InnerTData> showDisplayQty = new ArrayList<>();
        showDisplayQty.add(new ThousandsEntity.InnerTData("--", 1, true));
        return showDisplayQty;
    }

    /**
     * Builds one total cell; colons are removed from the label, so "Loss:" becomes "Loss".
     * Contract, paid and unpaid cells format the amount argument, and the full raw total uses the
     * content string that was already formatted.
     */
    private TotalInfoBean createTotalInfo(String key, String label, String content, BigDecimal amount, DisplayValue cell) {
        TotalInfoBean info = new TotalInfoBean();
        info.setLabel(label.replace(":", ""));
        info.setFontFormat("font_format_bebas");
        switch (key) {
            case "contractAmt":
            case "paidAmt":
            case "fullRawTotalAmt":
            case "unpaidAmt":
                // For the three fund keys the content argument is ignored, so a null amount shows
                // as "0.00" rather than "--".
                info.setContent("fullRawTotalAmt".equals(key) ? content : formatAmount(amount));
                info.setAmountSymbol(true);
                break;
            default:
                // Only the six quantity keys get thousands data, and only when a DisplayValue is
                // passed; weight cells pass null and keep plain text.
                if ("outQty".equals(key) || "displayQty".equals(key)
                        || "predictedLoss".equals(key) || "displayInQty".equals(key)
                        || "displayNoInQty".equals(key) || "salesCost_".equals(key)) {
                    ThousandsEntity entity = new ThousandsEntity();
                    if (cell != null) {
                        entity.getSourceData().addAll(cell.getEntities());
                        ReportUtil.markRichFlagSingle(entity);
                        info.setThousandData(entity);
                    }
                }
                // An empty content, such as a zero quantity, is shown as "--".
                info.setContent(TextUtils.isEmpty(content) ? "--" : content);
                break;
        }
        return info;
    }

    /**
     * Cell with the given label and "--" content, used for amount cells when the fund block is
     * missing.
     */
    private TotalInfoBean createEmptyTotalInfo(String label) {
        TotalInfoBean info = new TotalInfoBean();
        info.setLabel(label.replace(":", ""));
        info.setFontFormat("font_format_bebas");
        info.setContent("--");
        return info;
    }

    /**
     * Keeps the panel visibility, showFundFlag and the query's show flag in step. onFilterChanged
     * and onFilterCancel also call onClose directly to force the closed state without a real
     * slide.
     */
    private class SlideStateListener implements SlideSwitch.SlideListener {
        @Override
        public void onOpen(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.VISIBLE);
            }
            showFundFlag = true;
            ((ReportQueryVO) pageParams).setShowFlag(showFundFlag);
        }

        @Override
        public void onClose(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.GONE);
            }
            showFundFlag = false;
            ((ReportQueryVO) pageParams).setShowFlag(showFundFlag);
        }
    }

    /**
     * Wires the date range view to the query. Changing the range only rewrites the order-date
     * fields, and the reload waits for confirmation.
     */
    private void initDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // Every range change goes through position 0, so it always writes the order-date
                // fields and clears the produce dates, whatever position is selected.
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                resetAndReload();
            }

            @Override
            public void onPositionChanged(int position) {
                switch (position) {
                    case 0://如果是订单创建日期
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                        ((ReportQueryVO) pageParams).setProduceEndDate(null);
                        ((ReportQueryVO) pageParams).setDateType("orderDate");
                        break;
                    // The produce-date choice moves the range into the produce fields and clears
                    // both the order dates and the date type.
                    case 1://如果是保质期
                        ((ReportQueryVO) pageParams).setBeginDate(null);
                        ((ReportQueryVO) pageParams).setEndDate(null);
                        ((ReportQueryVO) pageParams).setProduceBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setProduceEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setDateType(null);
                        break;
                }
            }
        });
        // Set after the callback is installed, so the view already has its listener when it
        // applies the report type.
        dateRangeView.setType(reportType);
    }

    /**
     * Installs the process-flow menus and sends each menu tap to print, email, the filter dialog
     * or image sharing by comparing the menu id with the icon resource id.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfig() {
            @Override
            public boolean apply(final BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus("processFlow", toolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                                @Override
                                public void onFilterConfirmed(ReportQueryVO filter) {
                                    // The confirmed filter replaces the whole pageParams object
                                    // rather than being merged into it, and the report then
                                    // reloads from page zero.
                                    pageParams = filter;
                                    resetAndReload();
                                }
                            }, "processFlow", storeHelper,
                            (ReportQueryVO) pageParams
                    );
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    onSharePicture();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * The order number and the theme both use the report name string; the base data is the same
     * encoded query that print and the PDF link use.
     */
    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(activity.getResources().getString(R.string.report_process_flow));
        emailData.setTheme(activity.getResources().getString(R.string.report_process_flow));
        emailData.setReportName("processOrderFlow");
        emailData.setSendType("processOrderFlow");
        emailData.setBaseData(encodeSearchJson());
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    public void onOrderClick(String orderId) {
        ProcessDetailActivity3.startDetail(activity, orderId);
    }

    /**
     * Non-empty optionLists replace the items in place; otherwise the base class handles the
     * change. The statement type item then gets a callback that rebuilds the filters for the
     * picked mode.
     */
    @Override
    public void onFilterChanged(boolean isMain, List<SelectItemModel> items, List<SelectItemModel> optionLists) {
        if (optionLists != null && !optionLists.isEmpty()) {
            items.clear();
            items.addAll(optionLists);
        } else {
            super.onFilterChanged(isMain, items, optionLists);
        }
        SelectItemModel statementSelect = ProcessFlowQueryHelper.findStatementTypeItem(items);
        if (statementSelect == null) {
            return;
        }
        statementSelect.setCallback(new SlideSelectView_N.SelectCallback() {
            @Override
            public void onSelect(SelectItemModel selectItemModel, int position) {
                // Each selected sub option triggers its own mode: detailStatement goes through
                // onSlideReset and sumStatement through onSlideLoad.
                for (SubSelectItemModel subSelect : selectItemModel.getSelectedSub()) {
                    if (subSelect.getKey().equals("detailStatement")) {
                        onSlideReset();
                    } else if (subSelect.getKey().equals("sumStatement")) {
                        onSlideLoad();
                    }
                }
            }
        });
    }

    /**
     * Creates the presenter only when needSubmit is set, which loadData does before the base setup
     * runs.
     */
    @Override
    protected void onExtraInit() {
        if (needSubmit) {
            totalInfoPresenter = TotalInfoPresenter.create(total_info, reportType, totalInfoList);
        }
    }

    /**
     * Returns the screen to its closed-fund state after the base reset: the panel is hidden, the
     * switch is off, and the switch row is shown only in detail mode.
     */
    @Override
    protected void resetFilters() {
        super.resetFilters();

        if (ll_accountDetail != null) {
            ll_accountDetail.setVisibility(View.GONE);
        }
        showFundFlag = false;
        // This reads the statement type from the query, which searchKeyword is set from a few
        // lines below.
        rl_showDetail.setVisibility("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType()) ? View.VISIBLE : View.GONE);
        slideSwitch.setState(false);

        // searchKeyword follows the query here, so list clicks and total cells use the reset
        // statement type.
        searchKeyword = ((ReportQueryVO) pageParams).getStatementType();
        if ("detailStatement".equals(searchKeyword)) {
            sumFlag = false;
        } else {
            sumFlag = true;
        }
        dateRangeView.setType(reportType);
        // Redraws the default slide filters for the current mode before the helper resets the
        // query fields.
        slideHelper.showDefault("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType()));
        ProcessFlowQueryHelper.resetQuery(pageParams);

        if (expandableAdapter != null) {
            ((ProcessFlowExpandableAdapter) expandableAdapter).setStatementType(searchKeyword);
            expandableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the title and a PDF print link that carries the encoded query and the stored user
     * token as query parameters.
     */
    @Override
    protected String[] getReportFields() {
        return new String[]{reportTitle, ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=processOrderFlow&searchJson=" + encodeSearchJson() + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN")};
    }

    @Override
    protected boolean matchesSearch(String searchKey) {
        // tagKey keeps the last key passed here, and handleResult only binds results whose key
        // contains requestKey.
        tagKey = searchKey;
        return searchKey.contains(requestKey);
    }

    /**
     * Copies the scan code and the current slide selections into the query just before each load.
     */
    @Override
    protected void onBeforeLoad() {
        ((ReportQueryVO) pageParams).setMobileSearch(scanCode);
        ProcessFlowQueryHelper.applyFilters(pageParams, slideHelper.getItems(), optionKeys, selectedKeys, hiddenKeys);
    }

    /**
     * Applies the confirmed slide filters. The statement type is re-read and passed to the
     * adapter, the color flags are refreshed, the switch state is reconciled, and the list reloads
     * from page zero.
     */
    @Override
    public void onFilterChanged() {
        String beforeSearchWords = searchKeyword;
        ProcessFlowQueryHelper.applyFilters(pageParams, slideHelper.getItems(), optionKeys, selectedKeys, hiddenKeys);
        searchKeyword = ((ReportQueryVO) pageParams).getStatementType();
        ((ProcessFlowExpandableAdapter) expandableAdapter).setStatementType(searchKeyword);
        colorFlag = ProcessFlowQueryHelper.isProdColorChecked();
        contrastColorFlag = ProcessFlowQueryHelper.isColorNumberChecked();

        // A move into detail mode resets the switch and shows its row, while staying in detail
        // keeps the user's switch state; sum mode always closes the switch and hides the row.
        boolean selectStateChanged = !beforeSearchWords.equals(searchKeyword);
        if ("detailStatement".equals(searchKeyword)) {
            if (selectStateChanged) {
                slideSwitch.setState(false);
                rl_showDetail.setVisibility(View.VISIBLE);
                SlideStateListener listener = new SlideStateListener();
                listener.onClose(slideSwitch);
            }
        } else {
            slideSwitch.setState(false);
            rl_showDetail.setVisibility(View.GONE);
            SlideStateListener listener = new SlideStateListener();
            listener.onClose(slideSwitch);
        }

        // Detail mode sends the selected process keys, or null when none are picked, plus the
        // chosen product types; sum mode clears statuses, product types and warehouses.
        if ("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
            // This local list shadows the selectedKeys field of the same name, so the field is not
            // changed here.
            List<String> selectedKeys = ProcessFlowQueryHelper.getSelectedProcessKeys(slideHelper.getItems());
            if (!CollectionUtils.isListNullOrEmpty(selectedKeys)) {
                ((ReportQueryVO) pageParams).setOrderStatuses(selectedKeys);
            } else {
                ((ReportQueryVO) pageParams).setOrderStatuses(null);
            }
            ((ReportQueryVO) pageParams).setProdTypeIds(ReportUtil.idsOfProdTypes(slideHelper.getSelectedProdTypes()));
        } else {
            ((ReportQueryVO) pageParams).setOrderStatuses(null);
            ((ReportQueryVO) pageParams).setProdTypeIds(null);
            ((ReportQueryVO) pageParams).setProdWHIds(null);
        }
        ((ReportQueryVO) pageParams).setDateType("orderDate");
        // The date type was just forced back to orderDate, so the date view is re-typed below with
        // the new shelf-life flag to match.
        if ("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType())) {
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()) {
                shelfLifeFlag = true;
            } else {
                shelfLifeFlag = false;
            }
        } else {
            shelfLifeFlag = false;
        }
        dateRangeView.applyTypeWithFlag(reportType, shelfLifeFlag);
        resetAndReload();
    }

    /**
     * Binds only when the last searched key contains requestKey. The list is filled first, then
     * the totals and the fund panel from the same ProcessFlowVO.
     */
    @Override
    protected void handleResult(HttpResult result) {
        if (tagKey.contains(requestKey)) {
            tiv_total.setVisibility(View.VISIBLE);
            ProcessFlowVO orderVO = (ProcessFlowVO) result.getData();
            showListData(orderVO.getDateVOs());
            bindTotalInfo(orderVO.getSum(), orderVO.getFund());
            bindFundSummary(orderVO.getFund());
        }
    }

    /**
     * An empty or null sort falls back to a single date descending sort, so the query always
     * carries a sort order.
     */
    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortList) {
        super.onSortQueryChanged(sortList);
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) pageParams).setSortList(sortList);
        resetAndReload();
    }


    public void refresh() {
        resetAndReload();
    }

    /**
     * The file name is the compact current date, "&&" and the report title plus ".pdf".
     */
    @Override
    public void onPrint() {
        CloudPrintHelper2.printHtmlReport(ReportUtil.compactDateFormat.format(new Date()) + "&&" + reportTitle + ".pdf", "processOrderFlow", encodeSearchJson(), activity, "ProcessFlow");
    }

    /**
     * Looks up the tapped order by group and child position in dataList. Detail mode opens the
     * product screen with the order and the fund flag, while sum mode does nothing, yet the tap is
     * still consumed.
     */
    ExpandableListView.OnChildClickListener orderItemClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPosition, long l) {
            ProcessFlowOrderVO orderVO = dataList.get(groupPos).getProcessFlowOrderVOS().get(childPosition);
            if (orderVO != null && orderVO.getOrderId() != null) {
                switch (searchKeyword) {
                    case "detailStatement":
                        Intent intent = new Intent();
                        intent.setClass(activity, ProcessFlowProductActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("processFlowOrderVO", orderVO);
                        bundle.putBoolean("showFundFlag", showFundFlag);
                        // The color selection flags are passed only when the owner has contrast
                        // color numbers enabled.
                        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                            bundle.putBoolean("selectColorFlag", colorFlag);
                            bundle.putBoolean("selectColorNumFlag", contrastColorFlag);
                        }
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        break;
                    case "sumStatement":
                        break;
                }
            }
            return true;
        }
    };

    /**
     * Restarts paging at page zero before loading, so every query change shows the first page
     * again.
     */
    public void resetAndReload() {
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * Serializes the query to JSON, Base64-encodes it and swaps out URL-unsafe characters. For
     * example "Zm9v+/8=" becomes "Zm9v_b_a8_c"; the inserted underscores and letters never create
     * new "/", "+" or "=", so the order of the swaps does not matter.
     */
    protected String encodeSearchJson() {
        String searchJson = Base64.encodeToString(GsonUtils.toJson2(pageParams).getBytes(), Base64.DEFAULT);
        // replace Base64 characters that would break the URL query
        searchJson = searchJson.replace("/", "_a");
        searchJson = searchJson.replace("+", "_b");
        searchJson = searchJson.replace("=", "_c");
        // Base64.DEFAULT breaks long output into lines, so the newlines are removed to keep the
        // value in one piece.
        searchJson = searchJson.replace("\n", "");
        return searchJson;
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_process_flow_table);
    }

    /**
     * Cancelling forces detail mode back into both searchKeyword and the query, closes the fund
     * switch, redraws the default filters and refreshes the adapter.
     */
    @Override
    public void onFilterCancel() {
        super.onFilterCancel();
        searchKeyword = "detailStatement";
        ((ReportQueryVO) pageParams).setStatementType("detailStatement");
        rl_showDetail.setVisibility("detailStatement".equals(searchKeyword) ? View.VISIBLE : View.GONE);
        slideSwitch.setState(false);
        SlideStateListener listener = new SlideStateListener();
        listener.onClose(slideSwitch);
        slideHelper.showDefault("detailStatement".equals(((ReportQueryVO) pageParams).getStatementType()));
        ProcessFlowQueryHelper.resetQuery(pageParams);
        if (expandableAdapter != null) {
            ((ProcessFlowExpandableAdapter) expandableAdapter).setStatementType(searchKeyword);
            expandableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the totals and shows zero amounts in the fund panel instead of stale figures.
     */
    @Override
    protected void onTimeSpanExceeded() {
        tiv_total.setVisibility(View.GONE);
        bindFundSummary(null);
    }

    /**
     * Sets up the report identity, the request key, the result type and the number formats, then
     * builds a new query before the base class loads.
     */
    @Override
    public void loadData() {
        reportType = "processFlow";
        reportTitle = activity.getResources().getString(R.string.process_flow_report);
        searchKeyword = "detailStatement";
        needSubmit = true;
        total_info.setVisibility(View.VISIBLE);
        requestKey = "/report/flow/orderProcess/pageList";
        // The TypeToken lets the base class parse the response body as ProcessFlowVO.
        resultType = new TypeToken<HttpResult<ProcessFlowVO>>() {
        }.getType();

        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(ownerVO.getOwnerBizVO().getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(ownerVO.getOwnerBizVO().getCustomDigitsVO());

        // The second setReportName call overwrites the first, so the query carries "ProcessFlow"
        // while reportType stays "processFlow".
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setReportName(reportType);
        ((ReportQueryVO) pageParams).setStatementType(searchKeyword);
        ((ReportQueryVO) pageParams).setReportName("ProcessFlow");
        ((ReportQueryVO) pageParams).setDateType("orderDate");

        // Color and color number columns are requested only when the owner enables them, and the
        // same owner flags seed colorFlag and contrastColorFlag.
        List<String> showProperties = new ArrayList<>();
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            showProperties.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            showProperties.add("colorNumber");
        }
        ((ReportQueryVO) pageParams).setShowProperties(showProperties);

        // Installed before the base load so that opening or closing the switch updates the query
        // from the start.
        slideSwitch.setSlideListener(new SlideStateListener());

        // These flags are set before super.loadData() so the base setup reads them. The toolbar,
        // date range and caches are set up only afterwards.
        showSearch = false;
        sumFlag = false;
        super.loadData();
        initToolbar();
        initDateRange();
        loadDataCaches();
    }

    /**
     * Switches the query to detail mode and, for owners with contrast color numbers, adds a color
     * filter if none exists before rebuilding the filter items.
     */
    @Override
    public void onSlideReset() {
        ((ReportQueryVO) pageParams).setStatementType("detailStatement");
        ((ReportQueryVO) pageParams).setProcessOrderFlowType(false);
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
            SelectItemModel colorModel = ProcessFlowQueryHelper.findColorItem(slideHelper.getItems());
            boolean hasColorItem = colorModel != null;
            if (!hasColorItem) {
                slideHelper.getItems().add(ReportFilterFactory.buildColorFilter(activity, reportType));
            }
        }
        rebuildFilterItems();
    }

    /**
     * Switches the query to sum mode and removes the color item, which only detail mode offers,
     * before rebuilding the filter items.
     */
    @Override
    public void onSlideLoad() {
        ((ReportQueryVO) pageParams).setStatementType("sumStatement");
        ((ReportQueryVO) pageParams).setProcessOrderFlowType(true);

        ProcessFlowQueryHelper.removeColorItem(slideHelper.getItems());
        rebuildFilterItems();
    }

    /**
     * Creates the adapter over the shared dataList, so later result bindings show through it. This
     * binding handles order taps and child row taps, and the adapter starts with the current
     * statement type.
     */
    @Override
    protected void onListReady() {
        expandableAdapter = new ProcessFlowExpandableAdapter(activity, dataList, ownerVO);
        ((ProcessFlowExpandableAdapter) expandableAdapter).setClickListener(this);
        ((ProcessFlowExpandableAdapter) expandableAdapter).setStatementType(searchKeyword);
        extendListView.setAdapter(expandableAdapter);
        ((ExpandableListView) lv_data).setOnChildClickListener(orderItemClickListener);
    }
}
