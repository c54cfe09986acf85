package com.zalvania.base.service;

import android.app.Activity;

import com.zalvania.base.http.focus.HttpRequestSpec;
import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 用户服务接口，对应 UserService
 */
public interface IUserService extends ServiceInitializer {
    /**
     * 尝试自动登录
     *
     * @param context      上下文
     * @param loginName    登录名
     * @param loginPwd     登录密码
     * @param loginCode    登录验证码
     * @param isShowTip    是否展示"登录中"弹窗
     * @param showExitTip  是否展示"退出"对话框
     * @return 是否自动登录成功
     */
    boolean tryAutoLogin(Activity context,
                         String loginName,
                         String loginPwd,
                         String loginCode,
                         boolean isShowTip,
                         boolean showExitTip);

    /**
     * 判断用户是否已登录
     *
     * @return 是否已登录
     */
    boolean isLogin();

    /**
     * 获取用户信息
     *
     * @return 请求规范对象
     */
    HttpRequestSpec getUserInfo();

    /**
     * 退出登录
     *
     * @param context 上下文
     */
    void logoutUser(Activity context);

    /**
     * 更新用户信息
     */
    public boolean updateUserInfo(Activity context, String userName, String startDate, String phone, boolean isMale, boolean birthdayNotify, boolean manageNotify, String noticeTopTurn, String faceUrl);

    /**
     * 获取验证码
     */
    public String getUserCode(Activity activity);
}
