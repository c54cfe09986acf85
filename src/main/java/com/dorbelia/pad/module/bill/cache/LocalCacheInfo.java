/*
 * ObjectBox entity storing a product version and a user id, both as nullable Longs. The @Id field
 * is the box key, which ObjectBox assigns on put when it is zero.
 */
package com.dorbelia.pad.module.bill.cache;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class LocalCacheInfo implements Serializable{
    @Id
    public long id;

    private Long prodVersion;

    private Long userId;

    public Long getProdVersion() {
        return prodVersion;
    }

    public Long getUserId() {
        return userId;
    }

    public void setProdVersion(Long prodVersion) {
        this.prodVersion = prodVersion;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
