package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * The item type of ProdDimensionAdapter; its rows read their data from the dimension list.
 */
public class InDataListBean implements Serializable {
}
