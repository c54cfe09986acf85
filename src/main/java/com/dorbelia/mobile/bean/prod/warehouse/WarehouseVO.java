/*
 * Describes one warehouse: identity and version, name, owning branch, audit dates and users,
 * deletion and enabled flags, address, WMS link ids, and lists of administrator names and
 * administrator records. It is a plain serializable holder: values arrive through setters and
 * leave through getters with no computation. Two getters normalise boxed fields, getBranchId
 * through ParseUtils.unboxLong and isDefaultFlag through ParseUtils.unboxBoolean, so both return
 * primitives even though their setters accept null.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import com.zalvania.base.bean.ProdWhAdminVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 仓库VO.
 */
public class WarehouseVO implements Serializable {

    private Long id;//id
    /**
     * Boxed version number, null until set; it is stored and returned unchanged, with no increment
     * or comparison done here.
     */
    private Long version;//版本号
    private String name;//仓库名称
    /**
     * The setter accepts null, but getBranchId returns a primitive long obtained through
     * unboxLong.
     */
    private Long branchId;//租户id
    /**
     * Dates are kept as strings in whatever form they were set; nothing here parses or validates
     * them.
     */
    private String createDate;//创建日期
    private String lastUpdateDate;//修改日期
    private String delDate;//删除日期
    private String createBy;//创建人
    private String lastUpdateBy;//修改人
    private String remark;//备注
    /**
     * With accessors named isDel and setDel, JavaBeans-style tools see this as a property called
     * del, not isDel.
     */
    private boolean isDel;//删除状态
    private boolean available;//启用状态
    private Long addrId;//地址id
    /**
     * The WMS fields are primitives: wmsFlag reads false and both ids read 0 until set.
     */
    private boolean wmsFlag;
    private long wmsWHId;
    private long wmsOwnerId;
    /**
     * Has a setter but no getter in this class.
     */
    private Boolean sync;
    private String addrDetail;//地址内容
    private List<String> sysUserNameList;
    private List<ProdWhAdminVO> wareHouseAdminList;
    /**
     * The accessors are isDefaultFlag and setDefaultFlag, so accessor-based tools see a property
     * named defaultFlag while the field is headDefaultFlag; binding by field name and binding by
     * accessor name use different keys.
     */
    private Boolean headDefaultFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getDelDate() {
        return delDate;
    }

    public void setDelDate(String delDate) {
        this.delDate = delDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Long getAddrId() {
        return addrId;
    }

    public void setAddrId(Long addrId) {
        this.addrId = addrId;
    }

    public boolean isWmsFlag() {
        return wmsFlag;
    }

    public void setWmsFlag(boolean wmsFlag) {
        this.wmsFlag = wmsFlag;
    }

    public long getWmsWHId() {
        return wmsWHId;
    }

    public void setWmsWHId(long wmsWHId) {
        this.wmsWHId = wmsWHId;
    }

    public long getWmsOwnerId() {
        return wmsOwnerId;
    }

    public void setWmsOwnerId(long wmsOwnerId) {
        this.wmsOwnerId = wmsOwnerId;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Goes through unboxBoolean instead of unboxing the field directly, since direct unboxing of a
     * null Boolean throws NullPointerException.
     */
    public boolean isDefaultFlag() {
        return ParseUtils.unboxBoolean(headDefaultFlag);
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.headDefaultFlag = defaultFlag;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public List<String> getSysUserNameList() {
        return sysUserNameList;
    }

    public void setSysUserNameList(List<String> sysUserNameList) {
        this.sysUserNameList = sysUserNameList;
    }

    /**
     * Both lists are stored and returned by reference and stay null until set.
     */
    public List<ProdWhAdminVO> getWareHouseAdminList() {
        return wareHouseAdminList;
    }

    public void setWareHouseAdminList(List<ProdWhAdminVO> wareHouseAdminList) {
        this.wareHouseAdminList = wareHouseAdminList;
    }
}
