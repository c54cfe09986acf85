/*
 * A serializable holder of a LocalLogisticsParam and two AddressVO values, with public fields and
 * no accessors.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;

public class IntentLogisticsData implements Serializable {
    public LocalLogisticsParam localLogisticsParam;
    public AddressVO sendAddressVO;
    public AddressVO receiveAddressVO;
}
