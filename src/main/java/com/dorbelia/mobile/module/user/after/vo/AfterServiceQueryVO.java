package com.dorbelia.mobile.module.user.after.vo;

import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.bean.PageParams;

import java.util.List;

/**
 * Query of the after-sales service list: paging (from PageParams), the search text or order search,
 * the date range and which date it applies to (applyDate or estimateDate), service types, order
 * statuses, branches and sort order.
 */
public class AfterServiceQueryVO extends PageParams {

    private String mobileSearch;
    private OrderSearchVO orderSearchVO;
    private String dateType;
    private String beginCreateDate;
    private String endCreateDate;
    private List<String> serviceTypeList;
    private List<String> orderStatusList;
    private List<Long> branchIds;
    private List<QuerySortVO> sortList;

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOrderSearchVO(OrderSearchVO orderSearchVO) {
        this.orderSearchVO = orderSearchVO;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setServiceTypeList(List<String> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public void setOrderStatusList(List<String> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
