/*
 * Holds one selectable option as an id and a type value, plus three Boolean flags, with no logic
 * beyond getters and setters.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

public class OtherAmtSelectModel implements Serializable{
    private String id;
    private String typeValue;
    /**
     * The three flags are Boolean wrappers that both constructors leave null. Unboxing one into a
     * boolean before its setter has run throws NullPointerException, so check for null or set all
     * three first.
     */
    private Boolean selectFlag;
    private Boolean orderFlag;
    private Boolean flag;

    public OtherAmtSelectModel(String id, String typeValue) {
        this.id = id;
        this.typeValue = typeValue;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public Boolean getOrderFlag() {
        return orderFlag;
    }

    public Boolean getSelectFlag() {
        return selectFlag;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderFlag(Boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setSelectFlag(Boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public OtherAmtSelectModel() {
    }
}
