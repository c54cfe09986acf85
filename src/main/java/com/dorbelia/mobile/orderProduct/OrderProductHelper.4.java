package com.dorbelia.mobile.orderProduct;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

//订单页面，跟产品有关的类

public class OrderProductHelper {


    /**
     * @param startDate          生产日期
     * @param endDate            到期日期
     * @param expireDuration     保质天数
     * @param expireWarningValue 保质预警
     */
    public static void showShelfLifeStatus(Context context, TextView tvExpire, String startDate, String endDate, int expireDuration, int expireWarningValue) {
        SpannableStringBuilder strBuilderExpire = new SpannableStringBuilder();
        // A duration of 0 is treated as having no shelf life, and the label is hidden.
        if (!TextUtils.isEmpty(startDate)
                && !TextUtils.isEmpty(endDate)
                && expireDuration != 0) {
            boolean isWarning;
            boolean isExpired; //保质预警标志和保质期到期标志

            try {
                // This normalises both dates to the shared format before counting. If parsing
                // fails, the original strings are kept and still passed on.
                startDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(startDate));
                endDate = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both dates are pinned to midnight, so the count is in whole days and ignores any
            // time of day.
            int days = DateUtils2.daysBetweenDateTimes(startDate + " 00:00:00", endDate + " 00:00:00");
            // Only a day count strictly above the duration counts as expired. A count equal to the
            // duration falls into the warning check instead.
            isExpired = days > expireDuration ? true : false;//days大于expireDuration说明已经到期
            //保质预警期判断  days大于等于 expireDuration - expireWarningValue并且小于等于 小于保质期
            isWarning = (!isExpired && (Math.abs(days) >= (expireDuration - expireWarningValue)) && (Math.abs(days) <= expireDuration)) ? true : false;
            tvExpire.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (isExpired) {
                tvExpire.setText(context.getString(R.string.expire_expired));
                tvExpire.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shelf_life_expired));
                tvExpire.setVisibility(View.VISIBLE);
            } else if (isWarning) {
                tvExpire.setText(context.getString(R.string.expire_warning));
                tvExpire.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shelf_life_warning));
                tvExpire.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space in the layout, so rows stay aligned whether or
                // not a badge shows.
                tvExpire.setVisibility(View.INVISIBLE);
            }

        } else {
            tvExpire.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 保质期状态获取
     *
     * @return String normal expired warning
     */
    public static String getShelfLifeStatus(String startDate, String endDate, int expireDuration, int expireWarningValue) {
        String status;
        status = "normal";
        boolean isWarning;
        boolean isExpired; //保质预警标志和保质期到期标志

        if (!TextUtils.isEmpty(startDate)
                && !TextUtils.isEmpty(endDate)
                && expireDuration != 0) {
            // Unlike showShelfLifeStatus, the dates are used as given, without reformatting.
            int days = DateUtils2.daysBetweenDateTimes(startDate + " 00:00:00", endDate + " 00:00:00");
            isExpired = days > expireDuration ? true : false;//days大于expireDuration说明已经到期
            //保质预警期判断  days大于等于 expireDuration - expireWarningValue并且小于等于 小于保质期
            isWarning = (!isExpired && (Math.abs(days) >= (expireDuration - expireWarningValue)) && (Math.abs(days) <= expireDuration)) ? true : false;
            // Expired and warning cannot both be true, because warning requires not expired. The
            // order of these two checks therefore does not change the result.
            if (isExpired) {
                status = "expired";
            }
            if (isWarning) {
                status = "warning";
            }
        }

        return status;
    }

    //计算到货、发货数量
    public static void applyDeliveryQty(OrderVO orderVO, String orderType, OrderProductFlags flags, OrderDetailVO detailVo, BigDecimal qty) {
        //销售、采购才需要

        if (!("sales".equals(orderType) || "purchase".equals(orderType))) {
            return;
        }

        // flags is dereferenced here without a null check, so callers must pass non-null flags and
        // detailVo.
        if (!flags.isAutomaticRecDelFlag()) {
            return;
        }

        if (flags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(detailVo.getParallelUnitList())) {
            for (OrderParallelUnitVO parallelUnitVO : detailVo.getParallelUnitList()) {
                // For yard products, units other than the valuation unit show the expected
                // outbound quantity before the delivery amounts are derived from it.
                if (flags.isYards() && !(parallelUnitVO.getUnitId() == detailVo.getValuationUnitId())) {
                    parallelUnitVO.setDisplayQty(parallelUnitVO.getExpectedOutboundQty());
                }

                // In logistics or pad mode only a pending quantity is computed. In other modes the
                // whole quantity is marked as delivered at once.
                if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                    BigDecimal deliveryQtyNow;
                    // When the check holds on the delivered quantity, the pending quantity is the
                    // remainder. For example, display 10 and delivered 4 give 6. If the check
                    // fails on that remainder, the pending quantity becomes 0. Otherwise the whole
                    // display quantity is pending.
                    if (isDisplayQtySignChanged(parallelUnitVO, parallelUnitVO.getDisplayDeldQty())) {
                        deliveryQtyNow = parallelUnitVO.getDisplayQty().subtract(parallelUnitVO.getDisplayDeldQty());
                        if (!isDisplayQtySignChanged(parallelUnitVO, deliveryQtyNow)) {
                            deliveryQtyNow = BigDecimal.ZERO;
                        }
                    } else {
                        deliveryQtyNow = parallelUnitVO.getDisplayQty();
                    }
                    parallelUnitVO.setDisplayDelyQtyNow(deliveryQtyNow);
                } else {
                    parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                }
            }
        }
        // Serial-number products hand the whole calculation to SerialNumberHelper. The WMS, yard
        // and carton steps below do not run for them.
        if (flags.isSnManagerFlag()) {
            //计算序列号产品数量
            SerialNumberHelper.calcOrderDetailSnQty(detailVo, flags, orderType);
        } else {
            // The WMS automatic plan mode applies only when the line has a warehouse id above 0
            // and is not already in plan status.
            boolean automaticModePlanInform = "automaticModePlanInform".equals(flags.getWmsSyncMode())
                    && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus();
            if (automaticModePlanInform) {
                BigDecimal qtyNow;
                if (isQtySignChanged(detailVo, detailVo.getWmsFineQty())) {
                    qtyNow = qty.subtract(detailVo.getWmsFineQty());
                    if (!isQtySignChanged(detailVo, qtyNow)) {
                        qtyNow = BigDecimal.ZERO;
                    }
                } else {
                    // In WMS plan mode the fallback is 0, whereas the logistics branch below falls
                    // back to the local use quantity.
                    qtyNow = BigDecimal.ZERO;
                }
                detailVo.setWmsPlanQty(qtyNow);
            } else if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {

                BigDecimal deliveryQtyNow;
                if (isQtySignChanged(detailVo, detailVo.getDisplayDeldQty())) {
                    deliveryQtyNow = qty.subtract(detailVo.getDisplayDeldQty());
                    if (!isQtySignChanged(detailVo, deliveryQtyNow)) {
                        deliveryQtyNow = BigDecimal.ZERO;
                    }
                } else {
                    deliveryQtyNow = detailVo.getLocalUseQty();
                }

                detailVo.setDisplayDelyQtyNow(deliveryQtyNow);

            } else {
                detailVo.setDisplayDeldQty(qty);
            }
            if (flags.isYards()) {
                if (detailVo.getDetailYards() != null && detailVo.getDetailYards().size() > 0) {
                    for (int y = 0; y < detailVo.getDetailYards().size(); y++) {
                        // Yards already marked as logistics are left alone. Only unmarked ones are
                        // set, and in logistics or pad mode they are also flagged as part of the
                        // current delivery.
                        if (!detailVo.getDetailYards().get(y).getLogistics()) {
                            if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                                detailVo.getDetailYards().get(y).setLogisticsNow(true);
                                detailVo.getDetailYards().get(y).setLogistics(true);
                            } else {
                                detailVo.getDetailYards().get(y).setLogistics(true);
                            }
                        }
                    }
                }
            }
            //箱数本期待发货、已发货数
            if (flags.isBoxDeliveryReceiveFlag()) {
                // The carton step must run after the quantity fields above are set, because it
                // divides the new WmsPlanQty or DisplayDelyQtyNow by the carton size.
                applyCartonQty(orderVO, flags, detailVo, false);
            }
            //判断当前是老款箱数还是新款箱数
            if (!flags.isBoxFlag()) {
                detailVo.setDisplayDeldCartons(BigDecimal.ZERO);
                detailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                detailVo.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);

                //wms自动同步模式下箱数清零
                if ("automaticModePlanInform".equals(flags.getWmsSyncMode())
                        && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus()) {
                    detailVo.setWmsPlanCartons(BigDecimal.ZERO);
                    detailVo.setWmsDeldCartons(BigDecimal.ZERO);
                    detailVo.setWmsPlanEachCarton(BigDecimal.ZERO);
                }
            }
        }


    }

    public static void applyCartonQty(OrderVO orderVO, OrderProductFlags flags, OrderDetailVO detailVo, boolean isProcessIn) {
        if (flags == null || detailVo == null) {
            return;
        }

        boolean automaticModePlanInform = "automaticModePlanInform".equals(flags.getWmsSyncMode())
                && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus();
        if (automaticModePlanInform) {
            BigDecimal originalEachCarton = detailVo.getEachCarton();
            // A zero carton size would make the division throw, so both carton fields are set to
            // zero instead. getEachCarton must not return null here.
            if (originalEachCarton.compareTo(BigDecimal.ZERO) != 0) {
                int minDigit = parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits());
                // The result is rounded half-up to the configured minimum quantity digits. For
                // example, plan qty 25, 12 per carton and 2 digits give 2.08 cartons.
                BigDecimal deliveryCartons = detailVo.getWmsPlanQty().divide(originalEachCarton, minDigit, BigDecimal.ROUND_HALF_UP);
                detailVo.setWmsPlanEachCarton(originalEachCarton);
                detailVo.setWmsPlanCartons(deliveryCartons);
            } else {
                detailVo.setWmsPlanEachCarton(BigDecimal.ZERO);
                detailVo.setWmsPlanCartons(BigDecimal.ZERO);
            }
        } else if ((flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) && !isProcessIn) {
            BigDecimal originalEachCarton = detailVo.getEachCarton();
            if (originalEachCarton.compareTo(BigDecimal.ZERO) != 0) {
                int minDigit = parseIntSafe(flags.getCustomDigitsVO().getQtyMinDigits());
                BigDecimal deliveryCartons = detailVo.getDisplayDelyQtyNow().divide(originalEachCarton, minDigit, BigDecimal.ROUND_HALF_UP);
                detailVo.setDisplayDelyEachCartonsNow(originalEachCarton);
                detailVo.setDisplayDelyCartonsNow(deliveryCartons);
            } else {
                detailVo.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                detailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            }

        } else {
            detailVo.setDisplayDeldCartons(detailVo.getCartons());
            detailVo.setDisplayDelyEachCartonsNow(detailVo.getEachCarton());
        }
    }

    /**
     * 保存Order草稿
     */
    public static void saveOrderDraft(Activity activity, BillDetailModel billDetailModel) {
        if (null != billDetailModel) {
            // The order type is always stored. An existing order stores only its id, while a new
            // order stores the full order and its flags.
            PrefUtils.putString(activity, billDetailModel.orderType, "save-orderType");
            if (!billDetailModel.isNewOrder) {
                // 只保存上次编辑的单据
                PrefUtils.putString(activity, billDetailModel.orderId, "save-id");
            } else {
                // 保存新建草稿单
                if (!ParseUtils.isEmptyList(billDetailModel.orderDetailVo.getDetails())) {
                    // Local flags are cleared on the in, out and plain detail lists before
                    // serialising, because the flags are stored separately under their own key
                    // below.
                    for (OrderDetailVO orderDetail : billDetailModel.orderDetailVo.getDetails()) {
                        orderDetail.setLocalOrderProductFlags(null);
                    }
                }

                if (!ParseUtils.isEmptyList(billDetailModel.orderDetailVo.getInDetails())) {
                    for (OrderDetailVO orderDetail : billDetailModel.orderDetailVo.getInDetails()) {
                        orderDetail.setLocalOrderProductFlags(null);
                    }
                }

                if (!ParseUtils.isEmptyList(billDetailModel.orderDetailVo.getOutDetails())) {
                    for (OrderDetailVO orderDetail : billDetailModel.orderDetailVo.getOutDetails()) {
                        orderDetail.setLocalOrderProductFlags(null);
                    }
                }

                PrefUtils.putByObjectKey(activity, billDetailModel.orderDetailVo, "save-OrderVO");
                PrefUtils.putByObjectKey(activity, billDetailModel.orderProductFlags, "save-OrderProductFlags");
            }
        }
    }

    public static void refreshOrderDetails(Activity activity, BillDetailModel billDetailModel) {
        cacheProdDateMap(activity, billDetailModel, billDetailModel.orderDetailVo);
    }

    /**
     * 获取order价格列表（销售/采购）
     */
    public static List<ProdMultiPriceVOSubmit> getPriceList(String type, OrderDetailVO detailVO, ProdAttrVO prodAttrVO, OrderProductFlags orderProductFlags) {

        //空判断
        if (null == prodAttrVO || null == detailVO || null == orderProductFlags) {
            return new ArrayList<>();
        }

        List<ProdMultiPriceVOSubmit> saleProdMultiPriceVOList;
        List<ProdMultiPriceVOSubmit> purchaseProdMultiPriceVOList;
        saleProdMultiPriceVOList = null;
        purchaseProdMultiPriceVOList = null;
        //多级单位
        boolean parallUnit = orderProductFlags.isParallUnitFlag();
        // The price list is taken from the unit matching the valuation unit. The loop does not
        // stop at the first match, so the last matching entry wins.
        if (parallUnit && CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodAttrVO.getProdDimensionUnitVOList();
            if (CollectionUtils.isNotEmpty(prodDimensionUnitVOList)) {
                for (ProdDimensionUnitVO item : prodDimensionUnitVOList) {
                    if (item.getUnitId() == detailVO.getValuationUnitId()) {
                        saleProdMultiPriceVOList = item.getProdSalePriceVOList();
                        purchaseProdMultiPriceVOList = item.getProdPurchasePriceVOList();
                    }
                }
            }
        } else if (prodAttrVO.isMultiUnitFlag()) {
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodAttrVO.getProdDimensionUnitVOList();
            if (!CollectionUtils.isListNullOrEmpty(prodDimensionUnitVOList)) {
                // If no unit id matches, or either id is 0, index 0 is used, so the first unit's
                // prices apply.
                int realIndexUnit = 0;
                for (int i = 0; i < prodDimensionUnitVOList.size(); i++) {
                    ProdDimensionUnitVO prodDimensionUnitVO = prodDimensionUnitVOList.get(i);
                    if (null != prodDimensionUnitVO && prodDimensionUnitVO.getUnitId() != 0 && detailVO.getUnitId() != 0 && prodDimensionUnitVO.getUnitId() == detailVO.getUnitId()) {
                        realIndexUnit = i;
                        break;
                    }
                }
                if (null != prodDimensionUnitVOList.get(realIndexUnit)) {
                    saleProdMultiPriceVOList = prodAttrVO.getProdDimensionUnitVOList().get(realIndexUnit).getProdSalePriceVOList();
                    purchaseProdMultiPriceVOList = prodAttrVO.getProdDimensionUnitVOList().get(realIndexUnit).getProdPurchasePriceVOList();
                }
            }
        } else {
            saleProdMultiPriceVOList = prodAttrVO.getProdSalePriceVOList();
            purchaseProdMultiPriceVOList = prodAttrVO.getProdPurchasePriceVOList();
        }

        // With multi-price off, every type gets an empty list. Refund types share the price lists
        // of their base type.
        boolean morePriceFlag = orderProductFlags.isMorePriceFlag();
        if ("salesRefund".equals(type) || "sales".equals(type)) {
            if (!morePriceFlag || saleProdMultiPriceVOList == null) {
                return new ArrayList<>();
            }
            return saleProdMultiPriceVOList;
        } else if ("purchaseRefund".equals(type) || "purchase".equals(type)) {
            if (!morePriceFlag || purchaseProdMultiPriceVOList == null) {
                return new ArrayList<>();
            }
            return purchaseProdMultiPriceVOList;
        }
        return new ArrayList<>();
    }

    //计算到货、发货数量
    public static void applyProcessDeliveryQty(OrderVO orderVO, String orderType, OrderProductFlags flags, OrderDetailVO detailVo, BigDecimal qty) {
        if (flags == null) {
            return;
        }

        if (flags.isSnManagerFlag()) {
            //计算序列号产品数量
            SerialNumberHelper.calcOrderDetailSnQty(detailVo, flags, orderType);
            // Returning here also skips the carton steps at the end of the method, so
            // serial-number products keep their carton fields as they were.
            return;
        } else {
            // Unlike applyDeliveryQty, this path does not check the automatic receive/delivery
            // flag, and it walks parallel units without checking isParallUnitFlag.
            if ("sales".equals(orderType) || "purchase".equals(orderType)) {
                if (!CollectionUtils.isListNullOrEmpty(detailVo.getParallelUnitList())) {
                    for (OrderParallelUnitVO parallelUnitVO : detailVo.getParallelUnitList()) {
                        if (flags.isYards()) {
                            if (!(parallelUnitVO.getUnitId() == detailVo.getValuationUnitId())) {
                                parallelUnitVO.setDisplayQty(parallelUnitVO.getExpectedOutboundQty());
                            }
                        }

                        if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                            BigDecimal deliveryQtyNow;
                            if (isDisplayQtySignChanged(parallelUnitVO, parallelUnitVO.getDisplayDeldQty())) {
                                deliveryQtyNow = parallelUnitVO.getDisplayQty().subtract(parallelUnitVO.getDisplayDeldQty());
                                if (!isDisplayQtySignChanged(parallelUnitVO, deliveryQtyNow)) {
                                    deliveryQtyNow = BigDecimal.ZERO;
                                }
                            } else {
                                deliveryQtyNow = parallelUnitVO.getDisplayQty();
                            }
                            parallelUnitVO.setDisplayDelyQtyNow(deliveryQtyNow);
                            // 本期待发货数量与数量正负相反时清零
                            BigDecimal displayDelyQtyNow = parallelUnitVO.getDisplayDelyQtyNow();
                            BigDecimal displayQty = parallelUnitVO.getDisplayQty();
                            // A pending quantity whose sign is opposite to the display quantity
                            // becomes 0. For example, -2 pending against 5 becomes 0. A zero on
                            // either side leaves it as it is.
                            if (displayDelyQtyNow.compareTo(BigDecimal.ZERO) < 0 && displayQty.compareTo(BigDecimal.ZERO) > 0
                                    || displayDelyQtyNow.compareTo(BigDecimal.ZERO) > 0
                                    && displayQty.compareTo(BigDecimal.ZERO) < 0) {
                                parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                            }
                        } else {
                            parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                        }
                    }
                }

                boolean automaticModePlanInform = "automaticModePlanInform".equals(flags.getWmsSyncMode())
                        && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus();
                if (automaticModePlanInform) {
                    BigDecimal qtyNow;
                    if (isQtySignChanged(detailVo, detailVo.getWmsFineQty())) {
                        qtyNow = qty.subtract(detailVo.getWmsFineQty());
                        if (!isQtySignChanged(detailVo, qtyNow)) {
                            qtyNow = BigDecimal.ZERO;
                        }
                    } else {
                        qtyNow = BigDecimal.ZERO;
                    }
                    detailVo.setWmsPlanQty(qtyNow);
                    // 计划数量与箱数(或数量)正负相反时清零
                    if (flags.isBoxFlag()) {
                        BigDecimal wmsPlanQty = detailVo.getWmsPlanQty();
                        // WmsPlanCartons is read before applyCartonQty recomputes it further down,
                        // so the sign is checked against the carton count from the previous pass.
                        BigDecimal wmsPlanCartons = detailVo.getWmsPlanCartons();
                        if (wmsPlanQty.compareTo(BigDecimal.ZERO) < 0 && wmsPlanCartons.compareTo(BigDecimal.ZERO) > 0
                                || wmsPlanQty.compareTo(BigDecimal.ZERO) > 0
                                && wmsPlanCartons.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setWmsPlanQty(BigDecimal.ZERO);
                        }
                    } else {
                        BigDecimal wmsPlanQty = detailVo.getWmsPlanQty();
                        BigDecimal localUseQty = detailVo.getLocalUseQty();
                        if (wmsPlanQty.compareTo(BigDecimal.ZERO) < 0 && localUseQty.compareTo(BigDecimal.ZERO) > 0
                                || wmsPlanQty.compareTo(BigDecimal.ZERO) > 0 && localUseQty.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setWmsPlanQty(BigDecimal.ZERO);
                        }
                    }
                } else if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {

                    BigDecimal deliveryQtyNow;
                    if (isQtySignChanged(detailVo, detailVo.getDisplayDeldQty())) {
                        deliveryQtyNow = qty.subtract(detailVo.getDisplayDeldQty());
                        if (!isQtySignChanged(detailVo, deliveryQtyNow)) {
                            deliveryQtyNow = BigDecimal.ZERO;
                        }

                    } else {
                        deliveryQtyNow = detailVo.getLocalUseQty();
                    }

                    detailVo.setDisplayDelyQtyNow(deliveryQtyNow);
                    // 本期待发货数量与箱数(或数量)正负相反时清零
                    if (flags.isBoxFlag()) {
                        BigDecimal displayDelyQtyNow = detailVo.getDisplayDelyQtyNow();
                        // This is compared against the stored carton count, not a value derived
                        // from the quantity just computed.
                        BigDecimal cartons = detailVo.getCartons();
                        if (displayDelyQtyNow.compareTo(BigDecimal.ZERO) < 0 && cartons.compareTo(BigDecimal.ZERO) > 0
                                || displayDelyQtyNow.compareTo(BigDecimal.ZERO) > 0
                                && cartons.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        }
                    } else {
                        BigDecimal displayDelyQtyNow = detailVo.getDisplayDelyQtyNow();
                        BigDecimal localUseQty = detailVo.getLocalUseQty();
                        if (displayDelyQtyNow.compareTo(BigDecimal.ZERO) < 0 && localUseQty.compareTo(BigDecimal.ZERO) > 0
                                || displayDelyQtyNow.compareTo(BigDecimal.ZERO) > 0
                                && localUseQty.compareTo(BigDecimal.ZERO) < 0) {
                            detailVo.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        }
                    }

                } else {
                    detailVo.setDisplayDeldQty(qty);
                }
                if (flags.isYards()) {
                    if (detailVo.getDetailYards() != null && detailVo.getDetailYards().size() > 0) {
                        for (int y = 0; y < detailVo.getDetailYards().size(); y++) {
                            if (!detailVo.getDetailYards().get(y).getLogistics()) {
                                if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                                    detailVo.getDetailYards().get(y).setLogisticsNow(true);
                                    detailVo.getDetailYards().get(y).setLogistics(true);
                                } else {
                                    detailVo.getDetailYards().get(y).setLogistics(true);
                                }
                            }
                        }
                    }
                }
            } else if (orderType.startsWith("process")) {
                if (CollectionUtils.isNotEmpty(detailVo.getParallelUnitList())) { //多级单位
                    for (OrderParallelUnitVO parallelUnitVO : detailVo.getParallelUnitList()) {
                        if (flags.isYards()) {
                            if (!(parallelUnitVO.getUnitId() == detailVo.getValuationUnitId())) {
                                parallelUnitVO.setDisplayQty(parallelUnitVO.getExpectedOutboundQty());
                            }
                        }
                        parallelUnitVO.setDisplayDeldQty(parallelUnitVO.getDisplayQty());
                    }
                }
                detailVo.setDisplayDeldQty(qty);

                if (detailVo.getDetailYards() != null && detailVo.getDetailYards().size() > 0) {
                    for (int y = 0; y < detailVo.getDetailYards().size(); y++) {
                        detailVo.getDetailYards().get(y).setLogistics(true);
                    }
                }
            } else if ("purchaseApply".equals(orderType)) {
                if (flags.isParallUnitFlag()) {
                    WarehouseFilter.calcParallelUnitQtyNow(detailVo);
                }
                WarehouseFilter.calcDisplayQtyNow(detailVo);
            }
        }


        //箱数本期待发货、已发货数
        if (flags.isBoxDeliveryReceiveFlag()) {
            // processIn makes applyCartonQty skip its logistics branch.
            boolean isProcessIn = "processIn".equals(orderType);
            applyCartonQty(orderVO, flags, detailVo, isProcessIn);
        }
        //判断当前是老款箱数还是新款箱数
        if (!flags.isBoxFlag()) {
            detailVo.setDisplayDeldCartons(BigDecimal.ZERO);
            detailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            detailVo.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);

            //wms自动同步模式下箱数清零
            if ("automaticModePlanInform".equals(flags.getWmsSyncMode())
                    && detailVo.getProdWmsWHId() > 0L && !detailVo.isPlanStatus()) {
                detailVo.setWmsPlanCartons(BigDecimal.ZERO);
                detailVo.setWmsDeldCartons(BigDecimal.ZERO);
                detailVo.setWmsPlanEachCarton(BigDecimal.ZERO);
            }

        }

    }

    //缓存未保存的新建单据
    public static void saveOrderCache(final String orderType, final OrderVO orderDetailVo) {

        if (!isExceptionSignOutEnabled()) {
            return;
        }

        if (orderDetailVo == null) {
            return;
        }

        // Only unsaved orders, meaning those with id 0, are cached.
        if (ParseUtils.unboxLong(orderDetailVo.getId()) != 0)
            return;

        // For "process" the in-details are checked, or the out-details when the in-details are
        // empty. Other types check the plain details, and an empty list means nothing is cached.
        if (ParseUtils.isEmptyList("process".equals(orderType) ? ParseUtils.isEmptyList(orderDetailVo.getInDetails()) ? orderDetailVo.getOutDetails() : orderDetailVo.getInDetails() : orderDetailVo.getDetails())) return;

        if (orderDetailVo.isCopy()) {
            return;
        }
        List<OrderDetailVO> orderDetailVos = orderDetailVo.getDetails();

        if (!CollectionUtils.isListNullOrEmpty(orderDetailVos)) {
            for (OrderDetailVO vo : orderDetailVos) {
                // The display quantity is overwritten with the local use quantity on the caller's
                // thread, before the background write.
                vo.setDisplayQty(vo.getLocalUseQty());
            }
        }

        final Context context = AppContextHolder.getInstance().getContext();
        final String userId = PrefUtils.getStoredString(context, "userId");
        // The cache is keyed per user and order type. Only the timestamp goes to preferences,
        // while the order body goes to a file.
        final String cachePrefix = userId + "@cache_";
        final String cache_key = cachePrefix + orderType;
        final String cache_time_key = cache_key + "_time";
        // The nanoTime suffix gives each submission its own task name.
        final String taskName = BillDetailModel.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().submit(taskName, new Runnable() {
            @Override
            public void run() {
                try {
                    // Serialisation happens later on the worker thread, so any changes made to the
                    // order after this call may be included in the cache.
                    PrefUtils.writeCacheFile(userId, orderType, GsonUtils.toJson2(orderDetailVo));
                    PrefUtils.putString(context, String.valueOf(System.currentTimeMillis()), cache_time_key);
                } catch (Exception | OutOfMemoryError th) {
                    // 缓存失败时忽略
                }
            }
        });
    }

}
