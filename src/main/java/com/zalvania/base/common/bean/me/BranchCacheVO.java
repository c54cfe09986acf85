/*
 * Holds a cached view of one branch: id, short name, type, availability and expiry, addresses, its
 * permission groups and owner contact details. It has getters only, so its methods cannot change
 * any of these values.
 */
package com.zalvania.base.common.bean.me;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;
import java.util.List;

public class BranchCacheVO implements Serializable {

    private Long id;
    private String shortName;
    /**
     * The same permission grouping that BranchInfoVO carries, holding product, sync, order and
     * client permissions.
     */
    private BranchPermissionVO branchPermissionVO;
    /**
     * A Boolean that can be null, while available is a primitive that is false until filled.
     */
    private Boolean expireFlag;
    private boolean available;
    /**
     * Boxed, so it is null on a new object and must be checked before unboxing.
     */
    private Integer branchType;
    /**
     * Returned as the stored reference, so a caller that changes the list changes this object's
     * list.
     */
    private List<AddressVO> addressVOList;
    private Long defaultOrderBranchId;
    private Long seq;
    private String branchOwnerBy;
    private String branchOwnerByName;
    private String contactNo;
    private String qqNumber;
    private String branchOwnerByTelephone;

    public Long getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public BranchPermissionVO getBranchPermissionVO() {
        return branchPermissionVO;
    }

    public Boolean getExpireFlag() {
        return expireFlag;
    }

    /**
     * Named with get rather than is, and returns the primitive, so it never returns null.
     */
    public boolean getAvailable() {
        return available;
    }

    public Integer getBranchType() {
        return branchType;
    }

    public List<AddressVO> getAddressVOList() {
        return addressVOList;
    }

    public Long getDefaultOrderBranchId() {
        return defaultOrderBranchId;
    }

    public Long getSeq() {
        return seq;
    }

    public String getBranchOwnerBy() {
        return branchOwnerBy;
    }

    public String getBranchOwnerByName() {
        return branchOwnerByName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public String getBranchOwnerByTelephone() {
        return branchOwnerByTelephone;
    }
}
