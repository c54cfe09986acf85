package com.dorbelia.mobile.report.netprofits;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.NetProfitsAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.NetProfitsDetailVO;
import com.dorbelia.mobile.bean.data2.NetProfitsVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.order.TotalInfoPresenter;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ExpressionSpanBuilder;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NetProfitsReportViewBinding extends BaseReportViewBinding<NetProfitsDetailVO> implements View.OnClickListener {

    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;

    @BindView(R.id.tv_sale_amt)
    TextView tv_sale_amt;
    @BindView(R.id.rl_total)
    LinearLayout rl_total;
    @BindView(R.id.tv_netprofits)
    TextView tv_netprofits;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;
    @BindView(R.id.tip_total_sales_amt)
    ImageView tip_total_sales_amt;
    @BindView(R.id.tip_total_profits)
    ImageView tip_total_profits;

    private NetProfitsAdapter adapter;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private BranchTotalAdapterManager expandHelper;
    private boolean expandBranch = false;

    NetProfitsReportViewBinding(Activity activity) {
        super(activity);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    String salesAmtLabel = activity.getResources().getString(R.string.string_sales_amt);
    String netProfitsLabel = activity.getResources().getString(R.string.string_net_profits);
    String salesCostLabel  = activity.getResources().getString(R.string.string_sales_cost_no);
    String salesProfitsLabel = activity.getResources().getString(R.string.string_sales_profits_no);
    String feeIncomeLabel = activity.getResources().getString(R.string.string_fee_income_no);
    String expensePaymentLabel = activity.getResources().getString(R.string.string_expense_payment_no);
    String inventoryAmtLabel = activity.getResources().getString(R.string.string_inventory_amt_no);
    String taxAmtLabel = activity.getResources().getString(R.string.shuie_amt_no);

    private void loadCacheData() {
        MZDataCacheType[] caches = new MZDataCacheType[]{MZDataCacheType.createBy};

        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
        service.setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType type, boolean result) {
                if (result) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    if (slideHelper != null) {
                        slideHelper.setDrawerEnabled(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, expandBranch), caches);
    }

    private void resetTotalInfo() {
        tv_sale_amt.setText("--");
        tv_netprofits.setText("--");
        ReportUtil.applyLabelStyle(tv_sale_amt);
        ReportUtil.applyLabelStyle(tv_netprofits);
        totalInfoList.clear();
        totalInfoList.add(createTotalInfo("", taxAmtLabel, "--",true));
        totalInfoList.add(createTotalInfo("salesCost",  salesCostLabel,"--", true));
        totalInfoList.add(createTotalInfo("salesProfits", salesProfitsLabel,"--",true));
        totalInfoList.add(createTotalInfo("feeIncome", feeIncomeLabel,"--",true));
        totalInfoList.add(createTotalInfo("expensePayment", expensePaymentLabel,"--",true));
        totalInfoList.add(createTotalInfo("inventoryAmt", inventoryAmtLabel,"--",true));

        onExtraInit();
    }

    private void initReportParams() {
        this.rl_total.setVisibility(View.VISIBLE);
        this.total_info.setVisibility(View.VISIBLE);
        this.reportType = "";
        this.reportTitle = activity.getResources().getString(R.string.report_netprofits);
        this.resultType = new TypeToken<HttpResult<NetProfitsVO>>() {
        }.getType();
        this.requestKey = "/report/account/netProfits/pageList";
        this.needSubmit = true;
        this.pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setReportName("NetProfitsReport");

        loadCacheData();
    }

    private TotalInfoBean createTotalInfo(String expressionKey, String label, String content, boolean showTip) {
        TotalInfoBean bean = new TotalInfoBean();
        bean.setLabel(label);
        bean.setFontFormat("font_format_bebas");
        bean.setContent(content);
        bean.setExpression(ExpressionSpanBuilder.buildExpression(context, expressionKey));
        bean.setShowTip(showTip);
        return bean;
    }

    private void initDateRangeView() {
        this.dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {

            @Override
            public void onDateRangeChanged(String beginDate, String endDate) {
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String beginDate, String endDate) {
                String[] result = ReportFilterUtils.adjustDateRange(activity, beginDate, endDate);

                if (result != null) {
                    dateRangeView.setDates(result[0], result[1]);
                }
                ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                reloadPage();
            }

            @Override
            public void onPositionChanged(int position) {
            }
        });
        dateRangeView.setType(reportType);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                if (toolbarMenu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    FileViewNavigator.openImageWithName(activity, reportType, getReportFields()[1]);
                }
                return true;
            }

            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus("NetProfitsReport", toolbar);
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onEmail() {
        EmailData emailData = NetProfitsReportHelper.buildEmailData(reportTitle, encodeQueryParams());
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected void onExtraInit() {
        if (needSubmit) {
            totalInfoPresenter = TotalInfoPresenter.create(total_info, reportType, totalInfoList);
        }
    }

    /**
     * 保留两位小数有效四舍五入
     */
    public void updateTotalInfo(NetProfitsDetailVO sumData, List<TotalInfoBean> infoList, boolean isFactory) {
        boolean isShowTip = true;

        if (isFactory) {
            isShowTip = false;

        } else {
            isShowTip = true;

            tv_sale_amt.setText(!TextUtils.isEmpty(sumData.getSalesAmt()) ? CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(sumData.getSalesAmt())) : "--");
            tv_netprofits.setText(!TextUtils.isEmpty(sumData.getNetProfits()) ? CurrencyUtils.getCurrencySymbol(activity) + (!sumData.getNetProfits().startsWith("-0.000000") ?  decimalFormat.format(new BigDecimal(sumData.getNetProfits())) : "0.00") : "--");

            ReportUtil.applyLabelStyle(tv_sale_amt);
            ReportUtil.applyLabelStyle(tv_netprofits);
        }
        infoList.clear();

        infoList.add(createTotalInfo("", taxAmtLabel,!TextUtils.isEmpty(sumData.getTaxAmt()) ? CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(sumData.getTaxAmt())) : "--",isShowTip));
        infoList.add(createTotalInfo("salesCost",  salesCostLabel,!TextUtils.isEmpty(sumData.getSalesCost()) ? CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(sumData.getSalesCost())) : "--", isShowTip));
        infoList.add(createTotalInfo("salesProfits", salesProfitsLabel,!TextUtils.isEmpty(sumData.getSalesProfits()) ?   CurrencyUtils.getCurrencySymbol(activity) + (!sumData.getSalesProfits().startsWith("-0.000000") ? decimalFormat.format(new BigDecimal(sumData.getSalesProfits())) : "") : "--",isShowTip));
        infoList.add(createTotalInfo("feeIncome", feeIncomeLabel,!TextUtils.isEmpty(sumData.getFeeIncome()) ? CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(sumData.getFeeIncome())) : "--",isShowTip));
        infoList.add(createTotalInfo("expensePayment", expensePaymentLabel,!TextUtils.isEmpty(sumData.getExpensePayment()) ?   CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(sumData.getExpensePayment())) : "--",isShowTip));
        infoList.add(createTotalInfo("inventoryAmt", inventoryAmtLabel,!TextUtils.isEmpty(sumData.getInventoryAmt()) ?  CurrencyUtils.getCurrencySymbol(activity) +  decimalFormat.format(new BigDecimal(sumData.getInventoryAmt())) : "--",isShowTip));
     }

    void refreshData() {
        extendListView.setPageNumber(0);
        loadData2();
    }

    public void reloadPage() {
        extendListView.setPageNumber(0);
        loadData2();
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();
        slideHelper.setDrawerEnabled(false);
        ((ReportQueryVO) pageParams).setOwnByName(null);
        ((ReportQueryVO) pageParams).setCreateByName(null);
        ((ReportQueryVO) pageParams).setSortList(null);
        dateRangeView.setType(reportType);
    }

    protected String encodeQueryParams() {
        String json = GsonUtils.toJson2(pageParams);
        return Base64.encodeToString(json.getBytes(), 0).replace("/", "").replace("+", "").replace("=", "").replace("\n", "");
    }

    @Override
    public ReportQueryVO copyQueryParams() {
        ReportQueryVO params = ((ReportQueryVO) pageParams).clone();

        params.setPageNum(extendListView.getPageNumber());
        params.setPageSize(extendListView.getPageSize());
        return params;
    }

    @Override
    public String[] getReportFields() {
        String[] fields = new String[]{"", ""};
        fields[0] = reportTitle;
        fields[1] = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/report/" + "NetProfitsReport/" + encodeQueryKey() +
                "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return fields;
    }

    @Override
    protected boolean matchesSearch(String key) {
        tagKey = key;
        return super.matchesSearch(key);
    }

    @Override
    protected void onBeforeLoad() {
        NetProfitsReportHelper.applyFilters(pageParams, slideHelper.getItems());
    }

    @Override
    public void onFilterChanged() {
        NetProfitsReportHelper.applyFilters(pageParams, slideHelper.getItems());
        reloadPage();
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (!tagKey.contains(requestKey)) {
            return;
        }
        if(((NetProfitsVO) result.getData()).getSumVO() != null){
            updateTotalInfo(((NetProfitsVO) result.getData()).getSumVO(),totalInfoList, false);
            onExtraInit();
            if (expandBranch) {
                expandHelper.bindNetProfits(this, ((NetProfitsVO) result.getData()).getSumVO().getBranchDetailVOs());
            }
        }else{
            resetTotalInfo();
        }

        // 列表数据
        List<NetProfitsDetailVO> detailVOs = ((NetProfitsVO) result.getData()).getDetailVOs();
        showListData(detailVOs);
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortQueryList) {
        ((ReportQueryVO) pageParams).setSortList(sortQueryList);
        reloadPage();
    }

    @Override
    public void onPrint() {
        super.onPrint();
        String queryKey = encodeQueryKey();

        CloudPrintHelper2.printReportPdf(reportTitle, "report", "NetProfitsReport", queryKey, activity, true);
    }

    @Override
    protected void finishListRefresh() {

        ((ExpandableListView) extendListView.getListView()).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_net_profit_table);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tip_total_sales_amt) {
            int yOffsetPix = DensityUtils.dpToPx(activity, 50.0F);

            TipPopup popup = new TipPopup(context, view, ExpressionSpanBuilder.buildExpression(context, "totalSaleAmt"), yOffsetPix, true);
            popup.show();

        } else if (id == R.id.tip_total_profits) {
            TipPopup popup = new TipPopup(context, view, ExpressionSpanBuilder.buildExpression(context, "totalProfit"));
            popup.show();
        }
    }

    @Override
    protected void onTimeSpanExceeded() {
        resetTotalInfo();
        if (expandBranch) {
            expandHelper.bindNetProfits(this, new ArrayList<>());
        }
    }


    @Override
    public void loadData() {
        if (ReportFilterFactory.hasBranchViewPermission(reportType, context)) {
            expandBranch = true;
            layoutExpandBranch.setVisibility(View.VISIBLE);
        }
        tip_total_profits.setOnClickListener(this);
        tip_total_sales_amt.setOnClickListener(this);

        initReportParams();
        super.loadData();
        initToolbar();
        initDateRangeView();
        adjustRefreshDistance(expandBranch);
    }

    @Override
    protected void onDataReady() {
        if (expandBranch) {
            expandHelper = BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
        }
    }

    @Override
    protected void onListReady() {
        adapter = new NetProfitsAdapter(activity, dataList, ((ExpandableListView) extendListView.getListView()), expandBranch);
        extendListView.setAdapter(adapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }
}
