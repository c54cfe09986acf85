/*
 * Fetches payment accounts from the /sys/payWay/pageList endpoint one page at a time and hands
 * them to a PayWayListCallback. The constructor is private, so instances come from create.
 * loadPayWayPage posts a PayWayQueryVO with the requested page number and a fixed page size of
 * 2000 through the activity's HTTP container with the loading indicator off, and both the result
 * and failure paths answer with the page number that was asked for.
 */
package com.dorbelia.pad.controller.payway;

import android.app.Activity;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.pad.module.common.cost.bean.PayWayVOCheckable;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.sys.PayWayQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 支付账户查询
 */

public class PayWayQueryController extends PayWayController {
    private PayWayQueryController(Activity context) {
        super(context);
    }

    public static PayWayQueryController create(Activity context) {
        return new PayWayQueryController(context);
    }

    public void loadPayWayPage(int pageNum, PayWayListCallback callback) {
        HttpTask<PayWayQueryVO> httpTask = new HttpTask<>();
        PayWayQueryVO query = new PayWayQueryVO();
        query.setPageNum(pageNum);
        query.setPageSize(2000);
        httpTask.withUrl("/sys/payWay/pageList")
                .withResponseType(new TypeToken<HttpResult<PageVO<PayWayVOCheckable>>>() {
                }.getType()).withBody(query);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(httpTask).setShowLoading(false).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                PageVO data = (PageVO) result.getData();
                // A missing page and an empty list both produce a new empty list, so the callback
                // is never handed null.
                if (data == null || ParseUtils.isEmptyList(data.getList())) {
                    Log.e("PayWayController", ">>>  PayWayController size = 0");
                    callback.onPayWaysLoaded(new ArrayList<>(), query.getPageNum());
                } else {
                    callback.onPayWaysLoaded(data.getList(), query.getPageNum());
                }

                return false;
            }

            @Override
            public void onFailure(RequestInfo info) {
                Log.e("PayWayController", ">>>  PayWayController error");
                // Failure is reported exactly like an empty result, so a caller cannot tell the
                // two apart from the callback alone.
                callback.onPayWaysLoaded(new ArrayList<>(), query.getPageNum());
            }
        });
    }

    public interface PayWayListCallback {
        void onPayWaysLoaded(List<PayWayVOCheckable> payWayList, int pageNum);
    }
}
