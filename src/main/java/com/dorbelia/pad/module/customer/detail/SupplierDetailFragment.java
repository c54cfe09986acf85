/*
 * Vendor version of the detail screen. It sets sourceFragmentName so the base class falls back to
 * the "vendor" type, and it adds CREATE_NEW_BILL_ACTION, which opens a new purchase order for the
 * loaded supplier.
 */
package com.dorbelia.pad.module.customer.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.bridge.IBillFilterVBindingRequest;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.ToastUtils;

public class SupplierDetailFragment extends BaseCustomerSupplierDetailFragment {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must come before super.onViewCreated, because readArguments reads this name there.
        sourceFragmentName = SupplierDetailFragment.class.getSimpleName();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Object dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION action, Object... params) {
        // The base handling always runs first. Its return value is dropped, so this override
        // returns null even for SWITCH_PAGE_CHANGE.
        super.dispatchFilterAction(action, params);
        switch (action) {
            case CREATE_NEW_BILL_ACTION:
                // A purchase order is opened only once the client record has loaded and the
                // supplier is available.
                if (clientInfo != null && clientInfo.isAvaliable()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderType", "purchase");
                    // The empty orderId, together with the supplier passed as clientInfoVO, sets
                    // up the purchase bill screen.
                    bundle.putString("orderId", "");
                    bundle.putSerializable("clientInfoVO", clientInfo);
                    NavigationManager.getInstance().bindActivity(getActivity(), R.id.actLeftNav)
                            .navigateWithArgs(R.id.bsPurchaseOrderBill, bundle);
                } else {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.supplier_cant_used_when_create_order));
                    // On refusal, the filter binding's single mode is switched off after the
                    // toast.
                    filterBinding.setSingleMode(false);
                }
                break;
        }
        return null;
    }
}
