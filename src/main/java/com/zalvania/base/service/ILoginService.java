/*
 * Declares the login session contract: reading the token, user, account and company, persisting
 * owner and token records, opening login, register, branch and account-switch screens, and
 * handling login and logout messages.
 */
package com.zalvania.base.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 登录服务，封装用户信息、登录页面跳转
 */
public interface ILoginService extends ServiceInitializer {
    /** 获取用户Token */
    String getToken();

    /** 获取用户ID */
    String getUserId();

    /** 获取用户名 */
    String getUserName();

    /** 获取登录账号名 */
    public String getLoginAccount(Context context);

    /** 获取公司名称 (客户账套) */
    public String getCompanyName();

    /** 跳转登录页面 */
    void toLoginPage(Activity activity);

    /** 跳转注册页面 */
    void openRegisterPage(Activity activity);

    /**
     * Unlike logout it takes no Activity, so it can be called where no screen is at hand.
     */
    void clearLoginState();

    public void refreshLogin();

    void checkLogin(Context context);

    /**
     * Returns the login Intent instead of starting it; startLoginForResult takes a request code so
     * the returned result can be matched.
     */
    public Intent buildLoginIntent(Activity context);

    void startLoginForResult(Activity activity, int requestCode);

    public void saveOwnerInfo(Context context, OwnerVO ownerVO);

    public void saveUserToken(Context context, UserTokenVO userTokenVO);

    public void showBranchList(Activity context, BranchInfoListVO infoListVO);

    /**
     * Login and logout messages arrive as the same Activity and TMsgList pair, one handler per
     * event.
     */
    public void onLoginMessage(Activity context, TMsgList tMsgList);

    public void onLogoutMessage(Activity context, TMsgList tMsgList);

    public void logout(Activity context);

    void openAccountSwitch(Activity activity);

    public void loginWithAccount(Activity context, String account);
}
