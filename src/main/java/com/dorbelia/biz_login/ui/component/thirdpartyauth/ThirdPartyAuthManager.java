/*
 * Starts WeChat or Alipay sign-in for one activity. loginWechat checks that WeChat is installed,
 * registers the app id and sends an auth request. loginAlipay asks the server for a signed auth
 * string; authWithAlipay then runs AuthTask on a worker thread, extracts the code with authCodeOf
 * and posts an "ALIPAY" LoginAuthEvent on the UI thread. Failures end in a toast, or in no event
 * at all.
 */
package com.dorbelia.biz_login.ui.component.thirdpartyauth;

import android.app.Activity;
import android.text.TextUtils;

import app.login.api.LoginApi;
import app.login.notice.AccountSession;

import com.alipay.sdk.app.AuthTask;
import com.dorbelia.biz_login.bean.AlipayConfigReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.base.bus.LoginAuthEvent;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Third-party sign-in on the login screen. Both ways end in a {@link LoginAuthEvent} (auth type and
 * auth code) that the login screen checks against the server's binding status: WeChat's answer comes
 * back through the app's wxapi.WXEntryActivity, Alipay's from its AuthTask.
 */
public class ThirdPartyAuthManager {
    /**
     * Server path of the Alipay config call, turned into the request address by
     * AccountSession.buildUrl.
     */
    private static final String ALIPAY_CONFIG_PATH = "/direct/sys/common/thirdLogin/getConfigInfo";
    private final Activity activity;

    private ThirdPartyAuthManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new manager bound to the given activity; nothing is shared between
     * instances.
     */
    public static ThirdPartyAuthManager getInstance(Activity activity) {
        return new ThirdPartyAuthManager(activity);
    }

    public void loginWechat() {
        // Without WeChat installed, the user gets a hint toast and no request is sent.
        if (!DeviceInfoUtils.isWeChatInstalled(activity)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.login_wechat_auth_hint));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppUtils.getWxAppId(), false);
        api.registerApp(AppUtils.getWxAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The package name goes out as state, which WeChat hands back with its answer.
        req.state = activity.getPackageName();
        api.sendReq(req);
    }

    /** Fetches the signed auth request from the server and hands it to Alipay. */
    public void loginAlipay() {
        AlipayConfigReq req = new AlipayConfigReq();
        req.setThirdLoginType("ALIPAY");
        ApiClient.getInstance().getService(LoginApi.class)
                .getAlipayConfig(AccountSession.buildUrl(ALIPAY_CONFIG_PATH), req)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<AlipayConfigInfoVO>() {
                    @Override
                    public void onFailure(Throwable e, int statusCode) {
                        // A failed config request only shows the exception message; no event is
                        // posted.
                        ToastUtils.showShortToastNoContext(e.getMessage());
                    }

                    @Override
                    public void onSuccess(AlipayConfigInfoVO config) {
                        // A null config or empty auth info ends the flow silently.
                        if (config != null && !TextUtils.isEmpty(config.getAuthInfo())) {
                            authWithAlipay(config.getAuthInfo());
                        }
                    }
                });
    }

    private void authWithAlipay(final String authInfo) {
        new Thread(() -> {
            // authV2 returns only once Alipay answers, so it runs off the main thread; the event
            // is posted back on the UI thread for EventBus subscribers.
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            String authCode = authCodeOf(result);
            if (!TextUtils.isEmpty(authCode)) {
                LoginAuthEvent event = new LoginAuthEvent();
                event.setAuthType("ALIPAY");
                event.setAuthCode(authCode);
                activity.runOnUiThread(() -> EventBus.getDefault().post(event));
            }
        }).start();
    }

    /** The auth code of a successful Alipay answer ("9000", result "...&auth_code=X&..."), else null. */
    static String authCodeOf(Map<String, String> result) {
        // Any status other than "9000", or a missing result string, gives null. For example,
        // status 9000 with result success=true&auth_code="AB12"&user_id=9 gives AB12, while a bare
        // auth_code= gives an empty code that authWithAlipay ignores.
        if (result == null || !"9000".equals(result.get("resultStatus")) || result.get("result") == null) {
            return null;
        }
        for (String pair : result.get("result").split("&")) {
            if (pair.startsWith("auth_code=")) {
                return pair.substring("auth_code=".length()).replace("\"", "");
            }
        }
        return null;
    }
}
