/*
 * Holds app version data: version texts, minimum versions, download URLs and MD5 values for phone
 * and pad builds, plus integer status values. Three static helpers take an instance and pick the
 * pad or phone variant of a value by calling DeviceInfoUtils.isPad() on every call. Each helper
 * also defines its own result for a null instance. The rest of the class is plain accessors.
 */
package com.zalvania.base.common.bean.sys.direct;

import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.io.Serializable;

public class VersionVO implements Serializable {
    /**
     * Returns null for a null instance. Otherwise it returns padMD5 on a pad and phoneMD5
     * elsewhere. Neither field has a default, so an unset MD5 also comes back as null.
     */
    public static String getAppMD5(VersionVO versionVO) {
        if (null == versionVO) {
            return null;
        }
        // The phone value is read before the device check. This has no side effect because the
        // getter only returns the field.
        String phoneMD5 = versionVO.getPhoneMD5();
        if (DeviceInfoUtils.isPad()) {
            return versionVO.getPadMD5();
        } else {
            return phoneMD5;
        }
    }

    /**
     * Unlike the other helpers, a null instance still yields a usable result: a fixed URL chosen
     * by device type. For a non-null instance, the pad branch returns padDownloadUrl, which has no
     * default and is null if never set. The phone branch returns phoneDownloadUrl, which is
     * preset.
     */
    public static String getDownloadUrl(VersionVO versionVO) {
        if (null == versionVO) {
            return DeviceInfoUtils.isPad() ? "https://downloads.example/mzipad.apk" : "https://downloads.example/simple.apk";
        }
        String phoneDownloadUrl = versionVO.getPhoneDownloadUrl();
        if (DeviceInfoUtils.isPad()) {
            return versionVO.getPadDownloadUrl();
        } else {
            return phoneDownloadUrl;
        }
    }

    /**
     * Returns an empty string, not null, for a null instance. On a pad it returns MZHD_text, and
     * elsewhere it returns text. Either of these can still be null when unset.
     */
    public static String getVersionName(VersionVO versionVO) {
        if (null == versionVO) {
            return "";
        }
        String phoneVersion = versionVO.getText();
        if (DeviceInfoUtils.isPad()) {
            return versionVO.getMZHD_text();
        } else {
            return phoneVersion;
        }
    }

    private String HD_android;
    /**
     * Primitive int status values read 0 until set, so an unset status cannot be told apart from
     * an explicit 0.
     */
    private int huaweiStatus;
    private String ios;
    private String MZHD_ios;
    private String MZHD_minAndroid;
    private String MZHD_minIos;
    private String MZHD_text;
    private String mzanzhuo;
    private int oppoStatus;
    private String padDownloadUrl;
    private String padMD5;
    /**
     * This field has a preset default, so a new instance returns that URL rather than null. The
     * default holds until setPhoneDownloadUrl replaces it, and passing null to the setter clears
     * it.
     */
    private String phoneDownloadUrl = "http://192.168.1.105:60000/MZApp-app-out.apk";
    private String phoneMD5;
    private int tencentStatus;
    private String text;
    private int vivoStatus;
    private int xiaomiStatus;

    public String getHD_android() {
        return HD_android;
    }

    public int getHuaweiStatus() {
        return huaweiStatus;
    }

    public String getIos() {
        return ios;
    }

    public String getMZHD_ios() {
        return MZHD_ios;
    }

    public String getMZHD_minAndroid() {
        return MZHD_minAndroid;
    }

    public String getMZHD_minIos() {
        return MZHD_minIos;
    }

    public String getMZHD_text() {
        return MZHD_text;
    }

    public String getMzanzhuo() {
        return mzanzhuo;
    }

    public int getOppoStatus() {
        return oppoStatus;
    }

    public String getPadDownloadUrl() {
        return padDownloadUrl;
    }

    public String getPadMD5() {
        return padMD5;
    }

    public String getPhoneDownloadUrl() {
        return phoneDownloadUrl;
    }

    public String getPhoneMD5() {
        return phoneMD5;
    }

    public int getTencentStatus() {
        return tencentStatus;
    }

    public String getText() {
        return text;
    }

    public int getVivoStatus() {
        return vivoStatus;
    }

    public int getXiaomiStatus() {
        return xiaomiStatus;
    }

    public void setHD_android(String HD_android) {
        this.HD_android = HD_android;
    }

    public void setHuaweiStatus(int huaweiStatus) {
        this.huaweiStatus = huaweiStatus;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public void setMZHD_ios(String MZHD_ios) {
        this.MZHD_ios = MZHD_ios;
    }

    public void setMZHD_minAndroid(String MZHD_minAndroid) {
        this.MZHD_minAndroid = MZHD_minAndroid;
    }

    public void setMZHD_minIos(String MZHD_minIos) {
        this.MZHD_minIos = MZHD_minIos;
    }

    public void setMZHD_text(String MZHD_text) {
        this.MZHD_text = MZHD_text;
    }

    public void setMzanzhuo(String mzanzhuo) {
        this.mzanzhuo = mzanzhuo;
    }

    public void setOppoStatus(int oppoStatus) {
        this.oppoStatus = oppoStatus;
    }

    public void setPadDownloadUrl(String padDownloadUrl) {
        this.padDownloadUrl = padDownloadUrl;
    }

    public void setPadMD5(String padMD5) {
        this.padMD5 = padMD5;
    }

    public void setPhoneDownloadUrl(String phoneDownloadUrl) {
        this.phoneDownloadUrl = phoneDownloadUrl;
    }

    public void setPhoneMD5(String phoneMD5) {
        this.phoneMD5 = phoneMD5;
    }

    public void setTencentStatus(int tencentStatus) {
        this.tencentStatus = tencentStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVivoStatus(int vivoStatus) {
        this.vivoStatus = vivoStatus;
    }

    public void setXiaomiStatus(int xiaomiStatus) {
        this.xiaomiStatus = xiaomiStatus;
    }
}
