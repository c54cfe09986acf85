/*
 * Builds the top-of-bill data binding for an activity and a BillDetailModel, and passes three of
 * its actions on to one TopDataListener: the address list, the order client and the order number.
 * The binding's callback reads the listener field each time an action fires, so setListener may be
 * called after create(). Any action that fires before a listener is set is dropped. Every branch
 * returns null to the binding.
 */
package com.dorbelia.pad.module.sales.detail.quick.binder;

import com.dorbelia.mobile.bill.databinding.top.BillDetailTopDataBinding;
import com.dorbelia.mobile.bill.handler.response.BillProductListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.activity.BaseActivity;

public class BillDetailTopBinder {

    /**
     * Created once in the constructor and never replaced, so getBinding always returns the same
     * instance.
     */
    private BillDetailTopDataBinding binding;
    private TopDataListener listener;

    /**
     * Private, so instances come only from create(); the anonymous BillProductListener captures
     * this binder so it can read the current listener.
     */
    private BillDetailTopBinder(BaseActivity ac, BillDetailModel model) {
        binding = BillDetailTopDataBinding.newInstance(
                ac,
                new BillProductListener() {
                    @Override
                    public Object onTopDataAction(BillDetailTopDataBinding.RESPONSE_ACTION action, final Object... objects) {
                        switch (action) {
                            case setAddressList:
                                if (listener != null) {
                                    listener.onAction(action, objects);
                                }
                                break;
                            case handleOrderClient:
                                // handleOrderClient is forwarded only with at least four
                                // arguments; a null array or fewer arguments returns early and the
                                // listener never sees the action.
                                if (objects == null || objects.length < 4) {
                                    return null;
                                }
                                if (listener != null) {
                                    listener.onAction(action, objects);
                                }
                                break;
                            case handleOrderNumber:
                                if (listener != null) {
                                    listener.onAction(action, objects);
                                }
                                break;
                            // Any other action is ignored and still returns null.
                            default:
                                break;
                        }

                        return null;
                    }
                },
                model);
    }

    public static BillDetailTopBinder create(BaseActivity ac, BillDetailModel model) {
        return new BillDetailTopBinder(ac, model);
    }

    public BillDetailTopDataBinding getBinding() {
        return binding;
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setListener(TopDataListener listener) {
        this.listener = listener;
    }

    public interface TopDataListener {
        void onAction(BillDetailTopDataBinding.RESPONSE_ACTION action, final Object... objects);
    }
}
