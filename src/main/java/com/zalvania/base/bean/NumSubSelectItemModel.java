/*
 * Sub-select item that adds two input strings and a bind item. The constructor passes key, name,
 * id and user name to the parent.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class NumSubSelectItemModel extends SubSelectItemModel implements Serializable {

    /**
     * Both inputs are kept as unparsed strings and stay null until set.
     */
    private String inputValueQ;
    private String inputValueZ;
    private String bindItem;

    public NumSubSelectItemModel(String key, String name, String id, String userName) {
        super(key, name, id, userName);
    }

    public String getInputValueQ() {
        return inputValueQ;
    }

    public void setInputValueQ(String inputValueQ) {
        this.inputValueQ = inputValueQ;
    }

    public String getInputValueZ() {
        return inputValueZ;
    }

    public void setInputValueZ(String inputValueZ) {
        this.inputValueZ = inputValueZ;
    }

    public String getBindItem() {
        return bindItem;
    }

    public void setBindItem(String bindItem) {
        this.bindItem = bindItem;
    }

}
