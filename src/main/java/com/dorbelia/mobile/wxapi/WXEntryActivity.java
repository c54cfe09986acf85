/*
 * Receives callbacks from the WeChat SDK for WeChat login and for messages WeChat sends into the
 * app. onCreate hands the launching intent to the SDK, which then calls back onResp or onReq on
 * this activity. A successful SendAuth response becomes a LoginAuthEvent on the default EventBus,
 * so the login code reaches whatever subscriber is listening, and the activity closes.
 */
package com.dorbelia.mobile.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.base.bus.LoginAuthEvent;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IWXAPI 是第三方app和微信通信的openApi接口
        wxApi = WXAPIFactory.createWXAPI(this, AppUtils.getWxAppId());
        // handleIntent reads the intent WeChat started this activity with and dispatches the
        // result to this handler's onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // When WeChat sends a message into the app, the app's own launcher activity is started
            // to bring the app forward.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only login responses are handled; a failed login (errCode not 0) posts no event and
        // leaves this activity open.
        if ((baseResp instanceof SendAuth.Resp)) {
            if (baseResp.errCode == 0) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                LoginAuthEvent event = new LoginAuthEvent();
                event.setAuthCode(resp.code);
                // Subscribers of LoginAuthEvent receive "WEIXIN" as the auth type alongside the
                // code.
                event.setAuthType("WEIXIN");
                EventBus.getDefault().post(event);
                // Finishes only after the event is posted.
                finish();
            }
        }
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            WXMediaMessage.IMediaObject mediaObject = msg.mediaObject;
            if (mediaObject != null) {
                if (mediaObject instanceof WXAppExtendObject) {
                    // The extInfo text carried by an app-extend object is shown as a short toast;
                    // other media types show nothing.
                    ToastUtils.showShortToast(this, ((WXAppExtendObject) mediaObject).extInfo);
                }
            }
        }
    }

}
