/*
 * Holds the online-payment flags for one pay-receive order: whether online pay is offered, chosen
 * or finished, whether save-and-pay was clicked, and whether a new pay code is needed. Only the
 * constructor reads outside state; all other methods plainly get or set a flag.
 */
package com.dorbelia.mobile.payreceive.data;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.io.Serializable;

public class PayReveiveOnlinePayData implements Serializable {
    public static final String PAY_ONLINE = "online";
    public static final String PAY_OFFLINE = "offline";
    public static final String STA_WAITPAY = "waitPay";
    public static final String STA_FINISH = "finish";

    /**--------------基本属性---------------*/
    private boolean isNewOrder;
    /**
     * 当前是否是线上付模式
     */
    private boolean isOnlinePay;

    /**
     * 是否显示线上付
     */
    private boolean showOnlinePay;
    /**
     * 是否点击了保存并线上付
     */
    private boolean clickSaveAndPay;
    /**
     *  欠款单是否线上付完
     */
    private boolean isFinished;
    /**
     * 是否重新请求二维码
     */
    private boolean requestPayCode;

    /**
     * showOnlinePay copies the owner's online-payment flag once, so later changes to that setting
     * do not reach this object. A new order starts with online pay selected exactly when it is
     * offered; an existing order starts with isOnlinePay false.
     */
    public PayReveiveOnlinePayData(boolean isNewOrder){
        this.isNewOrder = isNewOrder;
        showOnlinePay = OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag();

        if(isNewOrder){
            //默认选择
            isOnlinePay = showOnlinePay;
        }
    }


    /**
     * Clears only isNewOrder; isOnlinePay keeps the default chosen in the constructor.
     */
    public void changeNewToEdit(){
        isNewOrder = false;
    }

    /**
     * Has the same effect as setShowOnlinePay(false). isOnlinePay is left unchanged, so it can
     * stay true after online pay is hidden.
     */
    public void hideOnlinePay(){
        showOnlinePay = false;
    }

    public boolean isClickSaveAndPay() {
        return clickSaveAndPay;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public boolean isOnlinePay() {
        return isOnlinePay;
    }

    public boolean isRequestPayCode() {
        return requestPayCode;
    }

    public void setClickSaveAndPay(boolean clickSaveAndPay) {
        this.clickSaveAndPay = clickSaveAndPay;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    /**
     * 切换线上线下付模式
     */
    public void setOnlinePay(boolean onlinePay) {
        isOnlinePay = onlinePay;
    }

    public void setRequestPayCode(boolean requestPayCode) {
        this.requestPayCode = requestPayCode;
    }

    public void setShowOnlinePay(boolean showOnlinePay) {
        this.showOnlinePay = showOnlinePay;
    }

    public boolean showOnlinePay() {
        return showOnlinePay;
    }
}
