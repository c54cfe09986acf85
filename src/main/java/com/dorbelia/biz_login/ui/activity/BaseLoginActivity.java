/*
 * Carries the shared login flow. loginWithPassword, or the third-party path through
 * checkThirdPartyBinding and loginWithThirdParty, asks the server for a user token. The answer
 * arrives through onResult or an Rx observer, and both lead to onTokenReceived, which stores the
 * session and messages and passes on to saveLoginInfo. saveLoginInfo persists credentials
 * according to loginType. onUserLoaded then shows a trial dialog, opens company setup, or
 * registers the push id and, after a short delay, opens the main page with the collected messages.
 * onResult, onStringResult and showPackingError branch on requestUrl, which holds the URL last
 * passed to isEventCodeAllowed.
 */
package com.dorbelia.biz_login.ui.activity;

import com.zalvania.base.util.AppContextHolder2;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.login.api.LoginApi;
import app.login.notice.AccountSession;
import app.login.notice.LoginNoticeDialogs;
import app.login.notice.LoginRequestBuilder;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz_login.bean.AppLoginVO;
import com.dorbelia.biz_login.bean.BindStatusResultVO;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.component.update.UpdateChecker;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.EncryptUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 基础页面
 */
public class BaseLoginActivity extends BaseHttpActivity {

    /**
     * Created in onCreate and again by initUpdater. checkUpdate uses it without a null check.
     */
    private UpdateChecker updateChecker;
    /**
     * Chosen by the caller of loginWithPassword, or set to 4 by the third-party success path; -1
     * until then. Types 0, 2 and 4 store username and password, type 1 stores only env_username,
     * and type 3 skips the report-cache reset. Types 2 and 3 fall through to the default error
     * display.
     */
    private int loginType = -1;
    /**
     * Replaced on every successful token response and handed to the main page in
     * enterHomeWithMessages or enterHomeAfterLogin.
     */
    private TMsgList messageList = new TMsgList();
    protected String username;
    protected String password;
    protected String requestUrl;

    /**
     * Expects userTokenVO to carry an owner object, because the last line reads its overdue flag.
     */
    private void saveLoginInfo(UserTokenVO userTokenVO) {

        String userId = String.valueOf(userTokenVO.getUserId());
        // registerJpush later reads this stored user id; when it is empty, no push registration is
        // sent.
        PrefUtils.putString(activity, userId, "SP_JPUSH_USER_ID");
        // 保存登录信息
        switch (loginType) {
            case 0:
            case 2:
            case 4:
                PrefUtils.putString(activity, username, "env_username");
                PrefUtils.putString(activity, username, "saved_username");
                PrefUtils.putString(activity, username, "saved_username");
                // Runs only for a non-empty password, so the third-party path, which sets password
                // to null, stores nothing here.
                if (!TextUtils.isEmpty(password)) {
                    try {
                        // If encryption throws, the stack trace is printed and the saved password
                        // is left unchanged.
                        PrefUtils.putString(activity, EncryptUtils.encrypt(password, "<ENCRYPTION_KEY>"), "saved_password");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AccountSession.getInstance().refreshLoginState();
                break;
            case 1:
                PrefUtils.putString(activity, username, "env_username");
                AccountSession.getInstance().refreshLoginState();
                break;
            case 3:
                break;
        }
        // These writes happen for every login type, including 3.
        PrefUtils.putString(activity, username, "SP_USER_NAME");
        if (!TextUtils.isEmpty(password)) {
            try {
                PrefUtils.putString(activity, EncryptUtils.encrypt(password, "<ENCRYPTION_KEY>"), "SP_USER_PASSWORD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Passes control on to onUserLoaded, which decides where the user goes next.
        onUserLoaded(userTokenVO.getOwnerVO().isOverdue(), userTokenVO.isNewFunPrompt());
    }

    /**
     * Runs the onPreLogin hook, then opens the home page variant that matches the new-feature
     * prompt flag from the token.
     */
    private void finishLogin(boolean isNewFunction) {

        onPreLogin();
        if (isNewFunction) {
            enterHomeAfterLogin();
        } else {
            enterHomeWithMessages();
        }
    }

    /**
     * Uses the synchronous HTTP client. The result comes back through onResult or
     * showPackingError, not through a return value.
     */
    private void requestToken(AppLoginVO applogin) {

        // Every login except type 3 clears the cached report sorting, both in preferences and in
        // the in-memory cache.
        if (loginType != 3) {
            PrefUtils.putString(activity, "", "last_sort_report_list");
            // 工作台分类报表数据缓存
            LowRefreshDataCache.getInstance().setValue(MZDataCacheType.report_sort, "");
        }
        String jsonStr = GsonUtils.toJson2(applogin);
        // The shared HttpManager instance is fetched only while the activity exists and is not
        // destroyed. If httpClient stays null, no request is sent and no callback follows.
        if (httpClient == null && activity != null && !activity.isDestroyed()) {
            httpClient = HttpManager.getInstance();
        }
        if (httpClient != null) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson can build
            // HttpResult<UserTokenVO> and onResult can cast the data to UserTokenVO.
            Type type = new TypeToken<HttpResult<UserTokenVO>>() {
            }.getType();
            httpClient.postSync("/direct/sys/user/token/get", jsonStr, type, name);
        }
    }

    /**
     * 登录成功回调
     */
    @Override
    protected void onResult(HttpResult result) {

        // Matches by substring on the URL recorded in isEventCodeAllowed. Responses from any other
        // path are ignored here.
        if (requestUrl.contains("/direct/sys/user/token/get")) {

            UserTokenVO user = (UserTokenVO) result.getData();
            onTokenReceived(user);
        } else if (requestUrl.contains("/sys/user/jpush/save")) {

            // Undoes the setLoadingSuppressed(true) that onUserLoaded set before registerJpush
            // posted this request.
            setLoadingSuppressed(false);
        }

    }

    @Override
    protected void onStringResult(String result) {

        // A logout clears the stored token, name, password, auth type and refresh token, then runs
        // the onLogout hook.
        if (requestUrl.contains("/logout")) {
            // 注销成功
            // 清理数据信息
            PrefUtils.putString(getApplicationContext(), null, "SP_USER_TOKEN");
            PrefUtils.putString(activity, null, "SP_USER_NAME");
            PrefUtils.putString(activity, null, "SP_USER_PASSWORD");
            PrefUtils.putString(activity, null, "SP_USER_AUTH_TYPE");
            PrefUtils.putString(activity, null, "SP_USER_AUTH_REFRESH_TOKEN");

            onLogout();
        }
    }

    public void checkUpdate(UpdateChecker.UpdateListener listener, boolean notifySilently) {

        boolean showDialog = !dialogDisabled;
        // The offline check runs only when notifySilently is false. In that case a toast is shown
        // and no update check starts. startUpdate passes true, so it always checks.
        if (!notifySilently && !NetworkUtils.isNetworkAvailable(AppContextHolder2.getInstance().getContext())) {
            ToastUtils.showShortToastNoContext(getResources().getString(R.string.neterror));
            return;
        }
        updateChecker.checkUpdateWithListener(true, showDialog, listener);
    }

    public void onTokenReceived(UserTokenVO userTokenVO) {

        // An empty access token shows the locked-username toast and stops. Nothing is saved and no
        // navigation happens.
        if (TextUtils.isEmpty(userTokenVO.getAccess_token())) {
            showUsernameLocked();
            return;
        }
        String env_username = PrefUtils.getStoredString(activity, "env_username");
        // env_username still holds the previous login's value here, because saveLoginInfo writes
        // the new one later. An empty value or a different user clears the stored user info.
        if (TextUtils.isEmpty(env_username) || !env_username.equals(username)) {
            //用户第一次登陆还是切换账号登陆，清空用户信息
            AccountSession.clearUserInfo(this);
        }

        PrefUtils.putStringGlobal("prod_version_code", "");
        // 保存Session
        LoginRequestBuilder.saveLoginSession(activity, userTokenVO);

        // A fresh list is built each time, so messages from an earlier token do not carry over.
        messageList = new TMsgList();
        // 设置消息列表
        messageList.setMsgList(userTokenVO.getMsgList());
        messageList.setOnlineServiceMsgList(userTokenVO.getMsgCloudList());
        messageList.setCloudWarehouseNoticeMsgList(userTokenVO.getCloudWarehouseNoticeMsgList());
        messageList.setBranchModelMsgList(userTokenVO.getMsgBranchList());
        messageList.setMsgApprovalList(userTokenVO.getMsgApprovalList());
        messageList.setExpireDateBranchList(userTokenVO.getExpireDateBranchList());

        // Must run last, because it reads the username and password fields and moves on to
        // onUserLoaded.
        saveLoginInfo(userTokenVO);
    }

    protected boolean checkCompanySelected() {

        String companyName = PrefUtils.getStoredString(activity, "SP_USER_COMPANY_NAME");
        // An empty company name opens the setup page and closes this activity. The false return
        // tells onUserLoaded to stop.
        if (TextUtils.isEmpty(companyName)) {
            // 没有公司
            AccountSession.getInstance().openCompanySetupPage(activity);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

            return false;
        }

        return true;
    }

    protected void showUsernameLocked() {

        ToastUtils.showShortToast(activity, getResources().getString(R.string.username_lock));
    }

    /**
     * Creates and attaches a new checker, then checks with notifySilently set to true, which skips
     * the offline check.
     */
    public void startUpdate(UpdateChecker.UpdateListener listener) {

        initUpdater();
        checkUpdate(listener, true);
    }

    public void initUpdater() {
        updateChecker = UpdateChecker.create();
        updateChecker.attach(this);
    }

    /**
     * enterApp, enterHomeWithMessages and enterHomeAfterLogin all open their target with a fade
     * and then finish this activity.
     */
    protected void enterApp() {

        AccountSession.getInstance().openEntryPage(activity);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    protected void enterHomeWithMessages() {

        dismissLoading();
        AccountSession.getInstance().openMainPage(activity, messageList);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    protected void enterHomeAfterLogin() {

        dismissLoading();
        AccountSession.getInstance().openMainPageWithNewFeatures(activity, messageList);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Empty in this class; protected, so subclasses can override it.
     */
    protected void onLoginStart() {
    }

    protected void onPreLogin() {
    }

    /**
     * RxJava
     *
     * 第三方刷新令牌,获取userToken
     */
    protected void loginWithThirdParty(String thirdPartyLoginType, String refreshToken) {

        Locale locale = LocaleUtils.getDisplayLocale(AppContextHolder2.getInstance().getContext());
        // A locale whose text contains "zh" is sent as "zh"; any other is sent as is. For example
        // zh_CN gives zh, and en_US stays en_US. This local requestUrl hides the field of the same
        // name, so the field is not changed.
        String requestUrl = AccountSession.getBaseUrl() + "/direct/sys/user/token/get"
                + "?locale=" + (locale.toString().contains("zh") ? "zh" : locale.toString());
        AppLoginVO refreshTokenLoginVO = LoginRequestBuilder.buildRefreshTokenLoginVO(this, thirdPartyLoginType, refreshToken);
        ApiClient.getInstance().getService(LoginApi.class)
                .fetchUserToken(requestUrl, refreshTokenLoginVO)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<UserTokenVO>() {
                    @Override
                    public void onFailure(Throwable e, int statusCode) {
                        onFinishRequested();
                        ToastUtils.showShortToastNoContext(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserTokenVO userTokenVO) {
                        // A null body ends the request silently; neither onTokenReceived nor
                        // onFinishRequested runs.
                        if (userTokenVO != null) {
                            loginType = 4;
                            username = userTokenVO.getUsername();
                            // Clearing the password keeps saveLoginInfo from storing one, and
                            // removes any stored password from an earlier password login.
                            password = null;
                            PrefUtils.putString(activity, null, "SP_USER_PASSWORD");
                            PrefUtils.putString(activity, thirdPartyLoginType, "SP_USER_AUTH_TYPE");
                            onTokenReceived(userTokenVO);
                        }
                    }
                });
    }

    protected void onUserLoaded(boolean isOverdue, final boolean isNewFunPrompt) {
        // An expired trial stops the flow: a StartActivityBase goes to the entry page, and any
        // other screen shows the pay-status dialog on tablets or the trial dialog on phones.
        if (isOverdue) {   // 判断试用是否到期
            hideLoading();
            dismissLoading();
            onFinishRequested();
            if (this instanceof StartActivityBase) {
                enterApp();
                return;
            }
            if (DeviceInfoUtils.isPad()) {
                LoginNoticeDialogs.create(activity).showDefaultPayStatusDialog();
            } else {
                LoginNoticeDialogs.create(activity).showTryDialog();
            }
            return;
        } else if (!checkCompanySelected()) return; // 检测公司选择

        // Set to true here and set back to false in onResult when the push-save response arrives.
        setLoadingSuppressed(true);
        registerJpush();
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                onListUpdated();
                finishLogin(isNewFunPrompt);

                return true;
            }
        });
        // The home page opens 2000 ms later for login types 0 and 4 and 50 ms later for all
        // others. The handler runs onListUpdated before finishLogin.
        handler.sendEmptyMessageDelayed(0, loginType == 0 || loginType == 4 ? 2000 : 50);
    }

    protected void registerJpush() {
        String mJpush_user_id = PrefUtils.getStoredString(getApplicationContext(), "SP_JPUSH_USER_ID");
        // The id comes from saveLoginInfo. Without it, no registration request is made.
        if (TextUtils.isEmpty(mJpush_user_id)) return;

        String mJpush_regId = AccountSession.getInstance().getJpushRegistrationId(getApplicationContext());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", mJpush_user_id);
        hashMap.put("jpushId", mJpush_regId);
        hashMap.put("actionType", "create");

        // Creates its own HttpManager when none is set, instead of the shared instance that
        // requestToken uses.
        if (httpClient == null) {
            httpClient = new HttpManager();
        }
        // No response type is passed. onResult matches this path and only lifts the loading
        // suppression.
        httpClient.post("/sys/user/jpush/save", GsonUtils.toJson2(hashMap), null, name);
    }

    protected void hideLoading() {
    }

    protected void dismissLoading() {

    }

    protected void onLogout() {

    }

    @Override
    protected boolean isEventCodeAllowed(String url) {

        // Stores every URL it is given, then returns true only for the token, logout and push-save
        // paths.
        requestUrl = url;
        return (url.contains("/direct/sys/user/token/get") ||
                url.contains("/logout")) ||
                url.contains("/sys/user/jpush/save");
    }

    @Override
    protected void showPackingError(MZResponsePacking responsePack) {

        // Loading indicators are cleared on every error, before the branching.
        hideLoading();
        dismissLoading();
        // Custom messages apply only to token requests for login types other than 2 and 3.
        // Everything else goes to the superclass display.
        if (requestUrl.contains("/direct/sys/user/token/get")
                && 2 != loginType
                && 3 != loginType) {

            if (responsePack.saxResult != null && !TextUtils.isEmpty(responsePack.saxResult.getErrorMsg())) {
                // For sax type 2 with an empty result string, "Unauthorized" maps to the username
                // error and anything else to the generic HTTP error. With a result string,
                // "logInForMobile" gives the generic error, "Unauthorized" gives the username
                // error, and other errors show the result string itself.
                if (2 == responsePack.saxResult.getSaxHttpType()) {
                    if (TextUtils.isEmpty(responsePack.saxResult.getHttpResultStr())) {
                        if ("Unauthorized".equals(responsePack.saxResult.getErrorMsg())) {
                            ToastUtils.showShortToast(activity, getResources().getString(R.string.username_error));
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.http_error));
                        }
                    } else {
                        if ("logInForMobile".equals(responsePack.saxResult.getErrorMsg())) {
                            ToastUtils.showShortToast(activity, getString(R.string.http_error));
                        } else if ("Unauthorized".equals(responsePack.saxResult.getErrorMsg())) {
                            ToastUtils.showShortToast(activity, getResources().getString(R.string.username_error));
                        } else {
                            ToastUtils.showShortToast(activity, responsePack.saxResult.getHttpResultStr());
                        }
                    }
                } else {
                    // For sax types other than 2, the server's error message is shown as is.
                    ToastUtils.showShortToast(activity, responsePack.saxResult.getErrorMsg());
                }

            } else {
                ToastUtils.showShortToast(activity, getString(R.string.http_error));
            }
        } else {
            super.showPackingError(responsePack);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the inherited skipInit flag is set, the version bookkeeping and update checker
        // setup are skipped.
        if (skipInit) return;

        String lastVersionCode = PrefUtils.getStoredString(activity, "versionCode");
        boolean isUpdate = false;
        if (TextUtils.isEmpty(lastVersionCode)) {
            // 全新的安装
            isUpdate = true;
        } else {
            int currentVersionCode = DeviceInfoUtils.getVersionCode(activity);
            // The stored code is parsed as a double and compared with the installed code. For
            // example, a stored "41" and an installed 42 count as an update. An empty value means
            // a fresh install.
            isUpdate = Double.valueOf(lastVersionCode) < currentVersionCode;
        }
        // After a fresh install or an upgrade, the cached report sorting is cleared, as
        // requestToken does before a login.
        if (isUpdate) {

            PrefUtils.putString(activity, "", "last_sort_report_list");
            // 工作台分类报表数据缓存
            LowRefreshDataCache.getInstance().setValue(MZDataCacheType.report_sort, "");
        }

        PrefUtils.putString(activity, DeviceInfoUtils.getVersionName(activity), "versionName");
        // Written after the comparison, so the next launch compares against this run's version.
        PrefUtils.putByObjectKey(activity, DeviceInfoUtils.getVersionCode(activity), "versionCode");

        PrefUtils.putUserString(activity, "CUR_BASE_URL", AccountSession.getBaseUrl());
        PrefUtils.putStringGlobal("prod_version_code", "");
        updateChecker = UpdateChecker.create();
        updateChecker.attach(this);
        setAnimationEnabled(false);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Only dismisses a dialog the checker is already showing; no new check starts here.
        if (updateChecker != null) {
            updateChecker.dismissUpdateDialog();
        }
    }

    /**
     * RxJava
     *
     * 查询第三方用户绑定状态
     */
    public void checkThirdPartyBinding(final String thirdPartyLoginType, String authCode) {

        showLoadingDialog();
        String httpUrl = AccountSession.getBaseUrl() + "/direct/sys/user/third/login/bindingStatus";
        // The binding type, auth code and device type go as request headers, not in a body.
        Map<String, String> header = new HashMap<>();
        header.put("bindingThirdLoginType", thirdPartyLoginType);
        header.put("authCode", authCode);
        header.put("deviceType", DeviceInfoUtils.getDeviceType());

        ApiClient.getInstance().getService(LoginApi.class)
                .getBindStatus(httpUrl, header)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<BindStatusResultVO>() {
                    @Override
                    public void onFailure(Throwable e, int statusCode) {
                        ToastUtils.showShortToastNoContext(e.getMessage());
                        onFinishRequested();
                    }

                    @Override
                    public void onSuccess(BindStatusResultVO bindStatusResultVO) {

                        // The refresh token is stored for every non-null answer, whatever the
                        // binding status.
                        if (bindStatusResultVO != null) {
                            PrefUtils.putString(activity, bindStatusResultVO.getRefreshToken(), "SP_USER_AUTH_REFRESH_TOKEN");
                            // "binded" continues straight into loginWithThirdParty. "unbind" opens
                            // the binding screen. Any other status stores the refresh token and
                            // does nothing more.
                            if ("binded".equals(bindStatusResultVO.getThirdLoginBindingStatusType())) { // 已绑定
                                loginWithThirdParty(thirdPartyLoginType, bindStatusResultVO.getRefreshToken());
                            } else if ("unbind".equals(bindStatusResultVO.getThirdLoginBindingStatusType())) { // 未绑定
                                onFinishRequested();
                                Intent bindIntent = BindThirdPartyActivity.newIntent(activity, thirdPartyLoginType, bindStatusResultVO.getRefreshToken());
                                ActivityResultRequest.getInstance(BaseLoginActivity.this).startForResult(bindIntent, new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {

                                        // Only a RESULT_OK reply whose "expired" extra equals
                                        // "expired" shows the trial or pay-status dialog. Any
                                        // other result is ignored.
                                        if (resultCode == Activity.RESULT_OK
                                                && data != null
                                                && "expired".equals(data.getStringExtra("expired"))) {
                                            if (DeviceInfoUtils.isPad()) {
                                                LoginNoticeDialogs.create(activity).showDefaultPayStatusDialog();
                                            } else {
                                                LoginNoticeDialogs.create(activity).showTryDialog();
                                            }
                                        }
                                    }

                                });
                            }
                        }
                    }
                });

    }

    public void loginWithPassword(String username, String password, int userType) {
        // The fields are set before the request, because onTokenReceived and saveLoginInfo read
        // them when the response arrives.
        this.loginType = userType;
        this.username = username;
        this.password = password;
        AppLoginVO appLoginVo = LoginRequestBuilder.buildPasswordLoginVO(getApplicationContext(), username, password);
        requestToken(appLoginVo);
    }

    /** Shows or hides the window's action bar; the login pages draw their own title row. */
    protected void setTitleBarVisible(boolean visible) {
        // Does nothing when the window has no support action bar.
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }
}
