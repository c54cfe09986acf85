/*
 * Receives callbacks from the WeChat app for login and shared messages. onCreate builds an IWXAPI
 * for the app's WeChat id and passes it the launching intent, and the api then calls onReq or
 * onResp on this activity. A successful SendAuth response becomes a LoginAuthEvent on the
 * EventBus. Messages coming from WeChat either open the app or show their extra info in a toast.
 */
package com.dorbelia.pad.wxapi;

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

    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api =  WXAPIFactory.createWXAPI(this, AppUtils.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only SendAuth responses with errCode 0 are acted on; any other response leaves the
        // activity open.
        if (baseResp instanceof SendAuth.Resp) {
            if (baseResp.errCode == 0) {
                //发送成功
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                LoginAuthEvent event = new LoginAuthEvent();
                event.setAuthCode(authResp.code);
                event.setAuthType("WEIXIN");
                // Listeners for LoginAuthEvent get the authorization code tagged with type WEIXIN,
                // and finish then closes this screen.
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            // Starts this app through its own launcher intent.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject mediaObject = wxMediaMessage.mediaObject;
            // Only app-extend objects are shown, as a short toast of their extInfo.
            if (mediaObject instanceof WXAppExtendObject) {
                WXAppExtendObject layOut = (WXAppExtendObject) mediaObject;
                ToastUtils.showShortToast(this, layOut.extInfo);
            }
        }
    }
}
