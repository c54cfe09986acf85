/*
 * Builds AppLoginVO login requests from credentials plus device details. After login, it writes
 * the returned user token and owner data into the account session, preferences and data caches.
 * The three builders share the device model, device type and id, and a language code that turns
 * any locale string containing "zh" into "zh". They differ in credentials, login type, refresh
 * token and the pad-only "MZHD" project. saveLoginSession finishes by calling saveOwnerInfo, which
 * can also be called on its own.
 */
package app.login.notice;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz_login.bean.AppLoginVO;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.List;
import java.util.Map;

/**
 * 构建登录请求对象 {@link AppLoginVO}，并保存登录返回的用户信息。
 */
public class LoginRequestBuilder {

    /**
     * 构建带有设备信息和第三方绑定的完整登录请求对象
     */
    public static AppLoginVO buildFullLoginVO(Context act, String bindingThirdLoginType,
                                               String username, String pwd, String refreshToken) {
        AppLoginVO vo = new AppLoginVO();
        vo.setUsername(username);
        vo.setPassword(pwd);
        vo.setDevice(DeviceInfoUtils.getDeviceModel());
        vo.setOs(DeviceInfoUtils.getOsVersion());
        vo.setAppVersion(DeviceInfoUtils.getVersionName(act));
        String tempLoginLanguage = LocaleUtils.getDisplayLocale(act).toString();
        // For example, a display locale "zh_CN" is sent as "zh", while "en_US" is sent unchanged.
        vo.setLanguage(tempLoginLanguage.contains("zh") ? "zh" : tempLoginLanguage);
        if (DeviceInfoUtils.isPad()) {
            vo.setProject("MZHD");
        }
        vo.setBindingThirdLoginType(bindingThirdLoginType);
        // The login type is fixed here, whereas buildRefreshTokenLoginVO takes it as a parameter.
        // refreshToken is sent as given, even when null.
        vo.setLoginType("USERNAME_PASSWORD");
        vo.setDeviceType(DeviceInfoUtils.getDeviceType());
        vo.setDeviceId(DensityUtils.getDeviceId(act));
        vo.setRefreshToken(refreshToken);
        return vo;
    }

    /**
     * 构建带有 refreshToken 和设备信息的登录请求对象（Token 刷新场景）
     */
    public static AppLoginVO buildRefreshTokenLoginVO(Context act, String loginType, String refreshToken) {
        AppLoginVO vo = new AppLoginVO();
        String tempLoginLanguage = LocaleUtils.getDisplayLocale(act).toString();
        tempLoginLanguage = tempLoginLanguage.contains("zh") ? "zh" : tempLoginLanguage;
        // authSet gets null for username and password, so this request carries no credentials,
        // only the refresh token. No project is set even on a pad.
        vo.authSet(null, null, DeviceInfoUtils.getDeviceModel(),
                DeviceInfoUtils.getOsVersion(), DeviceInfoUtils.getVersionName(act), tempLoginLanguage);
        vo.setLoginType(loginType);
        vo.setRefreshToken(refreshToken);
        vo.setDeviceType(DeviceInfoUtils.getDeviceType());
        vo.setDeviceId(DensityUtils.getDeviceId(act));
        return vo;
    }

    /**
     * 构建带有用户名、密码和设备信息的登录请求对象
     */
    public static AppLoginVO buildPasswordLoginVO(Context act, String username, String password) {
        // Same fields as buildFullLoginVO, except that login type, third-party binding and refresh
        // token are left unset.
        AppLoginVO vo = new AppLoginVO();
        vo.setUsername(username);
        vo.setPassword(password);
        vo.setDevice(DeviceInfoUtils.getDeviceModel());
        vo.setOs(DeviceInfoUtils.getOsVersion());
        vo.setAppVersion(DeviceInfoUtils.getVersionName(act));
        String tempLoginLanguage = LocaleUtils.getDisplayLocale(act).toString();
        vo.setLanguage(tempLoginLanguage.contains("zh") ? "zh" : tempLoginLanguage);
        if (DeviceInfoUtils.isPad()) {
            vo.setProject("MZHD");
        }
        vo.setDeviceType(DeviceInfoUtils.getDeviceType());
        vo.setDeviceId(DensityUtils.getDeviceId(act));
        return vo;
    }

    /**
     * 将登录响应中的用户信息持久化到缓存和 Preferences
     */
    public static void saveLoginSession(Context act, UserTokenVO vo) {
        // Needs a non-null context and token. The activity info read below must also be non-null.
        if (act == null || vo == null) return;

        AccountSession.getInstance().saveUserToken(act, vo);
        PrefUtils.putString(act, vo.getProductId(), "ppid");
        PrefUtils.putString(act, vo.getRoleNameCD(), "roleName");
        PrefUtils.putByObjectKey(act, vo.getUserId(), "userId");
        PrefUtils.putString(act, vo.getName(), "Name");
        PrefUtils.putString(act, vo.getUsername(), "userName");
        PrefUtils.putBoolean(act, "discountFlag", vo.getActivityInfoVO().isDiscountFlag());
        PrefUtils.putBoolean(act, "showHornFlag", vo.getActivityInfoVO().isShowHornFlag());
        PrefUtils.putBoolean(act, "firstAnnouncementFlag", vo.getActivityInfoVO().isFirstAnnouncementFlag());
        PrefUtils.putBoolean(act, "reApplymentFlag", vo.isReApplymentFlag());
        PrefUtils.putString(act, vo.getAccess_token(), "SP_USER_TOKEN");
        // The refresh token is written only when present, so an empty one keeps the value stored
        // earlier. The local refresh time is stamped only when an access token came back.
        if (!TextUtils.isEmpty(vo.getRefreshToken())) {
            PrefUtils.putString(act, vo.getRefreshToken(), "SP_USER_AUTH_REFRESH_TOKEN");
        }
        if (!TextUtils.isEmpty(vo.getAccess_token())) {
            PrefUtils.putByObjectKey(act, System.currentTimeMillis(), "SP_LOCAL_REFRESH_TOKEN_TIME");
        }
        PrefUtils.putString(act, vo.getUserDetailName(), "userDetailName");
        Map<String, String> map = vo.getDict();
        // A null dictionary stores an empty string, which replaces any dictionary cached by an
        // earlier login.
        if (map != null) {
            LowRefreshDataCache.getInstance().setValue(MZDataCacheType.app_dict, GsonUtils.toJson2(map));
        } else {
            LowRefreshDataCache.getInstance().setValue(MZDataCacheType.app_dict, "");
        }
        saveOwnerInfo(act, vo);
    }

    /**
     * 将登录响应中的企业信息持久化到缓存和 Preferences
     */
    public static void saveOwnerInfo(Context act, UserTokenVO vo) {
        // With no owner, nothing is saved. Enterprise data is optional; without it, only the
        // address, company name and email writes are skipped.
        if (vo == null || vo.getOwnerVO() == null) return;
        OwnerVO ownerVO = vo.getOwnerVO();
        ownerVO.setPayWayList(vo.getOwnerVO().getPayWayList());
        AccountSession.getInstance().saveOwnerInfo(act, ownerVO);
        if (ownerVO.getEnterpriseInfoVO() == null) return;
        List<AddressVO> addressVos = ownerVO.getEnterpriseInfoVO().getAddressVOs();
        // Follows the same rule as the dictionary: a null address list stores an empty string.
        if (addressVos != null) {
            UserDataCache.getInstance().setValue(MZDataCacheType.sp_addressInfo, GsonUtils.toJson2(addressVos));
        } else {
            UserDataCache.getInstance().setValue(MZDataCacheType.sp_addressInfo, "");
        }
        PrefUtils.putString(act, ownerVO.getEnterpriseInfoVO().getName(), "SP_USER_COMPANY_NAME");
        PrefUtils.putString(act, ownerVO.getEnterpriseInfoVO().getEmail(), "SP_USER_EMAIL");
    }
}
