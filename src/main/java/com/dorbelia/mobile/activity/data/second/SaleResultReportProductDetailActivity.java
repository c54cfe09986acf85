/*
 * Lists the line items of one sale order from the sales-performance report. It is opened from the
 * order list with the order id, order number, business type and both list positions in the extras.
 * initFilterViews shows the second header, reads the extras, builds an adapter set up with the
 * colour and serial-number display flags, and writes bizType into the inherited query before the
 * base setup runs. Each resume reloads page 0. Accepted results fill the list and are written into
 * SalesReportCache at firstPos and secondPos, and the JSON it returns feeds printing. Only BOM
 * rows react to taps.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.adapter.data.SalesPerformanceAdapter3;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceDetailVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.SalesReportCache;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleResultReportProductDetailActivity extends BaseRefreshListActivity<SalesPerformanceDetailVO> {

    /**
     * Last event code seen by isEventCodeAllowed; onResult tests it before using a result.
     */
    private String requestUrl5;
    private String bizType;
    private String orderNumber;
    private long orderId;

    @BindView(R.id.title_txt)
    TextView salesName;
    @BindView(R.id.tv_clientName)
    TextView tv_clientName;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(9032)
    View view;
    /**
     * Second header row, made visible by initHeaderViews.
     */
    @BindView(9037)
    View secondHeaderView;

    private boolean selectColorFlag = true;
    private boolean selectColorNumFlag;

    /**
     * "produceDate" makes buildQueryMap send the produce date pair; anything else sends the
     * ordinary begin and end dates.
     */
    private String reportDateType = "";
    private String reportJson;
    private boolean showSnFlag;

    /**
     * Salesperson index and order index in the parent lists. Together they locate this order in
     * SalesReportCache.
     */
    private int firstPos;
    private int secondPos;

    /**
     * Same share popup as on the order list: share-picture is visible, search is hidden, and the
     * popup is dimmed at 0.7 and offset (-90, -30) below the anchor.
     */
    protected void showSharePopup(View v) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindActionButtons(view);
        view.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_search).setVisibility(View.GONE);

        actionPopup = new DropPopup.Builder(activity)
                .setContentView(view)
                .setDimAmount(0.7f)
                .setDimBackground(true)
                .build()
                .showAsDropDown(v, -90, -30);
    }

    /**
     * Shows the name row and the second header, hides the filter button and shows the more menu
     * with its icon.
     */
    private void initHeaderViews() {
        rl_name.setVisibility(View.VISIBLE);
        secondHeaderView.setVisibility(View.VISIBLE);

        filterButton.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
        moreImage.setImageResource(R.mipmap.v26_icon_order_sale_more);
    }

    @Override
    protected void initFilterViews() {
        // Header views are shown before the extras are read, so the text set below lands on
        // visible views.
        initHeaderViews();
        requestUrl = "/report/summary/salesPerformance/querySaleOrderDetail";
        responseType = new TypeToken<HttpResult<List<SalesPerformanceDetailVO>>>() {
        }.getType();
        reportType = "SaleResultReportProductDetailActivity";
        Bundle extras = getIntent().getExtras();
        orderId = extras.getLong("orderId");
        orderNumber = extras.getString("orderNumber");
        firstPos = extras.getInt("firstPos");
        secondPos = extras.getInt("secondPos");
        bizType = extras.getString("bizType");
        selectColorFlag = extras.getBoolean("selectColorFlag", true);
        selectColorNumFlag = extras.getBoolean("selectColorNumFlag", false);
        // The default here is the field's current value, false, so a missing extra leaves the
        // serial-number detail off.
        showSnFlag = extras.getBoolean("showSnFlag", showSnFlag);
        reportDateType = extras.getString("reportDateType", "");
        tv_clientName.setText(extras.getString("username"));
        // The title shows the order number and the name row shows the salesperson passed as
        // username.
        salesName.setText(orderNumber);

        // The adapter takes bizType and the owner info from PrintDataManager, then gets the colour
        // and serial-number flags before it is attached to the list.
        adapter = new SalesPerformanceAdapter3(activity, dataList, bizType, PrintDataManager.getInstance().getOwnerInfo());
        ((SalesPerformanceAdapter3) adapter).setDisplayFlags(selectColorFlag, selectColorNumFlag);
        ((SalesPerformanceAdapter3) adapter).setSnDetailFlag(showSnFlag);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        queryParams = (ReportQueryVO) getIntent().getSerializableExtra("listParams");
        if (queryParams == null) queryParams = new ReportQueryVO();
        ((ReportQueryVO) queryParams).setBizType(bizType);

        if (listView instanceof SwipeListView) ((SwipeListView) listView).setCanSwipeFlag(false);

        super.initFilterViews();
    }

    /**
     * On a filter reset the query stays pinned to this order's id and number.
     */
    @Override
    protected void onFilterReset() {
        ((ReportQueryVO) queryParams).setOrderId(orderId);
        ((ReportQueryVO) queryParams).setOrderNumber(orderNumber);
    }

    @Override
    protected String[] getDateRange() {
        // Index 0 holds the title. Index 1 holds the PDF print page URL, with this order's query
        // map as base64 searchJson and the stored SP_USER_TOKEN appended.
        String jsonParamsList = GsonUtils.toJson2(buildQueryMap());
        dateRange[0] = defaultTitle;
        dateRange[1] = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson="
                + CloudPrintHelper2.toSafeBase64(jsonParamsList)
                + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        return dateRange;
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        // Sends the print job named by date, "&&", the report title and ".pdf", with the base64
        // search map and the cached JSON updated by the last detail load.
        String searchJson = GsonUtils.toJson2(buildQueryMap());
        String salesJsonParam = "salesPerformanceJson=" + CloudPrintHelper2.toSafeBase64(reportJson);
        String printUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson="
                + CloudPrintHelper2.toSafeBase64(searchJson) + "&printType=pdf";
        CloudPrintHelper2.postPrintReport(dateFormat.format(new Date()) + "&&" + this.getResources().getString(R.string.report_saleresult) + ".pdf",
                "SalesPerformance", CloudPrintHelper2.toSafeBase64(searchJson), salesJsonParam, activity, "SalesPerformance", CloudPrintHelper2.toSafeBase64(reportJson));
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
            if (throttler.isRepeatClick(view.getId())) {
                return;
            }

            // Only BOM rows respond. A tap on any other row does nothing after the throttle check.
            if (dataList.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                // The product group screen gets the detail row id, the business type, a fixed
                // "salesResult" report type, and the row's product name and order date.
                bundle.putLong("orderDetailId", dataList.get(position).getOrderDetailId());//明细id
                bundle.putString("bizType", bizType);//bizType
                bundle.putString("reportType", "salesResult");
                bundle.putString("productName", dataList.get(position).getProductName());
                bundle.putString("orderDate", dataList.get(position).getOrderDate());
                // Colour flags are forwarded only while the owner's contrast-colour-number option
                // is on.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    bundle.putBoolean("selectColorFlag", selectColorFlag);
                    bundle.putBoolean("selectColorNumFlag", selectColorNumFlag);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Builds on the order-list keys by adding orderId, orderNumber, userInfoId, "type" (taken from
     * bizType) and snFlag. The date pair depends on reportDateType, and exactSnNumber is included
     * only when it is non-null.
     */
    private Map buildQueryMap() {
        Map map = new HashMap();
        if ("produceDate".equals(reportDateType)) {
            map.put("produceBeginDate", ((ReportQueryVO) queryParams).getProduceBeginDate());
            map.put("produceEndDate", ((ReportQueryVO) queryParams).getProduceEndDate());
        } else {
            map.put("beginDate", ((ReportQueryVO) queryParams).getBeginDate());
            map.put("endDate", ((ReportQueryVO) queryParams).getEndDate());
        }
        map.put("orderId", ((ReportQueryVO) queryParams).getOrderId());
        map.put("orderNumber", ((ReportQueryVO) queryParams).getOrderNumber());
        map.put("userInfoId", ((ReportQueryVO) queryParams).getUserInfoId());
        map.put("type", ((ReportQueryVO) queryParams).getBizType());
        map.put("ownByName", ((ReportQueryVO) queryParams).getOwnByName());
        map.put("createByName", ((ReportQueryVO) queryParams).getCreateByName());
        map.put("salesPerformance", ((ReportQueryVO) queryParams).getSalesPerformance());
        map.put("showProperties", ((ReportQueryVO) queryParams).getShowProperties());
        map.put("isGift", ((ReportQueryVO) queryParams).isGift());
        map.put("snFlag", ((ReportQueryVO) queryParams).isSnFlag());
        map.put("branchIds", ((ReportQueryVO) queryParams).getBranchIds());
        map.put("sortList", ((ReportQueryVO) queryParams).getSortList());
        map.put("mobileSearch", ((ReportQueryVO) queryParams).getMobileSearch());

        if (null != ((ReportQueryVO) queryParams).getExactSnNumber()) {
            map.put("exactSnNumber", ((ReportQueryVO) queryParams).getExactSnNumber()); //sn查询的精细查询
        }
        return map;
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stores the event code for onResult and accepts only codes that contain the order-detail
        // path.
        requestUrl5 = eventCode;
        return eventCode.contains("/report/summary/salesPerformance/querySaleOrderDetail");
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl5.contains("/report/summary/salesPerformance/querySaleOrderDetail")) {
            List<SalesPerformanceDetailVO> salesPerformanceDetailVOS = (List<SalesPerformanceDetailVO>) result.getData();
            onDataLoaded(salesPerformanceDetailVOS);

            // The cache stores these details under firstPos and secondPos and returns the report
            // JSON used for printing.
            reportJson = SalesReportCache.updateOrderDetails(activity, firstPos, secondPos, salesPerformanceDetailVOS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen comes back into view, it refetches the detail list from page 0.
        pageNum = 0;
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = SaleResultReportProductDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View view) {
        // Both the submit area and the back icon pass the repeat-click check first. Submit opens
        // the share popup anchored to moreLayout.
        if (throttler.isRepeatClick(view.getId())) {
            return;
        }

        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_submit) {
            showSharePopup(moreLayout);
        }
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Uses the same layout as the order list screen, which provides the name row and second
        // header this screen shows.
        setContentView(R.layout.activity_sales_result_report_detail);
    }

    @Override
    protected void initViewIdMap() {
        // Fills the base class's viewIdMap through ViewIdRegistry.
        ViewIdRegistry.registerViewIds(viewIdMap);
    }
}
