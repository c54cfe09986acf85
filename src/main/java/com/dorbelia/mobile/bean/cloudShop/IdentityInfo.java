/*
 * Groups identity data: an ID card block, a second document block, the document type and whether
 * the document holder is the operator. The constructor starts owner at true. The two nested blocks
 * behave differently on read: getId_card_info returns null until one is set,
 * getId_card_infoWithInit creates one, and getId_doc_info creates one on its first call whenever
 * the field is null.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class IdentityInfo implements Serializable {
    private IdCardInfo id_card_info;
    private IdDocInfo id_doc_info;
    private String id_doc_type; // 证件类型 ENUM<IDENTIFICATION_TYPE_IDCARD: 中国大陆居民，IDENTIFICATION_TYPE_MACAO_PASSPORT: 港澳居民来往内地通行证，IDENTIFICATION_TYPE_TAIWAN_PASSPORT: 台湾居民来往大陆通行证，IDENTIFICATION_TYPE_OVERSEA_PASSPORT: 海外护照，IDENTIFICATION_TYPE_HONGKONG_PASSPORT: 中国香港>
    private boolean owner; // 证件持有人是否为经营者 ENUM<true:经营者为证件持有人, false:经营者非证件持有人,需填写经营者证件信息> DEFAULT true

    /**
     * These are the expected values for id_doc_type, per the field comment. setId_doc_type accepts
     * any string, so comparisons should use these constants with equals.
     */
    public static final String IDENTIFICATION_TYPE_IDCARD = "IDENTIFICATION_TYPE_IDCARD"; // 中国大陆居民
    public static final String IDENTIFICATION_TYPE_MACAO_PASSPORT = "IDENTIFICATION_TYPE_MACAO_PASSPORT"; // 港澳居民来往内地通行证
    public static final String IDENTIFICATION_TYPE_TAIWAN_PASSPORT = "IDENTIFICATION_TYPE_TAIWAN_PASSPORT"; // 台湾居民来往大陆通行证
    public static final String IDENTIFICATION_TYPE_OVERSEA_PASSPORT = "IDENTIFICATION_TYPE_OVERSEA_PASSPORT"; // 海外护照
    public static final String IDENTIFICATION_TYPE_HONGKONG_PASSPORT = "IDENTIFICATION_TYPE_HONGKONG_PASSPORT"; // 中国香港

    /**
     * Sets owner to true so that a new instance matches the DEFAULT true given in the field
     * comment.
     */
    public IdentityInfo() {
        this.owner = true;
    }

    public IdCardInfo getId_card_info() {
        return id_card_info;
    }

    public IdCardInfo getId_card_infoWithInit() {
        if (id_card_info == null) {
            id_card_info = new IdCardInfo();
        }
        return id_card_info;
    }

    public IdDocInfo getId_doc_info() {
        if (this.id_doc_info == null) {
            this.id_doc_info = new IdDocInfo();
        }
        return id_doc_info;
    }

    public String getId_doc_type() {
        return id_doc_type;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setId_card_info(IdCardInfo id_card_info) {
        this.id_card_info = id_card_info;
    }

    public void setId_doc_info(IdDocInfo id_doc_info) {
        this.id_doc_info = id_doc_info;
    }

    public void setId_doc_type(String id_doc_type) {
        this.id_doc_type = id_doc_type;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }
}
