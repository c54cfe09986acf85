/*
 * Shows one salesperson's sale orders inside a sales-performance report and lets the user open an
 * order, share the list or print it. initFilterViews reads the intent extras, sets the inherited
 * request URL, response type, adapter and query parameters, and only then hands off to the base
 * list activity. Each onResume resets paging and reloads. isEventCodeAllowed records the event
 * code that onResult checks before it loads rows and merges them into SalesReportCache at this
 * salesperson's position. Tapping a row opens either a fee detail screen or the order's product
 * detail screen, and the query parameters and display flags are passed along to it.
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
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.adapter.data.SalesPerformanceAdapter2;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.dorbelia.mobile.net.ServerUrls;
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

public class SaleResultReportDetailActivity extends BaseRefreshListActivity<SalesPerformanceOrderVO> {
    /**
     * Static list shared by every instance of this screen; onDestroy sets it back to null.
     */
    public static List<SalesPerformanceOrderVO> orderList;
    /**
     * Holds the last event code passed to isEventCodeAllowed. onResult reads it, so the check has
     * to run for an event before its result is handled.
     */
    private String requestUrl4;
    /**
     * 用户ID
     */
    private long userId;

    /**
     * 用户名称
     */
    private String userName2;

    /**
     * Colour display flags come from the extras (default true and false). They reach the product
     * detail screen only when the owner's contrast-colour-number option is on.
     */
    private boolean selectColorFlag = true;
    private boolean selectColorNumFlag;
    /**
     * Chooses the date pair buildQueryMap sends. "produceDate" selects the produce begin and end
     * dates, and any other value, including the empty default, selects the ordinary begin and end
     * dates.
     */
    private String reportDateType = "";

    /**
     * Report JSON returned by SalesReportCache after each order-list result. onPrint
     * base64-encodes it into the print request, and it stays null until the first result arrives.
     */
    private String reportJson;
    /**
     * Not used on this screen; it is passed unchanged to the product detail screen.
     */
    private boolean showSnFlag;

    /**
     * This salesperson's index in the parent report, from the salesPosition extra with a default
     * of 0. It is the cache slot for updateUserOrders and is forwarded as firstPos.
     */
    private int salesPosition;

    @BindView(R.id.title_txt)
    TextView salesName;
    @BindView(R.id.tv_clientName)
    TextView tv_clientName;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;

    /**
     * Inflates popwindow_data_2 with the base class's action buttons bound, shows the
     * share-picture entry and hides search. It then drops the dimmed popup below the anchor at
     * offset (-90, -30) and keeps it in actionPopup.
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

    @Override
    protected void initFilterViews() {
        // The request URL, response type, adapter and query parameters are all assigned before
        // super.initFilterViews runs as the final step.
        requestUrl = "/report/summary/salesPerformance/querySaleOrderList";
        // The anonymous TypeToken keeps the full generic type, so the response data arrives as a
        // list of SalesPerformanceOrderVO that onResult can cast.
        responseType = new TypeToken<HttpResult<List<SalesPerformanceOrderVO>>>() {
        }.getType();
        reportType = "SaleResultReportDetailActivity";
        emptyHintVisible = true;

        filterButton.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
        moreImage.setImageResource(R.mipmap.v26_icon_order_sale_more);

        // getExtras() is used without a null check, so the launching intent must carry extras. A
        // missing userId reads as 0 and a missing reportDateType reads as an empty string.
        Bundle extras = getIntent().getExtras();
        userId = extras.getLong("userId");
        userName2 = extras.getString("username");
        selectColorFlag = extras.getBoolean("selectColorFlag", true);
        selectColorNumFlag = extras.getBoolean("selectColorNumFlag", false);
        showSnFlag = extras.getBoolean("showSnFlag", false);
        reportDateType = extras.getString("reportDateType", "");
        mobileSearchText = extras.getString("searchContent");

        salesPosition = getIntent().getIntExtra("salesPosition", 0);
        salesName.setText(userName2);

        adapter = new SalesPerformanceAdapter2(activity, dataList, R.layout.listview_saleresultdetail);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Reuses the caller's filters and date range, or falls back to an empty ReportQueryVO when
        // none were passed.
        queryParams = (ReportQueryVO) getIntent().getSerializableExtra("listParams");
        if (queryParams == null) queryParams = new ReportQueryVO();

        // Row swiping is turned off, so a tap is the only row action.
        if (listView instanceof SwipeListView) ((SwipeListView) listView).setCanSwipeFlag(false);

        super.initFilterViews();
    }

    /**
     * On a filter reset the query stays pinned to this salesperson's id and name.
     */
    @Override
    protected void onFilterReset() {
        ((ReportQueryVO) queryParams).setUserInfoId(userId);
        ((ReportQueryVO) queryParams).setUserInfoName(userName2);
    }

    @Override
    protected String[] getDateRange() {
        // Builds the share target: index 0 is the title, and index 1 is the PDF print page URL.
        // That URL carries the query map as base64 searchJson and the user token stored in
        // preferences under SP_USER_TOKEN.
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
        // The print file name is the current date, "&&", the report title string and ".pdf". The
        // search map and the cached report JSON are both sent base64-encoded.
        String searchJson = GsonUtils.toJson2(buildQueryMap());
        String salesJsonParam = "salesPerformanceJson=" + CloudPrintHelper2.toSafeBase64(reportJson);
        String printUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson="
                + CloudPrintHelper2.toSafeBase64(searchJson);
        CloudPrintHelper2.postPrintReport(dateFormat.format(new Date()) + "&&" + this.getResources().getString(R.string.report_saleresult) + ".pdf",
                "SalesPerformance", CloudPrintHelper2.toSafeBase64(searchJson), salesJsonParam, activity, "SalesPerformance", CloudPrintHelper2.toSafeBase64(reportJson));
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
            // Taps are dropped when the throttler reports a repeat click on the same view id.
            if (throttler.isRepeatClick(view.getId())) {
                return;
            }

            // Fee rows (bizType expensePayment or feeIncome) open the fee detail screen with the
            // order id as a string. Every other type opens the product detail screen with the
            // order id as a long.
            if ("expensePayment".equals(dataList.get(position).getBizType()) || "feeIncome".equals(dataList.get(position).getBizType())) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(activity, FeelistDetailActivity.class);
                bundle.putString("cashFlowType", dataList.get(position).getBizType());
                bundle.putString("orderId", String.valueOf(dataList.get(position).getOrderId()));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(activity, SaleResultReportProductDetailActivity.class);
                bundle.putString("bizType", dataList.get(position).getBizType());
                bundle.putString("username", userName2);
                bundle.putLong("orderId", dataList.get(position).getOrderId());
                bundle.putString("orderNumber", dataList.get(position).getOrderNumber());
                // firstPos and secondPos let the next screen write its details into the cache at
                // this salesperson and this row.
                bundle.putInt("firstPos", salesPosition);
                bundle.putInt("secondPos", position);
                bundle.putBoolean("showSnFlag", showSnFlag);
                // When the contrast-colour option is off the flags are left out, and the next
                // screen falls back to its own defaults of true and false.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    bundle.putBoolean("selectColorFlag", selectColorFlag);
                    bundle.putBoolean("selectColorNumFlag", selectColorNumFlag);
                }
                bundle.putSerializable("listParams", queryParams);
                bundle.putString("reportDateType", reportDateType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Collects the current query into the map that sharing and printing send as searchJson. Only
     * one date pair goes in. For example, with reportDateType "produceDate" the map gets
     * produceBeginDate and produceEndDate and no beginDate or endDate. exactSnNumber is added only
     * when it is non-null, while the other keys are always present even when their values are
     * null.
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
        map.put("ownByName", ((ReportQueryVO) queryParams).getOwnByName());
        map.put("createByName", ((ReportQueryVO) queryParams).getCreateByName());
        map.put("salesPerformance", ((ReportQueryVO) queryParams).getSalesPerformance());
        map.put("showProperties", ((ReportQueryVO) queryParams).getShowProperties());
        map.put("isGift", ((ReportQueryVO) queryParams).isGift());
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
        // As a side effect it stores the code for onResult, and it accepts only codes that contain
        // the order-list path.
        requestUrl4 = eventCode;
        return eventCode.contains("/report/summary/salesPerformance/querySaleOrderList");
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl4.contains("/report/summary/salesPerformance/querySaleOrderList")) {
            List<SalesPerformanceOrderVO> salesPerformanceOrderVOS = (List<SalesPerformanceOrderVO>) result.getData();
            onDataLoaded(salesPerformanceOrderVOS);

            // The cache merges these orders into the report at salesPosition and returns the
            // updated JSON that onPrint sends.
            reportJson = SalesReportCache.updateUserOrders(activity, salesPosition, salesPerformanceOrderVOS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen refetches from page 0, including when the user comes back
        // from a child screen.
        pageNum = 0;
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = SaleResultReportDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // The back icon and the submit area share this handler and go through the same
        // repeat-click check. Submit opens the share popup anchored to moreLayout.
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Sets the same layout the product detail screen uses, after the base parameters are
        // initialised.
        setContentView(R.layout.activity_sales_result_report_detail);
    }

    @Override
    protected void refreshReport() {
        super.refreshReport();
        // After the base refresh, a fresh request is issued.
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static orderList so it does not outlive this screen.
        orderList = null;
    }

    @Override
    protected void initViewIdMap() {
        // Fills the base class's viewIdMap through ViewIdRegistry.
        ViewIdRegistry.registerViewIds(viewIdMap);
    }
}
