/*
 * Tablet form of the QR code screen, launched by startSalesQrCode on pads and shown as a centred,
 * full-window layout. Its onCreate relies on the base onCreate returning early because
 * isDialogStyle is true. It then sets its own layout and reads source and payAmt again before
 * calling setupViews. Close and root-area clicks finish it, reset opens the tablet edit screen,
 * and other ids fall through to the base handler.
 */
package com.dorbelia.mobile.activity.pay;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.math.BigDecimal;

/**
 * 在线支付Dialog
 */

public class PayQrCodeDialogActivity extends PayQrCodeActivity {
    @Override
    protected void setupViews() {
        super.setupViews();
        // The dialog never shows the middle divider, even on the sales path where the base turns
        // it on.
        line_middle.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is unlocked before super.onCreate, and the saved info is restored once the
        // layout is set.
        ActivityInfo activityInfo = DeviceInfoUtils.unlockActivityOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pad_online_pay_dialog);
        DeviceInfoUtils.setActivityInfo(activityInfo, this);
        // The window fills the screen with its content centred; a tap on ll_root closes it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
        // Repeats the base steps skipped by the early return, and must run before setupViews.
        source = getIntent().getExtras().getString("source");
        payAmount = (BigDecimal) getIntent().getSerializableExtra("payAmt");
        setupViews();
    }

    @Optional
    @OnClick({R.id.iv_close, R.id.pay_qr_code_reset, R.id.pay_qr_code_save, R.id.ll_root, 5708, R.id.pay_qr_code_img})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.ll_root:
                finish();
                break;
            // Same result handling as the base, but through the tablet edit screen; a null result
            // leaves the amount and the code unchanged.
            case R.id.pay_qr_code_reset:
                //修改支付金额
                PadPayModifyAmtActivity.startForResult(this
                        , orderId
                        , branchId
                        , payAmount
                        , new ResultCallback<PayModifyAmtActivity.PayModifyAmtResult>() {
                            @Override
                            public void call(PayModifyAmtActivity.PayModifyAmtResult resultDTO) {
                                if (resultDTO != null) {
                                    payAmount = resultDTO.payAmt;
                                    payWay = resultDTO.payWayVO;
                                    remark = resultDTO.remark;
                                    payQrCodeMoney.setText("￥" + moneyFormat.format(payAmount));
                                    if (BigDecimalUtils.isNotZero(payAmount)) {
                                        payQrCodeMoney.setTextColor(getResources().getColor(R.color.color_333333));
                                    }
                                    //重新请求二维码
                                    requestQrCode();
                                }
                            }
                        });
                break;
            // Save and the QR image reach the base handler, which shares the capture for both.
            default:
                super.onViewClicked(view);
                break;
        }
    }

    /**
     * 配置单页和对话框
     */
    @Override
    protected boolean isDialogStyle() {
        return true;
    }
}
