/*
 * Holds the working state of a serial-number (SN) selection screen for one order line and builds
 * the lists it shows. readIntent, or the lighter readBaseIntent, loads the order line, flags and
 * units from an Intent, falls back to TransferStore for what is missing, and then sets up number
 * formats. initSnList derives the quantity-label queue, the warehouse, the batch copies and the
 * checked SN list, and buildSnMap indexes that list by SN number. buildSnLists turns order SN
 * entries into rows and passes them through addSnItem(s) into three parallel lists; filterSnList
 * narrows displaySnList and visibleSnList from the unfiltered searchSourceSnList. A read method
 * must run first, because later methods use productFlags and orderDetail without null checks, and
 * initSnList must run before buildSnMap because it sets salesRefundWithClient.
 */
package com.dorbelia.mobile.sn.z_model;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailSnListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.sn.util.SnCalc;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public class SnSelectionState {
    /**
     * Holds up to 10 localized quantity-column labels in offer order; initSnList replaces it, and
     * offer on a full ArrayBlockingQueue returns false, so labels past the tenth are dropped.
     */
    public Queue<String> qtyNameQueue = new ArrayBlockingQueue<>(10);
    public boolean qtyNameEnabled = false;
    public boolean hasQtyNameList = false;
    public int showType;
    /**
     * Mode read from the Intent extra snSelectFlag (default 0); values 1, 2 and 3 choose which
     * delivered-quantity fields adjustDisplayQty and buildSnLists use, and other values skip that
     * logic.
     */
    public int snSelectFlag;
    public OrderDetailVO orderDetail;
    public OrderProductFlags productFlags;
    public String orderType;
    public String orderStatus;
    public boolean readonly;
    public boolean newProduct;
    public boolean cloudFlag;
    public boolean curShowOut;
    public boolean batch;
    public boolean childProd;
    public boolean reportFlag;
    /**
     * Prints quantities with at least one integer digit, at most six fraction digits and no
     * grouping, so 1.500000 prints as 1.5 and 12 as 12.
     */
    public DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    public YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance();
    /**
     * Defaults to 6; initFormat overrides it from the product's custom digits.
     */
    public int qtyDigits = 6;
    public boolean autoSelect;
    public long warehouseId;
    public List<QuerySortVO> querySorts = new ArrayList();
    public long clientId;
    public long orderId;
    public List<WarehouseListVO> warehouseList = new ArrayList();
    /**
     * initSnList sets originalBatch and snapshotBatch to separate serialized copies of
     * produceBatch, so later changes to produceBatch leave them untouched.
     */
    public InventoryBatchVO originalBatch;
    public InventoryBatchVO produceBatch;
    public InventoryBatchVO snapshotBatch;
    public long inventoryWarehouseId;
    public List<InventoryBatchVO> batchList = new ArrayList();
    public ArrayList<String> inventoryQtyNames;
    public Long pendingBatchId;
    /**
     * Entries the user has chosen; initSnList fills it from the order line's SN list (the same
     * objects, marked checked) and buildSnMap indexes it.
     */
    public ArrayList<OrderDetailSnVO> checkedSnList = new ArrayList();
    public ArrayList<OrderDetailSnVO> allSnList = new ArrayList();
    public Map<String, OrderDetailSnVO> snNumberMap = new HashMap();
    /**
     * displaySnList and visibleSnList hold the currently filtered rows, while searchSourceSnList
     * keeps every row added and is what filterSnList filters from.
     */
    public ArrayList<OrderDetailSnListVO> displaySnList = new ArrayList();
    public ArrayList<OrderDetailSnListVO> visibleSnList = new ArrayList();
    public ArrayList<OrderDetailSnListVO> searchSourceSnList = new ArrayList();
    public String barcodeText;
    public String scanText;
    public String remark;
    public boolean selectAll;
    public ProdAttrVO prodAttrVO;
    public long destWarehouseId;
    public boolean batchOrder;
    public boolean unitFlag;
    public boolean hasLogisticsFlag = false;
    public boolean multiUnit;//是否开启多单位
    public String mainUnit;//主单位名称
    public String unitName;//辅助单位名称
    public BigDecimal unitRate;//主辅单位换算率
    public boolean approvalPass = false;
    public BigDecimal oldLocalUseQty;
    public boolean matrixOrder;//是否开启了颜色规格，且是颜色规格订单
    /**
     * Set by initSnList: true only for a salesRefund order with a client id above 0; it then acts
     * like quantity-name mode for the blank entry and in buildSnMap.
     */
    public boolean salesRefundWithClient = false;
    public ArrayList<OrderDetailSnVO> snSourceList = new ArrayList();

    /**
     * Configures decimalFormat for order counts with the product's custom digits and, when those
     * exist, takes qtyDigits from their minimum quantity digits with 6 passed as the fallback;
     * productFlags must already be set.
     */
    private void initFormat(){
        decimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(productFlags.getCustomDigitsVO());
        if(productFlags.getCustomDigitsVO() != null){
            qtyDigits = ReportUtil.parseIntOrDefault(productFlags.getCustomDigitsVO().getQtyMinDigits(), 6);
        }
    }

    /**
     * Only acts when no warehouse is set yet, the user token has a common warehouse id above 0 and
     * the owner has warehouses; it then takes the first warehouse flagged default, and leaves
     * warehouseId at 0 if none is flagged.
     */
    private void initDefaultWarehouse() {
        if(warehouseId == 0) {
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            UserTokenVO tokenVO = PrintDataManager.getInstance().getUserToken();
            if(tokenVO != null && tokenVO.getSelfBizDataJson() != null) {
                if( tokenVO.getSelfBizDataJson().getCommonWarehouseId() > 0 &&
                ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                    for(WarehouseListVO item : ownerVO.getWarehouseList()) {
                        if(item.isDefaultFlag()) {
                            warehouseId = item.getId();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills an empty quantity on logistic rows only, by mode: 3 copies the quantity still
     * undelivered above this one into the delivered field, 2 copies the row quantity into it, and
     * 1 sets the current delivery to the remainder. For mode 1, quantity 5 with 2 delivered gives
     * 3, quantity -5 with -2 delivered gives -3, and once the delivered amount covers the quantity
     * in absolute value the result is 0. Non-zero values are never overwritten.
     */
    public void adjustDisplayQty(OrderDetailSnListVO item) {
        if (item.getLogistic()) {
            if (snSelectFlag == 3) {
                if (item.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == 0) {
                    item.setDisplayDeldQty(item.getAboveCurrentUnDeldQty());
                }
            } else if (snSelectFlag == 2) {
                if (item.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == 0) {
                    item.setDisplayDeldQty(item.getDisplayQty());
                }
            } else if (snSelectFlag == 1) {
                if (item.getDisplayDelyQtyNow().compareTo(BigDecimal.ZERO) == 0) {
                    if (item.getDisplayDeldQty().abs().compareTo(item.getDisplayQty().abs()) >= 0) {
                        item.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    } else {
                        item.setDisplayDelyQtyNow(item.getDisplayQty().subtract(item.getDisplayDeldQty()));
                    }
                }
            }
        }
    }

    /**
     * Derives selection state from what a read method loaded, so readIntent must run first;
     * entries are appended to checkedSnList without clearing it, so a second call duplicates them.
     */
    public void initSnList() {
        // Only these four order types turn on quantity-name mode here; the flag is only ever set
        // to true in this method, never reset.
        if("sales".equals(orderType) ||
                "purchaseRefund".equals(orderType) ||
                "processOut".equals(orderType) ||
                "transfer".equals(orderType) ) {
            qtyNameEnabled = true;
        }

        if(qtyNameEnabled) {
            if(inventoryQtyNames != null && !inventoryQtyNames.isEmpty()) {
                hasQtyNameList = true;
            }
        }

        // Maps each inventory quantity name to a label; transfer orders get transfer-specific
        // wording, and an in-warehouse quantity only gets a label for transfers.
        if(hasQtyNameList && inventoryQtyNames != null) {
            qtyNameQueue = new ArrayBlockingQueue<>(10);

            for(String qtyName : inventoryQtyNames) {
                InventoryUtil.QtyType qtyType = InventoryUtil.parseQtyType(qtyName);
                switch (qtyType) {
                    case TYPE_QTY:
                        if("transfer".equals(orderType)) {
                            qtyNameQueue.offer(ResourceUtils.getAppString(R.string.warehouse_out_number));
                        }else {
                            qtyNameQueue.offer(ResourceUtils.getAppString(R.string.stock_number));
                        }
                        break;
                    case TYPE_AVAILABLE_QTY:
                        if("transfer".equals(orderType)) {
                            qtyNameQueue.offer(ResourceUtils.getAppString(R.string.available_inventory_transfer));
                        }else {
                            qtyNameQueue.offer(ResourceUtils.getAppString(R.string.available_inventory_no_dot));
                        }
                        break;
                    case TYPE_TRANSPORTATION_QTY:
                        if("transfer".equals(orderType)) {
                            qtyNameQueue.offer(ResourceUtils.getAppString(R.string.transportation_inventory_transfer));
                        }else {
                            qtyNameQueue.offer(ResourceUtils.getAppString(R.string.transportation_inventory_no_dot));
                        }
                        break;
                    case TYPE_IN_QTY:
                        if("transfer".equals(orderType)) {
                            qtyNameQueue.offer(ResourceUtils.getAppString(R.string.warehouse_enter_number));
                        }
                        break;
                }
            }
        }

        // Transfers keep the warehouse read from the Intent and fall back to the default warehouse
        // only when it is 0; other orders use the order line's product warehouse.
        if("transfer".equals(orderType)) {
            initDefaultWarehouse();
        } else if(orderDetail != null) {
            warehouseId = orderDetail.getProdWHId();
        }

        // The produce batch is rebuilt from the order line's production date number and its id.
        if(orderDetail != null) {
            produceBatch = new InventoryBatchVO();
            produceBatch.setNumber(orderDetail.getProduceDate());
            produceBatch.setId(orderDetail.getProduceDateId());
        }
        inventoryWarehouseId = warehouseId;
        originalBatch = SerializeUtils.copyBySerialization(produceBatch);
        snapshotBatch = SerializeUtils.copyBySerialization(produceBatch);

        salesRefundWithClient = "salesRefund".equals(orderType) && clientId > 0;

        // Existing SNs are shared with the order line, so marking them checked also changes the
        // order line's own entries.
        if(orderDetail != null && orderDetail.getSnList() != null && !orderDetail.getSnList().isEmpty()) {
            checkedSnList.addAll(orderDetail.getSnList());
            for (OrderDetailSnVO item : checkedSnList) {
                item.setChecked(true);
            }

            // Outside quantity-name mode and client sales refunds, one blank entry is kept for
            // typing a new SN; it is added only if no existing entry already has an empty number.
            if (!qtyNameEnabled &&
                    !salesRefundWithClient) {
                // keep one blank entry available for manual input
                boolean hasEmptySnNumber = false;
                for (OrderDetailSnVO item : checkedSnList) {
                    if (TextUtils.isEmpty(item.getSnNumber())) {
                        hasEmptySnNumber = true;
                        break;
                    }
                }
                if(!hasEmptySnNumber) {
                    OrderDetailSnVO snVO = new OrderDetailSnVO();
                    snVO.setSnNumber("");
                    checkedSnList.add(snVO);
                }
            }
        } else {
            // With no existing SNs, the list starts with just the blank entry in that mode and
            // stays empty otherwise.
            if (!qtyNameEnabled &&
                    !salesRefundWithClient) {
                OrderDetailSnVO snVO = new OrderDetailSnVO();
                snVO.setSnNumber("");
                checkedSnList.add(snVO);
            }
        }
    }

    /**
     * Loads the screen's inputs from Intent extras, resolves a missing order line or flags from
     * TransferStore, and finishes by configuring number formats. curShowOut defaults to true,
     * every other boolean to false, and the numeric ids to 0.
     */
    public void readIntent(Intent intent) {
        orderDetail = (OrderDetailVO)intent.getSerializableExtra("orderProductDetail");
        productFlags = (OrderProductFlags)intent.getSerializableExtra("orderProductFlag");
        orderType = intent.getStringExtra("orderType");
        orderStatus = intent.getStringExtra("orderStatus");
        readonly = intent.getBooleanExtra("isReadonlyFlag", false);
        newProduct = intent.getBooleanExtra("isNewProduct", false);
        cloudFlag = intent.getBooleanExtra("isCloudFlag", false);
        curShowOut = intent.getBooleanExtra("isCurShowOut", true);
        batch = intent.getBooleanExtra("isBatch", false);
        childProd = intent.getBooleanExtra("isChildProd", false);
        batchOrder = intent.getBooleanExtra("batchOrderFlag", false);
        multiUnit = intent.getBooleanExtra("isMultiUnit",false);
        unitName = intent.getStringExtra("unitName");
        unitRate = (BigDecimal) intent.getSerializableExtra("unitRate");
        mainUnit = intent.getStringExtra("mainUnit");
        snSelectFlag = intent.getIntExtra("snSelectFlag",0);
        reportFlag = intent.getBooleanExtra("isReportFlag", false);
        approvalPass = intent.getBooleanExtra("isApprovalPass", false);//审批通过产品进入
        // Empty or missing unit names become "", so these fields are never null afterwards.
        if (TextUtils.isEmpty(unitName)) {
            unitName = "";
        }
        if (TextUtils.isEmpty(mainUnit)) {
            mainUnit = "";
        }
        TransferStore store = TransferStore.getInstance(false);
        prodAttrVO = (ProdAttrVO)intent.getSerializableExtra("prodAttrVO");
        inventoryQtyNames = (ArrayList<String>) intent.getSerializableExtra("inventoryQtyNameList");
        clientId = intent.getLongExtra("clientId",0);
        orderId = intent.getLongExtra("orderId",0);
        matrixOrder = intent.getBooleanExtra("isMatrixOrder",false);

        // Without the extras, flags and order line come from TransferStore; unitFlag is read right
        // after, so the flags must be found by one route or the other.
        if(productFlags == null) {
            productFlags = store.getData(OrderProductFlags.class);
        }
        unitFlag = productFlags.isUnitFlag();

        if(orderDetail == null) {
            orderDetail = store.getData(OrderDetailVO.class);
            // The batch list is looked up by a row key registered for this exact order line
            // object; matrix orders key it by color and spec id instead, so color 12 and spec 7
            // give "12@7", and their production date id is cleared.
            String batchQueryRowKey = OrderProductHelper2.batchQueryRowKeys.get(orderDetail);
            if (matrixOrder) {
                batchQueryRowKey = ParseUtils.unboxLong(orderDetail.getColorId()) + "@" + ParseUtils.unboxLong(orderDetail.getSpecId());
                orderDetail.setProduceDateId( null);
            }
            InventoryBatchListVO inventoryBatchListVO = OrderProductHelper2.batchListsByKey.get(batchQueryRowKey);

            // Edits on this screen act on a serialized copy, not on the order line held in the
            // store.
            orderDetail = SerializeUtils.copyBySerialization(orderDetail);
            if (matrixOrder) {
                orderDetail.setProduceDateId( null);
            }

            // When a batch list was found, it is registered again under a fresh random key mapped
            // to the copy, so lookups by the copied object still reach the same batch list.
            if(inventoryBatchListVO != null) {
                batchQueryRowKey = UUID.randomUUID().toString();

                OrderProductHelper2.batchQueryRowKeys.put(orderDetail, batchQueryRowKey);
                OrderProductHelper2.batchListsByKey.put(batchQueryRowKey, inventoryBatchListVO);
            }
        }

        // Cloud data is always treated as read-only.
        readonly = readonly || cloudFlag;
        // Only transfers take source and destination warehouse ids from the Intent; initSnList
        // relies on this warehouse id.
        if("transfer".equals(orderType)){
            warehouseId = intent.getLongExtra("warehouseId",0);
            destWarehouseId = intent.getLongExtra("destWarehouseId",0);
        }

        // Runs after productFlags is resolved, since initFormat reads it.
        initFormat();
        // Lines entering after approval keep their previous local use quantity.
        if(approvalPass){
            if(orderDetail != null){
                oldLocalUseQty = orderDetail.getOldLocalUseQty();
            }
        }
    }

    /**
     * Appends the order line's existing SNs to both checkedSnList and snSourceList; nothing is
     * cleared first, and orderDetail must be set.
     */
    public void mergeSnList() {
        if(20 == showType) {
        }

        if (orderDetail.getSnList() != null && !orderDetail.getSnList().isEmpty()){
            checkedSnList.addAll(orderDetail.getSnList());//原已选sn
            snSourceList.addAll(orderDetail.getSnList());
        }
    }

    /**
     * Reads only the line, flags, showType and unit extras, falls back to TransferStore for a
     * missing line or flags, and deep-copies a stored line; unlike readIntent, it does not
     * register the batch key again.
     */
    public void readBaseIntent(Intent intent) {
        orderDetail = (OrderDetailVO)intent.getSerializableExtra("orderProductDetail");
        productFlags = (OrderProductFlags)intent.getSerializableExtra("orderProductFlag");
        showType = intent.getIntExtra("showType", 0);
        multiUnit = intent.getBooleanExtra("isMultiUnit",false);
        unitName = intent.getStringExtra("unitName");
        unitRate = (BigDecimal) intent.getSerializableExtra("unitRate");
        mainUnit = intent.getStringExtra("mainUnit");

        TransferStore store = TransferStore.getInstance(false);

        if(productFlags == null) {
            productFlags = store.getData(OrderProductFlags.class);
        }

        if(orderDetail == null) {
            orderDetail = store.getData(OrderDetailVO.class);
            orderDetail = SerializeUtils.copyBySerialization(orderDetail);
        }

        // productFlags must be resolved by this point.
        unitFlag = productFlags.isUnitFlag();

        if (TextUtils.isEmpty(unitName)) {
            unitName = "";
        }
        if (TextUtils.isEmpty(mainUnit)) {
            mainUnit = "";
        }

        initFormat();
    }
    
    /**
     * Adds the row to all three lists so the unfiltered source stays in step with the filtered
     * views.
     */
    public void addSnItem(OrderDetailSnListVO snVO) {
        displaySnList.add(snVO);
        visibleSnList.add(snVO);
        searchSourceSnList.add(snVO);
    }

    public void addSnItems(List<OrderDetailSnListVO>  list) {
        displaySnList.addAll(list);
        visibleSnList.addAll(list);
        searchSourceSnList.addAll(list);
    }

    /**
     * Builds list rows from the order line: mode 3 lists the SNs still left on the sales or
     * purchase order, and other modes list the line's own SNs. It appends without clearing and
     * needs orderDetail set.
     */
    public void buildSnLists(Gson gson) {
        // Sales and delivery orders turn on quantity-name mode here, while hasQtyNameList is
        // always reset to false.
        if("sales".equals(orderType) || "delivery".equals(orderType)) {
            qtyNameEnabled = true;
        }
        hasQtyNameList = false;

        if(snSelectFlag == 3){
            ArrayList<OrderDetailSnListVO> canLogistic = new ArrayList<>();
            ArrayList<OrderDetailSnListVO> cannotLogistic = new ArrayList<>();
            if(orderDetail.getSalesOrPurLeftSnList() != null &&
                    !orderDetail.getSalesOrPurLeftSnList().isEmpty()) {
                for (OrderDetailSnVO item: orderDetail.getSalesOrPurLeftSnList()){
                    OrderDetailSnListVO tempVO = SnCalc.toListVO(item);
                    boolean canCreate = false;

                    for(OrderDetailSnVO detatilItem: orderDetail.getSnList() != null ? orderDetail.getSnList() : new ArrayList<OrderDetailSnVO>()){
                        // A left SN matches a line entry with the same non-empty number, or when
                        // both numbers are empty; each match marks it logistic, takes that entry's
                        // quantity as delivered, and appends it to canLogistic.
                        if ((!TextUtils.isEmpty(tempVO.getSnNumber()) && tempVO.getSnNumber().equals(detatilItem.getSnNumber())) ||
                                (TextUtils.isEmpty(tempVO.getSnNumber()) && TextUtils.isEmpty(detatilItem.getSnNumber()))) {
                            tempVO.setLogistic(true);
                            tempVO.setDisplayDeldQty(detatilItem.getDisplayQty());
                            canCreate = true;
                            canLogistic.add(tempVO);
                        }
                    }
                    // Unmatched left SNs get zero delivered and are listed after all matched ones.
                    if(!canCreate) {
                        tempVO.setDisplayDeldQty(BigDecimal.ZERO);
                        cannotLogistic.add(tempVO);
                    }
                }
            }
            addSnItems(canLogistic);
            addSnItems(cannotLogistic);
        } else {
            if (orderDetail.getSnList() != null && !orderDetail.getSnList().isEmpty()) {
                for (OrderDetailSnVO detailSnVO : orderDetail.getSnList()) {
                    OrderDetailSnListVO tempVO = SnCalc.toListVO(detailSnVO);
                    // Mode 2 marks rows with a non-zero delivered quantity as logistic, and mode 1
                    // marks those with a non-zero current delivery; in other modes no row is
                    // marked.
                    if(snSelectFlag == 2) {
                        if (detailSnVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                            tempVO.setLogistic(true);
                        }
                    } else if(snSelectFlag == 1) {
                        if (detailSnVO.getDisplayDelyQtyNow().compareTo(BigDecimal.ZERO) != 0) {
                            tempVO.setLogistic(true);
                        }
                    }
                    addSnItem(tempVO);
                }
            }
        }
    }

    /**
     * Rebuilds the two filtered lists from searchSourceSnList, and leaves them as they are when
     * the source is empty. An empty filter restores every row; otherwise only rows whose SN
     * contains the text, matched case-sensitively, are kept, so "A12" matches "XA123", and rows
     * with empty SNs are dropped.
     */
    public void filterSnList(String filterText) {
        if(searchSourceSnList == null || searchSourceSnList.isEmpty()){
            return;
        }
        displaySnList.clear();
        visibleSnList.clear();
        if(TextUtils.isEmpty(filterText)) {
            displaySnList.addAll(searchSourceSnList);
            visibleSnList.addAll(searchSourceSnList);
        } else {
            for (OrderDetailSnListVO item : searchSourceSnList) {
                if (!TextUtils.isEmpty(item.getSnNumber()) && item.getSnNumber().contains(filterText)) {
                    displaySnList.add(item);
                    visibleSnList.add(item);
                }
            }
        }
    }

    /**
     * Zeros the current delivery quantity when logistics is on for the product, and the delivered
     * quantity otherwise.
     */
    public void clearDisplayQty(OrderDetailSnVO detailSnVO) {
        if(productFlags.isLogisticsFlag()) {
            detailSnVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
        } else {
            detailSnVO.setDisplayDeldQty(BigDecimal.ZERO);
        }
    }

    /**
     * Indexes checkedSnList by SN number into the existing map without clearing it; it returns
     * early on an empty list and reads salesRefundWithClient, so initSnList must run first.
     */
    public void buildSnMap() {
        if (checkedSnList == null || checkedSnList.isEmpty()) {
            return;
        }
        for (OrderDetailSnVO orderDetailSnVO : checkedSnList) {
            // In quantity-name mode and client sales refunds, an SN first enters the map only with
            // a non-zero quantity, and a later duplicate replaces it only when the quantities
            // differ: for S1 with quantities 0, 2, 2 and 3, the map ends with the entry of
            // quantity 3.
            if (qtyNameEnabled || salesRefundWithClient){
                OrderDetailSnVO temp = snNumberMap.get(orderDetailSnVO.getSnNumber());
                if(temp != null) {
                    if(temp.getDisplayQty().compareTo(orderDetailSnVO.getDisplayQty()) != 0) {
                        snNumberMap.put(orderDetailSnVO.getSnNumber(), orderDetailSnVO);
                    }
                } else {
                    if(orderDetailSnVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                        snNumberMap.put(orderDetailSnVO.getSnNumber(), orderDetailSnVO);
                    }
                }
            } else {
                // Otherwise the last entry for each number wins, blank numbers included.
                snNumberMap.put(orderDetailSnVO.getSnNumber(), orderDetailSnVO);
            }
        }
    }
}
