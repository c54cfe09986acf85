/*
 * Drives the header of a customer or vendor detail screen, which holds a search box, a date range
 * picker, a tabbed toolbar and the batch-print and create buttons, and turns user input into
 * filter parameters and actions sent up through three request bridges. The constructor's module
 * argument becomes partnerType, which chooses between customer and vendor wording, permissions and
 * date type. The moduleType field arrives later through collectData and must be set before
 * initView, because setupSearchView dereferences it. When moduleType is "FragmentFundTable",
 * keyword, date and paging state go to the cash-flow delegate and its ClientCashFlowVOSubmit;
 * every other value goes to the sale-record delegate and its OrderQueryVO.
 */
package com.dorbelia.pad.module.customer.viewbinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.bean.crm.client.ClientCashFlowVOSubmit;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.pad.module.base.bridge.IBillFilterVBindingRequest;
import com.dorbelia.pad.module.base.bridge.IBillHeadVBindingRequest;
import com.dorbelia.pad.module.base.bridge.IBillSearchVBindingRequest;
import com.dorbelia.pad.module.base.viewbinding.BillFragmentViewBinding;
import com.dorbelia.pad.module.base.viewbinding.BillTitleHelper;
import com.dorbelia.pad.module.base.viewbinding.BindingDataCollector;
import com.dorbelia.pad.module.customer.detail.CashFlowFilter;
import com.dorbelia.pad.module.customer.detail.SaleRecordFilter;
import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.toolbar.MenuClickListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.base.widget.view.toolbar.view.ToolbarTitle;

public class CustomerDetailFilterVBinding extends BillFragmentViewBinding implements BindingDataCollector, ActionListener, TitleSimpleSelectView.SearchTextListener {

    /**
     * Bridges to the host: searchRequest receives text searches, filterRequest receives filter,
     * refresh, print and create actions, and headRequest supplies the ViewPager for the toolbar
     * tabs.
     */
    protected IBillSearchVBindingRequest searchRequest;
    protected IBillFilterVBindingRequest filterRequest;
    private IBillHeadVBindingRequest headRequest;

    /**
     * Assigned only in collectData; the check for "FragmentFundTable" against this value picks
     * which delegate and parameter object every filter method uses.
     */
    protected String moduleType;
    protected String sourceTag;
    protected String listType;
    protected long billId;

    @BindView(2131296839)
    ToolbarTitle toolbarTitle;
    @BindView(2131296851)
    PadDateRangeView dateRangeView;
    @BindView(2131300201)
    protected TitleSimpleSelectView searchView;

    /**
     * Optional; called only when a date range is confirmed, never on intermediate changes, and
     * skipped while null.
     */
    protected BillFilterButton.OnDateSelectListener dateFilterListener;
    @BindView(2131299384)
    protected TextView print_batch;
    @BindView(2131297278)
    protected FrameLayout fl_print_batch;
    @BindView(2131299386)
    protected TextView print_cancel;
    @BindView(2131299389)
    protected TextView print_confirm;
    @BindView(2131300072)
    protected TextView sale_create;
    @BindView(2131297282)
    protected FrameLayout fl_sale_create;
    /**
     * One-shot flag: initView sets it just before restoring the saved keyword, so the restore does
     * not dispatch a search; the next text change clears it.
     */
    private boolean skipSearch;

    /**
     * Current paging parameters for each mode; setPageParams replaces these instances, and the
     * delegates write date and keyword changes into them.
     */
    private ClientCashFlowVOSubmit cashFlowSubmit = new ClientCashFlowVOSubmit();
    private OrderQueryVO orderQuery = new OrderQueryVO();
    // 筛选配置代理
    private CustomerPageRequest<ClientCashFlowVOSubmit> cashFlowDelegate;
    private CustomerPageRequest<OrderQueryVO> orderDelegate;
    /**
     * Holds the constructor's module argument; only "customer" and "vendor" are compared against
     * it.
     */
    private String partnerType;

    /**
     * The moduleType parameter is stored in partnerType, not in the moduleType field, and both
     * delegates are built from it, so both exist whatever mode collectData selects later.
     */
    protected CustomerDetailFilterVBinding(Fragment fragment, String moduleType,
                                           IBillSearchVBindingRequest searchRequest,
                                           IBillFilterVBindingRequest filterRequest,
                                           IBillHeadVBindingRequest headRequest) {
        super(fragment);
        this.searchRequest = searchRequest;
        this.filterRequest = filterRequest;
        this.headRequest = headRequest;
        this.partnerType = moduleType;
        cashFlowDelegate = new CashFlowFilter(moduleType);
        orderDelegate = new SaleRecordFilter(moduleType);
    }

    public static CustomerDetailFilterVBinding create(Fragment fragment, String moduleType,
                                                      IBillSearchVBindingRequest searchRequest,
                                                      IBillFilterVBindingRequest filterRequest,
                                                      IBillHeadVBindingRequest headRequest) {
        return new CustomerDetailFilterVBinding(fragment, moduleType, searchRequest, filterRequest, headRequest);
    }

    @Override
    protected int getBindViewID() {
        return 2131298580;
    }

    @Override
    protected String initBindViewTAG() {
        return "CustomerDetailFilterVBinding";
    }

    /**
     * "customer" checks create permission for "sales"; any other partnerType, null included,
     * checks "purchase".
     */
    private boolean checkCreatePermission() {
        if (!TextUtils.isEmpty(partnerType) && "customer".equals(partnerType)) {
            return OrderPermissionManager.getInstance().hasCreatePermission(mActivity, "sales", false);
        }
        return OrderPermissionManager.getInstance().hasCreatePermission(mActivity, "purchase", false);
    }

    /**
     * 根据单据类型确定列表类型，并初始化搜索框
     */
    private void setupSearchView() {
        // Maps the module to a list type for the hint title, for example "delivery" becomes
        // "saleList" and "receive" becomes "purchaseList", while "FragmentFundTable" passes
        // through unchanged.
        if (moduleType.equals("sales") || moduleType.equals("delivery")) {
            listType = "saleList";
        } else if (moduleType.equals("purchase") || moduleType.equals("receive")) {
            listType = "purchaseList";
        } else {
            listType = moduleType;
        }
        searchView.setSearchIcon(ContextCompat.getDrawable(mActivity, 2131624302));
        searchView.setBottomLineVisibility(true);
        searchView.setSearchButtonHidden(true);
        searchView.setSearchRootBackground(2131231392);
        searchView.hideProdType();
        searchView.setHint(BillTitleHelper.getBillTitle(mActivity, listType));
        searchView.setSearchTextListener(this);
    }

    private void setupDateRange() {
        // An intermediate date change only writes the range into the current parameters; a
        // confirmed range also notifies dateFilterListener and triggers a refresh, so the list
        // reloads once per confirmation.
        dateRangeView.setOnDateCallBack(new PadDateRangeView.DateRangeCallback() {
            @Override
            public void onDatesChanged(String startDate, String endDate) {
                applyDateRange(startDate, endDate);
            }

            @Override
            public void onDateRangeConfirmed(Bundle bundle, String startDate, String endDate) {
                if (dateFilterListener != null) {
                    dateFilterListener.onDateSelected(startDate, endDate);
                }
                applyDateRange(startDate, endDate);
                refreshFilter();
            }

            @Override
            public void onIndexSelected(Bundle bundle, int position) {
            }
        });
        // Customers get the receive-payment date type and all other partner types the pay-payment
        // type; onAction applies the same choice again on reset.
        dateRangeView.setType("customer".equals(partnerType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt");
    }

    @Override
    public void onAction() {
        filterRequest.dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION.CLEAR_FILTER_CONDITION);
        if ("FragmentFundTable".equals(moduleType)) {
            cashFlowDelegate.loadData(cashFlowSubmit);
        } else {
            orderDelegate.loadData(orderQuery);
        }
        orderQuery.setEndOrderDate(null);
        resetSearch();
        dateRangeView.setType("customer".equals(partnerType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt");
    }

    @Override
    public void onSearchTextChanged(String newSearchContent) {
        if (!skipSearch) {
            if (TextUtils.isEmpty(newSearchContent))
                searchRequest.dispatchSearchAction(IBillSearchVBindingRequest.REQUEST_ACTION.CLEAR_TEXT_ACTION);
            else
                searchRequest.dispatchSearchAction(IBillSearchVBindingRequest.REQUEST_ACTION.SEARCH_CONTENT_ACTION, newSearchContent);
        }
        skipSearch = false;
        if ("FragmentFundTable".equals(moduleType)) {
            cashFlowDelegate.setKeyword(newSearchContent);
        } else {
            orderDelegate.setKeyword(newSearchContent);
        }
    }

    @Override
    public void collectData(Object... data) {
        moduleType = (String) data[0];
        sourceTag = (String) data[1];
        billId = (long) data[2];

        updateCreateVisibility();
    }

    @Override
    public void setSingleMode(boolean singleMode) {
        // Passing false re-enables the create button after onClick disabled it; passing true
        // leaves its clickability as it is.
        if (!singleMode) {
            fl_sale_create.setClickable(true);
        }
    }

    @Override
    public void setPageParams(PageParams pageParams) {
        // A ClientCashFlowVOSubmit goes to the cash-flow delegate; any other value, null included,
        // is cast to OrderQueryVO and handed to the sale-record delegate's loadMore.
        if (pageParams instanceof ClientCashFlowVOSubmit) {
            cashFlowSubmit = (ClientCashFlowVOSubmit) pageParams;
            cashFlowDelegate.loadMore(cashFlowSubmit);
        } else {
            orderQuery = (OrderQueryVO) pageParams;
            orderDelegate.loadMore(orderQuery);
        }
    }

    public void resetSearch() {
        // Clears the box through setSearchTextSilently rather than setSearchText, then asks the
        // host to clear filter conditions.
        searchView.setSearchTextSilently("", true);
        filterRequest.dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION.CLEAR_FILTER_CONDITION);
    }

    protected void launchSelectPage() {
        // Opens the active delegate's filter page with the fragment, this binding and the current
        // parameters; each mode passes its own integer, 16 or 32, to openFilter.
        if ("FragmentFundTable".equals(moduleType)) {
            cashFlowDelegate.openFilter(fragment, this, cashFlowSubmit, 16);
        } else {
            orderDelegate.openFilter(fragment, this, orderQuery, 32);
        }
    }

    @Override
    public void initView() {
        setupDateRange();
        OrderSortOptions.buildSortConfig(mActivity, moduleType);
        setupSearchView();
        fl_print_batch.setVisibility(View.GONE);
        // Tabs are added only while the toolbar has no menus, so calling initView again does not
        // duplicate them. The first tab appears selected only for "customer" or "vendor", and the
        // second tab is added for every partner type.
        if (ParseUtils.isEmptyList(toolbarTitle.getMenus())) {
            if ("customer".equals(partnerType)) {
                toolbarTitle.addMenu(ToolbarMenu.build(1).setResTitle(2131890410).setTextSize(14).setTabTextColor(2131099879)
                        .setSelected(true));
            } else if ("vendor".equals(partnerType)) {
                toolbarTitle.addMenu(ToolbarMenu.build(1).setResTitle(2131890108).setTextSize(14).setTabTextColor(2131099879)
                        .setSelected(true));
            }
            toolbarTitle.addMenu(ToolbarMenu.build(1).setResTitle(2131887992).setTextSize(14).setTabTextColor(2131099879));

            toolbarTitle.setToolbarListener(new MenuClickListener() {
                @Override
                public boolean onMenuClick(View view, ToolbarMenu menu) {
                    // Returning true consumes every tab click in this listener; tab switching is
                    // left to the ViewPager attached below.
                    return true;
                }
            });

            toolbarTitle.setViewPager((ViewPager) headRequest.dispatchHeadAction(IBillHeadVBindingRequest.REQUSET_ACTION.GET_VIEWPAGER_ACTION));
            toolbarTitle.layoutMenus();
        }

        // Restores the keyword kept by the active delegate, or an empty string if it is null, with
        // skipSearch set so no search is dispatched.
        skipSearch = true;
        if ("FragmentFundTable".equals(moduleType)) {
            searchView.setSearchText(cashFlowDelegate.getKeyword() != null ? cashFlowDelegate.getKeyword() : "");
        } else {
            searchView.setSearchText(orderDelegate.getKeyword() != null ? orderDelegate.getKeyword() : "");
        }
        if ("vendor".equals(partnerType)) {
            // Vendors get a different label on the create button; the customer text comes from the
            // layout.
            sale_create.setText(getString(2131887385));
        }
    }


    /**
     * 应用选择器返回的时间范围
     */
    protected void applyDateRange(String startDate, String endDate) {
        if ("FragmentFundTable".equals(moduleType)) {
            cashFlowDelegate.search(cashFlowSubmit, startDate, endDate);
        } else {
            orderDelegate.search(orderQuery, startDate, endDate);
        }
    }

    /**
     * 触发过滤器变更并请求刷新列表
     */
    public void refreshFilter() {
        // Runs the subclass hook before REFRESH_ACTION, so hook changes are in place when the host
        // reloads.
        notifyFilterChanged();
        filterRequest.dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION.REFRESH_ACTION);
    }

    /**
     * 统一处理过滤条件变更
     */
    protected void notifyFilterChanged() {
        onFilterChangedHook();
    }

    @OnClick({2131300077, 2131297278, 2131299386, 2131299389, 2131297282})
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped by antiShake before any action runs.
        if (antiShake.isRepeatClick(view.getId())) return;
        switch (view.getId()) {
            case 2131300077://条件筛选
                launchSelectPage();
                break;
            case 2131297278:
                // Entering batch print swaps the batch button for cancel and confirm; the cancel
                // case below reverses this swap.
                view.setVisibility(View.GONE);
                print_cancel.setVisibility(View.VISIBLE);
                print_confirm.setVisibility(View.VISIBLE);
                filterRequest.dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION.PRINT_BATCH_ACTION);
                break;
            case 2131299386:
                view.setVisibility(View.GONE);
                print_confirm.setVisibility(View.GONE);
                fl_print_batch.setVisibility(View.VISIBLE);
                filterRequest.dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION.PRINT_CANCEL_ACTION);
                break;
            case 2131299389:
                filterRequest.dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION.PRINT_CONFIRM_ACTION);
                break;
            case 2131297282:
                // Disables the create button so a second bill is not requested; it is enabled
                // again only by setSingleMode(false).
                view.setClickable(false);
                filterRequest.dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION.CREATE_NEW_BILL_ACTION);
                break;
        }
    }

    public void updateCreateVisibility() {
        // Starts hidden, stays hidden in fund-table mode, and is shown in other modes only when
        // checkCreatePermission passes.
        fl_sale_create.setVisibility(View.GONE);
        if ("FragmentFundTable".equals(moduleType)) {
            fl_sale_create.setVisibility(View.GONE);
        } else {
            if (checkCreatePermission()) {
                fl_sale_create.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 过滤变更钩子
     */
    protected void onFilterChangedHook() {
        // 默认空实现，供子类扩展
    }
}
