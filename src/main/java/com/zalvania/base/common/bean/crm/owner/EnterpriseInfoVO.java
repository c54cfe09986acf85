/*
 * Holds an enterprise profile: names, contact details, logo ids, two address lists, owner-user
 * data, a separate set of cloud shop fields and three nested owner VOs. Four numeric fields are
 * stored as wrappers but read back as primitives through ParseUtils.unboxLong and unboxInt: id,
 * branch owner user id, branch type and seq. Strings, lists and nested objects come back exactly
 * as stored.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class EnterpriseInfoVO implements Serializable {

    /**
     * addressVOs and cloudShopAddressVOs are separate lists; setting one never touches the other.
     */
    private List<AddressVO> addressVOs;
    private String boothCode;
    private Long branchOwnerUserId;
    private String branchOwnerUserName;
    private Integer branchType;
    private List<AddressVO> cloudShopAddressVOs;
    private String cloudShopContract;
    private String cloudShopContractPhone;
    private String cloudShopDescribe;
    private String cloudShopLogoId;
    private String cloudShopName;
    private String contactNo;
    private String email;
    private String fax;
    private Long id;
    private String legalPerson;
    private String logoId;
    private String name;
    private String nameEnglish;
    /**
     * The three nested owner objects are stored and returned by reference and are null until set.
     */
    private OwnerBizVO ownerBizVO;
    private OwnerIndustryVO ownerIndustryVO;
    private OwnerItemVO ownerItemVO;
    private String qqNumber;
    /**
     * seq is kept as an Integer but exposed as an int through getSeq.
     */
    private Integer seq;
    private String shortName;

    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    public String getBoothCode() {
        return boothCode;
    }

    /**
     * Converts the stored Long with ParseUtils.unboxLong, so the result is a primitive long; what
     * an unset field turns into is decided by ParseUtils.
     */
    public long getBranchOwnerUserId() {
        return ParseUtils.unboxLong(branchOwnerUserId);
    }

    public String getBranchOwnerUserName() {
        return branchOwnerUserName;
    }

    /**
     * Same pattern for branchType: the Integer goes through ParseUtils.unboxInt and comes back as
     * an int.
     */
    public int getBranchType() {
        return ParseUtils.unboxInt(branchType);
    }

    public List<AddressVO> getCloudShopAddressVOs() {
        return cloudShopAddressVOs;
    }

    public String getCloudShopContract() {
        return cloudShopContract;
    }

    public String getCloudShopContractPhone() {
        return cloudShopContractPhone;
    }

    public String getCloudShopDescribe() {
        return cloudShopDescribe;
    }

    public String getCloudShopLogoId() {
        return cloudShopLogoId;
    }

    public String getCloudShopName() {
        return cloudShopName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    /**
     * Returns a primitive long through ParseUtils.unboxLong, matching setId, which also takes a
     * primitive.
     */
    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLogoId() {
        return logoId;
    }

    public String getName() {
        return name;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public OwnerBizVO getOwnerBizVO() {
        return ownerBizVO;
    }

    public OwnerIndustryVO getOwnerIndustryVO() {
        return ownerIndustryVO;
    }

    public OwnerItemVO getOwnerItemVO() {
        return ownerItemVO;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    /**
     * Unboxes seq with ParseUtils.unboxInt, as getBranchType does, so callers never receive an
     * Integer here.
     */
    public int getSeq() {
        return ParseUtils.unboxInt(seq);
    }

    public String getShortName() {
        return shortName;
    }

    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }

    public void setBoothCode(String boothCode) {
        this.boothCode = boothCode;
    }

    /**
     * Accepts null, unlike setId; getBranchOwnerUserId then leaves the handling of that null to
     * ParseUtils.unboxLong.
     */
    public void setBranchOwnerUserId(Long branchOwnerUserId) {
        this.branchOwnerUserId = branchOwnerUserId;
    }

    public void setBranchOwnerUserName(String branchOwnerUserName) {
        this.branchOwnerUserName = branchOwnerUserName;
    }

    /**
     * Takes an Integer, so null can be stored and is passed on to ParseUtils.unboxInt when read.
     */
    public void setBranchType(Integer branchType) {
        this.branchType = branchType;
    }

    public void setCloudShopAddressVOs(List<AddressVO> cloudShopAddressVOs) {
        this.cloudShopAddressVOs = cloudShopAddressVOs;
    }

    public void setCloudShopContract(String cloudShopContract) {
        this.cloudShopContract = cloudShopContract;
    }

    public void setCloudShopContractPhone(String cloudShopContractPhone) {
        this.cloudShopContractPhone = cloudShopContractPhone;
    }

    public void setCloudShopDescribe(String cloudShopDescribe) {
        this.cloudShopDescribe = cloudShopDescribe;
    }

    public void setCloudShopLogoId(String cloudShopLogoId) {
        this.cloudShopLogoId = cloudShopLogoId;
    }

    public void setCloudShopName(String cloudShopName) {
        this.cloudShopName = cloudShopName;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Takes a primitive long and autoboxes it into the Long field, so once this runs id can no
     * longer be null. The other wrapper setters accept and store null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public void setOwnerBizVO(OwnerBizVO ownerBizVO) {
        this.ownerBizVO = ownerBizVO;
    }

    public void setOwnerIndustryVO(OwnerIndustryVO ownerIndustryVO) {
        this.ownerIndustryVO = ownerIndustryVO;
    }

    public void setOwnerItemVO(OwnerItemVO ownerItemVO) {
        this.ownerItemVO = ownerItemVO;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
