/*
 * An Android screen that lists bills of one or more order types, with a sort popup, a side drawer
 * of fold filters, a quick filter and a date range. Drawer folds stage their choices in
 * filterQuery, the quick filter writes quickQuery, and the two exclude each other: touching a fold
 * drops quickQuery, and picking a quick item resets every fold. refreshData clears the filter
 * fields of orderQuery, copies them from quickQuery if one is set and from filterQuery otherwise,
 * then reloads the current list fragment. initFragments must run first: it picks the fragment,
 * wires the date view and loads cached lookup data whose success builds the drawer via
 * onSortNameLoaded. For sales bills an approval setting is fetched once and, on success, rebuilds
 * the drawer with an approval fold.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.bean.sales.FilterBean;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.EmployeeLookup;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onAction is the shared reset point: it runs after every tab switch (onAfterPageSelected) and
 * wipes sort, drawer, quick and filter state before the new tab's list is queried.
 */
public class BillListSortActivity extends BaseBillListActivity implements ActionListener {
    /**
     * When set, it receives the confirmed start and end before the query dates are updated and the
     * list is refreshed.
     */
    protected BillFilterButton.DateRangeListener dateFilterListener;
    /**
     * Created lazily by showSortPopup and rebuilt when pageChanged is set; onAction clears its
     * selection states without discarding it.
     */
    protected SortPopWin sortPopup;
    protected int sortIndex = 0;
    /**
     * The same list object is handed to SortPopWin, and the select callback reads the chosen entry
     * from it by position, so it is cleared and refilled in place rather than replaced.
     */
    protected ArrayList<SortModel> sortModels = new ArrayList<>();  // 排序对象的集合
    /**
     * The last range is kept here so onPositionChanged can re-apply it to the other kind of date
     * field without the view sending the dates again.
     */
    protected String startDate;   // 日期起始时间
    protected String endDate;   // 日期结束时间
    /**
     * Maps the labels shown in the folds back to filter beans, client classifications, employees
     * and sort models.
     */
    protected EmployeeLookup filterBeanHelper = new EmployeeLookup();
    /**
     * Null means no quick filter is active. When non-null, syncQueryFromFilter copies only its
     * unfinished, order status and paid status fields and ignores everything staged in
     * filterQuery.
     */
    protected OrderQueryVO quickQuery;
    /**
     * Staging area for drawer choices; nothing in it reaches orderQuery until refreshData runs,
     * for example after Confirm, a sort pick or a confirmed date range.
     */
    protected OrderQueryVO filterQuery = new OrderQueryVO();
    /**
     * Single value: when several cloud-shop entries are ticked, the loop keeps the code of the
     * highest ticked index.
     */
    private String cloudShopCode;
    /**
     * Each per-group list is rebuilt from scratch on every change of its fold. An empty result is
     * sent to filterQuery as null instead of an empty list.
     */
    private List<Long> branchIds = new ArrayList<>();
    private List<String> amountStates = new ArrayList<>();
    private List<String> deliveryStates = new ArrayList<>();
    private List<String> approvalStates = new ArrayList<>();
    private List<String> refundStates = new ArrayList<>();
    private List<Long> clientTypeIds = new ArrayList<>();
    private List<String> clientTypeNames = new ArrayList<>();
    private List<Long> createByIds = new ArrayList<>();
    private List<String> printStates = new ArrayList<>();
    private List<String> ownByNames = new ArrayList<>();
    private List<String> extraStatuses = new ArrayList<>();
    private List<String> orderApplyStates = new ArrayList<>(); // 订货状态的筛选
    private List<Long> cloudStateIds = new ArrayList<>(); // 云库状态的多选搜索
    private List<Long> wmsInStatusIds = new ArrayList<>(); // 云库状态的多选搜索
    private List<Long> wmsOutStatusIds = new ArrayList<>(); // 云库状态的多选搜索
    /**
     * Filled from the branch settings response; it only counts through isApprovalEnabled, which
     * also requires orderType to be "sales".
     */
    private boolean approvalEnabled;  // 审批流水单是否启用
    /**
     * Cleared after the first response that carries settings data, so later calls to
     * loadApprovalSetting send no request; a failure or empty response leaves it true and lets the
     * next call retry.
     */
    private boolean needLoadApprovalSetting = true; // 只需要加载一次是否启用审批

    /**
     * 打开单据列表页
     *
     * @param context
     * @param fromOrderType
     */
    public static void startWithOrderType(Context context, String fromOrderType, String orderType, boolean isSingle) {
        // Unlike buildIntent, no "orderId" extra is put here.
        Intent intent = new Intent(context, BillListSortActivity.class);
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("fromOrderType", fromOrderType);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    /**
     * Same extras as buildIntent, started right away.
     */
    public static void startWithOrderId(Context context, String fromOrderType, String orderType, String orderId, boolean isSingle) {
        context.startActivity(buildIntent(context, fromOrderType, orderType, orderId, isSingle));
    }

    /**
     * Picks the refund tab from view permissions. Both sides allowed: not single, and
     * fromOrderType is used, or "salesRefund" when it is empty. Otherwise single: sales-side only
     * gives "salesRefund", purchase-side only gives "purchaseRefund", and with neither the ternary
     * also yields "purchaseRefund".
     */
    public static Intent createOrderTypeIntent(Context context, String fromOrderType) {
        boolean isSingle = false;
        String orderType = "salesRefund";
        boolean hasSalesOrderV = OrderPermissionManager.getInstance().hasViewPermission(context, "", "salesRefund", false);
        boolean hasSalesOrderBranchV = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(context, "purchaseRefund");
        boolean hasPurOrderV = OrderPermissionManager.getInstance().hasViewPermission(context, "", "purchaseRefund", false);

        // The sales side counts as visible with either the plain view right or
        // hasSalesOrderBranchV; both sides must be visible to show more than one tab.
        if ((hasSalesOrderV || hasSalesOrderBranchV) && hasPurOrderV) {
            orderType = TextUtils.isEmpty(fromOrderType)? "salesRefund" : fromOrderType;
        } else {
            isSingle = true;
            orderType = (hasSalesOrderV || hasSalesOrderBranchV) ? "salesRefund" : "purchaseRefund";
            // Purchase view permission takes priority, overriding the sales result of the ternary
            // above.
            if (hasPurOrderV) {
                orderType = "purchaseRefund";
            }
        }
        // An empty orderId is passed, so no source bill is linked.
        return buildIntent(context, fromOrderType, orderType, "", isSingle);
    }

    /**
     * Uses the same extra keys as startWithOrderType, plus "orderId".
     */
    public static Intent buildIntent(Context context, String fromOrderType, String orderType, String orderId, boolean isSingle) {
        Intent intent = new Intent(context, BillListSortActivity.class);
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("fromOrderType", fromOrderType);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * Restricts both filterQuery and orderQuery to the owner's main branch, returning true, when
     * the branch value-added service is on, the current branch is the main one, the owner has not
     * chosen to show all store data, and orderType is in the list below. The result tells
     * onSortNameLoaded to build the branch fold with its first entry ticked.
     */
    private boolean applyMainBranchFilter() {
        // 默认只查询主门店
        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
            if ("sales".equals(orderType) || "delivery".equals(orderType) || "salesRefund".equals(orderType) || "transfer".equals(orderType) || "delivery".equals(orderType)) {
                List<Long> ids = new ArrayList<>();
                ids.add(OwnerVO.getOwnerVO().getMainBranchId());
                // The same one-element list goes to both queries, so a later refreshData, which
                // copies branches from filterQuery, keeps the restriction.
                filterQuery.setBranchIdList(ids);
                orderQuery.setBranchIdList(ids);
                return true;
            }
        }
        return false;
    }

    /**
     * Same conditions as applyMainBranchFilter, but it acts only when orderQuery has no branch
     * list yet and then also ticks the first entry of the branch fold. onAction and the drawer's
     * Cancel call it to restore the default after a reset.
     */
    private void applyDefaultBranchFilter() {
        // 过滤多门店 默认主门店
        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
            // A branch list already present is left alone; Cancel empties it first so the default
            // can be put back.
            if (ParseUtils.isEmptyList(orderQuery.getBranchIdList())) {
                if ("salesRefund".equals(orderType) || "sales".equals(orderType) || "transfer".equals(orderType) || "delivery".equals(orderType)) {
                    List<Long> ids = new ArrayList<>();
                    ids.add(OwnerVO.getOwnerVO().getMainBranchId());
                    orderQuery.setBranchIdList(ids);
                    filterQuery.setBranchIdList(ids);
                    // foldSelectView is only assigned when the branch fold is built through
                    // applyMainBranchFilter, and the first entry is only re-ticked when no order
                    // status is being queried.
                    if (foldSelectView != null && ParseUtils.isEmptyList(orderQuery.getOrderStatus())) {
                        int[] p = new int[]{0};
                        foldSelectView.setDefaultPositions(p);
                        foldSelectView.setNeedCleanDefaultState(false);
                        foldSelectView.onAction();
                    }
                }
            }
        }
    }

    /**
     * 刷新单据列表和快捷筛选以外的单据状态
     */
    private void refreshData() {
        // The sync must come first, so the reload runs with the conditions just chosen instead of
        // the previous ones.
        syncQueryFromFilter();
        listFragment.reloadAll();
    }

    /**
     * 将新的状态同步到请求中
     */
    private void syncQueryFromFilter() {
        // Clearing first stops conditions from the other source lingering: after switching from
        // drawer to quick filter, a drawer branch or refund filter would otherwise stay in
        // orderQuery. Sort list and dates are not touched here.
        clearOrderQuery();
        if (quickQuery != null) {
            // The unfinished flag is copied only when true, so orderQuery keeps the null set by
            // clearOrderQuery otherwise.
            if (quickQuery.getUnfinishedQuery()) {
                orderQuery.setUnfinishedQuery(quickQuery.getUnfinishedQuery());
            }
            // Only three fields come from a quick filter, so in quick mode every drawer condition,
            // the branch list included, is dropped from the request.
            orderQuery.setOrderStatus(quickQuery.getOrderStatus());
            orderQuery.setOrderPaidStatus(quickQuery.getOrderPaidStatus());
        } else {
            // Drawer mode copies every staged field, including the branch list set by the
            // main-branch default.
            if (filterQuery.getUnfinishedQuery()) {
                orderQuery.setUnfinishedQuery(filterQuery.getUnfinishedQuery());
            }
            orderQuery.setOrderStatus(filterQuery.getOrderStatus());
            orderQuery.setOrderPaidStatus(filterQuery.getOrderPaidStatus());
            orderQuery.setRefundStatus(filterQuery.getRefundStatus());
            orderQuery.setClientTypeName(filterQuery.getClientTypeName());
            orderQuery.setClientTypeId(filterQuery.getClientTypeId());
            orderQuery.setUserInfoId(filterQuery.getUserInfoId());
            orderQuery.setSourceOrderStatus(filterQuery.getSourceOrderStatus());
            orderQuery.setHasPrint(filterQuery.getHasPrint());
            orderQuery.setOwnByList(filterQuery.getOwnByList());
            orderQuery.setGiftFlag(filterQuery.getGiftFlag());
            orderQuery.setWmsStatusIds(filterQuery.getWmsStatusIds());
            orderQuery.setWmsOutStatusIds(filterQuery.getWmsOutStatusIds());
            orderQuery.setWmsInStatusIds(filterQuery.getWmsInStatusIds());
            orderQuery.setBranchIdList(filterQuery.getBranchIdList());
            orderQuery.setOrderApplyStatus(filterQuery.getOrderApplyStatus());
            orderQuery.setApprovalStatus(filterQuery.getApprovalStatus());
        }
    }

    /**
     * 清除筛选条件
     */
    private void resetFilterState() {
        // Only the staging state is cleared; orderQuery and quickQuery are untouched, so callers
        // follow with refreshData or build a new query.
        filterQuery.setUnfinishedQuery(null);
        filterQuery.setOrderStatus(null);
        filterQuery.setOrderPaidStatus(null);
        filterQuery.setRefundStatus(null);
        filterQuery.setClientTypeName(null);
        filterQuery.setClientTypeId(null);
        filterQuery.setUserInfoId(null);
        filterQuery.setSource(null);
        filterQuery.setSourceOrderStatus(null);
        filterQuery.setHasPrint(null);
        filterQuery.setOwnByList(null);
        filterQuery.setGiftFlag(null);
        filterQuery.setWmsStatusIds(null);
        filterQuery.setWmsOutStatusIds(null);
        filterQuery.setWmsInStatusIds(null);
        filterQuery.setBranchIdList(null);
        filterQuery.setOrderApplyStatus(null);
        filterQuery.setApprovalStatus(null);
        branchIds.clear();
        amountStates.clear();
        deliveryStates.clear();
        approvalStates.clear();
        refundStates.clear();
        clientTypeIds.clear();
        clientTypeNames.clear();
        createByIds.clear();
        printStates.clear();
        ownByNames.clear();
        extraStatuses.clear();
        cloudStateIds.clear();
        wmsInStatusIds.clear();
        wmsOutStatusIds.clear();
        branchIds.clear();
        orderApplyStates.clear();
        approvalStates.clear();
    }

    /**
     * 清除快捷条件
     */
    private void clearQuickQuery() {
        // With quickQuery null, the next refreshData falls back to the drawer's filterQuery.
        quickQuery = null;
    }

    /**
     * 清除请求中的筛选条件
     */
    private void clearOrderQuery() {
        // Clears the same field set as resetFilterState; sort list, date range, linked source ids
        // and order type list stay in orderQuery.
        orderQuery.setUnfinishedQuery(null);
        orderQuery.setOrderStatus(null);
        orderQuery.setOrderPaidStatus(null);
        orderQuery.setRefundStatus(null);
        orderQuery.setClientTypeName(null);
        orderQuery.setClientTypeId(null);
        orderQuery.setUserInfoId(null);
        orderQuery.setSource(null);
        orderQuery.setSourceOrderStatus(null);
        orderQuery.setHasPrint(null);
        orderQuery.setOwnByList(null);
        orderQuery.setGiftFlag(null);
        orderQuery.setWmsStatusIds(null);
        orderQuery.setWmsOutStatusIds(null);
        orderQuery.setWmsInStatusIds(null);
        orderQuery.setBranchIdList(null);
        orderQuery.setOrderApplyStatus(null);
        orderQuery.setApprovalStatus(null);
    }

    // 清除排序的文字并关闭排序
    public void clearSortAndRefresh() {
        // The sort list is removed before the refresh so the reload no longer carries a sort
        // column.
        resetSortTitle();
        orderQuery.setSortList(null);
        refreshData();
    }

    @Override
    protected void onAfterPageSelected() {
        // Every tab switch ends in a full reset of filters and sort for the new order type.
        onAction();
    }

    // 重置排序的title
    protected void resetSortTitle() {
        // Guarded so the reset can run before the title view exists.
        if (slideTitleView != null) {
            slideTitleView.setSortContent(getString(R.string.sort));
            slideTitleView.setSortImage(false);
        }
    }

    /**
     * Builds the whole drawer from sortName. It can run more than once (after cached data loads
     * and again after approval settings arrive); removeAllSlideViews below keeps folds from
     * stacking, and the listeners are replaced so they capture the newest sortName.
     */
    @Override
    protected void onSortNameLoaded(final SortNameBean sortName) {

        slideTitleView.setVisibility(View.VISIBLE);

        // The sort popup is built from this sortName the first time it is opened.
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                showSortPopup(sortName);
            }
        });

        // Folds are collapsed before the drawer opens so it always starts compact.
        slideTitleView.setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                // 隐藏展开的折叠
                slideSelectView.collapseAllFolds();
                // 打开右侧搜索
                drawer.openDrawer(left);
            }
        });

        slideTitleView.setContentVisiblity(false);

        slideSelectView.removeAllSlideViews();

        // 已完成筛选(快捷搜索) 补货单状态特殊处理
        if (sortName.getQuick() != null) {
            // Bills other than "purchaseApply" map each quick item to an unfinished, paid status
            // or order status condition; "purchaseApply" only supports the unfinished condition.
            if (!orderType.equals("purchaseApply")) {
                slideSelectView.addQuickSelectViewDefault(sortName.getQuick().getTitle(), sortName.getQuick().getName(), new SlideSelectView.QuickSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        drawer.closeDrawer(left);
                        // quickQuery is created on demand and its three fields are nulled so the
                        // new choice does not add to the previous one.
                        if (quickQuery == null) quickQuery = new OrderQueryVO();
                        quickQuery.setUnfinishedQuery(null);
                        quickQuery.setOrderStatus(null);
                        quickQuery.setOrderPaidStatus(null);

                        // Resetting the drawer and its staging here makes a quick pick replace any
                        // fold selection.
                        resetSlideSelect();
                        resetFilterState();
                        // -1 means the quick item was deselected: quickQuery stays non-null with
                        // all three fields null, so the refresh sends no status filter at all, the
                        // drawer being reset too.
                        if (position == -1) {
                            refreshData();
                            return;
                        }

                        // The label at the chosen position is looked up, and its submit group
                        // decides which field of quickQuery is set.
                        String temp = sortName.getQuick().getName()[position];
                        FilterBean filter = filterBeanHelper.findFilterBean(activity, temp);

                        if (foldSelectView != null)
                            foldSelectView.setNeedCleanDefaultState(true);

                        if ("unfinishedQuery".equals(filter.getSubmitGroupName())) {
                            quickQuery.setUnfinishedQuery(true);
                        } else if ("orderPaidStatus".equals(filter.getSubmitGroupName())) {
                            List<String> paidStates = new ArrayList<>();
                            paidStates.add(filter.getSubmitName());
                            // An unpaid quick pick also matches partly paid bills: choosing
                            // "noSalesPaid" yields the list ["noSalesPaid", "someSalesPaid"], and
                            // "noPurchasePaid" likewise adds "somePurchasePaid".
                            if ("noSalesPaid".equals(filter.getSubmitName())) {
                                paidStates.add("someSalesPaid");
                            } else if ("noPurchasePaid".equals(filter.getSubmitName())) {
                                paidStates.add("somePurchasePaid");
                            }
                            quickQuery.setOrderPaidStatus(paidStates);
                        } else if ("orderStatus".equals(filter.getSubmitGroupName())) {
                            List<String> states = new ArrayList<>();
                            states.add(filter.getSubmitName());
                            quickQuery.setOrderStatus(states);
                        }
                        refreshData();
                    }
                });
            } else {
                // purchaseApply variant: any non -1 position turns on the unfinished condition;
                // the label itself is not looked up.
                slideSelectView.addQuickSelectViewDefault(sortName.getQuick().getTitle(), sortName.getQuick().getName(), new SlideSelectView.QuickSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        drawer.closeDrawer(left);
                        if (quickQuery == null) quickQuery = new OrderQueryVO();
                        resetSlideSelect();
                        resetFilterState();
                        // Deselecting clears the unfinished flag before refreshing.
                        if (position == -1) {
                            quickQuery.setUnfinishedQuery(null);
                            refreshData();
                            return;
                        }

                        // 未完成的筛选
                        quickQuery.setUnfinishedQuery(true);

                        refreshData();
                    }
                });
            }
        }

        // 全部门店/门店状态
        if (sortName.getBranchShopState() != null) {
            // When the main-branch default applies, the fold is built with position 0 pre-ticked
            // and kept in foldSelectView so later resets can tick it again; applyMainBranchFilter
            // has already restricted both queries at this point.
            if (applyMainBranchFilter()) {
                int [] p = new int[]{0};
                foldSelectView = slideSelectView.addFoldViewCleanDefault(sortName.getBranchShopState().getTitle(), sortName.getBranchShopState().getName(), new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                        // Same pattern in every fold listener: a drawer change cancels the quick
                        // filter first, then rebuilds its list from the tick map and stages it in
                        // filterQuery without refreshing.
                        if (quickQuery != null) {
                            slideSelectView.dismissQuickSelect();
                            clearQuickQuery();
                        }

                        branchIds.clear();
                        // The tick map is read by index 0 to size-1 and must hold every such key,
                        // since a missing key would unbox to a null Boolean; the ids array is
                        // indexed the same way as the names array.
                        for (int i = 0; i < statusList.size(); i++) {
                            if (statusList.get(i)) {
                                Long temp = sortName.getBranchShopState().getIds()[i];
                                branchIds.add(temp);
                            }
                        }
                        if (branchIds.size() > 0) {
                            filterQuery.setBranchIdList(branchIds);
                        } else {
                            filterQuery.setBranchIdList(null);
                        }
                    }
                }, 12, p, true);
            } else {
                // Without the main-branch default, the branch fold starts with nothing ticked.
                slideSelectView.addFoldSelect(sortName.getBranchShopState().getTitle(), sortName.getBranchShopState().getName(), 12, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                        if (quickQuery != null) {
                            slideSelectView.dismissQuickSelect();
                            clearQuickQuery();
                        }

                        branchIds.clear();
                        for (int i = 0; i < statusList.size(); i++) {
                            if (statusList.get(i)) {
                                Long temp = sortName.getBranchShopState().getIds()[i];
                                branchIds.add(temp);
                            }
                        }
                        if (branchIds.size() > 0) {
                            filterQuery.setBranchIdList(branchIds);
                        } else {
                            filterQuery.setBranchIdList(null);
                        }
                    }
                });
            }
        }

        // 收付款状态
        if (sortName.getAmtState() != null) {
            // Paid status fold: the label "wait" is sent as "waitSalesPaid", other labels of the
            // orderPaidStatus group are sent as their submit name, and labels of any other group
            // are skipped.
            slideSelectView.addFoldSelect(sortName.getAmtState().getTitle(), sortName.getAmtState().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    amountStates.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getAmtState().getName()[i];
                            FilterBean filter = filterBeanHelper.findFilterBean(activity, temp);
                            if ("wait".equals(filter.getSubmitName())) {
                                amountStates.add("waitSalesPaid");
                            } else if ("orderPaidStatus".equals(filter.getSubmitGroupName())) {
                                amountStates.add(filter.getSubmitName());
                            }
                        }
                    }

                    if (amountStates.size() > 0) {
                        filterQuery.setOrderPaidStatus(amountStates);
                    } else {
                        filterQuery.setOrderPaidStatus(null);
                    }
                }
            });
        }

        // 收/出货状态
        if (sortName.getReceiveDeliviyState() != null) {
            // Pre-ticks delivery/receipt entries from statuses already in orderQuery, for example
            // ones passed in through the "queryParam" extra. Codes are turned back into display
            // strings so they can be matched against the fold labels.
            List<String> checkedStatus = new ArrayList<>();
            if (orderQuery != null && !ParseUtils.isEmptyList(orderQuery.getOrderStatus())) {
                for (String str : orderQuery.getOrderStatus()) {
                    if ("unDelivered".equals(str)) {
                        checkedStatus.add(getString(R.string.str_unDelivered));
                    } else if ("partialDelivered".equals(str)) {
                        checkedStatus.add(getString(R.string.str_partialDelivered));
                    } else if ("unReceived".equals(str)) {
                        checkedStatus.add(getString(R.string.str_unReceived));
                    } else if ("partialReceived".equals(str)) {
                        checkedStatus.add(getString(R.string.str_partialReceived));
                    }
                }
            }

            // Each checked label is matched against every fold label: if orderQuery holds
            // ["unDelivered"] and its label sits at index 2 of the names array, positions becomes
            // {2}.
            List<Integer> pList = new ArrayList<>();
            String[] list = new String[0];
            if (!checkedStatus.isEmpty() && sortName.getReceiveDeliviyState().getName() != null) {
                list = sortName.getReceiveDeliviyState().getName();
                for (String str : checkedStatus) {
                    for (int i = 0; i < sortName.getReceiveDeliviyState().getName().length; i++) {
                        if (str.equals(list[i])) {
                            pList.add(i);
                        }
                    }
                }
            }

            // With no matches an empty array is passed, so the fold starts with nothing ticked.
            int[] positions = new int[0];
            if (!pList.isEmpty()) {
                positions = new int[pList.size()];
                for (int i = 0; i < pList.size(); i++) {
                    positions[i] = pList.get(i);
                }
            }

            slideSelectView.addFoldSelectWithPositions(sortName.getReceiveDeliviyState().getTitle(), sortName.getReceiveDeliviyState().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    deliveryStates.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getReceiveDeliviyState().getName()[i];
                            FilterBean filter = filterBeanHelper.findFilterBean(activity, temp);
                            // Only labels whose submit group is orderStatus are sent; these
                            // replace any order status staged before.
                            if ("orderStatus".equals(filter.getSubmitGroupName())) {
                                deliveryStates.add(filter.getSubmitName());
                            }
                        }
                    }

                    if (deliveryStates.size() > 0) {
                        filterQuery.setOrderStatus(deliveryStates);
                    } else {
                        filterQuery.setOrderStatus(null);
                    }
                }
            }, positions);
        }

        // 审批状态
        if (sortName.getApprovalStatus() != null && isApprovalEnabled()) {
            slideSelectView.addFoldSelect(sortName.getApprovalStatus().getTitle(), sortName.getApprovalStatus().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    approvalStates.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getApprovalStatus().getName()[i];
                            // Each label is resolved within the approvalStatus group and its
                            // submit name is sent.
                            FilterBean filter = filterBeanHelper.findFilterBeanByGroup(activity, temp, "approvalStatus");
                            approvalStates.add(filter.getSubmitName());
                        }
                    }

                    if (approvalStates.size() > 0) {
                        filterQuery.setApprovalStatus(approvalStates);
                    } else {
                        filterQuery.setApprovalStatus(null);
                    }
                }
            });
        }

        // 补货单是否需要显示补货状态
        if (sortName.getOrderState() != null) {

            slideSelectView.addFoldSelect(sortName.getOrderState().getTitle(), sortName.getOrderState().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    orderApplyStates.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getOrderState().getName()[i];
                            FilterBean filter = filterBeanHelper.findFilterBean(activity, temp);
                            // The wait-receive label is compared with its string resource and sent
                            // as "waitReceive" before the group check; other labels pass only when
                            // they belong to orderApplyStatus.
                            if (!TextUtils.isEmpty(temp) && temp.equals(activity.getString(R.string.purchase_apply_wait_receive))) {
                                orderApplyStates.add("waitReceive");
                            } else if ("orderApplyStatus".equals(filter.getSubmitGroupName())) {
                                orderApplyStates.add(filter.getSubmitName());
                            }
                        }
                    }

                    if (orderApplyStates.size() > 0) {
                        filterQuery.setOrderApplyStatus(orderApplyStates);
                    } else {
                        filterQuery.setOrderApplyStatus(null);
                    }
                }
            });

        }

        // 退款状态
        if (sortName.getReturnState() != null) {
            slideSelectView.addFoldSelect(sortName.getReturnState().getTitle(), sortName.getReturnState().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    refundStates.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getReturnState().getName()[i];
                            FilterBean filter = filterBeanHelper.findFilterBean(activity, temp);
                            // Only labels of the refundStatus group are sent.
                            if ("refundStatus".equals(filter.getSubmitGroupName())) {
                                refundStates.add(filter.getSubmitName());
                            }
                        }
                    }

                    if (refundStates.size() > 0) {
                        filterQuery.setRefundStatus(refundStates);
                    } else {
                        filterQuery.setRefundStatus(null);
                    }
                }
            });
        }

        // 客户/供应商分类
        if (sortName.getType() != null && sortName.getType().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getType().getTitle(), sortName.getType().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    clientTypeIds.clear();
                    clientTypeNames.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getType().getName()[i];
                            // Labels with no matching classification are skipped, so the two lists
                            // stay aligned.
                            ClientClassifyVO classify = filterBeanHelper.findClientClassify(BillListSortActivity.this, sortName.getType().getClientType(), temp);
                            if (classify != null) {
                                clientTypeNames.add(classify.getClientClassify());
                                clientTypeIds.add(classify.getId());
                            }
                        }
                    }

                    if (clientTypeIds.size() > 0 && clientTypeNames.size() > 0) {
                        filterQuery.setClientTypeId(clientTypeIds);
                        filterQuery.setClientTypeName(clientTypeNames);
                    } else {
                        filterQuery.setClientTypeId(null);
                        filterQuery.setClientTypeName(null);
                    }
                }
            });
        }

        // 创建人
        if (sortName.getCreateBy() != null && sortName.getCreateBy().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getCreateBy().getTitle(), sortName.getCreateBy().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    createByIds.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getCreateBy().getName()[i];
                            // Creator labels are resolved to employees and sent as their
                            // userInfoId; unknown names are skipped.
                            EmployUserVO user = filterBeanHelper.findEmployUser(BillListSortActivity.this, temp);
                            if (user != null)
                                createByIds.add(user.getUserInfoId());
                        }
                    }

                    if (createByIds.size() > 0) {
                        filterQuery.setUserInfoId(createByIds);
                    } else {
                        filterQuery.setUserInfoId(null);
                    }
                }
            });
        }

        // 所有权
        if (sortName.getOwnBy() != null && sortName.getOwnBy().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getOwnBy().getTitle(), sortName.getOwnBy().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    ownByNames.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getOwnBy().getName()[i];
                            // Owner labels are resolved to employees and sent as their username.
                            EmployUserVO user = filterBeanHelper.findEmployUser(BillListSortActivity.this, temp);
                            if (user != null)
                                ownByNames.add(user.getUsername());
                        }
                    }

                    if (ownByNames.size() > 0) {
                        filterQuery.setOwnByList(ownByNames);
                    } else {
                        filterQuery.setOwnByList(null);
                    }
                }
            });
        }

        // 云平台来源
        if (sortName.getCloudShop() != null && sortName.getCloudShop().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getCloudShop().getTitle(), sortName.getCloudShop().getName(), 11, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    // Reset before the loop so a fold with nothing ticked ends with an empty code,
                    // which is staged as null.
                    cloudShopCode = "";
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            String temp = sortName.getCloudShop().getName()[i];
                            FilterBean filterBean = filterBeanHelper.findFilterBean(BillListSortActivity.this, temp);
                            if (filterBean != null) cloudShopCode = filterBean.getSubmitName();
                        }
                    }
                    if (!TextUtils.isEmpty(cloudShopCode)) {
                        filterQuery.setSourceOrderStatus(cloudShopCode);
                    } else {
                        filterQuery.setSourceOrderStatus(null);
                    }
                }
            });
        }

        // 是否打印
        if (sortName.getPrintState() != null) {
            slideSelectView.addFoldSelect(sortName.getPrintState().getTitle(), sortName.getPrintState().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    printStates.clear();
                    // Position 0 is sent as "1" and position 1 as "0"; with both ticked the list
                    // is ["1", "0"]. The fold is expected to hold at least these two entries.
                    if (statusList.get(0)) {
                        printStates.add("1");
                    }
                    if (statusList.get(1)) {
                        printStates.add("0");
                    }
                    if (printStates.size() > 0) {
                        filterQuery.setHasPrint(printStates);
                    } else {
                        filterQuery.setHasPrint(null);
                    }
                }
            });
        }

        // 赠送单
        if (sortName.getGift() != null && sortName.getGift().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getGift().getTitle(), sortName.getGift().getName(), 11, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    // The loop leaves state equal to the tick of the highest index, and the flag
                    // is always staged, false included, never null.
                    boolean state = false;
                    for (int i = 0; i < statusList.size(); i++) {
                        state = statusList.get(i);
                    }
                    filterQuery.setGiftFlag(state);
                }
            });
        }

        // 云库状态
        if (sortName.getCloudState() != null && sortName.getCloudState().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getCloudState().getTitle(), sortName.getCloudState().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    cloudStateIds.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            Long temp = sortName.getCloudState().getIds()[i];
                            cloudStateIds.add(temp);
                        }
                    }
                    // For refund bills the same ids also go to the direction-specific list:
                    // "salesRefund" fills the in-status ids, "purchaseRefund" the out-status ids.
                    // wmsStatusIds is set for every order type.
                    if (cloudStateIds.size() > 0) {
                        if ("salesRefund".equals(orderType)) {
                            filterQuery.setWmsInStatusIds(cloudStateIds);
                        } else if ("purchaseRefund".equals(orderType)) {
                            filterQuery.setWmsOutStatusIds(cloudStateIds);
                        }
                        filterQuery.setWmsStatusIds(cloudStateIds);
                    } else {
                        filterQuery.setWmsStatusIds(null);
                    }
                }
            });
        }

        // 云库出货状态
        if (sortName.getCloudStateOut() != null && sortName.getCloudStateOut().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getCloudStateOut().getTitle(), sortName.getCloudStateOut().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    // Out-status ids come from the ids array at the ticked positions.
                    wmsOutStatusIds.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            Long temp = sortName.getCloudStateOut().getIds()[i];
                            wmsOutStatusIds.add(temp);
                        }
                    }
                    if (wmsOutStatusIds.size() > 0) {
                        filterQuery.setWmsOutStatusIds(wmsOutStatusIds);
                    } else {
                        filterQuery.setWmsOutStatusIds(null);
                    }
                }
            });
        }

        // 云库收货状态
        if (sortName.getCloudStateIn() != null && sortName.getCloudStateIn().getName() != null) {
            slideSelectView.addFoldSelect(sortName.getCloudStateIn().getTitle(), sortName.getCloudStateIn().getName(), 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> statusList) {

                    if (quickQuery != null) {
                        slideSelectView.dismissQuickSelect();
                        clearQuickQuery();
                    }

                    // In-status ids come from the ids array at the ticked positions.
                    wmsInStatusIds.clear();
                    for (int i = 0; i < statusList.size(); i++) {
                        if (statusList.get(i)) {
                            Long temp = sortName.getCloudStateIn().getIds()[i];
                            wmsInStatusIds.add(temp);
                        }
                    }
                    if (wmsInStatusIds.size() > 0) {
                        filterQuery.setWmsInStatusIds(wmsInStatusIds);
                    } else {
                        filterQuery.setWmsInStatusIds(null);
                    }
                }
            });
        }

        // Confirm pushes the staged drawer choices into orderQuery through refreshData.
        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                drawer.closeDrawer(left);
                refreshData();
            }

            @Override
            public void onCancel() {

                // Cancel discards all staged and quick choices. The branch list in orderQuery is
                // emptied so applyDefaultBranchFilter passes its empty check and restores the
                // main-branch default before the refresh.
                drawer.closeDrawer(left);

                resetFilterState();
                clearQuickQuery();
                orderQuery.setBranchIdList(null);
                applyDefaultBranchFilter();
                refreshData();
            }
        });

        // Both views are redrawn after their children were rebuilt.
        slideTitleView.postInvalidate();
        slideSelectView.postInvalidate();
    }

    @Override
    protected void initFragments() {
        // super creates the fragments; listFragment must be taken from the current tab before the
        // date view and data load, whose callbacks work on it and on orderQuery.
        super.initFragments();
        listFragment = (BaseNormalRefreshListFragment) fragments.get(currentTab);
        setupDateRangeView();
        loadDataCache();
    }

    private void setupDateRangeView() {
        // Range and position changes only update orderQuery; only a confirmed range refreshes the
        // list.
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String begin, String end) {
                startDate = begin;
                endDate = end;
                // A changed range always targets the business date fields (order, delivery or
                // apply date).
                tabReloaded = false;
                applyDateFilter(begin, end);
            }

            @Override
            public void onPositionChanged(int position) {
                // Position 1 switches to produce dates, or planned receive dates for
                // purchaseApply; any other position switches back, and the stored range is
                // re-applied to the new fields.
                tabReloaded = position == 1;
                applyDateFilter(startDate, endDate);
            }

            @Override
            public void onDateRangeConfirmed(String start, String end) {
                startDate = start;
                endDate = end;

                // The listener hears the range before the query dates change and the list reloads.
                if (dateFilterListener != null) {
                    dateFilterListener.onDateRangeSelected(start, end);
                }
                applyDateFilter(startDate, endDate);
                refreshData();
            }
        });
        // When opened from a different order type, the view is told to skip its default date, so
        // the linked list is not narrowed by a date range.
        if (!TextUtils.isEmpty(orderType) && !TextUtils.isEmpty(fromOrderType) && !fromOrderType.equals(orderType)) {
            dateRangeView.setIgnoreDefaultDate(true);
        }
        dateRangeView.setType(orderType);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // "queryParam" is optional; without it an empty query is used.
        orderQuery = (OrderQueryVO) getIntent().getSerializableExtra("queryParam");
        if (orderQuery == null)
            orderQuery = new OrderQueryVO();
    }

    /**
     * Refreshes the customer classification, vendor classification and creator caches for the
     * current branch with the screen kept on. Each successful callback clears the session and
     * rebuilds the drawer; on failure nothing happens, so the sort and select listeners are never
     * attached.
     */
    private void loadDataCache() {

        MZDataCacheType[] types = {
                MZDataCacheType.customer_classify,
                MZDataCacheType.vendor_classify,
                MZDataCacheType.createBy
        };
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);

        HighRefreshDataCache.getInstance().refreshByIdWithCallback(true, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType type, boolean isSuccess) {
                if (isSuccess) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    onSortNameLoaded(OrderSortOptions.buildSortConfig(BillListSortActivity.this, orderType));
                }
            }
        }, PrintDataManager.getInstance().getBranchId(), types);
    }

    @Override
    protected String getPageRouteName() {
        return "BillListSortActivity";
    }

    /**
     * Narrows the list to bills linked to a source bill when orderId is positive and orderType is
     * set. fromOrderType must be non-null in that case, since equals is called on it. The pairs
     * are: sales to delivery, purchase, salesRefund or purchaseApply; purchase to receive or
     * purchaseRefund; purchaseApply to sales or purchase; delivery to sales; receive to purchase.
     * Pairs not listed set no link.
     */
    public void applyOrderIdFilter() {
        if (orderId > 0 && !TextUtils.isEmpty(orderType)) {
            if (orderQuery == null) orderQuery = new OrderQueryVO();
            if (fromOrderType.equals("sales") && (orderType.equals("delivery") || orderType.equals("purchase") || orderType.equals("salesRefund")|| "purchaseApply".equals(orderType))) {
                //订单->出货单、订单->采购单、订单->退订单,订单->补货单
                orderQuery.setSalesOrderId(orderId);
            }
            if (fromOrderType.equals("purchase") && (orderType.equals("receive") || orderType.equals("purchaseRefund"))) {
                //采购单->收货单、采购单->退货单
                orderQuery.setPurchaseOrderId(orderId);
            }
            if("purchaseApply".equals(fromOrderType) && ("sales".equals(orderType)||"purchase".equals(orderType))) {
                orderQuery.setPurchaseApplyOrderId(orderId);
            }
            if (fromOrderType.equals("delivery") && orderType.equals("sales")) {
                //出货单->订单
                orderQuery.setDelyOrderId(orderId);
            }
            if (fromOrderType.equals("receive") && orderType.equals("purchase")) {
                //收货单->采购单
                orderQuery.setRecvOrderId(orderId);
            }
        }
        // Refund lists always send their own type as a one-element order type list, whether or not
        // a source bill is linked.
        if (orderType.equals("salesRefund") || orderType.equals("purchaseRefund")) {
            List<String> orderList = new ArrayList<>();
            orderList.add(orderType);
            orderQuery.setOrderType(orderList);
        }

        // The prepared query is handed to the fragment.
        listFragment.onQueryOrder(orderQuery);
    }

    /**
     * Substring tests run in order and the first match wins; each branch clears all date pairs
     * first so only one pair is sent. tabReloaded picks produce dates over business dates.
     * Example: orderType "delivery" with tabReloaded false sets only beginDelyDate and
     * endDelyDate. An order type matching no branch is left untouched.
     */
    public void applyDateFilter(String startDate, String endDate) {
        if (orderType.contains("sales")) {
            clearDateFilter();
            if (tabReloaded) {
                orderQuery.setBeginProduceDate(startDate);
                orderQuery.setEndProduceDate(endDate);
            } else {
                orderQuery.setBeginOrderDate(startDate);
                orderQuery.setEndOrderDate(endDate);
            }
        } else if (orderType.contains("delivery")) {
            clearDateFilter();
            if (tabReloaded) {
                orderQuery.setBeginProduceDate(startDate);
                orderQuery.setEndProduceDate(endDate);
            } else {
                orderQuery.setBeginDelyDate(startDate);
                orderQuery.setEndDelyDate(endDate);
            }
        } else if (orderType.contains("purchase") && !orderType.contains("purchaseApply")) {
            clearDateFilter();
            if (tabReloaded) {
                orderQuery.setBeginProduceDate(startDate);
                orderQuery.setEndProduceDate(endDate);
            } else {
                orderQuery.setBeginOrderDate(startDate);
                orderQuery.setEndOrderDate(endDate);
            }
        } else if (orderType.contains("receive")) {
            clearDateFilter();
            if (tabReloaded) {
                orderQuery.setBeginProduceDate(startDate);
                orderQuery.setEndProduceDate(endDate);
            } else {
                orderQuery.setBeginDelyDate(startDate);
                orderQuery.setEndDelyDate(endDate);
            }
        } else if (orderType.contains("salesRefund")) {
            clearDateFilter();
            if (tabReloaded) {
                orderQuery.setBeginProduceDate(startDate);
                orderQuery.setEndProduceDate(endDate);
            } else {
                orderQuery.setBeginOrderDate(startDate);
                orderQuery.setEndOrderDate(endDate);
            }
        } else if (orderType.contains("purchaseRefund")) {
            clearDateFilter();
            if (tabReloaded) {
                orderQuery.setBeginProduceDate(startDate);
                orderQuery.setEndProduceDate(endDate);
            } else {
                orderQuery.setBeginOrderDate(startDate);
                orderQuery.setEndOrderDate(endDate);
            }
        } else if (orderType.contains("purchaseApply")) {
            clearDateFilter();
            if (tabReloaded) {
                orderQuery.setPlanReceiveDateBeginDate(startDate);
                orderQuery.setPlanReceiveDateEndDate(endDate);
            } else {
                orderQuery.setApplyDateBeginDate(startDate);
                orderQuery.setApplyDateEndDate(endDate);
            }
        }
    }

    /**
     * Covers every date pair applyDateFilter can set, so switching field kinds leaves no old range
     * behind.
     */
    public void clearDateFilter() {
        orderQuery.setBeginOrderDate(null);
        orderQuery.setEndOrderDate(null);
        orderQuery.setBeginDelyDate(null);
        orderQuery.setEndDelyDate(null);
        orderQuery.setBeginProduceDate(null);
        orderQuery.setEndProduceDate(null);
        orderQuery.setPlanReceiveDateBeginDate(null);
        orderQuery.setPlanReceiveDateEndDate(null);
        orderQuery.setApplyDateBeginDate(null);
        orderQuery.setApplyDateEndDate(null);
    }

    @Override
    protected void onBeforePageSelected() {
        // orderType is taken from the new fragment's search keyword, so onAction, which runs after
        // this, resets the date view with the new tab's type.
        listFragment = (BaseNormalRefreshListFragment) fragments.get(currentTab);
        orderType = listFragment.getSearchKeyword();

        // Only sales pages with exactly two tabs update the date type here.
        if ("sales".equals(fromOrderType) && fragments!= null && fragments.size() == 2) {
            dateRangeView.setType(orderType);
        }
    }

    public void resetSlideSelect() {
        // 删除右面板的状态
        if (slideSelectView != null) {
            // Unticks every fold in the drawer.
            slideSelectView.resetAllViews();
        }
    }

    @Override
    public void onAction() {
        mobileSearch = null;
        resetSortTitle();
        if (sortPopup != null) sortPopup.clearSortStates();
        resetSlideSelect();
        clearQuickQuery();
        resetFilterState();
        orderQuery = new OrderQueryVO();
        applyDefaultBranchFilter();
        dateRangeView.setType(orderType);
    }

    protected void showSortPopup(SortNameBean sortBean) {
        // A page change forces a rebuild so the sort items match the new tab's order type;
        // pageChanged is reset at once.
        if (sortPopup == null || pageChanged) {   // 第一次进入页面,没有保存的排序的情况下
            sortModels.clear();
            pageChanged = false;
            if (sortBean != null && sortBean.getSort() != null && sortBean.getSort().length > 0) {
                String[] sort= sortBean.getSort();
                // The approval sort item is dropped unless approval is on for sales bills.
                if (!isApprovalEnabled()) {
                    sort = removeApprovalSortItem(sortBean.getSort());
                }
                sortModels.addAll(filterBeanHelper.buildSortModels(activity, sort, true));
            }
            // Dismissing the popup flips the title's sort arrow back.
            sortPopup = new SortPopWin(activity, sortModels, new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    if (slideTitleView != null)
                        slideTitleView.setSortImage(false);
                }
            });
            sortPopup.setSortSelectListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModels, int position) {
                    // Only one sort column is sent at a time. A model with sortState false gives
                    // the title its name followed by the descending string and a QuerySortVO with
                    // sortOrder "desc"; true gives "asc".
                    String sortName = BillListSortActivity.this.sortModels.get(position).getName();
                    // 设置左边文字并且改变样式
                    if (BillListSortActivity.this.sortModels.get(position).getSortState()) {
                        slideTitleView.setSortContent(sortName + getString(R.string.asc));
                    } else {
                        slideTitleView.setSortContent(sortName + getString(R.string.desc));
                    }

                    QuerySortVO sort = new QuerySortVO();
                    sort.setSortColumn(BillListSortActivity.this.sortModels.get(position).getKey());
                    if (BillListSortActivity.this.sortModels.get(position).getSortState()) sort.setSortOrder("asc");
                    else sort.setSortOrder("desc");
                    List<QuerySortVO> sortList = new ArrayList<>();
                    sortList.add(sort);
                    orderQuery.setSortList(sortList);
                    refreshData();
                }

                @Override
                public void onReset() {
                    // Reset closes the popup, restores the title and reloads without a sort
                    // column.
                    sortPopup.dismiss();
                    clearSortAndRefresh();
                }
            });
        }
        // Shown below ll_view only when not already visible, with the title's arrow turned on.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The lookup must follow super so the inflated layout holds pop_main_view before it is
        // padded for the status bar.
        super.setContentView(layoutResID);
        View popView = activity.findViewById(R.id.pop_main_view);
        ViewUtils.setTopPaddingForStatusBar(this, popView);
    }

    public boolean isApprovalEnabled() {
        // Both conditions are needed: a true approvalEnabled left over for another order type does
        // not count.
        return "sales".equals(orderType) && approvalEnabled;
    }

    // 移除审批单据
    public String[] removeApprovalSortItem(String[] args) {
        // Null or empty input is returned as is; otherwise a new array is built without entries
        // equal to the approval status string, so ["A", approval, "B"] becomes ["A", "B"].
        if (args != null && args.length > 0) {
            List<String> filterSort = new ArrayList<>();
            for (int i = 0; i < args.length; i++) {
                if (!getString(R.string.approval_status).equals(args[i])) {
                    filterSort.add(args[i]);
                }
            }
            args = new String[filterSort.size()];
            filterSort.toArray(args);
        }
        return args;
    }

    // 加载单据是否启用了审批
    public void loadApprovalSetting() {
        // Runs only for sales bills whose owner has the approval flag, and only until a response
        // with settings data arrives. The branch id fills the path parameter of the settings
        // request.
        if ("sales".equals(orderType)
                && OwnerVO.getOwnerVO().getValueAddedServiceVO().getApprovalFlag() && needLoadApprovalSetting) {
            HttpTask httpTask = new HttpTask<>();
            httpTask.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get",
                    String.valueOf(OwnerVO.getOwnerVO().getBranchId())))
                    .withResponseType(new TypeToken<HttpResult<BranchSettingInfoVO>>() {
                    }.getType())
                    .withForm(false);
            HttpContainerFactory.getActivityContainer(this, true).request(httpTask).enqueue(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                    // An empty result changes nothing and leaves needLoadApprovalSetting true.
                    if (result.getData() != null) {
                        BranchSettingInfoVO infoVO = (BranchSettingInfoVO) result.getData();
                        if (infoVO != null) {
                            // With the flag known, the fragment is told, the drawer is rebuilt so
                            // the approval fold can appear, and the list is reloaded before the
                            // load flag is cleared.
                            approvalEnabled = BillUtils.isApprovalOrderType(orderType, infoVO.getApproveOrderTypeVOList());
                            listFragment.onUserVisibilityChanged(isApprovalEnabled());
                            onSortNameLoaded(OrderSortOptions.buildSortConfig(getActivity2(), orderType));
                            listFragment.reloadAll();
                            needLoadApprovalSetting = false;
                        }
                    }
                    return false;
                }

                // A failed request leaves all approval state as it was.
                @Override
                public void onFailure(RequestInfo requestInfo) {
                }
            });

        }
    }
}
