/*
 * Shows the WMS monthly billing breakdown of last period's process amount or operate amount,
 * chosen by the isProcessAmt extra. The extras supply the billing, rental, subscribe and warehouse
 * ids, and these are sent as JSON body parameters to the matching WMS endpoint in a single
 * non-paged request. The response list is flattened into adapter rows: a section header for each
 * dated entry with a non-zero total, followed by one item per order detail of that entry. The same
 * flag picks the title string, the URL and the adapter's display mode.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.SimpleRecycleListActivity;
import com.dorbelia.mobile.bill.adapter.WmsAmtDescAdapter;
import com.dorbelia.mobile.bill.bean.WMSAmtAdapterBean;
import com.dorbelia.mobile.bill.bean.WMSAmtDescAdapterItem;
import com.dorbelia.mobile.bill.bean.WMSAmtDescAdapterSection;
import com.dorbelia.mobile.bill.bean.WMSAmtDescVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WMSAmtDescListActivity extends SimpleRecycleListActivity<WMSAmtAdapterBean> {

    /**
     * The true initialiser is overwritten in onCreate, where a missing extra yields false.
     */
    boolean processAmt = true;
    String billingId;
    String rentalId;
    String subscribeId;
    String warehouseId;
    String pageTitle;

    public static void startAmtDescList(Activity activity, boolean processAmt, String billingId, String rentalId, String subscribeId, String warehouseId, String pageTitle){
        Intent intent = new Intent(activity, WMSAmtDescListActivity.class);
        intent.putExtra("isProcessAmt", processAmt);
        intent.putExtra("billingId", billingId);
        intent.putExtra("rentalId", rentalId);
        intent.putExtra("subscribeId", subscribeId);
        intent.putExtra("warehouseId", warehouseId);
        intent.putExtra("title", pageTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without extras the screen closes at once, but super.onCreate is still called first
        // because an Activity must call it.
        if(getIntent().getExtras() == null){
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // All extras are read before super.onCreate, so the flag and ids are already set if the
        // base setup asks for the adapter, URL or parameters. An intent with extras but no
        // isProcessAmt gives false, which means operate amounts.
        processAmt = getIntent().getBooleanExtra("isProcessAmt", false);
        billingId = getIntent().getStringExtra("billingId");
        rentalId = getIntent().getStringExtra("rentalId");
        subscribeId = getIntent().getStringExtra("subscribeId");
        warehouseId = getIntent().getStringExtra("warehouseId");
        pageTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        // A given title is used as a prefix followed by the underscored string variant. Without
        // one the plain variant is shown, the same string getTitleText returns.
        if(!TextUtils.isEmpty(pageTitle)) {
            titleTxt.setText(pageTitle + getString(processAmt ? R.string.wms_title_process_amt_ : R.string.wms_title_operate_amt_));
        }
        else {
            titleTxt.setText(getString(processAmt ? R.string.wms_title_process_amt : R.string.wms_title_operate_amt));
        }
    }

    @Override
    public SimpleRecycleListActivity.ItemAdapter createAdapter() {
        return new WmsAmtDescAdapter(this, processAmt, dataList);
    }

    @Override
    protected void beforeRequest(HttpTask task) {
        // The request body is sent as JSON, which carries the map from getPageParams.
        task.withJson(true);
    }

    @Override
    public Object getPageParams() {
        // Missing extras are still put into the map as null values.
        Map<String, String> map = new HashMap<>();
        map.put("billingId", billingId);
        map.put("rentalId", rentalId);
        map.put("subscribeId", subscribeId);
        map.put("warehouseId", warehouseId);
        return map;
    }

    @Override
    public String getApiUrl() {
        String wmsUrl = ServerUrls.getWmsDefaultUrl();
        // Both endpoints share the WMS base URL and differ only in the process or operate amount
        // segment.
        return processAmt ?
                wmsUrl + "xs/charging/billing/monthly/lastPeriodProcessAmt/detail/get"
                : wmsUrl + "xs/charging/billing/monthly/lastPeriodOperateAmt/detail/get";
    }

    @Override
    public String getTitleText() {
        return getString(processAmt ? R.string.wms_title_process_amt : R.string.wms_title_operate_amt);
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public Type getBeanType() {
        return new TypeToken<HttpResult<List<WMSAmtDescVO>>>() {}.getType();
    }

    @Override
    public List<WMSAmtAdapterBean> extractList(HttpResult result) {
        // The method returns null, not an empty list, when the data is missing, is not a list or
        // is empty.
        List<WMSAmtAdapterBean> outList = null;
        if(result.getData() != null && result.getData() instanceof List) {
            List<WMSAmtDescVO> voList = (List<WMSAmtDescVO>) result.getData();
            if(!ParseUtils.isEmptyList(voList)) {
                outList = new ArrayList<>();
                for (WMSAmtDescVO wmsBean : voList) {
                    // Entries with a blank or zero total are dropped along with their order
                    // details. For example, "0.00" is skipped, while "12.5" adds a section and
                    // then its items. A non-numeric total makes new BigDecimal throw
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(wmsBean.getTotalAmt()) && !BigDecimalUtils.isZero(new BigDecimal(wmsBean.getTotalAmt()))) {
                        WMSAmtDescAdapterSection section = new WMSAmtDescAdapterSection(wmsBean.getChargeDate(), wmsBean.getTotalAmt());
                        section.receiveAdjust = wmsBean.getReceiveAdjust();
                        outList.add(section);
                        if (!ParseUtils.isEmptyList(wmsBean.getOrderDetailVOList())) {
                            for (WMSAmtDescVO.OrderDetailVOListBean item : wmsBean.getOrderDetailVOList()) {
                                // Each item carries its entry's charge date, so it can be tied to
                                // the section header above it.
                                outList.add(new WMSAmtDescAdapterItem(wmsBean.getChargeDate(), item));
                            }
                        }
                    }
                }
            }
        }
        return outList;
    }
}
