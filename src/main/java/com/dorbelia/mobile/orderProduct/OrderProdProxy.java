/*
 * Coordinates the product part of one order line: a factory builds the proxy on the main thread
 * for one bill type, and init sets up a fixed list of handlers that the rest of the code reaches
 * through findHandler. Entry points such as showTips, loadProdDetail, setProdId2 and the request
 * methods set request flags and call dispatchQueries. dispatchQueries puts tagged queries into one
 * OrderProdQueryManager queue. Each result comes back through onQueryStart and onQueryDone, which
 * update the matrix and yards-cut flags, fill orderDetail and pass the data to every handler. At
 * TAG_QRY_END the flags are cleared and the queue is dropped; for quick scan or cloud entry,
 * ResultCallback then gets the finished detail. At most one main queue and one inventory queue run
 * at a time.
 */
package com.dorbelia.mobile.orderProduct;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.biz.product.bean.SubProdAttrVO;
import com.dorbelia.mobile.activity.delivery.OrderSpecColorManager;
import com.dorbelia.mobile.activity.orderProduct.OrderProductFlags2;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.XsOrderDetailResultVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.handler.BaseProdHandler;
import com.dorbelia.mobile.orderProduct.handler.AmountHelper;
import com.dorbelia.mobile.orderProduct.handler.BatchProdHandler;
import com.dorbelia.mobile.orderProduct.handler.ColorProdHandler;
import com.dorbelia.mobile.orderProduct.handler.DefaultOrderProdHandler;
import com.dorbelia.mobile.orderProduct.handler.ItemCallbackHandler;
import com.dorbelia.mobile.orderProduct.handler.OrderProdEditHandler;
import com.dorbelia.mobile.orderProduct.handler.ParallelUnitPresenter;
import com.dorbelia.mobile.orderProduct.handler.QuantityEditor;
import com.dorbelia.mobile.orderProduct.handler.SnProdHandler;
import com.dorbelia.mobile.orderProduct.handler.UnitProdHandler;
import com.dorbelia.mobile.orderProduct.help.OrderProdInputChecker;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.mobile.orderProduct.help.OrderProdSmartHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.orderProduct.help.ProductEditHelper;
import com.dorbelia.mobile.orderProduct.help.ProxyHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 商品模块的数据中转器
 */
public class OrderProdProxy implements OrderProductHost, OrderProdQueryManager.QueryCallback {

    /**
     * Colour of an existing line, copied from orderDetail by showTips only when the detail id is
     * above zero; otherwise it keeps its earlier value or null.
     */
    private Long colorId;

    /**
     * Spec of an existing line, taken together with colorId under the same detail-id rule in
     * showTips.
     */
    private Long specId;

    /**
     * Product being queried; dispatchQueries and queryInventory only query product data when it is
     * above zero. It is set by showTips, loadProdDetail and setProdId2.
     */
    private long prodId;

    /**
     * Used for toasts, for the fromBarCode intent extra read in init, and for keeping the screen
     * on while a non-quick-scan queue runs.
     */
    private Activity activity;

    /**
     * Switch set read by almost every decision here; the constructor also stores it on the detail,
     * so the detail and the proxy see the same switches.
     */
    private OrderProductFlags flags;

    private OrderVO orderVO;

    /**
     * Matrix view callback; it stays null until getStub creates a do-nothing proxy or
     * setItemCallback installs a real one.
     */
    private MatrixItemCallback stubProxy;

    /**
     * Bill type string (sales, purchase, delivery, receive, transfer and so on) that the query and
     * edit rules compare against; getBillType returns it.
     */
    private String scanType;

    /**
     * Set by bindDelivery; once a product detail loads, it is told to auto-select.
     */
    private OrderSpecColorManager deliveryCallback;

    private OrderProdProxy() {
    }

    /**
     * Gets the proxy and the detail that was produced, or null when nothing was added: a failed or
     * not-ready call through notifyEmptyResult, or a queue end with no pending product.
     */
    public interface ResultCallback {
        void onResult(OrderProdProxy proxy, OrderDetailVO detail);
    }

    /**
     * orderDetail must not be null, because the flags are written into it right away.
     */
    private OrderProdProxy(String scanType, OrderVO orderVO,
                           OrderDetailVO orderDetail, OrderProductFlags flags, LocalOrderPermission permission) {
        this.scanType = scanType;
        this.orderVO = orderVO;
        this.orderDetail = orderDetail;
        this.flags = flags;
        this.permission = permission;
        orderDetail.setLocalOrderProductFlags(flags);
    }

    /**
     * Built in init, so it stays null when init returns early on a proxy that is not ready.
     */
    private ProxyHelper proxyHelper;

    /**
     * Chosen by the factory: only createQuickScan yields quickScan, and that type alone makes
     * canEditFlag true whatever the permission says.
     */
    public enum OrderProdType {
        quickScan,//快速扫码
        mobile,//手机列表进入
        pad //pad端下单页面
    }

    /**
     * Where the current line came from: none until init (barcode), a serial scan, a tag scan or a
     * cloud result sets it; setEditMode puts it back to none.
     */
    public enum OrderScanFromType {
        none,//未扫码
        barcode,//条码
        prodTag,//标签
        prodSN,//串码
        cloud_new //云中仓
    }

    /**
     * createForOrder builds it from the activity and bill type; the other factories start with an
     * empty one.
     */
    private OrderProductFlags2 orderProdState;

    /**
     * Only createQuickScan and createMobile set it. Under createForOrder it stays null, so empty
     * results and queue ends notify nobody.
     */
    private ResultCallback listener;

    private OrderProdType prodType = OrderProdType.mobile;

    private OrderScanFromType scanFromType = OrderScanFromType.none;

    private OrderDetailVO orderDetail;

    private LocalOrderPermission permission;

    private boolean autoRefresh = true;

    /**
     * Position of the line in the order's list, -1 when it was not opened from the list;
     * getEditPosition and getDetailIndex both read this one field.
     */
    private int detailIndex = -1;

    /**
     * Filled in a fixed order by initHandlers; each result fan-out walks the handlers in that
     * order, and findHandler returns the first one of the asked-for class.
     */
    private List<BaseProdHandler> handlers = new ArrayList<>();

    /**
     * This and the request flags below are set by the request methods and read by dispatchQueries
     * to choose queries; resetFlags clears them when the main queue ends.
     */
    private boolean attrQueryRequested = false;

    private boolean specQueryRequested = false;

    private boolean facadeQueryRequested = false;

    private boolean intelligentQueryRequested = false;

    /**
     * When true, a request made through requestWantQuery alone does not add the intelligent-record
     * query. resetFlags leaves it as it is.
     */
    private boolean wantsQueryX = false;

    /* 标记是否查询保质信息 */
    private boolean shelfLifeRequested = false;

    /**
     * Only counts toward adding the attribute-list query; the batch query does not read it.
     */
    private boolean yardsRequested = false;

    private boolean batchRequested = false;

    /*是否智能记录*/
    private boolean smartRecordRequested = false;

    /**
     * Batch-entry mode, returned by isBatchMode: true for both scan factories, and the caller's
     * batchMode for createForOrder.
     */
    private boolean quickScanFlag = false;

    /*是否矩阵录单*/
    private boolean matrixOrderFlag = false;

    /**
     * Set by updateSpecFlags to yardsCutFlag AND hasAnyOption AND yardsCutSpecFlag; it selects the
     * yards-cut branch in queryInventory and onQueryStart.
     */
    private Boolean matrixSpecFlag = false;

    /**
     * Recomputed from each product detail only while detailReset is false.
     */
    private boolean yardsCutFlag = false;

    /**
     * Normally derived in updateSpecFlags; setEditMode writes it directly, and isReadOnly returns
     * it.
     */
    private boolean yardsCutSpecFlag = false;

    /**
     * Set only by setEditMode and never set false again here. Once set, it freezes yardsCutFlag
     * and yardsCutSpecFlag at their current values.
     */
    private boolean detailReset = false;

    /*串码扫码后调拨单自动填充默认仓库*/
    private boolean snTransferFlag = false;

    /**
     * Returned by isSkipQtyInit; setEditMode clears it.
     */
    private boolean batchFlag = false;

    /*判断初始化*/
    private boolean runCallbacks = true;

    /**
     * Returned by isFillProductEnabled; setEditMode sets it back to true.
     */
    private boolean queryAllowed = true;

    /*是否云入口进入*/
    private boolean cloudFlag = false;

    /*是否ocr入口进入*/
    private boolean ocrFlag = false;

    /*第一次执行  查询详情 */
    private boolean firstRun = true;

    /**
     * Returned by isSkipBalanceInit; setEditMode clears it.
     */
    private boolean skipFlag = false;

    /**
     * The one running main queue. While it is non-null, dispatchQueries starts nothing new.
     * TAG_QRY_END or setEditMode sets it back to null.
     */
    private OrderProdQueryManager mainQuery = null;

    /**
     * Set by loadProdDetail. A failed query under cloud entry clears it; at queue end it decides
     * whether a detail is added.
     */
    private boolean cloudProdPending;

    /**
     * Set by setProdId2. A failed query under quick scan clears it; it plays the same role at
     * queue end as cloudProdPending.
     */
    private boolean localProdPending;

    /**
     * The separate single-product stock query. queryInventory does not start a second one while
     * this is non-null.
     */
    private OrderProdQueryManager inventoryQuery = null;

    /**
     * Stored by runAfterRefresh and run only while runCallbacks is true. It is not cleared after
     * running, so it can run more than once.
     */
    private Runnable pendingTask;

    /**
     * Copied by setOrderDetail from the detail it is given; orderDetail itself is not changed.
     */
    public BigDecimal pieceQty;
    public BigDecimal localUseQty;

    /**
     * 快速扫码用
     *
     * @param activity   用于加载UI --toast
     * @param scanType   要操作的类型
     * @param orderVO    主单对象
     * @param listener
     */
    public static OrderProdProxy createQuickScan(Activity activity, final String scanType, OrderVO orderVO,
                                                 OrderProductFlags flags, ResultCallback listener) {
        // Building a proxy off the main thread fails at once; init and the later callbacks touch
        // views and singletons.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("must init in main thread.");
        }
        // The plain process type is refused; the caller must choose processIn or processOut, which
        // the date rule in dispatchQueries tells apart.
        if ("process".equals(scanType)) {
            throw new IllegalStateException("need processIn or processOut.");
        }

        //初始化
        OrderProdProxy proxy = new OrderProdProxy(scanType, orderVO, new OrderDetailVO(), flags, new LocalOrderPermission());
        proxy.prodType = OrderProdType.quickScan;
        proxy.activity = activity;
        proxy.quickScanFlag = true;
        proxy.listener = listener;
        proxy.orderProdState = new OrderProductFlags2();
        // If the proxy is not ready, init only calls notifyEmptyResult; the proxy is still
        // returned, but with no handlers.
        proxy.init();
        return proxy;
    }

    /**
     * 加载订单列表数据
     *
     * @param activity      用于加载UI --toast
     * @param scanType      要操作的类型
     * @param orderVO       主单对象
     * @param orderDetail   详情对象
     * @param batchMode     是否批量录单
     * @param detailIndex   对应详情对象index
     * @param flags         订单商品开关
     * @param permission    本地权限
     * @return              订单模块数据中转器
     */
    public static OrderProdProxy createForOrder(final Activity activity, final String scanType, OrderVO orderVO,
                                                OrderDetailVO orderDetail, boolean batchMode, int detailIndex,
                                                OrderProductFlags flags, LocalOrderPermission permission) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("must init in main thread.");
        }
        if ("process".equals(scanType)) {
            throw new IllegalStateException("need processIn or processOut.");
        }
        //初始化数据
        OrderProdProxy proxy = new OrderProdProxy(scanType, orderVO, orderDetail, flags, permission);
        proxy.prodType = OrderProdType.mobile;
        proxy.activity = activity;
        // For an existing line, batchMode decides whether first-run rules such as smart record,
        // SKU lookup and matrix entry apply.
        proxy.quickScanFlag = batchMode;
        proxy.detailIndex = detailIndex;
        // Unlike the scan factories, order entry takes its line state from the activity and bill
        // type.
        proxy.orderProdState = OrderProductUtil.createOrderParams(activity, scanType);
        proxy.init();
        return proxy;
    }

    /**
     * 进订单的商品模块快速扫入口
     *
     * @param activity   用于加载UI --toast
     * @param scanType   要操作的类型
     * @param orderVO    主单对象
     * @param listener
     */
    public static OrderProdProxy createMobile(Activity activity, final String scanType,
                                              OrderVO orderVO, OrderProductFlags flags, ResultCallback listener) {

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("must init in main thread.");
        }
        if ("process".equals(scanType)) {
            throw new IllegalStateException("need processIn or processOut.");
        }

        // A new line from this entry starts with its plan flags on, before the constructor
        // attaches the switches.
        OrderDetailVO orderDetailVO = new OrderDetailVO();
        orderDetailVO.setPlanFlag(true);
        orderDetailVO.setPlanStatus(true);
        //初始化
        OrderProdProxy proxy = new OrderProdProxy(scanType, orderVO, orderDetailVO, flags, new LocalOrderPermission());
        proxy.prodType = OrderProdType.mobile;
        proxy.activity = activity;
        proxy.quickScanFlag = true;
        proxy.listener = listener;
        proxy.orderProdState = new OrderProductFlags2();
        proxy.init();
        return proxy;
    }

    /**
     * Only quick scan and cloud entry report an empty result; order-list entry ignores the failure
     * here.
     */
    private void notifyEmptyResult() {
        if (isQuickScan() || scanFromType == OrderScanFromType.cloud_new) {
            if (listener != null) {
                listener.onResult(this, null);
            }
        }
    }

    /**
     * Linear search by class, returning the first match. It returns null when no handler matches,
     * which includes a proxy whose init stopped early.
     */
    @SuppressWarnings("unchecked")
    private <T> T findHandler(Class<T> handlerType) {
        for (BaseProdHandler handler : handlers) {
            if (handlerType.isInstance(handler)) {
                return (T) handler;
            }
        }
        return null;
    }

    /**
     * 根据不同的id 获取不同的库存
     */
    private void queryInventory() {
        /*查询库存    --根据颜色规格查询的库存*/
        if (!isReady()) return;
        if (matrixOrderFlag) {
            ShoesColorPresenter.getInstance().saveSelection();

        } else if (matrixSpecFlag) {
            YardsCutController.getInstance().loadProdAttrs();
        } else if (!ocrFlag && !"delivery".equals(scanType) && !"receive".equals(scanType) && this.prodId > 0) {
            /*非ocr单据，非发货，非收货，prodId大于0；查询单个商品的库存数*/
            if (this.inventoryQuery != null) return;
            // The proxy is both host and listener, so the stock result returns as
            // TAG_QRY_INVENTORY_LIST in onQueryDone, and TAG_QRY_END releases this field.
            this.inventoryQuery = new OrderProdQueryManager(this, this);
            this.inventoryQuery.addQueries("TAG_QRY_INVENTORY_LIST");
            this.inventoryQuery.startQueue();
        }
    }

    /**
     * Clears every request flag and snTransferFlag at queue end, so the next dispatch asks only
     * for what was newly requested. wantsQueryX is kept.
     */
    private void resetFlags() {
        attrQueryRequested = false;
        specQueryRequested = false;
        facadeQueryRequested = false;
        intelligentQueryRequested = false;
        shelfLifeRequested = false;
        yardsRequested = false;
        batchRequested = false;
        smartRecordRequested = false;
        snTransferFlag = false;
    }

    private void runPendingTask() {
        if (pendingTask != null && runCallbacks) {
            pendingTask.run();
        }
    }

    /**
     * Builds and starts the main queue for the current product. A call made while a queue runs, or
     * on a proxy that is not ready, only reports an empty result.
     */
    private void dispatchQueries() {
        if (mainQuery != null || !isReady()) {
            notifyEmptyResult();
            return;
        }
        mainQuery = new OrderProdQueryManager(this, this);
        boolean requestProduct = false;//标记是否是非ocr单据，非发货，非收货；而且prodId大于0
        boolean requestProd = false;
        boolean requestDate = false;
        // Product queries need a product id and a bill that is not OCR, delivery or receive.
        // Without them, the pending task runs at once and, with shelf life on, the default produce
        // date is filled with no batch item.
        if (!ocrFlag && !"delivery".equals(scanType) && !"receive".equals(scanType) && this.prodId > 0) {
            requestProduct = true;
        } else {
            runPendingTask();
            if (flags.isShelfLifeFlag()) {
                OrderProductHelper.fillProduceDateDefault(orderVO, orderDetail, scanType, null);
            }
        }
        if (requestProduct) {
            // The full product detail is fetched only on the line's first query run.
            if(runCallbacks){
                mainQuery.addQueries("TAG_QRY_PROD_DETAIL");
            }
            // Attribute-list rows are needed on the first run and after any attribute,
            // intelligent, spec, facade or yards request.
            if (this.runCallbacks || this.attrQueryRequested || this.intelligentQueryRequested || this.specQueryRequested || this.facadeQueryRequested || this.yardsRequested) {
                mainQuery.addQueries("TAG_QRY_ATTR_LIST");
            }
            // Cloud entry skips the produce-date and batch queries.
            if (!cloudFlag && scanFromType != OrderScanFromType.cloud_new) {
                /*非采购、非加工入库时查询生产日期*/
                requestDate = !"purchase".equals(scanType) && !"processIn".equals(scanType);
                if (flags.isShelfLifeFlag() && requestDate && (runCallbacks || this.attrQueryRequested || this.intelligentQueryRequested)) {
                    mainQuery.addQueries("TAG_QRY_PRODDATE");
                }
                /*开启码布模块,选择了码布模块*/
                if (flags.isYards() && flags.isYardsMode() && (runCallbacks || this.attrQueryRequested || this.intelligentQueryRequested)) {
                    mainQuery.addQueries("TAG_QRY_BATCH");
                }
            }

            // Reads as (spec request with a multi-unit stock handler) OR facade request, by Java
            // precedence.
            requestProd = this.specQueryRequested && getStockHelper() != null && getStockHelper().isMultiUnit() || this.facadeQueryRequested;
            // Terms are ORed: (batch mode on the first run), attr, (intelligent without
            // wantsQueryX), requestProd, shelf life, batch or smart record. For example,
            // requestWantQuery(true) on a later run adds nothing by itself.
            if (quickScanFlag && this.runCallbacks || this.attrQueryRequested || this.intelligentQueryRequested && !this.wantsQueryX || requestProd || this.shelfLifeRequested || this.batchRequested || this.smartRecordRequested) {
                mainQuery.addQueries("TAG_QRY_INTELLIGENTRECORD");
            }

            // On a quick scan's first run, the attribute, date, batch and smart-record queries are
            // swapped for one facade query. The other tags keep their order, for example
            // PROD_DETAIL then FACADE, with SKU appended after.
            if (isQuickScan() && quickScanFlag && this.runCallbacks) {
                Queue<String> pendingTags = new LinkedList<>();
                for (String tag : mainQuery.getPendingTags()) {
                    if (!"TAG_QRY_ATTR_LIST".equals(tag) &&
                            !"TAG_QRY_PRODDATE".equals(tag) &&
                            !"TAG_QRY_BATCH".equals(tag) &&
                            !"TAG_QRY_INTELLIGENTRECORD".equals(tag)) {
                        pendingTags.add(tag);
                    }
                }
                pendingTags.add("TAG_QRY_FACADE_LIST");
                mainQuery.setPendingTags(pendingTags);
            }

            //多SKU版本
            if (quickScanFlag && runCallbacks && flags.isProdMultiItemManagerFlag() && !isCloudNew()) {
                mainQuery.addQueries("TAG_QTY_SKU_GET");
            }
        }
        // The screen stays on while an order-page queue runs; quick scan leaves the screen setting
        // alone.
        if (!isQuickScan()) {
            ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        }
        mainQuery.startQueue();
    }

    /**
     * Derives the yards-cut flags from a loaded product. hasColorSpec means both switches are on;
     * hasAnyOption means exactly one is on and its list is not empty. Example: spec on, colour
     * off, three specs, on a non-quick-scan batch sales line in cut mode with order cut on and a
     * barcode source, gives all three flags true.
     */
    private void updateSpecFlags(ProdVO detail) {
        List<ProdSpecVOSubmit> colors = detail.getColorList();
        List<ProdSpecVOSubmit> specs = detail.getSpecList();
        boolean yardsCutRequested = false;
        boolean hasColorSpec = false;
        boolean hasAnyOption = false;

        //规格颜色同时为true时
        if (flags.isSpecFlag() && flags.isColorFlag()) {
            hasColorSpec = true;

            //规格颜色其中有任意一个为true
        } else if (flags.isSpecFlag() || flags.isColorFlag()) {
            if ((!flags.isSpecFlag() || !flags.isColorFlag()) &&
                    (flags.isSpecFlag() && !CollectionUtils.isListNullOrEmpty(specs) ||
                            flags.isColorFlag() && !CollectionUtils.isListNullOrEmpty(colors))) {
                hasAnyOption = true;
            }
        }
        // After setEditMode, the cut flags keep their values and only matrixSpecFlag is
        // recomputed.
        if (!detailReset) {
            boolean isYardsOrderCutFlag = flags.isYardsOrderCutFlag();
            boolean isYardsCutMode = flags.isYards() && !flags.isYardsMode();
            boolean isSales = "sales".equals(scanType);
            if (!isQuickScan() && !hasColorSpec && quickScanFlag && isYardsCutMode && isSales && isYardsOrderCutFlag && scanFromType != OrderScanFromType.prodTag && scanFromType != OrderScanFromType.cloud_new) {
                yardsCutRequested = true;
            }
            this.yardsCutFlag = yardsCutRequested;
            this.yardsCutSpecFlag = yardsCutRequested && hasAnyOption;
        }
        this.matrixSpecFlag = this.yardsCutFlag && hasAnyOption && this.yardsCutSpecFlag;
    }

    /**
     * Matrix entry needs non-empty colour and spec lists with both switches on, the owner's matrix
     * preference, batch mode, no quick scan, a source other than tag, SN or cloud, and not both SN
     * and box management.
     */
    private void updateMatrixFlag(ProdVO detail) {
        List<ProdSpecVOSubmit> colors = detail.getColorList();
        List<ProdSpecVOSubmit> specs = detail.getSpecList();
        boolean hasColorAndSpec = !CollectionUtils.isListNullOrEmpty(colors) && !CollectionUtils.isListNullOrEmpty(specs) && flags.isColorFlag() && flags.isSpecFlag();
        boolean matrixOrder = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getMatrixOrderFlag();
        boolean snFlag = flags.isSnManagerFlag();
        boolean boxFlag = flags.isBoxFlag();
        boolean snPriority = scanFromType != OrderScanFromType.prodTag && scanFromType != OrderScanFromType.prodSN && scanFromType != OrderScanFromType.cloud_new;
        matrixOrderFlag = !isQuickScan() && snPriority && quickScanFlag && hasColorAndSpec && matrixOrder && (!snFlag || !boxFlag);
    }

    /**
     * Cleared first, so that the re-init in setEditMode does not add a second set of handlers.
     */
    private void initHandlers() {
        handlers.clear();
        handlers.add(new DefaultOrderProdHandler(this));
        handlers.add(new ItemCallbackHandler(this));
        handlers.add(new ColorProdHandler(this));
        handlers.add(new UnitProdHandler(this));
        handlers.add(new QuantityEditor(this));
        handlers.add(new BatchProdHandler(this));
        handlers.add(new OrderProdEditHandler(this));
        handlers.add(new ParallelUnitPresenter(this));
        handlers.add(new SnProdHandler(this));
    }

    /**
     * Only turns runCallbacks off. After the first queue ends, later queries no longer count as
     * the line's first load, until setEditMode turns it back on.
     */
    private void updateRunFlag(boolean first) {
        if (first) {
            runCallbacks = false;
        }
    }

    /**
     * Prepares a ready proxy: handlers, digit settings and helper come first, then the scan
     * source, then the cached OCR and cloud flags.
     */
    private void init() {
        if (!isReady()) {
            notifyEmptyResult();
            return;
        }
        initHandlers();//初始化所有handler

        OrderProductUtil.applyProxyDigits(this);
        proxyHelper = new ProxyHelper(this);
        // Quick scan, or an activity opened with fromBarCode, starts as a barcode-scanned line.
        if (prodType == OrderProdType.quickScan) {
            scanFromType = OrderScanFromType.barcode;
        } else if (activity != null && activity.getIntent().getBooleanExtra("fromBarCode", false)) {
            scanFromType = OrderScanFromType.barcode;
        }

        ocrFlag = flags.isOcrFlag();
        cloudFlag = flags.isCloudFlag();

        // Runs after ocrFlag and cloudFlag are read, because canEditFlag depends on both.
        for (BaseProdHandler handler : handlers) {
            handler.setReadOnly(!canEditFlag());
        }
    }

    @Override
    public boolean checkItemState(int rowIndex, String priceStr) {
        return OrderProdInputChecker.validateInput(rowIndex, this, priceStr);
    }

    /**
     * The result is that of saving the current item; switching is allowed only if the save
     * succeeds.
     */
    @Override
    public boolean canSwitchMode(boolean biggerUnitDecimal) {
        return ProductEditHelper.saveProductItem(this, biggerUnitDecimal);
    }

    /**
     * The getters below each find their handler by class in the handler list, so a getter's name
     * and the class it returns can differ; each returns null before init.
     */
    @Override
    public OrderProdEditHandler getPriceHelper() {
        return findHandler(OrderProdEditHandler.class);
    }

    @Override
    public BatchProdHandler getAmountHelper() {
        return findHandler(BatchProdHandler.class);
    }

    @Override
    public SnProdHandler getSpecHelper() {
        return findHandler(SnProdHandler.class);
    }

    @Override
    public QuantityEditor getQuantityHelper() {
        return findHandler(QuantityEditor.class);
    }

    @Override
    public ColorProdHandler getColorHelper() {
        return findHandler(ColorProdHandler.class);
    }

    @Override
    public ParallelUnitPresenter getUnitHelper() {
        return findHandler(ParallelUnitPresenter.class);
    }

    @Override
    public UnitProdHandler getStockHelper() {
        return findHandler(UnitProdHandler.class);
    }

    @Override
    public ItemCallbackHandler getItemCallback() {
        return findHandler(ItemCallbackHandler.class);
    }

    /**
     * A null model is ignored. When the scan applies, the line becomes an SN scan; a transfer bill
     * gets its default source warehouse only with snTransferFlag and (quick scan or a batch first
     * run). Delivery quantity then follows the detail's use quantity.
     */
    @Override
    public void addScanSn(final ScanCodeSnVO model) {
        if (!isReady()) {
            return;
        }

        if (model != null) {
            boolean applied = OrderProductHelper.applyScanCodeSn(scanType, model, orderDetail, flags, orderVO, snTransferFlag, OrderProductUtil.countFormat);
            if (applied) {
                scanFromType = OrderScanFromType.prodSN;

                if (snTransferFlag && (isQuickScan() || isBatchMode() && isRunCallbacks())) {
                    if ("transfer".equals(getBillType())) {
                        OrderProductHelper.fillDefaultSrcWarehouse(orderVO, orderDetail, flags);
                    }
                }
                OrderProductHelper.applyDeliveryQty(orderVO, scanType, flags, orderDetail, orderDetail.getLocalUseQty());
            }
        }
    }

    /**
     * The line is marked as tag-scanned before the tag is applied, so it keeps that mark even when
     * applying fails.
     */
    @Override
    public void setProdTag(ProdTagVO tag) {
        if (!isReady() || tag == null) {
            return;
        }
        orderDetail.setTagScan(true);

        boolean applied = OrderProductHelper.applyProdTag(scanType, tag, orderDetail, flags, OrderProductUtil.countFormat);
        if (applied) {
            scanFromType = OrderScanFromType.prodTag;
            OrderProductHelper.applyDeliveryQty(orderVO, scanType, flags, orderDetail, orderDetail.getLocalUseQty());
        }
    }

    @Override
    public OrderDetailVO getSelectedDetail() {
        return orderDetail;
    }

    /**
     * Unlike setOrderDetail2, this keeps orderDetail and only copies the given detail's two
     * quantities into the public fields; null is ignored.
     */
    @Override
    public void setOrderDetail(OrderDetailVO orderDetail) {
        if (orderDetail != null) {
            this.localUseQty = orderDetail.getLocalUseQty();
            this.pieceQty = orderDetail.getPieceQty();
        }
    }

    public ProxyHelper getProdHelper() {
        return proxyHelper;
    }

    /**
     * enabled stops this request's intelligent term from adding the smart-record query in
     * dispatchQueries.
     */
    public void requestWantQuery(boolean enabled) {
        intelligentQueryRequested = true;
        wantsQueryX = enabled;
        dispatchQueries();
    }

    public void requestBatchQuery() {
        batchRequested = true;
        dispatchQueries();
    }

    public void requestAttrQuery() {
        attrQueryRequested = true;
        dispatchQueries();
    }

    public void requestCloudQuery() {
        yardsRequested = true;
        dispatchQueries();
    }

    public void requestSpecQuery() {
        specQueryRequested = true;
        dispatchQueries();

    }

    public void requestFacadeQuery() {
        facadeQueryRequested = true;
        dispatchQueries();
    }

    /**
     * Always asks for smart record. Shelf life and the yards flag are asked for only when their
     * switches allow the matching queries.
     */
    public void requestYardsQuery() {
        this.intelligentQueryRequested = true;
        if (flags.isShelfLifeFlag()) {
            shelfLifeRequested = true;
        }
        if (flags.isYards() && flags.isYardsMode()) {
            yardsRequested = true;
        }
        dispatchQueries();
    }

    public void requestShelfLifeQuery() {
        shelfLifeRequested = true;
        dispatchQueries();
    }

    public void requestSmartQuery() {
        smartRecordRequested = true;
        dispatchQueries();
    }

    /**
     * scanFromType is set before the null check, so a null result still reaches the listener
     * through the cloud branch of notifyEmptyResult.
     */
    public void applyCloudResult(XsOrderDetailResultVO vo) {
        if (!isReady()) return;
        scanFromType = OrderScanFromType.cloud_new;

        if (vo == null) {
            notifyEmptyResult();
        } else {
            OrderProductHelper.fillFromWmsDetail(scanType, vo, orderDetail, flags, orderVO, OrderProductUtil.countFormat);
        }
    }

    /**
     * The first parameter is parsed as the product id. With no parameters the id is 0, which makes
     * dispatchQueries skip every product query and run the pending task at once.
     */
    @Override
    public void showTips(String... params) {
        if (!isReady()) {
            notifyEmptyResult();
            return;
        }
        if (params != null && params.length > 0) {
            this.prodId = OrderProductUtil.parseLongSafe(params[0]);
        } else {
            this.prodId = 0;
        }
        //明细id大于0时 取规格id 颜色id
        if (ParseUtils.unboxLong(orderDetail.getId()) > 0) {
            this.specId = orderDetail.getSpecId();
            this.colorId = orderDetail.getColorId();
        }

        // Both singleton controllers get a callback that writes the returned codes into the
        // current attribute's stock remark and then reapplies the default remark. It does nothing
        // before the edit handler exists.
        ShoesSpecController.getInstance().setInvRemarkCallback(zhCodes -> {
            if (getPriceHelper() == null) {
                return;
            }
            ProdAttrVO prodAttrVO = getPriceHelper().getProdAttr();
            if (prodAttrVO != null) {
                prodAttrVO.setInvRemark(zhCodes);
            }
            getPriceHelper().applyDefaultRemark();
        });

        YardsCutController.getInstance().setStringCallback(zhCodes -> {
            if (getPriceHelper() == null) {
                return;
            }
            ProdAttrVO prodAttrVO = getPriceHelper().getProdAttr();
            if (prodAttrVO != null) {
                prodAttrVO.setInvRemark(zhCodes);
            }
            getPriceHelper().applyDefaultRemark();
        });

        dispatchQueries();
    }

    /**
     * Zero or a negative id shows nothing, and so does a missing activity.
     */
    public void showStringRes(int msgId) {
        if (activity != null && msgId > 0) {
            showToast(activity.getString(msgId));
        }
    }

    /**
     * A toast must be shown on the UI thread, so calls from other threads are posted there.
     */
    public void showToast(final String msg) {
        if(activity != null){
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ToastUtils.showShortToast(activity, msg);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(activity, msg);
                    }
                });
            }
        }

    }

    @Override
    public void bindDelivery(OrderSpecColorManager callback) {
        this.deliveryCallback = callback;
    }

    public boolean isQuickScan() {
        return prodType == OrderProdType.quickScan;
    }

    public boolean isScanned() {
        return scanFromType != OrderScanFromType.none;
    }

    public boolean isBarcodeScan() {
        return scanFromType == OrderScanFromType.barcode;
    }

    public boolean isTagScan() {
        return scanFromType == OrderScanFromType.prodTag;
    }

    public boolean isSnScan() {
        return scanFromType == OrderScanFromType.prodSN;
    }

    public boolean isCloudNew() {
        return scanFromType == OrderScanFromType.cloud_new;
    }

    /**
     * Runs from dispatchQueries when no product query is made, and after a product detail loads,
     * each time only while runCallbacks is true.
     */
    @Override
    public void runAfterRefresh(Runnable runnable) {
        pendingTask = runnable;
    }

    @Override
    public String getBillType() {
        return scanType;
    }

    @Override
    public boolean isPriceValid(int vpos, BigDecimal moneyStr) {
        // moneyStr must be non-null, since its string form is what gets checked.
        return OrderProdInputChecker.validateInput(vpos, this, moneyStr.toString());
    }

    /**
     * Until setItemCallback installs a real callback, a dynamic proxy stands in; its every method
     * does nothing and returns null, so view calls from the queries have somewhere to go.
     */
    public MatrixItemCallback getStub() {
        if (stubProxy == null) {
            stubProxy = (MatrixItemCallback) Proxy.newProxyInstance(MatrixItemCallback.class.getClassLoader(), new Class<?>[]{MatrixItemCallback.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return null;
                }
            });
        }
        return stubProxy;
    }

    /**
     * These overrides expose the derived entry flags under the host interface's names: cost shown
     * is matrixSpecFlag, read-only is yardsCutSpecFlag, locked is detailReset.
     */
    @Override
    public boolean isCostShown() {
        return matrixSpecFlag;
    }

    @Override
    public boolean isReadOnly() {
        return yardsCutSpecFlag;
    }

    @Override
    public boolean isYardsCutFlag() {
        return yardsCutFlag;
    }

    @Override
    public boolean isLocked() {
        return detailReset;
    }

    /**
     * Installing the callback repeats the view step that TAG_QRY_END does: a read-only line
     * rebuilds the matrix, an editable one scrolls to the top, and then the edit handler redraws.
     */
    @Override
    public void setItemCallback(MatrixItemCallback callback) {
        this.stubProxy = callback;
        if (!canEditFlag()) {
            getStub().rebuildMatrix();
        } else {
            getStub().scrollToTop();
        }
        if (getPriceHelper() != null) {
            getPriceHelper().refreshOrderView();
            getPriceHelper().showProductAttr();
        }
    }

    /**
     * Quick scan can always edit. Otherwise editing needs the permission and none of OCR, cloud,
     * delivery, receive or read-only parallel units.
     */
    public boolean canEditFlag() {
        return isQuickScan() || (permission.isEditOrderPermission() && !ocrFlag && !cloudFlag && !"delivery".equals(scanType) && !"receive".equals(scanType) && !flags.isParallelUnitReadonlyFlag());
    }

    /**
     * Same rule as canEditFlag, except that delivery and receive lines pass.
     */
    public boolean canEditByPermission() {
        return isQuickScan() || (permission.isEditOrderPermission() && !ocrFlag && !cloudFlag && !flags.isParallelUnitReadonlyFlag());
    }

    /**
     * True only for a gift line on a sales, purchase, delivery, receive or refund bill of either
     * side.
     */
    @Override
    public boolean isDiscountVisible() {
        boolean sales = "sales".equals(scanType);
        boolean purchase = "purchase".equals(scanType);
        boolean delivery = "delivery".equals(scanType);
        boolean receive = "receive".equals(scanType);
        boolean salesRefund = "salesRefund".equals(scanType);
        boolean purchaseRefund = "purchaseRefund".equals(scanType);
        return orderDetail != null && orderDetail.isGift() &&
                (sales || delivery || receive || salesRefund || purchase || purchaseRefund);
    }

    @Override
    public boolean isEditable() {
        return matrixOrderFlag;
    }

    @Override
    public OrderVO getOrder() {
        return orderVO;
    }

    /**
     * Restarts the line for the same product. It binds a fresh detail, resets run state and flags,
     * detaches running queues so their results stop arriving, and then runs init and showTips
     * again with runCallbacks true, which makes this a first run.
     */
    @Override
    public void setEditMode(boolean readonly) {
        this.yardsCutSpecFlag = readonly;
        this.detailReset = true;

        // Read before orderDetail is replaced, because showTips re-queries this product.
        long currentProdId = orderDetail.getProdId();

        OrderDetailVO newDetail = new OrderDetailVO();
        orderDetail = newDetail;
        getStub().bindOrderDetail(newDetail);

        batchFlag = false;
        runCallbacks = true;
        queryAllowed = true;
        cachedDetail = null;
        firstRun = true;
        skipFlag = false;

        resetFlags();
        if (mainQuery != null) {
            mainQuery.setListener(null);
            mainQuery = null;
        }
        if (inventoryQuery != null) {
            inventoryQuery.setListener(null);
            inventoryQuery = null;
        }

        // init sets barcode for quick scan or the intent extra, so the source is reset to none
        // only after it.
        init();
        scanFromType = OrderScanFromType.none;
        showTips(String.valueOf(currentProdId));
    }

    public boolean isStubFlag(int vpos) {
        return getStub().isPositionValid(vpos);
    }

    @Override
    public OrderProductFlags getFlags() {
        return flags;
    }

    public boolean isSmartRecordRequested() {
        return smartRecordRequested;
    }

    public boolean isAttrQueryRequested() {
        return attrQueryRequested;
    }

    public boolean isWantQuery() {
        return intelligentQueryRequested;
    }

    public boolean isSpecQueryRequested() {
        return specQueryRequested;
    }

    public boolean isFacadeQueryRequested() {
        return facadeQueryRequested;
    }

    public boolean isShelfLifeRequested() {
        return shelfLifeRequested;
    }

    /**
     * Both modes need the unit switch; they differ only by the configured price-type string.
     */
    public boolean isMulUnitPriceFlow() {
        return flags.isUnitFlag() && "mulUnitPriceFlowRadio".equals(flags.getUnitPriceType());
    }

    public boolean isMulUnitPriceOwn() {
        return flags.isUnitFlag() && "mulUnitPriceOwn".equals(flags.getUnitPriceType());
    }

    public boolean isBatchRequested() {
        return batchRequested;
    }

    public boolean isSkipFlag() {
        return skipFlag;
    }

    public boolean isQueryAllowed() {
        return queryAllowed;
    }

    public boolean isBatchFlag() {
        return batchFlag;
    }

    public boolean isBatchMode() {
        return quickScanFlag;
    }

    public boolean isCloudFlag() {
        return cloudFlag;
    }

    public boolean isOcrFlag() {
        return ocrFlag;
    }

    public Activity getActivity() {
        return activity;
    }

    public long getProdId() {
        return prodId;
    }

    public Long getColorId() {
        return colorId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSkipFlag(boolean skipFlag) {
        this.skipFlag = skipFlag;
    }

    public void setQueryAllowed(boolean queryAllowed) {
        this.queryAllowed = queryAllowed;
    }

    public void setSnTransferFlag(boolean snTransferFlag) {
        this.snTransferFlag = snTransferFlag;
    }

    public OrderProductFlags2 getOrderProdState() {
        return orderProdState;
    }

    /**
     * @return 是否初始化
     */
    public boolean isRunCallbacks() {
        return runCallbacks;
    }


    /**
     * Every entry point checks this first. A blank bill type or a missing order, detail or switch
     * set turns it into a no-op or an empty result.
     */
    public boolean isReady() {
        return !TextUtils.isEmpty(scanType) && orderVO != null && orderDetail != null && flags != null;
    }

    /**
     * Cloud path: the product comes from the current detail, and cloudProdPending lets queue end
     * add or update the line.
     */
    public void loadProdDetail() {
        if (!isReady()) {
            notifyEmptyResult();
            return;
        }
        prodId = orderDetail.getProdId();
        cloudProdPending = true;
        dispatchQueries();
    }

    /**
     * Local path: the id is written to both the proxy and the detail, and localProdPending marks a
     * line to add. When applyDetailChange returns true, the change is complete and no query runs.
     */
    public void setProdId2(long prodId) {
        if (!isReady()) {
            notifyEmptyResult();
            return;
        }
        this.prodId = prodId;
        orderDetail.setProdId(prodId);
        localProdPending = true;

        if(ProductEditHelper.applyDetailChange(this, listener)) return;

        dispatchQueries();
    }

    private OrderDetailVO cachedDetail;

    /**
     * The current row's keys are copied into the new detail before it takes over, so the new one
     * stands in the same row. The stub then shows it.
     */
    public void setOrderDetail2(OrderDetailVO detailVO) {
        OrderProductHelper2.copyRowKeys(orderDetail, detailVO);
        orderDetail = detailVO;
        getStub().bindOrderDetail(orderDetail);

        // Without matrix entry, parallel units are reloaded for the new detail, but with yards on
        // only for transfer and processOut.
        if (getFlags().isParallUnitFlag() && !matrixOrderFlag) {
            if ((!getFlags().isYards() || "transfer".equals(scanType) || "processOut".equals(scanType))) {
                getUnitHelper().refreshUnitList();
            }
        }
    }

    // The line helpers name the members above in other forms; each form leads to its member.
    public Activity getContext() {
        return activity;
    }

    public OrderProductFlags getOrderProductFlags() {
        return flags;
    }

    public void showTip(int msgId) {
        showStringRes(msgId);
    }

    public boolean isPriceVisible() {
        return !isPriceHidden();
    }

    public QuantityEditor getQtyHandler() {
        return getQuantityHelper();
    }

    /** A line added for a new product (batch entry), as against an existing line opened. */
    public boolean isCloudStart() {
        // Both this and isCloudProduct return batch mode.
        return isBatchMode();
    }

    public boolean isCloudProduct() {
        return isBatchMode();
    }

    public boolean isFillProductEnabled() {
        return queryAllowed;
    }

    public boolean isSkipBalanceInit() {
        return skipFlag;
    }

    public boolean isSkipQtyInit() {
        return batchFlag;
    }

    /** A serial number or a tag scan brings its own unit. */
    public boolean isSkipUnitInit() {
        return isSnScan() || isTagScan();
    }

    /** A scanned line starts at one piece. */
    public boolean isUseDefaultQty() {
        return isScanned();
    }

    /** The line came from a serial-number scan (ProductMergeHelper's snFlag). */
    public boolean isAllowSparseDimTypeChange() {
        return isSnScan();
    }

    public boolean isKeepDetailIdOnTypeChange() {
        return isTagScan();
    }

    /** Single spec or colour list entry under yards cut (ProdDimManager). */
    public boolean isSpecSelectMode() {
        return matrixSpecFlag;
    }

    /** Colour and spec matrix entry (the shoes OrderProductHelper). */
    public boolean isColorSelectMode() {
        return matrixOrderFlag;
    }

    public MatrixItemCallback getDimSelector() {
        return getStub();
    }

    public SnProdHandler getSnInputHelper() {
        return getSpecHelper();
    }

    public int getEditPosition() {
        return detailIndex;
    }

    public void setEditPosition(int editPosition) {
        this.detailIndex = editPosition;
    }

    /** A merged line has other quantities: its inventory is queried again. */
    public void setNeedReloadInventory(boolean reload) {
        if (reload) {
            queryInventory();
        }
    }

    public OrderProdEditHandler getWarehouseHelper() {
        return getPriceHelper();
    }

    /** The first query of a line (its product is new to it). */
    public boolean isNewProdMode() {
        return runCallbacks;
    }

    /** A new valuation unit asks for the line's prices again. */
    public void onValuationUnitChanged() {
        dimUnitChanged = true;
        requestSpecQuery();
    }

    private boolean remarkModified;
    private boolean srcWarehouseChanged;

    public void setRemarkModified(boolean remarkModified) {
        this.remarkModified = remarkModified;
    }

    public void setSrcWarehouseChanged(boolean srcWarehouseChanged) {
        this.srcWarehouseChanged = srcWarehouseChanged;
    }

    public int getDetailIndex() {
        return detailIndex;
    }

    public void setDetailIndex(int detailIndex) {
        this.detailIndex = detailIndex;
    }

    public void setBatchFlag(boolean batchFlag) {
        this.batchFlag = batchFlag;
    }

    /**
     * Runs once per main queue, when it first reaches the smart-record or end tag. Matrix lines
     * get their attribute pushed into the matrix, spec-matrix lines get it added, and other
     * non-quick-scan or transfer lines start the stock query once the product data is in.
     */
    @Override
    public void onQueryStart(OrderProdQueryManager query, String tag) {
        if (query != mainQuery) return;
        if (query.isFirstQuery() && ("TAG_QRY_INTELLIGENTRECORD".equals(tag) ||
                "TAG_QRY_END".equals(tag))) {
            query.clearFirstQuery();

            if (matrixOrderFlag && quickScanFlag && runCallbacks) {
                if (getFlags().isParallUnitFlag() && getUnitHelper() != null) {
                    getUnitHelper().syncParallelUnits();
                }
                getStub().replaceProdAttr(getPriceHelper().getProdAttr());
            } else {
                if (matrixSpecFlag && quickScanFlag && runCallbacks) {
                    getStub().addProdAttr(getPriceHelper().getProdAttr());
                } else if (!isQuickScan() || "transfer".equals(scanType)) {
                    queryInventory();
                }
            }
            // The cut controller's switch is updated only for yards-cut lines.
            if (yardsCutFlag) {
                YardsCutController controller = YardsCutController.getInstance();
                if (controller != null) {
                    controller.updateSwitchVisibility();
                }
            }
        }
    }

    /**
     * Handles each finished tag in turn. The facade case calls this method again with tags it
     * fills itself. Nothing is done with null tags or a proxy that is not ready.
     */
    @Override
    public void onQueryDone(OrderProdQueryManager query, String... tags) {
        if (tags == null || !isReady()) {
            return;
        }

        for (String tag : tags) {
            switch (tag) {
                // Matrix and cut flags are derived before the detail is filled and the handlers
                // are told, since both read them. When the detail fails, the handlers are still
                // told; quick scan and cloud entry drop the queue and their pending mark, so no
                // line is added.
                case "TAG_QRY_PROD_DETAIL": {
                    ResponseBody response = query.getResult(tag);
                    if (response != null && (response.getData() instanceof ProdVO)) {
                        ProdVO detail = (ProdVO) response.getData();
                        //查询到商品属性
                        updateMatrixFlag(detail);
                        updateSpecFlags(detail);
                        if (deliveryCallback != null) {
                            deliveryCallback.setAutoSelect(true);
                        }
                        ProductEditHelper.fillProductDetail(detail, this);
                        for (BaseProdHandler handler : handlers) {
                            handler.onProdDetailLoaded();
                        }
                        runPendingTask();
                    } else {
                        for (BaseProdHandler handler : handlers) {
                            handler.onProdDetailLoaded();
                        }
                        if (isQuickScan()) {
                            query.clearQueue();
                            localProdPending = false;
                        }
                        if (scanFromType == OrderScanFromType.cloud_new) {
                            query.clearQueue();
                            cloudProdPending = false;
                        }
                    }
                    if (getPriceHelper() != null) {
                        getPriceHelper().refreshOrderView();
                        getPriceHelper().updateProdTitle();
                    }
                }
                break;
                // The data is a list whose first entry is the SKU list handed to the edit handler.
                case "TAG_QTY_SKU_GET": {

                    ResponseBody response = query.getResult(tag);
                    if (response != null) {
                        List data = (List) response.getData();
                        if (!CollectionUtils.isListNullOrEmpty(data)) {
                            List skuList = (List) data.get(0);
                            if (getPriceHelper() != null) {
                                getPriceHelper().onClientSkuPicked(skuList);
                            }
                        }
                    }
                }
                break;

                // Stock rows go into the attribute, created here when the edit handler has none,
                // and into orderDetail. With no edit handler, only the detail gets them.
                case "TAG_QRY_INVENTORY_LIST": {
                    ResponseBody response = query.getResult(tag);
                    if (response != null && (response.getData() instanceof List)) {
                        List data = (List) response.getData();
                        ProdAttrVO prodAttrVO = null;
                        if (getPriceHelper() != null) {
                            prodAttrVO = getPriceHelper().getProdAttr();
                            if (prodAttrVO == null) {
                                prodAttrVO = new ProdAttrVO();
                                getPriceHelper().setProdAttr(prodAttrVO);
                            }
                        }
                        if (prodAttrVO != null) {
                            InventoryUtil.copyQtyAttrs(Collections.singletonList(prodAttrVO), data);
                            if (getPriceHelper() != null) {
                                getPriceHelper().applyDefaultRemark();
                            }
                        }
                        // 从库存列表中取出本地库存信息
                        InventoryUtil.copyQtyToOrderDetails(Collections.singletonList(orderDetail), data);
                        if (getPriceHelper() != null) {
                            getPriceHelper().updateParallUnitInventory(data);
                            getPriceHelper().showProductAttr();
                        }
                    }
                }
                break;

                // Only the first matched detail is used: first by the state-based smart fill, then
                // by each handler in order.
                case "TAG_QRY_INTELLIGENTRECORD": {
                    HttpResult result = query.getResult(tag);//获取查询结果

                    if (result != null) {
                        List<OrderDetailVO> detailVOList = query.getOrderDetails(result);//获取到智能匹配后的商品详情集合

                        if (!CollectionUtils.isListNullOrEmpty(detailVOList)) {
                            OrderDetailVO item = detailVOList.get(0);
                            OrderProdSmartHelper.smartFillByState(this, item);

                            for (BaseProdHandler handler : handlers) {
                                handler.onSmartRecord(item);
                            }
                        }
                    }

                }
                break;

                // One combined result stands in for the tags swapped out in dispatchQueries. Its
                // first entry is stored under each tag, and each tag is handled by re-entry: date
                // with shelf life, batch in yards mode, attributes and smart record always.
                case "TAG_QRY_FACADE_LIST": {
                    ResponseBody response = query.getResult(tag);

                    if (response != null && (response.getData() instanceof List)
                            && !CollectionUtils.isListNullOrEmpty((List<?>) response.getData())) {
                        List<?> list = (List<?>) response.getData();

                        SubProdAttrVO attrVO = (SubProdAttrVO) list.get(0);
                        query.putAttrListResult(attrVO);
                        onQueryDone(query, "TAG_QRY_ATTR_LIST");

                        if (flags.isShelfLifeFlag()) {
                            query.putProdDateResult(attrVO);
                            onQueryDone(query, "TAG_QRY_PRODDATE");
                        }

                        if (flags.isYards() && flags.isYardsMode()) {
                            query.putBatchResult(attrVO);
                            onQueryDone(query, "TAG_QRY_BATCH");
                        }

                        query.putIntelligentRecordResult(attrVO);
                        onQueryDone(query, "TAG_QRY_INTELLIGENTRECORD");
                    } else {
                        if (isQuickScan()) {
                            query.clearQueue();
                            localProdPending = false;
                        }
                        if (scanFromType == OrderScanFromType.cloud_new) {
                            query.clearQueue();
                            cloudProdPending = false;
                        }
                    }
                }
                break;

                // A null result counts as a failure for quick scan and cloud entry; an empty list
                // is simply ignored.
                case "TAG_QRY_ATTR_LIST": {
                    HttpResult response = query.getResult(tag);
                    if (response != null) {
                        List<ProdAttrVO> vos = query.getAttrList(response);
                        if (!CollectionUtils.isListNullOrEmpty(vos)) {
                            for (BaseProdHandler handler : handlers) {
                                handler.onAttrLoaded(vos.get(0));
                            }
                        }
                    } else {
                        if (isQuickScan()) {
                            query.clearQueue();
                            localProdPending = false;
                        }
                        if (scanFromType == OrderScanFromType.cloud_new) {
                            query.clearQueue();
                            cloudProdPending = false;
                        }
                    }

                }
                break;

                // Every row goes into the shared map by group key. Matrix lines use the allDim
                // row; other lines look up their own row key. A missing row fills the date with a
                // null item.
                case "TAG_QRY_PRODDATE": {

                    ResponseBody response = query.getResult(tag);

                    if (response != null && (response.getData() instanceof List)) {
                        List<?> data = (List<?>) response.getData();
                        if (!CollectionUtils.isListNullOrEmpty(data)) {
                            for (InventoryBatchListVO item : (List<InventoryBatchListVO>) data) {
                                OrderProductHelper2.batchListsByKey.put(item.getGroupKey(), item);
                            }

                            if (matrixOrderFlag) {
                                InventoryBatchListVO item = OrderProductHelper2.batchListsByKey.get("allDim");
                                if (item != null) {
                                    OrderProductHelper.fillProduceDateDefault(orderVO, orderDetail, scanType, item);
                                }
                            } else {
                                String groupKey = OrderProductHelper2.batchQueryRowKeys.get(orderDetail);
                                InventoryBatchListVO item = OrderProductHelper2.batchListsByKey.get(groupKey);

                                OrderProductHelper.fillProduceDateDefault(orderVO, orderDetail, scanType, item);
                            }
                        }
                    }

                }
                break;

                // Every row goes into the group map. For matrix lines, each group gets a detail in
                // the spec controller's map, created with the line's valuation unit, and its
                // default batch. The first row is then selected on the amount handler.
                case "TAG_QRY_BATCH": {

                    ResponseBody response = query.getResult(tag);
                    if (response != null && (response.getData() instanceof List)) {
                        List<?> data = (List<?>) response.getData();

                        if (!CollectionUtils.isListNullOrEmpty(data)) {

                            for (InventoryBatchListVO item : (List<InventoryBatchListVO>) data) {
                                OrderProductHelper2.batchListsByGroup.put(item.getGroupKey(), item);

                                if (matrixOrderFlag) {
                                    Map<String, OrderDetailVO> detailMap = ShoesSpecController.getInstance().getDetailMap();
                                    OrderDetailVO detail = detailMap.get(item.getGroupKey());
                                    if (detail == null) {
                                        detail = new OrderDetailVO();
                                        detail.setValuationUnitId(orderDetail.getValuationUnitId());
                                        detailMap.put(item.getGroupKey(), detail);
                                    }
                                    BatchProdHandler.fillDefaultBatch(scanType, detail, item, flags);
                                }
                            }

                            // Selection reads the first row even under matrix entry, so that the
                            // amount handler always holds one batch.
                            InventoryBatchListVO item = (InventoryBatchListVO) data.get(0);
                            getAmountHelper().selectBatch(item);
                        }
                    }

                }

                break;
                // End of the main queue: each handler finishes with firstRun and the read-only
                // state, runCallbacks drops after the first run, the matrix view is redrawn, and
                // flags and the queue are released. The inventory queue ends on its own.
                case "TAG_QRY_END": {

                    if (mainQuery == query) {
                        boolean readOnly = !canEditFlag();
                        for (BaseProdHandler handler : handlers) {
                            handler.onQueryEnd(firstRun, readOnly);
                        }

                        updateRunFlag(firstRun);
                        runPendingTask();
                        if(!canEditFlag()){
                            getStub().rebuildMatrix();
                        }else{
                            getStub().scrollToTop();
                        }
                        resetFlags();

                        mainQuery= null;
                        firstRun = false;
                    }

                    if (inventoryQuery == query) {
                        inventoryQuery = null;
                    }

                    // Only when neither queue is running does a quick scan or cloud line report. A
                    // pending product, unless the order merges same tag barcodes, is added or
                    // updated; otherwise the listener gets null.
                    if (mainQuery == null && inventoryQuery == null && (isQuickScan() || scanFromType == OrderScanFromType.cloud_new)) {
                        OrderDetailVO detail = null;
                        if (!orderVO.isSameTagBarcode() && (isQuickScan() && localProdPending || scanFromType == OrderScanFromType.cloud_new && cloudProdPending)) {
                            detail = ProductEditHelper.addOrUpdateDetail(this);
                        }

                        if (listener != null) {
                            listener.onResult(this, detail);
                        }
                    }

                    // The session is cleared at every queue end, main or inventory.
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                }

                break;
                default:
                    break;
            }
        }
    }

    // ---- the collaborators the line checker and the save flow name ----
    private boolean dimUnitChanged;

    /**
     * Both getters below return the BatchProdHandler, typed for the save flow and the line
     * checker.
     */
    public AmountHelper getPriceHandler() {
        return getAmountHelper();
    }

    public BatchProdHandler getYardsHandler() {
        return getAmountHelper();
    }

    public MatrixItemCallback getInputView() {
        return getStub();
    }

    /** Matrix (shoes) input is held by the color and spec controllers until the line is saved. */
    public ShoesColorPresenter getInputHelper() {
        // Returns null outside matrix input, so callers must check for null.
        return isShoesMode() ? ShoesColorPresenter.getInstance() : null;
    }

    public ShoesSpecController getDetailInputHelper() {
        return isShoesMode() ? ShoesSpecController.getInstance() : null;
    }

    /** Yards-cut input is held by the cut controller. */
    public YardsCutController getExtraInputHelper() {
        return isYardsCutMode() ? YardsCutController.getInstance() : null;
    }

    /** The proxy itself runs the save steps of ProductEditHelper.saveProductItem. */
    public OrderProdProxy getSaveHandler() {
        return this;
    }

    public boolean canSave() {
        return canEditFlag();
    }

    /** The line's quantity passes the checker's quantity rules. */
    public boolean validate() {
        // With parallel units the unit rows stand in for the quantity row (updateCountColumnTypes) and set the line's
        // own quantity (ParallelUnitPresenter.applyQty): the row checked takes that quantity.
        if (getFlags().isParallUnitFlag() && CollectionUtils.isNotEmpty(getSelectedDetail().getParallelUnitList())) {
            // The stub's quantity text is set to the line's own use quantity, formatted, before
            // the field check reads it.
            getStub().setLocalUseQtyText(OrderProductUtil.formatCount(getSelectedDetail().getLocalUseQty()));
        }
        return OrderProdInputChecker.validateField(1001, this);
    }

    /** Each handler brings the line's WMS plan in line with its final quantities. */
    public void prepareSave() {
        for (BaseProdHandler handler : handlers) {
            handler.syncProdWms();
        }
    }

    /**
     * A delivery or receive line hands the screen's own detail on. A copy saved into the order's list is the order's:
     * the screen keeps its own detail, so that what comes after the save (the matrix's stock answer) leaves it alone.
     */
    public void onDetailSaved(OrderDetailVO detail) {
        // Only the screen's own detail object is bound again; a copy leaves the stub as it is.
        if (detail == orderDetail) {
            getStub().bindOrderDetail(detail);
        }
    }

    /**
     * The proxy argument is not used; the stub's input is cleared.
     */
    public void beforeRefresh(OrderProdProxy proxy) {
        getStub().clearInput();
    }

    public void afterRefresh(OrderProdProxy proxy) {
        if (getPriceHelper() != null) {
            getPriceHelper().refreshOrderView();
        }
    }

    /** Set when the line's unit changes; a saved line starts unchanged again. */
    public void setChanged(boolean changed) {
        this.dimUnitChanged = changed;
    }

    public boolean isDimUnitChanged() {
        return dimUnitChanged;
    }

    /**
     * Any bill type containing Refund counts, for example salesRefund or purchaseRefund; plain
     * sales does not.
     */
    public boolean isReturnMode() {
        return getBillType().contains("Refund");
    }

    /** A line that already holds a negative quantity may take negative input. */
    public boolean isNegativeAllowed() {
        // Only a strictly negative current quantity allows negative input; zero does not.
        return getSelectedDetail().getLocalUseQty().signum() < 0;
    }

    public boolean isDiscountReadOnly() {
        return !OrderProductUtil.canEditDiscount(this);
    }

    public void showTipText(String text) {
        showToast(text);
    }
}
