package com.zalvania.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer ({list: [...], total: n}), and the page asked for by the query VOs
 * that extend it (pageNum, pageSize).
 */
public class PageVO<T> implements Serializable {

    private List<T> list;
    private long total;
    private int pageNum;
    private int pageSize;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
