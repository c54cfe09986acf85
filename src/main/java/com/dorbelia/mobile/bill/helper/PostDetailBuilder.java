/*
 * Turns the order detail rows held in a BillDataModel (OrderDetailVO) into PostOrderDetailVO rows
 * for submission, copying each field only when the matching flag in model.orderProductFlags asks
 * for it and reformatting numbers through the model's format objects. buildPostDetails works from
 * model.productList and adds decomposed child rows through fillDecompdDetails.
 * buildPostDetailsFromList works from a list the caller passes in, and buildInOutPostDetails works
 * from the order's in or out details. Along the way, appendZeroPriceItem adds the 1-based numbers
 * of zero-priced rows to the model's priceZero text, and finishZeroPriceText then turns that text
 * into its final message, so the two must be called in that order. The three has… methods only
 * read detail quantities. Several steps change the source rows in place, for example renumbering
 * serial and yards sequences and turning zero ids into null.
 */
package com.dorbelia.mobile.bill.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.utility.OrderQtyHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless holder of static helpers: all working state lives in the BillDataModel passed in,
 * mainly its priceZero text and the flags and formats it carries.
 */
public class PostDetailBuilder {

    /**
     * Rounds a quantity by formatting it with ycCountFormat and parsing the text back into a
     * BigDecimal, so the scale of the result follows the format's pattern. Null in gives null out,
     * which lets optional purchase quantities pass through unchanged. Because new
     * BigDecimal(String) rejects grouping separators and locale decimal commas, the format must
     * only produce plain digits and a dot.
     */
    public static BigDecimal formatQtyDecimal(BigDecimal v, BillDataModel model) {
        return v != null ? new BigDecimal(model.ycCountFormat.format(v)) : null;
    }

    /**
     * Adds the 1-based position of one row to model.priceZero when its price is zero and the row
     * must be reported. Nothing is added for the four waiting or printing actions, for gifts, when
     * the tipOrderPriceIsZero flag is off, or when the user lacks price permission. For sales,
     * purchase and their refunds, originalPrice is tested when the discount flag is on and the
     * user lacks discount permission; otherwise unitPrice is tested. For process orders unitPrice
     * is tested. Example: rows 0 and 2 at zero price leave the prefix followed by "1,3,".
     */
    public static void appendZeroPriceItem(Context cxt, BillDataModel model, OrderDetailVO orderDetailVO, int index, ProDetailBottomOperateDatabinding.OrderAction actionEnum) {
        if (actionEnum != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait 
                && actionEnum != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print_NEW 
                && actionEnum != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print 
                && actionEnum != ProDetailBottomOperateDatabinding.OrderAction.Order_SAVE_WAIT_PAY) {
            // Gift rows are free by design, so a zero price on them is not reported.
            if (orderDetailVO.isGift()) {
                return;
            }

            // Both permission checks cast the Context to Activity, so a non-Activity context
            // throws ClassCastException here.
            boolean permissionsPrice = OrderPricePermission.getInstance().hasPricePermission((Activity) cxt, model.orderType);
            boolean permissionsDiscount = OrderPricePermission.getInstance()
                    .hasDiscountPermission((Activity)cxt, PrefUtils.getStoredString(cxt, "roleName"), model.orderType);
            // When this flag is off, no row is ever collected and finishZeroPriceText leaves
            // priceZero untouched.
            if (model.orderProductFlags.isTipOrderPriceIsZero()) {
                if (!permissionsPrice) {
                    return;
                }

                // Only these four order types and "process" are checked; any other orderType
                // collects nothing even with the flag on.
                if ("sales".equals(model.orderType) 
                        || "purchase".equals(model.orderType) 
                        || "salesRefund".equals(model.orderType) 
                        || "purchaseRefund".equals(model.orderType)) {
                    // Without discount permission the user cannot see or set the discounted price,
                    // so the list-level originalPrice is the value tested for zero.
                    if (model.orderProductFlags.isDiscountFlag() && !permissionsDiscount) {
                        if (BigDecimalUtils.isZero(orderDetailVO.getOriginalPrice())) {
                            // The first zero row seeds the text with the R.string.str_di prefix,
                            // so the prefix appears once however many rows follow.
                            if (TextUtils.isEmpty(model.getPriceZero())) {
                                model.setPriceZero(cxt.getString(R.string.str_di));
                            }

                            // Each hit appends index + 1 and a trailing comma; finishZeroPriceText
                            // later removes the last comma. Example: index 4 adds "5,".
                            model.setPriceZero(model.getPriceZero() + (index + 1) + ",");
                        }
                    } else if (BigDecimalUtils.isZero(orderDetailVO.getUnitPrice())) {
                        if (TextUtils.isEmpty(model.getPriceZero())) {
                            model.setPriceZero(cxt.getString(R.string.str_di));
                        }

                        model.setPriceZero(model.getPriceZero() + (index + 1) + ",");
                    }
                } else if ("process".equals(model.orderType) && BigDecimalUtils.isZero(orderDetailVO.getUnitPrice())) {
                    if (TextUtils.isEmpty(model.getPriceZero())) {
                        model.setPriceZero(cxt.getString(R.string.str_di));
                    }

                    model.setPriceZero(model.getPriceZero() + (index + 1) + ",");
                }
            }

        }
    }

    /**
     * Finishes the collected text by dropping its last character, the trailing comma, and
     * appending a message chosen by order type. Example: prefix + "1,3," becomes prefix + "1,3"
     * followed by R.string.unit_price_zero. An empty priceZero is left as it is. For order types
     * other than the five listed, the text keeps its trailing comma and gets no suffix.
     */
    public static void finishZeroPriceText(Context cxt, BillDataModel model) {
        // The discount permission is read even when priceZero is empty; it only matters for the
        // four trade order types below.
        boolean permissionsDiscount = OrderPricePermission.getInstance()
                .hasDiscountPermission((Activity)cxt, PrefUtils.getStoredString(cxt, "roleName"), model.orderType);
        if (!TextUtils.isEmpty(model.getPriceZero())) {
            if ("sales".equals(model.orderType) 
                    || "purchase".equals(model.orderType) 
                    || "salesRefund".equals(model.orderType) 
                    || "purchaseRefund".equals(model.orderType)) {
                // The discount wording is chosen only when discounts are on and the user holds
                // discount permission; in every other case the plain unit-price wording is used.
                if (model.orderProductFlags.isDiscountFlag() && permissionsDiscount) {
                    model.setPriceZero(model.getPriceZero().substring(0, model.getPriceZero().length() - 1) + cxt.getString(R.string.unit_price_discount_zero));
                } else {
                    model.setPriceZero(model.getPriceZero().substring(0, model.getPriceZero().length() - 1) + cxt.getString(R.string.unit_price_zero));
                }
            } else if ("process".equals(model.orderType)) {
                // Process orders get their own suffix. Since buildPostDetails skips this call for
                // process orders, this is reached only from buildInOutPostDetails.
                model.setPriceZero(model.getPriceZero().substring(0, model.getPriceZero().length() - 1) + cxt.getString(R.string.unit_price_process_zero));
            }

        }
    }

    /**
     * True when the order names a source WMS warehouse (srcWmsWHId > 0) and at least one row in
     * getDetails() has a positive localUseQty. Any null along the way (model, order, empty detail
     * list) gives false rather than throwing. Out details are not inspected here; hasOutWhDetails
     * covers those.
     */
    public static boolean hasWmsStockDetails(BillDetailModel billDetailModel) {
        if (billDetailModel != null && billDetailModel.orderDetailVo != null
                && CollectionUtils.isNotEmpty(billDetailModel.orderDetailVo.getDetails())
                && ParseUtils.unboxLong(billDetailModel.orderDetailVo.getSrcWmsWHId()) > 0) {
            Iterator<OrderDetailVO> iterator = billDetailModel.orderDetailVo.getDetails().iterator();
            // Stops at the first row with a positive quantity. A null localUseQty counts as
            // nothing to move.
            while (iterator.hasNext()) {
                OrderDetailVO vo = iterator.next();
                if (vo.getLocalUseQty() != null
                        && vo.getLocalUseQty().compareTo(BigDecimal.ZERO) > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Decides whether any row still has warehouse delivery work. Manual WMS sync mode always
     * answers false. Unlike hasWmsStockDetails, billDetailModel and its orderProductFlags are
     * dereferenced without a null check, so callers must pass a filled model.
     */
    public static boolean hasDeliverableDetails(BillDetailModel billDetailModel) {
        if ("manualMode".equals(billDetailModel.orderProductFlags.getWmsSyncMode())) {
            return false;
        } else if (billDetailModel.orderDetailVo != null && CollectionUtils.isNotEmpty(billDetailModel.orderDetailVo.getDetails())) {
            Iterator<OrderDetailVO> iterator = billDetailModel.orderDetailVo.getDetails().iterator();
            while (iterator.hasNext()) {
                OrderDetailVO vo = iterator.next();
                // For sales, the first row either returns true or is skipped; the purchaseRefund
                // test below is never reached for a sales order. Because && binds tighter than ||,
                // a row is skipped only when it lacks a warehouse id, or has a null localUseQty,
                // or has no delivered, current or fine quantity, and also has no positive
                // wmsPlanQty. Example: wmsWHId 5, localUseQty 2, deld 0, delyNow 0, fine 0, plan 0
                // is skipped; with plan 1 it returns true. The getters compared here must return
                // non-null BigDecimals.
                if ("sales".equals(billDetailModel.orderType)) {
                    if (vo.getProdWmsWHId() <= 0
                            || vo.getLocalUseQty() == null
                            || vo.getDisplayDeldQty().compareTo(BigDecimal.ZERO) <= 0 && vo.getDisplayDelyQtyNow().compareTo(BigDecimal.ZERO) <= 0 && vo.getWmsFineQty().compareTo(BigDecimal.ZERO) <= 0) {
                        if (vo.getWmsPlanQty().compareTo(BigDecimal.ZERO) <= 0) {
                            continue;
                        }

                        return true;
                    }

                    return true;
                }

                // A purchase refund counts when a row has a WMS warehouse and a positive
                // localUseQty. Rows of other order types never match, so the loop ends with false.
                if ("purchaseRefund".equals(billDetailModel.orderType) && vo.getProdWmsWHId() > 0 && vo.getLocalUseQty() != null && vo.getLocalUseQty().compareTo(BigDecimal.ZERO) > 0) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Scans getOutDetails() and returns true at the first row that has a WMS warehouse id above
     * zero and a positive localUseQty. The do-while keeps reading while a row fails that test and
     * returns false once the iterator runs out, so it works like a loop with an early return.
     */
    public static boolean hasOutWhDetails(BillDetailModel billDetailModel) {
        if (billDetailModel.orderDetailVo != null && CollectionUtils.isNotEmpty(billDetailModel.orderDetailVo.getOutDetails())) {
            Iterator<OrderDetailVO> iterator = billDetailModel.orderDetailVo.getOutDetails().iterator();
            OrderDetailVO vo;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                vo = iterator.next();
            } while (vo.getProdWmsWHId() <= 0 || vo.getLocalUseQty() == null
                    || vo.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0);

            return true;
        }

        return false;
    }

    /**
     * Builds the posted child rows of a decomposed (BOM) parent from
     * orderDetailVO.getDecompdDetail(), marks the parent as a BOM, and attaches the children to
     * postOrderDetailVO. A null or empty child list leaves the parent untouched. Each child is
     * numbered 1..n in list order and filled under the same flags as the parent. Children read the
     * parent's posted detailYards for logistics state, so this must run after the parent's yards
     * are set; buildPostDetails calls it last for each row.
     */
    private static void fillDecompdDetails(BillDataModel model, OrderDetailVO orderDetailVO, PostOrderDetailVO postOrderDetailVO) {
        List<OrderDetailVO> decompDetailList = orderDetailVO.getDecompdDetail();
        if (decompDetailList != null && decompDetailList.size() > 0) {
            postOrderDetailVO.setBom(Boolean.TRUE);
            List<PostOrderDetailVO> decompPostList = new ArrayList();

            for (int decomp = 0; decomp < decompDetailList.size(); ++decomp) {
                PostOrderDetailVO decompPost = new PostOrderDetailVO();
                // Child expense is sent only for purchase orders whose composite processing type
                // is "combinationAddSubproductsDown"; the parent row uses a different condition in
                // buildPostDetails.
                if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag()
                        && "combinationAddSubproductsDown".equals(model.orderProductFlags.getCompositeProcessingType())
                        && "purchase".equals(model.orderType)) {
                    decompPost.setExpense(model.dftwo.format(decompDetailList.get(decomp).getExpense()));
                }

                if (model.orderProductFlags.isOrderChooseGiftFlag()
                        && ("purchase".equals(model.orderType) 
                        || "purchaseRefund".equals(model.orderType))) {
                    // The gift state comes from the parent row, so every child follows the parent.
                    decompPost.setGift(orderDetailVO.isGift());
                }

                if (model.orderProductFlags.isShelfLifeFlag()) {
                    decompPost.setExpireDay(decompDetailList.get(decomp).getExpireDay());
                    decompPost.setProduceDate(decompDetailList.get(decomp).getProduceDate());
                    // A produceDateId of 0 is sent as null so that no date record is referenced.
                    decompPost.setProduceDateId(decompDetailList.get(decomp).getProduceDateId() == 0L ? null : decompDetailList.get(decomp).getProduceDateId());
                }

                if (decompDetailList.get(decomp).getBarcodeCanEdit()) {
                    decompPost.setBarcode(decompDetailList.get(decomp).getBarcode());
                }

                if (model.orderProductFlags.isSnManagerFlag()) {
                    // Renumbers the source serial rows 1..n in place before copying, so the copy
                    // and the original both carry the new sequence.
                    if (!ParseUtils.isEmptyList(decompDetailList.get(decomp).getSnList())) {
                        for (int e = 0; e < decompDetailList.get(decomp).getSnList().size(); ++e) {
                            ((OrderDetailSnVO) decompDetailList.get(decomp).getSnList().get(e)).setSequence((long) (e + 1));
                        }
                    }

                    // A failed copy is only logged; the child then goes out without a serial list.
                    try {
                        decompPost.setSnList(SerializeUtils.copyList(decompDetailList.get(decomp).getSnList()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Purchase serial lists are kept for existing orders and for orders restored
                    // from the recycle bin (positive recycleBinId); plain new orders leave them
                    // unset.
                    if (!model.isNewOrder || ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) > 0) {
                        decompPost.setPurchaseSnList(decompDetailList.get(decomp).getPurchaseSnList());
                    }
                }

                if ("sales".equals(model.orderType)) {
                    decompPost.setLossRate(decompDetailList.get(decomp).getLossRate());
                }

                // For a plain new order the purchase unit fields are filled by
                // ParallelUnitUtil.bindPurchaseUnitsPost from a unit map built from the flags. For
                // existing or restored orders the child's stored purchase units, prices and
                // quantities are copied instead, with quantities rounded through formatQtyDecimal.
                if (model.isNewOrder && ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) == 0L) {
                    ParallelUnitUtil.bindPurchaseUnitsPost(decompPost, ParallelUnitUtil.buildUnitMap(model.orderProductFlags), model.orderProductFlags.isYards());
                } else {
                    decompPost.setPurchaseDisplayLabelUnitId(decompDetailList.get(decomp).getPurchaseDisplayLabelUnitId());
                    decompPost.setPurchaseDisplayValuationUnitId(decompDetailList.get(decomp).getPurchaseDisplayValuationUnitId());
                    decompPost.setPurchaseValuationUnitId(decompDetailList.get(decomp).getPurchaseValuationUnitId());
                    decompPost.setPurchasePrice(model.dfour.format(decompDetailList.get(decomp).getPurchasePrice()));
                    decompPost.setPurchaseQty(model.ycCountFormat.format(decompDetailList.get(decomp).getPurchaseQty()));
                    decompPost.setFastPurFlag(decompDetailList.get(decomp).isFastPurFlag());
                    decompPost.setPurchaseInputBalanceQty(formatQtyDecimal(decompDetailList.get(decomp).getPurchaseInputBalanceQty(), model));
                    decompPost.setPurchaseInputBalanceSign(decompDetailList.get(decomp).getPurchaseInputBalanceSign());
                    decompPost.setPurchaseExpectedInboundQty(formatQtyDecimal(decompDetailList.get(decomp).getPurchaseExpectedInboundQty(), model));
                    decompPost.setPurchaseYards(decompDetailList.get(decomp).getPurchaseYards());
                    decompPost.setPurchaseBalanceQty(formatQtyDecimal(decompDetailList.get(decomp).getPurchaseBalanceQty(), model));
                    decompPost.setPurchasePieceQty(formatQtyDecimal(decompDetailList.get(decomp).getPurchasePieceQty(), model));
                    decompPost.setDetailPurchaseYards(decompDetailList.get(decomp).getDetailPurchaseYards());
                    decompPost.setSupplierId(decompDetailList.get(decomp).getSupplierId());
                    decompPost.setPurchaseInputYardsQtyType(decompDetailList.get(decomp).getPurchaseInputYardsQtyType());
                    decompPost.setPurchaseInputLabelBalanceQty(formatQtyDecimal(decompDetailList.get(decomp).getPurchaseInputLabelBalanceQty(), model));
                    decompPost.setPurchaseInputLabelBalanceSign(decompDetailList.get(decomp).getPurchaseInputLabelBalanceSign());
                    decompPost.setPurchaseLabelQty(formatQtyDecimal(decompDetailList.get(decomp).getPurchaseLabelQty(), model));
                    decompPost.setPurchaseLabelBalanceQty(formatQtyDecimal(decompDetailList.get(decomp).getPurchaseLabelBalanceQty(), model));
                    decompPost.setPurchaseParallelUnitList(decompDetailList.get(decomp).getPurchaseParallelUnitList());
                }

                // Child sequence is its 1-based position inside this parent, independent of the
                // parent's own sequence.
                decompPost.setSequence((long) (decomp + 1));
                // Link ids are sent only when positive; null or 0 leaves the field unset.
                if (decompDetailList.get(decomp).getSalesOrderDecompdDetailId() != null && decompDetailList.get(decomp).getSalesOrderDecompdDetailId() > 0L) {
                    decompPost.setSalesOrderDecompdDetailId(decompDetailList.get(decomp).getSalesOrderDecompdDetailId());
                }

                if (decompDetailList.get(decomp).getRelatedOrderDecompdDetailId() != null && decompDetailList.get(decomp).getRelatedOrderDecompdDetailId() > 0L) {
                    decompPost.setRelatedOrderDecompdDetailId(decompDetailList.get(decomp).getRelatedOrderDecompdDetailId());
                }

                // Existing child ids are kept only when editing; a new order must not reuse ids of
                // the rows it was built from.
                if (decompDetailList.get(decomp).getId() != null && decompDetailList.get(decomp).getId() > 0L && !model.isNewOrder) {
                    decompPost.setId(decompDetailList.get(decomp).getId());
                }

                if (model.orderProductFlags.isBoxFlag()) {
                    decompPost.setCartons(model.ycCountFormat.format(decompDetailList.get(decomp).getCartons()));
                    decompPost.setEachCarton(model.ycCountFormat.format(decompDetailList.get(decomp).getEachCarton()));
                }

                if (model.orderProductFlags.isWeightFlag()) {
                    decompPost.setWeight(model.dfour.format(decompDetailList.get(decomp).getWeight()));
                }

                // Measurement fields depend on the owner configuration: with the size flag,
                // height, width and extent are sent; otherwise only volume. model.orderDetailVo
                // and its owner config must be non-null here.
                if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                    if (model.orderProductFlags.isSize()) {
                        decompPost.setHeight(model.dfour.format(decompDetailList.get(decomp).getHeight()));
                        decompPost.setWidth(model.dfour.format(decompDetailList.get(decomp).getWidth()));
                        decompPost.setExtent(model.dfour.format(decompDetailList.get(decomp).getExtent()));
                    } else {
                        decompPost.setVolume(model.dfour.format(decompDetailList.get(decomp).getVolume()));
                    }
                }

                // displayQty is sent for every child, with no flag needed, and is formatted with
                // the count format.
                decompPost.setDisplayQty(model.ycCountFormat.format(decompDetailList.get(decomp).getDisplayQty()));
                if (model.orderProductFlags.isRemarkFlag()) {
                    decompPost.setRemark(decompDetailList.get(decomp).getRemark());
                }

                decompPost.setProdId(decompDetailList.get(decomp).getProdId());
                // Colour and spec ids are sent only when the flag is on and the id is positive;
                // otherwise the child leaves them at their default.
                if (model.orderProductFlags.isColorFlag() && decompDetailList.get(decomp).getColorId() > 0L) {
                    decompPost.setColorId(decompDetailList.get(decomp).getColorId());
                }

                if (model.orderProductFlags.isSpecFlag() && decompDetailList.get(decomp).getSpecId() > 0L) {
                    decompPost.setSpecId(decompDetailList.get(decomp).getSpecId());
                }

                if (model.orderProductFlags.isWareHouseFlag()) {
                    // The warehouse description travels with its id, and both are sent only for a
                    // positive id.
                    if (decompDetailList.get(decomp).getProdWHId() > 0L) {
                        decompPost.setProdWHId(decompDetailList.get(decomp).getProdWHId());
                        decompPost.setProdWHDescr(decompDetailList.get(decomp).getProdWHDescr());
                    }
                }

                // A null or zero unit rate is sent as "1", so quantities convert 1:1 instead of by
                // zero. Example: rate 0 gives "1"; rate 12 gives the dfour text of 12.
                if (model.orderProductFlags.isUnitFlag() && decompDetailList.get(decomp).getUnitId() > 0L) {
                    decompPost.setUnitId(decompDetailList.get(decomp).getUnitId());
                    if (decompDetailList.get(decomp).getUnitRate() != null && decompDetailList.get(decomp).getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                        decompPost.setUnitRate(model.dfour.format(decompDetailList.get(decomp).getUnitRate()));
                    } else {
                        decompPost.setUnitRate("1");
                    }
                }

                // The WMS warehouse id is copied only when the WMS flag is on and the parent row
                // has a positive WMS warehouse id.
                if (model.orderProductFlags.isMaWmsHouseFlag() && orderDetailVO.getProdWmsWHId() > 0L) {
                    decompPost.setProdWmsWHId(decompDetailList.get(decomp).getProdWmsWHId());
                }

                // Child prices are posted only for purchase orders; with the discount flag on, the
                // original price and discount are also sent.
                if ("purchase".equals(model.orderType)) {
                    decompPost.setUnitPrice(model.ycPriceFormat.format(decompDetailList.get(decomp).getUnitPrice()));
                    if (model.orderProductFlags.isDiscountFlag()) {
                        decompPost.setOriginalPrice(model.ycPriceFormat.format(decompDetailList.get(decomp).getOriginalPrice()));
                        decompPost.setDiscount(model.dfour.format(decompDetailList.get(decomp).getDiscount()));
                    }
                }

                // Yards data: piece, expected outbound and balance quantities are reformatted, and
                // the batch and, with parallel units, the valuation unit ids are copied.
                if (model.orderProductFlags.isYards()) {
                    decompPost.setDetailYards(decompDetailList.get(decomp).getDetailYards());
                    decompPost.setPieceQty(new BigDecimal(model.ycCountFormat.format(decompDetailList.get(decomp).getPieceQty())));
                    decompPost.setExpectedOutboundQty(new BigDecimal(model.dfour.format(decompDetailList.get(decomp).getExpectedOutboundQty())));
                    decompPost.setBalanceQty(new BigDecimal(model.dfour.format(decompDetailList.get(decomp).getBalanceQty())));
                    decompPost.setInvBatchId(decompDetailList.get(decomp).getInvBatchId());
                    decompPost.setInvBatchDescr(decompDetailList.get(decomp).getInvBatchDescr());
                    if (model.orderProductFlags.isParallUnitFlag()) {
                        decompPost.setValuationUnitId(decompDetailList.get(decomp).getValuationUnitId());
                        decompPost.setDisplayValuationUnitId(decompDetailList.get(decomp).getDisplayValuationUnitId());
                    }

                    // Each child yard takes logistics flags from the parent's posted yard at the
                    // same position. y tracks that position, so when the parent has 2 yards and
                    // the child 3, the third child yard keeps its own flags.
                    if (decompPost.getDetailYards() != null) {
                        List<OrderDetailYardsVO> cacheYards = postOrderDetailVO.getDetailYards();
                        int y = 0;
                        for (OrderDetailYardsVO yards : decompPost.getDetailYards()) {
                            if (!CollectionUtils.isListEmpty(cacheYards) && y < cacheYards.size()) {
                                OrderDetailYardsVO cacheYard = cacheYards.get(y);
                                yards.setLogistics(cacheYard.getLogistics());
                                yards.setLogisticsNow(cacheYard.getLogisticsNow());
                            }

                            yards.setQty(new BigDecimal(model.ycCountFormat.format(yards.getQty())));
                            yards.setYardsQty(new BigDecimal(model.ycCountFormat.format(yards.getYardsQty())));
                            // Zero ids are turned into null so the yard is sent as a new record
                            // rather than one that points at id 0.
                            if (yards.getId() == 0L) {
                                yards.setId(null);
                            }

                            if (yards.getInvDetailId() == 0L) {
                                yards.setInvDetailId(null);
                            }

                            YardQuantityUtils.clearYardsListFields(yards);
                            y += 1;
                        }
                    }
                }

                // Parallel unit lists are sent with their delivered and current delivery
                // quantities cleared to null, both on the child and on each unit, so only ordered
                // quantities go out for the children.
                if (model.orderProductFlags.isParallUnitFlag()) {
                    decompPost.setValuationUnitId(decompDetailList.get(decomp).getValuationUnitId());
                    decompPost.setParallelUnitList(decompDetailList.get(decomp).getParallelUnitList());
                    decompPost.setDisplayDeldQty(null);
                    decompPost.setDisplayDelyQtyNow(null);
                    if (!SerializeUtils.isEmpty(decompPost.getParallelUnitList())) {
                        for (OrderParallelUnitVO unit : decompPost.getParallelUnitList()) {
                            unit.setDisplayDeldQty(null);
                            if (model.orderProductFlags.isYards()) {
                                // Expected outbound is reformatted only for yards products;
                                // displayQty is reformatted for every unit.
                                unit.setExpectedOutboundQty(new BigDecimal(model.dfour.format(unit.getExpectedOutboundQty())));
                            }

                            unit.setDisplayQty(new BigDecimal(model.ycCountFormat.format(unit.getDisplayQty())));
                            unit.setDisplayDelyQtyNow(null);
                        }
                    }
                }

                // partRate is rounded to four decimals with rounding mode 4, which is
                // BigDecimal.ROUND_HALF_UP; for example 0.33335 becomes 0.3334. The source
                // partRate must be non-null.
                decompPost.setPartRate(((OrderDetailVO) decompDetailList.get(decomp)).getPartRate().setScale(4, 4));
                decompPostList.add(decompPost);
            }

            postOrderDetailVO.setDecompdDetail(decompPostList);
        }

    }
    
    /**
     * Builds the posted rows for the whole order from model.productList. It also rebuilds the
     * zero-price text from scratch for all order types except process. Rows with prodId 0 are
     * skipped, and each kept row becomes one PostOrderDetailVO with its decomposed children
     * attached. Delivery quantities depend on isAuditDelivery and on the action: audit delivery
     * delegates to OrderQtyHelper, actions other than waiting copy or fold delivered quantities,
     * and waiting actions zero them. Source rows are changed in place where serial and yards
     * sequences and ids are normalised.
     */
    public static ArrayList<PostOrderDetailVO> buildPostDetails(
            Context cxt,
            BillDataModel model, 
            boolean isAuditDelivery,
            ProDetailBottomOperateDatabinding.OrderAction actionEnum) {
        
        ArrayList<PostOrderDetailVO> list = new ArrayList<>();
        // A null model or product list gives an empty list, and priceZero is left as it was.
        if (model == null || model.productList == null) {
            return list;
        }
        
        // Clears the zero-price text so repeated builds don't stack numbers from an earlier run.
        model.setPriceZero("");
        for (int i = 0; i < model.productList.size(); ++i) {
            OrderDetailVO orderDetailVO = model.productList.get(i);
            // Rows without a product are skipped, but sequence and zero-price numbers still use
            // the original index i. Example: [A, empty, B] gives sequences 1 and 3.
            if (orderDetailVO.getProdId() != 0) {
                // Process orders are not checked for zero prices in this builder, and their text
                // is not finished at the end either.
                if (!"process".equals(model.orderType)) {
                    appendZeroPriceItem(cxt, model, orderDetailVO, i, actionEnum);
                }

                PostOrderDetailVO postOrderDetailVO = new PostOrderDetailVO();
                // Expense is sent for purchase orders with the average-price flag, unless
                // composite processing is on with a type other than "sumCompositeInventory";
                // fillDecompdDetails covers the "combinationAddSubproductsDown" children.
                if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag() 
                        && (!model.orderProductFlags.isCompositeProcessingFlag() 
                        || "sumCompositeInventory".equals(model.orderProductFlags.getCompositeProcessingType()))
                        && "purchase".equals(model.orderType)) {
                    postOrderDetailVO.setExpense(model.dftwo.format(orderDetailVO.getExpense()));
                }

                if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                    // rawTotalAmt is rounded through the two-decimal format and parsed back into a
                    // BigDecimal.
                    postOrderDetailVO.setRawTotalAmt(new BigDecimal(model.dftwo.format(orderDetailVO.getRawTotalAmt())));
                }

                if (orderDetailVO.getPlanFlag() != null) {
                    postOrderDetailVO.setPlanFlag(orderDetailVO.getPlanFlag());
                }

                if (orderDetailVO.getBarcodeCanEdit()) {
                    postOrderDetailVO.setBarcode(orderDetailVO.getBarcode());
                }

                postOrderDetailVO.setWmsDetailId(orderDetailVO.getWmsDetailId());
                postOrderDetailVO.setPlanStatus(orderDetailVO.isPlanStatus());
                if (model.orderProductFlags.isShelfLifeFlag()) {
                    postOrderDetailVO.setExpireDay(orderDetailVO.getExpireDay());
                    postOrderDetailVO.setProduceDate(orderDetailVO.getProduceDate());
                    // A produceDateId of 0 means no date record and is sent as null.
                    postOrderDetailVO.setProduceDateId(orderDetailVO.getProduceDateId() == 0L ? null : orderDetailVO.getProduceDateId());
                }

                postOrderDetailVO.setGift(orderDetailVO.isGift());
                postOrderDetailVO.setBomPartModified(orderDetailVO.isBomPartModified());
                // Serial numbers are renumbered 1..n on the source, copied, and for existing or
                // restored orders the purchase serial list is carried along as well.
                if (model.orderProductFlags.isSnManagerFlag()) {
                    if (!ParseUtils.isEmptyList(orderDetailVO.getSnList())) {
                        for (int e = 0; e < orderDetailVO.getSnList().size(); ++e) {
                            ((OrderDetailSnVO) orderDetailVO.getSnList().get(e)).setSequence((long) (e + 1));
                        }
                    }

                    try {
                        postOrderDetailVO.setSnList(SerializeUtils.copyList(orderDetailVO.getSnList()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!model.isNewOrder || ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) > 0
                            ) {
                        postOrderDetailVO.setPurchaseSnList(orderDetailVO.getPurchaseSnList());
                    }
                }

                // A row with no decomposition is always sent as modified, which overrides the
                // value copied just above.
                if (SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                    postOrderDetailVO.setBomPartModified(true);
                }

                // Normalises the source yards in place: sequences 1..n, and zero id or invDetailId
                // turned into null. The copy made further down therefore carries these changes.
                if (model.orderProductFlags.isYards()) {
                    int ydIndex;
                    if (orderDetailVO.getDetailYards() != null) {
                        for (ydIndex = 0; ydIndex < orderDetailVO.getDetailYards().size(); ++ydIndex) {
                            ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setSequence(ydIndex + 1);
                            if (((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).getId() == 0L) {
                                ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setId(null);
                            }

                            if (((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).getInvDetailId() == 0L) {
                                ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setInvDetailId(null);
                            }
                        }
                    }

                    postOrderDetailVO.setInputBalanceQty(orderDetailVO.getInputBalanceQty());
                    postOrderDetailVO.setInputBalanceSign(orderDetailVO.getInputBalanceSign());
                    postOrderDetailVO.setPieceQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getPieceQty())));
                    postOrderDetailVO.setExpectedOutboundQty(new BigDecimal(model.dfour.format(orderDetailVO.getExpectedOutboundQty())));
                    postOrderDetailVO.setBalanceQty(new BigDecimal(model.dfour.format(orderDetailVO.getBalanceQty())));
                    postOrderDetailVO.setInputYardsQtyType(orderDetailVO.getInputYardsQtyType());
                    postOrderDetailVO.setDisplayLabelUnitId(orderDetailVO.getDisplayLabelUnitId());
                    postOrderDetailVO.setDisplayValuationUnitId(orderDetailVO.getDisplayValuationUnitId());
                }

                // Parallel units are copied through SerializeUtils.copyList and then reformatted.
                // If the copy throws, no list is set; if the reformatting throws midway, the list
                // stays set but only partly formatted. Every quantity read here must be non-null.
                if (model.orderProductFlags.isParallUnitFlag()) {
                    postOrderDetailVO.setValuationUnitId(orderDetailVO.getValuationUnitId());
                    try {
                        postOrderDetailVO.setParallelUnitList(SerializeUtils.copyList(orderDetailVO.getParallelUnitList()));
                        if (!SerializeUtils.isEmpty(postOrderDetailVO.getParallelUnitList())) {
                            for (OrderParallelUnitVO parallelUnitVO : postOrderDetailVO.getParallelUnitList()) {
                                parallelUnitVO.setDisplayDeldQty(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayDeldQty())));
                                if (model.orderProductFlags.isYards()) {
                                    parallelUnitVO.setExpectedOutboundQty(new BigDecimal(model.dfour.format(parallelUnitVO.getExpectedOutboundQty())));
                                }

                                parallelUnitVO.setDisplayQty(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayQty())));
                                parallelUnitVO.setDisplayDelyQtyNow(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayDelyQtyNow())));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The sales decomposition link is sent only with composite processing on and a
                // positive id.
                if (model.orderProductFlags.isCompositeProcessingFlag()
                        && (orderDetailVO.getSalesOrderDecompdDetailId() != null 
                        && orderDetailVO.getSalesOrderDecompdDetailId() > 0L)) {
                    postOrderDetailVO.setSalesOrderDecompdDetailId(orderDetailVO.getSalesOrderDecompdDetailId());
                }

                try {
                    // The yards list is copied first, so the rounding and clearYardsListFields
                    // below act on the copy and not on the source rows. It is attached only when
                    // the yards flag is on and the list is non-null.
                    List<OrderDetailYardsVO> detailYardsVOS = SerializeUtils.copyList(orderDetailVO.getDetailYards());
                    if (model.orderProductFlags.isYards() && detailYardsVOS != null) {
                        Iterator yardsIterator = detailYardsVOS.iterator();

                        while (yardsIterator.hasNext()) {
                            OrderDetailYardsVO yardsVO = (OrderDetailYardsVO) yardsIterator.next();
                            yardsVO.setQty(new BigDecimal(model.ycCountFormat.format(yardsVO.getQty())));
                            YardQuantityUtils.clearYardsListFields(yardsVO);
                        }

                        postOrderDetailVO.setDetailYards(detailYardsVOS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (model.orderProductFlags.isYards()) {
                    // The batch id is set and then cleared again for purchase and salesRefund, so
                    // only the other order types keep it.
                    if (orderDetailVO.getInvBatchId() != null && orderDetailVO.getInvBatchId() > 0L) {
                        postOrderDetailVO.setInvBatchId(orderDetailVO.getInvBatchId());
                        if ("purchase".equals(model.orderType) || "salesRefund".equals(model.orderType)) {
                            postOrderDetailVO.setInvBatchId(null);
                        }
                    }

                    if ("sales".equals(model.orderType) || "purchase".equals(model.orderType)) {
                        // Only sales and purchase send a batch description, with null replaced by
                        // an empty string.
                        postOrderDetailVO.setInvBatchDescr(orderDetailVO.getInvBatchDescr() == null ? "" : orderDetailVO.getInvBatchDescr());
                    }
                }

                // New orders never carry over a source id.
                if (model.isNewOrder) {
                    if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0L) {
                        postOrderDetailVO.setId(null);
                    }
                }

                if (orderDetailVO.getSalesOrderId() != null && orderDetailVO.getSalesOrderId() > 0L) {
                    postOrderDetailVO.setSalesOrderId(orderDetailVO.getSalesOrderId());
                }

                if (orderDetailVO.getPurchaseApplyOrderId() != null 
                        && orderDetailVO.getPurchaseApplyOrderId() > 0L) {
                    postOrderDetailVO.setPurchaseApplyOrderId(orderDetailVO.getPurchaseApplyOrderId());
                }

                if (ParseUtils.unboxLong(orderDetailVO.getPurchaseApplyOrderDetailId()) > 0L) {
                    postOrderDetailVO.setPurchaseApplyOrderDetailId(orderDetailVO.getPurchaseApplyOrderDetailId());
                }

                // Fast-purchase sales use the price format for the purchase price; every other
                // case uses four decimals.
                if (model.orderProductFlags.isFastPurchaseFlag() && "sales".equals(model.orderType)) {
                    postOrderDetailVO.setPurchasePrice(model.ycPriceFormat.format(orderDetailVO.getPurchasePrice()));
                } else {
                    postOrderDetailVO.setPurchasePrice(model.dfour.format(orderDetailVO.getPurchasePrice()));
                }

                // Label quantities are sent for every row, with no flag check, so these source
                // values must be non-null for the format calls.
                postOrderDetailVO.setLabelQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getLabelQty())));
                postOrderDetailVO.setLabelBalanceQty(new BigDecimal(model.dfour.format(orderDetailVO.getLabelBalanceQty())));
                postOrderDetailVO.setInputLabelBalanceSign(orderDetailVO.getInputLabelBalanceSign());
                postOrderDetailVO.setInputLabelBalanceQty(new BigDecimal(model.dfour.format(orderDetailVO.getInputLabelBalanceQty())));
                // Purchase-side yards fields are kept only for existing or restored orders, and
                // only with the yards flag.
                if (!model.isNewOrder || ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) > 0
                        ) {
                    if (model.orderProductFlags.isYards()) {
                        postOrderDetailVO.setDetailPurchaseYards(orderDetailVO.getDetailPurchaseYards());
                        postOrderDetailVO.setPurchaseYards(orderDetailVO.getPurchaseYards());
                        postOrderDetailVO.setPurchasePieceQty(formatQtyDecimal(orderDetailVO.getPurchasePieceQty(), model));
                        postOrderDetailVO.setPurchaseInputBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseInputBalanceQty(), model));
                        postOrderDetailVO.setPurchaseInputBalanceSign(orderDetailVO.getPurchaseInputBalanceSign());
                        postOrderDetailVO.setPurchaseBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseBalanceQty(), model));
                        postOrderDetailVO.setPurchaseExpectedInboundQty(formatQtyDecimal(orderDetailVO.getPurchaseExpectedInboundQty(), model));
                        postOrderDetailVO.setPurchaseInputLabelBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseInputLabelBalanceQty(), model));
                        postOrderDetailVO.setPurchaseInputLabelBalanceSign(orderDetailVO.getPurchaseInputLabelBalanceSign());
                        postOrderDetailVO.setPurchaseLabelQty(formatQtyDecimal(orderDetailVO.getPurchaseLabelQty(), model));
                        postOrderDetailVO.setPurchaseLabelBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseLabelBalanceQty(), model));
                    }
                }

                // Plain new orders get purchase units rebuilt by ParallelUnitUtil; existing or
                // restored orders keep the stored purchase units and their ids.
                if (model.isNewOrder && ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) == 0L
                        ) {
                    ParallelUnitUtil.bindPurchaseUnitsPost(postOrderDetailVO, ParallelUnitUtil.buildUnitMap(model.orderProductFlags), model.orderProductFlags.isYards());
                } else {
                    postOrderDetailVO.setPurchaseParallelUnitList(orderDetailVO.getPurchaseParallelUnitList());
                    postOrderDetailVO.setPurchaseDisplayLabelUnitId(orderDetailVO.getPurchaseDisplayLabelUnitId());
                    postOrderDetailVO.setPurchaseDisplayValuationUnitId(orderDetailVO.getPurchaseDisplayValuationUnitId());
                    postOrderDetailVO.setPurchaseValuationUnitId(orderDetailVO.getPurchaseValuationUnitId());
                }

                // Without the discount flag the row goes out with discount "1" and an original
                // price equal to the unit price, so the two prices match.
                if (model.orderProductFlags.isDiscountFlag()) {
                    postOrderDetailVO.setDiscount(model.dfour.format(orderDetailVO.getDiscount()));
                    postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getOriginalPrice()));
                } else {
                    postOrderDetailVO.setDiscount("1");
                    postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
                }

                // Gifts always go out with discount "0", whatever was set above.
                if (orderDetailVO.isGift()) {
                    postOrderDetailVO.setDiscount("0");
                }

                // Warehouse ids are sent only when positive; 0 leaves the field unset.
                if (orderDetailVO.getProdWHId() > 0L) {
                    postOrderDetailVO.setProdWHId(orderDetailVO.getProdWHId());
                }

                if (orderDetailVO.getProdWmsWHId() > 0L) {
                    postOrderDetailVO.setProdWmsWHId(orderDetailVO.getProdWmsWHId());
                }

                postOrderDetailVO.setAmountFormula(orderDetailVO.getAmountFormula());
                postOrderDetailVO.setInventoryFormula(orderDetailVO.getInventoryFormula());
                if (orderDetailVO.getSupplierId() != null 
                        && orderDetailVO.getSupplierId() > 0L) {
                    postOrderDetailVO.setSupplierId(orderDetailVO.getSupplierId());
                }

                // getUnitRate() must be non-null here. A rate that is not above zero is sent as
                // "1". Example: rate -2 or 0 gives "1"; rate 6 gives its dfour text.
                if (model.orderProductFlags.isUnitFlag() && orderDetailVO.getUnitId() > 0L) {
                    postOrderDetailVO.setUnitId(orderDetailVO.getUnitId());
                    postOrderDetailVO.setUnitParentId(orderDetailVO.getUnitParentId());
                    postOrderDetailVO.setUnitParentPrice(orderDetailVO.getUnitParentPrice());
                    if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                        postOrderDetailVO.setUnitRate(model.dfour.format(orderDetailVO.getUnitRate()));
                    } else {
                        postOrderDetailVO.setUnitRate("1");
                    }
                }

                // Sequence follows the position in productList, so skipped empty rows leave gaps
                // in the numbering.
                postOrderDetailVO.setSequence((long) (i + 1));
                if (orderDetailVO.getSalesOrderDetailId() != null 
                        && orderDetailVO.getSalesOrderDetailId() != 0L) {
                    postOrderDetailVO.setSalesOrderDetailId(orderDetailVO.getSalesOrderDetailId());
                }

                if (orderDetailVO.getSalesOrderDetailId() != null 
                        && orderDetailVO.getSalesOrderDetailId() != 0L) {
                    postOrderDetailVO.setSalesOrderDetailId(orderDetailVO.getSalesOrderDetailId());
                }

                // displayQty comes from localUseQty, the quantity being used on this row.
                postOrderDetailVO.setDisplayQty(model.ycCountFormat.format(orderDetailVO.getLocalUseQty()));
                // There are three delivery-quantity paths: audit delivery hands the row to
                // OrderQtyHelper.fillPostDetail; any action not named in the next condition copies
                // delivery state; the named waiting actions reset it. The condition lists three
                // actions, so Order_Wait_Print_NEW takes the copying path.
                if (isAuditDelivery) {
                    OrderQtyHelper.fillPostDetail(model, postOrderDetailVO, orderDetailVO);
                } else if (actionEnum != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait 
                        && actionEnum != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print 
                        && actionEnum != ProDetailBottomOperateDatabinding.OrderAction.Order_SAVE_WAIT_PAY) {
                    // Carton delivery: existing orders send current and delivered cartons and
                    // quantities separately. New orders fold delivered into current and add
                    // delivered cartons and fine quantity into the plan. Example: delyNow 2 + deld
                    // 3 posts a current quantity of 5 and no delivered quantity.
                    if (model.orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        postOrderDetailVO.setDisplayDelyEachCartonsNow(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getDisplayDelyEachCartonsNow())));
                        // The planned per-carton value is sent only when the source has one, since
                        // formatting null is not allowed.
                        if (orderDetailVO.getWmsEachCarton() != null) {
                            postOrderDetailVO.setWmsPlanEachCarton(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getWmsEachCarton())));
                        }

                        if (!model.isNewOrder) {
                            postOrderDetailVO.setDisplayDelyCartonsNow(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getDisplayDelyCartonsNow())));
                            postOrderDetailVO.setDisplayDelyQtyNow(model.ycCountFormat.format(orderDetailVO.getDisplayDelyQtyNow()));
                            postOrderDetailVO.setDisplayDeldCartons(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getDisplayDeldCartons())));
                            postOrderDetailVO.setDisplayDeldQty(model.ycCountFormat.format(orderDetailVO.getDisplayDeldQty()));
                            postOrderDetailVO.setWmsPlanCartons(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getWmsPlanCartons())));
                            postOrderDetailVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getWmsPlanQty())));
                        } else {
                            postOrderDetailVO.setDisplayDelyCartonsNow(
                                    new BigDecimal(model.ycCountFormat.format(orderDetailVO.getDisplayDelyCartonsNow().add(orderDetailVO.getDisplayDeldCartons()))));
                            postOrderDetailVO.setDisplayDelyQtyNow(model.ycCountFormat.format(orderDetailVO.getDisplayDelyQtyNow().add(orderDetailVO.getDisplayDeldQty())));
                            postOrderDetailVO.setWmsPlanCartons(
                                    new BigDecimal(model.ycCountFormat.format(orderDetailVO.getWmsPlanCartons().add(orderDetailVO.getWmsDeldCartons()))));
                            postOrderDetailVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getWmsPlanQty().add(orderDetailVO.getWmsFineQty()))));
                        }
                    } else {
                        // Without cartons, existing orders send delivered and current delivery
                        // separately. New orders replace the current quantity set just above with
                        // current + delivered.
                        postOrderDetailVO.setWmsPlanQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getWmsPlanQty())));
                        postOrderDetailVO.setDisplayDelyQtyNow(model.ycCountFormat.format(orderDetailVO.getDisplayDelyQtyNow()));
                        if (!model.isNewOrder) {
                            postOrderDetailVO.setDisplayDeldQty(model.ycCountFormat.format(orderDetailVO.getDisplayDeldQty()));
                        } else {
                            postOrderDetailVO.setDisplayDelyQtyNow(model.ycCountFormat.format(orderDetailVO.getDisplayDelyQtyNow().add(orderDetailVO.getDisplayDeldQty())));
                            if (model.orderProductFlags.isParallUnitFlag() 
                                    && !SerializeUtils.isEmpty(postOrderDetailVO.getParallelUnitList())) {
                                // On a new order each parallel unit and serial row moves its
                                // delivered quantity into current and sets delivered to zero.
                                // Example: unit delyNow 1, deld 4 gives delyNow 5 and deld 0.
                                Iterator unitIterator = postOrderDetailVO.getParallelUnitList().iterator();

                                while (unitIterator.hasNext()) {
                                    OrderParallelUnitVO parallelUnitVO = (OrderParallelUnitVO) unitIterator.next();
                                    parallelUnitVO.setDisplayDelyQtyNow(parallelUnitVO.getDisplayDelyQtyNow().add(parallelUnitVO.getDisplayDeldQty()));
                                    parallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                                }
                            }

                            if (model.orderProductFlags.isSnManagerFlag()
                                    && !ParseUtils.isEmptyList(postOrderDetailVO.getSnList())) {
                                Iterator snIterator = postOrderDetailVO.getSnList().iterator();

                                while (snIterator.hasNext()) {
                                    OrderDetailSnVO snVO = (OrderDetailSnVO) snIterator.next();
                                    snVO.setDisplayDelyQtyNow(snVO.getDisplayDelyQtyNow().add(snVO.getDisplayDeldQty()));
                                    snVO.setDisplayDeldQty(BigDecimal.ZERO);
                                }
                            }
                        }
                    }

                    // On this path poor quantity always goes out as zero, while fine quantity and
                    // delivered cartons are rounded copies.
                    postOrderDetailVO.setWmsDeldCartons(new BigDecimal(model.dfour.format(orderDetailVO.getWmsDeldCartons())));
                    postOrderDetailVO.setWmsPoorQty(BigDecimal.ZERO);
                    postOrderDetailVO.setWmsFineQty(new BigDecimal(model.dfour.format(orderDetailVO.getWmsFineQty())));
                } else if (model.orderProductFlags.isYards()) {
                    if (!SerializeUtils.isEmpty(postOrderDetailVO.getDetailYards())) {
                        for (int j = 0; j < postOrderDetailVO.getDetailYards().size(); ++j) {
                            ((OrderDetailYardsVO) postOrderDetailVO.getDetailYards().get(j)).setLogistics(false);
                        }
                    } else {
                        postOrderDetailVO.setDisplayDeldQty("0");
                        postOrderDetailVO.setDisplayDelyQtyNow("0");
                    }

                    // Parallel unit delivery quantities are zeroed on the posted copies, not on
                    // the source.
                    if (!SerializeUtils.isEmpty(postOrderDetailVO.getParallelUnitList())) {
                        for (int j = 0; j < postOrderDetailVO.getParallelUnitList().size(); ++j) {
                            ((OrderParallelUnitVO) postOrderDetailVO.getParallelUnitList().get(j)).setDisplayDelyQtyNow(BigDecimal.ZERO);
                            ((OrderParallelUnitVO) postOrderDetailVO.getParallelUnitList().get(j)).setDisplayDeldQty(BigDecimal.ZERO);
                        }
                    }
                } else {
                    // Waiting actions without yards: cartons go to zero and per-carton values to
                    // null, or parallel units and serial rows are zeroed. The row itself then gets
                    // zero delivered, current and planned quantities.
                    if (model.orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        postOrderDetailVO.setDisplayDeldCartons(BigDecimal.ZERO);
                        postOrderDetailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                        postOrderDetailVO.setDisplayDelyEachCartonsNow(null);
                        postOrderDetailVO.setWmsPlanCartons(BigDecimal.ZERO);
                        postOrderDetailVO.setWmsPlanEachCarton(null);
                        postOrderDetailVO.setWmsDeldCartons(BigDecimal.ZERO);
                    } else {
                        if (model.orderProductFlags.isParallUnitFlag()
                                && !SerializeUtils.isEmpty(postOrderDetailVO.getParallelUnitList())) {
                            // The parallel unit list is iterated only when the copy above set a
                            // non-empty list.
                            Iterator unitIterator = postOrderDetailVO.getParallelUnitList().iterator();

                            while (unitIterator.hasNext()) {
                                OrderParallelUnitVO parallelUnitVO = (OrderParallelUnitVO) unitIterator.next();
                                parallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                                parallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                            }
                        }

                        if (model.orderProductFlags.isSnManagerFlag()
                                && !ParseUtils.isEmptyList(postOrderDetailVO.getSnList())) {
                            Iterator snIterator = postOrderDetailVO.getSnList().iterator();

                            while (snIterator.hasNext()) {
                                OrderDetailSnVO snVO = (OrderDetailSnVO) snIterator.next();
                                snVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                                snVO.setDisplayDeldQty(BigDecimal.ZERO);
                            }
                        }
                    }

                    postOrderDetailVO.setDisplayDeldQty("0");
                    postOrderDetailVO.setDisplayDelyQtyNow("0");
                    postOrderDetailVO.setWmsPlanQty(BigDecimal.ZERO);
                }
                
                // Unit price is always sent, through the price format.
                postOrderDetailVO.setUnitPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
                postOrderDetailVO.setProdId(orderDetailVO.getProdId());
                if (model.orderProductFlags.isBoxFlag()) {
                    postOrderDetailVO.setCartons(model.ycCountFormat.format(orderDetailVO.getCartons()));
                    postOrderDetailVO.setEachCarton(model.ycCountFormat.format(orderDetailVO.getEachCarton()));
                }

                // model.orderDetailVo and its owner configuration must be non-null. The size flag
                // chooses height, width and extent; otherwise volume is sent.
                if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                    if (model.orderProductFlags.isSize()) {
                        postOrderDetailVO.setHeight(model.dfour.format(orderDetailVO.getHeight()));
                        postOrderDetailVO.setWidth(model.dfour.format(orderDetailVO.getWidth()));
                        postOrderDetailVO.setExtent(model.dfour.format(orderDetailVO.getExtent()));
                    } else {
                        postOrderDetailVO.setVolume(model.dfour.format(orderDetailVO.getVolume()));
                    }
                }

                // Spec and colour are set to null explicitly when the flag is off or the id is not
                // positive, so a 0 id is never posted.
                if (model.orderProductFlags.isSpecFlag() && orderDetailVO.getSpecId() > 0L) {
                    postOrderDetailVO.setSpecId(orderDetailVO.getSpecId());
                } else {
                    postOrderDetailVO.setSpecId(null);
                }

                if (model.orderProductFlags.isColorFlag() && orderDetailVO.getColorId() > 0L) {
                    postOrderDetailVO.setColorId(orderDetailVO.getColorId());
                } else {
                    postOrderDetailVO.setColorId(null);
                }

                // New orders restored from the recycle bin keep their fast-purchase state and
                // purchase quantity; other new orders always reset fast purchase to false.
                // Existing orders keep their id, fast-purchase state and purchase quantity.
                if (model.isNewOrder) {
                    if (ParseUtils.unboxLong(model.orderDetailVo.getRecycleBinId()) > 0) {
                        postOrderDetailVO.setFastPurFlag(orderDetailVO.isFastPurFlag());
                        postOrderDetailVO.setPurchaseQty(String.valueOf(orderDetailVO.getPurchaseQty()));
                    } else {
                        postOrderDetailVO.setFastPurFlag(false);
                    }
                } else {
                    if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0L) {
                        postOrderDetailVO.setId(orderDetailVO.getId());
                    }

                    postOrderDetailVO.setFastPurFlag(orderDetailVO.isFastPurFlag());
                    postOrderDetailVO.setPurchaseQty(String.valueOf(orderDetailVO.getPurchaseQty()));
                }

                // The client SKU is sent whenever it is non-empty, without the print-of-goods flag
                // check used by the other two builders.
                if (!TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                    postOrderDetailVO.setClientSku(orderDetailVO.getClientSku());
                }

                if (model.orderProductFlags.isWeightFlag()) {
                    postOrderDetailVO.setWeight(model.dfour.format(orderDetailVO.getWeight()));
                }

                if (model.orderProductFlags.isRemarkFlag()) {
                    postOrderDetailVO.setRemark(orderDetailVO.getRemark());
                }

                if (orderDetailVO.getPurOrderId() != null) {
                    postOrderDetailVO.setPurOrderId(orderDetailVO.getPurOrderId());
                }

                // Group number is copied as is.
                postOrderDetailVO.setGroupNo(orderDetailVO.getGroupNo());
                // Children are filled last because fillDecompdDetails reads this row's posted
                // detailYards.
                fillDecompdDetails(model, orderDetailVO, postOrderDetailVO);
                list.add(postOrderDetailVO);
            }
        }

        // Turns the numbers collected by appendZeroPriceItem into the final message. Process
        // orders collected none here, so they are skipped.
        if (!"process".equals(model.orderType)) {
            finishZeroPriceText(cxt, model);
        }

        return list;
    }

    /**
     * Builds posted rows from a list the caller supplies, without zero-price checks, BOM children
     * or serial lists. A null model or an empty list gives an empty result. Every row is kept,
     * even one with prodId 0, so sequences run 1..n without gaps and the source sequence goes to
     * originalSequence. With isAuditDelivery, delivered and loss quantities are sent; otherwise
     * the loss rate is.
     */
    public static ArrayList<PostOrderDetailVO> buildPostDetailsFromList(BillDataModel model, boolean isAuditDelivery, List<OrderDetailVO> details) {
        ArrayList<PostOrderDetailVO> list = new ArrayList<>();
        if (model == null) {
            return list;
        } else if (ParseUtils.isEmptyList(details)) {
            return list;
        } else {

            for (int i = 0; i < details.size(); ++i) {
                OrderDetailVO orderDetailVO = details.get(i);
                PostOrderDetailVO postOrderDetailVO = new PostOrderDetailVO();
                postOrderDetailVO.setBomPartModified(orderDetailVO.isBomPartModified());
                // Rows without a decomposition are always marked as modified, overriding the
                // copied flag.
                if (SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                    postOrderDetailVO.setBomPartModified(true);
                }

                // Same in-place yards normalisation as in buildPostDetails: 1-based sequences,
                // with zero id and invDetailId turned into null.
                if (model.orderProductFlags.isYards()) {
                    int ydIndex;
                    if (orderDetailVO.getDetailYards() != null) {
                        for (ydIndex = 0; ydIndex < orderDetailVO.getDetailYards().size(); ++ydIndex) {
                            ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setSequence(ydIndex + 1);
                            if (((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).getId() == 0L) {
                                ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setId(null);
                            }

                            if (((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).getInvDetailId() == 0L) {
                                ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setInvDetailId(null);
                            }
                        }
                    }
                }

                if (model.orderProductFlags.isShelfLifeFlag()) {
                    // A produceDateId of 0 is sent as null; expireDay is not copied in this
                    // builder.
                    postOrderDetailVO.setProduceDateId(orderDetailVO.getProduceDateId() == 0L ? null : orderDetailVO.getProduceDateId());
                    postOrderDetailVO.setProduceDate(orderDetailVO.getProduceDate());
                }

                // The parallel unit list is assigned without SerializeUtils.copyList, and the loop
                // below reformats the units it holds.
                postOrderDetailVO.setParallelUnitList(orderDetailVO.getParallelUnitList());
                postOrderDetailVO.setValuationUnitId(orderDetailVO.getValuationUnitId());
                postOrderDetailVO.setDisplayLabelUnitId(orderDetailVO.getDisplayLabelUnitId());
                postOrderDetailVO.setDisplayValuationUnitId(orderDetailVO.getDisplayValuationUnitId());
                if (!SerializeUtils.isEmpty(postOrderDetailVO.getParallelUnitList())) {
                    for (OrderParallelUnitVO parallelUnitVO : postOrderDetailVO.getParallelUnitList()) {
                        parallelUnitVO.setDisplayDeldQty(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayDeldQty())));
                        if (model.orderProductFlags.isYards()) {
                            parallelUnitVO.setExpectedOutboundQty(new BigDecimal(model.dfour.format(parallelUnitVO.getExpectedOutboundQty())));
                        }

                        parallelUnitVO.setDisplayQty(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayQty())));
                        parallelUnitVO.setDisplayDelyQtyNow(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayDelyQtyNow())));
                    }
                }

                // Keeps the row's own sequence, since setSequence below renumbers by position in
                // this list.
                postOrderDetailVO.setOriginalSequence(orderDetailVO.getSequence());
                postOrderDetailVO.setRelatedOrderDecompdDetailId(orderDetailVO.getRelatedOrderDecompdDetailId());
                postOrderDetailVO.setRelatedOrderDetailId(orderDetailVO.getRelatedOrderDetailId());
                if (model.orderProductFlags.isYards()) {
                    postOrderDetailVO.setInputBalanceQty(orderDetailVO.getInputBalanceQty());
                    postOrderDetailVO.setInputBalanceSign(orderDetailVO.getInputBalanceSign());
                    postOrderDetailVO.setPieceQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getPieceQty())));
                    postOrderDetailVO.setExpectedOutboundQty(new BigDecimal(model.dfour.format(orderDetailVO.getExpectedOutboundQty())));
                    postOrderDetailVO.setBalanceQty(new BigDecimal(model.dfour.format(orderDetailVO.getBalanceQty())));
                }

                try {
                    // Yards are copied, then rounded and cleared on the copy only. A copy failure
                    // is logged and no yards are attached.
                    List<OrderDetailYardsVO> detailYardsVOS = SerializeUtils.copyList(orderDetailVO.getDetailYards());
                    if (model.orderProductFlags.isYards() && detailYardsVOS != null) {
                        Iterator yardsIterator = detailYardsVOS.iterator();

                        while (yardsIterator.hasNext()) {
                            OrderDetailYardsVO yardsVO = (OrderDetailYardsVO) yardsIterator.next();
                            yardsVO.setQty(new BigDecimal(model.ycCountFormat.format(yardsVO.getQty())));
                            YardQuantityUtils.clearYardsListFields(yardsVO);
                        }

                        postOrderDetailVO.setDetailYards(detailYardsVOS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike buildPostDetails, the batch id is kept for every order type, and the
                // description is always sent, with null replaced by "".
                if (model.orderProductFlags.isYards()) {
                    if (orderDetailVO.getInvBatchId() != null 
                            && orderDetailVO.getInvBatchId() > 0L) {
                        postOrderDetailVO.setInvBatchId(orderDetailVO.getInvBatchId());
                    }

                    postOrderDetailVO.setInvBatchDescr(orderDetailVO.getInvBatchDescr() == null ? "" : orderDetailVO.getInvBatchDescr());
                }

                // New orders drop the source id; existing orders keep it when positive.
                if (model.isNewOrder) {
                    if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0L) {
                        postOrderDetailVO.setId(null);
                    }
                } else if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0L) {
                    postOrderDetailVO.setId(orderDetailVO.getId());
                }

                postOrderDetailVO.setPurchasePrice(model.dfour.format(orderDetailVO.getPurchasePrice()));
                // Purchase-side yards fields are sent only for existing orders; a restored new
                // order does not get them here.
                if (!model.isNewOrder && model.orderProductFlags.isYards()) {
                    postOrderDetailVO.setDetailPurchaseYards(orderDetailVO.getDetailPurchaseYards());
                    postOrderDetailVO.setPurchaseYards(orderDetailVO.getPurchaseYards());
                    postOrderDetailVO.setPurchasePieceQty(formatQtyDecimal(orderDetailVO.getPurchasePieceQty(), model));
                    postOrderDetailVO.setPurchaseInputBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseInputBalanceQty(), model));
                    postOrderDetailVO.setPurchaseInputBalanceSign(orderDetailVO.getPurchaseInputBalanceSign());
                    postOrderDetailVO.setPurchaseBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseBalanceQty(), model));
                    postOrderDetailVO.setPurchaseExpectedInboundQty(formatQtyDecimal(orderDetailVO.getPurchaseExpectedInboundQty(), model));
                }

                // Without discounts the discount is "1" and the original price equals the unit
                // price; gifts then force the discount to "0".
                if (model.orderProductFlags.isDiscountFlag()) {
                    postOrderDetailVO.setDiscount(model.dfour.format(orderDetailVO.getDiscount()));
                    postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getOriginalPrice()));
                } else {
                    postOrderDetailVO.setDiscount("1");
                    postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
                }

                if (orderDetailVO.isGift()) {
                    postOrderDetailVO.setDiscount("0");
                }

                // The warehouse description goes with its id, and both only when the id is
                // positive.
                if (orderDetailVO.getProdWHId() > 0L) {
                    postOrderDetailVO.setProdWHId(orderDetailVO.getProdWHId());
                    postOrderDetailVO.setProdWHDescr(orderDetailVO.getProdWHDescr());
                }

                if (orderDetailVO.getProdWmsWHId() > 0L) {
                    postOrderDetailVO.setProdWmsWHId(orderDetailVO.getProdWmsWHId());
                }

                postOrderDetailVO.setAmountFormula(orderDetailVO.getAmountFormula());
                postOrderDetailVO.setInventoryFormula(orderDetailVO.getInventoryFormula());
                // getUnitRate() must be non-null. When unit handling does not apply, both id and
                // rate are sent as null so no stale unit remains.
                if (model.orderProductFlags.isUnitFlag() && orderDetailVO.getUnitId() > 0L) {
                    postOrderDetailVO.setUnitId(orderDetailVO.getUnitId());
                    if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                        postOrderDetailVO.setUnitRate(model.dfour.format(orderDetailVO.getUnitRate()));
                    } else {
                        postOrderDetailVO.setUnitRate("1");
                    }
                } else {
                    postOrderDetailVO.setUnitId(null);
                    postOrderDetailVO.setUnitRate(null);
                }

                postOrderDetailVO.setSequence((long) (i + 1));
                postOrderDetailVO.setDisplayQty(model.ycCountFormat.format(orderDetailVO.getLocalUseQty()));
                postOrderDetailVO.setGroupNo(orderDetailVO.getGroupNo());
                // Audit delivery sends delivered and loss quantities; any other call sends the
                // loss rate instead.
                if (isAuditDelivery) {
                    postOrderDetailVO.setDisplayDeldQty(model.ycCountFormat.format(orderDetailVO.getDisplayDeldQty()));
                    postOrderDetailVO.setLossQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getLossQty())));
                } else {
                    postOrderDetailVO.setLossRate(orderDetailVO.getLossRate());
                }

                postOrderDetailVO.setUnitPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
                postOrderDetailVO.setProdId(orderDetailVO.getProdId());
                if (model.orderProductFlags.isBoxFlag()) {
                    postOrderDetailVO.setCartons(model.ycCountFormat.format(orderDetailVO.getCartons()));
                    postOrderDetailVO.setEachCarton(model.ycCountFormat.format(orderDetailVO.getEachCarton()));
                }

                // model.orderDetailVo and its owner configuration must be non-null for this
                // measurement check.
                if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                    if (model.orderProductFlags.isSize()) {
                        postOrderDetailVO.setHeight(model.dfour.format(orderDetailVO.getHeight()));
                        postOrderDetailVO.setWidth(model.dfour.format(orderDetailVO.getWidth()));
                        postOrderDetailVO.setExtent(model.dfour.format(orderDetailVO.getExtent()));
                    } else {
                        postOrderDetailVO.setVolume(model.dfour.format(orderDetailVO.getVolume()));
                    }
                }

                if (model.orderProductFlags.isSpecFlag() && orderDetailVO.getSpecId() > 0L) {
                    postOrderDetailVO.setSpecId(orderDetailVO.getSpecId());
                } else {
                    postOrderDetailVO.setSpecId(null);
                }

                if (model.orderProductFlags.isColorFlag() && orderDetailVO.getColorId() > 0L) {
                    postOrderDetailVO.setColorId(orderDetailVO.getColorId());
                } else {
                    postOrderDetailVO.setColorId(null);
                }

                // The client SKU goes out only with the print-of-goods flag on and a non-empty
                // value.
                if (model.orderProductFlags.isPrintOfGoodsFlag() && !TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                    postOrderDetailVO.setClientSku(orderDetailVO.getClientSku());
                }

                if (model.orderProductFlags.isWeightFlag()) {
                    postOrderDetailVO.setWeight(model.dfour.format(orderDetailVO.getWeight()));
                }

                if (model.orderProductFlags.isRemarkFlag()) {
                    postOrderDetailVO.setRemark(orderDetailVO.getRemark());
                }

                list.add(postOrderDetailVO);
            }

            return list;
        }
    }
    
    /**
     * Builds posted rows from the order's in details when isAuditDelivery is true, or from its out
     * details otherwise. Only the audit path checks zero prices, and it does not clear priceZero
     * first, so it extends any text already there. For out rows the label quantities are zeroed,
     * on the source yards and on the posted row, and delivered quantities on parallel units are
     * nulled. model.orderDetailVo must be non-null. Sequences run 1..n over the chosen list.
     */
    public static ArrayList<PostOrderDetailVO> buildInOutPostDetails(
            Context cxt,
            BillDataModel model,
            boolean isAuditDelivery, 
            ProDetailBottomOperateDatabinding.OrderAction actionEnum) {
        
        ArrayList<PostOrderDetailVO> list = new ArrayList<>();
        if (model == null) {
            return list;
        }
        
        OrderVO order = model.orderDetailVo;
        List<OrderDetailVO> lstDetails =
                isAuditDelivery ?
                order.getInDetails() :
                order.getOutDetails();
        
        // No rows on the chosen side gives an empty list, and finishZeroPriceText is not called.
        if (ParseUtils.isEmptyList(lstDetails)) {
            return list;
        }

        for (int i = 0; i < lstDetails.size(); ++i) {
            OrderDetailVO orderDetailVO = lstDetails.get(i);
            PostOrderDetailVO postOrderDetailVO = new PostOrderDetailVO();
            
            if (isAuditDelivery) {
                // Only audit delivery reports zero-priced rows and sends rawTotalAmt; out rows
                // skip both.
                appendZeroPriceItem(cxt, model, orderDetailVO, i, actionEnum);
                if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                    postOrderDetailVO.setRawTotalAmt(new BigDecimal(model.dftwo.format(orderDetailVO.getRawTotalAmt())));
                }
            }

            // The id is set here and then decided again below. A new order with a null or
            // non-positive id keeps the value set here; for example, id 0 is posted as 0.
            postOrderDetailVO.setId(orderDetailVO.getId());
            if (orderDetailVO.getBarcodeCanEdit()) {
                postOrderDetailVO.setBarcode(orderDetailVO.getBarcode());
            }

            postOrderDetailVO.setBomPartModified(orderDetailVO.isBomPartModified());
            // Serial numbers are renumbered 1..n on the source and then copied; no purchase serial
            // list is sent from this builder.
            if (model.orderProductFlags.isSnManagerFlag()) {
                if (!ParseUtils.isEmptyList(orderDetailVO.getSnList())) {
                    for (int e = 0; e < orderDetailVO.getSnList().size(); ++e) {
                        ((OrderDetailSnVO) orderDetailVO.getSnList().get(e)).setSequence((long) (e + 1));
                    }
                }

                try {
                    postOrderDetailVO.setSnList(SerializeUtils.copyList(orderDetailVO.getSnList()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rows without a decomposition are always marked as modified.
            if (SerializeUtils.isEmpty(orderDetailVO.getDecompdDetail())) {
                postOrderDetailVO.setBomPartModified(true);
            }

            if (model.orderProductFlags.isShelfLifeFlag()) {
                postOrderDetailVO.setExpireDay(orderDetailVO.getExpireDay());
                postOrderDetailVO.setProduceDate(orderDetailVO.getProduceDate());
                postOrderDetailVO.setProduceDateId(orderDetailVO.getProduceDateId() == 0L ? null : orderDetailVO.getProduceDateId());
            }
            
            if (model.orderProductFlags.isYards()) {
                int ydIndex;
                if (orderDetailVO.getDetailYards() != null) {
                    for (ydIndex = 0; ydIndex < orderDetailVO.getDetailYards().size(); ++ydIndex) {
                        ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setSequence(ydIndex + 1);
                        if (((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).getId() == 0L) {
                            ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setId(null);
                        }

                        if (((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).getInvDetailId() == 0L) {
                            ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setInvDetailId(null);
                        }

                        // For out rows the source yards' label quantities are zeroed before the
                        // copy below, so the posted yards carry zeros and the source rows are
                        // changed as well.
                        if(!isAuditDelivery){
                            ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setLabelBalanceQty(BigDecimal.ZERO);
                            ((OrderDetailYardsVO) orderDetailVO.getDetailYards().get(ydIndex)).setLabelQty(BigDecimal.ZERO);
                        }
                    }
                }
            }
            
            postOrderDetailVO.setRelatedOrderDecompdDetailId(orderDetailVO.getRelatedOrderDecompdDetailId());
            postOrderDetailVO.setRelatedOrderDetailId(orderDetailVO.getRelatedOrderDetailId());
            
            if (model.orderProductFlags.isYards()) {
                postOrderDetailVO.setInputBalanceQty(orderDetailVO.getInputBalanceQty());
                postOrderDetailVO.setInputBalanceSign(orderDetailVO.getInputBalanceSign());
                postOrderDetailVO.setPieceQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getPieceQty())));
                postOrderDetailVO.setExpectedOutboundQty(new BigDecimal(model.dfour.format(orderDetailVO.getExpectedOutboundQty())));
                postOrderDetailVO.setBalanceQty(new BigDecimal(model.dfour.format(orderDetailVO.getBalanceQty())));
                postOrderDetailVO.setInputYardsQtyType(orderDetailVO.getInputYardsQtyType());
                postOrderDetailVO.setDisplayValuationUnitId(orderDetailVO.getDisplayValuationUnitId());
                postOrderDetailVO.setDisplayLabelUnitId(orderDetailVO.getDisplayLabelUnitId());
            }

            if (model.orderProductFlags.isParallUnitFlag()) {
                postOrderDetailVO.setValuationUnitId(orderDetailVO.getValuationUnitId());
                try {
                    postOrderDetailVO.setParallelUnitList(SerializeUtils.copyList(orderDetailVO.getParallelUnitList()));
                    if (!SerializeUtils.isEmpty(postOrderDetailVO.getParallelUnitList())) {
                        for (OrderParallelUnitVO parallelUnitVO : postOrderDetailVO.getParallelUnitList()) {
                            // Audit rows keep a rounded delivered quantity per unit, while out
                            // rows send null. The current delivery quantity is always null.
                            if(isAuditDelivery){
                                parallelUnitVO.setDisplayDeldQty(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayDeldQty())));
                            } else {
                                parallelUnitVO.setDisplayDeldQty(null);
                            }
                            parallelUnitVO.setDisplayDelyQtyNow(null);
                            if (model.orderProductFlags.isYards()) {
                                parallelUnitVO.setExpectedOutboundQty(new BigDecimal(model.dfour.format(parallelUnitVO.getExpectedOutboundQty())));
                            }
                            parallelUnitVO.setDisplayQty(new BigDecimal(model.ycCountFormat.format(parallelUnitVO.getDisplayQty())));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Yards are copied and then rounded and cleared on the copy only; a failure is
                // logged and leaves detailYards unset.
                List<OrderDetailYardsVO> detailYardsVOS = SerializeUtils.copyList(orderDetailVO.getDetailYards());
                if (model.orderProductFlags.isYards() && detailYardsVOS != null) {
                    Iterator yardsIterator = detailYardsVOS.iterator();

                    while (yardsIterator.hasNext()) {
                        OrderDetailYardsVO yardsVO = (OrderDetailYardsVO) yardsIterator.next();
                        yardsVO.setQty(new BigDecimal(model.ycCountFormat.format(yardsVO.getQty())));
                        YardQuantityUtils.clearYardsListFields(yardsVO);
                    }

                    postOrderDetailVO.setDetailYards(detailYardsVOS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (model.orderProductFlags.isYards()) {
                if (orderDetailVO.getInvBatchId() != null && orderDetailVO.getInvBatchId() > 0L) {
                    postOrderDetailVO.setInvBatchId(orderDetailVO.getInvBatchId());
                }

                postOrderDetailVO.setInvBatchDescr(orderDetailVO.getInvBatchDescr() == null ? "" : orderDetailVO.getInvBatchDescr());
            }
            
            // Audit delivery never sends a batch id, even when the yards branch just set one.
            if (isAuditDelivery) {
                postOrderDetailVO.setInvBatchId(null);
            }

            if (model.isNewOrder) {
                if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0L) {
                    postOrderDetailVO.setId(null);
                }
            } else if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0L) {
                postOrderDetailVO.setId(orderDetailVO.getId());
            }

            // The purchase price always uses four decimals here; the fast-purchase price format of
            // buildPostDetails is not applied.
            postOrderDetailVO.setPurchasePrice(model.dfour.format(orderDetailVO.getPurchasePrice()));
            if (!model.isNewOrder && model.orderProductFlags.isYards()) {
                postOrderDetailVO.setDetailPurchaseYards(orderDetailVO.getDetailPurchaseYards());
                postOrderDetailVO.setPurchaseYards(orderDetailVO.getPurchaseYards());
                postOrderDetailVO.setPurchasePieceQty(formatQtyDecimal(orderDetailVO.getPurchasePieceQty(), model));
                postOrderDetailVO.setPurchaseInputBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseInputBalanceQty(), model));
                postOrderDetailVO.setPurchaseInputBalanceSign(orderDetailVO.getPurchaseInputBalanceSign());
                postOrderDetailVO.setPurchaseBalanceQty(formatQtyDecimal(orderDetailVO.getPurchaseBalanceQty(), model));
                postOrderDetailVO.setPurchaseExpectedInboundQty(formatQtyDecimal(orderDetailVO.getPurchaseExpectedInboundQty(), model));
            }
            
            // Without discounts the discount is "1" and the original price equals the unit price;
            // gifts then force the discount to "0".
            if (model.orderProductFlags.isDiscountFlag()) {
                postOrderDetailVO.setDiscount(model.dfour.format(orderDetailVO.getDiscount()));
                postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getOriginalPrice()));
            } else {
                postOrderDetailVO.setDiscount("1");
                postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
            }

            if (orderDetailVO.isGift()) {
                postOrderDetailVO.setDiscount("0");
            }

            if (orderDetailVO.getProdWHId() > 0L) {
                postOrderDetailVO.setProdWHId(orderDetailVO.getProdWHId());
            }

            if (orderDetailVO.getProdWmsWHId() > 0L) {
                postOrderDetailVO.setProdWmsWHId(orderDetailVO.getProdWmsWHId());
            }

            postOrderDetailVO.setAmountFormula(orderDetailVO.getAmountFormula());
            postOrderDetailVO.setInventoryFormula(orderDetailVO.getInventoryFormula());

            // getUnitRate() must be non-null; a rate that is not positive goes out as "1", and
            // without unit handling both fields are null.
            if (model.orderProductFlags.isUnitFlag() && orderDetailVO.getUnitId() > 0L) {
                postOrderDetailVO.setUnitId(orderDetailVO.getUnitId());
                if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                    postOrderDetailVO.setUnitRate(model.dfour.format(orderDetailVO.getUnitRate()));
                } else {
                    postOrderDetailVO.setUnitRate("1");
                }
            } else {
                postOrderDetailVO.setUnitId(null);
                postOrderDetailVO.setUnitRate(null);
            }

            postOrderDetailVO.setSequence((long) (i + 1));
            postOrderDetailVO.setDisplayQty(model.ycCountFormat.format(orderDetailVO.getLocalUseQty()));
            postOrderDetailVO.setGroupNo(orderDetailVO.getGroupNo());
            if (isAuditDelivery) {
                // One-key receive fills quantities through OrderQtyHelper and works out the loss
                // with OrderProductQtyHelper from the filled row, so the fill must come first.
                // Other audit actions copy delivered quantities, cartons and loss from the source.
                if (actionEnum == ProDetailBottomOperateDatabinding.OrderAction.Order_OneKeyReceive) {
                    OrderQtyHelper.fillPostDetail(model, postOrderDetailVO, orderDetailVO);
                    postOrderDetailVO.setLossQty(
                            OrderProductQtyHelper.calculateLossQty(model.orderDetailVo, orderDetailVO, postOrderDetailVO, model.orderProductFlags));
                } else {
                    postOrderDetailVO.setDisplayDeldQty(model.ycCountFormat.format(orderDetailVO.getDisplayDeldQty()));
                    if (model.orderProductFlags.isBoxDeliveryReceiveFlag()){
                        postOrderDetailVO.setDisplayDeldCartons(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getDisplayDeldCartons())));
                        postOrderDetailVO.setDisplayDelyEachCartonsNow(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getDisplayDelyEachCartonsNow())));
                    }
                    postOrderDetailVO.setLossQty(orderDetailVO.getLossQty());
                }
                
                // Audit rows with yards send rounded label quantities and their balance sign.
                if (model.orderProductFlags.isYards()) {
                    postOrderDetailVO.setLabelQty(new BigDecimal(model.ycCountFormat.format(orderDetailVO.getLabelQty())));
                    postOrderDetailVO.setLabelBalanceQty(new BigDecimal(model.dfour.format(orderDetailVO.getLabelBalanceQty())));
                    postOrderDetailVO.setInputLabelBalanceSign(orderDetailVO.getInputLabelBalanceSign());
                    postOrderDetailVO.setInputLabelBalanceQty(new BigDecimal(model.dfour.format(orderDetailVO.getInputLabelBalanceQty())));
                }

                // Audit rows send expense whenever the average-price flag is on, with no order
                // type check.
                if(model.orderProductFlags.isExpenseIncomeAveragePriceFlag() ){
                    postOrderDetailVO.setExpense(model.dftwo.format(orderDetailVO.getExpense()));
                }
            } else {
                // Out rows with yards reset label quantities to zero with the "plusOrMinus" sign,
                // matching the zeroed source yards above.
                if (model.orderProductFlags.isYards()) {
                    postOrderDetailVO.setLabelQty(BigDecimal.ZERO);
                    postOrderDetailVO.setLabelBalanceQty(BigDecimal.ZERO);
                    postOrderDetailVO.setInputLabelBalanceQty(BigDecimal.ZERO);
                    postOrderDetailVO.setInputLabelBalanceSign("plusOrMinus");
                }
            }

            // The loss rate is sent on both paths.
            postOrderDetailVO.setLossRate(orderDetailVO.getLossRate());
            postOrderDetailVO.setUnitPrice(model.ycPriceFormat.format(orderDetailVO.getUnitPrice()));
            postOrderDetailVO.setProdId(orderDetailVO.getProdId());
            if (model.orderProductFlags.isBoxFlag()) {
                BigDecimal cartons = orderDetailVO.getCartons();
                postOrderDetailVO.setCartons(model.ycCountFormat.format(cartons));
                postOrderDetailVO.setEachCarton(model.ycCountFormat.format(orderDetailVO.getEachCarton()));
            }

            // model.orderDetailVo's owner configuration chooses measurement fields: with the size
            // flag, height, width and extent; otherwise volume.
            if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                if (model.orderProductFlags.isSize()) {
                    postOrderDetailVO.setHeight(model.dfour.format(orderDetailVO.getHeight()));
                    postOrderDetailVO.setWidth(model.dfour.format(orderDetailVO.getWidth()));
                    postOrderDetailVO.setExtent(model.dfour.format(orderDetailVO.getExtent()));
                } else {
                    postOrderDetailVO.setVolume(model.dfour.format(orderDetailVO.getVolume()));
                }
            }

            // A spec or colour that is off or has no positive id is sent as null.
            if (model.orderProductFlags.isSpecFlag() && orderDetailVO.getSpecId() > 0L) {
                postOrderDetailVO.setSpecId(orderDetailVO.getSpecId());
            } else {
                postOrderDetailVO.setSpecId(null);
            }

            if (model.orderProductFlags.isColorFlag() && orderDetailVO.getColorId() > 0L) {
                postOrderDetailVO.setColorId(orderDetailVO.getColorId());
            } else {
                postOrderDetailVO.setColorId(null);
            }

            // The client SKU needs the print-of-goods flag and a non-empty value.
            if (model.orderProductFlags.isPrintOfGoodsFlag() && !TextUtils.isEmpty(orderDetailVO.getClientSku())) {
                postOrderDetailVO.setClientSku(orderDetailVO.getClientSku());
            }

            if (model.orderProductFlags.isWeightFlag()) {
                postOrderDetailVO.setWeight(model.dfour.format(orderDetailVO.getWeight()));
            }

            if (model.orderProductFlags.isRemarkFlag()) {
                postOrderDetailVO.setRemark(orderDetailVO.getRemark());
            }

            list.add(postOrderDetailVO);
        }
        
        // Only the audit path collected zero-price numbers, so only it finishes the text.
        if(isAuditDelivery){
            finishZeroPriceText(cxt, model);
        }

        return list;
    }
}
