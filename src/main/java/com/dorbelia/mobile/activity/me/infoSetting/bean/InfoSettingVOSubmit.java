/*
 * Carries one message type's notification settings in outgoing form, with the same flags and
 * strings as InfoSettingVO. It differs in two ways: the stock display choice is a single
 * stockQtyType string instead of a list of options, and there is no globalDelayedTime. Every
 * member is a plain accessor, so nothing is derived or checked here.
 */
package com.dorbelia.mobile.activity.me.infoSetting.bean;

import com.zalvania.base.http.bean.BaseVO;

import java.util.List;

public class InfoSettingVOSubmit extends BaseVO {
    private String messageType;
    private String stockQtyType;
    private String playDevice;
    private String playTime;
    private String timimgType;
    private String delayedTime;
    /**
     * Has no default, so it stays null until setConditions is called, unlike the empty list
     * InfoSettingVO starts with.
     */
    private List<String> conditions;
    private boolean mobile;
    private boolean system;

    public List<String> getConditions() {
        return conditions;
    }

    public String getDelayedTime() {
        return delayedTime;
    }


    public String getMessageType() {
        return messageType;
    }

    public String getPlayDevice() {
        return playDevice;
    }

    public String getPlayTime() {
        return playTime;
    }


    public String getStockQtyType() {
        return stockQtyType;
    }

    public String getTimimgType() {
        return timimgType;
    }

    public boolean isMobile() {
        return mobile;
    }

    public boolean isSystem() {
        return system;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    public void setDelayedTime(String delayedTime) {
        this.delayedTime = delayedTime;
    }


    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public void setPlayDevice(String playDevice) {
        this.playDevice = playDevice;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }


    public void setStockQtyType(String stockQtyType) {
        this.stockQtyType = stockQtyType;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setTimimgType(String timimgType) {
        this.timimgType = timimgType;
    }


}
