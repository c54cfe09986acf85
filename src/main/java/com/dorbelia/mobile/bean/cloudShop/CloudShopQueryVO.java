package com.dorbelia.mobile.bean.cloudShop;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

/**
 * Query of the cloud shop's visitor analysis: paging (from PageParams), the visitor, the date
 * range, the product-type level to group by, registered visitors only, and the sort order.
 */
public class CloudShopQueryVO extends PageParams {

    private Long userId;
    private String beginCreateDate;
    private String endCreateDate;
    private String prodTypeLevel;
    private Boolean regFlag;
    private List<QuerySortVO> sortList;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setProdTypeLevel(String prodTypeLevel) {
        this.prodTypeLevel = prodTypeLevel;
    }

    public void setRegFlag(Boolean regFlag) {
        this.regFlag = regFlag;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
