/*
 * Request body holding an id and a back remark; it has setters but no getters.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class OcrCancel implements Serializable {

    private Long id;
    private String backRemark;

    public void setId(Long id) {
        this.id = id;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }
}
