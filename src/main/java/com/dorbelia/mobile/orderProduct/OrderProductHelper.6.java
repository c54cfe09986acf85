package com.dorbelia.mobile.orderProduct;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.wms.out.WmsStockLeftGoodVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderProductHelper {

    /**
     * 删除该产品下被修改后的无效计量单位。
     */
    public static void resetInvalidUnit(ProdAttrVO prodAttr, OrderDetailVO orderDetailVO) {
        // With no product or no units, the detail keeps its unit as is.
        if (prodAttr == null || CollectionUtils.isListNullOrEmpty(prodAttr.getProdDimensionUnitVOList())) {
            return;
        }

        boolean isFind = false;
        for (ProdDimensionUnitVO prodDimensionUnitVO : prodAttr.getProdDimensionUnitVOList()) {
            if (prodDimensionUnitVO.getUnitId() == orderDetailVO.getUnitId()) {
                isFind = true;
                break;
            }
        }

        // Clearing sets the ids to 0, not null, and needs getProdDimUnitVO() to be non-null.
        if (!isFind) {  // 计量单位被删除或者修改了
            orderDetailVO.setUnitRate(BigDecimal.ZERO);
            orderDetailVO.getProdDimUnitVO().setUnitName(null);
            orderDetailVO.getProdDimUnitVO().setUnitId(0L);
            orderDetailVO.setUnitId(0L);
        }
    }

    /**
     * 描述计量单位的 工具方法
     */
    public static String describeOrderDetail(String directType, OrderDetailVO orderDetail, OrderProductFlags flags) {
        return getUnitDisplayName(orderDetail, flags, !isShowMinUnitRadio(flags, directType));
    }

    /**
     * 分解子明细继承订单的出入仓库
     */
    public static void copyWarehouseToDecomposed(OrderDetailVO detailVO, OrderVO orderVO) {
        if (detailVO.getDecompdDetail() != null && detailVO.getDecompdDetail().size() > 0) {
            for (OrderDetailVO subVO : detailVO.getDecompdDetail()) {
                // Every decomposed child takes the order's source and destination warehouses,
                // overwriting its own values even when the order's are null.
                subVO.setSrcWHId(orderVO.getSrcWHId());
                subVO.setDestWHId(orderVO.getDestWHId());
            }
        }
    }

    public static List<WmsStockLeftGoodVO> buildStockLeftGoods(String directType, OrderVO orderVO) {
        List<OrderDetailVO> dataList = new ArrayList<>();
        // Sales, purchase refunds and transfers read the main details, and process orders read the
        // out-details. Any other type gives an empty result.
        if (("sales".equals(directType) || "purchaseRefund".equals(directType) || "transfer".equals(directType)) && !ParseUtils.isEmptyList(orderVO.getDetails())) {
            dataList.addAll(orderVO.getDetails());
        } else if ("process".equals(directType) && !ParseUtils.isEmptyList(orderVO.getOutDetails())) {
            dataList.addAll(orderVO.getOutDetails());
        }

        // The owner config must be present. Entries are built only when both the
        // separate-warehouse flag and the WMS warehouse flag are on.
        OwnerVO ownerVo = orderVO.getOwnerCfg();
        boolean isSeparateWh = ownerVo.getOwnerBizVO().isSeparateWareFlag();
        boolean isMzWms = ownerVo.getOwnerMZServiceVO().isMzWmsHouseFlag();

        List<WmsStockLeftGoodVO> prodIdSet = new ArrayList<>();
        if (isSeparateWh && isMzWms && !dataList.isEmpty()) {
            WmsStockLeftGoodVO stockLeftGoodVO;
            boolean isExist;
            for (OrderDetailVO item : dataList) {
                // A transfer qualifies every row through the order's source WMS warehouse, while
                // other types need a positive WMS warehouse on the row itself. A row also needs a
                // positive product id.
                isExist = ("transfer".equals(directType) && ParseUtils.unboxLong(orderVO.getSrcWmsWHId()) > 0L ||
                        !"transfer".equals(directType) && ParseUtils.unboxLong(item.getProdWmsWHId()) > 0L);
                if (isExist && ParseUtils.unboxLong(item.getProdId()) > 0L) {
                    stockLeftGoodVO = new WmsStockLeftGoodVO();
                    stockLeftGoodVO.setProdId(item.getProdId());
                    stockLeftGoodVO.setQty(item.getDisplayQty());
                    // Optional ids are set only when positive, and spec and color only when the
                    // owner enables them; otherwise those fields stay as a new WmsStockLeftGoodVO
                    // leaves them.
                    if (item.getProdDimId() > 0L) {
                        stockLeftGoodVO.setProdDimId(item.getProdDimId());
                    }
                    if (ownerVo.getOwnerItemVO().isSpecFlag() && item.getSpecId() > 0L) {
                        stockLeftGoodVO.setProdSpecId(item.getSpecId());
                    }
                    if (ownerVo.getOwnerItemVO().isColorFlag() && item.getColorId() > 0L) {
                        stockLeftGoodVO.setProdColorId(item.getColorId());
                    }
                    // 产品出库库存品需要带入出库仓库字段ID值
                    if ("transfer".equals(directType)) {
                        stockLeftGoodVO.setWmsWarehouseId(orderVO.getSrcWmsWHId());
                    } else {
                        stockLeftGoodVO.setWmsWarehouseId(item.getProdWmsWHId());
                    }
                    // 保质期参数
                    if (ownerVo.getOwnerBizVO().isShelfLifeFlag()) {
                        // The produce date is passed even when its id is not positive.
                        stockLeftGoodVO.setXsProduceDate(item.getProduceDate());
                        if (item.getProduceDateId() > 0L) {
                            stockLeftGoodVO.setXsProduceDateId(item.getProduceDateId());
                        }
                    }
                    // There is one entry per qualifying row; rows of the same product are not
                    // merged.
                    prodIdSet.add(stockLeftGoodVO);
                }
            }
        }
        return prodIdSet;
    }

    private static ProdTagParallelUnitQtyVO findOrCreateParallelUnitQty(Long parallelUnitId, List<ProdTagParallelUnitQtyVO> qtyList) {
        // Ids are compared after unboxLong. A miss returns a fresh entry with zero quantities that
        // is not added to qtyList, so the list never grows here. qtyList must be non-null.
        for (ProdTagParallelUnitQtyVO qty : qtyList) {
            if (ParseUtils.unboxLong(parallelUnitId) == ParseUtils.unboxLong(qty.getParallelUnitId())) {
                return qty;
            }
        }
        ProdTagParallelUnitQtyVO newQty = new ProdTagParallelUnitQtyVO();
        newQty.setParallelUnitId(parallelUnitId);
        newQty.setOriginExpectedOutboundQty(BigDecimal.ZERO);
        newQty.setParallelExpectedOutboundQty(BigDecimal.ZERO);
        return newQty;
    }

    /**
     * 计算件数
     */
    public static BigDecimal[] recalcCartonQty(int beforeMode, BigDecimal afterCartValue, BigDecimal afterEachValue, BigDecimal afterAllValue, String disUnitName) {
        // The result order is carton, per-carton, total. For example, mode 0 with carton 3 and
        // per-carton 12 gives total 36, and total 25 over carton 4 gives per-carton 6.25 before
        // toCountDecimal. Divisions keep 6 places, rounding half up (mode 4).
        Activity activity = AppContextHolder.getInstance().getTopActivity();
        boolean isAfterCartEmpty = afterCartValue.compareTo(BigDecimal.ZERO) == 0;
        boolean isAfterEachEmpty = afterEachValue.compareTo(BigDecimal.ZERO) == 0;
        boolean isAfterAllEmpty = afterAllValue.compareTo(BigDecimal.ZERO) == 0;
        // Returns the three values unchanged unless at least two of them are non-zero. So in every
        // branch that divides, the field being derived is the zero one and the other two are set,
        // and no divisor is zero.
        if (!(!isAfterEachEmpty && !isAfterCartEmpty || !isAfterEachEmpty && !isAfterAllEmpty || !isAfterCartEmpty && !isAfterAllEmpty)) {
            return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
        }

        if (beforeMode == 0) { // 补全极数
            if (!isAfterEachEmpty) {  // 根据极数和件数
                afterAllValue = afterCartValue.multiply(afterEachValue);
                afterAllValue = OrderProductUtil.toCountDecimal(afterAllValue);
            } else {                // 根据数量和件数
                afterEachValue = afterAllValue.divide(afterCartValue, 6, 4);
                afterEachValue = OrderProductUtil.toCountDecimal(afterEachValue);

                // When the per-carton quotient rounds to zero the carton count is cleared too, so
                // a carton count never stays without a per-carton figure.
                if (afterEachValue.compareTo(BigDecimal.ZERO) == 0) {       // 已经为空则忽略
                    afterCartValue = BigDecimal.ZERO;
                }
                // A negative per-carton value, from a negative total or carton count, clears both
                // and returns at once. The total is kept as entered.
                if (afterEachValue.compareTo(BigDecimal.ZERO) < 0) {        // 积极数不能小于0
                    afterCartValue = BigDecimal.ZERO;
                    afterEachValue = BigDecimal.ZERO;
                    // With no top activity only the toast is skipped; the values are still reset.
                    if (activity != null) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, disUnitName));
                    }
                    return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
                }
            }
        } else if (beforeMode == 1) { // 补全件数
            if (!isAfterCartEmpty) {    // 根据极数和件数
                afterAllValue = afterCartValue.multiply(afterEachValue);
                afterAllValue = OrderProductUtil.toCountDecimal(afterAllValue);
            } else {                    // 根据数量和极数
                afterCartValue = afterAllValue.divide(afterEachValue, 6, 4);
                afterCartValue = OrderProductUtil.toCountDecimal(afterCartValue);

                // The same rule runs the other way: a carton count that rounds to zero clears the
                // per-carton value.
                if (afterCartValue.compareTo(BigDecimal.ZERO) == 0) {
                    afterEachValue = BigDecimal.ZERO;
                }
            }
        } else { // 补全数量
            if (!isAfterEachEmpty) {    // 根据数量和极数
                afterCartValue = afterAllValue.divide(afterEachValue, 6, 4);
                afterCartValue = OrderProductUtil.toCountDecimal(afterCartValue);

                if (afterCartValue.compareTo(BigDecimal.ZERO) == 0) {
                    afterEachValue = BigDecimal.ZERO;
                }
            } else {                    // 根据数量和件数
                afterEachValue = afterAllValue.divide(afterCartValue, 6, 4);
                afterEachValue = OrderProductUtil.toCountDecimal(afterEachValue);

                if (afterEachValue.compareTo(BigDecimal.ZERO) == 0) {       // 已经为空则忽略
                    afterCartValue = BigDecimal.ZERO;
                }
                if (afterEachValue.compareTo(BigDecimal.ZERO) < 0) {        // 积极数不能小于0
                    afterCartValue = BigDecimal.ZERO;
                    afterEachValue = BigDecimal.ZERO;
                    if (activity != null) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.each_carton_must_above_zero_tip, disUnitName));
                    }
                    return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
                }
            }
        }

        return new BigDecimal[]{afterCartValue, afterEachValue, afterAllValue};
    }

    /**
     * 封装 yards 和 多计量单位的 父产品和子产品的 计划出库件数
     */
    private static List<ProdTagParallelUnitQtyVO> buildParallelUnitQtyList(OrderDetailVO detail, ProdTagVO prodTagVO, OrderProductFlags flags, boolean isCodeScan) {
        List<ProdTagParallelUnitQtyVO> list = new ArrayList<>();
        // Without the parallel unit flag the result is empty and the detail is left untouched.
        if (!flags.isParallUnitFlag()) {
            return list;
        }
        // 获取参数是否正确
        if (!CollectionUtils.isListNullOrEmpty(prodTagVO.getParallelUnitQtyList())
                && !CollectionUtils.isListNullOrEmpty(flags.getParallUnitList())) {
            // Side effect: a detail with no parallel units gets one entry per configured unit,
            // each holding only its unit id. In yards mode only units bound to "expectedQty" are
            // kept.
            if (detail.getParallelUnitList() == null || detail.getParallelUnitList().isEmpty()) {
                // 初始化的时候，所有标签预期出库数为空
                List<OrderParallelUnitVO> parallelUnitVOList = new ArrayList<>();
                List<ProdUnitExtVO> parallUnitList = flags.getParallUnitList();
                if (!CollectionUtils.isListNullOrEmpty(parallUnitList)) {
                    for (ProdUnitExtVO parallUnitVO : parallUnitList) {
                        OrderParallelUnitVO orderParallelUnitVO = new OrderParallelUnitVO();
                        orderParallelUnitVO.setUnitId(parallUnitVO.getUnitId());

                        // yards多单位模式情况下，只过滤出，预期出库数
                        if (flags.isYards() && !"expectedQty".equals(parallUnitVO.getBindQty())) {
                            continue;
                        }
                        parallelUnitVOList.add(orderParallelUnitVO);
                    }
                }
                detail.setParallelUnitList(parallelUnitVOList);
            }

            //通过标签添加产品明细，在yards模式下，需要同步过来的标签单位作为核算单位
            if (flags.isYards() && flags.isYardsMode() && !isCodeScan) {
                if (detail.getValuationUnitId() != prodTagVO.getCalculationUnitId())
                    detail.setValuationUnitId(prodTagVO.getCalculationUnitId());
            }

            // 第一种 核算单位和标签单位一致
            if (detail.getValuationUnitId() == prodTagVO.getCalculationUnitId()) {
                // There is one entry per unit bound to "expectedQty". Its quantities come from the
                // tag's matching entry, or are zero when the tag has none for that unit.
                for (ProdUnitExtVO parallUnitVO : flags.getParallUnitList()) {
                    if (!"expectedQty".equals(parallUnitVO.getBindQty())) {
                        continue;
                    }

                    ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();

                    ProdTagParallelUnitQtyVO parallelUnitQtyVO = findOrCreateParallelUnitQty(parallUnitVO.getUnitId(), prodTagVO.getParallelUnitQtyList());

                    vo.setParallelUnitId(parallelUnitQtyVO.getParallelUnitId());// 平行单位vo id
                    // yards 和 多计量单位 情况下，主单位、匹类单位的 计划出库数
                    vo.setOriginExpectedOutboundQty(parallelUnitQtyVO.getOriginExpectedOutboundQty());
                    // yards 和 多计量单位 情况下， 匹类单位的 计划出库数（因为匹类单位=核算单位，所以计划出库数=标签可出库数）
                    vo.setParallelExpectedOutboundQty(parallelUnitQtyVO.getParallelExpectedOutboundQty());
                    list.add(vo);
                }

                // 标签单位必须=核算单位
                if (CollectionUtils.isListNullOrEmpty(list)) {
                    //核算单位默认的显示的计量单位
                    ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();
                    // Reached only when no configured unit is bound to "expectedQty". A single
                    // entry keyed by the valuation unit then takes the tag's totals.
                    vo.setParallelUnitId(detail.getValuationUnitId());// 平行单位vo id
                    // yards 和 多计量单位 情况下，主单位、匹类单位的 计划出库数
                    vo.setOriginExpectedOutboundQty(prodTagVO.getOriginExpectedOutboundQty());
                    // yards 和 多计量单位 情况下， 匹类单位的 计划出库数（因为匹类单位=核算单位，所以计划出库数=标签可出库数）
                    vo.setParallelExpectedOutboundQty(BigDecimal.valueOf(prodTagVO.getExpectedOutboundQty()));
                    list.add(vo);
                }
            } else { // 第二种 核算单位 和标签单位不一致
                ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();

                // The tag's quantities for its own calculation unit are filed under the detail's
                // valuation unit.
                ProdTagParallelUnitQtyVO parallelUnitQtyVO = findOrCreateParallelUnitQty(prodTagVO.getCalculationUnitId(), prodTagVO.getParallelUnitQtyList());

                vo.setParallelUnitId(detail.getValuationUnitId());// 平行单位vo id
                // yards 和 多计量单位，核算单位的计划出库数 = 当前标签单位的计划总数量
                vo.setOriginExpectedOutboundQty(parallelUnitQtyVO.getOriginExpectedOutboundQty());
                // yards 和 多计量单位，核算单位+选中平行计量单位的计划出库数 = 当前标签单位的计划总数量
                vo.setParallelExpectedOutboundQty(parallelUnitQtyVO.getParallelExpectedOutboundQty());// 当前标签单位的计划总数量
                list.add(vo);

                // 其余绑定预期出库数的平行单位，计划出库数置零
                for (ProdUnitExtVO parallUnitVO : flags.getParallUnitList()) {
                    // The valuation unit is skipped so it appears only once in the list; every
                    // other expected-quantity unit is zeroed.
                    if (!"expectedQty".equals(parallUnitVO.getBindQty()) || ParseUtils.unboxLong(parallUnitVO.getUnitId()) == detail.getValuationUnitId()) {
                        continue;
                    }

                    vo = new ProdTagParallelUnitQtyVO();
                    vo.setParallelUnitId(parallUnitVO.getUnitId());// 平行单位vo id
                    vo.setOriginExpectedOutboundQty(BigDecimal.ZERO);
                    vo.setParallelExpectedOutboundQty(BigDecimal.ZERO);
                    list.add(vo);
                }
            }
        } else {
            // 标签或平行单位列表为空时，按核算单位生成
            ProdTagParallelUnitQtyVO vo = new ProdTagParallelUnitQtyVO();
            vo.setParallelUnitId(detail.getValuationUnitId());// 平行单位vo id
            // yards 和 多计量单位 情况下，主单位、匹类单位的 计划出库数
            vo.setOriginExpectedOutboundQty(prodTagVO.getOriginExpectedOutboundQty());
            // yards 和 多计量单位 情况下， 匹类单位的 计划出库数（因为匹类单位=核算单位，所以计划出库数=标签可出库数）
            vo.setParallelExpectedOutboundQty(BigDecimal.valueOf(prodTagVO.getExpectedOutboundQty()));
            list.add(vo);
        }

        return list;
    }

    /**
     * 根据批号查找批次ID
     */
    public static Long findBatchIdByNumber(Long batchId, String batchNumber, List<InventoryBatchVO> batchList) {
        // A non-zero batch id wins over the number. Otherwise the first batch whose number equals
        // batchNumber is used, so duplicate numbers resolve to the earliest. The result is null
        // when nothing matches or batchNumber is null.
        if (ParseUtils.unboxLong(batchId) != 0L) {
            return batchId;
        }

        // 批号不为空 且 和库存的批号相等
        if (batchNumber != null && !CollectionUtils.isListNullOrEmpty(batchList)) {
            for (InventoryBatchVO batchVO : batchList) {
                if (batchVO.getNumber() != null && batchVO.getNumber().equals(batchNumber)) {
                    return batchVO.getId();
                }
            }
        }

        return null;
    }

    /**
     * 原价、折扣、零售价 联动计算
     */
    public static void recalcPrice(OrderDetailVO item, String directType, int beforeMode, YCDecimalFormat mDecimalFormat) {
        // Nothing changes for any direct type starting with "process".
        if (directType.startsWith("process")) {
            return;
        }
        YCDecimalFormat yscdf = mDecimalFormat;

        // Original price, discount and unit price must be non-null here; only zero counts as
        // empty. Each division below is reached only when its divisor tested non-zero.
        boolean isOriginalPrice = item.getOriginalPrice().compareTo(BigDecimal.ZERO) != 0;
        boolean isDiscount = item.getDiscount().compareTo(BigDecimal.ZERO) != 0;
        boolean isUnitPrice = item.getUnitPrice().compareTo(BigDecimal.ZERO) != 0;

        if (isOriginalPrice && isDiscount && isUnitPrice) {
            // With all three set, modes 0 and 1 recompute the unit price and any other mode
            // recomputes the discount. For example, original 80 and unit price 60 give discount
            // 0.7500 (4 places, half up).
            if (beforeMode == 0 || beforeMode == 1) {   // 1. -> 变零售价（无脑算 零售价=原价*折扣）
                // The product is formatted and then parsed back with new BigDecimal, so the format
                // must yield a plain numeric string.
                item.setUnitPrice(new BigDecimal(yscdf.format(item.getOriginalPrice().multiply(item.getDiscount()))));
            } else {                                    // 2. -> 变折扣（无脑算 折扣=零售价/原价）
                item.setDiscount(item.getUnitPrice().divide(item.getOriginalPrice(), 4, 4));
            }
        } else if ((isOriginalPrice && isDiscount) || (isOriginalPrice && isUnitPrice) || (isDiscount && isUnitPrice)) {
            if (beforeMode == 0) {       // 有折扣则变零售价，否则变折扣
                if (isDiscount) {
                    item.setUnitPrice(new BigDecimal(yscdf.format(item.getOriginalPrice().multiply(item.getDiscount()))));
                } else if (isOriginalPrice) {
                    item.setDiscount(item.getUnitPrice().divide(item.getOriginalPrice(), 4, 4));
                }
            } else if (beforeMode == 1) {                             // 有原价则变零售价，否则变原价
                if (isOriginalPrice) {
                    item.setUnitPrice(new BigDecimal(yscdf.format(item.getOriginalPrice().multiply(item.getDiscount()))));
                } else if (isDiscount) {
                    // For example, unit price 60 over discount 0.75 gives original price 80, kept
                    // to 6 places before formatting.
                    item.setOriginalPrice(new BigDecimal(yscdf.format(item.getUnitPrice().divide(item.getDiscount(), 6, 4))));
                }
            } else {                        // 有原价则变折扣，否则变原价
                if (isOriginalPrice) {
                    item.setDiscount(item.getUnitPrice().divide(item.getOriginalPrice(), 4, 4));
                } else if (isDiscount) {
                    item.setOriginalPrice(new BigDecimal(yscdf.format(item.getUnitPrice().divide(item.getDiscount(), 6, 4))));
                }
            }
        }
    }

    public static void loadCachedOrder(Activity activity, String orderType, ResultCallback<OrderVO> callback) {
        // Runs only for a non-empty order type with exception sign-out enabled; otherwise the
        // callback is never called.
        if (!TextUtils.isEmpty(orderType) && isExceptionSignOutEnabled()) {
            // 24 × 60 × 60 × 1000 = 86,400,000 ms. The refresh runs before the read, so the read
            // sees its result.
            final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
            refreshCacheIfExpired(activity, orderType, ONE_DAY_MILLIS);
            // The stored userId names the cache folder.
            String cacheFolderPath = PrefUtils.getStoredString(activity, "userId");
            String json = PrefUtils.readCacheFile(cacheFolderPath, orderType);
            OrderVO orderVO = null;
            // Unparseable JSON is swallowed and treated as no cached order.
            try {
                orderVO = (OrderVO) GsonUtils.fromJsonType(json, new TypeToken<OrderVO>() {
                }.getType());
            } catch (Exception ignored) {
            }
            if (orderVO != null) {
                List<OrderDetailVO> details = orderVO.getDetails();
                // Process orders prefer in-details and fall back to out-details.
                if ("process".equals(orderType)) {
                    details = ParseUtils.isEmptyList(orderVO.getInDetails()) ? orderVO.getOutDetails() : orderVO.getInDetails();
                }

                // A cached order with no detail rows is dropped silently and the callback is not
                // called.
                if (ParseUtils.isEmptyList(details)) {
                    return;
                }
                if (callback != null) {
                    callback.call(orderVO);
                }
            }
        }
    }

    public static List<ProdMultiPriceVOSubmit> getPurchasePriceList(OrderDetailVO detailVO, ProdAttrVO prodAttrVO, OrderProductFlags flags, String type) {
        // Null inputs give a new empty list rather than null.
        if (prodAttrVO == null || detailVO == null || flags == null) {
            return new ArrayList<>();
        }
        List<ProdMultiPriceVOSubmit> mltPriceList = null;
        boolean isParallUnitFlag = flags.isParallUnitFlag();
        if (isParallUnitFlag && CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {

            List<ProdDimensionUnitVO> unitList = prodAttrVO.getProdDimensionUnitVOList();

            // Fast-purchase sales look up the purchase valuation unit instead of the valuation
            // unit.
            boolean isFromFastpur = "sales".equals(type) && flags.isFastPurchaseFlag();
            flags.isYards();
            if (CollectionUtils.isNotEmpty(unitList)) {
                // The loop does not stop at a match, so if several units share the id the last one
                // wins.
                for (ProdDimensionUnitVO dimensionUnitVO : unitList) {
                    if (isFromFastpur) {
                        if (dimensionUnitVO.getUnitId() == detailVO.getPurchaseValuationUnitId()) {
                            mltPriceList = dimensionUnitVO.getProdPurchasePriceVOList();
                        }
                    } else {
                        if (dimensionUnitVO.getUnitId() == detailVO.getValuationUnitId()) {
                            mltPriceList = dimensionUnitVO.getProdPurchasePriceVOList();
                        }
                    }
                }
            }
        } else {
            if (prodAttrVO.isMultiUnitFlag()) {
                // The index starts at 0, so when no unit matches, or the detail's unit id is 0,
                // the first unit's price list is used.
                int prodDimensionUnitInex = 0;
                List<ProdDimensionUnitVO> unitList = prodAttrVO.getProdDimensionUnitVOList();
                if (!CollectionUtils.isListNullOrEmpty(unitList)) {
                    for (int i = 0; i < unitList.size(); i++) {
                        ProdDimensionUnitVO dimensionUnitVO = unitList.get(i);
                        if (dimensionUnitVO == null || dimensionUnitVO.getUnitId() == 0 ||
                                detailVO.getUnitId() == 0) {
                            continue;
                        }
                        if (dimensionUnitVO.getUnitId() == detailVO.getUnitId()) {
                            prodDimensionUnitInex = i;
                            break;
                        }
                    }
                    if (unitList.get(prodDimensionUnitInex) != null) {
                        mltPriceList = prodAttrVO.getProdDimensionUnitVOList().get(prodDimensionUnitInex).getProdPurchasePriceVOList();
                    }
                }
            } else {
                mltPriceList = prodAttrVO.getProdPurchasePriceVOList();
            }
        }
        // Prices are returned only when the multi-price flag is on. Otherwise the result is an
        // empty list, even when a list was found.
        if (flags.isMorePriceFlag() && mltPriceList != null) {
            return mltPriceList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 矩阵明细的原价、折扣、零售价 联动计算
     */
    public static void recalcMatrixItemPrice(MatrixSalesItem item, YCDecimalFormat mDecimalFormat) {
        YCDecimalFormat yscdf = mDecimalFormat;

        // Only the original price may be null here, and it counts as zero; discount and unit price
        // must be non-null. There is no mode: with all three set the unit price is always
        // recomputed.
        boolean isOriginalPrice = BigDecimalUtils.nullToZero(item.getOriginalPrice()).compareTo(BigDecimal.ZERO) != 0;
        boolean isDiscount = item.getDiscount().compareTo(BigDecimal.ZERO) != 0;
        boolean isUnitPrice = item.getUnitPrice().compareTo(BigDecimal.ZERO) != 0;

        if (isOriginalPrice && isDiscount && isUnitPrice) {
            item.setUnitPrice(new BigDecimal(yscdf.format(BigDecimalUtils.nullToZero(item.getOriginalPrice()).multiply(item.getDiscount()))));
            return;
        } else if ((isOriginalPrice && isDiscount) || (isOriginalPrice && isUnitPrice) || (isDiscount && isUnitPrice)) {
            // With two set, a non-zero discount makes the unit price the derived value; otherwise
            // the discount is derived as unit price over original price.
            if (isDiscount) {
                item.setUnitPrice(new BigDecimal(yscdf.format(BigDecimalUtils.nullToZero(item.getOriginalPrice()).multiply(item.getDiscount()))));
            } else if (isOriginalPrice) {
                item.setDiscount(item.getUnitPrice().divide(BigDecimalUtils.nullToZero(item.getOriginalPrice()), 4, 4));
            }

        }
    }

    public static void setInvBatchByNumber(OrderDetailVO detailVO, String invBatchNumber) {
        // The batch is filled only when the detail has no batch id, so an existing one is never
        // replaced; the lookup still runs either way.
        boolean canExchange = ParseUtils.unboxLong(detailVO.getInvBatchId()) == 0L;
        List<InventoryBatchVO> batchList = OrderProductHelper2.getAllBatchesByGroup(invBatchNumber);
        InventoryBatchVO batchvo = findBatchWithoutNumber(batchList);
        if (batchvo != null && canExchange) {
            detailVO.setInvBatchId(batchvo.getId());
            detailVO.setInvBatchDescr(batchvo.getNumber());
        }
    }

    /**
     * 拷贝 OwnerVO 的各项配置，传入为空时取当前的 OwnerVO
     */
    public static OwnerVO copyOwnerVO(OwnerVO old) {
        if (old == null) {
            old = OwnerVO.getOwnerVO();
        }
        // Only these six parts are carried over. Any other field keeps what a new OwnerVO starts
        // with.
        OwnerVO ownerVO = new OwnerVO();
        ownerVO.setOwnerBizVO(old.getOwnerBizVO());
        ownerVO.setOwnerItemVO(old.getOwnerItemVO());
        ownerVO.setOwnerIndustryVO(old.getOwnerIndustryVO());
        ownerVO.setOwnerOtherVO(old.getOwnerOtherVO());
        ownerVO.setOwnerMZServiceVO(old.getOwnerMZServiceVO());
        ownerVO.setPriceVO(old.getPriceVO());
        return ownerVO;
    }
}
