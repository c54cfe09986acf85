/*
 * Groups a label print template's id, name, size string and its list of LabelPrintTemplatePropVO
 * entries. The list is stored and returned by reference, so edits made through getProps change
 * this template.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;
import java.util.List;

public class LabelPrintTemplateVO implements Serializable {

    private long id;
    private String name;
    private List<LabelPrintTemplatePropVO> props;
    private String size;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the props in whatever order they were set; this class does no sorting by their
     * sequence values.
     */
    public List<LabelPrintTemplatePropVO> getProps() {
        return props;
    }

    public String getSize() {
        return size;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProps(List<LabelPrintTemplatePropVO> props) {
        this.props = props;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
