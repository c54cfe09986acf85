/*
 * Carries a from and a to AddressVO, each with a getter and a setter and null until set. Both are
 * stored by reference, so later changes to a passed AddressVO show here.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;

public class SpeciallineMatchQueryVO implements Serializable {
    private AddressVO fromAddressVO;
    private AddressVO toAddressVO;

    public AddressVO getFromAddressVO() {
        return fromAddressVO;
    }

    public void setFromAddressVO(AddressVO fromAddressVO) {
        this.fromAddressVO = fromAddressVO;
    }

    public AddressVO getToAddressVO() {
        return toAddressVO;
    }

    public void setToAddressVO(AddressVO toAddressVO) {
        this.toAddressVO = toAddressVO;
    }
}
