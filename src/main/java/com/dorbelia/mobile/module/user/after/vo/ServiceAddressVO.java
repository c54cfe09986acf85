package com.dorbelia.mobile.module.user.after.vo;

import com.zalvania.base.common.bean.AddressVO;

/**
 * The address where the after-sales service takes place: an address (AddressVO), its full address built from its parts.
 */
public class ServiceAddressVO extends AddressVO {
}
