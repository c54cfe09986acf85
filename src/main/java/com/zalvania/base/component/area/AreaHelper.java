/*
 * One shared helper: init binds it to an activity and a listener, requestData fetches the address
 * data through CommonApi on the io scheduler and reports on the main thread, and release undoes
 * both. init must run before requestData, because requestData reads the activity to get the
 * address.
 */
package com.zalvania.base.component.area;

import android.app.Activity;

import com.zalvania.base.common.api.CommonApi;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the address data file (IMZService names its address) for the main screen and tells the
 * listener which file was loaded.
 */
public class AreaHelper {

    private static final AreaHelper INSTANCE = new AreaHelper();

    private Activity activity;
    private OnAreaListener listener;
    private Disposable request;

    public static AreaHelper getInstance() {
        return INSTANCE;
    }

    public AreaHelper init(Activity activity, OnAreaListener listener) {
        this.activity = activity;
        this.listener = listener;
        return this;
    }

    public void requestData() {
        // The bound activity is passed to IMZService, which returns the address of the data file.
        final String url = ServiceLocator.getInstance().getService(IMZService.class).getPageTitle(activity);
        // The Disposable is kept so that release can cancel a request that is still in flight.
        request = ApiClient.getInstance().getService(CommonApi.class).fetchAddresses(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a non-null response with non-null data reaches the listener; release
                    // may already have cleared the listener by the time an answer arrives.
                    if (listener != null && response != null && response.data != null) {
                        listener.onAreaChanged(url);
                    }
                }, error -> LogUtils.logTaggedEvent("ch_area", String.valueOf(error)));
    }

    /**
     * Disposing first stops a pending answer from reaching the callback after the activity and the
     * listener are dropped.
     */
    public void release() {
        if (request != null) {
            request.dispose();
            request = null;
        }
        activity = null;
        listener = null;
    }

    public interface OnAreaListener {
        void onAreaChanged(String addressDataUrl);

        boolean filterArea(String areaId);
    }
}
