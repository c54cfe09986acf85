/*
 * Contract a customer list screen offers for loading, paging, keyword search with a sort field,
 * and opening a filter screen, all driven by one PageParams subtype T.
 */
package com.dorbelia.pad.module.customer.viewbinding;

import androidx.fragment.app.Fragment;

import com.zalvania.base.http.bean.PageParams;

public interface CustomerPageRequest<T extends PageParams> {

    void loadData(T pageParams);


    /**
     * 获取搜索关键字
     */
    String getKeyword();

    void setKeyword(String keyword);

    void openFilter(Fragment fragment, CustomerDetailFilterVBinding filterVBinding, T pageParams, int requestCode);

    /**
     * 加载更多
     */
    void loadMore(T pageParams);

    /**
     * 搜索
     */
    void search(T pageParams, String keyword, String sidx);
}
