/*
 * Keeps the multi-unit quantities of the selected order detail in step with the product screen,
 * reading and writing through the OrderProdProxy: its flags, bill type, selected detail and view
 * stub. Unit metadata is held in unitMap, which onUnitFlagsChanged rebuilds; unit labels, names
 * and locked titles are looked up there, so until that call runs those lookups find nothing. User
 * edits come in through selectParallelUnit or applyQty, which check the number against bill-type
 * rules, store it on the detail or one of its parallel units, and then refresh the list, the
 * derived quantities, the yard data and the loss, in that order. Results from other screens
 * replace the selected detail and redraw only the quantity text that matches the request code.
 * Much of the behaviour branches on bill-type strings and on the yards flag.
 */
package com.dorbelia.mobile.orderProduct.handler;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overridden hooks come from BaseProdHandler; the other public methods work on whatever detail
 * the proxy currently has selected.
 */
public class ParallelUnitPresenter extends BaseProdHandler {
    /**
     * Unit metadata keyed by unit id. It starts empty and is replaced only by onUnitFlagsChanged
     * when the parallel-unit flag is on, so lookups return null until then.
     */
    private Map<Long, ProdUnitExtVO> unitMap = new HashMap();

    public ParallelUnitPresenter(OrderProdProxy proxy) {
        super(proxy);
    }

    @Override
    public void setProdAttr(ProdAttrVO prodAttr) {
        // Only stores the attribute on the inherited field; nothing here reads it.
        this.prodAttr = prodAttr;
    }

    @Override
    public void onParallelUnitChanged(boolean isFromLogic, boolean flagsChanged) {
        // Parallel-unit handling is a no-op unless the flag is on, and the same guard recurs in
        // the result handlers.
        if (!proxy.getFlags().isParallUnitFlag()) {
            return;
        }
        refreshUnitDisplay();
    }

    @Override
    public void onUnitFlagsChanged(boolean fromInit) {
        if (!proxy.getFlags().isParallUnitFlag()) {
            return;
        }
        // The map is rebuilt from the flags before the units are initialised, because
        // initParallelUnits receives this new map.
        unitMap = ParallelUnitUtil.buildUnitMap(proxy.getFlags());
        // Units are seeded on the selected detail only for a later flag change on a cloud start,
        // never during the initial setup.
        if (!fromInit && proxy.isCloudStart()) {
            ParallelUnitUtil.initParallelUnits(proxy.getSelectedDetail(), unitMap, proxy.getFlags(), proxy.getBillType());
        }
    }

    @Override
    public void onDetailChanged(OrderDetailVO newDetail) {

    }

    public Map<Long, ProdUnitExtVO> getUnitMap() {
        return unitMap;
    }

    public void handleDetailResult(int resultCode, Intent data) {
        // -1 is Android's Activity.RESULT_OK, so cancelled results and screens without parallel
        // units leave the detail untouched.
        if (-1 != resultCode || !proxy.getFlags().isParallUnitFlag()) {
            return;
        }
        // The detail is read from the intent extra first, and the keyed transfer store under the
        // same key is the fallback.
        OrderDetailVO result = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
        if (result == null) {
            result = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
        }
        if (result != null) {
            proxy.setOrderDetail2(result);
            // Only the loss label is redrawn here, using label type 5.
            proxy.getStub().setLossQtyText(getUnitLabel(5), false);
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (-1 != resultCode || !proxy.getFlags().isParallUnitFlag()) {
            return;
        }
        OrderDetailVO result = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
        if (result == null) {
            result = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
        }

        if (result == null) {
            return;
        }

        // The returned detail replaces the selected one before any label is built, because
        // getUnitLabel reads the selected detail's unit list.
        proxy.setOrderDetail2(result);

        // Each request code redraws one quantity field with the label of the same code. For
        // example, codes 9 and 11 both redraw the current-quantity text, each with its own label
        // type.
        switch (requestCode) {
            case 8:
                proxy.getStub().setApplyQtyText(getUnitLabel(8), false);
                return;
            case 9:
            case 11:
                proxy.getStub().setCurrentQtyText(getUnitLabel(requestCode), false);
                return;
            case 10:
                proxy.getStub().setQtyText(getUnitLabel(10), false);
                return;
            case 1:
                proxy.getStub().setSignQtyText(getUnitLabel(1), false);
                return;
            case 2:
                // For processIn, code 2 is the return quantity, which also changes the loss, so
                // the loss is recomputed; other bill types show it as the plain quantity.
                if ("processIn".equals(proxy.getBillType())) {
                    proxy.getStub().setReturnQtyText(getUnitLabel(2), false);
                    updateLossQty();
                } else {
                    proxy.getStub().setQtyText(getUnitLabel(2), false);
                }
                return;
            case 3:
                proxy.getStub().setCurrentQtyText(getUnitLabel(3), false);
                return;
            default:
                return;
        }
    }

    public void onUnitSelected(ProdUnitExtVO itemUnitVO, int label_unit_code) {
        if (itemUnitVO == null) {
            return;
        }
        // The label unit only changes its display id and name; no quantity is recalculated.
        if (BaseOrderProductViewBinding.LABEL_UNIT_CODE == label_unit_code) {
            proxy.getSelectedDetail().setDisplayLabelUnitId(itemUnitVO.getUnitId());
            proxy.getStub().setLabelUnitName(itemUnitVO.getAliasName(), false);
            return;
        }
        if (BaseOrderProductViewBinding.CALCULATE_UNIT_CODE == label_unit_code) {
            // With yards on, only the display valuation unit changes and the locked or unlocked
            // state is redrawn; the real valuation unit and the quantities are left alone.
            if (proxy.getFlags().isYards()) {
                proxy.getSelectedDetail().setDisplayValuationUnitId(itemUnitVO.getUnitId());
                showValuationUnitState();
            } else {
                proxy.getSelectedDetail().setValuationUnitId(itemUnitVO.getUnitId());

                // The detail's displayed quantities are copied from the matching parallel unit, so
                // switching the valuation unit shows that unit's figures. If no unit with that id
                // exists, the old figures stay.
                OrderParallelUnitVO parallelUnitVO = ParallelUnitUtil.findUnitById(
                        proxy.getSelectedDetail().getParallelUnitList(), itemUnitVO.getUnitId());
                if (parallelUnitVO != null) {
                    proxy.getSelectedDetail().setLocalUseQty(parallelUnitVO.getDisplayQty());
                    proxy.getSelectedDetail().setDisplayDeldQty(parallelUnitVO.getDisplayDeldQty());
                    proxy.getSelectedDetail().setDisplayDelyQtyNow(parallelUnitVO.getDisplayDelyQtyNow());
                }

                // An editable detail pushes the new unit to the shared spec controller; a
                // read-only one recomputes loss instead. Both happen before the proxy is told the
                // valuation unit changed.
                if (proxy.isEditable()) {
                    ShoesSpecController.getInstance().setValuationUnitId(proxy.getSelectedDetail().getValuationUnitId());
                    ShoesSpecController.getInstance().refresh();
                }

                if (!proxy.isEditable()) {
                    updateLossQty();
                }
                proxy.onValuationUnitChanged();
            }
            proxy.getStub().setValuationUnitName(itemUnitVO.getAliasName(), false);
        }
    }

    public void handleResult(int resultCode, Intent data, long oldValuationUnitId) {
        if (-1 != resultCode || !proxy.getFlags().isParallUnitFlag()) {
            return;
        }
        // The proxy is notified only when the valuation unit id differs from the one captured
        // before the other screen opened, and only for a read-only detail.
        if (oldValuationUnitId == proxy.getSelectedDetail().getValuationUnitId() || proxy.isEditable()) {
            return;
        }
        proxy.onValuationUnitChanged();
    }

    public void syncParallelUnits() {
        // Hands the current unit map, the unit list and the valuation unit to the shared spec
        // controller; called before onUnitFlagsChanged, it passes an empty map.
        ShoesSpecController.getInstance().setParallelUnits(unitMap, proxy.getSelectedDetail().getParallelUnitList(),
                proxy.getSelectedDetail().getValuationUnitId());
    }

    public void refreshUnitList() {
        // The list is rebuilt only for read-only details and never for delivery or receive bills.
        if (proxy.isEditable()) {
            return;
        }
        if ("delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType())) {
            return;
        }
        boolean enableYards = proxy.getFlags() != null && proxy.getFlags().isYards();
        // The input widget appears in the list only when both yards and yards mode are on.
        boolean showUnitInputWidgetInList = enableYards
                && (proxy.getFlags() != null && proxy.getFlags().isYardsMode());
        // A detail with no parallel units keeps its current list.
        if (!CollectionUtils.isNotEmpty(proxy.getSelectedDetail().getParallelUnitList())) {
            return; // 没有多单位数据时不刷新
        }
        // The list type is 1 by default and 4 only when yards is on and the bill is transfer or
        // processOut.
        int type = 1;
        if (enableYards && ("transfer".equals(proxy.getBillType()) || "processOut".equals(proxy.getBillType()))) {
            type = 4;
        }

        List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> parallelUnits =
                ParallelUnitUtil.buildParallelUnitItems(proxy.getActivity(), proxy.getOrder(), proxy.getSelectedDetail(),
                        proxy.getFlags(), unitMap, showUnitInputWidgetInList, type, proxy.getBillType());
        // The column types are updated before the new items are set.
        proxy.getStub().updateCountColumnTypes(false);
        proxy.getStub().setParallelUnitItems(parallelUnits);
    }

    public void refreshUnitDisplay() {
        boolean isFeatureBoltFlag = proxy.getFlags().isYards();
        // With yards on, transfer and processOut still use the button path; only other bill types
        // with yards on take the unit-state path.
        boolean isYardOrder = "transfer".equals(proxy.getBillType()) || "processOut".equals(proxy.getBillType());
        if (isFeatureBoltFlag && !isYardOrder) {
            refreshUnitStates();
        } else {
            refreshUnitButtons();
        }
    }

    public void selectParallelUnit(ParallelUnitBean currentUnit, int opType) {
        if (currentUnit == null) {
            return;
        }

        // Steps the unit's current input by one. For example, an input of 3 becomes 2 for opType 1
        // and 4 for opType 0; any other opType reapplies 3 unchanged, which still runs validation
        // and every refresh.
        BigDecimal adjustQty = ParallelUnitUtil.getInputQty(currentUnit);
        switch (opType) {
            case 1: // 减
                adjustQty = adjustQty.subtract(BigDecimal.ONE);
                break;
            case 0: // 加
                adjustQty = adjustQty.add(BigDecimal.ONE);
                break;
        }
        applyQty(currentUnit, adjustQty);
    }

    public void applyQty(ParallelUnitBean currentUnit, BigDecimal qty) {
        // An invalid value is not rejected; it is replaced by zero and a tip is shown, so the zero
        // still flows through all the updates below.
        if (!isQtyValid(currentUnit, qty)) {
            qty = BigDecimal.ZERO;
            proxy.showStringRes(R.string.tip_above_zero);  //显示错误提示
        }

        // Despite the name, this depends only on the bill type (processOut or transfer); the yards
        // flag is checked separately.
        boolean enableYards = "processOut".equals(proxy.getBillType()) || "transfer".equals(proxy.getBillType());
        // The valuation unit's quantity lives on the detail itself as localUseQty, while every
        // other unit keeps its input on its own parallel-unit entry.
        if (currentUnit.getOrderParallelUnitVO().getUnitId() == proxy.getSelectedDetail().getValuationUnitId()) {
            proxy.getSelectedDetail().setLocalUseQty(qty);
            if (proxy.getFlags().isYards() && enableYards) {
                proxy.getSelectedDetail().setExpectedOutboundQty(qty);
            }
        } else {
            // 更新输入的parallUnit数量,并修改列表中对应的显示
            ParallelUnitUtil.setInputQty(currentUnit, qty);

            if (proxy.getFlags().isYards() && enableYards) {
                ParallelUnitUtil.setExpectedOutboundQty(currentUnit.getOrderParallelUnitVO(), qty, 1);
            }
        }

        // 启用布匹且有单位数量时，匹数至少为1
        if (proxy.getFlags().isYards()
                && enableYards
                && ParallelUnitUtil.hasUnitWithQty(proxy.getSelectedDetail().getParallelUnitList(), false, 0L, 1)) {
            // For example, with a piece quantity of 0 and any unit holding a quantity, the piece
            // quantity becomes 1; a piece quantity of 2 is kept.
            if (BigDecimal.ZERO.compareTo(proxy.getSelectedDetail().getPieceQty()) >= 0) {
                proxy.getSelectedDetail().setPieceQty(BigDecimal.ONE);
            }
        }

        proxy.getStub().refreshParallelUnits();  // 刷新列表
        // This reads localUseQty, so it has to come after the writes above.
        refreshProductQty(); // 刷新数量
        clearYardsAndRefresh();  // 清除布匹信息
        // Loss is recomputed for the edited unit only.
        updateLossQtyForUnit(currentUnit.getUnitId());  // 刷新损耗
    }

    private void refreshProductQty() {
        // Delivery quantities are derived from the detail's localUseQty, and then the buttons are
        // relabelled from the updated detail.
        OrderProductHelper.applyDeliveryQty(proxy.getOrder(), proxy.getBillType(), proxy.getFlags(),
                proxy.getSelectedDetail(), proxy.getSelectedDetail().getLocalUseQty());
        refreshButtonsByType();
    }

    public void refreshButtonsByType() {
        // Sales and purchase bills choose between the current-dispatch and total fields by the
        // logistics flag.
        if ("sales".equals(proxy.getBillType()) || "purchase".equals(proxy.getBillType())) {
            if (proxy.getFlags().isLogisticsFlag()) {
                if (!proxy.getFlags().isYards()) {
                    proxy.getStub().setCurrentQtyText(getUnitLabel(3), false);
                } else {
                    // With yards on, a formatted number is shown instead of a unit label.
                    proxy.getStub().setCurrentQtyValue(OrderProductUtil.formatCount(proxy.getSelectedDetail().getDisplayDelyQtyNow()));  // 当前本次发货数
                }
            } else {
                if (!proxy.getFlags().isYards()) {
                    proxy.getStub().setQtyText(getUnitLabel(2), false);
                } else {
                    proxy.getStub().setQtyValue(OrderProductUtil.formatCount(proxy.getSelectedDetail().getDisplayDeldQty()));  // 总发货数
                }
            }
        } else if ("processIn".equals(proxy.getBillType())) {
            if (!proxy.getFlags().isYards()) {
                proxy.getStub().setReturnQtyText(getUnitLabel(2), false);
            } else {
                proxy.getStub().setReturnQtyValue(OrderProductUtil.formatCount(proxy.getSelectedDetail().getDisplayDeldQty()));  // 总归还数
            }
        } else if ("purchaseApply".equals(proxy.getBillType())) {
            // Purchase applications use label type 9 in delivery mode and 11 otherwise, matching
            // the request codes that handleResult shares for the same field.
            if (WarehouseFilter.isDeliveryModeOn()) {
                proxy.getStub().setCurrentQtyText(getUnitLabel(9), false);
            } else {
                proxy.getStub().setCurrentQtyText(getUnitLabel(11), false);
            }
        }
    }

    public void showPrimaryButtons() {
        // Sets the total and current quantity texts with label types 2 and 3, whatever the bill
        // type.
        proxy.getStub().setQtyText(getUnitLabel(2), false);
        proxy.getStub().setCurrentQtyText(getUnitLabel(3), false);
    }

    private boolean isQtyValid(ParallelUnitBean bean, BigDecimal qty) {
        //判断数量正负逻辑
        boolean strictModeFlag = (proxy.getFlags() != null) && proxy.getFlags().isStrictModeFlag(proxy.getBillType());
        // BigDecimal.compareTo returns -1, 0 or 1, so "≥ 1" below means strictly positive.
        int qtyComResult = qty.compareTo(BigDecimal.ZERO);
        switch (proxy.getBillType()) {
            //根据单据类型和模式判断数量 > = < 0
            case "salesRefund":
            case "purchaseRefund":
            case "processIn":
                if (strictModeFlag) {
                    return qtyComResult >= 1;
                }
                // Outside strict mode, only the valuation unit must be positive. For example, on a
                // salesRefund an auxiliary unit may be set to 0, but a valuation unit set to 0 is
                // invalid.
                if (bean.getUnitId() == proxy.getSelectedDetail().getValuationUnitId()) {
                    return qtyComResult >= 1;  // 计价 > 0 否则无效
                }
                return qtyComResult >= 0;  // 其他辅助数量 > -1 否则无效
            case "processOut":
            case "transfer":
                // A zero is valid here only when another unit still shows a positive quantity. For
                // example, setting one unit to 0 while another shows 5 is accepted, but 0 with no
                // other positive unit, or any negative value, becomes invalid.
                if (qtyComResult == 0) {
                    //数量为0时，需要其他单位有大于0的数量
                    if (CollectionUtils.isNotEmpty(proxy.getSelectedDetail().getParallelUnitList())) {
                        boolean result = false;
                        for (OrderParallelUnitVO orderParallelUnitVO : proxy.getSelectedDetail().getParallelUnitList()) {
                            if (orderParallelUnitVO.getUnitId() == bean.getUnitId()) {
                                continue;
                            }
                            if (orderParallelUnitVO.getDisplayQty().compareTo(BigDecimal.ZERO) > 0) {
                                result = true;
                            }
                        }
                        return result;
                    } else {
                        return false;
                    }
                }
                return qtyComResult > 0;  // 数量 > 0 否则无效
            default:
                // Other bill types accept any value, negatives included.
                return true;
        }
    }

    private void clearYardsAndRefresh() {
        /* 修改产品数量1. 清除布匹数据. 2. 刷新数量*/
        if (proxy.getFlags().isYards() && ("processOut".equals(proxy.getBillType()) || "transfer".equals(proxy.getBillType()))) {
            // Yard data is cleared before the quantity is recomputed, and the amount is refreshed
            // last, after the quantities.
            OrderProductHelper.clearYardsInfo(proxy.getSelectedDetail(), proxy.getFlags());
            proxy.getQuantityHelper().updateQty(false, proxy.getSelectedDetail());
            proxy.getQuantityHelper().refreshQty();
            proxy.getAmountHelper().refreshAmount();
        }
    }

    /**
     * The label type codes match the request codes handled in handleResult, for example 5 for
     * loss.
     */
    private String getUnitLabel(int type) {
        // The label is built from the selected detail's current unit list on each call, so it
        // reflects the latest setOrderDetail2.
        return ParallelUnitUtil.buildQtyText(proxy.getSelectedDetail().getParallelUnitList(), unitMap, type);
    }

    private void updateLossQty() {
        // 处理入库 更新损耗数量
        if ("processIn".equals(proxy.getBillType())) {
            // For processIn, the selected detail's loss is recomputed, converted with
            // toCountDecimal and shown with label type 5.
            OrderProductQtyHelper.updateLossQtyForDetail(proxy.getOrder(), proxy.getSelectedDetail(), proxy.getFlags());
            proxy.getSelectedDetail().setLossQty(OrderProductUtil.toCountDecimal(proxy.getSelectedDetail().getLossQty()));
            proxy.getStub().setLossQtyText(getUnitLabel(5), false);
        }

        // 加工出仓 更新对应加工入仓的损耗数量
        if ("processOut".equals(proxy.getBillType())) {
            // For processOut, the loss belongs to the processIn detail with the same group number,
            // with the selected detail passed as its source. No label is redrawn, because that
            // detail is not the one on screen; without a match nothing happens.
            OrderDetailVO inOrderDetail2 = OrderProductQtyHelper.findInDetailByGroup(proxy.getOrder(), proxy.getSelectedDetail().getGroupNo());
            if (inOrderDetail2 != null) {
                OrderProductQtyHelper.updateLossQtyForDetail(proxy.getOrder(), inOrderDetail2, proxy.getFlags(), proxy.getSelectedDetail());
                inOrderDetail2.setLossQty(OrderProductUtil.toCountDecimal(inOrderDetail2.getLossQty()));
            }
        }
    }

    private void updateLossQtyForUnit(long unitId) {
        // Same as updateLossQty, but the helper is given the id of the unit that was just edited.
        if ("processIn".equals(proxy.getBillType())) {
            OrderProductQtyHelper.updateLossQtyForUnit(proxy.getOrder(), proxy.getSelectedDetail(), proxy.getFlags(), unitId);
            proxy.getSelectedDetail().setLossQty(OrderProductUtil.toCountDecimal(proxy.getSelectedDetail().getLossQty()));
            proxy.getStub().setLossQtyText(getUnitLabel(5), false);
        }
        // 加工出仓 更新对应加工入仓的损耗数量
        if ("processOut".equals(proxy.getBillType())) {
            // The matching processIn detail is again found by group number and updated without
            // redrawing the screen.
            OrderDetailVO inOrderDetail2 = OrderProductQtyHelper.findInDetailByGroup(proxy.getOrder(), proxy.getSelectedDetail().getGroupNo());
            if (inOrderDetail2 != null) {
                OrderProductQtyHelper.updateLossQtyForUnit(proxy.getOrder(), inOrderDetail2, proxy.getFlags(), unitId, proxy.getSelectedDetail());
                inOrderDetail2.setLossQty(OrderProductUtil.toCountDecimal(inOrderDetail2.getLossQty()));
            }
        }
    }

    private void refreshUnitStates() {
        // The label unit state is drawn only when the label quantity flag is on; the valuation
        // state is always drawn, though it checks its own conditions.
        if (proxy.getFlags().isLabelQtyFlag()) {
            showLabelUnitState();  // 显示标签单位
        }
        showValuationUnitState();  // 显示计算单位
    }

    private void refreshUnitButtons() {
        // The separate label-unit control is shown only when the detail has no parallel units.
        boolean isLabelUnitVisibility = !CollectionUtils.isNotEmpty(proxy.getSelectedDetail().getParallelUnitList());
        proxy.getStub().setLabelUnitVisible(isLabelUnitVisibility);

        // 显示提交确认按扭单位
        boolean isProcessOutInvoice = "transfer".equals(proxy.getBillType()) || "processOut".equals(proxy.getBillType());
        boolean isLogisticsTypeInvoice = "delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType());
        boolean isProcessInInvoice = "processIn".equals(proxy.getBillType());
        boolean isPurchaseApplyInvoice = "purchaseApply".equals(proxy.getBillType());

        // Editable details skip every quantity text below; only the valuation name and the list
        // refresh run.
        if (!proxy.isEditable()) {
            // processIn also passes through here, so it gets the total and current texts as well
            // as the return and loss texts set further down.
            if (!isProcessOutInvoice) {
                if (isPurchaseApplyInvoice) {
                    proxy.getStub().setApplyQtyText(getUnitLabel(8), false);
                    proxy.getStub().setQtyText(getUnitLabel(10), false);
                    if (WarehouseFilter.isDeliveryModeOn()) {
                        proxy.getStub().setCurrentQtyValue(getUnitLabel(9));
                    } else {
                        proxy.getStub().setCurrentQtyValue(getUnitLabel(11));
                    }
                } else {
                    proxy.getStub().setQtyText(getUnitLabel(2), false);
                    proxy.getStub().setCurrentQtyText(getUnitLabel(3), false);
                }
            }

            if (isLogisticsTypeInvoice) {
                proxy.getStub().setSignQtyText(getUnitLabel(1), false);  // 签收数量
            }

            if (isProcessInInvoice) {
                proxy.getStub().setReturnQtyText(getUnitLabel(2), false); // 归还数量
                proxy.getStub().setLossQtyText(getUnitLabel(5), false); // 损耗数量
            }
        }

        // The label and list refresh run for editable details too, but refreshUnitList returns at
        // once for them.
        refreshUnitDisplayLabel();
        refreshUnitList();
    }

    private void refreshUnitDisplayLabel() {
        // Does nothing while the product state is disabled.
        if (!proxy.getOrderProdState().isEnabled()) {
            return;
        }
        boolean isTransferOrderInvoice = "processOut".equals(proxy.getBillType()) || "transfer".equals(proxy.getBillType());
        boolean isPurchaseApplyInvoice = "purchaseApply".equals(proxy.getBillType());
        if (!isTransferOrderInvoice && !isPurchaseApplyInvoice) {
            // Transfer, processOut and purchaseApply keep the valuation unit name they already
            // show; other bills show the unit's alias, or nothing if the id is not in the map.
            ProdUnitExtVO valuationUnitVO = unitMap.get(proxy.getSelectedDetail().getValuationUnitId());
            proxy.getStub().setValuationUnitName(valuationUnitVO != null ? valuationUnitVO.getAliasName() : "", true);
        }
    }

    private void showValuationUnitState() {
        if (!proxy.getOrderProdState().isEnabled()) {
            return;
        }
        // Only a valuation-quantity unit that is available changes the view; otherwise the view
        // keeps its current state.
        ProdUnitExtVO valuationProductVO = ParallelUnitUtil.findUnitByField(unitMap, "valuationQty");
        if (valuationProductVO != null && valuationProductVO.isAvailable()) {
            // The lookup uses the display valuation unit id, the one that onUnitSelected sets when
            // yards is on.
            ProdUnitExtVO selectUnitVO = unitMap.get(proxy.getSelectedDetail().getDisplayValuationUnitId());  // 选择的计算单位
            boolean isLockValuationProductFlag = valuationProductVO.isLocked();
            // A locked unit gets a title of the bill prefix plus the locked name. For example,
            // delivery uses the delivery string and the refund bills share the refund string,
            // while other bill types add no prefix. With no selected unit the title is left as it
            // is.
            if (isLockValuationProductFlag) {
                if (selectUnitVO != null) {
                    String fix_prefix;
                    switch (proxy.getBillType()) {
                        case "delivery":
                            fix_prefix = ResourceUtils.getAppString(R.string.delivery);
                            break;
                        case "salesRefund":
                        case "purchaseRefund":
                            fix_prefix = ResourceUtils.getAppString(R.string.refund);
                            break;
                        case "receive":
                            fix_prefix = ResourceUtils.getAppString(R.string.receiving);
                            break;
                        case "processIn":
                            fix_prefix = ResourceUtils.getAppString(R.string.estimated_return);
                            break;
                        default:
                            fix_prefix = "";
                            break;
                    }
                    String title = fix_prefix + selectUnitVO.getLockedName();
                    proxy.getStub().setValuationLockedTitle(title);
                }
            } else {// 解锁时填入选择的辅助单位或读取本单位
                // An unlocked unit shows the selected unit's alias, or nothing if the id is not in
                // the map.
                String unit = selectUnitVO != null ? selectUnitVO.getAliasName() : "";
                proxy.getStub().setValuationUnitName(unit, true);
            }
        }
    }

    private void showLabelUnitState() {
        // Works like the valuation state, but for the label-quantity unit and with no bill-type
        // prefix on the locked title.
        ProdUnitExtVO labelProductVO = ParallelUnitUtil.findUnitByField(unitMap, "labelQty");
        if (labelProductVO != null && labelProductVO.isAvailable()) {
            ProdUnitExtVO selectUnitVO = unitMap.get(proxy.getSelectedDetail().getDisplayLabelUnitId());  // 选择的标签单位
            if (labelProductVO.isLocked()) {
                if (selectUnitVO != null) {
                    String title = selectUnitVO.getLockedName();
                    proxy.getStub().setLabelLockedTitle(title);
                }
            } else {// 解锁时填入选择的辅助单位或读取本单位
                String unit = selectUnitVO != null ? selectUnitVO.getAliasName() : "";
                proxy.getStub().setLabelUnitName(unit, true);
            }
        }
    }

    // The product screens name these in other forms.
    public void selectUnit(ProdUnitExtVO itemUnitVO, int labelUnitCode) {
        // Delegates with no extra work.
        onUnitSelected(itemUnitVO, labelUnitCode);
    }

    public void setQtyOfBean(ParallelUnitBean currentUnit, BigDecimal qty) {
        // Goes through applyQty, so validation and the full refresh sequence still run.
        applyQty(currentUnit, qty);
    }

    /** A new delivery quantity rebuilds the unit list from the line. */
    public void resetParallelUnits() {
        // For editable details, delivery bills and receive bills this does nothing, because
        // refreshUnitList returns early for them.
        refreshUnitList();
    }

    public void onUnitQtyResult(int requestCode, int resultCode, Intent data) {
        // Delegates to the request-code version of handleResult, not the one that takes the old
        // valuation unit id.
        handleResult(requestCode, resultCode, data);
    }
}
