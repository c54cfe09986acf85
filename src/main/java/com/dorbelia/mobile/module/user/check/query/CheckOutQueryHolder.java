/*
 * Holds one CheckOutQueryVO, created with the holder and returned by getQuery, so every caller
 * reads and edits the same query.
 */
package com.dorbelia.mobile.module.user.check.query;

import com.dorbelia.mobile.module.user.check.vo.CheckOutQueryVO;
import com.zalvania.base.frame.base.BasePresenter;

public class CheckOutQueryHolder extends BasePresenter {

    private CheckOutQueryVO query;

    public CheckOutQueryHolder() {
        this.query = new CheckOutQueryVO();
    }

    public CheckOutQueryVO getQuery() {
        return query;
    }
}
