/*
 * Keeps the selected order line's serial-number (SN) list in step with its quantity, builds the
 * Intents that open the SN select and scan screens, and applies the line those screens send back.
 * A quantity change goes through onQtyChanged. It either resizes the list (old and new quantity
 * have the same sign) or collapses it to one entry (they do not), then re-sums the delivered
 * quantity and redraws the SN text. Results come back through onSnResult or onSnResultByCode,
 * which replace the proxy's selected detail. For non-matrix lines they then rebuild quantities
 * from the SN list; for matrix (editable) lines onSnResult passes the line to ShoesSpecController
 * instead. The state it works on is proxy.getSelectedDetail() and its SN list, and
 * createSelectIntent puts that detail and the flags into the TransferStore for the opened screen.
 */
package com.dorbelia.mobile.orderProduct.handler;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Queue;

public class SnProdHandler extends BaseProdHandler {
    public SnProdHandler(OrderProdProxy proxy) {
        super(proxy);
    }

    @Override
    public void onOrderDetailChanged(OrderDetailVO source) {
        super.onOrderDetailChanged(source);
    }

    @Override
    public void onProdAttrChanged(ProdAttrVO attr) {
        super.onProdAttrChanged(attr);
    }

    @Override
    public void refresh(boolean fromCallback, boolean runCallbacks) {
        super.refresh(fromCallback, runCallbacks);
        // The SN state is refreshed only for SN-managed, non-matrix lines. The SN text is always
        // refreshed because refreshSnText checks the SN flag itself.
        if (proxy.getFlags().isSnManagerFlag() && !proxy.isEditable()) {
            proxy.getStub().refreshSnState();
        }
        refreshSnText();
    }

    @Override
    public void onEditableChanged(boolean canEdit) {
        super.onEditableChanged(canEdit);
    }

    /**
     * Opens the select screen with the caller's attr, while buildSnIntent(Queue) uses the
     * handler's own prodAttr; both use select flag 0.
     */
    public Intent buildIntent(ProdAttrVO attr, Queue<String> inventoryQtyNameList) {
        return createSelectIntent(0, attr, inventoryQtyNameList);
    }

    public Intent buildSnIntent(Queue<String> inventoryQtyNameList) {
        return createSelectIntent(0, prodAttr, inventoryQtyNameList);
    }

    /**
     * The selected detail and the flags travel through the TransferStore, and the rest travels as
     * extras. The selected detail and the order must be non-null. When the line is not a matrix
     * line or prodAttr is null, its dimension unit must also be non-null, because mainUnit and
     * isMultiUnit read it without a check.
     */
    public Intent createSelectIntent(int snSelectFlag, ProdAttrVO attr, Queue<String> inventoryQtyNameList) {
        Intent intent = new Intent();
        boolean isReadOnly = !proxy.canEditByPermission();
        TransferStore snTransferStore = TransferStore.getInstance(true);
        snTransferStore.putData(proxy.getSelectedDetail());
        snTransferStore.putData(proxy.getFlags());
        intent.putExtra("orderType", proxy.getBillType());
        intent.putExtra("isReadonlyFlag", isReadOnly);
        intent.putExtra("isNewProduct", proxy.isCloudStart());
        // mainUnit comes from the handler's prodAttr only for matrix lines that have one.
        // Otherwise it is the main unit name of the line's dimension unit, even when attr is
        // passed.
        String unitName = proxy.isEditable() && getProdAttr() != null ? getProdAttr().getMainContainer() : proxy.getSelectedDetail().getProdDimUnitVO().getMainUnitName();
        intent.putExtra("isMultiUnit", attr != null ? attr.isMultiUnitFlag() : proxy.getSelectedDetail().getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag());
        intent.putExtra("unitName", proxy.getSelectedDetail().getProdDimUnitVO() != null ? proxy.getSelectedDetail().getProdDimUnitVO().getUnitName() : "");
        intent.putExtra("unitRate", proxy.getSelectedDetail().getUnitRate());
        intent.putExtra("mainUnit", unitName);
        intent.putExtra("orderId", proxy.getOrder().getId());
        intent.putExtra("clientId", proxy.getOrder().getClientId());
        intent.putExtra("isMatrixOrder", proxy.isEditable());
        intent.putExtra("snSelectFlag", snSelectFlag);
        // Transfer bills pick from the order's source warehouse; every other bill type uses the
        // line's own warehouse.
        intent.putExtra("warehouseId", "transfer".equals(proxy.getBillType()) ? proxy.getOrder().getSrcWHId() : proxy.getSelectedDetail().getProdWHId());
        intent.putExtra("destWarehouseId", proxy.getOrder().getDestWHId());
        intent.putExtra("prodAttrVO", attr);
        // A null name list leaves the inventoryQtyNameList extra unset.
        if (inventoryQtyNameList != null) {
            ArrayList<String> nameList = buildInventoryNameList(inventoryQtyNameList);
            intent.putExtra("inventoryQtyNameList", nameList);
        }
        boolean isApprovalPass = BillUtils.isApprovalPass(proxy.getBillType(), proxy.getFlags(), proxy.getOrder());
        intent.putExtra("isApprovalPass", isApprovalPass);
        return intent;
    }

    /**
     * Copies the queue in its iteration order. For non-matrix transfer bills it inserts the
     * warehouse-enter label after the transport label, or after the out label if there is none, or
     * after the available label if neither exists; with no match it appends the label. Example:
     * [available…, out…, other] has no transport match and outIndex 1, so the label goes in at 2
     * and gives [available…, out…, enter, other].
     */
    private ArrayList<String> buildInventoryNameList(Queue<String> inventoryQtyNameList) {
        ArrayList<String> nameList = inventoryQtyNameList != null ? new ArrayList<>(inventoryQtyNameList) : null;
        // Other bill types, matrix lines and empty lists get the copy back unchanged; a null queue
        // gives null.
        if (!"transfer".equals(proxy.getBillType()) || proxy.isEditable() || CollectionUtils.isListNullOrEmpty(nameList)) {
            return nameList;
        }

        int tranportIndex = -1;
        int outIndex = -1;
        int availableIndex = -1;
        // Names are matched by prefix, and each name counts only for the first branch it matches.
        // Later matches overwrite the index, so the last occurrence of each label decides.
        for (int i = 0; i < nameList.size(); i++) {
            String name = nameList.get(i);
            if (name.startsWith(ResourceUtils.getAppString(R.string.available_inventory_transfer))) {
                availableIndex = i;
            } else if (name.startsWith(ResourceUtils.getAppString(R.string.warehouse_out_number))) {
                outIndex = i;
            } else if (name.startsWith(ResourceUtils.getAppString(R.string.transportation_inventory_transfer))) {
                tranportIndex = i;
            }
        }
        int insertIndex = nameList.size();
        if (tranportIndex != -1) {
            insertIndex = tranportIndex + 1;
        } else if (outIndex != -1) {
            insertIndex = outIndex + 1;
        } else if (availableIndex != -1) {
            insertIndex = availableIndex + 1;
        }
        String enterName = ResourceUtils.getAppString(R.string.warehouse_enter_number);
        nameList.add(insertIndex, enterName);
        return nameList;
    }

    public Intent buildScanIntent(int showType) {
        // No inventory names are passed, so the intent carries the select extras plus showType.
        Intent intent = buildSnIntent((Queue<String>) null);
        intent.putExtra("showType", showType);
        return intent;
    }

    /**
     * Lets the caller choose the select flag; no inventory name list is attached.
     */
    public Intent buildSnIntent(int snSelectFlag) {
        return createSelectIntent(snSelectFlag, prodAttr, null);
    }

    /**
     * Does nothing unless the line is SN-managed and the quantity really changes; compareTo treats
     * 2 and 2.00 as equal. Both quantities must be non-null.
     */
    public void onQtyChanged(BigDecimal oldQty, BigDecimal newQty) {
        if (!proxy.getFlags().isSnManagerFlag()) {
            return;
        }
        if (oldQty.compareTo(newQty) == 0) {
            return;
        }
        // With the same sign the existing entries are grown or trimmed. A sign change replaces the
        // list with a single entry carrying the new quantity.
        boolean sameSign = OrderProductHelper.isSameSign(oldQty, newQty);
        if (sameSign) {
            adjustSnList(oldQty, newQty);
        } else {
            setSingleSn(newQty);
        }

        BigDecimal displayDeldQty = SerialNumberHelper.sumDisplayDeldQty(proxy.getSelectedDetail().getSnList());
        proxy.getSelectedDetail().setDisplayDeldQty(displayDeldQty);
        refreshSnText();
    }

    /**
     * Rebuilds SN data only for a saved line (id > 0) that already has SNs, whose spec or colour
     * on the proxy differs from the line's, and only while callbacks run. Example: detail id 5,
     * proxy spec 3 and line spec 4 lead to updateSnList(true).
     */
    public void onRefreshed() {
        boolean isSNManagerFlag = proxy.getFlags().isSnManagerFlag();
        boolean hasEditingId = ParseUtils.unboxLong(proxy.getSelectedDetail().getId()) > 0;
        boolean hasSnList = !CollectionUtils.isListNullOrEmpty(proxy.getSelectedDetail().getSnList());
        boolean isSpecChanged = ParseUtils.unboxLong(proxy.getSpecId()) != ParseUtils.unboxLong(proxy.getSelectedDetail().getSpecId());
        boolean isColorChanged = ParseUtils.unboxLong(proxy.getColorId()) != ParseUtils.unboxLong(proxy.getSelectedDetail().getColorId());
        if (isSNManagerFlag && hasEditingId && hasSnList && (isSpecChanged || isColorChanged) && proxy.isRunCallbacks()) {
            updateSnList(true);
        }
    }

    /**
     * For non-matrix lines it clears the SN ids through SerialNumberHelper, passing clearSpecColor
     * on. For matrix lines it resets ShoesSpecController's SN data.
     */
    public void updateSnList(boolean clearSpecColor) {
        if (!proxy.isEditable()) {
            // 非矩阵
            List<OrderDetailSnVO> snList = proxy.getSelectedDetail().getSnList();
            if (!CollectionUtils.isListNullOrEmpty(snList)) {
                SerialNumberHelper.clearSnIds(snList, proxy.getBillType(), clearSpecColor);
            }
            boolean isReceiveOrPickup = SerialNumberHelper.isReceiveType(proxy.getBillType());
            // The emptiness check runs after clearSnIds, so quantities are zeroed only when the
            // list is empty or null at this point.
            if (CollectionUtils.isListNullOrEmpty(snList)) {
                // 没有SN序列再清空数量
                proxy.getSelectedDetail().setLocalUseQty(BigDecimal.ZERO);
                proxy.getSelectedDetail().setDisplayDeldQty(BigDecimal.ZERO);
                proxy.getSelectedDetail().setDisplayDelyQtyNow(BigDecimal.ZERO);
                // Receive-type bills keep their cartons.
                if (proxy.getFlags().isBoxFlag() && !isReceiveOrPickup) {
                    // 单据管理箱数
                    proxy.getSelectedDetail().setCartons(BigDecimal.ZERO);
                }
                refreshSnText();
            }
        } else {
            // 矩阵订单
            ShoesSpecController.getInstance().resetSnData();
        }

    }

    /**
     * Called only when old and new quantity share a sign. Zero clears the list, and a start from
     * zero creates or updates an entry through addOrUpdateSn.
     */
    private void adjustSnList(BigDecimal oldQty, BigDecimal newQty) {
        if (newQty.compareTo(BigDecimal.ZERO) == 0) {
            if (!CollectionUtils.isListNullOrEmpty(proxy.getSelectedDetail().getSnList())) {
                proxy.getSelectedDetail().getSnList().clear();
            }
            return;
        }
        if (oldQty.compareTo(BigDecimal.ZERO) == 0) {
            addOrUpdateSn(newQty);
            return;
        }
        int cmpResult = oldQty.abs().compareTo(newQty.abs());
        // A larger magnitude adds the difference to the first entry. Example: old 3, new 5, first
        // entry 2 becomes 4; old -3, new -5, first entry -2 becomes -4.
        if (cmpResult < 0) {
            List<OrderDetailSnVO> snList = proxy.getSelectedDetail().getSnList();
            if (!CollectionUtils.isListNullOrEmpty(snList)) {
                OrderDetailSnVO originSnVO = snList.get(0);
                originSnVO.setDisplayQty(OrderProductUtil.toCountDecimal(originSnVO.getDisplayQty().add(newQty.subtract(oldQty))));
            }
        } else if (cmpResult > 0) {
            List<OrderDetailSnVO> snList = proxy.getSelectedDetail().getSnList();
            // A smaller magnitude takes remainQty = old - new off the entries from the end of the
            // list. Entries that are used up are removed, and the first entry left with a
            // same-signed remainder keeps it.
            BigDecimal remainQty = oldQty.subtract(newQty);
            if (!CollectionUtils.isListNullOrEmpty(snList)) {
                ListIterator<OrderDetailSnVO> listIterator = snList.listIterator(snList.size());
                while (listIterator.hasPrevious()) {
                    OrderDetailSnVO originSnVO = listIterator.previous();
                    // A removed entry leaves remainQty with the opposite sign, and negating it
                    // turns that into the amount still to take off. Example: old 5, new 2, entries
                    // [3,2], remain 3. The last entry gives 2-3 = -1 and is removed. The next
                    // entry negates -1 to 1 and gives 3-1 = 2, which it keeps, so the list ends as
                    // [2].
                    if (!OrderProductHelper.isSameSign(remainQty, newQty)) {
                        remainQty = remainQty.negate();
                    }
                    remainQty = originSnVO.getDisplayQty().subtract(remainQty);
                    if (remainQty.compareTo(BigDecimal.ZERO) == 0) {
                        listIterator.remove();
                        break;
                    } else if (OrderProductHelper.isSameSign(remainQty, newQty) && remainQty.abs().compareTo(BigDecimal.ZERO) > 0) {
                        originSnVO.setDisplayQty(OrderProductUtil.toCountDecimal(remainQty));
                        break;
                    } else {
                        listIterator.remove();
                    }
                }
            }
        }
    }

    public void onLocalUseQtyChanged(BigDecimal oldQty, BigDecimal newQty) {
        onQtyChanged(oldQty, newQty);
    }

    public void refreshSn(boolean clearSpecColor) {
        updateSnList(clearSpecColor);
    }

    public void setSnQty(BigDecimal qty) {
        setSingleSn(qty);
    }

    /**
     * The first entry is the template for the single replacement entry, which is marked checked
     * and given qty. An empty or null list is left as it is.
     */
    public void setSingleSn(BigDecimal qty) {
        List<OrderDetailSnVO> snList = proxy.getSelectedDetail().getSnList();
        if (!CollectionUtils.isListNullOrEmpty(snList)) {
            OrderDetailSnVO originSnVO = snList.get(0);
            OrderDetailSnVO newSnVO = (OrderDetailSnVO) SerializeUtils.copyBySerialization(originSnVO);
            newSnVO.setChecked(true);
            newSnVO.setDisplayQty(OrderProductUtil.toCountDecimal(qty));
            snList.clear();
            snList.add(newSnVO);
        }
    }

    /**
     * The returned line is read from the orderProductDetail extra, or from the KeyedTransferStore
     * under the same key when the extra is absent. A null intent or no line found changes nothing.
     */
    public void onSnResult(Intent data) {
        if (data == null) {
            return;
        }
        OrderDetailVO oldDetailVO = proxy.getSelectedDetail();
        OrderDetailVO serialNumberDetailVO = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
        if (serialNumberDetailVO == null) {
            serialNumberDetailVO = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
        }
        if (serialNumberDetailVO != null) {
            // The old line's warehouse is read before setOrderDetail2 replaces the selected
            // detail, so updateWarehouseInfo can compare it with the returned line.
            long oldWareHouseId = oldDetailVO.getProdWHId();
            updateWarehouseInfo(oldWareHouseId, serialNumberDetailVO);
            BigDecimal oldQty = oldDetailVO.getLocalUseQty();
            proxy.setOrderDetail2(serialNumberDetailVO);
            if (proxy.isEditable()) {
                ShoesSpecController.getInstance().setSnDetail(proxy.getSelectedDetail());
            } else {
                // The line quantity becomes the sum of the SN display quantities. It is set before
                // the carton recalculation and applyDeliveryQty, which both read it.
                BigDecimal newQty = SerialNumberHelper.sumDisplayQty(proxy.getSelectedDetail().getSnList());
                proxy.getSelectedDetail().setLocalUseQty(newQty);
                if (proxy.getFlags().isBoxFlag() && proxy.getQuantityHelper() != null) {
                    OrderProductHelper.recalcCartonQty(2, proxy.isEditable(), proxy.getSelectedDetail(), OrderProductUtil.countFormat, proxy.getQuantityHelper().getCartonsFormat());
                }
                OrderProductHelper.applyDeliveryQty(proxy.getOrder(), proxy.getBillType(), proxy.getFlags(), proxy.getSelectedDetail(), proxy.getSelectedDetail().getLocalUseQty());
                refreshSnText();

                // The quantity helper gets the summed delivered quantity, and the current delivery
                // quantity only under the logistics flag, before it refreshes.
                if (proxy.getQuantityHelper() != null) {
                    BigDecimal displayDeldQty = SerialNumberHelper.sumDisplayDeldQty(proxy.getSelectedDetail().getSnList());
                    proxy.getQuantityHelper().setDisplayDeldQty(displayDeldQty);
                    if (proxy.getFlags().isLogisticsFlag()) {
                        BigDecimal displayDelyQtyNow = SerialNumberHelper.sumDisplayDelyQtyNow(proxy.getSelectedDetail().getSnList());
                        proxy.getQuantityHelper().setDisplayDelyQtyNow(displayDelyQtyNow);
                    }
                    proxy.getQuantityHelper().refresh();
                }
                if (proxy.getStockHelper() != null) {
                    proxy.getStockHelper().refreshStock();
                }
            }
        }
    }

    /**
     * When the warehouse changed, the returned line's production batch and warehouse are applied;
     * otherwise only its production date. proxy.getWarehouseHelper() is used without a null check.
     */
    private void updateWarehouseInfo(long oldWarehouseId, OrderDetailVO orderDetailVO) {
        boolean isChanged = oldWarehouseId != orderDetailVO.getProdWHId();
        if (isChanged) {
            // 仓库发生改变，使用所选仓库的生产批号
            proxy.getSelectedDetail().setProduceDateId(orderDetailVO.getProduceDateId());
            proxy.getSelectedDetail().setProduceDate(orderDetailVO.getProduceDate());
            proxy.getWarehouseHelper().setWarehouse(true, orderDetailVO.getProdWHDescr(), orderDetailVO.getProdWHId(), orderDetailVO.getProdWmsWHId());
        } else {
            proxy.getWarehouseHelper().setProduceDate(true, orderDetailVO.getProduceDateId(), orderDetailVO.getProduceDate());
        }
    }

    /**
     * Uses the same lookup as onSnResult but without the warehouse step. The request code decides
     * which quantity is recomputed, and codes other than the three handled ones change only the SN
     * text.
     */
    public void onSnResultByCode(Intent data, int requestCode) {
        if (data == null) {
            return;
        }
        OrderDetailVO serialNumberDetailVO = (OrderDetailVO) data.getSerializableExtra("orderProductDetail");
        if (serialNumberDetailVO == null) {
            serialNumberDetailVO = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
        }
        if (serialNumberDetailVO != null) {
            proxy.setOrderDetail2(serialNumberDetailVO);
            if (proxy.getQuantityHelper() != null) {
                // This runs only when a quantity helper exists. The first case also writes the
                // quantity, and the cartons under the box flag, straight to the stub.
                switch (requestCode) {
                    case 1022:
                        BigDecimal newQty = SerialNumberHelper.sumDisplayQty(proxy.getSelectedDetail().getSnList());
                        proxy.getSelectedDetail().setLocalUseQty(newQty);
                        if (proxy.getFlags().isBoxFlag()) {
                            OrderProductHelper.recalcCartonQty(2, proxy.isEditable(), proxy.getSelectedDetail(), OrderProductUtil.countFormat, proxy.getQuantityHelper().getCartonsFormat());

                            proxy.getStub().setCartonsText(OrderProductUtil.formatCount(proxy.getSelectedDetail().getCartons()));
                        }
                        proxy.getStub().setQtyText(OrderProductUtil.formatCount(proxy.getSelectedDetail().getLocalUseQty()));
                        break;
                    case 1023:
                        if (proxy.getQuantityHelper() != null) {
                            BigDecimal displayDeldQty = SerialNumberHelper.sumDisplayDeldQty(proxy.getSelectedDetail().getSnList());
                            proxy.getQuantityHelper().setDisplayDeldQty(displayDeldQty);
                        }
                        break;
                    case 1024:
                        if (proxy.getQuantityHelper() != null) {
                            BigDecimal displayDelyQtyNow = SerialNumberHelper.sumDisplayDelyQtyNow(proxy.getSelectedDetail().getSnList());
                            proxy.getQuantityHelper().setDisplayDelyQtyNow(displayDelyQtyNow);
                        }
                        break;
                    default:
                        break;
                }
            }
            refreshSnText();
        }
    }

    private void refreshSnText() {
        if (proxy.getFlags().isSnManagerFlag()) {
            // The list's SN numbers are joined by SerialNumberHelper into one display string.
            String result = SerialNumberHelper.joinSnNumbers(proxy.getSelectedDetail().getSnList());
            proxy.getStub().setSnText(result);
        }
    }

    /**
     * With an empty or null list it adds one new entry for qty, creating the list first if it is
     * null. With entries present it changes them only in cloud-start, callback and scan mode, and
     * then sets qty only on entries whose snId is above 0.
     */
    public void addOrUpdateSn(BigDecimal qty) {
        if (!CollectionUtils.isListNullOrEmpty(proxy.getSelectedDetail().getSnList())) {
            if (proxy.isCloudStart() && proxy.isRunCallbacks() && proxy.isSnScan()) {
                List<OrderDetailSnVO> snList = proxy.getSelectedDetail().getSnList();
                for (OrderDetailSnVO snVO : snList) {
                    if (ParseUtils.unboxLong(snVO.getSnId()) > 0) {
                        snVO.setDisplayQty(qty);
                    }
                }
            }
            return;
        }
        OrderDetailSnVO newSnVO = SerialNumberHelper.createSnVO(qty);
        List<OrderDetailSnVO> newSnList = new ArrayList<>();
        if (proxy.getSelectedDetail().getSnList() == null) {
            proxy.getSelectedDetail().setSnList(newSnList);
        }
        proxy.getSelectedDetail().getSnList().add(newSnVO);
    }

    // The product screens name these in other forms.
    public Intent buildSpecIntent(int showType) {
        return buildScanIntent(showType);
    }

    public Intent buildBatchSnIntent(ProdAttrVO attr, Queue<String> inventoryQtyNameList) {
        return buildIntent(attr, inventoryQtyNameList);
    }

    public void handleResult(Intent data) {
        onSnResult(data);
    }

    public void handleResult(Intent data, int requestCode) {
        onSnResultByCode(data, requestCode);
    }

    /**
     * This two-argument overload follows the request-code path, not onSnResult(Intent).
     */
    public void onSnResult(Intent data, int requestCode) {
        onSnResultByCode(data, requestCode);
    }
}
