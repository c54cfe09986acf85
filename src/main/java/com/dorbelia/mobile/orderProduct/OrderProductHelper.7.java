package com.dorbelia.mobile.orderProduct;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.dorbelia.biz.product.bean.ProdBomPartVO;
import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.mobile.OrderSession.PrintDataManager;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitTotalQtyVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.dorbelia.mobile.bean.order2.XsOrderDetailResultVO;
import com.dorbelia.mobile.bean.prod.InventorySimpleVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Order product helpers: carton quantity recalculation, batch lookup,
// WMS detail filling, composite (BOM) detail building, display quantity text, and cache clearing.
public class OrderProductHelper {

    // 重新计算箱数
    public static void recalcCartonQty(int unitType, boolean useLocalCartonFlag, OrderDetailVO detailVO, YCDecimalFormat format,
                                       boolean prodDefault, boolean useUnSettledUnit) {
        // Derives whichever of display quantity, each-carton and cartons is missing from the other
        // two. All results are rounded through format and parsed back, so format must emit a plain
        // number that BigDecimal can parse. The toasts are skipped when no activity is current.
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        boolean eachCart = detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 0;
        boolean cart = detailVO.getCartons().compareTo(BigDecimal.ZERO) == 0;
        boolean qty = detailVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0;

        // Two or more zero values leave nothing to derive from, so the detail is left as is. For
        // example, eachCarton 12 with cartons 0 and qty 0 returns here.
        if ((eachCart && cart) || (eachCart && qty) || (cart && qty)) {
            return;
        }

        // With the local carton flag, unit type 1 trusts cartons and recomputes the quantity.
        // Every other type recomputes each-carton from quantity and cartons.
        if (useLocalCartonFlag) {
            if (unitType == 1) {
                // For example, 3 cartons × 12 each gives a display quantity of 36.
                detailVO.setDisplayQty(new BigDecimal(format.format(detailVO.getCartons().multiply(detailVO.getEachCarton()))));
            } else {
                // The quotient is taken at 6 decimals HALF_UP before format rounds again. For
                // example, qty 10 / 3 cartons = 3.333333.
                detailVO.setEachCarton(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));
            }

        } else {

            // Unit type 0 fills a zero each-carton from qty / cartons. Otherwise the quantity
            // follows cartons × each-carton.
            if (unitType == 0) {
                if (eachCart) {
                    detailVO.setEachCarton(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    // A quotient that rounds to zero, such as qty 1 over 3000000 cartons, also
                    // zeroes the local use quantity.
                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {
                        detailVO.setLocalUseQty(BigDecimal.ZERO);
                    }

                    // A negative result means qty and cartons have opposite signs. Both carton
                    // fields are reset to zero and the user is warned.
                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                        detailVO.setEachCarton(BigDecimal.ZERO);
                        detailVO.setCartons(BigDecimal.ZERO);
                        if (activity != null) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip));
                        }
                    }
                } else {
                    detailVO.setDisplayQty(new BigDecimal(format.format(detailVO.getCartons().multiply(detailVO.getEachCarton()))));
                }
            } else if (unitType == 1) {
                // In unsettled-unit mode, cartons always come from qty / each-carton. A zero
                // each-carton forces cartons to zero instead of dividing.
                if (useUnSettledUnit) {
                    if (eachCart){
                        detailVO.setCartons(BigDecimal.ZERO);
                    }else {
                        detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                    }

                }else {
                    // With cartons at zero, they are derived from the quantity.
                    if (cart) {
                        detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                    } else {
                        // When the product default applies and a quantity exists, the quantity
                        // wins and cartons are recomputed. Otherwise the quantity follows the
                        // entered cartons.
                        if (prodDefault && detailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                            detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                        } else {
                            detailVO.setDisplayQty(new BigDecimal(format.format(detailVO.getCartons().multiply(detailVO.getEachCarton()))));
                        }
                    }
                }

            } else {
                // Other unit types fill a zero each-carton the same way as type 0. In every other
                // case, cartons are recomputed from qty / each-carton.
                if (eachCart) {
                    detailVO.setEachCarton(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));

                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {
                        detailVO.setLocalUseQty(BigDecimal.ZERO);
                    }

                    if (detailVO.getEachCarton().compareTo(BigDecimal.ZERO) < 0) {
                        detailVO.setEachCarton(BigDecimal.ZERO);
                        detailVO.setCartons(BigDecimal.ZERO);
                        if (activity != null) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip));
                        }
                    }
                } else if (cart) {
                    detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    detailVO.setCartons(new BigDecimal(format.format(detailVO.getDisplayQty().divide(detailVO.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                }
            }

        }
    }

    /**
     * Every type except purchase, salesRefund and processIn counts as outbound, including null and
     * unknown types.
     */
    public static boolean isOutboundType(String orderType) {
        return !"purchase".equals(orderType) && !"salesRefund".equals(orderType) && !"processIn".equals(orderType);
    }

    /**
     * Returns null for purchase and processIn, which never take a batch. Otherwise it returns the
     * given nonzero id, then the id of the first batch whose number equals the production date,
     * and 0L if none matches.
     */
    public static Long resolveBatchId(Long productBatchId, String detailProdDate, List<InventoryBatchVO> list, String orderType) {
        if ("purchase".equals(orderType) || "processIn".equals(orderType)) {
            return null;
        }
        if (ParseUtils.unboxLong(productBatchId) != 0L) {
            return ParseUtils.unboxLong(productBatchId);
        }

        if (detailProdDate != null && !CollectionUtils.isListNullOrEmpty(list)) {
            Iterator<InventoryBatchVO> it = list.iterator();
            while (it.hasNext()) {
                InventoryBatchVO item = it.next();
                if (item.getNumber() != null && item.getNumber().equals(detailProdDate)) {
                    return ParseUtils.unboxLong(item.getId());
                }
            }
        }

        return 0L;
    }

    /**
     * Returns false and changes nothing if flags, detailVO or resultVO is null. Fields are copied
     * only for the features switched on in flags.
     */
    public static boolean fillFromWmsDetail(String orderType, XsOrderDetailResultVO resultVO, OrderDetailVO detailVO, OrderProductFlags flags, OrderVO orderVO, YCDecimalFormat format) {
        if (flags == null || detailVO == null || resultVO == null) {
            return false;
        }
        detailVO.setWmsDetailId(resultVO.getId());
        detailVO.setProdId(resultVO.getProdId());
        if (flags.isSpecFlag()) {
            detailVO.setSpecId(resultVO.getProdSpecId());
        }
        if (flags.isColorFlag()) {
            detailVO.setColorId(resultVO.getProdColorId());
        }
        // With the unit flag, the detail is moved to the minimum unit at rate 1, so the delivered
        // quantities below are in that unit. getProdDimUnitVO() must be non-null here.
        if (flags.isUnitFlag()) {
            detailVO.setUnitRate(BigDecimal.ONE);
            detailVO.setUnitId(resultVO.getMinUnitId());
            detailVO.setUnitParentId(resultVO.getMinUnitId());
            detailVO.getProdDimUnitVO().setUnitName(resultVO.getMinUnitName());
            detailVO.getProdDimUnitVO().setUnitId(resultVO.getMinUnitId());
            detailVO.getProdDimUnitVO().setMainUnitName(resultVO.getMinUnitName());
        }
        if (flags.isWareHouseFlag()) {
            detailVO.setProdWHId(resultVO.getProdWHId());
            detailVO.setProdWHDescr(resultVO.getProdWHDescr());
            detailVO.setProdWHAvailable(true);
        }
        if (flags.isShelfLifeFlag()) {
            detailVO.setProduceDateId(resultVO.getProduceDateId());
            detailVO.setProduceDate(resultVO.getProduceDate());
        }
        if (flags.isWeightFlag()) {
            detailVO.setWeight(resultVO.getWeight());
        }
        // Sized products copy height, width and extent. Other measured products copy only the
        // volume.
        if (flags.isMeasFlag()) {
            if (flags.isSize()) {
                detailVO.setHeight(resultVO.getHeight());
                detailVO.setWidth(resultVO.getWidth());
                detailVO.setExtent(resultVO.getExtent());
            } else {
                detailVO.setVolume(resultVO.getVolume());
            }
        }
        if (flags.isBoxFlag()) {
            detailVO.setEachCarton(resultVO.getEachCarton());
            detailVO.setCartons(resultVO.getDisplayDeldCartons());
            detailVO.setWmsDeldCartons(resultVO.getDisplayDeldCartons());
        }
        // Every quantity field takes the delivered display quantity, and the planned each-carton
        // is reset to zero.
        detailVO.setQty(resultVO.getDisplayDeldQty());
        detailVO.setDisplayQty(resultVO.getDisplayDeldQty());
        detailVO.setLocalUseQty(resultVO.getDisplayDeldQty());
        detailVO.setWmsFineQty(resultVO.getDisplayDeldQty());
        detailVO.setWmsPlanEachCarton(BigDecimal.ZERO);
        return true;
    }

    /**
     * False for a null attribute object or an empty unit list.
     */
    public static boolean containsUnitId(long unitId, ProdAttrVO dataProdAttrVO) {
        if (dataProdAttrVO != null && CollectionUtils.isNotEmpty(dataProdAttrVO.getProdDimensionUnitVOList())) {
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = dataProdAttrVO.getProdDimensionUnitVOList();
            for (ProdDimensionUnitVO dimUnitVO : prodDimensionUnitVOList) {
                if (unitId == (dimUnitVO.getUnitId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Batches are grouped by the key prodId@unitId, for example 15@3. Null and 0L have the same
     * meaning as in resolveBatchId.
     */
    public static Long lookupBatchId(String orderType, long prodId, long unitId, String productionDate, Map<String, List<InventoryBatchVO>> map) {
        if ("purchase".equals(orderType) || "processIn".equals(orderType)) {
            return null;
        }

        String key = prodId + "@" + unitId;
        if (map != null && map.size() > 0) {
            List<InventoryBatchVO> arr = map.get(key);
            if (CollectionUtils.isNotEmpty(arr)) {
                Iterator<InventoryBatchVO> it = arr.iterator();
                while (it.hasNext()) {
                    InventoryBatchVO vo = it.next();
                    if (vo.getNumber() != null && vo.getNumber().equals(productionDate)) {
                        // The stored id is returned as is, without unboxing.
                        return vo.getId();
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Runs only when composite processing is on. In that case the decomposed list on detailVO is
     * always replaced, and is empty when vos is null or empty or has no available sub-product.
     */
    public static void buildDecompdDetails(String orderType, OrderProductFlags flags, List<ProdBomPartVO> vos, YCDecimalFormat formatQty,
                                           YCDecimalFormat formatCarton, OrderDetailVO detailVO) {
        if (!flags.isCompositeProcessingFlag()) {
            return;
        }
        List<OrderDetailVO> detailVOList = new ArrayList<>();
        if (vos != null && vos.size() > 0) {
            for (ProdBomPartVO partVO : vos) {
                // Sub-products that are not available get no child row.
                if (partVO.isSubProdAvailable()) {
                    OrderDetailVO childVO = new OrderDetailVO();
                    ProdDimAttrVO attrVO = childVO.getProdDimUnitVO().getProdDimAttrVO();
                    childVO.setProdId(partVO.getSubProdId());
                    attrVO.setProdId(partVO.getSubProdId());
                    attrVO.setProdName(partVO.getSubProdName());
                    childVO.setSpecId(partVO.getSubProdSpecId());
                    attrVO.setSpecId(partVO.getSubProdSpecId());
                    attrVO.setSpecName(partVO.getSubProdSpec());
                    childVO.setColorId(partVO.getSubProdColorId());
                    attrVO.setColorId(partVO.getSubProdColorId());
                    attrVO.setColorName(partVO.getSubProdColor());
                    attrVO.setColorNumber(partVO.getSubProdColorNumber());
                    applyBomPartUnit(partVO, childVO, attrVO);
                    attrVO.setProdPhotoIdList(partVO.getPhotoList());
                    attrVO.setColorPhotoId(partVO.getColorPhoto());
                    childVO.setEachCarton(new BigDecimal(formatCarton.format(partVO.getSubProdEachCarton())));
                    childVO.setPartRate(new BigDecimal(partVO.getPartRate()));
                    // Cartons are each-carton × part rate. For example, 2 each × rate 3 gives 6
                    // cartons.
                    childVO.setCartons(new BigDecimal(formatCarton.format(partVO.getSubProdEachCarton() * partVO.getPartRate())));
                    childVO.setRemark(partVO.getSubProdRemark());
                    childVO.setPartRate(new BigDecimal(partVO.getPartRate()));
                    childVO.setProdDimWarehouseQtyVOList(partVO.getProdDimWarehouseQtyVOList());
                    childVO.setWidth(partVO.getSubProdWidth());
                    childVO.setHeight(partVO.getSubProdHeight());
                    childVO.setVolume(partVO.getSubProdVolume());
                    childVO.setExtent(partVO.getSubProdExtent());
                    childVO.setWeight(partVO.getSubProdWeight());
                    childVO.setLossRate(partVO.getLossRate());
                    childVO.setPartRate(new BigDecimal(partVO.getPartRate()));
                    childVO.setProdDimWarehouseQtyVOList(partVO.getProdDimWarehouseQtyVOList());
                    childVO.setExpireDay(partVO.getSubProdExpireDay());
                    childVO.setExpireAdvanceDay(partVO.getSubProdExpireAdvanceDay());
                    // The expire day is editable only when the sub-product has none (0).
                    childVO.setEditExpireDay(partVO.getSubProdExpireDay() == 0);
                    //套餐部件-初始化计价计量单位数据
                    ParallelUnitUtil.initValuationUnits(orderType, childVO, flags);
                    //套餐部件-数量和金额单位绑定采购/库存/销售辅助单位数据
                    ParallelUnitUtil.bindPurchaseUnits(childVO, ParallelUnitUtil.buildUnitMapWithAlias(flags.getParallUnitList()), flags.isYards());
                    // An empty barcode leaves the child's own barcode in place.
                    if (!TextUtils.isEmpty(partVO.getBarcode())) {
                        childVO.setBarcode(partVO.getBarcode());
                    }
                    detailVOList.add(childVO);
                }
            }
        }
        detailVO.setDecompdDetail(detailVOList);
    }

    /**
     * True when amount / unitParentPrice, at 4 decimals HALF_UP, reaches 1,000,000. For example,
     * 5,000,000 / 5 = 1,000,000 gives true. A zero amount or price gives false without dividing,
     * and neither argument may be null.
     */
    public static boolean isAmountOverflow(BigDecimal amount, OrderDetailVO detail) {
        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal temp0 = detail.getUnitParentPrice();
            if (temp0.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal temp1 = amount.divide(detail.getUnitParentPrice(), 4, RoundingMode.HALF_UP);
                BigDecimal overflow = BigDecimal.valueOf(1000000L);
                if (temp1.compareTo(overflow) >= 0) return true;
            }
        }
        return false;
    }

    /**
     * Returns the batch id to use, or null when none qualifies. For salesRefund/purchaseRefund on
     * a printed order with a client id above 0, only batches marked sold count.
     */
    public static Long resolveSoldBatchId(Long productBatchId, String detailProdDate, List<InventoryBatchVO> list, String orderType) {
        OrderVO print = PrintDataManager.getInstance().getOrder();
        boolean b0 = ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType));
        boolean b1 = (b0 && print != null && print.getClientId() > 0L);
        // A nonzero given id is kept, but under the sold rule it must match a sold batch in list.
        // In that case list must be non-null, since it is iterated without a check.
        if (ParseUtils.unboxLong(productBatchId) != 0L) {
            if (b1) {
                boolean b2 = false;
                Iterator<InventoryBatchVO> it = list.iterator();
                while (it.hasNext()) {
                    InventoryBatchVO inv = it.next();
                    if (ParseUtils.unboxLong(inv.getId()) == ParseUtils.unboxLong(productBatchId) && inv.isSold())
                        b2 = true;
                }
                // If no sold batch has this id, the given id is dropped and null is returned.
                if (!b2) return null;
            }
            return productBatchId;
        }
        if (detailProdDate != null && !CollectionUtils.isListNullOrEmpty(list)) {
            Iterator<InventoryBatchVO> it2 = list.iterator();
            while (it2.hasNext()) {
                InventoryBatchVO inv = it2.next();
                // The first batch whose number equals the production date wins. It must also be
                // sold when the sold rule applies.
                if (inv.getNumber() != null && inv.getNumber().equals(detailProdDate) && (!b1 || inv.isSold())) {
                    return inv.getId();
                }
            }
        }
        return null;
    }

    /**
     * Builds plain and thousands-grouped stock texts. The plain text joins each quantity and unit
     * with no separator, for example 3 box and 2.5 pcs give "3box2.5pcs".
     */
    public static void buildDisplayQty(Context context, ProdDimAttrQueryVO dimAttrQueryVO, List<InventorySimpleVO> qtyList, List<InventorySimpleVO> usableQtyList) {
        List<String> qtyArr = new ArrayList<>();
        List<String> usableQtyArr = new ArrayList<>();
        List<String> qtyUnitArr = new ArrayList<>();
        List<String> usableQtyUnitArr = new ArrayList<>();
        // Keeps at most 6 fraction digits HALF_UP with no grouping. For example, 1.23456789 gives
        // "1.234568" and 5.0 gives "5".
        DecimalFormat decimalFormat = new DecimalFormat("############0.######");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        ThousandsContent thousandsContent = new ThousandsContent();
        ThousandsContent thousandsUsableContent = new ThousandsContent();
        String displayQty = "";
        String displayUsablQty = "";

        // A null or empty list shows "0" and leaves both arrays empty.
        if (CollectionUtils.isListNullOrEmpty(qtyList)) {
            displayQty = "0";
        } else {
            for (int i = 0; i < qtyList.size(); i++) {
                qtyArr.add(ThousandsFormatUtils.formatThousands(context, decimalFormat.format(qtyList.get(i).getQty()), -1));
                qtyUnitArr.add(TextUtils.isEmpty(qtyList.get(i).getUnitName()) ? "" : qtyList.get(i).getUnitName());
                displayQty += decimalFormat.format(qtyList.get(i).getQty()) + (TextUtils.isEmpty(qtyList.get(i).getUnitName()) ? "" : qtyList.get(i).getUnitName());
            }
        }
        if (CollectionUtils.isListNullOrEmpty(usableQtyList)) {
            displayUsablQty = "0";
        } else {
            for (int i = 0; i < usableQtyList.size(); i++) {
                usableQtyArr.add(ThousandsFormatUtils.formatThousands(context, decimalFormat.format(usableQtyList.get(i).getQty()), -1));
                usableQtyUnitArr.add(TextUtils.isEmpty(usableQtyList.get(i).getUnitName()) ? "" : usableQtyList.get(i).getUnitName());
                displayUsablQty += decimalFormat.format(usableQtyList.get(i).getQty()) + (TextUtils.isEmpty(usableQtyList.get(i).getUnitName()) ? "" : usableQtyList.get(i).getUnitName());
            }
        }

        dimAttrQueryVO.setDisplayQty(displayQty);
        // The usable quantity is stored in the dest fields.
        dimAttrQueryVO.setDisplayDestQty(displayUsablQty);
        thousandsContent.setContent(displayQty);
        thousandsContent.setCountArr(qtyArr);
        thousandsContent.setUnitArr(qtyUnitArr);
        thousandsUsableContent.setContent(displayUsablQty);
        thousandsUsableContent.setCountArr(usableQtyArr);
        thousandsUsableContent.setUnitArr(usableQtyUnitArr);
        dimAttrQueryVO.setThousandsContent(thousandsContent);
        dimAttrQueryVO.setDestThousandsContent(thousandsUsableContent);
    }

    /**
     * True when a nonzero amount divided by a nonzero unit parent price rounds to 0 at 4 decimals.
     * For example, 0.0004 / 10 = 0.00004 rounds to 0.0000.
     */
    public static boolean isZeroAmount(BigDecimal amount, OrderDetailVO detail) {
        if (amount.compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal temp0 = detail.getUnitParentPrice();
            if (temp0.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal temp1 = amount.divide(detail.getUnitParentPrice(), 4, RoundingMode.HALF_UP);
                if (temp1.compareTo(BigDecimal.ZERO) == 0) return true;
            }
        }
        return false;
    }

    /**
     * Produces "1" + unit name + "=" + rate + parent unit, for example "1box=12pcs". A null detail
     * gives "", and a missing unit VO leaves the unit name empty.
     */
    public static String buildUnitRateText(OrderDetailVO detailVO, String unitParent, DecimalFormat f1) {
        StringBuilder builder = new StringBuilder();
        if (detailVO == null) {
            return builder.toString();
        }
        String unitName = detailVO.getProdDimUnitVO() != null ?
                detailVO.getProdDimUnitVO().getUnitName() : "";
        String unitRate =
                f1.format(detailVO.getUnitRate());
        return builder.append("1")
                .append(unitName)
                .append("=")
                .append(unitRate)
                .append(unitParent).toString();
    }

    /**
     * type selects the total: 1 display, 2 delivered, 3 expected outbound, 4 inventory change, 5
     * purchase-apply delivered, 6 purchase-apply received. Other types change nothing. Every entry
     * with the unit id is updated, not just the first.
     */
    public static void addQtyByType(long unitId, List<OrderParallelUnitTotalQtyVO> mTotalQtyVOS, int type, BigDecimal qty) {
        if (SerializeUtils.isEmpty(mTotalQtyVOS)) {
            return;
        }
        for (int i = 0; i < mTotalQtyVOS.size(); i++) {
            if (unitId == mTotalQtyVOS.get(i).getUnitId()) {
                if (type == 1) {
                    mTotalQtyVOS.get(i).setDisplayQty(mTotalQtyVOS.get(i).getDisplayQty().add(qty));
                } else if (type == 2) {
                    mTotalQtyVOS.get(i).setDisplayDeldQty(mTotalQtyVOS.get(i).getDisplayDeldQty().add(qty));
                } else if (type == 3) {
                    mTotalQtyVOS.get(i).setExpectedOutboundQty(mTotalQtyVOS.get(i).getExpectedOutboundQty().add(qty));
                } else if (type == 4) {
                    mTotalQtyVOS.get(i).setInventoryChangeQty(mTotalQtyVOS.get(i).getInventoryChangeQty().add(qty));
                } else if (type == 5) {
                    mTotalQtyVOS.get(i).setDisplayPurchaseApplyDeldQty(mTotalQtyVOS.get(i).getDisplayPurchaseApplyDeldQty().add(qty));
                } else if (type == 6) {
                    mTotalQtyVOS.get(i).setDisplayPurchaseApplyReceiveQty(mTotalQtyVOS.get(i).getDisplayPurchaseApplyReceiveQty().add(qty));
                }
            }
        }
    }

    /**
     * Resets the in-memory page cache map together with the stored "cacheProdDatePage" preference.
     */
    public static void clearProdDatePageCache() {
        PrintDataManager.getInstance().setCacheMap(new HashMap<>());
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        PrefUtils.putString(activity, "", "cacheProdDatePage");
    }

    /**
     * Only sales and salesRefund map to "client". Every other type, including null, maps to
     * "vendor".
     */
    public static String getPartnerType(String orderType) {
        boolean isSale = ("sales".equals(orderType) || "salesRefund".equals(orderType));
        return isSale ? "client" : "vendor";
    }

    public static void fillProduceDateDefault(OrderVO orderVO, OrderDetailVO detailVO, String orderType, InventoryBatchListVO vo) {
        fillProduceDate(orderVO, detailVO, orderType, vo, false);
    }

    public static void clearSavedOrderState(Activity activity) {
        PrefUtils.putString(activity, "", "save-orderType");
        PrefUtils.putString(activity, "", "save-id");
        PrefUtils.putString(activity, "", "save-OrderVO");
        PrefUtils.putString(activity, "", "save-OrderProductFlags");
    }

    /**
     * Never returns null. A missing list or an unmatched id yields a new empty ProdUnitExtVO.
     */
    public static ProdUnitExtVO findUnitExt(long unitId, List<ProdUnitExtVO> unitExtVOList) {
        if (SerializeUtils.isEmpty(unitExtVOList)) {
            return new ProdUnitExtVO();
        }
        for (int i = 0; i < unitExtVOList.size(); i++) {
            if (unitExtVOList.get(i).getUnitId() == unitId) {
                return unitExtVOList.get(i);
            }
        }
        return new ProdUnitExtVO();
    }

    /**
     * Fills the produce-date id and text only when both are unset. A date that is already present
     * is just reformatted.
     */
    public static void fillProduceDate(OrderVO orderVO, OrderDetailVO detailVO, String orderType, InventoryBatchListVO vo, boolean isUsableInventory) {
        List<InventoryBatchVO> pageList = new ArrayList<>();
        if (vo != null && !CollectionUtils.isListNullOrEmpty(vo.getInvBatchList())) {
            pageList = vo.getInvBatchList();
        }
        if (ParseUtils.unboxLong(detailVO.getProduceDateId()) == 0L &&
                TextUtils.isEmpty(detailVO.getProduceDate())) {
            Long proDateId = null;
            String proDate = "";

            // Any order type containing "Refund" with a client id of 0 counts here, so orderType
            // must not be null.
            boolean isSaleRefundNoClient = orderType.contains("Refund") && orderVO != null && orderVO.getClientId() == 0;
            // Purchase, processIn and client-less refunds get a null id and an empty date.
            if (!"purchase".equals(orderType) && !"processIn".equals(orderType) && !isSaleRefundNoClient) {
                if (isUsableInventory) {
                    if (vo != null && !CollectionUtils.isListNullOrEmpty(vo.getAllInvBatchList())) {
                        // take the first batch that has no number
                        Iterator<InventoryBatchVO> it = vo.getAllInvBatchList().iterator();
                        while (it.hasNext()) {
                            InventoryBatchVO iv = it.next();
                            if (TextUtils.isEmpty(iv.getNumber())) {
                                proDateId = iv.getId();
                                proDate = iv.getNumber();
                                break;
                            }
                        }
                    }
                } else {
                    // Outside usable-inventory mode, the first batch of the current page is taken.
                    if (pageList != null && pageList.size() > 0) {
                        InventoryBatchVO item = pageList.get(0);
                        if (item != null) {
                            proDateId = item.getId();
                            proDate = item.getNumber();
                        }
                    }
                }

            }
            // Both fields are written even when no batch was found, which sets them to null and
            // "".
            detailVO.setProduceDateId(proDateId);
            detailVO.setProduceDate(proDate);
        } else {
            String temp = detailVO.getProduceDate();
            if (!TextUtils.isEmpty(temp)) {
                try {
                    // Parsing and reformatting puts the date into dateFormat's pattern. Text that
                    // fails to parse is kept unchanged.
                    temp = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(temp));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            detailVO.setProduceDate(temp);
        }
    }

    /**
     * An empty key does nothing. The timestamp key has the form userId@cache_key_time, for example
     * "42@cache_orders_time" for user 42 and key "orders".
     */
    public static void clearCacheByKey(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (isExceptionSignOutEnabled()) {
            Activity ctx = AppContextHolder.getInstance().getCurrentActivity();
            String userId = PrefUtils.getStoredString(ctx, "userId");
            String prefixKey = userId + "@" + "cache" + "_" + key;
            String aKey = prefixKey + "_time";
            PrefUtils.writeCacheFile(userId, key, "");
            PrefUtils.putString(ctx, "", aKey);
        }
    }
}
