/*
 * Lets the user pick serial numbers for one order detail line and returns the choice to the
 * caller. On creation it reads the intent into the selection state, sets up the filter drawer,
 * sort popup, input dialog and list manager, then sends the first warehouse, batch and
 * serial-number queries through InventorySnRequests. Results come back by tag in onFinish, which
 * fills the shared state and refreshes the list and totals. Taps, scans, typed quantities and
 * filter changes change that state and trigger new queries. The complete button gathers every
 * checked serial number on a background task, writes them and their summed quantity into the order
 * detail, stores it under "orderProductDetail" and finishes with RESULT_OK.
 */
package com.dorbelia.mobile.sn;

import com.zalvania.base.util.SchedulerProvider;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.InventorySnResultVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.sn.adapter.SnCheckAdapter;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.sn.inventory.InventorySnRequests;
import com.dorbelia.mobile.sn.inventory.SnFilterHelper;
import com.dorbelia.mobile.sn.inventory.SnInputDialogHelper;
import com.dorbelia.mobile.sn.inventory.SnListManager;
import com.dorbelia.mobile.sn.util.SnCalc;
import com.dorbelia.mobile.sn.util.SnLogisticsHelper;
import com.dorbelia.mobile.sn.z_model.SnSelectionState;
import com.dorbelia.mobile.sn.z_model.SnUIVO;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * 序列号录入
 */
public class SnInputActivity extends BaseActivity implements SnCheckAdapter.OnSnClickListener, SnListManager.SnListListener
        , View.OnClickListener, SnInputDialogHelper.SnInputListener
        , ReportFilterController.FilterListener
        , ReportFilterController.SortListener
        , InventorySnRequests.RequestCallback
        , SnFilterHelper.DateSelectListener {

    /**
     * View holder for this screen; it also keeps the search field, sort label and header row that
     * several handlers read.
     */
    private SnUIVO uiModel;
    /**
     * Shared selection state read from the intent; every handler, request builder and helper reads
     * or changes this one object.
     */
    private SnSelectionState dataModel;
    /**
     * Owns paging, search text and the adapter for the serial-number list; it is created in
     * initSelectors, so it is null before that runs.
     */
    private SnListManager snListAdapter;
    /**
     * Filter drawer and sort popup; onFilterApply and onFilterCancel return early while it is
     * null.
     */
    private ReportFilterController filterPopup;
    /**
     * Input dialog used both for typing a serial number and for editing a row quantity; its
     * callbacks arrive in onSnInput and onQtyInput.
     */
    private SnInputDialogHelper snInputDialog;

    /**
     * The setup calls must run in this order. The models must exist before bindModels reads the
     * intent into them, and initSelectors needs the product flags read from the intent.
     * fetchInitialData passes snListAdapter, which initSelectors creates, to the query builders.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_order_sn);
        // Sets a static flag on InventorySnRequests before any request is built here.
        InventorySnRequests.cacheActive = true;
        createModels();
        bindModels();
        initSelectors();
        fetchInitialData();
    }

    /**
     * Collects the startup requests and sends them as one batch. Example: with quantity names on,
     * the warehouse flag set, the shelf-life flag set and a product id of 7, three requests go out
     * (warehouse, batch, serial-number query). With quantity names off and salesRefundWithClient
     * true, only the serial-number query goes out, whatever the product id.
     */
    private void fetchInitialData() {
        List<HttpTask> pendingRequests = new ArrayList<>();

        if (dataModel.qtyNameEnabled) {
            if (dataModel.productFlags.isWareHouseFlag()) {
                pendingRequests.add(InventorySnRequests.buildWarehouseCacheRequest());
            }
            //有商品ID才能加载批次
            if (dataModel.orderDetail.getProdId() != 0) {
                if (dataModel.productFlags.isShelfLifeFlag()) {
                    OrderVO orderVO;
                    // A transfer filters batches by its source and destination warehouses; other
                    // order types use the inventory warehouse for both.
                    if ("transfer".equals(dataModel.orderType)) {
                        orderVO = SnFilterHelper.buildOrderFilter(dataModel.warehouseId, dataModel.destWarehouseId, dataModel.clientId, dataModel.orderId);
                    } else {
                        orderVO = SnFilterHelper.buildOrderFilter(dataModel.inventoryWarehouseId, dataModel.inventoryWarehouseId, dataModel.clientId, dataModel.orderId);
                    }
                    List<OrderDetailVO> details = new ArrayList<>();
                    details.add(dataModel.orderDetail);
                    pendingRequests.add(InventorySnRequests.buildBatchListRequest(activity, orderVO, details, dataModel.productFlags, dataModel.orderType));
                }
                pendingRequests.add(InventorySnRequests.buildSnQueryRequest(dataModel,snListAdapter));
            }
        } else if (dataModel.salesRefundWithClient) {
            pendingRequests.add(InventorySnRequests.buildSnQueryRequest(dataModel,snListAdapter));
        }

        dataModel.orderDetail.getProdId();

        // Nothing is sent, and no loading state starts, when no branch added a request.
        if (!pendingRequests.isEmpty()) {
            InventorySnRequests.executeRequestList(this, this, pendingRequests);
        }
    }

    /**
     * 筛选条件
     */
    private void initSelectors() {
        // The drawer is enabled only when a warehouse or shelf-life filter applies. Matrix orders,
        // screens without quantity names and transfers without a shelf-life flag get the filter
        // row hidden instead. Sorting is wired in every case.
        filterPopup = ReportFilterController.create(activity);
        boolean showFilter = dataModel.productFlags.isWareHouseFlag() || dataModel.productFlags.isShelfLifeFlag();
        boolean hideForTransfer = ("transfer".equals(dataModel.orderType) && !dataModel.productFlags.isShelfLifeFlag());
        if (!dataModel.matrixOrder && dataModel.qtyNameEnabled && showFilter && !hideForTransfer) {
            filterPopup.setDrawerEnabled(true);
            filterPopup.setFilterListener(this);
            filterPopup.ensureSlideView();
        } else {
            uiModel.hideFilter();
        }
        filterPopup.setSortListener(this);
        filterPopup.showSortPopup(SnLogisticsHelper.buildSortItems(activity));
        filterPopup.showDefault(false);

        snInputDialog = new SnInputDialogHelper(this);
        snInputDialog.setListener(this);
        snInputDialog.createDialog(dataModel.readonly);

        // Built after the dialog and before fetchInitialData, which passes this manager into its
        // serial-number query.
        snListAdapter = new SnListManager(uiModel);
        snListAdapter.setupDetailList(dataModel, this);
        snListAdapter.setListener(this);
    }

    private void createModels() {
        uiModel = new SnUIVO(this);
        dataModel = new SnSelectionState();
    }

    private void bindModels() {
        // Fills the state from the intent first; the search view and inventory labels bound next
        // read these values.
        dataModel.readIntent(getIntent());
        dataModel.initSnList();
        uiModel.initSearchView(dataModel);
        uiModel.bindInventoryLabels(dataModel);
        uiModel.setClickListener(this);
    }

    /**
     * The nanoTime suffix gives each submit its own task key, so repeated taps do not share a key.
     */
    private void submitSelection() {
        showLoading();
        String nonce = SnInputActivity.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().execute(nonce, submitTask);
    }

    /**
     * Runs off the UI thread. Any exception is only printed, and the finally block always posts
     * hideLoading back to the UI thread, including on the early returns for a sign mismatch or an
     * approval mismatch.
     */
    private Runnable submitTask = new Runnable() {
        @Override
        public void run() {
            try {
                // With no checked list the serial-number collection is skipped and only the
                // warehouse, batch and approval steps run.
                if (dataModel.checkedSnList != null) {
                    ArrayList<OrderDetailSnVO> selSnList = new ArrayList<>();
                    BigDecimal snQty = BigDecimal.ZERO;
                    for (OrderDetailSnVO item : dataModel.checkedSnList) {
                        if (item.getChecked()) {
                            selSnList.add(item);
                        }
                    }

                    // In quantity-name or refund mode, the result also takes checked entries from
                    // snNumberMap that are not in the visible list, plus every checked entry
                    // SnCalc reports for the whole selection.
                    if (dataModel.qtyNameEnabled || dataModel.salesRefundWithClient) {
                        if (CollectionUtils.isMapNotEmpty(dataModel.snNumberMap)) {
                            for (OrderDetailSnVO d : dataModel.snNumberMap.values()) {
                                if (!dataModel.checkedSnList.contains(d) && d.getChecked()) {
                                    selSnList.add(d);
                                }
                            }
                        }
                        List<OrderDetailSnVO> allSnSelList = SnCalc.getAllSnSelList(dataModel);
                        if (CollectionUtils.isNotEmpty(allSnSelList)) {
                            for (OrderDetailSnVO f : allSnSelList) {
                                if (f.getChecked()) {
                                    selSnList.add(f);
                                }
                            }
                        }
                    } else {
                        // In the other mode a map entry counts as already shown when its serial
                        // number equals one in the visible list. Two empty serial numbers also
                        // count as equal. Only checked entries that are not already shown are
                        // added.
                        if (dataModel.snNumberMap != null && !dataModel.snNumberMap.isEmpty()) {

                            for (String key : dataModel.snNumberMap.keySet()) {
                                OrderDetailSnVO d = dataModel.snNumberMap.get(key);
                                if (d != null) {
                                    boolean selectSn = false;

                                    for (OrderDetailSnVO item : dataModel.checkedSnList) {
                                        if (!TextUtils.isEmpty(d.getSnNumber()) && d.getSnNumber().equals(item.getSnNumber())) {
                                            selectSn = true;
                                            break;
                                        } else {
                                            if (TextUtils.isEmpty(d.getSnNumber()) && TextUtils.isEmpty(item.getSnNumber())) {
                                                selectSn = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!selectSn && d.getChecked()) {
                                        selSnList.add(d);
                                    }
                                }
                            }
                        }
                    }


                    // All selected quantities must have the same sign. On a mismatch a toast
                    // naming scanText is shown and nothing is written back.
                    if (!SnCalc.isSignSame(selSnList)) {
                        String errMsg = dataModel.scanText + getString(R.string.tip_sn_no_sale_sign_same);
                        YardOrderHelper.showToast(activity, errMsg);
                        return;
                    }
                    // Only checked entries add to the total. Example: quantities 1, 1 and 3 give a
                    // local use quantity of 5.
                    for (OrderDetailSnVO d : selSnList) {
                        if (d.getChecked()) {
                            snQty = snQty.add(d.getDisplayQty());
                        }
                    }

                    dataModel.orderDetail.setSnList(selSnList);
                    dataModel.orderDetail.setLocalUseQty(snQty);
                }

                if (dataModel.qtyNameEnabled) {
                    // A non-transfer order with a chosen inventory warehouse copies that
                    // warehouse's id, WMS id and name onto the detail. When the warehouse is not
                    // found in the list, or has no name, the description is cleared but the id is
                    // still set.
                    if (dataModel.productFlags.isWareHouseFlag()) {
                        if (!"transfer".equals(dataModel.orderType) && dataModel.inventoryWarehouseId > 0) {
                            dataModel.orderDetail.setProdWHId(dataModel.inventoryWarehouseId);
                            WarehouseListVO warehouseListVO = YardOrderHelper.findWarehouse(dataModel.warehouseList, dataModel.inventoryWarehouseId);
                            if (warehouseListVO != null && !TextUtils.isEmpty(warehouseListVO.getName())) {
                                dataModel.orderDetail.setProdWmsWHId(warehouseListVO.getWmsWHId());
                                dataModel.orderDetail.setProdWHDescr(warehouseListVO.getName());
                            } else {
                                dataModel.orderDetail.setProdWHDescr("");
                            }
                        }
                    }
                    // The applied batch (originalBatch) becomes the detail's produce date. With no
                    // batch, both the id and the text are cleared.
                    if (dataModel.productFlags.isShelfLifeFlag()) {
                        if (dataModel.originalBatch != null) {
                            dataModel.orderDetail.setProduceDateId(dataModel.originalBatch.getId());
                            dataModel.orderDetail.setProduceDate(dataModel.originalBatch.getNumber());
                        } else {
                            dataModel.orderDetail.setProduceDateId(null);
                            dataModel.orderDetail.setProduceDate("");
                        }
                    }
                }

                //校验审批的时候
                if (dataModel.approvalPass) {
                    // During approval the total may not change. Example: the stored quantity was 4
                    // and the user now selects 5, so an error is shown and the screen stays open.
                    if (dataModel.orderDetail.getLocalUseQty().compareTo(dataModel.oldLocalUseQty) != 0) {
                        YardOrderHelper.showErrorTip(SnInputActivity.this, R.string.str_approval_check_sn_qty);
                        return;
                    }
                }

                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                // The caller reads the updated detail from this store under the
                // "orderProductDetail" key.
                KeyedTransferStore.getInstance(true).putData(dataModel.orderDetail, "orderProductDetail");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }
    };

    public void showSnInputDialog(){
        // Read-only screens never open the manual entry dialog.
        if (dataModel.readonly) {
            return;
        }
        snInputDialog.showDialog(getString(R.string.hint_input), "", 21,
                uiModel.tv_sn_add.getText().toString(), 0, uiModel.tv_sn_add, 13, false, null, null);
    }

    @Override
    public void onLoadMore() {
        // Loads the next page through the callback-style request; a product id of 0 or a missing
        // list manager loads nothing.
        if (snListAdapter != null && dataModel.orderDetail.getProdId() != 0) {
            InventorySnRequests.executeRequestsWithCallback(this, this, false,
                    InventorySnRequests.buildSnQueryRequest(dataModel, snListAdapter));
        }
    }

    /**
     * The entered number is shown in the add field at once. The create-or-get request runs only
     * with a product, and its result arrives under TAG_QRY_SN_ADD.
     */
    public void addSnNumber(String snNum){
        uiModel.tv_sn_add.setText(snNum);
        if (snListAdapter != null && dataModel.orderDetail.getProdId() != 0){
            InventorySnRequests.executeRequestList(this, this,
                    InventorySnRequests.buildSnCreateOrGetRequest(dataModel, snNum));
        }
    }

    private void applySearch() {
        if (dataModel.readonly) {
            return;
        }
        // Sets hasLogisticsFlag before the page-zero reload and leaves the search text in place.
        dataModel.hasLogisticsFlag = true;
        refreshList(false);
    }


    public void startScanForAdd() {
        Intent intent = new Intent(activity, ProductZxingActivity.class);
        intent.putExtra("from", "orderProductSaoma");
        // Request code 10 marks a scan for adding; onActivityResult routes the result to
        // addSnNumber.
        startActivityForResult(intent, 10);
    }

    /**
     * Always restarts from page 0. The search text is cleared only when resetSearch is true. The
     * serial-number map is rebuilt before the query so that selections survive the reload.
     */
    public void refreshList(boolean resetSearch) {
        if (snListAdapter != null) {
            snListAdapter.setPage(0);
            if (resetSearch) {
                snListAdapter.clearSearch();
            }
        }
        if (snListAdapter != null && dataModel.orderDetail.getProdId() != 0) {
            dataModel.buildSnMap();
            InventorySnRequests.executeRequests(this, this, InventorySnRequests.buildSnQueryRequest(dataModel, snListAdapter));
        }
    }

    private void dismissFilter() {
        if (filterPopup != null) {
            filterPopup.closeFilter();
        }
    }


    @Override
    public void onSnClick(int position) {
        if (dataModel.readonly) {
            return;
        }
        // position indexes checkedSnList, the rows shown in the list.
        OrderDetailSnVO vo = dataModel.checkedSnList.get(position);
        if (vo != null) {
            // Checking a row whose quantity is 0 sets it to 1, so a checked row always counts
            // toward the total. Unchecking keeps the quantity it had.
            vo.setChecked(!vo.getChecked());
            if (vo.getChecked()) {
                if (vo.getDisplayQty().compareTo(BigDecimal.ZERO) == 0) {
                    vo.setDisplayQty(BigDecimal.ONE);
                }
            }
            if (vo.getChecked() && dataModel.productFlags.isAutomaticRecDelFlag()) {
                SerialNumberHelper.calcSnDelyQty(vo, dataModel.productFlags, dataModel.orderType);
            }

            refreshSummary();
        }
    }

    /**
     * Clears the batch list before the query returns. autoSelect also drops the chosen batch, and
     * onFinish then takes the first returned batch as the new choice.
     */
    public void loadWarehouseInventory(Long wareHouseId, boolean autoSelect) {
        dataModel.batchList.clear();
        if (autoSelect) {
            dataModel.snapshotBatch = null;
        }
        dataModel.autoSelect = autoSelect;
        OrderVO orderVO = SnFilterHelper.buildOrderFilter(wareHouseId, wareHouseId, dataModel.clientId, dataModel.orderId);
        List<OrderDetailVO> details = new ArrayList<>();
        details.add(dataModel.orderDetail);
        InventorySnRequests.executeRequests(this, this,
                InventorySnRequests.buildBatchListRequest(activity, orderVO, details, dataModel.productFlags, dataModel.orderType));
    }

    /**
     * Moves the head label to the tail, so the queue [A, B, C] becomes [B, C, A]. A queue with one
     * label or none is left alone.
     */
    public void rotateLabel() {
        Queue<String> queue = dataModel.qtyNameQueue;
        if (queue != null && queue.size() > 1) {
            String cursor = queue.poll();
            if (cursor != null) {
                queue.offer(cursor);
            }
            uiModel.refreshInventoryLabel(dataModel);
            if (snListAdapter != null) {
                snListAdapter.refreshAdapter();
            }
        }
    }

    @Override
    public void onSortCancel() {
        // Removing the sort resets the label and reloads from page 0 without sort columns.
        uiModel.tv_sort.setText(activity.getString(R.string.sort));
        dataModel.querySorts.clear();
        refreshList(false);
    }

    public void startBarcodeScan() {
        Intent intent = new Intent(activity, ProductZxingActivity.class);
        intent.putExtra("from", "orderProductSaoma");
        // Request code 11 marks a scan for searching; the result becomes the list's search text.
        startActivityForResult(intent, 11);
    }

    public void toggleSelectAll() {
        if (dataModel.checkedSnList == null || dataModel.checkedSnList.isEmpty()) {
            return;
        }
        // Checks every row unless all are already checked, in which case it unchecks them all.
        // Checked rows with quantity 0 are set to 1.
        boolean flag = !SnCalc.isAllChecked(dataModel.checkedSnList);
        uiModel.setSumSelected(flag);
        for (OrderDetailSnVO vo : dataModel.checkedSnList) {
            vo.setChecked(flag);
            if (flag) {
                if (vo.getDisplayQty().compareTo(BigDecimal.ZERO) == 0) {
                    vo.setDisplayQty(BigDecimal.ONE);
                }
            }
            if (vo.getChecked() && dataModel.productFlags.isAutomaticRecDelFlag()) {
                SerialNumberHelper.calcSnDelyQty(vo, dataModel.productFlags, dataModel.orderType);
            }
        }

        // When unchecking in quantity-name or refund mode, entries outside the visible list are
        // unchecked too. With empty search text all of them are unchecked. Otherwise only those
        // whose serial number contains the text, so "A1" matches "XA12".
        if ((dataModel.qtyNameEnabled || dataModel.salesRefundWithClient) && !flag) {
            String facet;
            if (uiModel.et_search != null) {
                facet = uiModel.et_search.getEditableText().toString();
            } else {
                facet = "";
            }
            if (dataModel.orderDetail.getSnList() != null && !dataModel.orderDetail.getSnList().isEmpty()) {
                for (OrderDetailSnVO item : dataModel.orderDetail.getSnList()) {
                    if (TextUtils.isEmpty(facet)) {
                        item.setChecked(false);
                    } else {
                        if (item.getSnNumber() != null && item.getSnNumber().contains(facet)) {
                            item.setChecked(false);
                        }
                    }
                }
            }

            if (CollectionUtils.isMapNotEmpty(dataModel.snNumberMap)) {
                for (OrderDetailSnVO f : dataModel.snNumberMap.values()) {
                    if (TextUtils.isEmpty(facet)) {
                        f.setChecked(false);
                    } else {
                        if (f.getSnNumber() != null && f.getSnNumber().contains(facet)) {
                            f.setChecked(false);
                        }
                    }
                }
            }
        }

        refreshSummary();
    }

    public void showHeader() {
        // Opens the filter popup anchored to the header row.
        filterPopup.showPopup(uiModel.rl_header);
    }

    /**
     * 刷新订单详情和合计
     */
    public void refreshSummary() {
        // Refreshes the rows, the checked totals and the select-all marker from checkedSnList, so
        // the three always agree.
        if (snListAdapter != null) {
            snListAdapter.refreshAdapter();
        }
        uiModel.updateCheckedTotals(dataModel);
        uiModel.setSumSelected(SnCalc.isAllChecked(dataModel.checkedSnList));
    }

    @Override
    public void onFilterChanged(boolean hasActiveFilter, List<SelectItemModel> compactItems, List<SelectItemModel> allItems) {
        // Replaces the drawer items each time it changes. The warehouse shown as checked is the
        // pending choice when there is one, and the applied inventory warehouse otherwise.
        compactItems.clear();
        compactItems.addAll(SnFilterHelper.buildFilterItems(this, dataModel, this));
        SnFilterHelper.checkWarehouse(compactItems, dataModel.pendingBatchId != null ? ParseUtils.unboxLong(dataModel.pendingBatchId) : dataModel.inventoryWarehouseId);
        SelectItemModel menu = SnFilterHelper.findItemByKey(compactItems, "yardWarehouse");
        if (menu != null) {
            menu.setCallback(new SlideSelectView_N.OnItemSelectCallback() {
                @Override
                public void onItemSelected(SelectItemModel headerItem, int index) {
                    // Picking an entry whose id is 0 restores the previous choice and resets the
                    // drawer. Any other id becomes the pending choice and reloads that warehouse's
                    // batches with autoSelect on.
                    Long prevId = dataModel.pendingBatchId != null ? ParseUtils.unboxLong(dataModel.pendingBatchId) : dataModel.inventoryWarehouseId;
                    dataModel.pendingBatchId = YardOrderHelper.getCheckedId(headerItem);
                    if (ParseUtils.unboxLong(dataModel.pendingBatchId) == 0) {
                        dataModel.pendingBatchId = prevId;
                        filterPopup.showDefault(false);
                    } else {
                        loadWarehouseInventory(dataModel.pendingBatchId, true);
                    }
                }
            });
        }
    }

    @Override
    public void onFilterApply() {
        if (filterPopup == null) {
            return;
        }
        // A transfer never changes the inventory warehouse from the filter. For other orders,
        // moving to a different warehouse clears the map and both lists and sets selectAll,
        // because the old rows belong to the previous warehouse.
        if (!"transfer".equals(dataModel.orderType)) {
            if (dataModel.pendingBatchId != null && ParseUtils.unboxLong(dataModel.pendingBatchId) != dataModel.inventoryWarehouseId) {
                dataModel.snNumberMap.clear();
                dataModel.checkedSnList.clear();
                dataModel.allSnList.clear();
                dataModel.selectAll = true;
            }
            dataModel.inventoryWarehouseId = SnFilterHelper.getYardWarehouseId(filterPopup.compactItems());
        }
        // A different batch from the one applied clears the selection in the same way.
        if (dataModel.snapshotBatch != null && !SnCalc.isSameBatch(dataModel.snapshotBatch, dataModel.originalBatch)) {
            dataModel.snNumberMap.clear();
            dataModel.checkedSnList.clear();
            dataModel.allSnList.clear();
            dataModel.selectAll = true;
        }
        // Commits the chosen batch as a copy and clears the pending warehouse. The reload then
        // starts from page 0 with the search text cleared.
        dataModel.originalBatch = SerializeUtils.copyBySerialization(dataModel.snapshotBatch);
        dataModel.pendingBatchId = null;
        refreshList(true);
    }

    @Override
    public void onFilterCancel() {
        if (filterPopup == null) {
            return;
        }
        // Cancelling goes back to the warehouse and produce batch from the intent. It reloads that
        // warehouse's batches without auto-selecting one, then reloads the list with the search
        // cleared.
        dataModel.pendingBatchId = null;
        dataModel.inventoryWarehouseId = dataModel.warehouseId;
        dataModel.originalBatch = SerializeUtils.copyBySerialization(dataModel.produceBatch);
        dataModel.snapshotBatch = SerializeUtils.copyBySerialization(dataModel.produceBatch);
        loadWarehouseInventory(dataModel.inventoryWarehouseId, false);
        filterPopup.showDefault(false);
        refreshList(true);
    }

    @Override
    public void onSortConfirm(List<SortModel> sortConfig, int frontIndex, ArrayList<SortModel> hostRef) {
        // Only one sort column is kept. Its ascending or descending state sets both the label
        // suffix and the sort order sent with the query.
        dataModel.querySorts.clear();
        String title = hostRef.get(frontIndex).getName();
        if (hostRef.get(frontIndex).getSortState()) {
            uiModel.tv_sort.setText(title + activity.getString(R.string.asc));
        } else {
            uiModel.tv_sort.setText(title + activity.getString(R.string.desc));
        }
        QuerySortVO sort = new QuerySortVO();
        sort.setSortColumn(hostRef.get(frontIndex).getKey());
        if (hostRef.get(frontIndex).getSortState()) {
            sort.setSortOrder("asc");
        } else {
            sort.setSortOrder("desc");
        }
        dataModel.querySorts.add(sort);
        refreshList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes come from ProductZxingActivity and read the scanned text from the
        // "resultsCode" extra. Other results are ignored.
        if (requestCode == 10) {
            // 扫码录入sn
            if (Activity.RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                String scan = bundle.getString("resultsCode");
                addSnNumber(scan);
            }
        } else if (requestCode == 11) {
            // 扫码查找sn
            if (Activity.RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                String scan = bundle.getString("resultsCode");
                if (snListAdapter != null) {
                    snListAdapter.setSearchText(scan);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast on the same view id are dropped before any handling.
        if (throttler.isFastClick(v.getId())) {
            return;
        }
        // Read-only screens still allow going back and opening the header popup. Every other tap
        // is ignored.
        if (dataModel.readonly && v.getId() != R.id.title_back_img && v.getId() != R.id.ll_ignore_message) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            finish();
        } else if (v.getId() == R.id.ll_ignore_message) {
            showHeader();
        } else if (v.getId() == R.id.ll_filter) {
            dismissFilter();
        } else if (v.getId() == R.id.tv_complete) {
            submitSelection();
        } else if (v.getId() == R.id.ll_add_sn_scan) {
            startScanForAdd();
        } else if (v.getId() == R.id.tv_sn_add) {
            showSnInputDialog();
        } else if (v.getId() == R.id.ll_barcode) {
            startBarcodeScan();
        } else if (v.getId() == R.id.tv_search) {
            uiModel.et_search.requestFocus();
            applySearch();
        } else if (v.getId() == R.id.et_search_hint) {
            if (dataModel.readonly) {
                return;
            }
            uiModel.et_search.requestFocus();
            KeyboardUtils.showSoftInput(this);
        } else if (v.getId() == R.id.ll_sn_sum_selected) {
            toggleSelectAll();
        } else if (v.getId() == R.id.ll_label_inventory) {
            rotateLabel();
        }
    }

    @Override
    public void onSnInput(String sn) {
        addSnNumber(sn);
    }

    @Override
    public void onSerialInput(String s1, String s2) {

    }

    @Override
    public void onLotInput(String s1, String s2) {

    }

    @Override
    public void onQtyInput(String text, String index) {
        // index is the row position as a string, the same one onInventoryQtyClick passes to the
        // dialog. Text that is not a number, or an index that is not an integer, throws here and
        // is only printed.
        if (dataModel.checkedSnList == null || dataModel.checkedSnList.isEmpty()) {
            return;
        }
        try {
            ArrayList<OrderDetailSnVO> snList = dataModel.checkedSnList;
            OrderDetailSnVO vo = snList.get(Integer.parseInt(index));

            BigDecimal edit = new BigDecimal(text);
            // True when the new and old quantities have opposite signs. Example: old 2 and new -1
            // give a product of -2, so it is true. Old 2 and new 3 give 6, so it is false.
            boolean originalIsNegative = BigDecimal.ZERO.compareTo(edit.multiply(vo.getDisplayQty())) > 0 ? true : false;
            // A quantity of 0 unchecks the row, and any other value checks it.
            if (BigDecimal.ZERO.compareTo(edit) == 0) {
                vo.setChecked(Boolean.FALSE);
            } else {
                vo.setChecked(Boolean.TRUE);
            }
            vo.setDisplayQty(new BigDecimal(text));
            // Applies only to checked rows. With automatic receive/deliver on, the quantities are
            // recalculated from the new value. Without it, a sign change clears the displayed
            // quantities through clearDisplayQty.
            if (vo.getChecked()) {
                if (dataModel.productFlags.isAutomaticRecDelFlag()) {
                    SerialNumberHelper.calcSnDelyQty(vo, dataModel.productFlags, dataModel.orderType);
                } else {
                    //如果前后不一致则需要清空发货数量和基准数量
                    if (originalIsNegative) {
                        dataModel.clearDisplayQty(vo);
                    }
                }
            }
            refreshSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInventoryQtyClick(TextView v, int index) {
        if (dataModel.readonly) {
            return;
        }
        // Passes the row position as the dialog index, so onQtyInput can find the row. The
        // quantity digits and decimal format limit the entry.
        snInputDialog.showDialog(getString(R.string.hint_input), String.valueOf(index),
                22, v.getText().toString(), 2, v, 1, false, dataModel.qtyDigits, dataModel.decimalFormat);
        // Clears focus so the previous field does not keep focus while the dialog is open.
        View focusV = getCurrentFocus();
        if (focusV != null) {
            focusV.clearFocus();
        }
    }

    @Override
    public boolean hasProductTypeFilter() {
        return false;
    }

    @Override
    public void onFinish(String... tags) {
        // Called once for a whole batch of requests. Each finished tag is then read from the
        // request cache and applied in order.
        hideLoading();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            switch (tag) {
                // Fills the warehouse list and redraws the drawer with its default selection.
                case "TAG_QRY_WAREHOUSE":
                    HttpResult warehobj = InventorySnRequests.getCachedResult(tag);
                    SnFilterHelper.applyWarehouseResult(dataModel, warehobj);
                    if (filterPopup != null) {
                        filterPopup.showDefault(false);
                    }
                    break;
                case "TAG_QRY_DATE":
                    // With autoSelect on, the first batch returned becomes the pending choice. It
                    // takes effect only when the filter is applied.
                    HttpResult bachObj = InventorySnRequests.getCachedResult(tag);
                    SnFilterHelper.applyBatchResult(dataModel, bachObj);
                    if (dataModel.autoSelect && !dataModel.batchList.isEmpty()) {
                        InventoryBatchVO d = dataModel.batchList.get(0);
                        dataModel.snapshotBatch = d;
                    }
                    if (filterPopup != null) {
                        filterPopup.showDefault(false);
                    }
                    break;
                case "TAG_QRY_PROD_INVENTORY_NEW":
                    // The first product attribute entry feeds the checked-totals display.
                    HttpResult prodObj = InventorySnRequests.getCachedResult(tag);
                    if (prodObj != null && prodObj.getData() instanceof List) {
                        List<?> list = (List<?>) prodObj.getData();
                        if (!list.isEmpty()) {
                            dataModel.prodAttrVO = (ProdAttrVO) list.get(0);
                            uiModel.updateCheckedTotals(dataModel);
                        }
                        break;
                    }
                case "TAG_QRY_SN_ADD":
                    // Passes a scanned or typed serial number returned by the create-or-get
                    // request to the list manager.
                    if (snListAdapter != null) {
                        HttpResult snObj = InventorySnRequests.getCachedResult(tag);
                        if (snObj != null && snObj.getData() instanceof InventorySnResultVO) {
                            snListAdapter.addScannedSn(activity, (InventorySnResultVO) snObj.getData(), uiModel, dataModel);
                        }
                    }
                    break;
                case "TAG_QRY_SN_DETAIL":
                    // A valid result appends the page. Otherwise the load-more state is reset, and
                    // the empty-search tip is shown in either case.
                    if (snListAdapter != null) {
                        HttpResult snObj = InventorySnRequests.getCachedResult(tag);
                        if (snObj != null && (snObj.getData() instanceof InventorySnResultVO)) {
                            InventorySnResultVO result = (InventorySnResultVO) snObj.getData();
                            snListAdapter.handleScanAppend(this, result, uiModel, dataModel);
                            break;
                        }
                        //重置加载更多状态
                        snListAdapter.finishLoading();
                    }
                    uiModel.showSearchEmptyTip(dataModel);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBatchSelected(InventoryBatchVO batch) {
        // Only records the drawer's batch choice; onFilterApply commits it and onFilterCancel
        // discards it.
        dataModel.snapshotBatch = batch;
    }
}
