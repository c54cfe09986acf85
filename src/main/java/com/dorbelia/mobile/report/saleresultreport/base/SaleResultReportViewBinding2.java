/*
 * Drives the sales performance report screen. loadData fills a ReportQueryVO with show-properties
 * from the owner's color flags and the default createBySalesPerformance mode, sets the request key
 * and branch permission, and runs the base load. It then wires the toolbar, the date range view
 * and a refresh of the createBy cache. Slide-panel choices reach the query through
 * SaleResultQueryHelper on every filter change and before every load, and reloadData restarts
 * paging at page 0. matchesSearch and handleResult share tagKey, so only list responses fill the
 * adapter and cache; print, email and image share encode pageParams as Base64 search text.
 */
package com.dorbelia.mobile.report.saleresultreport.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.SaleResultReportDetailActivity;
import com.dorbelia.mobile.adapter.data.SalesPerformanceAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SalesReportCache;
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
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 销售业绩报表
 */

public class SaleResultReportViewBinding2 extends BaseReportViewBinding<SalesPerformanceUserVO> {

    /**
     * Set true in loadData only when branch view permission is granted; it decides which branch
     * ids are used for the cache refresh.
     */
    protected boolean permissionFlag;
    /**
     * Derived in onFilterChanged from the slide items and passed to the detail screen.
     */
    protected boolean showSnFlag;
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    SaleResultReportViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Refreshes the createBy cache for the branch ids allowed by permissionFlag, with the screen
     * kept on. On a successful refresh it clears the session and redraws the slide panel defaults;
     * a false result changes nothing.
     */
    private void loadCacheData() {
        final MZDataCacheType[] dataCacheTypes = new MZDataCacheType[]{MZDataCacheType.createBy};
        IMZService iloginService = ServiceLocator.getInstance().getService(IMZService.class);
        iloginService.setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdsWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType dataCacheType, boolean result) {
                if (result) {
                    IMZService iLoginService = ServiceLocator.getInstance().getService(IMZService.class);
                    iLoginService.clearSession();
                    if (slideHelper != null) {
                        slideHelper.showDefault(false);
                    }
                }
            }
        }, ReportFilterFactory.getBranchIds(activity, permissionFlag), dataCacheTypes);

    }

    /**
     * Swaps the creator/owner filter for the one matching the chosen statement mode. The scan
     * keeps the index of the last ownBy or createBy item, removes that item, and inserts the
     * checked mode's item at that index, reusing a found model or building a new one. Example:
     * [date, createBy, gift] with ownBySalesPerformance checked and no ownBy model gives
     * removeIndex 1 and the list [date, ownBy (new), gift]. If neither key is present, removeIndex
     * stays 0 and the first item is the one replaced.
     */
    private void reorderFilterItems(SelectItemModel selectItemModel) {
        List<SelectItemModel> itemModelList = slideHelper.getItems();
        int removeIndex = 0;
        SelectItemModel createByItemModel = null;
        SelectItemModel ownByItemModel = null;
        for (int i = 0; i < itemModelList.size(); i++) {
            SelectItemModel model = itemModelList.get(i);
            String key = model.getKey();
            switch (key) {
                case "ownBy":
                    removeIndex = i;
                    ownByItemModel = model;
                    break;
                case "createBy":
                    removeIndex = i;
                    createByItemModel = model;
                    break;
                default:
                    break;
            }
        }

        itemModelList.remove(removeIndex);
        // 子项
        List<SubSelectItemModel> subSelectItemModels = selectItemModel.getSelectedSub();
        // If both modes are checked, both are inserted at removeIndex, so the one handled later
        // ends up first.
        for (SubSelectItemModel item : subSelectItemModels) {
            if (item.isChecked()) {
                String key = item.getKey();
                switch (key) {
                    case "createBySalesPerformance":
                        if (createByItemModel != null) {
                            // Reusing the found model keeps whatever was selected in it.
                            itemModelList.add(removeIndex, createByItemModel);
                        } else {
                            SelectItemModel createByItemModel2 = ReportFilterFactory.buildCreateOrOwnByFilter(activity, "createBy");
                            itemModelList.add(removeIndex, createByItemModel2);
                        }

                        break;
                    case "ownBySalesPerformance":
                        if (ownByItemModel != null) {
                            itemModelList.add(removeIndex, ownByItemModel);
                        } else {
                            SelectItemModel ownByItemModel2 = ReportFilterFactory.buildCreateOrOwnByFilter(activity, "ownBy");
                            itemModelList.add(removeIndex, ownByItemModel2);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // The panel gets a copy of the list, not slideHelper's own list.
        slideHelper.showWithItems(false, new ArrayList<>(itemModelList));
    }

    private void setupDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // A range change is stored as position 0, the begin/end date pair.
                onPositionChanged(0);
            }

            @Override
            public void onPositionChanged(int index) {
                // Position 0 filters by begin/end date and position 1 by produce date; the other
                // pair is nulled so only one range is sent.
                switch (index) {
                    case 0:
                        ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                        ((ReportQueryVO) pageParams).setProduceBeginDate(null);
                        ((ReportQueryVO) pageParams).setProduceEndDate(null);
                        break;
                    case 1:
                        ((ReportQueryVO) pageParams).setBeginDate(null);
                        ((ReportQueryVO) pageParams).setEndDate(null);
                        ((ReportQueryVO) pageParams).setProduceBeginDate(dateRangeView.getStartDate());
                        ((ReportQueryVO) pageParams).setProduceEndDate(dateRangeView.getEndDate());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                // The data reloads only on confirm, not on each change.
                SaleResultReportViewBinding2.this.reloadData();
            }
        });
        // reportType is already set by loadData before this runs.
        dateRangeView.setType(reportType);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ReportFilterUtils.setupToolbarMenus("SalesPerformance", toolbar);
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
                        public void onFilterConfirmed(ReportQueryVO pageParams) {
                            // The dialog's query object replaces pageParams outright before the
                            // reload.
                            SaleResultReportViewBinding2.this.pageParams = pageParams;
                            reloadData();
                        }
                    }, "SalesPerformance",storeHelper, (ReportQueryVO) pageParams);
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    // Index 1 of getReportFields holds the PDF print URL; index 0 is empty.
                    String url = getReportFields()[1];
                    FileViewNavigator.openImageWithName(activity, reportType, url);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * The report title is used as both order number and theme, and buildSearchParam also stamps
     * reportName onto pageParams as a side effect.
     */
    @Override
    public void onEmail() {
        EmailData mailData = new EmailData();
        mailData.setOrderNumber(reportTitle);
        mailData.setTheme(reportTitle);
        mailData.setReportName("SalesPerformance");
        mailData.setSendType("report");
        String baseParam = buildSearchParam();
        mailData.setBaseData(baseParam);
        ReportUtil.openSendEmail(activity, mailData, pageParams);
    }

    /**
     * Does nothing beyond the base call when there is no statement-type item. With no location,
     * the createBy mode is selected by default, and the item's callback then reorders the
     * creator/owner filters whenever the mode changes.
     */
    @Override
    public void onFilterChanged(boolean onBack, List<SelectItemModel> selectItemModels, List<SelectItemModel> location) {
        super.onFilterChanged(onBack, selectItemModels, location);
        SelectItemModel statementTypeItemModel = SaleResultQueryHelper.findStatementTypeItem(selectItemModels);
        if (statementTypeItemModel == null) {
            return;
        }
        if (location == null) {
            //选中默认：按销售机会展示
            SaleResultQueryHelper.selectCreateBySalesPerformance(selectItemModels);
        }
        statementTypeItemModel.setCallback(new SlideSelectView_N.SelectCallback() {
            @Override
            public void onSelect(SelectItemModel selectItemModel, int position) {
                //根据上面两个参数对列表进行排序
                reorderFilterItems(selectItemModel);
            }
        });
    }

    /**
     * Clears the scan code, the helper state and the search fields on pageParams, then re-derives
     * show-properties from the owner flags and redraws the default slide items.
     */
    @Override
    protected void resetFilters() {
        // 条码 新增请空
        scanCode = null;
        //报表筛选条件清空
        reportHelper.reset();
        dateHelper.resetSort();
        storeHelper.clearSearch();
        slideHelper.refreshView();
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setExactSnNumber(null);
        ((ReportQueryVO) pageParams).setCreateByName(null);
        ((ReportQueryVO) pageParams).setOwnByName(null);
        ((ReportQueryVO) pageParams).setGift(null);
        ((ReportQueryVO) pageParams).setBranchIds(null);
        List<String> alShowProperties = new ArrayList<>();
        // colorFlag is only ever set true here, while contrastColorFlag is set either way.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            alShowProperties.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            alShowProperties.add("colorNumber");
        } else {
            contrastColorFlag = false;
        }
        // When neither owner flag is on, setShowProperties isn't called and pageParams keeps its
        // earlier value.
        if (!CollectionUtils.isListNullOrEmpty(alShowProperties)) {
            ((ReportQueryVO) pageParams).setShowProperties(alShowProperties);
        }
        dateRangeView.setType(reportType);

        // Report-specific query fields are cleared before the panel is reshown with its default
        // items.
        ReportFilterUtils.clearQueryFields(reportType, (ReportQueryVO)this.pageParams);
        slideHelper.showWithItems(false, null);
    }

    /**
     * Returns a two-element array: index 0 is empty and index 1 is a PDF print URL carrying the
     * encoded search JSON and the stored user token.
     */
    @Override
    protected String[] getReportFields() {
        String printUrl[] = new String[]{"", ""};
        String printExcel = "";
        String seachJson = buildSearchParam();
        printExcel = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance" + "&searchJson=" + seachJson + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        printUrl[1] = printExcel;
        return printUrl;
    }

    /**
     * Every checked key overwrites tagKey, matched or not, so tagKey holds the last key checked.
     */
    @Override
    protected boolean matchesSearch(String key) {
        // The matched key is stored in tagKey, which handleResult checks. Both the list request
        // and the performance PDF print URL count as matches.
        tagKey = key;
        return key.contains(requestKey)
                || key.contains("page/print/printHtmlForSalesPerformance.jsp?reportName=SalesPerformance&printType=pdf&mobileSearch=");
    }

    @Override
    protected void onBeforeLoad() {
        // Runs before each load so the request reflects the current slide selections.
        SaleResultQueryHelper.applyQueryFilters(pageParams, slideHelper.getItems());
    }

    @Override
    public void onFilterChanged() {
        // 设置查询
        SaleResultQueryHelper.applyQueryFilters(pageParams, slideHelper.getItems());
        // The color flags and the SN flag refreshed here are what a row tap passes to the detail
        // screen.
        colorFlag = SaleResultQueryHelper.isProdColorShown();
        contrastColorFlag = SaleResultQueryHelper.isColorNumberShown();
        showSnFlag = SaleResultQueryHelper.isSnChecked(slideHelper.getItems());
        // 刷新查询
        reloadData();
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        // Only the list request's response is shown; other matched keys are ignored here. The
        // unchecked cast relies on the resultType set in loadData.
        if (tagKey.contains(requestKey)) {
            List<SalesPerformanceUserVO> tmpDataList = (List<SalesPerformanceUserVO>) httpResult.getData();
            showListData(tmpDataList);
            //保存所有销售业绩业务信息到缓存
            if (!CollectionUtils.isListNullOrEmpty(tmpDataList)) {
                // Only a non-empty list is cached; an empty or null list is still shown.
                SalesReportCache.saveOriginalUsers(activity, tmpDataList);
            }
        }
    }

    //如果 从详情页 返回时:重新加载
    public void refreshOnResume() {
        reloadData();
    }

    //reload data
    public void reloadData() {
        // The page number is reset before loadData2 so the request starts from the first page.
        this.extendListView.setPageNumber(0);
        this.loadData2();
    }

    /**
     * Sets reportName on pageParams, serializes it to JSON and Base64-encodes it. The default
     * flags insert line breaks, which are stripped, and '/', '+' and '=' become _a, _b and _c.
     * Example: encoded text a/b+c= becomes a_ab_bc_c.
     */
    protected String buildSearchParam() {
        ((ReportQueryVO) pageParams).setReportName("SalesPerformance");

        String seachJson = GsonUtils.toJson2(pageParams);
        return Base64.encodeToString(seachJson.getBytes(), Base64.DEFAULT).replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c").replace("\n", "");
    }

    /**
     * The sort list replaces any earlier one on pageParams before the reload.
     */
    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortVOList) {
        ((ReportQueryVO) pageParams).setSortList(sortVOList);
        //刷新查询
        reloadData();
    }

    @Override
    public void onPrint()  //销售业绩表
    {
        // The PDF name is the compact current date, then "&&", then the report title, then .pdf.
        final String name = ReportUtil.compactDateFormat.format(new Date()) + "&&" + activity.getResources().getString(R.string.report_saleresult) + ".pdf";

        String search = GsonUtils.toJson2(pageParams);
        String url = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson=" + CloudPrintHelper2.toSafeBase64(search);
        // Unlike buildSearchParam, this encodes pageParams with CloudPrintHelper2.toSafeBase64 and
        // doesn't set reportName first.
        String reportfile = CloudPrintHelper2.toSafeBase64(search);
        String header = "";
        CloudPrintHelper2.postPrintReport(name, "SalesPerformance", reportfile, header, activity, reportType,"");
    }


    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_sales_performance_table);
    }


    // 重置筛选条件时
    @Override
    public void onFilterCancel() {
        // The createBy mode is reselected before the base cancel runs, and the default items are
        // redrawn after it.
        SaleResultQueryHelper.selectCreateBySalesPerformance(slideHelper.getItems());
        super.onFilterCancel();
        slideHelper.showWithItems(false, null);
    }

    @Override
    protected void applyScanFilter() {
        // While the store popup is showing, the search is limited to product type.
        if (this.storeHelper.isPopupShowing()) {
            List<String> mobileSearchType = new ArrayList<>();
            mobileSearchType.add("prodType");
            ((ReportQueryVO) this.pageParams).setMobileSearchType(mobileSearchType);
        } else {
            ((ReportQueryVO) this.pageParams).setMobileSearchType(null);
        }
        // scanType 2 sends the code as an exact SN; any other type sends it as a mobile search,
        // and the unused field is nulled.
        if (this.scanType == 2) {
            ((ReportQueryVO) this.pageParams).setExactSnNumber(this.scanCode);
            ((ReportQueryVO) this.pageParams).setMobileSearch(null);
        } else {
            ((ReportQueryVO) this.pageParams).setMobileSearch(this.scanCode);
            ((ReportQueryVO) this.pageParams).setExactSnNumber(null);
        }
    }


    @Override
    public void loadData() {
        // resultType lets the response parse as a list of SalesPerformanceUserVO, which is what
        // handleResult casts to.
        resultType = new TypeToken<HttpResult<List<SalesPerformanceUserVO>>>() {
        }.getType();
        // matchesSearch and handleResult compare response keys against this path.
        requestKey = "/report/summary/salesPerformance/queryMakeOrderUserList";
        // A fresh query object is made on each call, so earlier filters are dropped.
        pageParams = new ReportQueryVO();
        List<String> alShowProperties = new ArrayList<>();
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            colorFlag = true;
            alShowProperties.add("prodColor");
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            contrastColorFlag = true;
            alShowProperties.add("colorNumber");
        }
        if (!CollectionUtils.isListNullOrEmpty(alShowProperties)) {
            ((ReportQueryVO) pageParams).setShowProperties(alShowProperties);
        }
        reportType = "SalesPerformance";
        reportTitle = activity.getResources().getString(R.string.report_saleresult);
        //按销售机会展示
        ((ReportQueryVO) pageParams).setSalesPerformance("createBySalesPerformance");
        showSearch = false;
        // Branch view permission turns on the search and permissionFlag; without it the search
        // stays off.
        if (ReportFilterFactory.hasBranchViewPermission(reportType, context)) {
            showSearch = true;
            permissionFlag = true;
        } else {
            showSearch = false;
        }
        // Toolbar, date range and cache refresh run after the base load and use the reportType and
        // permissionFlag set above.
        super.loadData();
        setupToolbar();
        setupDateRange();
        loadCacheData();
    }

    @Override
    protected void onListReady() {
        // The adapter works on dataList, the same list that a row tap indexes into.
        SalesPerformanceAdapter saleSuppAdapter = new SalesPerformanceAdapter(activity, dataList, R.layout.listview_saleresult, reportType);
        extendListView.setAdapter(saleSuppAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Repeated fast taps are ignored.
            if (clickGuard.isFastClick(view.getId())) {
                return;
            }
            // Any exception while building or starting the intent is caught and printed.
            try {
                Intent intent = new Intent(activity, SaleResultReportDetailActivity.class);
                Bundle extras = new Bundle();
                // position indexes dataList directly; the detail screen gets the user, the full
                // query, the position and the display flags.
                extras.putLong("userId", dataList.get(position).getUserId());
                extras.putSerializable("listParams", pageParams);
                extras.putString("username", dataList.get(position).getUsername());
                extras.putInt("salesPosition", position);
                extras.putBoolean("showSnFlag", showSnFlag);
                extras.putString("reportDateType",dateType);
                // Color selection flags are sent only when the owner has the contrast color number
                // flag.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    extras.putBoolean("selectColorFlag", colorFlag);
                    extras.putBoolean("selectColorNumFlag", contrastColorFlag);
                }
                intent.putExtras(extras);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

}
