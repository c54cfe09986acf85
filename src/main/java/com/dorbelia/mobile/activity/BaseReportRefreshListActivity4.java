/*
 * Loads report rows page by page into the refresh list. isEventCodeAllowed stores the incoming
 * event code and accepts it when it contains requestUrl; onResult then checks that stored code
 * again before using the response. Page 0 clears the list, each page appends its rows, and
 * load-more stays on only while the total row count is not yet reached.
 */
package com.dorbelia.mobile.activity;

import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.http.bean.HttpResult;

import java.util.List;

public class BaseReportRefreshListActivity4<T, M extends PacketPagingReportList> extends BaseRefreshListActivity<T> {

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Side effect: onResult reads this stored code, so this check must have run for the same
        // response first.
        this.eventCode = eventCode;
        return eventCode.contains(requestUrl);
    }

    protected String eventCode;

    @Override
    protected void onResult(HttpResult httpResult) {
        if (eventCode.contains(requestUrl)) {
            List<T> dateVOList = null;
            M packetPaging = (M) httpResult.getData();
            if (packetPaging != null) {
                onPageLoaded(packetPaging);
                dateVOList = packetPaging.getDateVOs();
            }
            // Page 0 means a fresh load, so the old rows are removed even when the new page is
            // empty.
            if (pageNum == 0) {
                dataList.clear();
            }
            if (dateVOList != null && !dateVOList.isEmpty()) {
                dataList.addAll(dateVOList);
                // Despite its name, this hook runs after the rows have been added.
                onBeforeAddData(dateVOList);
                // For example, with pageSize 20, pageNum 1 and 45 total rows: 40 is below 45, so
                // load-more stays on and pageNum becomes 2; on the next page, 60 reaches 45 and
                // load-more turns off.
                if (pageSize * (pageNum + 1) >= packetPaging.getTotalRows()) {
                    swipeRefresh.setNoloadMoreData(false);
                } else {
                    swipeRefresh.setNoloadMoreData(true);
                    pageNum++;
                }
            } else {
                // An empty or missing page turns load-more off and leaves pageNum as it is.
                swipeRefresh.setNoloadMoreData(false);
            }
            updateListVisibility();
            stopRefreshAndLoading();
        }
    }

    /**
     * Receives the whole packet before its rows are read; it is not called when the data is null.
     */
    protected void onPageLoaded(M packet) {
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }
}
