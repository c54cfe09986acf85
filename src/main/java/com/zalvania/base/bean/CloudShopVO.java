/*
 * Serializable value object describing a cloud shop: its identity, contact details and web
 * addresses, its addresses and browse statistics, permission objects for products and clients,
 * payment and expiry flags, and a promotion setting. It only holds state. Every method is a plain
 * getter or setter with no checks, so each reference field is null and each flag false until it is
 * set.
 */
package com.zalvania.base.bean;

import com.zalvania.base.common.bean.AddressVO;

import java.io.Serializable;
import java.util.List;

public class CloudShopVO implements Serializable {

    /** 云店id */
    private Long id;
    /** 云店名称 */
    private String name;
    /** 云店编码 */
    private String code;
    /** 云店描述 */
    private String description;
    /** 云店地址 */
    private List<AddressVO> addressVOs;
    /** 浏览统计数据 */
    private List<CloudShopBrowseCountVO> cloudShopBrowseCountVOs;
    /** logo */
    private String logoId;
    /** 法人 */
    private String legalPerson;
    /** 联系方式 */
    private String contactNo;
    /** 长网址 */
    private String longUrl;
    /** 微信二维码id */
    private Long wxQrCodeId;
    /** 分享页网址 */
    private String shareUrl;
    /** 云店标记 */
    private boolean cloudShopFlag;
    /** 用户操作类型 */
    private String updateType;
    /** 商品权限VO */
    private OwnerCloudShopProductPermissionVO productPermissionVO;
    /** 客户权限VO */
    private OwnerCloudShopClientPermissionVO clientPermissionVO;
    /** 权限是否过期 */
    private boolean overdueFlag;
    /** 付费标记 */
    private boolean payFlag;
    /** 商品详情权限是否过期 */
    private boolean productDetailOverdueFlag;
    /** 商品详情付费标记 */
    private boolean productDetailPayFlag;
    /**云店营销配置*/
    private CloudPromoteVO cloudPromoteVO;
    /**
     * Returns the held reference itself, so a caller that changes the returned object changes this
     * shop's settings.
     */
    public CloudPromoteVO getCloudPromoteVO() {
        return cloudPromoteVO;
    }

    public void setCloudPromoteVO(CloudPromoteVO cloudPromoteVO) {
        this.cloudPromoteVO = cloudPromoteVO;
    }
    public boolean isOverdueFlag() {
        return overdueFlag;
    }

    public void setOverdueFlag(boolean overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    public boolean isProductDetailOverdueFlag() {
        return productDetailOverdueFlag;
    }

    public void setProductDetailOverdueFlag(boolean productDetailOverdueFlag) {
        this.productDetailOverdueFlag = productDetailOverdueFlag;
    }


    public boolean isProductDetailPayFlag() {
        return productDetailPayFlag;
    }

    public void setProductDetailPayFlag(boolean productDetailPayFlag) {
        this.productDetailPayFlag = productDetailPayFlag;
    }


    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    /**
     * Returns null when no id has been set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The list is returned and stored as given, not copied, so a change made through either
     * reference shows in this object.
     */
    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }

    public List<CloudShopBrowseCountVO> getCloudShopBrowseCountVOs() {
        return cloudShopBrowseCountVOs;
    }

    /**
     * Accepts null, which later getters then return unchanged.
     */
    public void setCloudShopBrowseCountVOs(List<CloudShopBrowseCountVO> cloudShopBrowseCountVOs) {
        this.cloudShopBrowseCountVOs = cloudShopBrowseCountVOs;
    }

    public String getLogoId() {
        return logoId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public Long getWxQrCodeId() {
        return wxQrCodeId;
    }

    public void setWxQrCodeId(Long wxQrCodeId) {
        this.wxQrCodeId = wxQrCodeId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isCloudShopFlag() {
        return cloudShopFlag;
    }

    public void setCloudShopFlag(boolean cloudShopFlag) {
        this.cloudShopFlag = cloudShopFlag;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public OwnerCloudShopProductPermissionVO getProductPermissionVO() {
        return productPermissionVO;
    }

    /**
     * Stores the reference with no copy or check; a null clears the product permissions held here.
     */
    public void setProductPermissionVO(OwnerCloudShopProductPermissionVO productPermissionVO) {
        this.productPermissionVO = productPermissionVO;
    }

    public OwnerCloudShopClientPermissionVO getClientPermissionVO() {
        return clientPermissionVO;
    }

    public void setClientPermissionVO(OwnerCloudShopClientPermissionVO clientPermissionVO) {
        this.clientPermissionVO = clientPermissionVO;
    }
}
