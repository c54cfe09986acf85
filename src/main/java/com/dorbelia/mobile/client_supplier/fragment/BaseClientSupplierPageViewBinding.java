/*
 * Drives a paged client list built on the bound swipe-refresh container, ListView and empty-state
 * layout. loadData wraps these three views in an ExtendListView and registers this object for its
 * refresh, load-more and first-page callbacks. Refreshes and searches go through requestData,
 * which puts the list's current page number and size into PageParams, turns them into JSON and
 * posts them with requestCode, responseType and queryType. The reply comes back through
 * onDataLoaded, which resets the rows on the first page and appends them on later pages. A
 * ClientPageHost supplies the client type, filter matching and empty-data handling. Views must be
 * bound and loadData called before any method that touches listView.
 */
package com.dorbelia.mobile.client_supplier.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierVO;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseClientSupplierPageViewBinding extends BaseViewDelegate implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadListener, ExtendListView.FirstPageListener {
    /**
     * Sent as the request code and also matched as a substring of incoming event codes; while
     * null, no event matches.
     */
    protected String requestCode;
    protected String eventCode;
    protected BaseClientSupplierVO clientSupplierVO;
    protected OrderSearchVO searchVO;
    protected String keyword;
    protected String queryType;

    protected HttpManager httpRequester;

    protected String requestJson;
    /**
     * Rows gathered across pages; requestData checks whether it is empty to decide whether to
     * notify the host.
     */
    protected List<ClientInfoPageVO> dataList = new ArrayList<>();

    protected ExtendListView listView;
    protected PageParams pageParams;
    protected Type responseType;


    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;


    private ClientPageHost host;


    protected boolean firstLoadDone = false;
    protected boolean initialized = false;

    public BaseClientSupplierPageViewBinding(Activity delegator) {
        activity = delegator;
    }


    protected String getClientType() {
        // Gives an empty string while no host is set.
        return host != null ? host.getClientType2(): "";
    }

    /**
     * The result's data is cast to PageVO. When the result or its data is null, list stays null: a
     * first-page reply still clears the rows, and setRefreshData receives null.
     */
    public void onDataLoaded(HttpResult result, RequestBody body) {
        List<ClientInfoPageVO> list = null;
        if (result  != null && result.getData() != null) {
            list = ((PageVO)result.getData()).getList();
        }
        // Page 0 with 20 rows replaces what is shown; a reply for page 1 adds its rows after them.
        if (listView.isFirstPage()) {
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        listView.setRefreshData(list);
        listView.finishAndNotify();
    }

    public boolean isFilterMatched(String clientType, String text, boolean available) {
        // Without a host nothing matches.
        if (host == null) {
            return false;
        }
        return host.matchesFilter(clientType, text, available);
    }

    public void onPageReset() {
    }

    public void onFilterChanged(String keyword, OrderSearchVO searchVO) {
    }

    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_client_refresh, null);
    }

    protected void onListReady() {
    }

    public void setHost(ClientPageHost host) {
        this.host = host;
    }


    public void setClientSupplierVO(BaseClientSupplierVO clientSupplierVO) {
        this.clientSupplierVO = clientSupplierVO;
    }

    public void setGson(Gson gson) {
    }

    public void setHttpRequester(HttpManager httpRequester) {
        this.httpRequester = httpRequester;
    }

    public void onValueChanged(String valueTo, String valueFrom) {

    }

    public void setSearchVO(OrderSearchVO searchVO) {
        this.searchVO = searchVO;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void stopRefreshing() {
        // Called by the fragment on request errors; it puts the list into its empty state.
        listView.showEmpty();
    }

    public void setSortList2(List<QuerySortVO> sortList2) {
    }

    @Override
    public void onLoad() {


    }


    @Override
    public void onRefresh() {
        refresh();
    }


    @Override
    public void loadData() {
        // Needs the three bound views to be non-null, so Butter Knife binding must come first.
        listView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        listView.setonRefreshFirstPageListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.initSwipeRefresh();
        onListReady();
    }

    public void search(String keyword, OrderSearchVO vo) {
        this.keyword = keyword;
        this.searchVO = vo;
        // Going back to page 0 means the reply replaces the list instead of adding to it.
        listView.setPageNumber(0);

        onBeforeRequest();
        refresh();
    }

    protected void onBeforeRequest() {

    }

    public void refresh() {
        requestData(false);
    }

    public void requestData(boolean ignoreAnimation) {
        if (!ignoreAnimation) {
            // When animation is not skipped, the host hears of empty data if there are no rows
            // yet, or if this is a first-page request while no refresh is under way.
            if (dataList.isEmpty()||(listView.isFirstPage() && ! listView.isRefreshing())) {
                if (host != null) {
                    host.onEmptyData();
                }
            }
        }
        // Created once and reused, so later requests overwrite only the page fields.
        if (pageParams == null) {
            pageParams = new PageParams();
        }
        onBeforeRequest();

        // Paging is owned by ExtendListView: each request sends whatever page number and page size
        // it holds at that moment.
        pageParams.setPageNum(listView.getPageNumber());
        pageParams.setPageSize(listView.getPageSize());
        requestJson = GsonUtils.toJson2(pageParams);

        // The reply arrives later through the fragment's HTTP callbacks, which pass it to
        // onDataLoaded.
        httpRequester.post(requestCode, requestJson,responseType, queryType);
    }

    @Override
    public void onFirstPageRequested() {
        refresh();
    }

    public void resetLoadState() {
        listView.requestFirstPage();
    }


    public void onSearchChanged(String searchSource, OrderSearchVO searchVO) {

    }

    public void onReset() {
    }


    public void onViewUpdate() {
    }

    /**
     * Also stores the event code. The match is a substring test, so requestCode "abc" matches the
     * event code "xabcy".
     */
    public boolean matchesEventCode(String eventCode) {
        this.eventCode = eventCode;
        return requestCode != null && eventCode.contains(requestCode);
    }
}
