/*
 * Receives WeChat pay results and passes them on to the rest of the app. onCreate picks the app id
 * from the stored "which_channel" preference and hands the intent to the SDK, which calls onResp.
 * onNewIntent repeats the hand-off when this activity is reused. Each pay response is posted as a
 * WXPayNotifyEvent carrying the tag held by AppContextHolder and the error code as text, and the
 * activity finishes for codes 0, -1 and -2.
 */
package com.dorbelia.mobile.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.bus.WXPayNotifyEvent;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.R;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String which_pay = PrefUtils.getStoredStringGlobal("which_channel");
        LogUtils.logInfo(">>> which_pay " + which_pay);

        // A stored value of "wms" selects the id from useWmsChannel(); any other value, including
        // null, falls back to getWxAppId(). The constant is on the left, so a null preference
        // doesn't throw.
        String which_channel = "wms".equals(which_pay) ? AppUtils.useWmsChannel() : AppUtils.getWxAppId();
        wxApi = WXAPIFactory.createWXAPI(this, which_channel);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent, and the new intent is handed to
        // the SDK so a reused instance still gets its callback.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: response type of a WeChat pay request
        if (resp.getType() == 5) {
            int code = resp.errCode;
            EventObject event = new WXPayNotifyEvent();
            event.setEventTag(AppContextHolder.getInstance().getTag());
            // The code is sent as text, so errCode -2 arrives as "-2".
            event.setEventCode(String.valueOf(code));
            EventBus.getDefault().post(event);
            // The event is posted before any branch below, so subscribers see every code; a code
            // other than 0, -1 or -2 leaves this activity open.
            if (code == 0) {
                finish();
            }
            if (code == -1) {
                // -1 shows the pay-failed toast before closing.
                ToastUtils.showShortToast(this, getString(R.string.pay_fail));
                Log.d("PAY_GET", "支付失败");
                finish();
            }
            //code = -2,用户取消
            if (code == -2) {
                ToastUtils.showShortToast(this, getString(R.string.str_has_cancel_order));
                Log.d("PAY_GET", "已取消订单");
                finish();
            }
        }

    }
}
