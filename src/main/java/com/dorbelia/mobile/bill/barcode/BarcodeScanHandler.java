/*
 * Turns each scanned code on a bill-editing screen into an order line. Codes arrive through
 * onValue, and queryBarcode asks the server about each one. The reply is routed to one of three
 * handlers: a merchant product list, a product tag, or a list of serial numbers. A single clear
 * match is added directly through OrderProdProxy in fast mode, or opened on a product screen
 * otherwise; anything else leads to a create or selection screen. In fast mode codes queue in
 * receivedBarcodes, and a background thread hands them one at a time to the main thread. Codes
 * needing user action move to createBarcodes or selectBarcodes and are worked through by dialogs
 * once the main queue drains. The flags scanBusy, retryMode, queueRunning and dealFlag coordinate
 * these paths.
 */
package com.dorbelia.mobile.bill.barcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.ProductDetailActivity;
import com.dorbelia.biz.product.activity.SelectProcessProductActivity;
import com.dorbelia.biz.product.activity.SelectRequisitionProductActivity;
import com.dorbelia.biz.product.activity.SelectReturnsProductActivity;
import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ProdTagWithProductVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.requisition.NewRequisitionOrderProductActivity;
import com.dorbelia.mobile.activity.sales.NewPurchaseApplyOrderProductActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.component.ScanCodeLauncher;
import com.dorbelia.mobile.component.ScanManager;
import com.dorbelia.mobile.component.result.ActivityResultHelper;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.process.activity.NewProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.NewProcessOutOrderProductActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mzcommon.cache.UserTokenCache;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.DebounceTimer;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.dialog.ScaledDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements StringCallback so that the ScanManager attached in initScanManager can deliver each
 * scanned string to onValue.
 */
public class BarcodeScanHandler implements StringCallback {

    /**
     * Set true when a lookup starts in scanSingleBarcode or when a cached line is replayed. While
     * true, requestScanResult returns at once, and in fast mode canRetryScan is false.
     * refreshOrderFromCache clears it when it skips the relaunch, and resumeScan clears it too.
     */
    protected boolean retryMode = false;

    /**
     * True from the start of a lookup until its outcome is settled. While it is set,
     * scanSingleBarcode drops any further code, so each branch that ends a scan must set it back
     * to false.
     */
    protected AtomicBoolean scanBusy = new AtomicBoolean(false);
    /**
     * One background loop, created on the first fast-mode scan and interrupted by release.
     */
    BarcodeQueueThread queueThread;
    /**
     * True while the head of receivedBarcodes is being handled. Read and written only through
     * runningFlag, under the lock on this.
     */
    boolean queueRunning = false;
    /**
     * True while the user works through the create or select backlog. onValue ignores fast scans
     * while it is set, and several callbacks call processNextBarcode instead of relaunching the
     * scanner.
     */
    boolean dealFlag = false;
    /**
     * FIFO of fast-mode codes. The head is the code in progress and stays at the head until
     * queuePendingBarcode polls it.
     */
    Queue<String> receivedBarcodes;
    /**
     * Codes that matched no product while creating was allowed, saved for the create dialog after
     * the queue drains.
     */
    Queue<String> createBarcodes;
    /**
     * Codes that matched several products or serial numbers, saved for the selection screen after
     * the queue drains.
     */
    Queue<String> selectBarcodes;


    /**
     * The code being handled. It appears in the not-found texts and is passed in the create and
     * select intents.
     */
    protected String currentBarcode;
    /**
     * Passed to the product detail screen as the "resultsTip" extra. Set from the isLocal flag of
     * the camera scanner, or to false for typed and queued codes.
     */
    protected boolean resultTip = false;


    private OrderRefreshListener listener;

    BaseUserFragment fragment;
    Activity activity;
    /**
     * Shared model of the bill. refreshOrderFromCache replaces its orderDetailVo after each added
     * product.
     */
    BillDetailModel billDetail;

    private ScanManager scanManager;
    /**
     * Created lazily on the first lookup. Later lookups clear its pending tasks first, so only the
     * newest barcode request remains.
     */
    BaseHttpContainer httpContainer;

    /**
     * Reset by openOrderProdProxy and set by onProductAdded when a line was really added. It
     * decides whether the success tip is shown.
     */
    boolean productScanned = false;

    /**
     * queuePendingBarcode moves the head to createBarcodes for dealTypeCreate and to
     * selectBarcodes for 6. Any other value, such as dealTypeBatch or -1, only removes the head.
     */
    private final int dealTypeCreate = 1;
    private final int dealTypeSelect = 2;
    private final int dealTypeBatch = 3;

    final boolean forceRefresh = false;

    /**
     * At most one such dialog at a time. The create and select dialogs dismiss the previous one
     * before building a new one.
     */
    CustomTipDialog messageDialog;
    /**
     * The create-backlog dialog from DialogHelper. A new fast scan or the select dialog dismisses
     * it.
     */
    Dialog tipDialog;

    /**
     * The previous toast is cancelled before each new one, so fast scans do not stack messages.
     */
    Toast toast;
    /**
     * Built once by showLoading and reused for later scans.
     */
    ScaledDialog loadingDialog;

    /**
     * Optional view whose child touches are blocked while any queue holds codes.
     */
    ForbiddenFrameView forbiddenFrameView;
    /**
     * When true, onValue drops every scan; setScanForbidden changes it only outside fast mode.
     */
    boolean scanForbidden = false;
    /**
     * Last state sent to touchHandler, so the queue thread posts a message only when the state
     * changes.
     */
    boolean touchForbidden = false;
    /**
     * Created without a Looper argument, so it runs on the thread that built this handler. The
     * view calls therefore run there, not on the queue thread. Message 0 unblocks touches and any
     * other value blocks them.
     */
    Handler touchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                forbiddenFrameView.setTouchBlocked(false);
                LogUtils.logInfo(">>>forbidAllChildTouch .... false");
            } else {
                forbiddenFrameView.setTouchBlocked(true);
                LogUtils.logInfo(">>>forbidAllChildTouch .... true");
            }
        }
    };

    /**
     * Created lazily by getMainHandler; it is bound to the calling thread's Looper in the same
     * way.
     */
    Handler mainHandler = null;
    /**
     * Maps a queued code to the line added for it, so that a repeat scan can be replayed without a
     * server call when cacheEnabled is set. Being a WeakHashMap, an entry may vanish once its key
     * string is no longer referenced elsewhere.
     */
    WeakHashMap<String, OrderDetailVO> cachedOrderDetails = new WeakHashMap<>(10);

    /**
     * Called after billDetail.orderDetailVo has been replaced, so the screen can redraw the order.
     */
    public interface OrderRefreshListener {
        void onOrderRefreshed();
    }


    /**
     * Read only here. While false, every queued code goes to the server and no added line is
     * cached.
     */
    boolean cacheEnabled = false;
    /**
     * The first select-backlog step shows a summary dialog and sets this. Later steps open the
     * selection screen directly, until processNextBarcode finds both backlogs empty.
     */
    boolean selectDialogShown = false;

    public boolean isSupportBatch() {
        return false;
    }

    /**
     * Both constructors attach the scan manager at once, so scans can arrive as soon as the
     * factory returns; release detaches it.
     */
    private BarcodeScanHandler(Activity activity, OrderRefreshListener listener, BillDetailModel billDetail) {
        this.activity = activity;
        this.listener = listener;
        this.billDetail = billDetail;
        initScanManager();
    }

    /**
     * The activity is read from the fragment here, so the fragment must already be attached.
     */
    private BarcodeScanHandler(BaseUserFragment fragment, OrderRefreshListener listener, BillDetailModel billDetail) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.listener = listener;
        this.billDetail = billDetail;
        initScanManager();
    }

    /**
     * Fast mode needs both owner flags. It is read again at many decision points, so changing the
     * flags during a session changes the routing of later scans.
     */
    private boolean isFastBarcodeEnabled() {
        return OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag()
                && OwnerVO.getOwnerVO().getOwnerItemVO().isFastBarcodeFlag();
    }

    /**
     * Sends the "snNumber" source only with SN management on, the default-scan preference on, and
     * the preferred type "snCode". Any other combination keeps "barCode" and returns false.
     */
    private boolean isSnNumberSource() {
        String barcodeSource = "barCode";
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()
                && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag()) {
            barcodeSource = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType();
        }

        return "snCode".equals(barcodeSource);
    }

    /**
     * A list of exactly one entry is accepted as it stands, even if that entry is unavailable.
     * Otherwise entries failing either availability flag are removed from the caller's list in
     * place. Example: three entries with two unavailable leaves one, so the result is true and
     * get(0) is the available entry.
     */
    private boolean isSingleAvailableSn(List<ScanCodeSnVO> snVOList) {
        int size = snVOList.size();
        if (size == 1) {
            return true;
        }

        Iterator<ScanCodeSnVO> iterator = snVOList.iterator();
        while (iterator.hasNext()) {
            ScanCodeSnVO item = iterator.next();
            if (!item.isAvailable() || !item.isDimAvailable()) {
                iterator.remove();
            }
        }

        return snVOList.size() == 1;
    }

    /**
     * Same rule for products: one entry is accepted unchecked, and longer lists are filtered in
     * place. Example: two unavailable products out of two leave an empty list, so the result is
     * false and handleProductList reaches its empty-list branch.
     */
    private boolean isSingleAvailableProd(List<ProdVO> prodVOList) {
        int size = prodVOList.size();
        if (size == 1) {
            return true;
        }

        Iterator<ProdVO> iterator = prodVOList.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isAvailable()) {
                iterator.remove();
            }
        }

        return prodVOList.size() == 1;
    }

    /**
     * Process orders use the in-scan type when processFlag is 1 and the out-scan type otherwise.
     * Without SN management the result is always false.
     */
    private boolean isSnScanType() {
        String scanType = "barCode";
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()) {
            if ("process".equals(billDetail.orderType)) {
                scanType = billDetail.processFlag == 1 ? billDetail.orderProductFlags.getInScanType() : billDetail.orderProductFlags.getOutScanType();
            } else {
                scanType = billDetail.orderProductFlags.getScanType();
            }
        }

        return "snCode".equals(scanType);
    }

    public static BarcodeScanHandler createForActivity(Activity activity, OrderRefreshListener listener, BillDetailModel billDetail) {
        return new BarcodeScanHandler(activity, listener, billDetail);
    }

    public static BarcodeScanHandler createForFragment(BaseUserFragment fragment, OrderRefreshListener listener, BillDetailModel billDetail) {
        return new BarcodeScanHandler(fragment, listener, billDetail);
    }

    /**
     * Entry for one server lookup. Setting retryMode stops requestScanResult from relaunching the
     * camera scanner while this result is pending.
     */
    void scanSingleBarcode(String barcode) {
        if (scanBusy.get()) {
            return;
        }
        scanBusy.set(true);
        retryMode = true;
        queryBarcode(barcode, false);
    }

    /**
     * Called once a single match is settled, so that later dialogs and intents no longer carry
     * this code.
     */
    private void clearCurrentBarcode() {
        currentBarcode = "";
        resultTip = false;
    }

    /**
     * Handles the merchant-barcode reply. With no match, it either shows a toast (strict mode, a
     * sub-branch lacking create rights, or no create permission) or offers to create a product.
     * With one available match it adds it. With several, it queues the code for selection or opens
     * the selection screen.
     */
    private void handleProductList(List<ProdVO> prodVOS) {
        if (prodVOS == null || prodVOS.isEmpty()) {
            boolean hideCreate = ProdOwnerManager.isSubBranch() && !OwnerVO.getOwnerVO().getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdCreate();
            boolean createPermission = PermissionManager.getFactory(ProdPermissionManager.class).bizProdCreate();
            if (billDetail.orderProductFlags.isStrictModeFlag(billDetail.orderType) || hideCreate || !createPermission) {
                showToast(activity.getString(R.string.scan_no_pro_instrict));
                scanBusy.set(false);
                // In queue mode the head code is dropped, so the thread can move on to the next
                // one.
                if (isQueueRunning()) {
                    queuePendingBarcode(-1);
                }
            } else {
                if (isQueueRunning()) {
                    // Saved for the create dialog after the batch, instead of interrupting the
                    // remaining queued codes.
                    queuePendingBarcode(dealTypeCreate);
                } else {
                    showCreateProductDialog("barcode");
                }
            }
        } else {
            if (isSingleAvailableProd(prodVOS)) {
                clearCurrentBarcode();

                ProdVO prodVO = prodVOS.get(0);
                // Only a positive product id is dispatched.
                if (prodVO != null && prodVO.isAvailable() && prodVO.getId() != null && prodVO.getId() > 0) {
                    dispatchProduct(String.valueOf(prodVO.getId()), null, null);
                } else if (!prodVO.isAvailable()) {
                    scanBusy.set(false);
                    showToast(activity.getString(R.string.order_product_disable));

                    if (canRetryScan()) {
                        retryScanLater();
                    } else if (isQueueRunning()) {
                        queuePendingBarcode(-1);
                    }
                }
            } else {
                // Reached when isSingleAvailableProd filtered out every entry.
                if (SerializeUtils.isEmpty(prodVOS)) {
                    scanBusy.set(false);
                    showToast(activity.getString(R.string.order_product_disable));

                    if (canRetryScan()) {
                        retryScanLater();
                    } else if (isQueueRunning()) {
                        queuePendingBarcode(-1);
                    }
                } else {
                    if (isFastBarcodeEnabled()) {
                        if (isQueueRunning()) {
                            // Type 6 routes the code to selectBarcodes.
                            queuePendingBarcode(6);
                        } else {
                            openSnSelect();
                        }
                    } else {
                        // Started through the activity with request code 10011, so its result goes
                        // to the activity rather than to a callback here. That is why busy is
                        // cleared right away.
                        startSelectProductActivity();
                        clearCurrentBarcode();

                        scanBusy.set(false);
                    }
                }
            }
        }
    }

    /**
     * A server message takes priority and ends the scan. An empty list reports the code as not
     * found. One available serial number is added, except on a transfer from another warehouse.
     * Several candidates are queued for selection or opened for selection.
     */
    private void handleSnResult(String message, List<ScanCodeSnVO> partDetailVOS) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
            scanBusy.set(false);

            if (canRetryScan()) {
                retryScanLater();
            } else if (isQueueRunning()) {
                queuePendingBarcode(-1);
            }
        } else if (partDetailVOS == null || partDetailVOS.isEmpty()) {
            showToast(String.format(activity.getString(R.string.scan_no_sn_instrict_format), currentBarcode));
            scanBusy.set(false);

            if (canRetryScan()) {
                retryScanLater();
            } else if (isQueueRunning()) {
                queuePendingBarcode(-1);
            }
        } else {
            if (isSingleAvailableSn(partDetailVOS)) {
                clearCurrentBarcode();

                ScanCodeSnVO snVO = partDetailVOS.get(0);

                // On a transfer with a non-zero source warehouse, a serial number stored elsewhere
                // is refused. Example: source warehouse 5 and serial warehouse 7 give a toast
                // naming the serial number and the source warehouse description.
                if ("transfer".equals(billDetail.orderType)
                        && ParseUtils.unboxLong(billDetail.orderDetailVo.getSrcWHId()) != 0
                        && ParseUtils.unboxLong(billDetail.orderDetailVo.getSrcWHId()) != ParseUtils.unboxLong(snVO.getWhId())) {
                    String snText = snVO.getInventorySnVO().getNumber();
                    String whInfoStr = billDetail.orderDetailVo.getSrcWHDescr();
                    showToast(String.format(activity.getString(R.string.scan_no_sn_wh_tip), snText, whInfoStr));
                    scanBusy.set(false);

                    if (canRetryScan()) {
                        retryScanLater();
                    } else if (isQueueRunning()) {
                        queuePendingBarcode(-1);
                    }
                } else {
                    dispatchProduct(String.valueOf(snVO.getProdId()), null, snVO);
                }
            } else if (partDetailVOS.get(0).getInventorySnVO() == null) {
                showToast(String.format(activity.getString(R.string.scan_no_sn_instrict_format), currentBarcode));
                scanBusy.set(false);
                if (canRetryScan()) {
                    retryScanLater();
                } else if (isQueueRunning()) {
                    queuePendingBarcode(-1);
                }
            } else {
                if (isQueueRunning()) {
                    queuePendingBarcode(6);
                } else {
                    // Opens the selection screen prefilled with the first candidate's serial
                    // number.
                    openSnSelectFor(partDetailVOS.get(0).getInventorySnVO().getNumber());
                }
            }
        }
    }

    /**
     * Handles the tag reply. Unlike handleProductList, a missing tag checks only strict mode
     * before offering to create. An unavailable product ends the scan with a toast, and a tag with
     * a positive product id is added.
     */
    private void handleProdTag(ProdTagVO prodTagVO) {
        if (prodTagVO == null) { // 没有配套的产品标签信息（无产品无标签信息）
            if (billDetail.orderProductFlags.isStrictModeFlag(billDetail.orderType)) { // 禁止指添加产品
                showToast(activity.getString(R.string.scan_no_pro_instrict));
                scanBusy.set(false);
                if (isQueueRunning()) {
                    queuePendingBarcode(-1);
                }
            } else { // 允许直接新建产品
                if (isQueueRunning()) {
                    queuePendingBarcode(dealTypeCreate);
                } else {
                    showCreateProductDialog("barcode");
                }
            }
        } else if (!prodTagVO.getProdAvailable()) {
            scanBusy.set(false);
            showToast(activity.getString(R.string.order_product_disable));

            if (canRetryScan()) {
                retryScanLater();
            } else if (isQueueRunning()) {
                queuePendingBarcode(-1);
            }
        } else {
            clearCurrentBarcode();

            if (prodTagVO.getProdId() != null && prodTagVO.getProdId() > 0) {
                // The warning applies to sales, purchaseRefund, transfer, or process-prefixed
                // types with processFlag 2. The order must also have yards and yards mode on, and
                // the tag must carry a positive inventory detail id and be marked used.
                boolean sales = "sales".equals(billDetail.orderType);
                boolean refund = "purchaseRefund".equals(billDetail.orderType);
                boolean single = "transfer".equals(billDetail.orderType);
                boolean single2 = billDetail.orderType.startsWith("process") && billDetail.processFlag == 2;
                boolean firstWarn = billDetail.orderProductFlags.isYards() && billDetail.orderProductFlags.isYardsMode()
                        && ParseUtils.unboxLong(prodTagVO.getInvDetailId()) > 0;
                if (firstWarn && (sales || refund || single || single2)
                        && prodTagVO.isUsedFlag()) {
                    CustomTipDialog msgDialog = new CustomTipDialog(activity);
                    msgDialog.setCancelable(true);
                    msgDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isOk, String extraData) {
                            dialog.dismiss();

                            // Confirming adds the tag's product anyway. Cancelling ends the scan,
                            // as for a refused code.
                            if (isOk) {
                                dispatchProduct(String.valueOf(prodTagVO.getProdId()), prodTagVO, null);
                            } else {
                                scanBusy.set(false);

                                if (canRetryScan()) {
                                    retryScanLater();
                                } else if (isQueueRunning()) {
                                    queuePendingBarcode(-1);
                                }
                            }
                        }
                    });
                    msgDialog.show();
                    msgDialog.setTitleText(activity.getResources().getString(R.string.title_alert));
                    msgDialog.setContentAndGravity(activity.getString(R.string.tip_scan_yard_used));
                } else {
                    dispatchProduct(String.valueOf(prodTagVO.getProdId()), prodTagVO, null);
                }
            } else {
                // A tag with no positive product id ends the scan silently, apart from dropping
                // the queue head.
                scanBusy.set(false);

                if (isQueueRunning()) {
                    queuePendingBarcode(-1);
                }
            }
        }
    }

    /**
     * The confirm button opens the product detail screen with request code 10043 and adds the new
     * product if the screen reports one. The decline button frees the scan and either continues
     * the backlog or relaunches the scanner when retryMode is off.
     */
    private void showCreateProductDialog(String extraData) {
        if (activity == null) {
            return;
        }

        if (activity != null && activity.isDestroyed()) {
            return;
        }

        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }

        messageDialog = new CustomTipDialog(activity);
        messageDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isOk, String extraData) {
                if (isOk) {
                    dialog.dismiss();

                    // Busy is cleared before the detail screen opens, so another scan may start
                    // while it is shown.
                    scanBusy.set(false);
                    ActivityResultHelper.of(activity).startActivityForResult(buildProductDetailIntent(),
                            10043, new ActivityResultHelper.OnActivityResultListener() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    long productId;
                                    if (data != null && 10043 == requestCode) {
                                        productId = data.getLongExtra("productId", 0);
                                        // A zero id means no product was saved; the toast asks the
                                        // user to try again, and nothing is added.
                                        if (productId == 0) {
                                            showToast(activity.getString(R.string.create_pro_no_sucess_plesase_too));
                                            return;
                                        }

                                        ProdVOSubmit rmv = (ProdVOSubmit) data.getSerializableExtra("productModle");
                                        if (rmv != null) {
                                            boolean visible = false;
                                            // In branch service the new product must list the
                                            // order's branch. Example: order branch 12 and product
                                            // branches [3, 12] make it visible; without 12 the
                                            // callback returns without adding.
                                            long orderBizId = ParseUtils.unboxLong(billDetail.orderDetailVo.getBranchId());
                                            if (UserTokenCache.getInstance().isBranchService()) {
                                                if (!ParseUtils.isEmptyList(rmv.getBranchIds())) {
                                                    for (Long branchId : rmv.getBranchIds()) {
                                                        if (ParseUtils.unboxLong(branchId) == orderBizId) {
                                                            visible = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                visible = true;
                                            }

                                            if (!visible) {
                                                return;
                                            }
                                        }
                                    } else if (dealFlag) {
                                        processNextBarcode();
                                        return;
                                    } else {
                                        return;
                                    }

                                    dispatchProduct(String.valueOf(productId), null, null);
                                }
                            });

                    // The intent has already been built with the code, so clearing it here does
                    // not affect the detail screen.
                    clearCurrentBarcode();
                } else {
                    scanBusy.set(false);
                    //未查询到产品
                    dialog.dismiss();

                    if (dealFlag) {
                        processNextBarcode();
                    } else {
                        if (!retryMode) {
                            requestScanResult();
                        }
                    }
                }
            }
        });
        messageDialog.setCancelable(false);
        messageDialog.show();
        messageDialog.setExtraData(extraData);
        messageDialog.setContentAndGravity(String.format(activity.getString(R.string.dialog_message_product_scanned_not_exist_format), currentBarcode));
    }

    /**
     * Fast mode adds the line directly through the proxy; otherwise the order-product screen opens
     * for the user to finish the line.
     */
    private void dispatchProduct(String productId, ProdTagVO prodTagVO, ScanCodeSnVO snCodeSnVO) {
        if (isFastBarcodeEnabled()) {
            openOrderProdProxy(productId, prodTagVO, snCodeSnVO);
        } else {
            startProductActivity(productId, prodTagVO, snCodeSnVO);
        }
    }

    /**
     * Builds the success toast. The name falls back to getChenName when the name is empty. Cartons
     * are shown when the box flag is set and the quantity otherwise, and a zero value is omitted.
     * SN scan type replaces the whole text with name, spec, color and quantity. Any exception,
     * such as a missing nested field, is logged and no toast is shown.
     */
    private void showScanTips(final OrderDetailVO detailVO) {
        try {
            String proName = TextUtils.isEmpty(detailVO.getProduct().getName()) ? detailVO.getProduct().getChenName() : detailVO.getProduct().getName();
            BigDecimal localUseQty = detailVO.getLocalUseQty();
            String proNumberStr = "";
            String message = activity.getResources().getString(R.string.order_scan_tips_title) + proName + "";
            if (billDetail.orderProductFlags.isBoxFlag()) {
                BigDecimal carton = detailVO.getCartons();
                if (carton.compareTo(BigDecimal.ZERO) != 0) {
                    proNumberStr = activity.getResources().getString(R.string.order_scan_tips_carton) + DecimalFormatUtil.formatSixDecimals(carton);
                }
            } else {
                if (localUseQty.compareTo(BigDecimal.ZERO) != 0) {
                    proNumberStr = activity.getResources().getString(R.string.order_scan_tips_number) + DecimalFormatUtil.formatSixDecimals(localUseQty);
                }
            }
            message = message + proNumberStr;

            if ("snCode".equals(billDetail.orderProductFlags.getScanType())) {
                String specName = detailVO.getProdDimUnitVO()
                        .getProdDimAttrVO().getSpecName();
                String colorName = detailVO.getProdDimUnitVO()
                        .getProdDimAttrVO().getColorName();
                String snNumberStr = "";
                if (localUseQty.compareTo(BigDecimal.ZERO) != 0) {
                    snNumberStr = activity.getResources().getString(R.string.order_scan_tips_number_sn) + DecimalFormatUtil
                            .formatSixDecimals(localUseQty);
                }
                message = activity.getResources().getString(R.string.selected) + detailVO.getProduct().getName() +
                        specName + colorName + snNumberStr;
            }


            // The head of receivedBarcodes is the code just handled, so it is left out of the
            // waiting count. Example: received 3, create 1, select 0 gives a total of 4 and shows
            // 3 waiting. With received empty and create 2, it shows 2. Outside fast mode
            // receivedBarcodes is null, so no count is shown.
            int createSize = createBarcodes == null ? 0 : createBarcodes.size();
            int selectSize = selectBarcodes == null ? 0 : selectBarcodes.size();
            int receiveSize = receivedBarcodes == null ? 0 : receivedBarcodes.size();

            int totalSize = createSize + selectSize + receiveSize;
            if (receivedBarcodes != null) {
                if (receiveSize > 0) {
                    if (totalSize > 1) {
                        message = message + " " + String.format(activity.getString(R.string.wait_deal_count_format), String.valueOf(totalSize - 1));
                    }
                } else {
                    if (totalSize > 0) {
                        message = message + " " + String.format(activity.getString(R.string.wait_deal_count_format), String.valueOf(totalSize));
                    }
                }
            }

            showToast(message);
        } catch (Exception e) {
            LogUtils.logInfo(e.toString());
        }
    }

    /**
     * The identifying extras follow a priority: a tag first, then a serial number, and otherwise
     * the plain id with fromBarCode. The order and its flags go through TransferStore and
     * PrintDataManager for the next screen.
     */
    private void startProductActivity(String productId, ProdTagVO prodTagVO, ScanCodeSnVO snCodeSnVO) {
        Intent intent = new Intent();
        if (prodTagVO != null) {
            intent.putExtra("productId", String.valueOf(prodTagVO.getProdId()));
            intent.putExtra("prodTagVO", prodTagVO);
        } else if (snCodeSnVO != null) {
            intent.putExtra("productId", String.valueOf(snCodeSnVO.getProdId()));
            intent.putExtra("scanCodeSnVO", snCodeSnVO);
        } else {
            intent.putExtra("productId", productId);
            intent.putExtra("fromBarCode", true);
        }

        TransferStore.getInstance(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderProductFlags", billDetail.orderProductFlags);
        PrintDataManager.getInstance().setOrder(billDetail.orderDetailVo);
        TransferStore.getInstance(true).putData(billDetail.orderProductFlags).putData(billDetail.orderDetailVo)
                .putData(bundle);

        intent.putExtra("orderType", billDetail.orderType);

        // The screen class is chosen by order type. A type not listed here leaves the intent
        // without a class.
        switch (billDetail.orderType) {
            case "sales":
            case "purchase":
                intent.setClass(activity, NewSalesPurchaseOrderProductActivity.class);
                break;
            case "salesRefund":
            case "purchaseRefund":
                intent.setClass(activity, NewReturnsOrderProductActivity.class);
                break;
            case "transfer":
                intent.setClass(activity, NewRequisitionOrderProductActivity.class);
                break;
            case "process":
                if (billDetail.processFlag == 1) {
                    intent.setClass(activity, NewProcessInOrderProductActivity.class);
                } else {
                    intent.setClass(activity, NewProcessOutOrderProductActivity.class);
                }
                intent.putExtra("process_flag", billDetail.processFlag);
                break;
            case "purchaseApply":
                intent.setClass(activity, NewPurchaseApplyOrderProductActivity.class);
                break;
        }

        ActivityResultHelper.of(activity).startActivityForResult(intent, 10042, new ActivityResultHelper.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Any returned data for request 10042 causes the edited order to be read back from
                // PrintDataManager.
                if (data != null && 10042 == requestCode) {
                    refreshOrderFromCache();
                }
            }
        });
    }

    /**
     * The proxy needs "processIn" or "processOut" in place of "process", chosen by processFlag.
     * Its callback reports the added line to onProductAdded with fromScan true.
     */
    private void openOrderProdProxy(String productId, ProdTagVO prodTagVO, ScanCodeSnVO snCodeSnVO) {
        String type = billDetail.orderType;
        if ("process".equals(type)) {
            if (billDetail.processFlag == 1) {
                type = "processIn";
            } else {
                type = "processOut";
            }
        }

        // The loading dialog is posted 10 ms later and is closed by onProductAdded after its own
        // 100 ms delay.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        }, 10);

        productScanned = false;
        OrderProdProxy orderProdProxy = OrderProdProxy.createQuickScan(activity, type, billDetail.orderDetailVo, billDetail.orderProductFlags, new OrderProdProxy.ResultCallback() {
            @Override
            public void onResult(OrderProdProxy proxy, OrderDetailVO proDetailVO) {

                onProductAdded(proDetailVO, true, proxy.isSkipFlag(), proxy.getOrder());

            }

        });
        if (prodTagVO != null) {
            orderProdProxy.setProdTag(prodTagVO);
        }
        if (snCodeSnVO != null) {
            orderProdProxy.addScanSn(snCodeSnVO);
        }
        // The tag and serial number are attached before the id is set. Long.parseLong throws on a
        // non-numeric id.
        orderProdProxy.setProdId2(Long.parseLong(productId));
    }

    /**
     * Relaunches the camera scanner after 500 ms. requestScanResult still returns at once while
     * retryMode is set.
     */
    private void retryScanLater() {
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScanResult();
            }
        }, 500);
    }

    /**
     * The body always carries the barcode. It adds "snNumber" as the source when isSnNumberSource
     * holds, and the branch id only when positive. The task tag tells fast scans from normal
     * lookups.
     */
    private void queryBarcode(final String barcode, boolean result) {
        resultTip = result;
        currentBarcode = barcode;

        Map<String, String> body = new HashMap<>();
        body.put("barcode", currentBarcode);

        if (isSnNumberSource()) {
            body.put("barcodeSource", "snNumber");
        }

        long branchId = ParseUtils.unboxLong(billDetail.orderDetailVo.getBranchId());
        if (branchId > 0) {
            body.put("branchId", String.valueOf(branchId));
        }

        String from = isFastBarcodeEnabled() ? "fastScan" : "findProductByBarcode";
        HttpTask task = new HttpTask<HttpResult<ProdTagWithProductVO>>();
        task.withUrl("/prod/tag/query/prodTagByBarcode")
                .withResponseType(new TypeToken<HttpResult<ProdTagWithProductVO>>() {
                }.getType())
                .withTag(from)
                .withBody(body);
        if (httpContainer == null) {
            httpContainer = HttpContainerFactory.getActivityContainer(activity, true);
        } else {
            httpContainer.clearTasks();
        }
        httpContainer.addTask(task).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo request) {
                ProdTagWithProductVO data = (ProdTagWithProductVO) result.getData();
                if (data != null) {
                    // The reply's barcodeSource picks the handler: "merchant" for a product list,
                    // "mz" for a tag, and any other value for the serial-number path.
                    if ("merchant".equals(data.getBarcodeSource())) {
                        handleProductList(data.getProdVOs());
                    } else if ("mz".equals(data.getBarcodeSource())) {
                        handleProdTag(data.getProdTagVO());
                    } else {
                        handleSnResult(data.getSnMessage(), data.getScanCodeSnVOs());
                    }
                } else {
                    // An empty reply or a failed request drops the queue head and frees the scan
                    // with no message.
                    queuePendingBarcode(-1);
                    scanBusy.set(false);
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo request) {
                queuePendingBarcode(-1);
                scanBusy.set(false);
            }
        });
    }

    /**
     * The main branch also passes the bill's branch and warehouse when branch info exists: the
     * source warehouse for transfers and the product warehouse otherwise.
     */
    private Intent buildProductDetailIntent() {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("result", currentBarcode);
        intent.putExtra("resultsTip", resultTip);
        intent.putExtra("resultLocation", true);
        intent.putExtra("from", billDetail.orderType);

        if (ProdOwnerManager.isMainBranch()) {
            if (billDetail.orderDetailVo.simpleBranchVO != null) {
                intent.putExtra("branchIdFromBill",
                        billDetail.orderDetailVo.simpleBranchVO.getBranchId());
                intent.putExtra("warehouseIdFromBill",
                        billDetail.orderType.equals("transfer") ? billDetail.orderDetailVo
                                .getSrcWHId() : billDetail.orderDetailVo
                                .getProdWHId());
            }
        }
        return intent;
    }

    /**
     * scanType 1 marks a barcode search; openSnSelectFor overrides it with 2 for a serial-number
     * search. The order is handed over through TransferStore, as for the product screen.
     */
    private Intent buildSelectProductIntent() {
        Intent intent = new Intent();
        intent.putExtra("from", billDetail.orderType);
        PrintDataManager.getInstance().setOrder(billDetail.orderDetailVo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderProductFlags", billDetail.orderProductFlags);
        TransferStore.getInstance(true).putData(bundle).putData(billDetail.orderDetailVo);
        intent.putExtra("orderType", billDetail.orderType);
        intent.putExtra("barcode", currentBarcode);
        intent.putExtra("scanType", 1);
        if (ProdOwnerManager.isMainBranch()) {
            if (billDetail.orderDetailVo.simpleBranchVO != null) {
                intent.putExtra("branchIdFromBill",
                        billDetail.orderDetailVo.simpleBranchVO.getBranchId());
                intent.putExtra("warehouseIdFromBill",
                        billDetail.orderType.equals("transfer") ? billDetail.orderDetailVo
                                .getSrcWHId() : billDetail.orderDetailVo
                                .getProdWHId());
            }
        }
        switch (billDetail.orderType) {
            case "purchaseApply":
            case "sales":
            case "purchase":
                intent.setClass(activity, SelectSalePurchaseProductActivity.class);
                OrderVO detailVO = billDetail.orderDetailVo;
                if (detailVO != null) {
                    intent.putExtra("clientId", detailVO.getClientId());
                }
                break;
            case "process":
                intent.setClass(activity, SelectProcessProductActivity.class);
                intent.putExtra("process_flag", billDetail.processFlag);
                break;
            case "transfer":
                intent.setClass(activity, SelectRequisitionProductActivity.class);
                OrderVO orderVO = billDetail.orderDetailVo;
                // The warehouse filter is passed only when the transfer has a non-zero source
                // warehouse.
                if (orderVO != null && orderVO.getSrcWHId() != 0) {
                    intent.putExtra("warehouseId", billDetail.orderDetailVo.getSrcWHId());
                }
                break;
            case "purchaseRefund":
            case "salesRefund":
                intent.setClass(activity, SelectReturnsProductActivity.class);
                break;
        }
        return intent;
    }


    /**
     * Replaces the bill's order with the copy held by PrintDataManager and keeps the old print
     * settings when the copy has none. With no cached order it returns before notifying the
     * listener or relaunching the scanner.
     */
    private void refreshOrderFromCache() {

        OrderVO orderDetails = PrintDataManager.getInstance().getOrder();
        if (orderDetails == null) return;

        OwnerPrintVO print = null;
        if (billDetail.orderDetailVo != null) {
            print = billDetail.orderDetailVo.getPrint();
        }
        billDetail.orderDetailVo = orderDetails;
        if (orderDetails.getPrint() == null) {
            billDetail.orderDetailVo.setPrint(print);
        }

        if (listener != null) {
            listener.onOrderRefreshed();
        }

        // Outside retry and backlog modes the scanner relaunches after 500 ms; otherwise retryMode
        // is cleared. Example: a fast-mode lookup set retryMode, so the flag is cleared and no
        // scanner opens.
        if (!retryMode && !dealFlag) {
            retryScanLater();
        } else {
            retryMode = false;
        }
    }

    /**
     * Returns false only when dismissing throws, so the caller can fall back to DialogHelper's
     * loading dialog.
     */
    boolean dismissLoading() {
        try {
            if (loadingDialog != null && !activity.isDestroyed()) {
                loadingDialog.dismiss();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void initScanManager() {
        scanManager = ScanManager.newInstance();
        scanManager.attach(activity, this);
    }

    /**
     * Outside fast mode a refused code always relaunches the scanner. In fast mode that happens
     * only with neither retryMode nor a backlog. Queued codes run through scanSingleBarcode, which
     * sets retryMode, so they drop the head instead.
     */
    boolean canRetryScan() {
        return !isFastBarcodeEnabled() || (!retryMode && !dealFlag);
    }

    /**
     * Replays a cached line for a repeat code. A serialized copy is appended to the in, out or
     * plain details list by order type, so the cached object is not shared. onProductAdded then
     * runs with fromScan false, so the copy is not cached again. When no entry exists, nothing
     * happens.
     */
    void dealCachedBarcode(String barcode) {
        if (cachedOrderDetails != null && cachedOrderDetails.containsKey(barcode) && cachedOrderDetails.get(barcode) != null) {
            OrderDetailVO vo = cachedOrderDetails.get(barcode);
            final OrderDetailVO copy = SerializeUtils.copyBySerialization(vo);
            final OrderVO orderDetail = PrintDataManager.getInstance().getOrder();
            if ("process".equals(billDetail.orderType)) {
                if (billDetail.processFlag == 1) {
                    if (orderDetail.getInDetails() != null) {
                        orderDetail.getInDetails().add(copy);
                    }
                } else {
                    if (orderDetail.getOutDetails() != null) {
                        orderDetail.getOutDetails().add(copy);
                    }
                }
            } else {
                if (orderDetail.getDetails() != null) {
                    orderDetail.getDetails().add(copy);
                }
            }
            try {
                MainThreadUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        scanBusy.set(true);
                        retryMode = true;
                        onProductAdded(copy, false, false, orderDetail);
                        LogUtils.logInfo(">>> deal barcode 从缓存取出产品 ： " + vo.getProduct().getName());
                    }
                });
            } catch (Exception exception) {
                scanSingleBarcode(barcode);
            }

        }
    }

    /**
     * Dispatches the head of receivedBarcodes only while no code is in progress;
     * queuePendingBarcode ends each step by polling the head and clearing queueRunning. The loop
     * also toggles touch blocking whenever the three queues go between empty and non-empty.
     */
    class BarcodeQueueThread extends Thread {
        @Override
        public void run() {
            // Loops until release interrupts the thread and dispatches a new barcode only while
            // none is in progress.
            while (!isInterrupted()) {
                if (!isQueueRunning()) {
                    String barcode = receivedBarcodes != null ? receivedBarcodes.peek() : null;
                    if (barcode != null) {
                        // The running flag is set before dispatch, so the next pass does not hand
                        // out the same head again.
                        runningFlag(true, true);

                        if (cacheEnabled && !TextUtils.isEmpty(barcode)) {
                            dealCachedBarcode(barcode);
                        } else {
                            try {
                                final String current = barcode;
                                MainThreadUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        scanSingleBarcode(current);
                                    }
                                });
                            } catch (Exception exception) {
                                scanSingleBarcode(barcode);
                            }
                        }
                    }
                }

                // Example: two received codes send message 1 once. When all three queues are
                // empty, message 0 is sent once.
                if (forbiddenFrameView != null) {
                    if ((receivedBarcodes == null || receivedBarcodes.size() <= 0)
                            && (createBarcodes == null || createBarcodes.size() <= 0)
                            && (selectBarcodes == null || selectBarcodes.size() <= 0)) {
                        if (touchForbidden) {
                            touchForbidden = false;
                            touchHandler.sendEmptyMessage(0);
                        }
                    } else if (!touchForbidden) {
                        touchForbidden = true;
                        touchHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Busy is cleared at once because the selection result goes to the activity, not to this
     * class.
     */
    void startSelectProductActivity() {
        Intent intent = buildSelectProductIntent();
        activity.startActivityForResult(intent, 10011);
        scanBusy.set(false);
    }

    /**
     * Interrupting ends the loop at its next isInterrupted check. The queues keep their codes, and
     * a later fast scan creates a new thread.
     */
    public void release() {
        scanManager.detach();
        if (queueThread != null) {
            try {
                queueThread.interrupt();
                queueThread = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Works only in queue mode. It polls the finished head, files it by type, and 100 ms later
     * checks the backlogs before clearing queueRunning and busy. Example: with A and B queued and
     * A not found but creatable, A goes to createBarcodes. After B is added its head is polled,
     * the received queue is empty, and the create dialog appears.
     */
    void queuePendingBarcode(int type) {
        if (isQueueRunning() && receivedBarcodes != null) {
            String pendingBarcode = operateBarcodeQueue(2, null);
            if (pendingBarcode != null) {
                LogUtils.logInfo(">>> deal barcode 删除 = " + pendingBarcode);
                if (dealTypeCreate == type) {
                    if (createBarcodes == null) {
                        createBarcodes = new LinkedList<>();
                    }
                    createBarcodes.offer(pendingBarcode);
                    LogUtils.logInfo(">>> deal barcode 添加至新建产品 ： " + pendingBarcode);
                } else if (6 == type) {
                    if (selectBarcodes == null) {
                        selectBarcodes = new LinkedList<>();
                    }
                    selectBarcodes.offer(pendingBarcode);
                    LogUtils.logInfo(">>> deal barcode 添加至选择产品 ： " + pendingBarcode);
                }
            }
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    processQueuedBarcodes();
                    runningFlag(true, false);
                    scanBusy.set(false);
                }
            }, 100);
        }
    }

    public void resetScanBusy() {
        scanBusy.set(false);
    }

    /**
     * Pressure-test mode, a developer switch that is off unless set: the bill screen then fires one
     * scan with no code shortly after it starts.
     */
    boolean pressureTest;

    public boolean isPressureTest() {
        return pressureTest;
    }

    /**
     * The bill fragment's names: a scan handed in by hand, and the reset on resume.
     */
    public void handleScan(String barcode) {
        onValue(barcode);
    }

    /**
     * Clears only the busy flag; the queues, retryMode and dealFlag stay as they are.
     */
    public void resume() {
        resetScanBusy();
    }

    public BillDetailModel getDataModel() {
        return billDetail;
    }

    /**
     * Later lookups, dialogs and intents all read this model.
     */
    public void setBillDetail(BillDetailModel billDetail) {
        this.billDetail = billDetail;
    }

    /**
     * Touch blocking happens only after a view is set, since the queue thread skips the toggle
     * while it is null.
     */
    public void setForbiddenFrameView(ForbiddenFrameView forbiddenFrameView) {
        this.forbiddenFrameView = forbiddenFrameView;
    }


    /**
     * If the dialog cannot be built or shown, DialogHelper's alternative loading dialog is used
     * instead.
     */
    void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new ScaledDialog(activity, R.layout.dialog_layout_n, R.style.DialogTheme);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } catch (Exception e) {
            DialogHelper.getInstance().showAltLoadingDialogOnActivity(false, activity);
        }
    }

    /**
     * Asks whether to work through the select backlog of the given size. Confirming enters backlog
     * mode and calls processNextBarcode, which now opens the first selection because
     * selectDialogShown is set below. Declining empties the select backlog.
     */
    void showSelectBarcodeDialog(final int size) {
        if (activity == null) {
            return;
        }
        if (activity != null && activity.isDestroyed()) {
            return;
        }

        if (tipDialog != null && !activity.isDestroyed()) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }

        messageDialog = new CustomTipDialog(activity);
        messageDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isOk, String extraData) {
                dialog.dismiss();
                if (isOk) {
                    dealFlag = true;
                    processNextBarcode();
                } else {
                    dealFlag = false;
                    selectBarcodes.clear();
                }
            }
        });
        messageDialog.setCancelable(false);
        messageDialog.show();
        messageDialog.setExtraData("showSelectProDialog");

        // The SN scan type uses the serial-number wording for the count.
        int layout = R.string.scan_deal_select_format;
        if ("snCode".equals(billDetail.orderProductFlags.getScanType())) {
            layout = R.string.scan_deal_select_sn_format;
        }
        messageDialog.setContentAndGravity(String.format(activity.getString(layout), String.valueOf(size)));

        selectDialogShown = true;
    }

    void showToast(String str) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The create backlog is served before the select backlog, one code per call. The first select
     * step only shows the summary dialog. Once both are empty, backlog mode ends.
     */
    void processNextBarcode() {
        if (createBarcodes != null && createBarcodes.size() > 0) {
            currentBarcode = createBarcodes.poll();
            resultTip = false;
            showCreateProductDialog("barcode");
            return;
        } else if (selectBarcodes != null && selectBarcodes.size() > 0) {
            if (!selectDialogShown) {
                showSelectBarcodeDialog(selectBarcodes.size());
            } else {
                currentBarcode = selectBarcodes.poll();
                resultTip = false;
                // With SN scan type the code is passed as the serial number to search; otherwise
                // the selection screen opens without it.
                if ("snCode".equals(billDetail.orderProductFlags.getScanType())) {
                    openSnSelectFor(currentBarcode);
                } else {
                    openSnSelect();
                }
            }
            return;
        }

        dealFlag = false;
        selectDialogShown = false;
    }

    /**
     * Opens the camera scanner after DebounceTimer's minimum delay. Each result kind first sets
     * the order's scan type, then goes to the same handler as a server reply. onScanResult records
     * the code and its local flag for later messages.
     */
    void requestScanResult() {
        if (retryMode) {
            return;
        }

        DebounceTimer.getInstance().dismissAfterMinDelay(activity, new DebounceTimer.DelayedAction() {

            @Override
            public void onFinished() {
                long branchId = ParseUtils.unboxLong(billDetail.orderDetailVo.getBranchId());
                ScanCodeLauncher.create(activity).startScanWithId(isSnScanType(), branchId, new ScanCodeLauncher.ScanResultListener() {
                    @Override
                    public void onSnResult(String message, List<ScanCodeSnVO> partDetailVOS) {
                        billDetail.orderProductFlags.setScanType("snCode");
                        handleSnResult(message, partDetailVOS);
                    }

                    @Override
                    public void onProductsResult(List<ProdVO> prodVOS) {
                        billDetail.orderProductFlags.setScanType("barCode");
                        handleProductList(prodVOS);
                    }

                    @Override
                    public void onTagResult(ProdTagVO prodTagVO) {
                        billDetail.orderProductFlags.setScanType("barCode");
                        handleProdTag(prodTagVO);
                    }

                    @Override
                    public void onScanResult(String barcode, boolean isLocal) {
                        currentBarcode = barcode;
                        resultTip = isLocal;
                    }
                });
            }
        });
    }

    /**
     * Takes the new model and clears retryMode, so the scanner relaunches.
     */
    public void resumeScan(BillDetailModel billDetail) {
        this.billDetail = billDetail;
        retryMode = false;
        requestScanResult();
    }

    /**
     * Runs only once the received queue is empty, and offers the create backlog before the select
     * backlog. In the create dialog, accepting discards the create backlog and moves on to any
     * select backlog. The text action enters backlog mode and starts creating.
     */
    void processQueuedBarcodes() {
        int createSize = createBarcodes == null ? 0 : createBarcodes.size();
        int selectSize = selectBarcodes == null ? 0 : selectBarcodes.size();
        int barcodeSize = receivedBarcodes == null ? 0 : receivedBarcodes.size();

        if (barcodeSize == 0 && createSize > 0) {
            if (tipDialog != null && !activity.isDestroyed()) {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
            selectDialogShown = false;
            tipDialog = DialogHelper.showDialog(String.format(activity.getString(R.string.scan_deal_create_format), String.valueOf(createSize)), new DialogHelper.ConfirmCallback() {
                @Override
                public void onAccept() {
                    createBarcodes.clear();
                    processNextBarcode();
                }

                @Override
                public void onText(String action) {
                    dealFlag = true;
                    processNextBarcode();
                }
            });
        } else if (barcodeSize == 0 && selectSize > 0) {
            showSelectBarcodeDialog(selectSize);
        }
    }

    /**
     * Locks on this, the same lock as runningFlag. Action 1 appends a non-empty code, 2 removes
     * and returns the head, and 3 returns the head without removing it; any other action returns
     * null. receivedBarcodes must already exist.
     */
    String operateBarcodeQueue(int action, String newBarcode) {
        synchronized (this) {
            if (action == 1) {
                if (!TextUtils.isEmpty(newBarcode)) {
                    receivedBarcodes.offer(newBarcode);
                    LogUtils.logInfo(">>> deal barcode 添加 = " + newBarcode);
                }
                return null;
            } else if (action == 2) {
                return receivedBarcodes.poll();
            } else if (action == 3) {
                return receivedBarcodes.peek();
            }
            return null;
        }
    }

    /**
     * Combined setter and getter; the setter always returns false. isQueueRunning passes null with
     * set false, so b is never unboxed on that path, but a null b with set true would throw.
     */
    boolean runningFlag(boolean set, Boolean b) {
        synchronized (this) {
            if (set) {
                queueRunning = b;
                return false;
            } else {
                return queueRunning;
            }
        }
    }

    /**
     * Called with each added line. Unless the order flags a same-tag barcode, it marks the scan
     * done, may cache the line, refreshes the order and saves it. After 100 ms it closes the
     * loading dialog, shows the tip, and either continues the backlog or drops the queue head.
     */
    void onProductAdded(final OrderDetailVO detailVO, boolean fromScan, final boolean skipTips, final OrderVO orderDetail) {
        try {
            scanBusy.set(false);

            if (detailVO != null) {
                if (!orderDetail.isSameTagBarcode()) {
                    productScanned = true;

                    if (fromScan && cacheEnabled) {
                        // The head is still the code this line came from, because it is polled
                        // only in queuePendingBarcode.
                        String pendingBarcode = receivedBarcodes.peek();
                        if (pendingBarcode != null) {
                            if (cachedOrderDetails != null && !cachedOrderDetails.containsKey(pendingBarcode)) {
                                cachedOrderDetails.put(pendingBarcode, detailVO);
                                LogUtils.logInfo(">>> deal barcode currentScanBarCode.size ： " + cachedOrderDetails.size());
                            }
                        }
                    }

                    refreshOrderFromCache();
                    billDetail.cacheOrder();
                } else {
                    // A same-tag barcode adds nothing, and the scanner relaunches after 500 ms.
                    retryScanLater();
                }
            }
            // orderDetail must not be null; a null value throws here and takes the catch path.
            orderDetail.setSameTagBarcode(false);//置为初始状态
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!dismissLoading()) {
                        DialogHelper.getInstance().dismissLoadingDialog();
                    }

                    if (productScanned) {
                        if (!skipTips) {
                            showScanTips(detailVO);
                        }
                        if (dealFlag) {
                            processNextBarcode();
                        } else {
                            if (isQueueRunning()) {
                                // dealTypeBatch only removes the finished head, letting the thread
                                // dispatch the next code.
                                queuePendingBarcode(dealTypeBatch);
                            }
                        }
                    } else {
                        if (dealFlag) {
                            processNextBarcode();
                        } else {
                            if (isQueueRunning()) {
                                queuePendingBarcode(-1);
                            }
                        }
                    }
                }
            }, 100);
        } catch (Exception e) {
            scanBusy.set(false);

            if (dealFlag) {
                processNextBarcode();
                return;
            }
            if (isQueueRunning()) {
                queuePendingBarcode(-1);
            }

            LogUtils.logInfo(e.toString());
        }
    }

    /**
     * Ignored in fast mode, where queued codes keep arriving; the requested value is logged either
     * way.
     */
    public void setScanForbidden(boolean scanForbidden) {
        if (!isFastBarcodeEnabled()) {
            this.scanForbidden = scanForbidden;
        }
        LogUtils.logInfo(">>>forbidScan .... " + scanForbidden);
    }

    public BillDetailModel getBillDetail() {
        return billDetail;
    }

    boolean isQueueRunning() {
        return runningFlag(false, null);
    }

    Handler getMainHandler() {
        return mainHandler == null ? mainHandler = new Handler() : mainHandler;
    }

    void openSnSelect() {
        openSnSelectFor(null);
    }

    /**
     * With a code, it searches by serial number (scanType 2) and sets the owner's batch-order
     * preference to true. The callback restores the saved value before anything else.
     */
    void openSnSelectFor(String barcode) {
        Intent intent = buildSelectProductIntent();
        boolean batchFlag = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isBatchOrderFlag();
        if (!TextUtils.isEmpty(barcode)) {
            intent.putExtra("snNumber", barcode);
            intent.putExtra("scanType", 2);
            OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().setBatchOrderFlag(true);
        }

        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().setBatchOrderFlag(batchFlag);

                if (resultCode == Activity.RESULT_OK && data != null) {
                    String productId = data.getStringExtra("productId");
                    // A chosen product is added through the proxy. Without one, busy is cleared, a
                    // batch order that reports isBatchOrder is reread, and the backlog continues.
                    if (!TextUtils.isEmpty(productId)) {
                        openOrderProdProxy(productId, null, null);
                    } else {
                        scanBusy.set(false);
                        if (data.getBooleanExtra("isBatchOrder", false)) {
                            refreshOrderFromCache();
                        }
                        if (dealFlag) {
                            processNextBarcode();
                        }
                    }
                } else {
                    scanBusy.set(false);
                    if (dealFlag) {
                        processNextBarcode();
                    }
                }
            }
        });
    }

    /**
     * Drops the scan in these cases: the order is read-only or not editable, the fragment is added
     * but hidden, scanning is forbidden, or the new-order action is not allowed. Otherwise it sets
     * the scan type and either queues the code in fast mode or looks it up at once.
     */
    @Override
    public void onValue(String barcode) {
        if (billDetail.orderDetailVo.isParallelUnitReadonlyFlag() || !billDetail.localOrderPermission.isEditOrderPermission()) {
            return;
        }

        if (fragment != null) {
            if (fragment.isAdded() && !fragment.getUserVisibleHint()) {
                LogUtils.logInfo(">>> deal barcode mFragment is not visible = " + fragment.getClass().getSimpleName());
                return;
            }
        }
        if (scanForbidden) {
            LogUtils.logInfo(">>>forbidScan 单据操作中....");
            return;
        }

        if (!AppContextHolder.getInstance().isActionAllowed("TP_ACT_NEW_ORDER")) {
            return;
        }

        String scanType = isSnNumberSource() ? "snCode" : "barCode";
        billDetail.orderProductFlags.setScanType(scanType);
        if (isFastBarcodeEnabled()) { // 指码
            if (TextUtils.isEmpty(barcode)) {
                return;
            }

            // New codes are refused while a backlog is being worked through, so the backlog and
            // the queue do not interleave.
            if (dealFlag) {
                LogUtils.logInfo(">>> deal barcode 正在新建/选择产品");
                return;
            }
            dealFlag = false;

            if (tipDialog != null && !activity.isDestroyed()) {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
            if (receivedBarcodes == null) {
                receivedBarcodes = new LinkedList<>();
            }
            operateBarcodeQueue(1, barcode);
            LogUtils.logInfo(">>> deal barcode receiveDealBarcodes.size() = " + receivedBarcodes.size());
            // A Thread can be started only once. The same instance is reused while alive, and
            // after release a new one is created.
            if (queueThread == null) {
                queueThread = new BarcodeQueueThread();
            }

            if (!queueThread.isAlive()) {
                LogUtils.logInfo(">>> deal barcode receiveQueueThread start.....");
                queueThread.start();
            } else {
                LogUtils.logInfo(">>> deal barcode receiveQueueThread has started = ");
            }
        } else {// 非指码
            // Outside fast mode the code is dropped if a lookup is already in progress.
            scanSingleBarcode(barcode);
        }
    }
}
