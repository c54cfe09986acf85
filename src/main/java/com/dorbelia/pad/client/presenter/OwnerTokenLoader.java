/*
 * Fetches the owner's user token in one HTTP request tied to an Activity and reports the outcome
 * to an OwnerTokenCallback. Instances come from create. Each loadUserToken call builds its own
 * task, so no request state is kept between calls.
 */
package com.dorbelia.pad.client.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;

public class OwnerTokenLoader {

    private Activity activity;

    protected OwnerTokenLoader(Activity activity) {
        this.activity = activity;
    }

    public static OwnerTokenLoader create(Activity activity) {
        return new OwnerTokenLoader(activity);
    }


    public void loadUserToken(OwnerTokenCallback callback) {
        HttpTask<Object> task = new HttpTask<>();
        // The response type lets the reply be parsed into a UserTokenVO, which is then read from
        // the result data.
        task.withUrl("/crm/owner/get")
                .withResponseType(new TypeToken<HttpResult<UserTokenVO>>() {
                }.getType())
                .withForm(false);
        HttpContainerFactory
                .getActivityContainer(activity, false)
                .addTask(task)
                .showLoading(false)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                        UserTokenVO data = (UserTokenVO) httpResult.getData();
                        // A reply whose data is null counts as a failure, so onTokenFailed is used
                        // both for a failed request and for an empty reply.
                        if (data != null) {
                            callback.onTokenLoaded(data);
                        } else {
                            callback.onTokenFailed();
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        callback.onTokenFailed();
                    }
                });
    }

    public interface OwnerTokenCallback {
        void onTokenLoaded(UserTokenVO tokenVO);

        void onTokenFailed();
    }
}
