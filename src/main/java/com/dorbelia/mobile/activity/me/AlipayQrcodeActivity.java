package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.utility.label.QrCodeUtils;

/**
 * Stand-in for the Alipay payment screen (a billing service, not rebuilt): it shows the payment
 * QR code ("qr_code_url") and the order number ("order_number"). Nothing here can learn that a
 * payment went through, so the screen always answers unpaid: leaving it returns RESULT_CANCELED.
 */
public class AlipayQrcodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView orderText = new TextView(this);
        orderText.setText(getIntent().getStringExtra("order_number"));
        content.addView(orderText);
        String qrCodeUrl = getIntent().getStringExtra("qr_code_url");
        if (qrCodeUrl != null && !qrCodeUrl.isEmpty()) {
            ImageView qrImage = new ImageView(this);
            qrImage.setImageBitmap(QrCodeUtils.createQrCodeBitmap(qrCodeUrl, 400, 400));
            content.addView(qrImage);
        }
        setContentView(content);
        setResult(RESULT_CANCELED);
    }
}
