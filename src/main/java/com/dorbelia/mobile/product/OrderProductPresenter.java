/*
 * Keeps the per-order state behind an order's product lines and turns user edits into
 * recalculations handed to OrderProductHelper: prices, discounts, carton counts, delivery
 * quantities, unit text, inventory warning levels and permission checks. The constructor takes the
 * order, the current activity, the owner, the stored role name and the order's product flags, then
 * sets the price and count formats from the flags' digit settings. Detail lines are linked to
 * their product attributes and original-order lines through two maps filled by the add methods,
 * which most lookups read. refresh builds the unit-type queue, and the methods that read it need
 * refresh to have run first.
 */
package com.dorbelia.mobile.product;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.pad.CartonQtyDialog;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;

public class OrderProductPresenter {
    // 单据管理显示价格的格式
    public YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    public YCDecimalFormat countFormat = YCDecimalFormat.newInstance();
    /**
     * Prints at most six fraction digits and drops trailing zeros, so 2.50 prints as 2.5 and 3
     * prints as 3.
     */
    public DecimalFormat quantityFormat = new DecimalFormat("############0.######");
    /**
     * Filled by addProductAttr; a detail with no entry makes the unit, price, remark and inventory
     * methods fall back to the detail's own dimension-unit data.
     */
    public LinkedHashMap<OrderDetailVO, ProdAttrVO> productAttrMap = new LinkedHashMap<>();
    // 明细对应的原单明细
    public LinkedHashMap<OrderDetailVO, OrderDetailVO> originalDetailMap = new LinkedHashMap<>();
    private boolean locked = false;
    /**
     * 产品权限
     */
    public boolean canViewProduct;
    /**
     * 子产品权限
     */
    public boolean canViewSubProduct;
    /**
     * Not null after construction: when the order carries no flags a fresh instance is created.
     */
    public OrderProductFlags flags;
    public OrderVO orderVO;
    // 当前的订单类型
    private String orderType;
    public OwnerVO ownerVO;
    public Activity activity;
    public String roleName;
    /***
     * 数量输入对话框
     */
    private CartonQtyDialog productInputView;
    /**
     * Quantity-type labels built in refresh; the head is the type currently displayed, and the
     * queue is null until refresh runs.
     */
    private Queue<String> unitQueue = null;


    public OrderProductPresenter(OrderVO orderVO, String orderType) {
        this.orderVO = orderVO;
        this.orderType = orderType;
        this.activity = AppContextHolder.getInstance().getCurrentActivity();
        this.ownerVO = loadOwner();
        this.roleName = PrefUtils.getStoredString(activity, "roleName");
        if (orderVO.getLocalOrderProductFlags() == null) {
            // 当产品列表单独展示的时候 , OrderVO 没有相关内容, 直接创建一个新的变量
            flags = new OrderProductFlags();
        } else {
            // 其余情况都是统一的一个对象
            flags = orderVO.getLocalOrderProductFlags();
        }
        // Must run after flags is assigned, because both formats read the flags' custom digit
        // settings.
        initFormats();
    }

    private OwnerVO loadOwner() {
        // 缓存中读取owner信息
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        // The user data cache is consulted only when the print data manager has no owner and an
        // activity is available.
        if (owner == null && activity != null) {
            owner = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return owner;
    }

    private void initFormats() {
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(flags.getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(flags.getCustomDigitsVO());
        OrderProductUtil.applyFlagDigits(flags);
    }

    /***
     * 编辑每箱数量
     */
    public void editBoxQty(OrderDetailVO detail) {
        // Carton recalculation runs only in box mode. The first argument tells recalcCartonQty
        // which field the user changed: 0 here, 1 from modifCartonNum and editBoxSum (the latter
        // with the second argument true), and 2 from modifTotalQty.
        if (flags.isBoxFlag()) {
            OrderProductHelper.recalcCartonQty(0, false, detail, countFormat, OrderProductHelper.getBoxUnitName(flags, activity));
        }
    }

    /***
     * 修改价格
     */
    public void modifPrice(OrderDetailVO detail) {
        // The third argument tells recalcPrice which field changed: 0 from modifOriginalPrice, 1
        // here, 2 from modifDiscount.
        OrderProductHelper.recalcPrice(detail, orderType, 1, priceFormat);
    }

    public void modifDiscount(OrderDetailVO detail) {
        OrderProductHelper.recalcPrice(detail, orderType, 2, priceFormat);
    }

    public void modifCartonNum(OrderDetailVO detail) {
        if (flags.isBoxFlag()) {
            OrderProductHelper.recalcCartonQty(1, false, detail, countFormat, OrderProductHelper.getBoxUnitName(flags, activity));
        }
    }

    public void modifTotalQty(OrderDetailVO detail) {
        if (flags.isBoxFlag()) {
            OrderProductHelper.recalcCartonQty(2, false, detail, countFormat, OrderProductHelper.getBoxUnitName(flags, activity));
        }
    }

    public void modifOriginalPrice(OrderDetailVO detail) {
        OrderProductHelper.recalcPrice(detail, orderType, 0, priceFormat);
    }

    /***
     * 单位切换
     */
    public void switchUnitName() {
        // Rotates the queue by moving its head to the tail. For example, [A, B, C] becomes [B, C,
        // A], so getUnitFullName and findInventorySize then use B. A null or empty queue is left
        // as it is.
        if (unitQueue != null) {
            String unit = unitQueue.poll();
            if (unit != null) {
                unitQueue.offer(unit);
            }
        }
    }

    public void editBoxSum(OrderDetailVO detail) {
        if (flags.isBoxFlag()) {
            OrderProductHelper.recalcCartonQty(1, true, detail, countFormat, OrderProductHelper.getBoxUnitName(flags, activity));
        }
    }

    /***
     * 验证并应用数量输入
     */
    public void applyAmountInput(OrderDetailVO detail, BigDecimal qty) {
        OrderProductHelper.applyProcessDeliveryQty(orderVO, orderType, flags, detail, qty);
    }

    public void addProductAttr(OrderDetailVO detail, ProdAttrVO attr) {
        productAttrMap.put(detail, attr);
    }

    public void addOriginalOrderDetail(OrderDetailVO detail, OrderDetailVO orig) {
        originalDetailMap.put(detail, orig);
    }

    /***
     * 获取多价格
     */
    public void getMultiPrice(OrderDetailVO detail, boolean isBase, ResultCallback<List<ProdMultiPriceVOSubmit>> multiPriceCallback, ResultCallback<OrderRecentPriceResultVO> recentPricesCallback, boolean async) {
        ProdAttrVO prod = productAttrMap.get(detail);
        // 原始产品
        OrderDetailVO origDetail = originalDetailMap.get(detail);
        long vendorId = 0;
        // Without product attributes for the detail, only multiPriceCallback is called, with null,
        // and recentPricesCallback is never called.
        if (prod != null) {
            // isBase selects price type 0 and passes the sales price list; otherwise type 1 is
            // used with the purchase price list.
            int multiPriceTypeAll = isBase ? 0 : 1;

            if (origDetail != null) {
                vendorId = ParseUtils.unboxLong(origDetail.getSupplierId());
            }
            // 价格列表
            List<ProdMultiPriceVOSubmit> salesPriceList = OrderProductHelper.getPriceList(orderType, detail, prod, flags);
            // 其他类型
            List<ProdMultiPriceVOSubmit> purchasePriceList = isBase ? salesPriceList : OrderProductHelper.getPurchasePriceList(detail, prod, flags, orderType);

            // Both callbacks and the async flag are handed to loadRecentPrice, which decides when
            // and on which path each callback fires.
            OrderProductHelper.loadRecentPrice(multiPriceTypeAll, async, OrderProductHelper.buildRecentPriceQuery(multiPriceTypeAll, orderType, orderVO, detail, flags), flags, purchasePriceList, null, orderType, multiPriceCallback, recentPricesCallback);
        } else {
            if (multiPriceCallback != null) {
                multiPriceCallback.call(null);
            }
        }
    }

    /**
     * The remark kept with the detail's product attributes (see computeRemarkValue).
     */
    public String getAttrRemark(OrderDetailVO detail) {
        return computeRemarkValue(detail);
    }

    /**
     * Recomputes the unit price after the original price or discount changed (see modifPrice).
     */
    public void recalculatePrice(OrderDetailVO detail) {
        modifPrice(detail);
    }

    /**
     * Applies the detail's use quantity to its delivery quantities (see applyAmountInput).
     */
    public void updateLocalUseQty(OrderDetailVO detail, BigDecimal qty) {
        applyAmountInput(detail, qty);
    }

    /***
     * 获取交货数量输入
     */
    public void applyDeliveryAmountInput(OrderDetailVO detail, BigDecimal value) {
        OrderProductHelper.applyDeliveryQty(orderVO, orderType, flags, detail, value);
    }

    /***
     * 重新设置单位，回到单位最小的情况
     */
    public void resetUnit(OrderDetailVO detail) {
        OrderProductHelper.resetUnit(detail);
    }

    /***
     * 显示出该单位的所有信息
     */
    public void showQuantityInputDialog(Activity activity, boolean discount, final OrderDetailVO detail, final int mode, final Runnable callback) {
        // Dismisses any dialog left from an earlier call, so each presenter has at most one
        // quantity dialog open.
        if (productInputView != null) {
            productInputView.dismiss();
            productInputView = null;
        }
        // Seeds the per-carton delivery value from the detail's carton size when none is shown
        // yet, so the dialog opens with a value.
        if (detail.getDisplayDelyEachCartonsNowNoFmt() == null) {
            detail.setDisplayDelyEachCartonsNow(detail.getEachCarton());
        }
        CartonQtyDialog.QtyListener qtyListener = new CartonQtyDialog.QtyListener() {
            @Override
            public void submit(BigDecimal[] result, int addModel) {
                // The result holds cartons, per-carton quantity and total quantity at indexes 0, 1
                // and 2. Modes 101 and 102 write the current delivery fields; every other mode
                // writes delivered cartons and quantity and ignores index 1. The callback runs
                // even when the result is null or has another length.
                if (result != null && result.length == 3) {
                    // 101、102 编辑本次发货数量
                    if (addModel == 102 || addModel == 101) {
                        detail.setDisplayDelyCartonsNow(result[0]);
                        detail.setDisplayDelyEachCartonsNow(result[1]);
                        detail.setDisplayDelyQtyNow(result[2]);
                    } else {
                        detail.setDisplayDeldCartons(result[0]);
                        detail.setDisplayDeldQty(result[2]);
                    }
                }
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void reset() {
                // Recomputes cartons, per-carton quantity and total from the order and the flags,
                // and loads them back into the open dialog.
                BigDecimal[] numbers = OrderProductHelper.computeCartonQty(orderVO, detail, flags, orderType);
                if (numbers != null && numbers.length >= 2) {
                    productInputView.setQuantities(numbers[0], numbers[1], numbers[2]);
                }
            }

            @Override
            public boolean isDeliveryCountValid(BigDecimal value) {
                return OrderProductHelper.isSameSign(detail.getLocalUseQty(), value);
            }

            @Override
            public boolean isCartonCountValid(BigDecimal value) {
                // 箱数相关都不能为正负号改变
                return OrderProductHelper.isQtySignChanged(detail, value);
            }

        };
        // The number of decimal places the dialog accepts comes from the flags' minimum quantity
        // digits.
        int scale = ReportUtil.parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits());
        productInputView = CartonQtyDialog.newInstance();
        productInputView.setListener(qtyListener);
        productInputView.setDecimalLength(scale);
        // With custom box labels, the top label is the delivery prefix (when discount is true) or
        // the receive prefix, followed by the total-box name, and the centre label is the per-box
        // name.
        if (flags.isBoxCustFlag()) {
            String bottom = getTotalBoxName();
            String center = getBoxName();
            String top;
            if (discount) {
                top = activity.getString(R.string.custom_delivery_carton_prefix) + bottom;
            } else {
                top = activity.getString(R.string.custom_receive_carton_prefix) + bottom;
            }
            productInputView.setLabels(top, center);
        }

        // Mode 103 always hides the carton input, and it also makes the dialog read-only when the
        // logistics flag is set.
        if (mode == 103 && flags.isLogisticsFlag()) {
            productInputView.setEditable(false);
        }

        if (mode == 103) {
            productInputView.setShowCartonInput(false);
        }

        // The "sales" or "purchase" tag follows the discount argument. Modes 101 and 102 open on
        // the current delivery values; other modes open on delivered cartons and quantity, with a
        // per-carton value of zero.
        if (mode == 102 || mode == 101) {
            productInputView.show(activity, mode,
                    discount ? "sales" : "purchase",
                    detail.getDisplayDelyCartonsNow(), detail.getDisplayDelyEachCartonsNow(), detail.getDisplayDelyQtyNow());
        } else {
            productInputView.show(activity, mode,
                    discount ? "sales" : "purchase",
                    detail.getDisplayDeldCartons(), BigDecimal.ZERO, detail.getDisplayDeldQty());
        }
    }

    /***
     * 重新计算一个单位名称
     */
    public String getUnitName(OrderDetailVO detail) {
        String name = detail.getProdDimUnitVO().getUnitName();
        String result = "";
        // An empty unit name yields "". Otherwise the order of checks is: OCR mode returns the
        // assistant unit; delivery or receive orders, or a detail with no product attributes,
        // return the assistant-unit text; all other cases format the quantity against a unit list.
        if (TextUtils.isEmpty(name)) { // 如果有值才显示
            return result;
        }
        if (flags.isOcrFlag()) {
            return detail.getAssistantUnit();
        }
        if ("delivery".equals(orderType) || "receive".equals(orderType)) {
            return OrderProductHelper.getAssistantUnitText(detail, flags.isShowSelectAndDeputyUnit());
        }
        ProdAttrVO prod = productAttrMap.get(detail);
        if (prod == null) {
            return OrderProductHelper.getAssistantUnitText(detail, flags.isShowSelectAndDeputyUnit());
        }
        boolean isMultiUnit = prod.isMultiUnitFlag();
        // 单位有可能变化
        List<ProdDimensionUnitVO> unitList = new ArrayList<>();
        boolean exists = false;
        List<ProdUnitVO> unitGroup = detail.getProdDimUnitVO().getUnitGroup();
        if (CollectionUtils.isNotEmpty(unitGroup)) {
            for (ProdUnitVO prodUnitVO : unitGroup) {
                if (detail.getUnitId() == prodUnitVO.getId()) {
                    exists = true;
                }
                ProdDimensionUnitVO vo = OrderProductHelper.toDimensionUnit(prodUnitVO);
                unitList.add(vo);
            }
        }
        // Uses the detail's own unit group only when it contains the detail's unit id. For
        // example, unit 5 with group ids 3 and 5 uses the group; with group ids 3 and 4 it falls
        // back to the product's dimension units.
        if (!exists) {
            unitList.clear();
            unitList.addAll(prod.getProdDimensionUnitVOList());
        }
        return OrderProductHelper.formatUnitQtyText(detail, detail.getLocalUseQty(), flags.isShowSelectAndDeputyUnit(), isMultiUnit, unitList);
    }

    public String getUnitFullName() {
        String unit;
        // With no queue the result is ""; an empty queue gives null from peek.
        if (unitQueue == null) {
            unit = "";
        } else {
            unit = unitQueue.peek();
        }
        // Strips a single trailing colon, so "X:" becomes "X".
        if (!TextUtils.isEmpty(unit) && unit.endsWith(":")) {
            return unit.substring(0, unit.length() - 1);
        } else {
            return unit;
        }
    }

    public String getBoxName() {
        String cartonSum;
        if (flags.isBoxFlag()) {
            boolean boxCustFlag = flags.isBoxCustFlag();
            String cartonSumStr = flags.getDetailNameCn();
            // The custom per-box name is used only when box mode and the custom-box flag are both
            // on and the name is non-empty; every other case uses the default string, and
            // getTotalBoxName follows the same rule.
            if (boxCustFlag && !TextUtils.isEmpty(cartonSumStr)) {
                cartonSum = cartonSumStr;
            } else {
                cartonSum = activity.getString(R.string.every_boxsum);
            }
        } else {
            cartonSum = activity.getString(R.string.every_boxsum);
        }
        return cartonSum;
    }

    public String getTotalBoxName() {
        String totalCartons;
        if (flags.isBoxFlag()) {
            boolean boxCustFlag = flags.isBoxCustFlag();
            String totalCartonsStr = flags.getTittltNameCn();
            if (boxCustFlag && !TextUtils.isEmpty(totalCartonsStr)) {
                totalCartons = totalCartonsStr;
            } else {
                totalCartons = activity.getString(R.string.str_total_box);
            }
        } else {
            totalCartons = activity.getString(R.string.str_total_box);
        }
        return totalCartons;
    }

    /***
     * 计算显示的内容
     */
    public String computePriceValue(OrderDetailVO detail) {
        ProdAttrVO prod = productAttrMap.get(detail);
        String multiPriceTypeAll;
        // Reads the head of unitQueue, so refresh must have run. With product attributes the text
        // comes from the product; without them it comes from the detail.
        if (prod == null) {
            multiPriceTypeAll = OrderProductHelper.formatQtyText(flags, unitQueue.peek(), detail, false);
        } else {
            multiPriceTypeAll = OrderProductHelper.getQtyTextFlagged(orderType, flags, unitQueue.peek(), prod, false);
        }
        return multiPriceTypeAll;
    }

    /***
     * 重新计算换算率
     */
    public String computeRate(OrderDetailVO detail, OrderProductFlags flags) {
        String mainUnitName = detail.getProdDimUnitVO().getMainUnitName();
        String unitName = detail.getProdDimUnitVO().getUnitName();

        // Uses the flags argument, not the field. For example, unit "box", main unit "pcs" and
        // rate 12 give "box(12pcs)". The bare unit name is returned when the min-unit ratio is
        // shown for sales, when the main unit name is empty, when the two names are equal, or when
        // the rate is not above zero.
        if (!OrderProductHelper.isShowMinUnitRadio(flags, "sales") &&
                // 如果有最小单位名称
                !TextUtils.isEmpty(mainUnitName)) {
            // 换算率不可以为零
            if (!unitName.equals(mainUnitName) && detail.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                String rate = quantityFormat.format(detail.getUnitRate());
                return unitName + "(" + rate + mainUnitName + ")";
            }
        }
        return unitName;
    }

    /***
     * 计算库存量
     */
    public String computeQtyValue(OrderDetailVO detail) {
        if (productAttrMap.get(detail) == null) {
            return OrderProductHelper.buildUnitRateText(detail, detail.getProdDimUnitVO().getMainUnitName(), quantityFormat);
        } else {
            return OrderProductHelper.buildUnitRateText(detail, detail.getProdDimUnitVO().getMainUnitName(), quantityFormat);
        }
    }

    public Queue<String> getUnitQueue() {
        return unitQueue;
    }

    /***
     * 如果保存了备注信息就直接显示
     */
    public String computeRemarkValue(OrderDetailVO detail) {
        ProdAttrVO productAttr = productAttrMap.get(detail);
        // A detail without product attributes has no remark and yields "".
        return productAttr != null ? OrderProductHelper.getInvRemarkIfKept(productAttr) : "";
    }

    /**
     * 查找库存不足的
     * 应该寻找出该商品对应的商品库存
     *
     * @param detail 订单详情
     * @return 当前库存等级
     */
    public int findInventorySize(OrderDetailVO detail) {
        int inventorySize;
        // 应该寻找对应的库存
        ProdAttrVO orderTypeProductAttr = productAttrMap.get(detail);
        // With product attributes, stock and warning thresholds come from them for the current
        // quantity type; otherwise they come from the detail's dimension data, with missing
        // thresholds treated as 0. InventoryUtil turns the stock and the thresholds into the
        // returned level.
        if (orderTypeProductAttr != null) {
            String currentQtyType = getUnitFullName();
            double qty = InventoryUtil.getQtyByType(orderTypeProductAttr, currentQtyType);
            double inMinimum = (orderTypeProductAttr.getWarnMinimum());
            double inMaximum = (orderTypeProductAttr.getWarnMaximum());
            inventorySize = InventoryUtil.getInventoryColor(qty, unitQueue, currentQtyType, inMinimum, inMaximum);
        } else {
            String currentQtyType = getUnitFullName();
            double qty = getQtyByType(detail.getProdDimUnitVO(), currentQtyType);
            double inMinimum = detail.getProdDimUnitVO() != null ? ParseUtils.unboxDouble(detail.getProdDimUnitVO().getWarnMinQty()) : 0;
            double inMaximum = detail.getProdDimUnitVO() != null ? ParseUtils.unboxDouble(detail.getProdDimUnitVO().getWarnMaxQty()) : 0;

            inventorySize = InventoryUtil.getInventoryColor(qty, unitQueue, currentQtyType, inMinimum, inMaximum);
        }
        return inventorySize;
    }

    public ProdAttrVO getProdAttr(OrderDetailVO detail) {
        ProdAttrVO attr = productAttrMap.get(detail);
        if (attr != null) {
            return attr;
        }
        return null;
    }

    /***
     * 获取对应的库存量
     * 如果 prod 或 currentQtyType 为空，则返回 0
     *
     * @param prod 产品库存信息
     * @return 对应的库存
     */
    public double getQtyByType(ProdDimAttrQueryVO prod, String currentQtyType) {
        double qty = 0;
        // Each quantity type maps to one stock figure; a null prod, an empty type or an unmatched
        // type gives 0.
        if (prod != null && !TextUtils.isEmpty(currentQtyType)) {
            InventoryUtil.QtyType qtyType = InventoryUtil.parseQtyType(currentQtyType);
            switch (qtyType) {
                // 未到
                case TYPE_IN_QTY:
                    qty = prod.getDestQty();
                    break;
                // 可用
                case TYPE_AVAILABLE_QTY:
                    qty = prod.getAvailableQty();
                    break;
                // 在库
                case TYPE_QTY:
                    qty = prod.getQty();
                    break;
                // 在途量
                case TYPE_TRANSPORTATION_QTY:
                    qty = prod.getTransportationQty();
                    break;
                default:
                    break;
            }
        }
        return qty;
    }

    public List<String> getDisplayLines(OrderDetailVO detail, ProdAttrVO prodAttr) {
        return OrderProductHelper.buildDimensionUnitNames(flags, detail, prodAttr, quantityFormat);
    }

    public boolean isUnitValid(OrderDetailVO detail, ProdAttrVO prod, int position) {
        List<ProdDimensionUnitVO> units = prod.getProdDimensionUnitVOList();
        // A null unit list or an out-of-range position returns false without touching the detail;
        // otherwise the result of applying that unit to the detail is returned.
        if (units != null && position < units.size() && position >= 0) {
            return OrderProductHelper.applyDimensionUnit(units.get(position), prod, detail);
        }
        return false;
    }

    /***
     * 是否有子产品权限
     */
    public boolean checkSubProductPermission() {
        boolean hasSubProductView = PermissionUtil.hasPermission(
                activity, roleName, "son:product:view",
                "", false, false);
        boolean hasSubProductUpdate = PermissionUtil.hasPermission(
                activity, roleName, "son:product:update",
                "", false, false);
        // Either view or update permission on sub-products is enough, and checkProductPermission
        // uses the same rule for products.
        return (hasSubProductView || hasSubProductUpdate);
    }

    /***
     * 检测折扣权限
     */
    public boolean checkDiscountPermission(boolean mustLogin) {
        return PermissionUtil.hasPermission(activity, roleName, "biz:prod:update:discount", "", false, mustLogin);
    }

    /***
     * 获取采购折扣权限
     */
    public boolean checkPurchaseDiscountPermission(boolean mustLogin) {
        return PermissionUtil.hasPermission(activity, roleName, "update:product:purchase:discount", "", false, mustLogin);
    }

    /***
     * 检测是否有平均价格的权限
     */
    public boolean hasPermission() {
        return OrderPricePermission.getInstance().hasAvePricePermission(activity);
    }

    /***
     * 是否有产品权限
     */
    public boolean checkProductPermission() {
        boolean hasProductView = PermissionUtil.hasPermission(
                activity, roleName, "biz:prod:view",
                "", false, false);
        boolean hasProductUpdate = PermissionUtil.hasPermission(
                activity, roleName, "biz:prod:update",
                "", false, false);
        return (hasProductView || hasProductUpdate);
    }

    /***
     * 检测采购价格的权限
     */
    public boolean checkPurchasePricePermission() {
        return PermissionUtil.hasPermission(activity, roleName, "biz:prod:view:purchasePrice", "", false, false);
    }

    // 初始化权限
    public void refresh(boolean col) {
        // Recomputes both permission fields and rebuilds unitQueue from the order type, flags and
        // role, which resets the displayed unit type to the queue's first entry.
        canViewProduct = checkProductPermission();
        canViewSubProduct = checkSubProductPermission();
        // 有单位显示
        unitQueue = InventoryUtil.buildQtyTypeQueue(orderType, flags, roleName);
    }

    public boolean isLabelQtyEnabled() {
        // Label quantity is enabled only when flags exist and set it, and never for transfer or
        // processOut orders.
        return this.flags != null && this.flags.isLabelQtyFlag() && !"transfer".equals(this.orderType) && !"processOut".equals(this.orderType);
    }
}
