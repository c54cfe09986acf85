/*
 * Runs the two login flows: bind-then-login with a verify token, and plain username/password
 * login. Each one sends an AppLoginVO through LoginRepository and passes the UserTokenVO it
 * observes to handleLoginResult. That method saves the session, user id and credentials. It then
 * sends the host activity to the company info page, the new-function guide or the main page, and
 * finishes the activity. The optional doneObserver is told "expired" or "bind_success".
 * callbacks.getRoot() must be a BaseFragment attached to an activity.
 */
package app.login.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.login.repository.LoginRepository;

import com.dorbelia.biz_login.bean.AppLoginVO;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.ActivityCallbacks;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.EncryptUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

/**
 * 绑定登录和直接登录方法
 */
public class LoginHelper {

    /**
     * Builds the full login request from the verify token, credentials and refresh token. The
     * Observer<Boolean> passed to loginWithToken ignores its value and shows a one-button alert
     * with account_been_bound_cannot_be_bound, formatted with the username.
     */
    public static void bindAccount(ActivityCallbacks callbacks, Observer<String> doneObserver, String verifyToken, String username, String password, String refreshToken) {
        Context context = ((Fragment) callbacks.getRoot()).getActivity();

        // Clears the previous user's cached data before the request is sent, so nothing from the
        // last account carries over.
        AccountSession.getInstance().clearUserCache();
        // 清除上次保存的报表排序
        PrefUtils.putString(context, "", "last_sort_report_list");
        // Both the stored preference and the in-memory LowRefreshDataCache entry are reset, so
        // neither copy of the old sort survives.
        LowRefreshDataCache.getInstance().setValue(MZDataCacheType.report_sort, "");

        // 构建登录请求参数
        AppLoginVO appLoginVO = LoginRequestBuilder.buildFullLoginVO(context,verifyToken, username, password, refreshToken);
        ((BaseFragment) callbacks.getRoot()).getViewModel(LoginRepository.class)
                .loginWithToken(Message.of(callbacks), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        MessageDialogFactory.newAlertSingleButtonResDialog(((Fragment) callbacks.getRoot()).getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, String.format(context.getString(R.string.account_been_bound_cannot_be_bound), username), R.string.str_know, true).show();
                    }
                }, appLoginVO)
                .observeForever(new Observer<UserTokenVO>() {
                    @Override
                    public void onChanged(UserTokenVO userTokenVO) {
                        // Forwards doneObserver so the bind caller learns whether the account was
                        // expired or bound.
                        handleLoginResult(callbacks, doneObserver, userTokenVO, username, password);
                    }
                });
    }

    /**
     * Same flow as bindAccount, but it passes null for the Boolean observer and for doneObserver.
     * So no alert is shown, and an expired account simply stops with no notice.
     */
    public static void loginAccount(ActivityCallbacks callbacks, String username, String password) {
        FragmentActivity context = ((Fragment) callbacks.getRoot()).getActivity();

        AccountSession.getInstance().clearUserCache();
        // 清除上次保存的报表排序
        PrefUtils.putString(context, "", "last_sort_report_list");
        LowRefreshDataCache.getInstance().setValue(MZDataCacheType.report_sort, "");

        // 构建登录请求参数
        AppLoginVO appLoginVO = LoginRequestBuilder.buildPasswordLoginVO(context, username, password);
        ((BaseFragment) callbacks.getRoot()).getViewModel(LoginRepository.class)
                .loginWithToken(Message.of(callbacks), null, appLoginVO)
                .observeForever(new Observer<UserTokenVO>() {
                    @Override
                    public void onChanged(UserTokenVO userTokenVO) {
                        handleLoginResult(callbacks, null, userTokenVO, username, password);
                    }
                });
    }

    /**
     * 处理登录成功结果
     */
    private static void handleLoginResult(ActivityCallbacks callbacks, Observer<String> doneObserver, UserTokenVO userTokenVO, String username, String password) {
        FragmentActivity activity = ((Fragment) callbacks.getRoot()).getActivity();
        // A null result returns silently. A result with an empty access token only shows the
        // username_lock toast. In both cases nothing is stored and no page opens.
        if (userTokenVO != null) {
            if (TextUtils.isEmpty(userTokenVO.getAccess_token())) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.username_lock));
                return;
            }
        } else {
            return;
        }
        String lastUsername = PrefUtils.getStoredString(activity, "env_username");
        // env_username holds the name from the last successful login (written further down).
        // Example: last "alice", now "bob", so onAccountChanged runs; on a first login it is empty
        // and also runs.
        if (TextUtils.isEmpty(lastUsername) || !lastUsername.equals(username)) {
            AccountSession.onAccountChanged(activity);
        }
        PrefUtils.putStringGlobal("prod_version_code", "");
        LoginRequestBuilder.saveLoginSession(activity, userTokenVO);
        // Collects the message lists from the token result; the collection is handed to whichever
        // page opens at the end.
        TMsgList ms = new TMsgList();
        ms.setMsgList(userTokenVO.getMsgList());
        ms.setOnlineServiceMsgList(userTokenVO.getMsgCloudList());
        ms.setCloudWarehouseNoticeMsgList(userTokenVO.getCloudWarehouseNoticeMsgList());
        ms.setBranchModelMsgList(userTokenVO.getMsgBranchList());
        ms.setMsgApprovalList(userTokenVO.getMsgApprovalList());
        ms.setExpireDateBranchList(userTokenVO.getExpireDateBranchList());

        // The id is kept as text for preferences and parsed back with Long.valueOf for the push
        // registration below.
        String userId = (String.valueOf(userTokenVO.getUserId()));
        PrefUtils.putString(activity, userId, "SP_JPUSH_USER_ID");
        // 记住登录成功的用户名和密码
        PrefUtils.putString(activity, username, "env_username");
        PrefUtils.putString(activity, username, "saved_username");

        // The password is saved only when non-empty. If encryption throws, the trace is printed,
        // nothing is saved and login carries on.
        if (!TextUtils.isEmpty(password)) {
            try {
                String pwd = EncryptUtils.encrypt(password, "ENCRYPTION_KEY");
                PrefUtils.putString(activity, pwd, "saved_password");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AccountSession.getInstance().clearUserCache();
        PrefUtils.putString(activity, username, "SP_USER_NAME");
        if (!TextUtils.isEmpty(password)) {
            try {
                PrefUtils.putString(activity, EncryptUtils.encrypt(password, "ENCRYPTION_KEY"), "SP_USER_PASSWORD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean expire = userTokenVO.getOwnerVO().isOverdue();

        boolean newFunPrompt = userTokenVO.isNewFunPrompt();

        // An overdue owner stops here, before the company check, push registration and navigation.
        // The activity is not finished, and only a non-null doneObserver hears "expired".
        if (expire) {
            if (doneObserver != null) {
                doneObserver.onChanged("expired");
            }
            return;
        }

        String companyName = PrefUtils.getStoredString(activity, "SP_USER_COMPANY_NAME");
        // With no stored company name, the user goes to the company info page. The push id is not
        // saved and doneObserver is not called.
        if (TextUtils.isEmpty(companyName)) {
            AccountSession.getInstance().openCompanyInfoPage(activity);
            activity.finish();
            return;
        }

        // Registers this device's push registration id against the user id with the "create"
        // action.
        String registrationID = AccountSession.getInstance().getRegistrationId(activity);
        ((BaseFragment) callbacks.getRoot()).getViewModel(LoginRepository.class).saveJpushId(Long.valueOf(userId), registrationID, "create");

        if (doneObserver != null) {
            doneObserver.onChanged("bind_success");
        }
        // Either way the host activity finishes, so the chosen page replaces the login screen.
        if (newFunPrompt) {
            AccountSession.getInstance().openNewFunctionGuide(activity, ms);
            activity.finish();
        } else {
            AccountSession.getInstance().openMainPage(activity, ms);
            activity.finish();
        }
    }
}
