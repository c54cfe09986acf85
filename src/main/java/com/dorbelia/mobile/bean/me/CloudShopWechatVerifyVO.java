/*
 * Holds an applyment record: applyment_id, applyment_state, sign_url, sub_mchid, expireDate and
 * ver strings, a list of AuditDetailsBean rejection entries and an XsWechatApplymentRequestVO,
 * plus four boolean flags. Every accessor stores or returns its field unchanged. The list and the
 * nested object are therefore shared by reference with whoever set them, not copied.
 */
package com.dorbelia.mobile.bean.me;

import com.dorbelia.mobile.bean.cloudShop.XsWechatApplymentRequestVO;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 微信进件 VO
 */
public class CloudShopWechatVerifyVO implements Serializable {

    /**
     * These four fields use snake_case, and their accessors keep it, e.g. getApplyment_id and
     * setSub_mchid. The fields below use camelCase.
     */
    private String applyment_id;
    private String applyment_state;
    private String sign_url;
    private String sub_mchid;
    private String expireDate;
    private String ver;
    /**
     * Null until setAuditDetails is called, so callers iterating it must check for null; an empty
     * list is returned as it is.
     */
    private List<AuditDetailsBean> auditDetails;
    private XsWechatApplymentRequestVO applymentJSON;
    /**
     * Explicitly initialised to false, which is also the default the other three flags get
     * implicitly, so a fresh instance has all four false.
     */
    private boolean reApplymentFlag = false;
    private boolean scanAllOwnerId;
    private boolean skipOwnerIdCheck;
    private boolean notRouteDBWithOwnerId;

    public XsWechatApplymentRequestVO getApplymentJSON() {
        return applymentJSON;
    }

    public String getApplyment_id() {
        return applyment_id;
    }

    public String getApplyment_state() {
        return applyment_state;
    }

    public List<AuditDetailsBean> getAuditDetails() {
        return auditDetails;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getSign_url() {
        return sign_url;
    }

    public String getSub_mchid() {
        return sub_mchid;
    }

    public String getVer() {
        return ver;
    }

    public boolean isNotRouteDBWithOwnerId() {
        return notRouteDBWithOwnerId;
    }

    public boolean isReApplymentFlag() {
        return reApplymentFlag;
    }

    public boolean isScanAllOwnerId() {
        return scanAllOwnerId;
    }

    public boolean isSkipOwnerIdCheck() {
        return skipOwnerIdCheck;
    }

    public void setApplymentJSON(XsWechatApplymentRequestVO applymentJSON) {
        this.applymentJSON = applymentJSON;
    }

    public void setApplyment_id(String applyment_id) {
        this.applyment_id = applyment_id;
    }

    public void setApplyment_state(String applyment_state) {
        this.applyment_state = applyment_state;
    }

    public void setAuditDetails(List<AuditDetailsBean> auditDetails) {
        this.auditDetails = auditDetails;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setNotRouteDBWithOwnerId(boolean notRouteDBWithOwnerId) {
        this.notRouteDBWithOwnerId = notRouteDBWithOwnerId;
    }

    public void setReApplymentFlag(boolean reApplymentFlag) {
        this.reApplymentFlag = reApplymentFlag;
    }

    public void setScanAllOwnerId(boolean scanAllOwnerId) {
        this.scanAllOwnerId = scanAllOwnerId;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }

    public void setSkipOwnerIdCheck(boolean skipOwnerIdCheck) {
        this.skipOwnerIdCheck = skipOwnerIdCheck;
    }

    public void setSub_mchid(String sub_mchid) {
        this.sub_mchid = sub_mchid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * One rejection entry: the reason plus field and field_name strings, each stored and returned
     * unchanged. It is Serializable like the outer class, which the auditDetails list needs for
     * the whole object to serialise without NotSerializableException.
     */
    public static class AuditDetailsBean implements Serializable {

        private String reject_reason;
        private String field_name;
        private String field;

        public String getField() {
            return field;
        }

        public String getField_name() {
            return field_name;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }
    }
}
