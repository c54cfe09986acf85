/*
 * Holds one receiving address of a delivery order, with a description and id plus creator, date,
 * updater and owner fields, and builds one from either of two address types through the static
 * transferFrom overloads. The AddressVO overload fills only description and id, while the Address
 * overload also fills creator, create date and last updater. Neither overload sets lastUpdateDate
 * or ownerId, so those stay null and 0 unless a setter is called later.
 */
package com.dorbelia.mobile.bean.delivery;

import com.dorbelia.mobile.bean.comm.Address;
import com.zalvania.base.common.bean.AddressVO;

import java.io.Serializable;

/**
 * 配送单收货地址
 */
public class AddressListBean implements Serializable {

    private String createBy;
    private String createDate;
    private String description;
    /**
     * Primitive long, so it reads 0 whenever no id was set.
     */
    private long id;
    private String lastUpdateBy;
    private String lastUpdateDate;
    private long ownerId;

    /**
     * 转换对象
     */
    public static AddressListBean transferFrom(AddressVO addressVO) {
        // Only the address text and id are taken here; the audit fields stay null and ownerId
        // stays 0.
        AddressListBean listBean = new AddressListBean();
        listBean.setDescription(addressVO.getAddressStr());
        listBean.setId(addressVO.getId());
        return listBean;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }


    public static AddressListBean transferFrom(Address address) {
        AddressListBean addressListBean = new AddressListBean();
        addressListBean.setCreateBy(address.getCreateBy());
        addressListBean.setCreateDate(address.getCreateDate());
        addressListBean.setDescription(address.getAddressStr());
        // The id arrives as a string and is parsed, so "1024" becomes 1024, while a null, empty or
        // non-numeric id throws NumberFormatException and no bean is returned.
        addressListBean.setId(Long.parseLong(address.getId()));
        addressListBean.setLastUpdateBy(address.getLastUpdateBy());
        return addressListBean;
    }

}
