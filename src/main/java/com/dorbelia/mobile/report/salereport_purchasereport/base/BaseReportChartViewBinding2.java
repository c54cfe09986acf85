/*
 * Drives the shared arrears report screen: a view pager of fragments, a date range bar, a toolbar
 * menu and a side filter panel. All of them edit one ReportQueryVO held in pageParams. loadData
 * must run first, because it creates that query and then sets up the pager, toolbar, date range
 * and data caches in order. Filter, date and search events update pageParams and rebuild
 * queryJson. Print, email and share encode pageParams into a URL-friendly Base64 string. A
 * reportType of "SaleDebt" selects the customer and sales naming; any other value selects vendor
 * and purchase.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表与图表共用基础ViewBinding
 */

public class BaseReportChartViewBinding2 extends BaseReportViewBinding<SalesArrearsDetailVO> {

    @BindView(R.id.date_range_v)
    AppDateRangeView dateRangeView;
    @BindView(R.id.money_viewpager)
    protected CustomViewPager money_viewpager;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Filled by createFragments and handed to the pager adapter in setupViewPager.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible pager page. It is reset to 0 on setup and then tracked by
     * PageChangeListener.
     */
    protected int currentPage = 0;
    /**
     * Starts true and is cleared after the first refreshAfterResume.
     */
    protected boolean firstLoad = true;
    /**
     * JSON form of the last map built by buildQueryMap.
     */
    protected String queryJson;
    /**
     * Rewritten from reportType every time applyQueryParams or buildEncodedSearchJson runs.
     */
    private String clientTypeKey, reportNameKey;
    /**
     * Current client classify selection. onFilterChanged refills this list in place, and
     * buildQueryMap reads it.
     */
    protected List<String> clientClassifyIds = new ArrayList<>();
    /**
     * Current branch selection. It is seeded with the main branch in loadData and replaced by the
     * store filter in onFilterChanged.
     */
    protected List<Long> branchIds = new ArrayList<>();

    private FragmentManager fragmentManager;

    /**
     * The fragment manager is kept for the pager adapter created in setupViewPager.
     */
    public BaseReportChartViewBinding2(Activity activity, FragmentManager fragmentManager) {
        super(activity);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_drawer_sales_report);
    }

    @Override
    public void loadData() {
        // A fresh query replaces any previous pageParams, so every later step writes into this new
        // object.
        pageParams = new ReportQueryVO();
        showSearch = false;
        setupViewPager();
        super.loadData();

        // Sale debt views are limited to the owner's main branch when the user may view branches
        // but the global setting does not show data for all stores.
        if ("SaleDebt".equals(reportType) && ReportFilterFactory.hasBranchViewPermission(reportType, activity) &&
                !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
            branchIds.add(OwnerVO.getOwnerVO().getMainBranchId());
            ((ReportQueryVO) pageParams).setBranchIds(branchIds);
        }
        setupToolbar();
        setupDateRange();
        loadDataCaches();
    }

    private void loadDataCaches() {
        // Exactly one cache is refreshed: customer classifications for sale debt, vendor
        // classifications otherwise.
        MZDataCacheType[] caches = new MZDataCacheType[1];
        caches[0] = ("SaleDebt".equals(reportType) ? MZDataCacheType.customer_classify
                : MZDataCacheType.vendor_classify);
        // Keeps the screen awake while the cache refresh runs.
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        // 准备基础数据缓存
        DataCache.DataCacheCallback callback = new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheType, boolean refreshResult) {
                // Only a successful refresh clears the session and resets the slide panel.
                // slideHelper is null-checked because the panel may not exist yet.
                if (refreshResult) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    if (slideHelper != null) {
                        slideHelper.showDefault(false);
                    }
                }
            }
        };
        // The refresh is limited to the branch ids that ReportFilterFactory returns for this
        // activity.
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, callback, ReportFilterFactory.getBranchIds(activity, false), caches);

    }


    private void setupViewPager() {
        // The fragments must exist before the adapter is built from the list.
        createFragments();
        ll_select.setVisibility(View.VISIBLE);
        currentPage = 0;
        money_viewpager.addOnPageChangeListener(new PageChangeListener());
        DataFragmentPagerAdapter inventVo = new DataFragmentPagerAdapter(fragmentManager, fragments);
        money_viewpager.setAdapter(inventVo);
        // Keeps up to two pages on each side of the current page alive, so switching pages does
        // not rebuild them.
        money_viewpager.setOffscreenPageLimit(2);
        money_viewpager.setCurrentItem(currentPage);
    }

    //预留扩展功能，为viewpager初始化 fragments
    protected void createFragments() {
        // The base version throws a NullPointerException, so any subclass that reaches loadData
        // must override it to fill fragments.
        throw null;
    }

    /**
     * Rebuilds queryJson, then copies the search text, client type, report name, classify ids and
     * branch ids onto pageParams. The client type is set only when reportType is non-empty.
     */
    private void applyQueryParams() {
        buildQueryMap();
        ((ReportQueryVO) pageParams).setMobileSearch(scanCode);
        //客户分类Ids
        if (clientClassifyIds != null) {
            if (!TextUtils.isEmpty(reportType)) {
                if (reportType.equals("SaleDebt")) {
                    clientTypeKey = "customer";
                    reportNameKey = "SalesArrears";
                } else {
                    clientTypeKey = "vendor";
                    reportNameKey = "PurchasePay";
                }
                ((ReportQueryVO) pageParams).setClientType(clientTypeKey);
                ((ReportQueryVO) pageParams).setClientClassifyIds(clientClassifyIds);
            }
        } else {
            ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        }
        //分店ids
        if (branchIds != null) {
            ((ReportQueryVO) pageParams).setBranchIds(branchIds);
        } else {
            ((ReportQueryVO) pageParams).setBranchIds(null);
        }
    }

    private void setupDateRange() {
        // A date change only updates the dates on the query; a confirmation also rebuilds the
        // query parameters.
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());

            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                refreshQueryParams();
            }
        });

        // The view's type is set after the callback is registered.
        dateRangeView.setType(reportType);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {

            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                // The menu items depend on the report type.
                ReportFilterUtils.setupToolbarMenus(reportType, baseToolbar);
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menuItem) {
                // Menu items are told apart by their icon resource ids.
                if (menuItem.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (menuItem.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (menuItem.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO queryVO) {
                            // The confirmed query from the filter dialog replaces pageParams as a
                            // whole, and the query map is then rebuilt from it.
                            pageParams = queryVO;
                            refreshQueryParams();
                        }
                    }, reportType, storeHelper, (ReportQueryVO) pageParams);
                } else if (menuItem.getId() == R.mipmap.v26_icon_pop_image_share) {
                    onSharePicture();
                }
                return true;
            }
        });

        // Links the toolbar title to the pager, then rebuilds the toolbar so both the menus and
        // the title binding take effect.
        toolbar.getTitleView().bindViewPager(money_viewpager);
        toolbar.rebuild();
    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setSendType("report");
        // buildEncodedSearchJson also sets the report name and client type on pageParams and
        // clears its paging before encoding.
        emailData.setBaseData(buildEncodedSearchJson());
        emailData.setReportName("SaleDebt".equals(reportType) ? "SalesArrears" : "PurchaseArrears");
        ReportUtil.openSendEmail(activity, emailData, pageParams);
    }

    /**
     * Example: a sale debt report with classify ids ["7"] and no branches yields beginDate,
     * endDate, mobileSearch, clientClassifyIds ["7"], clientType "customer" and
     * unpaidAmtNotZeroFlag. The unpaid flag key is always present and holds null when the flag is
     * unset. The classify and branch keys are added only for non-empty lists.
     */
    protected void buildQueryMap() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
        queryMap.put("endDate", ((ReportQueryVO) pageParams).getEndDate());
        queryMap.put("mobileSearch", scanCode);
        if (clientClassifyIds != null && clientClassifyIds.size() > 0) {
            queryMap.put("clientClassifyIds", clientClassifyIds);
            if (reportType.equals("SaleDebt")) {
                queryMap.put("clientType", "customer");
            } else {
                queryMap.put("clientType", "vendor");
            }
        }
        if (branchIds != null && branchIds.size() > 0) {
            queryMap.put("branchIds", branchIds);
        }

        if (!TextUtils.isEmpty(((ReportQueryVO) pageParams).getClientName())) {
            queryMap.put("clientName", ((ReportQueryVO) pageParams).getClientName());
        }

        if (((ReportQueryVO) pageParams).getUnpaidAmtNotZeroFlag() != null) {
            queryMap.put("unpaidAmtNotZeroFlag", ((ReportQueryVO) pageParams).getUnpaidAmtNotZeroFlag());
        } else {
            queryMap.put("unpaidAmtNotZeroFlag", null);
        }

        queryJson = GsonUtils.toJson2(queryMap);
    }

    @Override
    protected String[] getReportFields() {
        // Returns the report title and a PDF print URL. The URL carries the encoded search JSON
        // and the stored user token as query parameters.
        return new String[]{reportTitle, ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + ("SaleDebt".equals(reportType) ? "SalesArrears" : "PurchaseArrears")
                + "&searchJson=" + buildEncodedSearchJson() + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN")};
    }

    //日期控件刷新
    public void refreshDateRangeType() {
        dateRangeView.setType(reportType);
    }

    //界面onResume刷新参数
    public void refreshAfterResume() {
        // The parameters are rebuilt before firstLoad is cleared.
        refreshQueryParams();
        firstLoad = false;
    }

    public void refreshQueryParams() {
        buildQueryMap();
        ((ReportQueryVO) pageParams).setMobileSearch(scanCode);
    }

    /**
     * Turns pageParams into JSON, Base64-encodes it, then swaps '/', '+' and '=' for "_a", "_b"
     * and "_c" so the result can sit in a URL. Newlines are stripped because Base64.DEFAULT breaks
     * long output into lines. Paging is cleared on the live pageParams, not on a copy.
     */
    protected String buildEncodedSearchJson() {
        if (reportType.equals("SaleDebt")) {
            clientTypeKey = "customer";
            reportNameKey = "SalesArrears";
        } else {
            clientTypeKey = "vendor";
            reportNameKey = "PurchasePay";
        }
        ((ReportQueryVO) pageParams).setReportName(reportNameKey);
        ((ReportQueryVO) pageParams).setClientType(clientTypeKey);
        ((ReportQueryVO) pageParams).setPageSize(null);
        ((ReportQueryVO) pageParams).setPageNum(null);
        return Base64.encodeToString(GsonUtils.toJson2(((ReportQueryVO) pageParams)).getBytes(), Base64.DEFAULT)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c").replace("\n", "");
    }

    @Override
    public void onFilterChanged() {
        // Reads the slide panel's current items; slideHelper must already be set.
        List<SelectItemModel> filterList = slideHelper.getItems();

        for (SelectItemModel selectItemModel : filterList) {
            switch (selectItemModel.getKey()) {
                case "storeList":
                    ((ReportQueryVO) pageParams).setBranchIds(null);
                    branchIds.clear();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        // Store keys must be numeric; Long.valueOf throws on any other text.
                        Long storeId = Long.valueOf(subSelectItemModel.getKey());
                        branchIds.add(storeId);
                    }
                    if (branchIds.isEmpty()){
                        ((ReportQueryVO) pageParams).setBranchIds(null);
                    }else {
                        ((ReportQueryVO) pageParams).setBranchIds(branchIds);
                    }
                    break;
                case "clientType":
                    clientClassifyIds.clear();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        clientClassifyIds.add(subSelectItemModel.getId());
                    }
                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientClassifyIds);
                    }

                    break;
                case "unPaidAmt":
                    ((ReportQueryVO) pageParams).setUnpaidAmtNotZeroFlag(null);
                    // The first selected sub item decides the unpaid-not-zero flag, and no
                    // selection leaves it null.
                    if (selectItemModel.getSelectedSub().size() != 0) {
                        ((ReportQueryVO) pageParams).setUnpaidAmtNotZeroFlag(
                                selectItemModel.getSelectedSub().get(0).isChecked()
                        );
                    } else {
                        ((ReportQueryVO) pageParams).setUnpaidAmtNotZeroFlag(null);
                    }
                    break;

                default:
                    break;
            }
        }
        // Runs after the loop so the query map and client type reflect every filter just applied.
        applyQueryParams();
    }

    /**
     * Needs pageParams, so it must not be called before loadData.
     */
    public void setDisplayBranchTotalFlag2(boolean displayBranchTotalFlag) {
        ((ReportQueryVO) pageParams).setDisplayBranchTotalFlag(displayBranchTotalFlag);
    }

    @Override
    public void onPrint() {
        // The file name is the current date in compactDateFormat, then "&&", then the title and
        // ".pdf". The last argument uses "PurchasePay" for purchases where the second uses
        // "PurchaseArrears".
        CloudPrintHelper2.printHtmlReport(ReportUtil.compactDateFormat.format(new Date()) + "&&" + reportTitle + ".pdf",
                "SaleDebt".equals(reportType) ? "SalesArrears" : "PurchaseArrears",
                encodeQueryKey(),
                activity,
                "SaleDebt".equals(reportType) ? "SalesArrears" : "PurchasePay");
    }

    /**
     * 标题分类左右切换监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // Keeps currentPage in step with the page the user swipes to.
            currentPage = index;
        }
    }

    @Override
    public void onSearch(String searchText, OrderSearchVO selectVO) {
        // Stores the search text first, then lets the base class apply it before the query
        // parameters are rebuilt.
        scanCode = searchText;
        applyScanFilter();
        refreshQueryParams();
    }

    /**
     * 携带日期范围和查询条件打开报表
     */
    @Override
    public void onTitleClick() {
        // Reads dates from whichever query type pageParams is; for any other type both stay null.
        String beginDate = null, endDate = null, dateStr = "";
        if (pageParams instanceof ReportQueryVO) {
            beginDate = ((ReportQueryVO) pageParams).getBeginDate();
            endDate = ((ReportQueryVO) pageParams).getEndDate();
        } else if (pageParams instanceof LogisticOrderQueryVO) {
            beginDate = ((LogisticOrderQueryVO) pageParams).getBeginCreateDate();
            endDate = ((LogisticOrderQueryVO) pageParams).getEndCreateDate();
        }
        // The range text is built when either date is present. If only the begin date is set, the
        // end half prints as "null".
        if (!TextUtils.isEmpty(beginDate) || !TextUtils.isEmpty(endDate)) {
            dateStr = String.format("%1$s ~ %2$s", beginDate, endDate);
        }
        ReportUtil.openFullScreenReport(activity, reportType, dateStr, null, pageParams);
    }
}
