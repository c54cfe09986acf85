/*
 * Hosts the client and supplier screen. onCreate builds a BaseClientSupplierViewBinding, gives it
 * the owner info from PrintDataManager and starts its loading. From then on the activity forwards
 * HTTP results, back presses, event-code checks and ClientSupplierListener queries to that
 * binding. It also sends two requests of its own through the inherited httpClient, each tagged
 * with name. Screens started through startForResult2 have their results routed to a listener
 * chosen by request code.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.client.ClientInfoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.util.ActivityLauncher;
import com.zalvania.base.util.ActivityResultListener;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseClientSupplierActivity extends BaseHttpActivity
        implements ClientSupplierListener, ActivityLauncher {

    /**
     * Static, so every instance of this activity shares one counter and request codes keep rising
     * across them; each registered listener takes the next value.
     */
    public static int requestCounter = 0;

    /**
     * Maps request codes to the listeners waiting on them: registerCallback adds entries and
     * onActivityResult looks them up.
     */
    private SparseArray<ActivityResultListener> pendingCallbacks = new SparseArray<>();

    private BaseClientSupplierViewBinding viewBinding;

    /**
     * A null callback is not stored, and the counter is left unchanged.
     */
    private void registerCallback(ActivityResultListener callback) {
        if (callback == null) return;

        int code = ++requestCounter;
        pendingCallbacks.put(code, callback);
    }

    private ActivityResultListener getCallback(int code) {
        return pendingCallbacks.get(code);
    }

    @Override
    protected void onResult(HttpResult result) {
        // The inherited clearData runs before the binding sees the reply; plain results reach the
        // binding with a null body.
        clearData();
        viewBinding.onHttpResult(result, null);
    }

    @Override
    protected void onResultWithBody(HttpResult resultWithBody, RequestBody body) {
        clearData();
        viewBinding.onHttpResult(resultWithBody, body);
    }


    public void loadAnnotation() {
        TypeToken typeToken = new TypeToken<HttpResult<String>>() {
        };
        // The reply is typed as HttpResult<String>, and name is passed as the request tag, as in
        // every request of this class.
        httpClient.get("/crm/client/statistics/annotation/get", typeToken.getType(), name);
    }

    protected void initPresenter() {
        viewBinding.loadData();
    }

    /**
     * Must run before initPresenter and before any result or back press arrives, because every
     * forwarding method dereferences viewBinding.
     */
    protected void initViewBinding() {
        viewBinding = new BaseClientSupplierViewBinding(this);
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        viewBinding.setOwnerVO(ownerVO);
    }

    @Override
    public void startForResult2(Intent intent, ActivityResultListener callback) {
        // For a non-null listener, the request code is the counter after registration: the first
        // such call stores the listener under 1 and starts the activity with code 1, and a later
        // result carrying code 1 reaches that listener.
        registerCallback(callback);
        startActivityForResult(intent, requestCounter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        // Super runs first; a request code with no stored listener is ignored here.
        super.onActivityResult(requestCode, resultCode, intentData);
        ActivityResultListener callback = getCallback(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, intentData);
        }
    }

    @Override
    public void onBackPressed() {
        // When the binding reports that it consumed the back press, the activity stays open.
        if (viewBinding.onBackIntercepted()) return;
        super.onBackPressed();
    }

    @Override
    public ClientStatisticsVO getStatisticsVO() {
        return viewBinding.getStatisticsVO();
    }

    @Override
    public ClientInfoQueryVOSubmit getSubmitQueryVO() {
        return viewBinding.getQueryVOSubmit();
    }

    @Override
    public void onClientInfoChanged(int index, ClientInfoQueryVO clientInfoQueryVO) {
        viewBinding.updateAmountDisplay(clientInfoQueryVO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the request tag is already in place while the base
        // onCreate runs.
        name = BaseClientSupplierActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initViewBinding();
        ButterKnife.bind(this);
        // Set before initPresenter, so it is already in effect when viewBinding.loadData runs.
        useRequestBody = true;
        initPresenter();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return viewBinding.isClientApiUrl(eventCode);
    }


    @Override
    public void batchUpdateClientSales(List<Long> clientIdList, List<Long> clientSalesIdList) {

        // onStart2 from the base class runs before the request is posted.
        onStart2();
        // The JSON body carries the two id lists under the keys ids and clientSalesIds, and the
        // reply is typed as HttpResult<Boolean>.
        Map<String, Object> params = new HashMap<>();
        params.put("ids", clientIdList);
        params.put("clientSalesIds", clientSalesIdList);
        httpClient.post("/crm/client/batch/clientSales", GsonUtils.toJson2(params), new TypeToken<HttpResult<Boolean>>() {
        }.getType(), name);
    }
}
