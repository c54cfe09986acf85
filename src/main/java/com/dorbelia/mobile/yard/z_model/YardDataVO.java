/*
 * Holds the shared state of the yards (零单) screens: the order detail, its flags, inventory
 * figures, parallel units, and the lists of entered and selectable yard rows. Either
 * initFromIntent (yard entry) or initFromBundle (yard selection) fills it from the extras, falling
 * back to the TransferStore for the detail and flags. Both then run initParallelUnits before
 * splitting the detail's yards, because the split reads the unit list and multiParallelFlag that
 * this step sets. Neither entry point runs initInputBalance or initLabelBalance, so a caller runs
 * them afterwards. Later, refreshFormattedQtys rebuilds the display strings from inputYards
 * according to inputMode.
 */
package com.dorbelia.mobile.yard.z_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.view.yard.YardsItem;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.bean.sys.EmptyDiffVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 零单页面的共享数据容器.
 */
public class YardDataVO {
    // ---- 外部传入的订单数据 ----
    public OrderDetailVO orderDetail;
    /**
     * Order type code. It is compared with literals such as "transfer", "processOut", "purchase",
     * "sales", "salesRefund", "processIn", "delivery" and "receive" to choose defaults and flags.
     */
    public String orderType;
    public String orderStatus;
    public OrderProductFlags orderProductFlags;
    /**
     * Read from the intent. In initFromIntent it is also forced true for cloud orders and for
     * delivery or receive orders.
     */
    public boolean readonlyFlag;

    // ---- 状态标志 ----
    public boolean batchFlag;
    public boolean childProdFlag;
    public boolean cloudFlag;
    public boolean newProductFlag;
    public boolean approvalPassFlag;
    public boolean openApproveFlag;
    public boolean batchOrderFlag;
    public boolean yardsEditableFlag;
    /**
     * Taken from the first entered yard row only. An empty inputYards leaves it false.
     */
    public boolean cutFlag;
    public boolean pendingFlag;
    public boolean hideWarehouseFilter;
    /** True while YardListHelper replays a selection through the check handler. */
    public boolean keepSelection;
    public String extraLabel;
    public ProdUnitExtVO calculateParallelUnit;
    public String approveState;
    /**
     * Bundle value, 0 when absent. Values 1 and 4 make splitDetailYards hold back logistics rows
     * that are not for the current order, and 4 also swaps orderDetail for the posted detail.
     */
    public int yardSelectFlag;
    public boolean enabledFlag = true;
    /**
     * Copied from the detail only when the order passed approval and a detail exists; otherwise it
     * stays null.
     */
    public BigDecimal oldLocalUseQty;
    public BigDecimal oldPiece;

    // ---- 计数 / 索引 ----
    public int qtyDigits = 6;
    /**
     * Index into expectedParallelUnits. initParallelUnits resets it to 0 whenever that list is
     * non-empty.
     */
    public int parallelUnitIndex;

    // ---- 精度格式化器（initDecimalFormat 更新） ----
    public YCDecimalFormat ycDecimalFormat = YCDecimalFormat.newInstance();
    /**
     * Formats yards and cut quantities with no grouping, at least one integer digit and up to six
     * optional decimals. So 2.50 shows as "2.5" and 3 as "3", and longer fractions round
     * half-even, DecimalFormat's default.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("############0.######");

    // ---- 数据集合 ----
    public List<OrderDetailYardsVO> noInputYards = new ArrayList<>();
    /**
     * Filled only in multi-unit mode, with one item per entered yard. Each item holds one
     * formatted quantity per expected unit, in the order of expectedParallelUnits.
     */
    public List<YardsItem> parallelYardsItems = new ArrayList<>();
    public List<ProdUnitExtVO> expectedParallelUnits = new ArrayList<>();
    public Map<String, List<OrderDetailYardsVO>> groupedYards = new HashMap<>();

    /**
     * Never null after either init method: it is an empty string when no unit name applies.
     */
    public String mainUnit;

    private final String expectedQtyKey = "expectedQty";

    /**
     * Set to warehouseId and invBatchId at the end of initFromIntent.
     */
    public long currentWarehouseId;
    public Long outputUnitId;
    public Long inputUnitId;
    public long currentInvBatchId;
    public String invBatchDescr;
    /**
     * For transfer orders this comes from the intent; otherwise it is the detail's product
     * warehouse. It is 0 when neither gives one.
     */
    public long warehouseId;
    public long destWarehouseId;
    public long invBatchId;
    public long destInvBatchId;

    public OrderDetailYardsVO prodTagYard;
    public long destUnitId;
    public boolean deliveredFlag;
    public boolean lockedFlag;

    public int displayMode;
    // The yards range search: from and to quantity; displayMode holds the piece count to select.
    public String qtyBegin;
    public String qtyEnd;
    // Guards while the screen itself sets a quantity or cut and replays the row's check; the
    // order type is always sent with the inventory queries unless skipOrderType is set.
    public boolean qtyEdited;
    public boolean cutEdited;
    public boolean initializing = true;
    public boolean skipOrderType;
    public List<WarehouseListVO> warehouseList = new ArrayList<>();

    /**
     * Chooses which quantity refreshFormattedQtys shows. Nothing here sets it, and while it is
     * null that method produces an empty list.
     */
    public YardsInputMode inputMode;

    /**
     * Each of these checks parses inventoryName with InventoryUtil and compares the result with
     * one quantity type. An empty name makes all of them false.
     */
    public boolean isQtyType() {
        return !TextUtils.isEmpty(inventoryName) && InventoryUtil.parseQtyType(inventoryName) == InventoryUtil.QtyType.TYPE_QTY;
    }

    public boolean isAvailableQtyType() {
        return !TextUtils.isEmpty(inventoryName) && InventoryUtil.parseQtyType(inventoryName) == InventoryUtil.QtyType.TYPE_AVAILABLE_QTY;
    }

    public boolean isInQtyType() {
        return !TextUtils.isEmpty(inventoryName) && InventoryUtil.parseQtyType(inventoryName) == InventoryUtil.QtyType.TYPE_IN_QTY;
    }

    /**
     * 在途库存
     */
    public boolean isTransportationQtyType() {
        return !TextUtils.isEmpty(inventoryName) && InventoryUtil.parseQtyType(inventoryName) == InventoryUtil.QtyType.TYPE_TRANSPORTATION_QTY;
    }

    /**
     * 零单模式下是否开启了任一库存为零限制
     */
    public boolean hasZeroQtyRule() {
        // Reads the owner's order preferences on every call. Missing preferences or a non-yards
        // mode give false; otherwise any one of the four zero-stock flags makes the result true.
        OwnerPreferencesOrderVO ownerPreferencesOrderVO = new OwnerPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO())
                .getOwnerPreferencesOrderVO();
        boolean noQtyNoOrder = ownerPreferencesOrderVO != null && orderProductFlags.isYardsMode()
                && ownerPreferencesOrderVO.isNoQtyNoOrderFlag();
        boolean usedAndInRoadThenZero = ownerPreferencesOrderVO != null && orderProductFlags.isYardsMode()
                && ownerPreferencesOrderVO.isUsedAndInRoadThenZeroFlag();
        boolean usedThenZero = ownerPreferencesOrderVO != null && orderProductFlags.isYardsMode()
                && ownerPreferencesOrderVO.isUsedThenZeroFlag();
        boolean invAndInRoadThenZero = ownerPreferencesOrderVO != null && orderProductFlags.isYardsMode()
                && ownerPreferencesOrderVO.isInvAndInRoadThenZeroFlag();
        return noQtyNoOrder || usedAndInRoadThenZero || usedThenZero || invAndInRoadThenZero;
    }

    /**
     * The available and in-transit types each pick their own piece quantity. Every other type,
     * including an unrecognised name, uses the source piece quantity when curShowOut is true and
     * the destination piece quantity otherwise.
     */
    public double getQtyForInventory(ProdAttrVO prodAttrVO) {
        if (isAvailableQtyType()) {
            return prodAttrVO.getAvailablePieceQty();
        }
        if (isTransportationQtyType()) {
            return prodAttrVO.getTransportationPieceQty();
        }
        return curShowOut ? prodAttrVO.getPieceQty() : prodAttrVO.getDestPieceQty();
    }

    public boolean scrolledInit = false;

    /**
     * YardsQty shows yards or cut quantities, Qty the converted quantity and LabelQty the label
     * quantity, matching how refreshFormattedQtys formats them.
     */
    public enum YardsInputMode {YardsQty, Qty, LabelQty}

    /**
     * Set in initFromIntent. It is true only for yards products in yards mode, outside purchase,
     * sales refund, process-in and child-product orders.
     */
    public boolean yardsModeFlag;
    public List<OrderDetailYardsListVO> yardsList = new ArrayList<>();
    public List<OrderDetailYardsVO> inputYards = new ArrayList<>();
    /**
     * Rows offered for selection, built by splitDetailYards through YardOrderHelper.toListItem.
     */
    public List<OrderDetailYardsListVO> selectableYards = new ArrayList<>();
    /**
     * Rows held back under yardSelectFlag 1 or 4 because they are logistics rows not marked for
     * the current order.
     */
    public List<OrderDetailYardsVO> logisticsYards = new ArrayList<>();
    public List<InventoryBatchVO> inventoryBatches = new ArrayList<>();
    public List<InventoryBatchVO> unusedBatches = new ArrayList<>();
    public String inventoryName;
    /**
     * initFromIntent sets both source inventory numbers to "0" when the intent gives none.
     */
    public String inventoryNumber;
    public String inventoryPieceNumber;
    public boolean hasUnitName;
    public String inventoryDestNumber;
    public String inventoryDestPieceNumber;
    /**
     * Defaults to true when the extra is absent. getQtyForInventory uses it to pick the source or
     * the destination piece quantity.
     */
    public boolean curShowOut;
    /**
     * Allowed deviation and its sign, filled by initInputBalance. The sign falls back to
     * "plusOrMinus" when nothing else applies.
     */
    public BigDecimal inputBalanceQty = BigDecimal.ZERO;
    public String inputBalanceSign = "";

    /**
     * Label-quantity counterpart of the deviation above, filled by initLabelBalance with the same
     * fallback sign.
     */
    public BigDecimal inputLabelBalanceQty = BigDecimal.ZERO;
    public String inputLabelBalanceSign = "";

    /**
     * Display strings for inputYards in single-unit mode, in the same order as the rows.
     * splitInputYards fills it and refreshFormattedQtys rebuilds it.
     */
    public List<String> formattedQtys = new ArrayList<>();

    /**
     * True only when the product has both the yards and label-quantity flags and the order is
     * neither transfer nor processOut. initFromIntent also clears it for child products.
     */
    public boolean labelQtyMode;

    public ProdUnitExtVO labelParallelUnit;

    public boolean hasInputYards;

    /**
     * Both flags stay false when parallel units are off or the detail is missing, because
     * initParallelUnits returns early. Otherwise they follow the list size: any unit sets
     * hasParallelUnitsFlag, and more than one unit sets multiParallelFlag.
     */
    public boolean hasParallelUnitsFlag;
    public boolean multiParallelFlag;

    /**
     * Linear search by unit id that returns the first match. A missing id, or a null or empty
     * list, gives 0, so the first unit is chosen. With units of ids 5 and 9, id 9 gives 1 and id 7
     * gives 0.
     */
    public int findUnitIndex(long unitId) {
        if (expectedParallelUnits != null && !expectedParallelUnits.isEmpty()) {
            for (int i = 0; i < expectedParallelUnits.size(); i++) {
                if (unitId == expectedParallelUnits.get(i).getUnitId()) return i;
            }
            return 0;
        }
        return 0;
    }

    public List<ProdUnitExtVO> getExpectedParallelUnits() {
        return expectedParallelUnits;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public enum YardsTabMode {
        YardsInputTab,
        SearchParallelTab,
        SelectParallelUnitTab;
    }

    /**
     * Fills the state for the yard entry screen from the intent extras. A missing detail is taken
     * from the TransferStore through SerializeUtils.copyBySerialization, while missing flags are
     * read from the store directly.
     */
    public void initFromIntent(Intent data) {
        orderDetail = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
        orderProductFlags = (OrderProductFlags) data.getSerializableExtra("orderProductFlag");
        prodTagYard = (OrderDetailYardsVO) data.getSerializableExtra("prodTagYardVO");
        orderType = data.getStringExtra("orderType");
        orderStatus = data.getStringExtra("orderStatus");
        readonlyFlag = data.getBooleanExtra("isReadonlyFlag", false);
        newProductFlag = data.getBooleanExtra("isNewProduct", false);
        cloudFlag = data.getBooleanExtra("isCloudFlag", false);
        inventoryNumber = data.getStringExtra("inventoryNumber");
        inventoryPieceNumber = data.getStringExtra("inventoryPieceNumber");
        curShowOut = data.getBooleanExtra("isCurShowOut", true);
        batchFlag = data.getBooleanExtra("isBatch", false);
        childProdFlag = data.getBooleanExtra("isChildProd", false);
        batchOrderFlag = data.getBooleanExtra("batchOrderFlag", false);
        matrixOrderFlag = data.getBooleanExtra("isMatrixOrder", false);
        approvalPassFlag = data.getBooleanExtra("isApprovalPass", false);
        openApproveFlag = data.getBooleanExtra("isOpenApprove", false);
        approveState = data.getStringExtra("approveState");
        TransferStore transferStore = TransferStore.getInstance(false);

        if (orderDetail == null) orderDetail = SerializeUtils.copyBySerialization(transferStore.getData(OrderDetailVO.class));

        if (orderProductFlags == null) orderProductFlags = transferStore.getData(OrderProductFlags.class);
        expectedParallelUnits = (List<ProdUnitExtVO>) data.getSerializableExtra("expectedParallelUnitList");
        labelParallelUnit = (ProdUnitExtVO) data.getSerializableExtra("labelParallelUnit");
        calculateParallelUnit = (ProdUnitExtVO) data.getSerializableExtra("calculateParallelUnit");
        // After these two checks neither number is null or empty.
        if (TextUtils.isEmpty(inventoryNumber)) {
            inventoryNumber = "0";
        }

        if (TextUtils.isEmpty(inventoryPieceNumber)) {
            inventoryPieceNumber = "0";
        }
        // Cloud orders and delivery or receive orders are always read-only, whatever the extra
        // says.
        readonlyFlag = readonlyFlag ||
                cloudFlag ||
                "delivery".equals(orderType) ||
                "receive".equals(orderType);
        // Label quantity mode needs both the yards and the label-quantity flags. It is switched
        // off for transfer, processOut and child-product orders.
        boolean flag = orderProductFlags != null && orderProductFlags.isYards() && orderProductFlags.isLabelQtyFlag();
        labelQtyMode = flag;
        labelQtyMode = labelQtyMode &&
                !"transfer".equals(orderType) &&
                !"processOut".equals(orderType) &&
                !childProdFlag;
        // Falls back to the stock-number string resource, and that name then drives the is*QtyType
        // checks.
        inventoryName = data.getStringExtra("inventoryName");
        if (TextUtils.isEmpty(inventoryName)) {
            inventoryName = ResourceUtils.getString(R.string.stock_number);
        }

        // 没有开启多平行单位，并且存在单位才显示单位框。
        boolean showUnit = !orderProductFlags.isParallUnitFlag() && orderDetail != null && orderDetail.getUnitId() > 0 && orderDetail.getProdDimUnitVO() != null && !TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName());
        hasUnitName = showUnit;
        // Transfer orders take both warehouses from the extras. If the source is 0 and the user
        // token has a positive common warehouse id, the owner's warehouse marked default is used.
        // The common id only gates this step and is never assigned, and without a default
        // warehouse the source stays 0.
        if ("transfer".equals(orderType)) {
            warehouseId = data.getLongExtra("warehouseId", 0);
            destWarehouseId = data.getLongExtra("destWarehouseId", 0);

            if (warehouseId == 0) {
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                UserTokenVO userToken = PrintDataManager.getInstance().getUserToken();

                long commonWarehouseId = 0L;
                if (userToken != null && userToken.getSelfBizDataJson() != null) {
                    commonWarehouseId = userToken.getSelfBizDataJson().getCommonWarehouseId();
                }

                if (commonWarehouseId > 0) {
                    if (ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                        for (WarehouseListVO warehouseVO : ownerVO.getWarehouseList()) {
                            if (warehouseVO.isDefaultFlag()) {
                                warehouseId = warehouseVO.getId();
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // All other orders use the detail's product warehouse, and destWarehouseId stays 0.
            if (orderDetail != null)
                warehouseId = orderDetail.getProdWHId();
        }
        if (orderDetail != null)
            invBatchId = orderDetail.getInvBatchId();
        if (orderDetail != null)
            destInvBatchId = orderDetail.getDestInvBatchId();

        currentWarehouseId = warehouseId;
        currentInvBatchId = invBatchId;
        invBatchDescr = orderDetail != null ? orderDetail.getInvBatchDescr() : "";
        mainUnit = data.getStringExtra("mainUnit");
        if (TextUtils.isEmpty(mainUnit)) {
            mainUnit = "";
        }
        // The order of these calls matters. initParallelUnits sets expectedParallelUnits-derived
        // state and multiParallelFlag, which splitInputYards reads to choose between building
        // parallel items and adding to formattedQtys.
        initParallelUnits();
        splitInputYards();
        cutFlag = !inputYards.isEmpty() && inputYards.get(0).getCut();
        boolean isPurchase = "purchase".equals(orderType);
        boolean isSaleReturn = "salesRefund".equals(orderType);
        boolean isProcessIn = "processIn".equals(orderType);
        // Purchase, sales refund and process-in orders always enter the yards page, so they never
        // count as yards mode here.
        yardsModeFlag = orderProductFlags.isYards()
                && orderProductFlags.isYardsMode()
                && !isPurchase //采购必须进入零单页面
                && !isSaleReturn //销售退货必须进入零单页面
                && !isProcessIn //生产入库必须进入零单页面
                && !childProdFlag //主业务
        ;

        yardsEditableFlag = YardQuantityUtils.needsYardsEntry(orderDetail, orderProductFlags);
        // Runs after splitInputYards, whose strings use decimalFormat. This call leaves
        // decimalFormat as it is and only sets ycDecimalFormat and qtyDigits.
        initDecimalFormat();
        if (approvalPassFlag) {
            if (orderDetail != null) {
                oldLocalUseQty = orderDetail.getOldLocalUseQty();
                oldPiece = orderDetail.getOldPiece();
            }
        }
    }

    private void splitInputYards() {
        // Separates the detail's yard rows by their input flag. In multi-unit mode each entered
        // row becomes a YardsItem and formattedQtys stays empty. Otherwise each entered row adds
        // one string, the cut quantity for a cut row or else the yards quantity. It appends to the
        // lists without clearing them first.
        if (orderDetail != null && !ParseUtils.isEmptyList(orderDetail.getDetailYards())) {
            for (OrderDetailYardsVO vo : orderDetail.getDetailYards()) {
                if (vo.getInput()) {
                    inputYards.add(vo);
                    if (multiParallelFlag) {
                        addParallelYardsItem(vo);
                    } else if (vo.getCut()) {
                        formattedQtys.add(decimalFormat.format(vo.getCutDetailQty()));
                    } else {
                        formattedQtys.add(decimalFormat.format(vo.getYardsQty()));
                    }
                } else {
                    noInputYards.add(vo);
                }
            }
        }
        hasInputYards = inputYards.size() > 0;
    }

    /**
     * 平行单位
     *
     * @param detailItem
     */
    private void addParallelYardsItem(OrderDetailYardsVO detailItem) {
        // One slot per expected unit, in list order; a unit the row has no entry for keeps a null
        // slot. For units A and B where the row has only B at 1.50, the array is [null, "1.5"].
        String[] sYards = new String[expectedParallelUnits.size()];
        long detailId = detailItem.getId();
        for (int i = 0; i < expectedParallelUnits.size(); i++) {
            OrderParallelUnitYardsVO orderParallelUnitYardsVO = findParallelUnit(expectedParallelUnits.get(i).getUnitId(), detailItem.getParallelUnitList());
            if (orderParallelUnitYardsVO != null) {
                if (detailItem.getCut()) {
                    sYards[i] = decimalFormat.format(orderParallelUnitYardsVO.getCutDetailQty());
                } else {
                    sYards[i] = decimalFormat.format(orderParallelUnitYardsVO.getYardsQty());
                }
            }
        }
        // When CollectionUtils.allBlank reports every slot blank, the row adds no item.
        if (CollectionUtils.allBlank(sYards)) {
            return;
        }
        parallelYardsItems.add(new YardsItem(detailId, sYards));
    }

    private OrderParallelUnitYardsVO findParallelUnit(long unitId, List<OrderParallelUnitYardsVO> list) {
        // Returns the first entry with the given unit id, or null when none matches.
        for (OrderParallelUnitYardsVO yardsVO : list) {
            if (unitId == yardsVO.getUnitId()) {
                return yardsVO;
            }
        }
        return null;
    }

    private void initDecimalFormat() {
        // Sets the order-count format type and the owner's custom digits on ycDecimalFormat.
        // qtyDigits changes only when custom digits exist.
        ycDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO());
        if (orderProductFlags.getCustomDigitsVO() != null) {
            qtyDigits = ReportUtil.getIntValue(orderProductFlags.getCustomDigitsVO().getQtyMinDigits(), 6);
        }
    }

    private void splitDetailYards() {

        // With no detail yards nothing is added. Otherwise every row becomes a selectable item,
        // except under flags 1 and 4, where logistics rows not flagged logisticsNow go to
        // logisticsYards instead.
        if (orderDetail == null || orderDetail.getDetailYards() == null || orderDetail.getDetailYards().size() <= 0) {

        } else {

            List<OrderDetailYardsVO> detailYards = orderDetail.getDetailYards();
            if (detailYards == null) {
                detailYards = new ArrayList<>();
            }
            for (OrderDetailYardsVO orderDetailYardsVO : detailYards) {
                if (yardSelectFlag == 1 || yardSelectFlag == 4) {//销售出库 批发销售出库中：已填申请号 不是当前单 的Item不添加
                    if (orderDetailYardsVO.getLogistics()) {
                        if (orderDetailYardsVO.getLogisticsNow()) {
                            selectableYards.add(YardOrderHelper.toListItem(this, orderDetailYardsVO));
                        } else {
                            logisticsYards.add(orderDetailYardsVO);
                        }
                    } else {
                        selectableYards.add(YardOrderHelper.toListItem(this, orderDetailYardsVO));
                    }
                } else {
                    selectableYards.add(YardOrderHelper.toListItem(this, orderDetailYardsVO));
                }
            }
        }
    }

    public boolean showFlag = true;

    public OrderDetailYardsListVO getYardsListItem(int listItem) {
        // Returns null instead of throwing for an index outside selectableYards.
        if (listItem < 0 || listItem >= selectableYards.size()) return null;
        return selectableYards.get(listItem);
    }

    public void initInputBalance() {
        //初始化初始误差
        if (orderDetail != null) {
            // Seeds the deviation from the detail, then may replace it with the owner's default
            // empty-difference settings.
            inputBalanceQty = orderDetail.getInputBalanceQtyNoFmt();
            if (!TextUtils.isEmpty(orderDetail.getInputBalanceSign())) {
                inputBalanceSign = orderDetail.getInputBalanceSign();
            }
        }
        //获取系统默认误差
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        OwnerPreferencesVO ownerPreferencesVO = new OwnerPreferencesVO(ownerVO.getPreferencesVO());
        OwnerPreferencesOrderVO ownerPreferencesOrderVO = ownerPreferencesVO.getOwnerPreferencesOrderVO();
        Boolean customEmptyDiffFlag = ownerPreferencesOrderVO.getCustomEmptyDiffFlag();
        EmptyDiffVO emptyDiffVO = ownerPreferencesOrderVO.getCustomEmptyDiffVO();

        //出入库才需要获取系统默认偏差率
        if (!orderDetail.hasSetYardInfo()
                && !"transfer".equals(orderType)
                && !"processOut".equals(orderType)
        ) {
            if (customEmptyDiffFlag) {//系统默认误差
                if (inputBalanceQty == null || !orderDetail.hasSetYardInfo()) {//初始误差
                    inputBalanceQty = YardOrderHelper.formatDecimalQty(emptyDiffVO.getCustomEmptyDiffQty());
                }
                if (TextUtils.isEmpty(inputBalanceSign) || !orderDetail.hasSetYardInfo()) {
                    String sign = emptyDiffVO.getInputBalanceSign();
                    if (!TextUtils.isEmpty(sign)) {
                        inputBalanceSign = emptyDiffVO.getInputBalanceSign();
                    }
                }
            }
        }

        // From here on a sign is always set.
        if (TextUtils.isEmpty(inputBalanceSign)) {//默认 误差正负
            inputBalanceSign = "plusOrMinus";  //有初始误差取误差的值，如果没有默认取正负
        }

        // Limits the value to six decimals with half-even rounding, then strips trailing zeros;
        // toPlainString keeps whole numbers out of exponent form. So 1.500000 becomes 1.5, 100
        // stays 100 rather than 1E+2, and 0.1234565 becomes 0.123456.
        if (inputBalanceQty == null) {
            inputBalanceQty = BigDecimal.ZERO;
        } else {
            inputBalanceQty = new BigDecimal(inputBalanceQty.setScale(6, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString());
        }
        // Child-product, transfer and processOut orders always end with zero and plusOrMinus, and
        // the same values are written back onto the detail.
        if (childProdFlag || "transfer".equals(orderType) || "processOut".equals(orderType)) {
            //工序误差默认  正负数
            inputBalanceSign = "plusOrMinus";
            inputBalanceQty = BigDecimal.ZERO;
            orderDetail.setInputBalanceSign("plusOrMinus");
            orderDetail.setInputBalanceQty(inputBalanceQty);
        }
    }

    public void initLabelBalance() {
        //初始化初始误差
        if (orderDetail != null) {
            // Mirrors initInputBalance for the label quantity. It reads the detail's label balance
            // fields and the tag variants of the owner's empty-difference preferences.
            inputLabelBalanceQty = orderDetail.getInputLabelBalanceQtyNoFmt();
            if (!TextUtils.isEmpty(orderDetail.getInputLabelBalanceSign())) {
                inputLabelBalanceSign = orderDetail.getInputLabelBalanceSign();
            }
        }
        //获取系统默认误差
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        OwnerPreferencesVO ownerPreferencesVO = new OwnerPreferencesVO(ownerVO.getPreferencesVO());
        OwnerPreferencesOrderVO ownerPreferencesOrderVO = ownerPreferencesVO.getOwnerPreferencesOrderVO();
        Boolean customEmptyDiffFlag = ownerPreferencesOrderVO.getCustomEmptyDiffTagFlag();
        EmptyDiffVO emptyDiffVO = ownerPreferencesOrderVO.getCustomEmptyDiffTagVO();

        //出入库才需要获取系统默认偏差率
        if (!orderDetail.hasSetYardInfo()
                && !"transfer".equals(orderType)
                && !"processOut".equals(orderType)
        ) {
            if (customEmptyDiffFlag) {//系统默认误差
                if (inputLabelBalanceQty == null || !orderDetail.hasSetYardInfo()) {//初始误差
                    inputLabelBalanceQty = YardOrderHelper.formatDecimalQty(emptyDiffVO.getCustomEmptyDiffQty());
                }
                if (TextUtils.isEmpty(inputLabelBalanceSign) || !orderDetail.hasSetYardInfo()) {
                    String sign = emptyDiffVO.getInputBalanceSign();
                    if (!TextUtils.isEmpty(sign)) {
                        inputLabelBalanceSign = emptyDiffVO.getInputBalanceSign();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(inputLabelBalanceSign)) {//默认 误差正负
            inputLabelBalanceSign = "plusOrMinus";  //有初始误差取误差的值，如果没有默认取正负
        }

        if (inputLabelBalanceQty == null) {
            inputLabelBalanceQty = BigDecimal.ZERO;
        } else {
            inputLabelBalanceQty = new BigDecimal(inputLabelBalanceQty.setScale(6, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString());
        }
        // Besides child-product, transfer and processOut orders, a screen not in label quantity
        // mode also resets the label deviation to zero with plusOrMinus, on both this object and
        // the detail.
        if (childProdFlag || "transfer".equals(orderType) || "processOut".equals(orderType)
                || !labelQtyMode) {
            //工序误差默认  正负数
            inputLabelBalanceSign = "plusOrMinus";
            inputLabelBalanceQty = BigDecimal.ZERO;
            orderDetail.setInputLabelBalanceSign("plusOrMinus");
            orderDetail.setInputLabelBalanceQty(inputLabelBalanceQty);
        }
    }

    /**
     * 按当前输入模式重新生成已录入零单的显示数量
     */
    public void refreshFormattedQtys() {
        // Rebuilds the list from inputYards. YardsQty uses decimalFormat, with the cut quantity
        // for cut rows; Qty and LabelQty use ycDecimalFormat. A null inputMode leaves the list
        // empty.
        formattedQtys.clear();
        for (OrderDetailYardsVO vo : inputYards) {
            if (inputMode == YardsInputMode.YardsQty) {
                if (vo.getCut()) {
                    formattedQtys.add(decimalFormat.format(vo.getCutDetailQty()));
                } else {
                    formattedQtys.add(decimalFormat.format(vo.getYardsQty()));
                }
            }
            if (inputMode == YardsInputMode.Qty) {
                formattedQtys.add(ycDecimalFormat.format(vo.getQty()));
            }
            if (inputMode == YardsInputMode.LabelQty) {
                formattedQtys.add(ycDecimalFormat.format(vo.getLabelQty()));
            }
        }
    }

    public void initParallelUnits() {
        // Does nothing when the detail is missing or parallel units are off. Otherwise the first
        // unit becomes firstParallelUnit, and the unit matching the detail's valuation unit id
        // becomes valuationParallelUnit, with its id written back to the detail. Through
        // findUnitIndex's fallback, units 5 and 9 with a valuation id of 7 leave the detail's
        // valuation unit as 5.
        if (orderDetail == null || !orderProductFlags.isParallUnitFlag()) {
            return;
        }
        if (expectedParallelUnits != null && !expectedParallelUnits.isEmpty()) {
            parallelUnitIndex = 0;
            firstParallelUnit = expectedParallelUnits.get(0);
            ProdUnitExtVO vuProdUnitVO = expectedParallelUnits.get(findUnitIndex(orderDetail.getValuationUnitId()));
            valuationParallelUnit = vuProdUnitVO;
            if (valuationParallelUnit != null) {
                orderDetail.setValuationUnitId(valuationParallelUnit.getUnitId());
            }
        }
        if (expectedParallelUnits != null && expectedParallelUnits.size() > 1) {
            multiParallelFlag = true;
        } else {
            multiParallelFlag = false;
        }
        if (expectedParallelUnits != null && !expectedParallelUnits.isEmpty()) {
            hasParallelUnitsFlag = true;
        } else {
            hasParallelUnitsFlag = false;
        }
        // deliveredFlag is read only for main (non-child) sales and purchase orders; in other
        // cases it keeps its earlier value.
        if (!childProdFlag
                && ("sales".equals(orderType)
                || "purchase".equals(orderType))) {
            deliveredFlag = orderDetail.isDelivered();
        }
    }

    public boolean matrixOrderFlag;

    public ProdUnitExtVO firstParallelUnit;
    public ProdUnitExtVO valuationParallelUnit;

    public void initFromBundle(Intent data) {
        // Fills the state for the yard selection screen. The TransferStore bundle is merged into
        // the intent's extras and overwrites equal keys, so stored values win. With no intent
        // extras, the stored bundle is used alone.
        Bundle intentBundle = data.getExtras();
        TransferStore transferStore = TransferStore.getInstance(false);
        Bundle transferBundle = transferStore.getData(Bundle.class);
        if (transferBundle == null) transferBundle = new Bundle();
        if (intentBundle == null) {
            intentBundle = transferBundle;
        } else {
            intentBundle.putAll(transferBundle);
        }
        orderType = intentBundle.getString("orderType");
        orderDetail = (OrderDetailVO) intentBundle.getSerializable("orderDetail");
        yardSelectFlag = intentBundle.getInt("yardSelectFlag", 0);
        orderProductFlags = (OrderProductFlags) intentBundle.getSerializable("orderProductFlag");
        // Read straight from the intent, not from the merged bundle.
        readonlyFlag = data.getBooleanExtra("isReadonlyFlag", false);
        if (orderDetail == null) orderDetail = SerializeUtils.copyBySerialization(transferStore.getData(OrderDetailVO.class));

        if (orderProductFlags == null) orderProductFlags = transferStore.getData(OrderProductFlags.class);
        expectedParallelUnits = (List<ProdUnitExtVO>) intentBundle.getSerializable("expectedParallelUnitList");

        labelParallelUnit = (ProdUnitExtVO) intentBundle.getSerializable("labelParallelUnit");
        calculateParallelUnit = (ProdUnitExtVO) intentBundle.getSerializable("calculateParallelUnit");
        boolean flag = orderProductFlags != null && orderProductFlags.isYards() && orderProductFlags.isLabelQtyFlag();
        labelQtyMode = flag;
        labelQtyMode = labelQtyMode
                && !"transfer".equals(orderType)
                && !"processOut".equals(orderType);

        // Flag 4 replaces the detail read above with the posted detail, which is null when that
        // key is absent. The TransferStore fallback has already run by this point.
        if (yardSelectFlag == 4) {
            orderDetail = (OrderDetailVO) intentBundle.getSerializable("PostOrderDetailVO");
        }

        // Here mainUnit is the detail's unit name when a unit is shown and an empty string
        // otherwise.
        boolean showUnit = !orderProductFlags.isParallUnitFlag() && orderDetail != null && orderDetail.getUnitId() > 0 && orderDetail.getProdDimUnitVO() != null && !TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName());
        hasUnitName = showUnit;
        mainUnit = showUnit ? orderDetail.getProdDimUnitVO().getUnitName() : "";
        // Parallel-unit state is set before splitDetailYards builds list items from this object
        // through YardOrderHelper. The formatter is set up last.
        initParallelUnits();
        splitDetailYards();

        initDecimalFormat();

    }

}
