/*
 * Provides the shared base for bill-screen RecyclerView holders. The constructor stores the
 * activity and the operation listener, binds the annotated views from the item view with
 * ButterKnife, and then caches the subclass's getTitle result in title. getTitle runs inside this
 * constructor, before any subclass field initializers, so subclass fields are still null or zero
 * when it is called.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder.product;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.zalvania.base.inject.binding.provider.ActivityProvider;
import com.zalvania.base.util.CallOnceGuard;

import java.text.DecimalFormat;

/**
 * 开单界面基础 ViewHolder 基类
 */
public abstract class BaseBillHolder extends RecyclerView.ViewHolder implements ActivityProvider {

    protected Activity activity;
    protected BillOperateListener billModel;
    /**
     * Prints at most two decimals and drops trailing zeros, so 3.50 shows as "3.5" and 2 as "2";
     * no rounding mode is set here, so DecimalFormat's default HALF_EVEN applies.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("###0.##");
    protected String title = null;
    protected CallOnceGuard helper = new CallOnceGuard();

    protected BaseBillHolder(Activity activity, View itemView, BillOperateListener billModel) {
        super(itemView);
        this.activity = activity;
        this.billModel = billModel;
        bindViews(itemView);
        title = getTitle();
    }

    /**
     * Checks the argument, not the billModel field it shadows; the result is true only when the
     * model, its orderDetailVo and its orderProductFlags are all non-null.
     */
    public boolean isModelReady(BillDetailModel billModel) {
        if (billModel != null && billModel.orderDetailVo != null && billModel.orderProductFlags != null) {
            return true;
        }
        return false;
    }

    /**
     * Safely returns a String from resources only if the Activity is still alive.
     */
    public String getActivityString(int resId) {
        // Returns null rather than a string once the activity is gone or finishing, so callers
        // must handle a null result.
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity.getString(resId);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    void bindViews(final View itemView) {
        ButterKnife.bind(this, itemView);
    }

    protected abstract String getTitle();
}
