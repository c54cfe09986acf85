/*
 * Serializable holder for the values of a login or account-binding request: credentials, device
 * and app details, login type, project, and a third-party binding type with its refresh token.
 * Fields are filled one by one through setters or several at once through authSet, then read back
 * through getters. Every field starts as null, and nothing is validated or converted here.
 */
package com.dorbelia.biz_login.bean;

import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.io.Serializable;

public class AppLoginVO implements Serializable {

    private String authCode;
    private String username;
    private String password;
    private String deviceId;
    private String device;
    private String os;
    private String appVersion;
    private String innerVersion;
    private String loginType;
    private String deviceType;
    /**
     * Stays null unless setProject sets it, or authSet runs on a device that DeviceInfoUtils
     * reports as a pad.
     */
    private String project;

    /**
     * Filled together with refreshToken by authSet, though each also has its own setter.
     */
    private String bindingThirdLoginType;
    private String refreshToken;

    private String language;

    /**
     * Sets six fields in one call and leaves the rest, including username, password and deviceId,
     * as they were. Each argument is stored as given, null included.
     */
    public void authSet(String bindingThirdLoginType, String refreshToken, String device, String os, String appVersion, String language) {
        this.bindingThirdLoginType = bindingThirdLoginType;
        this.refreshToken = refreshToken;
        this.device = device;
        this.os = os;
        this.appVersion = appVersion;
        this.language = language;

        // Only the pad case writes project. On other devices project keeps its previous value, so
        // a value from an earlier setProject call survives.
        if (DeviceInfoUtils.isPad()) {
            project = "MZHD";
        }
    }


    public String getAuthCode() {
        return authCode;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevice() {
        return device;
    }

    public String getOs() {
        return os;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getInnerVersion() {
        return innerVersion;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getProject() {
        return project;
    }

    public String getLanguage() {
        return language;
    }

    public String getBindingThirdLoginType() {
        return bindingThirdLoginType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setInnerVersion(String innerVersion) {
        this.innerVersion = innerVersion;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setBindingThirdLoginType(String bindingThirdLoginType) {
        this.bindingThirdLoginType = bindingThirdLoginType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
