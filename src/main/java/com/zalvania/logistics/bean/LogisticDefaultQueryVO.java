/*
 * Carries a client id and two AddressVO values, a from and a to address, each filled through its
 * own setter and null until then.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;

public class LogisticDefaultQueryVO implements Serializable {
    private Long clientId;
    private AddressVO fromAddressVO;
    private AddressVO toAddressVO;

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setFromAddressVO(AddressVO fromAddressVO) {
        this.fromAddressVO = fromAddressVO;
    }

    public void setToAddressVO(AddressVO toAddressVO) {
        this.toAddressVO = toAddressVO;
    }
}
