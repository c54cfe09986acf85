package com.dorbelia.mobile.payreceive.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

/**
 * DELETE_ORDER and the three REQUEST_ORDER_LIST values need sendOrderListRequest, which fills path
 * ids. The rest go through sendRequest.
 */
public enum PayReceiveRequestAction implements HttpRequestListener.RequestAction {
    REQUEST_PAGE_LIST, // 分页查询
    CREATE_ORDER,//创建单据
    DELETE_ORDER,//删除单据
    GET_TOTAL_AMTS, // 统计总数量
    GET_ORDER_DETAIL, // 获取单据详情
    CREATE_ORDER_NUM, // 获取单号
    REQUEST_ORDER_LIST_SALES, // 获取选择的单据列表
    REQUEST_ORDER_LIST_PURCHASE,
    REQUEST_ORDER_LIST_PROCESS,
    CREATE_ORDER_ORDER, // 创建其他应收单据
    DELETE_ORDER_ORDER, // 删除其他应收单据
    UPDATE_ORDER_ORDER, // 更新其他应收单据
    SYS_AMT_TYPE_SAVE,  // 保存非商品应收应付类型
    SYS_AMT_TYPE_LIST, // 获取应收应付列表
    SYS_NON_PRO_AMT_CHECK, // 非商品应收应付，使用情况
    SYS_NON_PRO_TYPE_SYNC, // 非商品应收应付，同步
}
