package com.dorbelia.mobile.adapter.orderProduct;

/**
 * 产品中列表item顺序
 */

public enum ProductViewType {
    /**
     * Constants are declared in the order the product list shows its items, so adding or moving
     * one changes that order and shifts every later ordinal.
     */
    DEFAULT, // 特殊类型
    SEARCH,  // 搜索，本地新建
    UNIT_PRICE,//单价
    WAREHOUSE,//默认仓库
    LOSS_RATE,//损耗率
    CUSTOMER_NUMBER,//客户编号
    SPEC,//规格
    COLOR,//颜色
    WEIGHT, //重量
    UNIT, //单位
    VOLUME, //体积
    OUTER_SIZE, //外箱尺寸
    BATCH, //批号
    YARD, //换算码长
    PIECE, //匹码数
    LABEL_QTY, // 标签份数
    TOTAL_BOX, // 总箱数目
    EVERY_BOX, // 每箱数目
    DELIVERY_COUNT,//待交货数量
    DELIVERY_QTY,//发货数量
    DELIVERY_QTY_NOW,//立即出库数量
    REQUISITION_COUNT,//申购未交货数量
    PROCESS_IN_COUNT,//委外入库数量
    PROCESS_RECEIVER_COUNT,//委外入库数量（直接收货）
    PROCESS_OUT_COUNT,//委外出库数量
    PROCESS_IN_LOSS_COUNT,//委外入库 损耗数量
    REMARK, //备注
    PROD_DATE,//生产日期
    UNIT_RATE,//报价单位
    MIN_UNIT_PRICE, //最低价
    LABEL_UNIT, //标签拼单
    CALCULATE_UNIT, //关联计算单位
    PARALLEL_UNIT_LIST, //多单位库存数列表
    PURCHASE_APPLY_DELIVERY_QTY,//申购转单发货数量
    PURCHASE_APPLY_DELIVERY_WAREHOUSE,//申购转单到货仓库
}
