/*
 * Extends BaseVO with a boxed costTime whose getter returns a primitive int through
 * ParseUtils.unboxInt, so callers never receive null.
 */
package com.dorbelia.mobile.bean.me;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

public class SyncPermissionCostTimeVO extends BaseVO {

    private Integer costTime;

    public int getCostTime() {
        return ParseUtils.unboxInt(costTime);
    }

    public void setCostTime(Integer costTime) {
        this.costTime = costTime;
    }
}
