package com.dorbelia.mobile.bill.databinding.amt;

/**
 * 触发明细变化的动作类型
 */
public enum BillAmtDataBinding$WHICH_CHANGED {

    /**
     * Constants carry no data; reordering them changes their ordinal() values.
     */
    PRODUCT,//修改商品：价格，数量，税率
    TAX_RATE,//税率修改
    TAX_AMT,//增值税
    DISCOUNT,//整单折扣
    CHEAP,//优惠金额
    AMT_CLEAR,//清零
    OTHER_AMT,//其他费用
    EDIT_PAYMENT,// 修改收款
    OPEN_WRITEOFF,//开启预收款冲销
    CLOSE_WRITEOFF,//关闭预收款冲销
    INPUT_WRITEOFF,//输入预收款冲销金额
    ONEKEY_DELIVERY,//一键发货
    CLIENT,//切换客户
    ORDER_DETAIL,//加载订单
}
