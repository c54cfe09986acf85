package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class RemotePrintUser implements Serializable {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
