/*
 * A BaseVO carrying an enterprise id and name and a list of EnterpriseSpeciallineUnloadVO entries;
 * only the name has a setter.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.http.bean.BaseVO;
import java.util.List;

public class EnterpriseSpeciallineVO extends BaseVO {
    private Long enterpriseId;
    private String enterpriseName;
    private List<EnterpriseSpeciallineUnloadVO> enterpriseSpeciallineUnloadVOList;

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Returns the list itself rather than a copy, so a caller's changes show in this object; it
     * stays null until filled.
     */
    public List<EnterpriseSpeciallineUnloadVO> getEnterpriseSpeciallineUnloadVOList() {
        return enterpriseSpeciallineUnloadVOList;
    }
}
