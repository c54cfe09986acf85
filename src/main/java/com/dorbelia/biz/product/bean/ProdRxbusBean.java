package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * RxBus event between the product screens: what happened (type, e.g. "TYPE_DELETE_UNIT"), the
 * name it concerns (object) and the tag of the screen it is meant for (TAG).
 */
public class ProdRxbusBean<T> implements Serializable {
    public String type;
    public Object object;
    public String TAG;

    public ProdRxbusBean(String type, Object object, String TAG) {
        this.type = type;
        this.object = object;
        this.TAG = TAG;
    }
}
