/*
 * Shows sales or purchase refund orders in a paged, refreshable list built on the base list
 * fragment, always from the refund page-list endpoint. onCreate reads orderType and builds an
 * event tag that ends in it, and onActivityCreated writes the type into the query as a one-item
 * order-type list before auto-loading. Each requestData asks the host activity to apply its
 * filter, adds the one-time main-branch limit for sales refunds, and then calls the base request.
 * isMyEvent records the last event code, and onResultSuccess uses it to pass only refund page
 * results on. Rows open a refund detail screen, and each onResume reloads the list.
 */
package com.dorbelia.mobile.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.order.OrderListSingleActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.refund.RefundOrderAdapter;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundListFragment extends BaseNormalRefreshListFragment<OrderListVO> {

    private String orderType;
    /**
     * Filled in onActivityCreated with orderType and set as the query's order-type list.
     */
    private List<String> orderTypes =  new ArrayList<String>();
    private boolean needBranchFilter;

    /**
     * Reports whether prices may be shown for the given order type, using the host activity.
     */
    private boolean checkPermission(String type) {
        return OrderPricePermission.getInstance().hasPricePermission(getActivity(), type);
    }

    public static RefundListFragment newInstance(String orders) {
        RefundListFragment fragment = new RefundListFragment();
        fragment.orderType = orders;
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orders);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Once only: limit sales refunds to the main branch when all-store data is hidden
    private boolean applyBranchFilter() {
        // Same once-only rule as the other lists, but only for an orderType of exactly
        // "salesRefund". Purchase refunds never get the default branch.
        if (needBranchFilter
                && PrintDataManager.getInstance().hasBranchValueAdded()
                && PrintDataManager.getInstance().isMainBranch()
                && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()
                && ParseUtils.isEmptyList(((OrderQueryVO) pageParams).getBranchIdList())
                && "salesRefund".equals(orderType)) {
            needBranchFilter = false;
            List<Long> list = new ArrayList<>();
            list.add(OwnerVO.getOwnerVO().getMainBranchId());
            ((OrderQueryVO) (pageParams)).setBranchIdList(list);
            return true;
        }
        return false;
    }

    @Override
    protected void requestData() {
        // Unlike the delivery list, this always loads. A host that implements ActionListener is
        // treated as BillListSortActivity, and any other host as OrderListSingleActivity.
        if (getActivity() instanceof ActionListener) {
            ((BillListSortActivity) getActivity()).applyOrderIdFilter();
        } else {
            ((OrderListSingleActivity) getActivity()).applyOrderQuery();
        }
        applyBranchFilter();
        super.requestData();
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();
        ((OrderQueryVO) (pageParams)).setMobileSearch(filterKeyword);
        if (!TextUtils.isEmpty(filterKeyword)) forceLoad = true;
    }

    @Override
    public void onQueryOrder(OrderQueryVO orderQueryVO) {
        if (orderQueryVO != null) {
            // A non-null query replaces pageParams, along with the order-type list and any branch
            // list that the old object carried.
            pageParams = orderQueryVO;
        }
    }

    @Override
    public String getSearchKeyword() {
        return orderType;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Row taps pass the list position to openDetail.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long ignored) {
                openDetail(position);
            }
        });
        ((SwipeListView) lv_data).setCanSwipeFlag(false);

    }

    @Override
    protected boolean isMyEvent(String event) {
        // As a side effect, this stores the event in lastEventCode, which onResultSuccess reads
        // later. Only the refund page-list path counts, and base-class events are not accepted
        // here.
        lastEventCode = event;
        return event.contains("/order/refund/pageList");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The price flag comes from checkPermission for this orderType, and the adapter is also
        // told the business type.
        adapter = new RefundOrderAdapter(getActivity(), dataList, checkPermission(orderType));
        ((RefundOrderAdapter) adapter).setBusinessType(orderType);
        return super.createCustomView(inflater);
    }

    @Override
    public void onAfterLoad() {
        // Resets to the first page and requests again. Unlike the other lists, it does not clear
        // the shown rows first.
        pageIndex = 0;
        requestData();
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        // Depends on lastEventCode, which isMyEvent updated.
        if (lastEventCode.contains("/order/refund/pageList")) {
            super.onResultSuccess(httpResult);
        }
    }

    protected void openDetail(int position) {
        setScrollPosition(position);
        Intent intent;
        // Both branches open the same detail screen. "salesRefund" is passed as is, and any other
        // type is sent as "purchaseRefund".
        if ("salesRefund".equals(orderType)) {
            intent = new Intent(getActivity(), RefundDetailActivity3.class);
            intent.putExtra("orderType", "salesRefund");
        } else {
            intent = new Intent(getActivity(), RefundDetailActivity3.class);
            intent.putExtra("orderType", "purchaseRefund");
        }
        Bundle bundle = new Bundle();
        // The order id travels in a Bundle of extras, and the result of request 1026 goes to
        // onActivityResult.
        bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1026);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order-type list is put on pageParams before super, so the first automatic load
        // already filters by this type.
        orderTypes.add(orderType);
        ((OrderQueryVO)pageParams).setOrderType(orderTypes);
        autoLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is the plain class name while super.onCreate runs, and orderType is appended
        // only afterwards. For example, "salesRefund" gives "RefundListFragmentsalesRefund".
        eventTag = RefundListFragment.class.getSimpleName();
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        needBranchFilter = true;
        super.onCreate(savedInstanceState);
        scrollEnabled = true;
        requestUrl = "/order/refund/pageList";
        responseType = new TypeToken<HttpResult<PageVO<OrderListVO>>>(){}.getType();
        // Created after super.onCreate. This is the object that onActivityCreated later gives the
        // order-type list.
        pageParams = new OrderQueryVO();
        eventTag = eventTag + orderType;
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {

        // Handles only events tagged for this instance that carry an event code, and sends them to
        // onHttpError.
        if (event==null||event.getEventTag()==null||!eventTag
                .equals(event.getEventTag())||TextUtils.isEmpty(event.getEventCode())) return;
        onHttpError(event);
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(
            MZResponsePacking<HttpResult> packing) {
        // The success path uses the same checks before handleNetResponse.
        if (packing==null||packing.getEventTag()==null||!eventTag
                .equals(packing.getEventTag())||TextUtils.isEmpty(packing.getEventCode()))
            return;
        handleNetResponse(packing);
    }

    @Override
    protected boolean shouldLoadOnScan() {
        // Scanning never starts a load for this list.
        return false;
    }

    @Override
    public void onResume() {
        // Every resume reloads the list before the base class resumes.
        reloadAll();
        super.onResume();
    }
}
