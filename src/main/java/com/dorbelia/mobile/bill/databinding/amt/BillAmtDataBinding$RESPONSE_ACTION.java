/*
 * Names the outcomes of a bill amount screen's network requests.
 */
package com.dorbelia.mobile.bill.databinding.amt;

//数据网络请求结果　
public enum BillAmtDataBinding$RESPONSE_ACTION {

    loadClientAmtSuccess,// 加载客户欠款与预收款
    getClientUnPaiedMoney_success,//获取冲减预收款金额
    getNumSuccess,// 获取订单号成功
}
