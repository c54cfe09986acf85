/*
 * Loads inventory details for one order line's product, colour and spec, and shows them as batch
 * header rows (group type 0), each followed by its piece rows (group type 1), so the user can pick
 * pieces from a single batch. initData sets the product filter, then posts the detail page query
 * and the attribute query. A detail response waits in pendingDetailResult until onWarehousesLoaded
 * sees a warehouse list, and handleDetailResult then merges it into yardsList. Selection changes
 * go through the listener's check callbacks, which keep selection inside one batch and resync the
 * header rows, while updateSummary totals the selected pieces. confirmYards copies the chosen
 * pieces into the order detail, rejects non-positive quantities and submits.
 */
package com.dorbelia.mobile.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.util.DimensionUnitSorter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.OrderSelectSelectYardsViewBinding;
import com.dorbelia.mobile.activity.orderYards.YardsSearchListener;
import com.dorbelia.mobile.adapter.sales.YardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailGroupByBatchVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailResultVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择匹数页面：按仓库 / 批次筛选库存明细并选择匹数
 *  - 库存明细：/prod/inventory/detail/pageList
 *  - 规格属性：/prod/inventory/attr/get
 */
public class OrderSelectYardsActivity extends BaseOrderSelectYardsFilterActivity<OrderSelectSelectYardsViewBinding> implements YardsSearchListener {

    /**
     * Stops load-more requests from overlapping: onLoad sets it and finishRefresh clears it.
     */
    protected boolean refreshing;
    /**
     * Marks a reload started by a search, so handleDetailResult can show the no-result toast; it
     * is cleared at the end of every handleDetailResult.
     */
    protected boolean searching;

    /** 库存明细结果类型 */
    private Type detailResultType = new TypeToken<HttpResult<InventoryDetailResultVO>>() {}.getType();
    /** 规格属性类型 */
    protected Type prodAttrType = new TypeToken<HttpResult<ProdAttrVO>>() {}.getType();

    /** 展示用的匹数列表 */
    private List<OrderDetailYardsListVO> yardsList = new ArrayList<>();
    /** 本地备份，接口刷新时恢复已选变化 */
    private List<OrderDetailYardsListVO> savedYards = new ArrayList<>();

    /**
     * Created in initYardsListener and handed to the view binding; onCutQtyChanged and
     * onBalanceQtyChanged also call its onCheckClick directly.
     */
    public YardsAdapter.YardsActionListener yardsListener;

    /**
     * One query object is reused for every page request: applyProdFilter sets the product fields
     * once, and loadInventoryDetail rewrites the warehouse, batch, page and search fields each
     * time.
     */
    private InventoryDetailQueryVO detailQuery = new InventoryDetailQueryVO();
    /**
     * Set only after the attribute response is processed; until then updateDisplayQty does
     * nothing.
     */
    private ProdAttrVO prodAttr;
    /**
     * Holds the latest detail response until a warehouse list is available to render it.
     */
    private InventoryDetailResultVO pendingDetailResult;

    /**
     * Zero-based page index. Page zero makes handleDetailResult clear the list, and the index
     * advances only when a full page arrives.
     */
    private int pageNum = 0;
    /**
     * Compared with the number of piece rows in a response to decide whether more pages exist.
     */
    private int pageSize = 30;

    // 是否强制选中
    private boolean forceSelect = false;
    /**
     * Keeps at least one integer digit and up to six fraction digits without trailing zeros, so
     * 12.50 formats as "12.5" and 3 as "3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("############0.######");

    /**
     * A single-entry list handed to InventoryUtil.refreshInventorySingle together with the
     * attribute result.
     */
    private List<ProdDimForOrderVO> prodDimList = new ArrayList<>();

    /**
     * 重新加载库存明细
     */
    private void refreshData() {
        // The loading indicator appears only while nothing is on screen, so paging in more rows
        // does not cover the list.
        if (yardsList.isEmpty()) {
            showLoading();

        }
        loadInventoryDetail();
    }

    /**
     * Only batch header rows get display text: their summed quantity, plus the piece unit when
     * showPiece is set.
     */
    private void updateDisplayQty() {
        if (prodAttr == null) {
            return;
        }
        for (OrderDetailYardsListVO yards : yardsList) {
            if (yards.getGroupType() == 0) {
                yards.setDisplayQty(decimalFormat.format(yards.getSumQty()) + (showPiece ? pieceUnit : ""));
            }
        }
        viewBinding.refreshAdapter();
    }

    /**
     * 查询规格的库存属性
     */
    private void loadProdAttr() {
        // The same parameter is kept in prodDimList so the response handler can pair it with the
        // returned attributes.
        ProdDimForOrderVO param = buildProdDim(false);
        prodDimList.clear();
        prodDimList.add(param);
        showLoading();
        httpClient.post("/prod/inventory/attr/get", GsonUtils.toJson2(param), prodAttrType, name);
    }

    /**
     * Sends the next detail page using the current warehouse, batch, page and search values.
     */
    private void loadInventoryDetail() {
        applyWarehouseFilter();
        detailQuery.setPageNum(pageNum);
        detailQuery.setPageSize(pageSize);
        // Previously selected pieces and their batch go with the request only when a batch id and
        // at least one piece both exist. Otherwise both fields are nulled, so the reused query
        // carries no stale values.
        if (selectedYards != null && selectedYards.size() > 0 && invBatchId > 0) {
            detailQuery.setInvBatchId(invBatchId);
            detailQuery.setOrderDetailYardsVOs(selectedYards);
        } else {
            detailQuery.setInvBatchId(null);
            detailQuery.setOrderDetailYardsVOs(null);
        }
        // An empty search box sends null rather than an empty string.
        if (!TextUtils.isEmpty(viewBinding.getSearchText())) {
            detailQuery.setQtyStr(viewBinding.getSearchText());
        } else {
            detailQuery.setQtyStr(null);
        }
        httpClient.post("/prod/inventory/detail/pageList", GsonUtils.toJson2(detailQuery), detailResultType, name);
    }

    /**
     * Restarts from page zero and drops the carried-in selection before requesting again.
     */
    private void resetPaging() {
        pageNum = 0;
        selectedYards.clear();
        invBatchId = 0;
        // The snapshot is taken only while savedYards is empty, so a snapshot that is already
        // there is not overwritten by a later reset.
        if (savedYards == null || savedYards.size() == 0) {
            savedYards = new ArrayList<>();
            savedYards.addAll(yardsList);
        }
        // The list is emptied before the request, so the adapter shows no old rows while page zero
        // loads.
        yardsList.clear();
        loadInventoryDetail();
        viewBinding.refreshAdapter();
    }

    /**
     * Ids of zero or less leave the matching query field untouched.
     */
    private void applyProdFilter() {
        if (orderDetail != null) {
            if (orderDetail.getProdId() > 0) {
                detailQuery.setProdId(orderDetail.getProdId());
            }
            if (orderDetail.getColorId() > 0) {
                detailQuery.setColorId(orderDetail.getColorId());
            }
            if (orderDetail.getSpecId() > 0) {
                detailQuery.setSpecId(orderDetail.getSpecId());
            }
        }
    }

    /**
     * A warehouse or batch filter of zero or less clears the field; a set batch filter is sent as
     * a one-element list.
     */
    private void applyWarehouseFilter() {
        if (filterWarehouseId > 0) {
            detailQuery.setProdWHId(filterWarehouseId);
        } else {
            detailQuery.setProdWHId(null);
        }
        if (filterBatchId > 0) {
            List<Long> batchIds = new ArrayList<>();
            batchIds.add(filterBatchId);
            detailQuery.setInvBatchIds(batchIds);
        } else {
            detailQuery.setInvBatchIds(null);
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        super.onResult(result);

        // Responses are told apart by a substring match on the request URL.
        if (requestUrl.contains("/prod/inventory/detail/pageList")) {
            // The page is not shown yet: onWarehousesLoaded renders it only when warehouseList is
            // non-empty, because header rows use the selected warehouse name.
            this.pendingDetailResult = (InventoryDetailResultVO) result.getData();
            onWarehousesLoaded();
            hideLoading();
        } else if (requestUrl.contains("/prod/inventory/attr/get")) {
            final ProdAttrVO attrVO = (ProdAttrVO) result.getData();
            // The totals and header texts are built in the Runnable passed to InventoryUtil along
            // with prodDimList and the attribute result.
            InventoryUtil.refreshInventorySingle(this, prodDimList, attrVO, new Runnable() {
                @Override
                public void run() {
                    // Defaults to true when the extra is absent; it chooses the source quantities
                    // over the destination ones.
                    boolean isCurShowOut = getIntent().getBooleanExtra("isCurShowOut", true);
                    double qty;
                    double pieceQty;

                    // The inventory type name is matched against localized strings. Transportation
                    // names pick the transportation quantities, available names pick the available
                    // ones, and any other name falls back to the source or destination totals.
                    if (inventoryTypeName.contains(getString(R.string.transportation_inventory_no_dot))
                            || inventoryTypeName.contains(getString(R.string.transportation_inventory_transfer))) {
                        qty = attrVO.getTransportationQty();
                        pieceQty = attrVO.getTransportationPieceQty();
                    } else if (inventoryTypeName.contains(getString(R.string.available_inventory_no_dot))
                            || inventoryTypeName.contains(getString(R.string.available_inventory_transfer))) {
                        qty = attrVO.getAvailableQty();
                        pieceQty = attrVO.getAvailablePieceQty();
                    } else {
                        qty = isCurShowOut ? attrVO.getQty() : attrVO.getDestQty();
                        pieceQty = isCurShowOut ? attrVO.getPieceQty() : attrVO.getDestPieceQty();
                    }
                    // For example, a pieceQty of 12.0 gives "12" followed by the piece unit text.
                    String pieceUnit = decimalFormat.format(pieceQty) + getString(R.string.text_piece_unit);
                    String qtyUnit = formatQtyWithUnit(BigDecimal.valueOf(qty), attrVO);
                    viewBinding.setSumQty(pieceUnit, qtyUnit, qty);
                    // prodAttr is assigned before updateDisplayQty so the header rows receive
                    // their text in this same pass.
                    prodAttr = attrVO;
                    updateDisplayQty();
                }
            });
        }
    }



    /**
     * When deputy-unit display and the unit flag are both on, the absolute quantity is split
     * across dimension units. Otherwise the result is the rounded plain number.
     */
    protected String formatQtyWithUnit(BigDecimal qty, ProdAttrVO prodAttrVO) {
        String str;
        BigDecimal qtyUnitBig = qty.abs();
        if (!(productFlags.isShowDeputyUnit() && productFlags.isUnitFlag())) {
            str = String.valueOf(BigDecimalUtils.round(qty));
        } else {
            List<ProdDimensionUnitVO> prodDimensionUnitList = new ArrayList<>();
            // Multi-unit products use all their units. Otherwise only the first unit is used, and
            // only if it is marked common. An empty unit list makes formatByDimensionUnits return
            // the plain rounded number.
            if (prodAttrVO != null && !ParseUtils.isEmptyList(prodAttrVO.getProdDimensionUnitVOList())) {
                if (prodAttrVO.isMultiUnitFlag()) {
                    prodDimensionUnitList.addAll(prodAttrVO.getProdDimensionUnitVOList());
                } else {
                    ProdDimensionUnitVO commonRelationVO = prodAttrVO.getProdDimensionUnitVOList().get(0);
                    if (commonRelationVO.isCommonFlag()) {
                        prodDimensionUnitList.add(commonRelationVO);
                    }
                }
            }

            str = formatByDimensionUnits(prodDimensionUnitList, qtyUnitBig);
            // The sign is put back because the split was done on the absolute value, so -25
            // becomes "-" followed by the split of 25.
            if (!TextUtils.isEmpty(str) && qty.compareTo(BigDecimal.ZERO) == -1) {
                str = "-" + str;
            }
        }
        LogUtils.logTaggedEvent("zy_assistantUnit", str);
        return str;
    }

    /**
     * Returns null for a null quantity, and plain text when the rounded quantity is zero or there
     * are no units.
     */
    public String formatByDimensionUnits(List<ProdDimensionUnitVO> dimensionUnitList, BigDecimal qty) {
        if (qty == null) {
            return null;
        } else {
            String unitQty = "";
            BigDecimal remainder = BigDecimalUtils.round(qty);
            if (remainder.compareTo(BigDecimal.ZERO) == 0) {
                return remainder.toString();
            } else if (dimensionUnitList != null && dimensionUnitList.size() != 0) {
                // Sorts the caller's list in place. The loop then treats each unit's rate as the
                // divisor for its whole count, and the last unit takes whatever remains.
                DimensionUnitSorter.sortDimensionUnits(dimensionUnitList);

                for (int i = 0; i < dimensionUnitList.size(); ++i) {
                    ProdDimensionUnitVO prodDimensionUnitVO = dimensionUnitList.get(i);
                    // With units A (rate 10) and then B last, a quantity of 25 gives 2 with
                    // remainder 5 at A, so "2A", and then "5B" at the last unit, for "2A5B". A
                    // quantity of 20 leaves no remainder, so the result is just "2A". A zero whole
                    // count adds nothing for that unit.
                    if (i == dimensionUnitList.size() - 1 && remainder.compareTo(BigDecimal.ZERO) != 0) {
                        unitQty = unitQty + BigDecimalUtils.round(remainder) + prodDimensionUnitVO.getName();
                    } else {
                        BigDecimal[] res = remainder.divideAndRemainder(BigDecimal.valueOf(prodDimensionUnitVO.getRate()));
                        if (res[0].compareTo(BigDecimal.ZERO) > 0) {
                            unitQty = unitQty + BigDecimalUtils.round(res[0]) + prodDimensionUnitVO.getName();
                        }

                        // The remainder carries into the next unit's division.
                        remainder = res[1];
                    }
                }

                return unitQty;
            } else {
                return remainder.toString();
            }
        }
    }
    /**
     * 根据匹数明细创建批次下的列表项
     */
    public OrderDetailYardsListVO createBatchItem(OrderDetailYardsVO src, boolean selected, long batchId, String batchName) {
        // The JSON round trip copies the shared fields of the source piece into a new list-item
        // object instead of changing the source.
        OrderDetailYardsListVO item =
                GsonUtils.fromJson2(GsonUtils.toJson2(src), OrderDetailYardsListVO.class);
        item.setGroupType(1);  // 批号项
        item.setBatchId(batchId);
        item.setBatchName(batchName);
        // The row quantity is the cut length if the piece is cut, otherwise the full length, minus
        // the balance. For example, length 30 and balance 0.5 give 29.5 after qtyFormat.
        if (src.getCut()) {
            item.setQty(new BigDecimal(qtyFormat.format(src.getCutDetailQty().subtract(src.getBalanceQty()))));
        } else {
            item.setQty(new BigDecimal(qtyFormat.format(src.getYardsQty().subtract(src.getBalanceQty()))));
        }
        return item;
    }

    /**
     * 判断当前 yardsList 中是否已经有该批次分组头
     */
    public boolean hasBatchGroup(long batchId) {
        // Only header rows count, so a batch whose pieces span several pages still gets a single
        // header.
        for (OrderDetailYardsListVO item : yardsList) {
            if (batchId == item.getBatchId() && item.getGroupType() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSearch() {
        // The flag is set before the reset so the result handler knows a search produced the
        // response.
        searching = true;
        resetPaging();
    }

    /**
     * 结束加载 / 下拉刷新
     */
    protected void finishRefresh() {
        // When a load-more was running, this turns load-more off on the view and clears the flag,
        // so onLoad can start another.
        if (refreshing) {
            viewBinding.setLoadMoreEnabled(false);
            refreshing = false;
        }
    }

    /**
     * 列表点击回调
     */
    protected void initYardsListener() {
        yardsListener = new YardsAdapter.YardsActionListener() {
            @Override
            public void onCutQtyClick(TextView clickView, int position) {
                // The dialog is prefilled with the row's current balance. The row position goes in
                // as a string, matching the string position that the change callbacks parse back.
                final String numStr = decimalFormat.format(yardsList.get(position).getBalanceQty());
                showInputDialog(
                        getString(R.string.hint_yards_every_cut),
                        position + "",
                        12,
                        numStr,
                        2,
                        clickView,
                        false,
                        null,
                        null);
            }

            @Override
            public void onPriceQtyClick(TextView clickView, int position) {

            }

            @Override
            public void onCutDetailClick(TextView clickView, int position) {
                // The dialog is prefilled with the row's cut length, formatted through qtyFormat.
                String yardsQty = qtyFormat.format(yardsList.get(position).getCutDetailQty());
                showInputDialog(
                        getString(R.string.hint_yards_every_cut),
                        position + "",
                        11,
                        yardsQty,
                        1,
                        clickView,
                        false,
                        displayMode,
                        qtyFormat);
            }

            @Override
            public void onCheckClick(int position) {
                // Toggles one piece row, then enforces the one-batch rule and resyncs that batch's
                // header.
                OrderDetailYardsListVO yardsVO = yardsList.get(position);
                boolean oldIsSelect = yardsVO.isSelected();
                long batchId = yardsVO.getBatchId();
                yardsVO.setSelected(!oldIsSelect);
                if (yardsVO.isSelected()) {
                    // On a fresh selection the quantity is recomputed from the balance rule. When
                    // called from an edit callback, the edited quantity is kept instead.
                    if (!forceSelect) {
                        calcYardsQty(yardsVO);
                    }
                }
                // With forceSelect set, the row stays selected even if the toggle just cleared it,
                // so an edit never deselects a row.
                if (forceSelect) {
                    yardsVO.setSelected(true);
                }
                // Carried-in pieces are all dropped when a row from another batch is touched. When
                // a row is deselected within the same batch, only its matching entry is removed.
                if (invBatchId > 0 && selectedYards.size() > 0) {
                    if (invBatchId != batchId) {
                        invBatchId = 0;
                        selectedYards.clear();
                    } else {
                        if (!yardsVO.isSelected()) {
                            for (OrderDetailYardsVO src : selectedYards) {
                                if (Objects.equals(yardsVO.getInvDetailId(), src.getInvDetailId())) {
                                    // The loop breaks right after the removal, so the for-each
                                    // iterator is never advanced over the changed list, which
                                    // would throw ConcurrentModificationException.
                                    selectedYards.remove(src);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Selection is limited to one batch: every row of another batch, header or piece,
                // is deselected.
                for (OrderDetailYardsListVO vo : yardsList) {
                    if (batchId != vo.getBatchId()) {
                        vo.setSelected(false);
                    }
                }
                // The header is selected only when every piece row of its batch is selected, so a
                // batch with three pieces and two selected keeps its header off.
                if (yardsList.size() > 1) {
                    boolean allSelect = true;
                    for (int i = 0; i < yardsList.size(); i++) {
                        OrderDetailYardsListVO vo = yardsList.get(i);
                        if (vo.getGroupType() == 1) {
                            if (batchId == vo.getBatchId()) {
                                if (!vo.isSelected()) {
                                    allSelect = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (allSelect) {
                        setBatchSelected(batchId, true);
                    } else {
                        setBatchSelected(batchId, false);
                    }
                }
                // selectedCount and selectedQty are the starting values that updateSummary adds
                // to.
                updateSummary(selectedCount, selectedQty);
                viewBinding.refreshAdapter();
            }

            @Override
            public void onGroupCheckClick(int position) {
                // Clears the carried-in selection and every row, then toggles this header.
                // Selecting it selects and recalculates each piece of the batch; deselecting it
                // leaves all rows cleared.
                invBatchId = 0;
                selectedYards.clear();
                boolean selected = yardsList.get(position).isSelected();
                long batchId = yardsList.get(position).getBatchId();
                for (OrderDetailYardsListVO yardsVO : yardsList) {
                    yardsVO.setSelected(false);
                }
                yardsList.get(position).setSelected(!selected);
                if (yardsList.get(position).isSelected()) {
                    // A header with batch id zero or less selects only itself.
                    if (batchId > 0) {
                        for (OrderDetailYardsListVO vo : yardsList) {
                            if (vo.getGroupType() == 1) {
                                if (batchId == vo.getBatchId()) {
                                    vo.setSelected(true);
                                    calcYardsQty(vo);
                                }
                            }
                        }
                    }
                }
                updateSummary(selectedCount, selectedQty);
                viewBinding.refreshAdapter();
            }

            @Override
            public void onLabelQtyClick(TextView clickView, int position) {
            }

            @Override
            public void onLabelBalanceClick(TextView clickView, int position) {

            }

            @Override
            public void onTextClick(TextView clickView, int position) {
            }

            @Override
            public void onParallelYardsClick(TextView clickView, int position, int parallel) {

            }
        };
    }

    /**
     * 设置某批次分组头的选中状态
     */
    public void setBatchSelected(long batchId, boolean selected) {
        // Only the first header found for the batch is changed.
        for (int i = 0; i < yardsList.size(); i++) {
            OrderDetailYardsListVO vo = yardsList.get(i);
            if (vo.getGroupType() == 0 && vo.getBatchId() == batchId) {
                yardsList.get(i).setSelected(selected);
                break;
            }
        }
    }

    /**
     * 处理库存明细结果，合并结果，需要检测保存的选中状态的项
     */
    public void handleDetailResult(InventoryDetailResultVO resultVO) {
        // Page zero replaces the list, and later pages append to it.
        if (pageNum == 0) {
            yardsList.clear();
        }
        List<OrderDetailYardsListVO> addList = new ArrayList<>();
        // A response with no groups, or a total of zero, ends paging.
        if (resultVO != null && resultVO.getInventoryDetailGroupByBatchVOs() != null
                && resultVO.getInventoryDetailGroupByBatchVOs().size() > 0
                && resultVO.getTotal() > 0) {
            for (int i = 0; i < resultVO.getInventoryDetailGroupByBatchVOs().size(); i++) {
                InventoryDetailGroupByBatchVO vo = resultVO.getInventoryDetailGroupByBatchVOs().get(i);
                if (vo.getOrderDetailYardsVOs() != null && vo.getOrderDetailYardsVOs().size() > 0) {
                    // The header row uses group type 0 and carries the selected warehouse name,
                    // the batch number and the batch totals.
                    OrderDetailYardsListVO batch =
                            new OrderDetailYardsListVO(false, getSelectedWarehouseName(), vo.getNumber(), 0, vo.getInvBatchId());
                    batch.setSumPiece(vo.getPieceQty());
                    batch.setSumQty(vo.getQty());

                    // The header is skipped when an earlier page already added one for this batch,
                    // but the batch's pieces are still appended.
                    if (!hasBatchGroup(batch.getBatchId())) {
                        addList.add(batch);
                    }

                    // allSelected stays true only if every new piece row comes out selected, and
                    // the header starts with that value.
                    boolean allSelected = true;
                    for (int j = 0; j < vo.getOrderDetailYardsVOs().size(); j++) {
                        OrderDetailYardsListVO item = createBatchItem(
                                vo.getOrderDetailYardsVOs().get(j),
                                false,
                                vo.getInvBatchId(),
                                vo.getNumber());
                        addList.add(item);
                        if (allSelected) {
                            allSelected = item.isSelected();
                        }
                    }
                    batch.setSelected(allSelected);
                }
            }
            yardsList.addAll(addList);
            // 用保存的项替换同一匹数，恢复原来的选中状态
            for (OrderDetailYardsListVO ylItem : savedYards) {
                if (ylItem != null) {
                    for (int i = 0; i < yardsList.size(); i++) {
                        OrderDetailYardsListVO item = yardsList.get(i);
                        if (Objects.equals(item.getInvDetailId(), ylItem.getInvDetailId())
                                && item.getBatchId() == ylItem.getBatchId()) {
                            yardsList.set(i, ylItem);
                        }
                    }
                }
            }

            // Only piece rows count toward the page. With pageSize 30, receiving 12 pieces turns
            // load-more off, while receiving 30 turns it on and advances pageNum.
            int count = 0;
            for (OrderDetailYardsListVO item : addList) {
                if (item.getGroupType() == 1) {
                    count++;
                }
            }
            if (count < pageSize) {
                viewBinding.setLoadMoreEnabled(false);
            } else {
                viewBinding.setLoadMoreEnabled(true);
                pageNum++;
            }
        } else {
            viewBinding.setLoadMoreEnabled(false);
            // The toast appears only when a search leaves the list empty.
            if (searching && yardsList.size() == 0) {
                ToastUtils.showShortToast(activity, getString(R.string.text_search_tip));
            }
        }
        viewBinding.refreshAdapter();
        finishRefresh();
        updateSummary(selectedCount, selectedQty);
        // 重置searching
        searching = false;
    }

    @Override
    protected void onFilterSelected(List<String> filterKeys) {
        // Re-reads the typed yards text and refreshes the summary.
        yardsText = getInputYards();
        updateSummary(selectedCount, selectedQty);
    }

    /**
     * 计算匹数数量
     */
    protected void calcYardsQty(OrderDetailYardsListVO detailYardsListVO) {
        // The base length is the cut length for a cut piece, otherwise the full length.
        BigDecimal yardsQty;
        if (detailYardsListVO.getCut()) {
            yardsQty = detailYardsListVO.getCutDetailQty();
        } else {
            yardsQty = detailYardsListVO.getYardsQty();
        }

        BigDecimal resultQty;
        // For a length of 30: plusOrMinus with 0.5 gives 29.5, times with 0.9 gives 27.000000, and
        // division by 0.9 gives 33.333333. Times and division apply only when the balance is
        // positive; otherwise the length is kept unchanged.
        if ("plusOrMinus".equals(inputBalanceSign)) {
            resultQty = yardsQty.subtract(inputBalanceQty);
        } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) == 1) {
            resultQty = yardsQty.multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
        } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) == 1) {
            resultQty = yardsQty.divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
        } else {
            resultQty = yardsQty;
        }
        // The quantity is rounded through qtyFormat, and the balance becomes the base length minus
        // that rounded quantity.
        detailYardsListVO.setQty(new BigDecimal(qtyFormat.format(resultQty)));
        detailYardsListVO.setBalanceQty(yardsQty.subtract(detailYardsListVO.getQty()));
    }


    @Override
    protected void initData() {
        // The product filter is applied before the first detail request, and the listener is
        // created before it is passed to the binding.
        super.initData();
        // The every-cut field is filled only when the balance is nonzero.
        if (inputBalanceQty.compareTo(BigDecimal.ZERO) != 0) {
            viewBinding.setEveryCutText(decimalFormat.format(inputBalanceQty));
        }


        initSearchBar();
        onFilterSelected(viewBinding.getYardsList());
        applyProdFilter();
        showLoading();
        loadInventoryDetail();
        initYardsListener();
        viewBinding.setListData(yardsList, pieceUnit, orderType, productFlags, qtyFormat, displayMode, yardsListener);
        loadProdAttr();
    }

    /**
     * 汇总选中
     */
    public void updateSummary(BigDecimal summaryCount, BigDecimal summaryQty) {
        for (OrderDetailYardsListVO vo : yardsList) {
            if (vo.isSelected() && vo.getGroupType() == 1) {
                if ("transfer".equals(orderType)) {
                    summaryCount = summaryCount.add(BigDecimal.ONE);
                } else {
                    if (!vo.getCut()) {
                        summaryCount = summaryCount.add(BigDecimal.ONE);
                    }
                }
                BigDecimal qty = vo.getQty();
                summaryQty = summaryQty.add(qty);
            }
        }
        viewBinding.showQtyInfo(summaryCount, summaryQty, showPiece, orderDetail);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        viewBinding.setSlideListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Confirm applies both drawer choices, clears the search, reloads the attribute
                // totals and restarts paging.
                filterWarehouseId = selectedWarehouseId;
                filterBatchId = selectedBatchId;
                viewBinding.closeDrawer();
                viewBinding.setSearchText(null);
                loadProdAttr();
                resetPaging();
            }

            @Override
            public void onCancel() {
                // Cancel keeps the chosen warehouse but clears the batch filter and the batch
                // choice before reloading.
                filterWarehouseId = selectedWarehouseId;
                filterBatchId = 0;
                selectedBatchId = 0;
                viewBinding.closeDrawer();
                viewBinding.setSearchText(null);
                showFilterSelectors();
                loadProdAttr();

                resetPaging();
            }
        });
        viewBinding.setLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The flag stops a second load while one is still running.
                if (!refreshing) {
                    refreshing = true;
                    refreshData();
                }
            }
        });
    }

    @Override
    protected void confirmYards() {
        BigDecimal qty = BigDecimal.ZERO;
        boolean hasNonPositive = false;
        detailYards.clear();

        yardsText = getInputYards();
        // Pieces typed in the yards text go into detailYards ahead of the selected list rows.
        detailYards.addAll(parseYards(yardsText));

        long useBatchID = 0;
        String useBatchName = "";
        for (OrderDetailYardsListVO vo : yardsList) {
            if (vo.getGroupType() == 1 && vo.isSelected()) {
                OrderDetailYardsVO detailYardsVO =
                        GsonUtils.fromJson2(GsonUtils.toJson2(vo), OrderDetailYardsVO.class);
                detailYards.add(detailYardsVO);
                // The batch of the first selected row that has one becomes the order's batch.
                if (useBatchID == 0 || TextUtils.isEmpty(useBatchName)) {
                    useBatchID = vo.getBatchId();
                    useBatchName = vo.getBatchName();
                }
            }
        }

        // 补充不在当前列表中的已选匹数
        if (selectedYards != null && selectedYards.size() > 0) {
            // Carried-in pieces whose detail id is not in the list are added; pieces with ids of
            // zero or less are skipped.
            for (OrderDetailYardsVO vo : selectedYards) {
                long invDetailId = vo.getInvDetailId();
                if (invDetailId > 0) {
                    boolean isAdd = true;
                    for (OrderDetailYardsVO ylTemp : yardsList) {
                        if (ylTemp.getInvDetailId() > 0 && ylTemp.getInvDetailId().longValue() == invDetailId) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        detailYards.add(vo);
                    }
                }
            }
        }

        // 检测是否存在非正数，若存在则提示，不能提交
        for (OrderDetailYardsVO vo : detailYards) {
            // The loop stops at the first quantity that is zero or negative; the total is used
            // only when every quantity is positive.
            qty = qty.add(vo.getQty());
            if (vo.getQty().compareTo(BigDecimal.ZERO) != 1) {
                hasNonPositive = true;
                break;
            }
        }
        if (hasNonPositive) {
            ToastUtils.showShortToast(activity, getString(R.string.text_minus_tip));
        } else {
            // The batch is written only when a selected list row had a positive batch id.
            if (useBatchID > 0) {
                orderDetail.setInvBatchId(useBatchID);
                orderDetail.setInvBatchDescr(useBatchName);
            }
            orderDetail.setLocalUseQty(new BigDecimal(qtyFormat.format(qty)));
            orderDetail.setDetailYards(detailYards);
            orderDetail.setProdWHId(filterWarehouseId);
            orderDetail.setProdWHDescr(getSelectedWarehouseName());

            // 将抹平数、抹平数符号回传
            if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0 && !"transfer".equals(orderType)) {
                // The balance and its sign are passed back only when pieces exist and the order is
                // not a transfer.
                orderDetail.setInputBalanceQty(inputBalanceQty);
                orderDetail.setInputBalanceSign(inputBalanceSign);
            }
            submitYards();
        }
    }


    @Override
    protected void recalcSelectedQty() {
        // Re-reads the yards text and recomputes every selected piece with the current balance
        // rule before redrawing.
        onFilterSelected(viewBinding.getYardsList());
        for (OrderDetailYardsListVO vo : yardsList) {
            if (vo.isSelected() && vo.getGroupType() == 1) {
                calcYardsQty(vo);
            }
        }
        viewBinding.refreshAdapter();
        updateSummary(selectedCount, selectedQty);
    }

    @Override
    protected void onCutQtyChanged(String qty, String position) {
        // A positive value marks the piece as cut with that length; zero or negative clears the
        // cut.
        OrderDetailYardsListVO vo = yardsList.get(Integer.parseInt(position));
        if (new BigDecimal(qty).compareTo(BigDecimal.ZERO) == 1) {
            vo.setCutDetailQty(new BigDecimal(qty));
            vo.setCut(true);
        } else {
            vo.setCutDetailQty(BigDecimal.ZERO);
            vo.setCut(false);
        }
        calcYardsQty(vo);
        // forceSelect wraps the direct onCheckClick so the row ends up selected with its edited
        // quantity kept.
        forceSelect = true;
        if (yardsListener != null) {
            yardsListener.onCheckClick(ReportUtil.parseIntSafe(position));
        }
        forceSelect = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On an OK result for request 1013, the returned yards strings replace the binding's list.
        // An empty or missing list hides the more-yards view and switches to label mode.
        if (requestCode == 1013 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> yardsChangeList = data.getStringArrayListExtra("yardsList");
            viewBinding.setYardsList(yardsChangeList);
            if (yardsChangeList == null || yardsChangeList.size() == 0) {
                viewBinding.setMoreYardsVisibility(View.GONE);
                viewBinding.setLabelMode(true);
            }
        }
    }

    @Override
    protected void onBalanceQtyChanged(String qty, String position) {
        // The quantity becomes the base length minus the new balance, so a cut of 20 with a
        // balance of 1.5 gives 18.5.
        OrderDetailYardsVO vo = yardsList.get(Integer.parseInt(position));
        vo.setBalanceQty(new BigDecimal(qty));
        if (vo.getCut()) {
            vo.setQty(new BigDecimal(qtyFormat.format(vo.getCutDetailQty().subtract(vo.getBalanceQty()))));
        } else {
            vo.setQty(new BigDecimal(qtyFormat.format(vo.getYardsQty().subtract(vo.getBalanceQty()))));
        }
        forceSelect = true;
        if (yardsListener != null) {
            yardsListener.onCheckClick(ReportUtil.parseIntSafe(position));
        }
        forceSelect = false;
    }

    @Override
    protected void onWarehousesLoaded() {
        // Renders only when both a response and warehouses exist. Clearing the pending value
        // ensures each response is merged only once.
        if (pendingDetailResult != null && !warehouseList.isEmpty()) {
            handleDetailResult(pendingDetailResult);
            pendingDetailResult = null;
            updateDisplayQty();
        }
    }

    @Override
    protected boolean isFilterRequest(String eventCode) {
        // The detail and attribute URLs count as filter requests alongside the ones the base class
        // recognizes.
        return super.isFilterRequest(eventCode)
                || eventCode.contains("/prod/inventory/detail/pageList")
                || eventCode.contains("/prod/inventory/attr/get");
    }

    @Override
    protected void onResponseReceived(MZResponsePacking packing) {
        super.onResponseReceived(packing);
        // Every response ends a running load-more.
        finishRefresh();
    }

    @Override
    protected void onRequestError(HttpErrorEvent errorEvent) {
        super.onRequestError(errorEvent);
        // An error whose message is "http_limit" returns here without touching refresh state. Any
        // other error ends load-more only for filter requests.
        if (errorEvent.getException() != null
                && "http_limit".equals(errorEvent.getException().getMessage())) {
            return;
        }
        if (!isFilterRequest(errorEvent.getEventCode())) {
            return;
        }
        finishRefresh();
    }
}
