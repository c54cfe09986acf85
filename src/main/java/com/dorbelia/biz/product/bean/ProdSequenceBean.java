package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * One entry of /prod/sequence: the new position of a product in the list.
 */
public class ProdSequenceBean implements Serializable {
    private long id;
    private int sequence;

    public ProdSequenceBean(long id, int sequence) {
        this.id = id;
        this.sequence = sequence;
    }

    public long getId() {
        return id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
