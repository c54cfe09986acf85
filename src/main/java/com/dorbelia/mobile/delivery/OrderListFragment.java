/*
 * Shows a paged, refreshable list of sales or purchase orders and opens the matching detail screen
 * when a row is tapped. onCreate reads the order type from the arguments, picks the sales or
 * purchase page-list endpoint and creates a fresh OrderQueryVO as pageParams. onActivityCreated
 * then writes the order type list into that query before the base class runs. Each requestData
 * call first lets the host activity apply its order-id filter and may narrow the query to the main
 * branch, at most once per creation. Bus responses and errors are handled only when their event
 * tag matches this fragment's tag, which ends with the order type.
 */
package com.dorbelia.mobile.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.adapter.sales.OrderListAdapter;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseNormalRefreshListFragment<OrderListVO> {
    /**
     * Set by newInstance and again from the arguments in onCreate; any value not containing
     * "sales" is treated as purchase when choosing the endpoint and the query's type list.
     */
    protected String orderType;
    /**
     * True from onCreate until applyMainBranchFilter adds the main branch, so the automatic
     * restriction is added at most once per creation and is not re-added after the user clears the
     * branch list.
     */
    private boolean branchFilterPending;
    /**
     * Read from the arguments in onCreate and handed to the adapter when the view is built.
     */
    private boolean isSingle;

    /**
     * The argument copy is what counts later, because onCreate overwrites both fields from the
     * arguments when they exist.
     */
    public static OrderListFragment newInstance(String orderType, boolean isSingle) {
        OrderListFragment fg = new OrderListFragment();
        fg.orderType = orderType;

        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        args.putBoolean("isSingle", isSingle);
        fg.setArguments(args);

        return fg;
    }

    // Restricts the first sales query to the main branch when branch data is not shown for all stores
    private boolean applyMainBranchFilter() {
        // Every condition must hold: the filter is still pending, the branch add-on is present,
        // the current branch is the main one, show-all-stores is off, the list is for sales, and
        // no branch or status filter is set yet. A purchase list, or a sales query that already
        // has a status filter, leaves pageParams unchanged and keeps the flag pending for the next
        // request.
        if (branchFilterPending && PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()
            && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()
            && ParseUtils.isEmptyList(((OrderQueryVO) pageParams).getBranchIdList()) && "sales".equals(orderType)
                && ParseUtils.isEmptyList(((OrderQueryVO) pageParams).getOrderStatus())) {
            // Cleared before the list is built so the restriction is applied only this once.
            branchFilterPending = false;
            List<Long> list = new ArrayList<>();
            list.add(OwnerVO.getOwnerVO().getMainBranchId());
            ((OrderQueryVO) pageParams).setBranchIdList(list);
            // requestData ignores this result.
            return true;
        }

        return false;
    }

    @Override
    protected void requestData() {
        // Nothing loads unless the host implements ActionListener; the host is then used as a
        // BillListSortActivity to apply its order-id filter first.
        if (getActivity() instanceof ActionListener) {
            ((BillListSortActivity) getActivity()).applyOrderIdFilter();

            // Runs after the activity's filter, so the empty-branch and empty-status checks see
            // the query as the activity left it.
            applyMainBranchFilter();

            super.requestData();
        }
    }

    @Override
    protected void prepareParams() {
        // The base class prepares the paging params first; the search keyword is then copied into
        // the query's mobile search field.
        super.prepareParams();

        if (pageParams != null) {
            ((OrderQueryVO) pageParams).setMobileSearch(filterKeyword);
        }

        if (!TextUtils.isEmpty(filterKeyword)) {
            forceLoad = true;
        }
    }

    @Override
    public void onQueryOrder(OrderQueryVO queryVO) {
        // A null query keeps the current pageParams; otherwise the given object replaces it
        // outright, so the type list set in onActivityCreated is not carried over unless the new
        // query holds one.
        if (queryVO != null) {
            pageParams = queryVO;
        }
    }

    /**
     * Returns the order type, not a search text.
     */
    @Override
    public String getSearchKeyword() {
        return orderType;
    }

    @Override
    protected void initViews() {
        super.initViews();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOrderItemClick(position);
            }
        });

        ((SwipeListView) lv_data).setCanSwipeFlag(false);
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        // Approve actions are enabled only while the fragment is visible to the user; before
        // createCustomView builds the adapter this does nothing.
        if (adapter != null) {
            ((OrderListAdapter) adapter).setApproveEnabled(isVisible);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Records the code as a side effect; onResultSuccess later reads lastEventCode. Matching
        // is by substring, so any code containing either page-list path counts.
        lastEventCode = eventCode;
        return eventCode.contains("/order/sales/pageList") || eventCode.contains("/order/purchase/pageList");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // Price permission is checked once per view creation for this order type and fixed into
        // the adapter.
        boolean hasPricePermission = OrderPricePermission.getInstance().hasPricePermission(getActivity(), orderType);
        adapter = new OrderListAdapter(getActivity(), dataList, R.layout.activity_sale_list_view, hasPricePermission, isSingle, orderType);
        return super.createCustomView(inflater);
    }


    @Override
    public void onAfterLoad() {
        // Starts again from page zero on an emptied list before requesting.
        pageIndex = 0;
        onEmptyData();//清空数据
        requestData();
    }

    protected void onOrderItemClick(int position) {
        setScrollPosition(position);
        // Sales types "enclosure", "ocring" and "kfocr" open the quick sales detail screen with an
        // extra "id"; "ocred" and cloud-shop orders open the general screen with a flag; any other
        // sales row opens it as a plain sales order. An order type containing neither word starts
        // nothing.
        if (orderType.contains("sales")) {
            String type = dataList.get(position).getType();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
            bundle.putString("type", dataList.get(position).getType());
            // The type check comes before the cloud-shop check, so a cloud-shop order whose type
            // is "ocred" gets the OCR flag, not the cloud flag or user code.
            if ("enclosure".equals(type) || "ocring".equals(type) || "kfocr".equals(type)) {
                intent.setClass(getActivity(), QuickSalesDetailActivity3_N.class);
                if ("ocring".equals(type)) {
                    bundle.putString("ocrEx", "ocrEx");
                }
                bundle.putString("id", String.valueOf(dataList.get(position).getId()));
            } else if ("ocred".equals(type)) {
                bundle.putBoolean("isOcrFlag", Boolean.valueOf(true));
                intent.setClass(getActivity(), SalePurchaseDetailActivity3.class);
            } else if ("cloudShop".equals(dataList.get(position).getOrderType())) {
                bundle.putString("userCodeId", dataList.get(position).getUserCodeId4XS());
                bundle.putBoolean("isCloudFlag", true);
                intent.setClass(getActivity(), SalePurchaseDetailActivity3.class);
            } else {
                // Put on the intent directly; putExtras below adds the bundle alongside it.
                intent.putExtra("orderType", "sales");
                intent.setClass(getActivity(), SalePurchaseDetailActivity3.class);
            }
            intent.putExtras(bundle);
            // Both branches use the same request code, and onActivityResult only forwards to the
            // base class.
            startActivityForResult(intent, 0x401);
        } else if (orderType.contains("purchase")) {
            Intent intent = new Intent(getActivity(), SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "purchase");
            Bundle bundle = new Bundle();
            bundle.putString("orderId", String.valueOf(dataList.get(position).getId()));
            intent.putExtras(bundle);
            startActivityForResult(intent, 0x401);
        }
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        // Results from other endpoints are dropped; for the sales page list the host also reloads
        // its approval setting after the base class has handled the data.
        if (lastEventCode.contains("/order/sales/pageList") ||
                lastEventCode.contains("/order/purchase/pageList")) {
            super.onResultSuccess(httpResult);
            if (lastEventCode.contains("/order/sales/pageList")) {
                ((BillListSortActivity) getActivity()).loadApprovalSetting();
            }

        }
    }

    private List<String> orderTypes = new ArrayList<>();
    /**
     * Set in onCreate to "salespay" or "purchasepay" alongside requestUrl.
     */
    String payType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no order type the query gets no type list, but autoLoad is still set; onCreate has
        // already asked the activity to finish in that case.
        if (TextUtils.isEmpty(orderType)) {
            autoLoad = true;
            super.onActivityCreated(savedInstanceState);
            return;
        }
        if (orderType.contains("sales")) {
            orderTypes.add("sales");
        } else {
            orderTypes.add("purchase");
        }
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
        // Built before super.onCreate, from the arguments when present and else from the field;
        // the order type suffix keeps sales and purchase fragments from taking each other's bus
        // events.
        eventTag = OrderListFragment.class.getSimpleName() + (getArguments() != null ? getArguments().getString("orderType") : orderType);
        // Gson type for parsing responses as a paged list of OrderListVO.
        responseType = new TypeToken<HttpResult<PageVO<OrderListVO>>>() {
        }.getType();
        // A fresh query on each creation; later only onQueryOrder replaces it.
        pageParams = new OrderQueryVO();
        super.onCreate(savedInstanceState);
        scrollEnabled = true;

        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
            isSingle = getArguments().getBoolean("isSingle", false);
        }
        branchFilterPending = true;
        // An empty type closes the host activity and leaves requestUrl and payType unset.
        if (TextUtils.isEmpty(orderType)) {
            getActivity().finish();
            return;
        }
        if (orderType.contains("sales")) {
            requestUrl = "/order/sales/pageList";
            payType = "salespay";
        } else {
            requestUrl = "/order/purchase/pageList";
            payType = "purchasepay";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestFailed(HttpErrorEvent err) {
        // Priority 100 delivers this ahead of lower-priority subscribers on the main thread;
        // events without a tag, with another fragment's tag or without an event code are ignored.
        if (err == null || err.getEventTag() == null || !eventTag.equals(err.getEventTag())
                || TextUtils.isEmpty(err.getEventCode())) {
            return;
        }

        onHttpError(err);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> response) {
        // Same filtering as for failures before the base class handles the response.
        if (response == null || response.getEventTag() == null || !eventTag.equals(response.getEventTag())
                || TextUtils.isEmpty(response.getEventCode())) {
            return;
        }

        handleNetResponse(response);
    }

    @Override
    public void onResume() {

        // Runs on every resume, including the return from a detail screen, ahead of the base
        // onResume.
        reloadAll();
        super.onResume();
    }

    @Override
    protected boolean shouldLoadOnScan() {
        // Scanning never triggers a load for this list.
        return false;
    }
}
