package com.zalvania.base.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.focus.TagProvider;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.widget.controller.ChooseAddressController;

import java.util.List;
import java.util.Map;

/**
 * Extends IAppBaseService, so one implementation serves both; ServiceUtil asks this interface
 * first for the app name, URLs and Application.
 */
public interface IMZService extends IAppBaseService {

    /**
     * Shares its signature with startWithParams; keep the meaning of type consistent between them.
     */
    void openWithParams(Activity context, Map<String, String> fromNet, int type);

    void showToast(Activity context, String message);

    /**
     * Takes no resultCode, so callers must filter out cancelled results before calling if that
     * matters.
     */
    void handleActivityResult(int requestCode, Intent data);

    /**
     * Separate from IActivityService.openUrl, which takes a Context; this one needs an Activity.
     */
    void openUrl(Activity activity, String url);

    void startWithParams(Activity context, Map<String, String> fromNet, int type);

    /** 页面标题 */
    String getPageTitle(Activity activity);

    /** 设备 ID */
    String getDeviceId();

    /** 会话 ID */
    String getSessionId();

    /** 日志开关：是否开启打印 */
    void setLogEnabled(boolean showLog);

    /** 屏幕常亮：是否点亮屏幕 */
    void setKeepScreenOn(boolean keepLightScreen, Activity activity);

    /** 全屏：是否全屏 */
    void setFullScreen(boolean fullScreen, Activity activity);

    /** 验证返回值
     *
     * @param url     请求url
     * @param packing 返回的数据
     * @param request 请求的数据
     * @return true 通过验证 false 验证失败
     */
    boolean validateResponse(String url, MZResponsePacking packing, RequestBody request);

    /** 访客登录跳转主界面 */
    void openMainPage(Activity context);

    /** 登录跳转登录页 */
    void logoutToLogin(Activity context);

    /** 清除会话 */
    void clearSession();

    /** 获取Token */
    String getAccessToken();

    /** 退出App */
    void exitApp(Activity context);

    void postEvent(Activity activity, EventObject object);

    void checkCacheVersion(Activity activity, CacheVersionVO cacheVersion);

    /** 获取请求客户端 */
    TagProvider getRequestClient();

    /** 获取当前用户 */
    OwnerVO getCurrentOwner();

    /** 保存地址列表 */
    void saveAddressList(List<AddressVO> addressVOList);

    void chooseAddress(Activity activity, AddressVO addressVO, int initType, int addressType, ChooseAddressController.OnAddressSelectedListener openCityChooseListener);

    void shareContent(Activity activity, String orderNo);

    void sendNotification(Context applicationContext, String title, String content, String orderType, String oredrId);

    public void openDetail(Activity activity, Object object);

    /** API root that relative request paths are appended to. */
    String getBaseUrl();

    /** Query key the token is sent under, with its "=". */
    String getTokenParamKey();

    /** Address of the common file upload. */
    String getUploadUrl();

    /** Upload address of a module ("cloud", "wms", ...). */
    String getUploadUrlByType(String type);

    /** Market id of this build (e.g. "india"), which chooses the language of some screens. */
    String getLanguage();
}
