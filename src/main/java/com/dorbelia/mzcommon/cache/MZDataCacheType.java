/*
 * Lists every kind of cached data, each tagged with a group code: 1 for personal info, 2 for
 * business data and 3 for common data, with all alone under 0. The high-refresh cache switches on
 * the business entries to choose endpoints and storage keys, and getCacheTypeList picks out a
 * whole group by its code.
 */
package com.dorbelia.mzcommon.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存数据类型
 *
 */
public enum MZDataCacheType {
    /**
     * all carries code 0, so it is returned only by getCacheTypeList(0) and never appears in any
     * of the three real groups.
     */
    all(0),

    /////1.个人信息类型
    sp_userInfo(1),
    sp_ownerInfo(1),
    sp_printInfo(1),
    sp_addressInfo(1),

    /////2.商家业务数据类型
    // 商品分类
    prodType(2),
    // 生产工序
    processStep(2),

    //客户分类
    customer_classify(2),
    //供应商分类
    vendor_classify(2),
    customer_vendor_classify(2),

    //创建人
    createBy(2),

    //支付方式
    payWayList(2),
    //收入类型
    feeIncome(2),
    //支出类型
    expensePayment(2),
    // 收入支出
    fee_in_expense(2),

    //客户
    clientInfo_customer(2),

    //供应商
    clientInfo_vendor(2),

    //门店
    warehouse(2),


    //现金流量分类（报表里）
    report_cash_flow_category(2),
    // 现金流量收入分类（报表里）
    report_cash_in_category(2),
    // 现金流量支出分类（报表里）
    report_cash_expense_category(2),
    //现金流量明细分类（现金变更记录）
    cash_category_detail(2),
    //3.公用数据类型
    //报表排序
    report_sort(3),
    //国家代码
    nation_code(3),

    //app字典
    app_dict(3),
    //mz地址
    area_address(3);


    MZDataCacheType(int code) {
        this.code = code;
    }

    /**
     * The group code is fixed by each constant's declaration and never changed afterwards.
     */
    private int code;

    /**
     * Scans values() in declaration order; for example code 3 yields report_sort, nation_code,
     * app_dict and area_address, and a code that no constant uses yields an empty list.
     */
    public static List<MZDataCacheType> getCacheTypeList(int code) {
        List<MZDataCacheType> types = new ArrayList<>();
        for (MZDataCacheType type : MZDataCacheType.values()) {
            if (type.code == code) {
                types.add(type);
            }
        }
        return types;
    }

    public int getCode() {
        return code;
    }

}
