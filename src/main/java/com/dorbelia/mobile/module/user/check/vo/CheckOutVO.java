package com.dorbelia.mobile.module.user.check.vo;

import java.io.Serializable;

/**
 * 月结
 */
public class CheckOutVO implements Serializable {
}
