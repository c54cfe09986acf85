/*
 * Drives the logistics order detail screen: it holds one order object that every method reads and
 * changes, builds request bodies for it and interprets the replies. Most calls post through the
 * HttpManager given to init, tagged with requestTag. The caller then passes each reply's route to
 * isOrderRequest, which stores it, and passes the result to handleResult, which branches on that
 * stored route. Cancelling, password checking and payment deduction instead run through an
 * activity HTTP container with inline callbacks. calculateAmounts combines the formula estimate,
 * coupons, a floor taken from the activity and the proxy amount. init must run before any other
 * call, since the activity is cast and used throughout.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.EmployUserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.DiscountQueryVO;
import com.zalvania.logistics.bean.DiscountVO;
import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;
import com.zalvania.logistics.bean.EnterpriseSpeciallineVO;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticDefaultQueryVO;
import com.zalvania.logistics.bean.LogisticDefaultVO;
import com.zalvania.logistics.bean.LogisticFeeQueryVO;
import com.zalvania.logistics.bean.LogisticFeeVO;
import com.zalvania.logistics.bean.LogisticOrderCancelVO;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;
import com.zalvania.logistics.bean.LogisticOrderDiscountVO;
import com.zalvania.logistics.bean.LogisticOrderUpdateLogQueryVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.bean.LogisticOrderVOSubmit;
import com.zalvania.logistics.bean.PageVOOrderUpdateLogVO;
import com.zalvania.logistics.status.LogisticStatusHelper;
import com.zalvania.pay.bean.CheckPassVO;
import com.zalvania.pay.bean.PayOrderVO;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LogisticOrderPresenter {
    /**
     * The one order every method works on; it is replaced by setOrder, initOrder,
     * checkClientExist, clearOrderFields and some handleResult branches, so callers should use the
     * returned instance rather than keep an old one.
     */
    protected LogisticOrderVO order;
    protected Activity activity;
    /**
     * Passed with every httpRequester call so replies can be matched to this screen.
     */
    protected String requestTag;
    /**
     * Set in init to the same object as activity, cast to LogisticOrderListener.
     */
    private LogisticOrderListener view;
    private HttpManager httpRequester = null;
    /**
     * Written only by isOrderRequest; handleResult reads it, so each reply must go through
     * isOrderRequest first.
     */
    private String requestUrl;
    /**
     * Gson type tokens keep the generic parameter so each reply's data deserializes into the right
     * class; each token is paired with one endpoint.
     */
    private Type defaultType = new TypeToken<HttpResult<LogisticDefaultVO>>() {
    }.getType();
    private Type feeType = new TypeToken<HttpResult<LogisticFeeVO>>() {
    }.getType();
    private Type discountListType = new TypeToken<HttpResult<List<DiscountVO>>>() {
    }.getType();
    private Type updateLogType = new TypeToken<HttpResult<PageVOOrderUpdateLogVO>>() {
    }.getType();
    private Type orderType = new TypeToken<HttpResult<LogisticOrderVO>>() {
    }.getType();
    private Type booleanType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type stringType = new TypeToken<HttpResult<String>>() {
    }.getType();
    private Type clientType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    /**
     * Keeps at most two fraction digits and drops trailing zeros, e.g. 3.456 gives "3.46" and 2.0
     * gives "2"; used for box counts and amounts sent as strings.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.##");
    /**
     * Minute-precision pattern shared by calculatePlanArriveDate for both parsing the delivery
     * time and formatting the arrival time.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Allows up to six fraction digits with no grouping, and Locale.ROOT fixes the separator to
     * '.', which new BigDecimal(String) needs; e.g. 1.2345678 becomes "1.234568".
     */
    protected DecimalFormat weightFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * wait and payWay are stored by checkClientExist and reused when the client-exists reply
     * reaches handleResult.
     */
    private boolean wait;
    private String payWay;

    public LogisticOrderPresenter() {
        super();
    }

    /**
     * Returns a new presenter; init and an order must still be supplied before use.
     */
    public static LogisticOrderPresenter create() {
        return new LogisticOrderPresenter();
    }

    /**
     * Copies picked addresses into the order detail after clearing their local flags.
     * delyAddrDefault is set false when the new sender id is null or differs from the last default
     * sender id; the id is then recorded, so applying the same address again leaves the flag
     * untouched. Needs order.getDetailVO() to be non-null.
     */
    private void applyAddresses(AddressVO delyAddress, AddressVO recvAddress) {
        if (delyAddress != null) {
            delyAddress.setLocalIsCheckFlag(null);
            delyAddress.setFlag(null);
            // A null id never matches, so an address without an id always clears the default flag.
            if (delyAddress.getId() == null || !delyAddress.getId().equals(order.getDetailVO().getLocalLastDefaultSendAddressId())) {
                order.getDetailVO().setDelyAddrDefault(false);
            }
            order.getDetailVO().setLocalLastDefaultSendAddressId(delyAddress.getId());
            order.getDetailVO().setDelyAddressVO(delyAddress);
        }
        if (recvAddress != null) {
            recvAddress.setLocalIsCheckFlag(null);
            recvAddress.setFlag(null);
            order.getDetailVO().setRecvAddressVO(recvAddress);
        }
    }

    /**
     * Fills the sender side from the current owner's enterprise, then the receiver side from the
     * client carried in param, if any.
     */
    private void fillFromOwner(LocalLogisticsParam param) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            // 发件人取货地址：公司详情中的第一个地址
            List<AddressVO> addressVOs = ownerVO.getEnterpriseInfoVO().getAddressVOs();
            if (addressVOs != null && addressVOs.size() > 0) {
                order.getDetailVO().setDelyAddressVO(addressVOs.get(0));
                // Records the chosen sender address id so a later applyAddresses can tell whether
                // the sender changed.
                if (order.getDetailVO() != null && order.getDetailVO().getDelyAddressVO() != null) {
                    order.getDetailVO().setLocalLastDefaultSendAddressId(order.getDetailVO().getDelyAddressVO().getId());
                }
            }
            // The consignor name and phone come from the enterprise, not from the chosen address.
            order.getDetailVO().setConsignor(ownerVO.getEnterpriseInfoVO().getName());
            order.getDetailVO().setConsignorContactNo(ownerVO.getEnterpriseInfoVO().getContactNo());
        }
        if (param.getClientInfoVO() != null) {
            fillFromClient(param.getClientInfoVO());
        }
    }

    /**
     * 根据入参创建货物明细
     *
     * @param param 入参
     */
    private void fillDetailFromParam(LocalLogisticsParam param) {
        // Replaces any existing detail with a new one, so it must run before anything that writes
        // into order.getDetailVO().
        LogisticOrderDetailVO detail = new LogisticOrderDetailVO();
        // Weight and volume go through weightFormat and back to BigDecimal, cutting them to at
        // most six decimals; a null total weight leaves the weight null.
        detail.setGoodsWeight(param.getTotalWeight() != null ? new BigDecimal(weightFormat.format(param.getTotalWeight())) : null);
        if (param.getTotalVolume() != null) {
            detail.setGoodsVolume(new BigDecimal(weightFormat.format(param.getTotalVolume())));
        }
        if (param.getTotalBox() != null) {
            // The box count is stored as a string, e.g. 3.0 becomes "3".
            detail.setGoodsQty(quantityFormat.format(param.getTotalBox()));
        }
        order.setDetailVO(detail);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Posts the cancel request through an activity container and picks the outcome from the
        // returned order.
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(buildCancelRequest())
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // No returned data, or a returned order whose status is "wait", counts as
                        // a plain cancel; any other status shows the refund notice and passes the
                        // result on with code 2.
                        if (result.getData() == null) {
                            ((LogisticsDetailActivity) activity).onCancelSuccess();
                        } else if ("wait".equals(((LogisticOrderVO) result.getData()).getOrderStatus())) {
                            ((LogisticsDetailActivity) activity).onCancelSuccess();
                        } else {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.order_cancel_money_seven_workdays_return_account));
                            ((LogisticsDetailActivity) activity).handleSaveResult(result, 2);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * activity must be a LogisticsDetailActivity, because it is cast here and in many other
     * methods; otherwise this throws ClassCastException.
     */
    public void init(Activity activity, HttpManager httpRequester, String requestTag) {
        this.activity = activity;
        this.httpRequester = httpRequester;
        this.requestTag = requestTag;
        this.view = (LogisticsDetailActivity) activity;
    }

    /**
     * Sends the client id and both addresses; handleResult has no branch for this route, so its
     * reply returns false there and the caller handles it.
     */
    public void requestCreateInit() {
        LogisticDefaultQueryVO request = new LogisticDefaultQueryVO();
        request.setClientId(order.getClientId());
        request.setFromAddressVO(order.getDetailVO().getDelyAddressVO());
        request.setToAddressVO(order.getDetailVO().getRecvAddressVO());
        httpRequester.post("/order/logistic/create/init", GsonUtils.toJson2(request), defaultType, requestTag);
    }

    public void requestClone() {
        // Posts an empty body; the id path parameter comes from the held order.
        httpRequester.post(UrlUtils.fillPathParam("/order/logistic/{id}/clone", String.valueOf(order.getId())), "", orderType, (requestTag));
    }


    /**
     * 保存订单
     *
     * @param order   订单
     * @param payWay  付款方式
     * @param wait    等待标记
     */
    public boolean submitOrder(LogisticOrderVO order, String payWay, boolean wait) {
        try {
            this.order.setFileInfoIds(order.getFileInfoIds());
            this.order.setCloudShopFileInfoIds(order.getCloudShopFileInfoIds());
            this.order.setLogisticFileInfoIds(order.getLogisticFileInfoIds());
            this.order.setClientFileInfoIds(order.getClientFileInfoIds());
            // From here the argument refers to a clone of the held order, so the changes below
            // never reach this.order.
            order = this.order.clone();
            Type type = new TypeToken<LogisticOrderVOSubmit>() {
            }.getType();
            // The JSON round trip turns the order into the submit type; fields the submit type
            // lacks are dropped.
            LogisticOrderVOSubmit orderVOSubmit = (LogisticOrderVOSubmit) GsonUtils.fromJsonType(GsonUtils.toJson2(order), type);
            orderVOSubmit.setPayWay(payWay);
            orderVOSubmit.setWait(wait);
            // The planned delivery window collapses to one date: max is set equal to min.
            orderVOSubmit.getDetailVO().setMaxPlanDelyDate(orderVOSubmit.getDetailVO().getMinPlanDelyDate());
            if (orderVOSubmit.getDetailVO().getDelyAddressVO() != null) {
                orderVOSubmit.getDetailVO().getDelyAddressVO().setFlag(null);
                orderVOSubmit.getDetailVO().getDelyAddressVO().setLocalIsCheckFlag(null);
            }
            // Local-only fields are nulled here and below so they are not serialized into the
            // request.
            orderVOSubmit.getDetailVO().setLocalLastDefaultSendAddressId(null);
            if (orderVOSubmit.getDetailVO().getRecvAddressVO() != null) {
                orderVOSubmit.getDetailVO().getRecvAddressVO().setFlag(null);
                orderVOSubmit.getDetailVO().getRecvAddressVO().setLocalIsCheckFlag(null);
            }
            orderVOSubmit.getDetailVO().setLocalSpecialCostTime(null);
            // 备注和货物不能为null
            if (orderVOSubmit.getDetailVO().getRemark() == null) {
                // Remark and goods name are sent as empty strings instead of null.
                orderVOSubmit.getDetailVO().setRemark("");
            }
            if (orderVOSubmit.getDetailVO().getGoodsName() == null) {
                orderVOSubmit.getDetailVO().setGoodsName("");
            }
            // 清空本地状态
            orderVOSubmit.setLocalLogisticsOrderStatus(null);
            // 优惠券Id
            List<Long> discountIdList = new ArrayList<>();
            // Coupon ids are read from the held order, skipping entries with a null id; with no
            // coupons an empty list is sent, and the full coupon objects are not sent.
            if (this.order.getDiscountVOList() != null && !this.order.getDiscountVOList().isEmpty()) {
                for (LogisticOrderDiscountVO vo : this.order.getDiscountVOList()) {
                    if (vo.getDiscountId() != null) {
                        discountIdList.add(vo.getDiscountId());
                    }
                }
            }
            orderVOSubmit.setDiscountIdList(discountIdList);
            orderVOSubmit.setDiscountVOList(null);
            if (orderVOSubmit.getEnterpriseVO() != null && orderVOSubmit.getEnterpriseVO().getEnterpriseSpeciallineVOList() != null && !orderVOSubmit.getEnterpriseVO().getEnterpriseSpeciallineVOList().isEmpty()) {
                for (EnterpriseSpeciallineVO enterpriseSpeciallineVO : orderVOSubmit.getEnterpriseVO().getEnterpriseSpeciallineVOList()) {
                    enterpriseSpeciallineVO.setEnterpriseName(null);
                    if (enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList() != null && !enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList().isEmpty()) {
                        for (EnterpriseSpeciallineUnloadVO speciallineUnloadVO : enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList()) {
                            speciallineUnloadVO.setLocalEnterpriseId(null);
                            speciallineUnloadVO.setLocalEnterpriseName(null);
                            speciallineUnloadVO.setLocalSelectFlag(null);
                        }
                    }
                }
            }
            // Amounts go out as two-decimal strings, e.g. 128.456 becomes "128.46"; payAmt is
            // always cleared.
            if (order.getTotalAmt() != null) {
                orderVOSubmit.setTotalAmt(quantityFormat.format(order.getTotalAmt()));
            }
            orderVOSubmit.setPayAmt(null);
            if (order.getDiscountAmt() != null) {
                orderVOSubmit.setDiscountAmt(quantityFormat.format(order.getDiscountAmt()));
            }
            // A null id means the order was never saved, so it is created with a source tag and a
            // username; otherwise it is updated.
            if (this.order.getId() == null) {
                orderVOSubmit.setSource("xs");
                String account = PrefUtils.getStoredString(activity, "saved_username");
                // Falls back to the app brand when no username is stored.
                orderVOSubmit.setXsUsername(TextUtils.isEmpty(account) ? CurrencyUtils.getAppBrand() : account);
                httpRequester.post("/order/logistic/create", GsonUtils.toJson2(orderVOSubmit), orderType, requestTag);
            } else {
                httpRequester.post("/order/logistic/update", GsonUtils.toJson2(orderVOSubmit), orderType, requestTag);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 从客户填充信息
     * @param clientInfoVO 客户信息
     */
    public LogisticOrderVO fillFromClient(ClientInfoVO clientInfoVO) {
        order.setClientId(clientInfoVO.getId());
        List<AddressVO> addressVOs = clientInfoVO.getAddressVOs();
        AddressVO recvAddress = null;
        if (addressVOs != null && addressVOs.size() > 0) {
            for (AddressVO vo : addressVOs) {
                if (!vo.isDel()) {
                    recvAddress = vo;
                    break;
                }
            }
            if (recvAddress != null) {
                order.getDetailVO().setRecvAddressVO(recvAddress);
            }
        } else {
            order.getDetailVO().setRecvAddressVO(null);
        }
        EmployUserInfoVO userInfoVO = clientInfoVO.getUserInfoVO();
        if (userInfoVO != null) {
            order.getDetailVO().setConsignee(userInfoVO.getName());
            order.getDetailVO().setConsigneeContactNo(userInfoVO.getTelephone());
            order.setClientName(userInfoVO.getName());
        }
        return order;
    }

    public void setOrder(LogisticOrderVO order) {
        this.order = order;
    }

    /**
     * Drops the HTTP manager; methods that post through httpRequester must not be called after
     * this.
     */
    public void release() {
        this.httpRequester = null;
    }

    /**
     * 计算支付金额
     *
     * @param init 是否初始化数据
     */
    public LogisticOrderVO calculateAmounts(boolean init) {
        order.setAmtUpdateFlag(false);
        if(init) { // 编辑或克隆物流单数据初始化
            if("unpaid".equals(order.getPaymentStatus())) {
                // Flags a price change for unpaid orders when estimate differs from balance minus
                // proxy, e.g. balance 120, proxy 20, estimate 95 gives 100 versus 95, so the flag
                // is set.
                if (0 != order.getEstimateAmt().compareTo(order.getBalanceAmt().subtract(order.getProxyAmt() != null ? order.getProxyAmt() : BigDecimal.ZERO))) {
                    order.setAmtUpdateFlag(true);
                }
            }
            if("paid".equals(order.getPaymentStatus())) { // 已支付
                // For paid orders the user's total is what was paid plus the outstanding balance.
                order.setLocalUserPay(order.getPayAmt().add(order.getBalanceAmt()));
            } else {
                order.setLocalUserPay(order.getBalanceAmt());
            }
        } else {
            order.setAmtRecalculated(true);
            // 计算下单金额，按公式计算
            if(order.getEstimateAmtByFormula() == null) {
                // Without a formula estimate the freight is zero, and only a proxy amount can be
                // added below.
                order.setLocalUserPay(BigDecimal.ZERO);
            } else {
                if(order.getDiscountVOList() != null && !order.getDiscountVOList().isEmpty()) {
                    BigDecimal userPay = order.getEstimateAmtByFormula();
                    int index = -1;
                    // Every coupon of type "discount" with a positive rate multiplies the price in
                    // turn, so rates stack, e.g. 200 at 0.9 then 0.8 gives 144; index ends on the
                    // last such coupon.
                    for(int i=0; i<order.getDiscountVOList().size(); i++) {
                        LogisticOrderDiscountVO discountVO = order.getDiscountVOList().get(i);
                        if(discountVO.getDiscountRate() != null && discountVO.getDiscountRate().compareTo(BigDecimal.ZERO) > 0 && "discount".equals(discountVO.getDiscountType()) ) {
                            userPay = userPay.multiply(discountVO.getDiscountRate());
                            index = i;
                        }
                    }
                    // When the list holds no such coupon, userPay is unchanged and the discount is
                    // zero.
                    BigDecimal discountAmt = order.getEstimateAmtByFormula().subtract(userPay);
                    if(index != -1) { // 按最后一张折扣券限制优惠金额上下限
                        LogisticOrderDiscountVO discountVO = order.getDiscountVOList().get(index);
                        BigDecimal max = discountVO.getMaxDiscountAmt();
                        BigDecimal min = discountVO.getMinDiscountAmt();
                        // The last coupon's non-negative max caps the discount and its min raises
                        // it; e.g. discount 20 with max 15 becomes 15, and then min 5 does not
                        // apply because 5 is below 15.
                        if(max != null && max.compareTo(BigDecimal.ZERO) != -1 && max.compareTo(discountAmt) == -1) {
                            discountAmt = max;
                        }
                        if(min != null && min.compareTo(discountAmt) != -1) {
                            discountAmt = min;
                        }
                    }
                    order.setDiscountAmt(discountAmt);
                } else {
                    order.setDiscountAmt(BigDecimal.ZERO);
                }
                BigDecimal userPay = BigDecimal.ZERO;
                if(order.getDiscountAmt()==null) {
                    userPay = order.getEstimateAmtByFormula();
                } else {
                    // Rounded to cents, e.g. 200 minus 15 gives 185.00.
                    userPay = order.getEstimateAmtByFormula()
                            .subtract(order.getDiscountAmt()).setScale(2, RoundingMode.HALF_UP);
                }
                // The activity supplies a floor; the larger of the discounted price and the floor
                // becomes localUserPay.
                BigDecimal minAmt = ((LogisticsDetailActivity) activity).calcTotalAmt();
                if (userPay.compareTo(minAmt) != -1) {
                    order.setLocalUserPay(userPay);
                } else {
                    order.setLocalUserPay(minAmt);
                }
            }
            if(order.getProxyAmt() != null) {
                // The proxy amount is added after the floor check, so the floor applies to freight
                // alone.
                order.setLocalUserPay(order.getLocalUserPay().add(order.getProxyAmt()));
            }
            if("paid".equals(order.getPaymentStatus())) { // 已支付
                // For paid orders the new balance is the recomputed total minus what was paid, and
                // is negative when the total fell below the paid amount.
                order.setBalanceAmt(order.getLocalUserPay().subtract(order.getPayAmt()));
                order.setLocalPaySave(true);

            }
            if(order.getEstimateAmtByFormula() != null) {
                // totalAmt is the undiscounted estimate plus proxy, or just proxy when there is no
                // estimate.
                order.setTotalAmt(order.getEstimateAmtByFormula());
            }
            if(order.getProxyAmt() != null) {
                if(order.getTotalAmt() != null) {
                    order.setTotalAmt(order.getTotalAmt().add(order.getProxyAmt()));
                } else {
                    order.setTotalAmt(order.getProxyAmt());
                }
            }

        }
        return order;
    }

    /**
     * 计算预计到达日期
     */
    public LogisticOrderVO calculatePlanArriveDate() {
        String delyDate = order.getDetailVO().getMinPlanDelyDate();
        String deliveryTime = order.getDetailVO().getTimeRange();
        if(TextUtils.isEmpty(delyDate) || TextUtils.isEmpty(deliveryTime)) {
            order.getDetailVO().setPlanArriveDate(null);
            return order;
        }
        if(order.getDetailVO().getLocalSpecialCostTime() == null) {
            order.getDetailVO().setPlanArriveDate(null);
            return order;
        }
        double hours = order.getDetailVO().getLocalSpecialCostTime();
        try {
            // Without an end time the bare date does not match dateFormat, so parse throws and
            // planArriveDate is cleared.
            String endTime = extractEndTime(deliveryTime);
            String delyDatetime = delyDate;
            if(!TextUtils.isEmpty(endTime)) {
                delyDatetime = delyDate  + " " + endTime;
            }
            Date date = dateFormat.parse(delyDatetime);
            // Adds the transit hours in milliseconds, cutting off any fraction of a millisecond;
            // e.g. end time 18:00 plus 30 hours gives 00:00 two days later.
            long arriveTime = (long) (date.getTime() + hours*3600*1000);
            Date arriveDate = new Date(arriveTime);
            order.getDetailVO().setPlanArriveDate(dateFormat.format(arriveDate));
        } catch (Exception e) {
            order.getDetailVO().setPlanArriveDate(null);

        }
        return order;
    }

    /**
     * 取消订单，非等待状态需要先校验密码
     */
    public void cancelOrderWithPassword() {
        // Waiting orders are cancelled at once; others first need the user's password checked on
        // the server.
        if(LogisticStatusHelper.isWaiting(order.getOrderStatus())){
            cancelOrder();
        } else {
            ServiceLocator.getInstance().getService(IDialogService.class).showCustomDialog(new InputDialogListener() {
                @Override
                public void setup(Context context, DialogBuilder dialogBuilder) {
                    dialogBuilder.setResTitle(R.string.edit_password)
                            .setResHint(R.string.str_please_input_password)
                            .setResToast(R.string.password_not_null)
                            .setPassword(true);
                }

                @Override
                public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String text) {
                    // The check is asynchronous, and cancelOrder runs only after the server
                    // confirms the password in verifyPassword's callback.
                    verifyPassword(text, "cancelLogisticsOrders");
                    return false;
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClear() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 检查收货人对应的客户是否存在
     * @param logisticOrderVO 订单信息
     * @param payWay 支付方式
     * @param wait 等待标记
     */
    public void checkClientExist(LogisticOrderVO logisticOrderVO, String payWay, boolean wait) {
        this.order = logisticOrderVO;
        this.payWay = payWay;
        this.wait = wait;
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        Map<String, String> param = new HashMap<>();
        param.put("clientName", logisticOrderVO.getDetailVO().getConsignee());
        param.put("clientType", "customer");
        httpRequester.post("/crm/client/exist/check", GsonUtils.toJson2(param), type, requestTag);
    }

    /**
     * 校验密码
     *
     * @param password 密码
     * @param checkPasswordType 校验类型
     */
    protected void verifyPassword(String password, String checkPasswordType) {
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(buildCheckPasswordRequest(password, checkPasswordType))
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        Boolean isCheck = (Boolean) result.getData();
                        if(isCheck) {
                            cancelOrder();
                        } else {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.password_error));
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.password_error));
                    }
                });
    }

    /**
     * 校验密码请求
     *
     * @param password 密码
     * @param checkPasswordType 校验类型
     */
    private HttpTask<CheckPassVO> buildCheckPasswordRequest(String password, String checkPasswordType) {
        // checkPasswordType tells the server which action the password guards, e.g.
        // "cancelLogisticsOrders" from the cancel dialog.
        CheckPassVO checkPassVO = new CheckPassVO();
        checkPassVO.setCheckPasswordType(checkPasswordType);
        checkPassVO.setPassword(password);
        HttpTask<CheckPassVO> task = new HttpTask<>();
        task.withUrl("/sys/common/passowrd/check")
                .withBody(checkPassVO)
                .withResponseType(booleanType);
        return task;
    }

    /**
     * 取消物流单请求
     */
    private HttpTask<LogisticOrderCancelVO> buildCancelRequest() {
        // The order id is sent both in the path and in the body.
        LogisticOrderCancelVO request = new LogisticOrderCancelVO();
        request.setId(order.getId());
        HttpTask<LogisticOrderCancelVO> task = new HttpTask<>();
        task.withUrl(UrlUtils.fillPathParam("/order/logistic/{id}/cancel", String.valueOf(order.getId())))
                .withBody(request)
                .withResponseType(orderType);
        return task;
    }

    /**
     * Records the route even when it returns false. Matching is by substring, so a create/init
     * route also matches the plain create entry, and entries with an id are filled from the held
     * order, giving "null" in the path for an unsaved order.
     */
    public boolean isOrderRequest(String route) {
        this.requestUrl = route;
        return route.contains("/order/logistic/fee/query")
                || route.contains("/order/logistic/discount/available/list")
                || route.contains(UrlUtils.fillPathParam("/order/logistic/{logisticOrderId}/get", String.valueOf(order.getId())))
                || route.contains("/order/logistic/create/init")
                || route.contains("/order/logistic/create")
                || route.contains("/order/logistic/{logisticOrderId}/delete")
                || route.contains("/order/logistic/update")
                || route.contains("/sys/common/number/get")
                || route.contains(UrlUtils.fillPathParam("/order/logistic/{id}/clone", String.valueOf(order.getId())))
                || route.contains("/crm/client/get")
                || route.contains("/order/logistic/updatelog/get")
                || route.contains("/crm/client/exist/check");
    }

    /**
     * 请求可用优惠券
     */
    public void requestDiscounts() {
        // The owner id is also written into the order; an order id is included only for saved
        // orders, so the server can take coupons already on it into account.
        DiscountQueryVO request = new DiscountQueryVO();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if(ownerVO!=null) {
            request.setOwnerId(ownerVO.getId());
            order.setOwnerId(ownerVO.getId());
        }
        if(order.getId() != null) {
            request.setOrderId(order.getId());
        }
        httpRequester.post("/order/logistic/discount/available/list", GsonUtils.toJson2(request), discountListType, requestTag);
    }

    /**
     * 请求客户
     *
     * @param clientId 客户ID
     */
    public void requestClient(String clientId) {
        // An empty id sends nothing; a non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(clientId)) {
            ClientInParamVOSubmit request = new ClientInParamVOSubmit();
            request.setId(Long.parseLong(clientId));
            request.setClientType("customer");
            httpRequester.post("/crm/client/get", GsonUtils.toJson2(request), clientType, requestTag);
        }
    }

    /**
     * 截取结束时间
     */
    public String extractEndTime(String deliveryTime) {
        String endTime = "";
        if (activity.getString(R.string.str_time_two_submit).equals(deliveryTime)) {
            long currentTimeMillis = System.currentTimeMillis();// 当前时间，毫秒
            long endTimeMillis = currentTimeMillis + (long) (2 * 3600 * 1000);// 结束时间 = 当前时间+2小时
            Date date = new Date(endTimeMillis);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            endTime = simpleDateFormat.format(date);
        } else {
            if (deliveryTime.contains("-")) {
                endTime = deliveryTime.substring(deliveryTime.indexOf("-") + 1);
            }
        }
        return endTime;
    }

    public void requestOrder() {
        // Uses GET, unlike the other order endpoints here.
        httpRequester.get(UrlUtils.fillPathParam("/order/logistic/{logisticOrderId}/get", String.valueOf(order.getId())), orderType, requestTag);
    }

    public void requestOrderNumber() {
        NumberGetVO numberGetVO = new NumberGetVO();
        // The reply is accepted by handleResult only when its event param contains the same
        // prefix.
        numberGetVO.setLength("4");
        numberGetVO.setPrefix("WL");
        httpRequester.post("/sys/common/number/get", GsonUtils.toJson2(numberGetVO), stringType, requestTag);
    }

    /**
     * 请求变更日志
     */
    public void requestUpdateLog() {
        // Only saved orders have an update log.
        if (order.getId() != null) {
            LogisticOrderUpdateLogQueryVO request = new LogisticOrderUpdateLogQueryVO();
            request.setOrderId(order.getId());
            httpRequester.post("/order/logistic/updatelog/get", GsonUtils.toJson2(request), updateLogType, requestTag);
        }
    }

    /**
     * Returns true when the stored route matched one of the branches below and false otherwise,
     * which includes create, update, clone, get and create/init, so the caller handles those.
     * Branches are tested in order by substring.
     */
    public boolean handleResult(HttpResult result) {
        if (requestUrl.contains("/sys/common/number/get")) {
            if(!TextUtils.isEmpty(result.getEventParam()) && result.getEventParam().contains("WL")) { // 物流单号
                // Stores the issued number, then pushes the order to the activity and the view.
                String orderNumber = (String) result.getData();
                order.setOrderNo(orderNumber);
                ((LogisticsDetailActivity) activity).setOrder(order);
                view.onOrderDeleted(order);
            }
        } else if (requestUrl.contains("/order/logistic/discount/available/list")) {
            List<DiscountVO> discountList = (List<DiscountVO>) result.getData();
            List<DiscountVO> showDiscountVOList = new ArrayList<>();
            // Keeps the server's order of coupons and marks those already on the order as
            // selected, comparing the coupon id with each discountId.
            if (discountList != null && !discountList.isEmpty()) {
                // 如果已经选择过优惠券，则进行默认勾选
                if (order.getDiscountVOList() != null && !order.getDiscountVOList().isEmpty()) {
                    List<DiscountVO> rangeList = new ArrayList<>();
                    for (DiscountVO discountVO : discountList) {
                        for (LogisticOrderDiscountVO discountVo : order.getDiscountVOList()) {
                            if (discountVO.getId().equals(discountVo.getDiscountId())) {
                                discountVO.setLocalSelect(true);
                                rangeList.add(discountVO);
                            }
                        }
                        showDiscountVOList.add(discountVO);
                    }
                } else {
                    showDiscountVOList.addAll(discountList);
                }
            }
            view.onDiscountsLoaded(showDiscountVOList);
        } else if(requestUrl.contains("/crm/client/get")) {
            ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
            if (clientInfoVO != null) {
                // A client reply changes the receiver, so pricing fields are cleared even if no
                // client came back; the screen then reloads the special line or opens address
                // selection.
                order = fillFromClient(clientInfoVO);
                view.onOrderCancelled(order);
            }
            // 清空订单价格估算产生的费用
            order = clearOrderFields(order);
            view.onOrderUpdated(order, false);
            if (((LogisticsDetailActivity) activity).isSpeciallineReady()) {
                ((LogisticsDetailActivity) activity).setSpeciallineFlag(false);
                ((LogisticsDetailActivity) activity).setEditingFlag(true);
            }
            // Without a receiver address the special line is reset, and defaults are requested
            // only while the activity reports it busy.
            if(order.getDetailVO().getRecvAddressVO() == null) { // 收货地址为空
                ((LogisticsDetailActivity) activity).matchSpecialline(null);
                if (((LogisticsDetailActivity) activity).isSpeciallineBusy()) {
                    requestCreateInit();
                }
            } else {
                refreshView();
            }
            // Passing true asks the activity to open sender address selection because none is set.
            if (order.getDetailVO().getDelyAddressVO() == null) {
                // 弹出发货地址设置
                ((LogisticsDetailActivity) activity).openAddressSelect(true);
            } else {
                ((LogisticsDetailActivity) activity).openAddressSelect(false);
            }
        } else if(requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            OwnerOtherUpdateVO ownerOtherVO = (OwnerOtherUpdateVO) result.getData();
            if(ownerOtherVO != null && ownerOtherVO.getOwnerOtherVO() != null) {
                // Applies the owner's logistics change-log setting.
                ServiceLocator.getInstance().getService(IMZService.class).setLogEnabled(ownerOtherVO.getOwnerOtherVO().isLogisticsAlterFlag());
            }
        } else if (requestUrl.contains("/order/logistic/fee/query")) {
            LogisticFeeVO feeVO = (LogisticFeeVO) result.getData();
            // The quoted cost becomes the formula estimate, and amounts are then recomputed in
            // non-init mode.
            order.setEstimateAmtByFormula(feeVO.getCost());
            order.getDetailVO().setSysGoodsType(feeVO.getSysGoodsType());
            order = calculateAmounts(false);
            view.onOrderUpdated(order, true);
        } else if (requestUrl.contains("/order/logistic/updatelog/get")) {
            PageVOOrderUpdateLogVO pageVO = (PageVOOrderUpdateLogVO) result.getData();
            if (pageVO != null && pageVO.getList() != null && pageVO.getList().size() > 0) {
                // An empty or missing page sets the update log to null rather than an empty list.
                order.setUpdateLog(pageVO.getList());
            } else {
                order.setUpdateLog(null);
            }
            view.onOrderSubmitted(order);
        } else if(requestUrl.contains("/crm/client/exist/check")) {
            Boolean isExist = (Boolean) result.getData();
            // Uses the order, pay way and wait flag stored by checkClientExist.
            if(isExist) {
                submitOrder(order, payWay, wait);
            } else {
                view.onPriceChecked(payWay, wait);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 初始化运单数据
     */
    public LogisticOrderVO initOrder(LogisticOrderVO order, LocalLogisticsParam param, AddressVO delyAddress, AddressVO recvAddress) {
        if (order != null) { // 编辑或克隆单据
            this.order = order;
            // The order status is cleared so the loaded order is treated as a draft.
            order.setOrderStatus(null);
            if (order.getDetailVO() != null && order.getDetailVO().getDelyAddressVO() != null) {
                order.getDetailVO().setLocalLastDefaultSendAddressId(order.getDetailVO().getDelyAddressVO().getId());
            }
            ((LogisticsDetailActivity) activity).setDetailLoading(false);
        } else {
            if (param == null) {
                // A missing param becomes an empty one, which takes the new-order path.
                param = new LocalLogisticsParam();
            }
            this.order = new LogisticOrderVO();
            // 新建单据
            if (TextUtils.isEmpty(param.getOrderId())) {
                // Must run first, since the calls below write into the detail it creates.
                fillDetailFromParam(param);
                this.order.setDeclared(true); // 设置为自主申报单据
                this.order.setRelateOrderNo(param.getSalesOrderNumber());
                this.order.setRelateOrderId(param.getSalesOrderId());
                this.order.setOrderStatus(null);
                fillFromOwner(param);
                applyAddresses(delyAddress, recvAddress);
            } else { // 编辑或克隆单据
                this.order.setId(Long.parseLong(param.getOrderId()));
                ((LogisticsDetailActivity) activity).setDetailLoading(false);
            }
        }
        // Tests the argument, not this.order, so a given order always takes the else branch.
        if (order == null && !TextUtils.isEmpty(param.getOrderId())) {
            requestOrder(); // 编辑或克隆单据
        } else {
            // 按设置决定是否请求订单号
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            boolean  custNoFlag  = ownerVO.getOwnerBizVO().isCustNoFlag();
            boolean saveFlag = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
            // A number is requested when custom numbering is on or when numbering after save is
            // off; e.g. custNoFlag false with saveFlag true requests none.
            if(custNoFlag || !saveFlag) {
                requestOrderNumber();
            }
            requestDiscounts();
            refreshView();
        }
        return this.order;
    }

    /**
     * 重新估算/获取运费
     */
    public void requestFee() {
        // Quietly skips the query when there is neither weight nor volume, or later when no
        // special line is chosen.
        if (order.getDetailVO().getGoodsWeight() == null && order.getDetailVO().getGoodsVolume() == null) {
            return;
        }
        LogisticFeeQueryVO feeVO = new LogisticFeeQueryVO();
        feeVO.setFromAddressVO(order.getDetailVO().getDelyAddressVO());
        feeVO.setToAddressVO(order.getDetailVO().getRecvAddressVO());
        if(TextUtils.isEmpty(order.getDetailVO().getGoodsQty())) {
            // An empty box count is sent as zero; a non-numeric one makes new BigDecimal throw
            // NumberFormatException.
            feeVO.setGoodsQty(BigDecimal.valueOf(0.0));
        } else {
            feeVO.setGoodsQty(new BigDecimal(order.getDetailVO().getGoodsQty()));
        }
        feeVO.setGoodsWeight(order.getDetailVO().getGoodsWeight());
        feeVO.setGoodsVolume(order.getDetailVO().getGoodsVolume());
        if (order.getEnterpriseSpeciallineId() == null) {
            return;
        }
        feeVO.setEnterpriseSpeciallineId(order.getEnterpriseSpeciallineId());
        feeVO.setDoorQuotn(order.isDoorQuotn());
        httpRequester.post("/order/logistic/fee/query", GsonUtils.toJson2(feeVO), feeType, requestTag);
    }

    /**
     * Also makes the argument the held order, so later calls work on it.
     */
    public LogisticOrderVO clearOrderFields(LogisticOrderVO order){
        // Clears the chosen special line and every derived price, distance and goods type so a new
        // fee query starts clean.
        this.order = order;
        //清空已选中的专线
        order.setEnterpriseSpeciallineId(null);
        //清空物流费用 (zero: the freight shows empty until a line's fee comes; null can't be shown)
        order.setLocalUserPay(BigDecimal.ZERO);
        //清空距离
        order.getDetailVO().setDistance(null);
        //清空货物类型
        order.getDetailVO().setSysGoodsType(null);
        //清空总价
        order.setTotalAmt(null);
        //清空按公式估算的金额
        order.setEstimateAmtByFormula(null);
        // 清空优惠金额
        order.setDiscountAmt(null);
        return order;
    }

    /**
     * 扣款完成回调
     */
    public interface PayCallback {
        void onComplete();
    }

    /**
     * 扣款
     *
     * @param orderVO 支付订单
     * @param callback 扣款完成回调
     */
    public void deductPayment(PayOrderVO orderVO, PayCallback callback) {
        HttpTask<PayOrderVO> task = new HttpTask<>();
        task.withUrl("/bss/account/order/deducted")
                .withBody(orderVO)
                .withResponseType(new TypeToken<HttpResult<PayOrderVO>>() {
                }.getType());
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        callback.onComplete();
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * With both addresses set, the activity matches a special line for the order; otherwise
     * defaults are requested only while the activity reports it busy.
     */
    public void refreshView() {
        if (order.getDetailVO().getDelyAddressVO() != null && order.getDetailVO().getRecvAddressVO() != null) {
            ((LogisticsDetailActivity) activity).isSpeciallineMatched(order);
        } else {
            if (((LogisticsDetailActivity) activity).isSpeciallineBusy()) {
                requestCreateInit();
            }
        }
    }
}
