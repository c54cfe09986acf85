/*
 * Coupon redemption screen built on the pay base activity. submitCoupon posts the typed code to
 * the coupon update endpoint. onResult handles that response and passes every other response to
 * the parent. A successful redemption computes how many days the returned order spans and shows a
 * tip dialog that cannot be dismissed by touching outside; its positive button logs the user out.
 * Failures clear data unless the exception message is http_limit, and isEventCodeAllowed widens
 * the parent's accepted event codes with the coupon endpoint.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.bss.AccountOrderAndProductVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.BasePayActivity2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BasePayActivity2 {
    @BindView(R.id.tv_validatecode_pay)
    protected TextView tv_validatecode_pay;
    @BindView(R.id.et_accountcoupon)
    protected EditText et_accountcoupon;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    private CustomTipDialog confirmDialog;


    //初始化标题
    private void initTitle() {
        // Needs the bound title view, which is why onCreate calls this after ButterKnife.bind.
        title_txt.setText(getString(R.string.recharge_buy));
    }


    private void submitCoupon() {
        String coupon = et_accountcoupon.getText().toString().trim();
        // The code is trimmed first, so a whitespace-only entry is rejected with a toast and no
        // request is sent.
        if (TextUtils.isEmpty(coupon)) {
            ToastUtils.showShortToast(activity, getString(R.string.please_edit_coupon_code));
            return;
        }

        // 提交优惠码
        Map<String, String> param = new HashMap<>();
        param.put("couponcode", coupon);

        String postData = GsonUtils.toJson2(param);
        LogUtils.logTaggedEvent("-- postData == ", postData);

        // The TypeToken makes the client parse the response data as an AccountOrderAndProductVO,
        // which onResult later casts back.
        Type type = new TypeToken<HttpResult<AccountOrderAndProductVO>>() {
        }.getType();
        // The request is tagged with name, which onCreate sets to this class's simple name.
        httpClient.post("/bss/account/coupon/update", postData, type, name);

    }


    @Override
    protected void onResult(HttpResult result) {
        // requestUrl decides which request this result belongs to. Anything other than the coupon
        // endpoint falls through to the parent.
        if (requestUrl.contains("/bss/account/coupon/update")) {
            // The day count below takes the absolute difference, so it comes out non-negative
            // whichever of the begin and end dates is later.
            AccountOrderAndProductVO vo = (AccountOrderAndProductVO) result.getData();

            // 去算生效时长
            int days = Math.abs(DateUtils2.daysBetweenDateTimes(vo.getOrderBeginDate(), vo.getOrderEndDate()));

            // The dialog is built once and reused. Its listener acts only on the positive choice,
            // logging out through the application and then dismissing.
            if (confirmDialog == null) {
                confirmDialog = new CustomTipDialog(activity);
                confirmDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isPositive, String text) {
                        if (isPositive) {
                            MyApplication.getInstance().logout(httpClient, activity);
                            dialog.dismiss();
                        }
                    }
                });
                // Touching outside cannot close the dialog, so the user has to answer it.
                confirmDialog.setCanceledOnTouchOutside(false);
            }
            // A response that arrives while the dialog is visible neither reshows it nor updates
            // its text.
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog.setDialogTitle(activity.getResources().getString(R.string.dialog_title));
                confirmDialog.setContentAndGravity(getString(R.string.user_ticket_tip, days));
            }

        } else {
            super.onResult(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate. It is the tag later used for the coupon request.
        name = PayActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // ADJUST_PAN shifts the window to keep the focused coupon field visible above the keyboard
        // instead of resizing the layout.
        window.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_pay);
        // Binding must follow setContentView because the views are looked up in that layout.
        ButterKnife.bind(this);

        initTitle();
    }


    @Override
    public void onNetRequestFailed(HttpErrorEvent e) {
        // An http_limit failure returns at once, skipping both the parent's handling and
        // clearData. Other failures run the parent first, then clearData.
        if (e.getException() != null && "http_limit".equals(e.getException().getMessage())) {
            return;
        }
        super.onNetRequestFailed(e);
        clearData();

    }

    @Override
    public void onNetRequestSuccessed(MZResponsePacking mzResponsePacking) {
        super.onNetRequestSuccessed(mzResponsePacking);
    }


    /**
     * Both the back arrow and the validate button reach this method through the debounced
     * listeners set in the view binding.
     */
    @OnClick({R.id.title_back_img, R.id.tv_validatecode_pay})
    public void payClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.tv_validatecode_pay:
                submitCoupon();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // A code matches the coupon endpoint if it contains the path anywhere. This is in addition
        // to whatever the parent accepts.
        return super.isEventCodeAllowed(eventCode) || eventCode.contains("/bss/account/coupon/update");
    }

    @Override
    protected void showHttpError(HttpErrorEvent e) {
        // Unlike onNetRequestFailed, the parent's error display runs even for http_limit. Only
        // clearData is skipped then.
        super.showHttpError(e);
        if (e.getException() != null && "http_limit".equals(e.getException().getMessage())) {
            return;
        }
        clearData();

    }
}
