/*
 * Implements IUserService over the app's stored session data. getUserCode sends a blocking token
 * request built from stored credentials, saves the session on success and returns the access
 * token. The other methods delegate to LoginSession or PermissionUtil, or send the user to
 * LoginActivity. isLogin compares the stored token's username with CurrencyUtils.getAppBrand.
 */
package com.dorbelia.mobile.service.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.login.notice.LoginRequestBuilder;

import com.dorbelia.biz_login.bean.AppLoginVO;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.net.DynamicUrlApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.session.LoginSession;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.focus.HttpRequestSpec;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.EncryptUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

public class UserService implements IUserService {
    @Override
    public boolean isLogin() {
        String token = CurrencyUtils.getAppBrand();
        UserTokenVO currentTokenVO = PrintDataManager.getInstance().getUserToken();
        return currentTokenVO == null || token.equals(currentTokenVO.getUsername());
    }

    @Override
    public String getUserCode(Activity activity) {
        // Any exception from reading, decrypting or the network call is printed, and the method
        // then falls through to return "".
        try {
            String username = PrefUtils.getStoredString(activity, "SP_USER_NAME");
            String passwork = PrefUtils.getStoredString(activity, "SP_USER_PASSWORD");
            String currentAuthType = PrefUtils.getStoredString(activity, "SP_USER_AUTH_TYPE");
            String currentRefreshToken = PrefUtils.getStoredString(activity, "SP_USER_AUTH_REFRESH_TOKEN");
            // The stored password is decrypted only when it is not empty.
            if (!TextUtils.isEmpty(passwork)) {
                passwork = EncryptUtils.decrypt(passwork, "PASSWORD_CIPHER_KEY");
            }

            // A request is sent when username and password are both present, or when auth type and
            // refresh token are both present. With neither pair, the user is sent to LoginActivity
            // and the calling activity finishes.
            if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(passwork))
                    || !TextUtils.isEmpty(currentAuthType) && !TextUtils.isEmpty(currentRefreshToken)) {
                AppLoginVO loginVO;
                // When both pairs exist, password login is used instead of the refresh token.
                if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(passwork))) {
                    loginVO = LoginRequestBuilder.buildPasswordLoginVO(activity.getApplicationContext(), username, passwork);
                } else {
                    loginVO = LoginRequestBuilder.buildRefreshTokenLoginVO(activity.getApplicationContext(), currentAuthType, currentRefreshToken);
                }
                ApiClient apiClient = ApiClient.getInstance();
                DynamicUrlApi dynamicUrlApi = apiClient.getService(DynamicUrlApi.class);
                Call<HttpResponse<UserTokenVO>> tokenCall = dynamicUrlApi.postUserToken(RequestHelper.getApiUrl("/direct/sys/user/token/get"), RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(loginVO)));
                // Retrofit's execute() is synchronous, so this method blocks and must not run on
                // Android's main thread, which rejects network access.
                Response<HttpResponse<UserTokenVO>> httpResponse = tokenCall.execute();
                HttpResponse<UserTokenVO> responseBody = httpResponse.body();
                // The session is saved and the token returned only when the body, its data and the
                // access token are all present. Any other response returns "".
                if (responseBody != null && responseBody.data != null) {
                    String codeStr = responseBody.data.getAccess_token();
                    if (!TextUtils.isEmpty(codeStr)) {
                        LoginRequestBuilder.saveLoginSession(activity, responseBody.data);
                        return codeStr;
                    }
                }
            } else {
                logoutUser(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public HttpRequestSpec getUserInfo() {
        return LoginSession.getInstance();
    }

    @Override
    public boolean tryAutoLogin(Activity activity, String serverUrl, String accessToken, String userName, boolean isAdmin, boolean changed) {
        return PermissionUtil.hasPermission(activity, serverUrl, accessToken, userName, isAdmin, changed);
    }

    @Override
    public boolean updateUserInfo(Activity activity, String serverUrl, String accessToken, String userName, boolean isAdmin, boolean changed, boolean canUseStatus, String userCode, String branchId) {
        return PermissionUtil.checkPermission(activity, serverUrl, accessToken, userName, isAdmin, changed, canUseStatus, userCode, branchId);
    }

    @Override
    public void logoutUser(Activity activity) {
        // The caller finishes after LoginActivity starts, so it is removed from the back stack.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void init() {

    }
}
