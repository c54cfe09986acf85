/*
 * Creates a payment account on the server and hands the saved record to its view. createPayWay
 * shows a loading dialog, builds a PayWayVO with a null id from the account, remark and opening
 * balance, and sends it through the PayAccountRequest made in initData. onSuccess, when the
 * inherited data field holds PAYWAY_CREATE, shows a success toast and passes the returned PayWayVO
 * to the view, while onError dismisses the dialog.
 */
package com.dorbelia.pad.controller.payway;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.pad.module.common.cost.api.PayAccountAction;
import com.dorbelia.pad.module.common.cost.api.PayAccountRequest;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

public class PayWayCreatePresenter extends BaseController2<PayWayCreatePresenter.PayWayCreateView, PayAccountRequest, PayAccountAction> {

    public PayWayCreatePresenter(Activity context, PayWayCreateView model, String controllerTag) {
        super(context, model, controllerTag);
    }

    @Override
    public void onError(MZResponsePacking packing) {
        super.onError(packing);
        dismissDialog(true);
    }

    @Override
    public void onSuccess(HttpResult result) {
        super.onSuccess(result);
        switch (data) {
            case PAYWAY_CREATE:
                // With no view attached, the toast and the callback are both skipped and the
                // result is dropped.
                if (model != null) {
                    PayWayVO variableInfo = (PayWayVO) result.getData();
                    ToastUtils.showShortToast(context, "支付账户添加成功");
                    model.onPayWayCreated(variableInfo);
                }
                break;
        }
    }

    @Override
    protected void initData(String controllerTag) {
        requestHelper = new PayAccountRequest(listener, controllerTag);
    }

    /**
     * 添加支付账户
     */
    public void createPayWay(String account, String remark, BigDecimal initBalance) {
        showDialog(true);
        PayWayVO payWayVO = new PayWayVO();
        payWayVO.setId(null);
        payWayVO.setAccount(account);
        payWayVO.setInitBalance(initBalance);
        payWayVO.setRemark(remark);

        // The TypeToken makes the response data parse as a PayWayVO, which is the type onSuccess
        // casts result.getData() to.
        requestHelper.request(PayAccountAction.PAYWAY_CREATE, payWayVO, new TypeToken<HttpResult<PayWayVO>>() {
        }.getType());
    }

    @Override
    public PayAccountAction buildData(String command, String param) {
        return requestHelper.resolveAction(command, param);
    }

    public interface PayWayCreateView extends ControllerModel {
        void onPayWayCreated(PayWayVO payWayVO);
    }
}
