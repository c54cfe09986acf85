/*
 * Drives the customer order and fund tables and the statistics panel. load picks the order or fund
 * page request by queryType, and requestStatistics asks for totals; both go out through the
 * CustomerRequester that initData creates. Responses return through onSuccess, onError and
 * onRequestFail, which switch on the inherited data field. Page results and errors go to the
 * ResultCallback, while statistics go to the CustomerView. buildData turns a response URL back
 * into an action through the same requester, so the path table there decides which case runs.
 */
package com.dorbelia.pad.module.customer.api;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.pad.widget.view.table.data.PageLoader;
import com.dorbelia.pad.widget.view.table.data.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.HashMap;
import java.util.List;

public class CustomerPresenter extends BaseController2<CustomerPresenter.CustomerView, CustomerRequester, CustomerAction> implements PageLoader {

    /**
     * Gets totals and lists for the order and fund pages, plus errors for all three handled
     * actions; it may be null, so each use is checked first.
     */
    private ResultCallback<List<ClientInfoPageVO>> listener3;
    /**
     * Only "record" selects the order list; any other value, null included, selects the fund list.
     */
    private String queryType;

    public CustomerPresenter(Activity activity, String queryType,CustomerView customerView, ResultCallback<List<ClientInfoPageVO>> callback, String key) {
        super(activity, customerView, key);
        this.listener3 = callback;
        this.queryType = queryType;
    }

    @Override
    public void onError(MZResponsePacking packing) {
        super.onError(packing);
        dismissLoading();
        CustomerAction action = data;
        // CRM_CLIENT_PAGELIST has no case here, so its errors reach only the base handler.
        switch (action) {
            case CRM_CLIENT_ORDER_PAGELIST:
            case CRM_CLIENT_FUND_PAGELIST:
            case CRM_CLIENT_STATISTICS_AMT_GET:
                if(listener3 != null) {
                    listener3.onError(packing.errorMessage);
                }
                break;
        }
    }

    @Override
    public void onSuccess(HttpResult result) {
        super.onSuccess(result);
        // Runs for every response, whether or not load showed a dialog.
        dismissLoading();
        ClientStatisticsVO statisticsVO;
        CustomerAction action = data;
        switch (action) {
            case CRM_CLIENT_ORDER_PAGELIST:
                if(listener3!= null && result != null && result.getData() != null) {
                    // The PageVO cast holds because load parses these bodies as
                    // HttpResult<PageVO<ClientInfoPageVO>>.
                    listener3.onResult(((PageVO)result.getData()).getTotal(), ((PageVO)result.getData()).getList());
                }
                break;
            case CRM_CLIENT_FUND_PAGELIST:
                if(listener3!= null && result != null && result.getData() != null) {
                    listener3.onResult(((PageVO)result.getData()).getTotal(), ((PageVO)result.getData()).getList());
                }
                break;
            case CRM_CLIENT_STATISTICS_AMT_GET:
                // Parsed as ClientStatisticsVO by the TypeToken in requestStatistics; this result
                // goes to the view, never to listener3.
                statisticsVO = (ClientStatisticsVO) result.getData();
                if (model != null) {
                    model.showStatistics(statisticsVO);
                }
                break;

        }
    }

    @Override
    public void onRequestFail(HttpErrorEvent event) {
        super.onRequestFail(event);
        dismissLoading();
        CustomerAction action = data;
        switch (action) {
            case CRM_CLIENT_ORDER_PAGELIST:
            case CRM_CLIENT_FUND_PAGELIST:
            case CRM_CLIENT_STATISTICS_AMT_GET:
                if(listener3 != null) {
                    // A transport failure carries no server message, so the callback gets an empty
                    // string.
                    listener3.onError("");
                }
                break;
        }
    }

    @Override
    public void load(PageParams pageParams, boolean showDialog) {
        // With showDialog false no dialog opens, yet dismissLoading still runs when the response
        // arrives.
        if(showDialog){
            showDialog(true);
        }

        if ("record".equals(queryType)){
            requestHelper.sendRequest(CustomerAction.CRM_CLIENT_ORDER_PAGELIST, pageParams,
                    new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {
                    }.getType());
        }else {
            requestHelper.sendRequest(CustomerAction.CRM_CLIENT_FUND_PAGELIST, pageParams,
                    new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {
                    }.getType());
        }

    }

    @Override
    protected void initData(String flag) {
        // Responses for requests sent through this requester come back through the base listener.
        requestHelper = new CustomerRequester(listener, flag);
    }

    public void dismissLoading(){
        dismissDialog(true);
    }

    /**
     * Unlike load, this shows no dialog before sending.
     */
    public void requestStatistics(HashMap params) {
        requestHelper.sendRequest(CustomerAction.CRM_CLIENT_STATISTICS_AMT_GET, params, new TypeToken<HttpResult<ClientStatisticsVO>>() {
        }.getType());
    }

    public interface CustomerView extends ControllerModel {

        void showStatistics(ClientStatisticsVO statisticsVO);
    }

    @Override
    public CustomerAction buildData(String requestUrl, String method) {
        // Returns null when the URL matches none of the known paths.
        return requestHelper.resolveAction(requestUrl, method);
    }
}
