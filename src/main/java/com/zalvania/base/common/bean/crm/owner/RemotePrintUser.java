/*
 * Holds a remote print user's id and name, set once in the constructor; with no setters, a
 * different user means a new object.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class RemotePrintUser implements Serializable {

    private Long id;
    private String name;

    /**
     * Both arguments are stored as given, nulls included.
     */
    public RemotePrintUser(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
