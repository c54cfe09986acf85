package com.dorbelia.pad.module.product.details;

import java.io.Serializable;

/**
 * 产品多维度刷新事件
 *
 */
public class PadProdDimRefreshEvent implements Serializable {
}
