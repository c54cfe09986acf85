package com.dorbelia.mobile.bill.callback;

/**
 * 在订单需要从后台进行数据拉取的时候加入
 */

public interface BillLoadView {

    /**
     * 当出现失败的时候重新加载，或者下拉刷新出现
     */
    void refresh();

    /**
     * 在加载数据时使用
     */
    void initData();
}
