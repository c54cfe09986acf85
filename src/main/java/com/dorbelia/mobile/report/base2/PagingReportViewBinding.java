/*
 * Paging report binding that turns each HTTP result into list rows. handleResult casts the result
 * data to M and lets a subclass veto it through shouldIntercept. It then calls onDataReceived and
 * hands the getDateVOs rows to both appendListData and the list holder. Null data still reaches
 * both as a null list.
 */
package com.dorbelia.mobile.report.base2;

import android.app.Activity;

import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.zalvania.base.http.bean.HttpResult;

import java.util.List;

/**
 * 报表分页模式
 */
public class PagingReportViewBinding<T, M extends PacketPagingReportList> extends BaseReportViewBinding<T> {

    public PagingReportViewBinding(Activity activity) {
        super(activity);
    }

    protected void onDataReceived(M result) {}

    protected boolean shouldIntercept(String eventCode, M data) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
        List<T> itemList = null;
        M data = (M) result.getData();
        if(data != null) {
            // An intercepted result returns here, so neither the list nor the holder is updated
            // for it.
            if(shouldIntercept(result.getEventCode(), data)) return;
            onDataReceived(data);
            itemList = (List<T>)data.getDateVOs();
        }
        appendListData(itemList);
        getListHolder().onReportDataLoaded(itemList);
    }
}
