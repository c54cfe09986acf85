/*
 * Describes one filter or sort option for an order list: a title code, a quick flag, a client
 * type, and arrays of type ids and names. All of these are stored and returned without change.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class SortItemBean implements Serializable {

    private String title;//标题种类  1：类型选择类  2：数字类(输入范围值)  3：全部类(下拉)
    /**
     * A primitive boolean, so it reads false until setQuick is called. Its bean accessors are
     * named isQuick and setQuick.
     */
    private boolean isQuick;

    //订单选项
    private Long[] ids; //type ids
    /**
     * ids and name are separate arrays, stored and returned as the same array objects. Nothing
     * checks that their lengths match or that entries line up by index.
     */
    private String[] name;//type 名称
    private String clientType; //例如：默认排序 本地客户：big_country 其它客户:big_sundry

    public String getClientType() {
        return clientType;
    }

    public Long[] getIds() {
        return ids;
    }

    public String[] getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isQuick() {
        return isQuick;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setIds(Long[] ids) {
        this.ids = ids;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public void setQuick(boolean quick) {
        isQuick = quick;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
