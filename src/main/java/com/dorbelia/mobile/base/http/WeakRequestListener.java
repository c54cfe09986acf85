/*
 * Guards a BaseController2 against callbacks that arrive after its screen is gone. It holds the
 * activity through a WeakReference, so pending requests do not keep the activity reachable. Each
 * RequestListener method forwards to the controller only when isAlive passes and otherwise drops
 * the call.
 */
package com.dorbelia.mobile.base.http;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dorbelia.mobile.base.BaseController2;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.ref.WeakReference;

public class WeakRequestListener implements RequestListener {

    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    /**
     * Held strongly; only the activity and the fragment are held weakly.
     */
    private BaseController2 controller;

    public WeakRequestListener(BaseController2 controller, Activity activity) {
        this.controller = controller;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Being alive requires a controller plus either a live activity or, failing that, a fragment
     * that is still added. A live activity is one that is still referenced, not finishing and not
     * destroyed.
     */
    private boolean isAlive() {
        if (controller == null) {
            return false;
        }
        if (activityRef == null || activityRef.get() == null
                || activityRef.get().isFinishing()
                || activityRef.get().isDestroyed()) {
            if (fragmentRef == null || fragmentRef.get() == null
                    || !fragmentRef.get().isAdded()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSuccess(HttpResult result) {
        if (isAlive()) {
            // Logs the whole result at info level before passing it to the controller.
            Log.i("tag", ">>>>>>>>>  CommonRequestListener  " + result.toString());
            controller.onSuccess(result);
        }
    }

    @Override
    public void onError(MZResponsePacking packing) {
        if (isAlive()) {
            controller.onError(packing);
        }
    }

    @Override
    public void onStringResult(String result) {
        if (isAlive()) {
            controller.onStringResult(result);
        }
    }

    @Override
    public void onRequestFail(HttpErrorEvent event) {
        if (isAlive()) {
            controller.onRequestFail(event);
        }
    }

    @Override
    public void onRequestStart(String eventCode, String eventParam) {
        if (isAlive()) {
            controller.onRequestStart(eventCode, eventParam);
        }
    }

    @Override
    public void dismissDialog(boolean force) {
        if (isAlive()) {
            controller.dismissDialog(force);
        }
    }

    @Override
    public void onListResult(HttpResultList2 list) {
        if (isAlive()) {
            controller.onListResult(list);
        }
    }

}
