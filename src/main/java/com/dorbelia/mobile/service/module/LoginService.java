/*
 * Implements ILoginService by sending login-related requests to this app's activities and
 * singletons, and keeps no state of its own. Navigation methods each start one activity, some with
 * an extra. Storage methods write token, owner or print data into PrintDataManager and
 * PermissionManager. Several getters return ServerUrls values or a JPush registration ID. Both
 * purchase flows open the IPayComponentService pay dialog and, on a true result, show a success
 * dialog whose confirm logs out through MyApplication unless the activity is a BaseLoginActivity.
 */
package com.dorbelia.mobile.service.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dorbelia.biz_login.ui.activity.BaseLoginActivity;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.comn.UserNewActivity;
import com.dorbelia.mobile.activity.me.branch.BranchStoreListActivity;
import com.dorbelia.mobile.activity.pay.BranchPayActivity;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;
import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.LoginDataCleaner;
import com.dorbelia.mobile.crash.CrashDataCache;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.service.ILoginService;
import com.zalvania.base.service.IPayComponentService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.MainClassLoader;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.biz_login.R;

import java.util.HashMap;
import java.util.Map;

public class LoginService implements ILoginService {
    @Override
    public void onLoginMessage(Activity activity, TMsgList msgList) {
        // The message list reaches UserNewActivity as the "msgList" extra, which requires TMsgList
        // to be storable in an Intent.
        Intent flushIntent = new Intent(activity, UserNewActivity.class);
        flushIntent.putExtra("msgList", msgList);
        activity.startActivity(flushIntent);
    }

    @Override
    public void logout(Activity activity) {
        activity.startActivity(new Intent(activity, BranchStoreListActivity.class));
    }

    @Override
    public void loginWithAccount(Activity activity, String from) {
        // Because the constant comes first, a null from is handled: it takes the else branch and
        // is stored in the map as the "from" value.
        if ("paySoon".equals(from)) {
            ServiceLocator.getInstance().getService(IPayComponentService.class).showPayDialog(activity, IPayComponentService.System_Product.MemberFree, new ResultCallback<Boolean>() {
                @Override
                public void call(Boolean result) {
                    // The success dialog appears only when unboxBoolean reads the pay dialog's
                    // result as true.
                    if (ParseUtils.unboxBoolean(result)) {
                        showBuySuccessDialog(activity);
                    }
                }
            });
        } else {
            Map<String, String> mapHashMap = new HashMap<>();
            mapHashMap.put("from", from);
            PayActivity2.startPayActivity(activity, mapHashMap, -1);
        }
    }

    /**
     * Builds a non-cancelable alert with only a positive button showing, so the user can leave it
     * only by confirming.
     */
    private void showBuySuccessDialog(Activity activity) {
        CustomTipDialog customTipDialog = new CustomTipDialog(activity);
        customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dlg, boolean positive, String extraData) {
                // A non-positive confirm leaves the dialog open. A positive one logs out through
                // initHttpClient, except from a BaseLoginActivity, and then dismisses the dialog.
                if (positive) {
                    if (!(activity instanceof BaseLoginActivity)) {
                        initHttpClient(activity);
                    }
                    dlg.dismiss();
                }
            }
        });
        customTipDialog.setCancelable(false);
        if (!customTipDialog.isShowing()) {
            customTipDialog.show();
            customTipDialog.setTitle(activity.getString(R.string.title_alert));
            customTipDialog.setButtonTexts(activity.getString(R.string.ok), "");
            customTipDialog.setNegativeVisible(false);
            customTipDialog.setContentAndGravity(activity.getString(R.string.buy_success_tip));
        }
    }

    @Override
    public void onLogoutMessage(Activity activity, TMsgList msgList) {
        // Uses the same "msgList" extra as onLoginMessage, but the target is whatever class
        // MainClassLoader reports as the main activity.
        Intent flushIntent = new Intent(activity, MainClassLoader.getMainActivityClass());
        flushIntent.putExtra("msgList", msgList);
        activity.startActivity(flushIntent);
    }

    public void initHttpClient(Activity activity) {
        // Hands a new HttpManager and the activity to MyApplication.logout. The success dialog's
        // confirm reaches this method.
        MyApplication.getInstance().logout(new HttpManager(), activity);
    }

    @Override
    public void showBranchList(Activity activity, BranchInfoListVO infoListVO) {
        BranchPayActivity.start(activity, infoListVO);
    }

    @Override
    public void saveUserToken(Context context, UserTokenVO userToken) {
        // userToken must be non-null because its getters are called directly. The token is stored
        // first. Its formal-user and buy-permission values then go into PrintDataManager's state
        // flag and extra info, and its permission data into PermissionManager.
        PrintDataManager.getInstance().saveUserToken(context, userToken);
        PrintDataManager.getInstance().setStateFlag(userToken.getFindFormalUser());
        PrintDataManager.getInstance().setExtraInfo(userToken.getBuyPermission());
        PermissionManager.getInstance().setPermissionChecks(userToken.getPermission());
    }

    @Override
    public String getUserId() {
        // Returns ServerUrls.getBaseUrl2, the same value MZService.getDeviceId returns.
        return ServerUrls.getBaseUrl2();
    }

    @Override
    public String getUserName() {
        // Returns ServerUrls.getCxfUrl, the same value MZService.getAppId and getBaseUrl return.
        return ServerUrls.getCxfUrl();
    }

    @Override
    public void clearLoginState() {
        // Only CrashDataCache is cleared here. PrintDataManager and stored preferences are left
        // untouched.
        CrashDataCache.getInstance().clearCache();
    }

    @Override
    public void toLoginPage(Activity context) {
        Intent intent = new Intent(context, RegisterCompanyIndustryActivity2.class);
        intent.putExtra("is_form_register", true);
        context.startActivity(intent);
    }

    @Override
    public void startLoginForResult(Activity activity, int requestCode) {
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, InternationalCallPrefixActivity.class), requestCode);
    }

    @Override
    public void checkLogin(Context context) {
        // Passes null print info to PrintDataManager.savePrintInfo.
        PrintDataManager.getInstance().savePrintInfo(context, null);
    }

    @Override
    public String getLoginAccount(Context context) {
        // As a side effect, the JPush alias is deleted before the registration ID is read and
        // returned.
        JPushInterface.deleteAlias(context, 1);
        String registrationID = JPushInterface.getRegistrationID(context);
        return registrationID;
    }

    @Override
    public String getCompanyName() {
        return ServerUrls.getServerHost();
    }

    @Override
    public void openRegisterPage(Activity activity) {
        Context context = activity;
        // The SP_USER_TOKEN preference is overwritten with an empty string before LoginActivity
        // starts.
        PrefUtils.putString(context, "", "SP_USER_TOKEN");
        context.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public Intent buildLoginIntent(Activity activity) {
        // Builds, without starting it, the same intent that startLoginForResult launches.
        return new Intent(activity, InternationalCallPrefixActivity.class);
    }

    @Override
    public void openAccountSwitch(Activity activity) {
        // Follows the same flow as the paySoon branch of loginWithAccount, but for the SmallBranch
        // product.
        ServiceLocator.getInstance().getService(IPayComponentService.class).showPayDialog(activity, IPayComponentService.System_Product.SmallBranch, new ResultCallback<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (ParseUtils.unboxBoolean(result)) {
                    showBuySuccessDialog(activity);
                }
            }
        });
    }

    @Override
    public void saveOwnerInfo(Context context, OwnerVO owner) {
        PrintDataManager.getInstance().saveOwnerInfo(context, owner);
    }

    @Override
    public void refreshLogin() {
        // Clears login data through LoginDataCleaner using the application instance.
        // MZService.logoutToLogin makes the same call after resetting its own fields.
        LoginDataCleaner.clearLoginData(MyApplication.getInstance());
    }

    @Override
    public String getToken() {
        return "https://app.example/";
    }

    @Override
    public void init() {

    }
}
