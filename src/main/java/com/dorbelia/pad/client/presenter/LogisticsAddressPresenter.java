/*
 * Asks the server to parse pasted address text into logistics fields and to look up an address by
 * keyword, passing each result to the LogisticsAddressView. Both requests go through the
 * LogisticsAddressActionRouter built in initData. Either request may open a progress dialog, which
 * onSuccess and onError close.
 */
package com.dorbelia.pad.client.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.pad.module.common.client.api.LogisticsAddressAction;
import com.dorbelia.pad.module.common.client.api.LogisticsAddressActionRouter;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;

public class LogisticsAddressPresenter extends BaseController2<LogisticsAddressPresenter.LogisticsAddressView, LogisticsAddressActionRouter, LogisticsAddressAction> {
    public LogisticsAddressPresenter(Activity activity, LogisticsAddressView logisticsAddressView, String moduleTitle) {
        super(activity, logisticsAddressView, moduleTitle);
    }

    @Override
    public void onError(MZResponsePacking packing) {
        super.onError(packing);
        dismissDialog(true);
    }

    @Override
    public void onSuccess(HttpResult result) {
        super.onSuccess(result);
        // The inherited data field holds the action constant that tells the two reply types apart,
        // since both arrive through this one method.
        switch (data) {
            case ADDRESS_LOGISTIC_DATA_SET_ID:
                if (model != null) {
                    // The view is called only if it is present; the dialog is still closed below.
                    model.onIntelligentFillingLoaded((LogisticsIntelligentFillingVO) result.getData());
                }
                break;
            case ADDRESS_LOGISTIC_REFRESH_ID:
                if (model != null) {
                    model.onAddressRefreshed((AddressVO)result.getData());
                }
                break;
        }

        // Closing the dialog after the switch covers both actions and any other action that
        // reaches this method.
        dismissDialog(true);
    }

    @Override
    public LogisticsAddressAction buildData(String action, String params) {
        return requestHelper.parseAction(action, params);
    }

    @Override
    protected void initData(String httpToken) {
        requestHelper = new LogisticsAddressActionRouter(listener, httpToken);
    }


    public void refreshAddress(String keywordString, boolean cancelable) {
        if (cancelable) {
            showDialog(true);
        }
        TypeToken<HttpResult<AddressVO>> typeToken = new TypeToken<HttpResult<AddressVO>>() {
        };
        // The keyword is sent as a plain string, and the reply is parsed into a single AddressVO.
        requestHelper.sendAction(LogisticsAddressAction.ADDRESS_LOGISTIC_REFRESH_ID, keywordString, typeToken.getType());
    }

    /**
     * The raw text is sent unchanged, and the reply is parsed into a
     * LogisticsIntelligentFillingVO.
     */
    public void fetchIntelligentFilling(String importData, boolean cancelable) {
        if (cancelable) {
            showDialog(true);
        }
        TypeToken<HttpResult<LogisticsIntelligentFillingVO>> typeToken = new TypeToken<HttpResult<LogisticsIntelligentFillingVO>>() {
        };
        requestHelper.sendAction(LogisticsAddressAction.ADDRESS_LOGISTIC_DATA_SET_ID, importData, typeToken.getType());
    }

    public interface LogisticsAddressView extends ControllerModel {

        void onIntelligentFillingLoaded(LogisticsIntelligentFillingVO logisticsIntelligentFillingVO);
        void onAddressRefreshed(AddressVO addressVO);

    }

}
