/*
 * Contract for a search component that holds an OrderSearchVO, manages a selected index and
 * reports through a SearchCallback.
 */
package com.zalvania.base.view.search;

import com.zalvania.base.bean.wms.OrderSearchVO;

public interface OrderSearchController {

    void reset();

    void selectIndex(int targetIndex);

    void clearSelection();
    OrderSearchVO getSearchVO();
    void setSearchVO(OrderSearchVO vo);
    void setResultListener(SearchCallback callback);

}
