/*
 * Drives a screen for creating, editing, paying for, cloning and cancelling one logistics order,
 * with the mutable `order` field as shared state. Most user actions follow the same path: change
 * `order`, hand it to the presenter with `setOrder`, take back the recalculated order, then redraw
 * through the view binding. HTTP replies come in two steps: `isEventCodeAllowed` records each
 * event code in `requestUrl`, then `onResult` dispatches on that path, first to the presenter,
 * then to the special-line helper, then to its own branches. `onCreate` must build the presenter
 * and the special-line helper before `readIntentParams`, because it calls both. The pay manager is
 * wired last through `initPayment`. Its callback reads the pay-account dialog, so payment only
 * works after `showPayAccountDialog` has created that dialog.
 */
package com.zalvania.logistics.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.SalesLogisticsRechargeData;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.FileDownloader;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.widget.picker.LogisticDateTimePicker;
import com.zalvania.logistics.bean.DiscountVO;
import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;
import com.zalvania.logistics.bean.IntentLogisticsData;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticDefaultVO;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;
import com.zalvania.logistics.bean.LogisticOrderDiscountVO;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.bean.SpeciallineMatchVO;
import com.zalvania.logistics.status.LogisticStatusHelper;
import com.zalvania.logistics.ui.dialog.SelectPayAccountDialog;
import com.zalvania.logistics.view.SelectLogisticsCouponPopWin;
import com.zalvania.logistics.view.SelectReceiverPopWin;
import com.zalvania.pay.PayManager;
import com.zalvania.pay.bean.AccountOrderPayVO;
import com.zalvania.pay.bean.AccountProductDetailVO;
import com.zalvania.pay.bean.LogisticsPayVO;
import com.zalvania.pay.bean.PayOrderVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the picker, popup, date, coupon and presenter listener interfaces, so each of those
 * collaborators calls straight back into this activity with its result.
 */
public class LogisticsDetailActivity extends BaseHttpActivity implements DeliveryMethodPicker.DeliveryWayListener, SelectReceiverPopWin.OnReceiverSaveListener,
        LogisticDateTimePicker.OnDateSelectListener, SelectLogisticsCouponPopWin.CouponSelectListener, LogisticOrderListener {

    /**
     * Tag of the launching screen, taken from LocalLogisticsParam; `postRechargeEvent` posts only
     * when it is non-empty, and `onCreate` checks it for three caller names.
     */
    private String fromTag;

    /**
     * Created in onCreate and released in onDestroy, where it is null-checked.
     */
    private DeliveryMethodPicker dataLoader;
    private SpeciallineMatchHelper speciallineHelper;
    private LogisticsPopupHelper popHelper;
    private PayManager payHelper;
    /**
     * Built in initPayment before `payHelper`, because `PayManager.init` receives it; its methods
     * read `payAccountDialog`, so they assume that dialog exists.
     */
    private PayManager.PayCallback payCallback;
    protected LogisticsDetailViewBinding viewBinding;
    protected LogisticOrderPresenter orderPresenter;
    private SelectPayAccountDialog payAccountDialog;

    /**
     * Central order state; it is replaced whenever the presenter returns a recalculated copy, and
     * most methods dereference it without a null check, so readIntentParams must set it.
     */
    private LogisticOrderVO order;
    private List<DiscountVO> discountList = new ArrayList<>();

    /**
     * Order ids carried in from the caller: a newly created id is inserted at index 0, a cancelled
     * id is removed, and the list goes out with the recharge event and with the clone relaunch.
     */
    private List<Long> logisticOrderIds = new ArrayList<>();
    private CustomTipDialog confirmDialog;

    /**
     * Set when the screen was opened with IntentLogisticsData; it makes the first create-init
     * reply redraw the passed-in fields instead of applying server defaults, and is then cleared
     * so this happens only once.
     */
    private boolean fromIntentData = false;
    /**
     * Set while loading an editable existing order whose special line did not match;
     * handleUnloadResult consumes it once and then clears it.
     */
    private boolean needSpeciallineSelect = false;
    /**
     * True when this screen was relaunched with a cloned order; it adds a special line to
     * readIntentParams and counts as "not new" in getPageRouteName.
     */
    private boolean retryOrderFlag = false;
    /**
     * True from the clone reply until onDestroy, so the finishing instance skips clearing
     * SpeciallineSelectionCache, which the relaunched screen may already be filling.
     */
    private boolean cloning = false;

    /**
     * Receiver address candidates kept for orders without a client id; filled from the address
     * picker result, seeded from the current receiver, and cleared when the order is cancelled.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * Formats to two decimals; used both to prefill the proxy amount and to treat amounts that
     * round to zero as zero, e.g. 0.004 formats to "0.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Last event code seen by isEventCodeAllowed; onResult and showPackingError both branch on it,
     * so it must be recorded before any reply is handled.
     */
    protected String requestUrl;
    protected InputCallback proxyAmountListener;
    protected NumberKeyboardPopup proxyAmountDialog;
    private CustomTipDialog receiverTipDialog;
    /**
     * Null until handleSaveResult copies it from a server order; showPayAccountDialog calls `add`
     * on it, so that dialog needs a loaded order first.
     */
    private BigDecimal balanceAmt = null;

    /**
     * Delivery way is chosen by whether the order has a server id: no id gives "selfLogistic", any
     * id gives "ydcfoLogistic". The event is always built but only posted when fromTag is
     * non-empty.
     */
    private void postRechargeEvent() {
        SalesLogisticsRechargeData salesLogisticsRechargeData = new SalesLogisticsRechargeData();
        if (order.getId() == null) {
            salesLogisticsRechargeData.setLogisticDelyWay("selfLogistic");
        } else {
            salesLogisticsRechargeData.setLogisticDelyWay("ydcfoLogistic");
        }
        salesLogisticsRechargeData.setLogisticOrderIds(logisticOrderIds);
        salesLogisticsRechargeData.setFrom(fromTag);
        if (!TextUtils.isEmpty(fromTag)) {
            EventBus.getDefault().post(salesLogisticsRechargeData);
        }
    }

    /**
     * Only a dialog that is showing is dismissed and nulled; a created but hidden one stays for
     * reuse by onPriceChecked.
     */
    private void dismissReceiverTip() {
        if (receiverTipDialog != null && receiverTipDialog.isShowing()) {
            receiverTipDialog.dismiss();
            receiverTipDialog = null;
        }
    }

    /**
     * The dialog is created once, keyed by this screen's name, but its amounts and listeners are
     * reset on every call. Amounts are balance, deductible amount and their sum, e.g. balance 30
     * and deductible 20 give 50. `payWay` is only used on the empty-pay path.
     */
    private void showPayAccountDialog(String payWay) {
        if (payAccountDialog == null) {
            payAccountDialog = SelectPayAccountDialog.newInstance(name);
        }
        payAccountDialog.setCouponsEnabled(false);
        payAccountDialog.setPayManager(payHelper);
        payAccountDialog.setAmounts(balanceAmt, order.getCanDubAmt(), balanceAmt.add(order.getCanDubAmt()));

        // Used when the dialog finds nothing left to pay through a channel: a pay order is built
        // from the dialog's unpaid final, deductible and debt amounts and settled by deduction; on
        // success the order is reloaded and the dialog closed.
        payAccountDialog.setPayEmptyListener(new SelectPayAccountDialog.OnEmptyPayListener() {
            @Override
            public void onEmptyPay() {
                PayOrderVO vo = payHelper.buildPayOrderVO(payWay, payAccountDialog.getUnpaidVO().getFinalAmt());
                vo.setCanDeducAmt(payAccountDialog.getUnpaidVO().getCanDubAmt());
                vo.setToPayTotalAmt(payAccountDialog.getUnpaidVO().getDebtAmt());
                orderPresenter.deductPayment(vo, new LogisticOrderPresenter.PayCallback() {
                    @Override
                    public void onComplete() {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.paid_ok));
                        // 加载服务器数据

                        orderPresenter.requestOrder();
                        payAccountDialog.dismiss();
                    }
                });
            }
        });
        // Routes message ids raised inside the dialog to this activity's string resources and
        // toasts.
        payAccountDialog.setMessageProvider(new SelectPayAccountDialog.MessageProvider() {
            @Override
            public void showMessage(int msgId) {
                ToastUtils.showShortToastWithFallback(LogisticsDetailActivity.this, getMessage(msgId));
            }

            @Override
            public String getMessage(int msgId) {
                return getString(msgId);
            }
        });
        // Maps dialog channel types to pay methods: 1 is ALIPAY, 2 is WECHAT and 3 is MB; any
        // other type does nothing. Each pays the dialog's unpaid final amount.
        payAccountDialog.setPaymentSelectedListener(new SelectPayAccountDialog.OnPaymentSelectedListener() {
            @Override
            public void onPaymentSelected(int payChannelType, PayManager payManager) {
                switch (payChannelType) {
                    case 2:
                        payManager.payByMethod("WECHAT", payAccountDialog.getUnpaidVO().getFinalAmt());
                        break;
                    case 1:
                        payManager.payByMethod("ALIPAY", payAccountDialog.getUnpaidVO().getFinalAmt());
                        break;
                    case 3:
                        payManager.payByMethod("MB", payAccountDialog.getUnpaidVO().getFinalAmt());
                        break;
                    default:
                        break;
                }
            }
        });
        payAccountDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * True when the status helper does not report the order as delivering-unpaid and the view has
     * no pay button; onPayClicked then saves the order before paying.
     */
    private boolean needsPayment() {
        return !LogisticStatusHelper.isDeliveringUnpaid(order.getOrderStatus(), order.getPaymentStatus(), order.getBalanceAmt()) &&
                !viewBinding.hasPayButton();
    }

    /**
     * LocalLogisticsParam is the default source. When IntentLogisticsData is present, it replaces
     * the param and supplies the send and receive addresses. A retry loads the cloned order and
     * syncs its unload selection. The presenter then merges all of this into the working order.
     * `param` must end up non-null, since its id list and tag are read unconditionally.
     */
    private LocalLogisticsParam readIntentParams() {
        LocalLogisticsParam param = (LocalLogisticsParam) getIntent()
                .getSerializableExtra("LocalLogisticsParam");
        AddressVO sendAddr = null;
        AddressVO recvAddr = null;
        Serializable rawData = getIntent().getSerializableExtra("IntentLogisticsData");
        // The same extra is read again and cast; rawData only serves as the presence test.
        if (rawData != null) {
            IntentLogisticsData data = (IntentLogisticsData) getIntent()
                    .getSerializableExtra("IntentLogisticsData");
            param = data.localLogisticsParam;
            sendAddr = data.sendAddressVO;
            recvAddr = data.receiveAddressVO;
            fromIntentData = true;
        }
        retryOrderFlag = getIntent().getBooleanExtra("RetryOrderFlag", false);
        if (retryOrderFlag) {
            order = (LogisticOrderVO) getIntent().getSerializableExtra("LogisticOrderVO");
            speciallineHelper.syncSelectedUnload(order);
        }
        // Outside a retry, `order` is still null here, and initOrder builds the order from the
        // param and addresses alone.
        order = orderPresenter.initOrder(order, param, sendAddr, recvAddr);
        logisticOrderIds.clear();
        logisticOrderIds.addAll(param.getLogisticOrderIds());
        fromTag = param.getFromTag();
        return param;
    }

    /**
     * The popup helper receives this activity as both context and listener. The pay callback is
     * assigned before `payHelper` is built around it.
     */
    private void initPayment() {
        popHelper = LogisticsPopupHelper.newInstance();
        popHelper.init(this, this);
        payCallback = new PayManager.PayCallback() {
            @Override
            public PayOrderVO adjustOrder(PayOrderVO vo) {
                List<LogisticsPayVO> temp = new ArrayList<>();
                LogisticsPayVO pay = new LogisticsPayVO();
                pay.setLogisticOrderId(order.getId());
                if (order.getEnterpriseVO() != null) {
                    String companyName = order.getEnterpriseVO().getName();
                    pay.setLogisticCompName(TextUtils.isEmpty(companyName) ? "" : companyName);
                } else {
                    pay.setLogisticCompName("");
                }
                pay.setBalanceAmt(balanceAmt);
                temp.add(pay);
                vo.setLogisticsPayVOList(temp);
                List<AccountProductDetailVO> productList = new ArrayList<>();
                productList.add(new AccountProductDetailVO(16L, "1", "0018"));
                vo.setProductDetailList(productList);
                if (payAccountDialog.isUseBalance()) {
                    vo.setCanDeducAmt(payAccountDialog.getUnpaidVO().getCanDubAmt());
                } else {
                    vo.setCanDeducAmt(BigDecimal.ZERO);
                }

                if (null == vo.getToPayTotalAmt()) {
                    vo.setToPayTotalAmt(payAccountDialog.getUnpaidVO().getDebtAmt());
                }
                if (payAccountDialog.getVouchers() != null && payAccountDialog.getVouchers().size() != 0) {
                    vo.setVoucherList(payAccountDialog.getVouchers());
                }
                if (!TextUtils.isEmpty(payAccountDialog.getChannel())) {
                    vo.setChannel(payAccountDialog.getChannel());
                }
                vo.setSource("xs");
                return vo;
            }

            @Override
            public BigDecimal getPayAmount() {
                return payAccountDialog.getUnpaidVO().getFinalAmt();
            }

            @Override
            public boolean hasDeduction() {
                boolean hasDeduction = false;
                if (payAccountDialog.getChannel().equals("deductionVoucher")) {
                    hasDeduction = true;
                }
                return hasDeduction;
            }

            @Override
            public boolean interceptLoading(boolean isStart) {
                return false;
            }

            @Override
            public void onPaid() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderPresenter.requestOrder();

                    }
                }, 4000);
                showLoading();
            }

            @Override
            public AccountOrderPayVO adjustPayVO(AccountOrderPayVO payVO) {
                if (payAccountDialog.getVouchers() != null && payAccountDialog.getVouchers().size() != 0) {
                    payVO.setVoucherList(payAccountDialog.getVouchers());
                }
                payVO.setTotalAmt(payAccountDialog.getUnpaidVO().getDebtAmt().doubleValue());
                if (payAccountDialog.isUseBalance()) {
                    payVO.setAccountAmt(payAccountDialog.getUnpaidVO().getCanDubAmt().doubleValue());
                } else {
                    payVO.setAccountAmt(BigDecimal.ZERO.doubleValue());
                }
                payVO.setTradeType("LOGISTICSTRADE");
                return payVO;
            }

            @Override
            public boolean isSkipPay(String channel) {
                return false;
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onPayFinish() {
                ToastUtils.showShortToast(activity, getString(com.zalvania.pay.R.string.paid_ok));
                payHelper.dismissPopup();
            }

            @Override
            public void onPayRetry() {
                ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_free_pay_success));
                onPaid();
            }
        };

        payHelper = PayManager.create().init(payCallback, this, name).setDismissOnOutside(true);
    }

    /**
     * Copies attachment ids and remark from the view and records payWay and the reopen flag. It
     * then checks, in order: declaration accepted, supplier ids, goods quantity and size (unless
     * door quote), goods name, date and time range, consignee, consignor, and a non-zero amount.
     * The first failure toasts and returns false. True means a request was sent, not that the save
     * succeeded.
     */
    private boolean validateAndSaveOrder(String payWay, boolean checkPrice, boolean reopenPay) {
        order = viewBinding.fillAttachmentIds(order);
        order = viewBinding.fillRemark(order);
        order.setPayWay(payWay);
        order.setLocalPaySave(reopenPay);
        if (!order.isDeclared()) {
            ToastUtils.showShortToast(activity, getString(R.string.please_read_contact_files));
            return false;
        }
        // Zero is rejected like null for each of the three supplier ids, which applyUnloadVO fills
        // from a chosen unload.
        if (order.getEnterpriseId() == null || 0L == order.getEnterpriseId()
                || order.getEnterpriseSpeciallineId() == null || 0L == order.getEnterpriseSpeciallineId()
                || order.getEnterpriseSpeciallineUnloadId() == null || 0L == order.getEnterpriseSpeciallineUnloadId()) {
            ToastUtils.showShortToast(activity, getString(R.string.please_select_supplier_address));
            return false;
        }
        // A door quotation skips the quantity and size checks; the price is then settled on site.
        if (!order.isDoorQuotn()) {
            if (TextUtils.isEmpty(order.getDetailVO().getGoodsQty()) || "0".equals(order.getDetailVO().getGoodsQty())) {
                ToastUtils.showShortToast(activity, getString(R.string.please_write_all_goods_info));
                return false;
            }
            // `i` stays 0 when the size is missing or zero. Weight 2.5 with no volume gives 1 and
            // passes; weight 0 with no volume gives 0 and fails; volume 0 with weight 5 gives 1
            // and passes; both 0 fails.
            int i = 0;
            if (order.getDetailVO().getGoodsVolume() == null && order.getDetailVO().getGoodsWeight() == null) {
                i = 0;
            } else if (order.getDetailVO().getGoodsVolume() == null) {
                i = order.getDetailVO().getGoodsWeight().compareTo(BigDecimal.ZERO);
            } else if (order.getDetailVO().getGoodsWeight() == null) {
                i = order.getDetailVO().getGoodsVolume().compareTo(BigDecimal.ZERO);
            } else {
                if (BigDecimal.ZERO.compareTo(order.getDetailVO().getGoodsVolume()) == 0 && BigDecimal.ZERO.compareTo(order.getDetailVO().getGoodsWeight()) == 0) {
                    i = 0;
                } else {
                    i = 1;
                }
            }
            if (i == 0) {
                ToastUtils.showShortToast(activity, getString(R.string.please_write_all_goods_info));
                return false;
            }

        }
        if (TextUtils.isEmpty(order.getDetailVO().getGoodsName())) {
            ToastUtils.showShortToast(activity, getString(R.string.please_edit_name));
            return false;
        }
        if (TextUtils.isEmpty(order.getDetailVO().getMinPlanDelyDate()) || TextUtils.isEmpty(order.getDetailVO().getTimeRange())) {
            ToastUtils.showShortToast(activity, getString(R.string.please_select_ordering_date));
            return false;
        }
        if (TextUtils.isEmpty(order.getDetailVO().getConsignee()) || TextUtils.isEmpty(order.getDetailVO().getConsigneeContactNo())) {
            ToastUtils.showShortToast(activity, getString(R.string.please_write_all_receiver_info));
            return false;
        }
        if (TextUtils.isEmpty(order.getDetailVO().getConsignor()) ||
                TextUtils.isEmpty(order.getDetailVO().getConsignorContactNo())) {
            ToastUtils.showShortToast(activity, getString(R.string.please_write_all_delivery_info));
            return false;
        }
        // Rejects a null amount or one that formats to "0.00"; e.g. 0.004 is refused.
        if (order.getLocalUserPay() == null || "0.00".equals(amountFormat.format(order.getLocalUserPay()))) {
            ToastUtils.showShortToast(activity, getString(R.string.order_amt_orver_0));
            return false;
        }
        // Loading is suppressed from here until the create or update reply calls
        // setLoadingSuppressed(false).
        setLoadingSuppressed(true);
        showLoading();
        // A client id of null, or 0 reset to null, goes through the client-existence check first;
        // any other id submits directly.
        if (order.getClientId() == null) {
            orderPresenter.checkClientExist(order, payWay, checkPrice);
        } else {
            if (order.getClientId() == 0) {
                order.setClientId(null);
                orderPresenter.checkClientExist(order, payWay, checkPrice);
            } else {
                orderPresenter.submitOrder(order, payWay, checkPrice);
            }
        }
        return true;
    }

    /**
     * Opens the client page with this screen's name and the client id under request code 1005,
     * whose result onActivityResult ignores.
     */
    protected void openClientDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("from", name);
        param.put("clientId", String.valueOf(order.getClientId()));
        ServiceLocator.getInstance().getService(IMZService.class).startWithParams(activity, param, 1005);
    }

    /**
     * Presenter and special-line paths are tried first, and only count if their handler accepts
     * the result. The remaining checks use `contains`, so "/order/logistic/create/init" must be
     * tested before "/order/logistic/create", which would also match it. The clone and get paths
     * are built from the current order id.
     */
    @Override
    protected void onResult(HttpResult rs) {
        if (orderPresenter.isOrderRequest(requestUrl) && orderPresenter.handleResult(rs)) {

        } else if (speciallineHelper.matchesRequestPath(requestUrl) && speciallineHelper.handleResult(rs)) {

        } else if (requestUrl.contains("/order/logistic/create/init")) {
            // Applies server defaults from the create-init reply: default flags always, text
            // defaults only when non-empty. A preset goods name is also broadcast on the event
            // bus.
            LogisticDefaultVO vo = (LogisticDefaultVO) rs.getData();
            if (vo != null) {
                order.setLogisticRemind(vo.getLogisticRemind());
                order.getDetailVO().setConsignorDefault(vo.isConsignorDefault());
                order.getDetailVO().setConsignorContactNoDefault(vo.isConsignorContactNoDefault());
                order.getDetailVO().setDelyAddrDefault(vo.isDelyAddrDefault());
                if (!TextUtils.isEmpty(vo.getPreOrderGoodsName())) {
                    order.getDetailVO().setGoodsName(vo.getPreOrderGoodsName());
                    EventBus.getDefault().post(new EventObject("preOrderGoodsName", order.getDetailVO()));
                }
                if (!TextUtils.isEmpty(vo.getDefaultConsignor())) {
                    order.getDetailVO().setConsignor(vo.getDefaultConsignor());
                }
                if (!TextUtils.isEmpty(vo.getDefaultConsignorContactNo())) {
                    order.getDetailVO().setConsignorContactNo(vo.getDefaultConsignorContactNo());
                }
                if (!TextUtils.isEmpty(vo.getDefaultConsignee())) {
                    order.getDetailVO().setConsignee(vo.getDefaultConsignee());
                }
                if (!TextUtils.isEmpty(vo.getDefaultConsigneeContactNo())) {
                    order.getDetailVO().setConsigneeContactNo(vo.getDefaultConsigneeContactNo());
                }
                viewBinding.updateRemind(order);
                // On a normal open, the server's default send address and default special line are
                // applied. When opened with intent data, the passed-in fields are redrawn instead,
                // and the flag is cleared so later init replies apply defaults.
                if (!fromIntentData) {
                    if (!(vo.getDefaultDelyAddress() == null)) {
                        order.getDetailVO().setDelyAddressVO(vo.getDefaultDelyAddress());
                    }
                    EnterpriseSpeciallineUnloadVO unloadVO = speciallineHelper.loadDefaultSpecialline(vo);
                    if (speciallineHelper.hasSpeciallineFee()) {
                        viewBinding.showProvider(unloadVO);
                    }
                    viewBinding.updateHeaderInfo(order);
                } else {
                    viewBinding.showDeliveryAddress(order);
                    viewBinding.showReceiver(order);
                    viewBinding.showSender(order);
                    viewBinding.showGoodsInfo(order);
                    fromIntentData = false;
                }
                orderPresenter.setOrder(order);
                speciallineHelper.setFirstSearch(false);
            }
        } else if (requestUrl.contains("/order/logistic/create")) {
            setLoadingSuppressed(false);
            clearData();
            handleSaveResult(rs, 0);
            logisticOrderIds.add(0, ((LogisticOrderVO) rs.getData()).getId());
        } else if (requestUrl.contains("/order/logistic/update")) {
            setLoadingSuppressed(false);
            clearData();
            handleSaveResult(rs, 1);
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/order/logistic/{id}/clone", String.valueOf(order.getId())))) {
            SpeciallineSelectionCache.getInstance().clear();
            cloning = true;
            LogisticOrderVO retryOrder = (LogisticOrderVO) rs.getData();
            retryOrder.setSource("xs");
            Intent intent = new Intent(activity, LogisticsDetailActivity.class);
            retryOrder.setPayingFlag(false);
            intent.putExtra("LogisticOrderVO", retryOrder);
            LocalLogisticsParam param = new LocalLogisticsParam();
            param.setLogisticOrderIds(logisticOrderIds);
            param.setFromTag(fromTag);
            param.setDelyWay("ydcfoLogistic");
            intent.putExtra("LocalLogisticsParam", param);
            intent.putExtra("RetryOrderFlag", true);
            startActivity(intent);
            finish();
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/order/logistic/{logisticOrderId}/get", String.valueOf(order.getId())))) {
            showPackingError(null);
            handleSaveResult(rs, -1);
        }
    }

    /**
     * Opens the provider list when the helper has matches. With no matches, it still opens, with
     * requestList forced true, if both addresses are set and the provider row is visible or a
     * match exists. Otherwise it shows a no-special-line toast.
     */
    public void openSpeciallineSelect(boolean requestList) {
        int matches = speciallineHelper.getMatchCount();
        boolean flag;
        if (matches > 0) {
            flag = true;
        } else {
            // With no matches, the list may still be requested when both addresses are set and the
            // provider row is visible, or a special line matched the addresses (/specialline/match).
            if (order != null && order.getDetailVO() != null && order.getDetailVO().getDelyAddressVO() != null && order.getDetailVO().getRecvAddressVO() != null
                    && (viewBinding.isProviderVisible() || speciallineHelper.hasSpeciallineMatch())) {
                requestList = true;
                flag = true;
            } else {
                flag = false;
            }
        }
        if (flag) {
            speciallineHelper.openSelectProvider(activity, order.isDoorQuotn(), requestList, order);
        } else {
            ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_no_special_line_tip));
        }
    }

    @Override
    public void onOrderUpdated(LogisticOrderVO order, boolean lightChanged) {
        this.order = order;
        viewBinding.showAmounts(order);
        if (lightChanged) {
            viewBinding.updateBottomButtons(order);
        }
    }

    /**
     * Copies the three supplier ids and the distance from the chosen unload. These are the ids
     * validateAndSaveOrder requires. The fee is then requested for the updated order.
     */
    public void applyUnloadVO(EnterpriseSpeciallineUnloadVO unloadVO) {
        order.setEnterpriseId(unloadVO.getLocalEnterpriseId());
        order.setEnterpriseSpeciallineId(unloadVO.getEnterpriseSpeciallineId());
        order.setEnterpriseSpeciallineUnloadId(unloadVO.getId());
        order.getDetailVO().setDistance(unloadVO.getDistance());
        orderPresenter.setOrder(order);
        orderPresenter.requestFee();
    }

    public void setSpeciallineFlag(boolean show) {
        speciallineHelper.setUnloadVisible(show);
    }

    @Override
    public void onDateTimeSelected(String dateStr, String time) {
        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(time)) {
            order.getDetailVO().setMinPlanDelyDate(dateStr);
            if (getString(R.string.str_time_two).equals(time)) {
                order.getDetailVO().setTimeRange(getString(R.string.str_time_two_submit));
            } else {
                order.getDetailVO().setTimeRange(time);
            }
            viewBinding.showSendDate(order);
            orderPresenter.setOrder(order);
            order = orderPresenter.calculatePlanArriveDate();
            viewBinding.showPlanDate(order);
        }
    }

    public void setEditingFlag(boolean editing) {
        speciallineHelper.setFirstSearch(editing);
    }

    @Override
    public void onOrderCancelled(LogisticOrderVO order) {
        this.order = order;
        addressList.clear();
        viewBinding.showClientName(order);
        viewBinding.showReceiver(order);
        viewBinding.showReceiveAddress(order);
    }

    /**
     * Passes the PDF URL (element 1 of buildPrintUrls) to the activity service for this page.
     */
    protected void openActivityService() {
        ServiceLocator.getInstance().getService(IActivityService.class).navigateToPage(this,getClass().getSimpleName(), buildPrintUrls()[1]);
    }

    /**
     * The dialog and its listener are created once; each call only changes content and extraData,
     * which the listener decodes. `cancel_order` maps to "cancel_order", `update_order` to
     * "update_order,payWay,checkPrice,reopenPay", `update_cancel_order` to itself, and any other
     * event to "".
     */
    protected void showConfirmDialog(String event, String payWay, boolean checkPrice, boolean reopenPay) {
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(activity);
            confirmDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, String extraData) {
                    if (confirm) {
                        dialog.dismiss();
                        if (extraData != null) {
                            // "update_cancel_order" is tested before "cancel_order", since
                            // `contains` would also match it; confirming it opens the plain cancel
                            // confirmation.
                            if (extraData.contains("update_cancel_order")) {
                                showConfirmDialog("cancel_order", "", false, false);
                            } else if (extraData.contains("cancel_order")) {
                                // An order without a status is simply left via back; otherwise
                                // reloadOrder runs the password-protected cancellation.
                                if (TextUtils.isEmpty(order.getOrderStatus())) {
                                    activity.onBackPressed();
                                } else {
                                    reloadOrder();
                                }
                            } else if (extraData.contains("update_order")) {
                                // Example: "update_order,null,true,false" yields payWay null (the
                                // concatenated "null" is mapped back), checkPrice true and
                                // reopenPay false; any split that does not give exactly four
                                // fields is ignored.
                                String[] infos = extraData.split(",");
                                if (infos != null && infos.length == 4) {
                                    String payWay = infos[1];
                                    if (TextUtils.isEmpty(payWay) || "null".equals(payWay)) {
                                        payWay = null;
                                    }
                                    boolean checkPrice = Boolean.parseBoolean(infos[2]);
                                    boolean reopenPay = Boolean.parseBoolean(infos[3]);
                                    validateAndSaveOrder(payWay, checkPrice, reopenPay);
                                }
                            }
                        }
                    }
                }
            }).setCancelable(false);
        }
        // Content is only set when the dialog is not already showing, so a second request while it
        // is open is dropped.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            String extraData = "cancel_order";
            if ("cancel_order".equals(event)) {
                // A null payment status counts as ""; statuses other than unpaid and paid keep
                // whatever content the dialog had before.
                switch (order.getPaymentStatus() == null ? "" : order.getPaymentStatus()) {
                    case "unpaid":
                        confirmDialog.setContentAndGravity(getString(R.string.sure_cancel_logistic_order));
                        break;
                    case "paid":
                        confirmDialog.setContentAndGravity(getString(R.string.order_ok_and_paid_sure_cancel));
                        break;
                    default:
                        break;
                }
                confirmDialog.setTip(false, "");
            } else if ("update_order".equals(event)) {
                extraData = "update_order," + payWay + "," + checkPrice + "," + reopenPay;
                confirmDialog.setContentAndGravity(getString(R.string.str_logistic_update_tip));
                confirmDialog.setTip(true, getString(R.string.str_logistic_handle_tip));
            } else if ("update_cancel_order".equals(event)) {
                extraData = "update_cancel_order";
                confirmDialog.setContentAndGravity(getString(R.string.str_logistic_update_tip));
                confirmDialog.setTip(true, getString(R.string.str_logistic_handle_tip));
            } else {
                extraData = "";
            }
            confirmDialog.setExtraData(extraData);
        }
    }

    public void openMzPage(String event) {
        ServiceLocator.getInstance().getService(IMZService.class).openUrl(activity, event);
    }

    @Override
    public void onCouponsSelected(List<DiscountVO> discounts) {
        if (order.getDiscountVOList() == null) {
            order.setDiscountVOList(new ArrayList<LogisticOrderDiscountVO>());
        }
        order.getDiscountVOList().clear();
        if (discounts != null && !discounts.isEmpty()) {
            for (DiscountVO discount : discounts) {
                order.getDiscountVOList().add(LogisticOrderDiscountVO.transformFrom(discount));
            }
        }
        orderPresenter.setOrder(order);
        viewBinding.updateDiscounts(order);
        order = orderPresenter.calculateAmounts(false);
        viewBinding.showAmounts(order);
        viewBinding.updateBottomButtons(order);
    }

    /**
     * Keypad and listener are created once. Empty input is ignored and leaves the keypad open. Any
     * other input becomes the proxy amount, triggers a recalculation and closes the keypad. The
     * field is prefilled with the current proxy amount at two decimals.
     */
    public void showProxyAmountDialog() {
        if (proxyAmountListener == null || proxyAmountDialog == null) {
            proxyAmountListener = new InputCallback() {
                @Override
                public void onInput(String content, String title, int type) {
                    if (!TextUtils.isEmpty(content)) {
                        BigDecimal save = new BigDecimal(content);
                        order.setProxyAmt(save);
                        orderPresenter.setOrder(order);
                        order = orderPresenter.calculateAmounts(false);
                        viewBinding.showProxyAmount(order);
                        viewBinding.showAmounts(order);
                        viewBinding.updateBottomButtons(order);
                        proxyAmountDialog.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    proxyAmountDialog.dismiss();
                }
            };
            proxyAmountDialog = new NumberKeyboardPopup(activity, proxyAmountListener, 1);
        }
        proxyAmountDialog.showInput("", 1, amountFormat.format(order.getProxyAmt()),
                getString(R.string.please_input_pay_for_another), 2);
    }

    public void showShareMenu(View anchor, boolean notifyClient) {
        // Shows the receiver popup for this order, anchored at `anchor`, with this activity
        // receiving the save callback.
        popHelper.showReceiverPopWin(activity, anchor, notifyClient, order, this);
    }

    public void updateShareMenu() {
        popHelper.applyPlanDate(order);
    }

    /**
     * Shares only orders that already have an order number. The text is the optional client name
     * plus the order label, then a newline and the numbered line; the order's share URL is sent
     * with it.
     */
    protected void shareOrder() {
        if (order != null && !TextUtils.isEmpty(order.getOrderNo())) {
            String clientName = order.getClientName();
            String clientNameTmp = "";
            if (!TextUtils.isEmpty(clientName)) {
                clientNameTmp = clientName;
            }
            String title = clientNameTmp + getString(R.string.logistics_Order);
            String orderNo = getString(R.string.logistics_order_number_tip) + " " + order.getOrderNo();
            String text = title + "\n" + orderNo;
            ServiceLocator.getInstance().getService(IMZService.class).sendNotification(activity, text, orderNo,
                    "https://www.share-site.example/share.jpg", order.getShareUrl());
        }
    }

    @Override
    public void onSave(LogisticOrderDetailVO detail, boolean toReceiver) {
        order.setDetailVO(detail);
        orderPresenter.setOrder(order);
        if (toReceiver) {
            viewBinding.showReceiver(order);
            popHelper.applyPlanDate(order);
        } else {
            viewBinding.showSender(order);
        }
    }

    public void setOrder(LogisticOrderVO order) {
        this.order = order;
    }

    @Override
    public void onMzChanged(boolean isSharedOrder) {
        viewBinding.setBottomVisible(isSharedOrder);
    }

    /**
     * A positive estimate is stored as the special-line cost time, and zero or less clears it to
     * null, e.g. 0 gives null. The plan arrival date is then recalculated and shown.
     */
    public void applyEstimateTime(EnterpriseSpeciallineUnloadVO unloadVO) {
        double estimateTime = unloadVO.getEstimateTime();
        if (estimateTime > 0) {
            order.getDetailVO().setLocalSpecialCostTime(estimateTime);
        } else {
            order.getDetailVO().setLocalSpecialCostTime(null);
        }
        orderPresenter.setOrder(order);
        order = orderPresenter.calculatePlanArriveDate();
        viewBinding.showPlanDate(order);
    }

    /**
     * Runs the presenter's password-protected cancellation; onCancelSuccess and onOrderCancelled
     * handle the outcome.
     */
    public void reloadOrder() {
        orderPresenter.cancelOrderWithPassword();
    }

    /**
     * `remove` gets a Long, so it removes the matching id rather than an index. The recharge event
     * is posted before finishing, so the caller sees the updated list.
     */
    public void onCancelSuccess() {
        ToastUtils.showShortToast(activity, getString(R.string.logist_order_cancel_ok));
        logisticOrderIds.remove(order.getId());
        postRechargeEvent();
        finish();
    }

    public void toggleDeclared() {
        // Flips the declaration flag that validateAndSaveOrder checks first, then redraws the
        // protocol state and pushes the order to the presenter.
        order.setDeclared(!order.isDeclared());
        viewBinding.updateProtocolState(order, true);
        orderPresenter.setOrder(order);
    }

    /**
     * Element 0 is the download file name, the order number, prefixed with "clientName-" when a
     * client name exists. Element 1 is the PDF URL for this order id with the stored user token
     * appended.
     */
    protected String[] buildPrintUrls() {
        if (TextUtils.isEmpty(order.getClientName())) {
            return new String[]{order.getOrderNo(),ServiceLocator.getInstance().getService(IMZService.class).getBaseUrl() + UrlUtils.fillPathParam("/custom/print/logistics/order/{orderId}/xx.pdf", String.valueOf(order.getId())) + "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN")};

        }
        return new String[]{order.getClientName() + "-" + order.getOrderNo(),ServiceLocator.getInstance().getService(IMZService.class).getBaseUrl() + UrlUtils.fillPathParam("/custom/print/logistics/order/{orderId}/xx.pdf", String.valueOf(order.getId())) + "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN")};

    }

    @Override
    public void onDiscountsLoaded(List<DiscountVO> discounts) {
        discountList.clear();
        discountList.addAll(discounts);
        setLoadingSuppressed(false);
        clearData();
    }

    /**
     * A saved order is editable with the general edit permission, or with the own-edit permission
     * when the current user created it. A new order needs create permission instead. The result
     * drives clickability, editability and icon visibility together.
     */
    public void refreshEditPermissions() {
        boolean canEdit = false;
        if (order != null && order.getId() != null) {
            canEdit = PermissionManager.hasPermission("biz:logistic:edit");
            if (!canEdit && PermissionManager.isCurrentUser(getApplication(), order.getCreateBy())) {
                canEdit = PermissionManager.hasPermission("biz:logistic:edit:own");
            }
        } else {
            canEdit = OrderPermissionManager.getInstance().hasCreatePermission(this, "logistic", false);
        }
        viewBinding.setItemsClickable(canEdit);
        viewBinding.setEditable(canEdit);
        viewBinding.setIconsVisible(canEdit);
    }

    /**
     * An order that is already paying is blocked. When payment needs a save first, or a pay-save
     * is pending, the order is saved with reopenPay true, so handleSaveResult opens the pay dialog
     * afterwards. Otherwise the pay dialog opens directly.
     */
    public void onPayClicked() {
        if (order.isPayingFlag()) {
            ToastUtils.showShortToast(activity, getString(R.string.stop_pay_notice));
        } else {
            if (needsPayment() || (order.getLocalPaySave() != null && order.getLocalPaySave())) {
                saveOrder(payHelper.toChannelName(true, null), false, true);
            } else {
                showPayAccountDialog(null);
            }
        }
    }

    public BigDecimal calcTotalAmt() {
        // Total is the special-line helper's minimum cost for this order.
        return speciallineHelper.getMinCost(order);
    }

    @Override
    public void onPriceChecked(String payWay, boolean reopenPay) {
        if (receiverTipDialog == null) {
            receiverTipDialog = new CustomTipDialog(activity);
            receiverTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, String extraData) {
                    if (confirm) {
                        Map<String, Boolean> check = new HashMap<>();
                        check.put("client", true);
                        order.setRelatedBizMap(check);
                        order.setLogisticRemind("");
                    }
                    String[] infos = extraData.split(":");
                    if (infos[0].equals("not")) {
                        infos[0] = "";
                    }
                    orderPresenter.submitOrder(order, infos[0], Boolean.parseBoolean(infos[1]));
                    dialog.dismiss();
                }
            }).setNegativeText(getString(R.string.str_no_save));
        }
        if (!receiverTipDialog.isShowing()) {
            receiverTipDialog.show();
            receiverTipDialog.setContentAndGravity(getString(R.string.str_receiver_to_customer_tip));
            String extraData = "not";
            if (!TextUtils.isEmpty(payWay)) {
                extraData = payWay;
            }
            receiverTipDialog.setExtraData(extraData + ":" + reopenPay);
        }
    }

    @Override
    protected String getPageRouteName() {
        boolean isNewOrder = order.getId() == null && !retryOrderFlag;
        return getClass().getSimpleName() + isNewOrder;
    }

    /**
     * payType 0 is a create, 1 an update and -1 a load. The reopen flag is read from the old order
     * before the server copy replaces it. The send address id is remembered as the last default.
     * The balance is taken from the server, and amounts are recalculated with `true` before
     * permissions and views refresh.
     */
    public void handleSaveResult(HttpResult rs, int payType) {
        String payWay = null;
        if (!TextUtils.isEmpty(order.getPayWay())) {
            payWay = order.getPayWay();
        }
        boolean reopenPay = false;
        if (order.getLocalPaySave() != null) {
            reopenPay = order.getLocalPaySave();
        }
        LogisticOrderVO vo = (LogisticOrderVO) rs.getData();
        viewBinding.updateBottomButtons(vo);
        if (!(vo.getDetailVO() == null || vo.getDetailVO().getDelyAddressVO() == null)) {
            vo.getDetailVO().setLocalLastDefaultSendAddressId(vo.getDetailVO().getDelyAddressVO().getId());
        }
        order = vo;
        orderPresenter.setOrder(vo);
        balanceAmt = vo.getBalanceAmt();

        vo = orderPresenter.calculateAmounts(true);

        refreshEditPermissions();
        viewBinding.bindOrder(vo);

        // After a save, reopenPay opens the pay dialog. Updates of shared or cloudShop orders also
        // fetch the update log.
        if (payType > -1) { //正常保存
            if (payType == 0) {
                ToastUtils.showShortToast(activity, getString(R.string.create_order_ok));
            } else if (1 == payType) {
                ToastUtils.showShortToast(activity, getString(R.string.save_order_ok));
            }
            viewBinding.updateStatusInfo(vo);
            if (1 == payType && (vo.isShared() || "cloudShop".equals(vo.getSource()))) {
                orderPresenter.requestUpdateLog();
            }
            if (2 == payType) {
                return;
            } else {
                if (reopenPay) {
                    showPayAccountDialog(null);
                }
            }
        } else { //加载现有order
            // When loading, the first unload of the first special line supplies the estimated cost
            // time, if both lists are non-empty.
            if (vo.getEnterpriseVO() != null && vo.getEnterpriseVO().getEnterpriseSpeciallineVOList() != null && !vo.getEnterpriseVO().getEnterpriseSpeciallineVOList().isEmpty()
                    && vo.getEnterpriseVO().getEnterpriseSpeciallineVOList().get(0).getEnterpriseSpeciallineUnloadVOList() != null && !vo.getEnterpriseVO().getEnterpriseSpeciallineVOList().get(0).getEnterpriseSpeciallineUnloadVOList().isEmpty()) {
                vo.getDetailVO().setLocalSpecialCostTime(vo.getEnterpriseVO().getEnterpriseSpeciallineVOList().get(0).getEnterpriseSpeciallineUnloadVOList().get(0).getEstimateTime());
            }
            // An order that is neither trackable nor showing a pay button stays editable:
            // discounts are requested, an unmatched special line sets needSpeciallineSelect, and
            // the selected unload is saved. Otherwise loading ends, the helper loads from the
            // order and the stored discounts are converted for display.
            if (!LogisticStatusHelper.isTrackable(vo.getOrderStatus()) && !viewBinding.hasPayButton()) {
                orderPresenter.requestDiscounts();
                if (isSpeciallineMatched(vo)) {
                    needSpeciallineSelect = false;
                } else {
                    needSpeciallineSelect = true;
                }
                speciallineHelper.saveSelectedUnload(vo);
            } else {
                setLoadingSuppressed(false);
                clearData();
                speciallineHelper.loadFromOrder(vo);
                List<DiscountVO> discounts = new ArrayList<>();
                if (vo.getDiscountVOList() != null && !vo.getDiscountVOList().isEmpty()) {
                    for (LogisticOrderDiscountVO discountVO : vo.getDiscountVOList()) {
                        discounts.add(LogisticOrderDiscountVO.transformTo(discountVO));
                    }
                }
                discountList.clear();
                discountList.addAll(discounts);
            }
        }
    }

    /**
     * Passes the match list to the special-line helper and returns its count.
     */
    public int matchSpecialline(List<SpeciallineMatchVO> matchList) {
        return speciallineHelper.applyMatchList(matchList);
    }

    /**
     * Clears fee-related fields before selecting the special line in the helper; a null id leaves
     * no line selected. The cleared order is then pushed to the presenter.
     */
    public void applySpeciallineId(Long speciallineId) {
        order = orderPresenter.clearOrderFields(order);
        viewBinding.showAmounts(order);
        speciallineHelper.selectUnload(speciallineId, null, true);
        orderPresenter.setOrder(order);
    }

    public void setDeliveryDefault(boolean isDefault) {
        // Records whether the delivery address is the default and syncs the presenter.
        order.getDetailVO().setDelyAddrDefault(isDefault);
        orderPresenter.setOrder(order);
    }

    /**
     * `postFlag` first re-requests create-init defaults. A non-negative index applies that unload
     * only while a selection is pending, and only once. Any other case just ends the suppressed
     * loading.
     */
    public void handleUnloadResult(int reqCode, boolean postFlag) {
        if (postFlag) {
            orderPresenter.requestCreateInit();
        }
        if (reqCode >= 0 && needSpeciallineSelect) {
            EnterpriseSpeciallineUnloadVO unload = speciallineHelper.getUnloadItem(reqCode);
            applyUnloadVO(unload);
            applyEstimateTime(unload);
            needSpeciallineSelect = false;
        } else {
            setLoadingSuppressed(false);
            clearData();
        }
    }

    /**
     * Runs on the main thread at priority 100. "clientModel" events are only accepted when
     * addressed to this screen's name and load the tagged client. For "unloadVO" events, a null
     * tag clears the line. Otherwise the tag is applied and the param is parsed as the list index.
     * "onlyRefreshUI" only redraws the provider row.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void handleDataTransfer(EventObject data) {
        if (data == null) {
            return;
        }
        String eventCode = data.getEventCode();
        if ("clientModel".equals(eventCode)) {
            if (!name.equals(data.getEventParam())) {
                return;
            }
            Object tag = data.getEventTag();
            if (tag != null) {
                ClientInfoVO vo = (ClientInfoVO) tag;
                orderPresenter.requestClient(String.valueOf(vo.getId()));
            }
        }
        if (!"unloadVO".equals(eventCode)) {
            return;
        }
        EnterpriseSpeciallineUnloadVO unload = null;
        if (data.getEventTag() != null) {
            unload = (EnterpriseSpeciallineUnloadVO) data.getEventTag();
        }
        if (!"onlyRefreshUI".equals(data.getEventParam())) {
            int index = -1;
            if (data.getEventTag() == null) {
                applySpeciallineId(null);
            } else {
                applyUnloadVO(unload);
                applyEstimateTime(unload);
                // With a non-null tag, the event param must be an integer string, or parseInt
                // throws.
                index = Integer.parseInt(data.getEventParam());
            }
            speciallineHelper.selectUnloadAt(index);
        }
        viewBinding.showProvider(unload);
    }

    protected void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public void setDetailLoading(boolean flag1) {
        // Passes the flag to the special-line helper's resetFlags.
        speciallineHelper.resetFlags(flag1);
    }

    public boolean isSpeciallineReady() {
        return speciallineHelper.getUnloadVisible();
    }

    public boolean isSpeciallineBusy() {
        return speciallineHelper.getFirstSearch();
    }

    /**
     * Passes the box-count label only for box customers, together with the current goods detail;
     * the result returns under request code 1006.
     */
    public void openGoodsInfo() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        String boxTitleStr = null;
        if (ownerVO != null) {
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                boxTitleStr = ownerVO.getOwnerItemVO().getTittltNameCn();
            }
        }
        Intent toGoodsInfo = new Intent();
        toGoodsInfo.setClass(this, LogisticsGoodsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("totalBoxLabel", boxTitleStr);
        bundle.putSerializable("goodsInfo", order.getDetailVO());
        toGoodsInfo.putExtras(bundle);
        startActivityForResult(toGoodsInfo, 1006);
    }

    /**
     * Anchors the receiver popup at the content view with client notification turned on.
     */
    public void showShareMenuDefault() {
        LogisticsDetailActivity act = (LogisticsDetailActivity) activity;
        View decor = findViewById(android.R.id.content);
        act.showShareMenu(decor, true);
    }

    /**
     * Request codes: 111/1004 go to the MZ service, 1001 is the address picker, 1005 is ignored,
     * 1006 is goods info and 1008 is the unload picker. All others go to attachments and payment.
     * The cases chain the editing flow: sender address, then receiver, then goods, then special
     * line, then share menu.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        int currentItem = -1;
        if (reqCode == 111 && resultCode == 1004) {
            ServiceLocator.getInstance().getService(IMZService.class).handleActivityResult(resultCode, data);
        } else if (1001 == reqCode && Activity.RESULT_OK == resultCode) {
            // The candidate list is kept only for receiver picks on orders without a client, so
            // the next receiver pick can show it again.
            boolean isSendAddress = data.getBooleanExtra("isSendAddress", false);
            if (!isSendAddress) {
                if (order.getClientId() == null) {
                    List<AddressVO> list = (List<AddressVO>) data.getSerializableExtra("addressVOList");
                    if (list != null) {
                        addressList.clear();
                        addressList.addAll(list);
                    }
                }
            }
            AddressVO check = (AddressVO) data.getSerializableExtra("selectAddressVO");
            if (check == null) {
                return;
            }
            // A sender pick with a different id from the last default clears the default flag,
            // e.g. last 7 and picked 9 gives false. Picking 7 again keeps the flag. A null id
            // always clears it.
            if (isSendAddress) {
                check.setLocalIsCheckFlag(null);
                check.setFlag(null);
                // Check if the selected address is different from the last default selection
                if (check.getId() == null || !(check.getId().equals(order.getDetailVO().getLocalLastDefaultSendAddressId()))) {
                    order.getDetailVO().setDelyAddrDefault(false);
                }
                // Update the last default sender address ID
                order.getDetailVO().setLocalLastDefaultSendAddressId(check.getId());
                order.getDetailVO().setDelyAddressVO(check);
                viewBinding.onEvent(1003, order);
            } else {
                check.setLocalIsCheckFlag(null);
                check.setFlag(null);
                // For orders without a client, a missing full address is rebuilt by concatenating
                // province, city, district and detail.
                if (order.getClientId() == null && TextUtils.isEmpty(check.getFullAddress())) {
                    check.setFullAddress(check.getProvince() + check.getCity() + check.getDistrict() + check.getAddressDetail());
                }
                order.getDetailVO().setRecvAddressVO(check);
                viewBinding.showReceiveAddress(order);
            }
            // Any address change clears fee fields and re-runs special-line matching before the
            // next step opens.
            order = orderPresenter.clearOrderFields(order);
            viewBinding.showAmounts(order);
            isSpeciallineMatched(order);
            if (isSendAddress) {
                openAddressSelect(false);
            } else {
                openGoodsInfo();
            }
        } else if (1005 == reqCode && Activity.RESULT_OK == resultCode) {
            // 客户页面返回，不做处理
        } else if (1006 == reqCode && Activity.RESULT_OK == resultCode) {
            LogisticOrderDetailVO detailVO = (LogisticOrderDetailVO) data.getSerializableExtra("goodsInfo");
            // The door-quote flag is applied even when no detail returns; the fee is only
            // re-requested with a new detail. The special-line picker opens in both cases.
            boolean doorQuotn = data.getBooleanExtra("toVisitGetPrice", false);
            order.setDoorQuotn(doorQuotn);
            if (detailVO != null) {
                order.setDetailVO(detailVO);
                viewBinding.showGoodsInfo(order);
                orderPresenter.setOrder(order);
                orderPresenter.requestFee();
            }
            openSpeciallineSelect(true);
        } else if (1008 == reqCode && Activity.RESULT_OK == resultCode) {
            // A null unload clears the line and keeps index -1; otherwise the returned position is
            // selected.
            EnterpriseSpeciallineUnloadVO unloadVO = (EnterpriseSpeciallineUnloadVO) data.getSerializableExtra("unloadVO");
            int position = data.getIntExtra("position", -1);
            if (unloadVO == null) {
                applySpeciallineId(null);
            } else {
                applyUnloadVO(unloadVO);
                applyEstimateTime(unloadVO);
                currentItem = position;
            }
            speciallineHelper.selectUnloadAt(currentItem);
            viewBinding.showProvider(unloadVO);
            showShareMenuDefault();
        } else {
            viewBinding.onAttachmentResult(reqCode, resultCode, data);
            payHelper.onActivityResult(reqCode, resultCode, data);
        }
    }

    /**
     * 退出活动监听，发送冲值事件
     */
    @Override
    public void onBackPressed() {
        // The recharge event is posted before the base back handling, so the caller receives the
        // id list even when the user just leaves.
        postRechargeEvent();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `name` is set before super.onCreate and then handed to the presenter, helper and pay
        // manager; the timestamp makes it unique per launch, and clientModel events are filtered
        // against it.
        name = LogisticsDetailActivity.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        orderPresenter = LogisticOrderPresenter.create();
        orderPresenter.init(activity, httpClient, name);
        speciallineHelper = SpeciallineMatchHelper.newInstance();
        speciallineHelper.init(activity, httpClient, name);
        LocalLogisticsParam param = readIntentParams();
        // An existing order keeps loading suppressed until its get reply arrives; handleSaveResult
        // or the error path ends it.
        if (order.getId() != null) {
            setLoadingSuppressed(true);
            showLoading();
        }
        viewBinding = LogisticsDetailViewBinding.newInstance();
        viewBinding.onEvent(1001, param, order, OwnerVO.getOwnerVO());
        viewBinding.bindActivity(this).loadData();
        dataLoader = DeliveryMethodPicker.newInstance().init(this, param, this);
        speciallineHelper.postUnloadSelection(null, false);
        // A new order is bound at once; an existing order is bound when the get reply reaches
        // handleSaveResult.
        if (order.getId() == null) {
            viewBinding.bindOrder(order);
            refreshEditPermissions();
        }
        // Applies only when opened from one of three detail screens without an order id; bottom
        // visibility then follows whether the delivery way is "ydcfoLogistic".
        boolean flag = !TextUtils.isEmpty(fromTag) && (fromTag.contains("ProDetailOrderLogisticsVBinding") ||
                fromTag.contains("BaseBillDetailActivity") || fromTag.contains("QuickSalesDetailActivity")) && param != null
                && TextUtils.isEmpty(param.getOrderId());
        if (flag) {
            boolean isSharedOrder = "ydcfoLogistic".equals(param == null ? null : param.getDelyWay());
            onMzChanged(isSharedOrder);
            viewBinding.onEvent(1002);
        }
        initPayment();
        // The list item extra may be absent, in which case null is passed to the binding.
        LogisticOrderListVO vo = (LogisticOrderListVO) getIntent().getSerializableExtra("logisticOrderListVO");
        viewBinding.setOrderListVO(vo);
    }

    @Override
    public void onDestroy() {
        // Releases collaborators and dialogs. The shared selection cache is cleared unless this
        // instance is finishing for a clone relaunch.
        super.onDestroy();
        if (dataLoader != null) {
            dataLoader.release();
        }
        dismissReceiverTip();
        viewBinding.unbind();
        orderPresenter.release();
        speciallineHelper.clearHttpCaller();
        popHelper.release();
        dismissConfirmDialog();
        confirmDialog = null;
        if (!cloning) {
            SpeciallineSelectionCache.getInstance().clear();
        }
        cloning = false;
        payHelper.release();
    }

    @Override
    protected void onResume() {
        // Makes the pay flow cancelable again each time the screen resumes.
        super.onResume();
        payHelper.setCancelable(true);
    }

    public void openAddressSelect(boolean isSenderAddress) {
        // Sender addresses are looked up by the order's creator; receiver addresses by client id,
        // or "" when there is none.
        if (isSenderAddress) {
            startAddressActivity(true, order.getCreateBy());
        } else {
            String clientIdStr = order.getClientId() == null ? "" : String.valueOf(order.getClientId());
            startAddressActivity(false, clientIdStr);
        }
    }

    @Override
    public void onOrderSubmitted(LogisticOrderVO vo) {
        order = vo;
        viewBinding.bindOrder(vo);
    }

    /**
     * Ids default to -1 for none. A sender default id is sent only when the current sender is
     * flagged default. For a receiver without a client, an empty candidate list is seeded with a
     * checked clone of the current receiver, so the picker can show it. A failed clone is only
     * logged.
     */
    public void startAddressActivity(boolean isSendAddress, String clientInfo) {
        Intent intent = new Intent(activity, BetterSelectAddressActivity.class);
        intent.putExtra("personParam", clientInfo);
        Long defaultAddressId = -1L;
        Long currentSelectedId = -1L;
        if (isSendAddress) {
            intent.putExtra("isSendAddress", true);
            if (order.getDetailVO().getDelyAddressVO() != null) {
                currentSelectedId = order.getDetailVO().getDelyAddressVO().getId();
                boolean isDefault = order.getDetailVO().isDelyAddrDefault();
                if (isDefault) {
                    defaultAddressId = order.getDetailVO().getDelyAddressVO().getId();
                }
            }
        } else {
            intent.putExtra("isSendAddress", false);
            if (order.getDetailVO().getRecvAddressVO() != null) {
                currentSelectedId = order.getDetailVO().getRecvAddressVO().getId();
            }
            if (TextUtils.isEmpty(clientInfo)) {
                if (addressList.isEmpty() && order.getDetailVO() != null) {
                    if (order.getDetailVO().getRecvAddressVO() != null) {
                        try {
                            AddressVO recvAddressVO = order.getDetailVO().getRecvAddressVO().clone();
                            recvAddressVO.setLocalIsCheckFlag(true);
                            addressList.add(recvAddressVO);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                intent.putExtra("addressVOList", (Serializable) addressList);
                intent.putExtra("nowSelectedAddress", order.getDetailVO().getRecvAddressVO());
            }
            intent.putExtra("logisticOrderVO", order);
        }
        intent.putExtra("defaultAddressId", defaultAddressId);
        intent.putExtra("currentSelectAddressId", currentSelectedId);
        intent.putExtra("from", "logistic");
        startActivityForResult(intent, 1001);
    }

    /**
     * Returns whether the helper's match request reports a match; handleSaveResult uses the
     * result, while onActivityResult only triggers the request.
     */
    public boolean isSpeciallineMatched(LogisticOrderVO vo) {
        return speciallineHelper.requestMatch(vo);
    }

    public void showSelectLogisticsCouponPopWin(View anchor) {
        // Shows the coupon popup with the discounts loaded by onDiscountsLoaded or
        // handleSaveResult.
        popHelper.showCouponPopWin(anchor, discountList, order, this);
    }

    @Override
    public void onOrderDeleted(LogisticOrderVO order) {
        // Presenter callback: redraws the order number from the returned order.
        viewBinding.showOrderNo(order);
    }

    /**
     * Asks for storage permission before downloading the PDF. An empty download result shows an
     * error toast, and any other result is shown through the MZ service. Denial explains the
     * missing storage permission.
     */
    protected void printOrderPdf() {
        final String[] infos = buildPrintUrls();
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.down_ing_print));
                            FileDownloader.newInstance().setResultListener(new FileDownloader.ResultListener() {
                                @Override
                                public void onResult(String result) {
                                    if (TextUtils.isEmpty(result)) {
                                        ToastUtils.showShortToast(LogisticsDetailActivity.this, LogisticsDetailActivity.this.getResources().getString(R.string.look_error));
                                    } else {
                                        ServiceLocator.getInstance().getService(IMZService.class).showToast(LogisticsDetailActivity.this, result);
                                    }
                                }
                            }).downloadWithPermission(infos[0], infos[1]);
                        } else {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_permission_tip, getString(R.string.str_permission_storage), getString(R.string.mz_app_name)));
                        }
                    }
                });
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return speciallineHelper.matchesRequestPath(eventCode) || orderPresenter.isOrderRequest(eventCode);
    }

    public void clearOrderCache() {
        // Asks the presenter to clone the order; the clone reply in onResult relaunches this
        // screen.
        orderPresenter.requestClone();
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        if (packing != null) {
            super.showPackingError(packing);
        }
        if (requestUrl.contains(UrlUtils.fillPathParam("/order/logistic/{logisticOrderId}/get", String.valueOf(order.getId())))) {
            hideLoading();
        }
    }

    @Override
    protected void showHttpError(HttpErrorEvent error) {
        super.showHttpError(error);
        Throwable tx = error.getException();
        if (tx != null && "http_limit".equals(tx.getMessage())) {
            return;
        }
        showPackingError(null);
    }

    /**
     * Saved shared or cloudShop orders first show the update confirmation, which later calls
     * validateAndSaveOrder with the same arguments; true then only means the dialog was shown.
     */
    public boolean saveOrder(String payWay, boolean checkPrice, boolean reopenPay) {
        if ((order.isShared() || "cloudShop".equals(order.getSource())) && order.getId() != null) {
            ((LogisticsDetailActivity) activity).showConfirmDialog("update_order", payWay, checkPrice, reopenPay);
            return true;
        }
        return validateAndSaveOrder(payWay, checkPrice, reopenPay);
    }
}
