/*
 * Drives the quick sales details list, where each ProviderItem's own item type picks which
 * registered provider lays out its row. The constructor builds five providers that share the bill
 * model and this adapter; the header and OCR log providers also get the fragment, and the header
 * provider gets the amount listener. Field names do not match their types, since ocrProvider holds
 * the DeliveryStatusItem, remarkProvider the PaymentSectionProvider and so on. Three providers are
 * exposed through getters, and activity results reach only the DeliveryStatusItem through
 * dispatchActivityResult.
 */
package com.dorbelia.pad.module.sales.detail.quick.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.pad.module.sales.detail.quick.delivery.DeliveryStatusItem;
import com.dorbelia.pad.module.sales.detail.quick.delivery.OcrLogItem;
import com.dorbelia.pad.module.sales.detail.quick.delivery.PaymentSectionProvider;
import com.dorbelia.pad.module.sales.detail.quick.delivery.QuickSalesHeaderProvider;
import com.dorbelia.pad.module.sales.detail.quick.delivery.RemarkItem;
import com.dorbelia.pad.widget.view.PadAmountMarkView;
import com.zalvania.base.widget.view.item.ProviderItem;

import java.util.List;

public class PadQuickSalesDetailsAdapter extends BaseProviderMultiAdapter<ProviderItem> {

    private QuickSalesHeaderProvider amountProvider;
    private DeliveryStatusItem ocrProvider;
    private PaymentSectionProvider remarkProvider;
    private RemarkItem orderProvider;
    private OcrLogItem attachmentProvider;

    public PadQuickSalesDetailsAdapter(Fragment fragment, List<ProviderItem> entityClazz, BillDetailModel model, PadAmountMarkView.AmountListener amountListener) {
        super(entityClazz);

        amountProvider = new QuickSalesHeaderProvider(model, this, fragment, amountListener);
        addItemProvider(amountProvider);

        ocrProvider = new DeliveryStatusItem(model, this);
        addItemProvider(ocrProvider);

        remarkProvider = new PaymentSectionProvider(model, this);
        addItemProvider(remarkProvider);

        orderProvider = new RemarkItem(model, this);
        addItemProvider(orderProvider);

        attachmentProvider = new OcrLogItem(model, this, fragment);
        addItemProvider(attachmentProvider);
    }

    /**
     * Returns the element's own type unchanged, so every item in the list must report a type that
     * one of the five providers was registered for.
     */
    @Override
    protected int getItemType(List<? extends ProviderItem> list, int position) {
        return list.get(position).getItemType();
    }

    public PaymentSectionProvider getRemarkProvider() {
        return remarkProvider;
    }

    public QuickSalesHeaderProvider getAmountProvider() {
        return amountProvider;
    }

    public DeliveryStatusItem getOcrProvider() {
        return ocrProvider;
    }

    // Forwards activity results to the OCR provider.
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // ocrProvider is assigned in the constructor, so this check only matters if that
        // assignment were ever removed.
        if (ocrProvider != null) {
            ocrProvider.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
