/*
 * Drives the personal page: it loads the user profile, wallet balance and placeholder data from
 * the server and hands them to a MeView, and it handles logout and language change. Each request
 * is one HttpTask run through an activity container, and its result is handled in an anonymous
 * callback. Failed profile and balance requests and every logout path end in exitToLogin, which
 * clears session caches and replaces the page with the login screen. setView must be called before
 * any fetch, and the fragment must still be attached, since both accessors read its activity.
 */
package com.dorbelia.mobile.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.bean.me.EmptyDataVO;
import com.dorbelia.biz_login.bean.ServerVO;
import com.dorbelia.mobile.client_supplier.cache.ClientInfoCache;
import com.dorbelia.mobile.crash.CrashDataCache;
import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.receiver.NotificationBadger;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.biz.product.api.ProdCacheManager;
import com.dorbelia.mobile.utility.LoginDataCleaner;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MeFragmentController extends BaseController {

    /**
     * Set by setView; the response handlers call it without a null check.
     */
    private MeView view;

    @Override
    public void onPageViewCreated(View view) {

    }

    @Override
    public void onStart() {

    }

    /**
     * Sends the logout request with the push id and stored token, then leaves for login at once
     * through the call after execute. The callbacks reach exitToLogin again, where the exiting
     * flag makes them return early, though onResult still clears the stored push id and the crash
     * cache first.
     */
    private void logout(final String jpushId) {
        String url = "/logout?jpushId=" + jpushId + "&access_token=" + PrefUtils.getStoredString(getActivity3(), "SP_USER_TOKEN");
        // Taken before the request so the success callback can write preferences without asking
        // the fragment for its activity again.
        final Context appContext = getActivity3().getApplicationContext();
        HttpTask<String> task = new HttpTask<String>()
                .withForm(false)
                .withUrl(url)
                .withResponseType(new TypeToken<String>() {
                }.getType());

        HttpContainerFactory
                .getActivityContainer(getActivity3(), false)
                .addTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        PrefUtils.putString(appContext, "", "SP_JPUSH_USER_ID");
                        CrashDataCache.getInstance().clearCache();
                        exitToLogin();
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                        exitToLogin();
                    }
                });
        exitToLogin();
    }

    /**
     * Becomes true only when an exit actually starts and is not reset in this class, so the direct
     * call and the later callbacks leave the page once.
     */
    private boolean exiting = false;

    /**
     * Does nothing while detached, leaving exiting false so a later call can still exit. Otherwise
     * it clears print state, re-registers order types, wipes login data and the badge, then starts
     * LoginActivity and finishes the current one.
     */
    private void exitToLogin() {
        if (exiting) {
            return;
        }


        if (getActivity3() != null) {
            exiting = true;
            PrintDataManager.getInstance().setStateFlag("");
            PrintDataManager.getInstance().setExtraInfo("");
            OrderProductHelper.registerOrderTypes();

            LoginDataCleaner.clearLoginData(getActivity3());
            NotificationBadger.getInstance().sendClearBadge(getContext2());

            // Cache clearing failures are only logged, so the move to the login screen still
            // happens.
            try {
                ClientInfoCache.clearClientInfos();
                ProdCacheManager.clearAll();
            } catch (Exception e) {
                LogUtils.logInfo(e.getMessage());
            }

            ToastUtils.showShortToast(getContext2(), getActivity3().getResources().getString(R.string.exit_ok));
            getActivity3().startActivity(new Intent(getActivity3(), LoginActivity.class));
            getActivity3().finish();
        }
    }

    /**
     * Builds a fresh two-item list on each call, simplified Chinese with id 3 then English with id
     * 4, with names taken from the current activity's string resources.
     */
    public List<ServerVO> getLanguageList() {
        List<ServerVO> languages = new ArrayList<>();
        ServerVO serverVO = new ServerVO();
        serverVO.setId(3L);
        serverVO.setName(getActivity3().getString(R.string.simplified_chinese));
        languages.add(serverVO);

        ServerVO serverVO2 = new ServerVO();
        serverVO2.setId(4L);
        serverVO2.setName(getActivity3().getString(R.string.english_language));
        languages.add(serverVO2);
        return languages;
    }


    /**
     * On success it saves the token and user name and shows them. When an owner is present its
     * info is saved, and when that owner also has enterprise info it is shown and its company name
     * stored. A failed request logs the user out.
     */
    public void fetchUserInfo() {

        String url = "/crm/owner/get";

        HttpTask<String> task = new HttpTask<String>()
                .withForm(false)
                .withUrl(url)
                .withResponseType(new TypeToken<HttpResult<UserTokenVO>>() {
                }.getType());

        HttpContainerFactory
                .getActivityContainer(getActivity3(), false)
                .addTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        UserTokenVO userToken = (UserTokenVO) result.getData();
                        if (userToken != null) {
                            PrintDataManager.getInstance().saveUserToken(getActivity3(), userToken);


                            PrefUtils.putString(getContext2().getApplicationContext(), userToken.getUserDetailName(), "userDetailName");
                            view.showUserInfo(userToken);

                            OwnerVO ownerVO = userToken.getOwnerVO();

                            if (ownerVO != null) {
                                PrintDataManager.getInstance().saveOwnerInfo(getActivity3(), ownerVO);

                                if (ownerVO.getEnterpriseInfoVO() != null) {
                                    view.showOwner(ownerVO);
                                    PrefUtils.putString(getContext2().getApplicationContext(), ownerVO.getEnterpriseInfoVO().getName(), "SP_USER_COMPANY_NAME");

                                    // 默认省市区的处理
                                    if (ownerVO.getEnterpriseInfoVO().getAddressVOs() != null && !ownerVO.getEnterpriseInfoVO().getAddressVOs().isEmpty()) {
                                        // Only the first address is used. It is joined as
                                        // province-city-district; for example province P, city C
                                        // and an empty district give "P-C-" followed by the
                                        // localized no-select text.
                                        AddressVO vo = ownerVO.getEnterpriseInfoVO().getAddressVOs().get(0);
                                        String savedDefaultAddress = vo.getProvince() + "-" + vo.getCity();
                                        if (TextUtils.isEmpty(vo.getDistrict())) {
                                            savedDefaultAddress += "-" + getActivity3().getResources().getString(R.string.no_select);
                                        } else {
                                            savedDefaultAddress += "-" + vo.getDistrict();
                                        }
                                        // From version code 52 on, a per-user key (user id plus
                                        // savedDefaultAddress) is seeded from the shared
                                        // savedDefaultAddress value when the user has none yet and
                                        // the shared one exists. In every other case, and on older
                                        // versions, the server address is written to the per-user
                                        // key.
                                        if (AppUtils.getVersionCode(getContext2()) >= 52) {
                                            String oldAddress = PrefUtils.getStoredString(getContext2(), userToken.getUserId() + "savedDefaultAddress");
                                            String lastUserAddress = PrefUtils.getStoredString(getContext2(), "savedDefaultAddress");
                                            if (TextUtils.isEmpty(oldAddress) && !TextUtils.isEmpty(lastUserAddress)) {
                                                PrefUtils.putString(getContext2(), lastUserAddress, userToken.getUserId() + "savedDefaultAddress");
                                            } else {
                                                PrefUtils.putString(getContext2(), savedDefaultAddress, userToken.getUserId() + "savedDefaultAddress");
                                            }
                                        } else {
                                            PrefUtils.putString(getContext2(), savedDefaultAddress, userToken.getUserId() + "savedDefaultAddress");
                                        }
                                    }
                                }
                            }
                        }


                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        exitToLogin();
                    }
                });
    }

    /**
     * Reads the balance as a Double and, on failure, sends the user back to login as fetchUserInfo
     * does.
     */
    public void fetchWalletBalance() {

        String url = "/bss/account/wallet/balance/get";

        HttpTask<String> task = new HttpTask<String>()
                .withForm(false)
                .withUrl(url)
                .withResponseType(new TypeToken<HttpResult<Double>>() {
                }.getType());

        HttpContainerFactory
                .getActivityContainer(getActivity3(), false)
                .addTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        Double walletBalance = (Double) result.getData();
                        // Nothing is shown when the response has no data.
                        if (walletBalance != null) {
                            // Always two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
                            DecimalFormat df = new DecimalFormat("0.00");
                            view.showWalletBalance(df.format(walletBalance));
                        }

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        exitToLogin();
                    }
                });
    }

    /**
     * Runs only while attached. It removes the push alias and clears local and displayed
     * notifications before sending the server logout with this device's registration id.
     */
    public void logoutWithPush() {
        if (getActivity3() != null) {
            // 取得jpush id
            String registerJPushID = JPushInterface.getRegistrationID(getActivity3().getApplicationContext());
            PrefUtils.getStoredString(getActivity3().getApplicationContext(), "SP_JPUSH_USER_ID");
            JPushInterface.deleteAlias(getActivity3().getApplicationContext(), 1);
            JPushInterface.clearLocalNotifications(getActivity3().getApplicationContext());
            JPushInterface.clearAllNotifications(getActivity3().getApplicationContext());
            logout(registerJPushID);
        }
    }

    /**
     * 更新新手引导提示状态
     */
    public void updateGuidePrompt() {
        // The tipType path parameter is fixed to "2", and both callbacks ignore the outcome, so a
        // failed update is silent.
        HttpTask<String> task = new HttpTask<String>()
                .withForm(false)
                .withUrl(UrlUtils.fillPathParam("/sys/common/status/guide/prompt/{tipType}/update", "2"))
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType());

        HttpContainerFactory
                .getActivityContainer(getActivity3(), false)
                .addTask(task)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }


    /**
     * Asks the server to switch language. Only if it answers true and the local locale is applied
     * does it refresh listeners, store the choice, clear dictionary caches and log out.
     */
    public void changeLanguage(final Locale locale) {
        // Only a locale equal to Locale.SIMPLIFIED_CHINESE (zh_CN) maps to "zh"; anything else,
        // such as zh_TW or a bare zh, is sent as "en".
        String language = "zh";
        if (!Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            language = "en";
        }
        HttpTask<String> task = new HttpTask<String>()
                .withForm(false)
                .withUrl(UrlUtils.fillPathParam("/sys/common/{language}/change", language))
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType());

        // Effectively final copy so the callback can pass the chosen code to the view.
        final String finalLanguage = language;
        HttpContainerFactory
                .getActivityContainer(getActivity3(), false)
                .addTask(task)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        if (Boolean.TRUE.equals(result.getData())) {
                            boolean isSetSuccess = LocaleUtils.setLocale(getActivity3(), locale);
                            if (isSetSuccess) {
                                EventBus.getDefault().post(new EventObject("EVENT_REFRESH_BY_LOCALE", null));
                                PrefUtils.putUserString(getActivity3(), "SP_CURRENT_LANG", locale.toString());
                                view.onLanguageChanged(finalLanguage);
                                // Both dictionary caches are emptied before logout, so neither
                                // keeps entries from the previous language.
                                AppDictCache.clearCache();
                                LowRefreshDataCache.getInstance().setValue(MZDataCacheType.app_dict, "");
                                logoutWithPush();
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }


    /**
     * Implemented by the page; each show method receives server data already unwrapped, and
     * onLanguageChanged receives "zh" or "en".
     */
    public interface MeView {
        void showOwner(OwnerVO o);

        void showEmptyData(EmptyDataVO vo);

        void onLanguageChanged(String language);

        void showUserInfo(UserTokenVO vo);

        void showWalletBalance(String walletBalance);

        void showEmptyStatus(String displayStatus);
    }


    public void setView(MeView meView) {
        this.view = meView;
    }

    /**
     * Both accessors return the fragment's activity, which is null once the fragment is detached;
     * exitToLogin and logoutWithPush check for that first.
     */
    @Override
    public Activity getActivity3() {
        return getFragment().getActivity();
    }

    @Override
    public Context getContext2() {
        return getFragment().getActivity();
    }

    /**
     * Fetches placeholder content and passes its display status and the full object to the view;
     * an empty response or a failure leaves the view unchanged.
     */
    public void loadEmptyData() {
        HttpTask<String> task = new HttpTask<String>()
                .withUrl("/sys/emptyData/query")
                .withResponseType(new TypeToken<HttpResult<EmptyDataVO>>() {
                }.getType());

        HttpContainerFactory.getActivityContainer(getActivity3(), false).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                EmptyDataVO emptyDataVO = (EmptyDataVO) result.getData();
                if (emptyDataVO != null) {
                    view.showEmptyStatus(emptyDataVO.getDisplayStatus());
                    view.showEmptyData(emptyDataVO);
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

}
