package com.dorbelia.mobile.orderProduct;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.util.DimensionUnitSorter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.InventoryTypeVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderProductHelper {

    /*由价格换算外币价格或汇率*/
    public static void convertUnitPrice(OrderDetailVO detailVO, BigDecimal price, boolean isTaxFlag, boolean isRateFlag) {
        if (detailVO == null) {
            return;
        }
        // With the tax flag on, or the rate flag off, the foreign price is price / unitRate at 6
        // places. Otherwise the rate is solved from the existing foreign price at 4 places.
        // Example: price 70 and rate 7 give 10.000000. A zero divisor throws ArithmeticException.
        if (isTaxFlag || !isRateFlag) {
            detailVO.setUnitParentPrice(price.divide(detailVO.getUnitRate(), 6, BigDecimal.ROUND_HALF_UP));
        } else {
            detailVO.setUnitRate(price.divide(detailVO.getUnitParentPrice(), 4, BigDecimal.ROUND_HALF_UP));
        }
    }

    /*格式化数量文字*/
    public static String formatQtyText(OrderProductFlags flags, String flagPrefix, OrderDetailVO detailVO, boolean hasSpace) {
        String space = "";
        String unitText = "";

        if (flags != null && flags.isYards())
            unitText = "  (0" + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
        else
            unitText = "";

        // This early return is the only path that appends the yards "(0 piece)" suffix. When
        // hasSpace is false the prefix is dropped entirely.
        if (flags == null || detailVO == null || TextUtils.isEmpty(flagPrefix)) {
            return (hasSpace ? flagPrefix + " " : space) + "0" + unitText;
        }

        Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();
        boolean showMicro = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

        String outText = "";
        if (flags.isYards()) {
            outText = InventoryUtil.buildPieceSuffixForDim(flags, detailVO.getProdDimUnitVO(), flagPrefix);
        }

        // outText is non-empty only in yards mode, so formatting it is a no-op otherwise.
        if(showMicro ){
            outText = ThousandsFormatUtils.formatNumbersInText(activity, outText, -1);
        }

        String unitFormatText = "";
        if (flags.isParallUnitFlag()) {
            StringBuffer buffer = new StringBuffer();
            for (InventoryTypeVO typeVO : InventoryUtil.getInventoryTypesForDim(detailVO.getProdDimUnitVO(), flagPrefix)) {
                String str = BigDecimalUtils.stripTrailingZeros(typeVO.getQty()).toString();
                if (showMicro ) {
                    str = ThousandsFormatUtils.formatNumbersInText(activity, str, -1);
                }
                buffer.append(str);
                buffer.append(typeVO.getUnitName());
            }
            unitFormatText = buffer.toString();
        } else {
            BigDecimal qty = BigDecimal.valueOf(InventoryUtil.getQtyByTypeForDim(detailVO.getProdDimUnitVO(), flagPrefix));
            if (qty != null) {
                BigDecimal absQty = qty.abs();
                // The multi-unit breakdown is used only when the global deputy-unit setting and
                // the unit flag are both on. Otherwise the signed base qty is shown with no unit
                // name.
                if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getDeputyUnitQtyFlag() && flags.isUnitFlag()) {  //显示下单量包含多单位
                    if (detailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) { //多单位商品
                        List<ProdUnitVO> prodUnitVOList = new ArrayList<ProdUnitVO>();
                        //叠加多单位商品的单位
                        if (!SerializeUtils.isEmpty(detailVO.getProdDimUnitVO().getUnitGroup()))
                            prodUnitVOList.addAll(detailVO.getProdDimUnitVO().getUnitGroup());
                        unitFormatText = formatMultiUnitQty(detailVO, prodUnitVOList, absQty, false);
                    } else { //普通商品
                        String unitName = TextUtils.isEmpty(detailVO.getProdDimUnitVO().getUnitName()) ? "" : detailVO.getProdDimUnitVO().getUnitName();
                        unitFormatText = BigDecimalUtils.stripTrailingZeros(absQty).toString();
                        // A zero qty is shown without its unit name.
                        if (BigDecimalUtils.isNullOrZero(absQty)) {
                            if (showMicro) {
                                unitFormatText = ThousandsFormatUtils.formatNumbersInText(activity, unitFormatText, -1);
                            }
                        } else {
                            if (showMicro) {
                                unitFormatText = ThousandsFormatUtils.formatNumbersInText(activity, unitFormatText, -1);
                            }
                            unitFormatText = String.format("%s%s", unitFormatText, unitName);
                        }
                    }
                    // The breakdown was built from absQty, so a negative qty gets its minus sign
                    // back here.
                    if (!TextUtils.isEmpty(unitFormatText)) {   //如果是负数前面显示负号
                        if (qty.compareTo(BigDecimal.ZERO) == -1)
                            unitFormatText = "-" + unitFormatText;
                    }
                } else {    //显示下单量不包含多单位只显示基本单位
                    unitFormatText = String.valueOf(BigDecimalUtils.stripTrailingZeros(qty));
                    if(showMicro){
                        unitFormatText = ThousandsFormatUtils.formatNumbersInText(activity, unitFormatText, -1);
                    }
                }
            }
        }

        // An empty breakdown still shows "0" so the prefix is never left without a number.
        if (TextUtils.isEmpty(unitFormatText)) {
            return (hasSpace ? flagPrefix + " " : space) + "0" + outText;
        } else {
            return (hasSpace ? flagPrefix + " " : space) + unitFormatText + outText;
        }
    }

    public static void applySelectedUnit(ProdDimensionUnitVO dimensionUnitVO, ProdAttrVO prodAttrVO, OrderDetailVO orderDetailVO) {
        //主单位
        String mainUnitName = prodAttrVO.getMainContainer();
        //单位名
        String unitName = dimensionUnitVO.getName();
        //单位id
        long unitId = dimensionUnitVO.getUnitId();
        //单位换算率
        double rate = dimensionUnitVO.getRate();
        // A multi-unit product keeps its main unit name from the attribute's main container. A
        // single-unit product treats the chosen unit as its own main unit.
        if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
            orderDetailVO.setUnitRate(BigDecimal.valueOf(rate));
            orderDetailVO.setUnitId(unitId);

            orderDetailVO.getProdDimUnitVO().setUnitName(unitName);
            orderDetailVO.getProdDimUnitVO().setUnitId(unitId);
            orderDetailVO.getProdDimUnitVO().setMainUnitName(mainUnitName);
        } else {
            orderDetailVO.setUnitRate(BigDecimal.valueOf(rate));

            orderDetailVO.getProdDimUnitVO().setUnitName(unitName);
            orderDetailVO.setUnitId(unitId);
            orderDetailVO.getProdDimUnitVO().setUnitId(unitId);
            orderDetailVO.getProdDimUnitVO().setMainUnitName(unitName);
        }
    }

    /*返回一个多单位拼接的字符串*/
    public static String formatMultiUnitQty(OrderDetailVO orderDetailVO, List<ProdUnitVO> prodUnitVOList, BigDecimal qty, boolean multiple) {
        if (qty == null) {
            return null;
        }
        Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();
        boolean showMicro = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

        BigDecimal remainValue = BigDecimalUtils.stripTrailingZeros(qty);
        StringBuilder unitValueString = new StringBuilder();
        String stringValue;
        // A zero qty returns just the number with no unit name. A null or empty unit list returns
        // the bare number.
        if (remainValue.compareTo(BigDecimal.ZERO) == 0) {
            stringValue = remainValue.toString();
            if (showMicro) {
                stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
            }
            return stringValue;
        }
        if (prodUnitVOList == null || prodUnitVOList.size() == 0) {
            stringValue = remainValue.toString();
            if (showMicro) {
                stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
            }
            return stringValue;
        }

        boolean mainFlag = false; //是否多单位商品的主单位
        List<ProdUnitVO> unitList = new ArrayList<>();
        for (ProdUnitVO prodUnitVO : prodUnitVOList) {
            ProdUnitVO prodUnitVO1 = SerializeUtils.copyBySerialization(prodUnitVO);
            // When multiple is set, the unit whose id equals the detail's unitId uses the detail's
            // current unitRate instead of its stored rate.
            if (multiple && orderDetailVO != null && prodUnitVO1.getId() == orderDetailVO.getUnitId()) {
                prodUnitVO1.setRate(orderDetailVO.getUnitRate().doubleValue());
            }
            unitList.add(prodUnitVO1);
        }
        ProdUnitVO mainProdUnitVO = new ProdUnitVO();
        for (ProdUnitVO prodUnitVO : unitList) {
            // A unit counts as main if its name equals the detail's main unit name or it carries
            // the main flag. If several match, the last match wins. This line dereferences
            // orderDetailVO even though line 190 allows it to be null.
            if (prodUnitVO.getName().equals(orderDetailVO.getProdDimUnitVO().getMainUnitName()) || prodUnitVO.isMainUnitFlag()) {     //找出多单位商品主单位元素
                mainProdUnitVO = prodUnitVO;
                mainFlag = true;
            }
        }
        // The main unit is taken out before sorting and appended after it, so it is always
        // consumed last in the loop below.
        if (!TextUtils.isEmpty(mainProdUnitVO.getName()))     //移除多单位商品主单位元素
            unitList.remove(mainProdUnitVO);
        //排序
        DimensionUnitSorter.sortUnits(unitList);
        if (!TextUtils.isEmpty(mainProdUnitVO.getName())) {   //主单位元素放在集合最后
            unitList.add(mainProdUnitVO);
        }

        for (int i = 0; i < unitList.size(); i++) {
            ProdUnitVO prodUnitVO = unitList.get(i);
            //最后一个单位且剩余不为零
            if (i == unitList.size() - 1 && remainValue.compareTo(BigDecimal.ZERO) != 0) {
                if (mainFlag) {     //主单位
                    stringValue = BigDecimalUtils.stripTrailingZeros(remainValue).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    unitValueString.append(stringValue).append(prodUnitVO.getName());
                } else {     //剩余不为零的辅单位
                    // With no main unit found, the last unit gets the remainder as a fraction,
                    // rounded half-up to 6 places. For example, 5 left at rate 12 prints as
                    // 0.416667.
                    stringValue = BigDecimalUtils.stripTrailingZeros(remainValue.divide(BigDecimal.valueOf(prodUnitVO.getRate()), 6, RoundingMode.HALF_UP)).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    unitValueString.append(stringValue).append(prodUnitVO.getName());
                }
            } else {
                // Whole units come off the remainder one unit at a time. With rate 12 and 30 left,
                // the quotient 2 appends "2" plus the unit name and 6 carries on to the next unit.
                // A quotient of zero appends nothing, and so does a negative one, so callers pass
                // an absolute qty.
                BigDecimal[] valuesDivide = remainValue.divideAndRemainder(BigDecimal.valueOf(prodUnitVO.getRate()));
                if (valuesDivide[0].compareTo(BigDecimal.ZERO) > 0) {
                    stringValue = BigDecimalUtils.stripTrailingZeros(valuesDivide[0]).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    unitValueString.append(stringValue).append(prodUnitVO.getName());
                }
                remainValue = valuesDivide[1];
            }
        }
        return unitValueString.toString();
    }

    //是否开启异常退出
    private static boolean isExceptionSignOutEnabled() {
        if (!"https://tablet-host.example/".equals(ServerUrls.getServerHost()))
            return true;
        if (PrintDataManager.getInstance().getUserToken() != null &&
                PrintDataManager.getInstance().getUserToken().getDevicePropertyVO() != null) {
            return PrintDataManager.getInstance().getUserToken().getDevicePropertyVO().isAndroidExceptionSignOutFlag();
        }
        return false;
    }

    /*（返回一个多单位拼接的字符串）读取prodDimUnitVO的单位列表*/
    public static CharSequence formatUnitQtySpanned(List<ProdDimensionUnitVO> prodDimUnitVOList, BigDecimal qty, OrderDetailVO orderDetailVO, boolean multiple, boolean spanned) {
        if (qty == null) {
            return "";
        }
        Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();

        BigDecimal remainValue = BigDecimalUtils.stripTrailingZeros(qty);
        SpannableStringBuilder unitValueString = new SpannableStringBuilder();

        // Thousands formatting here runs on every number, whatever the micro-operator setting. A
        // null qty gives "" instead of null.
        if (remainValue.compareTo(BigDecimal.ZERO) == 0) {
            CharSequence sequence = ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, remainValue.toString(), -1));
            return sequence;
        }
        if (prodDimUnitVOList == null || prodDimUnitVOList.size() == 0) {
            return ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, remainValue.toString(), -1));
        }

        boolean primaryUnit = false; //是否多单位商品的主单位
        List<ProdDimensionUnitVO> unitList = new ArrayList<>();
        for (ProdDimensionUnitVO prodUnitVO : prodDimUnitVOList) {
            ProdDimensionUnitVO prodUnitVO1 = (ProdDimensionUnitVO) prodUnitVO.clone();
            if (multiple && orderDetailVO != null && prodUnitVO1.getUnitId() == orderDetailVO.getUnitId()) {
                prodUnitVO1.setRate(orderDetailVO.getUnitRate().doubleValue());
            }
            unitList.add(prodUnitVO1);
        }
        ProdDimensionUnitVO mainProdUnitVO = new ProdDimensionUnitVO();
        for (ProdDimensionUnitVO prodUnitVO : unitList) {
            // Unlike formatMultiUnitQty, the main unit is recognised only by its flag, not by
            // name.
            if (prodUnitVO.isMainUnitFlag()) {     //找出多单位商品主单位元素
                mainProdUnitVO = prodUnitVO;
                primaryUnit = true;
            }
        }
        if (!TextUtils.isEmpty(mainProdUnitVO.getName()))     //移除多单位商品主单位元素
            unitList.remove(mainProdUnitVO);
        //排序
        DimensionUnitSorter.sortDimensionUnits(unitList);
        if (!TextUtils.isEmpty(mainProdUnitVO.getName())) {   //主单位元素放在集合最后
            unitList.add(mainProdUnitVO);
        }
        for (int i = 0; i < unitList.size(); i++) {
            ProdDimensionUnitVO prodUnitVO = unitList.get(i);
            BigDecimal unitQtyRate = BigDecimal.valueOf(prodUnitVO.getRate());
            //最后一个单位且剩余不为零
            if (i == unitList.size() - 1 && remainValue.compareTo(BigDecimal.ZERO) != 0) {
                if (primaryUnit) {     //主单位
                    unitValueString.append(ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, BigDecimalUtils.stripTrailingZeros(remainValue).toString(), -1)));
                    unitValueString.append(TextUtils.isEmpty(prodUnitVO.getName()) ? "" : prodUnitVO.getName());
                } else {     //剩余不为零的辅单位
                    unitValueString.append(ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, BigDecimalUtils.stripTrailingZeros(remainValue.divide(BigDecimal.valueOf(prodUnitVO.getRate()), 6, RoundingMode.HALF_UP)).toString(), -1)));
                    unitValueString.append(TextUtils.isEmpty(prodUnitVO.getName()) ? "" : prodUnitVO.getName());
                }
            } else {
                // Same carry-down split as in formatMultiUnitQty. A null or empty unit name
                // appends nothing after the number.
                BigDecimal[] valuesDivide = remainValue.divideAndRemainder(unitQtyRate);
                if (valuesDivide[0].compareTo(BigDecimal.ZERO) > 0) {
                    unitValueString.append(ReportUtil.toMaybeSpannable(spanned, ThousandsFormatUtils.formatNumbersInText(activity, BigDecimalUtils.stripTrailingZeros(valuesDivide[0]).toString(), -1)));
                    unitValueString.append(TextUtils.isEmpty(prodUnitVO.getName()) ? "" : prodUnitVO.getName());
                }
                remainValue = valuesDivide[1];
            }
        }
        return unitValueString;
    }

    //填充仓库id和名称
    public static void fillWarehouseInfo(boolean isBillLaunch, boolean isAllocate, OrderDetailVO orderDetailVO, String type, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        // Transfer orders, and orders with warehouses turned off, are left untouched.
        if ("transfer".equals(type) || !orderProductFlags.isWareHouseFlag()) {
            return;
        }

        // A detail warehouse that has an id and description but is flagged unavailable is cleared
        // to none.
        if (orderDetailVO.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetailVO.getProdWHDescr()) && !orderDetailVO.isProdWHAvailable()) {
            orderDetailVO.setProdWHId(0L);
            orderDetailVO.setProdWHDescr(null);
            orderDetailVO.setProdWHAvailable(false);
        } else if (orderDetailVO.getProdWHId() > 0 && !TextUtils.isEmpty(orderDetailVO.getProdWHDescr())) {
            orderDetailVO.setProdWHId(orderDetailVO.getProdWHId());
            WarehouseListVO v = null;
            if (WarehouseFilter.isBranchFlagOn()) {
                /* 开启分仓后优先查询分仓查找仓库 */
                v = findWarehouseById(orderDetailVO.getProdWHId(), orderProductFlags);
            } else {
                v = findWarehouseOfDetail(orderDetailVO);
            }
            orderDetailVO.setProdWHDescr(orderDetailVO.getProdWHDescr());
            if (v != null) {
                orderDetailVO.setProdWmsWHId(v.getWmsWHId());
            }

            orderDetailVO.setProdWHAvailable(true);
        } else if (orderDetailVO.getProdWHId() > 0) {
            WarehouseListVO v = null;
            if (WarehouseFilter.isBranchFlagOn()) {
                /* 开启分仓后优先查询分仓查找仓库 */
                v = findWarehouseById(orderDetailVO.getProdWHId(), orderProductFlags);
            } else {
                v = findWarehouseOfDetail(orderDetailVO);
            }
            if (v == null || TextUtils.isEmpty(v.getName())) {
                orderDetailVO.setProdWHDescr("");
            } else {
                orderDetailVO.setProdWHDescr(v.getName());
                orderDetailVO.setProdWmsWHId(v.getWmsWHId());
            }

            orderDetailVO.setProdWHAvailable(true);
        } else if (orderVO.getProdWHId() > 0 && !TextUtils.isEmpty(orderVO.getProdWHDescr()) && !isAllocate) {
            orderDetailVO.setProdWHId(orderVO.getProdWHId());
            orderDetailVO.setProdWmsWHId(orderVO.getProdWmsWHId());
            orderDetailVO.setProdWHDescr(orderVO.getProdWHDescr());
            orderDetailVO.setProdWHAvailable(true);
        }
        // Runs after every branch above, so it sees the final warehouse values. It is skipped for
        // types starting with "process".
        if (isBillLaunch && !type.startsWith("process")) {
            propagateWarehouseToDecomp(orderDetailVO);
        }
    }

    public static void setColumnClickable(OrderProductAdapterVO.ColumnData column, boolean clickable) {
        // The two "unclickable" setters take the inverse of clickable, while the button setters
        // take it directly.
        column.setAllChildViewUnClickable(!clickable);
        column.setColumnUnClickable(!clickable);
        column.setAddButtonClickable(clickable);
        column.setSubtractButtonClickable(clickable);
    }

    public static void fillReceiveWarehouse(OrderDetailVO orderDetailVO, String type, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        if (!"purchaseApply".equals(type) || orderProductFlags == null || !orderProductFlags.isWareHouseFlag() || orderDetailVO == null || orderVO == null) {
            return;
        }
        // A detail that already has both a receive id and a description is cleared. Calling this
        // twice therefore alternates between set and cleared.
        if (ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()) > 0L && !TextUtils.isEmpty(orderDetailVO.getReceiveWHDescr())) {
            orderDetailVO.setReceiveWHId(0L);
            orderDetailVO.setReceiveWHDescr(null);
        } else if (ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()) <= 0L || TextUtils.isEmpty(orderDetailVO.getReceiveWHDescr())) {
            // An id without a description gets its name filled in. With no id at all, the
            // order-level receive warehouse is copied, but only when it has both an id and a
            // description.
            if(ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()) > 0L){
                WarehouseListVO warehouseListVO = findWarehouseById(orderDetailVO.getReceiveWHId(),orderProductFlags);
                if (warehouseListVO == null || TextUtils.isEmpty(warehouseListVO.getName())) {
                    orderDetailVO.setReceiveWHDescr("");
                }else{
                    orderDetailVO.setReceiveWHDescr(warehouseListVO.getName());
                }
            }else if (ParseUtils.unboxLong(orderVO.getReceiveWHId()) > 0L && !TextUtils.isEmpty(orderVO.getReceiveWHDescr())) {
                orderDetailVO.setReceiveWHId(ParseUtils.unboxLong(orderVO.getReceiveWHId()));
                orderDetailVO.setReceiveWHDescr(orderVO.getReceiveWHDescr());
            }
        }
    }

    /**
     * @function 列控件状态更改
     */
    public static void updateColumnViewState(OrderProductColumnView view, boolean state) {
        view.setViewEnabled(state, OrderProductColumnView.ID_ADD_BUTTON);
        view.setViewEnabled(state, OrderProductColumnView.ID_SUBTRACT_BUTTON);
        view.setViewClickable(state, OrderProductColumnView.ID_ADD_BUTTON);
        view.setViewClickable(state, OrderProductColumnView.ID_SUBTRACT_BUTTON);
        view.setViewEnabled(state, OrderProductColumnView.ID_CONTENT_TEXT);
        view.setViewClickable(state, OrderProductColumnView.ID_CONTENT_TEXT);
        // Enabled text is drawn in the darker colour and disabled text in the lighter one.
        view.setViewTextColorById(view.getContext().getResources().getColor(state ? R.color.color_333333 : R.color.color_999999), OrderProductColumnView.ID_CONTENT_TEXT);
    }

    public static void fillDefaultSrcWarehouse(OrderVO orderVO, OrderDetailVO detail, OrderProductFlags flags) {
        if (flags == null || !flags.isWareHouseFlag())
            return;
        //订单层级填充默认仓库信息
        if (orderVO != null && orderVO.getSrcWHId() == 0L) {
            //填上默认仓库
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            List<WarehouseListVO> srcWarehouseList;
            if (WarehouseFilter.isBranchFlagOn() && flags.getOwnerVO() != null) {
                srcWarehouseList = flags.getOwnerVO().getWarehouseList();
            } else {
                srcWarehouseList = ownerVO.getWarehouseList();
            }
            if (srcWarehouseList == null) {
                srcWarehouseList = new ArrayList<>();
            }
            Long srcWhId = null;
            String srcWhName = "";
            for (WarehouseListVO value : srcWarehouseList) {
                // The first warehouse flagged as default or branch default wins. It is applied
                // only when it has a non-empty name.
                if (value.isDefaultFlag() || value.getBranchDefaultFlag()) {
                    srcWhId = value.getId();
                    srcWhName = value.getName();
                    break;
                }
            }

            if (!TextUtils.isEmpty(srcWhName)) {
                orderVO.setSrcWHId(srcWhId);
                orderVO.setSrcWHDescr(srcWhName);
            }
        }
        //明细层级仓库信息
        copyWarehouseToDecomposed(detail, orderVO);
    }

    //格式化BigDecimal
    public static String formatDecimal(DecimalFormat format, BigDecimal qty) {
        // A null qty is formatted as zero.
        return format.format(qty == null ? BigDecimal.ZERO : qty);
    }

    //两个数量正负是否相同
    public static boolean isSameSign(BigDecimal x1, BigDecimal x2) {
        // Zero on either side counts as the same sign. A null argument throws.
        if (x1.compareTo(BigDecimal.ZERO) > 0) {
            if (x2.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
        } else if (x1.compareTo(BigDecimal.ZERO) < 0) {
            if (x2.compareTo(BigDecimal.ZERO) > 0) {
                return false;
            }
        }
        return true;
    }

    public static String formatUnitQtyText(OrderDetailVO orderDetailVO, BigDecimal qty1, boolean isMulti, boolean spanned, List<ProdDimensionUnitVO> prodDimUnitVOList) {
        if (isMulti) {
            // The split works on the absolute value scaled by the unit rate. For example, qty1 -3
            // at rate 12 gives 36 base units. A product of zero returns "" rather than "0".
            BigDecimal qty = qty1.abs().multiply(orderDetailVO.getUnitRate());
            if (qty.compareTo(BigDecimal.ZERO) == 0) {
                return "";
            }

            String unitText = "";
            Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getTopActivity();
            boolean showMicro = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

            // In text mode qty1 is shown as given, sign included and not scaled, followed by the
            // unit name when one is set.
            if (!spanned) {    //文本展示模式,显示下单量不包含多单位只显示基本单位
                if (TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getUnitName())) {
                    String stringValue = String.valueOf(BigDecimalUtils.stripTrailingZeros(qty1));
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    return stringValue;
                } else {
                    String stringValue = BigDecimalUtils.stripTrailingZeros(qty1).toString();
                    if (showMicro) {
                        stringValue = ThousandsFormatUtils.formatNumbersInText(activity, stringValue, -1);
                    }
                    return stringValue.concat(orderDetailVO.getProdDimUnitVO().getUnitName());
                }
            } else if (prodDimUnitVOList != null && !prodDimUnitVOList.isEmpty()) {
                List<ProdDimensionUnitVO> unitVOList = new ArrayList<>(prodDimUnitVOList);
                unitText = formatUnitQtySpanned(unitVOList, qty, orderDetailVO, true, false).toString();
                if (!TextUtils.isEmpty(unitText)) {   //如果是负数前面显示负号
                    if (qty1.compareTo(BigDecimal.ZERO) == -1)  //负数
                        unitText = "-" + unitText;
                }
            }
            return unitText.trim();
        }
        return "";
    }

    public static boolean isQtySignChanged(OrderDetailVO orderDetailVO, BigDecimal qty) {
        // Returns true when qty has the same sign as the local qty or is zero, and false when it
        // has the opposite sign. A null or zero local qty always gives false.
        if (BigDecimalUtils.isNullOrZero(orderDetailVO.getLocalUseQty())) {
            return false;
        }
        boolean isChange = true;
        if (orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {  //正数
            isChange = qty.compareTo(BigDecimal.ZERO) != -1;
        } else if (orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {   //负数
            isChange = qty.compareTo(BigDecimal.ZERO) != 1;
        }
        return isChange;
    }

    public static boolean isDisplayQtySignChanged(OrderParallelUnitVO unitVO, BigDecimal qty) {
        // Same rule as isQtySignChanged, measured against the parallel unit's display qty.
        if (BigDecimalUtils.isNullOrZero(unitVO.getDisplayQty())) {
            return false;
        }
        boolean isChange = true;
        if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 1) {  //正数
            isChange = qty.compareTo(BigDecimal.ZERO) != -1;
        } else if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) == -1) {   //负数
            isChange = qty.compareTo(BigDecimal.ZERO) != 1;
        }
        return isChange;
    }

    public static int getOrderShowSize() {
        // "middle" maps to 2 and "big" to 1. Any other type, or the flag being off, keeps 3.
        int showSize = 3;//默认
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderShowSizeFlag()) {
            if ("middle".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getOrderShowSizeType())) {
                showSize = 2;
            }
            if ("big".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getOrderShowSizeType())) {
                showSize = 1;
            }
        }
        return showSize;
    }
}
