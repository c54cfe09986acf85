package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /prod/specColor/exist/check: the bill lines without a colour and those without a spec.
 */
public class CheckPropertyExistVO implements Serializable {
    private List<ProdIdAndRowVO> colorList;
    private List<ProdIdAndRowVO> specList;

    public List<ProdIdAndRowVO> getColorList() {
        return colorList;
    }

    public void setColorList(List<ProdIdAndRowVO> colorList) {
        this.colorList = colorList;
    }

    public List<ProdIdAndRowVO> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProdIdAndRowVO> specList) {
        this.specList = specList;
    }
}
