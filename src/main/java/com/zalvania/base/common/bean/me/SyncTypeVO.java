/*
 * Carries three optional Boolean settings for a user and exposes each one as a primitive boolean.
 * Values arrive through the all-args constructor or the setters and are read back through the
 * getters.
 */
package com.zalvania.base.common.bean.me;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

public class SyncTypeVO extends BaseVO {

    private Boolean exitDefaultSync; //退出时是否默认同步
    private Boolean newDefaultSync; //新建订单时是否默认同步
    private Boolean sharedAccountBalance; //该用户是否显示企业主账户余额

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public SyncTypeVO() {

    }

    /**
     * Each getter passes the nullable field through ParseUtils.unboxBoolean, so callers get a
     * primitive and never handle the Boolean wrapper themselves.
     */
    public boolean getExitDefaultSync() {
        return ParseUtils.unboxBoolean(exitDefaultSync);
    }

    public boolean getNewDefaultSync() {
        return ParseUtils.unboxBoolean(newDefaultSync);
    }

    public boolean getSharedAccountBalance() {
        return ParseUtils.unboxBoolean(sharedAccountBalance);
    }

    public void setExitDefaultSync(Boolean exitDefaultSync) {
        this.exitDefaultSync = exitDefaultSync;
    }

    public void setNewDefaultSync(Boolean newDefaultSync) {
        this.newDefaultSync = newDefaultSync;
    }

    public void setSharedAccountBalance(Boolean sharedAccountBalance) {
        this.sharedAccountBalance = sharedAccountBalance;
    }

    public SyncTypeVO(Boolean exitDefaultSync, Boolean newDefaultSync, Boolean sharedAccountBalance) {
        this.exitDefaultSync = exitDefaultSync;
        this.newDefaultSync = newDefaultSync;
        this.sharedAccountBalance = sharedAccountBalance;
    }
}
