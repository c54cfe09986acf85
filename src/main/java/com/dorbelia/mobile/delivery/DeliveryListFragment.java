/*
 * Shows delivery or receive orders in a paged, refreshable list built on the base list fragment.
 * onCreate reads orderType from the arguments and uses it to choose the endpoint, the response
 * type, a fresh OrderQueryVO and an event tag. Each requestData lets the host activity apply its
 * order id filter, then adds the one-time main-branch limit, then hands off to the base class's
 * request. Bus events are handled only when their tag equals this instance's eventTag, and results
 * reach the base class only for the two page-list endpoints. Tapping a row opens that order's
 * detail screen, and every onResume reloads the whole list.
 */
package com.dorbelia.mobile.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.sales.DeliveryAdapter;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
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

public class DeliveryListFragment extends BaseNormalRefreshListFragment<OrderListVO> {

    /**
     * Set directly by newInstance and also read back from the arguments in onCreate. The arguments
     * copy is the one that survives when the system recreates the fragment.
     */
    protected String orderType;
    /**
     * Set to true in onCreate and cleared by applyBranchFilter the first time it applies, so the
     * default branch is added at most once per creation.
     */
    private boolean needBranchFilter;

    /**
     * Putting orderType in the arguments Bundle lets a recreated instance recover it in onCreate,
     * because the direct field assignment is lost on recreation.
     */
    public static DeliveryListFragment newInstance(String orders) {
        DeliveryListFragment fragment = new DeliveryListFragment();
        fragment.orderType = orders;
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orders);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Once only: limit deliveries to the main branch when all-store data is hidden
    private boolean applyBranchFilter() {
        // Every condition must hold. The empty-list check means a branch list already present in
        // pageParams wins over the default. Only an orderType of exactly "delivery" qualifies, so
        // receive lists never get this limit. Example: if the main branch id is 7, branchIdList
        // becomes [7].
        if (needBranchFilter
                && PrintDataManager.getInstance().hasBranchValueAdded()
                && PrintDataManager.getInstance().isMainBranch()
                && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()
                && ParseUtils.isEmptyList(((OrderQueryVO) pageParams).getBranchIdList())
                && "delivery".equals(orderType)) {
            // The flag is cleared before the list is written, so later requests never add the
            // default again, even if a new query arrives with no branches.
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
        // Nothing loads unless the host implements ActionListener. In that case the host is cast
        // to BillListSortActivity, and its order id filter runs before the branch limit and the
        // base request.
        if (getActivity() instanceof ActionListener) {
            ((BillListSortActivity) getActivity()).applyOrderIdFilter();
            applyBranchFilter();
            super.requestData();
        }
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();
        // The search keyword is copied into the query after the base preparation. A non-empty
        // keyword raises forceLoad, and an empty one leaves forceLoad as it was.
        if(pageParams!=null) ((OrderQueryVO) (pageParams)).setMobileSearch(filterKeyword);
        if (!TextUtils.isEmpty(filterKeyword)) forceLoad = true;
    }

    @Override
    public void onQueryOrder(OrderQueryVO orderQueryVO) {
        if (orderQueryVO != null) {
            // A null query is ignored, so the current one stays. A non-null query replaces
            // pageParams entirely, including any branch list set earlier.
            pageParams = orderQueryVO;
        }
    }

    @Override
    public String getSearchKeyword() {
        // Returns the order type, not the text the user typed.
        return orderType;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Row taps go to openDetail with the list position, which indexes dataList directly.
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
        // Matching uses contains, so any event code that includes either page-list path is
        // accepted, along with whatever the base class accepts.
        return super.isMyEvent(event) || event.contains("/order/delivery/pageList")
                || event.contains("/order/receive/pageList");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // Price visibility is checked once, for this orderType, when the view is built. The
        // adapter is assigned before the base view is created.
        boolean isPriceViewable = OrderPricePermission.getInstance().hasPricePermission(getActivity(), orderType);
        adapter = new DeliveryAdapter(getActivity(), dataList, isPriceViewable, orderType);
        return super.createCustomView(inflater);
    }

    @Override
    public void onAfterLoad() {
        // Goes back to the first page and clears the shown rows before requesting again.
        pageIndex = 0;
        onEmptyData();
        requestData();
    }

    protected void openDetail(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DeliveryDetailActivity3.class);
        setScrollPosition(position);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", String.valueOf(dataList.get(position).getId()));
        // The order id is sent as the string form of the row's id. The result of request 1027
        // arrives in onActivityResult, which only defers to the base class.
        startActivityForResult(intent, 1027);
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        // A success for any other endpoint that carries this tag is dropped here instead of
        // reaching the base handler.
        if (lastEventCode.contains("/order/delivery/pageList") ||
                lastEventCode.contains("/order/receive/pageList")) {
            super.onResultSuccess(httpResult);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // autoLoad is set before super so the base class sees it during its own onActivityCreated.
        autoLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        // The tag has orderType appended, so delivery and receive instances keep their events apart.
        eventTag = DeliveryListFragment.class.getSimpleName() + orderType;
        super.onCreate(savedInstanceState);
        scrollEnabled = true;
        // Any orderType containing "delivery" uses the delivery endpoint, and every other value
        // uses receive. The branch limit, by contrast, needs the exact string.
        if (orderType.contains("delivery")) {
            requestUrl = "/order/delivery/pageList";
        } else {
            requestUrl = "/order/receive/pageList";
        }
        // The anonymous TypeToken subclass keeps the full generic type, so the response is parsed
        // as HttpResult<PageVO<OrderListVO>>.
        responseType = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {
        }.getType();
        pageParams = new OrderQueryVO();
        needBranchFilter = true;
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {

        // This subscriber has priority 100 and runs on the main thread. It ignores a null event, a
        // missing or different tag, and an empty event code, and passes everything else to
        // onHttpError.
        if (event == null || event.getEventTag() == null || !eventTag
                .equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) return;
        onHttpError(event);
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(
            MZResponsePacking<HttpResult> packing) {
        // Uses the same tag and event-code checks as the failure path before handleNetResponse
        // runs.
        if (packing == null || packing.getEventTag() == null || !eventTag
                .equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode()))
            return;
        handleNetResponse(packing);
    }

    @Override
    protected boolean shouldLoadOnScan() {
        return false;
    }

    @Override
    public void onResume() {
        // reloadAll runs before super.onResume on every resume, including the first one and each
        // return from the detail screen.
        reloadAll();
        super.onResume();
    }
}
