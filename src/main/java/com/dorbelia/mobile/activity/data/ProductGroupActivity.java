/*
 * Lists the group rows of one order detail line. initFilterViews reads the intent extras, sets the
 * title, builds a ReportProductGroupAdapter, and sets the request URL, the response type and a
 * DecompdDetialsQueryVO. Each onResume resets pageNum to 0 and calls requestData, which puts the
 * identifying fields back into the query and posts it as JSON. isEventCodeAllowed records the URL
 * of each incoming event, and onResult acts only when that URL matches requestUrl. In that case it
 * loads the details and passes the owner configuration to the adapter.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.ReportProductGroupAdapter;
import com.dorbelia.mobile.bean.order2.DecompdDetialsQueryVO;
import com.dorbelia.mobile.bean.order2.GroupProductHttpResultVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ViewUtils;

public class ProductGroupActivity extends BaseRefreshListActivity<OrderDetailVO> {

    @BindView(R.id.title_txt)
    TextView title_txt;

    /**
     * bizType, reportName and orderDetailId are kept so that every filter reset can write them
     * back into the query.
     */
    private String bizType;
    private String reportType2;
    private String reportName;
    private String orderDate;

    private Long orderDetailId;
    private String productName;
    private String currentUrl;

    private boolean selectColorFlag;
    private boolean selectColorNumFlag;

    /**
     * Handles only responses whose recorded URL contains requestUrl; the cast and the getDetails
     * call need a non-null GroupProductHttpResultVO payload.
     */
    @Override
    protected void onResult(HttpResult result) {
        // currentUrl is the URL last passed to isEventCodeAllowed.
        if (currentUrl.contains(requestUrl)) {
            GroupProductHttpResultVO reponseVO = (GroupProductHttpResultVO) result.getData();
            onDataLoaded(reponseVO.getDetails());
            OwnerVO ownerCfg = reponseVO.getOwnerCfg();
            ((ReportProductGroupAdapter) adapter).setOwner(ownerCfg);

        }
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_report_product_group);
    }

    /**
     * Writes the three identifying fields into the query before the parent's reset runs.
     */
    @Override
    protected void resetSearchFilters() {
        ((DecompdDetialsQueryVO) queryParams).setBizType(bizType);
        ((DecompdDetialsQueryVO) queryParams).setReportName(reportName);
        ((DecompdDetialsQueryVO) queryParams).setOrderDetailId(orderDetailId);
        super.resetSearchFilters();
    }

    /**
     * Writes the fields after the parent's reset, so the query still holds them whatever the
     * parent cleared.
     */
    @Override
    protected void onFilterReset() {
        super.onFilterReset();
        ((DecompdDetialsQueryVO) queryParams).setBizType(bizType);
        ((DecompdDetialsQueryVO) queryParams).setReportName(reportName);
        ((DecompdDetialsQueryVO) queryParams).setOrderDetailId(orderDetailId);
    }

    @Override
    protected void initFilterViews() {

        // A missing string extra reads as null and a missing orderDetailId as 0. selectColorFlag
        // defaults to true and selectColorNumFlag to false.
        productName = getIntent().getStringExtra("productName");
        bizType = getIntent().getStringExtra("bizType");
        reportType2 = getIntent().getStringExtra("reportType");
        reportName = getIntent().getStringExtra("reportName");
        orderDate = getIntent().getStringExtra("orderDate");

        orderDetailId = getIntent().getLongExtra("orderDetailId", 0l);
        selectColorFlag = getIntent().getBooleanExtra("selectColorFlag", true);
        selectColorNumFlag = getIntent().getBooleanExtra("selectColorNumFlag", false);

        //初始化标题
        title_txt.setText(productName + "-" + getResources().getString(R.string.prod_group_name));
        //Url
        requestUrl = "/order/decompdDetals/list";

        ViewUtils.checkLayoutAnimation(listView);
        // The adapter receives the report type, order date and colour flags once; later changes to
        // these fields do not reach it.
        adapter = new ReportProductGroupAdapter(activity, dataList, bizType, reportType2, orderDate, selectColorFlag, selectColorNumFlag);
        ((SwipeListView) listView).setCanSwipeFlag(false);
        listView.setAdapter(adapter);

        // The query object is created here, after the adapter and before the parent's
        // initFilterViews runs.
        responseType = new TypeToken<HttpResult<GroupProductHttpResultVO>>() {
        }.getType();
        queryParams = new DecompdDetialsQueryVO();
        super.initFilterViews();
    }

    @Override
    protected void initFilterHeader() {

    }

    @OnClick({R.id.title_back_img})
    public void onClick(View v) {
        // Repeated fast taps on the same view id are dropped.
        if (throttler.isFastClick(v.getId())) {
            return;
        }

        int id = v.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name, tag and emptyHintVisible are set before super.onCreate so the parent sees them
        // during creation; tag also marks the requests in requestData.
        name = tag = ProductGroupActivity.class.getSimpleName();
        emptyHintVisible = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        activity = this;
        // Pull-to-refresh is off, so the list reloads only through onResume.
        swipeRefresh.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always reloads from the first page.
        pageNum = 0;
        requestData();
    }

    @Override
    protected void requestData() {
        // The loading indicator appears only while the list is still empty.
        if (dataList.isEmpty()) {
            showLoading();
        }
        // The identifying fields are restored before serialising so that every request carries
        // them; a null query falls back to a plain PageParams.
        onFilterReset();
        if (queryParams == null) {
            queryParams = new PageParams();
        }
        //转
        queryParams2 = GsonUtils.toJson2(queryParams);
        httpClient.postDefault(requestUrl, queryParams2, responseType, tag);
    }

    /**
     * Records the URL for onResult and accepts only events whose URL contains requestUrl.
     */
    @Override
    protected boolean isEventCodeAllowed(String url) {
        currentUrl = url;
        return url.contains(requestUrl);
    }


}
