/*
 * Shows a pull-to-refresh list of purchase-request orders loaded page by page from
 * /order/purchaseApply/pageList, and opens a detail screen when a row is tapped. onCreate prepares
 * the query object, response type, event tag and URL, and prepareParams copies the search keyword
 * into the query before each request. Network results arrive as EventBus events and are kept only
 * when their tag matches this fragment's tag. isMyEvent records the last event code, and
 * onResultSuccess checks that code so only page-list responses reach the base handling.
 */
package com.dorbelia.mobile.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OrderListAdapter;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.view.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PurchaseApplyListFragment extends BaseNormalRefreshListFragment<OrderListVO> {
    /**
     * Order-type filter that onActivityCreated places on the query object.
     */
    private List<String> orderTypes = new ArrayList<>();

    public static PurchaseApplyListFragment newInstance() {
        PurchaseApplyListFragment instance = new PurchaseApplyListFragment();
        return instance;
    }

    @Override
    protected void requestData() {
        // A request goes out only while the host activity is an ActionListener; the host applies
        // its order-id filter first, and then the base class sends the request.
        if (getActivity() instanceof ActionListener) {
            ((BillListSortActivity) getActivity()).applyOrderIdFilter();
            super.requestData();
        }
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();
        // The keyword goes into the query's mobile-search field, and a non-empty keyword also sets
        // forceLoad for the base loader.
        if (pageParams != null) {
            ((OrderQueryVO) pageParams).setMobileSearch(filterKeyword);
        }
        if (!TextUtils.isEmpty(filterKeyword)) {
            forceLoad = true;
        }
    }

    @Override
    public void onQueryOrder(OrderQueryVO queryVO) {
        // A null query is ignored, so the previous parameters stay in place.
        if (queryVO != null) {
            pageParams = queryVO;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Remembers the tapped position before leaving, then passes the row's id as a
                // string together with the fixed order type "purchaseApply".
                setScrollPosition(position);
                Intent intent = new Intent(getActivity(), PurchaseApplyDetailActivity3.class);
                intent.putExtra("orderId", String.valueOf(dataList.get(position).getId()));
                intent.putExtra("orderType", "purchaseApply");//请购单
                startActivity(intent);
            }
        });

        ((SwipeListView) lv_data).setCanSwipeFlag(false);

    }

    @Override
    protected boolean isMyEvent(String event) {
        // Stores the code for onResultSuccess, which checks it again before letting a result
        // through.
        lastEventCode = event;
        return event.contains("/order/purchaseApply/pageList");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The price-permission check for "purchaseApply" decides whether the adapter shows prices;
        // the adapter is assigned before the base view is created.
        adapter = new OrderListAdapter(getActivity(), dataList, R.layout.activity_sale_list_view,
                OrderPricePermission.getInstance().hasPricePermission(getActivity(), "purchaseApply"), true, "purchaseApply");
        return super.createCustomView(inflater);
    }

    @Override
    public void onAfterLoad() {
        // Restarts from the first page: the index is reset and the current data cleared before a
        // new request.
        pageIndex = 0;
        onEmptyData();
        requestData();
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (lastEventCode.contains("/order/purchaseApply/pageList")) {
            super.onResultSuccess(result);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((OrderQueryVO) pageParams).setOrderType(orderTypes);
        // Both are set before super.onActivityCreated so the base class already sees them;
        // pageParams must still hold the OrderQueryVO made in onCreate for the cast to work.
        autoLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = PurchaseApplyListFragment.class.getSimpleName();
        responseType = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {
        }.getType();
        // Created before super.onCreate, while requestUrl is only set after it.
        pageParams = new OrderQueryVO();
        super.onCreate(savedInstanceState);

        scrollEnabled = true;
        requestUrl = "/order/purchaseApply/pageList";
    }


    @Override
    protected boolean shouldLoadOnScan() {
        // Scanning does not trigger a load in this list.
        return false;
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent eventMessage) {
        // Events are dropped when they have no tag, carry another fragment's tag or have an empty
        // event code. Errors whose exception message is "http_limit" are also dropped without
        // calling onHttpError. Priority 100 makes EventBus deliver to this subscriber ahead of
        // lower-priority main-thread subscribers.
        if (eventMessage == null || eventMessage.getEventTag() == null) {
            return;
        }
        if (eventTag.equals(eventMessage.getEventTag())) {
            if (!TextUtils.isEmpty(eventMessage.getEventCode())) {

                if (eventMessage.getException() != null && "http_limit".equals(eventMessage.getException().getMessage())) {
                    return;
                } else {
                    onHttpError(eventMessage);
                }
            }
        }
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // Same filtering as onNetRequestFailed: handleNetResponse runs only for a matching tag and
        // a non-empty event code.
        if (packing == null || packing.getEventTag() == null) {
            return;
        }
        if (eventTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                handleNetResponse(packing);
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume, including the first, calls reloadAll before the base onResume.
        this.reloadAll();
        super.onResume();
    }
}
