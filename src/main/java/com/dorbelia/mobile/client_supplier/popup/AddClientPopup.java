/*
 * Drop-down menu with rows for adding a client or supplier, adding from contacts and, when
 * conditions allow, setting purchase staff. show inflates the layout, attaches one shared click
 * listener to all three rows and opens the popup below an anchor. On click, the client type
 * decides whether customer or supplier extras are sent. Repeated clicks are throttled per view id,
 * and the first two rows start activities for a result through the host activity and
 * resultHandler. The staff row is passed to staffSelectListener. The result handler and staff
 * listener must be set before a row is clicked.
 */
package com.dorbelia.mobile.client_supplier.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.EditClientsActivity;
import com.dorbelia.mobile.activity.comn.ContactPersonListActivity;
import com.dorbelia.mobile.client_supplier.base.OnIndexChangedListener;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.ActivityLauncher;
import com.zalvania.base.util.ActivityResultListener;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.DropPopup;

public class AddClientPopup {

    private Activity activity;

    private DropPopup popupWindow;
    private String clientType;

    /**
     * Checked with the clicked view's id; when it reports a repeat, the click is dropped.
     */
    private CallOnceGuard clickThrottle = new CallOnceGuard();

    private ActivityLauncher activityCallback;

    private ActivityResultListener resultHandler;

    private OnIndexChangedListener staffSelectListener;

    private AddClientPopup(Activity activity, String clientType) {
        this.activity = activity;
        this.clientType = clientType;
        // An activity that is not an ActivityLauncher leaves this null, and every click then
        // returns early, without even dismissing the popup.
        if (activity instanceof ActivityLauncher) {
            this.activityCallback = (ActivityLauncher) activity;
        }
    }

    public static AddClientPopup create(Activity activity, String clientType) {
        return new AddClientPopup(activity,clientType);
    }

    private void bindClickListeners(View view) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addType = "addClient";
                String addContactType = "customer";
                // A type containing "customer" sends "addClient" and "customer"; any other type
                // sends "addSupplier" and "vendor".
                if (!clientType.contains("customer")) {
                    addType = "addSupplier";
                    addContactType = "vendor";
                }
                if (clickThrottle.check(v.getId())) {
                    return;
                }

                if (activityCallback == null) {
                    return;
                }

                if (v.getId() == R.id.ll_addpersional) {
                    Intent intent = new Intent(activity, EditClientsActivity.class);
                    intent.putExtra("Client", addType);
                    activityCallback.startForResult2(intent, resultHandler);
                } else if (v.getId() == R.id.ll_addcontacts) {
                    Intent intent = new Intent(activity, ContactPersonListActivity.class);
                    intent.putExtra("from", addContactType);
                    activityCallback.startForResult2(intent, resultHandler);
                } else if (v.getId() == R.id.ll_deal_purchaseStaff) {
                    if (staffSelectListener != null) {
                        staffSelectListener.onIndexChanged(R.id.ll_deal_purchaseStaff);
                    }
                }
                // The popup closes only after a click that got past the throttle and launcher
                // checks.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };
        // The layout must contain all three row ids, or setOnClickListener fails on null.
        View addPersonal = view.findViewById(R.id.ll_addpersional);
        addPersonal.setOnClickListener(listener);

        View addContacts = view.findViewById(R.id.ll_addcontacts);
        addContacts.setOnClickListener(listener);

        View setPurchase = view.findViewById(R.id.ll_deal_purchaseStaff);
        setPurchase.setOnClickListener(listener);
    }

    public void setStaffSelectListener(OnIndexChangedListener staffSelectListener) {
        this.staffSelectListener = staffSelectListener;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setResultHandler(ActivityResultListener resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void show(View anchor) {
        View popuView = LayoutInflater.from(activity).inflate(R.layout.addpopu_window, null);
        bindClickListeners(popuView);

        // The staff row and its divider become visible only when the owner's salesman-binding flag
        // is set and the type contains both "customer" and "laoban"; otherwise they keep their
        // visibility from the layout.
        if(OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()&&clientType.contains("customer")&&clientType.contains("laoban")){
            popuView.findViewById(R.id.ll_deal_purchaseStaff).setVisibility(View.VISIBLE);
            popuView.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
        }
        // Each show builds a new popup, and dismissing acts only on the latest one.
        popupWindow = new DropPopup.Builder(activity)
                .setContentView(popuView)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build();

        // Opens below the anchor with no horizontal offset and a vertical offset of 20.
        popupWindow.showAsDropDown(anchor, 0, 20);
    }
}
