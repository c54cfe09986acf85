package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

/**
 * Part of SalesInfo in the merchant application; no field is read or set yet.
 */
public class BizStoreInfo implements Serializable {
}
