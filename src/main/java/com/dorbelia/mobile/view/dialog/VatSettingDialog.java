package com.dorbelia.mobile.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorbelia.mobile.R;

/**
 * Picks a bill's VAT rate from the rates of R.array.pro_order_vat_array. A rate is handed on
 * without its percent sign ("13%" gives "13"); the last entry (other) hands on "", which lets the
 * caller ask for a rate of its own.
 */
public class VatSettingDialog {

    /**
     * Receives the picked rate. The dialog calls onVatSelected; the screens implement it under
     * the names below, which lead to each other.
     */
    public interface VatSettingListener {
        default void onVatSelected(String vat) {
            onVatRateConfirm(vat);
        }

        default void onVatRateConfirm(String vatRate) {
            onVatRateInput(vatRate);
        }

        default void onVatRateInput(String vatRate) {
        }
    }

    public static class VatSettingBuilder {
        private final Context context;
        private final VatSettingListener listener;
        private String title;

        public VatSettingBuilder(Context context, VatSettingListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public VatSettingBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Dialog create() {
            final String[] rates = context.getResources().getStringArray(R.array.pro_order_vat_array);
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(rates, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onVatSelected(which == rates.length - 1 ? "" : rates[which].replace("%", ""));
                            }
                        }
                    })
                    .create();
        }

        public Dialog build() {
            return create();
        }
    }
}
