/*
 * Shows a paged list of stock in or stock out orders, 20 items to a page, and opens an order's
 * detail when its row is tapped. The query is kept by StockInOutViewModel, and the header
 * controller writes its filters into it through getQuery. A full refresh first resets the header's
 * filters and then reloads the first page. The in/out flag reaches the adapter only when it is
 * created, so setInStock has to run before createAdapter.
 */
package com.dorbelia.mobile.module.business.stock.cargo.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.stock.cargo.adapter.InOutStocksAdapter;
import com.dorbelia.mobile.module.business.stock.cargo.viewmodel.StockInOutViewModel;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutQueryVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutVOForXS;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.widget.controller.BaseRecyclerController;

public class InOutStocksController extends BaseRecyclerController<InOutStocksAdapter> {

    /**
     * Chooses between stock in and stock out. It is passed to the view model on every load, to the
     * adapter at creation, and it picks the detail screen on click.
     */
    private boolean inStock;
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onLoadMore() {
        // pages hold 20 items; a partial page means there is nothing more to load
        if (adapter.getData().size() % 20 == 0) {
            if (adapter.getData().size() != 0) {
                loadData(false);
            } else {
                loadData(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onRefresh() {
        // The header is found through the root fragment, so both controllers must be hosted by the
        // same fragment.
        InOutStocksHeaderController headerController = ((BaseFragment) getHost().getRoot()).getPageByClass(InOutStocksHeaderController.class);
        headerController.resetFilters();

        loadData(true);
    }

    public OrderStockInOutQueryVO getQuery() {
        return getController(StockInOutViewModel.class).getQueryVO();
    }

    /**
     * When isRefresh is true the returned page replaces the list, otherwise it is appended. The
     * last argument tells the view model whether the current item count is a multiple of 20.
     */
    public void loadData(final boolean isRefresh) {
        getController(StockInOutViewModel.class).loadStockInOut(inStock, new HttpCallback<PageVO<OrderStockInOutVOForXS>>() {
            @Override
            public void onNext(PageVO<OrderStockInOutVOForXS> pageVO) {
                if (isRefresh) {
                    adapter.setList(pageVO.getList());
                } else {
                    adapter.addData(pageVO.getList());
                }
            }

            @Override
            public void onComplete() {
                // Both indicators are finished, since one callback serves both refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, isRefresh, adapter.getData().size() % 20 == 0);
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    @Override
    protected InOutStocksAdapter createAdapter() {
        return new InOutStocksAdapter(inStock);
    }

    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);

        bindItemClick();
    }

    private void bindItemClick() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderStockInOutVOForXS item = (OrderStockInOutVOForXS) adapter.getItem(position);
                    if (item != null) {
                        // Stock in orders open with 0 and the in-stock detail title, and stock out
                        // orders open with 1 and the out-stock detail title, always with the
                        // order's id.
                        if (inStock) {
                            CloudStoreHelper.openCloudStoreWithData(getFragment().getActivity(), 0, item.getId(), getContext2().getString(R.string.int_stock_fast_detail));
                        } else {
                            CloudStoreHelper.openCloudStoreWithData(getFragment().getActivity(), 1, item.getId(), getContext2().getString(R.string.out_stock_fast_detail));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        // Reloads the list each time the controller starts.
        refresh();
    }
}
