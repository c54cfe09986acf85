package com.dorbelia.mobile.bill.callback;

import android.content.Intent;
import android.view.View;

/**
 * tab页的相关回调
 */

public interface BillTabView {

    /**
     * 获取根view，桥接view的rootview供订单模块使用
     */
    View getRootView();

    /**
     * 有数据模块需要提交时候时使用
     */
    void initData();

    /**
     * 当tab接收到返回的界面时使用
     *
     * @param requestCode reqeustcode
     * @param resultCode  resultcode
     * @param data        回到此界面的data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 更新统计区域的总金额
     */
    void showOrderTotal();

    /***
     * 保存完成后
     */
    void onSaveComplete();

    /**
     * 设置大尺码和多属性的编辑数量和总价填写
     */
    void updateAmounts();


    /**
     * 税金改变后重新计算并显示
     */
    void refreshTax();

    /**
     * 扫码改变商品后刷新商品列表
     */
    void refreshScanResult();

    /**
     * 刷新统计区域的合计（不重新计算订单）
     */
    void refreshTotal();
}
