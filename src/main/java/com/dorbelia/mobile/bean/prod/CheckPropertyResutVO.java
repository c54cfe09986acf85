package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /prod/specColor/exist/check: the numbers of the lines whose product needs a spec or a
 * colour that the line lacks.
 */
public class CheckPropertyResutVO implements Serializable {
    private List<Long> specRowList;
    private List<Long> colorRowList;

    public List<Long> getSpecRowList() {
        return specRowList;
    }

    public List<Long> getColorRowList() {
        return colorRowList;
    }
}
