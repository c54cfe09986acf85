/*
 * Returns a set of default order values: consignee and consignor names with contact numbers, a
 * delivery address, a remind text, a goods name, a list of SpeciallineMatchVO entries and three
 * flags. Only getters are declared, so code holding an instance can read these values but cannot
 * change them through its own methods.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;
import java.util.List;

public class LogisticDefaultVO implements Serializable {
    private String defaultConsignee;
    private String defaultConsigneeContactNo;
    private String defaultConsignor;
    private String defaultConsignorContactNo;
    private AddressVO defaultDelyAddress;
    private String logisticRemind;
    private String preOrderGoodsName;
    /**
     * getSpeciallineMatchVOList returns this list itself, not a copy, so a caller that edits the
     * returned list edits this object's list.
     */
    private List<SpeciallineMatchVO> speciallineMatchVOList;
    /**
     * The three primitive flags read false until filled.
     */
    private boolean consignorContactNoDefault;
    private boolean consignorDefault;
    private boolean delyAddrDefault;

    public String getDefaultConsignee() {
        return defaultConsignee;
    }

    public String getDefaultConsigneeContactNo() {
        return defaultConsigneeContactNo;
    }

    public String getDefaultConsignor() {
        return defaultConsignor;
    }

    public String getDefaultConsignorContactNo() {
        return defaultConsignorContactNo;
    }

    public AddressVO getDefaultDelyAddress() {
        return defaultDelyAddress;
    }

    public String getLogisticRemind() {
        return logisticRemind;
    }

    public String getPreOrderGoodsName() {
        return preOrderGoodsName;
    }

    public List<SpeciallineMatchVO> getSpeciallineMatchVOList() {
        return speciallineMatchVOList;
    }

    public boolean isConsignorContactNoDefault() {
        return consignorContactNoDefault;
    }

    public boolean isConsignorDefault() {
        return consignorDefault;
    }

    public boolean isDelyAddrDefault() {
        return delyAddrDefault;
    }
}
