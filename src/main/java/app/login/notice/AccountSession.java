package app.login.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.service.ILoginService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * The login module's view of the session: server addresses, saved user data and the pages that follow
 * a login. The app's own pages and caches are reached through {@link ILoginService}, whose implementation
 * lives in the app module; the tablet login page is loaded by name.
 */
public class AccountSession {
    /** The only address besides the China host that the app's base-url setting keeps. */
    private static final String INTERNATIONAL_BASE_URL = "https://overseas.app.example/";
    /** The setting that points the international host at a server of this machine, as "app.server.host" the China host. */
    public static final String INTERNATIONAL_HOST_PROPERTY = "app.server.international.host";
    private static final String PAD_LOGIN_ACTIVITY = "com.dorbelia.pad.login.PadLoginActivity";
    private static AccountSession instance;

    public static synchronized AccountSession getInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
        return instance;
    }

    private static ILoginService loginService() {
        return ServiceLocator.getInstance().getService(ILoginService.class);
    }

    /** The API root of the chosen server, e.g. "https://api.app.example/CXF/rs". */
    public static String getBaseUrl() {
        return loginService().getUserName();
    }

    public static String getCurrentBaseUrl() {
        return getBaseUrl();
    }

    public static String buildUrl(String path) {
        return getBaseUrl() + path;
    }

    /** The server host saved under SP_BASE_URL. */
    public static String getSavedBaseUrl() {
        return loginService().getUserId();
    }

    public static String getChinaBaseUrl() {
        return loginService().getCompanyName();
    }

    public String getInternationalBaseUrl() {
        return System.getProperty(INTERNATIONAL_HOST_PROPERTY, INTERNATIONAL_BASE_URL);
    }

    /** A first login or another account: the previous user's data goes. */
    public static void clearUserInfo(Context context) {
        loginService().checkLogin(context);
    }

    public static void onAccountChanged(Activity activity) {
        clearUserInfo(activity);
    }

    public void clearUserCache() {
        loginService().clearLoginState();
    }

    /** After a login's user data is stored: the same step as the bind/login helper's clearUserCache. */
    public void refreshLoginState() {
        loginService().clearLoginState();
    }

    public void resetLoginData() {
        loginService().refreshLogin();
    }

    public void saveUserToken(Context context, UserTokenVO userTokenVO) {
        loginService().saveUserToken(context, userTokenVO);
    }

    public void saveOwnerInfo(Context context, OwnerVO ownerVO) {
        loginService().saveOwnerInfo(context, ownerVO);
    }

    public String getJpushRegistrationId(Context context) {
        return loginService().getLoginAccount(context);
    }

    public String getRegistrationId(Context context) {
        return getJpushRegistrationId(context);
    }

    /** The login page: the tablet's own one on a tablet build that has it, else the app's. */
    public void openEntryPage(Activity activity) {
        Class<?> padLogin = null;
        if (DeviceInfoUtils.isPad()) {
            try {
                padLogin = Class.forName(PAD_LOGIN_ACTIVITY);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (padLogin == null) {
            loginService().openRegisterPage(activity);
        } else {
            PrefUtils.putString(activity, "", "SP_USER_TOKEN");
            activity.startActivity(new Intent(activity, padLogin));
        }
    }

    public void openMainPage(Activity activity, TMsgList msgList) {
        loginService().onLogoutMessage(activity, msgList);
    }

    public void openMainPageWithNewFeatures(Activity activity, TMsgList msgList) {
        loginService().onLoginMessage(activity, msgList);
    }

    public void openNewFunctionGuide(Activity activity, TMsgList msgList) {
        openMainPageWithNewFeatures(activity, msgList);
    }

    /** The company set-up page, for an account that has no company yet. */
    public void openCompanySetupPage(Activity activity) {
        loginService().toLoginPage(activity);
    }

    public void openCompanyInfoPage(Activity activity) {
        openCompanySetupPage(activity);
    }

    /** A new registration is logged in and goes on to set up its company. */
    public void handleLoginSuccess(Activity activity) {
        openCompanySetupPage(activity);
    }

    public void openAccountSwitch(Activity activity) {
        loginService().openAccountSwitch(activity);
    }

    public void loginWithAccount(Activity activity, String from) {
        loginService().loginWithAccount(activity, from);
    }

    public void exitApp() {
        BaseApplication.getInstance().exitApp();
    }
}
