/*
 * Shows a non-cancelable dialog on a transparent theme. It holds an image loaded with Glide from a
 * fixed remote address and a QR code generated from the configured financial services URL.
 * onCreate binds the views and calls init. Image taps go to a ClickCallback set with setListener,
 * and only the cancel button closes the dialog from within.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.label.QrCodeUtils;

public class FinanceServiceDialog extends Dialog {
    @BindView(R.id.image_finance_service)
    ImageView imageFinanceService;
    @BindView(R.id.image_layout_finance_service)
    RelativeLayout imageLayoutFinanceService;
    @BindView(R.id.qr_code_finance_service)
    ImageView qrCodeFinanceService;

    private ClickCallback listener;

    public FinanceServiceDialog(Context context) {
        //透明背景
        super(context, com.zalvania.base.R.style.Theme_AppCompat_Light_Dialog_Alert_Transparent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finance_service);
        ButterKnife.bind(this);

        init();

    }

    private void init() {

        Glide.with(getContext()).load("https://cdn.example/finance_service.png").into(imageFinanceService);
        // With no configured URL, the QR view keeps whatever the layout gives it.
        if (PrintDataManager.getInstance().getServiceConfig().getFinancialServicesUrl()!=null){
            Bitmap qrCodeImg = QrCodeUtils.createQrCodeBitmap(
                            PrintDataManager.getInstance().getServiceConfig().getFinancialServicesUrl()
                            , 70, 70);
            qrCodeFinanceService.setImageBitmap(qrCodeImg);
        }

        // The back key cannot close the dialog, so the cancel button is the only way the dialog
        // itself offers to close.
        setCancelable(false);
    }

    @OnClick({R.id.image_finance_service, R.id.button_cancel_finance_service})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.image_finance_service) {
            if (listener!=null){
                // Passes the surrounding layout, not the tapped image, to the callback. The dialog
                // stays open.
                listener.onClick(imageLayoutFinanceService);
            }
        } else if (id == R.id.button_cancel_finance_service) {
            dismiss();
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after show.
     */
    public void setListener(ClickCallback listener) {
        this.listener = listener;
    }

    public interface ClickCallback {
        void onClick(View view);

    }
}
