/*
 * Implements IMZService as a bridge from shared library code into this app: most methods start an
 * activity, delegate to a helper singleton, or return ServerUrls-based or fixed strings. Two
 * fields hold state. cacheUpdateDialog holds the dialog checkCacheVersion may show; its listeners
 * toggle BusState and clear the field, and openMainPage dismisses or drops it. logisticsComponent
 * is set by openDetail and read by handleActivityResult, so results can only be forwarded after
 * openDetail has run. Several getters chain into each other, so getBaseUrl, getAccessToken and
 * getUploadUrl all derive from ServerUrls.getCxfUrl.
 */
package com.dorbelia.mobile.service.module;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.cloudShop.ShowUpdateLogActivity;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.me.logistics.LogisticsListOrderActivity;
import com.dorbelia.mobile.activity.me.logistics.LogisticsListOrderHelper;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.bean.LoginOutEvent;
import com.dorbelia.mobile.bean.RefreshOwnerEvent;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session.ServerPathList;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.LoginDataCleaner;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.utility.WechatShareUtils;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bus.BusState;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.focus.TagProvider;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.MainClassLoader;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MZService implements IMZService {
    private LogisticsListOrderHelper logisticsComponent;

    @Override
    public void chooseAddress(Activity activity, AddressVO addressVO, int level, int currentLevel, ChooseAddressController.OnAddressSelectedListener listener) {
        // Only the activity, listener, addressVO and level reach the dialog factory, and the
        // dialog is shown at once.
        DialogFactory.showChooseAddressDialog(activity, listener, addressVO, level).show();
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    /**
     * Holds at most one cache-update dialog. It is cleared after a confirm that reaches the end of
     * the listener, when the dialog is dismissed, or by openMainPage.
     */
    CustomTipDialog cacheUpdateDialog = null;

    /**
     * Builds and wires a new dialog only when the field is null. Otherwise the held one is reused,
     * so repeated version checks work with one dialog instead of stacking several.
     */
    private void showCacheUpdateDialog(final Activity activity, final CacheVersionVO cacheVersionVO) {
        if (cacheUpdateDialog == null) {
            cacheUpdateDialog = new CustomTipDialog(activity)
                    .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dlg, boolean positive, String extraData) {
                            // The dialog is dismissed first, and BusState is switched off
                            // whichever button was pressed.
                            dlg.dismiss();
                            BusState.instance.setEnabled(false);
                            if (positive) {
                                // extraData carries the cache version set through setExtraData
                                // below, so RefreshOwnerEvent receives that version.
                                EventBus.getDefault().post(new RefreshOwnerEvent(extraData));
                                EventBus.getDefault().post(new EventObject("AUTO_REFRESH_COMPANY_INFO"));
                                // On a main activity the two events are enough and no restart
                                // happens. These returns skip the field reset below, which the
                                // dismiss listener then performs. The name check also matches any
                                // class whose name contains "MainActivity".
                                if (activity instanceof MainActivity2) {
                                    return;
                                }
                                if (activity.getClass().getName().contains("MainActivity")) {
                                    return;
                                }
                                // Anywhere else, the transfer store is cleared and the main
                                // activity starts with the REQ_UPDATE_CACHE extra, then the
                                // current activity finishes.
                                TransferStore.getInstance(true).clear();
                                Intent mainIntent = new Intent(activity, MainClassLoader.getMainActivityClass());
                                mainIntent.putExtra("REQ_UPDATE_CACHE", "REQ_UPDATE_CACHE");
                                activity.startActivity(mainIntent);
                                activity.finish();
                            } else {
                                // Choosing to ignore stores the offered version under
                                // SP_OWNER_CONFIG_CACHE.
                                PrefUtils.putString(activity, extraData, "SP_OWNER_CONFIG_CACHE");
                            }
                            cacheUpdateDialog = null;
                        }
                    })
                    .setPositiveText(activity.getString(R.string.refresh_right_now))
                    .setNegativeText(activity.getString(R.string.ignore_infos));
            cacheUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BusState.instance.setEnabled(false);
                    // The identity check keeps a dismiss of an older dialog from clearing a newer
                    // one held in the field.
                    if (cacheUpdateDialog == dialog) {
                        cacheUpdateDialog = null;
                    }
                }
            });
        }
        try {
            // A dialog that is already showing is left alone, so a second version arriving while
            // it is visible does not change its content.
            if (cacheUpdateDialog != null && !cacheUpdateDialog.isShowing()) {
                cacheUpdateDialog.show();
                // BusState stays enabled while the dialog is visible, and both listeners switch it
                // off. Content and version are filled in after show().
                BusState.instance.setEnabled(true);
                cacheUpdateDialog.setContentAndGravity(cacheVersionVO.getCacheVersionChangeHist());
                cacheUpdateDialog.setExtraData(cacheVersionVO.getCacheVersion());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void checkCacheVersion(Activity activity, CacheVersionVO cacheVersionVO) {
        // The order of checks decides the outcome. A pad with the logout flag posts LoginOutEvent
        // and nothing else. Otherwise, a custom-refresh version posts the auto-refresh event
        // without a dialog. Only the remaining case asks the user.
        if (DeviceInfoUtils.isPad() && cacheVersionVO.getLoginOutFlag()) {
            EventBus.getDefault().post(new LoginOutEvent(cacheVersionVO.getLoginOutDesc()));
        } else if (cacheVersionVO.isCustomRefresh()) {
            EventBus.getDefault().post(new EventObject("AUTO_REFRESH_COMPANY_INFO"));
        } else {
            showCacheUpdateDialog(activity, cacheVersionVO);
        }
    }

    @Override
    public TagProvider getRequestClient() {
        return ServerPathList.getInstance();
    }

    @Override
    public void openDetail(Activity activity, Object obj) {
        // Each call replaces the held helper. obj must be a LogisticOrderListVO, or the cast
        // throws ClassCastException.
        logisticsComponent = LogisticsListOrderHelper.newInstance(activity, 2);
        logisticsComponent.addLogistic((LogisticOrderListVO) obj);
        logisticsComponent.showBillModeDialog(1);
    }

    @Override
    public void saveAddressList(List<AddressVO> addressVOList) {
        PrintDataManager.getInstance().saveAddressList(addressVOList);
    }

    @Override
    public Application getApplication() {
        return MyApplication.getInstance();
    }

    @Override
    public void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, ShowUpdateLogActivity.class);
        intent.putExtra("log", url);
        activity.startActivity(intent);
    }

    @Override
    public void startWithParams(Activity activity, Map<String, String> params, int requestCode) {
        SelectClientSupplierActivity2.startSelectFromActivity(activity, params, requestCode);
    }

    @Override
    public boolean validateResponse(String url, MZResponsePacking content, RequestBody request) {
        // A url containing "logInForMobile" gives true whatever the request. A url "/other" gives
        // true when the request URL contains "/wms/xs/" and the response code is 401, and false
        // when the code is 200. An empty or null url gives false in every case.
        return !TextUtils.isEmpty(url)
                && (url.contains("logInForMobile")
                || url.contains("/reg/forgetpwd.html")
                || (request != null
                && !TextUtils.isEmpty(request.getUrl())
                && request.getUrl().contains("/wms/xs/")
                && content != null
                && content.code == 401));
    }

    @Override
    public void shareContent(Activity activity, String content) {
        BluetoothPrintPreviewActivity.start(activity, content);
    }

    @Override
    public void sendNotification(Context context, String userName,
                                 String originId, String appId, String accessToken) {
        // The mini-program path is built from accessToken and passed to WechatShareUtils together
        // with the other identifiers.
        WechatShareUtils.shareToWechatMiniProgram(context, userName, originId, appId, accessToken,
                WechatShareUtils.buildMiniProgramPath(accessToken));
    }

    @Override
    public void setLogEnabled(boolean show) {
        PrintDataManager.getInstance().saveLogisticsAlterFlag(show);
    }

    @Override
    public void openMainPage(Activity activity) {
        // A held dialog that is not showing is simply dropped. A showing one is dismissed only
        // when the given activity is alive and its simple class name equals that of the dialog's
        // context, so a call from another screen leaves it up.
        if (cacheUpdateDialog != null) {
            if (cacheUpdateDialog.isShowing()) {
                if (activity != null && !activity.isDestroyed()) {
                    if (activity.getClass().getSimpleName().equals(cacheUpdateDialog.getContext().getClass().getSimpleName())) {
                        cacheUpdateDialog.dismiss();
                        cacheUpdateDialog = null;
                    }
                }
            } else {
                cacheUpdateDialog = null;
            }
        }
    }

    @Override
    public void setKeepScreenOn(boolean showLoading, Activity activity) {
        // setKeepScreenOn and setFullScreen both drive DialogHelper loading dialogs on the
        // activity, in two variants. clearSession dismisses the loading dialog.
        DialogHelper.getInstance().showLoadingDialogOnActivity(showLoading, activity);
    }

    @Override
    public void setFullScreen(boolean fullScreen, Activity activity) {
        DialogHelper.getInstance().showAltLoadingDialogOnActivity(fullScreen, activity);
    }

    @Override
    public String resolveUrl(String thumbnailImg) {
        return ServerUrls.getThumbnailUrl(thumbnailImg);
    }

    @Override
    public void openWithParams(Activity activity, Map<String, String> params, int requestCode) {
        RechargeActivity.startRecharge(activity, params, requestCode);
    }

    @Override
    public void clearSession() {
        DialogHelper.getInstance().dismissLoadingDialog();
    }

    @Override
    public String getEnvUrl(String loginResponse) {
        // Joins the CXF base URL to the download path after UrlUtils.fillPathParam puts the
        // argument into the {fileId} template.
        return ServerUrls.getCxfUrl() + UrlUtils.fillPathParam("/sys/common/file/{fileId}/download", loginResponse);
    }

    @Override
    public void logoutToLogin(Activity activity) {
        // Resets the company name, state flag and extra info before clearing login data. The two
        // flags are the ones LoginService.saveUserToken sets from a token.
        PrefUtils.putString(activity, null, "SP_USER_COMPANY_NAME");
        PrintDataManager.getInstance().setStateFlag("");
        PrintDataManager.getInstance().setExtraInfo("");
        LoginDataCleaner.clearLoginData(MyApplication.getInstance());
    }

    @Override
    public void postEvent(Activity activity, EventObject messageEvent) {
        // The event code is checked for emptiness before it is compared with "101". The activity
        // finishes in every case except a LoginActivity receiving code "101".
        boolean isQuickPrintSetting = !TextUtils.isEmpty(messageEvent.getEventCode()) && messageEvent.getEventCode().equals("101");
        if (activity instanceof LoginActivity && isQuickPrintSetting) {
        } else {
            activity.finish();
        }
    }

    @Override
    public String getFileUrl() {
        // Reads the SP_USER_TOKEN value through PrefUtils.getUserString using the application
        // instance.
        return PrefUtils.getUserString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }

    @Override
    public void showToast(Activity activity, String url) {
        // Opens the given URL as a PDF through PdfOpener.
        PdfOpener.openPdfFile(activity, url);
    }

    @Override
    public String getPageTitle(Activity activity) {
        return RequestHelper.getAddressDataUrl(activity);
    }

    @Override
    public String getDeviceId() {
        return ServerUrls.getBaseUrl2();
    }

    @Override
    public String getAppName() {
        return "app";
    }

    @Override
    public String getAppId() {
        return ServerUrls.getCxfUrl();
    }

    @Override
    public void exitApp(Activity activity) {
        activity.startActivity(new Intent(activity, LogisticsListOrderActivity.class));
    }

    @Override
    public String getServerUrl() {
        return "access_token=";
    }

    @Override
    public String getSessionId() {
        return "/sys/common/file/upload";
    }

    @Override
    public String getAccessToken() {
        // Gives the CXF base URL followed by "/sys/common/file/upload", and getUploadUrl returns
        // this same value.
        return getAppId() + getSessionId();
    }

    @Override
    public void handleActivityResult(int requestCode, Intent data) {
        // logisticsComponent is null until openDetail runs, so calling this first throws
        // NullPointerException.
        logisticsComponent.onActivityResult(requestCode, data);
    }

    @Override
    public OwnerVO getCurrentOwner() {
        // Returns null when PrintDataManager holds no order; otherwise returns that order's real
        // owner config.
        if (PrintDataManager.getInstance().getOrder() != null) {
            return PrintDataManager.getInstance().getOrder().getRealOwnerCfg();
        }
        return null;
    }


    @Override
    public void init() {

    }

    @Override
    public String getBaseUrl() {
        // getBaseUrl, getTokenParamKey, getUploadUrl, getUploadUrlByType and getLanguage each
        // return another method of this class, so changing a target method changes both results.
        return getAppId();
    }

    @Override
    public String getTokenParamKey() {
        return getServerUrl();
    }

    @Override
    public String getUploadUrl() {
        return getAccessToken();
    }

    @Override
    public String getUploadUrlByType(String type) {
        return resolveUrl(type);
    }

    @Override
    public String getLanguage() {
        return getAppName();
    }
}
