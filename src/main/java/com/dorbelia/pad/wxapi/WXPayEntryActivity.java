/*
 * Receives WeChat Pay results and broadcasts them on the EventBus. The api built in onCreate is
 * reused in onNewIntent, so a result delivered to an existing instance is handled like one that
 * starts it. Each pay response becomes a WXPayNotifyEvent carrying the current pay tag and the
 * error code as a string.
 */
package com.dorbelia.pad.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.R;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, AppUtils.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent rather than the one that
		// first started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
    public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ) {
			int errCode = resp.errCode;
			EventObject event = new WXPayNotifyEvent();
			LogUtils.logTaggedEvent("ch_http",
					"--- wx pay success tag == "
							+ AppContextHolder.getInstance().getPayTag() + ", code == " + errCode);
			// The tag is read from AppContextHolder when the response arrives, so it reflects
			// whatever pay tag was set last.
			event.setEventTag(AppContextHolder.getInstance().getPayTag());
			event.setEventCode(String.valueOf(errCode));
			EventBus.getDefault().post(event);
			// The activity closes on codes 0, -1 (logged as payment failed) and -2 (logged as
			// order cancelled), with a toast for the last two; any other code leaves it open,
			// though the event is still posted.
			if (errCode == 0) {
				finish();
			}
			if (errCode == -1) {
				ToastUtils.showShortToast(this, getString(R.string.pay_fail));
				Log.d("PAY_GET", "支付失败");
				finish();
			}
			if (errCode == -2) {
				ToastUtils.showShortToast(this, getString(R.string.str_has_cancel_order));
				Log.d("PAY_GET", "已取消订单");
				finish();
			}
		}
	}
}
