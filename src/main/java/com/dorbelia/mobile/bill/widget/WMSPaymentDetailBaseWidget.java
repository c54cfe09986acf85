/*
 * Abstract base for payment-detail panels. Construction inflates the subclass layout into this
 * LinearLayout, binds its annotated views, and registers the widget as a lifecycle observer when
 * the context is a LifecycleOwner. Callers pass data through setPaymentDetailVO, which triggers
 * the subclass bindData, and may hand in a callback that subclasses use to send string commands
 * back. Subclasses share the two-decimal decimalFormat and setTextOrEmpty.
 */
package com.dorbelia.mobile.bill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;

import com.dorbelia.mobile.bill.bean.WmsPaymentDetailVO;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.widget.utils.LogUtils;

import java.text.DecimalFormat;

public abstract class WMSPaymentDetailBaseWidget extends LinearLayout implements LifecycleObserver {

    protected WmsPaymentDetailVO paymentDetail;
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");
    protected ResultCallback<String> callback;

    public WMSPaymentDetailBaseWidget(Context context) {
        this(context, null);
    }

    public WMSPaymentDetailBaseWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WMSPaymentDetailBaseWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the constructor chain, before subclass field initializers. So
        // getLayoutResourceId must not rely on subclass fields, and subclass bound fields must
        // have no initializer, or it would overwrite the bound view.
        initView();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void bindData();

    protected void initView() {
        inflate(getContext(), getLayoutResourceId(), this);
        ButterKnife.bind(this);
        if (getContext() instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
            lifecycleOwner.getLifecycle().addObserver(this);
        } else {
            // Without a LifecycleOwner the widget is never registered, so the lifecycle never
            // calls onDestory for it.
            LogUtils.logInfo(">>> init error!!!! Context is not LifecycleOwner");
        }
    }

    protected void setTextOrEmpty(TextView textView, String text) {
        // Null becomes empty text, so a missing value clears whatever text the view had before.
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // The cast holds for lifecycle-driven calls, because the widget is only registered as an
        // observer when the context is a LifecycleOwner.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
        lifecycleOwner.getLifecycle().removeObserver(this);
        LogUtils.logInfo(">>> init -- onDestory");
    }


    public void setMethodCallBack(ResultCallback<String> callback) {
        this.callback = callback;
    }

    public void setPaymentDetailVO(WmsPaymentDetailVO paymentDetail) {
        this.paymentDetail = paymentDetail;
        // A null detail is stored but bindData is skipped, so the views keep their previous text.
        // Every bindData can therefore assume paymentDetail is non-null.
        if (paymentDetail != null) {
            this.bindData();
        }
    }
}
