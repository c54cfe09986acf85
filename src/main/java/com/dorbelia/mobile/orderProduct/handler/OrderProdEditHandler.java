/*
 * Drives editing of the selected order line through the proxy: state changes, submits and
 * attribute changes trigger warehouse and WMS syncs and a redraw through the proxy's stub.
 * Warehouse, produce-date, remark and client-SKU setters write into the selected detail and run
 * the helper updates that depend on the new value. They then redraw the affected fields and ask
 * the proxy for follow-up queries. Several public methods only forward to others under another
 * name. Most branches turn on the order type string ("transfer", "purchaseApply" or other) and on
 * the proxy's flags, which most methods dereference without null checks.
 */
package com.dorbelia.mobile.orderProduct.handler;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.refund.WmsQtyVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderProdEditHandler extends BaseProdHandler {

    public OrderProdEditHandler(OrderProdProxy proxy) {
        super(proxy);
    }

    @Override
    public void onOrderDetailLoaded(OrderDetailVO order) {
    }

    @Override
    public void onStateChanged(boolean editable, boolean forceExpandFlag) {
        // Every state change redraws the whole line; the editable and force-expand arguments are
        // not consulted.
        refreshOrderView();
    }

    @Override
    public void syncProdWms() {
        // WMS fields sync only in quick-scan mode or on a cloud start running its callbacks; &&
        // binds tighter than ||, so the last two are tested as one pair.
        if (proxy.isQuickScan() ||
                proxy.isCloudStart() && proxy.isRunCallbacks()) {
            // Transfers use a helper that also takes the order, while other types sync from the
            // detail alone.
            if ("transfer".equals(proxy.getOrderType())) {
                OrderProductHelper.syncTransferProdWms(proxy.getSelectedDetail(), proxy.getOrder());
            } else {
                OrderProductHelper.syncProdWms(proxy.getSelectedDetail());
            }
        }
    }

    @Override
    public void onProdAttrChanged(ProdAttrVO prodAttr) {
        super.onProdAttrChanged(prodAttr);
        // The default inventory remark is applied after the base handler has processed the new
        // attribute.
        applyDefaultRemark();
    }

    @Override
    public void onSubmitOrderSync(boolean fromOrderNewList) {
        // When the submit came from the new-order list or the proxy is in cloud-new mode, nothing
        // happens, not even a redraw.
        if (!fromOrderNewList && !proxy.isCloudNew()) {
            if (proxy.isQuickScan() || (proxy.isCloudStart() && proxy.isRunCallbacks())) {
                if ("transfer".equals(proxy.getOrderType())) {
                    // The empty state is captured before syncing so a move from 0 to a real id can
                    // be seen afterwards; e.g. 0 before and 12 after marks the source warehouse
                    // changed, while 5 before and 12 after does not.
                    boolean beforeSrcWHIdEmpty = proxy.getOrder().getSrcWHId() == 0;
                    OrderProductHelper.syncTransferOrderWarehouse(proxy.getOrder(), proxy.getSelectedDetail(), proxy.getFlags());

                    // 订单详情重新获取的时候  调价源仓库   处理产品仓库
                    if (proxy.getOrder().getSrcWHId() != 0 && beforeSrcWHIdEmpty) {
                        proxy.setSrcWarehouseChanged(true);
                    }

                } else if ("purchaseApply".equals(proxy.getOrderType())) {
                    OrderProductHelper.syncPurchaseApplyWarehouse(proxy.getSelectedDetail(), proxy.getOrderType(), proxy.getFlags(), proxy.getOrder());
                } else {
                    // Other order types use the general warehouse sync, with its two leading
                    // booleans fixed at true and false.
                    OrderProductHelper.syncOrderWarehouse(true, false, proxy.getSelectedDetail(), proxy.getOrderType(), proxy.getFlags(), proxy.getOrder());
                }
            }

            // The redraw runs whenever the outer condition held, whether or not a sync branch ran.
            refreshOrderView();
        }
    }

    /**
     * Returns the attribute's inventory remark only when the owner's remark flag and the
     * keep-inventory-remark preference are both on, and returns an empty string otherwise or when
     * that remark is empty, never null.
     */
    public String getInvRemark() {
        String invRemark = "";
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        boolean remarkFlag = ownerVO != null && ownerVO.getOwnerItemVO().isRemarkFlag();
        boolean orderKeepInvRemarkFlag = false;//保存订单时保留库存默认备注开关

        // On a sub-branch in branch mode, the preference is read from the owner held in the
        // proxy's flags, but the global owner's remark flag still gates it. Missing flags or a
        // missing owner turn it off.
        if (WarehouseFilter.isBranchMode() && WarehouseFilter.isSubBranch()) {
            if (proxy.getFlags() == null || proxy.getFlags().getOwnerVO() == null) {
                orderKeepInvRemarkFlag = false;
            } else {
                orderKeepInvRemarkFlag = ownerVO != null && remarkFlag && proxy.getFlags().getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderKeepInvRemarkFlag();
            }
        } else {
            orderKeepInvRemarkFlag = ownerVO != null && remarkFlag && ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderKeepInvRemarkFlag();
        }
        // prodAttr is the base handler's field; with no attribute set the remark stays empty.
        if (prodAttr != null && orderKeepInvRemarkFlag) {
            invRemark = prodAttr.getInvRemark();
        }
        return !TextUtils.isEmpty(invRemark) ? invRemark : "";
    }

    /**
     * Editable orders offer every batch stored under the "allDim" key, while read-only orders
     * offer only the batches of the selected detail.
     */
    public List<InventoryBatchVO> getInventoryBatches() {
        List<InventoryBatchVO> batchs;
        if (proxy.isEditable()) {
            batchs = OrderProductHelper2.getAllBatchesByKey("allDim");
        } else {
            batchs = OrderProductHelper2.getBatchesOfDetail(proxy.getSelectedDetail());
        }
        return batchs;
    }

    /**
     * With two or more groups the second group is used, otherwise the first. The detail's client
     * SKU is put in front when it appears in the first group but not in the chosen list, compared
     * case-insensitively. Null or empty input gives an empty list.
     */
    public List<String> getSkuPrices(List<List<ClientVendorSkuVO>> sucList) {
        List<String> skuList = new ArrayList<>();
        if (sucList == null) {
            return skuList;
        }
        if (!CollectionUtils.isListNullOrEmpty(sucList)) {
            // E.g. groups [[A1],[B1,B2]] with client SKU "a1" give [a1, B1, B2], while client SKU
            // "b1" leaves [B1, B2].
            List<ClientVendorSkuVO> list = sucList.size() > 1 ? sucList.get(1) : sucList.get(0);
            for (ClientVendorSkuVO vo : list) {
                skuList.add(vo.getSku());
            }
            String clientSku = proxy.getSelectedDetail().getClientSku();
            // The client SKU is checked only with two or more groups, and the detail's own
            // spelling is inserted rather than the matched entry's.
            if (sucList.size() > 1 && !TextUtils.isEmpty(clientSku)) {
                List<ClientVendorSkuVO> clientList = sucList.get(0);
                boolean flag = false;
                if (!CollectionUtils.isListNullOrEmpty(clientList)) {
                    for (ClientVendorSkuVO skuVO : clientList) {
                        if (skuVO.getSku().toUpperCase().equals(clientSku.toUpperCase())) {
                            flag = true;
                            break;
                        }
                    }
                }
                boolean isClientSKu = false;
                if (!CollectionUtils.isListNullOrEmpty(skuList)) {
                    for (String sku : skuList) {
                        if (sku.toUpperCase().equals(clientSku.toUpperCase())) {
                            isClientSKu = true;
                        }
                    }
                }
                if (flag && !isClientSKu) {
                    skuList.add(0, clientSku);
                }
            }
        }
        return skuList;
    }

    /**
     * Feeds buildWmsQty2 with the order type, the multi-WMS house flag, and whether the order is
     * saved (present with an id above 0). It also passes the line's and order's WMS warehouse ids
     * and the deleted cartons as a plain decimal string.
     */
    public WmsQtyVO getDeliveryWmsQty() {
        return OrderProductHelper.buildWmsQty2(proxy.getActivity(), proxy.getOrderType(),
                proxy.getFlags().isMaWmsHouseFlag(),
                proxy.getOrder() != null && ParseUtils.unboxLong(proxy.getOrder().getId()) > 0,
                proxy.getSelectedDetail().getProdWmsWHId(),
                proxy.getOrder().getSrcWmsWHId(), proxy.getOrder().getDestWmsWHId(),
                OrderProductUtil.formatPlainDecimal(proxy.getSelectedDetail().getWmsDeldCartons()));//WMS删除件数

    }

    /**
     * Takes the same inputs as getDeliveryWmsQty but goes through buildWmsQty and passes the
     * line's WMS fine quantity instead.
     */
    public WmsQtyVO getFineWmsQty() {
        return OrderProductHelper.buildWmsQty(proxy.getActivity(), proxy.getOrderType(),
                proxy.getFlags().isMaWmsHouseFlag(),
                proxy.getOrder() != null && ParseUtils.unboxLong(proxy.getOrder().getId()) > 0,
                proxy.getSelectedDetail().getProdWmsWHId(),
                proxy.getOrder().getSrcWmsWHId(),
                proxy.getOrder().getDestWmsWHId(),
                OrderProductUtil.formatPlainDecimal(proxy.getSelectedDetail().getWmsFineQty()));//WMS细数
    }

    /**
     * Applies the default remark only while the line is being set up: a cloud start in new-product
     * mode, a requested attribute query or a want query. The line's remark must be empty and a
     * default must exist, so an existing remark is never overwritten.
     */
    public void applyDefaultRemark() {
        String remark = getInvRemark();//默认产品备注

        if (((proxy.isCloudStart() && proxy.isNewProdMode()) || proxy.isAttrQueryRequested() || proxy.isWantQuery())
                && TextUtils.isEmpty(proxy.getSelectedDetail().getRemark()) && !TextUtils.isEmpty(remark)) {
            // The remark is marked not modified because it was filled here rather than through
            // updateRemark.
            proxy.setRemarkModified(false);
            proxy.getSelectedDetail().setRemark(remark);
        }
        // The remark is shown whenever the remark flag is on, even if nothing was filled in.
        if (proxy.getFlags().isRemarkFlag()) {
            proxy.getStub().showRemark(proxy.getSelectedDetail().getRemark());
        }
    }

    public void onBatchSelected(InventoryBatchVO inventoryBatchVO) {
        updateProduceDate(false, inventoryBatchVO.getId(), inventoryBatchVO.getNumber());
    }

    /**
     * Acts only when shelf-life tracking is on and the date differs from the stored one. It then
     * stores number and id, calls refreshSn unless planning cost, updates produce-date inventory,
     * redraws the date and requests a shelf-life query.
     */
    public void updateProduceDate(boolean planCost, long id, String number) {
        if (proxy.getFlags().isShelfLifeFlag()) {
            long newId = ParseUtils.unboxLong(id);
            long oldId = ParseUtils.unboxLong(proxy.getSelectedDetail().getProduceDateId());
            // An equal non-zero id means the same batch; e.g. new id 7 against stored 7 returns
            // here.
            if (newId != 0 && newId == oldId) return;
            // With both ids 0 the number alone identifies the date, so an equal number returns.
            if (newId == 0 && newId == oldId && !TextUtils.isEmpty(number) && number.equals(proxy.getSelectedDetail().getProduceDate()))
                return;
            // Any equal non-empty number also returns, even when the ids differ; e.g. ids 3 and 7
            // with the same number keep the stored id 7.
            if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(proxy.getSelectedDetail().getProduceDate()) && number.equals(proxy.getSelectedDetail().getProduceDate()))
                return;
            proxy.getSelectedDetail().setProduceDate(number);
            proxy.getSelectedDetail().setProduceDateId(id);
            // refreshSn is called only outside plan-cost mode and when a spec helper exists.
            if (!planCost && proxy.getFlags().isSnManagerFlag() && proxy.getSpecHelper() != null) {
                proxy.getSpecHelper().refreshSn(false);
            }
            OrderProductHelper.updateProduceDateInventory(proxy.getOrderType(), proxy.getSelectedDetail(), proxy.getFlags(), proxy.getOrder());
            proxy.getStub().showProduceDate();
            proxy.requestShelfLifeQuery();
        }
    }

    /**
     * Acts only when warehouses are enabled and the warehouse id differs, so a change in the WMS
     * id alone does nothing. On a change it marks the line available and, unless planning cost,
     * recomputes inventories and yards. It then syncs WMS fields, redraws the warehouse and
     * requests a yards query.
     */
    public void updateProdWarehouse(boolean planCost, String whName, long whId, long wmsWhId) {
        // The old ids are read before the setters below overwrite them, because the WMS plan
        // handling compares old against new.
        long originWhId = ParseUtils.unboxLong(proxy.getSelectedDetail().getProdWHId());
        long originWmsWhId = ParseUtils.unboxLong(proxy.getSelectedDetail().getProdWmsWHId());
        if (proxy.getFlags().isWareHouseFlag() && (originWhId != whId)) {

            proxy.getSelectedDetail().setProdWHId(whId);
            proxy.getSelectedDetail().setProdWHDescr(whName);
            proxy.getSelectedDetail().setProdWmsWHId(wmsWhId);
            proxy.getSelectedDetail().setProdWHAvailable(true);
            if (!planCost) {
                //主单位 当前仓库相关
                OrderProductHelper.updateMainUnitInventory(proxy.getOrderType(), proxy.getSelectedDetail(), proxy.getFlags(), true, OrderProductUtil.countFormat);
                // Yard quantities are cleared on every warehouse change outside plan-cost mode.
                YardQuantityUtils.clearYards(proxy.getSelectedDetail());
                if (proxy.isEditable() && proxy.getFlags().isYards()) {
                    // The shoe spec controller singleton gets the current flags only for editable
                    // lines with yards enabled.
                    ShoesSpecController.getInstance().setFlags(proxy.getFlags());
                }
                //更新库存数量和单位批次单号
                OrderProductHelper.updateInventoryQty(proxy.getOrderType(), proxy.getSelectedDetail());
                if (proxy.getFlags().isSnManagerFlag() && proxy.getSpecHelper() != null) {
                    proxy.getSpecHelper().refreshSn(false);
                }
            }
            OrderProductHelper.syncProdWms(proxy.getSelectedDetail());

            //wms 受控模式 添加产品重置 仓库 库区 库位
            if ("automaticModePlanInform".equals(proxy.getFlags().getWmsSyncMode())) {
                // E.g. a WMS id of 4 to 0 clears the plan, 0 to 4 syncs again, and 4 to 6 keeps
                // only the sync done above.
                if (originWmsWhId > 0 && wmsWhId <= 0) {
                    OrderProductHelper.clearWmsPlan(proxy.getSelectedDetail());
                } else if (originWmsWhId <= 0 && wmsWhId > 0) {

                    OrderProductHelper.syncProdWms(proxy.getSelectedDetail());
                }

                proxy.getStub().refreshWmsLocation();
            }
            proxy.getStub().showProdWarehouse(whName);
            proxy.requestYardsQuery();
        }
    }

    /**
     * Only purchase applications with warehouses enabled are handled, and an unchanged id does
     * nothing. A sub-branch updates the delivery warehouse, shown as primary, with a want query of
     * false. Otherwise the receive warehouse is updated, shown as secondary, with a want query of
     * true.
     */
    public void updatePurchaseWarehouse(long whId, String whName) {
        boolean isPurchase = "purchaseApply".equals(proxy.getOrderType());
        if (proxy.getFlags().isWareHouseFlag() && isPurchase) {
            if (WarehouseFilter.isSubBranch()) {
                if (ParseUtils.unboxLong(proxy.getSelectedDetail().getDeliveryWHId()) != whId) {
                    proxy.getSelectedDetail().setDeliveryWHId(whId);
                    proxy.getSelectedDetail().setDeliveryWHDescr(whName);
                    proxy.getStub().showPrimaryWarehouse(whName);
                    proxy.requestWantQuery(false);
                }
            } else {
                if (ParseUtils.unboxLong(proxy.getSelectedDetail().getReceiveWHId()) != whId) {
                    proxy.getSelectedDetail().setReceiveWHId(whId);
                    proxy.getSelectedDetail().setReceiveWHDescr(whName);
                    proxy.getStub().showSecondaryWarehouse(whName);
                    proxy.requestWantQuery(true);
                }
            }
        }
    }

    /**
     * The boxed WMS id is unboxed with ParseUtils before delegating to updateProdWarehouse, and
     * setProdWarehouse below does the same.
     */
    public void setWarehouse(boolean planCost, String whName, long whId, Long wmsWhId) {
        updateProdWarehouse(planCost, whName, whId, ParseUtils.unboxLong(wmsWhId));
    }

    public void setProdWarehouse(boolean planCost, String whName, long whId, Long wmsWhId) {
        updateProdWarehouse(planCost, whName, whId, ParseUtils.unboxLong(wmsWhId));
    }

    public void setProduceDate(boolean planCost, long id, String number) {
        updateProduceDate(planCost, id, number);
    }

    public void setRemark(String remarkStr) {
        updateRemark(remarkStr);
    }

    /**
     * getWmsQty, getBoxWmsQty and getProdDateList forward to the fine, delivery and batch getters.
     */
    public WmsQtyVO getWmsQty() {
        return getFineWmsQty();
    }

    public WmsQtyVO getBoxWmsQty() {
        return getDeliveryWmsQty();
    }

    public List<InventoryBatchVO> getProdDateList() {
        return getInventoryBatches();
    }

    /**
     * Writes the remark as given, with no redraw and no change to the modified mark.
     */
    public void updateRemark(String remarkStr) {
        proxy.getSelectedDetail().setRemark(remarkStr);
    }


    /**
     * Takes the first picked entry as the client SKU, only on a cloud start with multi-item
     * management on and a non-empty list.
     */
    public void onClientSkuPicked(List<ClientVendorSkuVO> sucList) {
        if (proxy.isCloudStart() && proxy.getFlags().isProdMultiItemManagerFlag() && !CollectionUtils.isListNullOrEmpty(sucList)) {
            ClientVendorSkuVO skuVO = sucList.get(0);
            proxy.getSelectedDetail().setClientSku(skuVO.getSku());
            proxy.getStub().showClientSku(skuVO.getSku());
        }
    }

    /**
     * Both branches need multi-item management. A list position applies the SKU at once, while
     * position -1 sends it to the server binding check and applies it only if that returns true.
     */
    public void selectSku(String sku, int position) {
        if (proxy.getFlags().isProdMultiItemManagerFlag()) {
            if (position != -1) {
                proxy.getSelectedDetail().setClientSku(sku);
                proxy.getStub().showClientSku(sku);
            }
        }
        if (proxy.getFlags().isProdMultiItemManagerFlag()) {
            if (position == -1) {
                queryClientSku(sku);
            }
        }
    }

    private void queryClientSku(final String clientSku) {
        // Empty input sends no request.
        if (TextUtils.isEmpty(clientSku)) {
            return;
        }
        HttpTask task = OrderProdQueryManager.buildSkuBindRequest(proxy.getOrder(), proxy.getOrderType(),
                ParseUtils.unboxLong(proxy.getProdId()), clientSku);
        // The SKU is applied from the callback, using the clientSku captured here.
        OrderProdQueryManager.executeRequestWithRefresh(proxy.getActivity(), task, true, result -> {
            applyClientSkuResult(clientSku, result);
        });

    }

    private void applyClientSkuResult(String clientSku, HttpResult result) {
        // The response data is cast to Boolean; only true applies the SKU, and a null result
        // leaves the line unchanged.
        if (result != null && (Boolean) result.getData()) {
            proxy.getSelectedDetail().setClientSku(clientSku);
            proxy.getStub().showClientSku(clientSku);
        }

    }

    /**
     * Redraws the line from the selected detail. It shows warehouses by order type, the produce
     * date when shelf life is tracked, the client SKU, the product view, the loss rate and, when
     * enabled, the remark.
     */
    public void refreshOrderView() {

        if (proxy.getFlags().isWareHouseFlag()) {
            if ("purchaseApply".equals(proxy.getOrderType())) {
                if (WarehouseFilter.isSubBranch()) {
                    proxy.getStub().showPrimaryWarehouse(proxy.getSelectedDetail().getDeliveryWHDescr());
                }
                proxy.getStub().showSecondaryWarehouse(proxy.getSelectedDetail().getReceiveWHDescr());
            } else {
                proxy.getStub().showProdWarehouse(proxy.getSelectedDetail().getProdWHDescr());
            }
        }
        if (proxy.getFlags().isShelfLifeFlag()) {
            proxy.getStub().showProduceDate();
        }
        proxy.getStub().showClientSku(proxy.getSelectedDetail().getClientSku());
        proxy.getStub().refreshProdView();
        // 损耗率按百分比显示
        proxy.getStub().showLossRate(OrderProductUtil.formatPlainDecimal(proxy.getSelectedDetail().getLossRate().multiply(BigDecimal.valueOf(100L))));
        if (proxy.getFlags().isRemarkFlag()) {
            proxy.getStub().showRemark(proxy.getSelectedDetail().getRemark());
        }

    }

    public void showProductAttr() {
        proxy.getStub().showProdAttr(prodAttr);
    }

    /**
     * The product name falls back to the dimension attribute's name, while the SKU prefers the
     * dimension attribute's and falls back to the product's. The SKU is appended when SKU display
     * is on and OCR is off or the cloud flag set; e.g. "Tea" and "T01" give "Tea(T01)".
     */
    public void updateProdTitle() {
        ProdVO prod = proxy.getSelectedDetail().getProduct();
        StringBuffer buffer = new StringBuffer();
        if (TextUtils.isEmpty(prod.getName())) {
            String prodName = proxy.getSelectedDetail().getProdDimUnitVO().getProdDimAttrVO().getProdName();
            buffer.append(!TextUtils.isEmpty(prodName) ? prodName : "");
        } else {
            buffer.append(!TextUtils.isEmpty(prod.getName()) ? prod.getName() : "");
        }
        String prodSku = proxy.getSelectedDetail().getProdDimUnitVO().getProdDimAttrVO().getProdSku();
        if (TextUtils.isEmpty(prodSku)) {
            prodSku = prod.getSku();
        }

        if (!TextUtils.isEmpty(prodSku) && proxy.getFlags().isProSkuFlag() && (!proxy.isOcrFlag() || proxy.isCloudFlag())) {
            buffer.append("(");
            buffer.append(prodSku);
            buffer.append(")");
        }
        proxy.getStub().showProdName(buffer.toString());
    }


    /**
     * Only transfers with parallel units are handled. An empty list clears both source and
     * destination inventories with nulls, while otherwise only the first attribute's lists are
     * used.
     */
    public void updateParallUnitInventory(List<ProdAttrVO> list) {
        if ("transfer".equals(proxy.getOrderType()) && proxy.getFlags().isParallUnitFlag()) {

            if (list.isEmpty()) {
                OrderProductHelper.setParallelUnitInventory(proxy.getActivity(), proxy.getSelectedDetail().getProdDimUnitVO(), null, null);

            } else {
                OrderProductHelper.setParallelUnitInventory(proxy.getActivity(), proxy.getSelectedDetail().getProdDimUnitVO(), list.get(0).getInventorySimpleVOList(), list.get(0).getDestInventorySimpleVOList());
            }
        }
    }

    // The product screens name these in other forms.
    public void applyBatch(InventoryBatchVO inventoryBatchVO) {
        onBatchSelected(inventoryBatchVO);
    }

    /** The shown quantity type moved on: the line is redrawn with it. */
    public void onQtyTypeChanged() {
        refreshOrderView();
    }

    public void updateWarehouse(boolean planCost, String whName, long whId, long wmsWhId) {
        updateProdWarehouse(planCost, whName, whId, wmsWhId);
    }

    /** A purchase application only records its receiving warehouse. */
    public void setWarehouse(long whId, String whName) {
        // In sub-branch mode this sets the delivery warehouse instead of the receiving one.
        updatePurchaseWarehouse(whId, whName);
    }
}
