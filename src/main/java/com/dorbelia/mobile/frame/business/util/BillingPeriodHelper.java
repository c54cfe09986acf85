/*
 * Fetches the current owner's billing-period status through the activity's billing presenter and,
 * when the status is 1, shows an alert with the server-supplied text whose confirm button opens
 * the bill list screen. After each non-null status, the optional callback receives true for status
 * 1 and false for any other value. Nothing happens for an activity that is not a
 * BaseSupportActivity, because the presenter lookup is only available there, so the callback is
 * not called in that case either.
 */
package com.dorbelia.mobile.frame.business.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.billing.viewmodel.ShipperBillingViewModel;
import com.dorbelia.mobile.module.common.vo.ShipperBillingPeriodStatusVO;
import com.dorbelia.mobile.wms.WMSBillListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

public class BillingPeriodHelper {
    public static void checkBillingPeriod(Observer<Boolean> callback, Activity activity) {
        if (activity instanceof BaseSupportActivity) {
            BaseSupportActivity presenterActivity = (BaseSupportActivity) activity;
            // observeForever attaches the observer without a lifecycle owner, so onChanged runs
            // for every value this LiveData emits, not only the first one.
            presenterActivity.getPresenter(ShipperBillingViewModel.class).fetchBillingPeriodStatus(Message.obtain(presenterActivity), OwnerVO.getOwnerVO().getOwnerId())
                    .observeForever(new Observer<ShipperBillingPeriodStatusVO>() {
                        @Override
                        public void onChanged(ShipperBillingPeriodStatusVO periodStatusVO) {
                            // A null status ends the handling here: no dialog is shown and the
                            // callback is not told anything.
                            if (periodStatusVO == null) {
                                return;
                            }
                            if (periodStatusVO.getBillingPeriodStatus() == 1) {
                                MessageDialogFactory.newAlertNegativeDialog(activity,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only the confirm button id starts the bill list;
                                                // clicks reported for any other view id do nothing
                                                // in this listener.
                                                if (v.getId() == R.id.btn_sure) {
                                                    // 账单页
                                                    Intent billIntent = new Intent(activity, WMSBillListActivity.class);
                                                    activity.startActivity(billIntent);
                                                }
                                            }
                                        },
                                        periodStatusVO.getInformation(),
                                        R.string.dialog_cancel,
                                        R.string.immediate_payment).show();
                            }
                            // The dialog decision above does not depend on the callback, so a null
                            // callback still gets the alert shown.
                            if (callback != null) {
                                callback.onChanged((periodStatusVO.getBillingPeriodStatus() == 1) ? true : false);
                            }
                        }
                    });
        }
    }
}
