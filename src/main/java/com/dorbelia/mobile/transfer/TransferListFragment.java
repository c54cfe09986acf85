/*
 * Shows transfer orders in a paged, refreshable list built on the base list fragment, with no
 * per-instance order type. Each requestData takes the current query from the host
 * RequisitionListActivity, applies the one-time main-branch limit, and then calls the base
 * request. isMyEvent records the last event code, and onResultSuccess uses it to pass on only
 * transfer page results. Rows open the transfer detail screen without waiting for a result, and
 * every onResume reloads the list.
 */
package com.dorbelia.mobile.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.adapter.requisition.RequisitionOrderAdapter;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferListFragment extends BaseNormalRefreshListFragment<OrderListVO> {

    /**
     * Set to true in onCreate and cleared after the first time the default branch is applied.
     */
    private boolean needBranchFilter;

    // Once only: limit the list to the main branch when all-store data is hidden
    private boolean applyBranchFilter() {
        // There is no order-type condition, so any transfer list on the main branch gets the
        // default branch when the query has no branch list.
        if (needBranchFilter
                && PrintDataManager.getInstance().hasBranchValueAdded()
                && PrintDataManager.getInstance().isMainBranch()
                && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()
                && ParseUtils.isEmptyList(((OrderQueryVO) pageParams).getBranchIdList())) {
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
        // The host must be a RequisitionListActivity. A null query keeps the previous pageParams,
        // and a non-null one replaces it before the branch check looks at its branch list.
        OrderQueryVO orderQueryVO = ((RequisitionListActivity) getActivity()).getOrderQuery();
        if (orderQueryVO != null) {
            pageParams = orderQueryVO;
        }
        applyBranchFilter();
        super.requestData();
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();
        ((OrderQueryVO) (pageParams)).setMobileSearch(filterKeyword);
        if (!TextUtils.isEmpty(filterKeyword)) {
            forceLoad = true;
        }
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
        // Stores the event in lastEventCode for onResultSuccess, and accepts only the transfer
        // page-list path.
        lastEventCode = event;
        return event.contains("/order/transfer/pageList");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The adapter gets no price-permission flag.
        adapter = new RequisitionOrderAdapter(getActivity(),dataList);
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
        setScrollPosition(position);
        Intent intent = new Intent(getActivity(), RequistionDetailActivity3.class);
        intent.putExtra("orderId",String.valueOf(dataList.get(position).getId()));
        // Started with startActivity, so this launch delivers nothing to onActivityResult.
        startActivity(intent);
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        // Successes from other endpoints are dropped, based on the code that isMyEvent recorded.
        if (lastEventCode.contains("/order/transfer/pageList")) {
            super.onResultSuccess(httpResult);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // autoLoad is set before super so the base class's onActivityCreated sees it.
        autoLoad = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag has no suffix, so every instance of this fragment answers to the same tag.
        eventTag = TransferListFragment.class.getSimpleName();
        responseType = new TypeToken<HttpResult<PageVO<OrderListVO>>>(){}.getType();
        // The response type, query and flag are all ready before super.onCreate. The endpoint and
        // scrolling are set after it.
        pageParams = new OrderQueryVO();
        needBranchFilter = true;
        super.onCreate(savedInstanceState);
        scrollEnabled = true;
        requestUrl = "/order/transfer/pageList";
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {

        // Ignores null, untagged, foreign-tagged or code-less failures, and sends the rest to
        // onHttpError.
        if (event == null || event.getEventTag() == null || !eventTag
                .equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) return;
        onHttpError(event);
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(
            MZResponsePacking<HttpResult> packing) {
        // The success path uses the same checks before handleNetResponse.
        if (packing == null || packing.getEventTag() == null || !eventTag
                .equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode()))
            return;
        handleNetResponse(packing);
    }

    @Override
    public void onResume() {
        // Every resume reloads the list before the base class resumes.
        reloadAll();
        super.onResume();
    }
}
