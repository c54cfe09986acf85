package com.zalvania.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged query; queries send pageNum (from 0) and pageSize.
 */
public class PageVO<T> implements Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
