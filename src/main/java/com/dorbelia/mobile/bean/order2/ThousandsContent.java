package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * A quantity shown per unit: the plain text and, paired by position, the counts and unit names that ResourceUtils.buildPairedSpans styles.
 */
public class ThousandsContent implements Serializable {
    private String content;
    private List<String> countArr;
    private List<String> unitArr;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getCountArr() {
        return countArr;
    }

    public void setCountArr(List<String> countArr) {
        this.countArr = countArr;
    }

    public List<String> getUnitArr() {
        return unitArr;
    }

    public void setUnitArr(List<String> unitArr) {
        this.unitArr = unitArr;
    }
}
