/*
 * Lists the charging items returned by the monthly lastRentalAdjustAmt detail endpoint in one
 * unpaged JSON request, shown through ChargingItemAdapter. start packs four ids and a title into
 * extras. onCreate copies them into fields before super.onCreate and sets the title, and
 * getPageParams sends the four ids as the request body.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.SimpleRefreshListActivity;
import com.dorbelia.mobile.bill.adapter.ChargingItemAdapter;
import com.dorbelia.mobile.bill.bean.WMSChargingItemBean;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WMSChargingListActivity extends SimpleRefreshListActivity<WMSChargingItemBean> {
    /**
     * Read from the extras before super.onCreate, so they are set before anything the base class
     * does during creation.
     */
    String billingId;
    String rentalId;
    String subscribeId;
    String warehouseId;
    String title;

    public static void start(Activity activity, String billingId, String rentalId, String subscribeId, String wareHouseId, String title) {
        Intent intent = new Intent(activity, WMSChargingListActivity.class);
        intent.putExtra("billingId", billingId);
        intent.putExtra("rentalId", rentalId);
        intent.putExtra("subscribeId", subscribeId);
        intent.putExtra("warehouseId", wareHouseId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without extras there is nothing to query, so the screen closes right after
        // super.onCreate runs.
        if(null == getIntent().getExtras()){
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        billingId = getIntent().getStringExtra("billingId");
        rentalId = getIntent().getStringExtra("rentalId");
        subscribeId = getIntent().getStringExtra("subscribeId");
        warehouseId = getIntent().getStringExtra("warehouseId");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        // A non-empty caller title is put in front of the title suffix string. Otherwise the plain
        // charging title is shown, the same text getTitleText returns.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title + getString(R.string.wms_charging_title_));
        } else {
            titleTxt.setText(getString(R.string.wms_charging_title));
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.wms_charging_title);
    }

    /**
     * The list is requested without paging.
     */
    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    /**
     * Extras that were never passed become null values in the map.
     */
    @Override
    public Object getPageParams() {
        Map<String, String> params = new HashMap<>();
        params.put("billingId", billingId);
        params.put("rentalId", rentalId);
        params.put("subscribeId", subscribeId);
        params.put("warehouseId", warehouseId);
        return params;
    }

    @Override
    protected void beforeRequest(HttpTask httpTask) {
        // Parameters go out as a JSON body instead of form fields.
        httpTask.withJson(true);
    }

    @Override
    public BaseAdapter createAdapter() {
        return new ChargingItemAdapter(dataList, this);
    }

    @Override
    public String getApiUrl() {
        return ServerUrls.getWmsDefaultUrl() + "xs/charging/billing/monthly/lastRentalAdjustAmt/detail/get";
    }

    /**
     * The response data is a list of items wrapped in HttpResult. The TypeToken subclass keeps
     * that generic type available to Gson at runtime.
     */
    @Override
    public Type getBeanType() {
        return new TypeToken<HttpResult<List<WMSChargingItemBean>>>() {
        }.getType();
    }
}
