/*
 * Drives one tab of a client or vendor list: it builds the paged query for "/crm/client/pageList",
 * loads it through the base page, and posts a matching statistics query to
 * "/crm/client/statistics/amts/get" whose result is passed to the host activity. queryType2 picks
 * customer or vendor, and requestType (11 to 15, read from the arguments) picks the adapter
 * variant, the amount filters and the default sort. Search, date, state, branch, classify and sort
 * changes all write into pageParams and, where needed, into statisticsParams, then reload. Each
 * reply is compared with the JSON of the latest request so that stale replies are dropped.
 * readArguments and loadData must run before searching or loading statistics, since loadData fills
 * both parameter objects and creates the debounce runnable.
 */
package com.dorbelia.mobile.client_supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchDelegate;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.adapter.client.ClientListAdapter;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierVO;
import com.dorbelia.mobile.client_supplier.base.ClientSelectItems;
import com.dorbelia.mobile.client_supplier.base.ClientSupplierListener;
import com.dorbelia.mobile.client_supplier.base.OnTabSelectListener;
import com.dorbelia.mobile.client_supplier.fragment.BaseClientSupplierPageViewBinding;
import com.dorbelia.mobile.client_supplier.fragment.ClientSupplierFragment;
import com.dorbelia.mobile.dialog.ReportDateRanges;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.util.ActivityLauncher;
import com.zalvania.base.util.ActivityResultListener;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives row actions (collect, deliver) from ClientListAdapter, and gets request and filter
 * callbacks from BaseClientSupplierPageViewBinding.
 */
public class ClientSupplierListPage extends BaseClientSupplierPageViewBinding implements ClientListAdapter.ClientActionListener {

    /**
     * Built in onListReady; it stays null until then, so clearSelectedIds and appendSelectedIds
     * need the list to be ready first.
     */
    private BaseAdapter listAdapter;
    /**
     * This list is given in through setSelectedIds and handed to the adapter, so the adapter and
     * this page change the same instance.
     */
    private List<Long> selectedIds;
    private OwnerVO owner;
    /**
     * Tab position from the "pos" argument; reloadIfCallbackChanged compares it with the
     * callback's page type.
     */
    private int pagePosition;
    /**
     * JSON of the last statistics request; onDataLoaded ignores any statistics reply whose params
     * differ from it.
     */
    private String lastStatisticsJson;

    /**
     * From the "requestType" argument; 11 to 15 choose the adapter source, the amount filters and
     * the default sort, and any other value takes the plain path.
     */
    private int requestType;
    private ClientSupplierFragment.ClientSupplierCallback subPageListener;

    /**
     * Handler() binds to the looper of the constructing thread; it delays keyword searches so that
     * fast typing causes one request.
     */
    private Handler searchHandler = new Handler();
    /**
     * Created only at the end of loadData; until then onSearchChanged ignores non-empty keywords.
     */
    private SearchRunnable searchRunnable = null;
    private OnTabSelectListener listRefreshListener;
    /**
     * Taken from the host activity in fillStatisticsParams and kept in step with pageParams by
     * most filter methods.
     */
    private ClientStatisticsVO statisticsParams;
    /**
     * Put in the details Intent as "type"; set in readArguments from whether queryType2 contains
     * "customer".
     */
    private String clientType;
    private String queryType2;

    ClientSupplierListPage(Activity context) {
        super(context);
    }

    /**
     * Filters are reset before refresh so that the list request and the statistics request both
     * use the default dates and the cleared search.
     */
    private void reloadAll() {
        resetFilters();
        refresh();

        loadStatistics();
    }

    private boolean hasStatisticsPermission() {
        // Any queryType2 containing "customer" needs the customer count permission; null or any
        // other value needs the vendor one.
        return PermissionManager.hasPermission(queryType2 != null && queryType2.contains("customer")
                ? "view:customer:info:count"
                : "view:vendor:info:count");
    }

    /**
     * The host activity must implement ClientSupplierListener. pageParams must already be set,
     * because its dates are copied here.
     */
    private void fillStatisticsParams() {
        statisticsParams = ((ClientSupplierListener) activity).getStatisticsVO();
        // Only the exact value "customer" maps to customer; null and every other value map to
        // vendor.
        String clientType = !"customer".equals(queryType2) ? "vendor" : "customer";
        statisticsParams.setClientType(clientType);
        statisticsParams.setBeginCreateDate(((ClientInfoQueryVOSubmit) pageParams).getBeginCreateDate());
        statisticsParams.setEndCreateDate(((ClientInfoQueryVOSubmit) pageParams).getEndCreateDate());
        // Starts with the enabled filter set, matching the setAvaliable(true) on pageParams in
        // loadData.
        statisticsParams.setAvaliable(true);
    }

    private boolean isRequestCurrent(String json, RequestBody requestBody) {

        // With nothing to compare, the reply counts as current, so requests without a params body
        // are never dropped.
        if (requestBody == null || TextUtils.isEmpty(requestBody.getParamsData()) || TextUtils.isEmpty(json)) {
            return true;
        }

        // A plain string compare: any change to the query after the request was sent, even a
        // single field, makes the reply stale.
        boolean current = json.equals(requestBody.getParamsData());
        if (!current) {
            LogUtils.logTaggedEvent("ch_client", "old request : " + requestBody.getUrl() + ", params : " + requestBody.getParamsData()
                    + "\n, newest >>> " + json);
        }
        return current;

    }

    /**
     * Goes back to page 0 and rebuilds the query through onBeforeRequest before requesting, so the
     * keyword and the amount filters are applied fresh.
     */
    private void reloadWithSearch(List<Long> stateIds, String keyword, boolean isSearch) {
        listView.setPageNumber(0);
        onBeforeRequest();
        requestData(true);
    }

    private boolean hasPurchaseUpdatePermission() {
        // Counts as allowed with either the all-records or the own-records purchase update
        // permission.
        boolean allStatus = isFilterMatched("biz:purchase:update", "", false);
        boolean ownStatus = isFilterMatched("biz:purchase:update:own", "", false);
        return allStatus || ownStatus;
    }

    /**
     * Clears the delivered, unpaid, paid and advance amounts but keeps contractAmt; the same
     * object is changed and returned.
     */
    private PageParams clearAmountFilters(PageParams pageParams) {
        ClientInfoQueryVOSubmit submit = (ClientInfoQueryVOSubmit) pageParams;
        submit.setDeldAmt(null);
        submit.setUnpaidAmt(null);
        submit.setPaidAmt(null);
        submit.setAdvanceAmt(null);
        return pageParams;
    }

    private PageParams applyBaseFilters(PageParams pageParams) {
        return clearAmountFilters(pageParams);
    }

    private boolean hasSalesUpdatePermission() {
        boolean allStatus = isFilterMatched("biz:sales:update", "", false);
        boolean ownStatus = isFilterMatched("biz:sales:update:own", "", false);
        return allStatus || ownStatus;
    }

    @Override
    protected void onBeforeRequest() {

        // No query exists before loadData, so there is nothing to adjust.
        if (pageParams == null) {
            return;
        }

        // A keyword sends both the mobile search text and the search VO; an empty keyword clears
        // both so no earlier search stays in the query.
        if (!TextUtils.isEmpty(keyword)) {
            ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(keyword);
            ((ClientInfoQueryVOSubmit) pageParams).setOrderSearchVO(searchVO);
            // Marks the first load as done once a keyword search is sent.
            firstLoadDone = true;
        } else {
            ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(null);
            ((ClientInfoQueryVOSubmit) pageParams).setOrderSearchVO(null);
        }

        // Set again on every request because the page also posts to the statistics endpoint.
        requestCode = "/crm/client/pageList";
        initialized = true;
        // Runs after the keyword step and sets the amount filters and sort again for every
        // request, whatever earlier callbacks wrote.
        pageParams = applyListFilters(pageParams);
        applyClientTypeToQuery();
    }


    /**
     * Empties the shared list in place so the adapter, which holds the same list, redraws with no
     * checked rows.
     */
    public void clearSelectedIds() {
        selectedIds.clear();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageReset() {
        // When no state is chosen, avaliable becomes null so the server gets no enabled filter;
        // when a state is chosen, the flag comes from ClientSelectItems.
        if (ClientSelectItems.findItem(clientSupplierVO.selectItemModelList, "state").getSelectedSub().isEmpty()) {
            ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(null);
            statisticsParams.setAvaliable(null);
        } else {
            boolean showDeleted = ClientSelectItems.isStateFilterMatched(activity, clientSupplierVO.selectItemModelList);
            ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(showDeleted);
            statisticsParams.setAvaliable(showDeleted);
        }
        // The same branch list goes to both queries so the list and its totals cover the same
        // branches.
        List<Long> branchIdList = ClientSelectItems.getBranchIds(clientSupplierVO.selectItemModelList);
        ((ClientInfoQueryVOSubmit) pageParams).setBranchIdList(branchIdList);
        statisticsParams.setBranchIdList(branchIdList);


        List<Long> classifyIdList = ClientSelectItems.getClientClassifyIds(clientSupplierVO.selectItemModelList);
        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit) pageParams).setClientClassifyId(classifyIdList);
            // Filters changed, so paging starts again at the first page.
            listView.setPageNumber(0);
        }
        refresh();
        // The classify ids reach statisticsParams only after refresh, but before loadStatistics
        // sends them.
        if (statisticsParams != null) statisticsParams.setClientClassifyId(classifyIdList);
        loadStatistics();
    }

    @Override
    public void onDataLoaded(HttpResult result, RequestBody requestBody) {

        // One callback handles both endpoints; matchesEventCode lets statistics replies reach it.
        if (eventCode.contains("/crm/client/statistics/amts/get")) {
            if (!isRequestCurrent(lastStatisticsJson, requestBody)) {
                return;
            }
            ClientInfoQueryVO data = (ClientInfoQueryVO) result.getData();

            // Totals go to the host together with requestType so it can tell which tab they belong
            // to.
            if (activity instanceof ClientSupplierListener) {
                ((ClientSupplierListener) activity).onClientInfoChanged(requestType, data);
            }

        } else {

            // requestJson comes from the base page and holds the params of the latest list
            // request.
            if (!isRequestCurrent(requestJson, requestBody)) {
                return;
            }

            super.onDataLoaded(result, requestBody);

            // When more rows are loaded than ids selected, the listener gets -1 for both id and
            // position and false.
            if (selectedIds != null && dataList.size() > selectedIds.size()) {
                if (listRefreshListener != null) {
                    listRefreshListener.onItemSelected(-1L, -1, false);
                }
            }
        }
    }

    /**
     * Holds the keyword of the latest pending search; onSearchChanged replaces it on each
     * keystroke before posting again.
     */
    private class SearchRunnable implements Runnable {

        private List<Long> stateIds;
        private String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // Reloads the list first, then the statistics, with the same keyword and searchVO.
            reloadWithSearch(stateIds, keyword, true);
            onFilterChanged(keyword, searchVO);
        }
    }

    @Override
    protected void onListReady() {

        // 11 and any unlisted type use the constructor without a source tag; 12, 13 and 15 also
        // pass a source tag and the client type.
        if (11 == requestType) {
            listAdapter = new ClientListAdapter(activity, dataList, selectedIds, R.layout.listview_client, requestType);
        } else if (12 == requestType) {

            // For 12, customers use the no-delivery tag and vendors the not-received tag.
            String source = "customer".equals(queryType2) ? "ClientNoDeliveryFragment" : "SupplierNoReceivedFragment";
            listAdapter = new ClientListAdapter(activity, dataList, selectedIds, R.layout.listview_client, source, getClientType(), requestType);
        } else if (15 == requestType) {
            // 15 and 13 use the same tags; multi-select is on only with an update permission,
            // sales for customers and purchase for vendors.
            String source = "customer".equals(queryType2) ? "ClientNOReceivablesFragment" : "SupplierNOPaymentFragment";
            listAdapter = new ClientListAdapter(activity, dataList, selectedIds, R.layout.listview_client, source, getClientType(), requestType);
            if ("customer".equals(queryType2)) {
                // 销售-预收款
                ((ClientListAdapter) listAdapter).setMultiSelect(hasSalesUpdatePermission());
            } else {
                // 采购-预付款
                ((ClientListAdapter) listAdapter).setMultiSelect(hasPurchaseUpdatePermission());
            }
        } else if (13 == requestType) {
            String source = "customer".equals(queryType2) ? "ClientNOReceivablesFragment" : "SupplierNOPaymentFragment";
            listAdapter = new ClientListAdapter(activity, dataList, selectedIds, R.layout.listview_client, source, getClientType(), requestType);
            if ("customer".equals(queryType2)) {
                // 销售-应收款
                ((ClientListAdapter) listAdapter).setMultiSelect(hasSalesUpdatePermission());
            } else {
                // 采购-应付款
                ((ClientListAdapter) listAdapter).setMultiSelect(hasPurchaseUpdatePermission());
            }
        } else {
            listAdapter = new ClientListAdapter(activity, dataList, selectedIds, R.layout.listview_client, requestType);
        }

        ((ClientListAdapter) listAdapter).setSelectionListener(listRefreshListener);
        ((ClientListAdapter) listAdapter).setActionListener(this);
        ((ClientListAdapter) listAdapter).setClientType(queryType2);
        // Copies the branch filter into both queries once the adapter exists; both objects are
        // dereferenced here, so loadData must have run.
        if (clientSupplierVO != null) {
            List<Long> branchIdList = ClientSelectItems.getBranchIds(clientSupplierVO.selectItemModelList);
            ((ClientInfoQueryVOSubmit) pageParams).setBranchIdList(branchIdList);
            statisticsParams.setBranchIdList(branchIdList);
        }
        listView.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repeated taps on the same view are ignored so the details screen opens once.
                if (helper.isRepeatedClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(getActivity().getApplicationContext(), ClientDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", clientType);
                bundle.putLong("id", dataList.get(position).getId());
                bundle.putString("name", dataList.get(position).getName());
                // The row's branches are passed along so the details screen can keep branch-scoped
                // actions.
                bundle.putSerializable("branchIdList", dataList.get(position).getBranchIdList());
                intent.putExtras(bundle);
                if (activity instanceof ActivityLauncher) {
                    ((ActivityLauncher) activity).startForResult2(intent, new ActivityResultListener() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // Only a RESULT_OK return reloads the list and totals; a cancelled
                            // return keeps the current data.
                            if (resultCode == Activity.RESULT_OK) {
                                resetLoadState();
                                loadStatistics();
                            }
                        }
                    });
                }
                // Runs whether or not the activity can launch, so the clicked row is still
                // recorded.
                listView.setCurrentClickPosition(position);
            }
        });
    }

    @Override
    public void onSearchChanged(String keyword, OrderSearchVO searchVO) {

        this.keyword = keyword;
        this.searchVO = searchVO;

        // An empty keyword reloads at once with the search cleared; requestData(false) here
        // differs from the true used by a debounced search.
        if (TextUtils.isEmpty(keyword)) {
            listView.setPageNumber(0);
            onBeforeRequest();
            requestData(false);
            onFilterChanged(keyword, searchVO);
        } else if (searchRunnable != null) {
            // Cancels any pending search so only the last keyword within 360 ms is sent. Example:
            // typing "ab" quickly sends one search for "ab".
            searchHandler.removeCallbacks(searchRunnable);
            searchRunnable.setKeyword(keyword);
            searchHandler.postDelayed(searchRunnable, 360);
        }
    }

    @Override
    public void onReset() {
        // Reloads the list and totals without changing any filter.
        refresh();
        loadStatistics();
    }

    @Override
    public void onFilterChanged(String keyword, OrderSearchVO searchVO) {
        // statisticsParams is null before loadData; the search is skipped then, but loadStatistics
        // is still called.
        if (statisticsParams != null) {
            statisticsParams.setOrderSearchVO(searchVO);
            statisticsParams.setMobileSearch(keyword);
        }
        loadStatistics();
    }

    @Override
    public void onCollect(int position, ClientInfoPageVO item) {
        // The payment's default branch is chosen from the row's branches for the "salespay"
        // context.
        Long currentBranchId = ClientBranchDelegate.getDefaultBranchForCreateSales("salespay", item.getBranchIdList()).getDefaultOrderBranchId();
        listView.setCurrentClickPosition(position);
        Intent intent = new Intent(activity, PayReceiveActivity.class);
        intent.putExtra("objectId", String.valueOf(item.getId()));
        intent.putExtra("objectName", item.getName());
        // Only the exact value "customer" maps to customer; anything else maps to vendor.
        intent.putExtra("queryType", !"customer".equals(queryType2) ? "vendor" : "customer");
        intent.putExtra("createBy", "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("branchId", currentBranchId);
        bundle.putSerializable("branchIds", item.getBranchIdList());
        bundle.putSerializable("queryBranchIds", item.getBranchIdList());
        intent.putExtras(bundle);
        // Any return, not only RESULT_OK, reloads the list and the totals, since a payment may
        // have changed the amounts.
        if (activity instanceof ActivityLauncher) {
            ((ActivityLauncher) activity).startForResult2(intent, new ActivityResultListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    resetLoadState();
                    loadStatistics();
                }
            });
        }
    }

    @Override
    public void onValueChanged(String beginCreateDate, String endCreateDate) {
        // Only stores the new dates and amounts and goes back to page 0; no request is sent here,
        // so the caller must reload.
        if (pageParams != null) {
            pageParams = clearAmountFilters(pageParams);
            ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(beginCreateDate);
            ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(endCreateDate);
            // onBeforeRequest later runs applyListFilters, which sets these amounts again before
            // the request is sent.
            if (11 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setContractAmt(null);
            } else if (12 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
            } else if (15 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setAdvanceAmt(0d);
            } else if (13 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(0d);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(null);
            } else if (14 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(null);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(0d);
            }
            listView.setPageNumber(0);
        }
        // Totals get the same date range so they match the list.
        if (statisticsParams != null) {
            statisticsParams.setBeginCreateDate(beginCreateDate);
            statisticsParams.setEndCreateDate(endCreateDate);
        }
    }

    @Override
    public void setSortList2(List<QuerySortVO> sortVOS) {
        // Sort lists are cached per requestType in the shared clientSupplierVO, so each tab keeps
        // its own sort.
        ArrayList<SortListBean> sortList = clientSupplierVO.sortColumnParams.get(requestType);
        if (sortList == null) {
            sortList = new ArrayList<>();
            clientSupplierVO.sortColumnParams.put(requestType, sortList);
        }
        // The cached list is refilled in place, so any query holding it sees the new order.
        sortList.clear();
        for (QuerySortVO sortVO : sortVOS) {
            SortListBean sortListBean = new SortListBean();
            sortListBean.setSortOrder(sortVO.getSortOrder());
            sortListBean.setSortColumn(sortVO.getSortColumn());
            sortList.add(sortListBean);
        }
        for (SortModel s : clientSupplierVO.sortColumnList(requestType)) {
            for (QuerySortVO querySortVO : sortVOS) {
                if (s.getKey().equals(querySortVO.getSortColumn())) {
                    // A matching column is marked ascending only when the order is "asc". Example:
                    // a model named Amount whose key matches a "desc" sort gets the label Amount
                    // plus the desc text.
                    s.setSortState(querySortVO.getSortOrder().equals("asc"));
                    clientSupplierVO.sortContentMap.put(requestType, s.getName());

                    String selectedValue = clientSupplierVO.sortContentMap.get(requestType);
                    // The generic sort label gets no asc or desc suffix.
                    if (!TextUtils.isEmpty(selectedValue) && !activity.getResources().getString(R.string.sort).equals(selectedValue)) {
                        selectedValue = selectedValue + (s.isSortState() ? activity.getResources().getString(R.string.asc) : activity.getResources().getString(R.string.desc));
                        clientSupplierVO.sortContentMap.put(requestType, selectedValue);
                    }
                } else {
                    s.setSortState(false);
                }
            }
        }
        // With no sort columns, the label goes back to the generic sort text.
        if (sortVOS.isEmpty()) {
            clientSupplierVO.sortContentMap.put(requestType, activity.getResources().getString(R.string.sort));
        }
        // Page 0 before refresh, so the new order starts from the first row.
        if (pageParams != null) {
            ((ClientInfoQueryVOSubmit) pageParams).setSortList(sortList);
            listView.setPageNumber(0);
        }
        refresh();
    }

    public void resetFilters() {
        // Clears the keyword the base page uses, so the next onBeforeRequest sends no mobile
        // search.
        keyword = "";
        searchVO = null;
        if (pageParams != null) {
            // Removing the cached sort lets applyListFilters put back the default sort for 13 and
            // 15.
            clientSupplierVO.sortColumnParams.put(requestType, null);
            // Index 0 is the start date and index 1 the end date of the default range for this
            // client kind and the current owner.
            String[] dateRange = ReportDateRanges.getDateRange(queryType2, OwnerVO.getOwnerVO());
            ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(dateRange[0]);//开始时间
            ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(dateRange[1]);//结束时间
            ((ClientInfoQueryVOSubmit) pageParams).setSortList(clientSupplierVO.sortColumnParams.get(requestType));
            ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(true);//显示已启用
            ((ClientInfoQueryVOSubmit) pageParams).setClientClassifyId(null);//客户分类
            // Branches are not reset but read again from the current selection.
            List<Long> branchIDs = ClientSelectItems.getBranchIds(clientSupplierVO.selectItemModelList);
            ((ClientInfoQueryVOSubmit) pageParams).setBranchIdList(branchIDs);//分支机构
            ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(null);
            ((ClientInfoQueryVOSubmit) pageParams).setOrderSearchVO(null);
            ((ClientInfoQueryVOSubmit) pageParams).setContractAmt(null);
            ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
            // These amounts, like those in onValueChanged, are set again by applyListFilters on
            // the next request.
            if (11 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setContractAmt(null);
            } else if (12 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
            } else if (15 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setAdvanceAmt(0d);
            } else if (13 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(0d);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(null);
            } else if (14 == requestType) {
                ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(null);
                ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(0d);
            }
            listView.setPageNumber(0);
        }
        // Dates are copied from pageParams, so the totals use the same default range as the list.
        if (statisticsParams != null) {
            statisticsParams.setBeginCreateDate(((ClientInfoQueryVOSubmit) pageParams).getBeginCreateDate());
            statisticsParams.setEndCreateDate(((ClientInfoQueryVOSubmit) pageParams).getEndCreateDate());
            statisticsParams.setAvaliable(true);
            statisticsParams.setClientClassifyId(null);
            statisticsParams.setMobileSearch(null);
            statisticsParams.setOrderSearchVO(null);
            statisticsParams.setContractAmt(null);
            statisticsParams.setDeldAmt(null);
            // Totals drop every amount filter, while the list query keeps the ones set by
            // applyListFilters for its type.
            statisticsParams.setUnpaidAmt(null);
            statisticsParams.setPaidAmt(null);
            statisticsParams.setAdvanceAmt(null);
            statisticsParams.setBranchIdList(ClientSelectItems.getBranchIds(clientSupplierVO.selectItemModelList));
        }
    }

    public void onCallbackRefresh() {
        // The callback must be set before this is called; the host is told about the VO first,
        // then everything is reset and reloaded, then the sub-page is told.
        clientSupplierVO.callback.onVoReady(clientSupplierVO);
        reloadAll();

        if (subPageListener != null) {
            subPageListener.onAction();
        }
    }

    /**
     * Called from onBeforeRequest so every list request carries the client type.
     */
    public void applyClientTypeToQuery() {

        String type = !"customer".equals(queryType2) ? "vendor" : "customer";

        ((ClientInfoQueryVOSubmit) pageParams).setClientType(type);
    }

    void reloadIfCallbackChanged() {
        if (clientSupplierVO != null) {
            BaseClientSupplierVO.ClientCallback callback = clientSupplierVO.callback;
            // With no callback only the first tab (position 0) reloads; with a callback only the
            // tab at its page type reloads.
            if (callback == null && pagePosition == 0) {
                resetLoadState();
                loadStatistics();
            } else if (callback != null && pagePosition == callback.getPageType()) {
                resetLoadState();
                loadStatistics();
            }
        }
    }

    /**
     * This runs from onBeforeRequest before every list request, so the amounts it sets replace
     * those written by onValueChanged or resetFilters. applyBaseFilters first clears all four
     * amounts. Then 13 keeps unpaidAmt at 0, 14 keeps paidAmt at 0, and 15 keeps advanceAmt
     * at 0.
     */
    public PageParams applyListFilters(PageParams pageParams) {
        // The amount filters are cleared first, so the branches below give each type only its own
        // filter.
        pageParams = applyBaseFilters(pageParams);
        // 以下，是针对超链接查询，未提货、未入库、预收款、应收款、预付款、应付款添加过滤使用
        if (12 == requestType) {
            ((ClientInfoQueryVOSubmit) pageParams).setDeldAmt(null);
        } else if (13 == requestType) {
            ((ClientInfoQueryVOSubmit) pageParams).setUnpaidAmt(0d);
            // The default sort is used only when this type has no saved sort, and it is saved to
            // the cache, so later requests and setSortList2 find it. Example: 13 with no sort gets
            // [unpaidAmt desc].
            if (ParseUtils.isEmptyList(clientSupplierVO.sortColumnParams.get(requestType))) {
                ArrayList<SortListBean> sortList = new ArrayList<>();
                sortList.add(new SortListBean("unpaidAmt", "desc"));
                clientSupplierVO.sortColumnParams.put(requestType, sortList);
            }
        } else if (14 == requestType) {
            ((ClientInfoQueryVOSubmit) pageParams).setPaidAmt(0d);
        } else if (15 == requestType) {
            ((ClientInfoQueryVOSubmit) pageParams).setAdvanceAmt(0d);
            // Same rule for 15, with advanceAmt descending.
            if (ParseUtils.isEmptyList(clientSupplierVO.sortColumnParams.get(requestType))) {
                ArrayList<SortListBean> sortList = new ArrayList<>();
                sortList.add(new SortListBean("advanceAmt", "desc"));
                clientSupplierVO.sortColumnParams.put(requestType, sortList);
            }
        }

        ((ClientInfoQueryVOSubmit) pageParams).setSortList(clientSupplierVO.sortColumnParams.get(requestType));
        return pageParams;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Skipped without the count permission; otherwise statisticsParams and pageParams must be set,
     * so loadData must have run first.
     */
    public void loadStatistics() {

        if (!hasStatisticsPermission()) {
            return;
        }

        // Search and dates are copied from the current list state at send time, so the totals
        // follow whatever the list last used.
        statisticsParams.setOrderSearchVO(searchVO);
        statisticsParams.setMobileSearch(keyword);
        statisticsParams.setBeginCreateDate(((ClientInfoQueryVOSubmit) pageParams).getBeginCreateDate());
        statisticsParams.setEndCreateDate(((ClientInfoQueryVOSubmit) pageParams).getEndCreateDate());
        Type type = new TypeToken<HttpResult<ClientInfoQueryVO>>() {
        }.getType();
        // The exact body is stored before posting so onDataLoaded can match the reply against it.
        lastStatisticsJson = GsonUtils.toJson2(statisticsParams);

        httpRequester.post("/crm/client/statistics/amts/get", lastStatisticsJson, type, queryType);
    }

    /**
     * Hides the adapter's checkboxes; nothing happens before the adapter exists.
     */
    public void hideLoading() {
        if (listAdapter != null && listAdapter instanceof ClientListAdapter) {
            ((ClientListAdapter) listAdapter).setShowCheckbox(false);
        }
    }

    @Override
    public void loadData() {
        // Sets the list endpoint and the reply type for a page of ClientInfoPageVO before the base
        // load runs.
        requestCode = "/crm/client/pageList";
        responseType = new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {
        }.getType();

        // The query object comes from the host activity, which must implement
        // ClientSupplierListener.
        pageParams = ((ClientSupplierListener) activity).getSubmitQueryVO();
        ((ClientInfoQueryVOSubmit) pageParams).setAvaliable(true);
        // 带查询条件 进入客户列表页面 需要修改开始时间结束时间

        if (!TextUtils.isEmpty(queryType2)) {
            // With a query type, the default range for that type and owner replaces the dates from
            // the activity; without one, those dates stay as they are.
            String[] dateRange = ReportDateRanges.getDateRange(queryType2, OwnerVO.getOwnerVO());
            ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(dateRange[0]);//开始时间
            ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(dateRange[1]);//结束时间
        }
        // Must follow the date step so the totals copy the final dates, and must come before
        // super.loadData.
        fillStatisticsParams();
        super.loadData();
        // Created last, so a keyword search has an effect only after loading has started.
        searchRunnable = new SearchRunnable();
    }

    /// 汇总出所有页面的 selectedIds
    public void appendSelectedIds() {

        // Adds the ids of the loaded rows, skipping ids already present, so a row picked on
        // several pages is stored once.
        for (ClientInfoPageVO clientInfoPageVO : dataList) {
            if (selectedIds != null && !selectedIds.contains(clientInfoPageVO.getId())) {
                selectedIds.add(clientInfoPageVO.getId());
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    public void readArguments(Bundle arguments) {

        // Null arguments keep the defaults: position 0, requestType 0 and no queryType2.
        if (arguments == null) {
            return;
        }

        pagePosition = arguments.getInt("pos");
        requestType = arguments.getInt("requestType");
        queryType2 = arguments.getString("queryType");

        // contains("customer") here, while most other checks use equals("customer").
        clientType = queryType2 == null || !queryType2.contains("customer")
                ? "vendor"
                : "customer";
    }

    @Override
    public void onViewUpdate() {
        // Clears the search in both queries but sends no request.
        keyword = null;
        searchVO = null;
        ((ClientInfoQueryVOSubmit) pageParams).setMobileSearch(null);
        ((ClientInfoQueryVOSubmit) pageParams).setOrderSearchVO(null);
        if (statisticsParams != null) {
            statisticsParams.setMobileSearch(null);
            statisticsParams.setOrderSearchVO(null);
        }
    }

    public void setItemListener(OnTabSelectListener listener) {
        listRefreshListener = listener;
    }

    public void setOwner(OwnerVO owner) {
        this.owner = owner;
    }

    public void setSubPageListener(ClientSupplierFragment.ClientSupplierCallback listener) {
        this.subPageListener = listener;
    }

    /**
     * Opens the delivery or receiving reminder report for one row, chosen by customer or vendor.
     */
    @Override
    public void onDeliver(int position, ClientInfoPageVO item) {
        listView.setCurrentClickPosition(position);
        String activityType_cn;
        int itemType;
        String clientTag;
        // Only "customer" opens delivery reminders with item type 1; any other value opens
        // receiving reminders with item type 2.
        if ("customer".equals(queryType2)) {
            activityType_cn = getActivity().getResources().getString(R.string.report_delivery_remind);
            clientTag = "ClientNoDeliveryFragment";
            itemType = 1;
        } else {
            activityType_cn = getActivity().getResources().getString(R.string.report_receiving_remind);
            itemType = 2;
            clientTag = "SupplierNoReceivedFragment";
        }
        Intent intent = new Intent(activity, DeliveryReceivingRemindReportActivity_N2.class);
        intent.putExtra("activityType_cn", activityType_cn);
        intent.putExtra("ItemType", itemType);
        intent.putExtra("clientID", "" + item.getId());
        intent.putExtra("clientTag", clientTag);
        // true for vendors, matching the receiving branch chosen above.
        intent.putExtra("isReceiving", !"customer".equals(queryType2));
        if (activity instanceof ActivityLauncher) {
            ((ActivityLauncher) activity).startForResult2(intent, new ActivityResultListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    // Any return reloads the list and totals.
                    resetLoadState();
                    loadStatistics();
                }
            });
        }
    }

    /**
     * Keeps the given list without copying it; later changes here or in the adapter show up for
     * the caller.
     */
    public void setSelectedIds(List<Long> ids) {
        selectedIds = ids;
    }

    @Override
    public boolean matchesEventCode(String eventCode) {
        // Statistics replies must match too, or onDataLoaded would not see them.
        return super.matchesEventCode(eventCode) || eventCode.contains("/crm/client/statistics/amts/get");
    }

    /**
     * Shows the adapter's checkboxes; nothing happens before the adapter exists.
     */
    public void showLoading() {
        if (listAdapter != null && listAdapter instanceof ClientListAdapter) {
            ((ClientListAdapter) listAdapter).setShowCheckbox(true);
        }
    }
}
