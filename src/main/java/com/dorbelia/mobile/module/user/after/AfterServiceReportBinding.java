/*
 * Drives the deprecated after-service report list. It sets up the page request and the VIP summary
 * request, binds the list adapter, and maps filter, sort and date callbacks from the base report
 * binding onto the AfterServiceQueryVO held in pageParams. Most changes reset the list to page 0
 * and reload. VIP summary results are handled apart from page results and turned into summary
 * items showing remaining door-service visits, after which the summary presenter is rebuilt. Slide
 * filters are applied by PurchaseAndSaleFilters on filter change and reset, and by
 * AfterServiceFilters in onBeforeLoad.
 */
package com.dorbelia.mobile.module.user.after;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.module.user.after.activity.AfterSalesServiceDetailActivity;
import com.dorbelia.mobile.module.user.after.adapter.AfterServiceListAdapter;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.dorbelia.mobile.module.user.after.vo.VipVO;
import com.dorbelia.mobile.order.TotalInfoPresenter;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleFilters;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SortCondition;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.List;

/**
 * 售后服务报表
 */
@Deprecated
public class AfterServiceReportBinding extends BaseReportViewBinding<AfterServiceVO> {
    private AfterServiceListAdapter adapter;
    // 汇总信息显示条件
    boolean serviceCountValid = true, hasOrderTotals = false, hasSaleTotals = false;

    public AfterServiceReportBinding(Activity activity) {
        super(activity);
    }

    @Override
    protected void onExtraInit() {
        // Needs needSubmit and at least one of the three summary flags. serviceCountValid starts
        // true, so this holds until a VIP entry without a count clears it, unless another flag is
        // true.
        if (needSubmit & (serviceCountValid || hasOrderTotals || hasSaleTotals)) {
            totalInfoPresenter = TotalInfoPresenter.create(total_info, reportType, totalInfoList);
        }
    }

    @Override
    protected void finishListRefresh() {
        super.finishListRefresh();
    }

    @Override
    public void onReset() {
        // Filters are applied to pageParams again before the base reset runs.
        resetFiltersAndLoad();
        super.onReset();
    }

    /**
     * 初始化请求配置
     */
    private void initRequestConfig() {
        reportType = "AfterServiceReport";
        reportTitle = activity.getResources().getString(R.string.after_service);

        // Gson types used to parse the page response and the VIP summary response.
        resultType = new TypeToken<HttpResult<PageVO<AfterServiceVO>>>() {
        }.getType();
        summaryType = new TypeToken<HttpResult<List<VipVO>>>() {
        }.getType();
        // handleResult tells the two responses apart by checking whether the event code contains
        // summaryRequestKey.
        requestKey = "/afterSalesService/pageList";
        summaryRequestKey = "/afterSalesService/getVipInfo";
        needSubmit = true;
        // A new query object is made on each loadData call, filtered by apply date, so filter
        // values on the earlier object are dropped.
        pageParams = new AfterServiceQueryVO();
        ((AfterServiceQueryVO) pageParams).setDateType("applyDate");
    }

    /**
     * 初始化售后请求
     */
    @Override
    public void loadData() {
        // The fields must be filled before super.loadData, which reads them.
        initRequestConfig();
        super.loadData();
    }

    /**
     * 初始化ListView并绑定数据集
     */
    @Override
    protected void onListReady() {
        adapter = new AfterServiceListAdapter(activity, dataList, R.layout.listview_after_service);
        extendListView.setAdapter(adapter);
        // Clicking a row opens the detail for the order number at that position in dataList.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AfterSalesServiceDetailActivity.startWithServiceId(activity,dataList.get(position).getOrderNum());
            }
        });
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_drawer_after_service_report_container);
    }

    /**
     * 创建汇总项
     */
    private TotalInfoBean createTotalInfo(String label, Integer count) {
        TotalInfoBean item = new TotalInfoBean();
        item.setLabel(label);
        item.setFontFormat("font_format_bebas");
        item.setContent(String.valueOf(count));
        item.setType("AFTER_SALE_SERVICE");
        return item;
    }

    /**
     * VIP 套餐剩余上门次数
     */
    private void refreshVipInfo(List<VipVO> list) {
        // Earlier summary items are cleared, so each VIP response replaces them.
        totalInfoList.clear();
        for (VipVO billList : list) {
            if("doorService".equals(billList.getServiceType())) {
                // A door-service entry with no count is skipped and marks the count as invalid,
                // which can stop onExtraInit from building the presenter.
                if( billList.getServiceCount() == null ){
                    serviceCountValid = false;
                    continue;
                }
                totalInfoList.add(createTotalInfo(activity.getString(R.string.remaining_visits_of_VIP_package), billList.getServiceCount()));
            }
        }
        // Rebuilds the summary presenter with the new totalInfoList.
        onExtraInit();
    }

    /**
     * 重置筛选数据
     */
    public void resetFiltersAndLoad() {
        slideHelper.setExpanded(false);
        // Product type ids are cleared only when the query is a ReportQueryVO.
        if (pageParams instanceof ReportQueryVO)
            ((ReportQueryVO) pageParams).setProdTypeIds(null);
        PurchaseAndSaleFilters.applyQueryFilters(slideHelper.getItems(), pageParams);
    }

    @Override
    public void setDateType2(String dateType) {
        ((AfterServiceQueryVO) pageParams).setDateType(dateType);
    }

    void resetPageAndLoad() {
        // Same steps as reloadFromFirstPage: page 0, then load.
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * 从第一页开始刷新数据
     */
    public void reloadFromFirstPage() {
        extendListView.setPageNumber(0);
        loadData2();
    }

    /**
     * 重置筛选条件
     */
    @Override
    protected void resetFilters() {
        //清除扫描结果
        scanCode = null;
        // reportHelper is checked for null; the other helpers here are used directly.
        if (reportHelper != null) {
            reportHelper.reset();
        }
        dateHelper.resetSort();
        storeHelper.clearSearch();
        slideHelper.refreshView();

        // 重置查询参数
        ((AfterServiceQueryVO) pageParams).setMobileSearch(null);
        ((AfterServiceQueryVO) pageParams).setSortList(null);
        ((AfterServiceQueryVO) pageParams).setServiceTypeList(null);
        ((AfterServiceQueryVO) pageParams).setOrderStatusList(null);
        ((AfterServiceQueryVO) pageParams).setBeginCreateDate(null);
        ((AfterServiceQueryVO) pageParams).setDateType("applyDate");
        ((AfterServiceQueryVO) pageParams).setBranchIds(null);
    }

    @Override
    protected void onBeforeLoad() {
        //应用筛选属性
        AfterServiceFilters.applySelectFilters(slideHelper.getItems(), pageParams);
    }

    /**
     * 当筛选项改变时，更新查询条件页面参数;并刷新页面
     */
    @Override
    public void onFilterChanged() {
        PurchaseAndSaleFilters.applyQueryFilters(slideHelper.getItems(), pageParams);
        reloadFromFirstPage();
    }

    /**
     * 结果数据处理
     */
    @Override
    protected void handleResult(HttpResult result) {
        // VIP summary responses go to refreshVipInfo, and a null or empty list leaves the old
        // summary as it was. All other results use the base handling.
        if (result.getEventCode().contains(summaryRequestKey)) {
            List<VipVO> list = (List<VipVO>) result.getData();
            if (!CollectionUtils.isListNullOrEmpty(list)) {
                refreshVipInfo(list);
            }
        }else{
            super.handleResult(result);
        }
    }

    /**
     * 更新Sort筛选
     */
    @Override
    public void onSortModelsUpdated(List<SortModel> models) {
        // The caller's list is cleared and refilled in place rather than replaced. The sort
        // options depend on the owner's separate-warehouse flag.
        models.clear();
        models.addAll(ReportFilterFactory.buildSortModelsWithCondition(
                activity,
                reportType,
                new SortCondition(false, false, false, ownerVO.getOwnerBizVO().isSeparateWareFlag())
        ));
    }

    /**
     * 选择日期范围时的回调
     */
    @Override
    public void onDateRangeSelected(String beginCreateDate, String endCreateDate) {
        ((AfterServiceQueryVO) pageParams).setBeginCreateDate(beginCreateDate);
        // Only the begin date is stored on the query here; the end date is only passed on to the
        // base.
        super.onDateRangeSelected(beginCreateDate, endCreateDate);
        reloadFromFirstPage();
    }

    /**
     * 更新排序条件
     */
    @Override
    public void onSortQueryChanged(List<QuerySortVO> sortQueryList) {
        ((AfterServiceQueryVO) pageParams).setSortList(sortQueryList);
        reloadFromFirstPage();
    }

    @Override
    public void showSubmitButton() {
        ll_submit.setVisibility(View.VISIBLE);
        // The submit button shows the search icon and opens the store helper's panel for this
        // report type.
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeHelper != null) {
                    storeHelper.show(activity, reportType);
                }
            }
        });
    }


}
