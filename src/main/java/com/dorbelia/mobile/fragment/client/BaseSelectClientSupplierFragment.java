/*
 * Base list fragment that queries the client page-list endpoint with an active-only filter, a
 * creation-date range ending today and an optional mobile search keyword. onCreate calls
 * initQueryParams after the base setup, which fixes the URL, the paged response type and the query
 * object. prepareParams then refreshes the keyword on each request. Results go to the base class
 * only while lastEventCode, recorded by isMyEvent, contains requestUrl, and the first onResume
 * after creation skips its reload.
 */
package com.dorbelia.mobile.fragment.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 客户列表
 */
public class BaseSelectClientSupplierFragment<T> extends BaseNormalRefreshListFragment<T> {

    /**
     * Held as year-month-day strings and copied into the query by initQueryParams.
     */
    protected String beginCreateDate;
    protected String endCreateDate;

    protected String pendingText;

    private boolean skipNextResume;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    @Override
    protected void prepareParams() {
        super.prepareParams();

        // A keyword sets the mobile search and forceLoad; otherwise the search is cleared to null,
        // and that step is skipped while the query object is null.
        if (!TextUtils.isEmpty(filterKeyword)) {
            ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(filterKeyword);
            forceLoad = true;
        } else {
            if (pageParams != null) {
                ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(null);
            }
        }
    }

    @Override
    public int getLayoutId8() {
        return R.layout.fragment_client_refresh;
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        lastEventCode = eventCode;
        return eventCode.contains(requestUrl);
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {

        return super.createCustomView(inflater);
    }

    protected void initQueryParams() {
        SimpleDateFormat df0 = new SimpleDateFormat("yyyy-MM-dd");
        beginCreateDate = "2018-01-01";
        // The end date is today's date, formatted in the device's default time zone.
        endCreateDate = df0.format(new Date());
        requestUrl = "/crm/client/pageList";
        // The response type is fixed to pages of ClientInfoPageVO, whatever T a subclass uses.
        responseType = new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {
        }.getType();

        ClientInfoQueryVOSubmit clientInfoQueryVOSubmit = new ClientInfoQueryVOSubmit();
        clientInfoQueryVOSubmit.setAvaliable(true);
        clientInfoQueryVOSubmit.setBeginCreateDate(beginCreateDate);
        clientInfoQueryVOSubmit.setEndCreateDate(endCreateDate);

        pageParams = clientInfoQueryVOSubmit;
        // Makes the first onResume after creation skip reloadAll, since onCreate has only just
        // built the query.
        skipNextResume = true;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // 是否为自己发送的事件
        if (lastEventCode.contains(requestUrl)) {
            super.onResultSuccess(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initQueryParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        reloadAll();
    }

}
