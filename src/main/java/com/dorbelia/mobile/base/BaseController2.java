/*
 * Base for screen controllers that show a loading dialog while HTTP requests run and react to
 * their results. The constructor wraps the controller in a WeakRequestListener stored in listener,
 * so an HttpRequestListener driving it reaches the controller only while its activity lives. For
 * each reply, onRequestStart runs first and rebuilds data through the subclass's buildData, then
 * dismissDialog runs, then one outcome method. The default handlers show toasts and close the
 * dialog; subclasses supply initData and buildData.
 */
package com.dorbelia.mobile.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;
import com.dorbelia.mobile.base.http.WeakRequestListener;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.DecimalFormat;

public abstract class BaseController2<T extends ControllerModel, H extends HttpRequestListener, A> implements RequestListener {

    protected A data;
    protected T model;
    protected Context context;
    protected String tag;
    protected Activity activity;

    /**
     * Always gives two decimals and no grouping separator: 3.5 formats as "3.50" and 1234 as
     * "1234.00".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("################0.00");

    LottieLoadingDialog progressDialog;
    /**
     * Holds the cancelable flag of the last showDialog call that actually opened the dialog; a
     * non-forced dismissDialog closes the dialog only when this is true.
     */
    boolean cancelable = true;
    protected RequestListener listener;
    protected H requestHelper;

    protected  BaseController2(Activity context, T model, String tag){
        this.context = context;
        this.activity = context;
        this.listener = new WeakRequestListener(this, context);
        this.model = model;
        progressDialog = new LottieLoadingDialog(context, R.layout.dialog_layout, R.style.DialogTheme);
        // initData runs before this.tag is set and, as with any superclass constructor, before
        // subclass field initializers run. It must therefore use its tag argument and not rely on
        // subclass fields.
        initData(tag);
        this.tag = tag;
    }

    protected abstract void initData(String tag);

    @Override
    public void onError(MZResponsePacking packing) {
        // Prefers the server's own error message. With no parsed result or an empty message, it
        // logs the event code and shows the generic HTTP error text instead.
        if (packing.saxResult != null && !TextUtils.isEmpty(packing.saxResult.getErrorMsg())) {
            ToastUtils.showShortToast(MyApplication.getInstance(), packing.saxResult.getErrorMsg());
        } else {
            LogUtils.logTaggedEvent(tag, "--- BaseController request == " + packing.getEventCode());
            ToastUtils.showShortToast(MyApplication.getInstance(), context.getString(R.string.http_error));
        }
    }

    @Override
    public void onSuccess(HttpResult result) {
        dismissDialog(true);
    }

    @Override
    public void onStringResult(String result) {
        ToastUtils.showShortToast(context, result);
        dismissDialog(true);
    }

    @Override
    public void onRequestFail(HttpErrorEvent event) {
        // A failure of any request whose event code contains this path produces no log and no
        // toast.
        if (event.getEventCode().contains("/sys/msg/count")) {
            return;
        }
        LogUtils.logTaggedEvent(tag, "--- BaseController handleNetFail request == " + event.getEventCode());
        ToastUtils.showToast(context.getString(R.string.http_error));
        if (event.getException() == null) ;

    }

    @Override
    public void onRequestStart(String eventCode, String eventParam) {
        // HttpRequestListener calls this before every outcome callback, so data always holds
        // buildData's value for the reply currently being handled.
        data = buildData(eventCode, eventParam);
    }

    @Override
    public void dismissDialog(boolean force) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Example: after showDialog(false), dismissDialog(false) leaves the dialog up, and
            // only dismissDialog(true) closes it.
            if (force || cancelable) {
                progressDialog.dismiss();
            }
        }
    }

    public void showDialog(boolean cancelable) {
        // A call while the dialog is already showing changes nothing, including the cancelable
        // flag.
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.cancelable = cancelable;
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    @Override
    public void onListResult(HttpResultList2 result) {

    }

    public abstract A buildData(String eventCode, String eventParam);
}
