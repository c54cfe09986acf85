/*
 * Lists machining (process) orders page by page on a refreshable list base whose request URL is
 * /order/process/pageList. onCreate fixes the event tag, response type and query object, and
 * onActivityCreated narrows the query to the "process" order type. onResume and onAfterLoad go
 * back to page zero and reload. EventBus results are filtered by this class's tag, and successes
 * pass on only when the last event code matched the list URL.
 */
package com.dorbelia.mobile.process.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.sales.OrderListAdapter;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加工单列表
 */
public class ProcessOrderListFragment extends BaseNormalRefreshListFragment<OrderListVO> {
    private boolean initialized;
    /**
     * Gets "process" appended in onActivityCreated and is then set on the query as its order-type
     * filter.
     */
    private List<String> orderTypes = new ArrayList<>();
    protected String queryType;


    private boolean hasProcessPermission() {
        return OrderPricePermission.getInstance().hasMachiningPermission(getActivity(), "process");
    }

    /**
     * Only queryType is read back, in onCreate.
     */
    public static ProcessOrderListFragment newInstance(int position, String type, String ids) {

        ProcessOrderListFragment f = new ProcessOrderListFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("queryType", type);
        args.putString("ids", ids);

        f.setArguments(args);
        return f;
    }

    @Override
    protected void requestData() {
        // Nothing loads unless the host implements ActionListener; a BillListSortActivity host
        // applies its order-id filter before the request goes out.
        if (getActivity() instanceof ActionListener) {
            if (getActivity() instanceof BillListSortActivity) {
                ((BillListSortActivity) getActivity()).applyOrderIdFilter();
            }
            super.requestData();
        }
    }

    @Override
    protected void prepareParams() {
        // The cast needs pageParams to be an OrderQueryVO, which onCreate and onQueryOrder keep
        // true; a non-empty keyword also sets forceLoad.
        super.prepareParams();
        ((OrderQueryVO)pageParams).setMobileSearch(filterKeyword);
        if (!TextUtils.isEmpty(filterKeyword)) {
            forceLoad = true;
        }
    }

    @Override
    public void onQueryOrder(OrderQueryVO queryOrder) {
        // A null query is ignored; otherwise it replaces pageParams outright, so the "process"
        // filter remains only if the caller's query carries it.
        if (queryOrder != null) {
                pageParams = queryOrder;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Disabling swipe needs lv_data to be a SwipeListView.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openProcessDetail(position);
            }
        });
        ((SwipeListView) lv_data).setCanSwipeFlag(false);
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Every checked code is stored, matching or not, because onResultSuccess tests the latest
        // one.
        lastEventCode = eventCode;
        return eventCode.contains("/order/process/pageList");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The adapter gets the machining permission flag before the base builds the view.
        adapter = new OrderListAdapter(getActivity(), dataList, R.layout.activity_sale_list_view, hasProcessPermission(), true, "process");
        return super.createCustomView(inflater);
    }

    @Override
    public void onAfterLoad() {
        pageIndex = 0;
        stopRefreshing();
        requestData();
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // Responses pass on only if the last code seen by isMyEvent contains the list URL.
        if (lastEventCode.contains("/order/process/pageList")) {
            super.onResultSuccess(result);
        }
    }

    /**
     * 查看加工单详情
     *
     * @param position 列表位置
     */
    protected void openProcessDetail(int position) {
        Intent intent;
        intent = new Intent(getActivity(), ProcessDetailActivity3.class);
        Bundle bundle = new Bundle();
        // onActivityResult only delegates to the base, so request code 1025 gets no handling here.
        bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1025);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Filter and autoLoad are set before super so the base's setup sees them.
        orderTypes.add("process");
        ((OrderQueryVO) pageParams).setOrderType(orderTypes);
        autoLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base's creation already has them.
        eventTag = ProcessOrderListFragment.class.getSimpleName();
        responseType = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {

        }.getType();
        pageParams = new OrderQueryVO();
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            queryType = getArguments().getString("queryType");
        }

        initialized = true;
        requestUrl = "/order/process/pageList";


    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestFailed(HttpErrorEvent errorEvent) {
        // Events without this class's tag or with an empty event code are skipped.
        if (errorEvent != null && errorEvent.getEventTag() != null &&
                eventTag.equals(errorEvent.getEventTag()) &&
                !TextUtils.isEmpty(errorEvent.getEventCode())
                ) {
            onHttpError(errorEvent);
        }
    }

    /**
     * EventBus成功返回.
     *
     * @param responsePacking ResponsePacking
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> responsePacking) {
        if (responsePacking != null && responsePacking.getEventTag() != null &&
                eventTag.equals(responsePacking.getEventTag()) &&
                !TextUtils.isEmpty(responsePacking.getEventCode())
                ) {
            handleNetResponse(responsePacking);
        }
    }

    @Override
    public void onResume() {
        // Each resume restarts from page zero before the base's onResume runs.
        stopRefreshing();
        pageIndex = 0;
        requestData();
        super.onResume();
    }

}
