/*
 * Runs the inbound document list for the related-document screen. It loads pages of inbound stock
 * orders through WmsRepository, using a shared query object that it fills with the warehouse
 * filter and fixed conditions. Row checks are kept on the data items themselves, and after every
 * change the bottom bar is told the total and checked counts. Pulling to refresh clears the filter
 * bar's checks and reloads with no warehouse filter. Load-more asks for another page only while
 * the row count is a multiple of 20, and new rows come in checked while select-all is on. Tapping
 * a row's name opens the order detail through CloudStoreHelper.
 */
package com.dorbelia.mobile.wms.common.related.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.wms.common.related.adapter.WmsRelatedInAdapter;
import com.dorbelia.mobile.wms.repository.WmsRepository;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.in.WmsInStockVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.util.ArrayList;
import java.util.List;

public class WmsRelatedInController extends BaseRecyclerController<WmsRelatedInAdapter> {


    /**
     * Stored from the activity's extras; the query code here does not read it or orderType.
     */
    private long orderId;
    private String orderType;

    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);
        bindItemClick();
        // Starts a refresh as soon as the page view exists, which leads into onRefresh and the
        // first query.
        refreshLayout.autoRefresh();
    }

    private void bindItemClick() {
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position is read from the adapter given to the listener, and
                    // null items are ignored.
                    WmsInStockVO stockVO = (WmsInStockVO) adapter.getItem(position);
                    if (stockVO != null) {
                        if (view.getId() == R.id.wms_item_related_in_out_check) {
                            // Toggles the flag on the item, redraws only that row, then pushes the
                            // new counts to the bottom bar.
                            stockVO.setCheck(!stockVO.isCheck());
                            adapter.notifyItemChanged(position);
                            refreshSelectionCount();
                        } else if (view.getId() == R.id.wms_item_related_in_out_name) {
                            // Opens the order detail for this item's id, using the fast-detail
                            // string as the title.
                            CloudStoreHelper.openCloudStoreWithData(getActivity3(), 0, stockVO.getId(), getContext2().getString(R.string.int_stock_fast_detail));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onRefresh() {
        reloadData(true);
    }

    /**
     * isPull is true for a pull refresh or a load-more on an empty list, and false for a real next
     * page.
     */
    private void reloadData(boolean isPull) {
        // A pull unchecks the filter bar's warehouse items so the dialog matches the unfiltered
        // query that follows.
        if (isPull)
            ((BaseSupportActivity)getActivity3()).getController(WmsRelatedFilterBarController.class).clearChecks();
        queryOrders(isPull, null);
    }


    /**
     * refresh selects whether the response replaces or extends the list. A non-empty filter list
     * sets the warehouse ids from its checked items.
     */
    private void queryOrders(final boolean refresh, List<AppFilterAdapter.FilterType> list) {
        //查询条件
        if (list != null && list.size() != 0) {
            // Collects the keys of every checked item across all groups.
            List<Long> wareHouseIds = new ArrayList<>();
            for (AppFilterAdapter.FilterType type : list) {
                for (AppFilterAdapter.FilterItem item : type.getDatas()) {
                    if (item.isChecked()) {
                        // Keys pass through String.valueOf before parsing, so a key stored as 12
                        // becomes "12" and then 12L; a key that is not numeric throws here.
                        wareHouseIds.add(Long.valueOf(String.valueOf(item.getKey())));
                    }
                }
            }
            // A filter with nothing checked sends an empty list. Only a null or empty filter list
            // on a refresh sends null; a load-more keeps the current warehouse list.
            getController(WmsRepository.class).getInStockSubmit().setWareHouseIdList(wareHouseIds);
        } else if (refresh) {
            // A refresh with no filter removes the warehouse condition from the shared query
            // object.
            getController(WmsRepository.class).getInStockSubmit().setWareHouseIdList(null);
        }
        // These fixed conditions are set again on every query, on the same submit object the
        // repository keeps.
        getController(WmsRepository.class).getInStockSubmit().setSource(3);
        getController(WmsRepository.class).getInStockSubmit().setRelatedWmsOrder(Boolean.FALSE);
        List<Integer> orderTypeList = new ArrayList<>();
        orderTypeList.add(54);
        getController(WmsRepository.class).getInStockSubmit().setOrderTypeList(orderTypeList);
        // The last argument is whether the current row count is a multiple of 20, for example true
        // for 0 or 40 rows and false for 37.
        getController(WmsRepository.class).fetchInStockOrders(new HttpCallback<HttpResponse<PageVO<WmsInStockVO>>>() {
            @Override
            public void onNext(HttpResponse<PageVO<WmsInStockVO>> response) {
                // A refresh replaces the rows, which drops any earlier checks.
                if (refresh) {
                    ((WmsRelatedInAdapter) adapter).setList(response.data.getList());
                } else {
                    // While select-all is on, the new page's rows are checked before they are
                    // appended, so all rows stay checked.
                    if (((BaseSupportActivity)getActivity3()).getController(WmsRelatedBottomChooseController.class).isAllChecked()) {
                        for (WmsInStockVO wmsInStockVO : response.data.getList()) {
                            wmsInStockVO.setCheck(true);
                        }
                    }
                    ((WmsRelatedInAdapter) adapter).addData(response.data.getList());
                }
                // Runs for both paths so the bottom bar's count and select-all box match the new
                // list.
                refreshSelectionCount();
            }

            @Override
            public void onComplete() {
                // Both the refresh and the load-more indicators are ended, because this callback
                // serves both.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, refresh, ((WmsRelatedInAdapter) adapter).getData().size() % 20 == 0);
    }


    @Override
    protected WmsRelatedInAdapter createAdapter() {
        return new WmsRelatedInAdapter();
    }

    @Override
    protected void onLoadMore() {
        // With 40 rows the next page is fetched; with 0 rows the list reloads from the start; with
        // 37 rows the last page is taken as reached and only the spinner stops.
        if (((WmsRelatedInAdapter) adapter).getData().size() % 20 == 0) {
            if (((WmsRelatedInAdapter) adapter).getData().size() != 0) {
                reloadData(false);
            } else {
                reloadData(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Builds a new list of the checked rows in display order; the bottom bar uses it to validate
     * and submit.
     */
    public List<WmsInStockVO> getCheckedItems() {
        List<WmsInStockVO> selectedList = new ArrayList<>();
        List<WmsInStockVO> allDataList = ((WmsRelatedInAdapter) adapter).getData();
        for (WmsInStockVO wmsInStockVO : allDataList) {
            if (wmsInStockVO.isCheck()) {
                selectedList.add(wmsInStockVO);
            }
        }
        return selectedList;
    }


    /**
     * Any filter change reloads from the first page with the given groups; null clears the
     * warehouse condition.
     */
    public void applyFilter(List<AppFilterAdapter.FilterType> list) {
        queryOrders(true, list);
    }

    /**
     * Sets every loaded row to the same state and redraws the whole list; pages loaded later
     * follow isAllChecked instead.
     */
    public void selectAll(boolean selected) {
        for (WmsInStockVO wmsInStockVO : ((WmsRelatedInAdapter) adapter).getData()) {
            wmsInStockVO.setCheck(selected);
        }
        adapter.notifyDataSetChanged();
        refreshSelectionCount();
    }

    /**
     * Counts the rows and the checked rows and sends both to the bottom bar, which checks
     * select-all only when they are equal and non-zero.
     */
    public void refreshSelectionCount() {
        int count = ((WmsRelatedInAdapter) adapter).getData().size();
        int checkCount = 0;
        for (WmsInStockVO wmsInStockVO : ((WmsRelatedInAdapter) adapter).getData()) {
            if (wmsInStockVO.isCheck()) {
                checkCount++;
            }
        }
        ((BaseSupportActivity)getActivity3()).getController(WmsRelatedBottomChooseController.class).updateSelectedCount(count,checkCount);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
