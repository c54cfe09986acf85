/*
 * Converts an OCR-recognised sale order (OcrSaleOrderVO) into an OrderVO, and separately fills a
 * bill model's payment list from the same source. convert walks the OCR detail rows in order. For
 * each row it builds local spec and colour entries with synthetic ids, and when the owner's
 * composite processing flag is on it also builds decomposed sub-rows. It then hands every row and
 * sub-row to copyDetail, which copies units, quantities, prices, warehouse (through
 * applyWarehouse) and a display name shaped by the owner's colour and spec flags. Header fields
 * are copied next, and the paid and received amounts are re-derived from payments that are neither
 * deleted nor "waitPay". fillPaymentList reads mHolder.orderDetailVo, so that must be set before
 * it is called.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderBillVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderDetailVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * OCR 识别单据 → OrderVO 转换工具类
 */
public class OcrOrderConverter {

    /**
     * Builds one OrderDetailVO per OCR detail, keeping the source order; getDetails() is iterated
     * directly, and the owner read from the source, with its biz config, is dereferenced for every
     * row.
     */
    public static OrderVO convert(OcrSaleOrderVO ocrSaleOrderVO) {
        OwnerVO ownerVo = ocrSaleOrderVO.getOwnerVO();
        OrderVO orderVO = new OrderVO();
        List<OrderDetailVO> orderDetailVOS = new ArrayList<>();
        // The loop index i is reused to derive the synthetic spec and colour ids, so rows get
        // different ids from each other.
        for (int i = 0; i < ocrSaleOrderVO.getDetails().size(); ++i) {
            List<ProdSpecVOSubmit> specList = new ArrayList<>();
            List<ProdSpecVOSubmit> colorList = new ArrayList<>();
            OcrSaleOrderDetailVO ocrDetailVO = ocrSaleOrderVO.getDetails().get(i);
            OrderDetailVO newItemDetailVO = new OrderDetailVO();
            newItemDetailVO.setGift(ocrDetailVO.isGift());
            if (!TextUtils.isEmpty(ocrDetailVO.getSpec())) {
                ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
                prodSpecVOSubmit.setAvailable(true);
                prodSpecVOSubmit.setName(ocrDetailVO.getSpec());
                // Spec id is row index + 99999, e.g. the third row (i = 2) gets 100001; the same
                // value goes into specId so the detail points at its single, pre-selected spec
                // entry.
                prodSpecVOSubmit.setId(i + 99999L);
                prodSpecVOSubmit.setLocalSelected(true);
                specList.add(prodSpecVOSubmit);
                newItemDetailVO.setSpecId(i + 99999L);
                newItemDetailVO.getProduct().setSpecList(specList);
            }
            if (!TextUtils.isEmpty(ocrDetailVO.getColor())) {
                ProdSpecVOSubmit prodColorVOSubmit = new ProdSpecVOSubmit();
                prodColorVOSubmit.setAvailable(true);
                prodColorVOSubmit.setName(ocrDetailVO.getColor());
                prodColorVOSubmit.setColorNumber(false, ocrDetailVO.getColorNumber());
                // Colour ids use a different offset from spec ids, e.g. i = 2 gives 88890, and
                // colorId is set to match the entry.
                prodColorVOSubmit.setId(i + 88888L);
                prodColorVOSubmit.setLocalSelected(true);
                colorList.add(prodColorVOSubmit);
                newItemDetailVO.setColorId(i + 88888L);
                newItemDetailVO.getProduct().setColorList(colorList);
            }

            // With composite processing on, each OCR decomposed sub-row becomes its own
            // OrderDetailVO that is attached under the parent row; getDecompdDetail() is iterated
            // without a null check.
            if (ownerVo.getOwnerBizVO().isCompositeProcessingFlag()) {
                List<OrderDetailVO> decompdDetailList = new ArrayList<>();
                for (OcrSaleOrderDetailVO v : ocrDetailVO.getDecompdDetail()) {
                    OrderDetailVO orderDetailVO = new OrderDetailVO();
                    List<ProdSpecVOSubmit> newSpecList = new ArrayList<>();
                    List<ProdSpecVOSubmit> newColorList = new ArrayList<>();

                    if (!TextUtils.isEmpty(v.getSpec())) {
                        ProdSpecVOSubmit prodSpecVO = new ProdSpecVOSubmit();
                        prodSpecVO.setAvailable(true);
                        prodSpecVO.setName(v.getSpec());
                        // Sub-row ids are built from the parent index i, not the sub-row's
                        // position, so every sub-row under one parent shares the same ids, e.g.
                        // parent i = 1 gives spec id 10000 and colour id 8889 for all of them.
                        prodSpecVO.setId(i + 9999L);
                        prodSpecVO.setLocalSelected(true);
                        newSpecList.add(prodSpecVO);
                        orderDetailVO.setSpecId(i + 9999L);
                        orderDetailVO.getProduct().setSpecList(newSpecList);
                    }
                    if (!TextUtils.isEmpty(v.getColor())) {
                        ProdSpecVOSubmit prodSpecVO = new ProdSpecVOSubmit();
                        prodSpecVO.setAvailable(true);
                        prodSpecVO.setName(v.getColor());
                        prodSpecVO.setColorNumber(false, v.getColorNumber());
                        prodSpecVO.setId(i + 8888L);
                        prodSpecVO.setLocalSelected(true);
                        newColorList.add(prodSpecVO);
                        orderDetailVO.setColorId(i + 8888L);
                        orderDetailVO.getProduct().setColorList(newColorList);
                    }
                    // Yards and balance fields are copied only when the owner's yards flag is on;
                    // sub-rows take their yards from getDecomdDetailYards(), while the parent row
                    // uses getDetailYards().
                    if(ownerVo.getOwnerBizVO().isYardsFlag()){
                        orderDetailVO.setDetailYards(v.getDecomdDetailYards());
                        orderDetailVO.setInvBatchDescr(v.getInvBatchDescr());
                        orderDetailVO.setExpectedOutboundQty(v.getExpectedOutboundQty());
                        orderDetailVO.setInputBalanceQty(v.getInputBalanceQty());
                        orderDetailVO.setInputBalanceSign(v.getInputBalanceSign());
                        orderDetailVO.setInputLabelBalanceSign(v.getInputLabelBalanceSign());
                        orderDetailVO.setInputLabelBalanceQty(v.getInputLabelBalanceQty());
                        orderDetailVO.setPieceQty(v.getPieceQty());
                        orderDetailVO.setLabelQty(v.getLabelQty());
                        orderDetailVO.setBalanceQty(v.getBalanceQty());
                        orderDetailVO.setLabelBalanceQty(v.getLabelBalanceQty());
                    }
                    // copyDetail runs after the local spec and colour lists are attached, because
                    // it reads the first entry of each list back to set colorId, specId and the
                    // colour photo.
                    copyDetail(v,orderDetailVO,ownerVo);
                    decompdDetailList.add(orderDetailVO);
                }
                newItemDetailVO.setDecompdDetail(decompdDetailList);
            }
            // The parent row goes through the same copyDetail path as its sub-rows, and its yards
            // fields are applied afterwards.
            copyDetail(ocrDetailVO, newItemDetailVO,ownerVo);
            if(ownerVo.getOwnerBizVO().isYardsFlag()){
                newItemDetailVO.setDetailYards(ocrDetailVO.getDetailYards());
                newItemDetailVO.setInvBatchDescr(ocrDetailVO.getInvBatchDescr());
                newItemDetailVO.setExpectedOutboundQty(ocrDetailVO.getExpectedOutboundQty());
                newItemDetailVO.setInputBalanceQty(ocrDetailVO.getInputBalanceQty());
                newItemDetailVO.setInputBalanceSign(ocrDetailVO.getInputBalanceSign());
                newItemDetailVO.setInputLabelBalanceSign(ocrDetailVO.getInputLabelBalanceSign());
                newItemDetailVO.setInputLabelBalanceQty(ocrDetailVO.getInputLabelBalanceQty());
                newItemDetailVO.setPieceQty(ocrDetailVO.getPieceQty());
                newItemDetailVO.setLabelQty(ocrDetailVO.getLabelQty());
                newItemDetailVO.setBalanceQty(ocrDetailVO.getBalanceQty());
                newItemDetailVO.setLabelBalanceQty(ocrDetailVO.getLabelBalanceQty());
            }
            orderDetailVOS.add(newItemDetailVO);
        }
        // Header fields are copied one-to-one from the OCR order; the paid and received amounts
        // set here are replaced by the payment block below in both of its branches.
        orderVO.setWriteoffPrepaidFlag(ocrSaleOrderVO.isWriteoffPrepaidFlag());
        orderVO.setWriteoffPrepaidAmt(ocrSaleOrderVO.getWriteoffPrepaidAmt());
        orderVO.setDetails(orderDetailVOS);
        orderVO.setType(ocrSaleOrderVO.getType());
        orderVO.setClientName(ocrSaleOrderVO.getClientName());
        orderVO.setOrderDate(ocrSaleOrderVO.getOrderDate());
        orderVO.setDelyDate(ocrSaleOrderVO.getDelyDate());
        orderVO.setPlanCashDate(ocrSaleOrderVO.getPlanCashDate());
        orderVO.setCheapAmt(ocrSaleOrderVO.getCheapAmt());
        orderVO.setRemark(ocrSaleOrderVO.getRemark());
        orderVO.setProdWHId(ocrSaleOrderVO.getProdWHId());
        orderVO.setProdWHDescr(ocrSaleOrderVO.getProdWHDescr());
        orderVO.setAddressList(ocrSaleOrderVO.getAddressList());
        orderVO.setOrderNumber(ocrSaleOrderVO.getOrderNumber());
        orderVO.setDiscountRate(ocrSaleOrderVO.getDiscountRate());
        orderVO.setTaxAmt(ocrSaleOrderVO.getTaxAmt());
        orderVO.setTaxRate(ocrSaleOrderVO.getTaxRate());
        orderVO.setLogisticOrderIds(ocrSaleOrderVO.getLogisticOrderIds());
        orderVO.setOtherAmt(ocrSaleOrderVO.getOtherAmt());
        orderVO.setOtherAmtVO(ocrSaleOrderVO.getOtherAmtVO());
        orderVO.setFileInfoIds(ocrSaleOrderVO.getFileInfoIds());
        orderVO.setPaidAmt(ocrSaleOrderVO.getPaidAmt());
        orderVO.setReceivedAmt(ocrSaleOrderVO.getPaidAmt());
        orderVO.setBoxingFlag(ocrSaleOrderVO.isBoxFlag());
        orderVO.setMeasFlag(ocrSaleOrderVO.isMeasFlag());
        orderVO.setClientSkuFlag(ocrSaleOrderVO.isClientSkuFlag());
        // The owner configuration of the source order is carried over to the order as its
        // ownerCfg.
        orderVO.setOwnerCfg(ocrSaleOrderVO.getOwnerVO());
        orderVO.setClient(ocrSaleOrderVO.getClient());
        orderVO.setClientId(ocrSaleOrderVO.getClientId());
        orderVO.setContractAmt(ocrSaleOrderVO.getContractAmt());
        orderVO.setWriteoffPrepaidFlag(ocrSaleOrderVO.isWriteoffPrepaidFlag());
        orderVO.setWriteoffPrepaidAmt(ocrSaleOrderVO.getWriteoffPrepaidAmt());
        orderVO.setOwnBy(ocrSaleOrderVO.getOwnBy());
        orderVO.setOwnByName(ocrSaleOrderVO.getOwnByName());
        orderVO.setWmsRemark(ocrSaleOrderVO.getWmsRemark());

        orderVO.setScanFlag(ocrSaleOrderVO.isScanFlag());
        orderVO.setScanType(ocrSaleOrderVO.getScanType());
        orderVO.setBranchId(ocrSaleOrderVO.getBranchId());
        orderVO.setBranchShortName(ocrSaleOrderVO.getBranchShortName());
        orderVO.setCreateBy(ocrSaleOrderVO.getCreateBy());

        // 支付列表求和
        if (!ParseUtils.isEmptyList(ocrSaleOrderVO.getPaymentList())) {
            // Sums only payments that are not deleted and whose status is not "waitPay"; a blank
            // amount counts as 0, and a non-numeric one makes the BigDecimal constructor throw
            // NumberFormatException. E.g. amounts "100", "" and a waitPay "50" sum to 100.
            BigDecimal paidAmt = BigDecimal.ZERO;
            for (OcrSaleOrderBillVO paymentProxyVO : ocrSaleOrderVO.getPaymentList()) {
                if(!paymentProxyVO.isIsDel()){
                    boolean wait = "waitPay".equals(paymentProxyVO.getPayStatus());
                    if(!wait){
                        paidAmt = paidAmt.add(new BigDecimal(TextUtils.isEmpty(paymentProxyVO.getAmt()) ? "0" : paymentProxyVO.getAmt()));

                    }
                }
            }
            // When a payment list exists, this sum replaces the header's paid amount even when it
            // is zero, e.g. when every entry is waitPay; received amount always equals paid
            // amount.
            orderVO.setPaidAmt(paidAmt);
            orderVO.setReceivedAmt(paidAmt);
        } else {
            // With no payments, the header's paid amount from the OCR order is kept as both paid
            // and received.
            orderVO.setPaidAmt(ocrSaleOrderVO.getPaidAmt());
            orderVO.setReceivedAmt(ocrSaleOrderVO.getPaidAmt());
        }

        // Runs last, so the client-SKU flag and warehouse id it writes are the final values on the
        // order.
        copyExtraFields(ocrSaleOrderVO, orderVO);

        return orderVO;
    }

    /**
     * Copies one OCR detail into a target row; it serves both parent rows and decomposed sub-rows,
     * and dereferences the target's getProduct() and getProdDimUnitVO() without checking for null.
     */
    private static void copyDetail(OcrSaleOrderDetailVO ocrDetailVO, OrderDetailVO newItemDetailVO, OwnerVO ownerVo) {
        if(!SerializeUtils.isEmpty(ocrDetailVO.getParallelUnitList())){
            // 系列单位的已出数量取本次数量，本次数量清零
            for(OrderParallelUnitVO orderParallelUnitVO : ocrDetailVO.getParallelUnitList()){
                // Moves each parallel unit's current quantity into its delivered quantity and
                // zeroes the current one, e.g. 5 now becomes 5 delivered and 0 now. This edits the
                // source objects in place, so converting the same OCR object again would copy the
                // zeroed value.
                orderParallelUnitVO.setDisplayDeldQty(orderParallelUnitVO.getDisplayDelyQtyNow());
                orderParallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
            }
        }

        newItemDetailVO.setSnList(ocrDetailVO.getSnList());
        newItemDetailVO.setPurchaseSnList(ocrDetailVO.getPurchaseSnList());
        newItemDetailVO.setPurchaseParallelUnitList(ocrDetailVO.getPurchaseParallelUnitList());
        newItemDetailVO.setValuationUnitId(ocrDetailVO.getValuationUnitId());
        newItemDetailVO.setDisplayValuationUnitId(ocrDetailVO.getDisplayValuationUnitId());
        newItemDetailVO.setDisplayLabelUnitId(ocrDetailVO.getDisplayLabelUnitId());
        newItemDetailVO.setProduceDate(ocrDetailVO.getProduceDate());
        newItemDetailVO.setExpireDay(ocrDetailVO.getExpireDay());

        newItemDetailVO.setBarcode(ocrDetailVO.getBarcode());
        newItemDetailVO.setId(ocrDetailVO.getId());
        // Warehouse fields are only touched when the owner uses separate warehouses; otherwise the
        // target keeps its defaults.
        applyWarehouse(ownerVo, newItemDetailVO, ocrDetailVO);

        if (!TextUtils.isEmpty(ocrDetailVO.getBasicUnit())) {
            // Any non-empty basic unit switches the row to multi-unit mode; an empty one leaves
            // the flag as it was.
            newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setMultiUnitFlag(true);
        }
        newItemDetailVO.getProdDimUnitVO().setUnitName(ocrDetailVO.getUnitName());
        if (!TextUtils.isEmpty(ocrDetailVO.getUnitName())) {
            // A fixed unit id is set whenever a unit name is present; without a unit name, unitId
            // is left unchanged.
            newItemDetailVO.setUnitId(666L);
        }
        newItemDetailVO.getProdDimUnitVO().setMainUnitName(ocrDetailVO.getBasicUnit());
        newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoIdList(ocrDetailVO.getProdPhotoIdList());
        newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdSku("");
        newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(ocrDetailVO.getColorNumber());
        // The row-level current quantity is stored as the delivered quantity, matching what was
        // done for the parallel units above.
        newItemDetailVO.setDisplayDeldQty(ocrDetailVO.getDelyQtyNow());
        newItemDetailVO.setAmountFormula(ocrDetailVO.getCustFormulaAmt());
        newItemDetailVO.setInventoryFormula(ocrDetailVO.getCustFormulaInv());
        // Plain product name as the default; the flag-driven block below overwrites it in most
        // cases but keeps it when color and spec flags are both on and the row has neither a
        // colour nor a spec.
        newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName());
        newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdName(ocrDetailVO.getProductName());
        newItemDetailVO.setPartRate(ocrDetailVO.getPartRate());
        newItemDetailVO.setCartons(ocrDetailVO.getCartons());
        newItemDetailVO.setDiscount(ocrDetailVO.getDiscount());
        newItemDetailVO.setVolume(ocrDetailVO.getVolume());
        newItemDetailVO.setHeight(ocrDetailVO.getHeight());
        // The OCR quantity feeds both displayQty and localUseQty; localUseQty is the factor used
        // for rawTotalAmt at the end.
        newItemDetailVO.setDisplayQty(ocrDetailVO.getQty());
        newItemDetailVO.setAssistantUnit(ocrDetailVO.getSubunit());
        // The colour photo is applied only when a colour name exists and the photo id is positive;
        // it is also copied onto the first colour entry, which convert created when the colour was
        // non-empty.
        if (!TextUtils.isEmpty(ocrDetailVO.getColor()) && ocrDetailVO.getColorPhotoId() != null && ocrDetailVO.getColorPhotoId() > 0) {
            newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(ocrDetailVO.getColorPhotoId());
            if (newItemDetailVO.getProduct() != null && !ParseUtils.isEmptyList(newItemDetailVO.getProduct().getColorList())) {
                if (newItemDetailVO.getProduct().getColorList().get(0) != null) {
                    newItemDetailVO.getProduct().getColorList().get(0).setPhoto(ocrDetailVO.getColorPhotoId());
                }
            }
        }
        if (ocrDetailVO.getProdPhotoIdList() != null) {
            newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoIdList(ocrDetailVO.getProdPhotoIdList());
        }
        newItemDetailVO.setExtent(ocrDetailVO.getExtent());
        newItemDetailVO.setWidth(ocrDetailVO.getWidth());
        // Weight is only overwritten when the OCR value is non-null, so a missing weight keeps the
        // target's default.
        if (ocrDetailVO.getWeight() != null) {
            newItemDetailVO.setWeight(ocrDetailVO.getWeight());
        }
        newItemDetailVO.setRemark(ocrDetailVO.getRemark());
        newItemDetailVO.setOriginalPrice(ocrDetailVO.getOriginalPrice());
        // The unit price is taken from priceBefore, while originalPrice is stored separately.
        newItemDetailVO.setUnitPrice(ocrDetailVO.getPriceBefore());
        newItemDetailVO.setUnitRate(ocrDetailVO.getUnitRate());
        newItemDetailVO.setLocalUseQty(ocrDetailVO.getQty());
        newItemDetailVO.setEachCarton(ocrDetailVO.getEachCarton());
        newItemDetailVO.getProduct().setSku("");
        newItemDetailVO.setClientSku(ocrDetailVO.getClientSku());
        newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(ocrDetailVO.getColor());
        if (!TextUtils.isEmpty(ocrDetailVO.getColor()) && newItemDetailVO.getProduct() != null && !ParseUtils.isEmptyList(newItemDetailVO.getProduct().getColorList())) {
            // colorId is re-read from the first colour entry, which for rows built by convert is
            // the synthetic id set there.
            newItemDetailVO.setColorId(newItemDetailVO.getProduct().getColorList().get(0).getId());
        }
        newItemDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(ocrDetailVO.getSpec());
        if (!TextUtils.isEmpty(ocrDetailVO.getSpec()) && newItemDetailVO.getProduct() != null && !ParseUtils.isEmptyList(newItemDetailVO.getProduct().getSpecList())) {
            newItemDetailVO.setSpecId(newItemDetailVO.getProduct().getSpecList().get(0).getId());
        }
        // Builds the display name from the owner's colour and spec flags, e.g. "Shirt", spec "L",
        // colour number "03", colour "Red" gives "Shirt-L-03Red" when the contrast colour-number
        // flag is on and "Shirt-L-Red" when it is off. The contrast flag is read from the static
        // OwnerVO.getOwnerVO(), while the colour and spec flags come from ownerVo.
        if (ownerVo.getOwnerItemVO().isColorFlag()) {
            if (ownerVo.getOwnerItemVO().isSpecFlag()) {
                if (!TextUtils.isEmpty(ocrDetailVO.getColor()) && !TextUtils.isEmpty(ocrDetailVO.getSpec())) {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() && !TextUtils.isEmpty(ocrDetailVO.getColorNumber())) {
                        newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getSpec() + "-" + ocrDetailVO.getColorNumber() + ocrDetailVO.getColor());
                    } else {
                        newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getSpec() + "-" + ocrDetailVO.getColor());
                    }
                } else if (!TextUtils.isEmpty(ocrDetailVO.getColor()) && TextUtils.isEmpty(ocrDetailVO.getSpec())) {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() && !TextUtils.isEmpty(ocrDetailVO.getColorNumber())) {
                        newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getColorNumber() + ocrDetailVO.getColor());
                    } else {
                        newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getColor());
                    }
                } else if (TextUtils.isEmpty(ocrDetailVO.getColor()) && !TextUtils.isEmpty(ocrDetailVO.getSpec())) {
                    // Only a spec is present, so the name is product-spec, e.g. "Shirt-L".
                    newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getSpec());
                }
            } else {
                if (!TextUtils.isEmpty(ocrDetailVO.getColor())) {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() && !TextUtils.isEmpty(ocrDetailVO.getColorNumber())) {
                        newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getColorNumber() + ocrDetailVO.getColor());
                    } else {
                        newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getColor());
                    }
                } else {
                    newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName());
                }
            }
        } else {
            // With the colour flag off, the colour never appears in the name even when present;
            // only the spec can be appended.
            if (ownerVo.getOwnerItemVO().isSpecFlag()) {
                if (!TextUtils.isEmpty(ocrDetailVO.getSpec())) {
                    newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName() + "-" + ocrDetailVO.getSpec());
                } else {
                    newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName());
                }
            } else {
                newItemDetailVO.getProduct().setChenName(ocrDetailVO.getProductName());
            }
        }
        // Assigns the parallel-unit list whose entries were shifted at the top of this method.
        newItemDetailVO.setParallelUnitList(ocrDetailVO.getParallelUnitList());
        // Raw total is unit price times local quantity, e.g. 12.50 × 4 = 50.00; both getters must
        // return non-null values here.
        newItemDetailVO.setRawTotalAmt(newItemDetailVO.getUnitPrice().multiply(newItemDetailVO.getLocalUseQty()));
    }

    /**
     * Re-applies the client-SKU flag and warehouse id after all other header fields are set.
     */
    private static void copyExtraFields(OcrSaleOrderVO ocrSaleOrderVO, OrderVO orderVO) {
        orderVO.setClientSkuFlag(ocrSaleOrderVO.isClientSkuFlag());
        orderVO.setProdWHId(ocrSaleOrderVO.getProdWHId());
    }

    /**
     * 将 OCR 单据中的 OcrSaleOrderBillVO 列表转为 BillDetailModel 的 PaymentProxyVO 列表
     *
     * @param ocrSaleOrderVO 原始 OCR 单据
     * @param mHolder        目标 Model
     */
    public static void fillPaymentList(OcrSaleOrderVO ocrSaleOrderVO, BillDetailModel mHolder) {
        // The model's payment list is always replaced, so entries from an earlier fill are
        // dropped; deleted OCR entries are skipped, and a blank amount becomes 0.
        mHolder.paymentList = new ArrayList<>();
        if (!ParseUtils.isEmptyList(ocrSaleOrderVO.getPaymentList())) {
            for (OcrSaleOrderBillVO ocrSaleOrderBillVO : ocrSaleOrderVO.getPaymentList()) {
                if(!ocrSaleOrderBillVO.isIsDel()){
                    PaymentProxyVO paymentProxyVO = new PaymentProxyVO();
                    paymentProxyVO.setId(ocrSaleOrderBillVO.getId());
                    paymentProxyVO.setAmt(new BigDecimal(TextUtils.isEmpty(ocrSaleOrderBillVO.getAmt()) ? "0" : ocrSaleOrderBillVO.getAmt()));
                    paymentProxyVO.setRemark(ocrSaleOrderBillVO.getRemark());
                    paymentProxyVO.setPayWay(ocrSaleOrderBillVO.getPayWay());
                    paymentProxyVO.setOrderNumber(ocrSaleOrderBillVO.getOrderNumber());
                    paymentProxyVO.setPayDate(ocrSaleOrderBillVO.getPayDate());
                    paymentProxyVO.setPayWayChannel(ocrSaleOrderBillVO.getPayWayChannel());
                    paymentProxyVO.setPayWayCategory(ocrSaleOrderBillVO.getPayWayCategory());
                    paymentProxyVO.setDisplayPayWayCategory(ocrSaleOrderBillVO.getDisplayPayWayCategory());
                    paymentProxyVO.setPayStatus(ocrSaleOrderBillVO.getPayStatus());
                    paymentProxyVO.setPayChannel(ocrSaleOrderBillVO.getPayChannel());
                    mHolder.paymentList.add(paymentProxyVO);
                }
            }
        }


        // Entries not in wait-pay state are summed and compared with the order's paid amount. If
        // they differ, the difference is kept rounded HALF_UP to two places, e.g. 300 − 120.125 =
        // 179.88; if they are equal, originalVoHasPaidAmt is left untouched. With no entries at
        // all, the order's whole paid amount is kept.
        if (!ParseUtils.isEmptyList(mHolder.paymentList)) {
            BigDecimal paidAmt = BigDecimal.ZERO;
            for (int i = 0; i < mHolder.paymentList.size(); i++) {
                if(!mHolder.paymentList.get(i).isWaitPay()){
                    paidAmt = paidAmt.add(mHolder.paymentList.get(i).getAmt());
                }
            }
            if (!BigDecimalUtils.isEqual(paidAmt, mHolder.orderDetailVo.getPaidAmt())) {
                mHolder.originalVoHasPaidAmt = mHolder.orderDetailVo.getPaidAmt().subtract(paidAmt).setScale(2, RoundingMode.HALF_UP);
            }

        } else {
            // 已收款为原始单据里边的
            mHolder.originalVoHasPaidAmt = mHolder.orderDetailVo.getPaidAmt();

        }
    }

    /**
     * Applies a row warehouse only when the owner uses separate warehouses and the row's warehouse
     * id is positive. With a non-empty owner warehouse list, only an id found in that list is
     * applied, and the name comes from the list; a missing id leaves the row unchanged. With no
     * list, the OCR row's own description is used.
     */
    private static void applyWarehouse(OwnerVO ownerVo, OrderDetailVO newItemDetailVO, OcrSaleOrderDetailVO ocrDetailVO) {
        if (ownerVo.getOwnerBizVO().isSeparateWareFlag()) {
            if (ocrDetailVO.getProdWHId() != null && ocrDetailVO.getProdWHId() > 0) {
                if (ownerVo.getWarehouseList() != null && ownerVo.getWarehouseList().size() > 0) {
                    for (WarehouseListVO wv : ownerVo.getWarehouseList()) {
                        if (ocrDetailVO.getProdWHId() == wv.getId()) {
                            newItemDetailVO.setProdWHDescr(wv.getName());
                            newItemDetailVO.setProdWHId(ocrDetailVO.getProdWHId());
                            newItemDetailVO.setProdWHAvailable(true);
                            break;
                        }
                    }
                } else {
                    newItemDetailVO.setProdWHDescr(ocrDetailVO.getProdWHDescr());
                    newItemDetailVO.setProdWHId(ocrDetailVO.getProdWHId());
                    newItemDetailVO.setProdWHAvailable(true);
                }
            }
        }
    }
}
