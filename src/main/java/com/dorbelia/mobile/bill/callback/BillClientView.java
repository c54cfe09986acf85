package com.dorbelia.mobile.bill.callback;

import android.content.Intent;
import android.view.View;

import com.zalvania.base.common.bean.ClientInfoVO;

/**
 * 订单对应的客户以及客户的输入信息进行回调
 */

public interface BillClientView {
    /**
     * 获取根view，桥接view的rootview供订单模块使用
     */
    View getRootView();

    /**
     * 接收并且保存好对应的clientinfo
     *
     * @param clientInfo
     */
    void setClientInfo(ClientInfoVO clientInfo);

    /**
     * 用户选择完了之后，更新按钮的状态
     */
    void refreshButtons();

    /**
     * 当客户改变时候使用
     */
    void refreshClient();

    /**
     * 当客户当前的预收和欠款改变时使用
     */
    void refreshWriteoff();

    /**
     * 添加完订单时进行的通知
     */
    void onCreateOrder();

    /**
     * 弹出相应的订单弹出框，args[0] 为string type
     *
     * @param args
     */
    void showDialog(Object... args);

    /**
     * @param args args[0] 为string type
     */
    void showMessage(Object... args);

    /**
     * 返回后重新刷新界面得信息
     *
     * @param requestCode requestcode
     * @param resultCode  resultcode
     * @param data        返回到此界面的data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 收货地址列表改变后刷新显示
     */
    void refreshAddressList();
}
