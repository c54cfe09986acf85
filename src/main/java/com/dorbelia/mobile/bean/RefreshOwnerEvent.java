package com.dorbelia.mobile.bean;

import java.io.Serializable;

/**
 * Posted when the user accepts the new company settings: the cache version of the owner's settings to load.
 */
public class RefreshOwnerEvent implements Serializable {
    private String cacheConfigVersion;

    public String getCacheConfigVersion() {
        return cacheConfigVersion;
    }

    public void setCacheConfigVersion(String cacheConfigVersion) {
        this.cacheConfigVersion = cacheConfigVersion;
    }

    public RefreshOwnerEvent(String cacheConfigVersion) {
        this.cacheConfigVersion = cacheConfigVersion;
    }
}
