/*
 * Manages a serial-number list screen: the swipe refresh container, list view, search box and
 * whichever adapter is bound, plus a page counter and a loading flag. Callers bind an adapter with
 * setupDetailList, setupSimpleList or setupBatchList, then feed results through addScannedSn,
 * handleScanAppend or handleScanReset, which merge them into the shared SnSelectionState lists.
 * The two handle methods prepare each page on a SchedulerProvider task, then switch to the UI
 * thread to change selection.checkedSnList and the adapter and report through SnListListener.
 * Because the update methods cast the adapter, handleScanAppend needs the detail adapter and
 * handleScanReset the summary adapter.
 */
package com.dorbelia.mobile.sn.inventory;

import android.app.Activity;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.prod.InventorySnResultVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.report.util2.PagedListLoader;
import com.dorbelia.mobile.sn.SnInputActivity;
import com.dorbelia.mobile.sn.SnOcrCloudActivity;
import com.dorbelia.mobile.sn.adapter.OrderSnSelectAdapter;
import com.dorbelia.mobile.sn.adapter.SnCheckAdapter;
import com.dorbelia.mobile.sn.adapter.SnSummaryAdapter;
import com.dorbelia.mobile.sn.util.SnCalc;
import com.dorbelia.mobile.sn.z_model.SnSelectionState;
import com.dorbelia.mobile.sn.z_model.SnUIVO;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 枚举管理器
 */

public class SnListManager {

    private SwipeRefreshView refreshView;
    private ListView listView;
    private EditText searchEdit;
    private BaseAdapter adapter;
    /**
     * Zero-based index of the next page; it grows only when a result reports more pages, and while
     * it is 0 the next result replaces the list instead of extending it.
     */
    private int page = 0;
    /**
     * Starts at 2000 and is lowered to 30 by adjustPageSize; callers read it through getPageSize.
     */
    private int pageSize = 2000;
    /**
     * Blocks further onLoadMore calls until finishLoading clears it.
     */
    private boolean loading = false;

    private SnListListener listener;

    private SnUIVO uiVo;


    /**
     * Takes the search box, refresh container and list view from the UI holder; no adapter exists
     * until one of the setup methods runs.
     */
    public SnListManager(SnUIVO uiVo) {
        this.uiVo = uiVo;
        this.searchEdit = uiVo.et_search;
        this.refreshView = uiVo.srv_list_container;
        this.listView = uiVo.lv_sn_data;


    }

    /**
     * Setting 0 before a request makes the next result replace the list rather than append to it.
     */
    public void setPage(int i) {
        page = i;
    }

    public void setSearchText(String text) {
        searchEdit.setText(text);
    }

    public void clearSearch() {
        searchEdit.setText("");
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchText() {
        return searchEdit.getEditableText().toString();
    }

    /**
     * 选单的扫描枚举
     */
    public void addScannedSn(Activity activity, InventorySnResultVO snResultVO, SnUIVO snUiVo, SnSelectionState selection) {
        // Set once the scanned number matches at one of the stages below; each later stage runs
        // only if the earlier ones found nothing.
        boolean hasPut = false;
        // Only the first entry of the result is used; a null or empty result changes nothing, not
        // even the summary.
        if (null != snResultVO && snResultVO.getInvSnList() != null && !snResultVO.getInvSnList().isEmpty() && null != snResultVO.getInvSnList().get(0)) {
            OrderDetailSnVO scanSn = snResultVO.getInvSnList().get(0);

            // 1.扫描序列号进行填充时，检查列表里是否存在相同的序列号，存在序列号则对应数量+1，或者将数量默认为1
            if (selection.checkedSnList != null && !selection.checkedSnList.isEmpty()) {
                for (OrderDetailSnVO sn : selection.checkedSnList) {
                    // The loop does not stop at the first match, so every entry with this number
                    // is updated; for example, a checked entry at quantity 2 becomes 3, while an
                    // unchecked one is checked at 1.
                    if (scanSn.getSnNumber().equals(sn.getSnNumber())) {
                        if (sn.getChecked()) {
                            sn.setDisplayQty(sn.getDisplayQty().add(BigDecimal.ONE));
                        } else {
                            sn.setDisplayQty(BigDecimal.ONE);
                            sn.setChecked(true);
                        }
                        hasPut = true;
                    }
                }
            }
            if (!hasPut){

                // 2.扫描序列号进行填充时，检查模糊搜索列表里是否存在相同的序列号，不存在新的序列号则填充列表，存在序列号则对应数量+1，或者将数量默认为1
                if (null != selection.snNumberMap && !selection.snNumberMap.isEmpty()) {
                    // On a hit, the scanned object takes over the map entry's check state and
                    // quantities and is not inserted into checkedSnList.
                    OrderDetailSnVO searchSn = selection.snNumberMap.get(scanSn.getSnNumber());
                    if (searchSn != null) {
                        // 如果已勾选，则加1
                        if (searchSn.getChecked()) {
                            scanSn.setChecked(true);
                            scanSn.setDisplayQty(searchSn.getDisplayQty().add(BigDecimal.ONE));
                            scanSn.setDisplayDeldQty(searchSn.getDisplayDeldQty());
                            scanSn.setDisplayDelyQtyNow(searchSn.getDisplayDelyQtyNow());
                        } else {
                            scanSn.setChecked(true);
                            scanSn.setDisplayQty(BigDecimal.ONE);
                        }
                        hasPut = true;
                    }
                }
                if (!hasPut){

                    // 3.扫描序列号进行填充时，如果该数据来源于已选列表或模糊搜索列表，对数量进行merge合并处理
                    List<OrderDetailSnVO> orderSnList = SnCalc.getOrderSnList(selection);
                    if (orderSnList != null && !orderSnList.isEmpty()) {
                        for (OrderDetailSnVO sn : orderSnList) {
                            if (scanSn.getSnNumber().equals(sn.getSnNumber())) {
                                if (sn.getChecked()) {
                                    scanSn.setChecked(true);
                                    scanSn.setDisplayQty(sn.getDisplayQty().add(BigDecimal.ONE));
                                    scanSn.setDisplayDeldQty(sn.getDisplayDeldQty());
                                    scanSn.setDisplayDelyQtyNow(sn.getDisplayDelyQtyNow());
                                } else {
                                    scanSn.setChecked(true);
                                    scanSn.setDisplayQty(BigDecimal.ONE);
                                }
                                hasPut = true;
                            }
                        }
                    }
                    // Stage 4: an unmatched number starts checked with quantity 1.
                    if (!hasPut) {

                        // 4.新增序列号进行填充时，数量默认为1
                        scanSn.setDisplayQty(BigDecimal.ONE);
                        scanSn.setChecked(true);
                    }
                    // 新增的序列号放在列表最上方
                    selection.checkedSnList.add(0, scanSn);
                }
            }
            ((SnInputActivity) activity).refreshSummary();
            // The input is cleared after every accepted scan, whichever stage handled it, and the
            // scan is then recorded in allSnList.
            snUiVo.clearSnAddText();

            // 将扫描的数据存放到allSnList数组中
            selection.allSnList.add(scanSn);
        }
    }

    /**
     * onStart2 fires only for a first-page request; stock quantities are applied at once on the
     * calling thread, while the list merge runs on the scheduler task.
     */
    public void handleScanAppend(Activity activity, InventorySnResultVO snResultVO, SnUIVO snUIVO, SnSelectionState selection) {
        if (listener != null && page == 0) {
            listener.onStart2();
        }

        if(snResultVO != null){
            applyStockQty(snResultVO, selection);
        }

        // The class name plus nanoTime gives each submitted task its own key.
        String key = SnListManager.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().execute(key,
                new ScanAppendTask(activity, snUIVO, selection, snResultVO));
    }

    /**
     * Prepares one page of results for the detail list off the UI thread, then applies it on the
     * UI thread.
     */
    private class ScanAppendTask implements Runnable {

        private Activity activity;
        private SnUIVO uiVo;
        private SnSelectionState selection;
        private InventorySnResultVO snResultVO;


        ScanAppendTask(Activity activity, SnUIVO snUIVO, SnSelectionState selection, InventorySnResultVO snResultVO) {
            this.activity = activity;
            this.uiVo = snUIVO;
            this.selection = selection;
            this.snResultVO = snResultVO;
        }

        @Override
        public void run() {

            List<OrderDetailSnVO> tempList = new ArrayList<>(selection.checkedSnList);

            // 只有第一页时，查询结果放在列表前。后续分页加载放在列表后面
            final boolean firstPage = page == 0;

            // A separate list, so the UI-thread step works on its own copy of the page's rows.
            final List<OrderDetailSnVO> invSnList = new ArrayList<>();
            if (snResultVO != null && snResultVO.getInvSnList() != null){
                invSnList.addAll(snResultVO.getInvSnList());
            }

            if (!invSnList.isEmpty()) {
                // Only when quantity names or a client sales refund apply, rows already in
                // snNumberMap keep their check state and quantities when they arrive again in a
                // page.
                if(selection.qtyNameEnabled || selection.salesRefundWithClient){
                    if (null != selection.snNumberMap && !selection.snNumberMap.isEmpty()) {
                        for (OrderDetailSnVO sn : invSnList) {
                            OrderDetailSnVO searchSn = selection.snNumberMap.get(sn.getSnNumber());
                            if (searchSn != null) {
                                // 沿用已选中的勾选状态和数量
                                sn.setChecked(searchSn.getChecked());
                                sn.setDisplayQty(searchSn.getDisplayQty());
                                sn.setDisplayDeldQty(searchSn.getDisplayDeldQty());
                                sn.setDisplayDelyQtyNow(searchSn.getDisplayDelyQtyNow());
                            }
                        }
                    }
                }

                // firstPage was captured before this increment, so the first page still replaces
                // the list; with totalPageNum 3 and page 0, 1 < 3 allows more loads and page
                // becomes 1, while at page 2, 3 >= 3 stops further loads. An empty page also stops
                // them.
                if (page + 1 >= snResultVO.getTotalPageNum()) {
                    refreshView.setNoloadMoreData(false);
                } else {
                    refreshView.setNoloadMoreData(true);
                    page++;
                }
            } else {
                refreshView.setNoloadMoreData(false);
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (firstPage) {
                        selection.checkedSnList.clear();
                    }
                    selection.checkedSnList.addAll(invSnList);

                    // With the logistics flag set and exactly one row left, that row is checked
                    // automatically, raised from quantity 0 to 1, and its delivery quantity is
                    // computed when isAutomaticRecDelFlag is set.
                    if(selection.hasLogisticsFlag && !ParseUtils.isEmptyList(selection.checkedSnList) && selection.checkedSnList.size() == 1){
                        OrderDetailSnVO item = selection.checkedSnList.get(0);
                        item.setChecked(true);

                        if(item.getChecked() && item.getDisplayQty().compareTo(BigDecimal.ZERO) == 0){
                            item.setDisplayQty(BigDecimal.ONE);
                        }

                        if(item.getChecked() && selection.productFlags.isAutomaticRecDelFlag()){
                            SerialNumberHelper.calcSnDelyQty(item, selection.productFlags, selection.orderType);
                        }
                    }

                    // The adapter, loading state and summary are updated before onListUpdated, so
                    // the listener sees the finished list.
                    updateDetailAdapter(selection.checkedSnList);
                    finishLoading();
                    ((SnInputActivity) activity).refreshSummary();

                    if (listener != null) {
                        listener.onListUpdated();
                    }

                    uiVo.showSearchEmptyTip(selection);
                }
            });
        }
    }


    /**
     * Unlike handleScanAppend, no stock quantities are applied and no earlier check states are
     * carried over.
     */
    public void handleScanReset(Activity activity, InventorySnResultVO snResultVO, SnUIVO snUiVo, SnSelectionState selection) {
        if (listener != null && page == 0) {
            listener.onStart2();
        }

        String key = SnListManager.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().execute(key,
                new ScanResetTask(activity, snUiVo, selection, snResultVO));
    }

    private class ScanResetTask implements Runnable {

        private Activity activity;
        private SnUIVO uiVo;
        private SnSelectionState selection;
        private InventorySnResultVO snResultVO;


        ScanResetTask(Activity activity, SnUIVO snUIVO, SnSelectionState selection, InventorySnResultVO snResultVO) {
            this.activity = activity;
            this.uiVo = snUIVO;
            this.selection = selection;
            this.snResultVO = snResultVO;
        }

        @Override
        public void run() {

            // 只有第一页时，查询结果放在列表前。后续分页加载放在列表后面
            final boolean firstPage = page == 0;

            final List<OrderDetailSnVO> invSnList = new ArrayList<>();
            if (snResultVO != null && snResultVO.getInvSnList() != null){
                invSnList.addAll(snResultVO.getInvSnList());
            }
            if (!invSnList.isEmpty()) {
                // Same paging rule as ScanAppendTask: page advances only when more pages remain.
                if (page + 1 >= snResultVO.getTotalPageNum()) {
                    refreshView.setNoloadMoreData(false);
                } else {
                    refreshView.setNoloadMoreData(true);
                    page++;
                }
            } else {
                refreshView.setNoloadMoreData(false);
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (firstPage) {
                        selection.checkedSnList.clear();
                        // snSourceList is cleared together with checkedSnList on the first page,
                        // so it mirrors every page loaded since.
                        selection.snSourceList.clear();
                    }
                    selection.checkedSnList.addAll(invSnList);
                    // 原始数据
                    selection.snSourceList.addAll(invSnList);
                    // The cast needs the SnSummaryAdapter bound by setupSimpleList.
                    updateSimpleAdapter(selection.checkedSnList);
                    finishLoading();
                    ((SnOcrCloudActivity)activity).refreshSnView();

                    if (listener != null) {
                        listener.onListUpdated();
                    }

                    uiVo.showSearchEmptyTip(selection);
                }
            });
        }
    }

    /**
     * initRefresh runs first, then the adapter is bound, then the page size is set; the page size
     * can only shrink here and is never restored to 2000.
     */
    public void setupDetailList(SnSelectionState selection, SnCheckAdapter.OnSnClickListener listener) {
        initRefresh();
        bindDetailAdapter(selection, listener);
        adjustPageSize(selection);
    }

    /**
     * The batch list keeps whatever page size is current.
     */
    public void setupBatchList(SnSelectionState selection, OrderSnSelectAdapter.OnSnActionListener listener) {
        initRefresh();
        bindBatchAdapter(selection, listener);
    }

    private void initRefresh() {
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshView.setDistanceToTriggerSync(200);// The distance to trigger sync
        refreshView.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshView.setSize(0);
        // A pull fires onLoadMore once; further pulls are ignored until finishLoading resets
        // loading.
        refreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {

            @Override
            public void onLoad() {
                if (!loading) {
                    loading = true;
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
            }
        });
        PagedListLoader.disableView(refreshView);
        // Leaves the list in a not-loading state so the first pull can fire.
        finishLoading();
    }

    /**
     * A null selection, or one with neither quantity names nor a client sales refund, keeps the
     * current size.
     */
    private void adjustPageSize(SnSelectionState selection) {
        if (selection != null) {
            if (selection.qtyNameEnabled || selection.salesRefundWithClient) {
                pageSize = 30;
            }
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing before an adapter is bound; the cast requires the SnCheckAdapter from
     * setupDetailList.
     */
    public void updateDetailAdapter(List<OrderDetailSnVO> snList) {
        if (adapter != null) {
            ((SnCheckAdapter) adapter).setData(snList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing before an adapter is bound; the cast requires the SnSummaryAdapter from
     * setupSimpleList.
     */
    public void updateSimpleAdapter(List<OrderDetailSnVO> snList) {
        if (adapter != null) {
            ((SnSummaryAdapter) adapter).setData(snList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新库存数据
     */
    public void applyStockQty(InventorySnResultVO snResultVO,SnSelectionState selection) {
        // Does nothing without prodAttrVO; otherwise all four BigDecimal quantities must be
        // non-null, since each is converted with doubleValue.
        ProdAttrVO attrVO = selection.prodAttrVO;
        if (attrVO != null) {
            attrVO.setQty(snResultVO.getStockQty().doubleValue());// 库存量
            attrVO.setDestQty(snResultVO.getDestStockQty().doubleValue());// 目标仓库库存量(调拨)
            attrVO.setAvailableQty(snResultVO.getAvailableQty().doubleValue());// 有效库存量
            attrVO.setTransportationQty(snResultVO.getTransportationQty().doubleValue());// 在途数量
        }
    }

    /**
     * Builds the detail adapter from the checked list and flags and makes it the current adapter
     * used by refreshAdapter and updateDetailAdapter.
     */
    private void bindDetailAdapter(SnSelectionState selection, SnCheckAdapter.OnSnClickListener listener) {
        SnCheckAdapter detailAdapter = new SnCheckAdapter(listView.getContext(), selection.orderType,
                selection.matrixOrder, selection.checkedSnList, selection.productFlags, selection.qtyNameQueue,
                selection.prodAttrVO, selection.decimalFormat, listener);
        adapter = detailAdapter;
        listView.setAdapter(detailAdapter);
    }

    private void bindSimpleAdapter(SnSelectionState selection) {
        SnSummaryAdapter summary = new SnSummaryAdapter(listView.getContext(),
                selection.showType, selection.checkedSnList,
                selection.productFlags, selection.decimalFormat);
        adapter = summary;
        listView.setAdapter(summary);
    }

    /**
     * Binds displaySnList, while the detail and summary adapters are given checkedSnList.
     */
    private void bindBatchAdapter(SnSelectionState selection, OrderSnSelectAdapter.OnSnActionListener listener) {
        OrderSnSelectAdapter batchAdapter = new OrderSnSelectAdapter(listView.getContext(),
                selection.orderType, selection.snSelectFlag, selection.displaySnList,
                selection.productFlags, selection.decimalFormat, listener);
        adapter = batchAdapter;
        listView.setAdapter(batchAdapter);
    }

    /**
     * Called after every UI-thread update and by initRefresh; new load requests can fire only
     * after it runs.
     */
    public void finishLoading() {
        // 取消加载样式
        refreshView.setLoading(false);
        loading = false;
    }

    public void setListener(SnListListener listener) {
        this.listener = listener;
    }

    public void setupSimpleList(SnSelectionState selection) {
        initRefresh();
        bindSimpleAdapter(selection);
    }

    /**
     * onLoadMore fires on a pull to load more, onListUpdated after each applied page, and onStart2
     * before a first-page request.
     */
    public interface SnListListener {
        void onLoadMore();

        void onListUpdated();

        void onStart2();
    }
}
