/*
 * Drives the header of the purchase order list: the search bar and its pop-up search panel, the
 * date range, the filter dialog, the create button and batch printing. Every user action follows
 * the same path: applyFiltersToQuery copies the current bar text, dates and checked filter items
 * into the OrderQueryVO owned by the PurchaseController page, and then reloadList asks that page
 * to reload. The filterTypes list is the shared state between the filter dialog and the query
 * builder, and it is built once in initView. Batch mode switches the list page into checkable
 * mode, prints the checked orders, and finishes through onActivityResult.
 */
package com.dorbelia.pad.module.purchase.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.utility.EmployeeLookup;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.pad.module.base.viewbinding.BillTitleHelper;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.pad.module.sales.repository.SalesRepository;
import com.dorbelia.pad.util.print.BatchPrintHelper;
import com.dorbelia.pad.widget.dialog.PadFilterDialog;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.dorbelia.pad.widget.view.PadSearchBar;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.search.CommonSearchBean;
import com.zalvania.base.view.search.OrderSearchHelper;
import com.zalvania.base.view.search.SearchCallback;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购订单列表顶部控制器（搜索栏、日期栏、筛选栏、批量模式）
 */
public class PurchaseHeaderController extends BaseController {

    @BindView(R.id.search_bar)
    PadSearchBar searchBar;
    @BindView(2131296851)
    PadDateRangeView dateRangeView;
    @BindView(2131296560)
    PadButtonArrowView btnFilter;
    @BindView(2131301991)
    AppCompatTextView txvBatch;
    @BindView(2131301998)
    AppCompatTextView txvCancel;
    @BindView(2131302004)
    AppCompatTextView txvConfirm;
    @BindView(2131298211)
    View layCreate;

    /**
     * Created only once, in setupSearch. onSearchBoxClicked uses it without a null check, so
     * setupSearch must run before the bar can be clicked.
     */
    private SearchPopWin searchDialog = null;
    /**
     * The filter groups shown in the filter dialog. Their checked flags are the only input
     * applyFiltersToQuery reads for detailed filters. onConfirm replaces the whole list with the
     * one the dialog returns.
     */
    private List<PadFilterAdapter.FilterType> filterTypes = new ArrayList<>();

    /**
     * Group order matters. The fast, paid-status and delivery groups are always added first, at
     * indexes 0 to 2. The supplier classification group is added later, when the observer fires,
     * and is inserted at index 3, so it sits after delivery even though the creator, salesman and
     * print groups are appended synchronously before it arrives.
     */
    private void buildFilterTypes() {
        // Emptied first, so calling this again rebuilds the groups instead of doubling them.
        if (filterTypes.size() != 0) {
            filterTypes.clear();
        }

        OwnerVO ownerVO = OwnerVO.getOwnerVO();

        // The fast items carry no keys. applyFiltersToQuery tells them apart only by their title
        // resource numbers.
        PadFilterAdapter.FilterType fastFilterType = new PadFilterAdapter.FilterType()
                .setResTitle(2131890159)
                .setType(1)
                .setFastFilter(true);
        fastFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891947));
        fastFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891437));
        filterTypes.add(fastFilterType);

        PadFilterAdapter.FilterType paidStatusFilterType = new PadFilterAdapter.FilterType()
                .setResTitle(2131891539);
        paidStatusFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891437).setKey("noPurchasePaid"));
        paidStatusFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891693).setKey("somePurchasePaid"));
        paidStatusFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891083).setKey("allPurchasePaid"));
        paidStatusFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891500).setKey("overchargePurchasePaid"));
        filterTypes.add(paidStatusFilterType);

        PadFilterAdapter.FilterType deliveryFilterType = new PadFilterAdapter.FilterType()
                .setResTitle(2131890198);
        deliveryFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891939).setKey("unReceived"));
        deliveryFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891528).setKey("partialReceived"));
        deliveryFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891084).setKey("allReceived"));
        filterTypes.add(deliveryFilterType);

        // This observer is asynchronous. The group is added whenever the repository emits, not
        // while this method runs.
        getController(SalesRepository.class)
                .loadClientClassifies("supplier")
                .observeForever(new Observer<List<ClientClassifyVO>>() {
                    @Override
                    public void onChanged(List<ClientClassifyVO> clientClassifyVOS) {
                        if (clientClassifyVOS != null) {
                            // The names come from OrderSortOptions, not from the emitted list. The
                            // emitted list only gates the step, and a null or empty name array
                            // adds no group.
                            String[] supplierClassifies = OrderSortOptions.getClientClassifyNames(getContext2(), "supplier");
                            if (supplierClassifies == null || supplierClassifies.length == 0)
                                return;
                            PadFilterAdapter.FilterType filterType = new PadFilterAdapter.FilterType()
                                    .setResTitle(2131892065);
                            for (String classifyName : supplierClassifies) {
                                // Each classification name is both the label and the key, and the
                                // key is later sent as a client type name.
                                filterType.addData(PadFilterAdapter.FilterItem.build().setTitle(classifyName).setKey(classifyName));
                            }
                            // Placed at index 3 so the group stays directly after the three fixed
                            // groups, whatever has been appended since.
                            filterTypes.add(3, filterType);
                        }
                    }
                });

        // The creator group is added only when at least one user exists. Its keys are user info
        // ids, which applyFiltersToQuery reads back as Long.
        List<EmployUserVO> employeeList = OrderSortOptions.getCreateByUsers(getContext2());
        if (employeeList != null && employeeList.size() != 0) {
            PadFilterAdapter.FilterType createByFilterType = new PadFilterAdapter.FilterType()
                    .setResTitle(2131887365);
            for (EmployUserVO employee : employeeList) {
                createByFilterType.addData(PadFilterAdapter.FilterItem.build().setTitle(employee.getName()).setKey(employee.getUserInfoId()));
            }
            filterTypes.add(createByFilterType);
        }

        // Each salesman name is resolved to an employee, and the key is that employee's username.
        // Names with no match are skipped, yet the group is still added, even if it ends up with
        // no items.
        String[] salesmanNames = OrderSortOptions.getSalesmanNames("purchase");
        if (salesmanNames != null && salesmanNames.length != 0) {
            PadFilterAdapter.FilterType businessPersonFilterType = new PadFilterAdapter.FilterType()
                    .setResTitle(2131886667);
            for (String salesmanName : salesmanNames) {
                EmployeeLookup employeeLookup = new EmployeeLookup();
                EmployUserVO employee = employeeLookup.findEmployUser(getContext2(), salesmanName);
                if (employee != null) {
                    businessPersonFilterType.addData(PadFilterAdapter.FilterItem.build().setTitle(salesmanName).setKey(employee.getUsername()));
                }
            }
            filterTypes.add(businessPersonFilterType);
        }

        // The keys are the strings "1" and "0", and they are passed as-is to setHasPrint.
        PadFilterAdapter.FilterType printStatusFilterType = new PadFilterAdapter.FilterType()
                .setResTitle(2131889773);
        printStatusFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131889583).setKey("1"));
        printStatusFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131889662).setKey("0"));
        filterTypes.add(printStatusFilterType);

        // The gift group exists only when the owner's business settings enable choosing gifts. Its
        // single keyless item turns into a true gift flag when checked.
        if (ownerVO.getOwnerBizVO().isOrderChooseGiftFlag()) {
            PadFilterAdapter.FilterType giftFilterType = new PadFilterAdapter.FilterType()
                    .setResTitle(2131891288);
            giftFilterType.addData(PadFilterAdapter.FilterItem.build().setResTitle(2131891288));
            filterTypes.add(giftFilterType);
        }
    }

    /**
     * Hides the create entry and the batch button when the user lacks the matching purchase
     * permission. The batch flow can then never be entered.
     */
    private void applyPermissions() {
        if (!OrderPermissionManager.getInstance()
                .hasCreatePermission(this.getFragment().getActivity(), "purchase", false)) {
            layCreate.setVisibility(View.GONE);
        }
        if (!OrderPermissionManager.getInstance()
                .hasBatchPrintPermission(this.getFragment().getActivity(), "purchase", false)) {
            txvBatch.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewId() {
        return 2131298283;
    }

    @Override
    public void onStart() {
    }

    /**
     * Wires the search bar, creates the search pop-up once, and attaches the date callback. Every
     * search or clear action rebuilds the whole query from the current UI state before reloading,
     * so the date and filter selections are kept.
     */
    private void setupSearch() {
        searchBar.setOnSearchBarCallBack(new PadSearchBar.SearchBarCallback() {
            @Override
            public void onSearchBoxClicked() {
                // Pre-fills the pop-up with what the bar already shows, so the user edits the
                // current search instead of starting over.
                searchDialog.setDefaultText(searchBar.getText().toString());
                searchDialog.showAtLocation(getView2(), Gravity.END, 0, 0);
            }

            @Override
            public void onLeftIconClicked() {
            }

            // Clearing goes through the same rebuild as searching. The bar is already empty at
            // this point, so the mobile search is set to null.
            @Override
            public void onClearClicked() {
                applyFiltersToQuery();
                reloadList();
            }

            @Override
            public void onSearch(CharSequence searchText) {
                applyFiltersToQuery();
                reloadList();
            }
        });
        searchBar.setHint(BillTitleHelper.getBillTitle(getContext2(), "purchaseList"));
        searchBar.enableClickMode();

        // The guard keeps an existing pop-up, with its listeners, if setupSearch runs again.
        if (searchDialog == null) {
            searchDialog = new SearchPopWin(this.getFragment().getActivity(), "purchaseList", "purchase");
            searchDialog.setOrderFilter(new SearchCallback() {
                @Override
                public void onHintText(String searchTitle) {
                    searchBar.setHint(searchTitle);
                }
            });
            searchDialog.setSearchListener(new SearchPopWin.SearchListener() {
                @Override
                public void onSearch(String keyword, OrderSearchVO searchVO) {
                    // The keyword and search VO are written before submitSearch is called.
                    searchBar.setText(keyword);
                    applySearchVO(searchVO);
                    searchBar.submitSearch();
                }
            });
            searchDialog.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
                @Override
                public void onClear() {
                    // Clearing inside the pop-up resets both the bar text and the stored search VO
                    // before clearSearch is called.
                    searchBar.setText(null);
                    applySearchVO(null);
                    searchBar.clearSearch();
                }
            });
        }

        dateRangeView.setOnDateCallBack(new PadDateRangeView.DateRangeCallback() {
            @Override
            public void onDatesChanged(String startDate, String endDate) {
            }

            @Override
            public void onDateRangeConfirmed(Bundle dateBundle, String startTime, String endTime) {
                applyFiltersToQuery();
                reloadList();
            }

            @Override
            public void onIndexSelected(Bundle dateBundle, int index) {
            }
        });
        // Sets the date range type for purchase orders. resetFilters calls this again to restore
        // the same state.
        dateRangeView.setType("purchase");
    }

    /**
     * Handles the five bound views, all wired by the generated binding class. The three batch-mode
     * views form a small state machine: the batch button shows cancel and confirm, and cancel
     * restores it.
     */
    @OnClick({2131296560, 2131301991, 2131301998, 2131302004, 2131298211})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131298211:
                // Opens order creation with orderType "purchase" as the only argument.
                Bundle bundle = new Bundle();
                bundle.putString("orderType", "purchase");
                NavigationManager.getInstance()
                        .bindActivity(getFragment().getActivity(), 2131299062)
                        .navigateWithArgs(2131296373, bundle);
                break;
            case 2131296560:
                // The dialog receives the current filterTypes, so it shows the previous checks.
                // Reset clears those checks in place and reloads right away, then returns false.
                PadDialogFactory.createFilterDialog(this.getFragment().getActivity(), new PadFilterDialog.FilterListener() {
                    @Override
                    public boolean shouldReset() {
                        clearFilterChecks();
                        applyFiltersToQuery();
                        reloadList();
                        return false;
                    }

                    @Override
                    public void onConfirm(List<PadFilterAdapter.FilterType> filterTypes) {
                        // Adopting the dialog's list means later calls to applyFiltersToQuery and
                        // clearFilterChecks work on the groups the user just confirmed.
                        PurchaseHeaderController.this.filterTypes = filterTypes;
                        applyFiltersToQuery();
                        reloadList();
                    }
                }, filterTypes).show();
                break;
            case 2131301991:
                // Entering batch mode swaps the batch button for cancel and confirm, and makes the
                // list page rows checkable.
                txvCancel.setVisibility(View.VISIBLE);
                txvConfirm.setVisibility(View.VISIBLE);
                txvBatch.setVisibility(View.GONE);
                ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).setCheckable(true);
                break;
            case 2131301998:
                exitBatchMode();
                break;
            case 2131302004:
                List<PadOrderListVO> checkedOrders = ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).getCheckedOrders();
                // With nothing checked, the user sees a toast and printing does not start.
                if (checkedOrders.size() == 0) {
                    ToastUtils.showShortToast(getContext2(), "请选择需要打印的采购单");
                    return;
                }
                OwnerPrintParamVO printParam = PrintUrlBuilder.getPrintParam("purchase");
                long commonUsedTemplateId = PrintUrlBuilder.getCommonUsedTemplateId("purchase");
                // Stops when the purchase print settings use a custom Excel template but no
                // commonly used template id is set, that is, when the id is 0.
                if (printParam.isCustomExcelTmplFlag() && commonUsedTemplateId == 0) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(2131889594));
                    return;
                }
                // Printing runs against the host fragment. Its results come back through
                // onActivityResult, which reads the checked orders again at that point.
                BatchPrintHelper.create(this.getFragment().getActivity()).withOrderType("purchase").print(getFragment(), checkedOrders);
                break;
        }
    }

    /**
     * Reverses the batch button handler: it hides cancel and confirm, shows batch again, and turns
     * off row checking. Any caller can use it to leave batch mode.
     */
    public void exitBatchMode() {
        txvCancel.setVisibility(View.GONE);
        txvConfirm.setVisibility(View.GONE);
        txvBatch.setVisibility(View.VISIBLE);
        ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).setCheckable(false);
    }

    /**
     * Returns the bar, the search VO, the dates and every filter check to their defaults, rebuilds
     * the query and reloads the search hint. It does not reload the list itself.
     */
    public void resetFilters() {
        searchBar.setText(null);
        applySearchVO(null);
        dateRangeView.setType("purchase");
        clearFilterChecks();
        applyFiltersToQuery();
        loadSearchHint();
    }

    /**
     * Passing true to loadOrders asks the list page to reload from the current OrderQueryVO.
     */
    public void reloadList() {
        ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).loadOrders(true);
    }

    /**
     * Stores the structured search from the pop-up on the list page's query. Null removes it.
     */
    public void applySearchVO(OrderSearchVO searchVO) {
        ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).getOrderQuery()
                .setOrderSearchVO(searchVO);
    }

    /**
     * Rebuilds the list page's query from scratch on every call. Text, dates and every filter
     * field are reset first, so a filter that has been unchecked since the last call does not
     * linger.
     */
    public void applyFiltersToQuery() {
        OrderQueryVO orderQuery = ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).getOrderQuery();
        // An empty bar becomes null instead of an empty string.
        if (!TextUtils.isEmpty(searchBar.getText().toString())) {
            orderQuery.setMobileSearch(searchBar.getText().toString());
        } else {
            orderQuery.setMobileSearch(null);
        }
        orderQuery.setBeginOrderDate(dateRangeView.getStartDate());
        orderQuery.setEndOrderDate(dateRangeView.getEndDate());
        // All filter fields are nulled before the groups are read. A group with no checked items
        // therefore leaves its field null.
        orderQuery.setOrderStatus(null);
        orderQuery.setUnfinishedQuery(null);
        orderQuery.setOrderPaidStatus(null);
        orderQuery.setClientTypeId(null);
        orderQuery.setClientTypeName(null);
        orderQuery.setUserInfoId(null);
        orderQuery.setOwnByList(null);
        orderQuery.setHasPrint(null);
        orderQuery.setGiftFlag(null);
        orderQuery.setWmsInStatusIds(null);
        orderQuery.setWmsOutStatusIds(null);
        orderQuery.setWmsStatusIds(null);

        // Detailed filters only apply when not every fast filter is checked
        boolean isUnfinished = true;
        // Only the group matching the fast filter's title number is examined, and the break ends
        // the search after it. Example: with both fast items checked, isUnfinished stays true, so
        // the query is unfinished only and has paid status noPurchasePaid and somePurchasePaid.
        // Uncheck either item and isUnfinished becomes false, and the detailed groups are applied.
        // If no group matches, it stays true and they are skipped.
        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() != 2131890159)
                continue;
            for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                if (filterItem.getResTitle() == 2131891947 && filterItem.isChecked()) {
                    orderQuery.setUnfinishedQuery(true);
                    continue;
                }
                // This fast item writes the two-value paid status list itself. It does not reuse
                // the paid-status group's keys.
                if (filterItem.getResTitle() == 2131891437 && filterItem.isChecked()) {
                    List<String> paidStatusList = new ArrayList<>();
                    paidStatusList.add("noPurchasePaid");
                    paidStatusList.add("somePurchasePaid");
                    orderQuery.setOrderPaidStatus(paidStatusList);
                    continue;
                }
                isUnfinished = false;
            }
            break;
        }

        // The detailed groups are matched by the same number used as each group's title in
        // buildFilterTypes.
        if (!isUnfinished) {
            for (PadFilterAdapter.FilterType filterType : filterTypes) {
                if (filterType.getId() == 2131891539) {
                    List<String> checkedItems = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) checkedItems.add((String) filterItem.getKey());
                    }
                    if (checkedItems.size() != 0) {
                        // A checked paid-status group replaces any paid status list set by the
                        // fast filter above.
                        orderQuery.setOrderPaidStatus(checkedItems);
                    }
                    continue;
                }
                if (filterType.getId() == 2131890198) {
                    List<String> checkedItems = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) checkedItems.add((String) filterItem.getKey());
                    }
                    if (checkedItems.size() != 0) {
                        // The delivery keys, such as unReceived, go into the order status field.
                        orderQuery.setOrderStatus(checkedItems);
                    }
                    continue;
                }
                if (filterType.getId() == 2131892065) {
                    List<String> checkedItems = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) checkedItems.add((String) filterItem.getKey());
                    }
                    if (checkedItems.size() != 0) {
                        orderQuery.setClientTypeName(checkedItems);
                    }
                    continue;
                }
                if (filterType.getId() == 2131887365) {
                    List<Long> checkedItems = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        // These keys are cast to Long because this group was built from user info
                        // ids. The other groups are cast to String.
                        if (filterItem.isChecked()) checkedItems.add((Long) filterItem.getKey());
                    }
                    if (checkedItems.size() != 0) {
                        orderQuery.setUserInfoId(checkedItems);
                    }
                    continue;
                }
                if (filterType.getId() == 2131886667) {
                    List<String> checkedItems = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) checkedItems.add((String) filterItem.getKey());
                    }
                    if (checkedItems.size() != 0) {
                        orderQuery.setOwnByList(checkedItems);
                    }
                    continue;
                }
                if (filterType.getId() == 2131889773) {
                    List<String> checkedItems = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) checkedItems.add((String) filterItem.getKey());
                    }
                    if (checkedItems.size() != 0) {
                        orderQuery.setHasPrint(checkedItems);
                    }
                    continue;
                }
                if (filterType.getId() == 2131891288) {
                    // Any checked item sets the flag to true. With none checked, the flag stays
                    // null.
                    for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                        if (filterItem.isChecked()) {
                            orderQuery.setGiftFlag(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the purchase search configuration only to update the bar hint. The collected search
     * items are ignored.
     */
    public void loadSearchHint() {
        new OrderSearchHelper().loadSearchConfig(getContext2(), "purchase",
                new OrderSearchHelper.SearchResultListener() {
                    @Override
                    public void onHintText(String searchTitle) {
                        searchBar.setHint(searchTitle);
                    }

                    @Override
                    public void onItemsCollected(OrderSearchVO searchVO, List<CommonSearchBean> searchItemBeanList) {
                    }
                });
    }

    /**
     * Only groups whose id matches one of the eight numbers used in buildFilterTypes are
     * unchecked. The groups themselves stay in the list.
     */
    public void clearFilterChecks() {
        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == 2131890159) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == 2131891539) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == 2131890198) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == 2131892065) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == 2131887365) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == 2131886667) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == 2131889773) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            } else if (filterType.getId() == 2131891288) {
                for (PadFilterAdapter.FilterItem filterItem : filterType.getDatas()) {
                    filterItem.setChecked(false);
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        // setupSearch runs first so that the search pop-up exists before any click. Filter groups
        // are built last, and the supplier group joins them asynchronously.
        setupSearch();
        applyPermissions();
        buildFilterTypes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;

        // The first two codes pass the list page's currently checked orders along with the result.
        // The other two forward only the returned data to device printing.
        if (requestCode == 10040) {
            BatchPrintHelper.create(this.getFragment().getActivity())
                    .withOrderType("purchase")
                    .handlePrintResult(data, ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).getCheckedOrders());
        } else if (requestCode == 10041) {
            BatchPrintHelper.create(this.getFragment().getActivity())
                    .withOrderType("purchase")
                    .handleRemotePrintResult(data, ((BaseFragment) getHost().getRoot()).getPageByClass(PurchaseController.class).getCheckedOrders());
        } else if (requestCode == 10045) {
            BatchPrintHelper.create(this.getFragment().getActivity())
                    .withOrderType("purchase")
                    .printToDevices(data);
        } else if (requestCode == 10046) {
            BatchPrintHelper.create(this.getFragment().getActivity())
                    .withOrderType("purchase")
                    .printToSelectedDevices(data);
        }
    }
}
