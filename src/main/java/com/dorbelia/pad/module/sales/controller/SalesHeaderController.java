/*
 * Drives the header of the sales order list: the search bar and its popup, the date range, the
 * filter dialog, the create entry and batch print mode. Each control change goes through
 * updateOrderQuery, which writes the header state into the OrderQueryVO held by the
 * SalesController page, and then through refreshOrders, which asks that page to reload.
 * filterTypes is the shared filter model: buildFilterTypes fills it, the dialog shows and replaces
 * it, clearFilterSelections unchecks it, and updateOrderQuery reads it. restoreState must run
 * before clearFilterSelections and updateOrderQuery for restored delivery statuses and product
 * fields to take effect.
 */
package com.dorbelia.pad.module.sales.controller;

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

import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.utility.EmployeeLookup;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.pad.R;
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
import java.util.Iterator;
import java.util.List;

/**
 * 销售单据列表 Header 控制器
 * 标题栏搜索、日期筛选、状态筛选、新建入口及批量打印
 */
public class SalesHeaderController extends BaseController {

    /**
     * In click mode a tap opens searchPopup instead of typing here; the text shown is copied into
     * mobileSearch by updateOrderQuery.
     */
    @BindView(com.dorbelia.pad.R.id.search_bar)
    PadSearchBar searchBar;

    /**
     * Opens the filter dialog built from filterTypes.
     */
    @BindView(R.id.btn_filter)
    PadButtonArrowView btnFilter;

    /** 新建入口 */
    @BindView(R.id.lay_create)
    View layCreate;

    /**
     * Batch toggle: while batch mode is on this is hidden and txvCancel and txvConfirm are shown;
     * exitBatchMode swaps them back.
     */
    @BindView(R.id.txv_batch)
    AppCompatTextView txvBatch;

    @BindView(R.id.txv_cancel)
    AppCompatTextView txvCancel;

    @BindView(R.id.txv_confirm)
    AppCompatTextView txvConfirm;

    /**
     * Its start and end dates are copied into the query on every updateOrderQuery, so any reload
     * picks up the current range.
     */
    @BindView(R.id.date_range_view)
    PadDateRangeView dateRangeView;

    // ── 搜索弹窗 ───────────────────────────────────────────
    private SearchPopWin searchPopup = null;

    // ── 筛选状态 ───────────────────────────────────────────
    private List<PadFilterAdapter.FilterType> filterTypes = new ArrayList<>();
    /**
     * Delivery statuses from restoreState; clearFilterSelections uses them once to pre-check
     * delivery items, then sets this to null so later clears do not restore them again.
     */
    private ArrayList<String> orderStatuses = new ArrayList<>();
    /**
     * Restored with a default of 0, and updateOrderQuery applies it only when it is non-null and
     * non-zero.
     */
    private Long prodId;
    /**
     * Restored with a default of "", which updateOrderQuery treats as absent through
     * TextUtils.isEmpty.
     */
    private String specName;
    private String colorName;

    @Override
    public int getViewId() {
        return R.id.header_view;
    }

    /**
     * Sets up the search bar and popup, hides entries the user has no permission for, then builds
     * the filter model the dialog and query read.
     */
    @Override
    public void initView(View view) {
        initSearchBar();
        checkActionPermissions();
        buildFilterTypes();
    }

    @Override
    public void onStart() { }

    /**
     * Any result other than RESULT_OK is ignored; the rest are routed to a fresh BatchPrintHelper
     * by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 10040:
                // The first two codes pass the list page's current checked orders along with the
                // returned data; the last two pass only the data.
                BatchPrintHelper.create(getFragment().getActivity())
                        .handlePrintResult(data, ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).getCheckedOrders());
                break;
            case 10041:
                BatchPrintHelper.create(getFragment().getActivity()).handleRemotePrintResult(data, ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).getCheckedOrders());
                break;
            case 10045:
                BatchPrintHelper.create(getFragment().getActivity()).printToDevices(data);
                break;
            case 10046:
                BatchPrintHelper.create(getFragment().getActivity()).printToSelectedDevices(data);
                break;
            default:
                break;
        }
    }

    // ── Click handling ─────────────────────────────────────

    @OnClick({R.id.btn_filter, R.id.lay_create, R.id.txv_batch, R.id.txv_confirm, R.id.txv_cancel})
    public void onClick(View v) {
        // One handler for the five bound views, dispatched by view id.
        switch (v.getId()) {
            case R.id.btn_filter:
                // The dialog receives the current filterTypes; both of its callbacks rebuild the
                // query and reload the list.
                PadDialogFactory.createFilterDialog(
                        getFragment().getActivity(),
                        new PadFilterDialog.FilterListener() {
                            @Override
                            public boolean shouldReset() {
                                // Reset unchecks every item in filterTypes, writes the emptied
                                // filters into the query and reloads; the false return goes to the
                                // dialog.
                                clearFilterSelections();
                                updateOrderQuery();
                                refreshOrders();
                                return false;
                            }
                            @Override
                            public void onConfirm(List<PadFilterAdapter.FilterType> selectedTypes) {
                                // The dialog's selection list replaces the field, so later reads
                                // and clears act on that list.
                                filterTypes = selectedTypes;
                                updateOrderQuery();
                                refreshOrders();
                            }
                        },
                        filterTypes
                ).show();
                break;

            case R.id.lay_create:
                // 新建销售单
                Bundle bundle = new Bundle();
                // The entry screen gets orderType "sales" as an argument and is opened within
                // R.id.activity_sales.
                bundle.putString("orderType", "sales");
                NavigationManager.getInstance()
                        .bindActivity(getFragment().getActivity(), R.id.activity_sales)
                        .navigateWithArgs(R.id.fragment_sales_entry, bundle);
                break;

            case R.id.txv_batch:
                // 进入批量模式
                txvCancel.setVisibility(View.VISIBLE);
                txvConfirm.setVisibility(View.VISIBLE);
                txvBatch.setVisibility(View.GONE);
                ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).setSelectable(true);
                break;

            case R.id.txv_cancel:
                // 退出批量模式
                exitBatchMode();
                break;

            case R.id.txv_confirm:
                // 确认批量打印：过滤出可打印的销售单
                List<PadOrderListVO> checked = ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).getCheckedOrders();
                Iterator<PadOrderListVO> orderIterator = checked.iterator();
                while (orderIterator.hasNext()) {
                    PadOrderListVO order = orderIterator.next();
                    // Printable needs orderType "sales", type "normal" and source "xs" or
                    // "cloudShop"; for example an order with source "xs" is kept, while the same
                    // order with any other source is dropped.
                    boolean printable =
                            "sales".equals(order.getOrderType())
                                    && "normal".equals(order.getType())
                                    && ("xs".equals(order.getSource())
                                    || "cloudShop".equals(order.getSource()));
                    if (!printable) {
                        orderIterator.remove();
                    }
                }
                // If nothing printable is left, a toast explains it and printing stops; batch mode
                // stays on.
                if (checked.size() == 0) {
                    ToastUtils.showShortToast(getContext2(), "抱歉，请选择可以打印的项哦！快捷单据、待接单等都是不可以打印的。");
                    return;
                }
                // Print settings for sales orders are read first; with a custom Excel template
                // flag set, a common template id of 0 means none is chosen, so a warning is shown
                // and nothing is printed.
                OwnerPrintParamVO paramVO = PrintUrlBuilder.getPrintParam("sales");
                long commonUsedTemplateId = PrintUrlBuilder.getCommonUsedTemplateId("sales");
                if (paramVO.isCustomExcelTmplFlag() && commonUsedTemplateId == 0) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(
                            R.string.warn_not_set_default_template));
                    return;
                }
                // Printing starts from the fragment so its activity results come back through
                // onActivityResult above.
                BatchPrintHelper.create(getFragment().getActivity())
                        .withOrderType("sales")
                        .print(getFragment(), checked);
                break;
        }
    }

    // ── Initialization ─────────────────────────────────────

    /** 检查创建/打印权限 */
    private void checkActionPermissions() {
        // Without create permission the create entry is hidden; without batch print permission the
        // batch toggle is hidden, so batch mode cannot be entered.
        if (!OrderPermissionManager.getInstance().hasCreatePermission(getFragment().getActivity(), "sales", false)) {
            layCreate.setVisibility(View.GONE);
        }
        if (!OrderPermissionManager.getInstance().hasBatchPrintPermission(getFragment().getActivity(), "sales", false)) {
            txvBatch.setVisibility(View.GONE);
        }
    }

    /** 初始化搜索栏和日期范围监听 */
    private void initSearchBar() {
        // Clear and search both rebuild the query from the current header state and reload; the
        // left icon does nothing.
        searchBar.setOnSearchBarCallBack(new PadSearchBar.SearchBarCallback() {
            @Override
            public void onSearchBoxClicked() {
                // 弹出完整搜索对话框
                searchPopup.setDefaultText(searchBar.getText().toString());
                searchPopup.showAtLocation(getView2(), Gravity.END, 0, 0);
            }

            @Override
            public void onLeftIconClicked() {
            }

            @Override
            public void onClearClicked() {
                updateOrderQuery();
                refreshOrders();
            }

            @Override
            public void onSearch(CharSequence query) {
                updateOrderQuery();
                refreshOrders();
            }
        });

        // Initial hint from BillTitleHelper; the popup's onHintText and loadSearchHints can
        // replace it later.
        searchBar.setHint(BillTitleHelper.getBillTitle(getContext2(), "saleList"));
        searchBar.enableClickMode();

        // The null check creates the popup once, so calling this method again keeps the existing
        // popup and its listeners.
        if (searchPopup == null) {
            searchPopup = new SearchPopWin(getFragment().getActivity(), "sales", "sales");
            searchPopup.setOrderFilter(new SearchCallback() {
                @Override
                public void onHintText(String hint) {
                    searchBar.setHint(hint);
                }
            });
            searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
                @Override
                public void onSearch(String displayText, OrderSearchVO searchVO) {
                    // Text and search VO are set before submitSearch, so a query built from the
                    // submit already carries both.
                    searchBar.setText(displayText);
                    applySearchVO(searchVO);
                    searchBar.submitSearch();
                }
            });
            searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
                @Override
                public void onClear() {
                    // Clearing the popup's title selection empties the bar text and the search VO,
                    // then clears the bar's search.
                    searchBar.setText(null);
                    applySearchVO(null);
                    searchBar.clearSearch();
                }
            });
        }

        // 日期范围监听
        dateRangeView.setOnDateCallBack(new PadDateRangeView.DateRangeCallback() {
            // Only a confirmed range rebuilds the query and reloads; index and date changes alone
            // are ignored until confirmation.
            @Override
            public void onDateRangeConfirmed(Bundle args, String startDate, String endDate) {
                updateOrderQuery();
                refreshOrders();
            }
            @Override
            public void onIndexSelected(Bundle args, int position) { }
            @Override
            public void onDatesChanged(String startDate, String endDate) { }
        });
        // Type "sales" is set here and again in resetAllFilters.
        dateRangeView.setType("sales");
    }

    /** 退出批量打印模式 */
    public void exitBatchMode() {
        // Restores the batch toggle and turns off selection in the list page.
        txvCancel.setVisibility(View.GONE);
        txvConfirm.setVisibility(View.GONE);
        txvBatch.setVisibility(View.VISIBLE);
        ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).setSelectable(false);
    }

    /** 重置所有过滤条件 */
    public void resetAllFilters() {
        // Clears text, search VO, date type and filter checks, then writes them into the query; it
        // does not reload, so the caller must call refreshOrders.
        searchBar.setText(null);
        applySearchVO(null);
        dateRangeView.setType("sales");
        clearFilterSelections();
        updateOrderQuery();
        // Reloads the hint text for sales from the search config.
        loadSearchHints();
    }

    /** 触发列表刷新 */
    public void refreshOrders() {
        ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).loadOrders(true, true);
    }

    /** 应用搜索 VO 到查询参数 */
    public void applySearchVO(OrderSearchVO searchVO) {
        ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).getQueryVO().setOrderSearchVO(searchVO);
    }

    /**
     * 将当前 Header 状态（搜索 + 日期 + 筛选）应用到 OrderQueryVO
     */
    public void updateOrderQuery() {
        // The query object belongs to the list page, and every filter field is reset to null here
        // so a deselected filter does not linger from an earlier build.
        OrderQueryVO queryVO = ((BaseFragment) getHost().getRoot()).getPageByClass(SalesController.class).getQueryVO();

        // 搜索文本
        if (!TextUtils.isEmpty(searchBar.getText().toString())) {
            queryVO.setMobileSearch(searchBar.getText().toString());
        } else {
            queryVO.setMobileSearch(null);
        }

        // 日期范围
        queryVO.setBeginOrderDate(dateRangeView.getStartDate());
        queryVO.setEndOrderDate(dateRangeView.getEndDate());

        // 清空所有筛选字段
        queryVO.setOrderStatus(null);
        queryVO.setUnfinishedQuery(null);
        queryVO.setOrderPaidStatus(null);
        queryVO.setClientTypeName(null);
        queryVO.setUserInfoId(null);
        queryVO.setOwnByList(null);
        queryVO.setHasPrint(null);
        queryVO.setGiftFlag(null);
        queryVO.setWmsInStatusIds(null);
        queryVO.setWmsOutStatusIds(null);
        queryVO.setWmsStatusIds(null);
        queryVO.setSourceOrderStatus(null);

        // ── 从 filterTypes 读取选中筛选 ──
        boolean simpleChoiceOnly = true;
        // The flag stays true only when every item of the quick type is checked, because any
        // unchecked item reaches the else branch; if no quick type is present it also stays true
        // and the detailed filters below are skipped.
        for (PadFilterAdapter.FilterType type : filterTypes) {
            if (type.getId() == R.string.filter_description) {
                // 单据状态：待处理 / 未完成 / 未付款
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    // Checked quick items map to fixed values: pending sets status "wait",
                    // unfinished sets unfinishedQuery true, unpaid sets paid status "noSalesPaid"
                    // and "someSalesPaid".
                    if (item.getResTitle() == R.string.title_pend && item.isChecked()) {
                        List<String> ws = new ArrayList<>();
                        ws.add("wait");
                        queryVO.setOrderStatus(ws);
                    } else if (item.getResTitle() == R.string.label_un_finished_order && item.isChecked()) {
                        queryVO.setUnfinishedQuery(true);
                    } else if (item.getResTitle() == R.string.label_un_payment && item.isChecked()) {
                        List<String> ws = new ArrayList<>();
                        ws.add("noSalesPaid");
                        ws.add("someSalesPaid");
                        queryVO.setOrderPaidStatus(ws);
                    } else {
                        simpleChoiceOnly = false;
                    }
                }
                // Only the first type with the quick id is read.
                break;
            }
        }

        // 快捷筛选项未全部选中时，再读取其余筛选条件
        if (!simpleChoiceOnly) {
            // Detailed filters run after the quick ones, so a non-empty delivery or paid selection
            // here replaces the status or paid list a quick item set above; for example pending
            // plus "unDelivered" checked yields status ["unDelivered"].
            for (PadFilterAdapter.FilterType type : filterTypes) {
                // Each multi-select type collects the keys of its checked items and is applied
                // only when at least one is checked, leaving the field null otherwise.
                if (type.getId() == R.string.sales_paid_status) {
                    List<String> ws = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.isChecked()) ws.add((String) item.getKey());
                    }
                    if (ws.size() != 0) queryVO.setOrderPaidStatus(ws);
                } else if (type.getId() == R.string.order_delivery_status) {
                    List<String> ws = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.isChecked()) ws.add((String) item.getKey());
                    }
                    if (ws.size() != 0) queryVO.setOrderStatus(ws);
                } else if (type.getId() == R.string.client_classify) {
                    List<String> classifyNames = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.isChecked()) classifyNames.add((String) item.getKey());
                    }
                    if (classifyNames.size() != 0) queryVO.setClientTypeName(classifyNames);
                } else if (type.getId() == R.string.create_by) {
                    List<Long> ids = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.isChecked()) ids.add((Long) item.getKey());
                    }
                    if (ids.size() != 0) queryVO.setUserInfoId(ids);
                } else if (type.getId() == R.string.salesman) {
                    List<String> usernames = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.isChecked()) usernames.add((String) item.getKey());
                    }
                    if (usernames.size() != 0) queryVO.setOwnByList(usernames);
                } else if (type.getId() == R.string.order_source) {
                    String srcStatus = null;
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.getResTitle() == R.string.orig_order) {
                            if (item.isChecked()) srcStatus = (String) item.getKey();
                        } else if (item.getResTitle() == R.string.cloud_shop_order_status) {
                            if (item.isChecked()) srcStatus = (String) item.getKey();
                        }
                    }
                    queryVO.setSourceOrderStatus(srcStatus);
                } else if (type.getId() == R.string.has_print_status) {
                    List<String> ws = new ArrayList<>();
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.isChecked()) ws.add((String) item.getKey());
                    }
                    if (ws.size() != 0) queryVO.setHasPrint(ws);
                } else if (type.getId() == R.string.order_gift) {
                    // Any checked gift item sets giftFlag true; otherwise it stays null from the
                    // reset above.
                    for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                        if (item.isChecked()) queryVO.setGiftFlag(true);
                    }
                }
            }
        }

        // 特殊查询条件
        if (prodId != null && prodId != 0) queryVO.setProdId(prodId);
        // Product id, color and spec from restoreState are applied only when present.
        if (!TextUtils.isEmpty(colorName)) queryVO.setProdColorName(colorName);
        if (!TextUtils.isEmpty(specName)) queryVO.setProdSpecName(specName);
    }

    /** 加载快捷搜索配置（提示文本等） */
    public void loadSearchHints() {
        // Only the hint result is used; collected search items are ignored.
        OrderSearchHelper helper = new OrderSearchHelper();
        helper.loadSearchConfig(getContext2(), "sales", new OrderSearchHelper.SearchResultListener() {
            @Override
            public void onItemsCollected(OrderSearchVO orderSearchVO, List<CommonSearchBean> searchBeans) { }
            @Override
            public void onHintText(String hint) {
                searchBar.setHint(hint);
            }
        });
    }

    /** 清空筛选项的选中状态；出库状态按传入的 orderStatus 恢复一次 */
    public void clearFilterSelections() {
        // Most types are simply unchecked; delivery status is the only one with restore logic.
        for (PadFilterAdapter.FilterType type : filterTypes) {
            if (type.getId() == R.string.filter_description) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            } else if (type.getId() == R.string.sales_paid_status) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            } else if (type.getId() == R.string.order_delivery_status) {
                // Pre-checks the not-delivered and partly delivered items when restored statuses
                // contain "unDelivered" or "partialDelivered"; other restored values are ignored.
                boolean unDeliveredRestored = false;
                boolean partialDeliveredRestored = false;
                if (orderStatuses != null && orderStatuses.size() != 0) {
                    for (String s : orderStatuses) {
                        if (s.equals("unDelivered")) {
                            unDeliveredRestored = true;
                        } else if (s.equals("partialDelivered")) {
                            partialDeliveredRestored = true;
                        }
                    }
                    // Consumed here, so only the first clear after restoreState restores these
                    // checks.
                    orderStatuses = null;
                }
                // Every other delivery item is unchecked; with nothing restored both flags are
                // false and all are cleared.
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    if (item.getResTitle() == R.string.filter_not_delivered) {
                        item.setChecked(unDeliveredRestored);
                    } else if (item.getResTitle() == R.string.label_partial_delivery) {
                        item.setChecked(partialDeliveredRestored);
                    } else {
                        item.setChecked(false);
                    }
                }
            } else if (type.getId() == R.string.client_classify) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            } else if (type.getId() == R.string.create_by) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            } else if (type.getId() == R.string.salesman) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            } else if (type.getId() == R.string.order_source) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            } else if (type.getId() == R.string.has_print_status) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            } else if (type.getId() == R.string.order_gift) {
                for (PadFilterAdapter.FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            }
        }
    }

    /** 从 Bundle 恢复 Header 状态 */
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves every field unchanged.
        if (savedInstanceState != null) {
            orderStatuses = savedInstanceState.getStringArrayList("orderStatus");
            // A missing prodId reads as 0, which updateOrderQuery skips.
            prodId = savedInstanceState.getLong("prodId", 0);
            specName = savedInstanceState.getString("specName", "");
            colorName = savedInstanceState.getString("colorName", "");
        }
    }

    // ── Filter type builder ────────────────────────────────

    private void buildFilterTypes() {
        // Emptied first so a rebuild does not duplicate types.
        if (filterTypes.size() != 0) {
            filterTypes.clear();
        }

        // Owner settings decide whether the source and gift types are added.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();

        // ── 单据描述 ──
        PadFilterAdapter.FilterType descType = new PadFilterAdapter.FilterType()
                .setResTitle(R.string.filter_description).setType(1).setFastFilter(true);
        // Quick items carry no keys; updateOrderQuery matches them by resTitle and maps them to
        // fixed values.
        descType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.title_pend));
        descType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.label_un_finished_order));
        descType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.label_un_payment));
        filterTypes.add(descType);

        // ── 付款状态 ──
        PadFilterAdapter.FilterType payType = new PadFilterAdapter.FilterType().setResTitle(R.string.sales_paid_status);
        // Keys are passed as-is into orderPaidStatus.
        payType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.title_pend).setKey("waitSalesPaid"));
        payType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.label_un_payment).setKey("noSalesPaid"));
        payType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.label_partial_payment).setKey("someSalesPaid"));
        payType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.payment_all).setKey("allSalesPaid"));
        payType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.label_overpayment).setKey("overchargeSalesPaid"));
        filterTypes.add(payType);

        // ── 出库状态 ──
        PadFilterAdapter.FilterType delType = new PadFilterAdapter.FilterType().setResTitle(R.string.order_delivery_status);
        // Keys are passed as-is into orderStatus; "unDelivered" and "partialDelivered" also match
        // clearFilterSelections.
        delType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.title_pend).setKey("wait"));
        delType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.filter_not_delivered).setKey("unDelivered"));
        delType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.label_partial_delivery).setKey("partialDelivered"));
        delType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.filter_fully_delivered).setKey("allDelivered"));
        delType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.pause_order_status).setKey("stop"));
        filterTypes.add(delType);

        // ── 客户分类（异步加载）──
        getController(SalesRepository.class)
                .loadClientClassifies("customer")
                .observeForever(new Observer<List<ClientClassifyVO>>() {
                    // Client classifications load asynchronously; a null result or no classify
                    // names adds nothing.
                    @Override
                    public void onChanged(List<ClientClassifyVO> classifies) {
                        if (classifies == null) return;
                        String[] classifyNames = OrderSortOptions.getClientClassifyNames(getContext2(), "customer");
                        if (classifyNames == null || classifyNames.length == 0) return;
                        // Item titles and keys are both the classify name; the type is inserted at
                        // index 3, after the three types added before this call, and ahead of any
                        // added after.
                        PadFilterAdapter.FilterType classifyType = new PadFilterAdapter.FilterType().setResTitle(R.string.client_classify);
                        for (String s : classifyNames) {
                            classifyType.addData(PadFilterAdapter.FilterItem.build().setTitle(s).setKey(s));
                        }
                        // 客户分类插入到第 3 位（出库状态之后）
                        filterTypes.add(3, classifyType);
                    }
                });

        // ── 创建人 ──
        List<EmployUserVO> createByUsers = OrderSortOptions.getCreateByUsers(getContext2());
        // The creator type is added only when the list is non-empty; keys are user ids as Long.
        if (createByUsers != null && createByUsers.size() != 0) {
            PadFilterAdapter.FilterType createByType = new PadFilterAdapter.FilterType().setResTitle(R.string.create_by);
            for (EmployUserVO eu : createByUsers) {
                createByType.addData(PadFilterAdapter.FilterItem.build().setTitle(eu.getName()).setKey(eu.getUserInfoId()));
            }
            filterTypes.add(createByType);
        }

        // ── 业务员 ──
        String[] salesmanNames = OrderSortOptions.getSalesmanNames("sales");
        // Names with no matching employee are skipped, but the type is still added when at least
        // one name exists, even if it ends up empty.
        if (salesmanNames != null && salesmanNames.length != 0) {
            PadFilterAdapter.FilterType salesmanType = new PadFilterAdapter.FilterType().setResTitle(R.string.salesman);
            for (String s : salesmanNames) {
                EmployUserVO eu = new EmployeeLookup().findEmployUser(getContext2(), s);
                if (eu != null) {
                    salesmanType.addData(PadFilterAdapter.FilterItem.build().setTitle(s).setKey(eu.getUsername()));
                }
            }
            filterTypes.add(salesmanType);
        }

        // ── 订单来源（云商店开启时显示）────
        if (ownerVO.getOwnerOtherVO().isCloudShopFlag()) {
            PadFilterAdapter.FilterType srcType = new PadFilterAdapter.FilterType()
                    .setResTitle(R.string.order_source).setSingle(true);
            srcType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.orig_order).setKey("cloudShop"));
            srcType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.cloud_shop_order_status).setKey("cloudShopWaitOrder"));
            filterTypes.add(srcType);
        }

        // ── 打印状态 ──
        PadFilterAdapter.FilterType printType = new PadFilterAdapter.FilterType().setResTitle(R.string.has_print_status);
        // Printed maps to key "1" and not printed to "0".
        printType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.has_printed).setKey("1"));
        printType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.nohas_print).setKey("0"));
        filterTypes.add(printType);

        // ── 赠品（单据启用选赠品时显示）────
        if (ownerVO.getOwnerBizVO().isOrderChooseGiftFlag()) {
            // Shown only when gift selection is on; its one item has no key and only sets
            // giftFlag.
            PadFilterAdapter.FilterType giftType = new PadFilterAdapter.FilterType().setResTitle(R.string.order_gift);
            giftType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.order_gift));
            filterTypes.add(giftType);
        }
    }
}
