/*
 * Supplies the process-wide login session to the HTTP layer: how to fetch a token, how to
 * recognise and store a token response, and how to send the user back to a login screen. getMethod
 * returns the full token endpoint URL, while getUrl returns the JSON body for that request, built
 * from stored credentials. checkCode saves the session only for a successful token response. reset
 * leaves the current screen for the phone or tablet login activity.
 */
package com.dorbelia.mobile.session;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.login.notice.LoginRequestBuilder;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz_login.bean.AppLoginVO;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.HttpRequestSpec;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.EncryptUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Type;

public class LoginSession implements HttpRequestSpec {
    private static LoginSession instance;

    /**
     * Lazily created singleton; the null check is repeated inside the lock so concurrent first
     * calls build a single instance.
     */
    public static LoginSession getInstance() {
        if (instance == null) {
            synchronized (LoginSession.class) {
                if (instance == null) {
                    instance = new LoginSession();
                }
            }
        }

        return instance;
    }

    /**
     * 重置登录状态, 跳转到登录界面
     */
    @Override
    public synchronized void reset() {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        if (activity != null) {
            Class<?> clazz = null;
            // On tablets the login class is loaded by name; if it cannot be found, the error is
            // printed and clazz stays null.
            if (DeviceInfoUtils.isPad()) {
                try {
                    clazz = Class.forName("com.dorbelia.pad.login.PadLoginActivity");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                clazz = LoginActivity.class;
            }
            // On phones nothing happens while the stored "inLogin" flag is "1"; tablets ignore
            // that flag.
            if (!DeviceInfoUtils.isPad()) {
                if ("1".equals(PrefUtils.getStoredString(activity, "inLogin"))) {
                    return;
                }
            }
            // The login screen starts and the current activity is finished, so back navigation
            // does not return to it.
            activity.startActivity(new Intent(activity, clazz));
            activity.finish();
        }
    }

    @Override
    public String getUrl() {
        String userName = PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_NAME");
        String userPassword = PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_PASSWORD");
        String refreshTokenType = PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_AUTH_TYPE");
        String refreshToken = PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_AUTH_REFRESH_TOKEN");

        // A body is built only when both the user name and password are stored, or both the
        // refresh token type and token; otherwise null is returned.
        if ((!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPassword)) || (!TextUtils.isEmpty(refreshTokenType) && !TextUtils.isEmpty(refreshToken))) {
            try {
                AppLoginVO loginVO;
                // Stored password credentials win over a refresh token when both exist, and the
                // stored password is decrypted before the login object is built.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPassword)) {
                    String passwordDecode = EncryptUtils.decrypt(userPassword, "chenname");
                    loginVO = LoginRequestBuilder.buildPasswordLoginVO(MyApplication.getInstance(), userName, passwordDecode);
                } else {
                    loginVO = LoginRequestBuilder.buildRefreshTokenLoginVO(MyApplication.getInstance(), refreshTokenType, refreshToken);
                }
                return GsonUtils.toJson2(loginVO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        return ServerUrls.getBaseUrl2() + "CXF/rs/direct/sys/user/token/get";
    }

     @Override
    public boolean checkCode(int code, String msg, String url) {
         // Returns true only for a token URL with code 200, a non-empty body that parses into a
         // result with data, and a non-empty access token; every other case, including other URLs,
         // returns false.
         if (isTokenRequest(url)) {
             if (200 == code && !TextUtils.isEmpty(msg)) {
                 Type type = new TypeToken<HttpResult<UserTokenVO>>() {
                 }.getType();
                 HttpResult<UserTokenVO> result = (HttpResult<UserTokenVO>) GsonUtils.fromJsonType(msg, type);
                 if (result != null && result.getData() != null) {
                     UserTokenVO userTokenVO = result.getData();

                     if (!TextUtils.isEmpty(userTokenVO.getAccess_token())) {
                         // The token is saved to the login session, and the user id is stored
                         // beside it as a string preference.
                         LoginRequestBuilder.saveLoginSession(MyApplication.getInstance(), userTokenVO);
                         PrefUtils.putString(MyApplication.getInstance(), "SP_JPUSH_USER_ID", String.valueOf(userTokenVO.getUserId()));
                         return true;
                     }
                 }
             }
         }
        return false;
    }

    public boolean isTokenRequest(String url) {
        // Matched by substring, so any URL containing the token path counts; null gives false.
        return url != null && url.contains("/direct/sys/user/token/get");
    }
}
