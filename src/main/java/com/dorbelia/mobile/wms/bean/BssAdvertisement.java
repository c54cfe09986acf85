package com.dorbelia.mobile.wms.bean;

import java.io.Serializable;

/**
 * An advertisement of the cloud warehouse service: its text.
 */
public class BssAdvertisement implements Serializable {
    public String adContent;
}
