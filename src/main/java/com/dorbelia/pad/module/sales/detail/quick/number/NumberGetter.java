/*
 * Fetches a number string from the server by posting a NumberGetVO to "/sys/common/number/get"
 * through the activity's HTTP container, then hands the string to a NumberCallback. The callback
 * field is read only when the response arrives, so it must be set before then. A typical call is
 * NumberGetter.create().setCallback(cb).fetchNumber(activity, vo).
 */
package com.dorbelia.pad.module.sales.detail.quick.number;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;

public class NumberGetter {

    private NumberCallback callback;

    public static NumberGetter create() {
        return new NumberGetter();
    }

    /**
     * ac is cast to Activity, so passing a Context that is not an Activity throws
     * ClassCastException.
     */
    public void fetchNumber(Context ac, NumberGetVO numberGetVO) {
        HttpTask httpTask = new HttpTask<String>();
        httpTask.withUrl("/sys/common/number/get")
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType())
                .withBody(numberGetVO);

        HttpContainerFactory.getActivityContainer((Activity) ac, false)
                .addRequest(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // A null result calls no callback at all, while a failed request calls it
                        // with null.
                        if (result != null && callback != null) {
                            callback.onResult((String) result.getData());
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * Returns this so setting the callback can be chained before fetchNumber.
     */
    public NumberGetter setCallback(NumberCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface NumberCallback {
        void onResult(String number);
    }
}
