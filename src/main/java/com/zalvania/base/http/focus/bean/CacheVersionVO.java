/*
 * Holds one cache-version record: who updated a cache key, the version (read by getUpdateTime as
 * epoch milliseconds), a change summary, an owner id, and logout and refresh flags. Most getters
 * and setters store and return fields unchanged. getLoginOutFlag passes the nullable flag through
 * ParseUtils.unboxBoolean. getCacheVersionChangeHist returns a built display sentence, not the
 * stored summary.
 */
package com.zalvania.base.http.focus.bean;

import android.content.Context;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CacheVersionVO implements Serializable {
    private String cacheKey;
    private String cacheUpdateBy;
    private String cacheVersion;
    private String cacheVersionChangeHist;// 数据变化摘要
    private String lastUpdateBy;
    private Long ownerId;
    private String loginOutDesc;

    /**
     * 是否登出
     */
    private Boolean loginOutFlag;
    private boolean customRefresh;
    // 是否需要刷新
    private boolean needRefresh;

    /**
     * Parses time as epoch milliseconds and formats it to minute precision in the default locale.
     * A null or non-numeric string makes Long.parseLong throw, and the catch turns that into "",
     * so "abc" yields "".
     */
    private String getUpdateTime(String time) {
        try {
            Long updateTime = Long.parseLong(time);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());// 设置日期格式
            return df.format(new Date(updateTime));
        } catch (Exception e) {
            return "";
        }
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getCacheUpdateBy() {
        return cacheUpdateBy;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    /**
     * 数据变化摘要
     */
    public String getCacheVersionChangeHist() {
        // Needs a current activity, because its context supplies both string resources used below.
        Context context = AppContextHolder.getInstance().getCurrentActivity();
        // check_user is formatted with cacheUpdateBy, then the formatted version time is appended;
        // an unparsable cacheVersion adds nothing here.
        String retStr = String.format(context.getString(R.string.check_user), cacheUpdateBy);
        retStr += getUpdateTime(cacheVersion);
        // The stored summary is appended only when non-empty, so a null summary never shows up as
        // the text "null".
        if (!TextUtils.isEmpty(cacheVersionChangeHist)) {
            retStr += cacheVersionChangeHist;
        }
        retStr += context.getString(R.string.update_op);
        return retStr;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }


    public String getLoginOutDesc() {
        return loginOutDesc;
    }

    /**
     * The field itself stays a nullable Boolean; only this getter normalizes it through
     * ParseUtils.unboxBoolean.
     */
    public Boolean getLoginOutFlag() {
        return ParseUtils.unboxBoolean(loginOutFlag);
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public boolean isCustomRefresh() {
        return customRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheUpdateBy(String cacheUpdateBy) {
        this.cacheUpdateBy = cacheUpdateBy;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public void setCacheVersionChangeHist(String cacheVersionChangeHist) {
        this.cacheVersionChangeHist = cacheVersionChangeHist;
    }

    public void setCustomRefresh(boolean customRefresh) {
        this.customRefresh = customRefresh;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLoginOutDesc(String loginOutDesc) {
        this.loginOutDesc = loginOutDesc;
    }

    public void setLoginOutFlag(Boolean loginOutFlag) {
        this.loginOutFlag = loginOutFlag;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
