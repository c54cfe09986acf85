/*
 * Builds the request objects that are posted when a bill is saved, by copying selected fields from
 * a BillDetailModel or BillDataModel into a PostOrderVO (or an OrderLogisticsVO for logistics
 * bills) and turning numbers into formatted strings or rescaled BigDecimals. buildPostOrder
 * assembles the shared header and hands line items to PostDetailBuilder; buildSalesPostOrder and
 * buildProcessPostOrder call it first and then overwrite print, scan and type-specific fields.
 * Refund and transfer bills build their own headers and lines through buildRefundBase and
 * buildPostOrderDetails. The Activity given to create is passed to PrintDataManager and
 * PostDetailBuilder. Many steps also write into the model's own objects (sequence numbers, nulled
 * ids, cleared flags, attachment ids), so building a request changes the model.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsDetailVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.PageDisplayFlagJsonVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.PostDetailBuilder;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding.OrderAction;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderFlowConverter;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 提交订单Builder：构建销售、加工、物流、退货、调拨等单据的提交数据
 */
public class PostOrderBuilder {

    /**
     * Context handed to PrintDataManager.getPrintInfo and to the PostDetailBuilder calls; the
     * builder holds it for as long as the builder instance lives.
     */
    private Activity activity;

    private PostOrderBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Factory for the builder; each call returns a new instance bound to the given Activity, and
     * the constructor is private, so this is the way to get one.
     */
    public static PostOrderBuilder create(Activity activity) {
        return new PostOrderBuilder(activity);
    }

    /**
     * Converts one product line into its posted form; it is reached through buildPostOrderDetails,
     * which passes model.orderProductFlags as orderProductFlags, so both flag sources below are
     * the same object there. If the line or the flags are null, an empty PostOrderDetailVO is
     * returned. The source line is changed along the way: SN and yard rows get new sequence
     * numbers and zero yard ids become null.
     */
    private PostOrderDetailVO buildPostOrderDetail(OrderDetailVO orderDetailVo, OrderProductFlags orderProductFlags, int index, boolean isNewOrder, BillDetailModel model) {
        PostOrderDetailVO postOrderDetail = new PostOrderDetailVO();
        // Pattern with no grouping, at least one integer digit and up to six fraction digits,
        // trailing zeros dropped; for example 2.5000000 gives "2.5", 3 gives "3", and 0.12345678
        // rounds to "0.123457".
        DecimalFormat dfsix = new DecimalFormat("############0.######");
        if (orderDetailVo != null && orderProductFlags != null) {

            // For a new order (copy to new) an existing positive id is cleared here, and the
            // edit-only branch further down never assigns one, so a copied line never carries its
            // old id.
            if (isNewOrder){
                if (orderDetailVo.getId() != null && orderDetailVo.getId() > 0){
                    postOrderDetail.setId(null);
                }
            }

            // Line expense is sent with the average-price flag when composite processing is off or
            // its type is "sumCompositeInventory"; in "combinationAddSubproductsDown" mode the
            // expense is put on each sub-part instead, so the two conditions do not both fire for
            // one order.
            if (orderProductFlags.isExpenseIncomeAveragePriceFlag() && (!model.orderProductFlags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(model.orderProductFlags.getCompositeProcessingType()))){
                postOrderDetail.setExpense(model.dftwo.format(orderDetailVo.getExpense()));
            }

            // The barcode goes into the request only when the source line marks it as editable;
            // otherwise the field stays unset.
            if (orderDetailVo.getBarcodeCanEdit()) {
                postOrderDetail.setBarcode(orderDetailVo.getBarcode());
            }
            postOrderDetail.setBomPartModified(orderDetailVo.isBomPartModified());

            // SN entries are renumbered 1..n in place on the source line before the list is passed
            // through SerializeUtils.copyList; if that call throws, the stack trace is printed and
            // the line is posted with no SN list.
            if (orderProductFlags.isSnManagerFlag()) {
                if (!ParseUtils.isEmptyList(orderDetailVo.getSnList())) {
                    for (int snIndex = 0; snIndex < orderDetailVo.getSnList().size(); snIndex++) {
                        orderDetailVo.getSnList().get(snIndex).setSequence((long) snIndex + 1);
                    }
                }
                try {
                    postOrderDetail.setSnList(SerializeUtils.copyList(orderDetailVo.getSnList()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (orderProductFlags.isShelfLifeFlag()) {
                postOrderDetail.setExpireDay(orderDetailVo.getExpireDay());
                postOrderDetail.setProduceDate(orderDetailVo.getProduceDate());
                // A produce date id of 0 means none and is sent as null.
                postOrderDetail.setProduceDateId(orderDetailVo.getProduceDateId() == 0 ? null : orderDetailVo.getProduceDateId());
            }

            postOrderDetail.setAmountFormula(orderDetailVo.getAmountFormula());
            postOrderDetail.setInventoryFormula(orderDetailVo.getInventoryFormula());
            // Label quantities are sent as zero with the sign "plusOrMinus" no matter what the
            // source line holds.
            postOrderDetail.setLabelQty(BigDecimal.ZERO);
            postOrderDetail.setLabelBalanceQty(BigDecimal.ZERO);
            postOrderDetail.setInputLabelBalanceQty(BigDecimal.ZERO);
            postOrderDetail.setInputLabelBalanceSign("plusOrMinus");
            postOrderDetail.setInputYardsQtyType(orderDetailVo.getInputYardsQtyType());
            postOrderDetail.setPurchasePrice(dfsix.format(orderDetailVo.getPurchasePrice()));
            // A unit id is sent only when positive; zero or negative leaves it unset.
            if (orderDetailVo.getUnitId() > 0) {
                postOrderDetail.setUnitId(orderDetailVo.getUnitId());
            }
            // Only a positive rate is formatted; a zero or negative rate is replaced by "1", so a
            // rate of 0 becomes "1" and 12.000 becomes "12".
            if (orderDetailVo.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                postOrderDetail.setUnitRate(dfsix.format(orderDetailVo.getUnitRate()));
            } else {
                postOrderDetail.setUnitRate(BigDecimal.ONE.toString());
            }

            // Sequence is 1-based from the list position: index 0 gives 1, index 4 gives 5.
            postOrderDetail.setSequence((long) index + 1);
            postOrderDetail.setDisplayQty(model.ycCountFormat.format(orderDetailVo.getLocalUseQty()));

            postOrderDetail.setProdId(orderDetailVo.getProdId());
            if (orderProductFlags.isBoxFlag()) {
                postOrderDetail.setCartons(dfsix.format(orderDetailVo.getCartons()));
                postOrderDetail.setEachCarton(dfsix.format(orderDetailVo.getEachCarton()));
            }

            // Whether measurements are sent depends on the order's owner config, not on the flags;
            // size mode sends height, width and extent, otherwise only volume.
            if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                if (model.orderProductFlags.isSize()) {
                    postOrderDetail.setHeight(dfsix.format(orderDetailVo.getHeight()));
                    postOrderDetail.setWidth(dfsix.format(orderDetailVo.getWidth()));
                    postOrderDetail.setExtent(dfsix.format(orderDetailVo.getExtent()));
                } else {
                    postOrderDetail.setVolume(dfsix.format(orderDetailVo.getVolume()));
                }
            }

            // A single trailing comma is trimmed from the yards string: "1.5,2.0," becomes
            // "1.5,2.0", while "1,," only loses the last comma. A null or empty string leaves
            // yards unset.
            if (orderProductFlags.isYards()) {
                if (!TextUtils.isEmpty(orderDetailVo.getYards())) {
                    String yards = orderDetailVo.getYards();
                    postOrderDetail.setYards(orderDetailVo.getYards().endsWith(",") ? yards.substring(0, orderDetailVo.getYards().length() - 1) : yards);
                }
                postOrderDetail.setPieceQty(new BigDecimal(dfsix.format(orderDetailVo.getPieceQty())));
                postOrderDetail.setExpectedOutboundQty(new BigDecimal(dfsix.format(orderDetailVo.getExpectedOutboundQty())));
                postOrderDetail.setBalanceQty(new BigDecimal(dfsix.format(orderDetailVo.getBalanceQty())));
                postOrderDetail.setDisplayLabelUnitId(orderDetailVo.getDisplayLabelUnitId());
                postOrderDetail.setDisplayValuationUnitId(orderDetailVo.getDisplayValuationUnitId());
            }

            // The parallel unit list is taken from the source line and then rewritten element by
            // element: quantities are reformatted and, for transfer orders, the delivered
            // quantities are zeroed.
            if (model.orderProductFlags.isParallUnitFlag()) {
                postOrderDetail.setValuationUnitId(orderDetailVo.getValuationUnitId());
                postOrderDetail.setParallelUnitList(orderDetailVo.getParallelUnitList());
                if (!SerializeUtils.isEmpty(postOrderDetail.getParallelUnitList())) {
                    for (OrderParallelUnitVO vo : postOrderDetail.getParallelUnitList()) {
                        // Transfer lines zero the delivered display quantities, whereas sub-parts
                        // and refund lines set these same fields to null.
                        if ("transfer".equals(model.orderType)){
                            vo.setDisplayDeldQty(BigDecimal.ZERO);
                            vo.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        }
                        if (model.orderProductFlags.isYards()) {
                            vo.setExpectedOutboundQty(new BigDecimal(model.dfour.format(vo.getExpectedOutboundQty())));
                        }
                        vo.setDisplayQty(new BigDecimal(model.ycCountFormat.format(vo.getDisplayQty())));
                    }
                }
            }

            // Spec and color ids are kept only when positive; zero or negative is sent as null.
            if (orderDetailVo.getSpecId() > 0) {
                postOrderDetail.setSpecId(orderDetailVo.getSpecId());
            } else {
                postOrderDetail.setSpecId(null);
            }
            if (orderDetailVo.getColorId() > 0) {
                postOrderDetail.setColorId(orderDetailVo.getColorId());
            } else {
                postOrderDetail.setColorId(null);
            }

            // 只在订单数据为编辑订单的时候，才设置ID。 copy to new时不用处理ID
            if (!isNewOrder && orderDetailVo.getId() != null && orderDetailVo.getId() > 0) {
                postOrderDetail.setId(orderDetailVo.getId());
            }
            // The client SKU is sent when the print-of-goods flag is on and the value is
            // non-empty.
            if (orderProductFlags.isPrintOfGoodsFlag() && !TextUtils.isEmpty(orderDetailVo.getClientSku())){
                postOrderDetail.setClientSku(orderDetailVo.getClientSku());
            }
            if (orderProductFlags.isWeightFlag()) {
                // Weight is formatted, parsed back into a BigDecimal and formatted again with the
                // same pattern, giving the same text as one pass, e.g. 1.2345678 becomes
                // "1.234568".
                postOrderDetail.setWeight(dfsix.format(new BigDecimal(dfsix.format(orderDetailVo.getWeight()))));
            }
            if (orderProductFlags.isRemarkFlag()) {
                postOrderDetail.setRemark(orderDetailVo.getRemark());
            }
            if (orderDetailVo.getPurOrderId() != null) {
                postOrderDetail.setPurOrderId(orderDetailVo.getPurOrderId());
            }

            // Yard rows are renumbered 1..n; an id or inventory detail id of 0 is turned into
            // null, label quantities are zeroed and YardQuantityUtils.clearYardsListFields runs on
            // each row. These changes land on the source line's rows.
            if (orderDetailVo.getDetailYards() != null) {
                for (int i = 0; i < orderDetailVo.getDetailYards().size(); i++) {
                    orderDetailVo.getDetailYards().get(i).setSequence(i + 1);
                    if (orderDetailVo.getDetailYards().get(i).getId() == 0) {
                        orderDetailVo.getDetailYards().get(i).setId(null);
                    }
                    if (orderDetailVo.getDetailYards().get(i).getInvDetailId() == 0) {
                        orderDetailVo.getDetailYards().get(i).setInvDetailId(null);
                    }
                    orderDetailVo.getDetailYards().get(i).setLabelQty(BigDecimal.ZERO);
                    orderDetailVo.getDetailYards().get(i).setLabelBalanceQty(BigDecimal.ZERO);
                    YardQuantityUtils.clearYardsListFields(orderDetailVo.getDetailYards().get(i));
                }
            }
            // The yard list is attached even when it is null.
            postOrderDetail.setDetailYards(orderDetailVo.getDetailYards());


            // A batch id of 0 means no batch and leaves the field unset; the batch description is
            // sent either way.
            if (orderDetailVo.getInvBatchId() != 0) {
                postOrderDetail.setInvBatchId(orderDetailVo.getInvBatchId());
            }
            postOrderDetail.setInvBatchDescr(orderDetailVo.getInvBatchDescr());
            // Decomposed parts become sub-lines with their own 1-based sequence inside the parent;
            // an empty or null part list skips this block and the bom flag ends up false.
            List<OrderDetailVO> decompdDetailList = orderDetailVo.getDecompdDetail();
            if (decompdDetailList != null && decompdDetailList.size() > 0) {
                postOrderDetail.setBom(true);
                List<PostOrderDetailVO> subDetailList = new ArrayList<>();
                PostOrderDetailVO sub;
                for (int i = 0; i < decompdDetailList.size(); i++) {
                    sub = new PostOrderDetailVO();
                    sub.setSequence((long) i + 1);
                    if (decompdDetailList.get(i).getBarcodeCanEdit()) {
                        sub.setBarcode(decompdDetailList.get(i).getBarcode());
                    }
                    if (orderProductFlags.isSnManagerFlag()) {
                        if (!ParseUtils.isEmptyList(decompdDetailList.get(i).getSnList())) {
                            for (int snIndex = 0; snIndex < decompdDetailList.get(i).getSnList().size(); snIndex++) {
                                decompdDetailList.get(i).getSnList().get(snIndex).setSequence((long) snIndex + 1);
                            }
                        }
                        try {
                            sub.setSnList(SerializeUtils.copyList(decompdDetailList.get(i).getSnList()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (orderProductFlags.isShelfLifeFlag()) {
                        sub.setExpireDay(decompdDetailList.get(i).getExpireDay());
                        sub.setProduceDate(decompdDetailList.get(i).getProduceDate());
                        sub.setProduceDateId(decompdDetailList.get(i).getProduceDateId() == 0 ? null : decompdDetailList.get(i).getProduceDateId());
                    }
                    // A sub-part id is sent only for edited orders and only when positive.
                    if (decompdDetailList.get(i).getId() != null && decompdDetailList.get(i).getId() > 0 && !isNewOrder) {
                        sub.setId(decompdDetailList.get(i).getId());
                    }
                    if (orderProductFlags.isBoxFlag()) {
                        sub.setCartons(dfsix.format(decompdDetailList.get(i).getCartons()));
                        sub.setEachCarton(dfsix.format(decompdDetailList.get(i).getEachCarton()));
                    }
                    // Sub-part quantity comes from getDisplayQty through the six-digit pattern,
                    // while the parent line uses getLocalUseQty through model.ycCountFormat.
                    sub.setDisplayQty(dfsix.format(decompdDetailList.get(i).getDisplayQty()));
                    if (model.orderProductFlags.isRemarkFlag()) {
                        sub.setRemark(decompdDetailList.get(i).getRemark());
                    }
                    sub.setProdId(decompdDetailList.get(i).getProdId());

                    // Color, spec, warehouse, WMS warehouse and unit are each sent only when their
                    // flag is on and the sub-part's id for it is positive.
                    if (orderProductFlags.isColorFlag() && decompdDetailList.get(i).getColorId() > 0) {
                        sub.setColorId(decompdDetailList.get(i).getColorId());
                    }
                    if (orderProductFlags.isSpecFlag() && decompdDetailList.get(i).getSpecId() > 0) {
                        sub.setSpecId(decompdDetailList.get(i).getSpecId());
                    }
                    if (orderProductFlags.isWareHouseFlag() && decompdDetailList.get(i).getProdWHId() > 0) {
                        sub.setProdWHId(decompdDetailList.get(i).getProdWHId());
                        sub.setProdWHDescr(decompdDetailList.get(i).getProdWHDescr());
                    }
                    if (orderProductFlags.isMaWmsHouseFlag() && decompdDetailList.get(i).getProdWmsWHId() > 0) {
                        sub.setProdWmsWHId(decompdDetailList.get(i).getProdWmsWHId());
                    }
                    if (orderProductFlags.isUnitFlag() && decompdDetailList.get(i).getUnitId() > 0) {
                        sub.setUnitId(decompdDetailList.get(i).getUnitId());
                        // For sub-parts a null or zero rate becomes "1", and any other rate,
                        // negative included, is formatted; the parent line instead replaces every
                        // non-positive rate with "1".
                        if (decompdDetailList.get(i).getUnitRate() != null && decompdDetailList.get(i).getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                            sub.setUnitRate(dfsix.format(decompdDetailList.get(i).getUnitRate()));
                        } else {
                            sub.setUnitRate(BigDecimal.ONE.toString());
                        }
                    }

                    // Part rate is rounded to four decimals half-up: 0.33335 becomes 0.3334 and
                    // 0.123449 becomes 0.1234.
                    sub.setPartRate(decompdDetailList.get(i).getPartRate().setScale(4, BigDecimal.ROUND_HALF_UP));

                    if (orderProductFlags.isWeightFlag()) {
                        sub.setWeight(dfsix.format(decompdDetailList.get(i).getWeight()));
                    }

                    if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                        if (model.orderProductFlags.isSize()) {
                            sub.setHeight(dfsix.format(decompdDetailList.get(i).getHeight()));
                            sub.setWidth(dfsix.format(decompdDetailList.get(i).getWidth()));
                            sub.setExtent(dfsix.format(decompdDetailList.get(i).getExtent()));
                        } else {
                            sub.setVolume(dfsix.format(decompdDetailList.get(i).getVolume()));
                        }
                    }

                    // In yards mode the sub-part's yard rows have qty and yardsQty reformatted,
                    // zero ids and inventory detail ids turned into null, and
                    // YardQuantityUtils.clearYardsListFields applied.
                    if (orderProductFlags.isYards()) {
                        sub.setDetailYards(decompdDetailList.get(i).getDetailYards());
                        sub.setPieceQty(new BigDecimal(dfsix.format(decompdDetailList.get(i).getPieceQty())));
                        sub.setExpectedOutboundQty(new BigDecimal(dfsix.format(decompdDetailList.get(i).getExpectedOutboundQty())));
                        sub.setBalanceQty(new BigDecimal(dfsix.format(decompdDetailList.get(i).getBalanceQty())));
                        sub.setInvBatchId(decompdDetailList.get(i).getInvBatchId());
                        sub.setInvBatchDescr(decompdDetailList.get(i).getInvBatchDescr());
                        sub.setDisplayValuationUnitId(decompdDetailList.get(i).getDisplayValuationUnitId());
                        sub.setDisplayLabelUnitId(decompdDetailList.get(i).getDisplayLabelUnitId());

                        if (sub.getDetailYards() != null) {
                            for (OrderDetailYardsVO vo : sub.getDetailYards()) {
                                vo.setQty(new BigDecimal(dfsix.format(vo.getQty())));
                                vo.setYardsQty(new BigDecimal(dfsix.format(vo.getYardsQty())));
                                if (vo.getId() == 0) {
                                    vo.setId(null);
                                }
                                if (vo.getInvDetailId() == 0) {
                                    vo.setInvDetailId(null);
                                }
                               YardQuantityUtils.clearYardsListFields(vo);
                            }
                        }
                    }

                    // Sub-parts clear delivered quantities on themselves and on every parallel
                    // unit by setting them to null, and reformat each unit's display quantity.
                    if (model.orderProductFlags.isParallUnitFlag()) {
                        sub.setValuationUnitId(decompdDetailList.get(i).getValuationUnitId());
                        sub.setParallelUnitList(decompdDetailList.get(i).getParallelUnitList());
                        sub.setDisplayDeldQty(null);
                        sub.setDisplayDelyQtyNow(null);
                        if (!SerializeUtils.isEmpty(sub.getParallelUnitList())) {
                            for (OrderParallelUnitVO vo : sub.getParallelUnitList()) {
                                vo.setDisplayDeldQty(null);
                                if (model.orderProductFlags.isYards()) {
                                    vo.setExpectedOutboundQty(new BigDecimal(model.dfour.format(vo.getExpectedOutboundQty())));
                                }
                                vo.setDisplayQty(new BigDecimal(model.ycCountFormat.format(vo.getDisplayQty())));
                                vo.setDisplayDelyQtyNow(null);
                            }
                        }
                    }

                    // Sub-part expense is sent only in "combinationAddSubproductsDown" mode with
                    // the average-price and composite flags both on, the counterpart of the
                    // parent-line rule above.
                    if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag() && model.orderProductFlags.isCompositeProcessingFlag() && "combinationAddSubproductsDown".equals(model.orderProductFlags.getCompositeProcessingType())){
                        sub.setExpense(model.dftwo.format(decompdDetailList.get(i).getExpense()));
                    }

                    subDetailList.add(sub);
                }
                postOrderDetail.setDecompdDetail(subDetailList);
            }

            // The bom flag is recomputed from the source line, giving the same true as set above
            // when parts exist and false when the list is null or empty.
            postOrderDetail.setBom(orderDetailVo.getDecompdDetail() != null && !orderDetailVo.getDecompdDetail().isEmpty());
        }
        return postOrderDetail;
    }

    /**
     * Maps model.orderDetailVo.getDetails() in order, so list index i becomes sequence i+1; a null
     * detail list returns an empty list rather than null. Only buildTransferPostOrder calls it.
     */
    private List<PostOrderDetailVO> buildPostOrderDetails(BillDetailModel model){
        List<PostOrderDetailVO> postOrderDetails = new ArrayList<>();
        List<OrderDetailVO> orderDetails = model.orderDetailVo.getDetails();
        OrderProductFlags flags = model.orderProductFlags;
        boolean isNew = model.isNewOrder;
        if(orderDetails==null){
            return postOrderDetails;
        }
        for(int i =0; i< orderDetails.size();i++) {
            PostOrderDetailVO vo = buildPostOrderDetail(orderDetails.get(i), flags, i, isNew, model);
            postOrderDetails.add(vo);
        }
        return postOrderDetails;
    }

    /**
     * 出入库类公共
     * @param model
     * @param postOrderVO
     */
    private void fillScanFlags(BillDetailModel model, PostOrderVO postOrderVO){
        // Builds a new page display flag object on each call and replaces the previous one, so
        // calling this again for the same request leaves the same values in place.
        PageDisplayFlagJsonVO pageDisplayFlagJson = new PageDisplayFlagJsonVO();
        pageDisplayFlagJson.setAvgPriceFlag(model.orderProductFlags.isOrderCostFlag());//标识进入订单查看均价信息
        // 标识进入空头流水明细的标识
        pageDisplayFlagJson.setEmptyDiffFlag(model.orderProductFlags.isOrderYardsBlanceFlag());
        postOrderVO.setPageDisplayFlagJson(pageDisplayFlagJson);
        // Scan settings need SN management and the barcode flag of the global OwnerVO (not
        // model.ownerVO). Order types containing "process" get separate in and out scan flags and
        // types; every other type gets a single scan flag and type. If either check fails, the
        // scan fields are left as they were.
        if (model.orderProductFlags.isSnManagerFlag() && OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag()) {
            if (model.orderType.contains("process"))  {//生产加工的流程依然存在进仓以及出仓的条码
                postOrderVO.setInScanFlag(model.orderProductFlags.isInScanFlag());
                postOrderVO.setOutScanFlag(model.orderProductFlags.isOutScanFlag());
                // 进仓的条码类型
                postOrderVO.setInScanType(model.orderProductFlags.getInScanType());
                // 出仓的条码类型
                postOrderVO.setOutScanType(model.orderProductFlags.getOutScanType());
            }else {
                postOrderVO.setScanFlag(model.orderProductFlags.isScanFlag());
                postOrderVO.setScanType(model.orderProductFlags.getScanType());
            }
        }
    }

    /**
     * Fills in the print config only when the order type is non-empty, the request is non-null and
     * has no print yet, so a print set earlier always wins. The order type chooses the
     * PrintDataManager section, e.g. "transfer" reads getTransfer(); an unknown type leaves print
     * null but still supplies owner config when it is missing.
     */
    void ensurePrint(PostOrderVO postOrderVO, String orderType) {
        if (TextUtils.isEmpty(orderType)) return;
        if (postOrderVO == null) return;
        if (postOrderVO.getPrint() != null) return;

        LogUtils.logInfo(">>> checkPostOrderVOPrint new print <<<");

        OwnerPrintVO ownerPrintVO = null;
        switch (orderType) {
            case "sales":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getSales().getOwnerPrintVO();
                break;
            case "purchase":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getPurchase().getOwnerPrintVO();
                break;
            case "salesRefund":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getSalesRefund().getOwnerPrintVO();
                break;
            case "purchaseRefund":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getPurchaseRefund().getOwnerPrintVO();
                break;
            case "receive":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getReceive().getOwnerPrintVO();
                break;
            case "delivery":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getDelivery().getOwnerPrintVO();
                break;
            case "process":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getProcess().getOwnerPrintVO();
                break;
            case "transfer":
                ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getTransfer().getOwnerPrintVO();
                break;

            default:
                break;
        }

        // For an order type not listed in the switch, ownerPrintVO is still null here and the
        // print stays empty.
        postOrderVO.setPrint(ownerPrintVO);

        // Owner config falls back to a copy of the global OwnerVO only when the request has none
        // yet.
        if (postOrderVO.getOwnerCfg() == null) {
            postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(OwnerVO.getOwnerVO()));
        }
    }

    /**
     * Assembles the common header for sales-style orders. The steps run in order: scan flags,
     * sales approval or cost fields, related ids, warehouses, print and owner config, yards
     * balances, numbers, addresses, expenses, id, discount, payments, amounts and dates, wait
     * status, lines through PostDetailBuilder, attachments, and prepaid write-off. isDetailCopy is
     * passed straight to PostDetailBuilder.buildPostDetails.
     */
    public PostOrderVO buildPostOrder(OrderAction saveAction, boolean isDetailCopy, BillDetailModel model) {

        PostOrderVO postOrder = new PostOrderVO();
        postOrder.setMatrixProductFlag(model.orderDetailVo.isMatrixProductFlag());
        fillScanFlags(model, postOrder);
        // Sales orders convert the flow group and, when new, carry the recycle bin id; approval
        // fields are sent when isOpenApproval says so, with cloud and OCR counted as one
        // condition. An example id of 0 is sent as null.
        if ("sales".equals(model.orderType)) {
            postOrder.setPostOrderFlowGroupVO(OrderFlowConverter.toPostFlowGroup(model.orderDetailVo.getOrderFlowGroup()));
            // 新单带上回收站id
            if (model.isNewOrder) {
                postOrder.setRecycleBinId(model.orderDetailVo.getRecycleBinId());
            }

            // === 流程审批 === //
            if ( model.orderProductFlags.isOpenApproval(model.orderType, model.orderDetailVo.getState(), model.isNewOrder, model.isCloudFlag || model.isOCRFlag)
            ) {
                postOrder.setExampleId(model.orderDetailVo.getExampleId() == 0 ? null : model.orderDetailVo.getExampleId());
                postOrder.setFlowId(model.orderDetailVo.getFlowId());
                postOrder.setApproveState(model.orderDetailVo.getState());
            }
        } else {
            // Non-sales orders send expense and order cost under the average-price flag; the cost
            // breakdown list is attached only when expense is greater than zero, so an expense of
            // 0 sends the totals without the list.
            if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag()){
                postOrder.setExpense(model.dftwo.format(model.orderDetailVo.getExpense()));
                postOrder.setOrderCost(model.dftwo.format(model.orderDetailVo.getOrderCost()));
                if (model.orderDetailVo.getExpense().compareTo(BigDecimal.ZERO) == 1) {
                    postOrder.setCostAmtList(model.costAmtList);
                }
            }
        }

        postOrder.setWmsConfirmStatus(model.orderDetailVo.isWmsConfirmStatus());

        // Each related order id is sent only when positive; the purchase apply id may be null and
        // goes through ParseUtils.unboxLong before the comparison.
        if (model.orderDetailVo.getSalesOrderId() > 0) {
            postOrder.setSalesOrderId(model.orderDetailVo.getSalesOrderId());
        }
        if (ParseUtils.unboxLong(model.orderDetailVo.getPurchaseApplyOrderId()) > 0) {
            postOrder.setPurchaseApplyOrderId(model.orderDetailVo.getPurchaseApplyOrderId());
        }
        if (model.orderDetailVo.getPurOrderId() > 0) {
            postOrder.setPurOrderId(model.orderDetailVo.getPurOrderId());
        }

        // Clears localIsCheckFlag on every enterprise address of model.ownerVO; this runs before
        // the new-order path copies model.ownerVO into the owner config.
        if (model.ownerVO.getEnterpriseInfoVO().getAddressVOs().size() > 0) {
            for (AddressVO vo : model.ownerVO.getEnterpriseInfoVO().getAddressVOs())
                vo.setLocalIsCheckFlag(null);
        }

        if (model.orderProductFlags.isWareHouseFlag() && model.orderDetailVo.getProdWHId() > 0) {
            postOrder.setProdWHId(model.orderDetailVo.getProdWHId());
        }

        if (model.orderProductFlags.isMaWmsHouseFlag() && model.orderDetailVo.getProdWmsWHId() > 0) {
            postOrder.setProdWmsWHId(model.orderDetailVo.getProdWmsWHId());
        }

        // 打印
        if (model.isNewOrder) {
            if (model.isSalesCreatePurchase) {
                model.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
                postOrder.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.orderDetailVo.getOwnerCfg()));
                postOrder.setPrint(model.orderDetailVo.getPrint());
                postOrder.setRemoteUsers(model.orderDetailVo.getRemoteUsers());
            } else {
                model.ownerVO.getOwnerItemVO().setClientSkuFlag(null);
                postOrder.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.ownerVO));
                // With no print info from PrintDataManager, print and remote users stay unset
                // here; later ensurePrint calls may still fill the print.
                if(PrintDataManager.getInstance().getPrintInfo(activity) != null) {
                    if ("sales".equals(model.orderType)) {
                        postOrder.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getSales().getOwnerPrintVO());
                    } else {
                        postOrder.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getPurchase().getOwnerPrintVO());
                    }
                    // Remote users are set only when the purchase section exists; sales orders
                    // then take them from the sales section and every other type from the purchase
                    // section.
                    if (PrintDataManager.getInstance().getPrintInfo(activity).getPurchase() != null) {
                        List<RemotePrintUser> remoteUsers = PrintDataManager.getInstance().getPrintInfo(activity).getPurchase().getRemoteUsers();
                        postOrder.setRemoteUsers("sales".equals(model.orderType) ? PrintDataManager.getInstance().getPrintInfo(activity).getSales().getRemoteUsers() : remoteUsers);
                    }
                }
            }
        } else {
            model.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            postOrder.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.orderDetailVo.getOwnerCfg()));
            postOrder.setPrint(model.orderDetailVo.getPrint());
            postOrder.setRemoteUsers(model.orderDetailVo.getRemoteUsers());
        }

        // Yards mode forwards the order-level balance quantities and signs as they are, with no
        // reformatting.
        if (model.orderProductFlags.isYards()) {
            postOrder.setInputBalanceQty(model.orderDetailVo.getInputBalanceQty());
            postOrder.setInputBalanceSign(model.orderDetailVo.getInputBalanceSign());
            postOrder.setInputLabelBalanceQty(model.orderDetailVo.getInputLabelBalanceQty());
            postOrder.setInputLabelBalanceSign(model.orderDetailVo.getInputLabelBalanceSign());
        }
        postOrder.setCompareOrderNumber(model.orderDetailVo.getCompareOrderNumber());
        postOrder.setOrderNumber(model.orderDetailVo.getOrderNumber());
        // Branch id is sent only when positive.
        if (model.orderDetailVo.getBranchId() > 0) {
            postOrder.setBranchId(model.orderDetailVo.getBranchId());
        }
        postOrder.setBoxingFlag(model.orderProductFlags.isBoxFlag());
        postOrder.setMeasFlag(model.orderProductFlags.isMeasFlag());
        postOrder.setClientSkuFlag(model.orderDetailVo.isClientSkuFlag());
        // Collects ids of addresses not flagged as deleted; a null or empty address list gives an
        // empty id list, so the request never carries null here.
        List<Long> clientAddrIdList = new ArrayList<>();
        if (model.addresses!=null&&model.addresses.size() > 0) {
            for (AddressVO addressVO : model.addresses) {
                if (!addressVO.isDel())
                    clientAddrIdList.add(addressVO.getId());
            }
        }
        postOrder.setClientAddrIdList(clientAddrIdList);

        postOrder.setOtherAmtList(model.otherAmtModels);

        // 其他费用金额
        if (model.orderDetailVo.getSelfExpensesAmt() != null || model.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) != 0)  {
            postOrder.setSelfExpensesAmt(model.dftwo.format(model.orderDetailVo.getSelfExpensesAmt()));
        }
        if (model.orderDetailVo.getPartnerExpensesAmt() != null || model.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) != 0)  {
            postOrder.setPartnerExpensesAmt(model.dftwo.format(model.orderDetailVo.getPartnerExpensesAmt()));
        }

        // 编辑单据时指定id
        if (!model.isNewOrder) {
            if (model.orderDetailVo.getId() != null) {
                postOrder.setId(model.orderDetailVo.getId());
            } else if (!TextUtils.isEmpty(model.orderId)) {

                postOrder.setId(Long.parseLong(model.orderId));
            }
        }
        if (model.orderProductFlags.isOrderDiscountFlag()){
            postOrder.setDiscountRate(model.orderDetailVo.getDiscountRate());
        }
        // === 付款 ===
        PaymentProxyListVO paymentProxyListData = SerializeUtils.copyBySerialization(model.paymentProxyListVO);
        if (DeviceInfoUtils.isPad() && paymentProxyListData != null && !ParseUtils.isEmptyList(paymentProxyListData.getPaymentOrderVOAddList())) {
            Iterator<PaymentProxyVO> iterator = paymentProxyListData.getPaymentOrderVOAddList().iterator();
            while (iterator.hasNext()) {
                PaymentProxyVO next = iterator.next();
                next.setOneKeyPay(null);
                if (BigDecimalUtils.isZero(next.getAmt())) {
                    iterator.remove();
                }
            }
        }

        postOrder.setPaymentSaveList(paymentProxyListData);

        // Tax amount is formatted with model.dftwo and tax rate with model.dfour.
        postOrder.setTaxAmt(model.dftwo.format(model.orderDetailVo.getTaxAmt()));
        postOrder.setTaxRate(model.dfour.format(model.orderDetailVo.getTaxRate()));
        postOrder.setClientId(model.orderDetailVo.getClientId());
        postOrder.setContractAmt(model.dftwo.format(model.orderDetailVo.getContractAmt()));
        postOrder.setCheapAmt(model.dftwo.format(model.orderDetailVo.getCheapAmt()));
        postOrder.setOrderDate(model.orderDetailVo.getOrderDate());
        // Delivery date is sent only when non-empty; plan cash date is sent as is.
        if (!TextUtils.isEmpty(model.orderDetailVo.getDelyDate())) {
            postOrder.setDelyDate(model.orderDetailVo.getDelyDate());
        }
        postOrder.setPlanCashDate(model.orderDetailVo.getPlanCashDate());
        // 待提交类操作需要将状态设置为wait
        if (saveAction == OrderAction.Order_Wait || saveAction == OrderAction.Order_Wait_Print ||
                saveAction == OrderAction.Order_Wait_Print_NEW || saveAction == OrderAction.Order_SAVE_WAIT_PAY) {
            postOrder.setOrderStatus("wait");
        }
        postOrder.setRemark(model.orderDetailVo.getRemark());
        postOrder.setWmsRemark(model.orderDetailVo.getWmsRemark());
        postOrder.setRelatedWMS(model.orderDetailVo.isRelatedWMS());
        //订单详情
        ArrayList<PostOrderDetailVO> postOrderDetails = PostDetailBuilder.buildPostDetails(activity, model, isDetailCopy, saveAction);

        // Sales orders are typed "normal"; other types leave the type unset.
        if (model.orderType.equals("sales")) {
            postOrder.setType("normal");
        }
        postOrder.setDetails(postOrderDetails);
        // 附件表id
        String fileInfoIdsStr = model.fileInfoIdsStr;
        String wmsFileInfoIdsStr = model.wmsFileInfoIdsStr;
        model.orderDetailVo.setFileInfoIds(fileInfoIdsStr);
        model.orderDetailVo.setWmsFileInfoIds(wmsFileInfoIdsStr);
        postOrder.setFileInfoIds(fileInfoIdsStr);
        postOrder.setWmsFileInfoIds(wmsFileInfoIdsStr);
        // Cloud shop attachment ids are sent only when the order's source is "cloudShop".
        if("cloudShop".equals(model.orderDetailVo.getSource())){
            String cloudShopFileInfoIds = model.cloudShopFileInfoIds;
            model.orderDetailVo.setCloudShopFileInfoIds(cloudShopFileInfoIds);
            postOrder.setCloudShopFileInfoIds(cloudShopFileInfoIds);
        }
        // 待提交类操作清空预收核销
        if (saveAction == OrderAction.Order_Wait || saveAction == OrderAction.Order_Wait_Print
                || saveAction == OrderAction.Order_Wait_Print_NEW || saveAction == OrderAction.Order_SAVE_WAIT_PAY) {
            postOrder.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            postOrder.setWriteoffPrepaidFlag(false);
        } else {
            postOrder.setWriteoffPrepaidAmt(new BigDecimal(model.dftwo.format(model.orderDetailVo.getWriteoffPrepaidAmt())));
            postOrder.setWriteoffPrepaidFlag(model.orderDetailVo.getWriteoffPrepaidFlag());
        }
        return postOrder;
    }

    /**
     * Starts from buildPostOrder and then overwrites print, scan, cost and process fields; the
     * general detail list is replaced by separate in and out lists.
     */
    public PostOrderVO buildProcessPostOrder(OrderAction saveAction, BillDetailModel model) {
        // A just-record save ends with no print and no owner config in the request.
        boolean isJustRecord = OrderAction.Just_record_str == saveAction;
        // Details are built as a copy only for the one-key receive action.
        PostOrderVO postOrderVO = buildPostOrder(saveAction, saveAction == OrderAction.Order_OneKeyReceive, model);

        // New process orders replace print and remote users with the process section, and write
        // the flags' custom digits into the order's owner config before that config may be copied.
        if (model.isNewOrder) {
            //打印
            postOrderVO.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getProcess().getOwnerPrintVO());
            postOrderVO.setRemoteUsers(PrintDataManager.getInstance().getPrintInfo(activity).getProcess().getRemoteUsers());

            model.orderDetailVo.getOwnerCfg().getOwnerBizVO().setCustomDigitsVO(model.orderProductFlags.getCustomDigitsVO());
            //从销售单/采购单/加工单详情进入
            if ("saleDetail".equals(model.fromWhere) || "purchaseDetail".equals(model.fromWhere) || "processDetail".equals(model.fromWhere)) {
                postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.orderDetailVo.getOwnerCfg()));
            }
        }

        // ensurePrint only fills a missing print, so any print set above stays.
        if (isJustRecord) {
            postOrderVO.setPrint(null);
            postOrderVO.setOwnerCfg(null);
        } else {
            ensurePrint(postOrderVO, model.orderType);
        }
        postOrderVO.setPlanInDate(model.orderDetailVo.getPlanInDate());
        postOrderVO.setProcessStepId(model.orderDetailVo.getProcessStepId());

        // Scan flags are filled again; for order types containing "process" this sets the separate
        // in and out scan flags.
        fillScanFlags(model, postOrderVO);
        // The list built by buildPostOrder is discarded; in-lines are built with true and
        // out-lines with false.
        postOrderVO.setDetails(null);
        postOrderVO.setInDetails(PostDetailBuilder.buildInOutPostDetails(activity, model,true, saveAction));
        postOrderVO.setOutDetails(PostDetailBuilder.buildInOutPostDetails(activity, model,false, saveAction));
        postOrderVO.setRelatedOrderType(model.orderDetailVo.getRelatedOrderType());
        postOrderVO.setRelatedOrderId(model.orderDetailVo.getRelatedOrderId());
        postOrderVO.setProcessType(model.orderDetailVo.getProcessType());
        postOrderVO.setProcessed(model.orderDetailVo.getProcessed());
        postOrderVO.setInDecompd(model.orderDetailVo.getInDecompd());
        postOrderVO.setOutDecompd(model.orderDetailVo.getOutDecompd());
        postOrderVO.setOrderProcessStepIdList(model.orderDetailVo.getOrderProcessStepIdList());
        postOrderVO.setProcessStepName(model.orderDetailVo.getProcessStepName());
        postOrderVO.setProcessStepNum(model.orderDetailVo.getProcessStepNum());
        postOrderVO.setParentProcessId(model.orderDetailVo.getParentProcessId());
        // 审批流 ID
        postOrderVO.setPostOrderFlowGroupVO(OrderFlowConverter.toPostFlowGroup(model.orderDetailVo.getOrderFlowGroup()));

        // Same cost rule as the non-sales branch of buildPostOrder: totals under the average-price
        // flag, breakdown list only when expense is above zero.
        if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag()){
            postOrderVO.setExpense(model.dftwo.format(model.orderDetailVo.getExpense()));
            postOrderVO.setOrderCost(model.dftwo.format(model.orderDetailVo.getOrderCost()));
            if (model.orderDetailVo.getExpense().compareTo(BigDecimal.ZERO) == 1) {
                postOrderVO.setCostAmtList(model.costAmtList);
            }
        }
        return postOrderVO;
    }

    // 保存物流单，复用BillDataModel对象
    public OrderLogisticsVO buildLogisticsOrder(BillDataModel model) {
        OrderLogisticsVO orderLogisticsVO = new OrderLogisticsVO();
        orderLogisticsVO.setId(model.orderDetailVo.getId());
        orderLogisticsVO.setDelyDate(model.orderDetailVo.getDelyDate());
        orderLogisticsVO.setCompareOrderNumber(model.orderDetailVo.getCompareOrderNumber());
        orderLogisticsVO.setOrderNumber(model.orderDetailVo.getOrderNumber());
        orderLogisticsVO.setRemark(model.orderDetailVo.getRemark());
        orderLogisticsVO.setWmsConfirmStatus(model.orderDetailVo.isWmsConfirmStatus());
        // WMS remark and related-WMS flag are sent only when the third-party warehouse flag is on.
        if (model.orderProductFlags.isMaWmsHouseFlag()) {
            orderLogisticsVO.setWmsRemark(model.orderDetailVo.getWmsRemark());
            orderLogisticsVO.setRelatedWMS(model.orderDetailVo.isRelatedWMS());
        }

        orderLogisticsVO.setFileInfoIds(model.fileInfoIdsStr);
        orderLogisticsVO.setWmsFileInfoIds(model.wmsFileInfoIdsStr);
        // 计算货品总金额
        BigDecimal countPrice = BigDecimal.ZERO;
        //货品
        List<OrderLogisticsDetailVO> details = new ArrayList<>();
        // An empty or null product list yields no lines and a delivered amount of zero.
        if (!CollectionUtils.isListNullOrEmpty(model.productList)) {
            for (int i = 0; i < model.productList.size(); i++) {
                OrderDetailVO detail = model.productList.get(i);
                OrderLogisticsDetailVO logDetail = new OrderLogisticsDetailVO();

                // SN entries are renumbered 1..n in place only under SN management, but the SN
                // list is attached to the line in every case, null included.
                if (model.orderProductFlags.isSnManagerFlag() && !ParseUtils.isEmptyList(detail.getSnList())) {
                    for (int snIndex = 0; snIndex < detail.getSnList().size(); snIndex++) {
                        detail.getSnList().get(snIndex).setSequence((long) snIndex + 1);
                    }
                }
                logDetail.setSnList(detail.getSnList());
                // In yards mode the yard rows are renumbered 1..n on the source line, and the
                // label and valuation display units are sent only when parallel units are also on.
                if (model.orderProductFlags.isYards()) {
                    if (detail.getDetailYards() != null) {
                        for (int yardIndex = 0; yardIndex < detail.getDetailYards().size(); yardIndex++) {
                            OrderDetailYardsVO yardListVO = detail.getDetailYards().get(yardIndex);
                            yardListVO.setSequence(yardIndex + 1);
                        }
                    }
                    logDetail.setDetailYards(detail.getDetailYards());
                    if (model.orderProductFlags.isParallUnitFlag()) {
                        logDetail.setDisplayLabelUnitId(detail.getDisplayLabelUnitId());
                        logDetail.setDisplayValuationUnitId(detail.getDisplayValuationUnitId());
                    }
                }

                if (model.orderProductFlags.isParallUnitFlag()) {
                    logDetail.setValuationUnitId(detail.getValuationUnitId());
                    logDetail.setParallelUnitList(detail.getParallelUnitList());
                }

                logDetail.setId(detail.getId());
                logDetail.setRemark(detail.getRemark());

                // Quantity uses model.dfour here, not ycCountFormat as the other builders do.
                logDetail.setDisplayQty(model.dfour.format(detail.getLocalUseQty()));
                if (model.orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    logDetail.setCartons(detail.getCartons());
                    logDetail.setEachCarton(detail.getEachCarton());
                }
                logDetail.setSequence(i + 1);
                details.add(logDetail);

                // With the custom formula flag the total adds each line's formula amount;
                // otherwise it adds qty × unit price, e.g. 3 × 10 plus 2 × 5.5 gives 41, then
                // formatted with model.dftwo.
                if (model.orderDetailVo.getOwnerCfg().getOwnerBizVO().isCustFormulaFlag()) {
                    countPrice = countPrice.add(detail.getLocalFormulaAmount());
                } else {
                    countPrice = countPrice.add(detail.getLocalUseQty().multiply(detail.getUnitPrice()));
                }
            }
        }
        orderLogisticsVO.setDetails(details);
        orderLogisticsVO.setDeldAmt(model.dftwo.format(countPrice));

        // 客户公司地址
        List<Long> clientAddrIdList = new ArrayList<>();
        // Every address id is included with no isDel check, unlike the other builders;
        // model.addresses is iterated directly.
        for (AddressVO addr : model.addresses) {
            clientAddrIdList.add(addr.getId());
        }
        orderLogisticsVO.setClientAddrIdList(clientAddrIdList);

        return orderLogisticsVO;
    }

    /**
     * Builds the refund request from buildRefundBase, then adds scan flags and defaults remote
     * users to an empty list. Print handling is decided last.
     */
    public PostOrderVO buildRefundPostOrder(OrderAction saveAction, BillDetailModel model){
        boolean isJustRecord = OrderAction.Just_record_str == saveAction;
        PostOrderVO postOrderVO = buildRefundBase(model);
        fillScanFlags(model, postOrderVO);
        if (postOrderVO.getRemoteUsers() == null) {
            postOrderVO.setRemoteUsers(new ArrayList<RemotePrintUser>());
        }

        // 只记录不打印，没有打印对象
        if (isJustRecord) {
            postOrderVO.setPrint(null);
            postOrderVO.setOwnerCfg(null);
        } else {
            ensurePrint(postOrderVO, model.orderType);
        }
        if ("purchaseRefund".equals(model.orderType)) {
        }


        return postOrderVO;
    }


    /**
     * 退货单基类构建
     * @param model
     * @return
     */
    PostOrderVO buildRefundBase(BillDataModel model){
        PostOrderVO postOrderVO = new PostOrderVO();
        // Cost fields are sent only for purchase refunds with the average-price flag; the
        // breakdown list only when expense is above zero.
        if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag() && "purchaseRefund".equals(model.orderType)){
            postOrderVO.setExpense(model.dftwo.format(model.orderDetailVo.getExpense()));
            postOrderVO.setOrderCost(model.dftwo.format(model.orderDetailVo.getOrderCost()));
            if (model.orderDetailVo.getExpense().compareTo(BigDecimal.ZERO) == 1) {
                postOrderVO.setCostAmtList(model.costAmtList);
            }
        }
        // Clears localIsCheckFlag on every enterprise address of model.ownerVO before the
        // new-order branch copies it as owner config.
        if (model.ownerVO.getEnterpriseInfoVO().getAddressVOs().size() > 0) {
            for (AddressVO vo : model.ownerVO.getEnterpriseInfoVO().getAddressVOs())
                vo.setLocalIsCheckFlag(null);
        }
        // 关联订单类型
        postOrderVO.setRelatedOrderType(model.orderDetailVo.getRelatedOrderType());
        // 关联订单id
        postOrderVO.setRelatedOrderId(model.orderDetailVo.getRelatedOrderId());
        // 关联订单号
        postOrderVO.setRelatedOrderNumber(model.orderDetailVo.getRelatedOrderNumber());

        //打印
        if (!model.isNewOrder) { //编辑保存单据

            postOrderVO.setPrint(model.orderDetailVo.getPrint());
            if (postOrderVO.getPrint() == null) {
                if (model.orderType.contains("sales")) {
                    postOrderVO.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getSalesRefund().getOwnerPrintVO());
                } else {
                    postOrderVO.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getPurchaseRefund().getOwnerPrintVO());
                }

            }
            postOrderVO.setRemoteUsers(model.orderDetailVo.getRemoteUsers());
            model.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO((model.orderDetailVo.getOwnerCfg())));
            postOrderVO.setRefundPaymentId(model.orderDetailVo.getRefundPaymentId());
            postOrderVO.setRefundPaymentOrderId(model.orderDetailVo.getRefundPaymentOrderId());
             // id 是否需要指定
                if (model.orderDetailVo.getId() != null) {
                    postOrderVO.setId(model.orderDetailVo.getId());
                } else if (!TextUtils.isEmpty(model.orderId)) {
                    postOrderVO.setId(Long.parseLong(model.orderId));
                }

        } else if (model.isSalesCreatePurchase) { //由销售单生成的新单据

                // 沿用单据的打印机，为空时使用公司配置的打印机

                if (model.orderDetailVo.getPrint() != null) {
                    postOrderVO.setPrint(model.orderDetailVo.getPrint());
                } else {
                    postOrderVO.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getPurchaseRefund().getOwnerPrintVO());
                }
                if (model.orderDetailVo.getRemoteUsers()!=null){
                    postOrderVO.setRemoteUsers(model.orderDetailVo.getRemoteUsers());
                } else{
                    postOrderVO.setRemoteUsers(PrintDataManager.getInstance().getPrintInfo(activity).getPurchaseRefund().getRemoteUsers());
                }

                model.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
                postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.orderDetailVo.getOwnerCfg()));
                postOrderVO.setRefundPaymentId(model.orderDetailVo.getRefundPaymentId());
                postOrderVO.setRefundPaymentOrderId(model.orderDetailVo.getRefundPaymentOrderId());
                if(model.orderDetailVo.getId() !=null) {
                    postOrderVO.setSalesRefundOrderId(model.orderDetailVo.getId());
                }
            } else {
                postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.ownerVO));
                if (model.orderType.contains("sales")) {
                    postOrderVO.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getSalesRefund().getOwnerPrintVO());
                } else {
                    postOrderVO.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getPurchaseRefund().getOwnerPrintVO());
                }
                if (model.orderType.contains("sales")) {
                    postOrderVO.setRemoteUsers(PrintDataManager.getInstance().getPrintInfo(activity).getSalesRefund().getRemoteUsers());
                } else {
                    postOrderVO.setRemoteUsers(PrintDataManager.getInstance().getPrintInfo(activity).getPurchaseRefund().getRemoteUsers());
                }
            }

        // 码单 输入库存/金额
        if (model.orderProductFlags.isYards()) {
            postOrderVO.setInputBalanceQty(model.orderDetailVo.getInputBalanceQty());
            postOrderVO.setInputBalanceSign(model.orderDetailVo.getInputBalanceSign());
            postOrderVO.setInputLabelBalanceQty(model.orderDetailVo.getInputLabelBalanceQty());
            postOrderVO.setInputLabelBalanceSign(model.orderDetailVo.getInputLabelBalanceSign());
        }
        if (model.orderProductFlags.isOrderDiscountFlag()){
            postOrderVO.setDiscountRate(model.orderDetailVo.getDiscountRate());
        }

        // A positive sales refund order id on the order replaces the one set in the sales-created
        // branch.
        if (model.orderDetailVo.getSalesRefundOrderId() != null && model.orderDetailVo.getSalesRefundOrderId() > 0) {
            postOrderVO.setSalesRefundOrderId(model.orderDetailVo.getSalesRefundOrderId());
        }

        // Warehouse and third-party warehouse ids are each sent only with their flag on and a
        // positive id.
        if(model.orderProductFlags.isWareHouseFlag() && model.orderDetailVo.getProdWHId() >0){
            postOrderVO.setProdWHId(model.orderDetailVo.getProdWHId());
        }
        // 第三方仓库
        if(model.orderProductFlags.isMaWmsHouseFlag() && model.orderDetailVo.getProdWmsWHId() >0){
            postOrderVO.setProdWmsWHId(model.orderDetailVo.getProdWmsWHId());
        }
        postOrderVO.setOrderNumber(model.orderDetailVo.getOrderNumber());
        if (model.orderDetailVo.getBranchId() > 0) {
            postOrderVO.setBranchId(model.orderDetailVo.getBranchId());
        }
        postOrderVO.setCompareOrderNumber(model.orderDetailVo.getCompareOrderNumber());
        postOrderVO.setOrderDate(model.orderDetailVo.getOrderDate());
        // 客商
        postOrderVO.setClientId(model.orderDetailVo.getClientId());

        postOrderVO.setBoxingFlag(model.orderProductFlags.isBoxFlag());
        postOrderVO.setMeasFlag(model.orderProductFlags.isMeasFlag());
        postOrderVO.setClientSkuFlag(model.orderDetailVo.isClientSkuFlag());


        //税额
        postOrderVO.setTaxAmt(model.dftwo.format(model.orderDetailVo.getTaxAmt()));
        postOrderVO.setTaxRate(model.dfour.format(model.orderDetailVo.getTaxRate()));
        model.orderDetailVo.setRemark(model.orderDetailVo.getRemark());
        postOrderVO.setRemark(model.orderDetailVo.getRemark());
        postOrderVO.setWmsRemark(model.orderDetailVo.getWmsRemark());
        postOrderVO.setRelatedWMS(model.orderDetailVo.isRelatedWMS());
        postOrderVO.setCheapAmt(model.dftwo.format(model.orderDetailVo.getCheapAmt()));
        postOrderVO.setContractAmt(model.dftwo.format(model.orderDetailVo.getContractAmt()));

        postOrderVO.setOtherAmtList(model.otherAmtModels);

        // 其他费用金额
        if (model.orderDetailVo.getSelfExpensesAmt() != null
                || model.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            postOrderVO.setSelfExpensesAmt(model.dftwo.format(model.orderDetailVo.getSelfExpensesAmt()));
        }
        if (model.orderDetailVo.getPartnerExpensesAmt() != null
                || model.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            postOrderVO.setPartnerExpensesAmt(model.dftwo.format(model.orderDetailVo.getPartnerExpensesAmt()));
        }

        // 附件表主键ids
        String fileInfoIdsStr = model.fileInfoIdsStr;
        String wmsFileInfoIdsStr = model.wmsFileInfoIdsStr;
        model.orderDetailVo.setFileInfoIds(fileInfoIdsStr);
        model.orderDetailVo.setWmsFileInfoIds(wmsFileInfoIdsStr);
        postOrderVO.setFileInfoIds(fileInfoIdsStr);
        postOrderVO.setWmsFileInfoIds(wmsFileInfoIdsStr);
        if ("cloudShop".equals(model.orderDetailVo.getSource())){
            model.orderDetailVo.setCloudShopFileInfoIds(model.cloudShopFileInfoIds);
            postOrderVO.setCloudShopFileInfoIds(model.cloudShopFileInfoIds);
        }
        //客商公司地址
        List<Long> clientAddrIdList = new ArrayList<>();
        // Only addresses not flagged as deleted contribute ids; a null or empty list gives an
        // empty id list.
        if (model.addresses != null && !model.addresses.isEmpty()) {
            for (AddressVO addr : model.addresses) {
                if (!addr.isDel())
                    clientAddrIdList.add(addr.getId());
            }
        }
        postOrderVO.setClientAddrIdList(clientAddrIdList);
        // Status rule: write-off gives "writeoff", prepaid gives "prepaid", and with both set
        // "prepaid" wins because it is assigned second. With neither, the status is "refund" and
        // payWayId is sent.
        postOrderVO.setWriteoffFlag(model.orderDetailVo.isWriteoffFlag());
        postOrderVO.setWriteoffPrepaidFlag(model.orderDetailVo.getWriteoffPrepaidFlag());
        if (model.orderDetailVo.isWriteoffFlag() || model.orderDetailVo.getWriteoffPrepaidFlag()) {
            if (model.orderDetailVo.isWriteoffFlag()){
                postOrderVO.setRefundStatus("writeoff");
            }
            if (model.orderDetailVo.getWriteoffPrepaidFlag()){
                postOrderVO.setRefundStatus("prepaid");
            }
        } else {
            postOrderVO.setPayWayId(model.payWayId);
            postOrderVO.setRefundStatus("refund");
        }
        postOrderVO.setRefundAmt(model.dftwo.format(model.orderDetailVo.getRefundAmt()));


        //退货单详情
        List<PostOrderDetailVO> postOrderDetails = new ArrayList<>();
        if (model.productList != null && !model.productList.isEmpty()) {
            for (int i = 0; i < model.productList.size(); i++) {
                OrderDetailVO orderDetailVo = model.productList.get(i);
                PostOrderDetailVO postOrderDetailVO = new PostOrderDetailVO();
                //成本
                if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag() && "purchaseRefund".equals(model.orderType) && (!model.orderProductFlags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(model.orderProductFlags.getCompositeProcessingType()))) {
                    postOrderDetailVO.setExpense(model.dftwo.format(orderDetailVo.getExpense()));
                }
                //金额回溯
                if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                    postOrderDetailVO.setRawTotalAmt(new BigDecimal(model.dftwo.format(orderDetailVo.getRawTotalAmt())));
                }
                postOrderDetailVO.setBomPartModified(orderDetailVo.isBomPartModified());
                // 重新设置SN序号
                if (model.orderProductFlags.isSnManagerFlag()) {
                    if (!ParseUtils.isEmptyList(orderDetailVo.getSnList())) {
                        for (int j = 0; j < orderDetailVo.getSnList().size(); j++) {
                            orderDetailVo.getSnList().get(j).setSequence((long) j + 1);
                        }
                    }
                    try {
                        postOrderDetailVO.setSnList(SerializeUtils.copyList(orderDetailVo.getSnList()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (orderDetailVo.getBarcodeCanEdit()) {
                    postOrderDetailVO.setBarcode(orderDetailVo.getBarcode());
                }

                // A line with no decomposed parts is posted with bomPartModified true, replacing
                // the value copied a few steps earlier.
                if (SerializeUtils.isEmpty(orderDetailVo.getDecompdDetail())) {
                    postOrderDetailVO.setBomPartModified(true);
                }
                if (model.orderProductFlags.isShelfLifeFlag()) {
                    postOrderDetailVO.setExpireDay(orderDetailVo.getExpireDay());
                    postOrderDetailVO.setProduceDate(orderDetailVo.getProduceDate());
                    postOrderDetailVO.setProduceDateId(orderDetailVo.getProduceDateId() == 0 ? null : orderDetailVo.getProduceDateId());
                }

                postOrderDetailVO.setGift(orderDetailVo.isGift());
                postOrderDetailVO.setInputYardsQtyType(orderDetailVo.getInputYardsQtyType());
                postOrderDetailVO.setRelatedOrderDetailId(orderDetailVo.getRelatedOrderDetailId());
                // Yard rows are renumbered 1..n, and an id or inventory detail id of 0 is turned
                // into null on the source rows.
                if (model.orderProductFlags.isYards() && orderDetailVo.getDetailYards() != null) {
                    for (int j = 0; j < orderDetailVo.getDetailYards().size(); j++) {
                        OrderDetailYardsVO orderDetailYardsVO = orderDetailVo.getDetailYards().get(j);
                        orderDetailYardsVO.setSequence(j + 1);
                        if (orderDetailVo.getDetailYards().get(j).getId() == 0) {
                            orderDetailVo.getDetailYards().get(j).setId(null);
                        }
                        if (orderDetailVo.getDetailYards().get(j).getInvDetailId() == 0) {
                            orderDetailVo.getDetailYards().get(j).setInvDetailId(null);
                        }
                    }
                }
                if (model.orderProductFlags.isCompositeProcessingFlag() && orderDetailVo.getSalesRefundOrderDecompdDetailId() != null && orderDetailVo.getSalesRefundOrderDecompdDetailId() > 0) {
                    postOrderDetailVO.setSalesRefundOrderDecompdDetailId(orderDetailVo.getSalesRefundOrderDecompdDetailId());
                }

                // Yard row quantities are reformatted with model.ycCountFormat and cleared through
                // YardQuantityUtils.clearYardsListFields before the list is attached.
                if (model.orderProductFlags.isYards()) {
                    if (orderDetailVo.getDetailYards()!= null) {
                        for (OrderDetailYardsVO vo : orderDetailVo.getDetailYards()) {
                            vo.setQty(new BigDecimal(model.ycCountFormat.format(vo.getQty())));
                            YardQuantityUtils.clearYardsListFields(vo);
                        }
                    }
                    postOrderDetailVO.setDetailYards(orderDetailVo.getDetailYards());

                    if (orderDetailVo.getInvBatchId()!=null&&orderDetailVo.getInvBatchId()>0){
                        postOrderDetailVO.setInvBatchId(orderDetailVo.getInvBatchId());
                    }
                    // Sales refunds never send a batch id, even a positive one set just above, and
                    // add the purchase price formatted with model.dfour.
                    if ("salesRefund".equals(model.orderType)) {
                        postOrderDetailVO.setInvBatchId(null);
                        postOrderDetailVO.setPurchasePrice(model.dfour.format(orderDetailVo.getPurchasePrice()));
                    }
                    // A null batch description is sent as an empty string.
                    postOrderDetailVO.setInvBatchDescr(orderDetailVo.getInvBatchDescr() == null ? "" : orderDetailVo.getInvBatchDescr());
                    postOrderDetailVO.setInputBalanceQty(orderDetailVo.getInputBalanceQty());
                    postOrderDetailVO.setInputBalanceSign(orderDetailVo.getInputBalanceSign());

                    postOrderDetailVO.setPieceQty(new BigDecimal(model.ycCountFormat.format(orderDetailVo.getPieceQty())));
                    postOrderDetailVO.setBalanceQty(new BigDecimal(model.dfour.format(orderDetailVo.getBalanceQty())));
                    postOrderDetailVO.setExpectedOutboundQty(new BigDecimal(model.dfour.format(orderDetailVo.getExpectedOutboundQty())));
                    postOrderDetailVO.setLabelQty(new BigDecimal(model.ycCountFormat.format(orderDetailVo.getLabelQty())));
                    postOrderDetailVO.setLabelBalanceQty(new BigDecimal(model.dfour.format(orderDetailVo.getLabelBalanceQty())));
                    postOrderDetailVO.setInputLabelBalanceSign(orderDetailVo.getInputLabelBalanceSign());
                    postOrderDetailVO.setInputLabelBalanceQty(new BigDecimal(model.dfour.format(orderDetailVo.getInputLabelBalanceQty())));
                    if (model.orderProductFlags.isParallUnitFlag()) {
                        postOrderDetailVO.setDisplayLabelUnitId(orderDetailVo.getDisplayLabelUnitId());
                        postOrderDetailVO.setDisplayValuationUnitId(orderDetailVo.getDisplayValuationUnitId());
                    }
                }

                // Parallel units have delivered quantities set to null and display quantities
                // reformatted; expected outbound quantity is reformatted only in yards mode.
                if (model.orderProductFlags.isParallUnitFlag()) {
                    postOrderDetailVO.setValuationUnitId(orderDetailVo.getValuationUnitId());
                    postOrderDetailVO.setParallelUnitList(orderDetailVo.getParallelUnitList());
                    if (!SerializeUtils.isEmpty(postOrderDetailVO.getParallelUnitList())) {
                        for (OrderParallelUnitVO vo : postOrderDetailVO.getParallelUnitList()) {
                            vo.setDisplayDeldQty(null);
                            if (model.orderProductFlags.isYards()) {
                                vo.setExpectedOutboundQty(new BigDecimal(model.dfour.format(vo.getExpectedOutboundQty())));
                            }
                            vo.setDisplayQty(new BigDecimal(model.ycCountFormat.format(vo.getDisplayQty())));
                            vo.setDisplayDelyQtyNow(null);
                        }
                    }
                }

                // Measurement fields follow the order's owner config meas flag, as in
                // buildPostOrderDetail, but are formatted with model.dfour.
                if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                    if (model.orderProductFlags.isSize()) {
                        postOrderDetailVO.setHeight(model.dfour.format(orderDetailVo.getHeight()));
                        postOrderDetailVO.setWidth(model.dfour.format(orderDetailVo.getWidth()));
                        postOrderDetailVO.setExtent(model.dfour.format(orderDetailVo.getExtent()));
                    } else {
                        postOrderDetailVO.setVolume(model.dfour.format(orderDetailVo.getVolume()));
                    }
                }
                postOrderDetailVO.setInventoryFormula(orderDetailVo.getInventoryFormula());
                postOrderDetailVO.setAmountFormula(orderDetailVo.getAmountFormula());
                // Unit id, parent unit id and parent unit price are sent only with the unit flag
                // on and a positive unit id.
                if (model.orderProductFlags.isUnitFlag() && orderDetailVo.getUnitId() > 0) {
                    postOrderDetailVO.setUnitId(orderDetailVo.getUnitId());
                    postOrderDetailVO.setUnitParentId(orderDetailVo.getUnitParentId());
                    postOrderDetailVO.setUnitParentPrice(orderDetailVo.getUnitParentPrice());
                }

                if (model.orderProductFlags.isPrintOfGoodsFlag()) {
                    postOrderDetailVO.setClientSku(orderDetailVo.getClientSku());
                }
                // Under the unit flag a zero rate becomes "1" and any other rate, negative
                // included, is formatted with model.dfour.
                if (model.orderProductFlags.isUnitFlag()) {
                    if (orderDetailVo.getUnitRate().compareTo(BigDecimal.ZERO) == 0 ) {
                        postOrderDetailVO.setUnitRate(BigDecimal.ONE.toString());
                    }else{
                        postOrderDetailVO.setUnitRate(model.dfour.format(orderDetailVo.getUnitRate()));
                    }
                }
                if (model.orderProductFlags.isBoxFlag()) {
                    postOrderDetailVO.setCartons(model.ycCountFormat.format(orderDetailVo.getCartons()));
                    postOrderDetailVO.setEachCarton(model.ycCountFormat.format(orderDetailVo.getEachCarton()));
                }
                // Edited refunds keep positive line ids; new refunds null the id on both the
                // posted line and the source line.
                if (orderDetailVo.getId() != null && orderDetailVo.getId() > 0 && !model.isNewOrder) {
                    postOrderDetailVO.setId(orderDetailVo.getId());
                }
                if (orderDetailVo.getProdWHId()>0) {
                    postOrderDetailVO.setProdWHId(orderDetailVo.getProdWHId());
                }
                if(orderDetailVo.getProdWmsWHId() > 0){
                    postOrderDetailVO.setProdWmsWHId(orderDetailVo.getProdWmsWHId());
                }
                if (model.isNewOrder) {
                    orderDetailVo.setId(null);
                    postOrderDetailVO.setId(null);
                }
                if (orderDetailVo.getSalesRefundOrderDetailId()!=null && orderDetailVo.getSalesRefundOrderDetailId()>0)
                    postOrderDetailVO.setSalesRefundOrderDetailId(orderDetailVo.getSalesRefundOrderDetailId());
                postOrderDetailVO.setUnitPrice(model.ycPriceFormat.format(orderDetailVo.getUnitPrice()));
                // Without the discount flag the discount is "1" and the original price equals the
                // unit price, so a 12.5 unit price is sent as both.
                if (model.orderProductFlags.isDiscountFlag()) {
                    postOrderDetailVO.setDiscount(model.dfour.format(orderDetailVo.getDiscount()));
                    postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVo.getOriginalPrice()));
                } else {
                    postOrderDetailVO.setDiscount("1");
                    postOrderDetailVO.setOriginalPrice(model.ycPriceFormat.format(orderDetailVo.getUnitPrice()));
                }
                if (model.orderProductFlags.isColorFlag() && orderDetailVo.getColorId() > 0) {
                    postOrderDetailVO.setColorId(orderDetailVo.getColorId());
                }
                if (model.orderProductFlags.isSpecFlag() && orderDetailVo.getSpecId() > 0) {
                    postOrderDetailVO.setSpecId(orderDetailVo.getSpecId());
                }
                postOrderDetailVO.setDisplayQty(model.ycCountFormat.format(orderDetailVo.getLocalUseQty()));
                if (model.orderProductFlags.isRemarkFlag()) {
                    postOrderDetailVO.setRemark(orderDetailVo.getRemark());
                }
                postOrderDetailVO.setSequence((long) i + 1);
                if (model.orderProductFlags.isWeightFlag()) {
                    postOrderDetailVO.setWeight(model.dfour.format(orderDetailVo.getWeight()));
                }

                postOrderDetailVO.setProdId(orderDetailVo.getProdId());

                postOrderDetailVO.setRelatedOrderDetailId(orderDetailVo.getRelatedOrderDetailId());

                //子件明细
                List<OrderDetailVO> orderDetailVos = orderDetailVo.getDecompdDetail();
                // Decomposed parts become sub-lines with their own 1-based sequence and the bom
                // flag is set; lines without parts keep bom unset.
                if (orderDetailVos != null && orderDetailVos.size() > 0) {
                    postOrderDetailVO.setBom(true);
                    List<PostOrderDetailVO> postOrderDetailSubs = new ArrayList<>();
                    PostOrderDetailVO postOrderDetailSub;
                    for (int j = 0; j < orderDetailVos.size(); j++) {
                        postOrderDetailSub = new PostOrderDetailVO();
                        postOrderDetailSub.setSequence((long) j + 1);
                        // Sub-part expense needs the average-price and composite flags, the
                        // "combinationAddSubproductsDown" type and a purchase refund.
                        if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag() && model.orderProductFlags.isCompositeProcessingFlag() && "combinationAddSubproductsDown".equals(model.orderProductFlags.getCompositeProcessingType()) && "purchaseRefund".equals(model.orderType)) {
                            postOrderDetailSub.setExpense(model.dftwo.format(orderDetailVos.get(j).getExpense()));
                        }
                        // The gift flag on a sub-part is copied from the parent line, not from the
                        // part itself.
                        if (model.orderProductFlags.isOrderChooseGiftFlag() && ("purchase".equals(model.orderType) || "purchaseRefund".equals(model.orderType)))
                            postOrderDetailSub.setGift(orderDetailVo.isGift());
                        if (model.orderProductFlags.isShelfLifeFlag()) {
                            postOrderDetailSub.setExpireDay(orderDetailVos.get(j).getExpireDay());
                            postOrderDetailSub.setProduceDate(orderDetailVos.get(j).getProduceDate());
                            postOrderDetailSub.setProduceDateId(orderDetailVos.get(j).getProduceDateId() == 0 ? null : orderDetailVos.get(j).getProduceDateId());
                        }
                        if (orderDetailVos.get(j).getBarcodeCanEdit()) {
                            postOrderDetailSub.setBarcode(orderDetailVos.get(j).getBarcode());
                        }
                        // 重新设置SN序号
                        if (model.orderProductFlags.isSnManagerFlag()) {
                            if (!ParseUtils.isEmptyList(orderDetailVos.get(j).getSnList())) {
                                for (int snIndex = 0; snIndex < orderDetailVos.get(j).getSnList().size(); snIndex++) {
                                    orderDetailVos.get(j).getSnList().get(snIndex).setSequence((long) snIndex + 1);
                                }
                            }
                            try {
                                postOrderDetailSub.setSnList(SerializeUtils.copyList(orderDetailVos.get(j).getSnList()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (orderDetailVos.get(j).getId() != null && orderDetailVos.get(j).getId() > 0 && !model.isNewOrder) {
                            postOrderDetailSub.setId(orderDetailVos.get(j).getId());
                        }
                        if (model.orderProductFlags.isBoxFlag()) {
                            postOrderDetailSub.setCartons(model.ycCountFormat.format(orderDetailVos.get(j).getCartons()));
                            postOrderDetailSub.setEachCarton(model.ycCountFormat.format(orderDetailVos.get(j).getEachCarton()));
                        }

                        postOrderDetailSub.setRelatedOrderDecompdDetailId(orderDetailVos.get(j).getRelatedOrderDecompdDetailId());

                        postOrderDetailSub.setDisplayQty(model.ycCountFormat.format(orderDetailVos.get(j).getDisplayQty()));
                        if (model.orderProductFlags.isRemarkFlag()) {
                            postOrderDetailSub.setRemark(orderDetailVos.get(j).getRemark());
                        }

                        postOrderDetailSub.setProdId(orderDetailVos.get(j).getProdId());
                        if (model.orderProductFlags.isColorFlag() && orderDetailVos.get(j).getColorId() > 0) {
                            postOrderDetailSub.setColorId(orderDetailVos.get(j).getColorId());
                        }
                        if (model.orderProductFlags.isSpecFlag() && orderDetailVos.get(j).getSpecId() > 0) {
                            postOrderDetailSub.setSpecId(orderDetailVos.get(j).getSpecId());
                        }
                        if (model.orderProductFlags.isWareHouseFlag() && orderDetailVos.get(j).getProdWHId() > 0) {
                            postOrderDetailSub.setProdWHId(orderDetailVos.get(j).getProdWHId());
                            postOrderDetailSub.setProdWHDescr(orderDetailVos.get(j).getProdWHDescr());
                        }
                        if (model.orderProductFlags.isMaWmsHouseFlag() && orderDetailVos.get(j).getProdWmsWHId() > 0) {
                            postOrderDetailSub.setProdWmsWHId(orderDetailVos.get(j).getProdWmsWHId());
                        }
                        // Sub-part unit rate: null or zero becomes "1", anything else is formatted
                        // with model.dfour.
                        if (model.orderProductFlags.isUnitFlag() && orderDetailVos.get(j).getUnitId() > 0) {
                            postOrderDetailSub.setUnitId(orderDetailVos.get(j).getUnitId());
                            if (orderDetailVos.get(j).getUnitRate() != null &&  orderDetailVos.get(j).getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                                postOrderDetailSub.setUnitRate(model.dfour.format(orderDetailVos.get(j).getUnitRate()));
                            }else{
                                postOrderDetailSub.setUnitRate(BigDecimal.ONE.toString());
                            }
                        }
                        // Part rate is rounded half-up to four decimals, e.g. 0.33335 gives
                        // 0.3334.
                        postOrderDetailSub.setPartRate(orderDetailVos.get(j).getPartRate().setScale(4, BigDecimal.ROUND_HALF_UP));
                        if (model.orderProductFlags.isWeightFlag()) {
                            postOrderDetailSub.setWeight(model.dfour.format(orderDetailVos.get(j).getWeight()));
                        }
                        if (model.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                            if (model.orderProductFlags.isSize()) {
                                postOrderDetailSub.setHeight(model.dfour.format(orderDetailVos.get(j).getHeight()));
                                postOrderDetailSub.setWidth(model.dfour.format(orderDetailVos.get(j).getWidth()));
                                postOrderDetailSub.setExtent(model.dfour.format(orderDetailVos.get(j).getExtent()));
                            } else {
                                postOrderDetailSub.setVolume(model.dfour.format(orderDetailVos.get(j).getVolume()));
                            }
                        }
                        // Unit price, and with the discount flag the original price and discount,
                        // are sent on sub-parts only for purchase refunds.
                        if ("purchaseRefund".equals(model.orderType)) {
                            postOrderDetailSub.setUnitPrice(model.ycPriceFormat.format(orderDetailVos.get(j).getUnitPrice()));
                            if (model.orderProductFlags.isDiscountFlag()) {
                                postOrderDetailSub.setOriginalPrice(model.ycPriceFormat.format(orderDetailVos.get(j).getOriginalPrice()));
                                postOrderDetailSub.setDiscount(model.dfour.format(orderDetailVos.get(j).getDiscount()));
                            }
                        }

                        // In yards mode the sub-part's yard rows get qty and yardsQty reformatted,
                        // are cleared, and have zero ids and inventory detail ids turned into
                        // null.
                        if (model.orderProductFlags.isYards()) {
                            postOrderDetailSub.setDetailYards(orderDetailVos.get(j).getDetailYards());
                            postOrderDetailSub.setPieceQty(new BigDecimal(model.ycCountFormat.format(orderDetailVos.get(j).getPieceQty())));
                            postOrderDetailSub.setExpectedOutboundQty(new BigDecimal(model.dfour.format(orderDetailVos.get(j).getExpectedOutboundQty())));
                            postOrderDetailSub.setBalanceQty(new BigDecimal(model.dfour.format(orderDetailVos.get(j).getBalanceQty())));
                            postOrderDetailSub.setInvBatchId(orderDetailVos.get(j).getInvBatchId());
                            postOrderDetailSub.setInvBatchDescr(orderDetailVos.get(j).getInvBatchDescr());
                            if (model.orderProductFlags.isParallUnitFlag()) {
                                postOrderDetailSub.setDisplayValuationUnitId(orderDetailVos.get(j).getDisplayValuationUnitId());
                                postOrderDetailSub.setDisplayLabelUnitId(orderDetailVos.get(j).getDisplayLabelUnitId());
                            }
                            if (postOrderDetailSub.getDetailYards() != null) {
                                for (OrderDetailYardsVO vo : postOrderDetailSub.getDetailYards()) {
                                    vo.setQty(new BigDecimal(model.ycCountFormat.format(vo.getQty())));
                                    vo.setYardsQty(new BigDecimal(model.ycCountFormat.format(vo.getYardsQty())));
                                    YardQuantityUtils.clearYardsListFields(vo);
                                    if (vo.getId() == 0) {
                                        vo.setId(null);
                                    }
                                    if (vo.getInvDetailId() == 0) {
                                        vo.setInvDetailId(null);
                                    }
                                }
                            }
                        }
                        // Sub-parts set delivered quantities to null on themselves and on each
                        // parallel unit.
                        if (model.orderProductFlags.isParallUnitFlag()) {
                            postOrderDetailSub.setValuationUnitId(orderDetailVos.get(j).getValuationUnitId());
                            postOrderDetailSub.setParallelUnitList(orderDetailVos.get(j).getParallelUnitList());
                            postOrderDetailSub.setDisplayDeldQty(null);
                            postOrderDetailSub.setDisplayDelyQtyNow(null);
                            if (!SerializeUtils.isEmpty(postOrderDetailSub.getParallelUnitList())) {
                                for (OrderParallelUnitVO vo : postOrderDetailSub.getParallelUnitList()) {
                                    vo.setDisplayDeldQty(null);
                                    if (model.orderProductFlags.isYards()) {
                                        vo.setExpectedOutboundQty(new BigDecimal(model.dfour.format(vo.getExpectedOutboundQty())));
                                    }
                                    vo.setDisplayQty(new BigDecimal(model.ycCountFormat.format(vo.getDisplayQty())));
                                    vo.setDisplayDelyQtyNow(null);
                                }
                            }
                        }

                        postOrderDetailSubs.add(postOrderDetailSub);
                    }
                    postOrderDetailVO.setDecompdDetail(postOrderDetailSubs);
                }

                // Purchase price is set for every line here, after the sales-refund branch has set
                // it with the same format and value.
                postOrderDetailVO.setPurchasePrice(model.dfour.format(orderDetailVo.getPurchasePrice()));
                postOrderDetails.add(postOrderDetailVO);
            }
        }
        postOrderVO.setDetails(postOrderDetails);

        return postOrderVO;
    }


    /**
     * Builds a transfer request; if the model has no order detail, an empty PostOrderVO is
     * returned at once. Lines are built through buildPostOrderDetails, which zeroes delivered
     * parallel-unit quantities for transfers.
     */
    public PostOrderVO buildTransferPostOrder(OrderAction saveAction, BillDetailModel model) {
        boolean isJustRecord = OrderAction.Just_record_str == saveAction;
        PostOrderVO postOrderVO = new PostOrderVO();
        if (model.orderDetailVo == null) {
            return postOrderVO;
        }

        // id 是否需要指定
        if (!model.isNewOrder) { // 编辑保存单据
            if (model.orderDetailVo.getId() != null) {
                postOrderVO.setId(model.orderDetailVo.getId());
            } else if (!TextUtils.isEmpty(model.orderId)) {
                postOrderVO.setId(Long.parseLong(model.orderId));
            }
        }

        // Cost fields follow the same rule as the other builders: totals under the average-price
        // flag, breakdown list only when expense is above zero.
        if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag()){
            postOrderVO.setExpense(model.dftwo.format(model.orderDetailVo.getExpense()));
            postOrderVO.setOrderCost(model.dftwo.format(model.orderDetailVo.getOrderCost()));
            if (model.orderDetailVo.getExpense().compareTo(BigDecimal.ZERO) == 1) {
                postOrderVO.setCostAmtList(model.costAmtList);
            }
        }

        fillScanFlags(model, postOrderVO);

        //调拨单自带仓库
        postOrderVO.setSrcWHId(model.orderDetailVo.getSrcWHId());
        postOrderVO.setDestWHId(model.orderDetailVo.getDestWHId());

        // 第三方仓库
        if (model.orderDetailVo.getSrcWmsWHId() > 0) {
            postOrderVO.setSrcWmsWHId(model.orderDetailVo.getSrcWmsWHId());
        }
        if (model.orderDetailVo.getDestWmsWHId() > 0) {
            postOrderVO.setDestWmsWHId(model.orderDetailVo.getDestWmsWHId());
        }
        postOrderVO.setCompareOrderNumber(model.orderDetailVo.getCompareOrderNumber());
        postOrderVO.setOrderNumber(model.orderDetailVo.getOrderNumber());
        if (model.orderDetailVo.getBranchId() > 0) {
            postOrderVO.setBranchId(model.orderDetailVo.getBranchId());
        }
        List<PostOrderDetailVO> postOrderDetailList = buildPostOrderDetails(model);
        postOrderVO.setDetails(postOrderDetailList);

        // 附件表id
        String fileInfoIdsStr = model.fileInfoIdsStr;
        String wmsFileInfoIdsStr = model.wmsFileInfoIdsStr;
        postOrderVO.setFileInfoIds(fileInfoIdsStr);
        postOrderVO.setWmsFileInfoIds(wmsFileInfoIdsStr);

        // Order number and branch id are assigned a second time below with the same values as
        // above.
        postOrderVO.setBoxingFlag(model.orderProductFlags.isBoxFlag());
        postOrderVO.setMeasFlag(model.orderProductFlags.isMeasFlag());
        postOrderVO.setOrderDate(model.orderDetailVo.getOrderDate());
        postOrderVO.setOrderNumber(model.orderDetailVo.getOrderNumber());
        if (model.orderDetailVo.getBranchId() > 0) {
            postOrderVO.setBranchId(model.orderDetailVo.getBranchId());
        }
        // clientSkuFlag is cleared on the order's config only when both the config and its item
        // part are present.
        if(model.orderDetailVo.getOwnerCfg() != null && model.orderDetailVo.getOwnerCfg().getOwnerItemVO() != null) {

            model.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
        }

        // 打印
        if (model.isNewOrder) { //copy to new
            OwnerPrintParamVO ownerTransferPrint = PrintDataManager.getInstance().getPrintInfo(activity).getTransfer();
            ownerTransferPrint.setOrderType("transfer");
            postOrderVO.setPrint(ownerTransferPrint.getOwnerPrintVO());
            postOrderVO.setRemoteUsers(ownerTransferPrint.getRemoteUsers());
            postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.ownerVO));

        } else {
            postOrderVO.setPrint(model.orderDetailVo.getPrint());
            postOrderVO.setRemoteUsers(model.orderDetailVo.getRemoteUsers());
            postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.orderDetailVo.getOwnerCfg()));

        }
        postOrderVO.setRemark(model.orderDetailVo.getRemark());
        postOrderVO.setWmsRemark(model.orderDetailVo.getWmsRemark());
        postOrderVO.setReadonlyFlag(model.orderDetailVo.isReadonlyFlag());

        postOrderVO.setRelatedWMS(model.orderDetailVo.isRelatedWMS());

        // 只记录不打印，没有打印对象
        if (isJustRecord) {
            postOrderVO.setPrint(null);
            postOrderVO.setOwnerCfg(null);
        } else {
            ensurePrint(postOrderVO, model.orderType);
        }

        return postOrderVO;
    }

    /**
     * Starts from buildPostOrder and then overwrites print, remote users and owner config for new
     * orders, adds linked logistics orders, and applies the just-record or ensurePrint rule last.
     */
    public PostOrderVO buildSalesPostOrder(OrderAction saveAction, BillDetailModel model) {
        boolean isJustRecord = OrderAction.Just_record_str == saveAction;
        PostOrderVO postOrderVO = buildPostOrder(saveAction, saveAction == OrderAction.Order_OneKeyReceive, model);

        // New sales orders take print and remote users from the sales section, replacing what
        // buildPostOrder set, and fill scan flags again.
        if (model.isNewOrder) {
            // 打印
            postOrderVO.setPrint(PrintDataManager.getInstance().getPrintInfo(activity).getSales().getOwnerPrintVO());

            fillScanFlags(model, postOrderVO);

            postOrderVO.setRemoteUsers(PrintDataManager.getInstance().getPrintInfo(activity).getSales().getRemoteUsers());
            // 从销售单/采购单详情进入，或由销售单生成
            if ("saleDetail".equals(model.fromWhere) || "purchaseDetail".equals(model.fromWhere) || model.isSalesCreatePurchase) {
                postOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(model.orderDetailVo.getOwnerCfg()));
            }

            // The logistic-change mark is sent only when the model's value is non-null and true.
            if (model.getLogisticChange() != null && model.getLogisticChange()){
                postOrderVO.setLogisticChange(true);
            }
        }
        // 关联的物流单
        if(model.orderProductFlags.isMzLogisticsFlag()){
            if (model.logisticOrderListAll != null && model.logisticOrderListAll.size() > 0){
                List<LogisticOrderListVO> logisticOrderVOS = new ArrayList<>();
                for (int i = 0; i < model.logisticOrderListAll.size(); i++) {
                    LogisticOrderListVO logisticOrderListVO = new LogisticOrderListVO();
                    logisticOrderListVO.setId(model.logisticOrderListAll.get(i).getId());
                    logisticOrderListVO.setOrderNo(model.logisticOrderListAll.get(i).getOrderNo());
                    logisticOrderVOS.add(logisticOrderListVO);
                }
                postOrderVO.setSalesLogisticOrderList(model.logisticOrderListAll);
            }
            postOrderVO.setDelyWay(model.delyWay);
        }

        if ("sales".equals(model.orderType)){
        }

        // clientSkuFlag is cleared on the posted owner config, and the model's approval flag is
        // copied into its value-added service settings when those exist.
        postOrderVO.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
        if (postOrderVO.getOwnerCfg() != null && postOrderVO.getOwnerCfg().getValueAddedServiceVO() != null) {
            postOrderVO.getOwnerCfg().getValueAddedServiceVO().setApprovalFlag(model.orderProductFlags.isApprovalFlag());
        }
        // Remote users default to an empty list so the request never carries null there.
        if (postOrderVO.getRemoteUsers() == null) {
            postOrderVO.setRemoteUsers(new ArrayList<RemotePrintUser>());
        }

        // 只记录不打印，没有打印对象
        if (isJustRecord) {
            postOrderVO.setPrint(null);
            postOrderVO.setOwnerCfg(null);
        } else {
            ensurePrint(postOrderVO, model.orderType);
        }
        if ("sales".equals(model.orderType)) {
        }

        return postOrderVO;
    }

}
