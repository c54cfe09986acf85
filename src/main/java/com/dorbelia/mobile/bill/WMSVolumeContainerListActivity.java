/*
 * Shows one month's WMS billing details as a single unpaged list of either volumes or container
 * counts, chosen by the isVolumeList extra. start packs the mode, four ids and a title into the
 * Intent, and onCreate reads them back before base setup. The mode then picks the endpoint, the
 * adapter's layout mode and the title strings. The ids go out as a JSON body, and applyData
 * removes rows whose five quantities are all zero before the base class shows the rest.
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
import com.dorbelia.mobile.bill.adapter.VolumeContainerAdapter;
import com.dorbelia.mobile.bill.bean.WMSVolumeContainerItemBean;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * wms体积/容器数量
 */
public class WMSVolumeContainerListActivity extends SimpleRefreshListActivity<WMSVolumeContainerItemBean> {

    /**
     * True selects the volume endpoint and fields; false selects the container-count ones.
     */
    boolean volumeList = true;
    String billingId;
    String rentalId;
    String subscribeId;
    String warehouseId;
    String title;

    public static void start(Activity activity, boolean volumeList, String billingId, String rentalId, String subscribeId, String warehouseId, String title) {
        Intent intent = new Intent(activity, WMSVolumeContainerListActivity.class);
        intent.putExtra("isVolumeList", volumeList);
        intent.putExtra("billingId", billingId);
        intent.putExtra("rentalId", rentalId);
        intent.putExtra("subscribeId", subscribeId);
        intent.putExtra("warehouseId", warehouseId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public Object getPageParams() {

        // Extras that were absent go into the map as null values.
        Map<String, String> param = new HashMap<>();
        param.put("billingId", billingId);
        param.put("rentalId", rentalId);
        param.put("subscribeId", subscribeId);
        param.put("warehouseId", warehouseId);

        return param;
    }

    @Override
    protected void beforeRequest(HttpTask task) {
        task.withJson(true);
    }

    @Override
    protected void applyData(List<WMSVolumeContainerItemBean> data) {
        if (!ParseUtils.isEmptyList(data)) {
            // Removes all-zero rows in place through the iterator, so the list is not changed
            // behind an active loop.
            Iterator<WMSVolumeContainerItemBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (isEmptyItem(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        super.applyData(data);
    }

    @Override
    public BaseAdapter createAdapter() {
        return new VolumeContainerAdapter(dataList, this, volumeList);
    }

    @Override
    public String getApiUrl() {
        String url = ServerUrls.getWmsDefaultUrl();
        // Both paths are appended to the default WMS base URL; only the mode decides which one is
        // used.
        url += volumeList ? "xs/charging/billing/monthly/lastPeriodVolume/detail/get" :
                "xs/charging/billing/monthly/lastPeriodCumulativeContainerCount/detail/get";
        return url;
    }

    @Override
    public boolean isPagingEnabled() {
        // Paging is off, and the response is parsed as a plain list, as getBeanType declares.
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(volumeList ? R.string.wms_title_volume : R.string.wms_title_container);
    }

    @Override
    public Type getBeanType() {
        Type type = new TypeToken<HttpResult<List<WMSVolumeContainerItemBean>>>() {
        }.getType();
        return type;
    }

    /**
     * A row counts as empty only when all five fields of the current mode are zero. For example,
     * in volume mode a row with initial, out, total and in volume at 0 but adjust volume 3 is
     * kept.
     */
    boolean isEmptyItem(WMSVolumeContainerItemBean bean) {
        if (volumeList) {
            return (BigDecimalUtils.isZero(bean.getInitialVolume())
                    && BigDecimalUtils.isZero(bean.getTotalOutVolume())
                    && BigDecimalUtils.isZero(bean.getTotalVolume())
                    && BigDecimalUtils.isZero(bean.getTotalInVolume())
                    && BigDecimalUtils.isZero(bean.getAdjustVolume()));
        }
        return (BigDecimalUtils.isZero(bean.getInitialCount())
                && BigDecimalUtils.isZero(bean.getConsumedCount())
                && BigDecimalUtils.isZero(bean.getTotalCount())
                && BigDecimalUtils.isZero(bean.getAddedCount())
                && BigDecimalUtils.isZero(bean.getAdjustCount()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no extras there is nothing to query, so the screen closes right after
        // super.onCreate runs.
        if (getIntent().getExtras() == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Without the extra the screen falls back to container-count mode, although start always
        // sets it.
        volumeList = getIntent().getBooleanExtra("isVolumeList", false);
        billingId = getIntent().getStringExtra("billingId");
        rentalId = getIntent().getStringExtra("rentalId");
        subscribeId = getIntent().getStringExtra("subscribeId");
        warehouseId = getIntent().getStringExtra("warehouseId");
        title = getIntent().getStringExtra("title");
        // The mode and ids are already set by this point, in case base setup calls getApiUrl,
        // createAdapter or getTitleText.
        super.onCreate(savedInstanceState);
        // A supplied title gets the mode's suffix string appended. Otherwise the plain mode title
        // is shown, the same one getTitleText returns.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title + getString(volumeList ? R.string.wms_title_volume_ : R.string.wms_title_container_));
        } else
            titleTxt.setText(getString(volumeList ? R.string.wms_title_volume : R.string.wms_title_container));


    }
}
