/*
 * Edits the child lines of one parent order: setOrder copies the parent's decomposed details into
 * orderDetails, then starts a request chain (batch list when shelf-life rules apply, then unit
 * list, then intelligent-record prices for purchase types, then inventory quantities), each reply
 * in onHttpResult firing the next. onHttpResult picks its branch from the tipText that
 * isSupportedRequest stored, so the two must be called in that order. User actions record the row
 * in selectedIndex, which replies and activity results read later to update that row. Changes are
 * published via refreshOrderList; validateParallelQty checks parallel-unit quantities and can
 * write the list back to the parent.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.OrderSpecColorMoreActivity;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.SubProdAttrQueryVO;
import com.dorbelia.biz.product.bean.SubProdAttrVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.biz.product.bomedit.DialogHelper;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.component.UnitPicker;
import com.dorbelia.mobile.controller.ProdPhotoController;
import com.dorbelia.mobile.orderdetail.OrderDetailViewModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.FlagAndTextCallback;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.SerializableMap;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses members it does not declare (activity, callback, tipText, logTag, showDialog, dismissDialog
 * and getString), which are inherited through DialogHelper; every URL passed to callback.request
 * here has a matching branch in onHttpResult.
 */
public class OrderProductPresenter extends DialogHelper {
    /**
     * Static, so shared by every presenter instance; updateDecimalFormats reconfigures it for the
     * current order's custom digits, and recalcPriceFields and onPriceInput round prices through
     * it.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    /**
     * Also static and shared; rounds display quantities in recalcDisplayQty and is handed to the
     * quantity helpers.
     */
    public static YCDecimalFormat countFormat = YCDecimalFormat.newInstance();
    /**
     * Parent order whose flags, order type, warehouses and quantities steer almost every branch;
     * stays null until setOrder gets a non-null value, and most methods dereference it without a
     * check.
     */
    public OrderDetailVO orderDetail;
    /**
     * Created and shown in initUnitPicker during setOrder; updateUnitDialog refreshes its entries,
     * and release drops the reference.
     */
    private UnitPicker unitPicker;
    private ProdPhotoController photoController;
    /**
     * Name typed for a new unit, kept between saveNewUnit and the /prod/unit/save reply, which
     * uses it both as the row's unit name and to pick the matching group out of the returned list.
     */
    private String pendingUnitName;
    private OrderDetailViewModel orderView;
    /**
     * Child lines being edited. Requests that cover all rows tag each query with the row index
     * (row, groupKey, sequence) and replies are applied back by position, so the list must not be
     * reordered while such a request is outstanding.
     */
    public List<OrderDetailVO> orderDetails = new ArrayList<>();
    /**
     * Set to "color" or "spec" by openColorSelect and openSpecSelect; decides which list is built,
     * which id is sent as the filter and which id onActivityResult code 3 overwrites. Only the
     * sub-product reply resets it to an empty string.
     */
    private String mode = "";
    /**
     * True between openAttrEdit and its /prod/inventory/attr/list reply; makes that reply load
     * purchase-price JSON instead of refreshing the unit picker, and stops applyPurchasePrice from
     * overwriting prices meanwhile.
     */
    private boolean reloadPurchasePrice = false;
    /**
     * Row the current action targets; -1 means none. Reply handlers and activity results index
     * orderDetails with it, so it has to stay valid until the reply arrives; several paths set it
     * back to -1 when finished.
     */
    private int selectedIndex = -1;
    /**
     * Entries currently shown in the unit picker; the picker's groupId is an index into this list.
     */
    private List<ProdDimensionUnitVO> dimensionUnits = new ArrayList<>();
    /**
     * Single-unit groups collected from /prod/unit/list plus units created through saveNewUnit;
     * offered to rows that are not multi-unit.
     */
    private List<ProdDimensionUnitVO> singleUnitList = new ArrayList<>();
    /**
     * Colour choices built by fillSpecColorList and passed to the colour/spec screen; cleared
     * before each colour query is applied.
     */
    private List<ProdSpecVOSubmit> colorList = new ArrayList<>();
    private List<ProdSpecVOSubmit> specList = new ArrayList<>();
    private String orderId = "";

    /**
     * Keys are colorId@specId pairs built by buildAvailableColorSpecMap from the non-grey entries
     * of the last colour/spec reply; null when that reply was empty.
     */
    private Map<String, String> availableColorSpecMap;

    /**
     * When true, requestInventoryList leaves orderId out of every query even if one is known.
     */
    private boolean noOrderIdFlag = false;
    /**
     * Set when a warehouse pick changed the row's warehouse; the next sub-product reply then only
     * reapplies shelf-life data, and clears it.
     */
    private boolean warehouseChanged = false;
    /**
     * Set when a multi-unit pick chose a different unit id; the sub-product reply then skips
     * shelf-life, carton, dimension and quantity updates.
     */
    private boolean unitChanged = false;
    /**
     * Set by onValuationUnitChanged; the sub-product reply then only reapplies the purchase price.
     */
    private boolean valuationChanged = false;
    /**
     * Together with decompEnabledFlag, controls whether validateParallelQty writes orderDetails
     * back into the parent: write-back happens only when enabled is true and skip is false.
     */
    private boolean decompSkipFlag;
    private boolean decompEnabledFlag;

    /**
     * Keeps the view model that receives the list; nothing else is ready until setOrder runs.
     */
    public OrderProductPresenter(OrderDetailViewModel orderView) {
        this.orderView = orderView;
    }

    /**
     * Copies inventory figures into rows by index: entry i goes to row i, rows beyond the reply
     * keep their old values and surplus entries are ignored. For example, 3 rows and a 2-entry
     * reply update rows 0 and 1 only. A null or empty reply changes nothing but still republishes
     * the list.
     */
    private void applyInventoryList(List<ProdAttrVO> prodAttrVOList) {
        if (prodAttrVOList != null && prodAttrVOList.size() > 0) {
            for (int i = 0; i < orderDetails.size(); i++) {
                if (i < prodAttrVOList.size()) {
                    orderDetails.get(i).setInventoryQty(new BigDecimal(prodAttrVOList.get(i).getQty()));
                    orderDetails.get(i).setDestQty(new BigDecimal(prodAttrVOList.get(i).getDestQty()));
                    orderDetails.get(i).setBatchVOs(prodAttrVOList.get(i).getBatchVOs());
                    orderDetails.get(i).getProdDimUnitVO().setQty(prodAttrVOList.get(i).getQty());
                    orderDetails.get(i).getProdDimUnitVO().setPieceQty(prodAttrVOList.get(i).getPieceQty());
                    orderDetails.get(i).getProdDimUnitVO().setDestQty(prodAttrVOList.get(i).getDestQty());
                    orderDetails.get(i).getProdDimUnitVO().setDestPieceQty(prodAttrVOList.get(i).getDestPieceQty());
                    orderDetails.get(i).getProdDimUnitVO().setAvailablePieceQty(prodAttrVOList.get(i).getAvailablePieceQty());
                    orderDetails.get(i).getProdDimUnitVO().setAvailableQty(prodAttrVOList.get(i).getAvailableQty());
                    orderDetails.get(i).getProdDimUnitVO().setTransportationPieceQty(prodAttrVOList.get(i).getTransportationPieceQty());
                    orderDetails.get(i).getProdDimUnitVO().setTransportationQty(prodAttrVOList.get(i).getTransportationQty());
                    orderDetails.get(i).getProdDimUnitVO().setWarnMaxQty(prodAttrVOList.get(i).getWarnMaximum());
                    orderDetails.get(i).getProdDimUnitVO().setWarnMinQty(prodAttrVOList.get(i).getWarnMinimum());
                    orderDetails.get(i).getProdDimUnitVO().setInventorySimpleVOList(prodAttrVOList.get(i).getInventorySimpleVOList());
                    orderDetails.get(i).getProdDimUnitVO().setDestInventorySimpleVOList(prodAttrVOList.get(i).getDestInventorySimpleVOList());
                    orderDetails.get(i).getProdDimUnitVO().setWmsInventorySimpleVO(prodAttrVOList.get(i).getWmsInventorySimpleVO());
                    // Runs after every quantity field of the row has been copied, so the display
                    // text is built from the new figures and both the source and destination
                    // inventory lists.
                    OrderProductHelper.buildDisplayQty(activity, orderDetails.get(i).getProdDimUnitVO(), prodAttrVOList.get(i).getInventorySimpleVOList(), prodAttrVOList.get(i).getDestInventorySimpleVOList());
                }
            }
        }
        refreshOrderList();
    }

    /**
     * Applies batch lists by index, matching the groupKey requestBatchList set to each row's
     * position. A row gets the first available batch as its default only if it has no batch yet
     * (id 0 and empty date) and the order type does not contain "Refund"; a batch already chosen
     * is never overwritten here.
     */
    private void applyBatchList(List<InventoryBatchListVO> inventoryBatchListVOS) {
        if (inventoryBatchListVOS != null && inventoryBatchListVOS.size() > 0) {
            for (int i = 0; i < orderDetails.size(); i++) {
                if (i < inventoryBatchListVOS.size()) {
                    orderDetails.get(i).setLocalInventoryBatchVOS(inventoryBatchListVOS.get(i).getInvBatchList());
                    orderDetails.get(i).setLocalAllInventoryBatchVOS(inventoryBatchListVOS.get(i).getAllInvBatchList());
                    if (!ParseUtils.isEmptyList(inventoryBatchListVOS.get(i).getInvBatchList())
                            && orderDetails.get(i).getProduceDateId() == 0 && TextUtils.isEmpty(orderDetails.get(i).getProduceDate())
                            && !orderDetail.getOrderType().contains("Refund")) {// 不是退货单
                        orderDetails.get(i).setProduceDateId(inventoryBatchListVOS.get(i).getInvBatchList().get(0).id);
                        orderDetails.get(i).setProduceDate(inventoryBatchListVOS.get(i).getInvBatchList().get(0).number);
                    }
                }
            }
        }
        // Republished even when the reply was empty; the reply handler then continues with
        // requestUnitList.
        refreshOrderList();
    }

    /**
     * Reply type for the batch list request, built once and reused by requestBatchList.
     */
    protected Type batchListType = new TypeToken<HttpResult<List<InventoryBatchListVO>>>() {
    }.getType();

    /**
     * Both formats take their digit settings from the parent's custom digits; needs orderDetail
     * already set, so setOrder calls it right after assigning the order.
     */
    private void updateDecimalFormats() {
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).setOrderDecimalFormat(orderDetail.getOrderProductFlags().getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(orderDetail.getOrderProductFlags().getCustomDigitsVO());
    }

    /**
     * The chooser's callback reports either product photos (flag true, text is a comma-separated
     * id list) or a colour photo (flag false, text is one id, empty meaning 0). The ids are copied
     * to every row sharing the selected row's product or colour, so it depends on selectedIndex
     * still pointing at the row openProductPhoto chose.
     */
    private void initPhotoController() {
        photoController = new ProdPhotoController();
        photoController.attach(activity, new FlagAndTextCallback() {
            @Override
            public void onResult(boolean flag, String text) {
                if (flag) {
                    for (OrderDetailVO vo : orderDetails) {
                        // Rows are matched by product id, so copies of the same product made by
                        // copyOrderDetail all receive the new list.
                        if (orderDetails.get(selectedIndex).getProdId() == vo.getProdId()) {
                            vo.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoIdList(ParseUtils.splitToLongList(text));
                        }
                    }
                } else {
                    for (OrderDetailVO vo : orderDetails) {
                        if (orderDetails.get(selectedIndex).getColorId() == vo.getColorId()) {
                            // Empty text clears the colour photo to 0; non-numeric text would make
                            // Long.valueOf throw.
                            vo.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(TextUtils.isEmpty(text) ? 0L : Long.valueOf(text).longValue());
                        }
                    }
                }
                refreshOrderList();
            }
        });
    }

    /**
     * The picker is shown as soon as setOrder runs. Its listener receives the picked text and a
     * groupId indexing dimensionUnits; groupId -1 means the text is a new unit name to be created.
     */
    private void initUnitPicker() {
        unitPicker = UnitPicker.create();
        unitPicker.show(activity);
        unitPicker.setListener(new UnitSelectListener() {
            @Override
            public void onSortChanged(String value, int groupId) {
                // Ignores picks without text, without a valid group index or without a selected
                // row, which keeps the index reads below inside both lists if they changed after
                // the picker was filled.
                if (!TextUtils.isEmpty(value) && groupId != -1 && dimensionUnits != null && groupId < dimensionUnits.size() && selectedIndex >= 0 && selectedIndex < orderDetails.size()) {
                    String prevMain = orderDetails.get(selectedIndex).getProdDimUnitVO().getMainUnitName();
                    String unitName = dimensionUnits.get(groupId).getName();
                    double unitRate = dimensionUnits.get(groupId).getRate();
                    // Multi-unit rows keep their main unit name and record whether the unit id
                    // changed; the sub-product query then fetches unit-specific data, and its
                    // reply clears selectedIndex and republishes, so neither happens here.
                    if (orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                        long unitId = dimensionUnits.get(groupId).getUnitId();
                        unitChanged = unitId != orderDetails.get(selectedIndex).getUnitId();
                        orderDetails.get(selectedIndex).setUnitRate(BigDecimal.valueOf(unitRate));
                        orderDetails.get(selectedIndex).setUnitId(unitId);
                        orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitName(unitName);
                        orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitId(unitId);
                        orderDetails.get(selectedIndex).getProdDimUnitVO().setMainUnitName(prevMain);
                        requestSubProdAttr();
                    } else {
                        long unitId = dimensionUnits.get(groupId).getUnitId();
                        orderDetails.get(selectedIndex).setUnitRate(BigDecimal.valueOf(unitRate));
                        orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitName(value);
                        orderDetails.get(selectedIndex).setUnitId(unitId);
                        orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitId(unitId);
                        orderDetails.get(selectedIndex).getProdDimUnitVO().setMainUnitName(value);
                        selectedIndex = -1;
                        refreshOrderList();
                    }
                }
                // Checked separately from the first branch: -1 fails that branch's groupId test,
                // so a new name goes only to saveNewUnit.
                if (groupId == -1) {
                    saveNewUnit(value);
                }
            }
        });
    }

    /**
     * True only when shelf-life management is on, OCR mode is off and the order type is none of
     * delivery, receive or purchase. It decides whether setOrder starts with the batch list and
     * whether batch queries are attached to sub-product requests.
     */
    private boolean isShelfLifeManaged() {
        return orderDetail.getOrderProductFlags().isShelfLifeFlag() && !orderDetail.getOrderProductFlags().isOcrFlag()
                && !"delivery".equals(orderDetail.getOrderType()) && !"receive".equals(orderDetail.getOrderType()) && !"purchase".equals(orderDetail.getOrderType());
    }

    /**
     * Opens the colour/spec screen for the selected row with request code 3, which
     * onActivityResult handles. In spec mode the choices are specList and the fixed companion id
     * is the row's colour; in colour mode it is the reverse.
     */
    private void openSpecColorMore() {
        Intent intent = new Intent(activity, OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", mode);
        bundle.putString("orderType", orderDetail.getOrderType());
        bundle.putString("productId", String.valueOf(orderDetails.get(selectedIndex).getProdId()));
        bundle.putBoolean("isStrictEntry", orderDetail.getOrderProductFlags().isStrictModeFlag(orderDetail.getOrderType()));
        bundle.putBoolean("isContrastColorNoFlag", orderDetail.getOrderProductFlags().isContrastColorNoFlag());
        List<ProdSpecVOSubmit> list = new ArrayList<>();
        List<ProdSpecVOSubmit> listColorOrSpec = new ArrayList<>();
        if ("spec".equals(mode)) {
            list.addAll(specList);
            listColorOrSpec.add(buildSpecSubmit(orderDetails.get(selectedIndex).getColorId()));
            bundle.putLong("selectedId", orderDetails.get(selectedIndex).getSpecId());
        } else {
            list.addAll(colorList);
            listColorOrSpec.add(buildSpecSubmit(orderDetails.get(selectedIndex).getSpecId()));
            bundle.putLong("selectedId", orderDetails.get(selectedIndex).getColorId());
        }
        bundle.putBoolean("isFromOrder", true);
        boolean isShowAvailableColorSpec = OrderProductHelper.isShowEffectiveSpecColor(orderDetail.getOrderProductFlags());
        // The id of the other dimension, the one not being chosen, so the screen can check
        // combinations against availableColorSpecMap.
        bundle.putLong("selectedColorSpecId", "spec".equals(mode) ? orderDetails.get(selectedIndex).getColorId() : orderDetails.get(selectedIndex).getSpecId());
        bundle.putBoolean("isShowAvailableColorSpec", isShowAvailableColorSpec);
        SerializableMap specSerializableMap = new SerializableMap();
        specSerializableMap.setMap(availableColorSpecMap);

        intent.putExtras(bundle);
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("colorOrSpecList", listColorOrSpec);
        map.put("availableColorSpecMap", specSerializableMap);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        // The lists travel through TransferStore rather than the intent; storing a serialized copy
        // keeps the other screen's edits out of colorList and specList.
        TransferStore.getInstance(true).putData(SerializeUtils.copyBySerialization(serializableMap));
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Queries attributes for the selected row only. The unit sent is the valuation unit for
     * parallel-unit purchase or purchase refund orders and the ordinary unit otherwise, with 0
     * sent as null. The reply branch in onHttpResult reads warehouseChanged, valuationChanged and
     * unitChanged to decide what to apply.
     */
    private void requestSubProdAttr() {
        showDialog();
        List<SubProdAttrQueryVO> subProdAttrQueryVOS = new ArrayList<>();
        SubProdAttrQueryVO subProdAttrQueryVO = new SubProdAttrQueryVO();
        InventoryBatchQueryVO batchQueryVO = new InventoryBatchQueryVO();
        if (orderDetail.getClientId() != null && orderDetail.getClientId() > 0) {
            subProdAttrQueryVO.setClientId(orderDetail.getClientId());
            batchQueryVO.setClientId(orderDetail.getClientId());
        }
        subProdAttrQueryVO.setRequestSource("order");
        subProdAttrQueryVO.setProdId(orderDetails.get(selectedIndex).getProdId());
        subProdAttrQueryVO.setColorId(orderDetails.get(selectedIndex).getColorId());
        subProdAttrQueryVO.setSpecId(orderDetails.get(selectedIndex).getSpecId());
        if (orderDetail.getOrderProductFlags().isParallUnitFlag() && (orderDetail.getOrderType().equals("purchase") || orderDetail.getOrderType().equals("purchaseRefund"))) {
            subProdAttrQueryVO.setUnitId(orderDetails.get(selectedIndex).getValuationUnitId() == 0 ? null : orderDetails.get(selectedIndex).getValuationUnitId());
        } else {
            subProdAttrQueryVO.setUnitId(orderDetails.get(selectedIndex).getUnitId() == 0 ? null : orderDetails.get(selectedIndex).getUnitId());
        }
        batchQueryVO.setProdId(orderDetails.get(selectedIndex).getProdId());
        batchQueryVO.setColorId(orderDetails.get(selectedIndex).getColorId());
        batchQueryVO.setSpecId(orderDetails.get(selectedIndex).getSpecId());
        batchQueryVO.setSub(true);
        // Transfers query the parent's source and destination warehouses; the attribute query asks
        // as a sales order while the batch query keeps the transfer type.
        if ("transfer".equals(orderDetail.getOrderProductFlags().getOrderType())) {
            subProdAttrQueryVO.setProdWHId(orderDetail.getSrcWHId() == 0 ? null : orderDetail.getSrcWHId());
            subProdAttrQueryVO.setProdDestWHId(orderDetail.getDestWHId() == 0 ? null : orderDetail.getDestWHId());
            subProdAttrQueryVO.setOrderType("sales");
            batchQueryVO.setProdWHId(orderDetail.getSrcWHId() == 0 ? null : orderDetail.getSrcWHId());
            batchQueryVO.setOrderType(orderDetail.getOrderProductFlags().getOrderType());
        } else {
            subProdAttrQueryVO.setProdWHId(orderDetails.get(selectedIndex).getProdWHId() == 0 ? null : orderDetails.get(selectedIndex).getProdWHId());
            subProdAttrQueryVO.setOrderType(orderDetail.getOrderProductFlags().getOrderType());
            batchQueryVO.setOrderType(orderDetail.getOrderProductFlags().getOrderType());
            batchQueryVO.setProdWHId(orderDetails.get(selectedIndex).getProdWHId() == 0 ? null : orderDetails.get(selectedIndex).getProdWHId());
        }
        // orderId must be numeric when non-empty, since Long.parseLong throws otherwise; only
        // positive ids are sent.
        if (!TextUtils.isEmpty(orderId) && Long.parseLong(orderId) > 0) {
            batchQueryVO.setOrderId(Long.parseLong(orderId));
        }
        subProdAttrQueryVO.setFastPurchaseFlag(orderDetail.getOrderProductFlags().isFastPurchaseFlag());
        subProdAttrQueryVO.setColorFlag(orderDetail.getOrderProductFlags().isColorFlag());
        subProdAttrQueryVO.setSpecFlag(orderDetail.getOrderProductFlags().isSpecFlag());
        // 自定义小数位
        subProdAttrQueryVO.setCustomDigitsFlag(orderDetail.getOrderProductFlags().isCustomDigitsFlag());
        subProdAttrQueryVO.setCustomDigitsVO(orderDetail.getOrderProductFlags().getCustomDigitsVO());
        // 保质管理启用 开单启用 单据类型非收货送货 复制货品带出保质期数据
        if (isShelfLifeManaged()) {
            subProdAttrQueryVO.setInventoryBatchQueryVO(batchQueryVO);
        }
        subProdAttrQueryVO.setOwnerVO(OrderProductHelper.copyOwnerVO(orderDetail.getOrderProductFlags().getOwnerVO()));
        subProdAttrQueryVOS.add(subProdAttrQueryVO);
        callback.request("/prod/facade/subprod/attr/list", GsonUtils.toJson2(subProdAttrQueryVOS),
                new TypeToken<HttpResult<List<SubProdAttrVO>>>() {
                }.getType(), logTag);
    }

    /**
     * Fetches all unit groups; the reply rebuilds singleUnitList and then moves on to prices or
     * inventory, so this is a step of the setOrder chain.
     */
    private void requestUnitList() {
        showDialog();
        callback.request("/prod/unit/list", "",
                new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
                }.getType(), logTag);
    }

    /**
     * Queries inventory for all rows, tagging each with its index as row so applyInventoryList can
     * match replies by position. If the first row has no product id the whole request is skipped
     * and the dialog dismissed, even when later rows have one.
     */
    private void requestInventoryList() {
        if (orderDetails != null && orderDetails.size() > 0) {
            if (orderDetails.get(0).getProdId() == 0) {
                dismissDialog();
                return;
            }
            List<ProdDimForOrderVO> queryVOS = new ArrayList<>();
            for (int i = 0; i < orderDetails.size(); i++) {
                OrderDetailVO orderDetailVO = orderDetails.get(i);
                ProdDimForOrderVO prodDimForOrderVO = new ProdDimForOrderVO();
                if (orderDetailVO.getProdId() > 0) {
                    prodDimForOrderVO.setProdId(orderDetailVO.getProdId());
                }
                // Colour and spec are sent only when the order uses them and the id is positive;
                // unlike requestBatchList, zero ids are left out.
                if (orderDetail.getOrderProductFlags().isSpecFlag() && orderDetailVO.getSpecId() > 0) {
                    prodDimForOrderVO.setSpecId(orderDetailVO.getSpecId());
                }
                if (orderDetail.getOrderProductFlags().isColorFlag() && orderDetailVO.getColorId() > 0) {
                    prodDimForOrderVO.setColorId(orderDetailVO.getColorId());
                }
                prodDimForOrderVO.setSourceType("mobile");
                // Transfers take both warehouses from the parent; other orders use the row's own
                // warehouse and destination warehouse.
                if ("transfer".equals(orderDetail.getOrderProductFlags().getOrderType())) {
                    if (ParseUtils.unboxLong(orderDetail.getSrcWHId()) > 0) {
                        prodDimForOrderVO.setProdWHId(orderDetail.getSrcWHId());
                    }
                    if (ParseUtils.unboxLong(orderDetail.getDestWHId()) > 0) {
                        prodDimForOrderVO.setProdDestWHId(orderDetail.getDestWHId());
                    }
                } else {
                    if (orderDetailVO.getProdWHId() > 0) {
                        prodDimForOrderVO.setProdWHId(orderDetailVO.getProdWHId());
                    }
                    // 调拨单目标仓库
                    if (ParseUtils.unboxLong(orderDetailVO.getDestWHId()) > 0) {
                        prodDimForOrderVO.setProdDestWHId(orderDetailVO.getDestWHId());
                    }
                }
                // Only the shelf-life flag is checked here, not isShelfLifeManaged, so rows of
                // delivery or receive orders still resolve a batch id; for purchase orders
                // resolveProdBatchId returns null.
                if (orderDetail.getOrderProductFlags().isShelfLifeFlag()) {
                    prodDimForOrderVO.setProdBatchId(resolveProdBatchId(orderDetailVO.getProduceDateId(), orderDetailVO.getProduceDate(), orderDetailVO.getLocalAllInventoryBatchVOS(), orderDetail.getOrderType()));
                }
                prodDimForOrderVO.setSourceType("mobile");
                //开写单才传order_type
                if (!TextUtils.isEmpty(orderDetail.getOrderType()) && !"delivery".equals(orderDetail.getOrderType()) && !"receive".equals(orderDetail.getOrderType())) {
                    prodDimForOrderVO.setOrderType(orderDetail.getOrderType());
                }
                // Skipped when noOrderIdFlag is set; otherwise the same numeric rule for orderId
                // as in requestSubProdAttr applies.
                if (!noOrderIdFlag && (!TextUtils.isEmpty(orderId) && Long.parseLong(orderId) > 0)) {
                    prodDimForOrderVO.setOrderId(orderId);
                }
                prodDimForOrderVO.setOwnerVO(OrderProductHelper.copyOwnerVO(orderDetail.getOrderProductFlags().getOwnerVO()));
                prodDimForOrderVO.setRow(String.valueOf(i));
                queryVOS.add(prodDimForOrderVO);
            }

            // The loading dialog is dismissed by the inventory reply handler.
            showDialog();
            callback.request("/prod/inventory/list", GsonUtils.toJson2(queryVOS), new TypeToken<HttpResult<List<ProdAttrVO>>>() {
            }.getType(), logTag);
        } else {
            dismissDialog();
        }
    }

    /**
     * Pushes the same list instance each time, so observers see in-place edits; LiveData.setValue
     * must be called on the main thread.
     */
    private void refreshOrderList() {
        orderView.getOrderDetailsLiveData().setValue(orderDetails);
    }

    /**
     * Merges intelligent-record prices by index, so vos must not be longer than orderDetails. Any
     * positive reply price copies all three fields. Otherwise, if the row's unit price and the
     * reply's unit and original prices are all zero, a differing discount alone triggers the copy:
     * a row with discount 1 and a reply with discount 0.9 ends with 0.9. Rows with a price and an
     * all-zero reply are left alone.
     */
    private void mergePrices(List<OrderDetailVO> vos) {
        for (int i = 0; i < vos.size(); i++) {
            if (vos.get(i).getUnitPrice().compareTo(BigDecimal.ZERO) == 1
                    || vos.get(i).getOriginalPrice().compareTo(BigDecimal.ZERO) == 1
                    || vos.get(i).getDiscount().compareTo(BigDecimal.ZERO) == 1) {
                orderDetails.get(i).setUnitPrice(vos.get(i).getUnitPrice());
                orderDetails.get(i).setOriginalPrice(vos.get(i).getOriginalPrice());
                orderDetails.get(i).setDiscount(vos.get(i).getDiscount());
            } else if (orderDetails.get(i).getUnitPrice().compareTo(BigDecimal.ZERO) == 0
                    && vos.get(i).getUnitPrice().compareTo(BigDecimal.ZERO) == 0
                    && vos.get(i).getOriginalPrice().compareTo(BigDecimal.ZERO) == 0
                    && vos.get(i).getDiscount().compareTo(orderDetails.get(i).getDiscount()) != 0) {
                orderDetails.get(i).setUnitPrice(vos.get(i).getUnitPrice());
                orderDetails.get(i).setOriginalPrice(vos.get(i).getOriginalPrice());
                orderDetails.get(i).setDiscount(vos.get(i).getDiscount());
            }
        }
    }


    /**
     * Recomputes quantities for one row after an edit; position -1 does nothing. Type 0 follows a
     * carton edit, 3 a part-rate edit and other values a per-carton edit; all but 3 go to
     * recalcCartonQty, whose last argument is true only for composite processing of type
     * combinationAddSubproductsDown.
     */
    private void recalcDisplayQty(int type, int position, boolean isSubProdInfo) {
        if (position > -1) {
            if (type == 0) {
                if (orderDetail.getOrderProductFlags().isCompositeProcessingFlag() &&
                        "combinationAddSubproductsDown".equals(orderDetail.getOrderProductFlags().getCompositeProcessingType())) {
                    OrderProductHelper.recalcCartonQty(type, false, orderDetails.get(position), countFormat, isSubProdInfo, true);
                } else {
                    OrderProductHelper.recalcCartonQty(type, false, orderDetails.get(position), countFormat, isSubProdInfo, false);
                }
            } else if (type == 3) {
                // With parallel units, each row unit matching a parent unit by id gets the
                // parent's quantity times the row's part rate, and the row unit equal to the
                // valuation unit supplies the row's own quantity. Example: parent display quantity
                // 10 and part rate 0.5 give 5.
                List<OrderParallelUnitVO> parallelUnitVOS = orderDetails.get(position).getParallelUnitList();
                if (orderDetail.getOrderProductFlags().isParallUnitFlag()
                        && !SerializeUtils.isEmpty(parallelUnitVOS)) {
                    OrderParallelUnitVO orderParallelUnitVO = null;
                    // 辅助单位的难度数
                    if (orderDetail.getOrderProductFlags().isYards()) {
                        // Yards orders scale expectedOutboundQty and mirror it into the display
                        // quantity; the other branch scales the display quantity only.
                        for (int l = 0; l < parallelUnitVOS.size(); l++) {
                            for (int i = 0; i < orderDetail.getParallelUnitList().size(); i++) {
                                if (parallelUnitVOS.get(l).getUnitId() == orderDetail.getParallelUnitList().get(i).getUnitId()) {
                                    parallelUnitVOS.get(l).setExpectedOutboundQty(orderDetail.getParallelUnitList().get(i).getExpectedOutboundQty().multiply(orderDetails.get(position).getPartRate()));
                                    parallelUnitVOS.get(l).setDisplayQty(parallelUnitVOS.get(l).getExpectedOutboundQty());
                                }
                                if (parallelUnitVOS.get(l).getUnitId() == orderDetails.get(position).getValuationUnitId()) {
                                    orderParallelUnitVO = parallelUnitVOS.get(l);
                                }
                            }
                        }
                        // Stays null when no row unit equals the valuation unit, and then the
                        // row's own quantities are not touched.
                        if (orderParallelUnitVO != null) {
                            orderDetails.get(position).setExpectedOutboundQty(orderParallelUnitVO.getExpectedOutboundQty());
                            orderDetails.get(position).setDisplayQty(orderDetails.get(position).getExpectedOutboundQty());
                        }
                    } else {
                        for (int l = 0; l < parallelUnitVOS.size(); l++) {
                            for (int i = 0; i < orderDetail.getParallelUnitList().size(); i++) {
                                if (parallelUnitVOS.get(l).getUnitId() == orderDetail.getParallelUnitList().get(i).getUnitId()) {
                                    parallelUnitVOS.get(l).setDisplayQty(orderDetail.getParallelUnitList().get(i).getDisplayQty().multiply(orderDetails.get(position).getPartRate()));
                                }
                                if (parallelUnitVOS.get(l).getUnitId() == orderDetails.get(position).getValuationUnitId()) {
                                    orderParallelUnitVO = parallelUnitVOS.get(l);
                                }
                            }
                        }
                        if (orderParallelUnitVO != null) {
                            orderDetails.get(position).setDisplayQty(orderParallelUnitVO.getDisplayQty());
                        }
                    }
                    // Runs after the row's quantities are set so the yards split uses the new
                    // values.
                    OrderProductQtyHelper.distributeYardsQty(orderDetail.getOrderProductFlags().getOrderType(), orderDetail.getOrderProductFlags(), orderDetail, orderDetails.get(position), countFormat);
                } else {
                    // Without parallel units the parent's quantity is scaled directly and rounded
                    // by countFormat: yards use expectedOutboundQty; with the unit flag and a
                    // non-zero unit rate the formula is localUseQty × partRate × unitRate, e.g. 20
                    // × 0.25 × 2 = 10; otherwise localUseQty × partRate.
                    if (orderDetail.getOrderProductFlags().isYards()) {
                        // 染色单的数量多了辅助单位的难度
                        orderDetails.get(position).setDisplayQty(new BigDecimal(countFormat.format(orderDetail.getExpectedOutboundQty().multiply(orderDetails.get(position).getPartRate()))));
                    } else if (orderDetail.getOrderProductFlags().isUnitFlag() && orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                        orderDetails.get(position).setDisplayQty(new BigDecimal(countFormat.format(
                                orderDetail.getLocalUseQty().multiply(orderDetails.get(position).getPartRate()).multiply(orderDetail.getUnitRate()))));
                    } else {
                        orderDetails.get(position).setDisplayQty(new BigDecimal(countFormat.format(orderDetail.getLocalUseQty().multiply(orderDetails.get(position).getPartRate()))));
                    }
                    // localUseQty is kept equal to the new display quantity before cartons or
                    // yards are derived from it.
                    orderDetails.get(position).setLocalUseQty(orderDetails.get(position).getDisplayQty());
                    // Box mode then recomputes cartons from the quantity (type 2); yards mode
                    // redistributes the yard lines instead.
                    if (orderDetail.getOrderProductFlags().isBoxFlag()) {
                        OrderProductHelper.recalcCartonQty(2, false, orderDetails.get(position), countFormat, isSubProdInfo, false);
                    } else if (orderDetail.getOrderProductFlags().isYards()) {
                        OrderProductQtyHelper.distributeYardsQty(orderDetail.getOrderProductFlags().getOrderType(), orderDetail.getOrderProductFlags(), orderDetail, orderDetails.get(position), countFormat);
                    }
                }
            } else {
                if (orderDetail.getOrderProductFlags().isCompositeProcessingFlag() &&
                        "combinationAddSubproductsDown".equals(orderDetail.getOrderProductFlags().getCompositeProcessingType())) {
                    OrderProductHelper.recalcCartonQty(type, false, orderDetails.get(position), countFormat, isSubProdInfo, true);
                } else {
                    OrderProductHelper.recalcCartonQty(type, false, orderDetails.get(position), countFormat, isSubProdInfo, false);
                }
            }
        }
    }

    /**
     * Appends converted entries to specList or colorList, so callers clear the list first. The
     * entry whose id equals the row's current spec or colour is marked selected and swapped to the
     * front; with no match position stays 0 and the swap does nothing. Example: a selection at
     * index 3 trades places with index 0, so the former first entry moves to 3.
     */
    private void fillSpecColorList(String from, List<ProdSpecColorVO> vos) {
        if (vos != null && vos.size() > 0) {
            int position = 0;
            for (int i = 0; i < vos.size(); i++) {
                ProdSpecColorVO prod = vos.get(i);
                ProdSpecVOSubmit submit = new ProdSpecVOSubmit();
                submit.setId(prod.getId());
                submit.setName(prod.getName());
                submit.setProdId(prod.getProdId());
                submit.setSeq(prod.getSeq());
                submit.setTmplId(prod.getTmplId());
                if ("spec".equals(from)) {
                    if (orderDetails.get(selectedIndex).getSpecId() != 0 && orderDetails.get(selectedIndex).getSpecId() == prod.getId()) {
                        submit.setLocalSelected(true);
                        position = i;
                    }
                } else {
                    // Only colours carry a photo and a colour number.
                    submit.setPhoto(prod.getPhoto());
                    submit.setColorNumber(false, prod.getColorNumber());
                    if (orderDetails.get(selectedIndex).getColorId() != 0 && orderDetails.get(selectedIndex).getColorId() == prod.getId()) {
                        submit.setLocalSelected(true);
                        position = i;
                    }
                }
                if ("spec".equals(from)) {
                    specList.add(submit);
                } else {
                    colorList.add(submit);
                }
            }
            if ("spec".equals(from)) {
                Collections.swap(specList, position, 0);
            } else {
                Collections.swap(colorList, position, 0);
            }
        }
    }

    /**
     * Only with the shelf-life flag. An expiry of 0 days makes the expiry editable. Except for
     * purchase orders, batch lists are replaced from the reply and the first batch becomes the
     * default; refund orders, or an empty batch list, clear the production date and batch id
     * instead.
     */
    private void applyShelfLife(SubProdAttrVO vo) {
        if (orderDetail.getOrderProductFlags().isShelfLifeFlag()) {
            orderDetails.get(selectedIndex).setExpireDay(vo.getExpireDay());
            if (vo.getExpireDay() == 0) {
                orderDetails.get(selectedIndex).setEditExpireDay(true);
            }
            orderDetails.get(selectedIndex).setExpireAdvanceDay(vo.getExpireAdvanceDay());
            // 采购单不带入批号列表(所有批号)
            if (!"purchase".equals(orderDetail.getOrderType())) {
                orderDetails.get(selectedIndex).setLocalInventoryBatchVOS(vo.getInventoryBatchVOList().getInvBatchList());
                orderDetails.get(selectedIndex).setLocalAllInventoryBatchVOS(vo.getInventoryBatchVOList().getAllInvBatchList());
                if (!ParseUtils.isEmptyList(vo.getInventoryBatchVOList().getInvBatchList())
                        && !orderDetail.getOrderType().contains("Refund")) {
                    // 非退货类单据
                    orderDetails.get(selectedIndex).setProduceDate(vo.getInventoryBatchVOList().getInvBatchList().get(0).number);
                    orderDetails.get(selectedIndex).setProduceDateId(vo.getInventoryBatchVOList().getInvBatchList().get(0).id);
                } else {
                    orderDetails.get(selectedIndex).setProduceDate("");
                    orderDetails.get(selectedIndex).setProduceDateId((Long) null);
                }
            }
        }
    }

    /**
     * isParder names the edited field: 0 original price (type 2 edits, onPriceInput), 1 discount
     * (type 8), 2 unit price (type 9). It reads selectedIndex, not a position argument. Process-in
     * and process-out orders return without changes or a refresh.
     */
    private void recalcPriceFields(int isParder) {
        if ("processIn".equals(orderDetail.getOrderType()) || "processOut".equals(orderDetail.getOrderType())) {
            return;
        }
        // By the code, unitPriceNotZero tests the original price and originalUnitPriceNotZero
        // tests the unit price; the branches below are read with that mapping.
        boolean unitPriceNotZero = orderDetails.get(selectedIndex).getOriginalPrice().compareTo(BigDecimal.ZERO) != 0;
        boolean unitDiscountNotZero = orderDetails.get(selectedIndex).getDiscount().compareTo(BigDecimal.ZERO) != 0;
        boolean originalUnitPriceNotZero = orderDetails.get(selectedIndex).getUnitPrice().compareTo(BigDecimal.ZERO) != 0;

        // All three non-zero: after an original-price or discount edit the unit price becomes
        // original × discount (50 × 0.8 = 40); after a unit-price edit the discount becomes unit ÷
        // original at 4 decimals, rounding mode 4 being half-up (45 ÷ 50 = 0.9000).
        if (unitPriceNotZero && unitDiscountNotZero && originalUnitPriceNotZero) {//单位原价、单位折扣都不为零,则单价重新计算  或者isParder== "2"
            if (isParder == 0 || isParder == 1) {
                orderDetails.get(selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(orderDetails.get(selectedIndex).getOriginalPrice().multiply(orderDetails.get(selectedIndex).getDiscount()))));
            } else {
                orderDetails.get(selectedIndex).setDiscount(orderDetails.get(selectedIndex).getUnitPrice().divide(orderDetails.get(selectedIndex).getOriginalPrice(), 4, 4));
            }
        } else if ((unitPriceNotZero && unitDiscountNotZero) || (unitPriceNotZero && originalUnitPriceNotZero) || (unitDiscountNotZero && originalUnitPriceNotZero)) {
            if (isParder == 0) {
                if (unitDiscountNotZero) {
                    orderDetails.get(selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(orderDetails.get(selectedIndex).getOriginalPrice().multiply(orderDetails.get(selectedIndex).getDiscount()))));
                } else if (unitPriceNotZero) {
                    orderDetails.get(selectedIndex).setDiscount(orderDetails.get(selectedIndex).getUnitPrice().divide(orderDetails.get(selectedIndex).getOriginalPrice(), 4, 4));
                }
            } else if (isParder == 1) {
                if (unitPriceNotZero) {
                    orderDetails.get(selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(orderDetails.get(selectedIndex).getOriginalPrice().multiply(orderDetails.get(selectedIndex).getDiscount()))));
                } else if (unitDiscountNotZero) {
                    orderDetails.get(selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(orderDetails.get(selectedIndex).getUnitPrice().divide(orderDetails.get(selectedIndex).getDiscount(), 6, 4))));
                }
            } else {
                if (unitPriceNotZero) {
                    orderDetails.get(selectedIndex).setDiscount(orderDetails.get(selectedIndex).getUnitPrice().divide(orderDetails.get(selectedIndex).getOriginalPrice(), 4, 4));
                } else if (unitDiscountNotZero) {
                    orderDetails.get(selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(orderDetails.get(selectedIndex).getUnitPrice().divide(orderDetails.get(selectedIndex).getDiscount(), 6, 4))));
                }
            }
        }
        refreshOrderList();
    }

    /**
     * Only for multi-unit products. If the row's unit id is not among the reply's units, the unit
     * flagged common becomes the row's unit (the last one if several are flagged). A unit flagged
     * main fills an empty unit name. The row's unit group is replaced by the reply's units in
     * reply order.
     */
    private void applyUnitGroup(SubProdAttrVO vo) {
        if (vo.isMultiUnitFlag()) {
            List<ProdDimensionUnitVO> unitVOList = vo.getProdDimensionUnitVOList();
            List<ProdUnitVO> unitVOS = new ArrayList<>();
            boolean unitIdOrSpeIdBool = false;
            for (ProdDimensionUnitVO unitVO : unitVOList) {
                if (orderDetails.get(selectedIndex).getUnitId() > 0 && orderDetails.get(selectedIndex).getUnitId() == unitVO.getUnitId()) {
                    unitIdOrSpeIdBool = true;
                }
            }
            for (int j = 0; j < unitVOList.size(); j++) {
                ProdUnitVO temp = new ProdUnitVO();
                temp.setMainUnitFlag(unitVOList.get(j).isMainUnitFlag());
                temp.setName(unitVOList.get(j).getName());
                temp.setGroupName(unitVOList.get(j).getGroupName());
                temp.setRate(unitVOList.get(j).getRate());
                temp.setId(unitVOList.get(j).getUnitId());
                if (unitVOList.get(j).isCommonFlag() && !unitIdOrSpeIdBool) {
                    orderDetails.get(selectedIndex).setUnitId(unitVOList.get(j).getUnitId());
                    orderDetails.get(selectedIndex).setUnitRate(new BigDecimal(unitVOList.get(j).getRate()));
                    orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitName(unitVOList.get(j).getName());
                }
                unitVOS.add(temp);
                if (temp.isMainUnitFlag() && TextUtils.isEmpty(orderDetails.get(selectedIndex).getProdDimUnitVO().getUnitName())) {
                    orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitName(temp.getName());
                }
            }
            orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitGroup(unitVOS);
        }
    }

    /**
     * Only for purchase, purchase refund and receive orders, and not while reloadPurchasePrice is
     * set. A zero unit price in the reply leaves prices alone; otherwise unit and original price
     * are taken with discount 1, and with the discount flag the reply's discount replaces 1.
     */
    private void applyPurchasePrice(SubProdAttrVO vo) {
        if (("purchase".equals(orderDetail.getOrderProductFlags().getOrderType()) || "purchaseRefund".equals(orderDetail.getOrderProductFlags().getOrderType())
                || "receive".equals(orderDetail.getOrderProductFlags().getOrderType()))
                && !reloadPurchasePrice) {
            if (vo.getUnitPrice().compareTo(BigDecimal.ZERO) != 0) {
                orderDetails.get(selectedIndex).setUnitPrice(vo.getUnitPrice());
                orderDetails.get(selectedIndex).setDiscount(BigDecimal.ONE);
                orderDetails.get(selectedIndex).setOriginalPrice(vo.getOriginalPrice());
                if (orderDetail.getOrderProductFlags().isDiscountFlag()) {//开单不支持打折，不带出分批设置的打折，单位原价，打折率
                    orderDetails.get(selectedIndex).setOriginalPrice(vo.getOriginalPrice());
                    orderDetails.get(selectedIndex).setDiscount(vo.getDiscount());

                }
            }
        }
    }

    /**
     * Chooses which purchase-price list the row shows. With unit ids, the entry matching the
     * valuation unit (parallel units) or the unit id wins, falling back to the product-level list
     * when none matches; a row with neither id takes the first unit's list; a reply without unit
     * entries gives the product-level list.
     */
    private void applyPurchasePriceJson(ProdAttrVO vo, int position) {
        if (vo.getProdDimensionUnitVOList() != null && vo.getProdDimensionUnitVOList().size() > 0) {
            if (orderDetails.get(position).getUnitId() > 0 || orderDetails.get(position).getValuationUnitId() > 0) {
                boolean priceFlag = false;
                for (int j = 0; j < vo.getProdDimensionUnitVOList().size(); j++) {
                    if (orderDetail.getOrderProductFlags().isParallUnitFlag()) {
                        if (orderDetails.get(position).getValuationUnitId() == vo.getProdDimensionUnitVOList().get(j).getUnitId()) {
                            orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(vo.getProdDimensionUnitVOList().get(j).getProdPurchasePriceVOList());
                            priceFlag = true;
                        }
                    } else {
                        if (orderDetails.get(position).getUnitId() == vo.getProdDimensionUnitVOList().get(j).getUnitId()) {
                            orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(vo.getProdDimensionUnitVOList().get(j).getProdPurchasePriceVOList());
                            priceFlag = true;
                        }
                    }
                }
                if (!priceFlag) {
                    orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(vo.getProdPurchasePriceVOList());
                }
            } else {
                orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(vo.getProdDimensionUnitVOList().get(0).getProdPurchasePriceVOList());
            }
        } else {
            orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(vo.getProdPurchasePriceVOList());
        }
    }

    /**
     * The per-carton count is taken only when positive and the weight only when non-zero, so a
     * reply without these values keeps what the row had.
     */
    private void applyCartonWeight(SubProdAttrVO vo) {
        if (vo.getEachCarton() != null && vo.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
            // 有拆零系数 更新每箱数
            orderDetails.get(selectedIndex).setEachCarton(vo.getEachCarton());
        }
        if (!BigDecimalUtils.isNullOrZero(vo.getWeight())) {
            orderDetails.get(selectedIndex).setWeight(vo.getWeight());
        }
    }

    /**
     * Same non-zero rule for each dimension; the reply's length is stored in the row's extent
     * field.
     */
    private void applyDimensions(SubProdAttrVO vo) {
        if (!BigDecimalUtils.isNullOrZero(vo.getWidth())) {
            orderDetails.get(selectedIndex).setWidth(vo.getWidth());
        }
        if (!BigDecimalUtils.isNullOrZero(vo.getHeight())) {
            orderDetails.get(selectedIndex).setHeight(vo.getHeight());
        }
        if (!BigDecimalUtils.isNullOrZero(vo.getLength())) {
            orderDetails.get(selectedIndex).setExtent(vo.getLength());
        }
        if (!BigDecimalUtils.isNullOrZero(vo.getVolume())) {
            orderDetails.get(selectedIndex).setVolume(vo.getVolume());
        }
    }

    /**
     * Keys are always colorId@specId. In spec mode the list holds specs, so an entry with id 12
     * and colour 7 gives "7@12"; in colour mode the entry id goes first and the row's spec id
     * second. Grey entries are left out, values are empty strings, and an empty list returns null
     * instead of an empty map.
     */
    private Map<String, String> buildAvailableColorSpecMap(boolean specFlag, long colorId, long specId, List<ProdSpecColorVO> list) {
        Map<String, String> map = null;
        if (CollectionUtils.isNotEmpty(list)) {
            map = new HashMap<>();
            for (ProdSpecColorVO vo : list) {
                if (!vo.isGray()) {
                    map.put(specFlag ? colorId + "@" + vo.getId() : vo.getId() + "@" + specId, "");
                }
            }
        }
        return map;
    }

    /**
     * On confirm the selected row is removed; on either answer selectedIndex returns to -1 and the
     * dialog closes. The dialog cannot be cancelled, so one of its two answers has to be given.
     */
    private void showClearBindingDialog(String content) {
        CustomTipDialog customTipDialog = new CustomTipDialog(activity).setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String checkText) {
                if (confirm) {
                    orderDetails.remove(selectedIndex);
                    refreshOrderList();
                }
                selectedIndex = -1;
                dialog.dismiss();
            }
        });
        customTipDialog.setCancelable(false);
        if (!customTipDialog.isShowing()) {
            customTipDialog.show();
            customTipDialog.setContentAndGravity(content);
        }
    }

    /**
     * Carries only an id; tells the colour/spec screen the fixed companion dimension.
     */
    private ProdSpecVOSubmit buildSpecSubmit(long id) {
        ProdSpecVOSubmit prod1 = new ProdSpecVOSubmit();
        prod1.setId(id);
        return prod1;
    }

    /**
     * Fills the picker for the selected row. dimensionUnits is cleared and refilled, so it holds
     * its own list even when singleUnitList is passed. With entries, an empty main unit name is
     * set to the first entry's name and written back to the row; without entries the picker gets
     * an empty list.
     */
    private void updateUnitDialog(List<ProdDimensionUnitVO> list) {
        boolean isMultiUnit = orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag();
        dimensionUnits.clear();
        dimensionUnits.addAll(list);

        if (dimensionUnits != null && dimensionUnits.size() > 0) {
            String selectValue = orderDetails.get(selectedIndex).getProdDimUnitVO().getMainUnitName();
            if (TextUtils.isEmpty(selectValue)) {
                selectValue = dimensionUnits.get(0).getName();
                orderDetails.get(selectedIndex).getProdDimUnitVO().setMainUnitName(selectValue);
            }
            unitPicker.refreshUnits(isMultiUnit, selectValue, dimensionUnits,
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getUnitName(),
                    orderDetail.getOrderProductFlags().isStrictModeFlag(orderDetail.getOrderType()));
        } else {
            unitPicker.refreshUnits(isMultiUnit, orderDetails.get(selectedIndex).getProdDimUnitVO().getMainUnitName(), new ArrayList<>(),
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getUnitName(),
                    orderDetail.getOrderProductFlags().isStrictModeFlag(orderDetail.getOrderType()));
        }
    }

    /**
     * Creates a single-unit group with rate 1 named by the user; any order type containing
     * "process" is saved under the process type. The reply assigns the unit to the selected row,
     * so selectedIndex has to stay set until then.
     */
    private void saveNewUnit(String newUnitName) {
        showDialog();
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        ProdUnitGroupVO groupVO = new ProdUnitGroupVO();
        ProdUnitVO newUnitVO = new ProdUnitVO();
        newUnitVO.setName(newUnitName);
        newUnitVO.setRate(1.0);

        List<ProdUnitVO> unitGroup = new ArrayList<>();
        unitGroup.add(newUnitVO);
        groupVO.setUnitGroup(unitGroup);
        groupVO.setSingle(true);

        List<ProdUnitGroupVOSubmit> groupVOSubmitList = new ArrayList<>();
        groupVOSubmitList.add(ProdSpecVoConverter.toUnitGroupSubmit(groupVO));

        unitSaveVO.setCreate(groupVOSubmitList);
        if (orderDetail.getOrderType().contains("process")) {
            unitSaveVO.setProdDivideType("process");
        } else {
            unitSaveVO.setProdDivideType(orderDetail.getOrderType());
        }
        pendingUnitName = newUnitName;
        callback.request("/prod/unit/save", GsonUtils.toJson2(unitSaveVO), new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
        }.getType(), logTag);
    }

    /**
     * One query per row with groupKey set to the row index, matched by applyBatchList. Unlike
     * requestSubProdAttr and requestInventoryList, transfer is detected from the parent's own
     * order type, and no loading dialog is shown. The reply applies the batches and then calls
     * requestUnitList.
     */
    private void requestBatchList() {
        List<InventoryBatchQueryVO> queryVOS = new ArrayList<>();
        // 开单，调拨显示批号  单据类型非收货送货
        for (int i = 0; i < orderDetails.size(); i++) {
            OrderDetailVO orderDetailVO = orderDetails.get(i);
            InventoryBatchQueryVO queryVO = new InventoryBatchQueryVO();
            if (orderDetail.getClientId() != null && orderDetail.getClientId() > 0) {
                queryVO.setClientId(orderDetail.getClientId());
            }
            if (orderDetailVO.getProdId() > 0) {
                queryVO.setProdId(orderDetailVO.getProdId());
            }
            // 颜色，规格为0 也要传
            if (orderDetail.getOrderProductFlags().isColorFlag()) {
                queryVO.setColorId(orderDetailVO.getColorId());
            }
            if (orderDetail.getOrderProductFlags().isSpecFlag()) {
                queryVO.setSpecId(orderDetailVO.getSpecId());
            }

            if ("transfer".equals(orderDetail.getOrderType())) {
                queryVO.setProdWHId(orderDetail.getSrcWHId() == 0 ? null : orderDetail.getSrcWHId());
                //组装批号列表查询需要的参数
            } else {
                queryVO.setProdWHId(orderDetailVO.getProdWHId() == 0 ? null : orderDetailVO.getProdWHId());
            }
            queryVO.setOrderType(orderDetail.getOrderType());
            // 已有订单id 保质期批号按配置传参
            if (!TextUtils.isEmpty(orderId) && Long.parseLong(orderId) > 0) {
                queryVO.setOrderId(Long.parseLong(orderId));
            }
            queryVO.setGroupKey(String.valueOf(i));
            queryVO.setSub(true);
            queryVOS.add(queryVO);
        }
        callback.request("/prod/inventory/batch/batchList", GsonUtils.toJson2(queryVOS), batchListType, logTag);
    }

    /**
     * Asks for remembered prices for every row, numbering them from 1 in row order; mergePrices
     * applies the reply by index. With parallel units the valuation unit id replaces the unit id
     * and is sent even when 0. Transfers ask as sales orders using the parent's source warehouse.
     */
    private void requestIntelligentRecord() {
        List<IntelligentRecordVO> intelligentRecordVOS = new ArrayList<>();
        for (int i = 0; i < orderDetails.size(); i++) {
            IntelligentRecordVO queryVO = new IntelligentRecordVO();
            OrderDetailVO orderDetailVO = orderDetails.get(i);
            if (orderDetail.getClientId() != null && orderDetail.getClientId() > 0) {
                queryVO.setClientId(orderDetail.getClientId());
            }
            queryVO.setProdId(orderDetailVO.getProdId());
            queryVO.setColorId(orderDetailVO.getColorId() == 0 ? null : orderDetailVO.getColorId());
            queryVO.setSpecId(orderDetailVO.getSpecId() == 0 ? null : orderDetailVO.getSpecId());
            if ("transfer".equals(orderDetail.getOrderProductFlags().getOrderType())) {
                queryVO.setOrderType("sales");
                queryVO.setProdWHId(orderDetail.getSrcWHId() == 0 ? null : orderDetail.getSrcWHId());
            } else {
                queryVO.setOrderType(orderDetail.getOrderProductFlags().getOrderType());
                queryVO.setProdWHId(orderDetailVO.getProdWHId() == 0 ? null : orderDetailVO.getProdWHId());
            }
            queryVO.setFastPurchaseFlag(orderDetail.getOrderProductFlags().isFastPurchaseFlag());
            queryVO.setUnitId(orderDetailVO.getUnitId() == 0 ? null : orderDetailVO.getUnitId());
            if (orderDetail.getOrderProductFlags().isParallUnitFlag()) {
                queryVO.setUnitId(orderDetailVO.getValuationUnitId());
            }
            // 自定义小数位
            queryVO.setCustomDigitsFlag(orderDetail.getOrderProductFlags().isCustomDigitsFlag());
            queryVO.setCustomDigitsVO(orderDetail.getOrderProductFlags().getCustomDigitsVO());
            queryVO.setSequence(i + 1L);
            intelligentRecordVOS.add(queryVO);
        }
        callback.request("/order/intelligentRecord/list", GsonUtils.toJson2(intelligentRecordVOS),
                new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                }.getType(), logTag);
    }

    /**
     * Resolves the batch id for an inventory query: purchase gives null; a non-zero id is used as
     * is; a null date gives 0; otherwise the batch whose number equals the date is looked up.
     * Example: date "B2" with batches B1 (id 5) and B2 (id 9) gives 9; no match gives 0.
     */
    private Long resolveProdBatchId(Long produceDateId, String produceDateStr, List<InventoryBatchVO> batchVO, String from) {
        if ("purchase".equals(from)) {
            return null;
        } else if (ParseUtils.unboxLong(produceDateId) != 0) {
            return ParseUtils.unboxLong(produceDateId);
        } else if (produceDateStr == null) {
            return 0L;
        }
        if (!CollectionUtils.isListNullOrEmpty(batchVO)) {
            for (InventoryBatchVO vo : batchVO) {
                if (vo.getNumber() != null && vo.getNumber().equals(produceDateStr)) {
                    return ParseUtils.unboxLong(vo.getId());
                }
            }
        }
        return 0L;
    }

    /**
     * Lists colours or specs for the selected row's product according to mode. When only effective
     * combinations are shown, the query is narrowed by the other dimension's current id.
     */
    private void requestSpecColorList() {
        ProdSpecColorVO queryColorVO = new ProdSpecColorVO();
        queryColorVO.setProdId(orderDetails.get(selectedIndex).getProdId());
        queryColorVO.setType(mode);
        queryColorVO.setAvailable(true);
        boolean isShowAvailableColorSpec = OrderProductHelper.isShowEffectiveSpecColor(orderDetail.getOrderProductFlags());
        if (isShowAvailableColorSpec) {
            if ("color".equals(mode)) {
                queryColorVO.setSpecId(orderDetails.get(selectedIndex).getSpecId());
            } else {
                queryColorVO.setColorId(orderDetails.get(selectedIndex).getColorId());
            }
        }
        showDialog();
        callback.request("/prod/specColor/list", GsonUtils.toJson2(queryColorVO), new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
        }.getType(), logTag);

    }

    /**
     * Requests attributes for the selected row; whether the reply refreshes purchase prices or the
     * unit picker depends on reloadPurchasePrice.
     */
    private void requestInventoryAttr() {
        ProdDimForOrderVO queryVO = OrderProductHelper2.buildProdDimForOrder(orderDetail.getOrderProductFlags().getOrderType(), orderDetail, orderDetails.get(selectedIndex));

        showDialog();
        callback.request("/prod/inventory/attr/list", GsonUtils.toJson2(Collections.singletonList(queryVO)),
                new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType(), logTag);
    }

    /**
     * Dispatches on the tipText stored by isSupportedRequest, so that method must run first for
     * the same response. Each branch casts result.getData() to the list type its request declared.
     */
    public void onHttpResult(HttpResult result) {
        if (tipText.contains("/prod/specColor/list")) {
            dismissDialog();
            List<ProdSpecColorVO> list = (List<ProdSpecColorVO>) result.getData();
            if ("spec".equals(mode)) {
                specList.clear();
            } else {
                colorList.clear();
            }
            String type = "";
            // The first entry's type, not mode, selects which list is filled; an empty reply fills
            // neither list but still opens the screen.
            if (list != null && list.size() > 0) {
                type = list.get(0).getType();
            }
            if (type.equals("color")) {
                fillSpecColorList("color", list);
            } else if (type.equals("spec")) {
                fillSpecColorList("spec", list);
            }
            // Built from the full reply before the screen opens, since openSpecColorMore passes it
            // along.
            availableColorSpecMap = buildAvailableColorSpecMap("spec".equals(mode), orderDetails.get(selectedIndex).getColorId(), orderDetails.get(selectedIndex).getSpecId(), list);
            openSpecColorMore();
        } else if (tipText.contains("/prod/facade/subprod/attr/list")) {
            dismissDialog();
            List<SubProdAttrVO> subProdAttrVOList = (List<SubProdAttrVO>) result.getData();
            if (subProdAttrVOList == null || SerializeUtils.isEmpty(subProdAttrVOList)) {
                return;
            }
            SubProdAttrVO subProdAttrVO = subProdAttrVOList.get(0);
            if (warehouseChanged) {
                applyShelfLife(subProdAttrVO);
            } else if (valuationChanged) {
                applyPurchasePrice(subProdAttrVO);
            } else {
                // recalcDisplayQty runs here while selectedIndex is still valid; it is reset a few
                // steps later.
                if (!unitChanged) {
                    applyShelfLife(subProdAttrVO);
                    applyCartonWeight(subProdAttrVO);
                    applyDimensions(subProdAttrVO);
                    recalcDisplayQty(1, selectedIndex, true);
                }
                applyPurchasePrice(subProdAttrVO);
                applyUnitGroup(subProdAttrVO);
            }
            // All change flags and the selection are cleared before the inventory request, so the
            // next action starts with no pending change.
            warehouseChanged = false;
            unitChanged = false;
            valuationChanged = false;
            selectedIndex = -1;
            requestInventoryList();
            mode = "";
            refreshOrderList();
        } else if (tipText.contains("/prod/unit/list")) {
            //查询辅助单位
            List<ProdUnitGroupVO> unitGroupVOS = (List<ProdUnitGroupVO>) result.getData();
            // Only single-unit groups are kept, each represented by its group id and its first
            // unit's name; singleUnitList is rebuilt only when the reply has entries.
            if (unitGroupVOS != null && unitGroupVOS.size() > 0) {
                singleUnitList.clear();
                for (int i = 0; i < unitGroupVOS.size(); i++) {
                    if (unitGroupVOS.get(i).isSingle()) {
                        ProdDimensionUnitVO prodDimensionUnitVOTemp = new ProdDimensionUnitVO();
                        prodDimensionUnitVOTemp.setUnitId(unitGroupVOS.get(i).getId());
                        prodDimensionUnitVOTemp.setName(unitGroupVOS.get(i).getUnitGroup().get(0).getName());
                        singleUnitList.add(prodDimensionUnitVOTemp);
                    }
                }
            }
            // 生成是否对智能记录排序判断 (采购情况下 按智能记录里面的取 ，否则按接口给的顺序)
            if (!orderDetail.isBomPartModified() && ("purchase".equals(orderDetail.getOrderType()) || "purchaseRefund".equals(orderDetail.getOrderType()))) {
                // Purchase and purchase refund orders fetch remembered prices while the parent is
                // unmodified; the other path marks the parent as modified, so a later unit-list
                // reply goes straight to inventory.
                requestIntelligentRecord();
            } else {
                orderDetail.setBomPartModified(true);
                requestInventoryList();
            }
        } else if (tipText.contains("/prod/unit/save")) {
            // The selected row takes the new name with rate 1; its id comes from the returned
            // group whose name equals pendingUnitName and stays 0 if none matches. That group is
            // also added to singleUnitList so later single-unit pickers offer it.
            dismissDialog();
            List<ProdUnitGroupVO> list = (List<ProdUnitGroupVO>) result.getData();
            if (list != null && list.size() > 0) {
                orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitName(pendingUnitName);
                orderDetails.get(selectedIndex).setUnitRate(BigDecimal.ONE);
                long unitId = 0;
                for (ProdUnitGroupVO groupVO : list) {
                    if (!pendingUnitName.equals(groupVO.getUnitGroupName())) {
                        continue;
                    }
                    unitId = groupVO.getId();
                    ProdDimensionUnitVO prodDimensionUnitVOTemp = new ProdDimensionUnitVO();
                    prodDimensionUnitVOTemp.setUnitId(groupVO.getId());
                    prodDimensionUnitVOTemp.setName(groupVO.getUnitGroup().get(0).getName());
                    singleUnitList.add(prodDimensionUnitVOTemp);
                    break;
                }
                orderDetails.get(selectedIndex).setUnitId(unitId);
                orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitId(unitId);
                orderDetails.get(selectedIndex).getProdDimUnitVO().setMainUnitName(pendingUnitName);
                selectedIndex = -1;
                refreshOrderList();
            } else {
                // An empty reply leaves the row and selectedIndex unchanged and only shows a
                // message.
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.new_unit_failed));
            }
        } else if (tipText.contains("/order/intelligentRecord/list")) {
            // Prices are merged and the parent flagged only when records came back; inventory is
            // requested either way.
            List<OrderDetailVO> orderDetailVOS = (List<OrderDetailVO>) result.getData();
            if (orderDetailVOS != null && orderDetailVOS.size() > 0) {
                mergePrices(orderDetailVOS);
                orderDetail.setBomPartModified(true);
            }
            requestInventoryList();
            refreshOrderList();
        } else if (tipText.contains("/prod/inventory/list")) {
            dismissDialog();
            List<ProdAttrVO> prodAttrVOList = (List<ProdAttrVO>) result.getData();
            applyInventoryList(prodAttrVOList);
        } else if (tipText.contains("/prod/inventory/batch/batchList")) {
            // Batch data is applied before units are requested, continuing the setOrder chain.
            List<InventoryBatchListVO> inventoryBatchListVOS = (List<InventoryBatchListVO>) result.getData();
            applyBatchList(inventoryBatchListVOS);
            requestUnitList();
        } else if (tipText.contains("/prod/inventory/attr/list")) {
            // 刷新进入货品弹窗 辅助单位
            dismissDialog();
            List<ProdAttrVO> prodAttrVOList = (List<ProdAttrVO>) result.getData();
            if (ParseUtils.isEmptyList(prodAttrVOList)) {
                return;
            }
            ProdAttrVO prodAttrVO = prodAttrVOList.get(0);
            // openAttrEdit path: only the purchase-price JSON changes, the edited row is also
            // pushed to the single-detail LiveData, and reloadPurchasePrice is cleared;
            // selectedIndex is kept.
            if (reloadPurchasePrice) {
                applyPurchasePriceJson(prodAttrVO, selectedIndex);
                orderView.getOrderDetailLiveData().setValue(orderDetails.get(selectedIndex));
                reloadPurchasePrice = false;
                refreshOrderList();
            } else {
                // 更新单位信息
                List<ProdDimensionUnitVO> vos = prodAttrVO.getProdDimensionUnitVOList();
                // Unit path: the main unit name comes from the reply's main container and the unit
                // group is rebuilt from the reply before the picker is refreshed; selectedIndex
                // stays set because the picker's listener still needs it.
                orderDetails.get(selectedIndex).getProdDimUnitVO().setMainUnitName(prodAttrVO.getMainContainer());
                if (!SerializeUtils.isEmpty(orderDetails.get(selectedIndex).getProdDimUnitVO().getUnitGroup())) {
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getUnitGroup().clear();
                }
                if (!SerializeUtils.isEmpty(vos)) {
                    List<ProdUnitVO> unitVOS = new ArrayList<>();
                    for (int m = 0; m < vos.size(); m++) {
                        ProdUnitVO temp = new ProdUnitVO();
                        temp.setName(vos.get(m).getName());
                        temp.setId(vos.get(m).getUnitId());
                        temp.setRate(vos.get(m).getRate());
                        unitVOS.add(temp);
                    }
                    orderDetails.get(selectedIndex).getProdDimUnitVO().setUnitGroup(unitVOS);
                }
                updateUnitDialog(vos);
            }

        }
    }

    /**
     * Marks the row as selected for later callbacks and returns it; position must be a valid
     * index.
     */
    public OrderDetailVO selectItem(int position) {
        selectedIndex = position;
        return orderDetails.get(position);
    }

    /**
     * Rows are capped at 100. The copy is a serialized deep copy with delivered quantities, record
     * ids, the fast-purchase flag and WMS quantities reset to zero, null or false, and it is
     * appended at the end. If copying throws, the stack trace is printed and nothing is added.
     */
    public void copyOrderDetail(int position) {
        if (orderDetails.size() >= 100) {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.child_product_max_count));
            return;
        }
        OrderDetailVO detailVO = orderDetails.get(position);
        OrderDetailVO copyDetailVO = null;
        try {
            copyDetailVO = SerializeUtils.copyBySerialization(detailVO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (copyDetailVO != null) {
            //拷贝数据初始化
            copyDetailVO.setDisplayDeldCartons(BigDecimal.ZERO);
            copyDetailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            copyDetailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
            copyDetailVO.setDisplayDeldQty(BigDecimal.ZERO);
            copyDetailVO.setId(null);
            copyDetailVO.setSalesOrderDetailId(null);
            copyDetailVO.setSalesOrderId(null);
            copyDetailVO.setPurOrderId(null);
            copyDetailVO.setSalesRefundOrderDetailId(null);
            copyDetailVO.setPurOrderDetailId(null);
            //清楚复制重复调用接口数据
            copyDetailVO.setFastPurFlag(false);
            copyDetailVO.setWmsFineQty(BigDecimal.ZERO);
            copyDetailVO.setWmsPoorQty(BigDecimal.ZERO);
            orderDetails.add(copyDetailVO);
            refreshOrderList();
        }
    }

    /**
     * Delegates to validateParallelQty, which may also write orderDetails into the parent as a
     * side effect.
     */
    public boolean isValidForSubmit() {
        return validateParallelQty();
    }

    /**
     * Starts the colour flow: the query reply builds colorList and opens the picker screen, whose
     * result arrives as request code 3.
     */
    public void openColorSelect(int position) {
        selectedIndex = position;
        mode = "color";
        requestSpecColorList();
    }

    /**
     * The message names the parent order's product, not the row's; the row is removed only if the
     * user confirms.
     */
    public void clearBinding(int position) {
        selectedIndex = position;
        showClearBindingDialog(activity.getResources().getString(R.string.clear_binding_before) + orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdName() + activity.getResources().getString(R.string.clear_binding_after));
    }

    /**
     * positionStr must be an integer string, and numeric types need value to parse as a
     * BigDecimal, otherwise a NumberFormatException is thrown. Every accepted edit ends with
     * refreshOrderList.
     */
    public void onFieldChanged(String value, String positionStr, int type) {
        int position = Integer.parseInt(positionStr);
        // A part rate that is empty or not above 0 is refused with a message, and the method
        // returns without refreshing.
        if (type == 3) { //分组比例
            if (TextUtils.isEmpty(value) || new BigDecimal(value).compareTo(BigDecimal.ZERO) != 1) { //小于等于0
                ToastUtils.showShortToast(activity, getString(R.string.input_prod_group_rate));
                return;
            }
            orderDetails.get(position).setPartRate(new BigDecimal(value));
            recalcDisplayQty(3, position, false);
        } else if (type == 2) { //单价
            // Type 2 sets the original price; purchase refund orders also set the unit price
            // first. recalcPriceFields works on selectedIndex, so the edited row must be the
            // selected one.
            if ("purchaseRefund".equals(orderDetail.getOrderType())) {
                orderDetails.get(position).setUnitPrice(new BigDecimal(value));
            }
            orderDetails.get(position).setOriginalPrice(new BigDecimal(value));
            // With discounts enabled on purchase types the unit price is derived from the new
            // original price; without discounts the unit price simply equals the entered value.
            if (orderDetail.getOrderProductFlags().isDiscountFlag() && ("purchase".equals(orderDetail.getOrderProductFlags().getOrderType()) || "purchaseRefund".equals(orderDetail.getOrderProductFlags().getOrderType()))) {
                //支持打折
                recalcPriceFields(0);
            } else if ("purchase".equals(orderDetail.getOrderProductFlags().getOrderType()) || "purchaseRefund".equals(orderDetail.getOrderProductFlags().getOrderType())) {
                //不支持打折
                orderDetails.get(position).setUnitPrice(new BigDecimal(value));
            }
        } else if (type == 4) { //每箱数
            orderDetails.get(position).setEachCarton(new BigDecimal(value));
            recalcDisplayQty(1, position, false);
        } else if (type == 31) { //件数
            orderDetails.get(position).setCartons(new BigDecimal(value));
            recalcDisplayQty(0, position, false);
        } else if (type == 5) { //备注
            orderDetails.get(position).setRemark(value);
        } else if (type == 9) {
            // Type 9 edits the unit price and derives the discount; the old values are saved first
            // so they can be restored. If the new discount exceeds 1000 (original 0.01 and unit
            // price 20 give 2000) all three are put back and the method returns without
            // refreshing.
            BigDecimal cup = orderDetails.get(position).getUnitPrice();
            BigDecimal discount = orderDetails.get(position).getDiscount();
            BigDecimal op = orderDetails.get(position).getOriginalPrice();
            orderDetails.get(position).setUnitPrice(new BigDecimal(value));
            recalcPriceFields(2);
            if (orderDetails.get(position).getDiscount().compareTo(new BigDecimal("1000")) == 1) {
                orderDetails.get(position).setDiscount(discount);
                orderDetails.get(position).setUnitPrice(cup);
                orderDetails.get(position).setOriginalPrice(op);
                ToastUtils.showShortToast(activity, activity.getString(R.string.product_tip_input_discount));
                return;
            }
        } else if (type == 8) { //折扣
            // Type 8 takes a percentage, 85 becoming 0.85; division by 100 always terminates, so
            // divide without a scale cannot throw here.
            orderDetails.get(position).setDiscount(new BigDecimal(value).divide(new BigDecimal("100")));
            recalcPriceFields(1);
        } else if (type == 24) { //宽
            orderDetails.get(position).setWidth(new BigDecimal(value));
        } else if (type == 23) { //长
            orderDetails.get(position).setExtent(new BigDecimal(value));
        } else if (type == 25) { //高
            orderDetails.get(position).setHeight(new BigDecimal(value));
        } else if (type == 26) { //重量
            orderDetails.get(position).setWeight(new BigDecimal(value));
        } else if (type == 29) { //体积
            orderDetails.get(position).setVolume(new BigDecimal(value));
        } else if (type == 30) { //有效期
            if (!TextUtils.isEmpty(value)) {
                // Non-empty text must be an integer day count.
                orderDetails.get(position).setExpireDay(Integer.parseInt(value));
            }
        } else if (type == 32) { //货品条码
            if (!TextUtils.isEmpty(value)) {
                orderDetails.get(position).setBarcode(value);
                orderDetails.get(position).setBarcodeCanEdit(true);
            }
        } else if (type == 33) { //费用
            if (!TextUtils.isEmpty(value)) {
                orderDetails.get(position).setExpense(new BigDecimal(value));
            }
        }
        refreshOrderList();
    }

    /**
     * Viewing shows the colour photo when the row has a colour name and a positive colour photo
     * id, otherwise the product photos; adding hands the current ids to the chooser, whose
     * callback updates rows through selectedIndex. Both paths disable the transition animation.
     */
    public void openProductPhoto(boolean add, int position) {
        selectedIndex = position;
        List<Long> prodPhotoIdList = orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList();
        Long colorPhotoId = orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId();
        boolean isColorFlag = !TextUtils.isEmpty(orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().getColorName());
        if (!add) {
            List<Long> list0 = new ArrayList<>();
            if (isColorFlag && colorPhotoId > 0) {//颜色图片
                list0.add(colorPhotoId);
            } else {
                list0.addAll(prodPhotoIdList);
            }
            ProductPhotoActivity.start(activity, list0);
        } else {
            photoController.openImageChooser(prodPhotoIdList, colorPhotoId, isColorFlag);
        }
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Marks the next attribute reply as a purchase-price refresh for this row.
     */
    public void openAttrEdit(int position) {
        reloadPurchasePrice = true;
        selectedIndex = position;
        requestInventoryAttr();
    }

    /**
     * Enters one price as both original and unit price after rounding with priceFormat; only
     * discount-enabled purchase types then derive the discount from it. Needs selectedIndex set
     * beforehand and clears it afterwards.
     */
    public void onPriceInput(double value) {
        BigDecimal currentPrice = new BigDecimal(priceFormat.format(Double.toString(value)));
        orderDetails.get(selectedIndex).setOriginalPrice(currentPrice);
        orderDetails.get(selectedIndex).setUnitPrice(currentPrice);
        if (orderDetail.getOrderProductFlags().isDiscountFlag() && ("purchase".equals(orderDetail.getOrderProductFlags().getOrderType()) || "purchaseRefund".equals(orderDetail.getOrderProductFlags().getOrderType()))) {
            //支持打折模式
            recalcPriceFields(0);
        }
        refreshOrderList();
        selectedIndex = -1;
    }

    public void openSpecSelect(int position) {
        selectedIndex = position;
        mode = "spec";
        requestSpecColorList();
    }

    /**
     * Non-multi-unit rows get the cached single units at once; multi-unit rows fetch their units
     * first and the attribute reply fills the picker.
     */
    public void onUnitSelect(int position) {
        selectedIndex = position;

        if (!orderDetails.get(position).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {//非多单位
            updateUnitDialog(singleUnitList);
        } else {
            requestInventoryAttr();
        }
    }

    /**
     * Must be set before onPriceInput, getWarehouseId or a warehouse pick, which all read
     * selectedIndex.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * orderId and the flag are stored even when the order is null, then the method returns.
     * Details are appended to orderDetails rather than replacing it. For yards orders each
     * detail's quantity fields start from expectedOutboundQty, and each yard line takes its cut
     * quantity when cut, otherwise its yards quantity, with balances set to 0.
     */
    public void setOrder(OrderDetailVO orderDetailVO, String orderId, boolean flag) {
        this.orderId = orderId;
        this.noOrderIdFlag = flag;
        if (null == orderDetailVO) return;
        this.orderDetail = orderDetailVO;
        if (orderDetailVO.getDecompdDetail() != null) {
            orderDetails.addAll(orderDetailVO.getDecompdDetail());
        }
        OrderProductFlags flags = orderDetailVO.getOrderProductFlags();
        // Runs after the details were added, but they are the same objects, so orderDetails sees
        // these changes.
        if (flags != null && flags.isYards() && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getDecompdDetail())) {
            for (OrderDetailVO detailVO : orderDetailVO.getDecompdDetail()) {
                detailVO.setQty(detailVO.getExpectedOutboundQty());
                detailVO.setDisplayQty(detailVO.getExpectedOutboundQty());
                detailVO.setLocalUseQty(detailVO.getExpectedOutboundQty());
                if (!CollectionUtils.isListNullOrEmpty(detailVO.getParallelUnitList())) {
                    for (OrderParallelUnitVO unitVO : detailVO.getParallelUnitList()) {
                        unitVO.setDisplayQty(unitVO.getExpectedOutboundQty());
                    }
                }
                if (!CollectionUtils.isListNullOrEmpty(detailVO.getDetailYards())) {
                    for (OrderDetailYardsVO yardsVO : detailVO.getDetailYards()) {
                        yardsVO.setQty(yardsVO.getCut() ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty());
                        yardsVO.setBalanceQty(BigDecimal.ZERO);
                        yardsVO.setLabelBalanceQty(BigDecimal.ZERO);
                    }
                }
            }
        }
        //精度
        updateDecimalFormats();

        // The picker and photo controller use activity and must exist before any reply or user
        // action reaches updateUnitDialog or a photo callback.
        initUnitPicker();

        initPhotoController();

        // Shelf-life orders start with batches, whose reply then requests units; others start with
        // units.
        if (isShelfLifeManaged()) {
            requestBatchList();
        } else {
            requestUnitList();
        }
    }

    /**
     * True when any comma-separated id in the product's photo string is positive. Example: "0,15"
     * gives true and "0" false; a non-numeric part reached before a positive id is logged and
     * yields false.
     */
    public boolean hasPhoto(List<ProdListVO> data, int position) {
        boolean photoFlag = false;
        try {
            if (!TextUtils.isEmpty(data.get(position).getProdPhoto())) {
                String[] str = data.get(position).getProdPhoto().split(",");
                for (String s : str) {
                    if (Long.valueOf(s) > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent("error Error", e.toString());
        }
        return photoFlag;
    }

    /**
     * Releases the photo controller and drops both references; any open loading dialog is
     * dismissed.
     */
    public void release() {
        if (null != photoController) {
            photoController.release();
            photoController = null;
        }
        unitPicker = null;
        dismissDialog();
    }

    /**
     * For each row with several parallel units, counts how many quantities are 0 or more (expected
     * outbound for yards, display otherwise); qtyFlag fails when that count is between 1 and size
     * − 1, e.g. quantities 5 and −1. isQtyZero turns false when any quantity equals 0, single-unit
     * rows included.
     */
    public boolean validateParallelQty() {
        boolean qtyFlag = true;
        boolean isQtyZero = true;
        if (null != orderDetail) {
            if (!SerializeUtils.isEmpty(orderDetails)) {
                for (OrderDetailVO vo : orderDetails) {
                    if (!SerializeUtils.isEmpty(vo.getParallelUnitList())) {
                        int num = 0;
                        if (vo.getParallelUnitList().size() == 1) {
                            if (orderDetail.getOrderProductFlags().isYards() ? (vo.getParallelUnitList().get(0).getExpectedOutboundQty().compareTo(BigDecimal.ZERO) == 0) :
                                    (vo.getParallelUnitList().get(0).getDisplayQty().compareTo(BigDecimal.ZERO) == 0)) {
                                isQtyZero = false;
                            }
                            continue;
                        }
                        for (OrderParallelUnitVO unitVO : vo.getParallelUnitList()) {
                            // 辅助单位的难度数
                            if (orderDetail.getOrderProductFlags().isYards()) {
                                if (unitVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) != -1) {
                                    num++;
                                }
                                if (unitVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) == 0) {
                                    isQtyZero = false;
                                }
                            } else {
                                if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) != -1) {
                                    num++;
                                }
                                if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0) {
                                    isQtyZero = false;
                                }
                            }
                        }
                        if (num > 0 && num < vo.getParallelUnitList().size()) {
                            qtyFlag = false;
                        }
                    }
                }
            }

            // Write-back happens only when decomposition is enabled and not skipped, and not for
            // delivery or receive orders; in every other case the method returns true.
            if (decompEnabledFlag && !decompSkipFlag) {
                if (!("delivery".equals(orderDetail.getOrderProductFlags().getOrderType())) &&
                        !("receive".equals(orderDetail.getOrderProductFlags().getOrderType()))) {
                    // Non-yards orders are written back without any quantity check.
                    if (!orderDetail.getOrderProductFlags().isYards()) {
                        if (orderDetail.getDecompdDetail() != null) {
                            orderDetail.getDecompdDetail().clear();
                        }
                        orderDetail.setDecompdDetail(orderDetails);
                        return true;
                    }
                    // 不要拆出来的难度数分支判断
                    if (!qtyFlag) {
                        // Yards orders stop with a message on mixed signs, and on zero quantities
                        // only in strict mode.
                        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.tip_parallel_child_strict_qty));
                        return false;
                    }
                    if (!isQtyZero && orderDetail.getOrderProductFlags().isStrictModeFlag(orderDetail.getOrderType())) {
                        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.tip_parallel_child_strict_qty_not_zero));
                        return false;
                    }
                    // The parent's old list is cleared before orderDetails becomes its new
                    // decomposed detail.
                    if (orderDetail.getDecompdDetail() != null) {
                        orderDetail.getDecompdDetail().clear();
                    }
                    orderDetail.setDecompdDetail(orderDetails);
                }
            }
        }
        return true;
    }

    public void setDecompSkipFlag(boolean decompSkipFlag) {
        this.decompSkipFlag = decompSkipFlag;
    }

    public void setDecompEnabledFlag(boolean decompEnabledFlag) {
        this.decompEnabledFlag = decompEnabledFlag;
    }

    /**
     * Republishes the list and re-queries inventory for every row.
     */
    public void onRefresh(int position) {
        refreshOrderList();
        requestInventoryList();
    }

    /**
     * Besides answering whether this presenter handles the URL, stores it in tipText for
     * onHttpResult; a later call for another response overwrites the value.
     */
    public boolean isSupportedRequest(String tipText) {
        this.tipText = tipText;
        return tipText.contains("/prod/specColor/list") ||
                tipText.contains("/prod/facade/subprod/attr/list") ||
                tipText.contains("/prod/unit/list") ||
                tipText.contains("/prod/unit/save") ||
                tipText.contains("/order/intelligentRecord/list") ||
                tipText.contains("/prod/inventory/batch/batchList") ||
                tipText.contains("/prod/inventory/attr/list") ||
                tipText.contains("/prod/inventory/list");
    }

    /**
     * requestCode is used as the row index; the chosen batch replaces the row's and inventory is
     * re-queried for all rows.
     */
    public void applyBatchSelection(int requestCode, InventoryBatchVO vo) {
        orderDetails.get(requestCode).setProduceDate(vo.number);
        orderDetails.get(requestCode).setProduceDateId(vo.id);
        refreshOrderList();
        requestInventoryList();
    }

    /**
     * Prepares the caller's intent with order-level query values rather than a row's. The query
     * and flags travel in a bundle through TransferStore; only isFromBill, from and exceptProdId
     * go into the intent. Transfers send raw warehouse ids to the attribute query but 0 as null to
     * the batch query.
     */
    public Intent buildBatchIntent(Intent intent) {
        SubProdAttrQueryVO subProdAttrQueryVO = new SubProdAttrQueryVO();
        InventoryBatchQueryVO batchQueryVO = new InventoryBatchQueryVO();
        if (orderDetail.getClientId() != null && orderDetail.getClientId() > 0) {
            batchQueryVO.setClientId(orderDetail.getClientId());
        }
        subProdAttrQueryVO.setRequestSource("order");
        subProdAttrQueryVO.setColorFlag(orderDetail.getOrderProductFlags().isColorFlag());
        subProdAttrQueryVO.setSpecFlag(orderDetail.getOrderProductFlags().isSpecFlag());
        // 参数传递
        subProdAttrQueryVO.setClientId(orderDetail.getClientId());
        subProdAttrQueryVO.setFastPurchaseFlag(orderDetail.getOrderProductFlags().isFastPurchaseFlag());
        subProdAttrQueryVO.setOrderType(orderDetail.getOrderType());
        if ("transfer".equals(orderDetail.getOrderType())) {
            subProdAttrQueryVO.setProdWHId(orderDetail.getSrcWHId());
            subProdAttrQueryVO.setProdDestWHId(orderDetail.getDestWHId());
            batchQueryVO.setProdWHId(orderDetail.getSrcWHId() == 0 ? null : orderDetail.getSrcWHId());
        } else {
            subProdAttrQueryVO.setProdWHId(orderDetail.getProdWHId() == 0 ? null : orderDetail.getProdWHId());
            batchQueryVO.setProdWHId(orderDetail.getProdWHId() == 0 ? null : orderDetail.getProdWHId());
        }
        batchQueryVO.setOrderType(orderDetail.getOrderType());
        // 自定义小数位
        subProdAttrQueryVO.setCustomDigitsFlag(orderDetail.getOrderProductFlags().isCustomDigitsFlag());
        subProdAttrQueryVO.setCustomDigitsVO(orderDetail.getOrderProductFlags().getCustomDigitsVO());

        // 已有订单id 保质期批号按配置传参
        if (!TextUtils.isEmpty(orderId) && Long.parseLong(orderId) > 0) {
            batchQueryVO.setOrderId(Long.parseLong(orderId));
        }
        batchQueryVO.setSub(true);
        // 保质管理启用 开单启用 单据类型非收货送货 复制货品带出保质期数据
        if (isShelfLifeManaged()) {
            subProdAttrQueryVO.setInventoryBatchQueryVO(batchQueryVO);
        }
        // Parallel-unit purchase types ask with the valuation unit OrderUnitHelper derives from
        // the flags.
        if (orderDetail.getOrderProductFlags().isParallUnitFlag() && (orderDetail.getOrderType().equals("purchase") || orderDetail.getOrderType().equals("purchaseRefund"))) {
            subProdAttrQueryVO.setUnitId(OrderUnitHelper.resolveValuationUnitId(orderDetail.getOrderProductFlags()));
        }
        subProdAttrQueryVO.setOwnerVO(OrderProductHelper.copyOwnerVO(orderDetail.getOrderProductFlags().getOwnerVO()));
        intent.putExtra("isFromBill", true);
        Bundle bundle = new Bundle();
        intent.putExtra("from", orderDetail.getOrderProductFlags().getOrderType());

        bundle.putSerializable("IntelligentRecordVO", subProdAttrQueryVO);
        bundle.putSerializable("orderProductFlags", orderDetail.getOrderProductFlags());
        intent.putExtra("exceptProdId", orderDetail.getProdId());

        TransferStore.getInstance(true).putData(bundle);
        return intent;
    }

    /**
     * Does nothing when the value equals the current valuation unit; otherwise it selects the row
     * and requests attributes, whose reply applies only the purchase price.
     */
    public void onValuationUnitChanged(int position, long value) {
        if (value != orderDetails.get(position).getValuationUnitId()) {
            valuationChanged = true;
            orderDetails.get(position).setValuationUnitId(value);
            selectedIndex = position;
            refreshOrderList();
            requestSubProdAttr();
        }
    }

    /**
     * Reads the selected row, so selectedIndex must be set.
     */
    public String getWarehouseId() {
        return String.valueOf(orderDetails.get(selectedIndex).getProdWHId());
    }

    /**
     * Code 1 imports products cached in PrintDataManager, 2 applies a warehouse pick, 3 a
     * colour/spec pick from openSpecColorMore, and 102 a photo result.
     */
    public void onActivityResult(int requestCode, Intent data, int index) {
        if (requestCode == 1) {//请求码 1 代表导入货品
            if (data != null) {
                // Only an import confirmed with isRateSelected is processed.
                boolean isRateSelect = data.getBooleanExtra("isRateSelected", false);
                if (!isRateSelect) {
                    return;
                }
                List<SubProdAttrVO> orderList = PrintDataManager.getInstance().getProdCache().getOrderList();
                List<ProdListVO> prodListVOS = PrintDataManager.getInstance().getProdCache().getProdList();
                int size = orderDetails.size();
                Map<Long, ProdUnitExtVO> unitMap = ParallelUnitUtil.buildUnitMap(orderDetail.getOrderProductFlags());
                if (null != orderList && orderList.size() > 0) {
                    // prodListVOS and orderList are read with the same index, so orderList must
                    // have at least as many entries as prodListVOS.
                    for (int i = 0; i < prodListVOS.size(); i++) {
                        OrderDetailVO newOrderDetailVO = new OrderDetailVO();

                        ParallelUnitUtil.initParallelUnits(newOrderDetailVO, unitMap, orderDetail.getOrderProductFlags(), orderDetail.getOrderProductFlags().getOrderType());
                        //如果有保质期开单启用 开单项目带过去
                        if (orderDetail.getOrderProductFlags().isShelfLifeFlag()) {
                            newOrderDetailVO.setExpireDay(orderList.get(i).getExpireDay());
                            if (orderList.get(i).getExpireDay() == 0) {
                                newOrderDetailVO.setEditExpireDay(true);
                            }

                            newOrderDetailVO.setExpireAdvanceDay(orderList.get(i).getExpireAdvanceDay());

                            newOrderDetailVO.setLocalInventoryBatchVOS(orderList.get(i).getInventoryBatchVOList().getInvBatchList());
                            newOrderDetailVO.setLocalAllInventoryBatchVOS(orderList.get(i).getInventoryBatchVOList().getAllInvBatchList());
                            if (TextUtils.isEmpty(newOrderDetailVO.getProduceDate())
                                    && newOrderDetailVO.getProduceDateId() == 0
                                    && !ParseUtils.isEmptyList(orderList.get(i).getInventoryBatchVOList().getInvBatchList())) {

                                newOrderDetailVO.setProduceDate(orderList.get(i).getInventoryBatchVOList().getInvBatchList().get(0).number);
                                newOrderDetailVO.setProduceDateId(orderList.get(i).getInventoryBatchVOList().getInvBatchList().get(0).id);
                            }
                        }

                        newOrderDetailVO.setProdId(prodListVOS.get(i).getId());
                        newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdName(prodListVOS.get(i).getName());
                        newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoIdList(hasPhoto(prodListVOS, i) ? prodListVOS.get(i).getPhotoList() : new ArrayList<>());
                        newOrderDetailVO.getProdDimUnitVO().setMainUnitName(orderList.get(i).getMainContainer());
                        newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setMultiUnitFlag(orderList.get(i).isMultiUnitFlag());
                        newOrderDetailVO.setEachCarton(orderList.get(i).getEachCarton());
                        newOrderDetailVO.setPartRate(new BigDecimal(orderList.get(i).getPartRate()));
                        newOrderDetailVO.setProdWHId(orderDetail.getProdWHId());
                        newOrderDetailVO.setProdWmsWHId(orderDetail.getProdWmsWHId());
                        newOrderDetailVO.setProdWHDescr(orderDetail.getProdWHDescr());
                        newOrderDetailVO.setVolume(orderList.get(i).getVolume());
                        newOrderDetailVO.setWeight(orderList.get(i).getWeight());
                        newOrderDetailVO.setWidth(orderList.get(i).getWidth());
                        newOrderDetailVO.setExtent(orderList.get(i).getLength());
                        newOrderDetailVO.setHeight(orderList.get(i).getHeight());
                        if (orderList.get(i).getProdPurchasePriceVOList() != null && orderList.get(i).getProdPurchasePriceVOList().size() > 0) {
                            newOrderDetailVO.setPurchasePriceJson(orderList.get(i).getProdPurchasePriceVOList());
                        }

                        newOrderDetailVO.setUnitPrice(orderList.get(i).getUnitPrice());
                        newOrderDetailVO.setDiscount(orderList.get(i).getDiscount());
                        newOrderDetailVO.setOriginalPrice(orderList.get(i).getOriginalPrice());

                        if (orderList.get(i).getProdColorVO() != null) {
                            newOrderDetailVO.setColorId(orderList.get(i).getProdColorVO().getId());
                            newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(orderList.get(i).getProdColorVO().getName());
                            newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(orderList.get(i).getProdColorVO().getColorNumber());
                            newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(orderList.get(i).getProdColorVO().getPhoto());
                            newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(orderList.get(i).getProdColorVO().getId());
                        }
                        if (orderList.get(i).getProdSpecVO() != null) {
                            newOrderDetailVO.setSpecId(orderList.get(i).getProdSpecVO().getId());
                            newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(orderList.get(i).getProdSpecVO().getName());
                            newOrderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(orderList.get(i).getProdSpecVO().getId());
                        }

                        if (orderDetail.getOrderProductFlags().isOrderBarcodeFlag()) {
                            newOrderDetailVO.setBarcode(prodListVOS.get(i).getBarcode());
                        }

                        List<ProdDimensionUnitVO> unitVOS = orderList.get(i).getProdDimensionUnitVOList();
                        List<ProdUnitVO> unitTemps = new ArrayList<>();
                        //单位信息
                        for (int u = 0; u < unitVOS.size(); u++) {
                            ProdUnitVO unitTemp = new ProdUnitVO();
                            ProdDimensionUnitVO unitVO = unitVOS.get(u);
                            unitTemp.setName(unitVOS.get(u).getName());
                            unitTemp.setGroupName(unitVOS.get(u).getGroupName());
                            unitTemp.setRate(unitVOS.get(u).getRate());
                            unitTemp.setId(unitVOS.get(u).getUnitId());

                            // Each unit overwrites the row's unit, so the last entry decides: for
                            // multi-unit products it picks that entry when common or equal to the
                            // main container, else the first entry. Example: units box (common)
                            // then piece with main piece ends on piece; with main kg it ends on
                            // box.
                            if (orderList.get(i).isMultiUnitFlag()) {//多单位
                                if (unitVOS.get(u).isCommonFlag()) {
                                    newOrderDetailVO.setUnitId(unitVOS.get(u).getUnitId());
                                    newOrderDetailVO.setUnitRate(new BigDecimal(unitVOS.get(u).getRate()));
                                    newOrderDetailVO.getProdDimUnitVO().setUnitName(unitVOS.get(u).getName());
                                } else if (unitVOS.get(u).getName().equals(orderList.get(i).getMainContainer())) { //主单位
                                    newOrderDetailVO.setUnitId(unitVOS.get(u).getUnitId());
                                    newOrderDetailVO.setUnitRate(new BigDecimal(unitVOS.get(u).getRate()));
                                    newOrderDetailVO.getProdDimUnitVO().setUnitName(unitVOS.get(u).getName());
                                } else {
                                    newOrderDetailVO.setUnitId(unitVOS.get(0).getUnitId());
                                    newOrderDetailVO.setUnitRate(new BigDecimal(unitVOS.get(0).getRate()));
                                    newOrderDetailVO.getProdDimUnitVO().setUnitName(unitVOS.get(0).getName());
                                }
                            } else {//单位
                                // Single-unit products take the entry whose name equals the
                                // product's unit text; with no match the row keeps its defaults.
                                if (!TextUtils.isEmpty(prodListVOS.get(i).getUnit()) &&
                                        prodListVOS.get(i).getUnit().equals(unitVOS.get(u).getName())) {
                                    newOrderDetailVO.setUnitId(unitVOS.get(u).getUnitId());
                                    newOrderDetailVO.setUnitRate(new BigDecimal(unitVOS.get(u).getRate()));
                                    newOrderDetailVO.getProdDimUnitVO().setUnitName(unitVOS.get(u).getName());
                                }
                            }

                            unitTemps.add(unitTemp);
                        }
                        newOrderDetailVO.getProdDimUnitVO().setUnitGroup(unitTemps);
                        newOrderDetailVO.setRemark(prodListVOS.get(i).getRemark());

                        //支持赠品处理 采购单赠品
                        if (orderDetail.isGift() && ("purchase".equals(orderDetail.getOrderProductFlags().getOrderType()) || "purchaseRefund".equals(orderDetail.getOrderProductFlags().getOrderType()))) {
                            // Gift purchase and purchase refund orders zero all prices for the new
                            // rows.
                            newOrderDetailVO.setGift(true);
                            newOrderDetailVO.setUnitPrice(BigDecimal.ZERO);
                            newOrderDetailVO.setDiscount(BigDecimal.ZERO);
                            newOrderDetailVO.setOriginalPrice(BigDecimal.ZERO);
                        }
                        orderDetails.add(newOrderDetailVO);
                        // Marks the parent modified so a later unit-list reply skips remembered
                        // prices.
                        orderDetail.setBomPartModified(true);
                    }
                    // Starts at the old size so only imported rows get display quantities.
                    for (int t = size; t < orderDetails.size(); t++) {
                        OrderProductQtyHelper.fillDisplayQty(orderDetail.getOrderProductFlags().getOrderType(), orderDetail, orderDetails.get(t), orderDetail.getOrderProductFlags(), countFormat);
                    }
                    refreshOrderList();
                    // The caches are emptied after use so the same import is not read again.
                    PrintDataManager.getInstance().getProdCache().getOrderList().clear();
                    PrintDataManager.getInstance().getProdCache().getProdList().clear();
                    requestInventoryList();
                }
            }
        } else if (requestCode == 2) {//仓库选择
            // data must not be null here; when the pick carries a warehouse, the selected row
            // takes it and its inventory batch is cleared. The attribute request runs even without
            // a pick.
            if (data.getSerializableExtra("warehouseListVO") != null) {
                WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
                if (selectedIndex >= 0 && selectedIndex < orderDetails.size()) {
                    // warehouseChanged is true only when the id actually differs, which limits the
                    // next reply to shelf-life data.
                    warehouseChanged = ParseUtils.unboxLong(orderDetails.get(selectedIndex).getProdWHId()) == ParseUtils.unboxLong(warehouseListVO.getId()) ? false : true;
                    orderDetails.get(selectedIndex).setProdWHDescr(warehouseListVO.getName());
                    orderDetails.get(selectedIndex).setProdWHId(warehouseListVO.getId());
                    orderDetails.get(selectedIndex).setInvBatchId(null);
                    orderDetails.get(selectedIndex).setInvBatchDescr(null);
                    orderDetails.get(selectedIndex).setProdWmsWHId(warehouseListVO.getWmsWHId());//仓库切换
                }
                refreshOrderList();
            }
            requestSubProdAttr();
        } else if (requestCode == 3) {//货品规
            long colorId = orderDetails.get(selectedIndex).getColorId();
            long specId = orderDetails.get(selectedIndex).getSpecId();
            // check true means a pick was made: the list comes from the extra or, failing that,
            // from TransferStore, and its first entry becomes the row's colour or spec. An empty
            // list throws inside the try and is ignored, leaving the row unchanged. check false
            // clears the dimension.
            if (data.getBooleanExtra("check", false)) {
                List<ProdSpecVOSubmit> submitList = (List<ProdSpecVOSubmit>) data.getSerializableExtra("list");
                if (null == submitList) {// 从缓存里面取
                    SerializableMap serializableMap = TransferStore.getInstance(false).getData(SerializableMap.class);
                    if (null == serializableMap) {
                        serializableMap = new SerializableMap();
                    }
                    if (null == serializableMap.getMap()) {
                        serializableMap.setMap(new HashMap<String, Object>());
                    }
                    submitList = (List<ProdSpecVOSubmit>) serializableMap.getMap().get("list");
                }
                if (null == submitList) {
                    submitList = new ArrayList<>();
                }
                try {
                    if ("color".equals(mode)) {
                        orderDetails.get(selectedIndex).setColorId(submitList.get(0).getId());
                        orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorName(submitList.get(0).getName());
                        orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(submitList.get(0).getPhoto());
                        orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorId(submitList.get(0).getId());
                        orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorNumber(submitList.get(0).getColorNumber());
                    } else {
                        orderDetails.get(selectedIndex).setSpecId(submitList.get(0).getId());
                        orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecName(submitList.get(0).getName());
                        orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecId(submitList.get(0).getId());
                    }
                } catch (Exception ignored) {
                }
            } else {
                if ("color".equals(mode)) {
                    orderDetails.get(selectedIndex).setColorId(null);
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorNumber(null);
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
                } else {
                    orderDetails.get(selectedIndex).setSpecId(null);
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                    orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
                }
            }
            // A changed colour or spec clears the batch, and the attribute request then reloads
            // data; its reply resets mode and selectedIndex.
            if ("color".equals(mode)) {
                if (colorId != orderDetails.get(selectedIndex).getColorId()) {
                    orderDetails.get(selectedIndex).setInvBatchId(null);
                    orderDetails.get(selectedIndex).setInvBatchDescr(null);
                }
            } else {
                if (specId != orderDetails.get(selectedIndex).getSpecId()) {
                    orderDetails.get(selectedIndex).setInvBatchId(null);
                    orderDetails.get(selectedIndex).setInvBatchDescr(null);
                }
            }
            refreshOrderList();
            requestSubProdAttr();
        } else if (102 == requestCode) {
            // Passes the row's colour id as the colour photo id and always reports RESULT_OK to
            // the controller.
            Long colorPhotoId = orderDetails.get(selectedIndex).getProdDimUnitVO().getProdDimAttrVO().getColorId();
            Long prodId = orderDetails.get(selectedIndex).getProdId();
            photoController.handleImageResult(requestCode, Activity.RESULT_OK, data, prodId, colorPhotoId);        //调用图片上传接口上传图片
        }
    }
}
