/*
 * Holds the state of a batch product picker tied to the current order: listed products, their
 * attributes, details the user edited and details fetched from the server, each in a map keyed by
 * string keys. One static instance is kept; create releases the previous one first, and the
 * constructor publishes these maps and the permission flags into OrderProductHelper static fields
 * so other classes read the same objects. bind wires the query model, the filter drawer and a
 * refresh callback, and filter events reset paging and re-apply the drawer's items before running
 * that callback. Products enter through addProduct, then attributes and detail records load in two
 * asynchronous stages from a list position. collectOrderDetails finally copies qualifying local
 * details into the current order and updates its totals.
 */
package com.dorbelia.mobile.activity.traditional;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListQueryVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdListViewModel;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.orderProduct.OrderProductFlags2;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProdTraditionalController implements ReportFilterController.FilterListener {
    /**
     * The single live controller, set by create and cleared by release.
     */
    private static ProdTraditionalController instance;

    /**
     * Details the user has edited, keyed by list key; insertion order is kept, and it is the order
     * in which collectOrderDetails appends them to the order.
     */
    private Map<String, OrderDetailVO> localDetails = new LinkedHashMap<>();
    /**
     * Products shown in the list, keyed by item key; the LinkedHashMap order defines the positions
     * that loadAttrs and loadDetails count from.
     */
    private Map<String, ProdTraditionalListVO> prodItems = new LinkedHashMap<>();
    /**
     * Attributes per product key; package-visible so AttrLoadCallback can merge into it, and also
     * shared as OrderProductHelper.attrCache.
     */
    Map<String, ProdAttrVO> attrMap = new HashMap<>();

    /**
     * Passed to the filter model builder; setSelectedKeys turns null into an empty list, but the
     * field starts out null.
     */
    private List<String> selectedKeys;
    private Activity activity;
    private String roleName;
    private ProdListViewModel queryProvider;
    RecyclerView.Adapter adapter;
    protected ReportFilterController pageView;
    private String orderType;
    private OrderProductFlags flags;
    /**
     * mainPage, subPage and pageOffset form a paging cursor taken from the last added product;
     * every query change sets all three back to 0.
     */
    private int mainPage;
    private int subPage;
    private int pageOffset;
    private OrderProductHelper helper;
    /**
     * Callback given to bind, run after the filter drawer is applied or cancelled.
     */
    private Runnable refreshAction;
    /**
     * Details returned by the server lookup, with local edits substituted where they exist; shared
     * as OrderProductHelper.priceGroupCache.
     */
    private Map<String, OrderDetailVO> fetchedDetails = new HashMap<>();
    /**
     * Barcode filter; applyQueryParams sends it only when it is neither null nor empty, and the
     * intent extra may set it to null.
     */
    private String snNumber = "";
    /**
     * Created on the thread that constructs the controller and bound to that thread's Looper; used
     * to delay detail loading after attributes arrive.
     */
    Handler handler = new Handler();

    /**
     * Returns early when batch ordering is not enabled, leaving order type, flags and helper null.
     */
    private ProdTraditionalController(Activity activity, OwnerVO owner) {
        this.activity = activity;

        // 无权限，返回控制器不做任何事
        if (!TraditionalProductHelper.isBatchOrderEnabled(activity, owner)) {
            return;
        }

        // 初始化角色
        roleName = PrefUtils.getStoredString(activity, "roleName");

        // 加工单类型
        int processFlag = activity.getIntent().getIntExtra("process_flag", 0);
        snNumber = activity.getIntent().getStringExtra("snNumber");
        orderType = activity.getIntent().getStringExtra("orderType");
        // A process order is split by the intent's process flag: 1 becomes processIn, any other
        // value, including the default 0 for a missing extra, becomes processOut.
        if ("process".equals(orderType)) {
            orderType = processFlag == 1 ? "processIn" : "processOut";
        }

        // 订单标识，权限标识
        flags = (OrderProductFlags) activity.getIntent().getSerializableExtra("orderProductFlags");
        // Caches and flags are published only when the intent supplied both an order type and
        // flags; otherwise helper stays null.
        if (orderType != null && flags != null) {
            // 将关联数据放入助手类的静态缓存
            OrderProductHelper.productCache = prodItems;
            OrderProductHelper.bizType = orderType;
            OrderProductHelper.attrCache = attrMap;
            OrderProductHelper.priceGroupCache = fetchedDetails;
            OrderProductHelper.orderDetailCache = localDetails;
            OrderProductHelper.orderFlags = flags;
            // 初始化列表设置
            OrderProductHelper.orderHelper = buildListConfig();

            // 以下是权限标识的初始化
            // 采购权限
            OrderProductHelper.purchaseRightFlag = OrderProductUtil.hasPurchaseRole(activity);
            // 销售权限
            OrderProductHelper.salesRightFlag = OrderProductUtil.hasSalesRole(activity);
            // 产品权限
            OrderProductHelper.reloadFlag = OrderProductUtil.canViewProd(activity);
            // 系列产品显示权限
            OrderProductHelper.visibleFlag = OrderProductUtil.hasSonProductAccess(activity);
            // 多单位可编辑
            OrderProductHelper.priceEditable = supportsMultiUnit();
            // 销售折扣权限
            OrderProductHelper.enabledFlag = OrderProductUtil.canUpdateDiscount(activity, false);
            // 采购折扣权限
            OrderProductHelper.readOnlyFlag = OrderProductUtil.canUpdatePurchaseDiscount(activity, false);

            // helper exists only in this branch; wrapView and bind check it for null before use.
            helper = new OrderProductHelper(activity, roleName);
        }
    }

    /**
     * Releases the previous instance, its helper and activity reference, before storing the new
     * one.
     */
    public static ProdTraditionalController create(Activity activity, OwnerVO owner) {
        release();
        instance = new ProdTraditionalController(activity, owner);
        return instance;
    }

    /**
     * Returns null before the first create or after release.
     */
    public static ProdTraditionalController getInstance() {
        return instance;
    }

    /**
     * Collects products at positions fromPosition and beyond, in map order, and requests their
     * attributes; AttrLoadCallback then merges them and chains loadDetails from the same position.
     * Does nothing without a current order. Example: with 5 products and fromPosition 3, positions
     * 3 and 4 are sent.
     */
    private void loadAttrs(int fromPosition) {
        OrderVO order = PrintDataManager.getInstance().getOrder();
        if (order == null) {
            return;
        }
        int position = 0;
        List<ProdTraditionalListVO> list = new ArrayList<>();
        for (Map.Entry<String, ProdTraditionalListVO> booleanEntry : prodItems.entrySet()) {
            if (position >= fromPosition) {
                list.add(booleanEntry.getValue());
            }
            position++;
        }
        TraditionalProductHelper.loadProdAttrMap(orderType, activity, order, flags, list, new AttrLoadCallback(this, fromPosition));
    }

    /**
     * Chooses default unit ids for parallel-unit mode, stamps each product from fromPosition on
     * with units taken from its local detail or from these defaults, then fetches detail records
     * and stores them in fetchedDetails. Reads flags before any null check, so it needs a
     * controller built with flags.
     */
    final void loadDetails(int fromPosition) {
        long defaultDisplayUnitId = 0;
        long defaultValuationUnitId = 0;
        // Both defaults stay 0 when parallel units are off or no matching unit is found.
        if (flags.isParallUnitFlag()) {
            if (flags.isYards()) {
                // In yards mode the valuation unit is the one bound to expectedQty and the display
                // unit the one bound to valuationQty.
                ProdUnitExtVO yardUnit = ParallelUnitUtil.findUnitByBindQty(flags.getParallUnitList(), "expectedQty", -1L);
                defaultValuationUnitId = yardUnit != null ? yardUnit.getUnitId() : 0;
                ProdUnitExtVO pieceUnit = ParallelUnitUtil.findUnitByBind(flags.getParallUnitList(), "valuationQty");
                defaultDisplayUnitId = pieceUnit != null ? pieceUnit.getUnitId() : 0;
            } else if (!CollectionUtils.isListNullOrEmpty(flags.getParallUnitList())) {
                // Otherwise the display default stays 0, and the loop has no break, so the last
                // unit flagged for sales (sales, salesRefund, delivery) or for purchase (every
                // other type) becomes the valuation default.
                for (ProdUnitExtVO unitExtVO : flags.getParallUnitList()) {
                    if ("sales".equals(orderType) || "salesRefund".equals(orderType) || "delivery".equals(orderType)) {
                        if (unitExtVO.isSalesUnit()) {
                            defaultValuationUnitId = unitExtVO.getUnitId();
                        }
                    } else {
                        if (unitExtVO.isPurchaseUnit()) {
                            defaultValuationUnitId = unitExtVO.getUnitId();
                        }
                    }
                }
            }
        }

        // The order is checked only after the defaults are computed; with no order nothing is
        // stamped or fetched.
        OrderVO order = PrintDataManager.getInstance().getOrder();
        if (order == null) {
            return;
        }
        int position = 0;
        List<ProdTraditionalListVO> list = new ArrayList<>();
        for (Map.Entry<String, ProdTraditionalListVO> booleanEntry : prodItems.entrySet()) {
            if (position >= fromPosition) {
                ProdTraditionalListVO listVO = booleanEntry.getValue();
                list.add(listVO);
                // A locally edited detail keeps the units the user chose; products without one get
                // the defaults.
                OrderDetailVO detailVO = localDetails.get(TraditionalProductHelper.buildListKey(listVO));
                if (detailVO != null) {
                    listVO.setDisplayValuationUnitId(detailVO.getDisplayValuationUnitId());
                    listVO.setValuationUnitId(detailVO.getValuationUnitId());
                } else {
                    listVO.setDisplayValuationUnitId(defaultDisplayUnitId);
                    listVO.setValuationUnitId(defaultValuationUnitId);
                }
            }
            position++;
        }
        TraditionalProductHelper.fetchSmartRecords(orderType, activity, flags, order, list, new ResultCallback<Map<String, OrderDetailVO>>() {
            @Override
            public void call(Map<String, OrderDetailVO> result) {
                // 已有本地明细时，将查询结果合并到本地明细中
                for (Map.Entry<String, OrderDetailVO> entry : new HashMap<>(result).entrySet()) {
                    String key = entry.getKey();
                    OrderDetailVO fetched = entry.getValue();
                    OrderDetailVO order = localDetails.get(key);
                    if (order != null) {
                        OrderProductHelper.applyBoxSmart(order, fetched, attrMap.get(key));
                        result.put(key, order);
                    }
                }
                // putAll overwrites any earlier entry with the same key.
                fetchedDetails.putAll(result);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * True only when the owner's warehouse with this id has a non-zero WMS warehouse id; an
     * unknown id or an empty warehouse list gives false.
     */
    private boolean isWmsWarehouse(Long warehouseId) {
        List<WarehouseListVO> ownerWarehouse = OwnerVO.getOwnerVO().getWarehouseList();
        if (CollectionUtils.isNotEmpty(ownerWarehouse)) {
            for (WarehouseListVO item : ownerWarehouse) {
                if (item.getId().equals(warehouseId)) {
                    return item.getWmsWHId() != 0;
                }
            }
        }
        return false;
    }

    /**
     * Releases the helper and drops the activity reference before clearing the static field; with
     * no instance it only clears the field.
     */
    public static void release() {
        if (instance != null) {
            if (instance.helper != null) {
                instance.helper.release();
            }
            instance.activity = null;
        }
        instance = null;
    }

    /**
     * Builds list permissions: for refund types the return amount-view permission goes into locked
     * (left at its default otherwise), process permission into selected, bill permission into
     * hidden and price permission into editable.
     */
    private OrderProductFlags2 buildListConfig() {
        // 列表设置
        OrderProductFlags2 flags = new OrderProductFlags2();
        // 金额可见
        if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            String amountKey = "salesRefund".equals(orderType) ? "biz:salesreturn" : "biz:purchasereturn";
            flags.setLocked(OrderProductUtil.hasAmountView(activity, amountKey));
        }
        flags.setSelected(OrderProductUtil.hasProcessPermission(activity));

        String power = orderType;
        // processIn checks bill permission under the process type.
        if ("processIn".equals(orderType)) {// 生产入库单按生产单判断权限
            power = "process";
        }
        flags.setHidden(OrderProductUtil.hasBillPermission(activity, power));
        // 显示金额
        flags.setEditable(OrderPricePermission.getInstance().hasPricePermission(activity, orderType));
        return flags;
    }

    /**
     * True when the order type has price-edit permission: types containing sales or purchase use
     * those price permissions, and exactly processIn uses process permission. Example: salesRefund
     * contains sales, so the sales price permission decides. Called only once orderType is known
     * to be non-null.
     */
    private boolean supportsMultiUnit() {
        return (orderType.contains("sales") && OrderProductUtil.canUpdateSalesPrice(activity))
                || (orderType.contains("purchase") && OrderProductUtil.canUpdatePurchasePrice(activity, false))
                || (orderType.equals("processIn") && OrderProductUtil.hasProcessPermission(activity));
    }

    /**
     * Puts the item's name into the query's setNameSkuRemLab field; returns false without touching
     * the query when permission is missing. Needs bind to have set queryProvider.
     */
    public boolean applySubmitName(Activity activity, ProdVOSubmit item) {
        if (!checkPermission(activity)) {
            return false;
        }
        queryProvider.getQueryVO().setNameSkuRemLab(item.getName());
        return true;
    }

    /**
     * Same as applySubmitName for a ProdVO item.
     */
    public boolean applyProdName(Activity activity, ProdVO item) {
        if (!checkPermission(activity)) {
            return false;
        }
        queryProvider.getQueryVO().setNameSkuRemLab(item.getName());
        return true;
    }

    @Override
    public boolean hasProductTypeFilter() {
        return false;
    }

    /**
     * Refills mainFilter in place with models built from the sub filter, the selected keys and the
     * order flags.
     */
    @Override
    public void onFilterChanged(boolean collapsed, List<SelectItemModel> mainFilter, List<SelectItemModel> subFilter) {
        mainFilter.clear();
        mainFilter.addAll(TraditionalProductHelper.buildFilterModels(activity, orderType, selectedKeys, subFilter, flags));
    }

    /**
     * Null becomes an empty list; redraws the filter view's default state only once bind has
     * created it.
     */
    public void setSelectedKeys(List<String> selectedKeys) {
        this.selectedKeys = selectedKeys == null ? new ArrayList<>() : selectedKeys;
        if (pageView != null) {
            pageView.showDefault(false);
        }
    }

    /**
     * Sets the barcode and its source on the query and restarts paging; the query must be a
     * ProdTraditionalListQueryVO or the cast throws.
     */
    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
        ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setBarcode(snNumber);
        ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setBarcodeSource("snNumber");
        mainPage = 0;
        subPage = 0;
        pageOffset = 0;
    }

    public void resetPaging() {
        mainPage = 0;
        subPage = 0;
        pageOffset = 0;
    }

    /**
     * Returns true only when validation stops the save after showing a toast; otherwise it writes
     * qualifying local details into the order and returns false, also when permission, order or
     * map is missing. First pass: with yards on but yards mode off, any detail with a non-zero use
     * qty, zero piece qty and no yards list blocks the whole save.
     */
    public boolean collectOrderDetails(Activity activity) {
        for (Map.Entry<String, OrderDetailVO> entry : localDetails.entrySet()) {
            OrderDetailVO detail = entry.getValue();
            if (detail.getLocalUseQty().compareTo(BigDecimal.ZERO) != 0) {
                boolean isp = flags != null && flags.isYards()
                        && !flags.isYardsMode();
                boolean qp = detail.getPieceQty().compareTo(BigDecimal.ZERO) == 0;
                boolean ency = detail.getDetailYards() == null || detail.getDetailYards().isEmpty();
                if (ency && isp && qp) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.yards_can_not_empty));
                    return true;
                }
            }
        }
        // These checks run after validation, so the yards toast can appear even without
        // permission.
        OrderVO order = PrintDataManager.getInstance().getOrder();
        if (!checkPermission(activity) || order == null || localDetails == null) {
            return false;
        }
        // Picks the order's list for the type: in-details for processIn, out-details for
        // processOut, otherwise details; a missing list is created and set on the order so the
        // additions below land in it.
        List<OrderDetailVO> mainList = order.getDetails();
        if ("processIn".equals(orderType)) {
            mainList = order.getInDetails();
        }
        if ("processOut".equals(orderType)) {
            mainList = order.getOutDetails();
        }
        if (mainList == null) {
            mainList = new ArrayList<>();
            if ("processIn".equals(orderType)) {
                order.setInDetails(mainList);
            } else if ("processOut".equals(orderType)) {
                order.setOutDetails(mainList);
            } else {
                order.setDetails(mainList);
            }
        }
        // The total starts from the order's current amount and adds each collected line's amount.
        BigDecimal prodAmt = order.getLocalTotalProductAmt();
        for (Map.Entry<String, OrderDetailVO> entry : localDetails.entrySet()) {
            OrderDetailVO detail = entry.getValue();
            boolean needCollect = false;
            // For transfer, processOut and purchaseApply with parallel units, a line is collected
            // when any unit has a non-zero expected outbound qty (yards) or display qty; every
            // other line needs a non-zero local use qty.
            if (!CollectionUtils.isListNullOrEmpty(detail.getParallelUnitList())
                    && ("transfer".equals(orderType) || "processOut".equals(orderType) || "purchaseApply".equals(orderType))) {
                for (OrderParallelUnitVO unit : detail.getParallelUnitList()) {
                    if (flags.isYards()) {
                        if (!BigDecimalUtils.isZero(unit.getExpectedOutboundQty())) {
                            needCollect = true;
                            break;
                        }
                    } else {
                        if (!BigDecimalUtils.isZero(unit.getDisplayQty())) {
                            needCollect = true;
                            break;
                        }
                    }
                }
            } else if (detail.getLocalUseQty().compareTo(BigDecimal.ZERO) != 0) {
                needCollect = true;
            }
            if (needCollect) {
                mainList.add(entry.getValue());
                prodAmt = prodAmt.add(com.dorbelia.mobile.orderProduct.OrderProductHelper.calcLineAmount(detail, flags));
            }
            // 调拨单订单产品仓库取第一条明细
            if (needCollect && "transfer".equals(orderType) && order.getSrcWHId() == 0) {
                order.setSrcWHId(detail.getProdWHId());
                order.setSrcWHDescr(detail.getProdWHDescr());
                order.setSrcWmsWHId(detail.getProdWmsWHId());
                com.dorbelia.mobile.orderProduct.OrderProductHelper.dispatchWarehouse(true, detail, orderType, flags, order);
            }
            // 采购单与生产入库单清空批号
            if ("purchase".equals(orderType) || "processIn".equals(orderType)) {
                detail.setInvBatchId(null);
            }
            // Display quantities and produce dates are handled for every local detail, collected
            // or not.
            OrderProductQtyHelper.fillDecompdDisplayQty(orderType, detail, flags, OrderProductHelper.countFormat);
            OrderProductQtyHelper.clearDecompdProduceDate(orderType, flags, detail);
            // Parallel display quantities are refreshed only in parallel-unit mode outside yards.
            if (flags != null && flags.isParallUnitFlag() && !flags.isYards()) {
                List<OrderParallelUnitVO> unitVOList = ParallelUnitUtil.getChangedUnits(null, detail);
                OrderProductQtyHelper.fillParallelDisplayQty(orderType, detail, flags, unitVOList, OrderProductHelper.countFormat);
            }

        }
        if (!"processOut".equals(orderType)) {
            // 加工出库单不更新产品总额
            order.setLocalTotalProductAmt(prodAmt);
        }
        // 更新分单标识
        order.setLocalOrderProductFlags(flags);
        // Stores the updated order under its type.
        com.dorbelia.mobile.orderProduct.OrderProductHelper.cacheOrder(orderType, order);
        return false;
    }

    /**
     * Resets the query, redraws the filter defaults, re-applies the drawer's items and sets the
     * helper active when the chosen warehouse is a WMS one. Needs bind to have run and helper to
     * exist.
     */
    public void reload() {
        TraditionalProductHelper.resetQueryVO(queryProvider);
        pageView.showDefault(false);
        TraditionalProductHelper.applyFilterModels(activity, queryProvider.getQueryVO(), pageView.compactItems());
        helper.setActive(isWmsWarehouse(queryProvider.getQueryVO().getWarehouseId()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Restarts paging, applies the drawer's items to the query, then runs the refresh callback if
     * one was given.
     */
    @Override
    public void onFilterApply() {
        mainPage = 0;
        subPage = 0;
        pageOffset = 0;
        TraditionalProductHelper.applyFilterModels(activity, queryProvider.getQueryVO(), pageView.compactItems());
        if (refreshAction != null) {
            refreshAction.run();
        }
    }

    /**
     * A product whose key is already listed is ignored, keeping the first entry. For
     * single-unit-mode products with several units, the common-flag unit moves to the front. The
     * product's attributes are recorded and the paging cursor moves to its page values.
     */
    public void addProduct(ProdListVO prodListVO, ProdTraditionalListVO listVO) {
        String key = TraditionalProductHelper.buildItemKey(prodListVO);
        if (prodItems.containsKey(key)) {
            return;
        }
        // 非多单位产品将默认单位排到首位
        List<ProdDimensionUnitVO> unitVOList = listVO.getProdDimensionUnitVOList();
        if (!listVO.isMultiUnitFlag() && !CollectionUtils.isListNullOrEmpty(listVO.getProdDimensionUnitVOList())
                && unitVOList.size() > 1) {
            ProdDimensionUnitVO commonUnitVO = null;
            // No break, so when several units are flagged the last one is chosen.
            for (ProdDimensionUnitVO unitVO : unitVOList) {
                if (unitVO.isCommonFlag()) {
                    commonUnitVO = unitVO;
                }
            }
            if (commonUnitVO != null) {// 没有设置默认值，则无需处理
                // remove changes the product's current list before a reordered copy replaces it.
                // Example: [box, piece] with piece flagged becomes [piece, box].
                unitVOList.remove(commonUnitVO);
                List<ProdDimensionUnitVO> newUnitVOList = new ArrayList<>(unitVOList);
                newUnitVOList.add(0, commonUnitVO);
                listVO.setProdDimensionUnitVOList(newUnitVOList);
            }
        }
        prodItems.put(key, listVO);
        ProdAttrVO attrVO = new ProdAttrVO();
        attrVO.setMultiUnitFlag(listVO.isMultiUnitFlag());
        attrVO.setMainContainer(listVO.getMainUnitName());
        attrVO.setProdDimensionUnitVOList(listVO.getProdDimensionUnitVOList());

        // With no unit id yet and exactly one unit, flagged common, that unit becomes the
        // product's main unit and the attribute's main container.
        if (listVO.getUnitId() == 0 && !listVO.isMultiUnitFlag() && !CollectionUtils.isListNullOrEmpty(unitVOList)
                && unitVOList.size() == 1) {
            ProdDimensionUnitVO dimensionUnitVO = unitVOList.get(0);
            if (dimensionUnitVO != null && dimensionUnitVO.isCommonFlag()) {
                listVO.setUnitId(dimensionUnitVO.getUnitId());
                listVO.setMainUnitName(dimensionUnitVO.getName());
                attrVO.setMainContainer(dimensionUnitVO.getName());
            }
        }
        attrMap.put(key, attrVO);
        // The cursor follows the most recently added product; applyQueryParams sends it for refund
        // orders that have a client.
        mainPage = listVO.getMainPageNum();
        subPage = listVO.getSubPageNum();
        pageOffset = listVO.getOffset();
    }

    /**
     * Restarts paging, resets the query to defaults, redraws the drawer and re-applies its items,
     * then runs the refresh callback.
     */
    @Override
    public void onFilterCancel() {
        mainPage = 0;
        subPage = 0;
        pageOffset = 0;
        TraditionalProductHelper.resetQueryVO(queryProvider);
        pageView.showDefault(false);
        TraditionalProductHelper.applyFilterModels(activity, queryProvider.getQueryVO(), pageView.compactItems());
        if (refreshAction != null) {
            refreshAction.run();
        }
    }

    /**
     * Clears products and fetched details; attributes and local edits are kept.
     */
    public void clearItems() {
        prodItems.clear();
        fetchedDetails.clear();
    }

    /**
     * Resets query and paging and re-applies the drawer's items without running the refresh
     * callback.
     */
    public void refresh(Activity activity) {
        if (!checkPermission(activity)) {
            return;
        }
        TraditionalProductHelper.resetQueryVO(queryProvider);
        mainPage = 0;
        subPage = 0;
        pageOffset = 0;
        TraditionalProductHelper.applyFilterModels(activity, queryProvider.getQueryVO(), pageView.compactItems());
    }

    /**
     * Removes the barcode and its source from the query and restarts paging; the query must be a
     * ProdTraditionalListQueryVO.
     */
    public void clearBarcode(Activity activity) {
        if (!checkPermission(activity)) {
            return;
        }
        snNumber = "";
        ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setBarcode(null);
        ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setBarcodeSource(null);
        mainPage = 0;
        subPage = 0;
        pageOffset = 0;
    }

    /**
     * Starts the attribute-then-detail chain from the given position when permission allows.
     */
    public void loadAttrsFromPage(Activity activity, int position) {
        if (!checkPermission(activity)) {
            return;
        }

        loadAttrs(position);
    }

    /**
     * Fills the query before a page request: the order type always, a positive client id, and for
     * ProdTraditionalListQueryVO also an owner copy, the barcode, refund paging and the branch.
     */
    public void applyQueryParams() {
        queryProvider.getQueryVO().setOrderType(orderType);
        OrderVO order = PrintDataManager.getInstance().getOrder();
        // 订单已选客户时带上客户
        boolean isClientPaging = order != null && ParseUtils.unboxLong(order.getClientId()) > 0;
        if (isClientPaging) {
            queryProvider.getQueryVO().setClientId(order.getClientId());
        }
        if (queryProvider.getQueryVO() instanceof ProdTraditionalListQueryVO) {
            if (order != null && order.getClientId() > 0) {
                ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setClientId(order.getClientId());
            }
            ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setOwnerVO(com.dorbelia.mobile.orderProduct.OrderProductHelper.copyOwnerVO(OwnerVO.getOwnerVO()));
            if (!TextUtils.isEmpty(snNumber)) {
                ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setBarcode(snNumber);
                ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setBarcodeSource("snNumber");
            }
            // Paging is sent only for refund types with a client; example: salesRefund ends with
            // Refund, sales does not.
            if (isClientPaging && orderType.endsWith("Refund")) {
                ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setMainPageNum(mainPage);
                ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setSubPageNum(subPage);
                ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setOffset(pageOffset);
            }
            // Branch is limited only when branch filtering is on and the order has a positive
            // branch id.
            if (WarehouseFilter.isBranchFlagOn() && order != null && ParseUtils.unboxLong(order.getBranchId()) > 0) {
                ((ProdTraditionalListQueryVO) queryProvider.getQueryVO()).setBranchId(order.getBranchId());
            }
        }
    }

    public int itemCount() {
        return prodItems.size();
    }

    /**
     * Fetches units for a detail and stores a non-empty result on the attribute; when the fetch
     * answers, the callback is called with null even if no units came back. Nothing happens
     * without a current order.
     */
    public void loadDimensionUnits(OrderDetailVO detailVO, ProdAttrVO attrVO, ResultCallback<?> callback) {
        OrderVO order = PrintDataManager.getInstance().getOrder();
        if (order == null) {
            return;
        }
        TraditionalProductHelper.fetchDimensionUnits(activity, orderType, order, flags, detailVO, result -> {
            if (!CollectionUtils.isListNullOrEmpty(result) && attrVO != null) {
                attrVO.setProdDimensionUnitVOList(result);
            }
            if (callback != null) {
                callback.call(null);
            }
        });
    }

    /**
     * Refreshes one product's detail data; results apply only when exactly one record comes back,
     * and fromQty is passed through to syncSmartPrices.
     */
    public void loadDetail(ProdTraditionalListVO prodListVO, boolean fromQty) {
        OrderVO order = PrintDataManager.getInstance().getOrder();
        if (order == null) {
            return;
        }
        TraditionalProductHelper.fetchSmartRecords(orderType, activity, flags, order, Collections.singletonList(prodListVO), new ResultCallback<Map<String, OrderDetailVO>>() {
            @Override
            public void call(Map<String, OrderDetailVO> result) {
                if (result.size() == 1) {
                    // 将查询结果同步到该条目中
                    OrderProductHelper.syncSmartPrices(result, prodListVO, fromQty);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Returns the view unchanged without permission or helper; otherwise the helper's decorated
     * view.
     */
    public View wrapView(Activity activity, View view) {
        if (!checkPermission(activity)) {
            return view;
        }
        if (helper != null) {
            view = helper.decorateView(view);
        }
        return view;
    }

    /**
     * Must run before the query-dependent methods: stores the model and refresh callback, creates
     * the filter drawer with this controller as listener and applies its default items to the
     * query.
     */
    public void bind(Activity activity, SlideTitleView slideView, ProdListViewModel model, Runnable refreshCallback) {
        if (!checkPermission(activity)) {
            return;
        }

        queryProvider = model;
        refreshAction = refreshCallback;
        pageView = ReportFilterController.createWithTitle(activity, slideView);
        pageView.setDrawerEnabled(true);
        pageView.setFilterListener(this);
        pageView.ensureSlideView();
        pageView.showDefault(false);
        TraditionalProductHelper.applyFilterModels(activity, queryProvider.getQueryVO(), pageView.compactItems());
        if (helper != null) {
            helper.setActive(isWmsWarehouse(queryProvider.getQueryVO().getWarehouseId()));
        }
    }

    public void closeView() {
        if (pageView != null) {
            pageView.closeFilter();
        }
    }

    /**
     * Appends label and key in pairs so both lists stay index-aligned: name, sequence and remark
     * always; unit, expiry day and sku only when the owner's settings enable them.
     */
    public void addSettingItems(List<String> displayItems, List<String> originItems) {
        displayItems.add(activity.getString(R.string.names));
        originItems.add("name");
        displayItems.add(activity.getString(R.string.prod_sort_list_seq_order));
        originItems.add("sequence");
        displayItems.add(activity.getString(R.string.company_setting_item_remark));
        originItems.add("remark");
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null && ownerVO.getOwnerItemVO().isUnitFlag()) {
            displayItems.add(activity.getString(R.string.company_setting_item_unit));
            originItems.add("unit");
        }
        if (ownerVO != null && ownerVO.getOwnerBizVO().isShelfLifeFlag()) {
            displayItems.add(activity.getString(R.string.expire_day_str));
            originItems.add("expireDay");
        }
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null && ownerVO.getOwnerItemVO().isSkuFlag()) {
            displayItems.add(activity.getString(R.string.company_setting_item_sku));
            originItems.add("sku");
        }
    }

    /**
     * Checks against OwnerVO.getOwnerVO() at call time, not the owner given to create.
     */
    public boolean checkPermission(Activity activity) {
        return TraditionalProductHelper.isBatchOrderEnabled(activity, OwnerVO.getOwnerVO());
    }
}
