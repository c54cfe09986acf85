/*
 * Carries the staff list request: the caller sets the paging, the searched name, the branch ids
 * and the sort order, and reads back only the page number and the name. The page size, branch ids
 * and sort list have setters only and stay at 0 or null until set.
 */
package com.dorbelia.mobile.module.user.staff.vo;

import com.zalvania.base.http.bean.QuerySortVO;

import java.io.Serializable;
import java.util.List;

/**
 * The staff list query: paging (pageNum from 0), the name searched for, the branches and the sort.
 */
public class PageListUserQueryVO implements Serializable {

    private int pageNum;
    private int pageSize;
    private String username;
    private List<Long> branchIds;
    private List<QuerySortVO> sortList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
