/*
 * Drives a paged, pull-to-refresh list of after-sales service records. When the page view is
 * created, resetPaging starts the refresh layout. onRefresh hands off to the header controller's
 * resetQuery, which rebuilds the query and calls back into loadServices(true). Load-more fetches
 * the next page through AfterServiceViewModel, which also owns the query object the header edits
 * through getQueryVO. A refresh replaces the adapter's list and a load-more appends to it; both
 * end the layout's indicators on completion. listType reaches the adapter only through
 * createAdapter, and the stored click listener is bound in onPageViewCreated, so both setters
 * matter only before those points.
 */
package com.dorbelia.mobile.module.user.after.controller;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.adapter.AfterServiceQuickAdapter;
import com.dorbelia.mobile.module.user.after.service.AfterServiceViewModel;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceQueryVO;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

public class AfterSalesServicesController extends BaseRecyclerController<AfterServiceQuickAdapter> {

    private int listType;

    /**
     * Installed as the adapter's item click listener by bindLoadMoreListener; a value set after
     * that call is not bound.
     */
    private OnItemClickListener loadMoreListener;

    private void bindLoadMoreListener() {
        // The listener is attached only if the adapter already exists when onPageViewCreated runs.
        if (adapter != null) {
            adapter.setOnItemClickListener(loadMoreListener);
        }
    }

    @Override
    protected AfterServiceQuickAdapter createAdapter() {
        return new AfterServiceQuickAdapter(listType);
    }

    @Override
    protected void onRefresh() {
        // The refresh goes through the header, whose resetQuery clears search, sort and filters
        // before it asks this controller for loadServices(true).
        addHeaderController();

    }

    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);
        bindLoadMoreListener();
        resetPaging();
    }

    @Override
    public void onStart() {
    }


    @Override
    public int getViewId() {
        return R.id.lay_afterServices;
    }

    public void resetPaging() {
        // This triggers the refresh layout rather than calling loadServices directly, so the first
        // load takes the same path as a user pull.
        refreshLayout.autoRefresh();
    }

    public void addHeaderController() {
        if (DeviceInfoUtils.isPad()) {
            ((BaseFragment) getHost().getRoot()).getPageByClass(AfterSalesServicesHeaderController.class).resetQuery();
        } else {
            ((BaseSupportActivity) getHost().getRoot()).getController(AfterSalesServicesHeaderController.class).resetQuery();
        }
    }

    public AfterServiceQueryVO getQueryVO() {
        // The header controller writes search, dates, sort and filters into the object returned
        // here before each reload.
        return getController(AfterServiceViewModel.class).getQueryVO();
    }

    public void loadServices(boolean refreshFlag) {
        getController(AfterServiceViewModel.class)
                .loadAfterServices(new HttpCallback<PageVO<AfterServiceVO>>() {
                    @Override
                    public void onNext(PageVO<AfterServiceVO> pageVO) {
                        // A refresh replaces the whole list and a load-more appends the new page
                        // to it.
                        if (refreshFlag) {
                            adapter.setList(pageVO.getList());
                        } else {
                            adapter.addData(pageVO.getList());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both are finished because this callback serves refreshes and load-mores
                        // alike.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, refreshFlag, adapter.getData().size() % 20 == 0);
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setLoadMoreListener(OnItemClickListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    protected void onLoadMore() {
        // Another page is only requested while the loaded count is a multiple of the page size (20)
        if (adapter.getData().size() % 20 == 0) {
            // With 40 items loaded, the next page is appended through loadServices(false). With 0
            // items, the load is treated as a fresh one. With 35 items, the last page was short,
            // so load-more is ended without a request.
            if (adapter.getData().size() != 0) {
                loadServices(false);
            } else {
                loadServices(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
