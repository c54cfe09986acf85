package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The details of a subscription set and its display mode (type).
 */
public class BssSetResultVO implements Serializable {

    private List<BssSetDetailVO> setDetailVOList;
    private Integer type;

    public List<BssSetDetailVO> getSetDetailVOList() {
        return setDetailVOList;
    }

    public Integer getType() {
        return type;
    }
}
