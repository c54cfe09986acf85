/*
 * Query parameters: branch id, page number and size, a sort list, a create-date range, a mobile
 * search string and a countQuery flag. The paging getters turn a missing value into 0, and
 * addSortList builds up the sort list lazily.
 */
package com.dorbelia.mobile.bean.me;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.ArrayList;
import java.util.List;

public class OwnerBranchQueryVO extends BaseVO {

    private Long branchId;

    private Integer pageNum;

    private Integer pageSize;

    private List<QuerySortVO> sortList;

    private String beginCreateDate;

    private String endCreateDate;

    private String mobileSearch;

    private boolean countQuery;

    /**
     * Creates the list on first use, then appends vo. With clear=true any earlier entries are
     * dropped first, so the list ends up holding only vo. Passing the same vo twice without clear
     * adds it twice.
     */
    public void addSortList(QuerySortVO vo, boolean clear) {
        if (sortList == null)
            sortList = new ArrayList<>();
        //强制清除原有数据
        if (clear)
            sortList.clear();

        sortList.add(vo);
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public Long getBranchId() {
        return branchId;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    /**
     * pageNum is boxed and null before setPageNum is called; it is reported as 0, as pageSize is
     * below.
     */
    public int getPageNum() {
        return pageNum == null ? 0 : pageNum;
    }

    public int getPageSize() {
        return pageSize == null ? 0 : pageSize;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public boolean isCountQuery() {
        return countQuery;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCountQuery(boolean countQuery) {
        this.countQuery = countQuery;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
