/*
 * Tracks the inventory batch and the yards data of the owner's selected order detail, keeping all
 * detail state on the owner and caching only the last batch list. Batch lists come in through
 * selectBatch or applyBatchList, get pushed onto the bound product attributes, may fill in a
 * default batch, and then update the stub's batch text. Intents for the yards and parallel-unit
 * screens are built from owner state. Their results return through onYardsResult and
 * onDeliveryResult, which swap in the returned detail with setOrderDetail2 and refresh quantity,
 * stock and summary texts. The overloads at the end forward to these methods under other names.
 */
package com.dorbelia.mobile.orderProduct.handler;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.yard.helper.YardsIntentFactory;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class BatchProdHandler extends AmountHelper {
    /**
     * Last list accepted by applyBatchList. It stays null until one arrives, and while null
     * bindAttr leaves the attribute's batches as they are.
     */
    public InventoryBatchListVO batchList;

    public BatchProdHandler(OrderProdProxy owner) {
        super(owner);
    }

    @Override
    public void onDetailChanged(OrderDetailVO newDetail) {
    }

    @Override
    public void onStateChanged(boolean isEditable, boolean openFlag) {
        // Any change of editable or open state re-syncs both the batch text and the yards summary
        // from the current selected detail.
        refreshBatchDescr();
    }

    @Override
    public void bindAttr(ProdAttrVO prodAttr) {
        // The base binding runs first, then the cached batch list is re-applied, so attributes
        // bound after a list arrived still carry its batches.
        super.bindAttr(prodAttr);
        if (batchList != null) {
            prodAttr.setBatchVOs(batchList.getInvBatchList());
        }
    }

    /**
     * Acts only when both isYards and isYardsMode hold, and assigns the batch without a number
     * from the detail's own batches.
     */
    public void fillBatchForYards(OrderDetailVO detail) {
        if (!owner.getFlags().isYards() || !owner.getFlags().isYardsMode()) {
            return;
        }
        // A batch id of 0 means no batch is chosen yet.
        boolean shouldSelectBatch = ParseUtils.unboxLong(detail.getInvBatchId()) == 0L;
        List<InventoryBatchVO> availableBatchList = OrderProductHelper2.getBatchesByDetailKey(detail);
        InventoryBatchVO defaultBatch = OrderProductHelper.findBatchWithoutNumber(availableBatchList);
        // An already chosen batch is never overwritten, even when an unnumbered batch exists.
        if (defaultBatch != null && shouldSelectBatch) {
            detail.setInvBatchId(defaultBatch.getId());
            detail.setInvBatchDescr(defaultBatch.getNumber());
        }
    }

    @Override
    public void selectBatch(InventoryBatchListVO batchListVO) {
        applyBatchList(batchListVO);
    }

    @Override
    public Intent buildIntent() {
        return buildYardsIntent("");
    }

    public void applyBatchList(InventoryBatchListVO batchListVO) {
        // A null list is ignored, so the previously cached list and the current batch stay in
        // place.
        if (batchListVO == null) {
            return;
        }
        this.batchList = batchListVO;
        if (prodAttr != null) {
            prodAttr.setBatchVOs(batchListVO.getInvBatchList());
        }
        // The order matters: fillDefaultBatch may set the detail's batch, and only after that does
        // the stub read the detail's batch text, so it shows the defaulted batch.
        fillDefaultBatch(owner.getBillType(), owner.getSelectedDetail(), batchListVO, owner.getFlags());
        owner.getStub().setBatchDescr(owner.getSelectedDetail().getInvBatchDescr());
    }

    public void applyBatchSelection(String batchDescr, long batchId) {
        if (!owner.getFlags().isYards() || !owner.getFlags().isYardsMode()) {
            return;
        }
        // Re-picking the current batch returns early, so the yards are not cleared and no cloud
        // query is sent.
        if (ParseUtils.unboxLong(owner.getSelectedDetail().getInvBatchId()) == batchId) {
            return;
        }
        owner.getSelectedDetail().setInvBatchId(batchId);
        owner.getSelectedDetail().setInvBatchDescr(batchDescr);
        // A new batch invalidates yards picked under the old one. They are reset and cleared
        // before the stub is updated and fresh data is requested.
        OrderProductHelper.resetBatchAndYards(owner.getBillType(), owner.getSelectedDetail(), owner.getFlags(), false, OrderProductUtil.countFormat);
        YardQuantityUtils.clearSelectedYards(owner.getSelectedDetail());
        owner.getStub().setBatchDescr(batchDescr);
        owner.requestCloudQuery();
    }

    /**
     * Returns false only when validateYards rejects the new piece quantity. In that case the
     * selected detail is left untouched, because every change is made on a serialized copy.
     */
    public boolean applyPieceQty(BigDecimal newPieceQty) {
        // compareTo ignores scale, so a new value of 2.00 against a stored 2 counts as unchanged
        // and returns true at once.
        if (newPieceQty.compareTo(owner.getSelectedDetail().getPieceQty()) == 0) {
            return true;
        }
        OrderDetailVO orderDetailVO = SerializeUtils.copyBySerialization(owner.getSelectedDetail());
        orderDetailVO.setPieceQty(newPieceQty);
        // A changed piece count makes the copy's existing yards entries stale, so they are
        // cleared.
        if (!CollectionUtils.isListNullOrEmpty(orderDetailVO.getDetailYards())) {
            OrderProductHelper.clearYardsInfo(orderDetailVO, owner.getFlags());
        }
        if (owner.getQuantityHelper() != null) {
            // The validity check reads the current selected detail, not the copy. Only when that
            // detail lacks a valid quantity does the copy's quantity get recomputed and validated.
            if (!YardQuantityUtils.hasValidQty(owner.getBillType(), owner.getSelectedDetail(), owner.getFlags())) {
                owner.getQuantityHelper().updateQty(false, orderDetailVO);
                if (owner.getQuantityHelper().validateYards(orderDetailVO)) {
                    return false;
                }
            }
            // The copy replaces the selected detail only on this path, which needs a quantity
            // helper.
            owner.setOrderDetail2(orderDetailVO);
            owner.getQuantityHelper().refresh();
            owner.getQuantityHelper().refreshDisplay();
        }
        refreshYardsText();
        return true;
    }

    /**
     * Handles the yards screen result. Cancelled results, non-yards products and results without a
     * detail return early.
     */
    public void onYardsResult(int resultCode, Intent data) {
        try {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }
            if (!owner.getFlags().isYards()) {
                return;
            }

            // The detail comes from the intent extra if present, otherwise from KeyedTransferStore
            // under the same key.
            OrderDetailVO receiveDetailVO2 = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
            if (receiveDetailVO2 == null) {
                receiveDetailVO2 = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
            }
            if (receiveDetailVO2 == null) {
                return;
            }

            // Texts and the use quantity are captured before the detail is replaced so that
            // changes can be detected afterwards.
            final String oldYards = YardQuantityUtils.getYardsText(owner.getSelectedDetail(), OrderProductUtil.countFormat);
            final String oldYardsQty = YardQuantityUtils.getYardsQtyText(owner.getSelectedDetail(), owner.getFlags(), OrderProductUtil.countFormat);
            final String oldDetailYardsId = YardQuantityUtils.getDetailYardsIdText(owner.getSelectedDetail(), owner.getFlags());
            BigDecimal oldLocalUseQty = owner.getSelectedDetail().getLocalUseQty();

            // Delivery and receive bills skip both the warehouse and batch sync and the quantity
            // recompute below.
            boolean fromDelivery = "delivery".equals(owner.getBillType())
                    || "receive".equals(owner.getBillType());
            if (!fromDelivery && owner.getFlags().isYardsMode()) {
                // Runs while the old detail is still selected, with the old warehouse id and batch
                // id passed as the baseline for comparison.
                syncWarehouseBatch(owner.getSelectedDetail().getProdWHId(), ParseUtils.unboxLong(owner.getSelectedDetail().getInvBatchId()), receiveDetailVO2);
            }

            owner.setOrderDetail2(receiveDetailVO2);
            refreshYardsText();

            if (owner.isEditable()) {
                // When editable, the use quantity is recomputed by ShoesSpecController from the
                // newly set detail.
                owner.getSelectedDetail().setLocalUseQty(ShoesSpecController.getInstance().applyDetail(owner.getSelectedDetail()));
            }

            boolean yardsChanged = !oldYards.equals(YardQuantityUtils.getYardsText(owner.getSelectedDetail(), OrderProductUtil.countFormat));
            boolean qtyChanged = !oldYardsQty.equals(YardQuantityUtils.getYardsQtyText(owner.getSelectedDetail(), owner.getFlags(), OrderProductUtil.countFormat));
            boolean detailYardsChanged = !oldDetailYardsId.equals(YardQuantityUtils.getDetailYardsIdText(owner.getSelectedDetail(), owner.getFlags()));
            boolean useQtyChanged = oldLocalUseQty.compareTo(owner.getSelectedDetail().getLocalUseQty()) != 0;
            // Quantities are recomputed only if at least one of the four values changed. For
            // example, identical yards text but a use quantity going from 5 to 6 still triggers
            // the recompute.
            if (!fromDelivery && (yardsChanged || useQtyChanged || qtyChanged || detailYardsChanged) && owner.getQuantityHelper() != null) {
                OrderProductHelper.applyDeliveryQty(owner.getOrder(), owner.getBillType(), owner.getFlags(), owner.getSelectedDetail(), owner.getSelectedDetail().getLocalUseQty());
                owner.getQuantityHelper().refreshQty();
                owner.getQuantityHelper().refreshDisplay();

                // Stock is refreshed only for unit-flag products that have a stock helper.
                if (owner.getFlags().isUnitFlag() && owner.getStockHelper() != null) {
                    owner.getStockHelper().refreshStock();
                }
            }
        } finally {
            // Because this sits in finally, clearPending runs on every exit from the method,
            // including the cancelled and early-return paths, but only when editable.
            if (owner.isEditable()) {
                ShoesSpecController.getInstance().clearPending();
            }
        }
    }

    /**
     * The request code picks which stub field is refreshed. Codes other than 1, 2 and 3 only
     * replace the detail.
     */
    public void onDeliveryResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (!owner.getFlags().isYards()) {
            return;
        }
        OrderDetailVO receiveDetailVO2 = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");

        if (receiveDetailVO2 == null) {
            receiveDetailVO2 = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
        }
        if (receiveDetailVO2 == null) {
            return;
        }

        owner.setOrderDetail2(receiveDetailVO2);
        // 1: delivered now, 2: delivered total, 3: use qty
        switch (requestCode) {
            // The use quantity also feeds stock and the yards summary, so both are refreshed too.
            case 3:
                owner.getStub().setUseQty(OrderProductUtil.formatCount(owner.getSelectedDetail().getLocalUseQty()));
                if (owner.getFlags().isUnitFlag() && owner.getStockHelper() != null) {
                    owner.getStockHelper().refreshStock();
                }
                refreshYardsText();
                break;
            case 2:
                // The total delivered quantity is recomputed by the quantity helper, when there is
                // one, before it is displayed.
                if (owner.getQuantityHelper() != null) {
                    owner.getQuantityHelper().refreshQty();
                }
                owner.getStub().setDeldQty(OrderProductUtil.formatCount(owner.getSelectedDetail().getDisplayDeldQty()));
                break;
            case 1:
                owner.getStub().setDelyQtyNow(OrderProductUtil.formatCount(owner.getSelectedDetail().getDisplayDelyQtyNow()));
                break;
        }
    }

    public Intent buildYardsIntent(String entryType) {
        // Read-only if the order is read-only, its parallel units are read-only, or the owner's
        // edit flag is off.
        boolean readonly = owner.getOrder().isReadonlyFlag()
                || owner.getOrder().isParallelUnitReadonlyFlag()
                || !owner.canEditFlag();
        Intent intent;
        // Parallel-unit products get the fuller factory call carrying their mapped units and the
        // label and valuation units. Other products get the basic call.
        if (owner.getFlags().isParallUnitFlag()) {
            Map<Long, ProdUnitExtVO> unitMap = owner.getUnitHelper().getUnitMap();
            List<ProdUnitExtVO> mappedParallelUnits = ParallelUnitUtil.getMappedParallelUnits(owner.getSelectedDetail(), unitMap);
            ProdUnitExtVO displayLabelUnit = ParallelUnitUtil.getUnitById(unitMap, owner.getSelectedDetail().getDisplayLabelUnitId());
            ProdUnitExtVO displayValuationUnit = ParallelUnitUtil.getUnitById(unitMap, owner.getSelectedDetail().getDisplayValuationUnitId());
            intent = YardsIntentFactory.createYardsIntent(owner.getActivity(),
                    owner.isCloudStart(),
                    owner.isCloudFlag(),
                    readonly,
                    owner.getOrder(),
                    owner.getSelectedDetail(),
                    owner.getBillType(),
                    owner.getFlags(),
                    entryType,
                    mappedParallelUnits,
                    displayLabelUnit,
                    displayValuationUnit,
                    owner.isEditable());
        } else {
            intent = YardsIntentFactory.createYardsIntentBasic(owner.getActivity(),
                    owner.isCloudStart(),
                    owner.isCloudFlag(),
                    readonly,
                    owner.getOrder(),
                    owner.getSelectedDetail(),
                    owner.getBillType(),
                    owner.getFlags(),
                    entryType,
                    owner.isEditable());
        }
        // Unit and inventory extras are added only once attributes are bound. The remaining extras
        // are added in every case.
        if (prodAttr != null) {
            YardsIntentFactory.putUnitAndInventoryExtras(intent, prodAttr, entryType, OrderProductUtil.plainDecimalFormat);
        }
        YardsIntentFactory.putTransferWarehouseExtras(intent, owner.getOrder());
        // The product tag yard extra is added only when the screen was entered by tag scan.
        if (owner.isTagScan()) {
            YardsIntentFactory.putProdTagYardExtra(intent, owner.getSelectedDetail());
        }
        YardsIntentFactory.putApprovalExtras(intent, owner.getBillType(), owner.getFlags(), owner.getOrder());
        return intent;
    }

    public Intent buildParallelUnitIntent() {
        // Unlike buildYardsIntent, editability here comes from canEditByPermission.
        boolean readonly = owner.getOrder().isReadonlyFlag()
                || owner.getOrder().isParallelUnitReadonlyFlag()
                || !owner.canEditByPermission();
        // The intent has no component set, so the caller must supply the target.
        Intent intent = new Intent();
        intent.putExtra("orderType", owner.getBillType());
        intent.putExtra("isReadonlyFlag", readonly);
        Map<Long, ProdUnitExtVO> unitMap = owner.getUnitHelper().getUnitMap();
        List<ProdUnitExtVO> mappedParallelUnits = ParallelUnitUtil.getMappedParallelUnits(owner.getSelectedDetail(), unitMap);
        ProdUnitExtVO displayLabelUnit = ParallelUnitUtil.getUnitById(unitMap, owner.getSelectedDetail().getDisplayLabelUnitId());
        ProdUnitExtVO displayValuationUnit = ParallelUnitUtil.getUnitById(unitMap, owner.getSelectedDetail().getDisplayValuationUnitId());
        intent.putExtra("expectedParallelUnitList", (Serializable) mappedParallelUnits);
        intent.putExtra("labelParallelUnit", displayLabelUnit);
        intent.putExtra("calculateParallelUnit", displayValuationUnit);
        // The selected detail and flags travel through TransferStore rather than as extras, so the
        // receiving screen has to read them from there.
        TransferStore transferStore = TransferStore.getInstance(true);
        transferStore.putData(owner.getSelectedDetail());
        transferStore.putData(owner.getFlags());
        return intent;
    }

    public void refreshBatchDescr() {
        owner.getStub().setBatchDescr(owner.getSelectedDetail().getInvBatchDescr());
        refreshYardsText();
    }

    public void refreshYardsText() {
        boolean delivery = "delivery".equals(owner.getBillType()) || "receive".equals(owner.getBillType());
        // Non-yards products leave the summary as it is.
        if (owner.getFlags().isYards()) {
            // For rejected delivery or receive orders the stored yards string is shown unchanged.
            // Everywhere else the summary is rebuilt from the detail.
            String yardsText = delivery && owner.getOrder().isRejectFlag() ? owner.getSelectedDetail().getYards() : OrderProductHelper.buildYardsSummary(owner.getBillType(), owner.getSelectedDetail(), owner.getFlags(), OrderProductUtil.countFormat);
            // Quantity text is built from parallel units when the detail has them and a unit
            // helper exists. Otherwise it falls back to the expected outbound quantity.
            String qtyText = !CollectionUtils.isListNullOrEmpty(owner.getSelectedDetail().getParallelUnitList()) && owner.getUnitHelper() != null
                    ? ParallelUnitUtil.buildQtyText(owner.getSelectedDetail().getParallelUnitList(), owner.getUnitHelper().getUnitMap(), 4)
                    : OrderProductUtil.formatPlainDecimal(owner.getSelectedDetail().getExpectedOutboundQty());
            owner.getStub().setSummary(yardsText, qtyText);
        }
    }

    /**
     * Applies only in yards mode and only for bills other than purchase and salesRefund.
     */
    private void syncWarehouseBatch(long originId, Long originBatchId, OrderDetailVO receiveDetailVO2) {
        boolean fillSides = owner.getFlags().isYards() && owner.getFlags().isYardsMode();
        if (fillSides && !"purchase".equals(owner.getBillType()) && !"salesRefund".equals(owner.getBillType())) {
            // A changed warehouse takes the result's batch as is and, except on transfer bills,
            // moves the price helper to the new warehouse.
            if (originId != receiveDetailVO2.getProdWHId()) {
                owner.getSelectedDetail().setInvBatchId(receiveDetailVO2.getInvBatchId());
                owner.getSelectedDetail().setInvBatchDescr(receiveDetailVO2.getInvBatchDescr());
                if (!"transfer".equals(owner.getBillType()) && owner.getPriceHelper() != null) {
                    owner.getPriceHelper().setProdWarehouse(true, receiveDetailVO2.getProdWHDescr(), receiveDetailVO2.getProdWHId(), receiveDetailVO2.getProdWmsWHId());
                }
            } else if (ParseUtils.unboxLong(originBatchId) != ParseUtils.unboxLong(receiveDetailVO2.getInvBatchId())) {
                applyBatchSelection(receiveDetailVO2.getInvBatchDescr(), ParseUtils.unboxLong(receiveDetailVO2.getInvBatchId()));
            }
        }
    }

    /**
     * Static so it can be called without a handler. It writes into the detail only for sales,
     * purchaseRefund, transfer and processOut bills that have no batch yet and the
     * show-all-batches flag off.
     */
    public static void fillDefaultBatch(String orderType, OrderDetailVO detail, InventoryBatchListVO batchList, OrderProductFlags flags) {
        boolean isOrderEntry = "sales".equals(orderType)
                || "purchaseRefund".equals(orderType)
                || "transfer".equals(orderType)
                || "processOut".equals(orderType);
        boolean shouldSelectBatch = ParseUtils.unboxLong(detail.getInvBatchId()) == 0L;
        boolean allowUnnumbered = flags.isOrderShowAllBatchNoFlag();
        //开单且未勾选显示全部批次时 才需要强选默认批次 调出单也需要强选默认批次
        if (isOrderEntry && shouldSelectBatch && !allowUnnumbered) {
            List<InventoryBatchVO> invBatchList = batchList.getInvBatchList();
            if (!CollectionUtils.isListNullOrEmpty(invBatchList)) {
                // The first listed batch wins.
                detail.setInvBatchId(invBatchList.get(0).getId());
                detail.setInvBatchDescr(invBatchList.get(0).getNumber());
            } else {
                // With an empty list, the fallback is the unnumbered batch among all batches. If
                // there is none, the detail stays without a batch.
                InventoryBatchVO defaultBatch = OrderProductHelper.findBatchWithoutNumber(batchList.getAllInvBatchList());
                if (defaultBatch != null) {
                    detail.setInvBatchId(defaultBatch.getId());
                    detail.setInvBatchDescr(defaultBatch.getNumber());
                }
            }
        }
    }

    // The product screens name these in other forms.
    public Intent createIntent(String entryType) {
        return buildYardsIntent(entryType);
    }

    /**
     * Same as applyBatchSelection.
     */
    public void selectBatch(String batchDescr, long batchId) {
        applyBatchSelection(batchDescr, batchId);
    }

    /**
     * Two-argument form: handled as a yards result.
     */
    public void handleResult(int resultCode, Intent data) {
        onYardsResult(resultCode, data);
    }

    /**
     * Three-argument form: handled as a delivery result.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        onDeliveryResult(requestCode, resultCode, data);
    }

    /**
     * Despite its name, this overload goes to onDeliveryResult, not the two-argument yards
     * handler.
     */
    public void onYardsResult(int requestCode, int resultCode, Intent data) {
        onDeliveryResult(requestCode, resultCode, data);
    }
}
