/*
 * Pairs an int group number, held in groupName, with a list of WmsStockConsumeVO. The constructor
 * is the only way to build one, and it stores the given list reference without copying.
 */
package com.zalvania.base.bean.wms;

import java.io.Serializable;
import java.util.List;

public class WmsStockConsumeGroupVO implements Serializable {
    private List<WmsStockConsumeVO> children;
    private int groupName;

    public WmsStockConsumeGroupVO(int groupName, List<WmsStockConsumeVO> children) {
        this.groupName = groupName;
        this.children = children;
    }

    public List<WmsStockConsumeVO> getChildren() {
        return this.children;
    }

    public int getGroupName() {
        return this.groupName;
    }

    public void setChildren(List<WmsStockConsumeVO> children) {
        this.children = children;
    }

    public void setGroupName(int groupName) {
        this.groupName = groupName;
    }
}
