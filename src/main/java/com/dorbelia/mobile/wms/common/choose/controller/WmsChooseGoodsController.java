/*
 * Drives the paged cargo list through WmsRepository's shared cargo query. It ticks rows whose ids
 * were preselected and keeps the bottom badge in step with the number of checked rows. A refresh
 * clears the search text, resets the only-valid flag, updates the filter bar item to match, and
 * reloads the first page. Load-more asks for another page only while the loaded row count is a
 * multiple of 20. Filter, search and reload calls all go through requestCargoPage. That method
 * updates the only-valid flag unless told to ignore filters, then replaces or appends the adapter
 * data.
 */
package com.dorbelia.mobile.wms.common.choose.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.consume.StockConsumeListActivity;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.wms.common.choose.adapter.WmsChooseGoodsAdapter;
import com.dorbelia.mobile.wms.repository.WmsRepository;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.WmsCargoQueryVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.util.ArrayList;
import java.util.List;

/**
 * WMS 选择商品
 */
public class WmsChooseGoodsController extends BaseRecyclerController<WmsChooseGoodsAdapter> {

    /**
     * Preselected cargo ids from the caller. Each page that loads is checked against this list.
     */
    private List<Long> chosenCargoIds;
    /**
     * True in order-details mode, where rows hide their consume label.
     */
    private boolean orderDetails;

    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View rootView) {
        super.onPageViewCreated(rootView);
        // Listeners are attached before the automatic refresh is requested.
        initListeners();
        refreshLayout.autoRefresh();
    }

    private void initListeners() {
        // If there is no adapter, neither the click listener nor the hide-consume setting is
        // applied.
        if (adapter != null) {
            ((WmsChooseGoodsAdapter) adapter).setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    WMSCargoVO wmsCargoVO = (WMSCargoVO) adapter.getItem(position);
                    // Items that come back null are ignored.
                    if (wmsCargoVO != null) {
                        if (view.getId() == R.id.wms_item_choose_goods_img) {
                            // 点击图片不处理
                        } else if (view.getId() == R.id.wms_item_choose_goods_check) {
                            // A toggle flips the item's own flag and redraws its row. The badge
                            // then recounts checked rows across all loaded data.
                            wmsCargoVO.setCheck(!wmsCargoVO.isCheck());
                            adapter.notifyItemChanged(position);
                            ((BaseSupportActivity) getActivity3()).getController(WmsChooseGoodsBottomController.class).updateBadge(getCheckedCargos().size());
                        } else if (view.getId() == R.id.wms_item_choose_goods_consume) {
                            // Opens the consume list for this cargo, passing its id as a string.
                            StockConsumeListActivity.start(getActivity3(), String.valueOf(wmsCargoVO.getId()));
                        }
                    }
                }
            });
            // orderDetails is read only here. setOrderDetails must therefore run before
            // onPageViewCreated for the adapter to hide the label.
            adapter.setHideConsume(orderDetails);
        }
    }

    @Override
    protected void onLoadMore() {
        // Pages hold 20 rows. With 40 rows loaded, another page is requested. With 47 rows, the
        // last page has been reached and only the spinner stops. With 0 rows, a full refresh runs
        // instead.
        if ( ((WmsChooseGoodsAdapter) adapter).getData().size()  % 20 == 0) {
            if(((WmsChooseGoodsAdapter) adapter).getData().size() != 0) {
                resetAndLoad(false);
            }else {
                resetAndLoad(true);
            }
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    private void resetAndLoad(boolean isRefresh) {
        // A refresh clears the description and forces only-valid to true. It then mirrors that
        // flag into the filter dialog's check box.
        if (isRefresh) {
            WmsCargoQueryVO cargoQueryVO = getController(WmsRepository.class).getCargoQuery();
            cargoQueryVO.setDescription(null);
            cargoQueryVO.setOnlyShowValidCargo(true);
            ((BaseSupportActivity) getActivity3()).getController(WmsGoodsFilterBarController.class)
            .updateFilterItem(getContext2().getString(R.string.show_goods_inventory_quantity),
                    cargoQueryVO.isOnlyShowValidCargo());
        }
        // A refresh passes null filters, so requestCargoPage sets only-valid cargo to true; a
        // load-more ignores filters and keeps the current query.
        requestCargoPage(isRefresh, null, !isRefresh);
    }

    @Override
    protected void onRefresh() {
        resetAndLoad(true);
    }

    /**
     * Scans only the rows loaded into the adapter. A preselected cargo on a page not yet loaded is
     * not included.
     */
    public List<WMSCargoVO> getCheckedCargos() {
        List<WMSCargoVO> wmsCargoVOS = new ArrayList<>();
        for (WMSCargoVO datum : adapter.getData()) {
            if (datum.isCheck()) {
                wmsCargoVOS.add(datum);
            }
        }
        return wmsCargoVOS;
    }

    /**
     * Null or empty filters mean only valid cargo is shown.
     */
    public void applyFilter(List<AppFilterAdapter.FilterType> filters) {
        requestCargoPage(true, filters, false);
    }

    private void requestCargoPage(final boolean refresh, List<AppFilterAdapter.FilterType> filters, boolean ignoreFilters) {
        // fullPage is computed from the row count before the request starts.
        boolean fullPage = false;
        if (!ignoreFilters) {
            // With no filters, the default is only valid cargo.
            if (filters == null || filters.size() == 0) {
                getController(WmsRepository.class).getCargoQuery().setOnlyShowValidCargo(true);
            } else {
                boolean onlyValid = false;
                // Only the type whose title equals the qty_filter string counts. onlyValid ends as
                // the checked state of that type's last item, and stays false if no such type
                // exists.
                for (AppFilterAdapter.FilterType filterType : filters) {
                    if (filterType.getTitle().equals(getContext2().getString(R.string.qty_filter))) {
                        for (AppFilterAdapter.FilterItem filterItem :  filterType.getDatas()) {
                            onlyValid = filterItem.isChecked();
                        }
                    }
                }
                getController(WmsRepository.class).getCargoQuery().setOnlyShowValidCargo(onlyValid);
            }
        }
        // pageSize holds the number of rows already loaded. For example, 20 loaded rows give
        // fullPage true and 25 give false.
        int pageSize = ((WmsChooseGoodsAdapter) adapter).getData().size();
        fullPage = pageSize % 20 == 0;
        getController(WmsRepository.class).fetchCargos(new HttpCallback<HttpResponse<PageVO<WMSCargoVO>>>() {
            @Override
            public void onNext(HttpResponse<PageVO<WMSCargoVO>> result) {
                List<WMSCargoVO> cargoVOList = result.data.getList();
                // Preselected ids are re-applied to each page as it arrives.
                if (chosenCargoIds != null && chosenCargoIds.size() != 0) {
                    for (WMSCargoVO cargo: cargoVOList) {
                        if (chosenCargoIds.contains(cargo.getId())) {
                            cargo.setCheck(true);
                        }
                    }
                }
                // A refresh replaces the list; otherwise the page is appended.
                if(refresh) {
                    ((WmsChooseGoodsAdapter) adapter).setList(cargoVOList);
                }else {
                    ((WmsChooseGoodsAdapter) adapter).addData(cargoVOList);
                }
                //更新底部button显示的数量
                ((BaseSupportActivity) getActivity3()).getController(WmsChooseGoodsBottomController.class).updateBadge(getCheckedCargos().size());

            }

            // Both the refresh and the load-more indicators are stopped, whichever one was
            // running.
            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, refresh, fullPage);
    }

    /**
     * With a null filter list, ignoreFilter false resets only-valid to true, and ignoreFilter true
     * keeps the current flag.
     */
    public void reloadCargos(boolean isRefresh, boolean ignoreFilter) {
        requestCargoPage(isRefresh, null, ignoreFilter);
    }

    /**
     * The list is stored by reference and also set on the cargo query.
     */
    public void setChosenCargoIds(List<Long> cargoIds) {
        this.chosenCargoIds = cargoIds;
        getController(WmsRepository.class).getCargoQuery().setChosedCargoIdList(this.chosenCargoIds);
    }

    /**
     * The only-valid flag is kept because filters are ignored here. A later refresh through
     * resetAndLoad clears the description again.
     */
    public void searchByDescription(String description) {
        getController(WmsRepository.class).getCargoQuery().setDescription(description);
        reloadCargos(true, true);
    }

    @Override
    protected WmsChooseGoodsAdapter createAdapter() {
        return new WmsChooseGoodsAdapter();
    }

    public void setOrderDetails(boolean orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setWarehouseIds(ArrayList<Long> warehouseIds) {
        // Stays on the shared query for every later fetch.
        getController(WmsRepository.class).getCargoQuery().setWarehouseList(warehouseIds);
    }

}
