/*
 * Base list item holder that binds its widgets with ButterKnife to the item view and keeps the
 * activity and the order model the item belongs to. The constructor hands the item view to the
 * adapter's holder, binds, then asks the subclass for its tag through initViewTag. That call
 * happens before subclass field initializers run.
 */
package com.dorbelia.mobile.bill.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.inject.binding.provider.ActivityProvider;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.DecimalFormat;

public abstract class BaseBillViewHolder extends BaseViewHolder implements ActivityProvider {
    protected Activity activity;
    /**
     * Up to two decimals with trailing zeros dropped: 12.5 gives "12.5", 12 gives "12".
     */
    protected DecimalFormat priceFormat = new DecimalFormat("###0.##");
    protected String viewTag = null;                           // viewtag 主要用来记录是哪个viewholder
    protected View rootView;                                                // 绑定到的viewholder的rootview
    protected CallOnceGuard antiShake = new CallOnceGuard();
    protected BillDetailModel detailModel;

    public void showToast(String str) {
        ToastUtils.showShortToast(activity, str);
    }

    /**
     * @param activity
     * @param itemView
     * @param detailModel 产生的条目所在订单的model
     */
    protected BaseBillViewHolder(Activity activity, View itemView, BillDetailModel detailModel) {
        super(itemView);
        this.activity = activity;
        this.detailModel = detailModel;
        bindView(itemView);
        viewTag = initViewTag();
    }


    public String getString5(int id) {
        // Null when the activity is missing, finishing or destroyed; getString delegates here, so
        // both can return null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity.getString(id);
    }

    public String getString(int id) {
        return getString5(id);
    }

    /**
     * @return 所在的Activity
     */
    @Override
    public Activity getActivity() {
        return activity;
    }

    public void initView() {
    }

    public void initData() {

    }

    /**
     * 将自己的rootview传入，绑定viewholder和对应的子view
     *
     * @param rootView item的父布局
     */
    void bindView(View rootView) {
        this.rootView = rootView;
        // Runs inside the base constructor, so bound fields are set before any subclass
        // constructor body.
        ButterKnife.bind(this, rootView);
    }

    protected abstract String initViewTag();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
