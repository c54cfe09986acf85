/*
 * Drives the title bar of a bill detail screen and the drop-down "more" menu it opens. initView
 * reads the order type and flags on the shared BillDetailModel to choose the title, the icons and
 * visibility of the print and submit slots, the section tabs and an approval-state badge. Clicks
 * are turned into REQUEST_ACTION values and handed to the presenter's onTitleAction, which does
 * the actual work; this class only decides which action to send, sometimes after a billing-period
 * check or a confirmation dialog. Print flags are written onto the model just before their actions
 * are sent, and results from launched screens return as cancelOcr or getOrderDetail actions.
 */
package com.dorbelia.mobile.bill.viewbinding.actbar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.CancleOcrChangeActivity;
import com.dorbelia.mobile.bean.order2.PurchaseApplyOrderResultTDO;
import com.dorbelia.mobile.bill.handler.request.BillDetailActionHandler;
import com.dorbelia.mobile.bill.helper.PostDetailBuilder;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.frame.business.util.BillingPeriodHelper;
import com.dorbelia.mobile.module.business.stock.cargo.InOutStocksActivity;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.widget.dialog.AppCreateInOutWarehouseDialog;
import com.dorbelia.mobile.wms.common.related.WmsRelatedInOutActivity;
import com.dorbelia.mobile.wms.out.WmsOutStockDetailActivity;
import com.dorbelia.mobile.wms.stock.LoadingCallback;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.transfer.TransferStore;

import java.util.List;

/**
 * Title bar for one bill. Decisions are re-evaluated from billModel on each initView or menu open,
 * not cached.
 */
public class BillDetailTitleVBinding extends BaseBillView {
    /**
     * Receives every action through onTitleAction. onViewClicked and the menu listener return
     * early when it is null, but the tab listener and onActivityResult call it without a check.
     */
    private BillDetailActionHandler presenter;

    /**
     * Shared with the presenter. initView configures nothing unless orderType is non-empty, and
     * the menu needs orderDetailVo loaded.
     */
    BillDetailModel billModel;


    /**
     * Bound by ID from the action bar layout. Several order types in initView use titleTxt,
     * ll_print, ll_submit and iv_submit without a null check, so those layouts must contain them.
     */
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.filter_button)
    protected BillFilterButton filterButton;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.title_back_img)
    protected LinearLayout titleBackImg;
    @BindView(R.id.title_txt)
    protected TextView titleTxt;

    /**
     * Holds the menu opened by showPopupMenu so the menu's click listener can dismiss it before
     * acting; replaced each time the menu opens.
     */
    private DropPopup popupWindow;

    /**
     * These three tabs are not bound by annotation; initView looks them up in the activity on
     * every run, so they may be null when the layout has no tab strip.
     */
    protected TextView tabBasicInfo;           //基本信息
    protected TextView tabProductInfo;         //商品信息
    protected TextView tabAmtInfo;          //金额信息

    /**
     * Looked up only when updateApprovalStateIcon decides a badge is needed; otherwise it stays
     * null.
     */
    ImageView approvalStateIcon;


    /**
     * Goes through the three-argument constructor, so the returned object has already run initView
     * once.
     */
    public static BillDetailTitleVBinding create(Activity mActivity
            , BillDetailActionHandler presenter
            , BillDetailModel billModel) {
        return new BillDetailTitleVBinding(mActivity, presenter, billModel);
    }

    /**
     * The model is stored by the delegated constructor first and the presenter next, then initView
     * runs; initView reads billModel, so it must come after both.
     */
    protected BillDetailTitleVBinding(Activity mActivity, BillDetailActionHandler presenter, BillDetailModel billModel) {
        this(mActivity, billModel);
        this.presenter = presenter;
        initView();
    }

    /**
     * Every value is sent to the presenter's onTitleAction, which decides what the action does.
     * The tab values only report a tab click; the tab highlight itself is changed locally by
     * selectTab.
     */
    public enum REQUEST_ACTION {
        BACK,
        jumpListActivity,

        saveAndCreate,
        print,
        saveAndPay,
        salesWaitPrint,
        sharePicture,
        shareOrder,
        sendEmail,

        //OCR
        cancelOcr,
        passAndPrintOcr,
        passAndPrintCloud,
        rejectReceive,

        //Tab
        clickTabBasicInfo,
        clickTabProductInfo,
        clickTabAmtInfo,

        getOrderDetail,
        receivePrint,
        //审批
        createApplyOrder,//创建申请单
        createPassOrder,//创建申请通过单
        updateApplyOrder,//编辑申请单
        updatePassOrder, //编辑申请通过单
        createSharePicture
    }

    /**
     * Stores only the model: presenter stays null and initView is not run, so onViewClicked
     * ignores every click on an object built this way.
     */
    protected BillDetailTitleVBinding(Activity mActivity, BillDetailModel billModel) {
        super(mActivity);
        this.billModel = billModel;
    }

    @Override
    protected int getBindViewID() {
        // Container of the whole bar; initView hides this same view for wms_bill orders.
        return R.id.bill_detail_actionbar;
    }

    @Override
    protected String initBindViewTAG() {
        return "BillDetailTitleVBinding";
    }

    /**
     * Runs the base data setup and then initView again. Each pass overwrites texts, icons and
     * visibilities from the model rather than toggling them, so an unchanged model gives the same
     * bar.
     */
    @Override
    public void initData() {
        super.initData();
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        // With an empty order type the whole setup is skipped, including the tabs and the approval
        // badge; only a log line is written.
        if (!TextUtils.isEmpty(billModel.orderType)) {
            // Sets the title per type, with new and existing orders getting different strings.
            // Types not listed keep the title from the layout.
            switch (billModel.orderType) {
                // Receipts hide the print slot; showPopupMenu therefore anchors the menu under the
                // submit slot for this type.
                case "receive":
                    if (titleTxt != null) {
                        titleTxt.setText(getString(R.string.print_receive_order));
                    }
                    if (ll_print != null) {
                        ll_print.setVisibility(View.GONE);
                    }
                    break;
                case "sales":
                    if (billModel.isNewOrder) {
                        titleTxt.setText(getString(R.string.crerate_sale_order));
                    } else {
                        titleTxt.setText(getString(R.string.str_sales_order_detail));
                    }
                    break;
                case "purchase":
                    if (billModel.isNewOrder) {
                        titleTxt.setText(getString(R.string.create_Purchase));
                    } else {
                        titleTxt.setText(getString(R.string.str_purchase_order_detail));
                    }
                    break;
                case "transfer":
                    if (billModel.isNewOrder) {
                        if (titleTxt != null) {
                            titleTxt.setText(getString(R.string.allot_title_create));
                        }
                        if (ll_print != null) {
                            ll_print.setVisibility(View.GONE);
                        }
                    } else {
                        if (titleTxt != null) {
                            titleTxt.setText(getString(R.string.allot_title_edit));
                        }
                        if (ll_print != null) {
                            ll_print.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "process":
                    if (billModel.isNewOrder) {
                        titleTxt.setText(getString(R.string.new_process));
                    } else {
                        titleTxt.setText(getString(R.string.detail_process));
                    }
                    break;
                // Delivery orders also hide the print slot, so their menu anchors under the submit
                // slot too.
                case "delivery":
                    titleTxt.setText(getString(R.string.print_send_order));
                    ll_print.setVisibility(View.GONE);
                    break;
                case "salesRefund":
                    if (billModel.isNewOrder) {
                        titleTxt.setText(getString(R.string.str_create_sale_refund));
                    } else {
                        titleTxt.setText(getString(R.string.str_sale_refund_detail));
                    }
                    break;
                case "purchaseRefund":
                    if (billModel.isNewOrder) {
                        titleTxt.setText(getString(R.string.str_new_purchase_refund_order));
                    } else {
                        titleTxt.setText(getString(R.string.str_purchase_refund_detail));
                    }
                    break;
                // Hides the entire action bar container, so none of the title or button settings
                // below are visible for this type.
                case "wms_bill":
                    mActivity.findViewById(R.id.bill_detail_actionbar).setVisibility(View.GONE);
                    break;
                case "purchaseApply":
                    if (billModel.isNewOrder) {
                        if (titleTxt != null) {
                            titleTxt.setText(getString(R.string.create_purchase_apply));
                        }
                    } else {
                        // An existing purchase application shows a different title when the owner
                        // is the main branch.
                        if (PrintDataManager.getInstance().getOwnerInfo().isMainBranchFlag()) {
                            if (titleTxt != null) {
                                titleTxt.setText(getString(R.string.son_apply_detail));
                            }
                        } else {
                            if (titleTxt != null) {
                                titleTxt.setText(getString(R.string.purchase_apply_detail));
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
            // Existing orders, except wms_bill and those opened from approval management, show the
            // submit slot with the "more" icon; clicking it in onViewClicked opens showPopupMenu
            // unless an OCR, cloud or branch-receipt case applies.
            if (!billModel.isNewOrder) {
                if (!(billModel.orderType.equals("wms_bill") || billModel.isFromApprovalManage)) {
                    if (ll_submit != null) {
                        ll_submit.setVisibility(View.VISIBLE);
                    }
                    if (iv_submit != null) {
                        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);//更多
                    }
                }

                // From approval management the print slot is hidden; otherwise it shows the list
                // icon, and clicking it on an existing order sends jumpListActivity.
                if(billModel.isFromApprovalManage){
                    ll_print.setVisibility(View.GONE);
                }else {
                    if (iv_print != null) {
                        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);//单据
                    }
                }
            } else {
                // Among new orders, only sales get the "more" slot; other new orders keep the
                // layout's default for it.
                if (billModel.orderType.equals("sales")) {
                    ll_submit.setVisibility(View.VISIBLE);
                    iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
                }
            }
            // Runs after the switch, so an OCR return overrides the type title and both icons. In
            // onViewClicked the print slot then opens the undo-conversion dialog and the submit
            // slot sends passAndPrintOcr.
            if (billModel.isOCRFlag) {
                if (titleTxt != null) {
                    titleTxt.setText(getString(R.string.ocr_return_details));
                }
                if (iv_submit != null) {
                    iv_submit.setImageResource(R.mipmap.print);
                }
                if (iv_print != null) {
                    iv_print.setImageResource(R.mipmap.v26_icon_quick_reject);//快捷拒绝
                }
            }

            // The submit slot becomes a direct print button and the print slot is hidden for cloud
            // orders or for a main branch with the branch add-on whose order is waiting to be
            // received. Example: add-on on, main branch, status "waitReceive" gives the print
            // icon; status "draft" leaves the earlier icons.
            boolean isBranchAdd = PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch();
            PurchaseApplyOrderResultTDO purchaseApplyOrderResultTDO = billModel.orderDetailVo;
            boolean isWaitReceive = false;
            if (purchaseApplyOrderResultTDO != null && "waitReceive".equals(purchaseApplyOrderResultTDO.getOrderApplyStatus())) {
                isWaitReceive = true;
            }
            if (billModel.isCloudFlag || (isBranchAdd && isWaitReceive)) {
                if (iv_submit != null) {
                    iv_submit.setImageResource(R.mipmap.print);
                }
                if (iv_print != null) {
                    iv_print.setVisibility(View.GONE);
                }
            }


            // Only tabBasicInfo is null-checked; when it exists the other two tabs are assumed to
            // exist as well.
            tabBasicInfo = (TextView) mActivity.findViewById(R.id.id_basic_info);
            tabProductInfo = (TextView) mActivity.findViewById(R.id.id_product_info);
            tabAmtInfo = (TextView) mActivity.findViewById(R.id.id_amt_info);
            // The listener is a field initializer, so it already exists when the constructor calls
            // initView.
            if (null != tabBasicInfo) {
                tabBasicInfo.setOnClickListener(tabClickListener);
                tabProductInfo.setOnClickListener(tabClickListener);
                tabAmtInfo.setOnClickListener(tabClickListener);

                // Transfers and purchase applications drop the amount tab; wms_bill drops the
                // product tab and relabels the amount tab as a fee-detail tab.
                if("transfer".equals(billModel.orderType)|| "purchaseApply".equals(billModel.orderType)){
                    tabAmtInfo.setVisibility(View.GONE);
                }

                if ("wms_bill".equals(billModel.orderType)) {
                    tabProductInfo.setVisibility(View.GONE);
                    tabAmtInfo.setText(getString(R.string.wms_fee_detail));
                }
            }

            // The basic tab is selected only when neither other tab is selected, so re-running
            // initView keeps a tab the user or the scroll position already chose. Example: product
            // tab selected, nothing changes.
            if (tabAmtInfo != null) {
                if (!tabProductInfo.isSelected() && !tabAmtInfo.isSelected()) {
                    updateDefaultTab();
                }
            } else if (tabProductInfo != null) {
                if (!tabProductInfo.isSelected()) {
                    updateDefaultTab();
                }
            }

        } else {
            LogUtils.logTaggedEvent(TAG, ">>> initView ERROR orderType = NULL");
            return;
        }
        // Reached only on the non-empty order type path.
        updateApprovalStateIcon();
    }

    //设置初始 Tab
    public void updateDefaultTab() {
        LogUtils.logDebug(">>>>>  updateDefaultTab  ");
        selectTab(tabBasicInfo);
    }

    //设置审批标识
    public void updateApprovalStateIcon() {
        // A badge is considered only for existing orders that are neither OCR nor cloud and whose
        // detail is loaded. Once made visible, it is not hidden again here.
        if (!billModel.isNewOrder && !billModel.isOCRFlag && !billModel.isCloudFlag) {
            if (null != billModel.orderDetailVo) {
                // Given the outer check, the new-order and cloud-or-OCR arguments are always false
                // here. The badge also needs a non-empty state.
                if (billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag|| billModel.isOCRFlag)
                        && !TextUtils.isEmpty(billModel.orderDetailVo.getState())) {
                    approvalStateIcon = (ImageView) mActivity.findViewById(R.id.iv_approval_state);
                    // Shown before the switch, so a state outside the six listed keeps whatever
                    // image the view already had.
                    approvalStateIcon.setVisibility(View.VISIBLE);
                    switch (billModel.orderDetailVo.getState()) {
                        case "notApplied":
                            approvalStateIcon.setImageResource(R.mipmap.image_label_not_applied);
                            break;
                        case "underReview":
                            approvalStateIcon.setImageResource(R.mipmap.image_label_under_review);
                            break;
                        case "refuse":
                            approvalStateIcon.setImageResource(R.mipmap.image_label_refuse);
                            break;
                        case "draft":
                            approvalStateIcon.setImageResource(R.mipmap.image_label_draft);
                            break;
                        case "disuse":
                            approvalStateIcon.setImageResource(R.mipmap.image_label_disuse);
                            break;
                        case "approval":
                            approvalStateIcon.setImageResource(R.mipmap.image_label_approval);
                            break;
                    }
                }

            }
        }
    }


    /**
     * -----------------------------------------交互点击事件start----------------------------------------
     */

    @OnClick({R.id.title_back_img, R.id.ll_print, R.id.filter_button, R.id.ll_submit, R.id.title_txt})
    public void onViewClicked(View v) {
        // A null presenter ignores every bar click, including back.
        if (null == presenter) return;

        int i = v.getId();
        if (i == R.id.title_back_img) {
            mActivity.onBackPressed();

        } else if (i == R.id.ll_print) {

            // For OCR returns this slot carries the quick-reject icon and asks for confirmation
            // before cancelling the conversion.
            if(billModel.isOCRFlag){
                showUndoConversionDialog();
            } else {
                // Non-wms orders need orderDetailVo and wms orders need wmsBillOrderVO; without it
                // the user gets a "data not received" toast and nothing else happens.
                if (billModel.orderDetailVo==null && "wms_bill".equals(billModel.orderType)==false) {
                    ToastUtils.showShortToast(mActivity, getString(R.string.order_data_no_receive));
                    return;
                }
                if (billModel.wmsBillOrderVO==null && "wms_bill".equals(billModel.orderType)) {
                    ToastUtils.showShortToast(mActivity, getString(R.string.order_data_no_receive));
                    return;
                }
                // Existing orders open the related list. New orders print, but some first pass a
                // billing-period check.
                if (!billModel.isNewOrder) {
                    jumpListActivity();
                } else {
                    // With warehouse management on, new sales or purchase refunds with deliverable
                    // lines, and new process orders with out-warehouse lines, print only when the
                    // observer receives false. Example: a new sales order with deliverable lines
                    // and a true result prints nothing.
                    if (billModel.orderProductFlags.isMaWmsHouseFlag() &&
                            ("sales".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) &&
                            PostDetailBuilder.hasDeliverableDetails(billModel)) {
                        BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean hasOut) {
                                if (!hasOut) {
                                    print();
                                }
                            }
                        },getActivity());
                    } else if (billModel.orderProductFlags.isMaWmsHouseFlag() &&
                            "process".equals(billModel.orderType) &&
                            PostDetailBuilder.hasOutWhDetails(billModel)) {
                        BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean hasOut) {
                                if (!hasOut) {
                                    print();
                                }
                            }
                        },getActivity());
                    } else {
                        print();
                    }
                }
            }
        } else if (i == R.id.filter_button) {

        } else if (i == R.id.ll_submit) {
            // Priority is OCR, then cloud, then the branch receipt case, then the menu. Each print
            // path sets isPrintSave on the shared model before sending its action.
            if(billModel.isOCRFlag){
                billModel.isPrintSave = true;
                presenter.onTitleAction(REQUEST_ACTION.passAndPrintOcr);
            }else if(billModel.isCloudFlag){
                billModel.isPrintSave = true;
                presenter.onTitleAction(REQUEST_ACTION.passAndPrintCloud);
            }else {
                // A main branch with the value-added branch feature, on an order in waitReceive,
                // prints the receipt directly instead of opening the menu. This matches the print
                // icon set in initView.
                if(PrintDataManager.getInstance().hasBranchValueAdded()&&PrintDataManager.getInstance().isMainBranch()&&billModel.orderDetailVo!=null&&"waitReceive".equals(billModel.orderDetailVo.getOrderApplyStatus())){
                    billModel.isPrintSave = true;
                    presenter.onTitleAction(REQUEST_ACTION.receivePrint);
                }else{
                    showPopupMenu();
                }
            }
        }
    }

    /**
     * 撤销 OCR 转换的确认弹窗
     * */
    protected void showUndoConversionDialog(){
        MessageDialogFactory.newAlertNegativeDialog(mActivity,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity,CancleOcrChangeActivity.class);
                        mActivity.startActivityForResult(intent, 10026);
                    }
                }
                ,getString(R.string.dialog_message_undo_conversion)
                ,R.string.think
                ,R.string.revert_return).show();
    }

    //更多操作弹窗
    protected void showPopupMenu() {
        // The menu reads orderDetailVo throughout, so nothing opens until the detail is loaded. A
        // fresh layout is inflated on every open, so no visibility carries over from a previous
        // menu.
        if (null == billModel.orderDetailVo) return;

        LinearLayout llPrint;
        LinearLayout llSaveCreate;
        LinearLayout llEmail;
        LinearLayout llSharePicture;
        LinearLayout llPrintLabel;
        LinearLayout llRelatedCloudBill;
        LinearLayout llCreateCloudBill;
        LinearLayout llSavePay;
        LinearLayout popParent;
        TextView tvPrint;
        TextView tvSaveCreate;
        View linePrint;
        View emailLine;
        View line;
        LinearLayout llShareOrder;
        LinearLayout llApprovalAppliedPass;
        LinearLayout llApprovalSaveApplied;
        LinearLayout llSaveShare;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popu_window,
                null);


        popParent = (LinearLayout) view.findViewById(R.id.ll_pop_parent);
        llPrint = (LinearLayout) view.findViewById(R.id.ll_print);
        llSaveCreate = (LinearLayout) view.findViewById(R.id.ll_save_create);
        llEmail = (LinearLayout) view.findViewById(R.id.ll_email);
        llSharePicture = (LinearLayout) view.findViewById(R.id.ll_share_picture);
        llShareOrder = (LinearLayout) view.findViewById(R.id.ll_share_order);
        llPrintLabel = (LinearLayout) view.findViewById(R.id.ll_print_label);
        llCreateCloudBill = (LinearLayout) view.findViewById(R.id.ll_create_cloud_bill);
        llRelatedCloudBill = (LinearLayout) view.findViewById(R.id.ll_related_cloud_bill);
        llSavePay = (LinearLayout) view.findViewById(R.id.ll_save_pay);
        llApprovalAppliedPass = (LinearLayout) view.findViewById(R.id.ll_approval_applied_pass);
        llApprovalSaveApplied = (LinearLayout) view.findViewById(R.id.ll_approval_save_applied);
        linePrint = view.findViewById(R.id.line_print);
        emailLine = view.findViewById(R.id.email_line);
        line = view.findViewById(R.id.line);
        tvPrint = (TextView) view.findViewById(R.id.tv_print);
        tvSaveCreate = (TextView) view.findViewById(R.id.tv_save_create);
        llSaveShare = (LinearLayout) view.findViewById(R.id.ll_save_share);

        // The refund check is a case-sensitive substring match, covering salesRefund and
        // purchaseRefund. These three cases hide save-and-create together with its divider.
        if (billModel.orderType.contains("Refund") && !billModel.ownerVO.getOwnerBizVO().isOrderCancelFlag()) {
            llSaveCreate.setVisibility(View.GONE);
            view.findViewById(R.id.line).setVisibility(View.GONE);
        } else if ("process".equals(billModel.orderType) && !billModel.ownerVO.getOwnerBizVO().isCompositeProcessingFlag()) {
            //加工单判断是否开启可生产
            llSaveCreate.setVisibility(View.GONE);
            view.findViewById(R.id.line).setVisibility(View.GONE);
        } else if ("purchaseApply".equals(billModel.orderType) && PrintDataManager.getInstance().isMainBranch()) {
            llSaveCreate.setVisibility(View.GONE);
            view.findViewById(R.id.line).setVisibility(View.GONE);
        }

        // Share-picture is shown by default; only new sales orders hide it again below.
        llSharePicture.setVisibility(View.VISIBLE);
        if ("sales".equals(billModel.orderType)) {//销售单
            // Existing sales orders show share-order. Save-and-pay needs a non-wait status, online
            // payment on, and permission to create a "salespay" document for the order's branch.
            if (!billModel.isNewOrder) {
                view.findViewById(R.id.view_sperate_line_2).setVisibility(View.VISIBLE);
                llShareOrder.setVisibility(View.VISIBLE);
                if (!"wait".equals(billModel.orderDetailVo.getOrderStatus())) {

                    if (billModel.orderProductFlags.isOnlinePaymentFlag()) {
                        if(OrderPermissionHelper.canCreatePaymentOrder(mActivity, "salespay", billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                            llSavePay.setVisibility(View.VISIBLE);

                        }else{
                            llSavePay.setVisibility(View.GONE);
                        }

                    } else {
                        llSavePay.setVisibility(View.GONE);
                    }


                } else {
                    llSavePay.setVisibility(View.GONE);
                }
                // Sales orders in wait status also lose email and save-and-create with their
                // dividers.
                if ("sales".equals(billModel.orderType) && "wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    llEmail.setVisibility(View.GONE);
                    emailLine.setVisibility(View.GONE);
                    llSaveCreate.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                llSaveShare.setVisibility(View.GONE);
            } else {
                // New sales orders collapse the menu to save-and-share; updateApprovalButtons may
                // still add the approval rows.
                llPrint.setVisibility(View.GONE);
                llSaveCreate.setVisibility(View.GONE);
                llEmail.setVisibility(View.GONE);
                llSharePicture.setVisibility(View.GONE);
                llShareOrder.setVisibility(View.GONE);
                llPrintLabel.setVisibility(View.GONE);
                llCreateCloudBill.setVisibility(View.GONE);
                llRelatedCloudBill.setVisibility(View.GONE);
                llSavePay.setVisibility(View.GONE);
                linePrint.setVisibility(View.GONE);
                emailLine.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                llSaveShare.setVisibility(View.VISIBLE);

            }
            // Approval rows and relabelling apply only to sales orders.
            updateApprovalButtons(llApprovalAppliedPass, llApprovalSaveApplied, tvPrint, tvSaveCreate, llSavePay);
        } else if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {//送货单，收货单
            llSaveCreate.setVisibility(View.GONE);
            view.findViewById(R.id.line).setVisibility(View.GONE);
        } else if ("transfer".equals(billModel.orderType)) {//调货单
            llEmail.setVisibility(View.GONE);
            view.findViewById(R.id.email_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.view_sperate_line_2).setVisibility(View.GONE);
            llShareOrder.setVisibility(View.GONE);
        }

        // Label printing is offered only on existing orders with the yards flag and one of the
        // five listed types.
        if (!billModel.isNewOrder) {//编辑页面才有
            if (billModel.orderProductFlags.isYards()) {
                if ("sales".equals(billModel.orderType)
                        || "purchase".equals(billModel.orderType)
                        || "process".equals(billModel.orderType)
                        || "purchaseRefund".equals(billModel.orderType)
                        || "salesRefund".equals(billModel.orderType)
                ) {
                    view.findViewById(R.id.view_sperate_line_3).setVisibility(View.VISIBLE);
                    llPrintLabel.setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.view_sperate_line_3).setVisibility(View.GONE);
                    llPrintLabel.setVisibility(View.GONE);
                }
            } else {
                view.findViewById(R.id.view_sperate_line_3).setVisibility(View.GONE);
                llPrintLabel.setVisibility(View.GONE);
            }
            // Cloud in/out bill rows are decided only for existing orders; new orders keep the
            // layout's defaults for them.
            updateCloudBillButtons(view, llCreateCloudBill, llRelatedCloudBill);
        }

        bindClickListeners(view);

        //计算设置Pop的高度宽度
        LinearLayout parent = (("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) ? ll_submit : ll_print);
        // Measuring with 0, 0 uses unspecified specs and gives the panel its natural width; each
        // row is then given that width so all rows line up with the widest.
        popParent.measure(0, 0);
        llPrint.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llSavePay.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llSaveCreate.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llEmail.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llSharePicture.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llShareOrder.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llPrintLabel.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llRelatedCloudBill.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llCreateCloudBill.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llSavePay.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llApprovalAppliedPass.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llApprovalSaveApplied.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        llSaveShare.setLayoutParams(new LinearLayout.LayoutParams(popParent.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        // Dims the screen at 0.7 and drops the menu below the anchor, offset 0 horizontally and 20
        // vertically.
        popupWindow = new DropPopup.Builder(mActivity)
                .setContentView(view)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build()
                .showAsDropDown(parent, 0, 20);

    }

    /**
     * 给{@link #showPopupMenu()}中视图绑定点击事件
     */
    private void bindClickListeners(View root) {

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (null != popupWindow) popupWindow.dismiss();

                if (null == presenter) return;

                int i = v.getId();
                if (i == R.id.ll_print) {
                    print();

                } else if (i == R.id.ll_save_pay) {
                    saveAndPay();

                } else if (i == R.id.ll_save_create) {
                    saveAndCreate();

                } else if (i == R.id.ll_email) {
                    sendEmail();

                } else if (i == R.id.ll_share_picture) {
                    sharePicture();

                } else if (i == R.id.ll_share_order) {
                    shareOrder();
                } else if (i == R.id.ll_print_label) {

                    // isLabelPrintSave is set before either action. Orders in wait status send
                    // salesWaitPrint; all others use the normal print action.
                    billModel.isLabelPrintSave = true;
                    if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                        presenter.onTitleAction(REQUEST_ACTION.salesWaitPrint);
                    } else {
                        print();
                    }

                }
                else if (i == R.id.ll_related_cloud_bill) {
                    openRelatedCloudBill();
                }
                else if (i == R.id.ll_create_cloud_bill) {
                    // Outbound bills for sales and purchase refunds show the warehouse dialog only
                    // after the billing-period check reports false; inbound types open it
                    // directly.
                    if ("sales".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
                        BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean hasOut) {
                                if (!hasOut) {
                                    showWarehouseDialog();
                                }
                            }
                        }, getActivity());
                    } else {
                        showWarehouseDialog();
                    }
                }else if (i == R.id.ll_approval_save_applied) {
                    // The approval rows create a document for new orders and update it for
                    // existing ones.
                    if (billModel.isNewOrder) {
                        createApplyOrder();
                    } else {
                        updateApplyOrder();
                    }
                } else if (i == R.id.ll_approval_applied_pass) {
                    if (billModel.isNewOrder) {
                        createPassOrder();
                    } else {
                        updatePassOrder();
                    }

                }else if (i == R.id.ll_save_share) {
                    // Save-and-share does something only for new orders, the only case where
                    // showPopupMenu makes that row visible.
                    if (billModel.isNewOrder) {
                        createSharePicture();
                    }
                }

            }
        };


        root.findViewById(R.id.ll_print).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_email).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_save_create).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_share_picture).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_share_order).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_print_label).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_related_cloud_bill).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_create_cloud_bill).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_save_pay).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_approval_save_applied).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_approval_applied_pass).setOnClickListener(clickListener);
        root.findViewById(R.id.ll_save_share).setOnClickListener(clickListener);
    }

    /**
     * Sends the matching tab action and then highlights the tapped tab locally, so the highlight
     * changes without waiting for the presenter.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == tabBasicInfo) {
                presenter.onTitleAction(REQUEST_ACTION.clickTabBasicInfo);
            } else if (v == tabProductInfo) {
                presenter.onTitleAction(REQUEST_ACTION.clickTabProductInfo);
            } else if (v == tabAmtInfo) {
                presenter.onTitleAction(REQUEST_ACTION.clickTabAmtInfo);
            }
            selectTab(v);
        }
    };

    //根据滚动的距离更新Tab标识
    public void updateTabByRange(int range, List<Integer> clickableRanges) {
        LogUtils.logDebug(">>>>>  updateTableByRy  " + range);
        if (range < -1 || clickableRanges == null || clickableRanges.size() < 3) return;
        int start1 = clickableRanges.get(0);
        int end1 = clickableRanges.get(1);
        int start2 = clickableRanges.get(2);
        if (range <= start1) {
            selectTab(tabBasicInfo);
        } else if (range < start2) {
            selectTab(tabProductInfo);
        } else {
            selectTab(tabAmtInfo);
        }

    }

    /**
     * Leaves at most one tab selected; a view that is none of the tabs clears all of them.
     * tabAmtInfo may be null, but the other two tabs must exist.
     */
    void selectTab(View v) {
        tabBasicInfo.setSelected(v == tabBasicInfo);
        tabProductInfo.setSelected(v == tabProductInfo);
        if (tabAmtInfo != null) {
            tabAmtInfo.setSelected(v == tabAmtInfo);
        }
    }

    /**
     * 首次创建生成销售单图片
     */
    void createSharePicture() {
        presenter.onTitleAction(REQUEST_ACTION.createSharePicture);
    }

    void createApplyOrder(){
        presenter.onTitleAction(REQUEST_ACTION.createApplyOrder);
    }

    void updateApplyOrder(){
        presenter.onTitleAction(REQUEST_ACTION.updateApplyOrder);
    }

    void createPassOrder(){
        presenter.onTitleAction(REQUEST_ACTION.createPassOrder);
    }

    void updatePassOrder(){
        presenter.onTitleAction(REQUEST_ACTION.updatePassOrder);
    }

    /**
     * 单据详情图片分享
     */
    void sharePicture() {
        presenter.onTitleAction(REQUEST_ACTION.sharePicture);
    }

    /**
     * 单据详情发单分享
     */
    void shareOrder() {
        presenter.onTitleAction(REQUEST_ACTION.shareOrder);
    }

    void print() {
        presenter.onTitleAction(REQUEST_ACTION.print);
    }

    void saveAndCreate() {
        presenter.onTitleAction(REQUEST_ACTION.saveAndCreate);
    }

    void saveAndPay() {
        presenter.onTitleAction(REQUEST_ACTION.saveAndPay);
    }

    void sendEmail() {
        presenter.onTitleAction(REQUEST_ACTION.sendEmail);
    }

    void jumpListActivity() {
        presenter.onTitleAction(REQUEST_ACTION.jumpListActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10026) {
            if (data != null && data.getStringExtra("cancelReason") != null) {
                String cancelReason = data.getStringExtra("cancelReason");
                presenter.onTitleAction(REQUEST_ACTION.cancelOcr,cancelReason);
            }
        }else if (requestCode == 1041 && resultCode == Activity.RESULT_OK) {
            presenter.onTitleAction(REQUEST_ACTION.getOrderDetail);
        }
    }

    /**
     * -----------------------------------------交互点击事件end----------------------------------------
     */

    /**
     * 根据云仓同步模式和单据状态控制出入库单按钮的显示
     */
    private void updateCloudBillButtons(View root, LinearLayout createCloudBill, LinearLayout relatedCloudBill) {
        //关联入库/出库单
        boolean isShowRelatedCloudBill = false;
        //创建入库/出库单
        boolean isShowCreateCloudBill = false;

        // Related bills need at least one warehouse order ID, and never apply to transfers or
        // process orders.
        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getWmsOrderIds())
                && !"transfer".equals(billModel.orderType)
                && !"process".equals(billModel.orderType)) {
            isShowRelatedCloudBill = true;
        }

        // Creating a bill is offered only in manual sync mode and only for the four sales and
        // purchase types.
        if ("manualMode".equals(billModel.orderProductFlags.getWmsSyncMode())) {
            if ("sales".equals(billModel.orderType) ||
                    "purchase".equals(billModel.orderType) ||
                "purchaseRefund".equals(billModel.orderType) ||
                "salesRefund".equals(billModel.orderType)) {
                isShowCreateCloudBill = true;
            }
        }

        // A wait status hides both rows, overriding the two checks above.
        if(!TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())&&"wait".equals(billModel.orderDetailVo.getOrderStatus())){
            isShowRelatedCloudBill = false;
            isShowCreateCloudBill = false;
        }

        if(isShowCreateCloudBill){
            createCloudBill.setVisibility(View.VISIBLE);
            root.findViewById(R.id.view_create_cloud_bill).setVisibility(View.VISIBLE);
            // Sales and purchase refunds are labelled outbound, purchases and sales refunds
            // inbound; any other type that qualifies keeps the layout's text and icon.
            if ("sales".equals(billModel.orderType) ||
                    "purchaseRefund".equals(billModel.orderType)) {
                ((ImageView) root.findViewById(R.id.iv_create_cloud_bill)).setImageResource(R.mipmap.create_cloud_bill_out);
                ((TextView) root.findViewById(R.id.tv_create_cloud_bill)).setText(mActivity.getResources().getString(R.string.create_bill_cloud_out));
            } else if ("purchase".equals(billModel.orderType) ||
                    "salesRefund".equals(billModel.orderType)) {
                ((ImageView) root.findViewById(R.id.iv_create_cloud_bill)).setImageResource(R.mipmap.create_cloud_bill_in);
                ((TextView) root.findViewById(R.id.tv_create_cloud_bill)).setText(mActivity.getResources().getString(R.string.create_bill_cloud_in));
            }
        }else {
            createCloudBill.setVisibility(View.GONE);
            root.findViewById(R.id.view_create_cloud_bill).setVisibility(View.GONE);
        }
        if(isShowRelatedCloudBill){
            relatedCloudBill.setVisibility(View.VISIBLE);
            root.findViewById(R.id.view_related_cloud_bill).setVisibility(View.VISIBLE);

            if ("sales".equals(billModel.orderType) ||
                    "purchaseRefund".equals(billModel.orderType) || "delivery".equals(billModel.orderType)) {
                ((ImageView) root.findViewById(R.id.iv_related_cloud_bill)).setImageResource(R.mipmap.related_cloud_bill_out);
                ((TextView) root.findViewById(R.id.tv_related_cloud_bill)).setText(mActivity.getResources().getString(R.string.related_bill_cloud_out));
            } else if ("purchase".equals(billModel.orderType) ||
                    "salesRefund".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
                ((ImageView) root.findViewById(R.id.iv_related_cloud_bill)).setImageResource(R.mipmap.related_cloud_bill_in);
                ((TextView) root.findViewById(R.id.tv_related_cloud_bill)).setText(mActivity.getResources().getString(R.string.related_bill_cloud_in));
            }
        }else {
            relatedCloudBill.setVisibility(View.GONE);
            root.findViewById(R.id.view_related_cloud_bill).setVisibility(View.GONE);
        }
    }

    /**审批流and待审核的操作逻辑*/
    private void updateApprovalButtons(LinearLayout ll_approval_pass,LinearLayout ll_approval_apply,TextView tvPrint,TextView tvSaveCreate,LinearLayout llSavePay) {
        if (billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag||billModel.isOCRFlag)) {
            if (!billModel.isNewOrder&&!"wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                if ("underReview".equals(billModel.orderDetailVo.getState())) {
                    tvPrint.setText(mActivity.getResources().getString(R.string.print_entry));
                    tvSaveCreate.setText(mActivity.getResources().getString(R.string.biz_sales_create));
                }else if("disuse".equals(billModel.orderDetailVo.getState())){
                    tvPrint.setText(mActivity.getResources().getString(R.string.print_entry));
                    tvSaveCreate.setText(mActivity.getResources().getString(R.string.biz_sales_create));
                    llSavePay.setVisibility(View.GONE);
                }
            } else {
                if(billModel.isHasCreatePermission&&billModel.isHasApprovalPermission){
                    ll_approval_pass.setVisibility(View.VISIBLE);
                    ll_approval_apply.setVisibility(View.VISIBLE);

                }else if(billModel.isHasCreatePermission){
                    ll_approval_apply.setVisibility(View.VISIBLE);
                }
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    tvPrint.setText(mActivity.getResources().getString(R.string.str_sales_print));
                }
            }
        }
    }

    /**
     * Purchase, receipt and sales refunds count as inbound; every other type opens outbound views.
     * A null or empty ID list does nothing.
     */
    private void openRelatedCloudBill() {
        boolean isInStock = false;
        if ("purchase".equals(billModel.orderType) ||
            "receive".equals(billModel.orderType) ||
            "salesRefund".equals(billModel.orderType)) {
            isInStock = true;
        }
        if (billModel.orderDetailVo.getWmsOrderIds() != null) {
            // A single ID opens its detail directly, passing 0 for inbound and 1 for outbound.
            if (billModel.orderDetailVo.getWmsOrderIds().size() == 1) {
                if (isInStock) {
                    CloudStoreHelper.openCloudStoreWithData(getActivity(), 0, billModel.orderDetailVo.getWmsOrderIds().get(0)
                            , getString(R.string.int_stock_fast_detail));
                } else {
                    CloudStoreHelper.openCloudStoreWithData(getActivity(), 1, billModel.orderDetailVo.getWmsOrderIds().get(0)
                            , getString(R.string.out_stock_fast_detail));
                }
            } else if (billModel.orderDetailVo.getWmsOrderIds().size() > 1) {
                Intent intent = new Intent(mActivity, InOutStocksActivity.class);
                intent.putExtra("xsOrderId", billModel.orderDetailVo.getId());
                intent.putExtra("orderNumber", billModel.orderDetailVo.getOrderNumber());
                intent.putExtra("type", isInStock);
                ActivityResultRequest.getInstance(mActivity).startForResult(intent, new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        presenter.onTitleAction(REQUEST_ACTION.getOrderDetail);
                    }
                });
            }
        }
    }

    /**
     * Direction is outbound for sales and purchase refunds, inbound for purchases and sales
     * refunds, and outbound by default for any other type.
     */
    private void showWarehouseDialog(){
        boolean isInStock = false;
        if ("sales".equals(billModel.orderType) ||
                "purchaseRefund".equals(billModel.orderType)) {
            isInStock = false;

        } else if ("purchase".equals(billModel.orderType) ||
                "salesRefund".equals(billModel.orderType)) {
            isInStock = true;

        }

        // A final copy is needed because the listener captures it, and isInStock is reassigned
        // above.
        final boolean finalIsInStock = isInStock;
        DialogFactory.showCreateInOutWarehouseDialog(getActivity(), new AppCreateInOutWarehouseDialog.WarehouseSureListener() {
            @Override
            public void onSure(View view, DialogManager.ManagedDialog managedDialog, int radioType) {
                // Option 1 opens the bill screen with request code 1041 for the four listed types;
                // onActivityResult reloads the detail when it returns RESULT_OK.
                if (radioType == 1) {
                    if ("sales".equals(billModel.orderType) ||
                            "purchaseRefund".equals(billModel.orderType) ||
                            "purchase".equals(billModel.orderType) ||
                        "salesRefund".equals(billModel.orderType)) {
                        WmsOutStockDetailActivity.launch(mActivity, billModel.orderType,billModel.orderId
                                , billModel.orderDetailVo.getOrderNumber(), billModel.orderDetailVo.getClientId(),null, true,1041);
                    }
                } else if (radioType == 2) {
                    if (finalIsInStock) {
                        TransferStore.getInstance(true).putData(LoadingCallback.toStockInVO(billModel));
                    } else {
                        TransferStore.getInstance(true).putData(LoadingCallback.toStockOutVO(billModel));
                    }
                    Intent intent = new Intent(mActivity, WmsRelatedInOutActivity.class);
                    intent.putExtra("xsOrderId", billModel.orderDetailVo.getId());
                    intent.putExtra("xsOrderType", billModel.orderType);
                    intent.putExtra("type", finalIsInStock);
                    ActivityResultRequest.getInstance(mActivity).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            //刷新单据
                            presenter.onTitleAction(REQUEST_ACTION.getOrderDetail);
                        }
                    });
                }
            }
        }, isInStock).show();
    }
}
