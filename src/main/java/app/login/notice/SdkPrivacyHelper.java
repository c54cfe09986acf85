/*
 * Grants or withdraws third-party SDK privacy consent for MobSDK and JPush's collection module,
 * and starts JPush push. grantPrivacyConsent submits consent to both SDKs and only then
 * initialises push with default notification styling. revokePrivacyConsent only withdraws consent;
 * it does not stop push.
 */
package app.login.notice;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;

/**
 * SDK 隐私授权帮助类，负责处理第三方 SDK 的用户授权和初始化工作。
 */
public class SdkPrivacyHelper {

    /**
     * 用户同意隐私政策后，授权 MobSDK 和极光并初始化推送。
     */
    public static void grantPrivacyConsent(Activity activity) {
        MobSDK.submitPolicyGrantResult(true, null);
        JCollectionAuth.setAuth(activity, true);
        initPush(activity.getApplication());
    }

    /**
     * 初始化极光推送（不设置通知栏图标，使用默认样式）。
     */
    public static void initPush(Context context) {
        initPushWithBuilder(context, -1);
    }

    /**
     * 初始化极光推送并配置通知栏样式。
     *
     * @param context     应用上下文
     * @param statusBarRes 通知栏图标资源ID，-1 表示使用默认样式
     */
    public static void initPushWithBuilder(Context context, int statusBarRes) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        // Each initialisation clears local and displayed notifications, so calling it again
        // removes notifications already shown.
        JPushInterface.clearLocalNotifications(context);
        JPushInterface.clearAllNotifications(context);

        // With -1 the SDK's default notification builder stays in place. Any other value installs
        // a builder that uses it as the status bar icon, with all default sound, vibration and
        // light settings.
        if (statusBarRes == -1) return;

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = statusBarRes;
        builder.notificationDefaults = Notification.DEFAULT_ALL;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * 用户撤回隐私政策同意时，撤销 MobSDK 和极光的授权。
     */
    public static void revokePrivacyConsent(Activity activity) {
        MobSDK.submitPolicyGrantResult(false, null);
        JCollectionAuth.setAuth(activity, false);
    }
}
