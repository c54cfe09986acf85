/*
 * Serializable holder of a promotion setup: a list of slideshow entries plus two flags, one for
 * the slideshow and one for multi-dimension products.
 */
package com.zalvania.base.bean;

import java.io.Serializable;
import java.util.List;

public class CloudPromoteVO implements Serializable {

    private boolean productMultiDimensionFlag;
    /**
     * Null until set, while both flags default to false.
     */
    private List<SlideshowVO> slideshowList;
    private boolean slideshowFlag;

    public boolean isProductMultiDimensionFlag() {
        return productMultiDimensionFlag;
    }

    public void setProductMultiDimensionFlag(boolean productMultiDimensionFlag) {
        this.productMultiDimensionFlag = productMultiDimensionFlag;
    }

    public List<SlideshowVO> getSlideshowList() {
        return slideshowList;
    }

    public void setSlideshowList(List<SlideshowVO> slideshowList) {
        this.slideshowList = slideshowList;
    }

    public boolean isSlideshowFlag() {
        return slideshowFlag;
    }

    public void setSlideshowFlag(boolean slideshowFlag) {
        this.slideshowFlag = slideshowFlag;
    }
}
