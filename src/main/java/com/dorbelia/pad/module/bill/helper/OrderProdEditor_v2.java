package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;

/**
 * OrderProdEditor for a product found by barcode: show loads it into the row, the changed row goes to the
 * OnProdChangedListener, and the OnCloseListener hears when the editor is done (changed or not).
 */
public class OrderProdEditor_v2 extends OrderProdEditor {
    private OnCloseListener closeListener;

    public OrderProdEditor_v2(Activity activity, PadBillBundDataModel model) {
        super(activity, model);
    }

    public void show(int index, boolean newProduct) {
        loadProduct(index, newProduct);
    }

    public void setOnProdChangedListener(final OnProdChangedListener listener) {
        setCallback(new ProdChangeCallback() {
            @Override
            public void onProdChanged(int position, OrderDetailVO detail) {
                listener.onProdChanged(position, detail);
            }
        });
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected void onFinished() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public interface OnProdChangedListener {
        void onProdChanged(int index, OrderDetailVO detail);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
