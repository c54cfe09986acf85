package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * The merchant's Alipay qualification as it is fetched from and submitted to the server; the
 * screens pass it through whole.
 */
public class AliZftCreateVO implements Serializable {
}
