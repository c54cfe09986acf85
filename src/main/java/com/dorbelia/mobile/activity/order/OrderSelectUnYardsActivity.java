/*
 * Drives the yards-selection screen for a single order line and shows the stock quantity available
 * for it. initYardsData seeds the yards list from existing yards or from the line's local
 * quantity, pushes the selection to the view and then requests inventory attributes. The reply
 * comes back through handleAttrResult, which picks the stock figure by inventory type and formats
 * it with the product's units through formatQtyText and formatQtyWithUnits. confirmYards parses
 * the typed yards, rejects any entry that is not positive, and writes the total and the yards back
 * onto orderDetail before submitting.
 */
package com.dorbelia.mobile.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.util.DimensionUnitSorter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.BaseOrderSelectYardsViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderSelectUnYardsActivity extends BaseOrderSelectYardsActivity<BaseOrderSelectYardsViewBinding> {

    /**
     * Latest inventory attributes from the server; it starts as an empty object so that code
     * reading it before the reply arrives does not meet null.
     */
    private ProdAttrVO selectedAttr = new ProdAttrVO();
    /**
     * Shared single-entry list: loadInventoryAttr fills it with the request dimension, and
     * buildDimList later overwrites that entry with the non-request variant.
     */
    private List<ProdDimForOrderVO> dimList = new ArrayList<>();

    @Override
    protected String saveYardsSelection() {
        // The base class saves first, so the counts passed to the view reflect the selection just
        // stored.
        String result = super.saveYardsSelection();
        viewBinding.setSalesQty(selectedCount, selectedQty, showPiece, orderDetail);
        return result;
    }

    @Override
    protected void initYardsData() {
        super.initYardsData();

        // Cutting mode follows the first existing yard; with no yards it is off.
        if (yardsList != null && yardsList.size() > 0) {
            isCut = yardsList.get(0).getCut();
        } else {
            isCut = false;
        }

        // The every-cut text is shown only when a non-zero balance quantity was entered.
        if (inputBalanceQty.compareTo(BigDecimal.ZERO) != 0) {
            viewBinding.setEveryCutText(decimalFormat.format(inputBalanceQty));
        }

        // When there are no yards but the line already has a positive local quantity, that
        // quantity becomes one yard, so the screen opens with the previously used amount.
        if ((yardsList == null || yardsList.size() == 0) && orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
            yardsText = String.valueOf(orderDetail.getLocalUseQty());
            yardsList.add(createYards(yardsText));
        }

        // In cutting mode the view allows only one yard.
        if (isCut) {
            viewBinding.setYardsLimit(1);
        }

        // Refreshing and saving happen before the inventory request, so the view is populated even
        // while the request is still loading.
        refreshYards();
        saveYardsSelection();
        loadInventoryAttr();
    }

    private void loadInventoryAttr() {
        // The dimension built with true is the request body; it is also kept in dimList for later
        // reuse in handleAttrResult.
        ProdDimForOrderVO dim = buildProdDim(true);
        showLoading();
        dimList.clear();
        dimList.add(dim);

        Type type = new TypeToken<HttpResult<ProdAttrVO>>() {
        }.getType();
        Type type1 = type;
        // The reply is matched by this path, which isAttrRequest and handleAttrResult both test
        // for.
        httpClient.post("/prod/inventory/attr/get", GsonUtils.toJson2(dim), type1, name);
    }

    @Override
    protected void onYardsListLoaded(List<String> list) {

    }

    @Override
    protected void onYardsCleared() {

    }

    @Override
    protected void onYardsReady() {
        super.onYardsReady();
        viewBinding.setDrawerLockMode(1);
    }

    @Override
    protected boolean isAttrRequest(String eventCode) {
        return eventCode.contains("/prod/inventory/attr/get");
    }

    @Override
    protected void confirmYards() {
        // The list is rebuilt from the input each time, so earlier yards are discarded even if
        // validation below fails.
        yardsList.clear();
        yardsText = getInputYards();
        // In cutting mode only the text before the first comma is kept, e.g. "12.5,8" becomes
        // "12.5", so a single yard is parsed.
        if (isCut && !TextUtils.isEmpty(yardsText) && yardsText.contains(",")) {
            try {
                int index = yardsText.indexOf(",");
                yardsText = yardsText.substring(0, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        yardsList.addAll(parseYards(yardsText));
        BigDecimal detailQty = BigDecimal.ZERO;

        boolean isZeroQty = false;
        for (OrderDetailYardsVO vo : yardsList) {
            detailQty = detailQty.add(vo.getQty());
            // compareTo != 1 means the quantity is zero or negative; one such entry stops the
            // loop, shows a toast and leaves orderDetail untouched.
            if (vo.getQty().compareTo(BigDecimal.ZERO) != 1) {
                isZeroQty = true;
                break;
            }
        }
        if (isZeroQty) {
            ToastUtils.showShortToast(activity, getString(R.string.text_minus_tip));
            return;
        }

        // The total goes through qtyFormat before being stored, so the saved quantity carries that
        // formatter's precision.
        orderDetail.setLocalUseQty(new BigDecimal(qtyFormat.format(detailQty)));
        orderDetail.setDetailYards(yardsList);
        // Balance quantity and sign are copied only when yards exist and the order type is not
        // "transfer".
        if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0 && !"transfer".equals(orderType)) {
            orderDetail.setInputBalanceQty(inputBalanceQty);
            orderDetail.setInputBalanceSign(inputBalanceSign);
        }
        submitYards();
    }

    @Override
    protected void handleAttrResult(HttpResult result) {
        if (result.getEventCode().contains("/prod/inventory/attr/get")) {
            // Old data is cleared before the reply is checked, so a null reply leaves the view
            // empty rather than stale.
            clearData();
            if (result.getData() != null) {
                selectedAttr = (ProdAttrVO) result.getData();
                // buildDimList replaces the request dimension in dimList with the non-request
                // variant before the inventory refresh uses it.
                InventoryUtil.refreshInventorySingle(this, buildDimList(dimList), selectedAttr, new Runnable() {
                    @Override
                    public void run() {
                        // The figure is chosen in this order: transportation stock or available
                        // stock when the inventory type name contains those labels, otherwise
                        // current quantity (the default when the extra is absent) or destination
                        // quantity.
                        boolean isCurShowOut = getIntent().getBooleanExtra("isCurShowOut", true);
                        double qty = 0;
                        double pieceQty = 0;
                        if (inventoryTypeName.contains(getString(R.string.transportation_inventory_no_dot)) || inventoryTypeName.contains(getString(R.string.transportation_inventory_transfer))) {
                            qty = selectedAttr.getTransportationQty();
                            pieceQty = selectedAttr.getTransportationPieceQty();
                        } else if (inventoryTypeName.contains(getString(R.string.available_inventory_no_dot)) || inventoryTypeName.contains(getString(R.string.available_inventory_transfer))) {
                            qty = selectedAttr.getAvailableQty();
                            pieceQty = selectedAttr.getAvailablePieceQty();
                        } else if (isCurShowOut) {
                            qty = selectedAttr.getQty();
                            pieceQty = selectedAttr.getPieceQty();
                        } else {
                            qty = selectedAttr.getDestQty();
                            pieceQty = selectedAttr.getDestPieceQty();
                        }

                        String sumPieceQty = decimalFormat.format(pieceQty) + getString(R.string.text_piece_unit);

                        // The double is turned into a BigDecimal so the unit breakdown in
                        // formatQtyText divides exactly.
                        BigDecimal decimal = BigDecimal.valueOf(qty);
                        String sumQty = formatQtyText(decimal, selectedAttr);
                        viewBinding.setSumQty(sumPieceQty, sumQty, qty);

                    }
                });
            }
        } else {
            super.handleAttrResult(result);
        }
    }

    private List<ProdDimForOrderVO> buildDimList(List<ProdDimForOrderVO> dimList) {
        // The shared list passed in is cleared and refilled, not copied, so the caller's dimList
        // changes too.
        ProdDimForOrderVO vo = buildProdDim(false);
        dimList.clear();
        dimList.add(vo);
        return dimList;
    }

    @Override
    protected void onYardsSelectionChanged(boolean isSingleMode) {
        // In single mode only the first selected yard is kept, e.g. selections [A, B] shrink to
        // [A]; one selection is just re-added as the single yard.
        if (isSingleMode) {
            viewBinding.setYardsLimit(1);
            List<String> selectedList = viewBinding.getYardsList();
            if (selectedList != null && selectedList.size() > 1) {
                String selectedYards = selectedList.get(0);
                selectedList.clear();
                selectedList.add(selectedYards);
                viewBinding.addSingleYards(selectedYards);
            } else if (selectedList != null && selectedList.size() == 1) {
                String selectedYards = selectedList.get(0);
                viewBinding.addSingleYards(selectedYards);
            }
        } else {
            viewBinding.setYardsLimit(0);
        }
        // Either branch ends by saving, so the counts shown always match the new limit.
        saveYardsSelection();
    }

    protected String formatQtyText(BigDecimal qty, ProdAttrVO selectedAttr) {
        String sumQty = null;
        // Units are applied to the absolute value and the minus sign is added back afterwards,
        // because the remainder split below only makes sense for a positive amount.
        BigDecimal abssumQty = qty.abs();
        // Unit text is built only when both product flags are on; otherwise the signed quantity is
        // shown with trailing zeros removed.
        if (productFlags.isShowDeputyUnit() && productFlags.isUnitFlag()) {
            List<ProdDimensionUnitVO> unitList = new ArrayList<>();
            if (selectedAttr != null && !ParseUtils.isEmptyList(selectedAttr.getProdDimensionUnitVOList())) {
                // Multi-unit products use every listed unit; otherwise only the first unit is
                // used, and only if it is flagged common, so the list may stay empty and the plain
                // number is shown.
                if (selectedAttr.isMultiUnitFlag()) {
                    unitList.addAll(selectedAttr.getProdDimensionUnitVOList());

                } else {
                    ProdDimensionUnitVO unit = selectedAttr.getProdDimensionUnitVOList().get(0);
                    if (unit.isCommonFlag()) {
                        unitList.add(unit);
                    }
                }
            }
            sumQty = formatQtyWithUnits(unitList, abssumQty);
            // A "-" prefix is added only for negative amounts with non-empty text, so a zero
            // result never gets a sign.
            if (!TextUtils.isEmpty(sumQty) && qty.compareTo(BigDecimal.ZERO) == -1) {
                sumQty = "-" + sumQty;
            }
        } else {
            sumQty = String.valueOf(BigDecimalUtils.trimZeros(qty));
        }
        return sumQty;
    }

    public String formatQtyWithUnits(List<ProdDimensionUnitVO> unitList, BigDecimal qtySum) {
        // Null input returns null, while zero or an empty unit list returns the trimmed number
        // with no unit name.
        if (qtySum == null) return null;

        qtySum = BigDecimalUtils.trimZeros(qtySum);
        if (qtySum.compareTo(BigDecimal.ZERO) == 0) return qtySum.toString();
        if (unitList == null || unitList.size() == 0) {
            return qtySum.toString();
        }
        // The units are sorted in place, so the caller's list order changes.
        DimensionUnitSorter.sortDimensionUnits(unitList);
        String qtyStr = "";
        for (int i = 0; i < unitList.size(); i++) {
            ProdDimensionUnitVO unit = unitList.get(i);
            // Each unit except the last takes the whole part of the remaining amount divided by
            // its rate; the last unit takes whatever is left, and its own rate is never used. With
            // units rated 100 and 1 after sorting, 250 gives "2" plus the first name and then "50"
            // plus the second name; 300 gives only "3" plus the first name, because the remainder
            // is zero.
            if (i == unitList.size() - 1 && qtySum.compareTo(BigDecimal.ZERO) != 0) {
                qtyStr += BigDecimalUtils.trimZeros(qtySum) + unit.getName();
                continue;
            }
            BigDecimal unitQty = BigDecimal.valueOf(unit.getRate());
            BigDecimal[] bigDecimals = qtySum.divideAndRemainder(unitQty);
            // A zero quotient adds no text for that unit, but the remainder still carries on to
            // the next unit.
            if (bigDecimals[0].compareTo(BigDecimal.ZERO) > 0) {
                qtyStr += BigDecimalUtils.trimZeros(bigDecimals[0]) + unit.getName();
            }
            qtySum = bigDecimals[1];
        }
        return qtyStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1013 returns a yards list; an empty or missing list hides the more-yards
        // control and switches the view to label mode.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            ArrayList<String> batches = data.getStringArrayListExtra("yardsList");
            viewBinding.setYardsList(batches);
            if (batches == null || batches.size() == 0) {
                viewBinding.setMoreYardsVisibility(View.GONE);
                viewBinding.setLabelMode(true);
            }
        }
    }
}
