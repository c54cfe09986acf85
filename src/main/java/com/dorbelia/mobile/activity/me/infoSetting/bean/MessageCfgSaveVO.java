/*
 * Serializable holder for saving message settings, with the list of per-message entries and one
 * shared delay time. Both fields start as null, and the setters store the given references as they
 * are.
 */
package com.dorbelia.mobile.activity.me.infoSetting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息设置保存参数：各消息的设置和统一的推送时间
 */
public class MessageCfgSaveVO implements Serializable {
    private List<InfoSettingVOSubmit> messageCfgVOS;
    private String globalDelayedTime;

    public List<InfoSettingVOSubmit> getMessageCfgVOS() {
        return messageCfgVOS;
    }

    public void setMessageCfgVOS(List<InfoSettingVOSubmit> messageCfgVOS) {
        this.messageCfgVOS = messageCfgVOS;
    }

    public String getGlobalDelayedTime() {
        return globalDelayedTime;
    }

    public void setGlobalDelayedTime(String globalDelayedTime) {
        this.globalDelayedTime = globalDelayedTime;
    }
}
