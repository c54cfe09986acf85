/*
 * Carries the state of a signed-in user as one Serializable object: identity fields, access and
 * refresh tokens, a permission map, several message lists, feature flags, and nested owner, device
 * and activity objects. Almost every accessor reads or writes its field directly, so getters hand
 * back the stored lists and maps themselves, and callers that change them change this object. Two
 * accessors differ: getActivityInfoVO substitutes a fresh empty object for null, and
 * setDevicePropertyVO stores a fresh empty object when given null. Java serialization of an
 * instance also needs every non-null object held in these fields to be serializable.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.common.bean.sys.MessageListVO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserTokenVO implements Serializable {

    /**
     * Primitive, so an unset id reads as 0 rather than null; compare userInfoid, which is a Long
     * and can be null.
     */
    private long userId;

    private String username;

    private String name;

    private Long userInfoid;

    private String roleNameCD;

    private String userDetailName;

    private String telephone;

    private String email;

    private String productId;

    /**
     * Looking up an absent key yields null, which throws NullPointerException if unboxed straight
     * into a boolean. The map itself stays null until setPermission is called.
     */
    private Map<String, Boolean> permission;

    /**
     * The accessors keep the underscore in their names, getAccess_token and setAccess_token.
     */
    private String access_token;

    private String refreshToken;

    /**
     * Read through getActivityInfoVO, which masks null; code inside this class that reads the
     * field directly still sees null.
     */
    private ActivityInfoVO activityInfoVO;

    private List<MessageListVO> msgList;

    /**
     * This list, msgList, msgBranchList, msgCloudList and cloudWarehouseNoticeMsgList each hold
     * MessageListVO items separately with their own setters, so setting one leaves the others
     * unchanged.
     */
    private List<MessageListVO> msgApprovalList;

    private String findFormalUser;

    /**
     * Kept as text; nothing in this class parses or compares it, so its format is whatever the
     * setter was given.
     */
    private String expireDate;

    private String nationalCode;

    private long id; //租户中台表ID

    private long ownerId; //商家ID

    private boolean payStatus;//是否支付0为未支付

    private String buyPermission;//为N时,为只读账户，无法下单

    private boolean newFunPrompt;

    private boolean newFunHelp;

    private String financialServicesUrl;//金融服务链接

    /**
     * Starts as null; see setDevicePropertyVO for when it becomes non-null.
     */
    private DevicePropertyVO devicePropertyVO;

    private OwnerVO ownerVO;

    /**
     * This and the other primitive boolean flags below default to false, so each reads as off
     * until set to true.
     */
    private boolean fastPrintFlag;

    private boolean remotePrintFlag;

    private boolean cloudPrintFlag;

    private boolean financialServicesFlag;//金融服务

    private boolean purchasingInformationFlag;//进销存优化

    private boolean heatPreviewFlag;

    private boolean cloudPrintAuthFlag;

    private List<MessageListVO> msgBranchList;

    private List<MessageListVO> msgCloudList;

    private boolean goodBomberPublicityFlag;

    /**
     * Typed as OwnerMiscVO, so callers get an object here rather than a raw string, whatever the
     * field name suggests.
     */
    private OwnerMiscVO selfBizDataJson;

    private boolean sendNewPurchaseInfo;

    private boolean reApplymentFlag;

    /**
     * String-to-string lookup table; null until setDict is called.
     */
    private Map<String, String> dict;

    private List<BranchExpireDateVO> expireDateBranchList;

    private List<MessageListVO> cloudWarehouseNoticeMsgList;

    public List<MessageListVO> getCloudWarehouseNoticeMsgList() {
        return cloudWarehouseNoticeMsgList;
    }

    public void setCloudWarehouseNoticeMsgList(List<MessageListVO> cloudWarehouseNoticeMsgList) {
        this.cloudWarehouseNoticeMsgList = cloudWarehouseNoticeMsgList;
    }

    public List<BranchExpireDateVO> getExpireDateBranchList() {
        return expireDateBranchList;
    }

    public void setExpireDateBranchList(List<BranchExpireDateVO> expireDateBranchList) {
        this.expireDateBranchList = expireDateBranchList;
    }

    public Map<String, String> getDict() {
        return dict;
    }

    public void setDict(Map<String, String> dict) {
        this.dict = dict;
    }

    public boolean isSendNewPurchaseInfo() {
        return sendNewPurchaseInfo;
    }

    public void setSendNewPurchaseInfo(boolean sendNewPurchaseInfo) {
        this.sendNewPurchaseInfo = sendNewPurchaseInfo;
    }

    public boolean isHeatPreviewFlag() {
        return heatPreviewFlag;
    }

    public void setHeatPreviewFlag(boolean heatPreviewFlag) {
        this.heatPreviewFlag = heatPreviewFlag;
    }

    public boolean isReApplymentFlag() {
        return reApplymentFlag;
    }

    public void setReApplymentFlag(boolean reApplymentFlag) {
        this.reApplymentFlag = reApplymentFlag;
    }

    public OwnerMiscVO getSelfBizDataJson() {
        return selfBizDataJson;
    }

    public void setSelfBizDataJson(OwnerMiscVO selfBizDataJson) {
        this.selfBizDataJson = selfBizDataJson;
    }

    public boolean isFinancialServicesFlag() {
        return financialServicesFlag;
    }

    public void setFinancialServicesFlag(boolean financialServicesFlag) {
        this.financialServicesFlag = financialServicesFlag;
    }

    public String getFinancialServicesUrl() {
        return financialServicesUrl;
    }

    public void setFinancialServicesUrl(String financialServicesUrl) {
        this.financialServicesUrl = financialServicesUrl;
    }

    public List<MessageListVO> getMsgBranchList() {
        return msgBranchList;
    }

    public void setMsgBranchList(List<MessageListVO> msgBranchList) {
        this.msgBranchList = msgBranchList;
    }

    public List<MessageListVO> getMsgCloudList() {
        return msgCloudList;
    }

    public void setMsgCloudList(List<MessageListVO> msgCloudList) {
        this.msgCloudList = msgCloudList;
    }

    public List<MessageListVO> getMsgApprovalList() {
        return msgApprovalList;
    }

    public void setMsgApprovalList(List<MessageListVO> msgApprovalList) {
        this.msgApprovalList = msgApprovalList;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getFindFormalUser() {
        return findFormalUser;
    }

    public void setFindFormalUser(String findFormalUser) {
        this.findFormalUser = findFormalUser;
    }

    /**
     * Never returns null. When the field is null it builds a new empty ActivityInfoVO on each call
     * without storing it, so changes made to that returned object are lost, and two calls return
     * different instances.
     */
    public ActivityInfoVO getActivityInfoVO() {
        if (activityInfoVO == null) {
            return new ActivityInfoVO();
        } else {
            return activityInfoVO;
        }
    }

    public void setActivityInfoVO(ActivityInfoVO activityInfoVO) {
        this.activityInfoVO = activityInfoVO;
    }

    /**
     * Returns the stored list itself, which may be null; the other list getters behave the same
     * way.
     */
    public List<MessageListVO> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageListVO> msgList) {
        this.msgList = msgList;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * May return null; assigning the result to a long unboxes it and throws NullPointerException.
     */
    public Long getUserInfoid() {
        return userInfoid;
    }

    public void setUserInfoid(Long userInfoid) {
        this.userInfoid = userInfoid;
    }


    public String getRoleNameCD() {
        return roleNameCD;
    }

    public void setRoleNameCD(String roleNameCD) {
        this.roleNameCD = roleNameCD;
    }

    public Map<String, Boolean> getPermission() {
        return permission;
    }

    public void setPermission(Map<String, Boolean> permission) {
        this.permission = permission;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserDetailName() {
        return userDetailName;
    }

    public void setUserDetailName(String userDetailName) {
        this.userDetailName = userDetailName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Kept as a String, and nothing in this class examines it, so any check of its value is a text
     * comparison made elsewhere.
     */
    public String getBuyPermission() {
        return buyPermission;
    }

    public void setBuyPermission(String buyPermission) {
        this.buyPermission = buyPermission;
    }

    public boolean isNewFunPrompt() {
        return newFunPrompt;
    }

    public void setNewFunPrompt(boolean newFunPrompt) {
        this.newFunPrompt = newFunPrompt;
    }

    public boolean isNewFunHelp() {
        return newFunHelp;
    }

    public void setNewFunHelp(boolean newFunHelp) {
        this.newFunHelp = newFunHelp;
    }

    /**
     * Can still return null when setDevicePropertyVO has never been called, because only the
     * setter replaces null.
     */
    public DevicePropertyVO getDevicePropertyVO() {
        return devicePropertyVO;
    }

    /**
     * Null input is replaced by a new empty DevicePropertyVO, so after any call to this setter the
     * getter returns a non-null object.
     */
    public void setDevicePropertyVO(DevicePropertyVO devicePropertyVO) {
        if (devicePropertyVO == null) {
            this.devicePropertyVO = new DevicePropertyVO();
        } else {
            this.devicePropertyVO = devicePropertyVO;
        }
    }

    /**
     * Returns null until setOwnerVO is given an object; unlike setDevicePropertyVO, this setter
     * stores null as given.
     */
    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public boolean isFastPrintFlag() {
        return fastPrintFlag;
    }

    public void setFastPrintFlag(boolean fastPrintFlag) {
        this.fastPrintFlag = fastPrintFlag;
    }

    public boolean isRemotePrintFlag() {
        return remotePrintFlag;
    }

    public void setRemotePrintFlag(boolean remotePrintFlag) {
        this.remotePrintFlag = remotePrintFlag;
    }

    public boolean isPurchasingInformationFlag() {
        return purchasingInformationFlag;
    }

    public void setPurchasingInformationFlag(boolean purchasingInformationFlag) {
        this.purchasingInformationFlag = purchasingInformationFlag;
    }

    public boolean isCloudPrintFlag() {
        return cloudPrintFlag;
    }

    public void setCloudPrintFlag(boolean cloudPrintFlag) {
        this.cloudPrintFlag = cloudPrintFlag;
    }

    public boolean isCloudPrintAuthFlag() {
        return cloudPrintAuthFlag;
    }

    public void setCloudPrintAuthFlag(boolean cloudPrintAuthFlag) {
        this.cloudPrintAuthFlag = cloudPrintAuthFlag;
    }

    public boolean isGoodBomberPublicityFlag() {
        return goodBomberPublicityFlag;
    }

    public void setGoodBomberPublicityFlag(boolean goodBomberPublicityFlag) {
        this.goodBomberPublicityFlag = goodBomberPublicityFlag;
    }
}
