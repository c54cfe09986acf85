/*
 * Carries out the bottom-bar actions of an order detail screen (save, create, print, pay, delete,
 * reject, copy, convert to another bill type, plus the cloud shop, OCR and purchase apply flows)
 * for many order types, all against one shared BillDetailModel. Entry methods run local checks
 * such as rights, client and product presence and money checks; submitOrder then hands the chosen
 * OrderAction to OrderActionTask through SchedulerProvider. executeOrderRequests runs a list of
 * tagged HttpTasks in order, and a check that needs the user shows a dialog and resumes the chain
 * with the container's onFinish. Server answers are applied by onOrderResult, onOrderSaveSuccess,
 * handleOrderDetailResult and convertBill. These replace billModel.orderDetailVo, re-derive its
 * cached fields and tell the screen through BillPresenter.onBottomOperateResponse with a
 * RESPONSE_ACTION. A JSON snapshot of the save body, taken by cacheLocalOrderDetail, is later
 * compared with a fresh build to detect edits.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.orderProduct.help.OrderProductCopier;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.report.util2.SalesFlowExpressionUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.wms.OrderVoWmsCargoVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderRefuseVO;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.wms.out.WmsStockLeft;
import com.zalvania.base.bean.wms.out.WmsStockLeftGoodVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import androidx.appcompat.widget.AppCompatEditText;
import com.dorbelia.mobile.activity.me.address.PriceAndAddressActivity;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bill.bean.OrderGenerateParamVO;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.print.OrderPrinter;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import java.util.Date;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.deal.controller.PaymentAmtController;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.zalvania.base.bean.PayReceiveAmtEvent;
import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import org.greenrobot.eventbus.EventBus;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bill.BillSelectLabelPrintActivity;
import com.dorbelia.mobile.orderProduct.pad.OrderProductRequests;
import com.dorbelia.mobile.orderProduct.pad.PadOrderProductHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.wms.api.AdvertisementHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.container.ContinuableHttpCallback;
import com.zalvania.base.transfer.TransferStore;
import com.dorbelia.mobile.bean.client.CheckClientVO;
import com.dorbelia.mobile.bean.order2.PurchaseApplyOrderTDO;
import com.dorbelia.mobile.bill.helper.OrderTdoBuilder;
import com.dorbelia.mobile.utility.OrderUrlHelper;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.dorbelia.mobile.bean.order2.WmsBillOrderVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.utility.OcrOrderConverter;
import android.os.Bundle;
import com.dorbelia.mobile.activity.notify.OcrRejectActivity;
import com.dorbelia.mobile.bean.order2.WaitingForConfirmedOrderDetailVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrProdVO;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.utility.OrderQtyHelper;
import com.zalvania.base.bean.wms.WmsCargoQueryVO;
import com.dorbelia.mobile.activity.pay.PayQrCodeActivity;
import com.dorbelia.mobile.orderProduct.help.OrderProdSmartHelper;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.util.SchedulerProvider;
import com.dorbelia.mobile.bean.event.RefreshClientAdvanceEvent;
import com.dorbelia.mobile.bill.event.AfterReceiveDeliveryEvent;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.AddressFilter;
import com.dorbelia.mobile.bean.print.OrderPrintCountVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.zalvania.base.util.PermissionUtil;
import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyExistVO;
import com.zalvania.base.common.bean.sys.PayWayVO;

/**
 * Every method reads and writes the one BillDetailModel passed in at construction. A method that
 * replaces billModel.orderDetailVo therefore changes what all later calls and the screen's
 * callbacks see. Server actions build HttpTask objects, run them through an activity-bound
 * container from HttpContainerFactory, and report back through billResponseHandler. Helpers called
 * here without being defined, such as initProductFlags, initDecimalFormats, getStringSafe,
 * showToast, checkOrderMoney and buildBluePrintParam, are inherited from BillOrderOperate.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    /**
     * Shared state for the whole screen. handleOrderDetailResult, onOrderResult, convertBill,
     * rejectSalesOrder and requestCloudShopOrder swap its orderDetailVo for a server copy, and
     * copyOrder replaces the model object itself. Do not keep a local reference to the order
     * across an asynchronous call.
     */
    protected BillDetailModel billModel;
    /**
     * Link back to the screen. onBottomOperateResponse both notifies (initData, printContinue and
     * the like) and asks for values. The answer to getOrderTotalMoney is cast to BigDecimal and
     * the answer to getAllProductIdList to OrderProListParam, so those two answers must keep those
     * types.
     */
    protected BillPresenter billResponseHandler;

    /**
     * Used only by copyOrder, whose result becomes the new billModel.
     */
    protected OrderProductCopier orderProductHelper;

    /**
     * Builds the request bodies for each order type. The same builders serve real saves and
     * createOrderAction's snapshot, which lets getOrderDetailStr compare the screen's state with
     * the last snapshot.
     */
    protected PostOrderBuilder operateHelper;

    /**
     * Loads pay ways for prepareCostAmt; the pay way it reports fills the pay way and pay way id
     * of the first cost entry.
     */
    private PayWayController payWayLoader;

    /**
     * Guard for confirmRefreshAvePrice. It is set true when the user confirms, and cleared on
     * cancel, when no message applies, and in the refresh flow's final Runnable. A second request
     * while one refresh is running therefore returns at once.
     */
    boolean isRefreshingPrice = false;

    // 同步发货的勾选状态
    private boolean hasLoadedOnce = false;

    /**
     * Chosen by the public entry methods and carried through submitOrder into the request build
     * and into onOrderResult. There it decides the follow-up: printing, opening the payment list,
     * one-key receive, sharing or the online payment check. Just_record_str is only used by
     * createOrderAction to build the comparison snapshot.
     */
    public enum OrderAction {
        Order_Create,// 商制单保存
        Order_Update,// 商编辑保存
        Order_Wait, // 商等待收货(审核)
        Order_Wait_Print_NEW, //商等待收货(审核)
        Order_Wait_Print, // 商等待收货(审核)
        Order_OneKeyReceive, // 商一键收
        Order_ContinueProcess, // 商继续生产
        Order_Print, // 打印
        Order_SAVE_CREATE, // 商只保存
        Order_SAVE, // 只保存
        Order_Open_PayList,
        Just_record_str,
        Purchase_Apply_Create, // 采购申请商制单保存
        Purchase_Apply_Update_Branch, // 采购申请总店编辑保存
        Purchase_Apply_Update_BranchPart, // 采购申请分店编辑保存
        Purchase_Apply_Update_MainBranch, // 采购申请主店编辑保存
        Order_SAVE_PAY, // 收付款后的保存
        Order_SAVE_WAIT_PAY,// 收付款后的保存(待付款)
        Order_Create_Apply, //销售单申请审核
        Order_Create_Pass,  //销售单直接通过
        Order_Update_Apply, //申请修改
        Order_Update_Pass,  //直接修改
        Order_Create_Share, //销售单申请审核分享暂存

    }

    /**
     * Passed to convertBill, which maps each value to an endpoint, source and target order types
     * and a request tag. Also passed to prepareOrderForBill, where only saleToSaleReturn and
     * purchaseToPurchaseReturn keep the source warehouse.
     */
    public enum BillForBillType {
        saleToPurchase,                 //销售转采购
        saleOrPurchaseToProcess,        //采购或销售转生产
        saleRefundToPurchaseRefund,     //销售退货转采购退货
        continueProcess,                //继续生产
        processToProcess,               //生产转生产
        saleToSaleReturn,               //订单转退货单
        purchaseToPurchaseReturn,       // 采购订单转采购退货单
        saleToPurchaseApply,     //销售订单转采购申请单
        purchaseApplyToPurchase,     //采购申请单转采购单
        purchaseApplyContinuePurchase,     //采购申请单继续采购
    }


    /**
     * The base class receives the model's order type at construction; methods below read both that
     * inherited orderType and billModel.orderType.
     */
    protected ProDetailBottomOperateDatabinding
            (BaseActivity activity, BillPresenter billResponseHandler, BillDetailModel billModel) {
        super(activity, billModel.orderType);
        this.billResponseHandler = billResponseHandler;
        this.billModel = billModel;
        this.operateHelper = PostOrderBuilder.create(activity);
        this.orderProductHelper = OrderProductCopier.create(activity);
        this.payWayLoader = PayWayController.newInstance(activity);
    }

    /**
     * Factory used instead of the protected constructor; each call creates new PostOrderBuilder,
     * OrderProductCopier and PayWayController objects bound to the given activity.
     */
    public static ProDetailBottomOperateDatabinding newInstance
            (BaseActivity activity, BillPresenter billResponseHandler, BillDetailModel billModel) {
        return new ProDetailBottomOperateDatabinding(activity, billResponseHandler, billModel);
    }


    /**
     * Holds the logistics advertisement dialog from remindLogisticIfNeeded. It is passed into
     * DialogHelper.showLogisticsAdDialog and replaced by its return value, and it is dismissed in
     * detachActivity and after updateAdverAlter succeeds.
     */
    private AlertDialog alertDialog = null;

    /**
     * Builds the inventory attribute query whose TAG_INVENTORY_ATTR_LIST answer
     * executeOrderRequests uses to compare purchase prices with line unit prices. It returns null
     * when OrderProductHelper2.buildProdDims yields no dimensions, so a caller must check for null
     * before adding it to a task list.
     */
    public static HttpTask buildInventoryAttrRequest(OrderVO orderDetailVo, OrderProductFlags orderProductFlags, String billType) {
        List<ProdDimForOrderVO> queryDims = OrderProductHelper2.buildProdDims(billType, orderDetailVo, orderProductFlags);
        if (ParseUtils.isEmptyList(queryDims)) {
            return null;
        }
        HttpTask attrTask = new HttpTask<>();
        attrTask
                .withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(queryDims)
                .withTag("TAG_INVENTORY_ATTR_LIST");
        return attrTask;
    }

    /**
     * Normalizes an order returned by a conversion endpoint before it is shown as a new bill. It
     * expects billModel.ownerVO to be set and billModel.orderDetailVo to already point at the
     * converted order, because the recalculation rule below reads related refund orders from the
     * model rather than from orderVo. selectBatch is true only for the process conversions, which
     * carry in and out details instead of a single detail list.
     */
    private void prepareOrderForBill(OrderVO orderVo, boolean selectBatch, BillForBillType
            billForBillType) {
        // Must run before the flag setters below, which write into billModel.orderProductFlags.
        initProductFlags(billModel);

        // Average-cost and yards-balance behaviour follow the owner's order preferences, read from
        // billModel.ownerVO. For some conversions, convertBill refreshes that object from the
        // global OwnerVO before calling here.
        billModel.orderProductFlags.setOrderCostFlag(billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isAvgPriceFlag());

        billModel.orderProductFlags.setOrderYardsBalanceFlag(billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isEmptyDiffFlag());

        // 打印时是否展示货号默认跟设置页面里的打印商品货号保持一致
        boolean productNumberForPrintFlag = billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getClientSkuFlag();
        billModel.orderProductFlags.setPrintOfGoodsFlag(productNumberForPrintFlag);
        // 构建数量精确度处理类
        YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance().
                setOrderDecimalFormat(billModel.orderProductFlags.getCustomDigitsVO()).
                setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        // Only conversions to a return keep the source warehouse; every other conversion clears
        // it, so the new bill starts without one.
        if (billForBillType != BillForBillType.saleToSaleReturn && billForBillType != BillForBillType.purchaseToPurchaseReturn) {
            orderVo.setProdWHId(null);
            orderVo.setProdWHDescr(null);
        }
        // A converted bill starts with no approval state of its own.
        orderVo.setApproveState(null);

        // When the branch value-added service is on, a sale-to-return conversion keeps the
        // preferences already in billModel.ownerVO, which convertBill does not refresh for that
        // conversion. Every other case takes the global owner's preferences.
        if (PrintDataManager.getInstance().hasBranchValueAdded() && billForBillType == BillForBillType.saleToSaleReturn) {
            billModel.orderProductFlags.getOwnerVO().setPreferencesVO(billModel.ownerVO.getPreferencesVO());
        } else {
            billModel.orderProductFlags.getOwnerVO().setPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO());
        }
        // Client addresses are carried over only when the owner's preference to show client
        // addresses on selection is on.
        if (!billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSelectClientShowAddress()) {
            orderVo.setClientAddrIdList(null);
        }
        // 清空已经确认的wms订单号列表
        orderVo.setWmsConfirmStatus(false);
        orderVo.setWmsOrderIds(null);
        // Process conversions give in and out details the same treatment, then drop zero-quantity
        // lines. itemType 1 uses the plain quantity test. itemType 2 lets out-details with
        // parallel units survive when any unit still has a quantity.
        if (selectBatch) {
            orderVo.setNeedCalculation(true);
            if (!ParseUtils.isEmptyList(orderVo.getInDetails())) {

                for (OrderDetailVO detail : orderVo.getInDetails()) {
                    detail.setHasSetYardInfo(Boolean.TRUE);
                    // Re-parses the formatter's text so the quantity keeps only the configured
                    // digits. For example, if the formatter prints 3.456 as "3.46", the line now
                    // holds 3.46.
                    detail.setDisplayQty(new BigDecimal(decimalFormat.format(detail.getDisplayQty())));
                    // Yard entries are selected and lose their ids, so they are saved as new rows
                    // of the new bill.
                    selectAllYards(detail.getDetailYards());
                    detail.setEditExpireDay(true);
                }
                removeEmptyDetails(orderVo.getInDetails(), 1);
            }
            if (!ParseUtils.isEmptyList(orderVo.getOutDetails())) {
                for (OrderDetailVO detail : orderVo.getOutDetails()) {
                    detail.setHasSetYardInfo(Boolean.TRUE);
                    detail.setDisplayQty(new BigDecimal(decimalFormat.format(detail.getDisplayQty())));
                    selectAllYards(detail.getDetailYards());
                    detail.setEditExpireDay(true);
                }
                removeEmptyDetails(orderVo.getOutDetails(), 2);
            }
        } else {
            // 非退货转单重新计算,退货转单关联了退货单时也重新计算
            if (!(billForBillType == BillForBillType.saleToSaleReturn || billForBillType == BillForBillType.purchaseToPurchaseReturn) || ((billForBillType == BillForBillType.saleToSaleReturn || billForBillType == BillForBillType.purchaseToPurchaseReturn) && !ParseUtils.isEmptyList(billModel.orderDetailVo.getRelevanceRefundOrderVOs()))) {
                orderVo.setNeedCalculation(true);
            }
            if (!ParseUtils.isEmptyList(orderVo.getDetails())) {
                // 套件当成商品处理,清除id
                for (OrderDetailVO detail : orderVo.getDetails()) {
                    detail.setHasSetYardInfo(Boolean.TRUE);
                    detail.setDisplayQty(new BigDecimal(decimalFormat.format(detail.getDisplayQty())));
                    // With discounts turned off, every line is reset to full price: discount 1 and
                    // original price equal to the unit price. A line at unit price 80 with
                    // discount 0.8 ends at 80 with discount 1 and original price 80.
                    if (! billModel.orderProductFlags.isDiscountFlag()) {
                        // 未开启折扣，折扣重置为1
                        detail.setDiscount(BigDecimal.ONE);
                        detail.setOriginalPrice(detail.getUnitPrice());
                    }

                    selectAllYards(detail.getDetailYards());
                    // Decomposed sub-lines become new records. Ids, inventory batch and yard ids
                    // are cleared and label quantity is zeroed, so nothing points at the source
                    // order's rows.
                    if (!ParseUtils.isEmptyList(detail.getDecompdDetail())) {
                        List<OrderDetailVO> subDetailes = detail.getDecompdDetail();
                        for (OrderDetailVO subDetail : subDetailes) {

                            subDetail.setId(null);
                            subDetail.setInvBatchId(null);
                            subDetail.setLabelQty(BigDecimal.ZERO);
                            if (!ParseUtils.isEmptyList(subDetail.getDetailYards())) {
                                for (OrderDetailYardsVO subDetailYards : subDetail.getDetailYards()) {
                                    subDetailYards.setId(null);
                                    subDetailYards.setInvDetailId(null);
                                }
                            }
                            // 未设置有效期时允许编辑
                            if (subDetail.getExpireDay() == 0) {
                                subDetail.setEditExpireDay(true);
                            }
                        }
                    }
                    // Every top-level line is left with an editable expiry date, unlike sub-lines,
                    // which are editable only when no expiry was set.
                    detail.setEditExpireDay(true);
                }
                removeEmptyDetails(orderVo.getInDetails(), 0);
            }
        }
    }


    /**
     * 给其他金额设置新的订单号
     */
    private void setOtherAmtOrderNumber(String newOrderNumber) {
        // Copies the one number onto every other-amount entry and clears its ids, so the entries
        // are saved as new payment records of the copy. copyOrder2 passes null when the owner
        // numbers documents after saving.
        for (int i = 0; i < billModel.otherAmtModels.size(); i++) {
            billModel.otherAmtModels.get(i).setOrderNumber(newOrderNumber);
            billModel.otherAmtModels.get(i).setCompareOrderNumber(newOrderNumber);
            billModel.otherAmtModels.get(i).setId(null);
            billModel.otherAmtModels.get(i).setPaymentId(null);
            billModel.otherAmtModels.get(i).setOrderId(null);
            billModel.otherAmtModels.get(i).setOrderPaymentAmtId(null);

        }
    }

    private void applyReportConfig() {
        // Only sales and sales refunds have a gross-profit formula to fetch. It is read from the
        // order's owner configuration, so this must run after orderDetailVo is loaded, as
        // loadOrderDetail does.
        if ("sales".equals(billModel.orderType)) {
            SalesFlowExpressionUtil.fetchGrossProfitFormula(billModel.orderDetailVo.getOwnerCfg());
        }
        if ("salesRefund".equals(billModel.orderType)) {
            SalesFlowExpressionUtil.fetchFormula(billModel.orderDetailVo.getOwnerCfg(), "refundGrossProfit");
        }
    }



    /**
     * Shown on a phone when confirming an OCR order fails with event parameter "4102". Confirm
     * opens RechargeActivity with no extra data and -1; cancel only closes it.
     * setCancelable(false) keeps back presses from closing it.
     */
    private void showRechargeDialog() {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout rl_tips_dialog = (FrameLayout) inflater.inflate(R.layout
                .dialog_select_recharge, null);
        dialog.setView(rl_tips_dialog);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // The content view is set on the window after show(), and the title and buttons are
            // then looked up on the window, so the listeners attach to the views actually
            // displayed.
            window.setContentView(R.layout.dialog_select_recharge);
        }
        TextView title = (TextView) window.findViewById(R.id.title);
        Button confirm = (Button) window.findViewById(R.id.confirm);
        Button cancel = (Button) window.findViewById(R.id.cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                RechargeActivity.startRecharge(activity, null, -1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Pauses the save chain when a sync-delivery check returns a message. On confirm it copies the
     * model's sync flags into the pending save body, then calls onFinish on the container so the
     * remaining requests run. Only this confirm listener resumes the chain.
     */
    private void showSyncConfirmDialog(String content, String protocol, BaseHttpContainer
            httpContainer, List<HttpTask> postOrderVOS, String action) {
        CustomTipDialog dialog = new CustomTipDialog(activity);
        dialog.setPositiveText(activity.getString(R.string.confirm));
        dialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isSelectedProtocol, String
                    textAddress) {
                // When the protocol box is ticked, inventory-detail sync is switched on, and
                // delivery sync follows the last checkbox state stored in hasLoadedOnce. When it
                // is not ticked the model keeps its flags, and those values are still copied
                // below.
                if (isSelectedProtocol) {
                    billModel.orderDetailVo.setSyncInvDetailIdFlag(true);
                    billModel.orderDetailVo.setSyncDeliveryFlag(hasLoadedOnce);
                }
                // The receive variant carries an OrderLogisticsVO under the tag
                // updateDeliveryAndReceiveOrder; all others carry a PostOrderVO under the create
                // or update tag. Only the first matching task is changed.
                if (action.equals("POST_RECEIVE_SYNC_DELIVERY")) {
                    for (HttpTask task : postOrderVOS) {
                        if ("updateDeliveryAndReceiveOrder".equals(task.tag)) {
                            ((OrderLogisticsVO) task.body).setSyncInvDetailIdFlag(billModel.orderDetailVo.isSyncInvDetailIdFlag());
                            ((OrderLogisticsVO) task.body).setSyncDeliveryFlag(billModel.orderDetailVo.isSyncDeliveryFlag());
                            break;
                        }
                    }
                } else {
                    for (HttpTask task : postOrderVOS) {
                        if ("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag)) {
                            ((PostOrderVO) task.body).setSyncInvDetailIdFlag(billModel.orderDetailVo.isSyncInvDetailIdFlag());
                            ((PostOrderVO) task.body).setSyncDeliveryFlag(billModel.orderDetailVo.isSyncDeliveryFlag());
                            break;
                        }
                    }
                }
                httpContainer.onFinish();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentAndGravity(content);
            // The checkbox is shown only when a protocol text is given. executeOrderRequests gives
            // one only when the server reports syncDeliveryFlag.
            if (!TextUtils.isEmpty(protocol)) {
                dialog.setProtocolText(protocol);
                dialog.setCheckListener(new CustomTipDialog.CheckedChangeListener() {
                    @Override
                    public void onFlagChanged(boolean hasLoadedOnce) {
                        // Remembers the checkbox state for the confirm handler above.
                        ProDetailBottomOperateDatabinding.this.hasLoadedOnce = hasLoadedOnce;
                    }
                });
            }
        }
    }

    /**
     * Adds warehouse-replacement data to the save body for purchase, sales refund, process and
     * transfer orders only; other types pass through unchanged.
     */
    private void fillWmsReplacementInfo(PostOrderVO data) {
        if ("purchase".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType)
                || "process".equals(billModel.orderType) || "transfer".equals(billModel.orderType)) {
            // Cargo ids and tenant ids of the loaded WMS goods are sent only when the bill is in
            // WMS goods mode and the list is not empty, which loadWmsGoods sets up.
            if (billModel.billWmsGoodsFlag && !ParseUtils.isEmptyList(billModel.wmsGoodsList)) {
                List<OrderVoWmsCargoVO> stockCargoes = new ArrayList<>();
                for (WMSCargoVO wmsCargoVO : billModel.wmsGoodsList) {
                    OrderVoWmsCargoVO orderVoWmsCargoVO = new OrderVoWmsCargoVO();
                    orderVoWmsCargoVO.cargoId = wmsCargoVO.getId();
                    orderVoWmsCargoVO.tenantId = wmsCargoVO.getTenantId();
                    stockCargoes.add(orderVoWmsCargoVO);
                }
                data.setWmsStockCargoes(stockCargoes);
            }
            // A replacement message id above zero marks the source as wmsReplacement. Otherwise
            // WMS goods mode marks it xsReplacement. With neither, the source field is left as
            // built. The replacement ids are copied in every case.
            if (billModel.orderDetailVo.getReplacementMsgId() > 0) {
                data.setSource("wmsReplacement");
            } else if (billModel.billWmsGoodsFlag) {
                data.setSource("xsReplacement");
            }
            // 替换关系信息
            data.setReplacementMsgId(billModel.orderDetailVo.getReplacementMsgId());
            data.setReplacementOrderId(billModel.orderDetailVo.getReplacementOrderId());
        }
    }

    /**
     * Turns a conversion result into a fresh order. Zero-quantity lines are dropped; the order
     * number, write-off flags, expenses and other amounts are cleared; and the client comes from
     * the argument, falling back to the client the server returned. billType is the request tag
     * and is used only for the salesman rule.
     */
    private OrderVO convertResultToOrder(HttpResult result, ClientInfoVO clientInfoVO, String billType) {
        OrderVO orderVO = (OrderVO) result.getData();
        if (orderVO.getClient() != null && clientInfoVO == null) {
            clientInfoVO = orderVO.getClient();
        }
        if (orderVO.getDetails() != null && !orderVO.getDetails().isEmpty()) {
            List<OrderDetailVO> evictedList = new ArrayList<>();
            // Each line records its quantity as local use quantity and its return-comparison value
            // before filtering. Of lines with quantities 2, 0 and 5, only the first and last are
            // kept.
            for (OrderDetailVO detailVO : orderVO.getDetails()) {
                detailVO.setLocalUseQty(detailVO.getDisplayQty());
                detailVO.setLocalCompareReturnQty();// 本地赋值，校验退货商品数量用
                if (detailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                    evictedList.add(detailVO);
                }
            }
            orderVO.setDetails(evictedList);
        }

        initProductFlags(billModel);
        orderVO.setOrderNumber("");
        orderVO.setLocalOrderProductFlags(billModel.orderProductFlags);
        orderVO.setWriteoffFlag(false);
        orderVO.setSelfExpensesAmt(BigDecimal.ZERO);
        orderVO.setPartnerExpensesAmt(BigDecimal.ZERO);
        orderVO.setOtherAmtList(null);
        // Without any client the bill gets a discount rate of 1. A sale-to-return conversion also
        // drops the salesman when the owner's bind-salesman flag is on.
        if (clientInfoVO != null) {
            orderVO.setClient(clientInfoVO);
            orderVO.setClientId(clientInfoVO.getId());
        } else {
            orderVO.setClient(null);
            orderVO.setClientId(null);
            orderVO.setDiscountRate(BigDecimal.ONE);
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag() && "saleToSaleReturn".equals(billType)) {
                orderVO.setOwnByName(null);
                orderVO.setOwnBy(null);
            }
        }
        orderVO.setWriteoffPrepaidFlag(Boolean.FALSE);
        return orderVO;
    }


    /**
     * Asks the user to confirm saving the order as waiting. On confirm the matching action is
     * submitted; any action other than Order_Wait, Order_Wait_Print_NEW and Order_SAVE_WAIT_PAY is
     * submitted as Order_Wait_Print.
     */
    private void showWaitReceiveDialog(final OrderAction action) {
        MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action == OrderAction.Order_Wait) {
                    submitOrder(OrderAction.Order_Wait);
                } else if (action == OrderAction.Order_Wait_Print_NEW) {
                    submitOrder(OrderAction.Order_Wait_Print_NEW);
                } else if (action == OrderAction.Order_SAVE_WAIT_PAY) {
                    submitOrder(OrderAction.Order_SAVE_WAIT_PAY);
                } else {
                    submitOrder(OrderAction.Order_Wait_Print);
                }
            }
        }, activity.getResources().getString(R.string.str_order_wait_receive_ant)).show();
    }

    /**
     * Builds the text naming the rows that the spec/color check flagged. gridList holds row
     * numbers from the server. For a process order, rows up to diff are in-detail rows, and larger
     * rows are out-detail rows renumbered by subtracting diff. Empty input returns "".
     */
    private String getSpecAndColorNotice(List<Long> gridList, int diff, boolean isExchange) {
        if (ParseUtils.isEmptyList(gridList)) {
            Log.i("TAG", ">>>>>>>>>>>>>>  getSpecAndColorNotice data=NULL");
            return "";
        } else {
            Log.i(title, ">>>>>>>>>>>>>>>>>>>   getSpecAndColorNotice " + String.valueOf(Arrays.asList(gridList)));
        }

        StringBuilder builder = new StringBuilder();
        if ("process".equals(billModel.orderType)) {
            if (diff > 0) {
                // Example with diff 3 and rows [2, 5]. The text opens with the in-detail label and
                // "2,". Then the trailing comma is removed, the out-detail label is added, and 5 -
                // 3 = 2 is appended. If the first row is already above diff, every row is listed
                // under the out-detail label.
                if (gridList.get(0) < diff + 1) {
                    builder.append(getStringSafe(R.string.indetail_no));
                    for (int i = 0; i < gridList.size(); i++) {
                        if (gridList.get(i) < diff + 1) {
                            builder.append(gridList.get(i));
                        } else {
                            // The out-detail label is added only once, detected by searching the
                            // text built so far for the R.string.out text.
                            if (!builder.toString().contains(getStringSafe(R.string.out))) {
                                if (builder.toString().lastIndexOf(",") == builder.toString().length() - 1) {
                                    builder.deleteCharAt(builder.toString().length() - 1);
                                }
                                builder.append(getStringSafe(R.string.outdetail_no_line));
                            }
                            builder.append(gridList.get(i) - diff);
                        }
                        if (i < gridList.size() - 1) {
                            builder.append(",");
                        }
                    }
                } else {
                    builder.append(getStringSafe(R.string.outdetail_no));
                    for (int i = 0; i < gridList.size(); i++) {
                        builder.append(gridList.get(i) - diff);
                        if (i < gridList.size() - 1) {
                            builder.append(",");
                        }
                    }
                }
            } else {
                // With diff 0, rows are printed unchanged under the out-detail label.
                builder.append(getStringSafe(R.string.outdetail_no));
                for (int i = 0; i < gridList.size(); i++) {
                    builder.append(gridList.get(i));
                    if (i < gridList.size() - 1) {
                        builder.append(",");
                    }
                }
            }
        } else {
            // Other order types list rows under one serial-number label, comma separated; rows [1,
            // 4] give the label followed by "1,4".
            builder.append(getStringSafe(R.string.str_serial_unmber));
            for (int i = 0; i < gridList.size(); i++) {
                builder.append(gridList.get(i));
                if (i < gridList.size() - 1) {
                    builder.append(",");
                }
            }
        }

        // The closing text depends on whether the rows came from the spec list or the color list.
        if (isExchange) {
            builder.append(getStringSafe(R.string.line_no_special));
        } else {
            builder.append(getStringSafe(R.string.line_no_color));
        }
        return builder.toString();
    }


    /**
     * Runs next only after the product checks that copying needs. Unit attributes are queried
     * first, then shelf-life batches or the shelf-life check, depending on the owner's settings.
     * next is either run directly or handed to the helper doing the check.
     */
    private void checkShelfLifeThenRun(Runnable next) {
        // Uses the activity currently on top, not the one this object was built with.
        Activity activity = AppContextHolder.getInstance().getTopActivity();

        com.dorbelia.mobile.orderProduct.help.OrderProductHelper.queryUnitAttrs(activity, billModel.orderDetailVo, billModel.orderProductFlags, billModel.giftDetailVOS
                , billModel.orderType, new Runnable() {
                    @Override
                    public void run() {
                        // When shelf life is on at owner level but off in the bill's flags:
                        // process orders query batches for their out-details, purchases go
                        // straight to next, and other types query batches for their details.
                        if (OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag() &&
                                !billModel.orderProductFlags.isShelfLifeFlag()) {
                            if ("process".equals(billModel.orderType)) {
                                List<OrderDetailVO> inDetails = billModel.orderDetailVo.getOutDetails();
                                com.dorbelia.mobile.orderProduct.help.OrderProductHelper.queryShelfLifeBatches(activity, billModel.orderDetailVo, inDetails,
                                        billModel.orderProductFlags, "processOut", false, true, next);
                            } else if ("purchase".equals(billModel.orderType)) {
                                next.run();
                            } else {
                                List<OrderDetailVO> detailVOS = billModel.orderDetailVo.getDetails();
                                com.dorbelia.mobile.orderProduct.help.OrderProductHelper.queryShelfLifeBatches(activity, billModel.orderDetailVo, detailVOS,
                                        billModel.orderProductFlags, billModel.orderType, false, true, next);
                            }
                        } else {
                            // With gift choice on and the send-product permission, and for
                            // purchase applies, the shelf-life check is skipped.
                            if (OwnerVO.getOwnerVO().getOwnerBizVO().isOrderChooseGiftFlag() &&
                                    PermissionManager.getFactory(ProdPermissionManager.class).setupSendProduct()) {
                                next.run();
                                return;
                            }
                            if ("purchaseApply".equals(billModel.orderType)) {
                                next.run();
                                return;
                            }
                            com.dorbelia.mobile.orderProduct.help.OrderProductHelper.runShelfLifeCheck(activity, billModel.orderDetailVo,
                                    billModel.giftDetailVOS, billModel.orderProductFlags,
                                    billModel.orderType, next);
                        }
                    }
                });
    }



    /**
     * Asks WMS how much stock is left for the saved goods. A warning shows a one-button dialog
     * that runs next when tapped. No warning runs next at once, and so does a failed request.
     */
    private void queryWmsStockLeft(List<WmsStockLeftGoodVO> goodsVOList, final Runnable next) {
        Map<String, Object> formParams = new HashMap<>();
        formParams.put("goodsVOList", goodsVOList);
        HttpTask task = new HttpTask<>();
        task.withUrl("/wms/xs/left/stock").withResponseType(new TypeToken<HttpResult<WmsStockLeft>>() {
        }.getType()).withBody(formParams).withJson(true);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                WmsStockLeft wmsStockLeft = (WmsStockLeft) result.getData();
                if (wmsStockLeft.getRestWarnFlag()) {
                    MessageDialogFactory.newAlertResButtonSingleDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            next.run();
                        }
                    }, getStringSafe(R.string.xs_wms_stock_left), true, R.string.str_i_know).show();
                } else {
                    next.run();
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                next.run();
            }
        });
    }



    /**
     * Finishes loading a detail. handleOrderDetailResult fills the model, WMS cargo is reloaded
     * for replacement orders, and cost entries are prepared. For WMS-confirmed orders the
     * stay-confirm goods are fetched 200 ms later through a Handler, after this method has
     * returned.
     */
    private void onWmsConfirmResult(HttpResult result, RequestInfo requestInfo) {
        handleOrderDetailResult(result, requestInfo);

        if("xsReplacement".equals(billModel.orderDetailVo.getSource()) || "wmsReplacement".equals(billModel.orderDetailVo.getSource())) {
            loadWmsGoods(billModel.orderDetailVo.getWmsStockCargoes());
        }

        prepareCostAmt();
        if (billModel.orderDetailVo.isWmsConfirmStatus()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The sync mode decides which order types fetch stay-confirm goods.
                    // automaticModeNoPlanInform with the logistics flag on uses delivery and
                    // receive orders, and without it sales and purchase. automaticModePlanInform
                    // uses sales and purchase. Any other mode fetches nothing.
                    if ("automaticModeNoPlanInform".equals(billModel.orderProductFlags.getWmsSyncMode())) {
                        if (billModel.orderProductFlags.isLogisticsFlag()) {
                            if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
                                loadWmsStayConfirmGoods();
                            }
                        } else {
                            if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
                                loadWmsStayConfirmGoods();
                            }
                        }
                    } else if ("automaticModePlanInform".equals(billModel.orderProductFlags.getWmsSyncMode())) {
                        if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
                            loadWmsStayConfirmGoods();
                        }
                    }
                }
            }, 200);
        }
    }




    /**
     * Checks the online-payment status of the order's branch before any payment QR code. An empty
     * result does nothing, and "disabled" only shows a toast. notApplied, underReview and
     * auditFailed explain the status in a dialog. Any other value opens the QR page through
     * showPayQrCode with openQr.
     */
    private void checkOnlinePaymentStatus(final boolean openQr) {
        PayWayController.newInstance(activity).checkOnlinePay(billModel.orderDetailVo.getBranchId(), new ResultCallback<String>() {
            @Override
            public void call(String result) {
                if (!TextUtils.isEmpty(result)) {
                    String message = "";
                    String cancel = activity.getString(R.string.cancel);
                    String positive = "";
                    switch (result) {
                        case "notApplied":
                            message = activity.getString(R.string.dlg_status_notApplied);
                            positive = activity.getString(R.string.btn_open);
                            break;
                        case "underReview":
                            message = activity.getString(R.string.dlg_status_underReview);
                            positive = activity.getString(R.string.btn_check);
                            break;
                        case "auditFailed":
                            message = activity.getString(R.string.dlg_status_auditFailed);
                            positive = activity.getString(R.string.btn_Applied);
                            break;
                        case "disabled":
                            ToastUtils.showLongToastNoContext(getStringSafe(R.string.notice_start_account));
                            return;
                        default:
                            break;
                    }
                    // No message means the status needs no explanation, so payment goes ahead.
                    if (TextUtils.isEmpty(message)) {
                        showPayQrCode(openQr);
                    } else {
                        // Tablets only inform, with a single button that does nothing further.
                        // Phones offer a positive action whose label depends on the status.
                        if (DeviceInfoUtils.isPad()) {
                            MessageDialogFactory.newAlertResButtonSingleDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, message, true, R.string.str_new_know).show();
                        } else {
                            DialogBuilder builder = DialogBuilder.newDialogBuilder().setMessage(message).setDarker(true)
                                    .setGravity(Gravity.CENTER).setNegativeButtonText(cancel).setPositiveButtonText(positive)
                                    .setOnClickNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).setOnClickPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sub-branch users are told to contact the head
                                            // account. So are main-branch users looking at another
                                            // branch's order, for example branch 7 while their own
                                            // branch is 1. Only the remaining users are sent to
                                            // OnlinePaymentActivity.
                                            if (OwnerVO.getOwnerVO().isSubBranch() || (OwnerVO.getOwnerVO().isMainBranch()
                                                    && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId())>0 && !OwnerVO.getOwnerVO().getBranchId().equals(billModel.orderDetailVo.getBranchId()))) {
                                                ToastUtils.showLongToastNoContext(getStringSafe(R.string.contact_host_apply));
                                            } else {
                                                Intent intent = new Intent(activity, OnlinePaymentActivity.class);
                                                activity.startActivity(intent);
                                            }
                                        }
                                    });
                            MessageDialogFactory.newDialog(activity, builder).show();
                        }
                    }
                }
            }
        });
    }



    /**
     * Rejects a purchase apply with the remark typed in showRejectReasonDialog. The version check
     * is queued before the refuse request, so a changed order is reported before anything is
     * refused.
     */
    private void rejectPurchaseApply() {
        List<HttpTask> taskList = new ArrayList<>();

        OrderRefuseVO refuseVO = new OrderRefuseVO();
        // orderId must hold a number; Long.parseLong throws NumberFormatException on any other
        // text.
        refuseVO.setOrderId(Long.parseLong(billModel.orderId));
        refuseVO.setRemark(billModel.purchaseApplyRejectRemark);

        HttpTask task = new HttpTask<>();
        task.withUrl("/order/purchaseApply/refuse").withResponseType(new TypeToken<HttpResult<Boolean>>() {}.getType())
                .withBody(refuseVO).withTag("purchaseApplyReject").withForm(true);
        taskList.add(purchaseApplyVersionRequest());
        taskList.add(task);

        HttpContainerFactory.getActivityContainer(activity, true).addTasks(taskList).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                switch (requestInfo.tag) {
                    case "purchaseApplyReject":
                        Boolean isSuccess = (Boolean) result.getData();
                        // Only an explicit true counts as success; null or false shows the failure
                        // toast.
                        if (isSuccess != null && isSuccess) {
                            showToast(getStringSafe(R.string.cloud_shop_reject_tip));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Success reaches the screen 50 ms after the toast, through a
                                    // Handler on the current looper.
                                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.purchaseApply_reject_success);
                                }
                            }, 50);
                        } else {
                            showToast(getStringSafe(R.string.tip__failed));
                        }
                        break;
                    case "PURCHASE_APPLY_VERSION_CHECK":
                        // Any answer other than true shows a dialog whose only button reloads the
                        // detail, and onResult returns false instead of true.
                        boolean isVerified = Boolean.TRUE.equals(result.getData());
                        if (!isVerified) {
                            final CustomTipDialog tipDialog = new CustomTipDialog(activity);
                            tipDialog.setCancelable(true);
                            tipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean onBack, String content) {
                                    loadOrderDetail();
                                    tipDialog.dismiss();
                                }
                            });
                            tipDialog.show();
                            tipDialog.setTitle(activity.getResources().getString(R.string.title_alert));
                            String str = activity.getResources().getString(R.string.refresh_purchase_apply);
                            tipDialog.setButtonTexts(str, "");
                            tipDialog.setNegativeVisible(false);
                            tipDialog.setContentAndGravity(activity.getResources().getString(R.string.purchase_apply_changed));
                            return false;
                        }
                        break;

                }
                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }


    /**
     * Returns null when no request is needed: gift choice is on with the send-product permission,
     * or the bill has no gift lines. Otherwise it asks for the prices recorded for the gift lines.
     * copyOrder2 reads the answer as OrderDetailVO lines in gift order.
     */
    private HttpTask<List<IntelligentRecordVO>> queryIntelligentRecordList() {
        HttpTask<List<IntelligentRecordVO>> task = null;
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isOrderChooseGiftFlag() &&
                PermissionManager.getFactory(ProdPermissionManager.class).setupSendProduct()) {
            return task;
        }
        if (!ParseUtils.isEmptyList(billModel.giftDetailVOS)) {
            List<IntelligentRecordVO> queryList = OrderProductHelper2.buildIntelligentRecords(
                    billModel.orderDetailVo, billModel.giftDetailVOS, billModel.orderProductFlags,
                    billModel.orderType
            );
            task = new HttpTask<>();
            task.withUrl("/order/intelligentRecord/list").withTag("queryIntelligentRecord")
                    .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {}.getType()).withBody(queryList);
        }
        return task;
    }



    /**
     * Only sales orders are rejected here. The server returns the updated order, which replaces
     * the model's order before reject_success is sent 50 ms later together with the result.
     */
    private void rejectSalesOrder() {
        if (billModel.orderType.equals("sales")) {
            final HttpTask task = new HttpTask<>();
            task.withUrl(UrlUtils.fillPathParam("/order/sales/{orderId}/reject", billModel.orderId)).withResponseType(new
                    TypeToken<HttpResult<OrderVO>>() {}.getType()).withBody("").withGet(true);
            HttpContainerFactory.getActivityContainer(activity, false).addTask(task).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                    billModel.orderDetailVo = (OrderVO) result.getData();
                    fillSimpleBranch();
                    AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
                    if (billModel.orderDetailVo != null) {
                        showToast(getStringSafe(R.string.reject_ok));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.reject_success, result);
                            }
                        }, 50);
                    } else {
                        showToast(getStringSafe(R.string.tip_reject_failed));
                    }
                    return false;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {

                }
            });
        }
    }






    /**
     * 单位非并行单位时，过滤掉展示数量为0的详情
     * 单位是并行单位时，所有并行单位展示数量均为0过滤掉详情
     */
    private void removeEmptyDetails(List<OrderDetailVO> detailVOList, int itemType) {
        // Removes lines in place through the iterator, which avoids the
        // ConcurrentModificationException that removing inside a for-each loop would raise. Null
        // or empty lists are left alone.
        if (!SerializeUtils.isEmpty(detailVOList)) {
            Iterator<OrderDetailVO> it = detailVOList.iterator();
            while (it.hasNext()) {
                OrderDetailVO orderDetailVO = it.next();
                // Transfer orders and out-details (itemType 2) with parallel units keep a line
                // while any unit has a non-zero quantity. That quantity is the expected outbound
                // quantity when yards are on, and the display quantity otherwise. Units with 0 and
                // 2.5 keep the line; all zeros remove it.
                if (("transfer".equals(billModel.orderType) || itemType == 2) &&
                        !SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                    boolean remove = true;
                    for (OrderParallelUnitVO unitVO : orderDetailVO.getParallelUnitList()) {
                        if (billModel.orderProductFlags.isYards()) {
                            if (unitVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) != 0) {
                                remove = false;
                            }
                        } else {
                            if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                                remove = false;
                            }
                        }
                    }
                    if (remove) {
                        it.remove();
                    }
                } else {
                    // Every other line is removed when its display quantity compares equal to
                    // zero, so 0.00 counts as zero too.
                    if (orderDetailVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0) {
                        it.remove();
                    }
                }
            }
        }
    }


    /**
     * Returns the first task with the given tag, or null when none matches; tag itself must not be
     * null.
     */
    private HttpTask findRequestByTag(List<HttpTask> taskList, String tag) {
        for (HttpTask task : taskList) {
            if (tag.equals(task.tag)) {
                return task;
            }
        }
        return null;
    }



    /**
     * Posts an access log entry labelled by order type and by new versus edit, each type with its
     * own numeric id. Types not named in the earlier branches, purchaseApply included, fall into
     * the last branch, which labels everything except sales as purchase.
     */
    private void trackOrderOperation() {
        long start = System.currentTimeMillis();
        if ("receive".equals(billModel.orderType) || "delivery".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start, "receive".equals(billModel.orderType) ? "收货单" : "送货单",
                    billModel.isNewOrder ? "新建" : "编辑", "delivery".equals(billModel.orderType) ? 7L : 6L);
        } else if ("transfer".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start, "调拨单",
                    billModel.isNewOrder ? "新建" : "编辑", 8L);
        } else if ("process".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start, "加工单",
                    billModel.isNewOrder ? "新建" : "编辑", 16L);
        } else if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start,
                    "salesRefund".equals(billModel.orderType) ? "销售退货单" : "采购退货单",
                    billModel.isNewOrder ? "新建" : "编辑", "salesRefund".equals(billModel.orderType) ? 9L : 10L);
        } else {
            AccessLogHelper.postAccessLog(activity, start, "sales".equals(billModel.orderType) ? "销售单" : "采购单",
                    billModel.isNewOrder ? "新建" : "编辑", "sales".equals(billModel.orderType) ? 4L : 5L);
        }
    }



    /**
     * Marks every yard entry selected and clears its id so it is saved as a new row; null or empty
     * lists are ignored.
     */
    private void selectAllYards(List<OrderDetailYardsVO> detailYardsVOS) {
        if (!CollectionUtils.isListNullOrEmpty(detailYardsVOS)) {
            ListIterator<OrderDetailYardsVO> it = detailYardsVOS.listIterator();
            while (it.hasNext()) {
                OrderDetailYardsVO vo = it.next();
                vo.setSelected(true);
                vo.setId(null);
            }
        }
    }



    /**
     * Clears the delivered, shipping-now and WMS-plan quantities and cartons of a converted line.
     * applyDeliveryQty then recomputes them as a purchase line, using the line's display quantity.
     */
    private void resetPurchaseDetailQty(OrderDetailVO orderDetailVo) {
        orderDetailVo.setDisplayDeldCartons(BigDecimal.ZERO);
        orderDetailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
        orderDetailVo.setDisplayDelyEachCartonsNow(null);
        orderDetailVo.setDisplayDeldQty(BigDecimal.ZERO);
        orderDetailVo.setDisplayDelyQtyNow(BigDecimal.ZERO);

        orderDetailVo.setWmsPlanCartons(BigDecimal.ZERO);
        orderDetailVo.setWmsPlanEachCarton(null);
        orderDetailVo.setWmsFineQty(BigDecimal.ZERO);
        orderDetailVo.setWmsPlanQty(BigDecimal.ZERO);

        OrderProductHelper.applyDeliveryQty(billModel.orderDetailVo,
                "purchase", billModel.orderProductFlags, orderDetailVo, orderDetailVo.getDisplayQty());
    }




    /**
     * Builds simpleBranchVO from the order's branch id and short name, flagged as main when the id
     * equals the owner's main branch id. When the branch id does not unbox to a value above zero,
     * the existing simpleBranchVO is left untouched. Many permission checks below read
     * simpleBranchVO.getBranchId().
     */
    private void fillSimpleBranch() {
        if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) > 0L) {
            BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
            branchInfoListVO.setBranchId(billModel.orderDetailVo.getBranchId());
            branchInfoListVO.setShortName(billModel.orderDetailVo.getBranchShortName());
            if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == OwnerVO.getOwnerVO().getMainBranchId()) {
                branchInfoListVO.setMainFlag(Boolean.TRUE);
            } else {
                branchInfoListVO.setMainFlag(Boolean.FALSE);
            }
            billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
        }
    }

    private boolean operateFlag = false;


    /**
     * 添加收付款相关信息
     */
    private void appendPaymentOrder(PostOrderVO postServiceOrder) {
        // Adds the pending receipt or payment to the save body only when its amount is non-zero;
        // 0.00 compares equal to zero and adds nothing.
        if (billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) != 0) {
            // The payment is stamped with today's date and the chosen pay way, then copied by
            // serialization, so later edits to billModel.paymentOrderVO do not alter the queued
            // body.
            billModel.paymentOrderVO.setPayDate(DateUtils2.dateFormat.format(new Date()));
            billModel.paymentOrderVO.setPayWayId(billModel.payWayId);
            PaymentProxyVO paymentProxyVo = SerializeUtils.copyBySerialization(billModel.paymentOrderVO);
            // Creates the list holder, or only its add list, when missing, so the add below always
            // has a list to go into.
            if (postServiceOrder.getPaymentSaveList() == null) {
                PaymentProxyListVO paymentProxyListVO = new PaymentProxyListVO();
                paymentProxyListVO.setPaymentOrderVOAddList(new ArrayList<>());
                postServiceOrder.setPaymentSaveList(paymentProxyListVO);
            } else if (postServiceOrder.getPaymentSaveList().getPaymentOrderVOAddList() == null)
                postServiceOrder.getPaymentSaveList().setPaymentOrderVOAddList(new ArrayList<>());
            postServiceOrder.getPaymentSaveList().getPaymentOrderVOAddList().add(paymentProxyVo);
        }
    }


    //region 查询请求

    HttpTask<List<Long>> buildFormulaRequest(OrderProListParam param) {
        // Queries formulas for the bill's product ids. copyOrder2 turns its getFormulaTask answer
        // into an OrderProListParam for changeAllProducts.
        HttpTask<List<Long>> getFormulaTask = new HttpTask<>();
        getFormulaTask.withUrl("/prod/formula/list").withBody(param.getProductIdList())
                .withResponseType(new TypeToken<HttpResult<List<ProdFormulaVO>>>() {
                }.getType()).withTag("getFormulaTask");
        return getFormulaTask;
    }


    protected void prepareOrderDetails() {
        // Refreshes per-line state after a load or save. This covers return-comparison values,
        // editable expiry for lines and sub-lines without one, the delivered flag for any
        // delivered quantity, and display quantities rebuilt from the unit's source and
        // destination inventories. Every line must have a prodDimUnitVO.
        for (OrderDetailVO detail : billModel.orderDetailVo.getDetails()) {
            detail.setLocalCompareReturnQty();
            if (detail.getExpireDay() == 0)
                detail.setEditExpireDay(true);
            if (!ParseUtils.isEmptyList(detail.getDecompdDetail())) {
                for (OrderDetailVO subDetail : detail.getDecompdDetail())
                    if (subDetail.getExpireDay() == 0)
                        subDetail.setEditExpireDay(true);
            }
            if (detail.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0)
                detail.setDelivered(true);
            OrderProductHelper.buildDisplayQty(activity,detail.getProdDimUnitVO(),detail.getProdDimUnitVO().getInventorySimpleVOList(),detail.getProdDimUnitVO().getDestInventorySimpleVOList());
        }
    }


    //endregion http

    public void loadLogisticOrders(List<Long> logisticList) {
        // Loads the logistics orders by id without a loading indicator. The result goes into
        // logisticOrderListAll, which remindLogisticIfNeeded checks before showing its dialog.
        LogisticOrderQueryVO queryVO = new LogisticOrderQueryVO();
        queryVO.setIdList(logisticList);
        final HttpTask<LogisticOrderQueryVO> getLogisticList = new HttpTask<>();
        getLogisticList.withUrl("/order/logistic/pageList").withResponseType(new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType()).withBody(queryVO).withTag("getLogisticList");
        HttpContainerFactory.getActivityContainer(activity,true).setShowLoading(false).addTask(getLogisticList).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                PageVO<LogisticOrderListVO> logisticOrderQueryPageVO = (PageVO<LogisticOrderListVO>) result.getData();
                billModel.logisticOrderListAll = logisticOrderQueryPageVO.getList();
                return true;
            }

            @Override
            public void onFailure(RequestInfo info) {

            }
        });
    }



    /**
     * 备份当前退款金额与核销金额
     */
    protected void backupRefundAmounts() {
        // Without the write-off-prepaid flag, only originalRefundAmt is cleared to null;
        // onOrderResult reads that as nothing to add back. With the flag, both the refund and the
        // write-off amounts are kept.
        if (billModel.orderDetailVo == null || !billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
            billModel.originalRefundAmt = null;
        } else {
            billModel.originalRefundAmt = billModel.orderDetailVo.getRefundAmt();
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
        }
    }


    @Override
    public void detachActivity() {
        // Dismisses the logistics dialog before the base class detaches, so it does not outlive
        // the activity.
        if (alertDialog != null) {
            alertDialog = DialogHelper.dismissDialog(alertDialog);
            alertDialog = null;
        }
        super.detachActivity();
    }


    public void loadLogisticOrderIds() {
        // Copies the order's logistics ids into the model. When there are any and
        // isMzLogisticsFlag is on, the delivery way is set to ydcfoLogistic and the logistics
        // orders are loaded.
        billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
        if (billModel.logisticOrderIds != null && billModel.logisticOrderIds.size() > 0 && billModel.orderProductFlags.isMzLogisticsFlag()) {
            billModel.delyWay = "ydcfoLogistic"; //设置物流配送方式
            loadLogisticOrders(billModel.logisticOrderIds);
        }

    }


    /**
     * 构造同步送货料号，数量信息参数
     */
    HttpTask<PostOrderVO> buildSyncDeliveryRequest(final OrderAction mOrderAction) {
        PostOrderVO postServiceOrder;
        String url;
        String tag;
        // Purchase orders use the sales-style body and the purchase endpoint; every other type is
        // built as a process order. Both answer with SyncDeliveryVO, and a non-empty message makes
        // executeOrderRequests pause in showSyncConfirmDialog.
        if (billModel.orderType.equals("purchase")) {
            postServiceOrder = operateHelper.buildSalesPostOrder(mOrderAction, billModel);
            url = "/order/purchase/sync/delivery";
            tag = "POST_PURCHASE_SYNC_DELIVERY";
        } else {
            postServiceOrder = operateHelper.buildProcessPostOrder(mOrderAction, billModel);
            url = "/order/process/sync/delivery";
            tag = "POST_PROCESS_SYNC_DELIVERY";
        }

        final HttpTask<PostOrderVO> httpTask = new HttpTask<>();
        httpTask.withUrl(url).withBody(postServiceOrder)
                .withResponseType(new TypeToken<HttpResult<SyncDeliveryVO>>() {
                }.getType()).withTag(tag);
        return httpTask;
    }


    //加载OCR识别日志
    protected void loadOcrLog() {
        // Fetches the OCR log list for the order and passes it to the screen with
        // onGetOcrLog_success; failures are ignored.
        final HttpTask getSmartTask = new HttpTask<>();
        getSmartTask.withUrl(UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", billModel.orderId))
                .withResponseType(new TypeToken<HttpResult<List<OCRLogVO>>>() {
                }.getType()).withBody("").withForm(false);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(getSmartTask).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                List<OCRLogVO> ocrLogVOList = (List<OCRLogVO>) result.getData();
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.onGetOcrLog_success, ocrLogVOList);
                return false;
            }

            @Override
            public void onFailure(RequestInfo info) {

            }
        });
    }


    /**
     * 分享 单据
     */
    public void shareOrder() {
        LogUtils.logTaggedEvent(title, ">>> shareOrder ORDER");
        // Shares using the share URL held by the loaded order.
        shareOrder(billModel, billModel.orderDetailVo.getShareUrl());
    }


    //region 从父类获取数据

    OrderProListParam getProductIdListParam() {
        // Asks the screen for its product id list; the cast relies on the screen answering
        // getAllProductIdList with an OrderProListParam.
        return (OrderProListParam) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getAllProductIdList);
    }


    public void sharePicture() {
        //分享图片
        LogUtils.logTaggedEvent(title, ">>> sharePicture ORDER");
        // Exports the order as a PDF share through OrderPrinter. onOrderResult calls this after an
        // Order_Create_Share save.
        OrderPrinter.newInstance(activity, buildBluePrintParam(billModel)).shareOrderPdf();
    }


    public void loadOrderDetail() {
        List<HttpTask> tasks = new ArrayList<>();
        // Nothing is loaded without an order id.
        if (!TextUtils.isEmpty(billModel.orderId)) {
            // The detail URL depends on the source. Cloud shop orders put the order id and user
            // code id into one path value, OCR orders use their own endpoint, and all others fill
            // the order id into getOrderDetailUrl.
            if (!TextUtils.isEmpty(billModel.userCodeId)) { // 云店铺
                getOrderDetailUrl = UrlUtils.fillPathParam("/order/cloudshop/{orderId}/get", billModel.orderId + "/" + billModel.userCodeId);
            } else if (billModel.isOCRFlag) {
                getOrderDetailUrl = UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/get", billModel.orderId);
            } else // 正常订单给订单号
                getOrderDetailUrl = UrlUtils.fillPathParam(getOrderDetailUrl, billModel.orderId);
            //获取单据详情
            final HttpTask<Long> getOrderDetailTask = new HttpTask<>();
            // OCR orders answer with OcrSaleOrderVO, which handleOrderDetailResult converts; all
            // others answer with OrderVO.
            if (billModel.isOCRFlag) {
                getOrderDetailTask.withUrl(getOrderDetailUrl).withResponseType(new TypeToken<HttpResult<OcrSaleOrderVO>>() {
                }.getType()).withTag("getOrderDetail").withForm(false);
            } else
                getOrderDetailTask.withUrl(getOrderDetailUrl).withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType()).withTag("getOrderDetail").withForm(false);
            tasks.add(getOrderDetailTask);


            // On the main account of a branch-value-added owner, branch preferences are queued
            // too, at first for branch 0. The URL is rewritten once the order's branch is known.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && !"purchaseApply".equals(billModel.orderType) &&
                    !billModel.isOCRFlag) {//主级的话，获取设置
                //获取分支单号偏好设置
                final HttpTask<Long> getPreferences = new HttpTask<>();
                getPreferences.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(0)))
                        .withResponseType(new TypeToken<HttpResult<BranchSettingInfoVO>>() {
                        }.getType()).withTag("getPreferences").withForm(false);
                tasks.add(getPreferences);
            }
            final BaseHttpContainer httpContainer = HttpContainerFactory.getActivityContainer(activity, true);
            httpContainer.addTasks(tasks).request(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                    switch (requestInfo.tag) {
                        case "getOrderDetail":
                            // A missing body is handled as a failure, which empties the model and
                            // reports loadDataError.
                            if (result.getData() == null) {
                                onFailure(requestInfo);
                                return false;
                            }
                            // OCR details have another shape, so for them the model is filled
                            // later by handleOrderDetailResult.
                            if (!billModel.isOCRFlag) { // ocr 订单详情格式不一致
                                billModel.orderDetailVo = (OrderVO) result.getData();
                                fillSimpleBranch();
                                applyReportConfig();
                                billModel.isNeedChangePayWay = true;
                            }
                            // With one task the detail is finished at once. With two, an order of
                            // a branch other than the main one rewrites the queued preferences URL
                            // to that branch and resumes with onFinish, and the preferences
                            // handler then finishes the load. A main-branch order removes the
                            // preferences task and finishes here. Either way onWmsConfirmResult
                            // runs once.
                            if (tasks.size() == 1)
                                onWmsConfirmResult(result, requestInfo);
                            else if (PrintDataManager.getInstance().hasBranchValueAdded()
                                    && PrintDataManager.getInstance().isMainBranch() &&
                                    !billModel.orderDetailVo.simpleBranchVO.getBranchId().equals(OwnerVO.getOwnerVO().getMainBranchId())) {//主级的分支账号
                                tasks.get(1).withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(billModel.orderDetailVo.simpleBranchVO.getBranchId())));
                                httpContainer.onFinish();
                            } else {
                                httpContainer.removeAllTasks();
                                onWmsConfirmResult(result, requestInfo);
                            }
                            break;
                        case "getPreferences":
                            if (result.getData() == null) {
                                onFailure(requestInfo);
                                return false;
                            }
                            // The branch preferences replace those on billModel.ownerVO, and for
                            // an existing order also those in its owner configuration.
                            billModel.ownerVO.setPreferencesVO(((BranchSettingInfoVO) result.getData()).getOwnerPreferencesVO());
                            if (!billModel.isNewOrder && billModel.orderDetailVo != null) {
                                billModel.orderDetailVo.getOwnerCfg().setPreferencesVO(((BranchSettingInfoVO) result.getData()).getOwnerPreferencesVO());
                            }
                            onWmsConfirmResult(result, requestInfo);
                            break;
                    }
                    return false;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {
                    LogUtils.logTaggedEvent(title, ">>>  onFailed " + requestInfo.eventCode);
                    // On failure the model gets an empty OrderVO and empty flags, so later reads
                    // find objects rather than null, and the screen is told with loadDataError.
                    billModel.orderDetailVo = new OrderVO();
                    billModel.orderProductFlags = new OrderProductFlags();
                    billModel.initCountAndPriceFormat();
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.loadDataError);
                }
            });

        }
    }



    /**
     * Serialises the body a save would send, built with Just_record_str, into JSON for change
     * detection. If building throws, the stored snapshot is returned instead, so comparing it with
     * itself reads as unchanged.
     */
    public String getOrderDetailStr() {
        try {
            Object jsonObject = this.createOrderAction();
            return GsonUtils.toJson2(jsonObject);
        } catch (Exception e) {
            LogUtils.logInfo(">>>  getOrderDetailStr error");
        }

        return billModel.localOrderDetailStr;
    }


    void remindLogisticIfNeeded() {
        // The dialog is shown only for sales orders with isMzLogisticsFlag and the owner's
        // advertisement alert on, and only while no logistics orders are loaded.
        if (billModel.orderProductFlags.isMzLogisticsFlag() && billModel.ownerVO.getOwnerOtherVO().isAdverAlterFlag() && "sales".equals(billModel.orderType)) {
            if (billModel.logisticOrderListAll == null || billModel.logisticOrderListAll.size() == 0) {
                alertDialog = DialogHelper.showLogisticsAdDialog(alertDialog, new DialogHelper.LogisticsAdListener() {
                    @Override
                    public void onKnow() {
                        // isRemindLogistic holds the dialog's do-not-remind choice. When it is
                        // set, updateAdverAlter turns the alert off on the server and closes the
                        // dialog; otherwise the dialog just closes.
                        if (billModel.isRemindLogistic) {
                            updateAdverAlter();
                        } else {
                            alertDialog = DialogHelper.dismissDialog(alertDialog);
                        }
                    }

                    @Override
                    public void setNoRemind(boolean isNoRemind) {
                        billModel.isRemindLogistic = isNoRemind;
                    }

                    @Override
                    public boolean isNoRemind() {
                        return billModel.isRemindLogistic;
                    }

                    @Override
                    public void onInquire() {
                        // Inquire sets isFreight, so PriceAndAddressActivity opens after
                        // updateAdverAlter succeeds. Without do-not-remind it opens at once and
                        // the dialog closes.
                        billModel.isFreight = true;
                        if (billModel.isRemindLogistic) {
                            updateAdverAlter();
                        } else {
                            activity.startActivity(new Intent(activity, PriceAndAddressActivity.class));
                            alertDialog = DialogHelper.dismissDialog(alertDialog);
                        }
                    }
                });
            }
        }
    }


    /**
     * Builds a conversion request. The second argument is used as the URL and the last as the task
     * tag, which is how convertBill passes them. The current order's process type is sent;
     * convertBill clears it for saleToPurchase.
     */
    public HttpTask<OrderGenerateParamVO> buildOrderGenerateRequest(ClientInfoVO clientCacheInfoVO, String tag, String fromOrderType, String toOrderType, Long orderId, String checkOutBillTask) {
        OrderGenerateParamVO orderGenerateParamVO = new OrderGenerateParamVO();
        if (clientCacheInfoVO != null) {
            orderGenerateParamVO.clientId = clientCacheInfoVO.getId();
        }
        orderGenerateParamVO.orderId = orderId;
        orderGenerateParamVO.fromOrderType = fromOrderType;
        orderGenerateParamVO.toOrderType = toOrderType;
        orderGenerateParamVO.processType = billModel.orderDetailVo.getProcessType();

        final HttpTask<OrderGenerateParamVO> deleteTask = new HttpTask<OrderGenerateParamVO>();
        deleteTask.withUrl(tag).withBody(orderGenerateParamVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType()).withTag(checkOutBillTask);
        return deleteTask;
    }


    HttpTask<NumberGetVO> buildNumberGetRequest(String prefixId, boolean isbool) {
        final NumberGetVO numberGetVO = new NumberGetVO();
        // Asks for a new document number of length "4". With no prefix given, the prefix comes
        // from the order type, and types other than the five listed get none.
        numberGetVO.setLength("4");
        if (TextUtils.isEmpty(prefixId)) {
            if ("sales".equals(billModel.orderType)) {
                numberGetVO.setPrefix("XS");
            } else if ("purchase".equals(billModel.orderType)) {
                numberGetVO.setPrefix("CG");
            } else if ("salesRefund".equals(billModel.orderType)) {
                numberGetVO.setPrefix("XT");
            } else if ("purchaseRefund".equals(billModel.orderType)) {
                numberGetVO.setPrefix("CT");
            } else if ("process".equals(billModel.orderType)) {
                numberGetVO.setPrefix("JG");
            }
        } else {
            numberGetVO.setPrefix(prefixId);
        }
        final HttpTask<NumberGetVO> getOrderNumberTask = new HttpTask<>();
        // A branch id is sent only for orders whose branch is above zero. isbool sends the owner's
        // main branch id, when that is above zero; otherwise the order's own branch id is sent.
        if (billModel.orderDetailVo.getBranchId() > 0) {//分支
            if (isbool) {
                if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getMainBranchId() > 0) {
                    numberGetVO.setBranchId(OwnerVO.getOwnerVO().getMainBranchId());
                }
            } else {
                numberGetVO.setBranchId(billModel.orderDetailVo.getBranchId());
            }
        }
        getOrderNumberTask.withUrl("/sys/common/number/get").withResponseType(new TypeToken<HttpResult<String>>() {
        }.getType()).withBody(numberGetVO).withTag("getOrderNumberTask");
        return getOrderNumberTask;
    }



    //endregion

//region 功能操作


    protected void showMessageDialog(String message) {
        // Confirm dialog used by rejectReceiveOrder. A positive confirm calls rejectSalesOrder,
        // and the dialog closes either way.
        final CustomTipDialog dialog = new CustomTipDialog(activity);
        dialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog confirmDialog, boolean isPositive, String msg) {
                if (isPositive) {
                    rejectSalesOrder();
                }
                dialog.dismiss();
            }
        });
        dialog.setPositiveText(getStringSafe(R.string.ok));
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentAndGravity(message);
        }
    }


    List<OrderDetailVO> getOrderProductList() {
        // Process orders take products from getOrderProducts(1). The TASK_CHECK_SPECIAL_COLOR
        // handler uses the size of this list as the offset between in and out rows.
        if ("process".equals(billModel.orderType)) {
            return billModel.getOrderProducts(1);
        }
        return billModel.getOrderProducts();
    }


    public void showRejectReasonDialog() {
        // Input longer than 100 characters only shows a toast. Otherwise the text becomes the
        // reject remark and rejectPurchaseApply runs.
        DialogFactory.showInputDialog(activity, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.cloud_shop_reject_reason).setResHint(R.string.str_input_reject_reason)
                        .setResToast(R.string.str_input_reject_reason).setMaxEms(100);
            }

            @Override
            public boolean validateInput(AppCompatEditText et, DialogManager.ManagedDialog dialog, String input) {
                if (input.length() > 100) {
                    showToast(getStringSafe(R.string.order_reject_length));
                    return true;
                }
                billModel.purchaseApplyRejectRemark = input;
                rejectPurchaseApply();
                return false;
            }
        }).show();

    }


  /**
   * Runs after the base class's order check, with the action name it was given. Updates and prints
   * re-check branch and edit rights first. openPayList chooses Order_Open_PayList over
   * Order_Update, and Order_Wait and Order_Wait_Print pass straight through.
   */
  @Override
  protected void onOrderCheckFailed(final String action, final boolean openPayList) {
    if ("updateOrder".equals(action) || "Order_Print".equals(action)) {
      if (!OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
        return;
      }

      if (!checkEditPermission(true)) {
        return;
      }
      // A cloud shop sales order whose stored snapshot exists and differs from a fresh build asks
      // before saving; a null or empty snapshot skips the question.
      if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()) && "sales".equals(billModel.orderType)) {
        // 商城订单, 判断内容有变化，弹出修改提示
        if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr) && !billModel.localOrderDetailStr.equals(this.getOrderDetailStr())) {
          MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if ("Order_Print".equals(action)) {
                submitOrder(OrderAction.Order_Print);
              } else {
                if (openPayList) {
                  submitOrder(ProDetailBottomOperateDatabinding.OrderAction.Order_Open_PayList);
                } else {
                  submitOrder(ProDetailBottomOperateDatabinding.OrderAction.Order_Update);
                }
              }
            }
          }, getStringSafe(R.string.cloud_shop_order_update_tip)).show();
          return;
        }
      }
      if ("Order_Print".equals(action)) {
        submitOrder(OrderAction.Order_Print);
      } else {
        if (openPayList) {
          submitOrder(OrderAction.Order_Open_PayList);
        } else {
          submitOrder(OrderAction.Order_Update);
        }
      }
    } else if ("Order_Wait".equals(action)) {
      submitOrder(OrderAction.Order_Wait);
    } else if ("Order_Wait_Print".equals(action)) {
      submitOrder(OrderAction.Order_Wait_Print);
    }
  }


  /**
   * After a create or update, decides whether to offer using an overpaid amount. On phones, this
   * applies when the order is waiting, or when outOverpaidAmtAbs is non-zero and the order's
   * overpaid amount is above zero. Then an overcharged paid status, or a waiting order with
   * overpaid above zero, goes to PaymentAmtController. Every other case only shows the save toast
   * and finishes a pending pay-list opening.
   */
  protected void handleOrderSaved(final BillDataModel dataModel, final BigDecimal outOverpaidAmtAbs, final String action) {
    boolean isWaitOrder = false;
    if (!TextUtils.isEmpty(dataModel.orderDetailVo.getOrderStatus()) && "wait".equals(dataModel.orderDetailVo.getOrderStatus())) {
      isWaitOrder = true;
    }
    if (!DeviceInfoUtils.isPad() && (
        (dataModel.orderDetailVo != null && !BigDecimalUtils.isNullOrZero(outOverpaidAmtAbs)
            && BigDecimalUtils.isGreaterThan(dataModel.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO)) || isWaitOrder)) {
      boolean b = false;
      if (isWaitOrder && dataModel.orderDetailVo.getOverpaidAmt().compareTo(BigDecimal.ZERO) == 1) {
        b = true;
      }
      if ("overchargePurchasePaid".equals(dataModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(dataModel.orderDetailVo.getOrderPaidStatus()) || b) {
        String clientType = "";
        // The counterparty type sent to the controller follows isReceiveOrder: customer when true,
        // vendor otherwise.
        if (dataModel.isReceiveOrder) {
          clientType = "customer";
        } else {
          clientType = "vendor";
        }
        PaymentAmtController controller = new PaymentAmtController(activity, new PaymentAmtController.Callback() {
          @Override
          public void onAmtChecked(boolean isSuccess, boolean isSalesOrder) {
            // When the controller handled nothing, the normal save toast and pay-list opening run
            // here. When it did, refreshAfterAutoWriteoff is set on the model instead.
            if (!isSuccess) {
              // 未处理过核销
              if (action.equals("TASK_CREATE_ORDER")) {
                showToast(getStringSafe(R.string.create_order_ok));
              } else {
                showToast(getStringSafe(R.string.save_order_ok));
              }
              // 保存打开收付款列表标记
              if (billModel.isSaveToPayList) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.openPayListFinished);
                billModel.isSaveToPayList = false;
              }
            } else {
              dataModel.refreshAfterAutoWriteoff = true;
            }
          }
        }, title);

        controller.setBaseParams(String.valueOf(dataModel.orderDetailVo.getClientId())
                , getClientName(dataModel)
                , clientType
                , ""
                , dataModel.orderDetailVo.getBranchId());
        // A new order sends its whole overpaid amount; an update sends only the change, so
        // overpaid 150 with originalOutPaidAmt 100 sends 50. The second argument is true only for
        // updates.
        if (action.equals("TASK_CREATE_ORDER")) {
          // 新建订单按开单金额计算
          controller.requestTotalAmtInfos(dataModel.orderDetailVo.getOverpaidAmt()
                  , !(action.equals("TASK_CREATE_ORDER"))
                  , BillUtils.getAmtRequestParam(dataModel));
        } else {
          controller.requestTotalAmtInfos(dataModel.orderDetailVo.getOverpaidAmt().
                  subtract(BigDecimalUtils.nullToZero(dataModel.originalOutPaidAmt))
                  , !(action.equals("TASK_CREATE_ORDER"))
                  , BillUtils.getAmtRequestParam(dataModel));
        }
      } else {
        if (action.equals("TASK_CREATE_ORDER")) {
          showToast(getStringSafe(R.string.create_order_ok));
        } else {
          showToast(getStringSafe(R.string.save_order_ok));
        }
        // 保存打开收付款列表标记
        if (billModel.isSaveToPayList) {
          billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.openPayListFinished);
          billModel.isSaveToPayList = false;
        }
      }
    } else {
      if (action.equals("TASK_CREATE_ORDER")) {
        showToast(getStringSafe(R.string.create_order_ok));
      } else {
        showToast(getStringSafe(R.string.save_order_ok));
      }
      // 保存打开收付款列表标记
      if (billModel.isSaveToPayList) {
        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.openPayListFinished);
        billModel.isSaveToPayList = false;
      }
    }
  }


    /**
     * Converts the loaded order into a new bill of another type. The switch fixes URL, source and
     * target type, source id and tag. The defaults serve the two purchase-apply cases, which use
     * the purchase-from-purchase-apply endpoint with target type purchase. The result handler
     * chosen by tag prepares the returned order and hands it to the screen.
     */
    public void convertBill(final BillForBillType action, final ClientInfoVO client) {
        String url = "/order/purchase/fromPurchaseApply/get";
        String toType = "purchase";
        String fromType = null;
        Long id = null;
        String tag = "";
        switch(action) {
            case saleToPurchase:
                toType = "purchase";
                url = "/order/purchase/fromSales/get";
                // From a purchase order the linked sales order is the source; from a sales order
                // it is the order itself.
                if ("purchase".equals(this.orderType)) {//采购单跨单复制
                    id = billModel.orderDetailVo.getSalesOrderId();
                } else {//销售单跨单复制
                    id = billModel.orderDetailVo.getId();
                }
                tag = "saleToPurchase";
                fromType = "sales";
                break;
            case saleRefundToPurchaseRefund:
                id = billModel.orderDetailVo.getId();
                url = "/order/refund/purchase/fromSalesRefund/get";
                tag = "salesRefundToPurchaseRefund";
                toType = "purchaseRefund";
                fromType = "salesRefund";
                break;
            case saleToSaleReturn:
                id = billModel.orderDetailVo.getId();
                url = "/order/refund/fromSales/get";
                tag = "saleToSaleReturn";
                toType = "salesRefund";
                fromType = "sales";
                break;
            case purchaseToPurchaseReturn:
                id = billModel.orderDetailVo.getId();
                toType = "purchaseRefund";
                tag = "purchaseToPurchaseReturn";
                url = "/order/refund/fromPurchase/get";
                fromType = "purchase";
                break;
            case saleOrPurchaseToProcess://销售单、采购单去关联加工单
            case continueProcess://接着加工
            case processToProcess://复制加工单
                String ordertype = billModel.orderType;

                if (!"sales".equals(ordertype) && !"purchase".equals(ordertype)) {
                    Long relatedOrderId = billModel.orderDetailVo.getRelatedOrderId();
                    if (relatedOrderId == null || relatedOrderId == 0) {
                        id = billModel.orderDetailVo.getId();
                    }
                } else {
                    id = billModel.orderDetailVo.getId();
                }

                // The URL follows where the process conversion started: sales detail, purchase
                // detail, or none. continueProcess and processToProcess then override it with
                // their own endpoints.
                if ("saleDetail".equals(billModel.fromWhere)) {//销售单加工
                    url = "/order/process/fromSales/get";
                } else if ("purchaseDetail".equals(billModel.fromWhere)) {//采购单加工
                    url = "/order/process/fromPur/get";
                } else {
                    url = null;
                }
                if (action == BillForBillType.continueProcess) {//接着加工
                    tag = "continueProcess";
                    url = "/order/process/again/create";
                } else if (action == BillForBillType.processToProcess) {//复制加工单
                    tag = "processToProcess";
                    url = "/order/process/fromProcess/get";
                } else {
                    tag = "saleOrPurchaseToProcess";
                }
                // All three process conversions end up using the loaded order's own id, and no
                // source or target type is sent.
                id = billModel.orderDetailVo.getId();
                fromType = null;
                toType = null;
                break;
            case saleToPurchaseApply:
                toType = "purchaseApply";
                url = "/order/purchaseApply/fromSales/get";
                if ("sales".equals(billModel.orderType)) {//销售单跨单为采购申请
                    id = billModel.orderDetailVo.getId();
                } else {//客户跨单
                    // Outside a sales order, the linked sales order id is used as the source.
                    id = billModel.orderDetailVo.getSalesOrderId();
                }
                tag = "saleToPurchaseApply";
                fromType = "sales";
                 break;
            case purchaseApplyToPurchase:
                fromType = "purchaseApply";
                id = billModel.orderDetailVo.getId();
                tag = "purchaseApplyToPurchase";
                break;
            case purchaseApplyContinuePurchase:
                fromType = "purchaseApply";
                // Continuing a purchase starts from the order's linked purchase apply, but shares
                // the tag and result handler of purchaseApplyToPurchase.
                id = billModel.orderDetailVo.getPurchaseApplyOrderId();
                tag = "purchaseApplyToPurchase";
                break;
            default:
                url = null;
                fromType = null;
                id = null;
                tag = null;
                toType = null;
                break;
        }

        HttpTask<OrderGenerateParamVO> request = buildOrderGenerateRequest(client, url, fromType, toType, id, tag);
        // Copying a process order sends only the in- and out-lines the user ticked; with none
        // ticked, detailIdList is not set.
        if(action == BillForBillType.processToProcess){
            List<Long> selectDetailIdList = new ArrayList<>();
            if(!SerializeUtils.isEmpty(billModel.orderDetailVo.getInDetails())){
                for(OrderDetailVO orderDetailVO : billModel.orderDetailVo.getInDetails()){
                    if(orderDetailVO.isLocalProductSelected()){
                        selectDetailIdList.add(orderDetailVO.getId());
                    }
                }
            }
            if(!SerializeUtils.isEmpty(billModel.orderDetailVo.getOutDetails())){
                for(OrderDetailVO orderDetailVO : billModel.orderDetailVo.getOutDetails()){
                    if(orderDetailVO.isLocalProductSelected()){
                        selectDetailIdList.add(orderDetailVO.getId());
                    }
                }
            }

            if(selectDetailIdList.size() > 0){
                request.body.detailIdList =  new ArrayList<>();
                request.body.detailIdList.addAll(selectDetailIdList);
            }
        }else if(action == BillForBillType.saleToPurchase){
            request.body.processType = null;
        }

        // Target type kept for the callback, which clears the product caches of both the current
        // and the target order type; for process conversions it is null.
        final String cacheKey = toType;
        HttpContainerFactory.getActivityContainer(activity, false)
                .request(request)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        OrderProductHelper.clearCacheByKey(billModel.orderType);
                        OrderProductHelper.clearCacheByKey(cacheKey);
                        if ("saleToPurchase".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleToPurchase SUCCESS");
                            // Converted purchase lines lose their plan state, record their
                            // quantity, and have delivered and WMS quantities reset. Lines whose
                            // display quantity is then zero are dropped.
                            OrderVO orderDetailVo = (OrderVO) result.getData();
                            if (orderDetailVo != null && orderDetailVo.getDetails() != null && !orderDetailVo.getDetails().isEmpty()) {
                                List<OrderDetailVO> newDetails = new ArrayList<>();
                                for (OrderDetailVO detail : orderDetailVo.getDetails()) {
                                    detail.setPlanFlag(null);
                                    detail.setPlanStatus(false);
                                    detail.setLocalUseQty(detail.getDisplayQty());

                                    resetPurchaseDetailQty(detail);
                                    if (detail.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                                        newDetails.add(detail);
                                    }
                                }
                                orderDetailVo.setDetails(newDetails);
                            }

                            // The client chosen for the conversion replaces the returned one; no
                            // client clears both the id and the client object.
                            if(client == null) {
                                orderDetailVo.setClientId(null);
                                orderDetailVo.setClient(null);
                            } else {
                                orderDetailVo.setClientId(client.getId());
                                orderDetailVo.setClient(client);
                            }
                            billModel.orderDetailVo = orderDetailVo;
                            // A fresh serialized copy of the global owner becomes
                            // billModel.ownerVO before prepareOrderForBill reads its preferences.
                            billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                            prepareOrderForBill(orderDetailVo, false, action);
                            orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.continuePurchase, orderDetailVo);
                        } else if ("salesRefundToPurchaseRefund".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  salesRefundToPurchaseRefund SUCCESS");
                            if (result.getData() != null) {
                                billModel.orderDetailVo = convertResultToOrder(result, client, requestInfo.tag);
                                // The returned cheap amount is reset to zero on a converted
                                // purchase refund.
                                billModel.orderDetailVo.setCheapAmt(BigDecimal.ZERO);
                                billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                                prepareOrderForBill(billModel.orderDetailVo, false, action);
                                billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.salesRefundToPurchaseRefund, billModel.orderDetailVo);
                            }
                        } else if ("saleOrPurchaseToProcess".equals(requestInfo.tag) || "continueProcess".equals(requestInfo.tag) ||
                                "processToProcess".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleOrPurchaseToProcess continueProcess SUCCESS");
                            OrderVO orderDetailVo = (OrderVO) result.getData();
                            billModel.orderDetailVo = orderDetailVo;
                            if(client != null) {
                                orderDetailVo.setClient(client);
                                orderDetailVo.setClientId(client.getId());
                            }else{
                                orderDetailVo.setClient(null);
                            }
                            // processStepNum is 1-based. Step 2 needs at least two flow entries
                            // and reads index 1, whose first step supplies the step ids and the
                            // step name.
                            if(null != orderDetailVo.getOrderFlowGroup() && orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList() != null && orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().size() > orderDetailVo.getProcessStepNum() - 1){
                                //设置生成单据加工步骤
                                OrderFlowSubVO flowSubVO = orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().get((int)(orderDetailVo.getProcessStepNum() - 1));
                                if(!ParseUtils.isEmptyList(flowSubVO.getOrderStepVOList())){
                                    OrderStepVO orderStepVO = flowSubVO.getOrderStepVOList().get(0);
                                    orderDetailVo.setOrderProcessStepIdList(orderStepVO.getStepIdList());
                                    orderDetailVo.setProcessStepName(orderStepVO.getName());
                                }
                            }
                            // From a sales detail, the process bill is marked processed when its
                            // process type is processing, and in-decompose otherwise.
                            if("saleDetail".equals(billModel.fromWhere)){//销售单加工出入库同步
                                if("processing".equals(billModel.orderDetailVo.getProcessType())){
                                    orderDetailVo.setProcessed(true);
                                }else {
                                    orderDetailVo.setInDecompd(true);
                                }

                            }
                            // In-lines start with nothing delivered, no cartons entered and no
                            // production date. With parallel units, each unit's delivered quantity
                            // is cleared too.
                            if (!ParseUtils.isEmptyList(orderDetailVo.getInDetails())) {
                                boolean parallelUnit = orderDetailVo.getOwnerCfg().getOwnerBizVO().isParallUnitFlag();
                                for (OrderDetailVO detailVO : orderDetailVo.getInDetails()) {
                                    detailVO.setLocalUseQty(detailVO.getDisplayQty());
                                    detailVO.setDisplayDeldQty(BigDecimal.ZERO);
                                    detailVO.setDisplayDelyEachCartonsNow(null);
                                    detailVO.setProduceDateId(null);
                                    if (parallelUnit && CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {
                                        for (OrderParallelUnitVO orderParallelUnitVO : detailVO.getParallelUnitList()) {
                                            orderParallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                                        }
                                    }
                                }
                            }
                            if (!ParseUtils.isEmptyList(orderDetailVo.getOutDetails())) {
                                for (OrderDetailVO detailVO : orderDetailVo.getOutDetails()) {
                                    detailVO.setLocalUseQty(detailVO.getDisplayQty());
                                }
                            }
                            // Posts PayReceiveAmtEvent for ProcessActivity on the default
                            // EventBus.
                            EventBus.getDefault().post(new PayReceiveAmtEvent(true, "ProcessActivity"));
                            if("sales".equals(billModel.orderType)){
                                billModel.ownerVO= SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                            }
                            // selectBatch true: in- and out-lines are normalised separately, and
                            // zero-quantity lines are removed.
                            prepareOrderForBill(orderDetailVo, true, action);

                            if (!ParseUtils.isEmptyList(orderDetailVo.getInDetails())) {
                                for (OrderDetailVO detail : orderDetailVo.getInDetails()) {
                                    OrderProductQtyHelper.updateLossQtyForDetail(orderDetailVo, detail, billModel.orderProductFlags);
                                }
                            }

                            // With parallel units and yards on, out-lines without a valuation unit
                            // get the unit bound to valuationQty; if several units match, the last
                            // one wins.
                            if (billModel.orderProductFlags.isParallUnitFlag()) {//开启多计量
                                for (OrderDetailVO orderDetailVO : orderDetailVo.getOutDetails()) {//加工单生成采购单，默认码数
                                    if (billModel.orderProductFlags.isYards() && orderDetailVO.getDisplayValuationUnitId() == 0) {
                                        for (ProdUnitExtVO prodUnitExtVO : billModel.orderProductFlags.getParallUnitList()) {
                                            if ("valuationQty".equals(prodUnitExtVO.getBindQty())) {
                                                orderDetailVO.setDisplayValuationUnitId(prodUnitExtVO.getUnitId());
                                            }
                                        }
                                    }
                                }
                            }
                            orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                            orderDetailVo.setOrderNumber("");
                            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.continueProcessFinished, orderDetailVo);
                        }  else if ("saleToSaleReturn".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleToSaleReturn SUCCESS");
                            if (result.getData() != null) {
                                OrderVO refundOrder = convertResultToOrder(result, client, requestInfo.tag);
                                billModel.orderDetailVo = refundOrder;
                                prepareOrderForBill(refundOrder, false, action);
                                refundOrder.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.createSaleReturn, refundOrder);
                            }
                        } else if ("purchaseToPurchaseReturn".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  purchaseToPurchaseReturn SUCCESS");
                            if (result.getData() != null) {
                                OrderVO refundOrder = convertResultToOrder(result, client, requestInfo.tag);
                                // A purchase return is recalculated when the source order had no
                                // receive order but the returned order has one.
                                if(ParseUtils.unboxLong(billModel.orderDetailVo.getReceiveOrderId()) == 0 && ParseUtils.unboxLong(refundOrder.getReceiveOrderId()) > 0){
                                    refundOrder.setNeedCalculation(true);
                                }
                                billModel.orderDetailVo = refundOrder;
                                prepareOrderForBill(refundOrder, false, action);
                                refundOrder.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.createPurchaseReturn, refundOrder);
                            }
                        } else if ("saleToPurchaseApply".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleToPurchaseApply SUCCESS");
                            if (result.getData() != null) {
                                // The purchase apply is built without a client, dated today, and
                                // carries no client addresses.
                                OrderVO purchaseApplyVO = convertResultToOrder(result, null, requestInfo.tag);
                                purchaseApplyVO.setApplyDate(DateUtils2.dateFormat.format(new Date()));
                                if(ParseUtils.unboxLong(billModel.orderDetailVo.getReceiveOrderId()) == 0 && ParseUtils.unboxLong(purchaseApplyVO.getReceiveOrderId()) > 0){
                                    purchaseApplyVO.setNeedCalculation(true);
                                }
                                //跨单复制为采购申请
                                billModel.orderDetailVo = purchaseApplyVO;
                                purchaseApplyVO.setClientAddrIdList(null);
                                billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                                prepareOrderForBill(purchaseApplyVO, false, action);
                                purchaseApplyVO.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.createPurchaseApply, purchaseApplyVO);
                            }
                        }else if ("purchaseApplyToPurchase".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  purchaseApplyToPurchase SUCCESS");
                            OrderVO purchaseApplyVO = (OrderVO) result.getData();
                            if (purchaseApplyVO != null && purchaseApplyVO.getDetails() != null && !purchaseApplyVO.getDetails().isEmpty()) {
                                List<OrderDetailVO> newDetails = new ArrayList<>();
                                for (OrderDetailVO detail : purchaseApplyVO.getDetails()) {
                                    detail.setLocalUseQty(detail.getDisplayQty());

                                    resetPurchaseDetailQty(detail);
                                    if (detail.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                                        newDetails.add(detail);
                                    }
                                }
                                purchaseApplyVO.setDetails(newDetails);
                            }

                            if(client == null) {
                                purchaseApplyVO.setClientId(null);
                                purchaseApplyVO.setClient(null);
                            } else {
                                purchaseApplyVO.setClientId(client.getId());
                                purchaseApplyVO.setClient(client);
                            }
                            billModel.orderDetailVo = purchaseApplyVO;
                            purchaseApplyVO.setClientAddrIdList(null);
                            prepareOrderForBill(purchaseApplyVO, false, action);
                            purchaseApplyVO.setLocalOrderProductFlags(billModel.orderProductFlags);
                            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.continuePurchase, purchaseApplyVO);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        LogUtils.logTaggedEvent(title, ">>>  onFailed "+requestInfo.eventCode);
                    }
                });
    }


    /**
     * Builds the save body the current edits would produce, using Just_record_str, for the
     * snapshot. Types without a builder here, purchaseApply among them, get an empty string, so
     * their snapshot is the same every time.
     */
    Object createOrderAction() {
        Object composedOrder = "";
        if ("process".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildProcessPostOrder(OrderAction.Just_record_str, billModel);
        } else if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildSalesPostOrder(OrderAction.Just_record_str, billModel);
        } else if (billModel.orderType.contains("Refund")) {
            composedOrder = operateHelper.buildRefundPostOrder(OrderAction.Just_record_str, billModel);
        } else if ("transfer".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildTransferPostOrder(OrderAction.Just_record_str, billModel);
        } else if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildLogisticsOrder(billModel);
        }
        return composedOrder;

    }


    /**
     * Turns the loaded order into an unsaved copy, with a loading dialog shown around the copy
     * call. The copier returns the model that replaces billModel. File ids are restored from the
     * model's strings, and WMS, replacement, refund-payment and expected delivery data are
     * cleared. With the bind-salesman flag, sales and sales refunds also drop the salesman.
     */
    void copyOrder() {
        DialogHelper.getInstance().showLoadingDialogOnActivity(false, activity);
        billModel = orderProductHelper.copyOrder(billModel, orderType);
        DialogHelper.getInstance().dismissLoadingDialog();

        billModel.orderDetailVo.setFileInfoIds(billModel.fileInfoIdsStr);
        billModel.orderDetailVo.setWmsFileInfoIds(billModel.wmsFileInfoIdsStr);//仓储文件id
        if (billModel.orderProductFlags.isBindSalesManFlag() &&
                ("salesRefund".equals(billModel.orderType) || "sales".equals(billModel.orderType))) {//开启了绑定业务员属性的清除业务员
            billModel.orderDetailVo.setOwnBy(null);
            billModel.orderDetailVo.setOwnByName(null);
        }
        billModel.orderDetailVo.setSource(null);
        billModel.orderDetailVo.setWmsStockCargoes(null);
        billModel.orderDetailVo.setReplacementMsgId(null);
        billModel.orderDetailVo.setRefundPaymentOrderId(null);
        billModel.orderDetailVo.setWmsExpDelyDate(null);
        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.copyOrderFinished);
        OrderProductHelper.clearCacheByKey(billModel.orderType);
    }


    /**
     * Builds the create or update request for the given action. Only process, sales and purchase
     * bodies get the pending payment; refund and transfer bodies do not.
     */
    HttpTask<PostOrderVO> buildSaveOrderTask(OrderAction action) {

        PostOrderVO requestVo = null;

        if ("process".equals(orderType)) {
            requestVo = operateHelper.buildProcessPostOrder(action, billModel);
            appendPaymentOrder(requestVo);
        } else if ("sales".equals(orderType) || "purchase".equals(orderType)) {
            requestVo = operateHelper.buildSalesPostOrder(action, billModel);
            appendPaymentOrder(requestVo);
        } else if (orderType.contains("Refund")) {
            requestVo = operateHelper.buildRefundPostOrder(action, billModel);
        } else if ("transfer".equals(orderType)) {
            requestVo = operateHelper.buildTransferPostOrder(action, billModel);
        }
        if (requestVo != null) {
            if (requestVo.getRemoteUsers() == null) {
                requestVo.setRemoteUsers(new ArrayList<>());
            }
        }
        requestVo.setOwnBy(billModel.orderDetailVo.getOwnBy());
        fillWmsReplacementInfo(requestVo);
        HttpTask<PostOrderVO> task = new HttpTask<>();

        // Delivery and receive orders always use the update URL and TASK_UPDATE_ORDER, whatever
        // the action.
        if ("delivery".equals(orderType) || "receive".equals(orderType)) {
            String url = updateOrderDetailUrl;
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_UPDATE_ORDER");
        } else if (action == OrderAction.Order_Create_Apply
                || action == OrderAction.Order_Create_Pass) {
            // Creating with approval either submits or directly approves the sale. Both share
            // TASK_CREATE_ORDER_APPROVAL, which executeOrderRequests sends to onOrderSaveSuccess.
            String url;
            String tag;
            if (action == OrderAction.Order_Create_Apply) {
                url = "/order/sales/create/submit";
                tag = "TASK_CREATE_ORDER_APPROVAL";
            } else {
                url = "/order/sales/create/approval";
                tag = "TASK_CREATE_ORDER_APPROVAL";
            }
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag(tag);

        } else if (action == OrderAction.Order_Update_Apply
                || action == OrderAction.Order_Update_Pass) {
            // Updating with approval works the same way under TASK_UPDATE_ORDER_APPROVAL.
            String url;
            if (action == OrderAction.Order_Update_Apply) {
                url = "/order/sales/update/submit";
            } else {
                url = "/order/sales/update/approval";
            }
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_UPDATE_ORDER_APPROVAL");
        } else {
            // Every other action creates or updates by isNewOrder, and the tag tells onOrderResult
            // which path to take.
            String url = billModel.isNewOrder ? createOrderUrl : updateOrderDetailUrl;
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag(billModel.isNewOrder ? "TASK_CREATE_ORDER" : "TASK_UPDATE_ORDER");
        }
        return task;
    }


    /**
     * Runs a save chain in list order through one container. Each onResult returns true to go on.
     * A check that needs the user shows a dialog and returns false, and the dialog's button calls
     * container.onFinish to resume; this is how a check placed before the save request holds it
     * back.
     */
    void executeOrderRequests(OrderAction action, List<HttpTask> requests) {
        final BaseHttpContainer container = HttpContainerFactory.getActivityContainer(activity, true);

        // Save-type actions mark the page as submitting. On tablets, the attribute and inventory
        // queries are appended to the end of the list, and their bodies are filled once the saved
        // order comes back.
        if (action == OrderAction.Order_Create || action == OrderAction.Order_Update
                || action == OrderAction.Order_Create_Share || action == OrderAction.Order_Print
                || action == OrderAction.Order_Wait || action == OrderAction.Order_Wait_Print
                || action == OrderAction.Order_Wait_Print_NEW
                || action == OrderAction.Order_SAVE_WAIT_PAY || action == OrderAction.Order_Create_Apply
                || action == OrderAction.Order_Create_Pass || action == OrderAction.Order_Update_Apply
                || action == OrderAction.Order_Update_Pass) {
            billModel.setPageLoadStatus(3); // 正在提交订单中
            if (DeviceInfoUtils.isPad()) {
                requests.add(OrderProductRequests.attrListRequest());
                requests.add(OrderProductRequests.inventoryListRequest());
            }
        }
        container.markFinished();
        container.addTasks(requests).request(new ContinuableHttpCallback() {

            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                String castForm = "";
                switch (requestInfo.tag) {
                    case "WMS_INVENTORY_CHECK":
                        // WMS messages are joined without separators; any resulting text pauses
                        // the chain for confirmation.
                        List<String> datas = (List<String>) result.getData();
                        String checkMessage = "";
                        if (datas != null && !ParseUtils.isEmptyList(datas)) {
                            for (int i = 0; i < datas.size(); i++) {
                                checkMessage += datas.get(i);
                            }
                        }
                        if (!TextUtils.isEmpty(checkMessage)) {
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    container.onFinish();
                                }
                            }, checkMessage).show();
                            return false;
                        }
                        break;
                    case "PURCHASE_APPLY_VERSION_CHECK":
                        // A purchase apply changed on the server stops the chain. The dialog only
                        // offers to reload the detail and does not call onFinish.
                        Boolean isVersionObject = (Boolean) result.getData();
                        if (!Boolean.TRUE.equals(isVersionObject)) {
                            final CustomTipDialog versionDialog = new CustomTipDialog(activity);
                            versionDialog.setCancelable(true);
                            versionDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isPositive, String rejectReason) {
                                    loadOrderDetail();//刷新详情页
                                    versionDialog.dismiss();
                                }
                            });
                            versionDialog.show();
                            versionDialog.setTitle(activity.getResources().getString(R.string.title_alert));//标题
                            versionDialog.setButtonTexts(activity.getResources().getString(R.string.refresh_purchase_apply), "");//左右按钮值
                            versionDialog.setNegativeVisible(false);
                            versionDialog.setContentAndGravity(activity.getResources().getString(R.string.purchase_apply_changed));
                            return false;
                        }
                        break;
                    case "TASK_CHECKWAREHOUSEEXISTPRODTASK":
                        // Lines missing from the source warehouse are listed with
                        // buildRequisitionTip, and the user confirms before saving.
                        List<String> datasList = (List<String>) result.getData();
                        if (!ParseUtils.isEmptyList(datasList)) {
                            String requisitionTip = buildRequisitionTip(activity, datasList);
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    container.onFinish();
                                }
                            }, requisitionTip).show();
                            return false;
                        }
                        break;

                    case "TASK_GET_DELIVERY_NUMBER":
                        ReceiveCheckVO vo = (ReceiveCheckVO) result.getData();

                        // Receiving check answer. Without the logistics-number feature and without
                        // a receive flag, the chain just goes on. Without the feature but with a
                        // receive flag and no logistics number, a confirm dialog sets
                        // together-receive on the update body before resuming. With the feature
                        // and a delivery, the logistics dialog opens with "before_approval" or the
                        // server's number, plus the receive tip or "false".
                        boolean isLogisticsFlag = billModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isLogisticsFlag();
                        if (!isLogisticsFlag && !vo.isReceiveFlag()) {//isLogisticsFlag 是否启用物流单号
                            return true;
                        } else if (!isLogisticsFlag && vo.isReceiveFlag() && TextUtils.isEmpty(billModel.orderDetailVo.getOrderLogisticsNumber())) {
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    for (HttpTask task : requests) {
                                        if ("TASK_UPDATE_ORDER".equals(task.tag)) {
                                            PostOrderVO postOrderVO = (PostOrderVO) task.body;
                                            postOrderVO.setTogetherReceiveFlag(true);//一起收款
                                            break;
                                        }
                                    }
                                    container.onFinish();
                                }
                            }, vo.getReceiveTip()).show();
                            return false;
                        } else if (isLogisticsFlag) {
                            String after_approval = "false";
                            if (vo.isReceiveFlag()) {//收款
                                after_approval = vo.getReceiveTip();
                            }
                            if (billModel.isDeliveryFlag) {//发货
                                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderLogisticsNumber())) {
                                    showLogisticsDialog("before_approval", after_approval, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                                } else {
                                    showLogisticsDialog(vo.getOrderNumber(), after_approval, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                                }
                                return false;//false:不继续请求
                            }
                        }
                        // In the remaining cases, the first create or update body gets
                        // together-receive from the order's check flag.
                        for (HttpTask task : requests) {
                            if ("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag)) {
                                PostOrderVO postOrderVO = (PostOrderVO) task.body;
                                postOrderVO.setTogetherReceiveFlag(billModel.orderDetailVo.isCheckFlag());//一起收款
                                break;
                            }
                        }
                        break;
                    case "POST_PROCESS_SYNC_DELIVERY":
                    case "POST_RECEIVE_SYNC_DELIVERY":
                    case "POST_PURCHASE_SYNC_DELIVERY":
                        // A non-empty sync message pauses in showSyncConfirmDialog, with checkbox
                        // text only when syncDeliveryFlag is set.
                        SyncDeliveryVO syncDeliveryVO = (SyncDeliveryVO) result.getData();
                        if (!TextUtils.isEmpty(syncDeliveryVO.getMessage())) {
                            String btnText = "";
                            if (syncDeliveryVO.isSyncDeliveryFlag()) {
                                btnText = activity.getString(R.string.check_tip);
                            }
                            showSyncConfirmDialog(syncDeliveryVO.getMessage(), btnText, container, requests, requestInfo.tag);
                            return false;
                        }
                        break;
                    case "TASK_CREATE_ORDER":
                        onOrderResult(result, requestInfo, action);
                        // On tablets, the queued attribute and inventory queries get their bodies
                        // from the saved order. When it yields no product dimensions, both are
                        // cancelled and removed, iterating over a copy so the list itself can
                        // change.
                        if (DeviceInfoUtils.isPad()) {
                            boolean orderProdHasProperty = true;
                            HttpTask attrListRequest = findRequestByTag(requests, "TAG_QRY_ATTR_LIST");
                            if (null != attrListRequest) {
                                List<ProdDimForOrderVO> prodIdList = OrderProductHelper2.buildProdDims(orderType, (OrderVO) result.getData(), billModel.orderProductFlags);
                                attrListRequest.withBody(prodIdList);
                                orderProdHasProperty = !ParseUtils.isEmptyList(prodIdList);
                            }
                            HttpTask inventoryListRequest = findRequestByTag(requests, "TAG_QRY_INVENTORY_LIST");
                            if (null != inventoryListRequest) {
                                inventoryListRequest.withBody(OrderProductHelper2.collectProdDims(orderType, (OrderVO) result.getData(), billModel.orderProductFlags));
                            }
                            if (!orderProdHasProperty) {
                                container.cancelByTag("TAG_QRY_ATTR_LIST");
                                container.cancelByTag("TAG_QRY_INVENTORY_LIST");
                                if (!ParseUtils.isEmptyList(requests)) {
                                    for (HttpTask request : new ArrayList<>(requests)) {
                                        if ("TAG_QRY_ATTR_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                        if ("TAG_QRY_INVENTORY_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                    }
                                }
                            }
                        }
                        // After a create, product caches for this order type are cleared and a
                        // clearData event is posted.
                        OrderProductHelper.clearOrderTypeCache(billModel.orderType);
                        EventBus.getDefault().post(new EventObject("clearData", null));
                        break;
                    case "TASK_CREATE_ORDER_APPROVAL":
                    case "TASK_UPDATE_ORDER_APPROVAL":
                        onOrderSaveSuccess(result, requestInfo, action);
                        OrderProductHelper.clearOrderTypeCache(billModel.orderType);

                        break;
                    case "TASK_UPDATE_ORDER":
                        // Yard and production-date caches are cleared before an update's result is
                        // applied.
                        YardQuantityUtils.clearYardsCache();
                        OrderProductHelper.clearProdDatePageCache();
                        OrderProductHelper.clearOrderTypeCache(billModel.orderType);
                        onOrderResult(result, requestInfo, action);
                        if (DeviceInfoUtils.isPad()) {
                            boolean orderProdHasProperty = true;
                            HttpTask attrListRequest = findRequestByTag(requests, "TAG_QRY_ATTR_LIST");
                            if (null != attrListRequest) {
                                List<ProdDimForOrderVO> prodIdList = OrderProductHelper2.buildProdDims(orderType, (OrderVO) result.getData(), billModel.orderProductFlags);
                                attrListRequest.withBody(prodIdList);
                                orderProdHasProperty = !ParseUtils.isEmptyList(prodIdList);
                            }
                            HttpTask inventoryListRequest = findRequestByTag(requests, "TAG_QRY_INVENTORY_LIST");
                            if (null != inventoryListRequest) {
                                inventoryListRequest.withBody(OrderProductHelper2.collectProdDims(orderType, (OrderVO) result.getData(), billModel.orderProductFlags));
                            }
                            if (!orderProdHasProperty) {
                                container.cancelByTag("TAG_QRY_ATTR_LIST");
                                container.cancelByTag("TAG_QRY_INVENTORY_LIST");
                                if (!ParseUtils.isEmptyList(requests)) {
                                    for (HttpTask request : new ArrayList<>(requests)) {
                                        if ("TAG_QRY_ATTR_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                        if ("TAG_QRY_INVENTORY_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                    }
                                }
                            }
                        }
                        // Replacement orders reload their WMS cargo after an update.
                        if ("xsReplacement".equals(billModel.orderDetailVo.getSource())
                                || "wmsReplacement".equals(billModel.orderDetailVo.getSource())) {
                            loadWmsGoods(billModel.orderDetailVo.getWmsStockCargoes());
                        }
                        break;
                    case "updateDeliveryAndReceiveOrder":
                        onOrderResult(result, requestInfo, action);
                        break;
                    case "TAG_QRY_ATTR_LIST":
                        // Attributes are indexed by row and attached to each detail of the tablet
                        // model; lines without a match are skipped. Returning true lets the chain
                        // go on.
                        List<ProdAttrVO> list = (List<ProdAttrVO>) result.getData();
                        OrderProductHelper2.indexAttrsByRow(list);
                        List<OrderDetailVO> orderDetailVOList = billModel.orderDetailVo.getDetails();
                        if (!CollectionUtils.isListEmpty(orderDetailVOList)) {
                            ProdAttrVO prodAttrVO;
                            String key;
                            for (OrderDetailVO detailVO : orderDetailVOList) {
                                key = OrderProductHelper2.prodDimRowKeys.get(detailVO);
                                prodAttrVO = OrderProductHelper2.attrsByRow.get(key);
                                if (prodAttrVO != null)
                                    billModel.getPadBillBundDataModel().putProdAttr(detailVO, prodAttrVO);

                            }
                        }
                        return true;
                    case "TAG_QRY_INVENTORY_LIST":// 回填库存
                        // Inventory quantities are written into the order and into each line's
                        // stored attribute when both sides exist, then the screen redraws with
                        // initData.
                        List inventoryList = (List) result.getData();
                        OrderProductHelper2.indexYardAttrsByRow(inventoryList);
                        PadOrderProductHelper.applyProdAttrQuantities(billModel.orderDetailVo, inventoryList);
                        List<OrderDetailVO> orderDetails = billModel.orderDetailVo.getDetails();
                        if (!CollectionUtils.isListEmpty(orderDetails)) {
                            ProdAttrVO prodAttrVO;
                            String key;
                            ProdAttrVO detailProAttrVO;
                            for (OrderDetailVO detailVO : orderDetails) {
                                key = OrderProductHelper2.collectedDimRowKeys.get(detailVO);
                                prodAttrVO = OrderProductHelper2.yardAttrsByRow.get(key);
                                detailProAttrVO = billModel.getPadBillBundDataModel().prodController.getProdAttr(detailVO);
                                if (prodAttrVO != null && detailProAttrVO != null)
                                    InventoryUtil.copyQtyAttrsSingle(detailProAttrVO, prodAttrVO);

                            }
                        }
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
                        return true;
                    case "TAG_INVENTORY_ATTR_LIST":// 列表页
                        List<ProdAttrVO> listTemp = (List<ProdAttrVO>) result.getData();
                        int prodIndex = 0;
                        for (int i = 0; i < billModel.orderDetailVo.getDetails().size(); i++) {
                            OrderDetailVO itemVO = billModel.orderDetailVo.getDetails().get(i);
                            if (itemVO.getProdId() <= 0 || itemVO.isGift()) {
                                continue;
                            }
                            if (prodIndex > listTemp.size() - 1) {
                                break;
                            }

                            List<ProdMultiPriceVOSubmit> prodMultiPriceVOS = listTemp.get(prodIndex).getProdPurchasePriceVOList();
                            // Multi-unit products use the price list of the line's unit; with
                            // parallel units, the list of the line's valuation unit; otherwise the
                            // product-level list.
                            if (listTemp.get(prodIndex).isMultiUnitFlag()
                                    && !ParseUtils.isEmptyList(listTemp.get(prodIndex).getProdDimensionUnitVOList())) {
                                for (ProdDimensionUnitVO unitVO : listTemp.get(prodIndex).getProdDimensionUnitVOList()) {
                                    if (itemVO.getUnitId() == unitVO.getUnitId()) {
                                        prodMultiPriceVOS = unitVO.getProdPurchasePriceVOList();
                                        break;
                                    }
                                }
                            } else if (billModel.orderProductFlags.isParallUnitFlag()
                                    && !ParseUtils.isEmptyList(listTemp.get(prodIndex).getProdDimensionUnitVOList())) {
                                for (ProdDimensionUnitVO unitVO : listTemp.get(prodIndex).getProdDimensionUnitVOList()) {
                                    if (itemVO.getValuationUnitId() == unitVO.getUnitId()) {
                                        prodMultiPriceVOS = unitVO.getProdPurchasePriceVOList();
                                        break;
                                    }
                                }
                            }
                            // An answer without prices ends the whole scan, not just this line.
                            if (ParseUtils.isEmptyList(prodMultiPriceVOS)) {
                                break;
                            }

                            for (int j = 0; j < prodMultiPriceVOS.size(); j++) {
                                if (BigDecimalUtils.isGreaterThan(prodMultiPriceVOS.get(j).getPrice(), itemVO.getUnitPrice())) {
                                    if (TextUtils.isEmpty(castForm)) {
                                        castForm = activity.getString(R.string.sorry) + activity.getString(R.string.str_di) + (i + 1) + ",";
                                    } else {
                                        castForm += (i + 1) + ",";
                                    }
                                    break;
                                }
                            }
                            prodIndex++;
                        }
                        if (!TextUtils.isEmpty(castForm)) {
                            castForm = castForm.substring(0, castForm.length() - 1) + activity.getString(R.string.sale_price_less_purchase_price);
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    container.onFinish();
                                }
                            }, castForm).show();
                            return false;
                        }
                        break;

                    case "TASK_GET_ORDER_DELIVERY_NUMBER":    //查询发货单号
                        // A null result opens the logistics dialog with an empty number, and a
                        // returned number opens it with that number. An empty number lets the save
                        // go on, with together-receive taken from the check flag.
                        String after_approval_print = "false";
                        if (null == result) {
                            showLogisticsDialog("", after_approval_print, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                            return false;
                        }
                        String deliveryNumber = (String) result.getData();
                        if (!TextUtils.isEmpty(deliveryNumber)) {
                            showLogisticsDialog(deliveryNumber, after_approval_print, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                            return false;
                        }
                        for (HttpTask task : requests) {
                            if ("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag)
                                    || "TASK_CREATE_ORDER_APPROVAL".equals(task.tag)
                                    || "TASK_UPDATE_ORDER_APPROVAL".equals(task.tag)) {
                                PostOrderVO postOrderVO = (PostOrderVO) task.body;
                                postOrderVO.setTogetherReceiveFlag(billModel.orderDetailVo.isCheckFlag());
                                break;
                            }
                        }
                        break;

                    case "TASK_CHECK_SPECIAL_COLOR":
                        // Flagged spec and color rows are listed, each only when its flag is on,
                        // using the product count as the in/out offset. After the user confirms, a
                        // zero-price notice, when present, asks once more before resuming.
                        CheckPropertyResutVO data = (CheckPropertyResutVO) result.getData();

                        if (data != null && (data.getSpecRowList().size() > 0 || data.getColorRowList().size() > 0)) {

                            List<Long> colorRowList = data.getColorRowList();
                            List<Long> specRowList = data.getSpecRowList();
                            int productSize = 0;
                            if (getOrderProductList() != null) {
                                productSize = getOrderProductList().size();
                            }
                            String specNotice = "";
                            if (billModel.orderProductFlags.isSpecFlag()) {
                                specNotice += getSpecAndColorNotice(specRowList, productSize, true);
                            }
                            if (billModel.orderProductFlags.isColorFlag()) {
                                specNotice += getSpecAndColorNotice(colorRowList, productSize, false);
                            }
                            if (!TextUtils.isEmpty(specNotice)) {
                                MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(billModel.getPriceZero())) {
                                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    container.onFinish();
                                                }
                                            }, billModel.getPriceZero()).show();
                                        } else {
                                            container.onFinish();
                                        }
                                    }
                                }, specNotice + getStringSafe(R.string.order_save_msg)).show();
                                return false;
                            } else {
                                if (!TextUtils.isEmpty(billModel.getPriceZero())) {
                                    MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            container.onFinish();
                                        }
                                    }, billModel.getPriceZero()).show();
                                    return false;
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(billModel.getPriceZero())) {
                                MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        container.onFinish();
                                    }
                                }, billModel.getPriceZero()).show();
                                return false;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public void checkTask(HttpTask task, ResultCallback<Boolean> callback) {
                // Before a create or update is sent with WMS sync in any mode other than
                // manualMode, the chain may ask for an expected delivery date.
                if (("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag))
                        && !TextUtils.isEmpty(billModel.orderProductFlags.getWmsSyncMode()) // 同步仓库
                        && !"manualMode".equals(billModel.orderProductFlags.getWmsSyncMode())) {// 同步仓库


                    boolean zeroInfo = false;
                    // 检查商品的库位是否都有预计发货/收货时间
                    if ("sales".equals(orderType)
                            && !ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                        if (OrderAction.Order_OneKeyReceive == action) {
                            List<PostOrderDetailVO> detailVOS = ((PostOrderVO) task.body).getDetails();
                        }
                        // Sales: a line with a WMS warehouse and any planned or current quantity
                        // needs a date. With logistics that means planned or shipping-now;
                        // without, planned, delivered or shipping-now. It applies unless the order
                        // already has a date. A line with warehouse 5 and plan quantity 3, on an
                        // order without a date, triggers the prompt.
                        List<PostOrderDetailVO> detailVOS = ((PostOrderVO) task.body).getDetails();
                        for (PostOrderDetailVO detailVO : detailVOS) {
                            if (ParseUtils.unboxLong(detailVO.getProdWmsWHId()) != 0) {
                                boolean check = !BigDecimalUtils.isZero(detailVO.getWmsPlanQty()) ||
                                        (billModel.orderProductFlags.isLogisticsFlag() && !TextUtils.isEmpty(detailVO.getDisplayDelyQtyNow())
                                                && !BigDecimalUtils.isZero(new BigDecimal(detailVO.getDisplayDelyQtyNow())));
                                if (!billModel.orderProductFlags.isLogisticsFlag()) {
                                    check = !BigDecimalUtils.isZero(detailVO.getWmsPlanQty())
                                            || (!TextUtils.isEmpty(detailVO.getDisplayDeldQty()) && !BigDecimalUtils.isZero(new BigDecimal(detailVO.getDisplayDeldQty())))
                                            || (!TextUtils.isEmpty(detailVO.getDisplayDelyQtyNow()) && !BigDecimalUtils.isZero(new BigDecimal(detailVO.getDisplayDelyQtyNow())));
                                }
                                if (check) {
                                    zeroInfo = true;
                                    break;
                                }
                            }
                        }
                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    } else if ("purchaseRefund".equals(orderType)
                            && !ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                        // Purchase refunds, transfers and process out-lines need a date whenever a
                        // WMS warehouse is set and the order has none.
                        for (OrderDetailVO detail : billModel.orderDetailVo.getDetails()) {
                            if (detail.getProdWmsWHId() > 0) {
                                zeroInfo = true;
                                break;
                            }
                        }
                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    } else if ("transfer".equals(orderType)) {
                        if (billModel.orderDetailVo.getSrcWmsWHId() > 0) {
                            zeroInfo = true;
                        }

                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    } else if ("process".equals(orderType)
                            && !ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
                        for (OrderDetailVO detail : billModel.orderDetailVo.getOutDetails()) {
                            if (detail.getProdWmsWHId() > 0) {
                                zeroInfo = true;
                                break;
                            }
                        }
                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    }

                    if (zeroInfo) {
                        // The date dialog returns either a date, which is written into the queued
                        // body before it is sent, or "CANCEL-TASK", which tells the container not
                        // to send the task.
                        AdvertisementHelper.showAdvertisement(activity, new ResultCallback<String>() {
                            @Override
                            public void call(String wmsExpDelyDate) {
                                if (!"CANCEL-TASK".equals(wmsExpDelyDate)) {
                                    ((PostOrderVO) task.body).setWmsExpDelyDate(wmsExpDelyDate);
                                    callback.call(true);
                                } else {
                                    callback.call(false);
                                }
                            }
                        });
                        return;
                    }
                }
                callback.call(true);
            }

            @Override
            public void onResultWithContinuation(HttpResult result, RequestInfo requestInfo, Runnable continuation) {
                // After a create or update, goods needing a WMS stock warning are queried first,
                // and the chain continues from queryWmsStockLeft.
                if ("TASK_CREATE_ORDER".equals(requestInfo.tag) || "TASK_UPDATE_ORDER".equals(requestInfo.tag)) {
                    OrderVO item = (OrderVO) result.getData();
                    List<WmsStockLeftGoodVO> wmsStockLeftGoods = OrderProductHelper.getWmsStockLeftGoods(orderType, item);
                    if (!wmsStockLeftGoods.isEmpty()) {
                        queryWmsStockLeft(wmsStockLeftGoods, continuation);
                        return;
                    }
                }
                continuation.run();
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                boolean printOrder = action == OrderAction.Order_Print || action == OrderAction.Order_Wait_Print;
                // On tablets Order_Wait_Print_NEW also counts as a print action.
                if (DeviceInfoUtils.isPad()) {
                    printOrder = printOrder
                            || action == OrderAction.Order_Wait_Print
                            || action == OrderAction.Order_Wait_Print_NEW;
                }
                switch (requestInfo.tag) {
                    // A failed attribute or inventory query sets page status -1 and resets the
                    // screen data.
                    case "TAG_QRY_ATTR_LIST":
                    case "TAG_QRY_INVENTORY_LIST":
                        billModel.setPageLoadStatus(-1);
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.resetData);
                        break;
                    case "TASK_UPDATE_ORDER":
                    case "updateDeliveryAndReceiveOrder":
                        // When an update or delivery/receive save fails, a print action still
                        // continues with the model as it stands, label printing going through
                        // BillSelectLabelPrintActivity, and pay actions still check online
                        // payment.
                        if (printOrder) {
                            LogUtils.logTaggedEvent(title, ">>>  createOrderSuccess  Order_Print");
                            if (!billModel.isLabelPrintSave) {
                                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                            } else {
                                billModel.isLabelPrintSave = false;
                                Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                                TransferStore.getInstance(false).put(billModel);
                                activity.startActivityForResult(intent, 10036);
                            }
                        }
                        if (action == OrderAction.Order_SAVE_PAY || action == OrderAction.Order_SAVE_WAIT_PAY) {
                            checkOnlinePaymentStatus(true);
                        }
                        break;
                    case "WMS_INVENTORY_CHECK":
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public void cancelOcr(String backRemark) {
        // Cancels an OCR order with the given remark; the Boolean answer goes to the screen with
        // cancelOcr_success.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("backRemark", backRemark);
        bodyMap.put("id", billModel.orderId);

        HttpTask<Map<String, Object>> httpTask = new HttpTask<>();
        httpTask.withUrl("/order/ocr/cancel")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(bodyMap);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(httpTask).execute(
                new HttpContainerCallback<Boolean>() {
                    @Override
                    public boolean onResult(HttpResult<Boolean> httpResult, RequestInfo requestInfo) {
                        Boolean result = httpResult.getData();
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.cancelOcr_success, result);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                }
        );
    }


    HttpTask<PurchaseApplyOrderTDO> buildPurchaseApplyRequest(OrderAction orderAction) {
        PurchaseApplyOrderTDO orderTPO = OrderTdoBuilder.buildOrderTdo(billModel, activity, orderAction);
        HttpTask<PurchaseApplyOrderTDO> httpTask = new HttpTask<>();
        // A new purchase apply is created; an existing one uses one of three update URLs.
        if (billModel.isNewOrder) {
            httpTask.withUrl("/order/purchaseApply/create")
                    .withBody(orderTPO)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_CREATE_ORDER");
        } else {
            // Main branch, untouched branch order, or partly processed branch order
            String url;
            if (PrintDataManager.getInstance().isMainBranch()) {
                url = "/order/purchaseApply/mainBranch/update";
            } else if ("unDelivered".equals(billModel.orderDetailVo.getDeliveryStatus())
                    && "unReceived".equals(billModel.orderDetailVo.getReceiveStatus())) {
                url = "/order/purchaseApply/branch/update";
            } else {
                url = "/order/purchaseApply/branchPart/update";
            }
            httpTask.withUrl(url)
                    .withBody(orderTPO)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_UPDATE_ORDER");
        }
        return httpTask;
    }


    public void deleteOrder(String paramStr) {
        // The delete URL comes from the order type, with the order id filled in and paramStr
        // appended as given.
        deleteOrderUrl = OrderUrlHelper.getOrderUrl(orderType).getDeleteOrder();
        deleteOrderUrl = UrlUtils.fillPathParam(deleteOrderUrl, billModel.orderId);
        deleteOrderUrl += paramStr;
        HttpTask booleanHttpTask = new HttpTask<>();
        booleanHttpTask.withUrl(deleteOrderUrl)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType());
        // Transfer orders are sent with withGet(false); the others use the DELETE method.
        if ("transfer".equals(billModel.orderType)) {
            booleanHttpTask.withGet(false);
        } else {
            booleanHttpTask.withDeleteMethod(true);
        }
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(booleanHttpTask).execute(new HttpContainerCallback<Boolean>() {
            @Override
            public boolean onResult(HttpResult<Boolean> httpResult, RequestInfo requestInfo) {
                Boolean deleted = httpResult.getData();
                // Success shows a toast and tells the screen deleteFinished; false shows the
                // failure toast.
                if (deleted) {
                    showToast(getStringSafe(R.string.delete_ok));
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.deleteFinished);
                } else {
                    showToast(getStringSafe(R.string.delete_failed));
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        });
    }


    void changeAllProducts(OrderProListParam param) {
        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.changeOrderAllProducts, param);
    }


    HttpTask<OrderLogisticsVO> buildSyncDeliveryRequest() {
        // Receive-order sync check. showSyncConfirmDialog writes the sync flags into the
        // updateDeliveryAndReceiveOrder task for this tag.
        OrderLogisticsVO tdo = operateHelper.buildLogisticsOrder(billModel);
        HttpTask<OrderLogisticsVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/order/receive/sync/delivery")
                .withBody(tdo).withResponseType(new TypeToken<HttpResult<SyncDeliveryVO>>() {
        }.getType()).withTag("POST_RECEIVE_SYNC_DELIVERY");
        return httpTask;
    }


    /**
     * Turns the owner's advertisement alert off on the server. The returned flag is saved locally,
     * the logistics dialog closes, and a pending freight inquiry opens PriceAndAddressActivity
     * once.
     */
    public void updateAdverAlter() {
        HttpTask<OwnerOtherUpdateVO> httpTask = new HttpTask<>();
        OwnerOtherUpdateVO ownerOtherUpdateVO = new OwnerOtherUpdateVO();
        OwnerOtherVO ownerOtherVO = new OwnerOtherVO();
        ownerOtherVO.setAdverAlterFlag(false);
        ownerOtherUpdateVO.setOwnerOtherVO(ownerOtherVO);
        ownerOtherUpdateVO.setOtherOwnerUpdateType("adverAlter");
        httpTask.withUrl("/crm/owner/settings/ownerOther/update").withResponseType(new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {
        }.getType()).withBody(ownerOtherUpdateVO);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(httpTask).execute(new HttpContainerCallback<OwnerOtherUpdateVO>() {
            @Override
            public boolean onResult(HttpResult<OwnerOtherUpdateVO> httpResult, RequestInfo requestInfo) {
                OwnerOtherUpdateVO ownerOtherUpdateVO = httpResult.getData();
                if (ownerOtherUpdateVO != null && ownerOtherUpdateVO.getOwnerOtherVO() != null) {
                    PrintDataManager.getInstance().saveAdverAlterFlag(ownerOtherUpdateVO.getOwnerOtherVO().isAdverAlterFlag());
                }
                alertDialog = DialogHelper.dismissDialog(alertDialog);
                if (billModel.isFreight) {
                    activity.startActivity(new Intent(activity, PriceAndAddressActivity.class));
                    billModel.isFreight = false;
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }


    HttpTask<ClientInParamVO> buildCheckClientRequest() {
        // Checks the cloud shop client as a customer by name, phone, cloud user id, user code and
        // branch. The order must have a client with user info. requestCloudShopOrder runs this
        // before accepting.
        ClientInParamVO param = new ClientInParamVO();
        param.setClientName(billModel.orderDetailVo.getClient().getUserInfoVO().getName());
        param.setCloudUserId(billModel.orderDetailVo.getClient().getId());
        param.setTelephone(billModel.orderDetailVo.getClient().getUserInfoVO().getTelephone());
        param.setClientType("customer");
        param.setUserCode(billModel.userCodeId);
        param.setBranchId(billModel.orderDetailVo.getBranchId());
        HttpTask<ClientInParamVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/crm/client/cloud/client/check")
                .withBody(param)
                .withResponseType(new TypeToken<HttpResult<CheckClientVO>>() {
                }.getType())
                .withTag("TASK_CHECK_CLIENT");
        return httpTask;
    }


    /**
     * 查看单据，获取单据详情展示在起始页。对应的是详情返回。
     */
    public void handleOrderDetailResult(HttpResult result, RequestInfo requestInfo) {

        // OCR orders are converted into an OrderVO first, and their log is loaded.
        if (billModel.isOCRFlag) {
            OcrSaleOrderVO ocrOrderVO = (OcrSaleOrderVO) result.getData();
            billModel.orderDetailVo = OcrOrderConverter.convert(ocrOrderVO);
            billModel.orderDetailVo.setOcrFlag(billModel.isOCRFlag);
            loadOcrLog();
        }
        fillSimpleBranch();
        AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
        // originalOutPaidAmt keeps the overpaid amount when the order is overcharged, or waiting
        // with a positive overpaid amount, and zero otherwise. handleOrderSaved and the wait
        // dialogs compare against it.
        boolean orderPaidStatusBoolean = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
        if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) ||
                (orderPaidStatusBoolean && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt()))) {
            billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
        } else {
            billModel.originalOutPaidAmt = BigDecimal.ZERO;
        }
        billModel.originalPaidAmt = billModel.orderDetailVo.getPaidAmt();
        // A main-branch user opening a refused purchase apply gets a toast and the activity is
        // finished; this method continues afterwards.
        if ("purchaseApply".equals(billModel.orderType)) {
            if (PrintDataManager.getInstance().isMainBranch() && "refused".equals(billModel.orderDetailVo.getOrderApplyStatus())) {
                ToastUtils.showShortToastNoContext(activity.getString(R.string.purchase_apply_refused_main_tip));
                activity.finish();
            }
        } else {
            // Other types except transfer stop here when the order has no client.
            if (billModel.orderDetailVo.getClient() == null && !"transfer".equals(billModel.orderType)) {
                return;
            }
        }

        markYardInfoSet();

        // Each line is marked as having yard info, its carton entry is cleared, display quantities
        // are rebuilt, and yards follow the owner flag. Cloud orders copy color and spec ids from
        // the line's dimension attributes.
        for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
            detailVO.setHasSetYardInfo(true);
            detailVO.setDisplayDelyEachCartonsNow(null);

            OrderProductHelper.buildDisplayQty(activity, detailVO.getProdDimUnitVO(), detailVO.getProdDimUnitVO().getInventorySimpleVOList(), detailVO.getProdDimUnitVO().getDestInventorySimpleVOList());
            detailVO.setYardsFlag(billModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isYardsFlag());
            if (billModel.isCloudFlag) {
                detailVO.setColorId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getColorId());
                detailVO.setSpecId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecId());
            }

            if (detailVO.getExpireDay() == 0) {
                detailVO.setEditExpireDay(true);
            }
            if (!ParseUtils.isEmptyList(detailVO.getDecompdDetail())) {
                for (OrderDetailVO decompdDetailVO : detailVO.getDecompdDetail()) {
                    if (decompdDetailVO.getExpireDay() == 0) {
                        decompdDetailVO.setEditExpireDay(true);
                    }
                }
            }
            //已发货数量不为0时置为已发货
            if (detailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                detailVO.setDelivered(true);
            }
        }
        //云商城
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource())) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.onGetCloudLog_success);
        }

        if ("purchaseApply".equals(billModel.orderType)) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.onGetPurchaseApplyLog_success);
        }
        if (billModel.orderDetailVo.getFileInfoIds() != null) {
            billModel.fileInfoIdsStr = billModel.orderDetailVo.getFileInfoIds();
        }
        //物流单据的附件
        if (billModel.orderDetailVo.getWmsFileInfoIds() != null) {
            billModel.wmsFileInfoIdsStr = billModel.orderDetailVo.getWmsFileInfoIds();
        }
        //保存云商城附件id
        if (billModel.orderDetailVo.getCloudShopFileInfoIds() != null) {
            billModel.cloudShopFileInfoIds = billModel.orderDetailVo.getCloudShopFileInfoIds();
        }
        //保存详情单号
        billModel.orderDetailVo.setCompareOrderNumber(billModel.orderDetailVo.getOrderNumber());
        //保存详情人员
        billModel.createBy = billModel.orderDetailVo.getCreateBy();
        // createBy becomes a comma list of creator and owner, such as "u1,u2". Purchase applies
        // use the head owner on the main branch and the branch owner elsewhere.
        if ("purchaseApply".equals(billModel.orderType)) {
            if (PrintDataManager.getInstance().isMainBranch()) {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getHeadOwnBy())) {
                    billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getHeadOwnBy();
                }
            } else {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getBranchOwnBy())) {
                    billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getBranchOwnBy();
                }
            }
        } else {
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
                billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getOwnBy();
            }
        }

        initProductFlags(billModel);
        /*用户开启，执行回调*/
        if ((billModel.isOCRFlag || billModel.isCloudFlag) && billModel.orderProductFlags.isApprovalFlag()) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getApprovalOwnerSettings);
        }

        /*订单是否开启审核流程*/
        if (billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag)) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initApprovalInfo);
        }
        //物流单
        billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
        if (billModel.logisticOrderIds != null && billModel.logisticOrderIds.size() > 0 && billModel.orderProductFlags.isMzLogisticsFlag()) {
            billModel.delyWay = "ydcfoLogistic";
        }

        initDecimalFormats(billModel);
        billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
        // Server other amounts replace the local list, and the order's payer comes from the first
        // entry.
        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOtherAmtList())) {
            billModel.otherAmtModels.clear();
            billModel.otherAmtModels = billModel.orderDetailVo.getOtherAmtList();
            billModel.orderDetailVo.setPayBy(billModel.otherAmtModels.get(0).getPayBy());
        }
        billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
        billModel.orderDetailVo.setLocalDisplayExpense(billModel.orderDetailVo.getExpense());
        // Existing orders take their saved payment list into the model.
        if (!billModel.isNewOrder) {
            if (billModel.orderDetailVo.getPaymentSaveList() != null) {
                billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
            }
        }
        //编辑判断客户是否更换
        billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
        //预收预付自动抵扣金额
        billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
        // Each order type notifies the screen in its own sequence; all except purchase apply end
        // by caching the snapshot.
        if ("process".equals(billModel.orderType)) {
            billModel.forbidAutoAgainstAmt = true;
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);
            resetLocalUseQty();
            if (billModel.orderDetailVo.getRelatedOrderType() != null) {
                if ("purchase".equals(billModel.orderDetailVo.getRelatedOrderType())) {
                    billModel.fromWhere = "purchaseDetail";
                }
                if ("sales".equals(billModel.orderDetailVo.getRelatedOrderType())) {
                    billModel.fromWhere = "saleDetail";
                }
            }
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
        } else if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
            billModel.forbidAutoAgainstAmt = true;
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            // Sales and purchase orders fetch client amounts 100 ms later, setting
            // forbidAutoAgainstAmt again just before.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    billModel.forbidAutoAgainstAmt = true;
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);
                }
            }, 100);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
            //弹出蓝牙打印连续打印对话框
            if ("sales".equals(billModel.orderType) && billModel.isPrintSave) {
                billModel.isPrintSave = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                }, 600);
            }
            if ("sales".equals(billModel.orderType)) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.displayProcess);
                //物流订单显示
                if (!ParseUtils.isEmptyList(billModel.logisticOrderIds) && billModel.orderProductFlags.isMzLogisticsFlag()
                        && activity.checkUserAuthorityFull("biz:logistic:view", null, false, true)) {
                    // Reached only with isMzLogisticsFlag and the biz:logistic:view authority; the
                    // screen then loads the logistics list.
                    billModel.delyWay = "ydcfoLogistic";
                    billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getLogisticOrderList);
                }
            }
            // 保存后，打开到款管理界面
            if (billModel.isSaveToPayList) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.openPayListFinished);
                billModel.isSaveToPayList = false;
            }
        } else if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
        } else if (billModel.orderType.contains("Refund")) {
            // Refunds rebuild line state, keep the contract amount for comparison, recompute
            // return permission and keep the refund amounts for later.
            prepareOrderDetails();
            billModel.orderDetailVo.setSrcContractAmt(billModel.orderDetailVo.getContractAmt());
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            //权限判断
            billModel.hasCreatePurchaseReturnPermission = hasReturnPermission(billModel);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initOperateBarView);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);

            //更新核销预收预付款
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientUnPaiedMoney);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());

            backupRefundAmounts();
            cacheLocalOrderDetail();
        } else if (billModel.orderType.contains("transfer")) {
            // Transfers use expected outbound quantities as local use quantity when yards are on,
            // and trim the order date.
            prepareOrderVO(billModel.orderDetailVo, billModel.orderProductFlags.isYards());
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.refreshView);
            cacheLocalOrderDetail();
        } else if (billModel.orderType.contains("purchaseApply")) {
            if (billModel.isPrintSave) {
                billModel.isPrintSave = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                }, 600);
            }
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            // Purchase applies pass an empty ClientInfoVO rather than the order's client.
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, new ClientInfoVO());
        }
    }


    boolean hasWriteoffOrPrepaid() {
        // True when the refund has a way to settle: prepaid write-off, write-off, or a chosen pay
        // way. submitOrder refuses a refund with a non-zero refund amount when this is false.
        return billModel.orderDetailVo.getWriteoffPrepaidFlag() || billModel.orderDetailVo.isWriteoffFlag() || billModel.payWayId != 0;
    }



    public void loadWmsBillOrder() {
        // Needs an order id. Queries WMS charging billing for this order with amount type "3" and
        // keeps the result only when it has a charging result, which markChargingBilling later
        // reads.
        if (TextUtils.isEmpty(billModel.orderId))
            return;
        String url = ServerUrls.getWmsDefaultUrl() + UrlUtils.fillTwoPathParams("xs/charging/billing/group/{billingId}/{amtType}/get", billModel.orderId, "3");
        HttpTask<WmsBillOrderVO> task = new HttpTask();
        task.withUrl(url)
                .withResponseType(new TypeToken<HttpResult<WmsBillOrderVO>>() {
                }.getType())
                .withForm(false);
        HttpContainerFactory.getActivityContainer(activity, false).request(task).enqueue(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo request) {
                WmsBillOrderVO wmsBillOrderVO = (WmsBillOrderVO) result.getData();
                if (wmsBillOrderVO != null && wmsBillOrderVO.getChargingBillingResultVO() != null) {
                    billModel.wmsBillOrderVO = wmsBillOrderVO;
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
                }
                return true;
            }

            @Override
            public void onFailure(RequestInfo request) {

            }
        });
    }


    public void updateOrder() {
        // Update with no special action.
        updateOrderWithAction(null);
    }


    public String buildRequisitionTip(Context context, List<String> prodNames) {
        String replaceStr;
        // Joins product names with R.string.str_special_char, so [A, B] gives A, separator, B, and
        // wraps them in the requisition message naming the source warehouse twice. An empty or
        // null list gives "". With branch warehouse view permission on an order of the user's own
        // branch, the second warehouse name gets the branch short name.
        if (prodNames != null && !prodNames.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < prodNames.size(); i++) {
                String prodName = prodNames.get(i);
                //不是最后一个
                if (i != prodNames.size() - 1) {
                    builder.append(prodName).append(context.getString(R.string.str_special_char));
                } else {
                    builder.append(prodName);
                }
            }
            //有分号切权限的情况下，仓库名称显示带域名；没有分号切仓库是所属仓库，仓库名称显示不带域名
            if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity) && billModel.orderDetailVo.getBranchId().longValue() == ParseUtils.unboxLong(PrintDataManager.getInstance().getBranchId())) {
                replaceStr = context.getString(R.string.str_di) + builder + context.getString(R.string.str_requisition_tip_1) +
                        billModel.orderDetailVo.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_2) + billModel.orderDetailVo.getSrcWHDescr() + WarehouseFilter.getBranchShortName(billModel.orderDetailVo.getSrcWHId()) + context.getString(R.string.str_requisition_tip_3);
            } else {
                replaceStr = context.getString(R.string.str_di) + builder + context.getString(R.string.str_requisition_tip_1) +
                        billModel.orderDetailVo.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_2) + billModel.orderDetailVo.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_3);
            }
        } else {
            replaceStr = "";
        }
        return replaceStr;
    }


    public void updateOrderWithAction(OrderAction action) {
        LogUtils.logTaggedEvent(title, ">>> updateOrder ORDER");
        // Checks run in order: edit right, branch right, then type-specific checks. Transfer,
        // delivery and receive orders save straight away. Process orders check quantities, refunds
        // check advance amounts, and all the rest check money against the screen's total.
        if (!checkEditPermission(true)) return;
        //非归属分店不不能更新
        if (!OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId()))
            return;
        //进销存单据特殊处理
        if ("transfer".equals(billModel.orderType) || "delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
            submitOrder(OrderAction.Order_Update);
            return;
        } else if ("process".equals(billModel.orderType)) {
            if (!checkOrderQuantities(billModel)) return;
        }
        if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
            if (!checkRefundAdvance(billModel, "updateOrder", true))
                return;
        }
        BigDecimal totalAmt = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);
        if (!checkOrderMoney("updateOrder", true, billModel, totalAmt))
            return;

        //云商城销售单检验是否被修改
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()) && "sales".equals(billModel.orderType)) {
            if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr) && !billModel.localOrderDetailStr.equals(getOrderDetailStr())) {
                MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Approval actions keep their action; all others save as Order_Update.
                        if (action != null && (action == OrderAction.Order_Update_Apply || action == OrderAction.Order_Update_Pass)) {
                            submitOrder(action);
                        } else {
                            submitOrder(OrderAction.Order_Update);
                        }
                    }
                }, getStringSafe(R.string.cloud_shop_order_update_tip)).show();
                return;
            }
        }
        if (action != null && (action == OrderAction.Order_Update_Apply || action == OrderAction.Order_Update_Pass)) {
            submitOrder(action);
        } else {
            // Saving on the way to the pay list keeps a waiting order waiting, using Order_Wait.
            if (billModel.isSaveToPayList && !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                submitOrder(OrderAction.Order_Wait);
            } else {
                submitOrder(OrderAction.Order_Update);
            }
        }
    }


    /**
     * Sets local use quantity from expected outbound quantity or display quantity, and trims the
     * order date to the text before the first space, so a date-time keeps only its date. A null
     * order or null detail list gives a new empty OrderVO, not the argument.
     */
    public OrderVO prepareOrderVO(OrderVO orderVO, boolean useExpected) {

        if (orderVO != null && orderVO.getDetails() != null) {

            for (int i = 0; i < orderVO.getDetails().size(); i++) {
                OrderDetailVO detailVO = orderVO.getDetails().get(i);
                if (detailVO != null) {
                    if (useExpected) {
                        detailVO.setLocalUseQty(detailVO.getExpectedOutboundQty());
                    } else {
                        detailVO.setLocalUseQty(detailVO.getDisplayQty());
                    }
                }
            }

            if (!TextUtils.isEmpty(orderVO.getOrderDate()) && !TextUtils.isEmpty(orderVO.getOrderDate().split(" ")[0])) {
                orderVO.setOrderDate(orderVO.getOrderDate().split(" ")[0]);
            }

            return orderVO;
        } else {

            return new OrderVO();
        }

    }



    public void loadWmsGoods(List<OrderVoWmsCargoVO> orderVoWmsCargoVOS) {

        // Only purchase, transfer, process and sales refund orders enter WMS goods mode; the list
        // is reset before loading.
        if ("purchase".equals(billModel.orderType) || "transfer".equals(billModel.orderType)
                || "process".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType)) {

            billModel.billWmsGoodsFlag = true;
            billModel.wmsGoodsList = new ArrayList<>();

            if (!ParseUtils.isEmptyList(orderVoWmsCargoVOS)) {

                List<Long> newGoodsList = new ArrayList<>();
                for(OrderVoWmsCargoVO orderVoWmsCargoVO: orderVoWmsCargoVOS)
                    newGoodsList.add(orderVoWmsCargoVO.cargoId);

                WmsCargoQueryVO wmsParams = new WmsCargoQueryVO();
                wmsParams.setCargoIdList(newGoodsList);
                wmsParams.setPageNum(0);
                // Page size Integer.MAX_VALUE asks for every cargo in one page.
                wmsParams.setPageSize(Integer.MAX_VALUE);

                String url = UrlUtils.resolveUrl("/wms/xs/cargo/query");
                HttpTask httpTask = new HttpTask();
                httpTask.withUrl(url).withResponseType(new TypeToken<HttpResult<PageVO<WMSCargoVO>>>() {
                }.getType()).withBody(wmsParams).withJson(true).withTag("loadWMSGoodsList");

                HttpContainerFactory.getActivityContainer(activity, false).setShowLoading(false).addTask(httpTask).request(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                        LogUtils.logInfo(">>> loadWMSGoodsList = onSuccess");

                        if(httpResult != null && httpResult.getData() != null) {
                            PageVO<WMSCargoVO> wmsInfoList = (PageVO<WMSCargoVO>) httpResult.getData();
                            List<WMSCargoVO> wmsCargoList = wmsInfoList.getList();

                            billModel.wmsGoodsList.addAll(wmsCargoList);
                        }

                        // The screen hears loadWMSGoodsSuccess after the query and also, below, at
                        // once when there are no cargo ids.
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.loadWMSGoodsSuccess);
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                        LogUtils.logInfo(">>> loadWMSGoodsList = onFailed");
                    }
                });

            } else {

                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.loadWMSGoodsSuccess);
            }
        }
    }


    /**
     * 保存并申请
     */
    public void updateOrderApply() {
        LogUtils.logTaggedEvent(title, ">>> updateOrderApply ORDER");

        // Stops on an invalid activity or a failed edit check; otherwise confirms before saving
        // with Order_Update_Apply.
        if (BillUtils.isActivityInvalid(activity)) return;
        if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {

            return;
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                updateOrderWithAction(OrderAction.Order_Update_Apply);
            }
        };

        MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.tip_str_save_order_and_apply)).show();
    }


    /**
     * 订单数据是否修改
     *
     * @return
     */
    public boolean checkOrderChanged() {

        // Only with a stored snapshot: a changed snapshot, a non-zero pending payment or a pending
        // payment number shows a dialog whose confirm saves through openPayList, and true is
        // returned. Otherwise false.
        if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr)) {
            String orderDetailStr = getOrderDetailStr();
            if (!billModel.localOrderDetailStr.equals(orderDetailStr) ||
                    billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) != 0 || !TextUtils.isEmpty(billModel.paymentOrderVO.getOrderNumber())) {

                View.OnClickListener listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openPayList();
                    }
                };

                MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.order_changed_notice)).show();

                return true;
            }
        }

        return false;
    }


    /**
     * 加载订单待核实产品(联单)
     */
    public void loadWmsStayConfirmGoods() {

        // The order id and type are appended to the path; a non-empty list goes to the screen with
        // wms_stay_confirm.
        String url = "/order/wms/waitingForConfirmed/prodDetailList/" + billModel.orderId + "/" + billModel.orderType;
        HttpTask httpTask = new HttpTask();
        httpTask.withUrl(url).withResponseType(new TypeToken<HttpResult<List<WaitingForConfirmedOrderDetailVO>>>() {
        }.getType()).withForm(false).withTag("loadWMSStayConfirmGoodsList");

        HttpContainerFactory.getActivityContainer(activity, false).setShowLoading(false).addTask(httpTask).request(new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                LogUtils.logInfo(">>> loadWMSStayConfirmGoodsList = onSuccess");

                if(httpResult != null && httpResult.getData() != null) {
                    List<WaitingForConfirmedOrderDetailVO> stayConfirmCargoList = (List<WaitingForConfirmedOrderDetailVO>) httpResult.getData();
                    if (!ParseUtils.isEmptyList(stayConfirmCargoList)) {
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.wms_stay_confirm, stayConfirmCargoList);
                    }
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

                LogUtils.logInfo(">>> loadWMSStayConfirmGoodsList = onFailed");
            }
        });
    }


    /**
     * 保存并审核通过
     */
    public void updateOrderPass() {
        LogUtils.logTaggedEvent(title, ">>> updateOrderPass ORDER");

        // Same checks as updateOrderApply, then confirms Order_Update_Pass.
        if (BillUtils.isActivityInvalid(activity)) return;
        if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {

            return;
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                updateOrderWithAction(OrderAction.Order_Update_Pass);
            }
        };

        MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.tip_str_save_order_and_default_pass)).show();
    }


    HttpTask<Object> purchaseApplyVersionRequest() {
        // Sends the loaded version. rejectPurchaseApply and executeOrderRequests both treat any
        // answer other than true as a changed order.
        String url = UrlUtils.fillTwoPathParams("/order/purchaseApply/{orderId}/version/{version}/check", billModel.orderId, String.valueOf(billModel.orderDetailVo.getVersion()));

        HttpTask<Object> httpTask = new HttpTask<>();
        httpTask.withUrl(url).withForm(false).withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withTag("PURCHASE_APPLY_VERSION_CHECK");

        return httpTask;
    }


    /**
     * 标记计费中为已处理
     */
    public void markChargingBilling() {

        HttpTask httpTask = new HttpTask();
        httpTask.useJson = true;
        // Needs wmsBillOrderVO with a charging result from loadWmsBillOrder; success is passed on
        // as markExceptionSuccess.
        httpTask.withUrl(ServerUrls.getWmsDefaultUrl() + UrlUtils.fillPathParam("xs/charging/billing/mark/{billingId}", String.valueOf(billModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingId()))).withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType());

        HttpContainerCallback callback = new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                Boolean result = (Boolean) httpResult.getData();
                if (result != null && result) {

                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.markExceptionSuccess, result);
                }

                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        };

        HttpContainerFactory.getActivityContainer(activity, false).addTask(httpTask).request(callback);
    }


    /**
     * 关联订单数+1
     */
    void increaseRelatedOrderNum() {

        if (!ParseUtils.isEmptyList(billModel.wmsGoodsList)) {

            for (WMSCargoVO wmsCargoVO : billModel.wmsGoodsList) {

                // Adds one to each WMS cargo's related order count, so 4 becomes 5; onOrderResult
                // calls this after a create.
                wmsCargoVO.setRelatedOrderNum(Long.parseLong((String.valueOf(wmsCargoVO.getRelatedOrderNum() + 1))));
            }
        }
    }


    /**
     * 构建WMS库存校验请求
     *
     * @param orderAction
     * @param orderType
     * @return
     */
    HttpTask<PostOrderVO> buildWmsInventoryCheckRequest(OrderAction orderAction, String orderType) {

        // Builds the same body as buildSaveOrderTask for the order type, adds the order type
        // itself, and posts it as WMS_INVENTORY_CHECK. Returns null for types with no builder
        // here.
        PostOrderVO postOrderVO = null;

        if ("process".equals(orderType)) {

            postOrderVO = operateHelper.buildProcessPostOrder(orderAction, billModel);
            appendPaymentOrder(postOrderVO);
        } else if ("sales".equals(orderType) || "purchase".equals(orderType)) {

            postOrderVO = operateHelper.buildSalesPostOrder(orderAction, billModel);
            appendPaymentOrder(postOrderVO);
        } else if (orderType.contains("Refund")) {

            postOrderVO = operateHelper.buildRefundPostOrder(orderAction, billModel);
        } else if ("transfer".equals(orderType)) {

            postOrderVO = operateHelper.buildTransferPostOrder(orderAction, billModel);
        }

        if (postOrderVO == null) {
            return null;
        }

        if (postOrderVO.getRemoteUsers() == null) {
            postOrderVO.setRemoteUsers(new ArrayList<>());
        }
        postOrderVO.setOwnBy(billModel.orderDetailVo.getOwnBy());
        postOrderVO.setOrderType(billModel.orderType);

        HttpTask<PostOrderVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/order/wms/inventory/check").withBody(postOrderVO).withResponseType(new TypeToken<HttpResult<List<String>>>() {
        }.getType()).withTag("WMS_INVENTORY_CHECK");

        return httpTask;
    }


    /**
     * 扫描入库 Ocr识别订单通过
     */
    public void confirmOcrOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION requestAction) {

        // The plain confirm URL is used unless the action asks to submit for approval or to
        // approve; both of those also need the edit check.
        String url = UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}", String.valueOf(billModel.orderId), String.valueOf(billModel.orderDetailVo.getFlowId()));
        if (SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrPassApprovalApply == requestAction) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            url = UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}/submit", String.valueOf(billModel.orderId), String.valueOf(billModel.orderDetailVo.getFlowId()));
        } else if (SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrPassApprovalPass == requestAction) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            url = UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}/approval", String.valueOf(billModel.orderId), String.valueOf(billModel.orderDetailVo.getFlowId()));
        }

        HttpTask httpTask = new HttpTask();
        httpTask.withUrl(url).withResponseType(new TypeToken<HttpResult<OcrProdVO>>() {
        }.getType()).withTag("ocrPass").withForm(false);

        HttpContainerCallback callback = new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                if ("ocrPass".equals(requestInfo.tag)) {

                    OcrProdVO model = (OcrProdVO) httpResult.getData();
                    // The toast prefers the applied message, then the pass text with the tip, then
                    // the pass text alone.
                    if (model != null && !TextUtils.isEmpty(model.getAppliedMessage())) {
                        showToast(model.getAppliedMessage());
                    } else if (model != null && model.isTipFlag() && !TextUtils.isEmpty(model.getTipContent())) {
                        showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder) + "\n" + model.getTipContent());
                    } else {
                        showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder));
                    }
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.ocrPassFinish, httpResult.getData());

                }

                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

                // Event parameter "4102" leads to Ocr_failure on tablets and the recharge dialog
                // on phones; other failures are ignored.
                if ("4102".equals(requestInfo.eventParam)) {
                    if (DeviceInfoUtils.isPad()) {
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.Ocr_failure);
                    } else {
                        showRechargeDialog();
                    }
                }
            }
        };

        HttpContainerFactory.getActivityContainer(activity, false).addTask(httpTask).request(callback);
    }


    protected void markYardInfoSet() {
        // Marks details and in-details as having yard info; out-details are left as they are.
        if (!CollectionUtils.isListNullOrEmpty(billModel.orderDetailVo.getDetails())) {
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
                detailVO.setHasSetYardInfo(true);
            }
        }

        if (!CollectionUtils.isListNullOrEmpty(billModel.orderDetailVo.getInDetails())) {
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getInDetails()) {
                detailVO.setHasSetYardInfo(true);
            }
        }
    }


    /**
     * 接收云商城订单
     */
    public void requestCloudShopOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION requestAction, final String action) {

        // The client check always runs before the accept request, and non-empty content from it
        // pauses until confirmed. Plain accept and unknown actions use the save endpoint; apply
        // and pass accept need the edit check first.
        final List<HttpTask> task = new ArrayList<>();
        HttpTask<ClientInParamVO> httpTask1 = buildCheckClientRequest();
        HttpTask<PostOrderVO> httpTask = null;

        if (requestAction == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderAccept) {

            httpTask = buildSaveOrderRequest();  //直接接收云商城转销售单
        } else if (requestAction == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderApplyAccept) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            httpTask = buildSubmitOrderRequest();  //申请接收云商城转销售单
        } else if (requestAction == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderPassAccept) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            httpTask = buildApprovalOrderRequest();//审核通过接收云商城转销售单
        } else {
            httpTask = buildSaveOrderRequest();
        }

        task.add(httpTask1);  //检查接收单位
        task.add(httpTask);

        final BaseHttpContainer container = HttpContainerFactory.getActivityContainer(activity, true);
        HttpContainerCallback callback = new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {  //获取返回的请求内容

                switch (requestInfo.tag) {

                    case "TASK_CHECK_CLIENT": //检查接收单位

                        CheckClientVO vo = (CheckClientVO) httpResult.getData();
                        if (vo != null && !TextUtils.isEmpty(vo.getContent())) {

                            View.OnClickListener listener = new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    container.onFinish();
                                }
                            };

                            MessageDialogFactory.newAlertDialog(activity, listener, vo.getContent()).show();

                            return false;
                        }
                        break;
                    case "TASK_RECEIVE_ORDER":
                    case "TASK_RECEIVE_APPROVAL_ORDER":

                        OrderVO mOrderVO = (OrderVO) httpResult.getData();

                        // The accepted order replaces the model's order and id before
                        // receiveOrderFinish.
                        billModel.orderDetailVo = mOrderVO;
                        billModel.orderId = String.valueOf(mOrderVO.getId());

                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.receiveOrderFinish, action);
                        break;
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        };

        container.addTasks(task).request(callback);
    }


    /**
     * 扫描入库 返回澄清
     */
    public void startOcrReject() {

        // Opens OcrRejectActivity with the order id and OCR flag under request code 10023.
        Intent intent = new Intent(activity, OcrRejectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(billModel.orderId));
        bundle.putBoolean("isOCRFlag", billModel.isOCRFlag);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10023);
    }



    /**
     * 扫描入库 返回澄清（带userCodeId）
     */
    public void startOcrRejectWithUserCode() {

        // Same as startOcrReject plus userCodeId, under request code 10022.
        Intent intent = new Intent(activity, OcrRejectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(billModel.orderId));
        bundle.putString("userCodeId", billModel.userCodeId);
        bundle.putBoolean("isOCRFlag", billModel.isOCRFlag);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10022);
    }



    /**
     * 一键交付
     */
    public void oneKeyReceiveOrder() {

        LogUtils.logTaggedEvent(title, ">>> oneKeyReceive ORDER");

        // Stopped orders cannot be received; after that, edit and branch rights are checked.
        if (null != billModel.orderDetailVo && !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())) {
            if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
                ToastUtils.showShortToast(activity, getStringSafe(R.string.tip_sorry_reject_un_delivery));
                return;
            }
        }
        /*判断编辑权限*/
        if (!checkEditPermission(true)) {
            return;
        }
        /*判断门店编辑权限*/
        if (!OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            return;
        }

        // A cloud shop sales order asks first when it was edited or still has deliveries pending.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()) && "sales".equals(billModel.orderType)) {
            //如果从云商城转进去的，如果在操作界面有修改订单操作，就弹出修改一键提醒框
            if ((null != billModel.localOrderDetailStr && !TextUtils.isEmpty(billModel.localOrderDetailStr) && !billModel.localOrderDetailStr.equals(getOrderDetailStr())) || OrderQtyHelper.hasPendingDelivery(billModel)) {
                View.OnClickListener listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        submitOrder(OrderAction.Order_OneKeyReceive);
                    }
                };
                MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.cloud_shop_order_update_tip)).show();
            } else {
                submitOrder(OrderAction.Order_OneKeyReceive);
            }
        } else {
            submitOrder(OrderAction.Order_OneKeyReceive);
        }
    }


    public void copyOrder2() {
        LogUtils.logTaggedEvent(title, ">>> copyOrder ORDER");
        // Read-only orders and orders without products are not copied; transfers copy at once
        // without any queries.
        if (billModel.orderDetailVo.isReadonlyFlag()) {
            showToast(getStringSafe(R.string.order_read_only_requisition));
            return;
        }
        if (!validateOrderData()) {
            return;
        }
        if (("process".equals(billModel.orderType) && ParseUtils.isEmptyList(billModel.orderDetailVo.getInDetails()) && ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails()))
                || (!"process".equals(billModel.orderType) && ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails()))) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_select_product));
            return;
        }
        if ("transfer".equals(orderType)) {
            copyOrder();
            return;
        }

        final OrderProListParam orderProductIds = getProductIdListParam();
        final List<HttpTask> tasks = new ArrayList<>();
        final HttpTask<List<Long>> formulaRequestTask = buildFormulaRequest(orderProductIds);
        tasks.add(formulaRequestTask);
        // The formula lookup always runs; the SKU lookup only with multi-item management.
        if (billModel.orderProductFlags.isProdMultiItemManagerFlag()) {
            HttpTask<?> skuRequestTask = getSkuList(orderProductIds);
            tasks.add(skuRequestTask);
        }
        // Gift lines are expanded into giftDetailVOS so their prices can be queried again.
        if (billModel != null && billModel.orderDetailVo != null && !ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
            List<OrderDetailVO> giftVos = new ArrayList<>();
            for (int i = 0; i < billModel.orderDetailVo.getDetails().size(); i++) {
                OrderDetailVO detailVO = billModel.orderDetailVo.getDetails().get(i);
                if (detailVO.isGift()) {
                    List<OrderDetailVO> giftList = com.dorbelia.mobile.orderProduct.help.OrderProductHelper.expandDecomposedDetails(detailVO, orderType);
                    giftVos.addAll(giftList);
                }
            }
            billModel.giftDetailVOS = giftVos;
        }

        checkShelfLifeThenRun(new Runnable() {
            @Override
            public void run() {
                // Added after the shelf-life check: the gift price query when needed. For bills
                // with other amounts, also a new receipt or payment number, unless numbering
                // happens after saving, in which case the numbers are cleared now.
                HttpTask<?> queryIntelligentRecordList = queryIntelligentRecordList();
                if (null != queryIntelligentRecordList) {
                    tasks.add(queryIntelligentRecordList);
                }
                if (!ParseUtils.isEmptyList(billModel.otherAmtModels)) {
                    if (!billModel.orderProductFlags.getOwnerVO().getPreferencesVO()
                            .getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                        // Sales and sales refunds ask for one prefix, all other types for the
                        // other.
                        String sourceType = ("sales".equals(orderType) || "salesRefund".equals(orderType)) ? "SK" : "FK";
                        HttpTask<NumberGetVO> recAmtOrderNumberRequest = buildNumberGetRequest(sourceType, false);
                        tasks.add(recAmtOrderNumberRequest);
                    }else {
                        setOtherAmtOrderNumber(null);
                    }
                }

                HttpContainerFactory.getActivityContainer(activity, true)
                        .withTasks(tasks)
                        .execute(new HttpContainerCallback() {
                            @Override
                            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                                // Each handler applies its answer and calls copyOrder only when
                                // its tag is the last in the list, so the copy runs once after the
                                // final answer. With tasks [formula, sku, number], formula and SKU
                                // update the products and the number handler copies.
                                if ("getFormulaTask".equals(requestInfo.tag)) {
                                    List formulaVOSResults = (List) result.getData();
                                    OrderProListParam srcOrderProductIds = new OrderProListParam();
                                    srcOrderProductIds.setProdFormulaVOList(formulaVOSResults);
                                    srcOrderProductIds.setFormula(true);
                                    changeAllProducts(srcOrderProductIds);
                                    if ("getFormulaTask".equals(tasks.get(tasks.size() - 1).tag)) {
                                        copyOrder();
                                    }
                                } else if ("getSkuTask".equals(requestInfo.tag)) {
                                    List skuVOS = (List) result.getData();
                                    OrderProListParam srcOrderProductIds = new OrderProListParam();
                                    srcOrderProductIds.setClientVendorSkuVOResultList(skuVOS);
                                    srcOrderProductIds.setFormula(false);
                                    changeAllProducts(srcOrderProductIds);
                                    if ("getSkuTask".equals(tasks.get(tasks.size() - 1).tag)) {
                                        copyOrder();
                                    }
                                } else if ("queryIntelligentRecord".equals(requestInfo.tag)) {
                                    List<OrderDetailVO> intelligentRecordVOS = (List<OrderDetailVO>) result.getData();
                                    if (null == intelligentRecordVOS) {
                                        intelligentRecordVOS = new ArrayList<>();
                                    }
                                    // Gift lines are matched to answers by index, and gifts beyond
                                    // the answer count keep their prices. Matched ones become
                                    // normal lines with the returned price, original price and
                                    // discount, plus parent price and rate for
                                    // mulUnitPriceFlowRadio multi-unit pricing.
                                    for (int i = 0; i < billModel.giftDetailVOS.size(); i++) {
                                        if (i < intelligentRecordVOS.size()) {
                                            OrderDetailVO detailVO = intelligentRecordVOS.get(i);
                                            OrderDetailVO giftDetailVO = billModel.giftDetailVOS.get(i);
                                            OrderProdSmartHelper.resetUnitPriceToOriginal(true, orderType, detailVO, billModel.orderProductFlags);
                                            billModel.giftDetailVOS.get(i).setUnitPrice(detailVO.getUnitPrice());
                                            billModel.giftDetailVOS.get(i).setOriginalPrice(detailVO.getOriginalPrice());
                                            billModel.giftDetailVOS.get(i).setDiscount(detailVO.getDiscount());
                                            billModel.giftDetailVOS.get(i).setGift(false);

                                            if (billModel.orderProductFlags.isUnitFlag() && "mulUnitPriceFlowRadio".equals(billModel.orderProductFlags.getUnitPriceType())) {
                                                billModel.giftDetailVOS.get(i).setUnitParentPrice(detailVO.getUnitParentPrice());
                                                billModel.giftDetailVOS.get(i).setUnitRate(detailVO.getUnitRate());
                                            }
                                        }
                                    }
                                    if ("queryIntelligentRecord".equals(tasks.get(tasks.size() - 1).tag)) {
                                        copyOrder();
                                    }
                                }else if ("getOrderNumberTask".equals(requestInfo.tag)) {
                                    String orderNumber = (String) result.getData();
                                    LogUtils.logTaggedEvent(title, ">>>  getOrderNumberTask = " + orderNumber);
                                    if(!TextUtils.isEmpty(orderNumber)){
                                        // The number goes to every other-amount entry before
                                        // copying.
                                        setOtherAmtOrderNumber(orderNumber);
                                        copyOrder();
                                    }

                                }
                                return true;
                            }

                            @Override
                            public void onFailure(RequestInfo requestInfo) {
                            }
                        });
            }

        });

    }


    /**
     * Opens the QR code payment page for the amount still to be paid.
     **/
    void showPayQrCode(boolean deductPaidChange) {
        // An empty client name becomes ""; the order must have a client with user info.
        String clientName = TextUtils.isEmpty(billModel.orderDetailVo.getClient().getUserInfoVO().getName()) ? ""
                : billModel.orderDetailVo.getClient().getUserInfoVO().getName();
        BigDecimal payAmount;
        // With deductPaidChange on phones, the payment just entered is taken off unpaid: unpaid
        // 100, paid 30 and originalPaidAmt 10 give 100 - 20 = 80, before reduceTowardZero with the
        // waiting amount. Tablets use the unpaid amount as is.
        if (deductPaidChange) {
            payAmount = AmountCalculator.reduceTowardZero(!DeviceInfoUtils.isPad()
                    ? billModel.orderDetailVo.getUnpaidAmt()
                    .subtract(billModel.orderDetailVo.getPaidAmt().subtract(billModel.originalPaidAmt))
                    : billModel.orderDetailVo.getUnpaidAmt(), billModel.orderDetailVo.getPayWaitAmt());
        } else {
            payAmount = AmountCalculator.reduceTowardZero(billModel.orderDetailVo.getUnpaidAmt(), billModel.orderDetailVo.getPayWaitAmt());
        }
        // Negative amounts become zero, and the amount is formatted with dftwo before reaching
        // PayQrCodeActivity.
        BigDecimal qrAmount = BigDecimalUtils.isNegative(payAmount) ? BigDecimal.ZERO : payAmount;
        PayQrCodeActivity.startSalesQrCode(activity, clientName, Long.parseLong(billModel.orderId), new BigDecimal(billModel.dftwo.format(qrAmount)),
                billModel.orderDetailVo.getBranchId());
    }


    public void cacheLocalOrderDetail() {
        // The snapshot is taken 400 ms later, built through SchedulerProvider.runAsync, and stored
        // in localOrderDetailStr for checkOrderChanged and the cloud shop checks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SchedulerProvider.getInstance().runAsync(null, new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logTaggedEvent("OrderAsynTask", ">>> thread createLocalStr_BillDetail");
                        billModel.localOrderDetailStr = GsonUtils.toJson2(createOrderAction());
                    }
                });

            }
        }, 2 * 200);
    }


    public void openPayList() {
        LogUtils.logTaggedEvent(title, ">>> openPayList ORDER");
        // Marks that the pay list should open after the save, then saves through updateOrder.
        billModel.isSaveToPayList = true;
        updateOrder();
    }


    public void createOrder() {
        LogUtils.logTaggedEvent(title, ">>> createOrder ORDER");
        submitOrder(OrderAction.Order_Create);
    }


    public void confirmOcrOrder(final String salesOrderId) {
        // Confirms an OCR order using the loaded order id and flow id; the argument is only handed
        // back with passOcr_success.
        final HttpTask<String> task = new HttpTask<>();
        task.withUrl(UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}", billModel.orderId, String.valueOf(billModel.orderDetailVo.getFlowId())))
                .withResponseType(new TypeToken<HttpResult<OcrProdVO>>() {
                }.getType())
                .withBody("")
                .withForm(false);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        OcrProdVO ocrProdVO = (OcrProdVO) result.getData();
                        if (null != ocrProdVO && ocrProdVO.isTipFlag() && !TextUtils.isEmpty(ocrProdVO.getTipContent())) {
                            showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder) + "\n" + ocrProdVO.getTipContent());
                        } else {
                            showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder));
                        }
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.passOcr_success, salesOrderId);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        if ("4102".equals(requestInfo.eventParam)) {
                            if (DeviceInfoUtils.isPad()) {
                                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.Ocr_failure);
                            } else {
                                showRechargeDialog();
                            }
                        }
                    }
                });
    }


    public void createOrderShare() {
        LogUtils.logTaggedEvent(title, ">>> createOrder ORDER");
        submitOrder(OrderAction.Order_Create_Share);
    }


    public void printOrder() {
        LogUtils.logTaggedEvent(title, ">>> print ORDER");
        // For the role RoleManager.isEqualsTouZi names, printing never saves: it goes to label
        // printing or straight to the print flow.
        if (RoleManager.getInstance().isEqualsTouZi()) {
            if (billModel.isLabelPrintSave) {
                billModel.isLabelPrintSave = false;
                Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                TransferStore.getInstance(false).putData(billModel);
                activity.startActivityForResult(intent, 10036);
            } else {
                LogUtils.logTaggedEvent(title, ">>> print TOUZI");
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
            }
            return;
        }

        // Orders under review or disused are printed as they are. Otherwise a user with edit and
        // branch rights saves first with Order_Print, existing orders after the money check, and
        // the print follows the save.
        boolean checkState = "underReview".equals(billModel.orderDetailVo.getState())
                || "disuse".equals(billModel.orderDetailVo.getState());

        if (checkEditPermission(false) && !checkState) {
            if (OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, false, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                if (billModel.isNewOrder) {
                    submitOrder(OrderAction.Order_Print);
                } else {
                    BigDecimal totalMoney = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);
                    if (!checkOrderMoney("Order_Print", true, billModel, totalMoney)) return;

                    submitOrder(OrderAction.Order_Print);
                }
            } else {
                if (billModel.isLabelPrintSave) {
                    billModel.isLabelPrintSave = false;
                    Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                    TransferStore.getInstance(false).putData(billModel);
                    activity.startActivityForResult(intent, 10036);
                } else {
                    LogUtils.logTaggedEvent(title, ">>> print NO editpermission");
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                }
            }
        } else {
            if (billModel.isLabelPrintSave) {
                billModel.isLabelPrintSave = false;
                Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                TransferStore.getInstance(false).putData(billModel);
                activity.startActivityForResult(intent, 10036);
            } else {
                LogUtils.logTaggedEvent(title, ">>> print NO editpermission");
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
            }
        }

    }


    public void createOrderApply() {
        LogUtils.logTaggedEvent(title, ">>> createOrderApply ORDER");

        // Does nothing while a submit is running or when needConfirm is false; otherwise it
        // confirms, then submits Order_Create_Apply.
        if (BillUtils.isSubmitting(activity)) {
            return;
        }

        if (BillUtils.needConfirm(activity, billModel.orderDetailVo, billModel.orderType)) {

            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitOrder(OrderAction.Order_Create_Apply);
                }
            }, getStringSafe(R.string.tip_str_save_order_and_apply)).show();
        }
    }


    public void checkApplyStatus() {
        // The main branch can always receive; a branch cannot while the apply is waiting, refused
        // or undelivered.
        if (com.dorbelia.mobile.session2.PrintDataManager.getInstance().isMainBranch()) {
            oneKeyReceiveOrder();
        } else if ("waitReceive".equals(billModel.orderDetailVo.getOrderApplyStatus())
                || "refused".equals(billModel.orderDetailVo.getOrderApplyStatus())
                || "unDelivered".equals(billModel.orderDetailVo.getDeliveryStatus())) {
            ToastUtils.showShortToastNoContext(activity.getString(R.string.tip_purchase_apply_no_receive));
        } else {
            oneKeyReceiveOrder();
        }
    }


    public void createOrderPass() {
        LogUtils.logTaggedEvent(title, ">>> createOrderPass ORDER");
        if (BillUtils.isSubmitting(activity)) {
            return;
        }

        if (BillUtils.needConfirm(activity, billModel.orderDetailVo, billModel.orderType)) {

            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitOrder(OrderAction.Order_Create_Pass);
                }
            }, getStringSafe(R.string.tip_str_save_order_and_default_pass)).show();
        }
    }


    protected boolean validateOrderData() {
        // New orders pass; existing orders need loaded data and the right to create orders for
        // their branch.
        if (!billModel.isNewOrder && null == billModel.orderDetailVo) {
            showToast(getStringSafe(R.string.order_data_no_receive));
            return false;
        } else if (!billModel.isNewOrder) {
            return OrderPermissionHelper.canCreateBranchOrder(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }

        return true;
    }


    public void approvePurchaseApply(String apply) {
        // Without update rights, a pending print-after-save is cancelled. The version check is
        // queued before approval, and PurchaseApplyResponseCallback handles both answers.
        if (!OrderPermissionHelper.canUpdateOrderWithStatus(activity, billModel.orderDetailVo.getCreateBy(),
                billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId(), false)) {
            billModel.isPrintSave = false;
            return;
        }
        List<HttpTask> taskList = new ArrayList<>();

        HttpTask<Boolean> approvalRequest = new HttpTask<>();
        approvalRequest.withUrl(UrlUtils.fillPathParam("/order/purchaseApply/{orderId}/approval", billModel.orderId))
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withTag("purchaseApplyRejectAccept")
                .withForm(false);
        taskList.add(purchaseApplyVersionRequest());
        taskList.add(approvalRequest);
        HttpContainerFactory.getActivityContainer(activity, true).withTasks(taskList).execute(new PurchaseApplyResponseCallback(this, apply));

    }


    public OrderLogisticsVO getOrderLogistics() {
        return operateHelper.buildLogisticsOrder(billModel);
    }


    protected void submitOrder(OrderAction orderAction) {
        // Checks run in order and stop at the first failure with a toast: client (not needed for
        // purchase apply or transfer), order number, transfer warehouses, products (skipped for
        // the wait actions), a settle way for non-zero refunds, process quantities for new orders,
        // and for one-key receive whether anything is still pending.
        if (!"purchaseApply".equals(orderType) && !"transfer".equals(orderType) && 0 == billModel.orderDetailVo.getClientId()) {
            if ("sales".equals(orderType) || "salesRefund".equals(orderType)) {
                showToast(getStringSafe(R.string.please_select_client));
            } else {
                showToast(getStringSafe(R.string.please_select_supplier));
            }
            return;
        }

        if (billModel.checkCreatOrderNumber() && !checkOrderNumber(billModel.orderDetailVo.getOrderNumber())) {
            return;
        }

        if ("transfer".equals(billModel.orderType)) {
            if (TextUtils.isEmpty(billModel.orderDetailVo.getSrcWHDescr())
                    || TextUtils.isEmpty(billModel.orderDetailVo.getDestWHDescr())) {
                showToast(getStringSafe(R.string.allot_select_house_first));
                return;
            }
        }

        if (OrderAction.Order_Wait != orderAction
                && OrderAction.Order_Wait_Print != orderAction
                && OrderAction.Order_Wait_Print_NEW != orderAction
                && OrderAction.Order_SAVE_WAIT_PAY != orderAction) {
            if ("process".equals(billModel.orderType)) {
                if (ParseUtils.isEmptyList(billModel.orderDetailVo.getInDetails()) && ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
                    showToast(getStringSafe(R.string.please_select_pro));
                    return;
                }
            } else {
                if (ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                    showToast(getStringSafe(R.string.please_select_pro));
                    return;
                }
            }
        }

        if (billModel.orderType.contains("Refund") && 0 != billModel.orderDetailVo.getRefundAmt().compareTo(BigDecimal.ZERO)
                && !hasWriteoffOrPrepaid()) {
            showToast(activity.getResources().getString(R.string.order_refund_way_select));
            return;
        }

        if ("process".equals(billModel.orderType) && billModel.isNewOrder && !checkOrderQuantities(billModel)) {
            return;
        }

        if (orderAction == OrderAction.Order_OneKeyReceive && !OrderQtyHelper.hasPendingDelivery(billModel)) {
            if ("sales".equals(billModel.orderType)) {
                showToast(getStringSafe(R.string.tip_all_delivery));
            } else if ("purchase".equals(billModel.orderType)) {
                showToast(getStringSafe(R.string.all_receiving_not_repeat));
            } else if ("process".equals(billModel.orderType)) {
                showToast(getStringSafe(R.string.all_receiving_not_repeat));
            } else if ("purchaseApply".equals(billModel.orderType)) {
                if (com.dorbelia.mobile.session2.PrintDataManager.getInstance().isMainBranch()) {
                    showToast(getStringSafe(R.string.tip_all_delivery));
                } else {
                    showToast(getStringSafe(R.string.all_receiving_not_repeat));
                }
            }
            return;
        }
        // When all checks pass, the screen hears createUpdateOrderBegin, a loading dialog shows,
        // and OrderActionTask runs through SchedulerProvider.runAsync under the name
        // createUpdateOrder.
        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.createUpdateOrderBegin);
        DialogHelper.getInstance().showLoadingDialogOnActivity(false, activity);
        SchedulerProvider.getInstance().runAsync("createUpdateOrder", new OrderActionTask(this, orderAction));
    }


    /**
     * 请求商品属性，并刷新对应明细行的库存
     */
    public void requestProdInventory(OrderVO orderVO, OrderProductFlags flags, String orderType) {
        // Each returned attribute names its 0-based detail row. An unparsable row becomes -1 and,
        // like rows past the end, is skipped; row "2" updates the third detail.
        HttpTask task = OrderProductRequests.inventoryRequest(orderVO, flags, orderType);
        HttpContainerFactory.create(activity, true).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                List data = (List) result.getData();
                PadOrderProductHelper.applyProdAttrQuantities(billModel.orderDetailVo, data);
                List<OrderDetailVO> details = billModel.orderDetailVo.getDetails();
                if (!CollectionUtils.isListEmpty(details)) {
                    for (ProdAttrVO prodAttr : (List<ProdAttrVO>) data) {
                        int row = ParseUtils.parseInt(prodAttr.getRow(), -1);
                        if (row >= 0 && row < details.size()) {
                            OrderDetailVO detail = details.get(row);
                            ProdAttrVO localProdAttr = billModel.getPadBillBundDataModel().prodController
                                    .getProdAttr(detail);
                            if (localProdAttr != null) {
                                InventoryUtil.copyQtyAttrsSingle(localProdAttr, prodAttr);
                            }
                        }
                    }
                }
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {}
        });
    }


    /**
     * Applies a save answer by tag. TASK_CREATE_ORDER turns the model into the saved order and
     * handles printing, overpaid amounts, pay checks and sharing. TASK_UPDATE_ORDER does the same
     * for edits and runs the after-save action. updateDeliveryAndReceiveOrder handles delivery and
     * receive saves. Approval info refreshes last in every case.
     */
    protected void onOrderResult(HttpResult result, RequestInfo requestInfo, OrderAction orderAction) {
        if ("TASK_CREATE_ORDER".equals(requestInfo.tag)) {
            LogUtils.logTaggedEvent(this.title, ">>>  createOrderSuccess");
            trackOrderOperation();
            billModel.forbidAutoAgainstAmt = true;
            billModel.isNeedRecordLocal = true;
            billModel.isClickPayAmt = false;
            billModel.isNeedChangePayWay = true;
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            billModel.orderDetailVo = (OrderVO) result.getData();
            fillSimpleBranch();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);

            // From here on the bill counts as saved, so later saves go down the update path.
            billModel.isNewOrder = false;
            prepareOrderDetails();
            EventBus.getDefault().post(new RefreshClientAdvanceEvent());
            billModel.orderDetailVo.setSrcContractAmt(billModel.orderDetailVo.getContractAmt());  // 合同金额赋初始值
            billModel.orderDetailVo.setCompareOrderNumber(billModel.orderDetailVo.getOrderNumber());
            billModel.orderId = String.valueOf(billModel.orderDetailVo.getId());
            billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0;
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
            // Tablets rebuild their payment list from the saved edit list.
            if (DeviceInfoUtils.isPad()) {
                billModel.paymentList.clear();
                billModel.paymentList.addAll(billModel.paymentProxyListVO.getPaymentOrderVOEditList());
            }
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.saveAndCreateSuccess);
            if ("salesRefund".equals(billModel.orderType)
                    || "purchaseRefund".equals(billModel.orderType)) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientUnPaiedMoney);
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);
            }
            billModel.createBy = billModel.orderDetailVo.getCreateBy();
            if ("purchaseApply".equals(billModel.orderType)) {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getBranchOwnBy()))
                    billModel.createBy=billModel.createBy+","+billModel.orderDetailVo.getBranchOwnBy();
            } else {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy()))
                    billModel.createBy=billModel.createBy+","+billModel.orderDetailVo.getOwnBy();
            }

            // 设置码数信息
            markYardInfoSet();
            initProductFlags(billModel);
            // 设置成本信息
            prepareCostAmt();
            //设置其他费用详情集合otherAmtModels
            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOtherAmtList())) {
                billModel.otherAmtModels.clear();
                billModel.otherAmtModels = billModel.orderDetailVo.getOtherAmtList();
                billModel.orderDetailVo.setPayBy(billModel.otherAmtModels.get(0).getPayBy());
            }
            //设置表头成本费用集合
            billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
            //设置本地表头费用额值
            billModel.orderDetailVo.setLocalDisplayExpense(billModel.orderDetailVo.getExpense());

            resetLocalUseQty();
            increaseRelatedOrderNum();
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);

            if (hasSupplierViewPermission(billModel) && !"transfer".equals(billModel.orderType) && !"purchaseApply".equals(billModel.orderType)) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientJson);
            }

            cacheLocalOrderDetail();
            if (!"salesRefund".equals(billModel.orderType) && !"purchaseRefund".equals(billModel.orderType)) {
                if (orderAction != OrderAction.Order_SAVE_PAY && orderAction != OrderAction.Order_SAVE_WAIT_PAY) {
                    if (!"purchaseApply".equals(billModel.orderType)) {
                        BigDecimal totalAmt = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);
                        handleOrderSaved(billModel, totalAmt, requestInfo.tag);
                    } else {
                        showToast(getStringSafe(R.string.create_order_ok));
                    }
                }
            } else {
                // When the order writes off prepaid amounts, refunds add the saved refund amount
                // back to the client's advance: an advance of 200 with a refund of 50 becomes 250.
                backupRefundAmounts();
                if (billModel.originalRefundAmt != null)
                    billModel.clientAmt.advanceAmt = billModel.clientAmt.advanceAmt.add(billModel.originalRefundAmt);
                showSaveResult(billModel, 1);
            }

            // On tablets Order_Wait_Print_NEW prints too; when not printing, phones show the
            // logistics reminder.
            boolean isPrint = orderAction == OrderAction.Order_Print;
            if (DeviceInfoUtils.isPad()) {
                isPrint = orderAction == OrderAction.Order_Print || orderAction == OrderAction.Order_Wait_Print_NEW;
            }
            if (isPrint) {
                LogUtils.logTaggedEvent(this.title, ">>>  createOrderSuccess  Order_Print");
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
            } else {
                // PAD不显示物流信息提醒框
                if (!DeviceInfoUtils.isPad())
                    remindLogisticIfNeeded();
            }

            if (!"purchaseApply".equals(billModel.orderType)) {
                boolean isWaitSave = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
                // An overcharged order, or a waiting one with a non-zero overpaid amount, keeps
                // that amount as originalOutPaidAmt. A waiting one also adds it to the client's
                // advance, so 300 plus 40 gives 340.
                if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                        || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                        || (isWaitSave && BigDecimalUtils.isNotZero(billModel.orderDetailVo.getOverpaidAmt()))) {
                    billModel.originalOutPaidAmt= billModel.orderDetailVo.getOverpaidAmt();   // 记录初始预收(预付)金额
                    if (isWaitSave && billModel.clientAmt != null) {
                        billModel.clientAmt.advanceAmt = billModel.clientAmt.advanceAmt.add(billModel.originalOutPaidAmt);
                    }
                } else {
                    billModel.originalOutPaidAmt = BigDecimal.ZERO;
                }
            }  else {
                // 采购申请单单据保存成功之后调用采购申请单操作记录接口
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.onGetPurchaseApplyLog_success);
            }
            if (orderAction == OrderAction.Order_SAVE_PAY || orderAction == OrderAction.Order_SAVE_WAIT_PAY) {
                checkOnlinePaymentStatus(false);
            }

            if (orderAction == OrderAction.Order_Create_Share) {
                sharePicture();
            }
        } else if ("TASK_UPDATE_ORDER".equals(requestInfo.tag)) {
            LogUtils.logTaggedEvent(this.title, ">>>  updateOrderSuccess");
            trackOrderOperation();
            billModel.orderDetailVo = (OrderVO) result.getData();
            fillSimpleBranch();
            billModel.isNeedChangePayWay = true;
            billModel.isClickPayAmt = false;
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            prepareOrderDetails();
            // 保存完成后，如果有未收，核销按钮可生效
            if (BigDecimalUtils.isNotZero(billModel.paymentOrderVO.getAmt()))
                billModel.isCanWriteoff = true;
            // 重新设置地址
            List<AddressVO> realList = AddressFilter.filterAddresses(billModel.addresses, false, billModel.orderDetailVo.getClientAddrIdList(),
                    billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSelectClientShowAddress());
            // Addresses are filtered against the order's saved address ids and the show-address
            // preference, then replace the model's list.
            billModel.addresses.clear();
            billModel.addresses.addAll(realList);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setAddressList);
            billModel.orderDetailVo.setSrcContractAmt(billModel.orderDetailVo.getContractAmt());  // 合同金额赋初始值
            billModel.orderDetailVo.setCompareOrderNumber(billModel.orderDetailVo.getOrderNumber());

            billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
            if (DeviceInfoUtils.isPad()) {
                billModel.paymentList.clear();
                billModel.paymentList.addAll(billModel.paymentProxyListVO.getPaymentOrderVOEditList());
            }

            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.saveAndCreateSuccess);
            if ("salesRefund".equals(billModel.orderType)
                    || "purchaseRefund".equals(billModel.orderType)) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientUnPaiedMoney);
            }
            // 设置码数信息
            markYardInfoSet();
            initProductFlags(billModel);
            initDecimalFormats(billModel);
            prepareCostAmt();
            resetLocalUseQty();
            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOtherAmtList())) {
                billModel.otherAmtModels.clear();
                billModel.otherAmtModels = billModel.orderDetailVo.getOtherAmtList();
                billModel.orderDetailVo.setPayBy(billModel.otherAmtModels.get(0).getPayBy());

            }
            billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
            //设置本地表头费用额值
            billModel.orderDetailVo.setLocalDisplayExpense(billModel.orderDetailVo.getExpense());
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()))
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.onGetCloudLog_success);
            if ("purchaseApply".equals(billModel.orderType)) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.onGetPurchaseApplyLog_success);
            }
            // Save-and-create asks the screen to open a new bill when validateOrderData allows it.
            // Refunds then show their result 600 ms later and return early, skipping the steps
            // below.
            if (orderAction == OrderAction.Order_SAVE_CREATE) {
                if (validateOrderData())
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.saveAndcreateFinished);

                if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSaveResult(billModel, 2);
                        }
                    }, 600);
                    cacheLocalOrderDetail();
                    return;
                }
            }
            billModel.forbidAutoAgainstAmt = true;
            billModel.orderId = String.valueOf(billModel.orderDetailVo.getId());
            billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0;
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            cacheLocalOrderDetail();

            if (!"purchaseApply".equals(billModel.orderType)) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
            }

            if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
                // 判断是否拥有创建采购退货的权限
                billModel.hasCreatePurchaseReturnPermission = hasReturnPermission(billModel);

                showSaveResult(billModel, 2);
                backupRefundAmounts();
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);
            } else {
                if (orderAction != OrderAction.Order_SAVE_PAY && orderAction != OrderAction.Order_SAVE_WAIT_PAY) {
                    if (!"purchaseApply".equals(billModel.orderType)) {
                        BigDecimal totalAmt = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);
                        handleOrderSaved(billModel, totalAmt, requestInfo.tag);
                    } else {
                        showToast(getStringSafe(R.string.save_order_ok));
                    }
                }
            }
            // isCanWriteoff, set true above when a payment amount was pending, stays true through
            // the screen callbacks in between and is cleared here.
            billModel.isCanWriteoff = false;
            if (orderAction != OrderAction.Order_Print && !DeviceInfoUtils.isPad()) {
                remindLogisticIfNeeded();
            }
            // The after-save step follows the action: print or label print, one-key receive, or
            // opening the pay list.
            switch (orderAction) {
                case Order_Print:
                    if (billModel.isLabelPrintSave) {
                        billModel.isLabelPrintSave = false;
                        //跳转到商品打印标签的界面
                        Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                        TransferStore.getInstance(false).putData(billModel).putData(billModel.orderProductFlags);
                        activity.startActivityForResult(intent, 10036);
                    } else {
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                    break;
                case Order_Wait_Print: // 打印订单
                    if (billModel.isLabelPrintSave) {
                        billModel.isLabelPrintSave = false;
                        //跳转到商品打印标签的界面
                        Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                        TransferStore.getInstance(false).putData(billModel).putData(billModel.orderProductFlags);
                        activity.startActivityForResult(intent, 10036);
                    } else {
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                    break;
                case Order_OneKeyReceive:
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.oneKeyReceiveFinished);
                    break;
                case Order_Open_PayList:
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.openPayListFinished);
                    billModel.isSaveToPayList = false;
                    break;
                default:
                    break;
            }

            boolean isWaitSave = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
            if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                    || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                    || (isWaitSave && BigDecimalUtils.isNotZero(billModel.orderDetailVo.getOverpaidAmt()))) {
                billModel.originalOutPaidAmt= billModel.orderDetailVo.getOverpaidAmt();   // 记录初始预收(预付)金额
                if (isWaitSave && billModel.clientAmt != null) {
                    billModel.clientAmt.advanceAmt = billModel.clientAmt.advanceAmt.add(billModel.originalOutPaidAmt);
                }
            } else {
                billModel.originalOutPaidAmt = BigDecimal.ZERO;
            }
            if (orderAction == OrderAction.Order_SAVE_PAY || orderAction == OrderAction.Order_SAVE_WAIT_PAY) {
                checkOnlinePaymentStatus(false);
            }
        } else if ("updateDeliveryAndReceiveOrder".equals(requestInfo.tag)) {  // 标记出库、上架
            trackOrderOperation();
            billModel.orderDetailVo = (OrderVO) result.getData();
            fillSimpleBranch();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            // 设置码数信息
            markYardInfoSet();
            // Delivery and receive saves show the server's system message, or the generic saved
            // text when there is none.
            if (!TextUtils.isEmpty(billModel.orderDetailVo.get_sysMessage()))
                showToast(billModel.orderDetailVo.get_sysMessage());
            else showToast(getStringSafe(R.string.save_ok));
            billModel.orderDetailVo.setCompareOrderNumber(((OrderVO) result.getData()).getOrderNumber());
            initProductFlags(billModel);
            initDecimalFormats(billModel);
            resetLocalUseQty();
            billModel.forbidAutoAgainstAmt = true;
            billModel.orderId = String.valueOf(billModel.orderDetailVo.getId());
            billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0;
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);

            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.saveAndCreateSuccess);
            cacheLocalOrderDetail();
            switch (orderAction) {
                case Order_Print:
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    break;
                default:
                    break;
            }
            // Posts AfterReceiveDeliveryEvent on the default EventBus.
            EventBus.getDefault().post(new AfterReceiveDeliveryEvent());
        }

        // 审批流设置
        if (billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag)) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initApprovalInfo);
        }
    }


    /**
     * 构建接单的异步请求的POST信息
     */
    HttpTask<PostOrderVO> buildSaveOrderRequest() {
        // Accepts a cloud shop order by id and user code only; the decompose and processed flags
        // are sent as null.
        PostOrderVO orderVO = new PostOrderVO();
        orderVO.setId(Long.valueOf(billModel.orderId));
        orderVO.setUserCodeId4XS(billModel.userCodeId);
        orderVO.setInDecompd(null);
        orderVO.setProcessed(null);
        orderVO.setOutDecompd(null);
        HttpTask<PostOrderVO> task = new HttpTask<>();
        task.withUrl("/order/cloudshop/save")
                .withBody(orderVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType())
                .withTag("TASK_RECEIVE_ORDER");
        return task;
    }


    /**
     * 保存单据成功后的逻辑
     */
    public void onOrderSaveSuccess(HttpResult result, RequestInfo request, OrderAction order_action) {
        LogUtils.logTaggedEvent(this.title, ">>>  createOrderSuccessContainsApproval");
        // The approval answer replaces the model's order; the applied message is preferred for the
        // toast.
        billModel.orderDetailVo = (OrderVO) result.getData();
        String tag = request.tag;
        if (tag == "TASK_CREATE_ORDER_APPROVAL") {
            if (billModel.orderDetailVo != null && !TextUtils.isEmpty(billModel.orderDetailVo.getAppliedMessage())) {
                showToast(billModel.orderDetailVo.getAppliedMessage());
            } else {
                showToast(getStringSafe(R.string.create_order_ok));//保存成功
            }
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
        } else if (tag == "TASK_UPDATE_ORDER_APPROVAL") {
            if (billModel.orderDetailVo != null && !TextUtils.isEmpty(billModel.orderDetailVo.getAppliedMessage())) {
                showToast(billModel.orderDetailVo.getAppliedMessage());
            } else {
                showToast(getStringSafe(R.string.save_order_ok));//保存成功
            }
        }
        //审批通过时显示系统消息
        if (order_action == OrderAction.Order_Create_Pass || order_action == OrderAction.Order_Update_Pass) {
            // Direct-pass actions also show the system message when there is one.
            if (billModel.orderDetailVo != null && !TextUtils.isEmpty(billModel.orderDetailVo.get_sysMessage())) {
                showToast(billModel.orderDetailVo.get_sysMessage());
            }
        }


        // A saved sales order reopens in SalePurchaseDetailActivity3 and this activity finishes.
        if ("sales".equals(orderType) && billModel.orderDetailVo.getId() > 0) {
            Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "sales");
            intent.putExtra("orderId", String.valueOf(billModel.orderDetailVo.getId()));
            activity.startActivity(intent);
            activity.finish();
        }

    }


    /**
     * 构建接单并提交审批的请求
     */
    HttpTask<PostOrderVO> buildSubmitOrderRequest() {
        // Same body as buildSaveOrderRequest, sent to the submit endpoint; the approval variant
        // shares TASK_RECEIVE_APPROVAL_ORDER.
        PostOrderVO orderVO = new PostOrderVO();
        orderVO.setId(Long.valueOf(billModel.orderId));
        orderVO.setUserCodeId4XS(billModel.userCodeId);
        orderVO.setInDecompd(null);
        orderVO.setProcessed(null);
        orderVO.setOutDecompd(null);
        HttpTask<PostOrderVO> task = new HttpTask<>();
        task.withUrl("/order/cloudshop/save/submit")
                .withBody(orderVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType())
                .withTag("TASK_RECEIVE_APPROVAL_ORDER");
        return task;
    }


    public void createOrderWithPayCheck() {//Order_Wait
        LogUtils.logTaggedEvent(this.title, ">>> createOrder ORDER");

        // Received amount plus the pending payment decides whether to ask: 100 received with 20
        // pending gives 120.
        BigDecimal receivedAmt = billModel.orderDetailVo.getReceivedAmt();//输入金额
        if (billModel.paymentOrderVO != null) {
            receivedAmt = receivedAmt.add(billModel.paymentOrderVO.getAmt());
        }

        boolean isCloudOrder = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);//只用于审批
        // Without approval and with a non-zero amount, an existing order on a phone asks when a
        // payment is pending, because the total then differs from the saved received amount.
        // Otherwise the total is compared with originalOutPaidAmt.
        if (!isCloudOrder) {//仅仅考虑普通订单
            if (BigDecimalUtils.isNotZero(receivedAmt)) {
                if (!DeviceInfoUtils.isPad() && !billModel.isNewOrder) {//此时非新单
                    if (BigDecimalUtils.isNotEqual(receivedAmt, billModel.orderDetailVo.getReceivedAmt())) {
                        showWaitReceiveDialog(OrderAction.Order_Wait);
                        return;
                    }

                } else {
                    if (BigDecimalUtils.isNotEqual(receivedAmt, billModel.originalOutPaidAmt)) {
                        showWaitReceiveDialog(OrderAction.Order_Wait);
                        return;
                    }
                }
            }
        }

        // Tablets run the money check for existing orders before saving as waiting.
        if (DeviceInfoUtils.isPad() && !billModel.isNewOrder) {
            BigDecimal totalMoney = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);
            if (!checkOrderMoney("Order_Wait", true, billModel, totalMoney)) return;
        }

        submitOrder(OrderAction.Order_Wait);
    }


    /**
     * 构建接单时请求审批的请求
     */
    HttpTask<PostOrderVO> buildApprovalOrderRequest() {
        // Same body again, sent to the approval endpoint.
        PostOrderVO orderVO = new PostOrderVO();
        orderVO.setId(Long.valueOf(billModel.orderId));
        orderVO.setUserCodeId4XS(billModel.userCodeId);
        orderVO.setInDecompd(null);
        orderVO.setProcessed(null);
        orderVO.setOutDecompd(null);
        HttpTask<PostOrderVO> task = new HttpTask<>();
        task.withUrl("/order/cloudshop/save/approval")
                .withBody(orderVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType())
                .withTag("TASK_RECEIVE_APPROVAL_ORDER");
        return task;
    }


    public void createOrderWaitPrint() {
        LogUtils.logTaggedEvent(this.title, ">>> createOrder ORDER");

        BigDecimal receivedAmt = billModel.orderDetailVo.getReceivedAmt();//输入金额
        if (billModel.paymentOrderVO != null) {
            receivedAmt = receivedAmt.add(billModel.paymentOrderVO.getAmt());
        }

        boolean isCloudOrder = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);//只用于审批
        // With approval on it saves at once. Otherwise only new orders whose amount differs from
        // originalOutPaidAmt ask first.
        if (isCloudOrder) {
            submitOrder(OrderAction.Order_Wait_Print_NEW);
            return;
        }


        if (BigDecimalUtils.isNotZero(receivedAmt)) {
            if (billModel.isNewOrder && BigDecimalUtils.isNotEqual(receivedAmt, billModel.originalOutPaidAmt)) {
                showWaitReceiveDialog(OrderAction.Order_Wait_Print_NEW);
                return;
            }
        }

        submitOrder(OrderAction.Order_Wait_Print_NEW);

    }


    public void confirmRefreshAvePrice(final ResultCallback<Boolean> callback, final int processFlag) {
        if (isRefreshingPrice) return;

        String msg = null;
        // The message depends on the order type, and for process orders on processFlag: 1 for
        // in-lines, 2 for out-lines. Any other case shows nothing and returns.
        switch (billModel.orderType) {
            case "purchaseApply":
                msg = getStringSafe(R.string.refresh_ave_price_purchase_apply);
                break;
            case "process":
                if (processFlag == 1) {
                    msg = getStringSafe(R.string.refresh_ave_price_processIn);
                } else if (processFlag == 2) {
                    msg = getStringSafe(R.string.refresh_ave_price_processOut);
                }
                break;
            case "sales":
                msg = getStringSafe(R.string.refresh_ave_price_sale);
                break;
            case "transfer":
                msg = getStringSafe(R.string.refresh_ave_price_transfer);
                break;
            case "salesRefund":
                msg = getStringSafe(R.string.refresh_ave_price_sale_refund);
                break;
            default:
                break;
        }
        if (msg == null) {
            isRefreshingPrice = false;
            return;
        }

        // processFlag is kept on the model for the refresh flow and the callback below.
        billModel.processFlag = processFlag;
        com.zalvania.base.util.DialogHelper.showConfirmDialog(msg, getStringSafe(R.string.dialog_notice), "", "", new com.zalvania.base.util.DialogHelper.DialogCallback() {
            @Override
            public void onCancel() {
                isRefreshingPrice = false;
            }

            @Override
            public void onConfirm(String data) {
                isRefreshingPrice = true;
                com.dorbelia.mobile.orderProduct.help.OrderProductHelper.runProcessFlow(activity, billModel.orderType, billModel.orderDetailVo, billModel.orderProductFlags, billModel.processFlag, new Runnable() {
                    @Override
                    public void run() {
                        //刷新后仍有商品才回调
                        if ("process".equals(billModel.orderType)) {
                            if (!billModel.getOrderProducts(billModel.processFlag).isEmpty()) {
                                callback.call(true);
                            }
                        } else {
                            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                                callback.call(true);
                            }
                        }
                        isRefreshingPrice = false;
                    }
                });

            }
        }).show();
    }





    public void deleteOrder2(final String stateKey) {
        LogUtils.logTaggedEvent(title, ">>> deleteOrder ORDER");

        // The delete right is checked first; the question asked then depends on the order.
        if (!OrderPermissionHelper.canDeleteOrder(activity, billModel.createBy, orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            return;
        }

        int hasdelete = R.string.sure_delete;

        String tipDelete = getStringSafe(hasdelete);
        //有关联采购单的销售单不弹确认框
        if ("sales".equals(billModel.orderType) && !ParseUtils.isEmptyList(billModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
            tipDelete = "";
        }
        // Refunds failing the advance check, and sales, purchase or process orders failing the
        // money check, get a receipt or payment warning instead of the plain question.
        if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
            if (!checkRefundAdvance(billModel, "delete", false)) {
                tipDelete = getStringSafe(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
            }
        } else if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType) || "process".equals(billModel.orderType)) {
            //只对清空钱检查
            BigDecimal resultMoney = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);
            billModel.isSaveToPayList = false;//是否去收付列表
            if (!checkOrderMoney("delete", false, billModel, resultMoney)) {
                tipDelete = getStringSafe(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
            }
        }
        // No text deletes at once. The plain question uses an alert. A warning uses an OK/cancel
        // dialog that deletes only when the clicked view is btn_close.
        if (TextUtils.isEmpty(tipDelete)) {
            deleteOrder(stateKey);
        } else {
            if (getStringSafe(hasdelete).equals(tipDelete)) {
                MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteOrder(stateKey);
                    }
                }, tipDelete).show();
            } else {
                MessageDialogFactory.newOkCancelDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.btn_close)
                            deleteOrder(stateKey);
                    }
                }, tipDelete).show();
            }
        }
    }


    /**
     * 删除单据，金额校验不通过时先弹提示
     */
    public void deleteOrderWithCheck(final String stateKey, boolean hasApprovaling) {
        Log.e(this.title, ">>> deleteOrder ORDER");

        if (!OrderPermissionHelper.canDeleteOrder(activity, billModel.createBy, orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            return;
        }

        // No related-order or refund special case here; a failed money check only changes the
        // question asked before deleting.
        BigDecimal resultMoney = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);

        if (!checkOrderMoney("delete", false, billModel, resultMoney)) {
            String tipDelete = getStringSafe(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteOrder(stateKey);
                }
            }, tipDelete).show();
        } else {
            deleteOrder(stateKey);
        }
    }



    public void rejectReceiveOrder() {
        LogUtils.logTaggedEvent(this.title, ">>> rejectReceiveOrder");

        // Stopped orders cannot be rejected; otherwise the biz:sales:reject permission opens the
        // reject question.
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            showToast(getStringSafe(R.string.str_reject_this_order_tip_error));
            return;
        }


        if (PermissionUtil.hasPermission(activity, billModel.roleName, "biz:sales:reject", billModel.createBy, true, true)) {
            showMessageDialog(getStringSafe(R.string.str_reject_this_order_tip));
        }


    }


    public void draftPrint() {
        LogUtils.logTaggedEvent(this.title, ">>> draftPrint ORDER");

        // Same routing as printOrder, but a user with rights saves as waiting first with
        // Order_Wait_Print. Without approval, that user is asked first when the received amount is
        // non-zero and differs from originalOutPaidAmt.
        if (RoleManager.getInstance().isEqualsTouZi()) {//指定企业需要选打印标签
            LogUtils.logTaggedEvent(this.title, ">>> draftPrint TOUZI");
            if (billModel.isLabelPrintSave) {
                billModel.isLabelPrintSave = false;
                Intent intent = new Intent(activity,
                        BillSelectLabelPrintActivity.class);
                TransferStore.getInstance(false).putData(billModel);
                activity.startActivityForResult(intent,
                        10036);

            } else {
                Object arg2 = buildBluePrintParam(billModel);
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, arg2);
            }
        } else {
            if (checkEditPermission(false)) {

                if (OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, false, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    //暂存单     结账&&草稿打单
                    BigDecimal receivedAmt = billModel.orderDetailVo.getReceivedAmt();//输入金额
                    if (billModel.paymentOrderVO != null) {
                        receivedAmt = receivedAmt.add(billModel.paymentOrderVO.getAmt());
                    }
                    boolean isCloudOrder = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);//只用于审批
                    if (!isCloudOrder) {
                        if (BigDecimalUtils.isNotZero(receivedAmt)) {

                            if (BigDecimalUtils.isNotEqual(receivedAmt, billModel.originalOutPaidAmt)) {
                                showWaitReceiveDialog(OrderAction.Order_Wait_Print);
                                return;
                            }
                        }
                    }
                    if (DeviceInfoUtils.isPad() && !billModel.isNewOrder) {
                        BigDecimal totalMoney = (BigDecimal) billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getOrderTotalMoney);
                        if (!checkOrderMoney("Order_Wait_Print", true, billModel, totalMoney)) return;
                    }

                    submitOrder(OrderAction.Order_Wait_Print);
                } else {
                    LogUtils.logTaggedEvent(title, ">>> draftPrint NO editpermission");
                    if (billModel.isLabelPrintSave) {
                        billModel.isLabelPrintSave = false;
                        Intent intent = new Intent(activity,
                                BillSelectLabelPrintActivity.class);
                        TransferStore.getInstance(false).putData(billModel);
                        activity.startActivityForResult(intent,
                                10036);

                    } else {
                        Object arg2 = buildBluePrintParam(billModel);
                        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, arg2);
                    }
                }
            } else {
                LogUtils.logTaggedEvent(title, ">>> draftPrint NO editpermission");
                if (billModel.isLabelPrintSave) {
                    billModel.isLabelPrintSave = false;
                    Intent intent = new Intent(activity,
                            BillSelectLabelPrintActivity.class);
                    TransferStore.getInstance(false).putData(billModel);
                    activity.startActivityForResult(intent,
                            10036);

                } else {
                    Object arg2 = buildBluePrintParam(billModel);
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, arg2);
                }

            }
        }

    }


    /**
     * 校验编辑权限，新单直接通过
     */
    protected boolean checkEditPermission(boolean isUseClear) {
        // Existing orders must have data loaded. Waiting sales orders use the simpler creator
        // check, and all others the branch check.
        if (!billModel.isNewOrder && billModel.orderDetailVo == null) {
            showToast(getStringSafe(R.string.order_data_no_receive));
            return false;
        }

        if (billModel.isNewOrder) {//新单通过
            return true;
        } else if (OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, billModel.orderType)) {
            return OrderPermissionHelper.canUpdateOrderSimple(activity, billModel.createBy, isUseClear, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        } else {
            return OrderPermissionHelper.canUpdateOrderByBranch(activity, billModel.createBy, billModel.orderType, isUseClear, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }
    }


    /**
     * 刷新打印次数
     */
    public void refreshPrintCount() {
        // Existing orders only. The count is stored on the order and the screen hears
        // refresh_print_count; errors are not shown as toasts.
        if (billModel.isNewOrder || billModel.orderDetailVo == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderType", billModel.orderType);
        map.put("orderId", billModel.orderId);
        HttpTask<HashMap<String, Object>> task = new HttpTask<>();
        task.withUrl("/order/print/count/get")
                .withResponseType(new TypeToken<HttpResult<OrderPrintCountVO>>() {
                }.getType())
                .withBody(map);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(task).showErrorToast(false).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo request) {
                OrderPrintCountVO vo = (OrderPrintCountVO) result.getData();
                if (vo == null) return false;
                LogUtils.logTaggedEvent(title, ">>>  OrderPrintCountVO = " + vo.getPrintCount());

                billModel.orderDetailVo.setPrintCount((long) vo.getPrintCount());

                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.refresh_print_count);
                return false;
            }

            @Override
            public void onFailure(RequestInfo request) {

            }
        });
    }


    protected void resetLocalUseQty() {
        // Local use quantities follow display quantities for in- and out-lines, and carton entries
        // of detail lines are cleared.
        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getInDetails())) {
            for (OrderDetailVO vo : billModel.orderDetailVo.getInDetails()) {
                vo.setLocalUseQty(vo.getDisplayQty());
            }
        }

        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
            for (OrderDetailVO vo : billModel.orderDetailVo.getOutDetails()) {
                vo.setLocalUseQty(vo.getDisplayQty());
            }
        }

        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
            for (OrderDetailVO vo : billModel.orderDetailVo.getDetails()) {
                vo.setDisplayDelyEachCartonsNow(null);
            }
        }
    }


    @Override
    protected String buildTitle() {
        return "ProDetailBottomOperateDatabinding";
    }


    // ======================================================================
    // Save and payment actions
    // ======================================================================
    /**
     * Save and create new order
     */
    public void saveAndCreateOrder() {
        LogUtils.logTaggedEvent(title, ">>> saveAndCreate ORDER");

        // Orders under review or disused are not saved. Rights and valid data save and start a new
        // bill; rights alone only save; valid data alone just starts a new bill.
        boolean isAuditing = "underReview".equals(billModel.orderDetailVo.getState());
        boolean isDisused = "disuse".equals(billModel.orderDetailVo.getState());

        boolean hasPermission = checkEditPermission(true);
        // allowed to create new
        if (hasPermission && !OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            hasPermission = false;
        }
        boolean validData = validateOrderData();

        boolean isAuditingOrDisused = isAuditing || isDisused;

        if (hasPermission && validData && !isAuditingOrDisused) {
            submitOrder(OrderAction.Order_SAVE_CREATE);
        } else if (hasPermission && !isAuditingOrDisused) { // save only
            submitOrder(OrderAction.Order_SAVE);
        } else if (validData) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.saveAndcreateFinished);
        }
    }


    /**
     * 校驗顏色/工藝
     */
    HttpTask<CheckPropertyExistVO> checkSpecColorExist(Object... params) {
        CheckPropertyExistVO vo = new CheckPropertyExistVO();
        // params[0] is the color list and params[1] the spec list; both must be given.
        vo.setColorList((List) params[0]);
        vo.setSpecList((List) params[1]);

        HttpTask<CheckPropertyExistVO> task = new HttpTask<>();
        task
                .withUrl("/prod/specColor/exist/check")
                .withBody(vo)
                .withResponseType(new TypeToken<HttpResult<CheckPropertyResutVO>>() {}.getType())
                .withTag("TASK_CHECK_SPECIAL_COLOR");
        return task;
    }


    /**
     * Save and pay action
     */
    public void saveAndPayOrder(boolean isWaitPay) {
        LogUtils.logTaggedEvent(title, ">>> saveAndPay ORDER");
        // Marks the order for online payment; without rights it only checks the online payment
        // status.
        boolean hasPermission = checkEditPermission(false);
        // Save and pay allowed
        if (hasPermission && (billModel.isNewOrder || OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, false, billModel.orderDetailVo.simpleBranchVO.getBranchId()))) {
            billModel.orderDetailVo.setPayChannel("online");

            if (isWaitPay) {
                BigDecimal total = billModel.orderDetailVo.getReceivedAmt();
                BigDecimal paymentAmt = BigDecimal.ZERO;
                if (billModel.paymentOrderVO != null) {
                    paymentAmt = billModel.paymentOrderVO.getAmt();
                    total = total.add(billModel.paymentOrderVO.getAmt());
                }
                boolean isOpenApproval = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);
                // Waiting-pay saves ask first when approval is off and the BigDecimalUtils checks
                // on the total, the pending amount and originalOutPaidAmt hold.
                if (!isOpenApproval && BigDecimalUtils.checkAmount(total) && BigDecimalUtils.checkAmount(paymentAmt) && BigDecimalUtils.compareAmounts(total, billModel.originalOutPaidAmt)) {
                    showWaitReceiveDialog(OrderAction.Order_SAVE_WAIT_PAY);
                    return;
                }
                submitOrder(OrderAction.Order_SAVE_WAIT_PAY);
            } else {
                submitOrder(OrderAction.Order_SAVE_PAY);
            }

        } else {
            checkOnlinePaymentStatus(true);
        }
    }


    //校验仓库是否有商品
    HttpTask<List<ProdDimForOrderVO>> checkWarehouseExistProd() {

        List<ProdDimForOrderVO> prodIdList = new ArrayList<>();
        for (int i = 0; i < billModel.orderDetailVo.getDetails().size(); i++) {
            OrderDetailVO detailVO = billModel.orderDetailVo.getDetails().get(i);
            if (detailVO != null) {
                ProdDimForOrderVO dimForOrderVO = new ProdDimForOrderVO();
                dimForOrderVO.setProdId(detailVO.getProdId());
                dimForOrderVO.setColorId(detailVO.getColorId());
                dimForOrderVO.setSpecId(detailVO.getSpecId());
                dimForOrderVO.setBranchId(billModel.orderDetailVo.getBranchId());
                dimForOrderVO.setProdWHId(billModel.orderDetailVo.getSrcWHId());
                dimForOrderVO.setOwnerVO(OrderProductHelper.copyOwnerVO(billModel.orderProductFlags.getOwnerVO()));
                dimForOrderVO.setRow(String.valueOf(i + 1));
                prodIdList.add(dimForOrderVO);

                // 拆分的子商品
                List<OrderDetailVO> childList = detailVO.getDecompdDetail();

                if (childList != null && !childList.isEmpty()) {
                    for (int k = 0; k < childList.size(); k++) {
                        OrderDetailVO orderDetailVO = childList.get(k);
                        if (orderDetailVO != null) {
                            dimForOrderVO = new ProdDimForOrderVO();
                            dimForOrderVO.setProdId(orderDetailVO.getProdId());
                            dimForOrderVO.setColorId(orderDetailVO.getColorId());
                            dimForOrderVO.setBranchId(billModel.orderDetailVo.getBranchId());
                            dimForOrderVO.setSpecId(orderDetailVO.getSpecId());
                            dimForOrderVO.setOwnerVO(OrderProductHelper.copyOwnerVO(billModel.orderProductFlags.getOwnerVO()));
                            dimForOrderVO.setProdWHId(billModel.orderDetailVo.getSrcWHId());
                            dimForOrderVO.setRow((i + 1) + "-" + (k + 1));
                            prodIdList.add(dimForOrderVO);
                        }
                    }
                }
            }
        }

        HttpTask<List<ProdDimForOrderVO>> task = new HttpTask<>();
        task
                .withUrl("/prod/warehouse/existProd/check")
                .withBody(prodIdList)
                .withResponseType(new TypeToken<HttpResult<List<String>>>() {
                }.getType())
                .withTag("TASK_CHECKWAREHOUSEEXISTPRODTASK");

        return task;
    }


    /**
     * 商品SKU解析
     */
    HttpTask<List<ClientVendorSkuVO>> getSkuList(OrderProListParam param) {
        HttpTask<List<ClientVendorSkuVO>> task = new HttpTask<>();
        // The answer is a list of SKU lists; copyOrder2 passes it on as getSkuTask.
        task
                .withUrl("/prod/sku/get")
                .withResponseType(new TypeToken<HttpResult<List<List<ClientVendorSkuVO>>>>(){}.getType())
                .withBody(param.getClientVendorSkuVOList())
                .withTag("getSkuTask");
        return task;
    }


    public void printOrder2() {
        // Shares a custom print layout of the current order.
        OrderPrinter.newInstance(activity, buildBluePrintParam(billModel)).shareCustomOrder();
    }


    // ======================================================================
    // 付款信息
    // ======================================================================

    protected void prepareCostAmt() {
        // Only with expense-income average pricing, for purchase, purchase refund, process and
        // transfer, or a purchase apply on the main branch. && binds tighter than ||, so the
        // main-branch test applies only to purchase apply.
        if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag() &&
                (("purchase".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType) ||
                        "process".equals(billModel.orderType) || "transfer".equals(billModel.orderType) ||
                        "purchaseApply".equals(billModel.orderType) && PrintDataManager.getInstance().isMainBranch()))) {
            billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
            // A missing or empty cost list gets one entry of type costAmt dated today; its pay way
            // and number are filled when their answers arrive.
            if (ParseUtils.isEmptyList(billModel.costAmtList)) {
                if (billModel.costAmtList == null) {
                    billModel.costAmtList = new ArrayList<>();
                    billModel.costAmtList.add(new PaymentProxyVO());
                } else if (ParseUtils.isEmptyList(billModel.costAmtList)) {
                    billModel.costAmtList.add(new PaymentProxyVO());
                }

                billModel.costAmtList.get(0).setOrderAmtType("costAmt");
                billModel.costAmtList.get(0).setPayDate(DateUtils2.dateFormat.format(new Date()));

                // 初始化付款方式
                long branchId = "purchaseApply".equals(billModel.orderType) ? OwnerVO.getOwnerVO().getMainBranchId() : billModel.orderDetailVo.getBranchId();
                // Purchase applies use the main branch's pay ways, others the order's branch.
                payWayLoader.queryPayWayList(branchId, new PayWayController.PayWayCallback() {
                    @Override
                    public void onPayWaySelected(PayWayVO payWayVO) {
                        if (payWayVO != null) {
                            billModel.costAmtList.get(0).setPayWay(payWayVO.getAccount());
                            billModel.costAmtList.get(0).setPayWayId(payWayVO.getId());
                        }
                    }
                });

                // Phones ask for a number at once unless numbering happens after saving or the
                // entry already has one.
                if (!DeviceInfoUtils.isPad() && !billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()
                        && TextUtils.isEmpty(billModel.costAmtList.get(0).getOrderNumber())) {
                    HttpTask<NumberGetVO> fkTask = "purchaseApply".equals(billModel.orderType) ?
                            buildNumberGetRequest("FK", true) : buildNumberGetRequest("FK", false);
                    HttpContainerFactory.getActivityContainer(activity, false).addTask(fkTask)
                            .execute(new HttpContainerCallback() {
                                @Override
                                public boolean onResult(HttpResult data, RequestInfo requestInfo) {
                                    String orderNumber = (String) data.getData();
                                    if (!TextUtils.isEmpty(orderNumber)) {
                                        billModel.costAmtList.get(0).setOrderNumber(orderNumber);
                                        billModel.costAmtList.get(0).setCompareOrderNumber(orderNumber);
                                    }
                                    return true;
                                }

                                @Override
                                public void onFailure(RequestInfo requestInfo) {
                                }
                            });
                }
            }
        }
    }


    HttpTask<NumberGetVO> getDeliveryNumberRequest(boolean isRefresh) {
        HttpTask<NumberGetVO> task = new HttpTask<NumberGetVO>();
        // Refresh builds a number request with the prefix for sales or the other one, plus the
        // order's branch when above zero. Otherwise the task carries only the silent flag and the
        // tag, with no URL or body.
        if (isRefresh) {
            NumberGetVO numberGetVO = new NumberGetVO();
            numberGetVO.setLength("4");
            if ("sales".equals(billModel.orderType)) {
                numberGetVO.setPrefix("CK");
            } else {
                numberGetVO.setPrefix("RK");
            }
            if (billModel.orderDetailVo.getBranchId() > 0) {
                numberGetVO.setBranchId(billModel.orderDetailVo.getBranchId());
            }
            task
                    .withUrl("/sys/common/number/get")
                    .withBody(numberGetVO)
                    .withResponseType(new TypeToken<HttpResult<String>>() {
                    }.getType())
                    .withTag("TASK_GET_ORDER_DELIVERY_NUMBER");

        } else {
            task
                    .withSilent(true)
                    .withTag("TASK_GET_ORDER_DELIVERY_NUMBER");

        }
        return task;
    }



    HttpTask<PostOrderVO> checkReceivingOrder(OrderAction action) {
        // Receiving check for purchases, built from the sales-style body. Its ReceiveCheckVO
        // answer is handled under TASK_GET_DELIVERY_NUMBER in executeOrderRequests.
        PostOrderVO postOrderVO = operateHelper.buildSalesPostOrder(action, billModel);
        HttpTask<PostOrderVO> checkReceivingOrderTask = new HttpTask<>();
        checkReceivingOrderTask
                .withUrl("/order/purchase/receiving/check")
                .withBody(postOrderVO)
                .withResponseType(new TypeToken<HttpResult<ReceiveCheckVO>>() {
                }.getType())
                .withTag("TASK_GET_DELIVERY_NUMBER");

        return checkReceivingOrderTask;
    }



    // The tablet's bill screen names the bottom actions by its own buttons; each leads to the
    // action the phone's screen runs for the same button.

    public void saveWaitOrder() {
        createOrderWithPayCheck();
    }

    public void postOrder() {
        createOrder();
    }

    public void saveAndPay(boolean isWaitPay) {
        saveAndPayOrder(isWaitPay);
    }

    public void deleteOrderWithFlag(String stateKey, Boolean hasApprovaling) {
        // A null flag counts as false.
        deleteOrderWithCheck(stateKey, Boolean.TRUE.equals(hasApprovaling));
    }

    public void copyAddOrder() {
        copyOrder2();
    }

    public void oneKeyReceive() {
        oneKeyReceiveOrder();
    }

    public void saveWaitAndPrint() {
        createOrderWaitPrint();
    }

    public void saveOrder() {
        updateOrder();
    }

    public void printWaitOrder() {
        draftPrint();
    }

    public void passOcrOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION requestAction) {
        confirmOcrOrder(requestAction);
    }

    public void rejectCloudShopOrder() {
        startOcrReject();
    }

    public void recalcAveragePrice(ResultCallback<Boolean> callback, int processFlag) {
        confirmRefreshAvePrice(callback, processFlag);
    }

    public void handleSharedResult(Intent data, BillDetailModel model, BaseActivity baseActivity) {
        // Hands the shared result to the inherited printOrder that takes three arguments.
        printOrder(data, model, baseActivity);
    }

    /**
     * A copied order refreshes its lines' attributes and inventory.
     */
    public void initProductFlags(OrderVO orderVO, OrderProductFlags flags, String orderType) {
        requestProdInventory(orderVO, flags, orderType);
    }

    /**
     * The loaded logistics list is part of the order, so the unsaved-changes snapshot is taken again.
     */
    public void onLogisticsLoaded() {
        cacheLocalOrderDetail();
    }

    public void release() {
        // Releasing detaches the activity, which also dismisses the logistics dialog.
        detachActivity();
    }

    /**
     * Messages to the screen. Most are notifications, some with data, but getOrderTotalMoney and
     * getAllProductIdList are questions whose answers the callers cast.
     */
    public enum RESPONSE_ACTION {
        updateWriteoffInfor, getClientAmt, initData, setClientAndAddress, initYCButterKnife, getOrderTotalMoney, getClientJson,
        copyOrderFinished, saveAndcreateFinished, openPayListFinished, oneKeyReceiveFinished, printContinue, deleteFinished,
        continueProcessFinished, loadDataError, getClientUnPaiedMoney, initOperateBarView, continuePurchase, salesRefundToPurchaseRefund,
        refreshView, receiveOrderFinish, ocrPassFinish,
        onGetOcrLog_success, onGetCloudLog_success, cancelOcr_success, passOcr_success, Ocr_failure,
        refresh_print_count, getAllProductIdList, changeOrderAllProducts, produceProcessFinished,
        createSaleReturn, createPurchaseReturn, displayProcess, saveAndCreateSuccess, saveAndCreateFinished,
        reject_success, resetData, getLogisticOrderList, createUpdateOrderBegin, loadWMSGoodsSuccess, wms_stay_confirm,
        markExceptionSuccess, setAddressList, onGetPurchaseApplyLog_success, purchaseApply_reject_success, purchaseApply_receive_success,
        createPurchaseApply, initApprovalInfo, getApprovalOwnerSettings, submitShownOrder,
    }
}
