/*
 * Shows one paged tab of warehouse bills, loaded with an HTTP PUT to the billing page query
 * endpoint using a WMSBillQueryVO as the query. The host must be a WMSBillListActivity, because
 * several methods cast getActivity() to it. The "unpaid" and "all" tab types decide which pay
 * statuses are forced into the query before each request. Batch mode, set through setBatchMode,
 * puts the adapter into select mode, keeps only rows of amount type 3 and 11, and reloads from the
 * first page. Taps open the payment or bill detail screen depending on the row's amount type.
 */
package com.dorbelia.mobile.wms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.WMSBillDetailActivity;
import com.dorbelia.mobile.bill.WMSPaymentDetailActivity;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.wms.adapter.BillListAdapter;
import com.dorbelia.mobile.wms.bean.WMSBillDetailVO;
import com.dorbelia.mobile.wms.bean.WMSBillQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WMSBillListFragment extends BaseNormalRefreshListFragment<WMSBillDetailVO> {
    /**
     * Set in newInstance and read back from the arguments in onCreate, so it is still there after
     * the fragment is recreated.
     */
    private String billType;
    /**
     * True only while batch mode is on; onDataPreAppend uses it to filter incoming rows.
     */
    private boolean chargeOnly;

    /**
     * The type is stored both in the field and in the arguments bundle; the field covers use right
     * away, and the bundle copy is what onCreate restores later.
     */
    public static WMSBillListFragment newInstance(String type) {
        WMSBillListFragment fragment = new WMSBillListFragment();
        fragment.billType = type;
        Bundle bundle = new Bundle();
        bundle.putString("billType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the host's selection first. When pageParams is null, nothing is requested at all.
     */
    @Override
    protected void requestData() {
        ((WMSBillListActivity) getActivity()).clearSelection();
        if (pageParams != null) {
            // On the "unpaid" tab, pay statuses 0 and 3 are used only when the user chose none; a
            // non-empty user choice is sent as it is.
            if ("unpaid".equals(billType) && (((WMSBillQueryVO) pageParams).getPayStatusList() == null
                    || ((WMSBillQueryVO) pageParams).getPayStatusList().size() == 0)) {
                List<Integer> status = new ArrayList<>();
                status.add(0);
                status.add(3);
                ((WMSBillQueryVO) pageParams).setPayStatusList(status);
            } else if ("all".equals(billType) && ((BillListAdapter) adapter).isSelectMode()) {
                // On the "all" tab in select mode, statuses 1 and 2 are removed from the user's
                // choice in place, and 0 and 3 are used if nothing is left. For example, [1, 3]
                // becomes [3], while [1, 2] becomes empty and is replaced by [0, 3].
                if (((WMSBillQueryVO) pageParams).getPayStatusList() != null
                        && ((WMSBillQueryVO) pageParams).getPayStatusList().size() != 0) {
                    // Passing Integer.valueOf removes by value; remove(1) with an int would remove
                    // the element at index 1 instead.
                    if (((WMSBillQueryVO) pageParams).getPayStatusList().contains(1)) {
                        ((WMSBillQueryVO) pageParams).getPayStatusList().remove(Integer.valueOf(1));
                    }
                    if (((WMSBillQueryVO) pageParams).getPayStatusList().contains(2)) {
                        ((WMSBillQueryVO) pageParams).getPayStatusList().remove(Integer.valueOf(2));
                    }
                    if (((WMSBillQueryVO) pageParams).getPayStatusList().size() == 0) {
                        List<Integer> status = new ArrayList<>();
                        status.add(0);
                        status.add(3);
                        ((WMSBillQueryVO) pageParams).setPayStatusList(status);
                    }
                } else {
                    List<Integer> status = new ArrayList<>();
                    status.add(0);
                    status.add(3);
                    ((WMSBillQueryVO) pageParams).setPayStatusList(status);
                }
            }
            // Reached only with a non-null query, after the pay status rules above have been
            // applied.
            super.requestData();
        }
    }

    /**
     * While chargeOnly is set, rows with any amount type other than 3 or 11 are dropped before
     * they are appended, so a page can add fewer rows than the server sent.
     */
    @Override
    protected void onDataPreAppend(List<WMSBillDetailVO> dataList) {
        if (chargeOnly) {
            Iterator<WMSBillDetailVO> it = dataList.iterator();
            while (it.hasNext()) {
                WMSBillDetailVO vo = it.next();
                if (vo.getAmtType() != 3 && vo.getAmtType() != 11)
                    it.remove();
            }
        }
    }

    /**
     * Row taps branch on amount type: type 1 only shows a toast, type 11 opens the payment detail,
     * and every other type opens the bill detail with the "wms_bill" source. Swiping is turned off
     * for this list.
     */
    @Override
    protected void initViews() {
        super.initViews();
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataList.get(position).getAmtType() == 1) {
                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.day_bill_not_allow_open));
                } else if (dataList.get(position).getAmtType() == 11) {
                    WMSPaymentDetailActivity.start(getActivity(), String.valueOf(dataList.get(position).getBillingId()));
                } else {
                    WMSBillDetailActivity.start(getActivity(), String.valueOf(dataList.get(position).getBillingId()), "wms_bill");
                }
            }
        });
        ((SwipeListView) lv_data).setCanSwipeFlag(false);
    }


    /**
     * The host activity resets its query before the base refresh runs.
     */
    @Override
    protected void onRefresh() {
        ((WMSBillListActivity) getActivity()).resetQuery(true);
        super.onRefresh();
    }


    /**
     * Saves the code in lastEventCode as a side effect, which onResultSuccess then checks. The
     * match is a substring test on the endpoint path.
     */
    @Override
    protected boolean isMyEvent(String cmdFullCode) {
        lastEventCode = cmdFullCode;
        return cmdFullCode.contains("xs/charging/billing/page/query");
    }

    /**
     * The adapter is set before the base call; setCheckable, setBatchMode and requestData all cast
     * this field to BillListAdapter.
     */
    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // 初始化列表适配器
        adapter = new BillListAdapter(dataList, getActivity());
        return super.createCustomView(inflater);
    }

    /**
     * Goes back to the first page, stops the refresh indicator and queries again.
     */
    @Override
    public void onAfterLoad() {
        pageIndex = 0;
        stopRefreshing();
        requestData();
    }

    /**
     * Results are passed to the base class only when the last recorded event was the page query;
     * results from other requests are ignored here.
     */
    @Override
    protected void onResultSuccess(HttpResult hr) {
        if (lastEventCode.contains("xs/charging/billing/page/query")) {
            super.onResultSuccess(hr);
        }
    }

    /**
     * Returns the fragment's own list rather than a copy, so any change to it changes what the
     * list holds.
     */
    public List<WMSBillDetailVO> getBillList() {
        return dataList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before the base call so that it is already in place while the base class handles
        // activity creation.
        autoLoad = true;
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event tag is set before the base onCreate; the HTTP method, response type, restored
        // bill type and URL are set after it.
        eventTag = WMSBillListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        httpMethod = "put";
        responseType = new TypeToken<HttpResult<PageVO<WMSBillDetailVO>>>() {
        }.getType();
        if (getArguments() != null) {
            billType = getArguments().getString("billType");
        }
        requestUrl = ServerUrls.getWmsDefaultUrl() + "xs/charging/billing/page/query";
    }

    /**
     * The list is reloaded only while this tab is visible to the user.
     */
    @Override
    public void onResume() {
        if (getUserVisibleHint()) {
            reloadAll();
        }
        super.onResume();
    }

    /**
     * A null query is ignored and the current query is kept. The object is stored by reference, so
     * requestData's later changes to its pay status list also show in the caller's object.
     */
    public void setQuery(WMSBillQueryVO queryTemp) {
        if (queryTemp != null) {
            this.pageParams = queryTemp;
        }
    }

    public void resetPage() {
        pageIndex = 0;
    }

    /**
     * Passes the check state to every row through the adapter.
     */
    public void setCheckable(boolean b) {
        ((BillListAdapter) adapter).setAllChecked(b);
    }

    /**
     * Queries again right away with the reset search.
     */
    @Override
    public void resetSearch() {
        super.resetSearch();
        requestData();
    }

    /**
     * chargeOnly follows the batch flag, so rows are filtered exactly while select mode is on.
     * Leaving batch mode also refreshes the host's report. Both paths restart from page 0 and
     * request again.
     */
    public void setBatchMode(boolean b, BillListAdapter.OnItemCheckListener itemCheckListener) {
        chargeOnly = b;

        ((BillListAdapter) adapter).setSelectMode(b);
        ((BillListAdapter) adapter).setCheckListener(itemCheckListener);
        if (!b) {
            ((WMSBillListActivity) getActivity()).refreshReport();
        }
        pageIndex = 0;
        requestData();
    }
}
