/*
 * Builds the tablet order-detail toolbar and turns taps on it into order actions. initData calls
 * setupToolbar, which installs a PadToolbarHandler and rebuilds the toolbar. The handler's
 * buildToolbar picks a menu set from the model's order type, its new-order flag, its isOCRFlag and
 * isCloudFlag, the order status and several permission checks. Its handleMenuClick maps the tapped
 * menu id to an action, which it mostly forwards to actionHandler.onTitleAction or
 * operateHandler.onBottomAction. Deleting a sales order that is a cloud-shop order or has related
 * purchase orders goes through a confirmation dialog, which reads pendingDeleteType when the user
 * answers. refreshToolbar reruns the builder against the current model.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;

import butterknife.BindView;

import com.dorbelia.mobile.bill.handler.request.BillDetailActionHandler;
import com.dorbelia.mobile.bill.handler.request.BillRelatedListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.viewbinding.actbar.BillDetailTitleVBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadUndoConversionDialog;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.util.TempDataStore;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;

/**
 * 功能描述：订单详情页面 平板版 头部导航视图
 */
public class PadBillDetailTitleVBinding extends BaseBillView implements BillLoadView {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * handleMenuClick reads this flag. While it is true, every tap is ignored but still reported
     * as handled, because the method returns true anyway.
     */
    boolean locked = false;
    /**
     * Created on the first call to showDeleteConfirm and reused afterwards. Its single listener
     * reads pendingDeleteType when the user answers, so the value set just before showing decides
     * what is deleted.
     */
    private CustomTipDialog dialog;
    protected boolean confirmCanceled = false;
    /**
     * -1 means no delete is waiting, 4 means a sales order with related purchase orders, and 10
     * means a cloud-shop sales order. handleMenuClick sets it just before showDeleteConfirm, and
     * the dialog listener resets it to -1 after either answer.
     */
    protected int pendingDeleteType = -1;
    protected BigDecimal amount = null;

    /**
     * Receives title actions. For BACK its return value is cast to NavigationBuilder, so for that
     * action it must return a NavigationBuilder or null.
     */
    private BillDetailActionHandler actionHandler;
    /**
     * Receives bottom-operation actions, sometimes with a string argument and a boolean flag.
     */
    private BillRelatedListener operateHandler;
    private int pendingCode = -1;
    /**
     * Shared with the caller, not copied. buildToolbar and handleMenuClick read its fields each
     * time they run, so changes the caller makes show up on the next rebuild or tap.
     */
    private BillDetailModel model;

    /**
     * Static factory that only forwards to the constructor.
     */
    public static PadBillDetailTitleVBinding create(Fragment fragment,
                                                    BillDetailActionHandler actionHandler,
                                                    BillRelatedListener operateHandler, BillDetailModel model) {
        return new PadBillDetailTitleVBinding(fragment, actionHandler, operateHandler, model);
    }

    /**
     * Only stores the references. No toolbar work happens until initData calls setupToolbar.
     */
    public PadBillDetailTitleVBinding(Fragment fragment, BillDetailActionHandler actionHandler,
                                      BillRelatedListener operateHandler, BillDetailModel model) {
        super(fragment);
        this.model = model;
        this.actionHandler = actionHandler;
        this.operateHandler = operateHandler;
    }

    public enum REQUEST_ACTION {
        jumpListActivity,
        saveAndCreate,
        print,
        sharePicture,
        shareOrder,

        sendEmail,          //发送邮件
        cancelOcr,
        passAndPrintOcr,
        passAndPrintCloud,
        cloudShopOrderReject,

        cloudShopOrderAccept,
        saveWait,
        onCancel,
        postData,
        salesPurchaseDeleteOrder,

        salesPurchaseCopyAddOrder,
        salesPurchaseOneKeyReceive,
        salesPurchaseCreateProcess,
        salesCreatePurchase,
        purchaseContinuePurchase,

        salesPurchaseSave,
        salesWaitPrint,
        salesWaitSave,
        salesWaitSaveSales,
        ocrReject,

        ocrPass,

        deliveryReceiveDelete,
        deliveryReceiveSave,
        purchaseCreatePurchaseReturn,
        salesCreateSalesReturn
    }

    @Override
    protected String initBindViewTAG() {
        return "BillDetailTitleVBinding";
    }

    @Override
    protected int getBindViewID() {
        return 2131298291;
    }

    /**
     * Called from the shared save branch of handleMenuClick for receive and delivery orders. A
     * null orderDetailVo makes the save tap do nothing.
     */
    private void trySaveDeliveryReceive() {
        if (model.orderDetailVo != null) {
            saveDeliveryReceive();
        }
    }

    private void saveDeliveryReceive() {
        if (model.orderDetailVo == null) return;
        // Forwards deliveryReceiveSave only when the update-permission check passes for the
        // order's creator and type. When the check fails, nothing further happens in this class.
        if (OrderPermissionManager.getInstance().hasUpdatePermission(mActivity, model.createBy, model.orderType, true)) {
            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.deliveryReceiveSave);
        }

    }

    private void setupToolbar() {
        // The handler is installed first and rebuild is called at the end of this method, so
        // buildToolbar always runs with this handler and the current model.
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // New orders and existing orders use separate mappings from order type to index.
                // The same index number stands for different order types in the two branches, so a
                // case can only be read together with its own mapping switch.
                if (model.isNewOrder) {
                    int index = -1;
                    // Switching on a String throws NullPointerException when model.orderType is
                    // null. Any type not listed leaves index at -1, which matches no case below,
                    // so this builder adds no menus for it.
                    switch (model.orderType) {
                        case "sales":
                            index = 0;
                            break;
                        case "purchase":
                            index = 1;
                            break;
                        case "purchaseRefund":
                            index = 2;
                            break;
                        case "salesRefund":
                            index = 3;
                            break;
                        case "transfer":
                            index = 4;
                            break;
                        case "process":
                            index = 5;
                            break;
                        case "delivery":
                            index = 6;
                            break;
                        case "receive":
                            index = 7;
                            break;
                    }
                    // For new orders only indexes 0 (sales), 1 (purchase), 4 (transfer) and 5
                    // (process) add entries. purchaseRefund, salesRefund, delivery and receive get
                    // no menus from this builder.
                    switch (index) {
                        case 0:
                            // A new sales order with isOCRFlag or isCloudFlag set leaves this case
                            // before any menu is added.
                            if (model.isOCRFlag || model.isCloudFlag)
                                break;
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131886534));
                            // The icon entry is added only with sales create permission.
                            // handleMenuClick has a case for the same number, which opens sales
                            // creation for this order number.
                            if (OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "sales", false)) {
                                toolbar.addMenu(ToolbarMenu.build(1).setIcon(2131231763).setJoinTab(false));
                            }

                            // With online payment enabled and price create access, the set opens
                            // with 2131890455 (the print case) and ends with a colored 2131890454
                            // (saveAndPay). Without both, there is no saveAndPay entry, and
                            // 2131890455 moves to the end and takes the color instead.
                            if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(getActivity(), model.orderType)) {
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890457).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131887688).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890454).setTextSize(13).setColor(2131100078))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762));
                            } else {
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890457).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131887688).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762));
                            }
                            // A trailing icon entry follows the text entries of this case.
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                            break;
                        case 1:
                            // New purchase order: a title entry, then 2131892451, which shares its
                            // save handling with 2131890466, then a colored print entry.
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131886498))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131892451).setTextSize(13))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                            break;
                        case 4:
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890452).setTextSize(13));
                            break;
                        case 5:
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890452).setTextSize(13))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                            break;
                    }
                } else {
                    // Existing orders: sales is 1, purchase 5, process 0, transfer 4, delivery 2
                    // and receive 3. Both refund types map to -1, so they get no entries.
                    int index = -1;
                    switch (model.orderType) {
                        case "sales":
                            index = 1;
                            break;
                        case "purchase":
                            index = 5;
                            break;
                        case "salesRefund":
                            index = -1;
                            break;
                        case "purchaseRefund":
                            index = -1;
                            break;
                        case "transfer":
                            index = 4;
                            break;
                        case "process":
                            index = 0;
                            break;
                        case "delivery":
                            index = 2;
                            break;
                        case "receive":
                            index = 3;
                            break;
                    }
                    switch (index) {
                        case 0:
                            // Existing process order: send email, share picture, delete, copy,
                            // 2131890452, then a colored print entry, followed by the trailing
                            // icon.
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890607).setTextSize(13).setLinkId(2131231762))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890452).setTextSize(13))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                            break;
                        case 1:
                            // An existing sales order with isOCRFlag set gets only its title entry
                            // and four colored entries. They cover the undo dialog (2131890357),
                            // ocrReject (2131888965), ocrPass (2131888962) and passAndPrintOcr
                            // (2131888963), and the later status and permission branches are
                            // skipped.
                            if (model.isOCRFlag) {
                                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131890432));
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890357).setTextSize(13).setColor(2131099737))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131888965).setTextSize(13).setColor(2131099737))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131888962).setTextSize(13).setColor(2131099737))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131888963).setTextSize(13).setColor(2131100078));
                            } else if (model.isCloudFlag) {
                                // A cloud order gets a single entry, which handleMenuClick answers
                                // with cloudShopOrderAccept.
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131886945).setTextSize(13));
                            } else {
                                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131890432));
                                // Dereferences orderDetailVo, its owner config and the biz object
                                // without checks, so the order detail must be loaded before an
                                // existing sales order's toolbar is built.
                                if (!model.orderDetailVo.getOwnerCfg().getOwnerBizVO().isLogisticsFlag()) {
                                    // The 2131890272 entry (rejectReceive) is added only when the
                                    // logistics flag is off and the status is neither "wait" nor
                                    // "stop".
                                    if (model.orderType.equals("sales") && !"wait".equals(model.orderDetailVo.getOrderStatus()) && !"stop".equals(model.orderDetailVo.getOrderStatus())) {
                                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890272).setTextSize(13).setLinkId(2131231762));
                                    }
                                }
                                // An order in "wait" status gets its own set, ending with a
                                // colored 2131887688, which handleMenuClick routes to
                                // salesWaitPrint for this status. The break after the icon ends
                                // the case, so the permission-based sets below are skipped.
                                if ("wait".equals(model.orderDetailVo.getOrderStatus())) {
                                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(getActivity(), model.orderType)) {
                                        // With online payment and price create access, 2131891969
                                        // (saveWaitAndPay) comes first. The else branch is the
                                        // same list without it.
                                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131891969).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890657).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890457).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887688).setTextSize(13).setColor(2131100078));
                                    } else {
                                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890657).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890457).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887688).setTextSize(13).setColor(2131100078));
                                    }
                                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                                    break;
                                }
                                // Without create permission, the set lacks 2131887401
                                // (createNewOrder). That makes the online-payment variant 8
                                // entries instead of the 9 added further down. The break below
                                // keeps the permitted sets from being added as well.
                                if (!OrderPermissionManager.getInstance().hasCreatePermission(mActivity, model.orderType, false)) {
                                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(getActivity(), model.orderType)) {
                                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890607).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890657).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890454).setTextSize(13).setColor(2131100078));
                                    } else {
                                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890607).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890657).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                                .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                                    }
                                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                                    break;
                                }
                                // Reached only with create permission. The set matches the one
                                // above, plus 2131887401 inserted between delete and copy.
                                if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(getActivity(), model.orderType)) {
                                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890607).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890657).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131887401).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890454).setTextSize(13).setColor(2131100078));
                                } else {
                                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890607).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890657).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131887401).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890466).setTextSize(13))
                                            .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                                }
                                toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                            }
                            break;
                        case 2:
                            // Existing delivery order: only a delete entry, which handleMenuClick
                            // routes to deliveryReceiveDelete.
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13));
                            break;
                        case 3:
                            // Existing receive order: same single delete entry as delivery.
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13));
                            break;
                        case 4:
                            // Existing transfer order: delete, copy, share picture, 2131890452 and
                            // a colored print entry, then the trailing icon.
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890452).setTextSize(13))
                                    .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                            toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                            break;
                        case 5:
                            // Existing purchase order: a title entry, then a set that depends on
                            // create permission. Only a user with create permission also gets
                            // 2131887366, which routes to createNewPurchaseOrder.
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131891704));
                            if (!OrderPermissionManager.getInstance().hasCreatePermission(mActivity, model.orderType, false)) {
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890607).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131892451).setTextSize(13))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                                toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                            } else {
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890607).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890659).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131887502).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131887366).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131887344).setTextSize(13).setLinkId(2131231762))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131892451).setTextSize(13))
                                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890455).setTextSize(13).setColor(2131100078));
                                toolbar.addMenu(ToolbarMenu.build(2).setIcon(2131231762));
                            }
                            break;
                    }
                }


                // Always reports that the toolbar was built, including when no case matched and no
                // entries were added.
                return true;
            }

            @Override
            protected boolean handleMenuClick(View anchor, ToolbarMenu menu) {
                // Menu ids are the same numbers used in buildToolbar's setResTitle or setIcon
                // calls, so each case below answers one of those entries.
                if (!locked) {
                    switch (menu.getId()) {
                        case 2131231397:
                            // Asks actionHandler for a back target and hands it to the menu.
                            // Returning the negation of isUseDefault gives false when the default
                            // back handling should run, and true otherwise. A null return is
                            // passed to setBackEntity unchanged.
                            return !menu.setBackEntity((NavigationBuilder) actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.BACK)).isUseDefault();
                        case 2131231763:
                            // Opens sales creation with orderType "sales" and this order's number,
                            // using single-top launch so a destination already on top is reused.
                            Bundle bundle = new Bundle();
                            bundle.putString("orderType", "sales");
                            bundle.putString("orderNumber", model.orderDetailVo.getOrderNumber());
                            NavigationManager.getInstance().bindActivity(getActivity(), R.id.nav_activity_salepurchase).navigateWithOptions(R.id.nav_frag_sales_create, bundle, new NavOptions.Builder()
                                    .setLaunchSingleTop(true).build());

                            // After the navigate call, stores the order detail, product flags and
                            // payment proxy list under the key "SaleDetailFragment", in that
                            // order.
                            TempDataStore.forKey("SaleDetailFragment").put(model.orderDetailVo).put(model.orderProductFlags).put(model.paymentProxyListVO);

                            break;
                        case 2131886945:
                            // Accepts the cloud-shop order only when isCloudFlag is set. Otherwise
                            // the tap does nothing.
                            if (model.isCloudFlag) {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderAccept);
                            }
                            break;
                        case 2131887344:
                            // For a read-only order, copying is refused with a toast and nothing
                            // is forwarded.
                            if (model.orderDetailVo.isReadonlyFlag()) {
                                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(2131889111));
                                break;
                            }
                            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesPurchaseCopyAddOrder);
                            break;
                        case 2131887366:
                            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.createNewPurchaseOrder);
                            break;
                        case 2131887401:
                            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.createNewOrder);
                            break;
                        case 2131887502:
                            // Delete for a sales order checks the cloud-shop source first, so a
                            // cloud-shop order that also has related purchase orders takes type
                            // 10. Only related purchase orders, with no cloud-shop source, take
                            // type 4. Every other sales order is deleted at once with "/false".
                            // Order types other than sales, delivery, receive and purchase do
                            // nothing.
                            if ("sales".equals(model.orderType)) {
                                if (!TextUtils.isEmpty(model.orderDetailVo.getSource()) && "cloudShop".equals(model.orderDetailVo.getSource())) {
                                    //云店铺
                                    pendingDeleteType = 10;
                                    showDeleteConfirm(getString(2131886972));
                                    break;
                                }
                                if (!ParseUtils.isEmptyList(model.orderDetailVo.getRelevancePurchaseOrderVOs())) {
                                    pendingDeleteType = 4;
                                    showDeleteConfirm(getString(2131892071));
                                    break;
                                }
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesPurchaseDeleteOrder, "/false");
                            } else if ("delivery".equals(model.orderType)
                                    || "receive".equals(model.orderType)) {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.deliveryReceiveDelete);
                            } else if ("purchase".equals(model.orderType)) {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesPurchaseDeleteOrder, "");
                            }
                            break;
                        case 2131887688:
                            // The print entry forwards salesWaitPrint for orders in "wait" status
                            // and salesCreateWaitPrint otherwise.
                            if ("wait".equals(model.orderDetailVo.getOrderStatus())) {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesWaitPrint);
                            } else {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesCreateWaitPrint);
                            }
                            break;
                        case 2131888962:
                            // Sends ocrPass with an empty string. The shared save branch below
                            // sends ocrPass with no argument.
                            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrPass, "");
                            break;
                        case 2131888963:
                            actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.passAndPrintOcr);
                            break;
                        case 2131888965:
                            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrReject, "");
                            break;
                        case 2131890272:
                            actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.rejectReceive);
                            break;
                        case 2131890357:
                            // Two steps: an alert opens first, and only its btn_confirm button
                            // opens the undo-conversion dialog, anchored at the tapped menu view.
                            // The reason typed there is forwarded as cancelOcr, the same action
                            // onActivityResult forwards.
                            MessageDialogFactory.newAlertNegativeDialog(mActivity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            int id = view.getId();
                                            if (id == R.id.btn_confirm) {

                                                PadDialogFactory.createUndoConversionDialog(mActivity, new PadUndoConversionDialog.UndoConversionListener() {
                                                    @Override
                                                    public void onConfirm(String reason) {
                                                        actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.cancelOcr, reason);
                                                    }
                                                }).showAt(anchor);
                                            }
                                        }
                                    }, getString(2131887597), 2131890357, 2131891920).show();
                            break;
                        case 2131890454:
                            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.saveAndPay);
                            break;
                        case 2131890455:
                            actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.print);
                            break;
                        case 2131890457:
                            // Save-wait is forwarded only when canUpdateOrderSimple passes. The
                            // check reads simpleBranchVO from orderDetailVo, so both must be
                            // non-null.
                            if (OrderPermissionHelper.canUpdateOrderSimple(mActivity, model.createBy, true, model.orderDetailVo.simpleBranchVO.getBranchId())) {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.saveWait);
                            }
                            break;
                        case 2131890466:
                        // Two save ids share this logic, checked in this order: isOCRFlag sends
                        // ocrPass, then isCloudFlag sends cloudShopOrderAccept. After that the
                        // order type decides: sales or purchase send postData for a new order and
                        // salesPurchaseSave for an existing one, and receive or delivery go
                        // through the permission-checked trySaveDeliveryReceive. Other types do
                        // nothing.
                        case 2131892451:
                            if (model.isOCRFlag) {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrPass);
                                break;
                            }
                            if (model.isCloudFlag) {
                                operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderAccept);
                                break;
                            }
                            switch (model.orderType) {
                                case "sales":
                                case "purchase":
                                    if (model.isNewOrder) {
                                        operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.postData);
                                    } else {
                                        operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesPurchaseSave);
                                    }
                                    break;
                                case "receive":
                                case "delivery":
                                    trySaveDeliveryReceive();
                                    break;
                            }
                            break;
                        case 2131890607:
                            actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.sendEmail);
                            break;
                        case 2131890657:
                            actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.shareOrder);
                            break;
                        case 2131890659:
                            // Share picture forwards createSharePicture for a new order and
                            // sharePicture for an existing one.
                            if (model.isNewOrder) {
                                actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.createSharePicture);
                            } else {
                                actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.sharePicture);
                            }
                            break;
                        case 2131891969:
                            operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.saveWaitAndPay);
                            break;
                    }
                }

                // Every tap is reported as handled, including while locked and for ids with no
                // case. Only the back case can return false.
                return true;
            }
        });
        // Runs buildToolbar through the handler installed just above.
        toolbar.rebuild();
    }

    /**
     * The parameter carries the message text passed from handleMenuClick. It hides the amount
     * field of the same name inside this method.
     */
    private void showDeleteConfirm(String amount) {
        // The dialog and its listener are created only once. Later calls reuse them, and only the
        // texts below are updated.
        if (dialog == null) {
            dialog = new CustomTipDialog(mActivity)
                    .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog noticeDialog, boolean confirmed, String reason) {
                            if (confirmed) {
                                // For type 4 the typed reason gets a "/" prefix, so "wrong"
                                // becomes "/wrong", the same form as the direct "/false" delete.
                                // Type 10 ignores the typed reason and always sends "/false". Both
                                // calls pass false as the third argument.
                                if (pendingDeleteType == 4) {
                                    reason = "/" + reason;
                                    operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesPurchaseDeleteOrder, reason, false);
                                } else if (pendingDeleteType == 10) {
                                    operateHandler.onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.salesPurchaseDeleteOrder, "/false", false);
                                }
                            } else {
                                confirmCanceled = false;
                            }
                            // Reset after either answer, so a later tap on delete has to set the
                            // type again before the next confirmation.
                            pendingDeleteType = -1;
                            pendingCode = -1;
                            dialog.dismiss();
                        }
                    });
        }
        // The title is set on every call, because the dialog is reused.
        dialog.setTitleText(mActivity.getResources().getString(2131888972));
        // The delivery text is added only for types 4 or 10 on a sales order that still has
        // related purchase orders. This method never clears it on later calls.
        if ((pendingDeleteType == 4 || pendingDeleteType == 10) && "sales".equals(model.orderType)) {
            boolean hasPurchaseRelevance = !ParseUtils.isEmptyList(model.orderDetailVo.getRelevancePurchaseOrderVOs());
            if (hasPurchaseRelevance) {
                dialog.setDeliveryText(getString(2131887520));
            }
        }
        // The content is set right after show and only when the dialog was not already showing. A
        // second call while it is open keeps the earlier message.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentAndGravity(amount);
        }

        // For type 4, the content area is hidden only when the message passed in is null.
        if (pendingDeleteType == 4 && amount == null) {
            dialog.setContentVisible(false);
        }
        // Only cloud-shop deletes (type 10) get the extra tip line.
        if (pendingDeleteType == 10)
            dialog.setTip(true, mActivity.getResources().getString(2131886973));
    }

    @Override
    public void refresh() {
        CustomTipDialog dialog1 = new CustomTipDialog(mActivity);
        dialog1.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirmed, String content) {
                if (confirmed) {
                    mActivity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog1.setCancelable(false);
        dialog1.show();
        // As in showDeleteConfirm, the content is set after show is called.
        dialog1.setContentAndGravity(getString(2131888134));
    }

    @Override
    public void initData() {
        setupToolbar();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 10026 with a non-null Intent. When the "cancelReason" extra is
        // missing, nothing is forwarded.
        if (10026 == requestCode && data != null) {
            String reason = data.getStringExtra("cancelReason");    //取消原因
            if (reason != null) {
                String cancelReason = data.getStringExtra("cancelReason");
                // Forwards the reason as cancelOcr, the same action the undo-conversion dialog in
                // handleMenuClick sends.
                actionHandler.onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION.cancelOcr, cancelReason);
            }
        }
    }

    /**
     * 刷新toolbar
     */
    public void refreshToolbar() {
        // Rebuilds with the handler installed by setupToolbar, so the menus reflect the model's
        // current fields. Calling it before initData leaves no handler from this class in place.
        toolbar.rebuild();
    }
}
