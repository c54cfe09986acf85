/*
 * Creates an online payment for an order, then fetches a QR code for that payment and hands it to
 * a listener. executePay queues two HTTP tasks in one activity container: the pay-create request,
 * and a QR-code request built with no pay number. When the create response arrives, its orderPayNo
 * is written into the queued QR task's body, so the QR task must be sent after that response is
 * handled. A payRunning flag makes overlapping calls return early; it clears on failure, or 100 ms
 * after the QR response. attach must run before executePay so the container has an activity and
 * the listener is set.
 */
package com.zalvania.pay;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.component.BaseComponent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.pay.bean.AccountGetQrCode;
import com.zalvania.pay.bean.OnlinePayInVO;
import com.zalvania.pay.bean.OnlinePayResultVO;
import com.zalvania.pay.bean.PayCommonInVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QrCodePayComponent extends BaseComponent {
    private QrCodeListener listener;
    private Activity activity;
    private String modelName = "MODEL_AFTER_SERVICE";
    /**
     * True while a create-then-QR sequence is in flight; executePay returns early while it is set.
     */
    private boolean payRunning = false;
    /**
     * Formats amounts with exactly two decimals and a '.' separator whatever the device locale,
     * e.g. 12.5 becomes "12.50". DecimalFormat rounds HALF_EVEN by default.
     */
    DecimalFormat amountFormat = new java.text.DecimalFormat("################0.00", new java.text.DecimalFormatSymbols(java.util.Locale.US));
    public interface QrCodeListener {
        void onQrCodeReady(AccountGetQrCode qrCode);
    }

    @Override
    public void release() {
        super.release();
        // With the listener cleared, a QR response that arrives after release is dropped by the
        // null check in onResult.
        listener = null;
    }

    private HttpTask<OnlinePayInVO> buildOnlinePayRequest(long orderId,BigDecimal amount,Long payWayId,String remark,String orderType) {
        HttpTask<OnlinePayInVO> task = new HttpTask<>();
        OnlinePayInVO onlinePayVO = new OnlinePayInVO();
        onlinePayVO.setOrderId(orderId);
        // Round-trips the amount through amountFormat so the request carries two decimals, e.g.
        // 3.456 is sent as 3.46.
        onlinePayVO.setAmt(new BigDecimal(amountFormat.format(amount)));
        onlinePayVO.setPayWayId(payWayId);
        // A null remark is sent as an empty string.
        onlinePayVO.setRemark(remark == null ? "" : remark);
        onlinePayVO.setOrderType(orderType);
        task.withUrl("/online/pay/create")
                .withBody(onlinePayVO)
                .withResponseType(new TypeToken<HttpResult<OnlinePayResultVO>>() {
                }.getType());
        return task;
    }

    private HttpTask<PayCommonInVO> buildQrCodeRequest(String orderPayNo) {
        PayCommonInVO payCommonInVO = new PayCommonInVO();
        // At build time orderPayNo is null; executePay's callback writes the real value into this
        // body.
        payCommonInVO.orderPayNo = orderPayNo;

        HttpTask<PayCommonInVO> taskQrcode = new HttpTask<>();
        taskQrcode.withUrl("/bss/account/order/pay/qrcode/get")
                .withBody(payCommonInVO)
                .withResponseType(new TypeToken<HttpResult<AccountGetQrCode>>() {
                }.getType());
        return taskQrcode;
    }

    public static QrCodePayComponent create() {
        return new QrCodePayComponent();
    }

    /**
     *
     * @param orderId 订单ID
     * @param amount 支付金额
     * @param payWayId 支付方式ID
     * @param remark 备注
     * @param orderType 订单类型
     */
    public void executePay(long orderId,BigDecimal amount,Long payWayId,String remark,String orderType) {
        // A zero order id or a zero or null amount is rejected before payRunning is set, so
        // nothing is left locked.
        if(orderId == 0 || BigDecimalUtils.isZeroOrNull(amount)){
            LogUtils.logInfo(">>> execuPay error");
            return;
        }
        if(payRunning) {
            return;
        }
        payRunning = true;
        List<HttpTask> taskList = new ArrayList<>();
        taskList.add(buildOnlinePayRequest(orderId,amount,payWayId,remark,orderType)); // 下单
        // Built with no pay number; onResult fills it in from the create response.
        taskList.add(buildQrCodeRequest(null));
        BaseHttpContainer container = HttpContainerFactory.getActivityContainer(QrCodePayComponent.this.activity, true)
                .addTasks(taskList);
        container.request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // An empty payload on either response goes through onFailure, which clears
                // payRunning.
                if(result.getData() == null){
                    onFailure(requestInfo);
                    return false;
                }
                // Responses are routed by the URL fragment contained in eventCode.
                if(requestInfo.eventCode.contains("/online/pay/create")){
                    String orderPayNo = ((OnlinePayResultVO)result.getData()).getOrderPayNo();
                    LogUtils.logInfo(">>>  orderPayNo = " + orderPayNo);
                    // Finds the queued QR task by its URL and sets orderPayNo on its PayCommonInVO
                    // body in place.
                    for(HttpTask task : taskList){
                        if(task.url.contains("/bss/account/order/pay/qrcode/get")){
                            ((PayCommonInVO)task.body).orderPayNo = orderPayNo;
                        }
                    }
                }else if(requestInfo.eventCode.contains("/bss/account/order/pay/qrcode/get")){
                    // payRunning stays set for another 100 ms, so an executePay call in that
                    // window still returns early.
                    resetPayingFlag();
                    if(listener != null && result.getData() != null){
                        AccountGetQrCode qrcode = (AccountGetQrCode)result.getData();
                        listener.onQrCodeReady(qrcode);
                        LogUtils.logInfo(">>>  qrcode = " + qrcode.getQrCode());
                    }
                }
                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // On failure the flag clears at once, so the user can retry right away.
                payRunning = false;
            }
        });
    }

    /**
     * Stores the activity used to get the HTTP container and the listener, and returns this for
     * chaining, e.g. create().attach(l, act).executePay(...).
     */
    public QrCodePayComponent attach(QrCodeListener _listener, Activity act) {
        super.attachActivity(act);
        activity = act;
        listener = _listener;
        return this;
    }

    void resetPayingFlag(){
        // new Handler() binds to the calling thread's Looper; the flag clears 100 ms after the
        // post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payRunning = false;
            }
        }, 100);
    }
}
