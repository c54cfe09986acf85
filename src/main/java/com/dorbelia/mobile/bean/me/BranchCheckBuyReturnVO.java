/*
 * A data holder read from the branch buy or enable check response, with no logic of its own.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * 分店购买/启用检查结果：flag 为 true 时可操作，否则 msg 为提示
 */
public class BranchCheckBuyReturnVO implements Serializable {
    /**
     * Public as well as having accessors, so it can be read directly.
     */
    public boolean flag;
    private String msg;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
