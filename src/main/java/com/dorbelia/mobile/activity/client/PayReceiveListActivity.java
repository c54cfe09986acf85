/*
 * Shows a paged list of receipt or payment records for customers or vendors, optionally scoped to
 * one client, with a sort popup, a search popup, a date range and a slide-out drawer of filters.
 * The base refresh-list activity sends queryParams to requestUrl; this class fills that
 * ClientCashFlowVOSubmit from the drawer's fold selections, the date range, the sort choice and
 * the branch selection, and resets pageNum before each new request. Pay ways are fetched once
 * after creation, stored in HighRefreshDataCache, and read back from there when the drawer is
 * rebuilt. Filter choices live in position-keyed maps that applyFilters turns into ids or codes
 * through lists kept in the same order as the fold labels. onResult tells the list response from
 * the pay-way response by the event code last passed to isEventCodeAllowed.
 */
package com.dorbelia.mobile.activity.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.client.PaymentRecordAdapter;
import com.dorbelia.mobile.bean.crm.client.ClientCashFlowVOSubmit;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.sys.PayWayQueryVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.BaseSlideSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PayReceiveListActivity extends BaseRefreshListActivity<ClientInfoPageVO> {

    /**
     * Client kind passed in by start; "customer" selects receipt titles, arrays and sorts, and any
     * other value, null included, falls through to the payment ones.
     */
    protected String type = "";
    @BindView(7178)
    protected SlideTitleView slideTitleView;
    /**
     * Sort labels for the sort popup, set by setupSortColumns; addBranchNameSort may replace the
     * array with a longer one.
     */
    protected String[] sortNames;
    @BindView(7179)
    protected SlideSelectView slideSelectView;
    @BindView(7117)
    protected TitleSimpleSelectView selectView;
    @BindView(4440)
    protected DrawerLayout drawer;
    @BindView(6035)
    protected LinearLayout ll_view;
    /**
     * Dates from the date range view, kept alongside the copies written into queryParams by
     * setDateRange.
     */
    protected String beginDate;
    protected String endDate;
    @BindView(6389)
    protected LinearLayout pop_main_view;
    /**
     * Zero when no "id" extra was passed, because Bundle.getLong defaults to 0; a positive value
     * scopes the query to one client and changes the sort labels and classify filter.
     */
    protected Long clientId;
    /**
     * Branch ids passed by the caller; they decide the default branch selection in
     * updateBranchIndexes when all-store data is not shown.
     */
    protected List<Long> clientBranchIds;
    protected SortPopWin sortPopup2;
    protected List<SortModel> sortModels2 = new ArrayList<>();
    /**
     * Each selection map is keyed by fold position and set by that fold's listener; applyFilters
     * maps true positions to values through the list built in the same order as the labels.
     */
    protected Map<Integer, Boolean> payWaySelection = new HashMap<>();
    protected Map<Integer, Boolean> payTypeSelection = new HashMap<>();
    protected Map<Integer, Boolean> classifySelection = new HashMap<>();
    protected Map<Integer, Boolean> createBySelection = new HashMap<>();
    protected Map<Integer, Boolean> printSelection = new HashMap<>();
    /**
     * Selected pay ways kept as ids rather than positions, so a selection can be replayed after
     * payWays is reloaded from the cache in a different order.
     */
    protected List<SelectItemModel> selectedPayWayItems = new ArrayList<>();
    @BindView(4333)
    AppDateRangeView dateRangeView;
    /**
     * Event code most recently seen by isEventCodeAllowed; onResult uses it to tell which request
     * the result belongs to.
     */
    protected String lastUrl;
    @BindView(6749)
    protected RelativeLayout left;
    /**
     * Pay ways in the same order as the pay-way fold labels; replaced by loadPayWayNames each time
     * the drawer is rebuilt.
     */
    protected List<PayWayVO> payWays = new ArrayList<>();
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    /**
     * Classify and creator lists are kept so applyFilters can turn fold positions back into ids
     * and names.
     */
    private List<ClientClassifyVO> clientClassifies;
    List<EmployUserVO> createByUsers;

    /**
     * Chooses the row layout when the adapter is first built; nothing in this class changes it
     * from true.
     */
    protected boolean useOrderLayout = true;
    /**
     * Key handed to SearchPopWin; updateTitleAndQueryType sets it to the same value for receive
     * and pay lists.
     */
    protected String listCacheKey;


    /**
     * "orderReceivePaymentAmt" for customers, "orderPayPaymentAmt" otherwise; it gates the branch,
     * channel and status filters and is passed to the date and search views.
     */
    protected String queryType = "";
    /**
     * English codes parallel to the pay-type fold labels; applyFilters sends these codes rather
     * than the shown labels.
     */
    List<String> payTypeEnglishNames = null;
    /**
     * Read once in onCreate from OrderPermissionManager; without it branches are never loaded and
     * no branch sort is added.
     */
    boolean canViewAllBranches = false;
    /**
     * Branches loaded at most once per clear by loadBranchesIfMain; empty means no branch filter
     * and a null branch list in the query.
     */
    protected List<BranchCacheVO> branches = new ArrayList<>();
    /**
     * Positions into branches that are selected; null means none, which getBranchIds sends as an
     * empty list whenever branches is not empty.
     */
    private int[] branchIndexes = null;

    /**
     * Channel and status codes set by their folds' slot positions; both are null when no slot or
     * the first slot is chosen.
     */
    private String payChannel;
    private String payStatus;

    /**
     * Reloads the customer classify, vendor classify and creator caches so the drawer can be
     * rebuilt with fresh lists.
     */
    private void refreshDataCaches() {
        MZDataCacheType[] caches = {MZDataCacheType.customer_classify, MZDataCacheType.vendor_classify, MZDataCacheType.createBy
        };
        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
        // Keeps the screen on while the refresh runs; this method sets only true.
        service.setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshTypesWithCallback(true, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean b) {
                // Only a successful completion rebuilds the drawer; on failure the drawer keeps
                // the lists it already shows.
                if (b) {
                    // 刷新所有缓存完成，通知刷新筛选项
                    IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                    service.clearSession();
                    refreshFilters();
                }
            }
        }, caches);
    }

    /**
     * Turns stored pay-way ids into fold positions, following payWays order; for payWays ids [5,
     * 9, 12] and selected ids [12, 5] the result is [0, 2].
     */
    private int[] toPayWayIndexes(List<SelectItemModel> selectIds) {

        // Null rather than an empty array, both when nothing is selected and when no id matches,
        // so the fold starts with nothing checked.
        if (selectIds == null || selectIds.isEmpty()) {
            return null;
        }
        List<Integer> indexList = new ArrayList<>();
        int index = 0;
        for(BaseVO baseVO : payWays) {
            for (SelectItemModel selectItemModel : selectIds) {
                // Ids are compared with equals because they are boxed; comparing the objects with
                // == would only hold for small cached values.
                if (selectItemModel.getId().equals(baseVO.getId())) {
                    indexList.add(index);
                }
            }
            index = index + 1;
        }

        if (indexList.isEmpty()) {
            return null;
        }
        int[] indexes = new int[indexList.size()];
        for (int i = 0; i < indexList.size(); i++) {
            indexes[i] = indexList.get(i);
        }
        return indexes;
    }

    /**
     * Collects the keys whose value is true, in keySet iteration order; a null map gives null, and
     * a map with nothing true gives an empty array.
     */
    private int[] toIndexArray(Map<Integer, Boolean> selectionMap) {
        int[] indexes = null;
        List<Integer> indexList = new ArrayList<>();
        if (selectionMap != null) {
            Set<Integer> keys = selectionMap.keySet();
            for (Integer num : keys) {
                // Unboxes the stored value directly, so the map is expected to hold no null
                // values.
                if (selectionMap.get(num)) {
                    indexList.add(num);
                }
            }
            indexes = new int[indexList.size()];
            for (int i = 0; i < indexList.size(); i++) {
                indexes[i] = indexList.get(i);
            }
        }
        return indexes;
    }

    /**
     * Asks for pay ways without measured amounts; the reply reaches onResult, which caches it
     * under payWayList and rebuilds the drawer.
     */
    private void loadPayWayList() {
        Type payWayTypeToken = new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
        }.getType();
        PayWayQueryVO vo = new PayWayQueryVO();
        vo.setMeasureAmtFlag(false);
        String json = GsonUtils.toJson2(vo);
        // The class name is passed as the request tag; it is also the tag used for logging in
        // onResult.
        httpClient.post("/sys/payWay/pageList", json, payWayTypeToken, name);
    }

    /**
     * Works out which branches start selected: none when the global setting shows all store data,
     * the first branch when the caller passed no branch ids, otherwise each branch whose id the
     * caller passed.
     */
    private void updateBranchIndexes() {
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) { // 显示全部团队数据
            branchIndexes = null;
            return;
        }
        // 不显示全部团队数据
        if (ParseUtils.isEmptyList(clientBranchIds)) {
            // Position 0 means the first cached branch, so with no caller ids the query defaults
            // to that branch.
            branchIndexes = new int[]{0};
        } else {
            List<Integer> indexList = new ArrayList<>();
            // Positions follow branches order; for branch ids [3, 7, 8] and caller ids [8, 3] the
            // result is [0, 2].
            for (int i = 0; i < branches.size(); i++) {
                BranchCacheVO cacheVO = branches.get(i);
                for (Long branchId : clientBranchIds) {
                    if (branchId.equals(cacheVO.getId())) {
                        indexList.add(i);
                    }
                }
            }

            branchIndexes = new int[indexList.size()];
            for (int i = 0; i < indexList.size(); i++) {
                branchIndexes[i] = indexList.get(i);
            }
        }
    }

    /**
     * Builds the pay-way fold from cached names and replays the remembered selection by id;
     * nothing is added when the cache holds no pay ways.
     */
    private void setupPayWayFilter() {
        List<String> names = loadPayWayNames();
        if (names != null && names.size() > 0) {
            final String[] payAccounts = names.toArray(new String[names.size()]);
            // 默认是公司设置-付款帐号
            String payWaysTitle = getResources().getString(R.string.company_setting_pay_account);
            if ("customer".equals(type)) {
                payWaysTitle = getString(R.string.receipt_way);
            } else if ("vendor".equals(type)) {
                payWaysTitle = getString(R.string.pay_way);
            }
            slideSelectView.addFoldSelectWithPositions(payWaysTitle, payAccounts, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                    // The map from the fold replaces the stored one and is at once turned into
                    // ids, so a later rebuild can restore it.
                    payWaySelection = selectState;
                    updatePayWaySelection(payWaySelection, selectedPayWayItems);
                }
            }, toPayWayIndexes(selectedPayWayItems));

            // The decoration is looked up by the same title string used to add the fold above, so
            // both must stay equal.
            slideSelectView.setDecorationByTag(payWaysTitle, new BaseSlideSelectView.SlideDecoration() {
                @Override
                public Drawable getDecoration(int groupPos, Rect outRect, int[] textMargins) {
                    // groupPos is used as an index into payWays, which only works because the fold
                    // labels were built in payWays order; the bounds check guards a fold longer
                    // than the list.
                    if (groupPos < payWays.size() && !TextUtils.isEmpty(payWays.get(groupPos).getPayWayCategory())) {
                        // The left and top inset are 2dp and both text margins 16dp, leaving room
                        // for the drawn icon before the text.
                        outRect.left = outRect.top = DensityUtils.dip2px(PayReceiveListActivity.this, 2f);
                        textMargins[0] = textMargins[1] = DensityUtils.dip2px(PayReceiveListActivity.this, 16f);
                        return ContextCompat.getDrawable(PayReceiveListActivity.this,
                                payWays.get(groupPos).showTLong() ? R.mipmap.icon_tl_bank : R.mipmap.ic_ali);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Rebuilds the id list from fold positions; entries that are null or false are skipped, and an
     * empty or null map leaves the list empty.
     */
    private void updatePayWaySelection(Map<Integer, Boolean> selectionMap, List<SelectItemModel> selectedPayWayItems) {
        selectedPayWayItems.clear();
        if (selectionMap == null || selectionMap.isEmpty()) {
            return;
        }

        Set<Map.Entry<Integer, Boolean>> entries = selectionMap.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entries) {
            if (entry.getValue() != null && entry.getValue()) {
                // Position maps to payWays index, so this relies on the map coming from the fold
                // built from the current payWays.
                BaseVO baseVO = payWays.get(entry.getKey());
                SelectItemModel itemModel = new SelectItemModel(baseVO.getId(), true);
                selectedPayWayItems.add(itemModel);
            }
        }
    }

    private void setupDateRange() {
        // A changed range only updates the query; a confirmed range also restarts at page 0 and
        // requests again.
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                beginDate = startDate;
                PayReceiveListActivity.this.endDate = endDate;
                setDateRange(startDate, endDate);
            }

            @Override
            public void onPositionChanged(int type) {

            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                beginDate = startDate;
                PayReceiveListActivity.this.endDate = endDate;
                setDateRange(startDate, endDate);
                pageNum = 0;
                requestData();
            }
        });
        // The view gets the query type after its callback is set, and onCreate calls this before
        // initQueryParams reads the view's start and end dates.
        dateRangeView.setType(queryType);
    }

    /**
     * Opens the list for a client kind, with an optional client id and branch ids; an empty id is
     * left out so the activity sees 0.
     */
    public static void start(Context context, String type, String id, List<Long> clientBranchIds) {
        Intent intent = new Intent(context, PayReceiveListActivity.class);
        intent.putExtra("type", type);
        if (!TextUtils.isEmpty(id)) {
            // The id must be numeric, since Long.parseLong throws NumberFormatException otherwise.
            intent.putExtra("id", Long.parseLong(id));
        }
        if (!ParseUtils.isEmptyList(clientBranchIds)) {
            // The list is sent as a Serializable extra, so the list passed in must be serializable
            // at runtime.
            intent.putExtra("clientBranchIds", (Serializable) clientBranchIds);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onResult(HttpResult result) {
        Log.i(name, result.toString());
        // A list result turns the loading suppression off and clears old rows before the base
        // class adds the new page.
        if (lastUrl.contains("/crm/client/fund/pageList")) {
            setLoadingSuppressed(false);
            clearData();
            super.onResult(result);
        } else if (lastUrl.contains("/sys/payWay/pageList")) {
            // The pay-way reply is cached before refreshFilters, because setupPayWayFilter reads
            // pay ways back from this cache.
            HighRefreshDataCache.getInstance().cacheResult(MZDataCacheType.payWayList, result);
            refreshFilters();
        }
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_payreceive_list);
    }

    /**
     * Drops every search, filter and sort value from the query, sets the end date to today with no
     * begin date, and rebuilds the drawer and sort title.
     */
    @Override
    protected void resetSearchFilters() {
        mobileSearchText = null;
        if (queryParams != null) {
            ((ClientCashFlowVOSubmit) queryParams).setMobileSearch(null);
            ((ClientCashFlowVOSubmit) queryParams).setOrderPaymentAmtTypes(null);
            ((ClientCashFlowVOSubmit) queryParams).setPayWayIds(null);
            ((ClientCashFlowVOSubmit) queryParams).setClientClassifyId(null);
            ((ClientCashFlowVOSubmit) queryParams).setUserInfoId(null);
            ((ClientCashFlowVOSubmit) queryParams).setCreateByName(null);
            ((ClientCashFlowVOSubmit) queryParams).setSortList(null);
            ((ClientCashFlowVOSubmit) queryParams).setBeginOrderDate(null);
            ((ClientCashFlowVOSubmit) queryParams).setHasPrint(null);
            ((ClientCashFlowVOSubmit) queryParams).setEndOrderDate(DateUtils2.dateFormat.format(new Date()));
            ((ClientCashFlowVOSubmit) queryParams).setOrderSearchVO(null);

            ((ClientCashFlowVOSubmit) queryParams).setPayStatus(null);
            ((ClientCashFlowVOSubmit) queryParams).setPayChannel(null);

            // Page is reset only when a query exists to reset.
            pageNum = 0;
        }
        clearSearchText();
        slideTitleView.setSortContent(getResources().getString(R.string.sort));
        slideSelectView.resetAllViews();
        if (sortPopup2 != null) {
            sortPopup2.clearSortStates();
        }
        selectedPayWayItems.clear();
        refreshFilters();
        ((ClientCashFlowVOSubmit) queryParams).setBranchIdList(this.getBranchIds());
        dateRangeView.setType(queryType);
    }

    /**
     * Loads branches if needed, then returns the ids at branchIndexes; null when there are no
     * branches, an empty list when branches exist but branchIndexes is null.
     */
    List<Long> getBranchIds() {
        loadBranchesIfMain();
        List<Long> branchIds = null;
        if (!ParseUtils.isEmptyList(branches)) {
            branchIds = new ArrayList<>();
            if (branchIndexes != null) {
                for (int i = 0; i < branchIndexes.length; i++) {
                    // Each index must be inside branches, which holds when the indexes came from
                    // updateBranchIndexes or the branch fold over the same list.
                    Long id = branches.get(branchIndexes[i]).getId();
                    branchIds.add(id);
                }
            }
        }
        return branchIds;
    }

    /**
     * Reads the extras only when a bundle is present; without one, type keeps its default empty
     * string and clientId stays unset.
     */
    protected void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            clientId = getIntent().getExtras().getLong("id");
            type = getIntent().getStringExtra("type");
            clientBranchIds = (List<Long>) getIntent().getSerializableExtra("clientBranchIds");
        }
    }

    /**
     * Reads pay ways from the cache into payWays and returns their account names in the same
     * order; an empty cache gives an empty list.
     */
    protected List<String> loadPayWayNames() {
        List<String> names = new ArrayList<>();
        Type listType = new TypeToken<List<PayWayVO>>() {
        }.getType();

        payWays = (List<PayWayVO>) HighRefreshDataCache.getInstance().getObject(MZDataCacheType.payWayList, listType);
        if (payWays != null && payWays.size() > 0) {
            for (PayWayVO payWay : payWays) {
                String accountName = payWay.getAccount();
                // 有支付类别的账户加标记，用于显示图标
                if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                    // The suffix is appended unchanged to the shown label; the decoration in
                    // setupPayWayFilter picks the icon by position, not by this text.
                    accountName = accountName + "#--T10--#";
                }
                names.add(accountName);
            }
        }
        return names;
    }

    /**
     * Called from the search popup; stores the text and search object in the query, restarts at
     * page 0 and requests.
     */
    public void applyOrderSearch(String searchText, OrderSearchVO orderSearchVO) {
        mobileSearchText = searchText;
        if (queryParams != null) {
            ((ClientCashFlowVOSubmit) queryParams).setMobileSearch(searchText);
            ((ClientCashFlowVOSubmit) queryParams).setOrderSearchVO(orderSearchVO);
            pageNum = 0;
        }
        requestData();
    }

    /**
     * Fills branches from the owner's cached branch list only once, only for the main branch, and
     * only with the view-branch permission, then sets the default selection.
     */
    protected void loadBranchesIfMain() {
        if (ParseUtils.isEmptyList(branches) && OwnerVO.getOwnerVO().isMainBranch()) {
            if (!ParseUtils.isEmptyList(OwnerVO.getOwnerVO().getBranchCacheVOList()) && canViewAllBranches) {
                branches.addAll(OwnerVO.getOwnerVO().getBranchCacheVOList());
                updateBranchIndexes();
            }
        }
    }

    /**
     * Sets the list URL, response type and initial query: client kind, optional client id, the
     * date range view's dates and the default branches.
     */
    protected void initQueryParams() {
        activity = this;
        responseType = new TypeToken<HttpResult<PageVO<ClientInfoPageVO>>>() {
        }.getType();
        requestUrl = "/crm/client/fund/pageList";
        queryParams = new ClientCashFlowVOSubmit();
        // Only a positive id narrows the query to one client; 0 means all clients of the given
        // kind.
        if (clientId > 0) {
            ((ClientCashFlowVOSubmit) queryParams).setClientId(clientId);
        }

        ((ClientCashFlowVOSubmit) queryParams).setClientType(type);
        ((ClientCashFlowVOSubmit) queryParams).setBeginOrderDate(dateRangeView.getStartDate());
        ((ClientCashFlowVOSubmit) queryParams).setEndOrderDate(dateRangeView.getEndDate());

        ((ClientCashFlowVOSubmit) queryParams).setBranchIdList(this.getBranchIds());

    }

    /**
     * Builds the adapter only once, so later calls keep the first layout choice.
     */
    protected void setupAdapter() {
        if (adapter == null) {

            if (useOrderLayout) {
                adapter = new PaymentRecordAdapter(activity, dataList, type, R.layout.listview_payreceive_order);
            } else {
                adapter = new PaymentRecordAdapter(activity, dataList, type, R.layout.listview_clientdetails);
            }
            listView.setAdapter(adapter);
        }
    }

    /**
     * Sets titles and query type first, because the sort columns and the drawer filters read
     * queryType and type.
     */
    @Override
    protected void initFilterViews() {
        super.initFilterViews();

        updateTitleAndQueryType();
        moreLayout.setVisibility(View.VISIBLE);
        moreImage.setImageResource(R.mipmap.v26_icon_order_sale_search);
        slideTitleView.setVisibility(View.VISIBLE);

        // sortNames must be set before the loop below reads its length.
        setupSortColumns();

        if (sortModels2 != null && sortModels2.size() > 0) {
            sortModels2.clear();
        }

        List<SortModel> models = new ArrayList<>();
        for (int i = 0; i < sortNames.length; i++) {
            SortModel model = new SortModel();
            model.setName(sortNames[i]);
            models.add(model);
        }
        sortModels2.addAll(models);

        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                showSortPopup();
            }
        }).setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                // Folds are collapsed before the drawer opens, so each opening starts with every
                // group closed.
                slideSelectView.collapseAllFolds();
                drawer.openDrawer(left);
            }
        });

        setupItemClick();
        setupAdapter();
        // The drawer is first filled when the cache refresh completes; it is filled again when the
        // pay-way reply arrives.
        refreshDataCaches();

    }

    /**
     * Adds the branch fold only for receipt lists and only when branches are loaded; it first
     * resets branchIndexes to the default and writes those ids into the query.
     */
    public void setupBranchFilter() {
        if (!"orderReceivePaymentAmt".equals(queryType)) {
            return;
        }
        if (ParseUtils.isEmptyList(branches)) {
            return;
        }

        updateBranchIndexes();

        ((ClientCashFlowVOSubmit) queryParams).setBranchIdList(this.getBranchIds());

        String[] branchNames = new String[branches.size()];
        for (int i = 0; i < branches.size(); i++) {
            BranchCacheVO cacheVO = branches.get(i);
            branchNames[i] = cacheVO.getShortName();
        }
        slideSelectView.addFoldSelectWithPositions(
                getString(R.string.branch_select),
                branchNames,
                12,
                new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                        // Only the positions are stored; they reach the query when applyFilters
                        // calls getBranchIds.
                        branchIndexes = CollectionUtils.getCheckedIndexes(selectState);
                    }
                },
                branchIndexes);

    }

    /**
     * Skipped when the list is scoped to one client, since that client has a single classify.
     */
    public void setupClassifyFilter() {
        if (clientId > 0) {
            return;
        }
        clientClassifies = OrderSortOptions.getClientClassifies(this, type);
        if (clientClassifies == null || clientClassifies.size() <= 0)
            return;
        String[] classifyNames = new String[clientClassifies.size()];
        for (int i = 0; i < clientClassifies.size(); i++) {
            classifyNames[i] = clientClassifies.get(i).getClientClassify();
        }
        // Customer lists show the client-type title; any other type shows the vendor-type title.
        String classifyTitle = getString("customer".equals(type) ? R.string.client_type : R.string.vendor_type);
        slideSelectView.addFoldSelectWithPositions(classifyTitle, classifyNames, 12, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                classifySelection = selectState;
            }
        }, toIndexArray(classifySelection));
    }

    public void setupCreateByFilter() {
        // Users and names are read separately; applyFilters indexes createByUsers with positions
        // from the names fold, so both must come back in the same order.
        createByUsers = OrderSortOptions.getCreateByUsers(PayReceiveListActivity.this);
        String[] createdUsers = OrderSortOptions.getCreateByNames(PayReceiveListActivity.this);
        if (createdUsers != null && createdUsers.length > 0) {
            String createdBy = getString(R.string.createBy_tip);
            slideSelectView.addFoldSelectWithPositions(createdBy, createdUsers, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                    createBySelection = selectState;
                }
            }, toIndexArray(createBySelection));
        }
    }

    /**
     * Channel fold: slot 1 means online, slot 2 offline, anything else no channel filter; it
     * always starts on slot 0.
     */
    public void setupChannelFilter() {
        // The code is cleared on every rebuild, matching the fold starting on slot 0.
        payChannel = null;
        String channelTitle = getString(R.string.online_channel);
        String[] channelNames = getResources().getStringArray(R.array.pay_channel_list);

        slideSelectView.addFoldSelectWithPositions(channelTitle, channelNames, 14, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                if (slotPos == 1) {
                    payChannel = "online";
                } else if (slotPos == 2) {
                    payChannel = "offline";
                } else {
                    payChannel = null;
                }
            }
        }, new int[]{0});

    }

    /**
     * Status fold with the same slot rule: 1 is waiting for payment, 2 is finished, anything else
     * no status filter; it also resets on every rebuild.
     */
    public void setupStatusFilter() {
        payStatus = null;

        String statusTitle = getString(R.string.online_status);
        String[] statusNames = getResources().getStringArray(R.array.pay_status_list);

        slideSelectView.addFoldSelectWithPositions(statusTitle, statusNames, 14, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                if (slotPos == 1) {
                    payStatus = "waitPay";
                } else if (slotPos == 2) {
                    payStatus = "finish";
                } else {
                    payStatus = null;
                }
            }
        }, new int[]{0});

    }

    /**
     * The shown labels and the English codes come from parallel arrays picked by type, so a
     * position in the fold is also a position in payTypeEnglishNames.
     */
    public void setupPayTypeFilter() {
        String payTypeTitle = getString("customer".equals(type)
                ? R.string.receive_type : R.string.pr_pay_type);
        String[] payTypeNames =
                "customer".equals(type) ?
                        getResources().getStringArray(R.array.receive_type_list) :
                        getResources().getStringArray(R.array.pay_type_list);

        payTypeEnglishNames =
                "customer".equals(type) ?
                        Arrays.asList(getResources().getStringArray(R.array.receive_type_list_en)) :
                        Arrays.asList(getResources().getStringArray(R.array.pay_type_list_en));

        slideSelectView.addFoldSelectWithPositions(payTypeTitle, payTypeNames, 12, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                payTypeSelection = selectState;
            }
        }, toIndexArray(payTypeSelection));
    }

    /**
     * Rebuilds the whole drawer from scratch, replaying saved selections; folds are added in
     * order: branch, pay type, pay way, classify, creator, print, then channel and status.
     */
    protected void refreshFilters() {

        if (slideSelectView != null) {
            slideSelectView.removeAllSlideViews();
        }

        setupBranchFilter();

        setupPayTypeFilter();

        //收/付款账户
        setupPayWayFilter();

        // 客户类型/供应商类型
        setupClassifyFilter();

        // 创建人员
        setupCreateByFilter();

        // Print fold: position 0 is already printed, position 1 is not printed; applyFilters turns
        // these into "1" and "0".
        String printPayment = activity.getString(R.string.print_payment);
        slideSelectView.addFoldSelectWithPositions(printPayment,
                new String[]{
                        activity.getString(R.string.print_already), activity.getString(R.string.print_none)
                }, 12, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int slotPos, HashMap<Integer, Boolean> selectState) {
                        printSelection = selectState;
                    }
                }, toIndexArray(printSelection));


        // Channel and status folds only appear on receipt lists when the owner has online payment
        // turned on.
        if ("orderReceivePaymentAmt".equals(queryType) && OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()) {
            // 线上/线下支付
            setupChannelFilter();
            // 支付状态
            setupStatusFilter();
        }

        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // The drawer's current choices are written into the query and a fresh page 0 is
                // requested before the drawer closes.
                applyFilters();
                drawer.closeDrawers();
            }

            @Override
            public void onCancel() {
                payTypeSelection.clear();
                payWaySelection.clear();
                classifySelection.clear();
                createBySelection.clear();
                printSelection.clear();
                payChannel = null;
                payStatus = null;
                // Clearing branches makes getBranchIds reload them and reset branchIndexes to the
                // default, so cancel also drops the branch choice.
                branches.clear();
                getBranchIds();
                // Filters are applied after every selection is cleared, so the list is reloaded
                // without any drawer filter.
                applyFilters();
                slideSelectView.resetAllViews();
                selectedPayWayItems.clear();

                // The drawer is rebuilt after the maps are empty, so no fold starts with an old
                // choice.
                refreshFilters();
                drawer.closeDrawers();
            }
        });

    }

    /**
     * Picks title and query type from type; only "customer" gives the receipt list.
     */
    protected void updateTitleAndQueryType() {

        if (!TextUtils.isEmpty(type) && "customer".equals(type)) {
            titleText.setText(getResources().getString(R.string.receive_order_list));
            queryType = "orderReceivePaymentAmt";
        } else {
            titleText.setText(getResources().getString(R.string.pay_order_list));
            queryType = "orderPayPaymentAmt";
        }

        listCacheKey = "pay_receive_list";
    }

    /**
     * Empties the saved search text and the popup's default text; the query's own search value is
     * left as is.
     */
    protected void clearSearchText() {
        mobileSearchText = "";
        if (searchPopup != null) {
            searchPopup.setDefaultText("");
        }
    }

    /**
     * Turns each fold's checked positions into query values, sends null for any filter with
     * nothing chosen, then restarts at page 0 and requests.
     */
    public void applyFilters() {
        List<String> payTypes = new ArrayList<>();
        Set<Integer> keys = payTypeSelection.keySet();
        for (Integer num : keys) {
            if (payTypeSelection.get(num)) {
                // For example payTypeSelection {1: true} sends a list holding only
                // payTypeEnglishNames[1].
                payTypes.add(payTypeEnglishNames.get(num));
            }
        }
        List<Long> payWayIds = new ArrayList<>();
        keys = payWaySelection.keySet();
        for (Integer num : keys) {
            if (payWaySelection.get(num)) {
                payWayIds.add(payWays.get(num).getId());
            }
        }

        List<Long> classifyIds = new ArrayList<>();
        keys = classifySelection.keySet();
        for (Integer num : keys) {
            if (classifySelection.get(num)) {
                classifyIds.add(clientClassifies.get(num).getId());
            }
        }

        List<String> createBys = new ArrayList<>();
        keys = createBySelection.keySet();
        for (Integer num : keys) {
            if (createBySelection.get(num)) {
                createBys.add(createByUsers.get(num).getName());
            }
        }

        List<String> printQuery = new ArrayList<>();
        if (printSelection != null && !printSelection.isEmpty()) {
            // Both print slots are unboxed directly, so the map is expected to hold both positions
            // once it is not empty; both checked sends ["1", "0"].
            if (printSelection.get(0)) {
                printQuery.add("1");
            }

            if (printSelection.get(1)) {
                printQuery.add("0");
            }
        }

        if (queryParams != null) {
            if (!ParseUtils.isEmptyList(payTypes))
                ((ClientCashFlowVOSubmit) queryParams).setOrderPaymentAmtTypes(payTypes);
            else
                ((ClientCashFlowVOSubmit) queryParams).setOrderPaymentAmtTypes(null);

            if (!ParseUtils.isEmptyList(payWayIds))
                ((ClientCashFlowVOSubmit) queryParams).setPayWayIds(payWayIds);
            else
                ((ClientCashFlowVOSubmit) queryParams).setPayWayIds(null);

            if (!ParseUtils.isEmptyList(classifyIds))
                ((ClientCashFlowVOSubmit) queryParams).setClientClassifyId(classifyIds);
            else
                ((ClientCashFlowVOSubmit) queryParams).setClientClassifyId(null);

            if (!ParseUtils.isEmptyList(createBys))
                ((ClientCashFlowVOSubmit) queryParams).setCreateByName(createBys);
            else
                ((ClientCashFlowVOSubmit) queryParams).setCreateByName(null);

            if (!ParseUtils.isEmptyList(printQuery)) {
                ((ClientCashFlowVOSubmit) queryParams).setHasPrint(printQuery);
            } else {
                ((ClientCashFlowVOSubmit) queryParams).setHasPrint(null);
            }


            ((ClientCashFlowVOSubmit) queryParams).setBranchIdList(this.getBranchIds());

            ((ClientCashFlowVOSubmit) queryParams).setPayChannel(payChannel);
            ((ClientCashFlowVOSubmit) queryParams).setPayStatus(payStatus);

            pageNum = 0;
        }
        requestData();
    }


    /**
     * Puts the branch-name sort first for main-branch users with the view-branch permission; for
     * labels [A, B] the result is [branch name, A, B].
     */
    protected void addBranchNameSort() {
        if (OwnerVO.getOwnerVO().isMainBranch() && canViewAllBranches) {
            if (sortNames != null && sortNames.length > 0) {
                String[] newSortNames = new String[sortNames.length + 1];
                newSortNames[0] = getString(R.string.branch_name);
                for (int i = 1; i < newSortNames.length; i++) {
                    newSortNames[i] = sortNames[i - 1];
                }
                sortNames = newSortNames;
            }
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // When the guard's check returns true for this view id, the click is dropped.
        if (clickFilter.check(view.getId())) {
            return;
        }
        int i = view.getId();
        if (i == R.id.title_back_img) {
            onBackPressed();
        } else if (i == R.id.ll_submit) {
            showSearchPopup();
        }
    }

    /**
     * Extras and the branch permission are read before super.onCreate, so they are set before
     * anything run by the base onCreate reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = PayReceiveListActivity.class.getSimpleName();
        autoScrollEnabled = true;

        readIntentExtras();
        canViewAllBranches = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(activity, null);
        // The date range is set up before initQueryParams, which reads the view's start and end
        // dates.
        super.onCreate(savedInstanceState);

        titleView.setContentVisiblity(false);

        setupDateRange();
        initQueryParams();

        ((SwipeListView) listView).setCanSwipeFlag(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rows are cleared after the base class has finished its own teardown.
        clearData();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Pay ways are requested once the activity is fully created; the reply rebuilds the drawer
        // through onResult.
        loadPayWayList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pagination is reset each time the screen comes back into view.
        resetPagination();
    }

    @Override
    protected void showSearchPopup() {
        // The popup is built once and reused; its search callback goes to applyOrderSearch.
        if (searchPopup == null) {
            searchPopup = new SearchPopWin(this, listCacheKey, queryType);
            searchPopup.setupDismissListener();
            searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
                @Override
                public void onSearch(String searchText, OrderSearchVO orderSearchVO) {
                    PayReceiveListActivity.this.applyOrderSearch(searchText, orderSearchVO);
                }
            });
        }

        // The default text and clear listener are set again on every show so they reflect the
        // current search text.
        searchPopup.setDefaultText(mobileSearchText);

        searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                PayReceiveListActivity.this.clearSearchText();
            }
        });
        searchPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        searchPopup.dimBackground();
    }

    /**
     * Writes both dates into the query only; callers decide whether to request again.
     */
    public void setDateRange(String beginDate, String endDate) {
        if (queryParams != null) {
            ((ClientCashFlowVOSubmit) queryParams).setBeginOrderDate(beginDate);
            ((ClientCashFlowVOSubmit) queryParams).setEndOrderDate(endDate);
        }
    }

    /**
     * Opens the record detail for the tapped row, then remembers the row so the list can return to
     * it.
     */
    protected void setupItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickFilter.check(view.getId())) {
                    return;
                }
                ClientInfoPageVO pageVO = dataList.get(position);
                // The row's own client type wins; the activity's type is used only when the row
                // has none.
                String listType = TextUtils.isEmpty(pageVO.getClientType()) ? type : pageVO.getClientType();
                // 如果单据来自于预收款单，查询分店需填充当前分店
                if ("advanceReceiveAmt".equals(pageVO.getOrderPaymentAmtType())) {
                    // A positive master branch id is used only when the row has no query branch
                    // ids of its own; the row object itself is changed.
                    if (pageVO.getMasterBranchId() > 0 && ParseUtils.isEmptyList(pageVO.getQueryBranchIds())) {
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(pageVO.getMasterBranchId());
                        pageVO.setQueryBranchIds(ids);
                    }
                }
                PayReceiveActivity.startWithBranchList(PayReceiveListActivity.this, pageVO.getClientId(),
                        pageVO.getName(), listType, String.valueOf(pageVO.getId()),
                        pageVO.getCreateBy(), pageVO.getQueryBranchIds(), pageVO.getMasterBranchId());

                setPendingScrollPosition(position);
            }
        });
    }

    /**
     * Replaces the query's sort list, with null meaning no sort, then restarts at page 0 and
     * requests.
     */
    public void applySortList(List<SortListBean> sortList) {
        if (queryParams != null) {
            ((ClientCashFlowVOSubmit) queryParams).setSortList(sortList);
            pageNum = 0;
        }
        requestData();
    }

    /**
     * Picks the sort labels: detail arrays when scoped to one client, list arrays otherwise, and
     * customer or pay arrays by type; only customer lists may get the branch-name sort.
     */
    public void setupSortColumns() {
        ClientPermissionManager.getInstance().hasViewPermission(PayReceiveListActivity.this, "", type, false);
        String[] clientDetailSortNames = null, payDetailSortNames = null;
        if (clientId > 0) {
            clientDetailSortNames = getResources().getStringArray(R.array.receive_detail_list_sort);
            payDetailSortNames = getResources().getStringArray(R.array.pay_detail_list_sort);
        } else {
            clientDetailSortNames = getResources().getStringArray(R.array.receive_list_sort);
            payDetailSortNames = getResources().getStringArray(R.array.pay_list_sort);
        }

        if ("customer".equals(type)) {
            sortNames = clientDetailSortNames;
            addBranchNameSort();
        } else {
            sortNames = payDetailSortNames;
        }
    }

    /**
     * Turns on the empty hint when a query exists and suppresses loading before the base request;
     * the list branch of onResult turns the suppression off.
     */
    @Override
    public void requestData() {
        if (queryParams != null)
            emptyHintVisible = true;

        setLoadingSuppressed(true);
        super.requestData();
    }

    /**
     * Toggles the sort popup: shows it under the title bar when hidden, dismisses it when shown;
     * the popup and its listeners are built only on the first call.
     */
    protected void showSortPopup() {
        sortModels2 = SortPopWin.createModels(sortNames);
        if (sortPopup2 == null) {
            sortPopup2 = new SortPopWin(PayReceiveListActivity.this, sortModels2, new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    if (slideTitleView != null)
                        slideTitleView.setSortImage(false);
                }
            });
            sortPopup2.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> mSortModels, int position) {
                    List<SortListBean> sortList = new ArrayList<>();
                    SortListBean sortBean = new SortListBean();
                    SortModel selectModel = mSortModels.get(position);
                    String sortName = selectModel.getName();
                    // Each choice sends a single sort column, keyed from the label through
                    // OrderLabelUtils for the client field set.
                    String searchFieldKey = OrderLabelUtils.getSearchFieldKey(sortName,
                            "client", activity);
                    sortBean.setSortColumn(searchFieldKey);
                    // A true sort state sorts ascending, false descending, and the title shows the
                    // label with the matching suffix.
                    if (selectModel.getSortState()) {
                        sortBean.setSortOrder("asc");
                        slideTitleView.setSortContent(sortName + getResources().getString(R.string.asc));
                    } else {
                        sortBean.setSortOrder("desc");
                        slideTitleView.setSortContent(sortName + getResources().getString(R.string.desc));
                    }
                    sortList.add(sortBean);
                    applySortList(sortList);
                    sortPopup2.dismiss();
                }

                @Override
                public void onReset() {
                    // Reset clears the popup's states and the query's sort, then restores the
                    // plain sort title.
                    sortPopup2.clearSortStates();
                    applySortList(null);
                    slideTitleView.setSortContent(getResources().getString(R.string.sort));
                    sortPopup2.dismiss();
                }
            });
        }

        if (sortPopup2 != null && !sortPopup2.isShowing()) {
            sortPopup2.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        } else {
            sortPopup2.dismiss();
        }
    }

    /**
     * Records every event code before filtering, and accepts only the fund list and pay-way list
     * codes.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        lastUrl = eventCode;
        return eventCode.contains("/crm/client/fund/pageList") || eventCode.contains("/sys/payWay/pageList");
    }

    @Override
    protected String getPageRouteName() {
        return "PayReceiveListActivity";
    }

}
