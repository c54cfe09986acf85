package com.dorbelia.mobile.orderProduct;

import android.app.Activity;
import android.text.TextUtils;
import com.dorbelia.biz.product.bean.ProdBomPartVO;
import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitTotalQtyVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单页逻辑拆分 工具类
 */
public class OrderProductHelper {

    static public void cacheProdDateMap(Activity activity, BillDetailModel model, OrderVO orderDetailVo) {
        // 对象标签 如 com.dorbelia.mobile.activity.print.PrintDetailActivity@30c4539
        String specialTag = activity.toString();
        // 从缓存的界面
        String cacheProdDatePage = PrefUtils.getStoredString(activity, "cacheProdDatePage");
        // do/while(false) lets each check leave with break instead of nesting ifs.
        do {// 如果还在上个流程 则不执行保存生产日期动作
            // The same activity instance already stored its dates, so a repeat call does not
            // overwrite them.
            if (specialTag.equals(cacheProdDatePage)) {
                break;
            }
            if (model.isNewOrder) {// 新建的不执行
                break;
            }
            // 订单类型
            String orderType = model.orderType;
            if (TextUtils.isEmpty(orderType)) {// orderType为空不执行
                break;
            }
            if (null == model.orderProductFlags) {// 没有标识符不执行
                break;
            }
            if (null == orderDetailVo) {// 订单详情为空不执行
                break;
            }
            List<OrderDetailVO> details = orderDetailVo.getDetails();
            if (orderType.startsWith("process")) {// 以"process" 开头 采用外发
                details = orderDetailVo.getOutDetails();
            }
            Map<String, String> prodDateMap = new HashMap<>();
            if (!CollectionUtils.isListNullOrEmpty(details)) {
                for (OrderDetailVO detail : details) {
                    // Lines with a zero id or a zero produce-date id are left out of the map.
                    if (0 == ParseUtils.unboxLong(detail.getId())) {
                        continue;
                    }
                    if (0 == ParseUtils.unboxLong(detail.getProduceDateId())) {
                        continue;
                    }
                    // The key is the line id as text, and the value is
                    // "produceDateId@produceDate".
                    prodDateMap.put(String.valueOf(ParseUtils.unboxLong(detail.getId())), detail.getProduceDateId() + "@" + detail.getProduceDate());
                }
            }
            // This is saved even when no line qualifies, so an empty map replaces the earlier one.
            PrintDataManager.getInstance().saveProduceDateMap(prodDateMap);
            PrefUtils.putString(activity, specialTag, "cacheProdDatePage");
        } while (false);
    }

    public static String getInvRemarkIfKept(ProdAttrVO attrVO) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (null == attrVO || null == ownerVO) {
            return "";
        }
        boolean hasInvRemark = ownerVO.getOwnerItemVO().isRemarkFlag(); // 产品备注
        boolean isInvRemarkKept = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderKeepInvRemarkFlag(); //下单始终保留备注
        // This is empty unless both switches are on. The result is never null.
        String invRemark = (hasInvRemark && isInvRemarkKept) ? attrVO.getInvRemark() : ""; // 产品备注(在产品已开启备注, 订单设置已设置保留备注两个条件下生效)
        return TextUtils.isEmpty(invRemark) ? "" : invRemark;
    }

    // 重置单位信息
    static public void  resetUnit(OrderDetailVO orderDetailVo){
        // A zero rate makes calcLineAmount use the quantity without conversion.
        orderDetailVo.setUnitRate(BigDecimal.ZERO);
        orderDetailVo.getProdDimUnitVO().setUnitName(null);
        orderDetailVo.getProdDimUnitVO().setMainUnitName(null);
        orderDetailVo.getProdDimUnitVO().setUnitId(0L);
        orderDetailVo.setUnitId(0L);
    }

    /**
     * Returns null when detail or flags is null. Otherwise it returns {cartons, eachCarton,
     * quantity}. The first branch is automatic plan-inform WMS mode for an unplanned line in a WMS
     * warehouse. The second deducts delivered quantity. The last returns the stored values
     * unchanged.
     */
    public static BigDecimal[] computeCartonQty(OrderVO orderVO, OrderDetailVO detail, OrderProductFlags flags, String txtQtytype) {
        if (detail == null || flags == null) return null;

        BigDecimal cartons, eachCarton, localUseQty;
        String wmsSyncMode = flags.getWmsSyncMode();
        boolean isProductProcess = "automaticModePlanInform".equals(wmsSyncMode);

        if (isProductProcess && detail.getProdWmsWHId() > 0 && !detail.isPlanStatus()) {
            BigDecimal wmsFineQty = BigDecimal.ZERO;
            // The remainder starts at zero. It is only computed when isQtySignChanged accepts the
            // WMS fine quantity, so otherwise the returned cartons and quantity are both zero.
            if (isQtySignChanged(detail, detail.getWmsFineQty())) {
                wmsFineQty = detail.getLocalUseQty().subtract(detail.getWmsFineQty());
                if (!isQtySignChanged(detail, wmsFineQty)) {
                    wmsFineQty = BigDecimal.ZERO;
                }
            }
            if (flags.isBoxFlag()) {
                cartons = detail.getCartons();
                // A remainder whose sign is opposite to the line's cartons is dropped to zero, so
                // a return line never produces outbound cartons or the reverse.
                if ((wmsFineQty.compareTo(BigDecimal.ZERO) < 0 && cartons.compareTo(BigDecimal.ZERO) > 0) ||
                        (wmsFineQty.compareTo(BigDecimal.ZERO) > 0 && cartons.compareTo(BigDecimal.ZERO) < 0)) {
                    wmsFineQty = BigDecimal.ZERO;
                }
            } else {
                localUseQty = detail.getLocalUseQty();
                if ((wmsFineQty.compareTo(BigDecimal.ZERO) < 0 && localUseQty.compareTo(BigDecimal.ZERO) > 0) ||
                        (wmsFineQty.compareTo(BigDecimal.ZERO) > 0 && localUseQty.compareTo(BigDecimal.ZERO) < 0)) {
                    wmsFineQty = BigDecimal.ZERO;
                }
            }

            eachCarton = detail.getEachCarton();
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, and the scale comes from qtyMinDigits.
            // For example, 25 / 12 at 2 digits gives 2.08. A zero each-carton yields zero cartons
            // rather than a division error.
            cartons = eachCarton.compareTo(BigDecimal.ZERO) != 0
                    ? wmsFineQty.divide(eachCarton, parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits()), 4)
                    : BigDecimal.ZERO;
            return new BigDecimal[]{cartons, eachCarton, wmsFineQty};
        }

        // 扣除已发货数量后重新计算箱数
        if ((flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) && !"processIn".equals(txtQtytype)) {
            if (isQtySignChanged(detail, detail.getDisplayDeldQty())) {
                localUseQty = detail.getLocalUseQty().subtract(detail.getDisplayDeldQty());
                if (!isQtySignChanged(detail, localUseQty)) {
                    localUseQty = BigDecimal.ZERO;
                }
            } else {
                localUseQty = detail.getLocalUseQty();
            }
            if (flags.isBoxFlag()) {
                cartons = detail.getCartons();
                if ((localUseQty.compareTo(BigDecimal.ZERO) < 0 && cartons.compareTo(BigDecimal.ZERO) > 0) ||
                        (localUseQty.compareTo(BigDecimal.ZERO) > 0 && cartons.compareTo(BigDecimal.ZERO) < 0)) {
                    localUseQty = BigDecimal.ZERO;
                }
            } else {
                // The sign is compared against the original line quantity, not the cartons, when
                // boxes are off.
                BigDecimal detailQty = detail.getLocalUseQty();
                if ((localUseQty.compareTo(BigDecimal.ZERO) < 0 && detailQty.compareTo(BigDecimal.ZERO) > 0) ||
                        (localUseQty.compareTo(BigDecimal.ZERO) > 0 && detailQty.compareTo(BigDecimal.ZERO) < 0)) {
                    localUseQty = BigDecimal.ZERO;
                }
            }
            eachCarton = detail.getEachCarton();
            cartons = eachCarton.compareTo(BigDecimal.ZERO) != 0
                    ? localUseQty.divide(eachCarton, parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits()), 4)
                    : BigDecimal.ZERO;
            return new BigDecimal[]{cartons, eachCarton, localUseQty};
        }

        cartons = detail.getCartons();
        eachCarton = detail.getEachCarton();
        localUseQty = detail.getLocalUseQty();
        return new BigDecimal[]{cartons, eachCarton, localUseQty};
    }

    public static void restoreModelFromSave(Activity activity, BillDetailModel model) {
        if (model == null) return;

        model.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
        // Half-up rounding must be set before dftwo formats the tax amount further down.
        model.dftwo.setRoundingMode(RoundingMode.HALF_UP);
        model.dfour.setRoundingMode(RoundingMode.HALF_UP);

        model.orderType = PrefUtils.getStoredString(activity, "save-orderType");
        model.orderId = PrefUtils.getStoredString(activity, "save-id");

        // An empty saved id means a new order rebuilt from the saved JSON. A non-empty id only
        // gets fresh default flags here.
        if (TextUtils.isEmpty(model.orderId)) {
            model.isNewOrder = true;
            model.orderDetailVo = GsonUtils.fromJson2(PrefUtils.getStoredString(activity, "save-OrderVO"), OrderVO.class);
            model.orderProductFlags = GsonUtils.fromJson2(PrefUtils.getStoredString(activity, "save-OrderProductFlags"), OrderProductFlags.class);

            // Without both saved parts nothing can be rebuilt, so the page is closed instead of
            // opening half restored.
            if (model.orderDetailVo == null || model.orderProductFlags == null) {
                activity.finish();
                return;
            }

            // A refund tied to a sales or purchase order remembers its client id as the original
            // client.
            if ("salesRefund".equals(model.orderType) || "purchaseRefund".equals(model.orderType)) {
                if (!TextUtils.isEmpty(model.orderDetailVo.getRelatedOrderType()) &&
                        ("sales".equals(model.orderDetailVo.getRelatedOrderType()) || "purchase".equals(model.orderDetailVo.getRelatedOrderType()))) {
                    model.originalClientId = model.orderDetailVo.getClientId();
                }
                if (model.orderDetailVo.getPaymentSaveList() != null) {
                    model.paymentProxyListVO = model.orderDetailVo.getPaymentSaveList();
                }
            } else if ("process".equals(model.orderType) && !"saleDetail".equals(model.fromWhere) && !"purchaseDetail".equals(model.fromWhere) && !"processDetail".equals(model.fromWhere)) {
                model.orderDetailVo.setOwnerCfg(OwnerVO.getOwnerVO());
            }

            model.initCountAndPriceFormat();
            if (model.orderDetailVo.getOtherAmtList() != null) {
                model.otherAmtModels = model.orderDetailVo.getOtherAmtList();
            }

            if (model.orderDetailVo.getRealOwnerCfg() == null) {
                model.orderDetailVo.setOwnerCfg(OwnerVO.getOwnerVO());
            }

            model.fileInfoIdsStr = model.orderDetailVo.getFileInfoIds();
            model.wmsFileInfoIdsStr = model.orderDetailVo.getWmsFileInfoIds();
            model.orderDetailVo.setLocalOrderProductFlags(model.orderProductFlags);

            // A copied order keeps its own tax rate. The copy mark is cleared, so a second restore
            // applies the default tax.
            if (!model.orderDetailVo.isCopy()) {
                model.orderDetailVo.setTaxRate(new BigDecimal(model.orderProductFlags.getDefaultTax()));
                model.orderDetailVo.setTaxAmt(new BigDecimal(model.dftwo.format(AmountCalculator.calcTaxAmt(model.orderDetailVo))));
            } else {
                model.orderDetailVo.setCopy(false);
            }

            // Every line in details, in-details and out-details gets the same flags object, so
            // line calculations follow the order-level settings.
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getDetails())) {
                for (OrderDetailVO prod : model.orderDetailVo.getDetails()) {
                    prod.setLocalOrderProductFlags(model.orderProductFlags);
                    prod.setOrderProductFlags(model.orderProductFlags);
                }
            }
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getInDetails())) {
                for (OrderDetailVO prod : model.orderDetailVo.getInDetails()) {
                    prod.setLocalOrderProductFlags(model.orderProductFlags);
                    prod.setOrderProductFlags(model.orderProductFlags);
                }
            }
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getOutDetails())) {
                for (OrderDetailVO prod : model.orderDetailVo.getOutDetails()) {
                    prod.setLocalOrderProductFlags(model.orderProductFlags);
                    prod.setOrderProductFlags(model.orderProductFlags);
                }
            }
        } else {
            model.orderProductFlags = new OrderProductFlags();
        }
    }

    public static void fixDiscount(OrderDetailVO orderDetailVo){
        if(orderDetailVo == null){
            return;
        }
        // 折扣超出范围时修正折扣并重算原始单价
        if(orderDetailVo.getDiscount().compareTo(BigDecimal.ZERO) < 0){
            orderDetailVo.setDiscount(BigDecimal.ZERO);
            orderDetailVo.setOriginalPrice(new BigDecimal(OrderProductUtil.priceFormat.format(orderDetailVo.getUnitPrice().divide(orderDetailVo.getDiscount(), 6 , BigDecimal.ROUND_HALF_UP))));
        }else if(orderDetailVo.getDiscount().compareTo(new BigDecimal(1000)) > 0){
            orderDetailVo.setDiscount(new BigDecimal(10));
            orderDetailVo.setOriginalPrice(new BigDecimal(OrderProductUtil.priceFormat.format(orderDetailVo.getUnitPrice().divide(orderDetailVo.getDiscount(), 6 , BigDecimal.ROUND_HALF_UP))));
        }
    }

    static public BigDecimal getDefaultProdQty() {
        // This is the owner preference quantity or zero, never the forced 1.
        return resolveDefaultProdQty(false);
    }

    public static void recalcCartonQty(int cartonQtyFlag, boolean isQtyZeroOrCartonsZeroOrEachCartonsZero, OrderDetailVO orderDetailVo, YCDecimalFormat dfFour, String text) {
        // This may be null when no activity is in front, and in that case warnings are skipped
        // silently.
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();

        boolean isEachCartonZero = orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) == 0;
        boolean isCartonZero = orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0;
        boolean isQtyZero = orderDetailVo.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0;

        // 至少两个字段为0时不处理
        if (isEachCartonZero && isCartonZero || isEachCartonZero && isQtyZero || isCartonZero && isQtyZero) {
            return;
        }

        // When the caller reports a zero field, flag 1 rebuilds quantity. Any other flag rebuilds
        // each-carton, and zero cartons give zero each-carton. The division runs at 6 decimals
        // half-up and is then formatted by dfFour. For example, 10 / 3 gives 3.333333 before
        // formatting.
        if (isQtyZeroOrCartonsZeroOrEachCartonsZero) {
            if (cartonQtyFlag == 1) {// 数量 = 箱数 × 每箱数量
                orderDetailVo.setLocalUseQty(new BigDecimal(dfFour.format(orderDetailVo.getCartons().multiply(orderDetailVo.getEachCarton()))));
            } else {  // 每箱数量 = 数量 / 箱数
                if (orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0) {
                    orderDetailVo.setEachCarton(BigDecimal.ZERO);
                } else {
                    orderDetailVo.setEachCarton(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));
                }
            }
        } else {
            if (cartonQtyFlag == 0) {
                if (isEachCartonZero) {  // 每箱数量为0 由数量和箱数算出
                    orderDetailVo.setEachCarton(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    // The derived value can format down to zero for tiny quantities. Cartons then
                    // follow it to zero so the three fields stay consistent.
                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {// 每箱数量为0 箱数随之为0
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                    }
                    // 每箱数量为负数时 箱数和每箱数量都置为0
                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                    	orderDetailVo.setEachCarton(BigDecimal.ZERO);
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                        if (null != activity) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, text));
                        }
                    }
                } else {// 数量 = 箱数 × 每箱数量
                    orderDetailVo.setLocalUseQty(new BigDecimal(dfFour.format(orderDetailVo.getCartons().multiply(orderDetailVo.getEachCarton()))));
                }
            } else if (cartonQtyFlag == 1) {
                if (isCartonZero) {// 箱数为0 由数量和每箱数量算出
                    orderDetailVo.setCartons(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0) {  // 箱数为0 每箱数量随之为0
                        orderDetailVo.setEachCarton(BigDecimal.ZERO);
                    }
                } else {// 数量 = 箱数 × 每箱数量
                    orderDetailVo.setLocalUseQty(new BigDecimal(dfFour.format(orderDetailVo.getCartons().multiply(orderDetailVo.getEachCarton()))));
                }

            } else {
                if (isEachCartonZero) {    // 每箱数量为0 由数量和箱数算出
                    orderDetailVo.setEachCarton(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {  // 每箱数量为0 箱数随之为0
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                    }

                    // 每箱数量为负数时 箱数和每箱数量都置为0
                    if (orderDetailVo.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                        orderDetailVo.setEachCarton(BigDecimal.ZERO);
                        orderDetailVo.setCartons(BigDecimal.ZERO);
                        if (null != activity) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, text));
                        }
                    }

                } else {// 箱数 = 数量 / 每箱数量
                    orderDetailVo.setCartons(new BigDecimal(dfFour.format(orderDetailVo.getLocalUseQty().divide(orderDetailVo.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (orderDetailVo.getCartons().compareTo(BigDecimal.ZERO) == 0) { // 箱数为0 每箱数量随之为0
                        orderDetailVo.setEachCarton(BigDecimal.ZERO);
                    }
                }
            }
        }

    }


    static public BigDecimal calcLineAmount(OrderDetailVO detailVO, OrderProductFlags flags) {
        if (null == detailVO) {
            return BigDecimal.ZERO;
        }
        if (null != flags && flags.isCustFormulaFlag()) {
            // Quantity is converted to the base unit when the unit rate is positive. For example,
            // 3 of a unit with rate 12 gives 36. A zero rate uses the quantity as is.
            BigDecimal baseQty = detailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1
                    ? detailVO.getLocalUseQty().multiply(detailVO.getUnitRate())
                    : detailVO.getLocalUseQty();
            // This call fills localFormulaAmount, so it must run before the amount is read.
            OrderFormulaUtils.calcLocalFormulaQty(detailVO
                    , baseQty,
                    flags
                    , false, true);
            return detailVO.getLocalFormulaAmount();
        }
        if (null != flags && flags.isAmountBacksteppingFlag()) {
            return detailVO.getRawTotalAmt();
        }
        // This is unrounded quantity times price. It is also used when flags is null.
        return detailVO.getLocalUseQty().multiply(detailVO.getUnitPrice());
    }

    static public BigDecimal resolveDefaultProdQty(boolean isDefaultOne) {
        if (isDefaultOne) {
            return BigDecimal.ONE;
        }
        // Without an owner, or with the preference off, the default is zero.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            OwnerPreferencesOrderVO preferencesOrderVO = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO();
            if (preferencesOrderVO.isOrderDefaultProdQtyFlag()) {
                return preferencesOrderVO.getOrderDefaultProdQty();
            }
        }
        return BigDecimal.ZERO;
    }

    // 将BOM子件的单位信息带到明细
    static private void applyBomPartUnit(ProdBomPartVO bomPartVO, OrderDetailVO orderDetailVo, ProdDimAttrVO dimAttrVO) {
        dimAttrVO.setMultiUnitFlag(bomPartVO.isMultiUnitFlag());
        orderDetailVo.getProdDimUnitVO().setUnitGroup(bomPartVO.getUnitGroup());
        orderDetailVo.getProdDimUnitVO().setMainUnitName(bomPartVO.getMainUnitName());
        // For multi-unit parts the sub unit is applied only if its id is in the unit group.
        // Otherwise the earlier unit id, name and rate stay, though the group and main unit name
        // were already replaced.
        if (bomPartVO.isMultiUnitFlag()) {
            if (!SerializeUtils.isEmpty(bomPartVO.getUnitGroup())) {
                boolean unitFound = false;
                for (ProdUnitVO unitVO : bomPartVO.getUnitGroup()) {
                    if (unitVO.getId() == bomPartVO.getSubProdUnitId()) {
                        unitFound = true;
                    }
                }
                if (unitFound) {
                    orderDetailVo.setUnitId(bomPartVO.getSubProdUnitId());
                    orderDetailVo.getProdDimUnitVO().setUnitId(bomPartVO.getSubProdUnitId());
                    orderDetailVo.getProdDimUnitVO().setUnitName(bomPartVO.getSubProdUnitName());
                    orderDetailVo.setUnitRate(new BigDecimal(bomPartVO.getSubProdUnitRate()));
                }
            }
        } else if (!bomPartVO.isSubProdUnitIsDel()) {
            orderDetailVo.setUnitId(bomPartVO.getSubProdUnitId());
            orderDetailVo.getProdDimUnitVO().setUnitId(bomPartVO.getSubProdUnitId());
            orderDetailVo.getProdDimUnitVO().setUnitName(bomPartVO.getSubProdUnitName());
            orderDetailVo.setUnitRate(new BigDecimal(bomPartVO.getSubProdUnitRate()));
        }
    }

    static public void refreshLocalDisplayDelyEachCartons(OrderDetailVO orderDetailVo) {
        // 已发货箱数和数量都有值而每箱数量为0时, 由已发货数量 / 已发货箱数算出
        if (orderDetailVo.getDisplayDeldCartons().compareTo(BigDecimal.ZERO) != 0
                && orderDetailVo.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0
                && orderDetailVo.getDisplayDelyEachCartonsNow().compareTo(BigDecimal.ZERO) == 0) {
            // For example, 25 delivered over 2 cartons gives 12.5 each, passed through
            // toDisplayDecimal.
            orderDetailVo.setLocalDisplayDelyEachCartons(OrderProductUtil.toDisplayDecimal(orderDetailVo.getDisplayDeldQty().divide(orderDetailVo.getDisplayDeldCartons(), 6, BigDecimal.ROUND_HALF_UP)));
        } else {
            orderDetailVo.setLocalDisplayDelyEachCartons(orderDetailVo.getDisplayDelyEachCartonsNow());
        }
    }

    static public List<OrderParallelUnitTotalQtyVO> buildParallelUnits(List<ProdUnitExtVO> prodUnitExtVO,boolean isConverUnit) {
        // Empty input returns null, not an empty list.
        if (SerializeUtils.isEmpty(prodUnitExtVO)) {
            return null;
        }
        List<OrderParallelUnitTotalQtyVO> list = new ArrayList<>();
        for (int i = 0; i < prodUnitExtVO.size(); i++) {
            OrderParallelUnitTotalQtyVO parallelUnitTotalQtyVO = new OrderParallelUnitTotalQtyVO();
            // In conversion mode only units bound to expectedQty are kept, and they carry the
            // valuation flag. Otherwise every unit is listed and no valuation flag is set.
            if (isConverUnit) {
                if ("expectedQty".equals(prodUnitExtVO.get(i).getBindQty())) {
                    parallelUnitTotalQtyVO.setValuationFlag(prodUnitExtVO.get(i).isCalculation());
                    parallelUnitTotalQtyVO.setUnitId(prodUnitExtVO.get(i).getUnitId());
                    parallelUnitTotalQtyVO.setUnitName(prodUnitExtVO.get(i).getAliasName());
                    list.add(parallelUnitTotalQtyVO);
                }
            }else {
                parallelUnitTotalQtyVO.setUnitId(prodUnitExtVO.get(i).getUnitId());
                parallelUnitTotalQtyVO.setUnitName(prodUnitExtVO.get(i).getAliasName());
                list.add(parallelUnitTotalQtyVO);
            }
        }
        return list;
    }

    static public void propagateWarehouseToDecomp(OrderDetailVO orderDetailVo) {
        // This does nothing for a null or empty decomposed list. Each child takes the parent's
        // warehouse and is marked available.
        if (orderDetailVo.getDecompdDetail() != null && orderDetailVo.getDecompdDetail().size() > 0) {
            for (OrderDetailVO prod : orderDetailVo.getDecompdDetail()) {
                prod.setProdWHId(orderDetailVo.getProdWHId());
                prod.setProdWHDescr(orderDetailVo.getProdWHDescr());
                prod.setProdWmsWHId(orderDetailVo.getProdWmsWHId());
                prod.setProdWHAvailable(true);
            }
        }
    }

    static private void refreshCacheIfExpired(Activity current, String listClsName, long remainCacheTime) {
        // userID + @cache_ + ClsName 作为缓存的键
        String key = PrefUtils.getStoredString(current, "userId") + "@cache_" + listClsName;
        long cacheTime = ReportUtil.parseLongSafe(PrefUtils.getStoredString(current, key + "_time"));
        long sysTime = System.currentTimeMillis();
        // A stored time of zero always clears. remainCacheTime is in milliseconds, since it is
        // compared with currentTimeMillis; 600000 is ten minutes.
        if (cacheTime == 0 || sysTime - cacheTime > remainCacheTime) {
            // Clearing goes by class name, while the time is read under the user-prefixed key.
            clearCacheByKey(listClsName); // 清除缓存
        }
    }

    static public String getUnitDisplayName(OrderDetailVO detail, OrderProductFlags orderProductFlags, boolean isProd) {
        String unitName = detail.getProdDimUnitVO().getUnitName();
        // Detail and flags must be non-null. An empty string is returned when units are off or no
        // unit name is set.
        if (!orderProductFlags.isUnitFlag() || TextUtils.isEmpty(unitName)) return "";

        if (unitName.equals(detail.getProdDimUnitVO().getMainUnitName())) {
            return unitName;
        }

        if (TextUtils.isEmpty(detail.getProdDimUnitVO().getMainUnitName())) {
            return unitName;
        }

        // Reaching here the names already differ, so only isProd decides. For example, unit 箱 with
        // rate 12 and main unit 个 shows as 箱(12个).
        if (!detail.getProdDimUnitVO().getMainUnitName().equals(unitName) && isProd) {
            return unitName + "(" + OrderProductUtil.formatPlainDecimal(detail.getUnitRate()) + detail.getProdDimUnitVO().getMainUnitName() + ")";
        }

        return unitName;
    }

    public static void dispatchWarehouse(boolean isShowProdWareHouse, OrderDetailVO detail, String orderType, OrderProductFlags flags, OrderVO orderVO) {
        // Transfer orders always copy to decomposed lines. Other orders propagate only with
        // warehouses on, shown, and outside process orders. orderType must be non-null once the
        // warehouse flag is on.
        if ("transfer".equals(orderType)) {
            copyWarehouseToDecomposed(detail, orderVO);
        } else if (flags.isWareHouseFlag()) {
            if (isShowProdWareHouse && !orderType.startsWith("process")) {
                propagateWarehouseToDecomp(detail);
            }
        }

    }
}
