/*
 * Builds the product row used on purchase apply detail screens by reusing the normal product row
 * and translating its callback. The anonymous BillProductCallback maps the parent's ITEM_CLICK,
 * ITEM_DELETE and ITEM_COPY actions to the same-named constants of this class's own enum and
 * forwards them, with the arguments unchanged, to the listener's onPurchaseApplyRequest, whose
 * return value goes back to the parent. Callers create a row with newInstance, may chain
 * setPosition and setSelectable, then call bindData for each item.
 */
package com.dorbelia.mobile.bill.viewbinding.product;

import android.app.Activity;
import android.view.View;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.handler.request.AddressSelectListener;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.permission.OrderPricePermission;

/**
 * A purchase apply's product row: the normal product row (which already labels purchase apply
 * lines), reporting taps, deletes and copies to the purchase apply screen. Rows show no child
 * product menu.
 */
public class BillDetailProductPurchaseApplyViewBinding extends BillDetailProductNormalViewBinding {

    /**
     * Mirrors the parent's action names so the listener receives a type owned by the purchase
     * apply row.
     */
    public enum REQUEST_ACTION {
        ITEM_CLICK, ITEM_DELETE, ITEM_COPY
    }

    protected BillDetailProductPurchaseApplyViewBinding(Activity activity, View itemView, final AddressSelectListener listener, BillDetailModel detailModel) {
        super(activity, itemView, new BillProductCallback() {
            @Override
            public Object onProductItemAction(BillDetailProductNormalViewBinding.REQUEST_ACTION action, Object... obj) {
                // Any other parent action yields null without reaching the listener.
                switch (action) {
                    case ITEM_CLICK:
                        return listener.onPurchaseApplyRequest(REQUEST_ACTION.ITEM_CLICK, obj);
                    case ITEM_DELETE:
                        return listener.onPurchaseApplyRequest(REQUEST_ACTION.ITEM_DELETE, obj);
                    case ITEM_COPY:
                        return listener.onPurchaseApplyRequest(REQUEST_ACTION.ITEM_COPY, obj);
                    default:
                        return null;
                }
            }
        }, detailModel);
    }

    public static BillDetailProductPurchaseApplyViewBinding newInstance(Activity activity, View itemView, AddressSelectListener listener, BillDetailModel detailModel) {
        return new BillDetailProductPurchaseApplyViewBinding(activity, itemView, listener, detailModel);
    }

    /**
     * Hands the value to the parent's withPosition and returns this so calls can chain.
     */
    public BillDetailProductPurchaseApplyViewBinding setPosition(int menuMode) {
        withPosition(menuMode);
        return this;
    }

    public BillDetailProductPurchaseApplyViewBinding setSelectable(boolean selectMode) {
        withFlag(selectMode);
        return this;
    }

    /**
     * Prices show with the purchase apply price permission.
     */
    public void bindData(OrderDetailVO item, int position, int menuMode) {
        // The price permission is checked on every bind for the detail model's orderType; the
        // false argument and the other values pass straight to the parent's five-argument
        // bindData.
        bindData(item, OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType), false, position, menuMode);
    }
}
