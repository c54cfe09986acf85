/*
 * Builds four handlers that share one session key and one callback, then turns each operation flag
 * and its chained parameter object into calls on those handlers. Instances must come from create,
 * because the constructor leaves every handler null and dispatch would then throw
 * NullPointerException. After create, bindOnlinePayData and bindDataModel pass the same shared
 * objects to several handlers, so those handlers work on one state. Deal_initData sends the ids in
 * PayReceiveParams to all four handlers, while most other flags reach only one or two of them.
 */
package com.dorbelia.mobile.payreceive.data;

import android.app.Activity;
import android.os.Handler;

import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.deal.StringHolder;
import com.dorbelia.mobile.deal.controller.ClientDetailPresenter;
import com.dorbelia.mobile.deal.controller.PayReceiveAmtPresenter;
import com.dorbelia.mobile.deal.controller.PayReceiveOrderController;
import com.dorbelia.mobile.deal.controller.PayReceivePresenter;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.client.PayReceiveListResp;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes each DealFlag request to one of four handlers that share one sessionKey. Most results
 * come back through the callback. Deal_calNoReceivedPrepaidAmt, Deal_createNewOrderInfo,
 * Deal_getClientType and Deal_checkOrderChanged instead write into params.calcResult for the
 * caller to read after dispatch returns.
 */
public class PayReveiveDataBinding extends StringHolder{
    /**
     * Each handler field is set only in create. amountHandler serves most flags, orderHandler
     * serves the order, print, share and email flags, totalHandler serves the totals, and
     * clientHandler is used only by initData and Deal_getClientInfos.
     */
    PayReceivePresenter amountHandler;
    PayReceiveOrderController orderHandler;
    PayReceiveAmtPresenter totalHandler;
    ClientDetailPresenter clientHandler;


    protected PayReveiveDataBinding(String sessionKey) {
        super(sessionKey);
    }

    /**
     * The one callback object goes to every handler, which works because PayReveiveCallback
     * extends each handler's view interface. All four handlers also get the same activity and the
     * binding's sessionKey.
     */
    public static PayReveiveDataBinding create(Activity activity, String sessionKey, PayReveiveCallback callback){
        PayReveiveDataBinding binding =  new PayReveiveDataBinding(sessionKey);
        binding.amountHandler = new PayReceivePresenter(activity, callback, sessionKey);
        binding.orderHandler = new PayReceiveOrderController(activity, callback, sessionKey);
        binding.totalHandler = new PayReceiveAmtPresenter(activity, callback, sessionKey);
        binding.clientHandler = new ClientDetailPresenter(activity, callback, sessionKey);

        return binding;
    }

    /**
     * 根据操作类型分发处理
     */
    public void dispatch(DealFlag flag, PayReceiveParams params){
        // Each of the 29 current DealFlag constants has a case here. A null flag makes the enum
        // switch throw NullPointerException, and most cases dereference params, so params must not
        // be null.
        switch (flag) {
            case Deal_initData:
                initData(params.clientId, params.orderId, params.orderNumber, params.payWayId, params.branchId, params.onlinePayCode);
                break;
            case Deal_getPayReceiveData:
                amountHandler.loadPaymentList(params.payReceiveIds);
                break;
            case Deal_calNoReceivedPrepaidAmt:
                // An existing CalcResult is reused, so only prepaidAmt changes and values left by
                // earlier flags stay. Deal_getClientType and Deal_checkOrderChanged replace the
                // whole object instead.
                if(params.calcResult == null){
                    params.calcResult = PayReceiveParams.CalcResult.create();
                }
                params.calcResult.prepaidAmt = amountHandler.resolveReceiptAmount(params.payment);
                break;
            case Deal_calTotalPay:
                amountHandler.recalcSelected(params.selectAll);
                break;
            case Deal_calCouponMoney:
                amountHandler.updateCheapAmt(params.mode, params.couponCode, params.selectAll);
                break;
            case Deal_calReceiptPayment:
                amountHandler.updateReceiptAmount(params.mode, params.couponCode, params.selectAll);
                break;
            case Deal_calDiscountRate:
                // The double goes through its decimal string form, so a rate of 0.1 arrives as 0.1.
                amountHandler.updateDiscountRate(params.mode, BigDecimal.valueOf(params.discountRate), params.selectAll);
                break;
            case Deal_dispatchTopInputMoney:
                // This runs before onAmountChanged, so the switches are already set when the
                // amounts are handled. Example: topInputMoney 0 with inputMoney 50 sets the
                // switches to (true, false) first; topInputMoney 20 skips that step and only
                // forwards the amounts.
                if(BigDecimalUtils.isZero(params.topInputMoney) && BigDecimalUtils.isPositive(params.inputMoney)){
                    orderHandler.setSwitches(true, false);
                }
                amountHandler.onAmountChanged(params.inputMoney, params.topInputMoney, params.autoApply);
                break;
            case Deal_updateListData:
                orderHandler.setOrderList(params.selectedPayments);
                break;
            case Deal_createOrder:
                // The order is saved from createOrderKey, orderSeed and inputMoney.
                // Deal_checkOrderChanged passes the same three values plus topInputMoney to
                // isOrderChanged.
                orderHandler.saveOrder(params.createOrderKey, params.orderSeed, params.inputMoney, false);
                break;
            case Deal_updatePayWayId:
                orderHandler.setPayWayId(params.payWayId);
                break;
            case Deal_updatePhotoIds:
                orderHandler.setFileIds(params.photoIds);
                // The same photoIds string goes out twice: as file ids to orderHandler and through
                // setKeyword to amountHandler.
                amountHandler.setKeyword(params.photoIds);
                break;
            case Deal_createNewOrderInfo:
                // This reuses calcResult the same way as Deal_calNoReceivedPrepaidAmt: orderNo and
                // clientName are overwritten, while prepaidAmt and hasPrepaid keep earlier values.
                // Here orderNo comes from orderHandler.getClientId, whereas Deal_getClientType
                // reads it from amountHandler.
                if(params.calcResult == null){
                    params.calcResult = PayReceiveParams.CalcResult.create();
                }
                params.calcResult.orderNo = orderHandler.getClientId();
                params.calcResult.clientName = amountHandler.getClientType();
                break;
            case Deal_getTotalInfos:
                totalHandler.getTotalAmtInfos();
                break;
            case DEAL_ClientAmt:
                // Both handlers get the same ClientAmt reference.
                amountHandler.setClientAmt(params.clientAmt);
                orderHandler.setClientAmt(params.clientAmt);
                break;
            case Deal_select_AgainstMoney:
                amountHandler.allocateWithWriteOff(params.inputMoney);
                break;
            case Deal_initDataAfterLoadDetail:
                orderHandler.setPayReceiveResp(params.detailResp);
                totalHandler.setPayReceiveList(params.detailResp);
                break;
            case Deal_updateCheckValue:
                // setSwitches always runs with both flags. resetWithPayAmt runs only when
                // selectAll is true, so clearing the selection makes no call to amountHandler.
                orderHandler.setSwitches(params.selectAll, params.forceRefresh);
                if(params.selectAll){
                    amountHandler.resetWithPayAmt(params.inputMoney);
                }
                break;
            case Deal_deleteOrder:
                orderHandler.deleteOrder(true);
                break;
            case Deal_getClientType:
                // A fresh CalcResult is always created here, so any prepaidAmt or hasPrepaid set
                // by an earlier dispatch on the same params is dropped.
                params.calcResult = PayReceiveParams.CalcResult.create();
                params.calcResult.clientName = amountHandler.getClientType();
                params.calcResult.orderNo = amountHandler.getClientId();
                break;
            case Deal_getOrderNum:
                orderHandler.requestOrderNumber();
                break;
            // The no-argument Handler binds to the calling thread's Looper, so Deal_print must be
            // dispatched from a thread that has one, such as the main thread. printOrder then runs
            // on that thread 500 ms later, after dispatch has returned.
            case Deal_print:
                // 延迟执行打印
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderHandler.printOrder();
                    }
                }, 500L);
                break;
            case Deal_shareImage:
                orderHandler.openPrintPreview();
                break;
            case Deal_setNewOrderNumber:
                orderHandler.updateOrderNumber(params.newOrderNumber);
                break;
            case Deal_sendEmail:
                orderHandler.sendEmail();
                break;
            case Deal_getClientInfos:
                clientHandler.getClientDetail();
                break;
            case Deal_setClientInfos:
                amountHandler.setPermissionCheck(params.needClientInfo);
                break;
            case Deal_checkOrderChanged:
                // calcResult is replaced here too, so only hasPrepaid is set afterwards. It holds
                // isOrderChanged's answer for the key, the seed and both money values.
                params.calcResult = PayReceiveParams.CalcResult.create();
                params.calcResult.hasPrepaid = orderHandler.isOrderChanged(params.createOrderKey, params.orderSeed, params.inputMoney, params.topInputMoney);
                break;
            case Deal_requeest_printcount:
                amountHandler.loadPrintCount();
                break;
            default:
                break;
        }
    }

    /**
     * Each handler gets only the ids it accepts. orderNumber and payWayId reach only orderHandler,
     * branchId reaches amountHandler and orderHandler, onlinePayCode reaches amountHandler and
     * totalHandler, and orderId and clientId reach all four.
     */
    void initData(String clientId, String orderId, String orderNumber, Long payWayId, String branchId, String onlinePayCode){
        amountHandler.setQueryParams(clientId, orderId, branchId, onlinePayCode);
        orderHandler.init(orderId, orderNumber, payWayId, branchId, clientId);
        totalHandler.setClientWithCreator(orderId, clientId, onlinePayCode);
        clientHandler.setClientIdAndType(orderId, clientId);
    }


    /**
     * The interface declares no methods of its own. It only combines the four handlers' view
     * interfaces, so one implementation can be passed to every handler in create.
     */
    public interface PayReveiveCallback extends PayReceivePresenter.PayReceiveView,
            PayReceiveOrderController.PayReceiveView, PayReceiveAmtPresenter.View2, ClientDetailPresenter.ClientDetailView {



    }

    /**
     * 绑定其他必要的数据
     */
    public PayReveiveDataBinding bindOnlinePayData(PayReveiveOnlinePayData data){
        // The same online-pay data instance goes to amountHandler and orderHandler only. Returning
        // this lets the call chain after create together with bindDataModel.
        amountHandler.setOnlinePayData(data);
        orderHandler.setOnlinePayData(data);
        return this;
    }


    public PayReveiveDataBinding bindDataModel(PayReveiveDataModel dataModel){
        // The same data model instance reaches the totals, amount and order handlers, but not
        // clientHandler.
        totalHandler.setDataModel(dataModel);
        amountHandler.setDataModel(dataModel);
        orderHandler.setDataModel(dataModel);
        return this;
    }

    /**
     * 设置收款方式
     */
    public void setPayWay(PayWayVO payWayVO){
        // The whole pay-way object goes to orderHandler, while Deal_updatePayWayId passes only an
        // id to the same handler.
        orderHandler.setPayWay(payWayVO);
    }

    /**
     * A constant added here does nothing until dispatch gains a matching case.
     */
    public enum  DealFlag{
        Deal_initData, Deal_getTotalInfos,
        Deal_getPayReceiveData, Deal_calNoReceivedPrepaidAmt, Deal_calTotalPay,
        Deal_calCouponMoney, Deal_calReceiptPayment, Deal_calDiscountRate,
        Deal_dispatchTopInputMoney, Deal_updateListData, Deal_updatePhotoIds,
        Deal_createOrder, Deal_updatePayWayId,Deal_createNewOrderInfo,
        DEAL_ClientAmt, Deal_select_AgainstMoney, Deal_initDataAfterLoadDetail,
        Deal_updateCheckValue, Deal_deleteOrder, Deal_getClientType,
        Deal_getOrderNum, Deal_print, Deal_shareImage, Deal_setNewOrderNumber,
        Deal_sendEmail, Deal_getClientInfos, Deal_setClientInfos, Deal_checkOrderChanged, Deal_requeest_printcount

    }


    /**
     * Chained input for dispatch. Each flag reads only its own fields, and unset fields keep Java
     * defaults: null, false, 0 or 0.0.
     */
    public static class PayReceiveParams{
        /**
         * The fields are private and have no getters. dispatch can still read them because Java
         * lets an enclosing class access the private members of its nested class.
         */
        private String clientId;
        private String orderId;
        private String orderNumber;
        private BigDecimal inputMoney;
        private BigDecimal topInputMoney;
        /**
         * As a primitive double it defaults to 0.0, so Deal_calDiscountRate passes a zero rate
         * when setDiscountRate was never called.
         */
        private double discountRate;
        private String couponCode;
        private String orderSeed;
        private  String createOrderKey;
        private String photoIds;
        private Long payWayId;
        private String branchId;
        private boolean forceRefresh;
        /**
         * Unlike the other inputs, this field is public and can also be set through
         * setOnlinePayCode.
         */
        public String onlinePayCode;
        private boolean autoApply;
        private String newOrderNumber;
        /**
         * Read by Deal_calTotalPay, by the coupon, receipt and discount flags, and by
         * Deal_updateCheckValue, where it also decides whether resetWithPayAmt runs.
         */
        private boolean selectAll;
        private boolean needClientInfo;
        private ClientPaymentVO payment;
        /**
         * Read by the coupon, receipt and discount flags; it is 0 when never set.
         */
        private int mode;
        private ArrayList<Long> payReceiveIds;
        private ClientAmt clientAmt;
        private PayReceiveListResp detailResp;


        private List<ClientPaymentVO> selectedPayments;

        /**
         * create leaves this null, so after any flag that does not write it, it is either null or
         * a result left by an earlier dispatch on the same params.
         */
        public CalcResult calcResult;

        /**
         * Each call gives a fresh object. Reusing one object across dispatches carries every
         * earlier setter value into the next call.
         */
        public static PayReceiveParams create(){
            return new PayReceiveParams();
        }


        /**
         * 设置收款单ID列表
         */
        public PayReceiveParams setPayReceiveIds(ArrayList<Long> payReceiveIds) {
            this.payReceiveIds = payReceiveIds;
            return this;
        }

        /**
         * 请求是否必要的客户信息
         */
        public PayReceiveParams setNeedClientInfo(boolean needClientInfo) {
            this.needClientInfo = needClientInfo;
            return this;
        }

        /**
         * 设置客户统计数据
         */
        public PayReceiveParams setClientAmt(ClientAmt clientAmt) {
            this.clientAmt = clientAmt;
            return this;
        }

        public PayReceiveParams setPayment(ClientPaymentVO payment) {
            this.payment = payment;
            return this;
        }

        public PayReceiveParams setOnlinePayCode(String onlinePayCode) {
            this.onlinePayCode = onlinePayCode;
            return this;
        }

        /**
         * 设置优惠券Code
         */
        public PayReceiveParams setCouponCode(String couponCode) {
            this.couponCode = couponCode;
            return this;
        }

        /**
         * 设置当前选择项
         */
        public PayReceiveParams setSelectedPayments(List<ClientPaymentVO> selectedPayments) {
            this.selectedPayments = selectedPayments;
            return this;
        }

        public PayReceiveParams setAutoApply(boolean autoApply) {
            this.autoApply = autoApply;
            return this;
        }

        /**
         * 设置折扣率
         */
        public PayReceiveParams setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
            return this;
        }

        /**
         * 设置输入的金额
         */
        public PayReceiveParams setInputMoney(BigDecimal inputMoney) {
            this.inputMoney = inputMoney;
            return this;
        }

        /**
         * 设置订单编号
         */
        public PayReceiveParams setNewOrderNumber(String newOrderNumber) {
            this.newOrderNumber = newOrderNumber;
            return this;
        }

        /**
         * 设置订单的Id, orderNumber
         */
        public PayReceiveParams setOrderIdAndNumber(String orderId, String orderNumber) {
            this.orderId = orderId;
            this.orderNumber = orderNumber;
            return this;
        }

        /**
         * 设置当前门店id
         */
        public PayReceiveParams setBranchId(String branchId) {
            this.branchId = branchId;
            return this;
        }

        /**
         * 设置订单Seed
         */
        public PayReceiveParams setOrderSeed(String orderSeed) {
            this.orderSeed = orderSeed;
            return this;
        }

        /**
         *设置 PayReceiveListResp
         */
        public PayReceiveParams setDetailResp(PayReceiveListResp detailResp) {
            this.detailResp = detailResp;
            return this;
        }

        /**
         * 设置是否强制刷新
         */
        public PayReceiveParams setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        /**
         * 设置支付方式ID
         */
        public PayReceiveParams setPayWayId(Long payWayId) {
            this.payWayId = payWayId;
            return this;
        }

        /**
         * 设置 附件照片IDS
         */
        public PayReceiveParams setPhotoIds(String photoIds) {
            this.photoIds = photoIds;
            return this;
        }

        /**
         * 设置当前操作模式
         */
        public PayReceiveParams setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * 设置客户clientId
         */
        public PayReceiveParams setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public PayReceiveParams setCreateOrderKey(String createOrderKey) {
            this.createOrderKey = createOrderKey;
            return this;
        }

        /**
         * 设置剩余款金额
         */
        public PayReceiveParams setTopInputMoney(BigDecimal topInputMoney) {
            this.topInputMoney = topInputMoney;
            return this;
        }

        /**
         * 设置是否全选
         */
        public PayReceiveParams setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }



        /**
         * The fields are written by different flags: prepaidAmt by Deal_calNoReceivedPrepaidAmt,
         * clientName and orderNo by Deal_createNewOrderInfo and Deal_getClientType, and hasPrepaid
         * by Deal_checkOrderChanged.
         */
        public static class CalcResult{
            /**
             * 已收款的款
             */
            public BigDecimal prepaidAmt;

            public String clientName;

            public String orderNo;

            /**
             * Holds the result of orderHandler.isOrderChanged.
             */
            public boolean hasPrepaid;

            public static CalcResult create(){
                return new CalcResult();
            }

        }
    }




}
