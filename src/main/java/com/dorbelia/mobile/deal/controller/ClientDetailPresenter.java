/*
 * Loads the detail record of one client or supplier and hands it to a view. setClientIdAndType
 * must run before getClientDetail, which sends the id and type through the request manager created
 * in initData. buildData records which action a response belongs to. onSuccess, onError and
 * onRequestFail each end in one onClientDetail call on the view, and the two failure paths pass
 * null.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.payreceive.api.ClientInfoRequestAction;
import com.dorbelia.mobile.payreceive.api.ClientInfoRequestManager;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.HashMap;
import java.util.Map;

public class ClientDetailPresenter extends BaseController2<ClientDetailPresenter.ClientDetailView, ClientInfoRequestManager, ClientInfoRequestAction> {

    private String clientId;
    private String clientType;

    public ClientDetailPresenter(Activity activity, ClientDetailView view, String tag) {
        super(activity, view, tag);
    }

    @Override
    public void onError(MZResponsePacking packing) {
        // Every callback returns early when the view is null, and the view then gets no result at
        // all.
        if (model == null) {
            return;
        }
        Log.i(tag, ">>>>>>>>>>>> REQUEST_CLIENT_DETAIL handleHttpError");
        // A server error is reported as a null detail, the same as a network failure, so the view
        // must treat null as failure.
        model.onClientDetail(null);
    }

    @Override
    public void onSuccess(HttpResult result) {
        if (model == null) {
            return;
        }
        // data holds the action that buildData set for this response. Only REQUEST_CLIENT_DETAIL
        // is handled, and any other action is ignored with no view call.
        switch (data) {
            case REQUEST_CLIENT_DETAIL:
                ClientInfoVO vo = (ClientInfoVO) result.getData();
                model.onClientDetail(vo);
                break;
        }
    }

    @Override
    public void onRequestFail(HttpErrorEvent event) {
        if (model == null) {
            return;
        }
        Log.i(tag, ">>>>>>>>>>>> REQUEST_CLIENT_DETAIL handleNetFail");
        model.onClientDetail(null);
    }

    @Override
    protected void initData(String tag) {
        requestHelper = new ClientInfoRequestManager(listener, tag);
    }


    /**
     * 获取客户详情
     */
    public void getClientDetail() {
        // Without an id no request is sent and the view is never called back.
        if (TextUtils.isEmpty(clientId)) {
            Log.i(tag, ">>>>>>>>>>>> getTotalAmtInfos ERROR objectId NULL");
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();

        //客户,供应商id
        params.put("id", clientId);
        // clientType is put in as given, even when it is null, since a HashMap accepts null
        // values.
        params.put("clientType", clientType);

        requestHelper.sendRequest(ClientInfoRequestAction.REQUEST_CLIENT_DETAIL, params, new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType());
    }


    public void setClientIdAndType(String clientId, String clientType) {
        this.clientId = clientId;
        this.clientType = clientType;
    }

    @Override
    public ClientInfoRequestAction buildData(String url, String requestWay) {
        // The action resolved from the response url and request method is kept in data so the
        // following onSuccess switch can route the result.
        data = requestHelper.getActionByUrl(url, requestWay);
        return data;
    }

    public interface ClientDetailView extends ControllerModel {
        void onClientDetail(ClientInfoVO clientInfoVO);
    }
}
