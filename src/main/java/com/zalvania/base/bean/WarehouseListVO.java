/*
 * Holds one warehouse record with its address, branches, admins and users, and extends CommonItem.
 * The getters differ in how they treat unset fields: some pass the field through ParseUtils, some
 * return the boxed field as it is, and some unbox it directly and need it set first. Some names
 * are aliases: getUserNameConcat and setUserNameConcat use adminNames, and isDefaultFlag and
 * setDefaultFlag use headDefaultFlag. Many setters come as a primitive and a boxed overload that
 * write the same field.
 */
package com.zalvania.base.bean;

import com.zalvania.base.common.bean.WareHouseBranchVO;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarehouseListVO extends CommonItem {

    private String addrDetail;
    private Long addrId;
    private Long addressId;
    private Boolean available;
    private Boolean branchDefaultFlag;
    private Long branchId;
    private List<WareHouseBranchVO> branchList;
    private String branchNames;
    private Boolean commonFlag;
    private String createBy;
    private String createDate;
    private String delDate;
    private Boolean headDefaultFlag;
    private String adminNames;
    private Long id;
    private String lastUpdateBy;
    private String lastUpdateDate;
    private String name;
    private String namePY;
    private String namePinYin;
    /**
     * getDel returns this as it is, while isDel unboxes it.
     */
    private Boolean isDel;
    private Long ownerId;
    private String remark;
    private String status;
    private Boolean usedFlag;
    private Long version;
    private String userIdConcat;
    private List<Long> userIdList;
    private List<String> userNameList;

    /**
     * Returns the raw field, which may be null; isAvailable instead treats null as available.
     */
    public Boolean getAvailable() {
        return available;
    }

    /**
     * Primitive overload; a Boolean argument selects setAvailable(Boolean), which can also store
     * null.
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }


    private List<ProdWhAdminVO> wareHouseAdminList;
    private Boolean wmsFlag;
    private Long wmsOwnerId;
    private Long wmsWHId;

    /**
     * Starts as an empty map, so getUserName works before setUserMap is ever called.
     */
    private Map<Long, String> userMap = new HashMap<>();


    /**
     * Passes the field through ParseUtils.unboxBoolean, unlike getCommonFlag or getUsedFlag, yet
     * still returns a Boolean.
     */
    public Boolean getBranchDefaultFlag() {
        return ParseUtils.unboxBoolean(branchDefaultFlag);
    }

    public long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public long getAddrId() {
        return ParseUtils.unboxLong(addrId);
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getAdminNames() {
        return adminNames;
    }

    /**
     * Builds a new list with each branch's id in branch order; returns null instead of an empty
     * list when branchList is null, so callers must check.
     */
    public List<Long> getBranchIdList() {
        if (branchList == null) {
            return null;
        }

        List<Long> branchIdList = new ArrayList<>();
        for (WareHouseBranchVO vo : branchList) {
            branchIdList.add(vo.getBranchId());
        }
        return branchIdList;
    }

    public List<WareHouseBranchVO> getBranchList() {
        return branchList;
    }

    public String getBranchNames() {
        return branchNames;
    }

    public Boolean getCommonFlag() {
        return commonFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDelDate() {
        return delDate;
    }

    public Boolean getHeadDefaultFlag() {
        return ParseUtils.unboxBoolean(headDefaultFlag);
    }

    public Long getId() {
        return id;
    }

    public Boolean getDel() {
        return isDel;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getName() {
        return name;
    }

    public String getNamePY() {
        return namePY;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    /**
     * ownerId must be set first, since returning a null Long as long throws NullPointerException;
     * getBranchId and getWmsOwnerId go through ParseUtils instead.
     */
    public long getOwnerId() {
        return ownerId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getUsedFlag() {
        return usedFlag;
    }

    public String getUserIdConcat() {
        return userIdConcat;
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public Map<Long, String> getUserMap() {
        return userMap;
    }

    public String getUserName(Long id) {
        // The id passes through ParseUtils.unboxLong and is boxed again as the map key, so the
        // lookup goes by numeric value.
        return userMap.get(ParseUtils.unboxLong(id));
    }

    /**
     * Alias of getAdminNames; both read adminNames.
     */
    public String getUserNameConcat() {
        return adminNames;
    }

    public List<String> getUserNameList() {
        return userNameList;
    }

    /**
     * Like getOwnerId, throws NullPointerException while version is unset.
     */
    public long getVersion() {
        return version;
    }

    public List<ProdWhAdminVO> getWareHouseAdminList() {
        return wareHouseAdminList;
    }

    public Boolean getWmsFlag() {
        return wmsFlag;
    }

    public long getWmsOwnerId() {
        return ParseUtils.unboxLong(wmsOwnerId);
    }

    public long getWmsWHId() {
        return ParseUtils.unboxLong(wmsWHId);
    }

    public boolean isAvailable() {
        //空默认有效
        if (available == null) {
            return true;
        }
        return available;
    }

    /**
     * isCommonFlag, isDel, isUsedFlag and isWmsFlag all unbox their field directly and throw
     * NullPointerException when it was never set; the Boolean getters let a caller check first.
     */
    public boolean isCommonFlag() {
        return commonFlag;
    }

    /**
     * Reads headDefaultFlag, the same field as getHeadDefaultFlag; branchDefaultFlag plays no
     * part.
     */
    public boolean isDefaultFlag() {
        return ParseUtils.unboxBoolean(headDefaultFlag);
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isUsedFlag() {
        return usedFlag;
    }

    public boolean isWmsFlag() {
        return wmsFlag;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setAdminNames(String adminNames) {
        this.adminNames = adminNames;
    }

    public void setBranchDefaultFlag(Boolean branchDefaultFlag) {
        this.branchDefaultFlag = branchDefaultFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchList(List<WareHouseBranchVO> branchList) {
        this.branchList = branchList;
    }

    public void setBranchNames(String branchNames) {
        this.branchNames = branchNames;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Writes headDefaultFlag, so it changes what getHeadDefaultFlag and isDefaultFlag return.
     */
    public void setDefaultFlag(boolean defaultFlag) {
        this.headDefaultFlag = defaultFlag;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setDelDate(String delDate) {
        this.delDate = delDate;
    }

    public void setHeadDefaultFlag(Boolean headDefaultFlag) {
        this.headDefaultFlag = headDefaultFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

    public void setUserIdConcat(String userIdConcat) {
        this.userIdConcat = userIdConcat;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }

    /**
     * A null map stored here makes a later getUserName throw NullPointerException.
     */
    public void setUserMap(Map<Long, String> userMap) {
        this.userMap = userMap;
    }

    /**
     * Writes adminNames, so it overwrites any value from setAdminNames and the reverse.
     */
    public void setUserNameConcat(String userNameConcat) {
        this.adminNames = userNameConcat;
    }

    public void setUserNameList(List<String> userNameList) {
        this.userNameList = userNameList;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setWareHouseAdminList(List<ProdWhAdminVO> wareHouseAdminList) {
        this.wareHouseAdminList = wareHouseAdminList;
    }

    public void setWmsFlag(boolean wmsFlag) {
        this.wmsFlag = wmsFlag;
    }

    public void setWmsOwnerId(long wmsOwnerId) {
        this.wmsOwnerId = wmsOwnerId;
    }

    public void setWmsWHId(long wmsWHId) {
        this.wmsWHId = wmsWHId;
    }

    /**
     * Boxed overload of setAddrId; unlike the long overload, it can store null.
     */
    public void setAddrId(Long addrId) {
        this.addrId = addrId;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setCommonFlag(Boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public void setDel(Boolean del) {
        isDel = del;
    }

    /**
     * Unlike setOwnerId(long), can store null, after which getOwnerId throws.
     */
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setUsedFlag(Boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

    /**
     * Can store null, after which getVersion throws NullPointerException.
     */
    public void setVersion(Long version) {
        this.version = version;
    }

    public void setWmsFlag(Boolean wmsFlag) {
        this.wmsFlag = wmsFlag;
    }

    public void setWmsOwnerId(Long wmsOwnerId) {
        this.wmsOwnerId = wmsOwnerId;
    }

    public void setWmsWHId(Long wmsWHId) {
        this.wmsWHId = wmsWHId;
    }
}
