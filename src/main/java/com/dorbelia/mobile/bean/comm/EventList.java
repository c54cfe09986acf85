/*
 * Serializable carrier for a list of GrideBean items together with an int select value and a
 * string tag. The list is stored by reference, so later changes to the list that was passed in
 * show through getList.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;
import java.util.List;

public class EventList implements Serializable {
    private List<GrideBean> list;
    private int select;

    private String tag;
    public List<GrideBean> getList() {
        return list;
    }

    public int getSelect() {
        return select;
    }

    public String getTag() {
        return tag;
    }

    public void setList(List<GrideBean> list) {
        this.list = list;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
