/*
 * Fetches an advertisement text from the address built on ServerUrls.getWmsCrmUrl(), shows it in
 * an ExpectDateDialog and hands the user's choice back to the caller. showAdvertisement chains the
 * steps: the text delivered by requestAdvertisement becomes the dialog's content, and the dialog's
 * confirm result goes to the caller's callback. The caller receives the dialog's date when it
 * reports force, and the string "CANCEL-TASK" otherwise.
 */
package com.dorbelia.mobile.wms.api;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.view.dialog.ExpectDateDialog;
import com.dorbelia.mobile.wms.bean.BssAdvertisement;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;

public class AdvertisementHelper {
    /** The bill screens' name for showAdvertisement. */
    public static void show(Activity activity, ResultCallback<String> callback) {
        showAdvertisement(activity, callback);
    }

    public static void showAdvertisement(final Activity activity, final ResultCallback<String> callback) {
        // Without a callback nobody can receive the result, so neither the request nor the dialog
        // is started.
        if (callback == null) {
            return;
        }
        // The dialog opens even when the request fails or returns no data; it then gets null as
        // its text.
        requestAdvertisement(activity, new ResultCallback<String>() {
            @Override
            public void call(String data) {
                showAdvertisementDialog(activity, data, new ResultCallback<String>() {
                    @Override
                    public void call(String result) {
                        callback.call(result);
                    }
                });
            }
        });
    }

    static void requestAdvertisement(final Activity host, final ResultCallback<String> callback) {
        HttpTask task = new HttpTask<>();
        task.withUrl(ServerUrls.getWmsCrmUrl() + "xs/shipper/ad")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<BssAdvertisement>>() {
                }.getType());

        HttpContainerFactory.getActivityContainer(host, true)
                .addTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        BssAdvertisement data = (BssAdvertisement) result.getData();
                        // A response with no data yields null content instead of throwing on the
                        // field access.
                        String advertisement = data != null ? data.adContent : null;
                        // Skipped once the host is gone or destroyed, so no dialog is opened on a
                        // dead activity; the caller then hears nothing at all.
                        if (callback != null && host != null && !host.isDestroyed()) {
                            callback.call(advertisement);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        if (callback != null && host != null && !host.isDestroyed()) {
                            callback.call(null);
                        }
                    }
                });
    }

    static void showAdvertisementDialog(Activity activity, String advertisement, final ResultCallback<String> callback) {
        new ExpectDateDialog(activity, advertisement, new ExpectDateDialog.OnDateConfirmListener() {
            @Override
            public void onDateConfirmed(boolean force, String date) {
                // force picks between passing the dialog's date and the fixed "CANCEL-TASK"
                // marker, so callers tell a cancel apart by comparing against that string.
                if (force) {
                    callback.call(date);
                } else {
                    callback.call("CANCEL-TASK");
                }
            }
        }).show();
    }
}
