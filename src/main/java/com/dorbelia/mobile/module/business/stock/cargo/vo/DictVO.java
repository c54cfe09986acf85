/*
 * Plain serializable holder for one dictionary entry: a Long id, a name, a value and two
 * description strings, each read and written through its own getter and setter with no checks, so
 * any of them may be null.
 */
package com.dorbelia.mobile.module.business.stock.cargo.vo;

import java.io.Serializable;

public class DictVO implements Serializable {

    private Long id;

    private String dictName;

    private String dictValue;

    private String descCN;

    private String descEN;

    public String getDescCN() {
        return descCN;
    }

    public String getDescEN() {
        return descEN;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    public Long getId() {
        return id;
    }

    public void setDescCN(String descCN) {
        this.descCN = descCN;
    }

    public void setDescEN(String descEN) {
        this.descEN = descEN;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
