/*
 * Wraps a list of OrderUpdateLogVO entries read through getList, which returns the held list
 * itself, or null when none was filled.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.OrderUpdateLogVO;
import java.io.Serializable;
import java.util.List;

public class PageVOOrderUpdateLogVO implements Serializable {
    private List<OrderUpdateLogVO> list;

    public List<OrderUpdateLogVO> getList() {
        return list;
    }
}
