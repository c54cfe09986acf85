/*
 * Connects PayQrCodeActivity's annotated fields and click handler to the views under a given root
 * view, and undoes this on unbind. The constructor looks up each field's view, failing for
 * required ids and leaving titleTxt null when title_txt is absent. Reset, back and save route
 * their clicks through debouncing listeners into onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.dorbelia.mobile.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PayQrCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it to detect a second call.
     */
    private PayQrCodeActivity target;

    /**
     * Views holding click listeners, kept so unbind can remove them; backView and saveView stay
     * null when their ids are missing.
     */
    private View resetView;
    private View backView;
    private View saveView;

    public PayQrCodeActivity_ViewBinding(final PayQrCodeActivity target, View source) {
        this.target = target;

        target.payQrCodeShopName = Utils.findRequiredViewAsType(source, R.id.pay_qr_code_shop_name, "field 'payQrCodeShopName'", TextView.class);
        target.payQrCodeClientName = Utils.findRequiredViewAsType(source, R.id.pay_qr_code_client_name, "field 'payQrCodeClientName'", TextView.class);
        target.payQrCodeImg = Utils.findRequiredViewAsType(source, R.id.pay_qr_code_img, "field 'payQrCodeImg'", ImageView.class);
        target.payQrCodeMoney = Utils.findRequiredViewAsType(source, R.id.pay_qr_code_money, "field 'payQrCodeMoney'", TextView.class);
        // The only optional field lookup, matching the @Nullable field; the required lookups throw
        // when the id is absent.
        target.titleTxt = Utils.findOptionalViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.payQrCodeLayout = Utils.findRequiredView(source, R.id.pay_qr_code_layout, "field 'payQrCodeLayout'");
        target.qrCodeBottomLayout = Utils.findRequiredView(source, R.id.qr_code_bottom_layout, "field 'qrCodeBottomLayout'");
        target.qrCodeExpireTime = Utils.findRequiredViewAsType(source, R.id.qr_code_expire_time, "field 'qrCodeExpireTime'", TextView.class);
        View view;
        // Reset is both a field and a click source, so it is found once and cast, and the same
        // view gets the listener.
        view = Utils.findRequiredView(source, R.id.pay_qr_code_reset, "field 'pay_qr_code_reset'");
        target.pay_qr_code_reset = Utils.castView(view, R.id.pay_qr_code_reset, "field 'pay_qr_code_reset'", TextView.class);
        resetView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap opens the edit
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pay_qr_alipay = Utils.findRequiredView(source, R.id.pay_qr_alipay, "field 'pay_qr_alipay'");
        target.line_middle = Utils.findRequiredView(source, R.id.line_middle, "field 'line_middle'");

        // Back and save are optional, matching @Optional on the handler, so plain findViewById is
        // used and a missing view raises no error.
        view = source.findViewById(R.id.title_back_img);
        if (view != null) {
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.pay_qr_code_save);
        if (view != null) {
            saveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        PayQrCodeActivity target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payQrCodeShopName = null;
        target.payQrCodeClientName = null;
        target.payQrCodeImg = null;
        target.payQrCodeMoney = null;
        target.titleTxt = null;
        target.payQrCodeLayout = null;
        target.qrCodeBottomLayout = null;
        target.qrCodeExpireTime = null;
        target.pay_qr_code_reset = null;
        target.pay_qr_alipay = null;
        target.line_middle = null;

        // Always set by the constructor because its lookup is required, so no null check is
        // needed.
        resetView.setOnClickListener(null);
        resetView = null;
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
        if (saveView != null) {
            saveView.setOnClickListener(null);
            saveView = null;
        }
    }
}
