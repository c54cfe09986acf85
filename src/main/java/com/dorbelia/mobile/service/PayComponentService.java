/*
 * Shows a payment popup for a member-fee or branch purchase on the given activity and reports the
 * result through a ResultCallback: true once payment finishes, false when the popup is dismissed.
 * A single PayManager is created lazily and kept in a field between calls. A destroy callback
 * registered with the application releases it and clears the field when an activity with the
 * paying activity's local class name is destroyed, so the next call builds a fresh manager.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.view.View;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.dispose.ActivityLifecycleTracker;
import com.zalvania.base.service.IPayComponentService;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.PayManager;
import com.zalvania.pay.R;
import com.zalvania.pay.bean.AccountOrderPayVO;
import com.zalvania.pay.bean.PayOrderVO;

import java.math.BigDecimal;

public class PayComponentService implements IPayComponentService {

    /**
     * Built on the first showPayDialog call and tied to that activity; set back to null after
     * release.
     */
    private PayManager payManager;

    @Override
    public void init() {

    }

    @Override
    public void showPayDialog(final Activity activity, System_Product product, final ResultCallback<Boolean> callback) {
        // For a null or destroyed activity, nothing is shown and the callback is never called.
        if (activity == null || activity.isDestroyed()) {
            LogUtils.logInfo(">>> PayComponentService error null!");
            return;
        }
        View rootView = activity.findViewById(android.R.id.content);
        if (payManager == null) {
            LogUtils.logInfo(">>> PayComponentService payComponent == null");
            PayManager.PayCallback payWayCallBack = new PayManager.PayCallback() {
                @Override
                public PayOrderVO adjustOrder(PayOrderVO payOrderVO) {
                    return payOrderVO;
                }

                @Override
                public AccountOrderPayVO adjustPayVO(AccountOrderPayVO payVO) {
                    // Every payment request is tagged with trade type PRODUCTTRADE and source xs
                    // before PayManager uses it; the order object passes through unchanged.
                    payVO.setTradeType("PRODUCTTRADE");
                    payVO.setSource("xs");
                    return payVO;
                }

                @Override
                public boolean hasDeduction() {
                    return false;
                }

                @Override
                public BigDecimal getPayAmount() {
                    return null;
                }

                @Override
                public boolean interceptLoading(boolean b) {
                    return false;
                }

                @Override
                public void onPayFinish() {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.paid_ok));
                    // On success, a toast is shown and the popup is closed before true is
                    // reported.
                    payManager.dismissPopup();
                    if (callback != null) {
                        callback.call(true);
                    }
                }

                @Override
                public void onPaid() {
                }

                @Override
                public void onPayRetry() {
                }

                @Override
                public void onDismissed() {
                    // Dismissal reports false to the caller, when a callback was given.
                    if (callback != null) {
                        LogUtils.logInfo(">>>  buyMemberFee  payCancel");
                        callback.call(false);
                    }
                }

                @Override
                public boolean isSkipPay(String payType) {
                    return false;
                }
            };

            // The tag joins the activity's simple class name with the current time in
            // milliseconds, giving each created manager its own tag.
            final String activityTag = activity.getClass().getSimpleName() + System.currentTimeMillis();
            payManager = PayManager
                    .create()
                    .init(payWayCallBack, activity, activityTag)
                    .setDismissOnOutside(false)
                    .build();
        }

        // The product is applied on every call, not only when the manager is created, so a reused
        // manager can switch between member fee and branch. Any other product sets neither.
        if (product == System_Product.MemberFree) {
            payManager.setBuyMemberFee();
        } else if (product == System_Product.SmallBranch) {
            payManager.setBuyBranch();

        }
        payManager.show(rootView);

        // Another destroy callback is added on every call, even when the manager was reused. It
        // compares local class names, not instances, so destroying any activity of the paying
        // activity's class releases the manager.
        MyApplication.getInstance().addDestroyCallback(new ActivityLifecycleTracker.ActivityDestroyCallback() {
            @Override
            public boolean onDestroy(Activity mActivity) {
                if (mActivity != null && payManager != null) {
                    String acVOName = mActivity.getLocalClassName();
                    String localClassName = activity.getLocalClassName();
                    if (acVOName.equals(localClassName)) {
                        payManager.release();
                        payManager = null;
                        LogUtils.logInfo(">>>  buyMemberFee  onActivityDestoryed -- > " + mActivity.getLocalClassName());
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
