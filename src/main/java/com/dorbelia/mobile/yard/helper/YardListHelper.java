/*
 * Drives a paged yard list shown in a ListView inside a SwipeRefreshView. One of the two init
 * methods binds the adapter, sets up the pull and load-more container and, for the detail list,
 * the range filter fields; the loaders are run after that. LoadPageTask takes the next slice of
 * items the data set already holds and appends it after a warehouse and batch header. RefreshTask
 * rebuilds the list from inventory batches, puts back old entries that match, and replays
 * auto-selections through the adapter. Both tasks share pageIndex, which they advance only after a
 * full page, and both call finishLoading to release the loading flag that the load-more listener
 * sets.
 */
package com.dorbelia.mobile.yard.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorbelia.mobile.adapter.sales.YardListAdapter;
import com.dorbelia.mobile.adapter.sales.YardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailResultVO;
import com.dorbelia.mobile.report.util2.PagedListLoader;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.dorbelia.mobile.yard.z_model.YardUIVO;
import com.zalvania.base.R;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a paged yard list. It wires the pull and load-more container and the range and piece filter
 * fields, and has two loaders. Each loader fills the data set's yardsList, then refreshes the
 * adapter, on the UI thread.
 */
public class YardListHelper {

    private EditText searchEdit;
    private SwipeRefreshView listContainer;
    private ListView listView;
    private YardListListener listener;

    /**
     * Null until initDetailList or initSalesList binds one; the refresh calls check for null
     * first.
     */
    private BaseAdapter adapter;

    private YardUIVO yardUi;

    /**
     * Zero-based index of the next page. At 0, loaders call onStart2, and RefreshTask clears the
     * list before refilling it.
     */
    private int pageIndex = 0;
    /**
     * A page with fewer than 30 items is treated as the last one.
     */
    private int pageSize = 30;
    /**
     * Set when a load-more gesture is accepted and cleared by finishLoading, so repeated gestures
     * reach onLoadMore only once per load.
     */
    private boolean loading = false;

    public YardListHelper(YardUIVO ui) {
        yardUi = ui;
        searchEdit = ui.et_search;
        listContainer = ui.srv_list_container;
        listView = ui.lv_data;
    }

    public void setListener(YardListListener l) {
        listener = l;
    }

    public void setPageIndex(int i) {
        pageIndex = i;
    }

    /**
     * Each range field may be absent from the layout, so each is cleared only if present; the
     * quantity bounds go back to null and displayMode to 0, while pageIndex and the list are left
     * as they are.
     */
    public void resetFilters(YardDataVO dataSet) {

        if (null != yardUi.yards_range_start) {
            yardUi.yards_range_start.setText("");
        }
        if (null != yardUi.yards_range_end) {
            yardUi.yards_range_end.setText("");
        }
        if (null != yardUi.yards_range_piece_num) {
            yardUi.yards_range_piece_num.setText("");
        }

        dataSet.qtyBegin = null;
        dataSet.qtyEnd = null;
        dataSet.displayMode = 0;
    }

    public void clearSearch() {
        searchEdit.setText("");
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The three range getters read getOrigialText from their field and return an empty string when
     * that field is absent.
     */
    public String getRangeEndText() {
        return null != yardUi.yards_range_end ? yardUi.yards_range_end.getOrigialText().toString() : "";
    }

    public String getPieceNumText() {
        return null != yardUi.yards_range_piece_num ? yardUi.yards_range_piece_num.getOrigialText().toString() : "";
    }

    public String getRangeStartText() {
        return null != yardUi.yards_range_start ? yardUi.yards_range_start.getOrigialText().toString() : "";
    }

    /**
     * Unlike the range getters, this one has no absent-field check; it reads searchEdit directly.
     */
    public String getSearchText() {
        return searchEdit.getEditableText().toString();
    }

    /**
     * Linear scan that returns the first unit whose id matches, or null when none match or the
     * list is empty.
     */
    @SuppressWarnings("MagicNumber")
    public OrderParallelUnitYardsVO findUnitById(long unitId, List<OrderParallelUnitYardsVO> units) {
        OrderParallelUnitYardsVO firstUnit = null;
        for (OrderParallelUnitYardsVO u : units) {
            if (unitId == u.getUnitId()) {
                firstUnit = u;
                break;
            }
        }
        return firstUnit;
    }

    /** 从【库存】加载数据 */
    public void loadFromInventory(Activity act, InventoryDetailResultVO prod, YardUIVO ui, YardDataVO dataSet) {

        // Only the first page signals a start, so load-more pages don't restart the caller's
        // first-load handling.
        if (null != listener && pageIndex == 0) {
            listener.onStart2();
        }

        // The list bound to the adapter is changed, so this runs on the UI thread.
        act.runOnUiThread(new RefreshTask(act, ui, dataSet, prod));
    }

    /**
     * Posts LoadPageTask through runOnUiThread; when called on the UI thread it runs at once.
     */
    public void loadYardsAsync(Activity act, YardUIVO ui, YardDataVO dataSet) {

        if (null != listener && pageIndex == 0) {
            listener.onStart2();
        }

        act.runOnUiThread(new LoadPageTask(act, ui, dataSet));
    }

    /**
     * Pages through items the data set already holds rather than fetching new ones.
     */
    private class LoadPageTask implements Runnable {
        private Activity activity;
        private YardUIVO yardUi;
        private YardDataVO dataVo;

        LoadPageTask(Activity activity, YardUIVO yardUi, YardDataVO dataVo) {
            this.activity = activity;
            this.yardUi = yardUi;
            this.dataVo = dataVo;
        }

        @Override
        public void run() {
            // A header is built only when the list is empty, that is, on the first fill.
            OrderDetailYardsListVO onlySubHead = null;
            if (dataVo.yardsList.isEmpty()) {
                // 添加数据头
                String warehouseHead = dataVo.orderDetail.getProdWHDescr();
                String batchHead = dataVo.orderDetail.getInvBatchDescr();
                onlySubHead = new OrderDetailYardsListVO(warehouseHead, batchHead, 0);
            }

            // 本页数据
            List<OrderDetailYardsListVO> needAdd = new ArrayList<>();

            // For pageIndex 2 and pageSize 30 this reads indices 60 to 89; null items are skipped,
            // so the last page comes out short.
            for (int i = pageIndex * pageSize; i < pageIndex * pageSize + pageSize; i++) {
                OrderDetailYardsListVO item = dataVo.getYardsListItem(i);
                if (null != item) {
                    needAdd.add(item);
                }
            }

            // 重设分页信息
            if (needAdd.size() < pageSize) {
                // A short page, such as 25 items, sets the container flag to false and leaves
                // pageIndex alone. A full page of 30 sets it to true and advances pageIndex; if no
                // items remain, the next call finds an empty page.
                listContainer.setNoloadMoreData(false);
            } else {
                // 可能还有下一页
                listContainer.setNoloadMoreData(true);
                pageIndex++;
            }

            // 新数据添加进列表
            if (null != onlySubHead) { // 列表为空时先添加数据头
                // The header is added before the page items, so it sits at index 0.
                dataVo.yardsList.add(onlySubHead);
            }
            if (!needAdd.isEmpty()) {
                dataVo.yardsList.addAll(needAdd);
            }
            // 只有数据头时清空列表
            if (dataVo.yardsList.size() == 1) {
                dataVo.yardsList.clear();
            }

            // Runs over the whole list after the append, so the new items are included.
            YardOrderHelper.updateLogisticsFlags(dataVo.yardsList);

            // finishLoading runs here, after the adapter refresh, so the load-more lock lasts
            // until the list is redrawn.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }

                    finishLoading();
                    yardUi.updateYardsSummaryByList(dataVo);
                    if (null != listener) {
                        listener.onListUpdated();
                    }
                }
            });
        }
    }

    /**
     * Input filters are installed on the range fields, then the detail adapter is bound; only this
     * path sets the filters.
     */
    public void initDetailList(YardDataVO dataSet, YardsAdapter.YardsActionListener ad) {
        setupRefresh();
        setupInputFilters();
        bindDetailAdapter(dataSet, ad);
    }

    /**
     * The parameter goes to the adapter and is not stored in the listener field.
     */
    public void initSalesList(YardDataVO dataSet, YardListAdapter.YardActionListener listener) {
        setupRefresh();
        bindSalesAdapter(dataSet, listener);
    }

    /**
     * Rebuilds or extends the list from an inventory result. It keeps old entries that match new
     * ones, auto-selects, then replays those selections on the UI thread.
     */
    private class RefreshTask implements Runnable {
        private Activity activity;
        private YardUIVO yardUi;
        private YardDataVO dataVo;
        private InventoryDetailResultVO inventory;

        RefreshTask(Activity activity, YardUIVO yardUi, YardDataVO dataVo, InventoryDetailResultVO inventory) {
            this.activity = activity;
            this.yardUi = yardUi;
            this.dataVo = dataVo;
            this.inventory = inventory;
        }

        @Override
        public void run() {
            // 起始数量码数列表前记录勾选的库存批次, !!! 一定要拷贝一份.clear的时候就消失了
            final List<OrderDetailYardsListVO> oldList = new ArrayList<>(dataVo.yardsList);

            // Filled by autoSelectByCount and read later on the UI thread to replay the check
            // clicks.
            final List<OrderDetailYardsListVO> selectedList = new ArrayList<>();

            // 第一页，那就刷新吧
            if (pageIndex == 0) {
                // On the first page the list is rebuilt; on later pages new batches are appended
                // after the existing items.
                dataVo.yardsList.clear();
            }// 非首页，那就加载更多吧

            final List<OrderDetailYardsListVO> newList = new ArrayList<>();

            // 加载数据
            YardOrderHelper.loadInventoryBatches(inventory, dataVo, newList);

            // With no new batches, only load-more is turned off; on page 0 the list stays cleared.
            if (!newList.isEmpty()) {
                dataVo.yardsList.addAll(newList);

                // 与旧列表同一库存明细、同一批次的条目，换回旧条目
                for (OrderDetailYardsListVO oldItem : oldList) {
                    // Every old item is compared with every current entry. An entry is replaced
                    // only when its group type is 1, both detail ids are non-null and equal, and
                    // the batch ids are equal. The old object then comes back with its check
                    // state.
                    for (int i = 0; i < dataVo.yardsList.size(); i++) {
                        OrderDetailYardsListVO invItem = dataVo.yardsList.get(i);
                        // A null detail id on either side never matches. The ids are compared by
                        // longValue because == on two Long objects compares references.
                        boolean detailIdNotNull = oldItem.getInvDetailId() != null && invItem.getInvDetailId() != null;
                        boolean detailIdEqual = false;
                        if (detailIdNotNull) {
                            detailIdEqual = oldItem.getInvDetailId().longValue() == invItem.getInvDetailId().longValue();
                        }

                        if (invItem.getGroupType() == 1 && detailIdEqual
                                && oldItem.getBatchId() == invItem.getBatchId()) {
                            // The entry is replaced in place, so list positions stay as they are.
                            dataVo.yardsList.set(i, oldItem);
                        }
                    }
                }

                // 自动勾选符合数量的包
                YardOrderHelper.autoSelectByCount(yardUi.isYardsRangeVisible(), dataVo, selectedList);
                YardOrderHelper.removeEmptyHeaders(dataVo.yardsList);

                // 同步勾选状态
                YardOrderHelper.syncSelectedState(dataVo, dataVo.yardsList, selectedList);

                // Paging uses the count of batches fetched, not the list size after headers are
                // removed. The rule matches LoadPageTask: a full page advances pageIndex.
                if (newList.size() < pageSize) {
                    listContainer.setNoloadMoreData(false);
                } else {
                    // 可能还有下一页
                    listContainer.setNoloadMoreData(true);
                    pageIndex++;
                }
            } else {
                // An empty result ends load-more without advancing pageIndex.
                listContainer.setNoloadMoreData(false);
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Auto-selected items are replayed through the adapter's check handler at
                    // their current positions. Items no longer in the list are skipped.
                    // keepSelection is true only while each replayed click runs. The list is
                    // refreshed here only when nothing was replayed.
                    if (!selectedList.isEmpty()) {
                        // This cast expects the detail adapter bound by initDetailList.
                        YardsAdapter ad = (YardsAdapter) adapter;
                        YardsAdapter.YardsActionListener listener = ad.getActionListener();
                        for (OrderDetailYardsListVO item : selectedList) {
                            // The position is looked up again with indexOf, because header removal
                            // may have shifted items since selection.
                            int i = dataVo.yardsList.indexOf(item);
                            if (i >= 0) {
                                dataVo.keepSelection = true;
                                listener.onCheckClick(i);
                                dataVo.keepSelection = false;
                            }
                        }
                    } else if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }

                    // The lock is released even when nothing was loaded, so a later gesture can
                    // retry.
                    finishLoading();
                    yardUi.updateSelectedSumsAll(dataVo);
                    if (null != listener) {
                        listener.onListUpdated();
                    }

                    yardUi.isShowSearchTip(dataVo);
                }
            });
        }
    }

    /**
     * Does nothing until an adapter is bound.
     */
    public void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the container's loading indicator and releases the lock set by the load-more listener.
     */
    public void finishLoading() {
        listContainer.setLoading(false);
        loading = false;
    }

    /**
     * Configures the container's colours, trigger distance, progress background and size, and its
     * load-more listener.
     */
    private void setupRefresh() {
        listContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        listContainer.setDistanceToTriggerSync(200);

        listContainer.setProgressBackgroundColorSchemeColor(Color.WHITE);
        listContainer.setSize(0);

        listContainer.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The flag is not cleared here; only finishLoading clears it, once a loader's UI
                // step finishes.
                if (!loading) {
                    loading = true; // lock until data loaded.
                    if (null != listener) {
                        listener.onLoadMore();
                    }
                }
            }
        });

        PagedListLoader.disableView(listContainer);
        // Resets the indicator and flag so the first load-more gesture is accepted.
        finishLoading();
    }

    // 单位输入框输入6位小数
    private void setupInputFilters() {
        // Each field is optional. The two bounds accept decimals and are trimmed to six decimal
        // places by a watcher.
        if (yardUi.yards_range_start != null) {
            yardUi.yards_range_start.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            yardUi.yards_range_start.addTextChangedListener(new DecimalInputWatcher(yardUi.yards_range_start));
        }

        if (yardUi.yards_range_end != null) {
            yardUi.yards_range_end.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            yardUi.yards_range_end.addTextChangedListener(new DecimalInputWatcher(yardUi.yards_range_end));
        }

        if (yardUi.yards_range_piece_num != null) {
            // Only digits are accepted, so the piece count takes no sign or decimal point.
            yardUi.yards_range_piece_num.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        }
    }

    /**
     * 限制输入最多6位小数
     */
    private class DecimalInputWatcher implements TextWatcher {
        /**
         * The field is held only to get a Context for the toast.
         */
        private EditText editText;

        DecimalInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @SuppressWarnings("MagicNumber")
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Changing the editable inside afterTextChanged calls this method again, so each fix
            // is checked once more on the next pass.
            String text = editable.toString();

            int textLength = text.length();

            // The result is -1 when there is no dot; the contains check below keeps that case out.
            int dotPosition = text.indexOf(".");

            // ".5" becomes "0.5"; the early return skips the length check, which runs on the
            // re-entered call.
            if (0 == dotPosition) {
                text = "0" + text;
                editable.clear();
                editable.append(text);
                return;
            }

            final int MAX_DECIMAL_DIGITS = 6;
            Context context = editText.getContext();
            // 判断是否有小数点，并且小数点位数超标
            if (text.contains(".") && textLength - dotPosition > MAX_DECIMAL_DIGITS + 1) {
                // 非法数字， 需要修正
                ToastUtils.showShortToast(context, context.getString(R.string.str_input_max_six_decimal_2));
                // For "1.1234567" the length is 9 and the dot is at 1, so 9 - 1 = 8 exceeds 7 and
                // the text is cut to substring(0, 8), which is "1.123456".
                String subString = text.substring(0, dotPosition + MAX_DECIMAL_DIGITS + 1);
                editable.clear();
                editable.append(subString);
            }
        }
    }

    /**
     * Replaces any adapter bound earlier, then gives it the label mode and the ListView before
     * attaching it.
     */
    private void bindSalesAdapter(final YardDataVO dv, final YardListAdapter.YardActionListener ad) {
        adapter = new YardListAdapter(listView.getContext()
                , dv.expectedParallelUnits
                , dv.labelParallelUnit
                , dv.calculateParallelUnit
                , dv.yardsList
                , dv.orderType
                , dv.orderProductFlags
                , ad);
        ((YardListAdapter) adapter).setLabelShow(dv.labelQtyMode);
        ((YardListAdapter) adapter).setListView(listView);
        listView.setAdapter(adapter);
    }

    /**
     * orderType is passed twice, followed by the decimal format and qty digit count; label mode
     * and ListView are set as in the sales adapter.
     */
    private void bindDetailAdapter(final YardDataVO dv, final YardsAdapter.YardsActionListener ad) {
        adapter = new YardsAdapter(listView.getContext(), dv.expectedParallelUnits, dv.labelParallelUnit,
                dv.calculateParallelUnit, dv.yardsList, dv.orderType, dv.orderType, dv.orderProductFlags,
                dv.ycDecimalFormat, dv.qtyDigits, ad);
        ((YardsAdapter) adapter).setLabelShow(dv.labelQtyMode);
        ((YardsAdapter) adapter).setListView(listView);
        listView.setAdapter(adapter);
    }

    /**
     * onLoadMore fires from an accepted load-more gesture, onListUpdated after each loader's UI
     * step, and onStart2 before a first-page load.
     */
    public interface YardListListener {
        void onLoadMore();

        void onListUpdated();

        void onStart2();
    }
}
