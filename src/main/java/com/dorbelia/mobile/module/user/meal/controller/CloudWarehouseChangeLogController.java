/*
 * Drives a paged list of application change logs. The page view's creation and pull-to-refresh
 * fetch the first page, and pull-up fetches the next page through
 * ApplicationRepository.queryApplicationLogs; the adapter data is then replaced or appended and
 * both refresh indicators are stopped.
 */
package com.dorbelia.mobile.module.user.meal.controller;

import android.view.View;

import com.dorbelia.mobile.module.user.meal.adapter.ChangeLogAdapter;
import com.dorbelia.mobile.module.user.meal.application.ApplicationRepository;
import com.dorbelia.mobile.module.user.meal.vo.ShipperApplicationLogVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.widget.controller.BaseRecyclerController;

public class CloudWarehouseChangeLogController extends BaseRecyclerController<ChangeLogAdapter> {

    @Override
    public void onStart() {
        // Empty, so loads happen only from onPageViewCreated, onRefresh and onLoadMore.
        ;
    }

    @Override
    public void onPageViewCreated(View v) {
        super.onPageViewCreated(v);
        // Removes every item decoration, walking the indices from the end so that each removal
        // leaves the lower indices valid.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
        loadLogs(true);
    }

    @Override
    protected void onLoadMore() {
        // 上拉加載更多
        int size = adapter.getData().size();
        // A size that is a multiple of the page size 20 means the last page may have been full, so
        // another page is requested; any other size means it came back short and loading just
        // stops. Example: 40 items fetch the next page, 35 stop, and 0 reloads the first page.
        if (size % 20 == 0) {
            if (size != 0) {
                loadLogs(false);
            } else {
                loadLogs(true);
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onRefresh() {
        loadLogs(true);
    }

    @Override
    protected ChangeLogAdapter createAdapter() {
        return new ChangeLogAdapter();
    }

    private void loadLogs(final boolean isFirst) {
        // The loadMore flag is computed from the adapter size before the request starts; for
        // first-page loads the repository ignores it.
        getPresenter(ApplicationRepository.class).queryApplicationLogs(
                new HttpCallback<PageVO<ShipperApplicationLogVO>>() {
                    @Override
                    public void onNext(PageVO<ShipperApplicationLogVO> vo) {
                        if (isFirst) {
                            adapter.setNewData(vo.getList());
                        } else {
                            adapter.addData(vo.getList());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are finished no matter which one started the load, and
                        // this also runs after a failed request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                },
                isFirst,
                (adapter.getData().size() % 20 == 0));
    }
}
