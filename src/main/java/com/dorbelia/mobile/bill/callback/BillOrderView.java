package com.dorbelia.mobile.bill.callback;

import android.content.Intent;
import android.view.View;

import com.dorbelia.mobile.bean.client.ClientAmt;

import java.math.BigDecimal;

/**
 * 订单头部统计区域提供给订单的接口
 */

public interface BillOrderView {
    /**
     * 获取根view，桥接view的rootview供订单模块使用
     */
    View getRootView();

    /**
     * 重置整个orderView
     */
    void reset();

    /**
     * Takes no arguments, so implementations read logistics state from their own model.
     * refreshPayment() follows the same pattern for payments.
     */
    void refreshLogistic();

    /**
     * 设置保存按钮是否可以执行保存动作
     *
     * @param saveEnabled true -> 可以点击
     */
    void setSaveEnabled(boolean saveEnabled);

    /**
     * 当返回对应的界面后更新一些本身特有的event
     *
     * @param requestCode requestcode
     * @param resultCode  resultcode
     * @param data        返回的界面数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 给整个界面加入初始化的订单时的数据
     *
     * @param intent intent
     */
    void handleIntent(Intent intent);

    /**
     * 设置大尺码和多属性的编辑数量和总价填写
     */
    void updateAmounts();

    /***
     * 对结算欠款金额进行返回
     * @param baseBigDecimal
     */
    void showDebtAmt(BigDecimal baseBigDecimal);

    /**
     * 显示客户金额信息
     *
     * @param clientAmt
     */
    void showClientAmt(ClientAmt clientAmt);


    void refreshPayment();

    /**
     * Kept separate from reset(), which is documented as resetting the whole order view.
     */
    void resetForm();
}
