/*
 * Prepares and edits the in-memory state of one order bill held in a BillDetailModel. The steps
 * are filling in detail lists, totals and expense entries, defaults for date, owner, branch and
 * warehouse, and permission flags. initOrderData is the central step and needs
 * model.orderDetailVo, model.orderProductFlags and model.ownerVO to be set first. newBill builds a
 * fresh model, fills the product flags and then calls it. Network calls run through an
 * activity-bound HTTP container and write their results back into the same model when they answer:
 * an order number for the expense payment entry, and loading or rejecting a WMS replacement. The
 * methods at the end only forward to the steps above under the names the bill screen uses.
 */
package com.dorbelia.mobile.bill.newbill.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.OrderDetailPreparer;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.orderProduct.help.OrderDetailCopyUtil;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.wms.WmsRejectPostVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method reads and writes the model field; newBill replaces that field, so callers should
 * keep using the model it returns.
 */
public class BillDetailManager {
    BillDetailModel model;
    BaseActivity activity;
    /**
     * Built once from the activity; only processProductList uses it, to pick a pay way for a newly
     * created expense payment entry.
     */
    private PayWayController payWayManager;

    public BillDetailManager(BaseActivity activity, BillDetailModel model) {
        this.activity = activity;
        this.model = model;
        payWayManager = PayWayController.newInstance(activity);
    }

    public static BillDetailManager create(BaseActivity activity, BillDetailModel model) {
        return new BillDetailManager(activity, model);
    }


    /**
     * Processing bills ("process") keep two row lists, inDetails and outDetails, while every other
     * type uses the single details list. Each list is turned into an empty list when null, then
     * processed, totalled and used to pick defaults and permissions. It dereferences
     * model.orderProductFlags, model.ownerVO and model.orderDetailVo throughout, so none of them
     * may be null.
     */
    public void initOrderData() {
        if ("process".equals(model.orderType)) {
            // Empty lists instead of null let processProductList, addDetail and swapDetails work
            // on the list without null checks.
            if (model.orderDetailVo.getInDetails() == null)
                model.orderDetailVo.setInDetails(new ArrayList<>());

            if (model.orderDetailVo.getOutDetails() == null)
                model.orderDetailVo.setOutDetails(new ArrayList<>());

            processProductList(model.orderDetailVo.getInDetails(), null);

            processProductList(model.orderDetailVo.getOutDetails(), null);

            // Only the in-side list feeds the product total of a processing bill, and only when
            // the stored total is zero, so a total loaded with the order is kept.
            if (model.orderDetailVo.getLocalTotalProductAmt().compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal total = calcTotalAmt(model.orderDetailVo.getInDetails());
                model.orderDetailVo.setLocalTotalProductAmt(total);
            }

            // Called after both lists are processed, so whatever the model records here reflects
            // the processed rows.
            model.setOriginalDataList();
        } else {
            if (model.orderDetailVo.getDetails() == null)
                model.orderDetailVo.setDetails(new ArrayList());

            for (OrderDetailVO vo : model.orderDetailVo.getDetails()) {
                // The working quantity is seeded from the display quantity first, because
                // calcTotalAmt and the yards default in processProductList both read
                // getLocalUseQty.
                vo.setLocalUseQty(vo.getDisplayQty());
            }

            processProductList(model.orderDetailVo.getDetails(), null);

            // Transfer bills never get a computed product total here; other types compute one only
            // when the stored total is zero.
            if (!"transfer".equals(model.orderType) && !"process".equals(model.orderType) && model.orderDetailVo.getLocalTotalProductAmt().compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal total = calcTotalAmt(model.orderDetailVo.getDetails());
                model.orderDetailVo.setLocalTotalProductAmt(total);
            }
        }
        // Transfer bills keep whatever warehouse they carry; every other type may get a default
        // one.
        if (!"transfer".equals(model.orderType))
            setDefaultWarehouse();

        // 下单时间
        if ((model.isSalesOrderCreatePurchase && ("sales".equals(model.fromOrderType) || "purchase".equals(model.fromOrderType))) // 销售单开采购单、采购单开销售单时保留原下单时间
                || ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) != 0L) { // 回收站单据不设置默认值
            // do nothing
        } else {
            // Any bill that is not one of the kept cases gets today's date, even if the order was
            // loaded with another date.
            model.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(new Date()));
        }

        // The flags receive the date only after it is settled, so both hold the same value.
        model.orderProductFlags.setOrderDate(model.orderDetailVo.getOrderDate());

        // 初始化查询条件
        initOrderConditions();
        // modifyBy is written as the owner's display name and defaultOwner as the owner value; the
        // branch loop below may replace both with the branch owner's pair.
        String modifyBy = PrefUtils.getStoredString(MyApplication.getAppContext(), "Name");
        String defaultOwner = PrefUtils.getStoredString(MyApplication.getAppContext(), "userName");

        // 采购申请单取当前登录用户
        if ("purchaseApply".equals(model.orderType)) {
            // Only a blank applicant is filled, so an applicant already on the bill is kept.
            if (TextUtils.isEmpty(model.orderDetailVo.getBranchOwnByName())) {
                model.orderDetailVo.setBranchOwnBy(defaultOwner);
                model.orderDetailVo.setBranchOwnByName(modifyBy);
            }
        } else {
            if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                if (PrintDataManager.getInstance().isMainBranch()) {
                    // A main-branch user viewing a bill of another branch gets that branch's owner
                    // as default, found by matching the branch id in the cached branch list.
                    if (model.orderDetailVo != null && model.orderDetailVo.simpleBranchVO != null && ParseUtils.unboxLong(model.orderDetailVo.simpleBranchVO.getBranchId()) > 0) {
                        //当为总店，查看非总店单据时，经办人为单据里门店的负责人
                        if (ownerVO != null && !ownerVO.getMainBranchId().equals(model.orderDetailVo.simpleBranchVO.getBranchId())) {
                            if (CollectionUtils.isNotEmpty(ownerVO.getBranchCacheVOList())) {
                                for (BranchCacheVO vo : ownerVO.getBranchCacheVOList()) {
                                    // The loop has no break, so if several cache entries carry the
                                    // same id the last one wins.
                                    if (vo.getId() != null && ParseUtils.unboxLong(vo.getId()) == ParseUtils.unboxLong(model.orderDetailVo.simpleBranchVO.getBranchId())) {
                                        defaultOwner = vo.getBranchOwnerBy();
                                        modifyBy = vo.getBranchOwnerByName();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A non-main-branch user whose bill has no branch gets the user's own branch,
                    // with mainFlag false, written both into simpleBranchVO and into the bill's
                    // branch id.
                    if (model.orderDetailVo.simpleBranchVO == null || ParseUtils.unboxLong(model.orderDetailVo.getBranchId()) == 0) {
                        BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                        branchInfoListVO.setBranchId(OwnerVO.getOwnerVO().getBranchId());
                        branchInfoListVO.setShortName(OwnerVO.getOwnerVO().getStoreName(branchInfoListVO.getBranchId()));
                        branchInfoListVO.setMainFlag(false);
                        model.orderDetailVo.simpleBranchVO = branchInfoListVO;
                        model.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                    }
                }
            }

            // The owner is left untouched only when salesman binding is on and the bill is sales
            // or salesRefund; in every other case a blank owner is filled with the defaults.
            if (!model.orderProductFlags.isBindSalesManFlag() || (!"salesRefund".equals(model.orderType) && !"sales".equals(model.orderType))) {
                if (TextUtils.isEmpty(model.orderDetailVo.getOwnByName())) {
                    model.orderDetailVo.setOwnBy(defaultOwner);
                    model.orderDetailVo.setOwnByName(modifyBy);
                }
            }
        }

        model.initCountAndPriceFormat();

        // Only sales and salesRefund bills may stay receive orders; any other type has the flag
        // forced off.
        if (!"sales".equals(model.orderType) && !"salesRefund".equals(model.orderType)) {
            model.isReceiveOrder = false;
        }

        // Permission flags are recomputed from the current role on each call.
        model.hasCreateUpdatePurchasePermission = checkPurchasePermission();
        model.hasLookProcessMoneyPermission = checkProcessMoneyPermission(model.orderType);
        model.hasLookReturnMoneyPermission = checkReturnMoneyPermission(model.orderType);
        model.hasLookSubProductPermission = checkSubProductPermission();
        model.hasDiscountPermission = checkDiscountPermission();
        model.hasViewCostPrice = checkViewCostPermission();
        model.hasViewPricePermission = checkViewPricePermission(model.orderType);

        // Money visibility per type: sales, purchase and transfer use the price permission; both
        // refund types accept either the refund-amount or the price permission; processing uses
        // the processing permission. Other types, such as purchaseApply, leave
        // hasLookMoneyPermission unchanged.
        if ("sales".equals(model.orderType) || "purchase".equals(model.orderType) || "transfer".equals(model.orderType)) {
            model.hasLookMoneyPermission = model.hasViewPricePermission;
        } else if ("salesRefund".equals(model.orderType) || "purchaseRefund".equals(model.orderType)) {
            model.hasLookMoneyPermission = model.hasLookReturnMoneyPermission || model.hasViewPricePermission;
        } else if ("process".equals(model.orderType)) {
            model.hasLookMoneyPermission = model.hasLookProcessMoneyPermission;
        }
    }

    /**
     * Sums the line amounts of list and stores the sum as the order's local product total. A null
     * or empty list returns zero and leaves the stored total alone. The rule is chosen per row by
     * the flags: custom formula, stored raw amounts under backstepping, backstepping with
     * recalculation through model.dftwo, or plain quantity times price. The last two rules also
     * write rawTotalAmt back onto each row.
     */
    public BigDecimal calcTotalAmt(List<OrderDetailVO> list) {
        //计算总金额
        BigDecimal total = BigDecimal.ZERO;
        if (list != null && !list.isEmpty()) {
            for (OrderDetailVO vo : list) {
                if (model.orderProductFlags.isCustFormulaFlag()) {
                    BigDecimal localUseQty;
                    // compareTo returning 1 means a positive unit rate, so the quantity is scaled
                    // before the formula: 3 with rate 12 passes 36. A rate of zero or less passes
                    // the quantity unchanged.
                    if (vo.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                        localUseQty = vo.getLocalUseQty().multiply(vo.getUnitRate());
                    } else {
                        localUseQty = vo.getLocalUseQty();
                    }

                    // The formula helper leaves its result in the row's localFormulaAmount, which
                    // the next line adds to the total.
                    OrderFormulaUtils.calcLocalFormulaQty(vo, localUseQty, model.orderProductFlags, false, true);
                    total = total.add(vo.getLocalFormulaAmount());
                } else if (model.orderProductFlags.isAmountBacksteppingFlag() && !model.orderDetailVo.isNeedCalculation()) {
                    // With backstepping on and the order marked as not needing calculation, the
                    // stored raw amounts are summed as they are.
                    total = total.add(vo.getRawTotalAmt());
                } else if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                    // Each line amount is formatted through model.dftwo and parsed back before
                    // being stored and summed, so the total is the sum of the formatted lines
                    // rather than one formatting of the whole sum.
                    vo.setRawTotalAmt(new BigDecimal(model.dftwo.format(vo.getLocalUseQty().multiply(vo.getUnitPrice()))));
                    total = total.add(new BigDecimal(model.dftwo.format(vo.getLocalUseQty().multiply(vo.getUnitPrice()))));
                } else {
                    // Plain rule, with no formatting: quantity 2 at price 3.5 adds 7.0 to the
                    // total and stores 7.0 as the row's raw amount.
                    total = total.add(vo.getLocalUseQty().multiply(vo.getUnitPrice()));
                    vo.setRawTotalAmt(vo.getLocalUseQty().multiply(vo.getUnitPrice()));
                }
            }

            // Written only for a non-empty list, which is why an empty list returns zero without
            // clearing the stored total.
            model.orderDetailVo.setLocalTotalProductAmt(total);
        }
        return total;
    }

    /**
     * apiFlag 1 means a row is being checked; any other value calls back at once. The row is
     * looked up by position in details, not taken from vo.
     */
    public void checkGiftPromotion(OrderDetailVO vo, int position, int apiFlag, ResultCallback<Object> callback) {
        if (apiFlag == 1) {  // 勾选操作
            // An out-of-range position returns without calling the callback.
            if (model.orderDetailVo.getDetails().size() <= position) {
                return;
            }
            OrderDetailVO detail = model.orderDetailVo.getDetails().get(position);
            // The checked row is expanded into its decomposed rows, which the helper prepares. The
            // gift flag is cleared and the callback fires only when the helper runs the Runnable.
            List<OrderDetailVO> list = OrderProductHelper.expandDecomposedDetails(detail, model.orderType);
            // The helper gets the activity currently on top, not the activity this manager was
            // built with.
            Activity activity = AppContextHolder.getInstance().getTopActivity();
            OrderProductHelper.prepareAndRun(activity, model.orderType, model.orderDetailVo, list, model.orderProductFlags, new Runnable() {
                @Override
                public void run() {
                    detail.setGift(false);// 解除当前detail的赠品标签
                    callback.call(null);
                }
            });
        } else {  // 取消勾选赠品
            callback.call(null);
        }
    }

    /**
     * 把表单数据重置成一个空单
     */
    public BillDetailModel newBill(String orderType, OwnerVO ownerVO) {

        // The new model replaces the field, so any model passed to the constructor is no longer
        // used by this manager.
        model = BillDetailModel.build();
        model.orderType = orderType;
        model.ownerVO = ownerVO;
        model.orderDetailVo = new OrderVO();
        model.orderDetailVo.setOrderType(orderType);
        // initOrderData sets the date again for bills that are not kept, so this value mainly
        // matters before that call.
        model.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(new Date()));
        // Must come before initOrderData: it reads model.orderType and the order's branch id, and
        // initOrderData needs the flags it assigns.
        initProductFlags(ownerVO);

        initOrderData();

        return model;
    }

    /**
     * The row stored is the object returned by SerializeUtils.copyBySerialization, not detailVO
     * itself; OrderDetailCopyUtil gets both before the copy is added. Style 1 goes to inDetails, 2
     * to outDetails, and any other value to details, so for a processing bill the caller must pass
     * 1 or 2.
     */
    public void addDetail(OrderDetailVO detailVO, int style) {
        OrderDetailVO vo = SerializeUtils.copyBySerialization(detailVO);
        OrderDetailCopyUtil.processBillByOrderType(model, style, vo, detailVO);
        if (style == 1) {
            model.orderDetailVo.getInDetails().add(vo);
        } else if (style == 2) {
            model.orderDetailVo.getOutDetails().add(vo);
        } else {
            model.orderDetailVo.getDetails().add(vo);
        }

    }

    /**
     * contains and remove rely on OrderDetailVO equality. In a processing bill, removing a row
     * from one side clears groupNo on the first row of the other side that shares it, breaking the
     * pair link. Style 1 means inDetails; any other style means outDetails. Other bill types
     * ignore style.
     */
    public void removeDetail(OrderDetailVO detailVO, int style) {
        if ("process".equals(model.orderType)) {
            if (1 == style) {
                if (!ParseUtils.isEmptyList(model.orderDetailVo.getInDetails()) && model.orderDetailVo.getInDetails().contains(detailVO)) {
                    model.orderDetailVo.getInDetails().remove(detailVO);
                    if (!ParseUtils.isEmptyList(model.orderDetailVo.getOutDetails())) {
                        for (OrderDetailVO detail : model.orderDetailVo.getOutDetails()) {
                            // Rows without a group are skipped, so they are never unlinked.
                            if (TextUtils.isEmpty(detail.getGroupNo())) {
                                continue;
                            }
                            if (detail.getGroupNo().equals(detailVO.getGroupNo())) {
                                detail.setGroupNo(null);
                                break;
                            }
                        }
                    }
                }
            } else {
                if (!ParseUtils.isEmptyList(model.orderDetailVo.getOutDetails()) && model.orderDetailVo.getOutDetails().contains(detailVO)) {
                    model.orderDetailVo.getOutDetails().remove(detailVO);
                    if (!ParseUtils.isEmptyList(model.orderDetailVo.getInDetails())) {
                        for (OrderDetailVO detail : model.orderDetailVo.getInDetails()) {
                            if (TextUtils.isEmpty(detail.getGroupNo())) {
                                continue;
                            }
                            if (detail.getGroupNo().equals(detailVO.getGroupNo())) {
                                detail.setGroupNo(null);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getDetails()) && model.orderDetailVo.getDetails().contains(detailVO)) {
                model.orderDetailVo.getDetails().remove(detailVO);
            }
        }
    }

    /**
     * Sets both the client id and the client object, so the two stay in step.
     */
    public void selectClient(ClientInfoVO client) {
        model.orderDetailVo.setClientId(client.getId());
        model.orderDetailVo.setClient(client);
    }

    /**
     * Builds, without sending, a number request with prefix "FK" and length "4". The request is
     * scoped to the bill's branch only when the branch id is positive. The tag lets
     * requestOrderNumber recognise the answer, and the response is typed as a string.
     */
    HttpTask<NumberGetVO> buildOrderNumberRequest() {

        NumberGetVO request = new NumberGetVO();
        request.setLength("4");
        request.setPrefix("FK");
        HttpTask<NumberGetVO> task = new HttpTask<>();

        if (model.orderDetailVo.getBranchId() > 0) {
            request.setBranchId(model.orderDetailVo.getBranchId());
        }

        task.withUrl("/sys/common/number/get")
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType())
                .withBody(request)
                .withTag("getOrderNumberTask");

        return task;
    }

    /**
     * 处理明细
     */
    public void processProductList(List<OrderDetailVO> details, BigDecimal totalAmt) {
        // Updates the rows in place according to the flags, then totals the rows' expenses into
        // the order expense and keeps the first cost payment entry in step with it. For a null or
        // empty list only the productList assignment at the end runs. In processing bills
        // initOrderData calls this for the in-side and then the out-side list, so the order
        // expense ends up as the sum of the list passed last.
        if (details != null && !details.isEmpty()) {
            //尺寸计算体积
            if (model.orderProductFlags.isSize()) {
                for (OrderDetailVO detail : details) {
                    // Volume is extent times width times height divided by 1,000,000: 100, 50 and
                    // 20 give 100000, stored as 0.1. Dividing by a power of ten always terminates,
                    // so divide without a MathContext does not throw here.
                    detail.setVolume(detail.getExtent().multiply(detail.getWidth()).multiply(detail.getHeight()).divide(BigDecimal.valueOf(1000000)));
                }
            }
            // 有码数功能，下单数量默认填进去
            if (model.orderProductFlags.isYards()) {
                for (OrderDetailVO detail : details) {
                    // The yards text defaults to the quantity only when it is blank and the
                    // quantity is positive: quantity 5 gives "5", and quantity 0 leaves it blank.
                    if (TextUtils.isEmpty(detail.getYards()) && detail.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                        detail.setYards(String.valueOf(detail.getLocalUseQty()));
                    }
                }
            }
            // 有颜色或者有规格时，补全明细的商品信息
            if (model.orderProductFlags.isColorFlag()
                    || model.orderProductFlags.isSpecFlag()
            ) {

                for (OrderDetailVO detail : details) {
                    // The product is rebuilt from the row and flags, and prodId is taken from the
                    // rebuilt product so the two match.
                    ProdVO prod = OrderPermissionHelper.buildProductName(detail, model.orderProductFlags);
                    detail.setProduct(prod);
                    detail.setProdId(prod.getId());
                }
            }

            // Row expenses 1.2 and 3.4 sum to 4.6, which is formatted through model.dftwo and
            // stored as the order expense.
            BigDecimal costAmt = BigDecimal.ZERO;
            // 费用总金额
            for (OrderDetailVO detail : details) {
                costAmt = costAmt.add(detail.getExpense());
            }
            model.orderDetailVo.setExpense(new BigDecimal(model.dftwo.format(costAmt)));

            // 更新费用对应的总金额
            if (!ParseUtils.isEmptyList(model.costAmtList)) {
                model.costAmtList.get(0).setAmt(model.orderDetailVo.getExpense());
            } else {
                PaymentProxyVO paymentProxy = new PaymentProxyVO();
                paymentProxy.setOrderAmtType("costAmt");
                // The entry's pay way and pay way id are filled only when the controller reports a
                // non-null pay way.
                payWayManager.queryPayWayList(model.orderDetailVo.getBranchId(), new PayWayController.PayWayCallback() {
                    @Override
                    public void onPayWaySelected(PayWayVO payWayVO) {
                        if (payWayVO != null) {
                            paymentProxy.setPayWay(payWayVO.getAccount());
                            paymentProxy.setPayWayId(payWayVO.getId());
                        }
                    }
                });
                paymentProxy.setAmt(model.orderDetailVo.getExpense());
                paymentProxy.setPayDate(DateUtils2.dateFormat.format(new Date()));
                // The number is fetched now only when the numbering-after-save preference is off;
                // the entry is added below straight away and gets its number when the response
                // arrives.
                if (!model.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                    requestOrderNumber(paymentProxy);
                }
                if (model.costAmtList != null) {
                    model.costAmtList.add(paymentProxy);
                } else {
                    model.costAmtList = new ArrayList<>();
                    model.costAmtList.add(paymentProxy);
                }
            }
        }

        // For non-process bills productList points at the same list object, even when it is null
        // or empty; processing bills leave it unchanged.
        if (!"process".equals(model.orderType)) {
            model.productList = details;
        }
    }

    /**
     * Sends the request built by buildOrderNumberRequest. An answer tagged getOrderNumberTask with
     * a non-empty number writes it into both orderNumber and compareOrderNumber of the given
     * entry. On failure the entry keeps no number.
     */
    private void requestOrderNumber(PaymentProxyVO paymentProxy) {
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(buildOrderNumberRequest())
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        if ("getOrderNumberTask".equals(requestInfo.tag)) {
                            String orderNumber = (String) result.getData();
                            if (!TextUtils.isEmpty(orderNumber)) {
                                paymentProxy.setOrderNumber(orderNumber);
                                paymentProxy.setCompareOrderNumber(orderNumber);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * 检查查看退货单金额权限
     */
    private boolean checkReturnMoneyPermission(String orderTypeParam) {
        String roleName = OrderPermissionManager.getInstance().getRoleName(activity);
        // Any type other than salesRefund uses the purchase-return prefix, so "salesRefund" checks
        // "biz:salesreturn:view:amt" and everything else checks "biz:purchasereturn:view:amt".
        String permissionPrefix = "salesRefund".equals(orderTypeParam) ? "biz:salesreturn" : "biz:purchasereturn";
        return PermissionUtil.hasPermission(activity, roleName, permissionPrefix + ":view:amt", "", false, false);
    }

    /**
     * 检查采购权限
     */
    protected boolean checkPurchasePermission() {
        boolean hasPurchasePermission = false;

        String roleName = OrderPermissionManager.getInstance().getRoleName(activity);

        boolean createPurchaseFlag = PermissionUtil.hasPermission(activity, roleName, "biz:purchase:create", "", false, false);
        boolean updatePurchaseOwnFlag = PermissionUtil.hasPermission(activity, roleName, "biz:purchase:update:own", "", false, false);
        boolean updatePurchaseFlag = PermissionUtil.hasPermission(activity, roleName, "biz:purchase:update", "", false, false);

        // Any one of create, update-own or update is enough.
        hasPurchasePermission = createPurchaseFlag || updatePurchaseOwnFlag || updatePurchaseFlag;

        return hasPurchasePermission;
    }

    /**
     * 检查查看加工单金额权限
     */
    public boolean checkProcessMoneyPermission(String orderTypeParam) {
        return OrderPricePermission.getInstance().hasMachiningPermission(activity, orderTypeParam);
    }

    /**
     * 查看子产品权限
     */
    protected boolean checkSubProductPermission() {
        // Processing bills never show sub-products; other types need either the view or the update
        // permission.
        if ("process".equals(model.orderType)) {
            return false;
        }
        String roleName = OrderPermissionManager.getInstance().getRoleName(activity);
        boolean viewSubProductFlag = PermissionUtil.hasPermission(activity, roleName, "son:product:view", "", false, false);
        boolean updateSubProductFlag = PermissionUtil.hasPermission(activity, roleName, "son:product:update", "", false, false);
        return viewSubProductFlag || updateSubProductFlag;
    }

    /**
     * 检查折扣权限
     */
    public boolean checkDiscountPermission() {
        // The role name here is read from stored preferences under "roleName", while the other
        // checks ask OrderPermissionManager.
        boolean hasDiscountPermission = OrderPricePermission.getInstance().hasDiscountPermission(activity, PrefUtils.getStoredString(activity, "roleName"), model.orderType);
        boolean hasMoneyPermission = OrderPricePermission.getInstance().hasMoneyPermission(activity, model.orderType);
        // The discount gate applies only to sales, purchase and the two refund types with the
        // discount flag on, where either permission is enough. Every other case returns true.
        if (("sales".equals(model.orderType) || "purchase".equals(model.orderType) || "salesRefund".equals(model.orderType) || "purchaseRefund".equals(model.orderType)) && model.orderProductFlags.isDiscountFlag()) {
            return hasDiscountPermission || hasMoneyPermission;
        } else {
            return true;
        }
    }

    /**
     * 检查查看价格权限
     */
    public boolean checkViewPricePermission(String orderType) {
        return OrderPricePermission.getInstance().hasPricePermission(activity, orderType);
    }

    /**
     * 查看成本价权限
     */
    protected boolean checkViewCostPermission() {
        String roleName = OrderPermissionManager.getInstance().getRoleName(activity);
        boolean viewAvePriceFlag = PermissionUtil.hasPermission(activity, roleName, "biz:inventory:view:avePrice", "", false, false);
        boolean updateAvePriceFlag = PermissionUtil.hasPermission(activity, roleName, "biz:inventory:update:avePrice", "", false, false);
        boolean purchasePricePermission = PermissionUtil.hasPermission(activity, roleName, "biz:prod:view:purchasePrice", "", false, false);
        // Any one of the two average-price permissions or the purchase-price permission is enough.
        return viewAvePriceFlag || updateAvePriceFlag || purchasePricePermission;
    }

    /**
     * 初始化商品配置标记
     */
    protected void initProductFlags(OwnerVO ownerVO) {
        OrderProductFlags orderProductFlags = model.orderProductFlags;
        if (orderProductFlags == null) {
            orderProductFlags = new OrderProductFlags();
        }

        OrderProductFlagsParam orderProductFlagsParam = new OrderProductFlagsParam();

        orderProductFlagsParam.setNewOrder(true);
        orderProductFlagsParam.setOrderType(model.orderType);
        orderProductFlagsParam.setOwnerVO(ownerVO);
        orderProductFlagsParam.setOwnerVOCfg(ownerVO);
        // A null branch id is sent as 0.
        orderProductFlagsParam.setBranchId(model.orderDetailVo.getBranchId() == null ? 0L : model.orderDetailVo.getBranchId().longValue());

        OrderProductFlagsFiller.fillFlags(activity, orderProductFlags, orderProductFlagsParam);

        if (ownerVO.getOwnerItemVO() != null) {
            model.orderDetailVo.setBoxingFlag(ownerVO.getOwnerItemVO().isBoxFlag());
            model.orderDetailVo.setMeasFlag(ownerVO.getOwnerItemVO().isMeasFlag());
        }
        // 进销存配置-精度配置
        model.dfCount.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO());
        if (ownerVO.getOwnerItemVO() != null) {
            model.isBarCodeFlag = ownerVO.getOwnerItemVO().isBarcodeFlag();
        }
        if (!TextUtils.isEmpty(model.orderType)) {
            // Types ending in "Refund", such as salesRefund and purchaseRefund, keep whatever
            // logistics and warehouse flags the filler set; other types take both from the owner's
            // business settings.
            if (!model.orderType.endsWith("Refund")) {
                orderProductFlags.setLogisticsFlag(ownerVO.getOwnerBizVO().isLogisticsFlag());
                orderProductFlags.setWareHouseFlag(ownerVO.getOwnerBizVO().isSeparateWareFlag());
            }
        }

        // When the model had no flags before, the new object becomes visible on the model only
        // here.
        model.orderProductFlags = orderProductFlags;

    }

    /**
     * Runs only when the warehouse flag is on, no warehouse is chosen yet (prodWHId at most 0),
     * and the bill is not from the recycle bin. Each path returns without change when the user
     * token, its business data or the warehouse list is missing.
     */
    public void setDefaultWarehouse() {
        // 默认仓库
        if (model.orderProductFlags != null && model.orderProductFlags.isWareHouseFlag() && model.orderDetailVo.getProdWHId() <= 0 && ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) == 0) {  // 回收站单据不设置默认仓库
            if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                boolean isDefaultFlag = false;
                String defWareName = "";
                if ("purchaseApply".equals(model.orderType)) {
                    if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null) {
                        // The purchaseApply path reads the warehouse list of the owner held by the
                        // flags, not model.ownerVO.
                        if (model.orderProductFlags.getOwnerVO().getWarehouseList() != null && model.orderProductFlags.getOwnerVO().getWarehouseList().size() > 0) {
                            for (WarehouseListVO vo : model.orderProductFlags.getOwnerVO().getWarehouseList()) {
                                // A match must be a local warehouse (wmsWHId 0) whose id equals
                                // the user's common warehouse id.
                                if (vo.getWmsWHId() == 0 && vo.getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                                    isDefaultFlag = true;
                                    defWareName = vo.getName();
                                    break;
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    // With no matching common warehouse, the first local warehouse marked default
                    // or branch default is used. For example, a list of a WMS warehouse followed
                    // by a local default one picks the second. With none, nothing is set.
                    if (!isDefaultFlag) {
                        WarehouseListVO firstDefaultWarehouse = null;
                        for (WarehouseListVO vo : model.orderProductFlags.getOwnerVO().getWarehouseList()) {
                            if (vo.getWmsWHId() == 0 && (vo.isDefaultFlag() || vo.getBranchDefaultFlag())) {  // 本地仓
                                firstDefaultWarehouse = vo;
                                break;
                            }
                        }
                        if (firstDefaultWarehouse != null) {
                            model.orderDetailVo.setProdWHId(firstDefaultWarehouse.getId());
                            model.orderDetailVo.setProdWHDescr(firstDefaultWarehouse.getName());
                        }
                        return;
                    }
                    if (!TextUtils.isEmpty(defWareName)) {
                        model.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                        model.orderDetailVo.setProdWHDescr(defWareName);
                    }
                    return;
                } else {
                    if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null) {
                        // This lookup is scoped to the bill's branch; a value of 0 or less means
                        // no common warehouse for that branch, and nothing is set.
                        if (PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(model.orderDetailVo.getBranchId()) > 0) {
                            if (model.orderProductFlags.getOwnerVO().getWarehouseList() != null && model.orderProductFlags.getOwnerVO().getWarehouseList().size() > 0) {
                                for (WarehouseListVO vo : model.orderProductFlags.getOwnerVO().getWarehouseList()) {
                                    if (vo.getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(model.orderDetailVo.getBranchId())) {
                                        defWareName = vo.getName();
                                        break;
                                    }
                                }
                            } else {
                                return;
                            }

                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // The id is set only when its name was found in the list, so an id missing from
                // the list leaves the warehouse unset.
                if (!TextUtils.isEmpty(defWareName)) {
                    model.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(model.orderDetailVo.getBranchId()));
                    model.orderDetailVo.setProdWHDescr(defWareName);
                }
            } else {
                // Without the branch feature, the warehouse list comes from model.ownerVO and the
                // common warehouse id is not scoped to a branch.
                OwnerVO ownerVO = model.ownerVO;
                // 取常用仓库
                if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null) {
                    if (PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0) {
                        if (ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                            String defWareName = "";
                            for (WarehouseListVO vo : ownerVO.getWarehouseList()) {
                                if (vo.getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                                    defWareName = vo.getName();
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(defWareName)) {
                                model.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                                model.orderDetailVo.setProdWHDescr(defWareName);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化下单查询条件
     */
    protected void initOrderConditions() {
        boolean isBoxFlag = model.orderProductFlags.isBoxFlag(); //箱规启用状态
        boolean isMeasFlag = model.orderProductFlags.isMeasFlag(); //重量启用状态

        // 销售开采购：默认采用销售单的箱规/重量启用状态
        if (model.isSalesOrderCreatePurchase) {
            isBoxFlag = model.orderDetailVo.isBoxingFlag();
            isMeasFlag = model.orderDetailVo.isMeasFlag();
        }
        boolean isYardsFlag = model.ownerVO.getOwnerBizVO().isYardsFlag(); //码数启用状态

        model.orderConditionsMap.clear();
        model.orderConditionsMap.put("isBoxFlag", isBoxFlag);
        model.orderConditionsMap.put("isMeasFlag", isMeasFlag);
        model.orderConditionsMap.put("isYardsFlag", isYardsFlag);

        model.orderDetailVo.setClientSkuFlag(model.orderProductFlags.isPrintOfGoodsFlag()); // 是否为商品SKU单据
    }

    // 加载WMS替换单明细
    public void loadWmsReplacementDetail(ResultCallback<OrderVO> wmsResultCallback) {
        if (model.replacementMsgId > 0 && wmsResultCallback != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("replacementOrderId", model.replacementOrderId);
            params.put("replacementMsgId", model.replacementMsgId);
            HttpTask<Map<String, Object>> httpTask = new HttpTask<>();
            String orderType = model.orderType;
            httpTask
                    .withUrl(UrlUtils.fillPathParam("/order/{orderType}/wmsReplacement/init",
                            "salesRefund".equals(orderType) ? "refund/sales" : orderType))
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withBody(params)
                    .withTag("loadWMSDetailByMsgId");
            HttpContainerFactory.getActivityContainer(activity, true)
                    .addTask(httpTask)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            LogUtils.logInfo(">>> loadWMSDetailByMsgId = onSuccess");
                            if (result.getData() != null) {
                                // Only the fields listed below are copied from the response onto
                                // the existing order; client, warehouse and the other fields are
                                // kept.
                                OrderVO orderVO = (OrderVO) result.getData();

                                model.orderDetailVo.setDetails(orderVO.getDetails());
                                model.orderDetailVo.setInDetails(orderVO.getInDetails());
                                model.orderDetailVo.setSource(orderVO.getSource());
                                model.orderDetailVo.setReplacementMsgId(orderVO.getReplacementMsgId());
                                model.orderDetailVo.setReplacementOrderId(orderVO.getReplacementOrderId());
                                model.orderDetailVo.setUnconfirmedDetails(orderVO.getUnconfirmedDetails());
                                model.orderDetailVo.setCargoList(orderVO.getCargoList());
                                // Falls back to the delivery date when the response has no order
                                // date.
                                String orderDate = TextUtils.isEmpty(orderVO.getOrderDate()) ? orderVO.getDelyDate() : orderVO.getOrderDate();
                                model.orderDetailVo.setOrderDate(orderDate);
                                model.orderDetailVo.setFileInfoIds(orderVO.getFileInfoIds());
                                // 同步flags
                                model.orderDetailVo.setLocalOrderProductFlags(model.orderProductFlags);
                                OrderDetailPreparer.prepareOrder(activity, model.orderDetailVo, model.orderProductFlags, model.orderType);
                                /* 补全明细的商品信息 */
                                if (!CollectionUtils.isListNullOrEmpty(orderVO.getDetails())) {
                                    // Product info is built on the rows of the response's lists,
                                    // in the same way processProductList does for color or spec.
                                    for (OrderDetailVO detail : orderVO.getDetails()) {
                                        ProdVO prod = OrderPermissionHelper.buildProductName(detail, model.orderProductFlags);
                                        detail.setProduct(prod);
                                        detail.setProdId(prod.getId());
                                    }
                                }
                                if (!CollectionUtils.isListNullOrEmpty(orderVO.getInDetails())) {
                                    for (OrderDetailVO detail : orderVO.getInDetails()) {
                                        ProdVO prod = OrderPermissionHelper.buildProductName(detail, model.orderProductFlags);
                                        detail.setProduct(prod);
                                        detail.setProdId(prod.getId());
                                    }
                                }
                                // 获取收货商品list
                                model.wmsGoodsList = new ArrayList<>();
                                if (!ParseUtils.isEmptyList(model.orderDetailVo.getCargoList())) {
                                    model.wmsGoodsList.addAll(model.orderDetailVo.getCargoList());
                                } else {
                                    LogUtils.logInfo(">>> loadWMSDetailByMsgId wmsGoodsList = null");
                                }
                                // The callback gets the model's order on success, and null when
                                // the data is empty or the request fails.
                                wmsResultCallback.call(model.orderDetailVo);
                            } else {
                                wmsResultCallback.call(null);
                            }
                            return true;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {
                            wmsResultCallback.call(null);
                            LogUtils.logInfo(">>> loadWMSDetailByMsgId = onFailed");
                        }
                    });
        }
    }

    /**
     * Posts the replacement ids and wmsGoodsList kept by loadWmsReplacementDetail to the reject
     * path for the bill's type, so that load should have run first. The activity is finished only
     * when the server returns true; a failure is only logged.
     */
    public void rejectWmsReplacement() {
        WmsRejectPostVO postVO = new WmsRejectPostVO(model.replacementOrderId, model.replacementMsgId, model.wmsGoodsList);
        HttpTask<Object> httpTask = new HttpTask<>();
        String orderType = model.orderType;
        httpTask
                .withUrl(UrlUtils.fillPathParam("/order/{orderType}/wmsReplacement/reject",
                        "salesRefund".equals(orderType) ? "refund/sales" : orderType))
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(postVO)
                .withTag("postRejectWMS");
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        LogUtils.logInfo(">>> rejectWMS = onSuccess");
                        // The data is deserialized as a Boolean per the declared response type, so
                        // the cast matches it.
                        if (result.getData() != null && (Boolean) result.getData()) {
                            activity.finish();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        LogUtils.logInfo(">>> rejectWMS = onFailed");
                    }

                });
    }


    /**
     * Style below 0 selects details, 2 selects outDetails, and any other value from 0 up selects
     * inDetails. Negative positions are ignored, but positions past the end make Collections.swap
     * throw IndexOutOfBoundsException. For example, (0, 2, -1) swaps the first and third rows of
     * details.
     */
    public void swapDetails(int fromPos, int toPos, int style) {
        if (fromPos > -1 && toPos > -1) {
            List<OrderDetailVO> list = model.orderDetailVo.getDetails();
            if (style > -1) {
                list = model.orderDetailVo.getInDetails();
                if (style == 2) {
                    list = model.orderDetailVo.getOutDetails();
                }
            }
            Collections.swap(list, fromPos, toPos);
        }
    }

    // The bill screen's names for the steps above.
    public void init() {
        initOrderData();
    }

    public void loadReplacementOrder(ResultCallback<OrderVO> callback) {
        loadWmsReplacementDetail(callback);
    }

    public BigDecimal calculateTotal(List<OrderDetailVO> list) {
        return calcTotalAmt(list);
    }

    /**
     * Only removes the row; nothing is added in its place.
     */
    public void updateProduct(OrderDetailVO detailVO, int style) {
        removeDetail(detailVO, style);
    }

    /**
     * apiFlag 1 runs the gift check on the row at position; vo is not used.
     */
    public void editProduct(OrderDetailVO vo, int position, int apiFlag, ResultCallback<Object> callback) {
        checkGiftPromotion(vo, position, apiFlag, callback);
    }

    /**
     * Adds a serialized copy of the row to the list chosen by style.
     */
    public void changeProduct(OrderDetailVO detailVO, int style) {
        addDetail(detailVO, style);
    }

    /**
     * Replaces this manager's model; callers should use the returned one.
     */
    public BillDetailModel createNewModel(String orderType, OwnerVO ownerVO) {
        return newBill(orderType, ownerVO);
    }

    /**
     * Needs the replacement ids and goods list left by loadReplacementOrder.
     */
    public void reject() {
        rejectWmsReplacement();
    }

    public void applyClient(ClientInfoVO client) {
        selectClient(client);
    }
}
