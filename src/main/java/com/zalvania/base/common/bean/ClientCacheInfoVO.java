/*
 * Carries a client cache payload: a full client list, separate new, update and delete lists, a
 * partial flag, a type string and a version number. Every list getter except getClientInfoVOList
 * returns its field as stored, and that value may be null.
 */
package com.zalvania.base.common.bean;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientCacheInfoVO extends BaseVO {
    private List<ClientInfoVO> fullList;
    private Long clientVersion;
    private boolean isPartial;
    private String type;
    private List<ClientInfoVO> deleteList;
    private List<ClientInfoVO> updateList;
    private List<ClientInfoVO> newList;

    /**
     * Passes the stored version through ParseUtils.unboxLong, and the result is declared Long.
     * setClientCacheVersion and setClientVersion both write this same field.
     */
    public Long getClientCacheVersion() {
        return ParseUtils.unboxLong(clientVersion);
    }

    /**
     * Reads the same field as getFullList but substitutes a new empty list when it is null. That
     * list is not stored, so adding to it leaves the object unchanged.
     */
    public List<ClientInfoVO> getClientInfoVOList() {
        if (fullList == null) {
            return new ArrayList<>();
        } else {
            return fullList;
        }
    }

    public List<ClientInfoVO> getDeleteList() {
        return deleteList;
    }

    public List<ClientInfoVO> getFullList() {
        return fullList;
    }

    public List<ClientInfoVO> getNewList() {
        return newList;
    }

    public String getType() {
        return type;
    }

    public List<ClientInfoVO> getUpdateList() {
        return updateList;
    }

    public boolean isPartial() {
        return isPartial;
    }

    public void setClientCacheVersion(Long clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Writes the same field as setFullList.
     */
    public void setClientInfoVOList(List<ClientInfoVO> fullList) {
        this.fullList = fullList;
    }

    public void setClientVersion(Long clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeleteList(List<ClientInfoVO> deleteList) {
        this.deleteList = deleteList;
    }

    public void setFullList(List<ClientInfoVO> fullList) {
        this.fullList = fullList;
    }

    public void setNewList(List<ClientInfoVO> newList) {
        this.newList = newList;
    }

    public void setPartial(boolean partial) {
        isPartial = partial;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateList(List<ClientInfoVO> updateList) {
        this.updateList = updateList;
    }
}
