/*
 * Lists the orders that used one inventory detail item, loaded with a GET request and shown
 * through CutItemAdapter. onCreate reads "invDetailId", then builds the request URL and type that
 * the base list fragment sends. Results are accepted only for events whose code contains that URL.
 * Tapping a row opens the detail screen for its order type, but only if the permission checks pass
 * for the row's creator; otherwise a toast explains that access is denied. Each permission helper
 * ORs several permission codes, so any single one is enough.
 */
package com.dorbelia.mobile.fragment.stock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.stock.CutItemAdapter;
import com.dorbelia.mobile.bean.order2.OrderInvDetailUseVO;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class InvDetailUseFragment extends BaseNormalRefreshListFragment<OrderInvDetailUseVO> implements AdapterView.OnItemClickListener{

    /**
     * Stays 0 when there are no arguments, so the request then asks for id 0.
     */
    private long invDetailId;
    /**
     * Set in initRequest during onCreate; createCustomView and the permission checks read it
     * later.
     */
    private Context context;
    private View rootView;


    private boolean canCreateMachining(String employeeName) {
        return PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "single:machining:create", employeeName, false, false);
    }

    private boolean canCreateAllocation(String employeeName) {
        return PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "allocation:single:create", employeeName, false, false);
    }

    /**
     * True if the user may delete either sales returns or purchase returns, whichever refund type
     * the row has.
     */
    private boolean canDeleteReturn(String employeeName) {
        boolean resultSales = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "biz:salesreturn:delete", employeeName, true, false);
        boolean resultPurch = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "biz:purchasereturn:delete", employeeName, true, false);
        return resultSales || resultPurch;
    }

    private boolean canUpdateReturn(String employeeName) {
        boolean resultSales = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "biz:salesreturn:update", employeeName, true, false);
        boolean resultPurch = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "biz:purchasereturn:update", employeeName, true, false);
        return resultSales || resultPurch;
    }

    /**
     * All three checks run before the OR, and the create check is only evaluated if they all fail.
     */
    private boolean canManageMachining(String employeeName) {
        boolean resultView = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "single:machining:view", employeeName, true, false);
        boolean resultEdit = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "single:machining:update", employeeName, true, false);
        boolean resultDelete = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "single:machining:delete", employeeName, true, false);

        return this.canCreateMachining(employeeName) || resultView || resultEdit || resultDelete;
    }

    private boolean canManageAllocation(String employeeName) {
        boolean resultView = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "allocation:single:view", employeeName, true, false);
        boolean resultEdit = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "allocation:single:update", employeeName, true, false);
        boolean resultDelete = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "allocation:single:delete", employeeName, true, false);
        return this.canCreateAllocation(employeeName) || resultView || resultEdit || resultDelete;
    }

    private boolean canViewReturn(String employeeName) {
        boolean resultSales = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "biz:salesreturn:view", employeeName, true, false);
        boolean resultPurch = PermissionUtil.checkPermission(getActivity(), this.getClientType2(), "biz:purchasereturn:view", employeeName, true, false);
        return resultSales || resultPurch;
    }


    private void initRequest() {
        //请求地址
        httpMethod = "get";
        // The anonymous TypeToken subclass keeps the generic type, so the response can be parsed
        // as a list of OrderInvDetailUseVO.
        responseType = new TypeToken<HttpResult<List<OrderInvDetailUseVO>>>() {
        }.getType();
        // The id goes in as a decimal string, so 42 becomes "42" for the {invDetailId}
        // placeholder.
        requestUrl = UrlUtils.fillPathParam("/order/sales/invDetail/use/{invDetailId}", String.valueOf(invDetailId));
        context = getActivity();
    }


    private void readArguments() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            invDetailId = arguments.getLong("invDetailId");
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    /**
     * Stores the code in lastEventCode, which onResultSuccess checks again before it uses the
     * data.
     */
    @Override
    protected boolean isMyEvent(String eventCode) {
        lastEventCode = eventCode;
        if (eventCode.contains(requestUrl)) {
            return true;
        }
        return false;
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The adapter wraps the same dataList that onItemClick indexes by position, so rows and
        // clicks stay in step.
        CutItemAdapter cutItemAdapter = new CutItemAdapter(context, dataList);
        adapter = cutItemAdapter;
        View customView = inflater.inflate(R.layout.fragment_stock_cut_list, null);
        rootView = customView;
        return rootView;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // The raw result is cast without a check; the cast only holds because responseType names a
        // list of OrderInvDetailUseVO.
        if (lastEventCode.contains(requestUrl)) {
            onDataLoaded((List<OrderInvDetailUseVO>) result.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the list view in the layout is a SwipeListView.
        lv_data.setOnItemClickListener(this);
        ((SwipeListView) lv_data).setCanSwipeFlag(false); //没有删除页面固定展示

        initListView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag is assigned before super.onCreate runs.
        eventTag = StockInventoryLogFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Must run before initRequest, because the URL is built from invDetailId.
        readArguments();
        initRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        OrderInvDetailUseVO vo = (OrderInvDetailUseVO) dataList.get(position);
        String orderType = vo.getOrderType();
        long orderId = vo.getOrderId();
        String createBy = vo.getCreateBy();
        // Order types not listed below are ignored, with no toast.
        if ("sales".equals(orderType)) {
            if (this.canManageSales(createBy)) {
                SalePurchaseDetailActivity3.startSalePurchaseDetail(getActivity(), String.valueOf(orderId), "sales");
            } else {
                ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
            }
        } else if ("purchase".equals(orderType)) {

            if (this.canOperatePurchase(createBy)) {
                SalePurchaseDetailActivity3.startSalePurchaseDetail(getActivity(), String.valueOf(orderId), "purchase");
            } else {
                ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
            }
        } else if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            // Either return permission opens the row; the type then decides whether the sales or
            // the purchase refund screen is shown.
            if (canManageRefund(createBy)) {
                if ("salesRefund".equals(orderType))
                    RefundDetailActivity3.startRefundDetail(getActivity(), String.valueOf(orderId), "salesRefund");
                else if ("purchaseRefund".equals(orderType))
                    RefundDetailActivity3.startRefundDetail(getActivity(), String.valueOf(orderId), "purchaseRefund");

            } else {
                ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
            }

        } else if ("transfer".equals(orderType)) {
            if (this.canManageAllocation(createBy)) {
                RequistionDetailActivity3.startRequisitionDetail(getActivity(), String.valueOf(orderId));
            } else {
                ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
            }
        } else if ("process".equals(orderType)) {
            if (this.canManageMachining(createBy)) {
                ProcessDetailActivity3.startDetail(getActivity(), String.valueOf(orderId));
            } else {
                ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
            }
        }
    }

    /**
     * Update, delete or view permission on purchase orders is enough; the checks stop at the first
     * that passes.
     */
    protected boolean canOperatePurchase(String employeeName) {
        return OrderPermissionManager.getInstance().hasUpdatePermission(this.context, employeeName, "purchase", false) || OrderPermissionManager.getInstance().hasDeletePermission(this.context, employeeName, "purchase", false) || OrderPermissionManager.getInstance().hasViewPermission(this.context, employeeName, "purchase", false);
    }

    protected boolean canManageRefund(String employeeName) {
        return this.canUpdateReturn(employeeName) || this.canDeleteReturn(employeeName) || this.canViewReturn(employeeName);
    }

    /**
     * Like canOperatePurchase, but the sales reject permission also allows access, and it is
     * checked second.
     */
    protected boolean canManageSales(String employeeName) {
        return OrderPermissionManager.getInstance().hasUpdatePermission(this.context, employeeName, "sales", false) || this.checkPermissionTip("biz:sales:reject", employeeName, false) || OrderPermissionManager.getInstance().hasDeletePermission(this.context, employeeName, "sales", false) || OrderPermissionManager.getInstance().hasViewPermission(this.context, employeeName, "sales", false);
    }


    private void initListView() {

    }


}
