/*
 * Base for screen sections that bind their widgets with ButterKnife to a root view located by
 * getBindViewID in the activity layout or in a fragment's view, or passed in directly. Each
 * constructor stores the activity, binds, then asks the subclass for its TAG. getBindViewID and
 * initBindViewTAG therefore run inside the base constructor, before subclass field initializers.
 * initView, initData and onActivityResult are empty hooks for subclasses.
 */
package com.dorbelia.mobile.bill.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zalvania.base.inject.binding.provider.ActivityProvider;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.DecimalFormat;

public abstract class BaseBillView implements ActivityProvider {
    protected Activity mActivity;
    protected String TAG = null;
    protected boolean forbidClick;
    protected View rootView;
    protected CallOnceGuard antiShake = new CallOnceGuard();
    protected long viewCreateTimte;
    protected Fragment fragment;


    /**
     * 在activity中查找getBindViewID对应的根view并进行绑定
     */
    protected BaseBillView(Activity activity) {
        this.mActivity = activity;
        bindView();
        TAG = initBindViewTAG();
        // Construction time in milliseconds; the fragment constructor does not set it, so there it
        // stays 0.
        viewCreateTimte = System.currentTimeMillis();
    }


    /**
     * 让子view绑定到对应的activity中
     */
    void bindView() {
        // If the id is not in the activity layout, findViewById yields null and rootView becomes
        // null.
        rootView = mActivity.findViewById(getBindViewID());
        ButterKnife.bind(this, rootView);

    }

    void bindViewByFragment() {
        // When the fragment has no view yet, nothing is bound and rootView stays null, so the
        // fragment must have created its view before this constructor runs.
        if (fragment.getView() != null) {
            rootView = fragment.getView().findViewById(getBindViewID());
            ButterKnife.bind(this, rootView);

        }

    }

    /**
     * @return 所在的Activity
     */
    @Override
    public Activity getActivity() {
        return mActivity;
    }

    public String getString(int id) {
        // Returns null instead of a string once the activity is missing, finishing or destroyed,
        // so callers must handle null.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return null;
        }
        return mActivity.getString(id);
    }

    public void setForbidClick(boolean forbidClick) {
        this.forbidClick = forbidClick;
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(mActivity, msg);
    }

    /**
     * 需要绑定fragment进行使用
     * @param fragment
     */
    protected BaseBillView(Fragment fragment) {
        this.fragment = fragment;
        // getActivity() returns null for a fragment that is not attached, which would leave
        // mActivity null.
        this.mActivity = fragment.getActivity();
        bindViewByFragment();
        TAG = initBindViewTAG();
    }

    /**
     * 直接传入根view
     * @param activity
     * @param rootView
     */
    protected BaseBillView(Activity activity, View rootView) {
        this.mActivity = activity;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        TAG = initBindViewTAG();
        viewCreateTimte = System.currentTimeMillis();
    }

    protected abstract int getBindViewID();

    protected abstract String initBindViewTAG();

    public void initView() {
    }

    public void initData() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Up to six decimals with trailing zeros dropped: 1.5 gives "1.5", 2 gives "2".
     */
    protected DecimalFormat dfour = new DecimalFormat("############0.######");
    /**
     * Always two decimals: 3 gives "3.00".
     */
    protected DecimalFormat dftwo = new DecimalFormat("################0.00");
    /**
     * Up to two decimals: 2.5 gives "2.5", 3 gives "3".
     */
    protected DecimalFormat df = new DecimalFormat("###0.##");


}
