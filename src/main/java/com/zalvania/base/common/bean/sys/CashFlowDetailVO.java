/*
 * One cash-flow detail exposed read-only: its id, its name and its namePinYin value, none of which
 * has a setter here.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class CashFlowDetailVO implements Serializable {

    private Long id;
    private String name;
    private String namePinYin;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamePinYin() {
        return namePinYin;
    }
}
