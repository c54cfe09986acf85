/*
 * Checks with the server whether an order number is available, reporting the answer through
 * VerifyCallback. verify posts one map of id, branchId, orderNumber and orderType, wrapped in a
 * list and sent as a form, through an activity-bound HTTP container. The Boolean answer arrives
 * asynchronously in onResult. Each verify call issues its own request.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单号唯一性校验工具类
 * 通过服务端接口校验单号是否重复
 */
public class OrderNumberVerifier {

    private String number;
    private Activity activity;
    private VerifyCallback callback;

    /**
     * 校验结果回调接口
     */
    public interface VerifyCallback {
        /**
         * 校验结果回调
         */
        void onResult(boolean isAvailable);
    }

    /**
     * The callback is invoked from the network result without a null check, so it must be
     * non-null.
     */
    public OrderNumberVerifier(Activity activity, VerifyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 执行单号校验请求
     * @param id 单据ID
     * @param orderNumber 要校验的单号
     * @param orderType 订单类型
     * @param branchId 分支机构 ID
     */
    public void verify(String id, String orderNumber, String orderType, long branchId) {
        HttpTask httpTask = new HttpTask();
        // The body is a list holding a single request map.
        List dataList = new ArrayList();
        HashMap request = new HashMap();
        request.put("id", id);
        request.put("branchId", branchId);
        request.put("orderNumber", orderNumber);
        request.put("orderType", orderType);
        dataList.add(request);
        httpTask.withUrl("/sys/common/number/verify")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {}.getType())
                .withBody(dataList)
                .withForm(true);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                        // Null data is reported as unavailable (false); otherwise the payload is
                        // cast to Boolean and passed through.
                        if (httpResult.getData() != null) {
                            callback.onResult((Boolean) httpResult.getData());
                        } else {
                            callback.onResult(false);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // On failure the callback fires with false only when the device type is
                        // "pad"; on other devices the caller receives no result.
                        if ("pad".equals(DeviceInfoUtils.getDeviceType())) {
                            callback.onResult(false);
                        }
                    }
                });
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
