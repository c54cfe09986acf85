/*
 * Lists out-stock orders in a pull-to-refresh list so the user can tick the ones to relate, and
 * keeps the bottom choose bar's counts in step. Every load goes through fetchOrders, which edits
 * the query object kept in WmsRepository and asks it for a page of 20; a refresh replaces the
 * rows, a load-more appends them. The filter bar calls applyFilter with its selections, the bottom
 * bar calls setAllChecked, and the host reads the result through getCheckedOrders. The other
 * controllers are reached through the host cast to BaseSupportActivity, so that activity must hold
 * WmsRelatedFilterBarController and WmsRelatedBottomChooseController.
 */
package com.dorbelia.mobile.wms.common.related.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.wms.common.related.adapter.WmsRelatedOutAdapter;
import com.dorbelia.mobile.wms.repository.WmsRepository;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.util.ArrayList;
import java.util.List;

public class WmsRelatedOutController extends BaseRecyclerController<WmsRelatedOutAdapter> {
    private long relatedId;
    private String relatedNo;

    /**
     * The listener is attached only when the adapter already exists, so this must run after the
     * page view is created.
     */
    private void bindItemClicks() {
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    WmsOrderStockOutVO item = (WmsOrderStockOutVO) adapter.getItem(position);
                    if (item != null) {
                        // Tapping the check box flips the row's flag, redraws only that row and
                        // recounts; tapping the name opens the order's detail by its id instead.
                        if (view.getId() == R.id.wms_item_related_in_out_check) {
                            item.setCheck(!item.isCheck());
                            adapter.notifyItemChanged(position);
                            updateCheckedCount();
                        } else if (view.getId() == R.id.wms_item_related_in_out_name) {
                            CloudStoreHelper.openCloudStoreWithData(getHostActivity(), 1, item.getId(), getContext2().getString(R.string.out_stock_fast_detail));
                        }
                    }

                }
            });
        }
    }

    /**
     * A refresh first clears the filter bar's ticks and then sends no filters, which sets the
     * warehouse list to null, so the visible filter state and the query match.
     */
    private void loadData(boolean refresh) {
        if (refresh)
            ((BaseSupportActivity) getHostActivity()).getController(WmsRelatedFilterBarController.class).clearChecks();
        fetchOrders(refresh, null);
    }

    private void fetchOrders(final boolean refresh, List<AppFilterAdapter.FilterType> filters) {
        // 设置查询条件，发起分页请求
        if (filters != null && filters.size() != 0) {
            // Filter keys must be numeric strings, or Integer.valueOf throws. If filters exist but
            // none is checked, an empty list is sent; null or empty filters send null on a refresh,
            // while a load-more keeps the current list.
            List<Integer> warehouseIds = new ArrayList<>();
            for (AppFilterAdapter.FilterType filter : filters) {
                for (AppFilterAdapter.FilterItem data : filter.getDatas()) {
                    if (data.isChecked()) {
                        warehouseIds.add(Integer.valueOf((String) data.getKey()));
                    }
                }
            }
            getController(WmsRepository.class).getOutStockQuery().setWareHouseIdList(warehouseIds);
        } else if (refresh) {
            getController(WmsRepository.class).getOutStockQuery().setWareHouseIdList(null);
        }
        // The query lives in the repository, not here, so each fetch rewrites its fixed source,
        // related flag and one-entry order type list before sending.
        getController(WmsRepository.class).getOutStockQuery().setSource(3);
        getController(WmsRepository.class).getOutStockQuery().setRelatedWmsOrder(false);
        List<Integer> list = new ArrayList<>();
        list.add(4);
        getController(WmsRepository.class).getOutStockQuery().setOrderTypeList(list);
        // The load-more flag is true whenever the row count is a multiple of 20, zero included;
        // e.g. with 40 rows a load-more moves the repository on one page, while a refresh resets
        // it to page 0 whatever the flag.
        getController(WmsRepository.class).fetchOutStockOrders(new HttpCallback<HttpResponse<PageVO<WmsOrderStockOutVO>>>() {
            @Override
            public void onNext(HttpResponse<PageVO<WmsOrderStockOutVO>> response) {
                // 将查询结果填充到列表上
                if (refresh) {
                    // A refresh replaces every row, so earlier ticks are lost; the recount below
                    // then reports the new totals.
                    adapter.setList(response.data.getList());
                } else {
                    // While select-all is on, rows of a new page arrive ticked so they join the
                    // selection.
                    if (((BaseSupportActivity) getHostActivity()).getController(WmsRelatedBottomChooseController.class).isAllChecked()) {
                        for (WmsOrderStockOutVO vo : response.data.getList()) {
                            vo.setCheck(true);
                        }
                    }
                    adapter.addData(response.data.getList());
                }
                updateCheckedCount();
            }

            @Override
            public void onComplete() {
                // Both are finished because one callback serves refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, refresh, adapter.getData().size() % 20 == 0);
    }

    @Override
    protected void onRefresh() {
        loadData(true);
    }

    /**
     * Collects the ticked rows, in list order, into a new list; it is empty when nothing is ticked
     * or nothing is loaded.
     */
    public List<WmsOrderStockOutVO> getCheckedOrders() {
        List<WmsOrderStockOutVO> orders = new ArrayList<>();
        for (WmsOrderStockOutVO item : adapter.getData()) {
            if (item.isCheck()) {
                orders.add(item);
            }
        }
        return orders;
    }

    /**
     * Loads from the first page with the given selections; unlike onRefresh it leaves the filter
     * bar's ticks as they are.
     */
    public void applyFilter(List<AppFilterAdapter.FilterType> filterTypeList) {
        fetchOrders(true, filterTypeList);
    }

    /**
     * Changes only rows already loaded; pages fetched later take the state through isAllChecked in
     * the load-more path.
     */
    public void setAllChecked(boolean checked) {
        for (WmsOrderStockOutVO item : adapter.getData()) {
            item.setCheck(checked);
        }
        adapter.notifyDataSetChanged();
        updateCheckedCount();
    }

    /**
     * Runs after every change to rows or ticks so the bottom bar shows counts such as 3 of 20.
     */
    public void updateCheckedCount() {
        // 统计总数与选中数，通知底部选择栏更新
        int total = adapter.getData().size();
        int checked = 0;
        for (WmsOrderStockOutVO item : adapter.getData()) {
            if (item.isCheck()) {
                ++checked;
            }
        }
        ((BaseSupportActivity) getHostActivity()).getController(WmsRelatedBottomChooseController.class).updateSelectedCount(total, checked);
    }

    @Override
    protected WmsRelatedOutAdapter createAdapter() {
        return new WmsRelatedOutAdapter();
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setRelatedNo(String relatedNo) {
        this.relatedNo = relatedNo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);
        // 绑定列表项上的子控件单击事件监听
        bindItemClicks();
        // Triggers the layout's automatic refresh so the first page is fetched when the view
        // appears.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onLoadMore() {
        // A full last page means more may follow. Example: 20 rows loads the next page (pageNum 0
        // to 1); 35 rows means the last page was short, so loading just stops; 0 rows falls back
        // to a refresh.
        if ((adapter.getData().size() % 20) == 0) {
            if (adapter.getData().size() != 0) {
                loadData(false);
            } else {
                loadData(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
