/*
 * Runs the transfer (requisition) list screen: it hosts one TransferListFragment and keeps a
 * shared OrderQueryVO whose filters are set from the date range view, the search popup, the sort
 * popup and a slide-out filter drawer. Startup runs in a fixed order: initViews sets a default
 * branch, adds the fragment and refreshes the create-by cache. When that refresh succeeds, the
 * drawer sections are built and the title bar is wired, which also posts the warehouse list
 * request. The response arrives in onResult, which filters the warehouses by branch and rebuilds
 * the drawer so the warehouse sections appear. Most filter changes only edit the query; the list
 * reloads through requisitionFragment.onAfterLoad when a date range is confirmed, a sort is picked
 * or reset, or the drawer is confirmed or cancelled.
 */
package com.dorbelia.mobile.activity.requisition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.transfer.TransferListFragment;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.EmployeeLookup;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：调拨列表页面
 */

public class RequisitionListActivity extends BaseHttpActivity implements ActionListener {

    @BindView(R.id.left)
    protected RelativeLayout left;
    @BindView(R.id.slideSelectView)
    protected SlideSelectView slideSelectView;

    @BindView(R.id.rl_sale_container)
    protected RelativeLayout rl_sale_container;

    @BindView(R.id.vPager)
    protected ViewPager vPager;

    @BindView(R.id.slideTitleView)
    protected SlideTitleView slideTitleView;

    @BindView(R.id.drawer)
    protected DrawerLayout drawer;

    /**
     * Created in initViews before anything else touches it, so the callbacks below assume it is
     * non-null once onCreate has run.
     */
    private TransferListFragment requisitionFragment;

    /**
     * 日期
     */
    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;
    /**
     * Date range most recently reported by dateRangeView; applyDateToQuery copies it into either
     * the order-date or the produce-date fields of orderQuery.
     */
    protected String startDate;
    protected String endDate;

    /**
     * Copy of the last confirmed range, written only by setDateFilter when the user confirms a
     * range.
     */
    protected String filterStartDate;
    protected String filterEndDate;

    /**
     * Optional outside listener; onDateRangeConfirmed calls it only when it is non-null, before
     * the list reloads.
     */
    protected BillFilterButton.OnDateChangedListener dateFilterCallback;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;


    /**
     * 标题栏
     */
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    /**
     * 排序按钮
     */
    protected SortPopWin sortPopup;

    /**
     * 搜索弹框
     */
    public SearchPopWin searchPopup = null;

    /**
     * Current free-text or scanned search, used to prefill the search popup each time it opens;
     * null means no search.
     */
    protected String mobileSearch = null;

    protected int selectedIndex = 0;

    /**
     * Backing list for the sort popup. It is filled once, when the popup is first built, and is
     * indexed by the position the popup reports.
     */
    protected ArrayList<SortModel> sortModels = new ArrayList<>();
    protected EmployeeLookup sortHelper = new EmployeeLookup();
    /**
     * The single query object this screen edits. The fragment receives it through onQueryOrder and
     * getOrderQuery; onAction replaces it with a new instance.
     */
    protected OrderQueryVO orderQuery = new OrderQueryVO();

    private Type warehouseListType = new TypeToken<HttpResult<PageVO<WarehouseListVO>>>() {
    }.getType();


    /**
     * 仓库
     */
    private List<WarehouseListVO> warehouses = new ArrayList<>();
    /**
     * Each of these lists collects the selection of one drawer section and is cleared and refilled
     * whenever that section changes.
     */
    private List<Long> srcWarehouseIds = new ArrayList<>();
    private List<Long> destWarehouseIds = new ArrayList<>();
    private List<Long> userIds = new ArrayList<>();
    private List<String> printStatuses = new ArrayList<>();
    private List<Long> branchIds = new ArrayList<>();
    private List<String> salesmanNames = new ArrayList<>();
    /**
     * True when the date view is on position 1, in which case dates go to the produce-date fields
     * instead of the order-date fields.
     */
    private boolean useProduceDate = false;


    /**
     * WMS inbound and outbound status ids picked in the cloud-state sections, which exist only for
     * warehouses with the WMS flag.
     */
    private List<Long> inStatusIds = new ArrayList<>();
    private List<Long> outStatusIds = new ArrayList<>();


    /**
     * Refreshes the create-by data cache for the current branch and keeps the screen on while
     * doing so. The drawer and title bar are built only in the success callback; on failure
     * neither is set up and no warehouse request is sent, because that request is posted from
     * setupSlideTitle.
     */
    private void loadWarehouseCache() {
        MZDataCacheType[] dataCacheTypes = new MZDataCacheType[]{MZDataCacheType.createBy};

        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);

        HighRefreshDataCache.getInstance().refreshByIdWithCallback(true, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType dataCacheType, boolean success) {
                // buildFilterOptions runs here before the warehouse response exists, so the
                // warehouse sections are usually missing at this point and are added when onResult
                // rebuilds the drawer.
                if (success) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    buildFilterOptions();
                    setupSlideTitle(OrderSortOptions.buildSortConfig(RequisitionListActivity.this, "transfer"));

                }
            }
        }, PrintDataManager.getInstance().getBranchId(), dataCacheTypes);
    }

    /**
     * Maps a label shown in the drawer back to its warehouse by comparing it with
     * formatWarehouseName, so both must format names the same way; the first match wins and null
     * is returned when nothing matches.
     */
    private WarehouseListVO findWarehouseByName(String warehouseName) {
        for (WarehouseListVO warehouse : warehouses) {
            if (warehouseName.equals(formatWarehouseName(warehouse))) {
                return warehouse;
            }
        }
        return null;
    }

    /**
     * Adds the branch names in parentheses, as in "Main(East)", only on a main branch with the
     * branch value-added service, for a head or branch default warehouse that has non-empty branch
     * names; in every other case the plain name is used.
     */
    private String formatWarehouseName(WarehouseListVO warehouse) {
        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && (warehouse.getHeadDefaultFlag() || warehouse.getBranchDefaultFlag()) && !TextUtils.isEmpty(warehouse.getBranchNames())) {
            return warehouse.getName() + "(" + warehouse.getBranchNames() + ")";
        }

        return warehouse.getName();
    }

    private List<String> getWarehouseNames() {
        List<String> names = new ArrayList<>();
        for (WarehouseListVO warehouse : warehouses) {
            names.add(formatWarehouseName(warehouse));
        }
        return names;
    }


    /**
     * True for a main branch with the branch service whose global settings do not show all store
     * data; in that case the branch section opens with its first entry pre-checked.
     */
    private boolean isBranchFilterEnabled() {
        return PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();
    }

    /**
     * Restricts the query to the owner's main branch, under the same conditions as
     * isBranchFilterEnabled, but only when no branch list is set yet, so a branch selection the
     * user already made is kept. It is called at startup, after a reset, and after the drawer is
     * cancelled.
     */
    private void applyDefaultBranch() {
        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData() && ParseUtils.isEmptyList(orderQuery.getBranchIdList())) {
            List<Long> branchIdList = new ArrayList<>();
            branchIdList.add(OwnerVO.getOwnerVO().getMainBranchId());
            orderQuery.setBranchIdList(branchIdList);
        }
    }

    private void initDateRange() {
        // Changing the range or the position only edits the query; only a confirmed range also
        // updates the title bar and reloads the list.
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                RequisitionListActivity.this.startDate = startDate;
                RequisitionListActivity.this.endDate = endDate;
                // Picking a new range falls back to order dates, even if the produce-date position
                // was active before.
                useProduceDate = false;
                applyDateToQuery(RequisitionListActivity.this.startDate, RequisitionListActivity.this.endDate);
            }

            @Override
            public void onPositionChanged(int position) {
                // Position 1 selects produce dates and any other position selects order dates; the
                // stored range is applied again so the dates move to the matching fields.
                useProduceDate = (position == 1);
                applyDateToQuery(RequisitionListActivity.this.startDate, RequisitionListActivity.this.endDate);
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                RequisitionListActivity.this.startDate = startDate;
                RequisitionListActivity.this.endDate = endDate;
                if (RequisitionListActivity.this.dateFilterCallback != null) {
                    RequisitionListActivity.this.dateFilterCallback.onDatesChanged(startDate, endDate);
                }
                setDateFilter(RequisitionListActivity.this.startDate, RequisitionListActivity.this.endDate);
                // Shows the confirmed range as "start~end" in the title bar, e.g. "A~B" for start
                // A and end B.
                slideTitleView.setContent(RequisitionListActivity.this.startDate + "~" + RequisitionListActivity.this.endDate);
                applyDateToQuery(RequisitionListActivity.this.startDate, RequisitionListActivity.this.endDate);
                requisitionFragment.onAfterLoad();
            }
        });
        // Tells the date view which bill type it serves; onAction calls this again to reset the
        // view.
        dateRangeView.setType("transfer");
    }


    /**
     * Builds the search popup on the first call and reuses it after that; the clear and scan-tag
     * listeners are set again on every show.
     */
    private void showSearchPopup() {
        if (searchPopup == null) {
            searchPopup = new SearchPopWin(this, "requisitionList", "transfer");
            searchPopup.setupDismissListener();
            searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
                @Override
                public void onSearch(String s, OrderSearchVO orderSearchVO) {
                    mobileSearch = s;
                    if (null != requisitionFragment) {
                        // The search text and the structured search object are written to the
                        // query and the query is handed to the fragment before the search itself
                        // runs, so the search uses the current filters.
                        orderQuery.setMobileSearch(mobileSearch);
                        orderQuery.setOrderSearchVO(orderSearchVO);
                        requisitionFragment.onQueryOrder(orderQuery);
                        requisitionFragment.search(mobileSearch);
                    }
                }
            });
        }
        searchPopup.setDefaultText(mobileSearch);
        searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                if (null != requisitionFragment) {
                    requisitionFragment.resetSearch();
                }
                mobileSearch = null;
                // The clear button is shown only when serial-number management is on for the owner
                // and no search text is present, the same condition checked after the popup opens.
                if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag() && TextUtils.isEmpty(mobileSearch)) {
                    searchPopup.showClearButton();
                }
            }
        });
        searchPopup.setTagListener(new SearchPopWin.TagClickListener() {
            @Override
            public void onTagSelected(String result) {
                Intent intent = new Intent(activity, ProductZxingActivity.class);
                intent.putExtra("from", "orderListSaoma");
                // Request code 0 is the code onActivityResult treats as a scan result for the
                // search box.
                RequisitionListActivity.this.startActivityForResult(intent, 0);
            }
        });
        searchPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        searchPopup.dimBackground();

        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag() && TextUtils.isEmpty(mobileSearch)) {
            searchPopup.showClearButton();
        }
    }

    /**
     * Builds the sort popup only once, from the sort names in the given bean; later calls reuse
     * the same popup and sortModels, even if a different bean is passed.
     */
    private void showSortPopup(final SortNameBean sortNameBean) {
        if (sortPopup == null) {
            sortModels.clear();
            if (sortNameBean != null && sortNameBean.getSort() != null && sortNameBean.getSort().length > 0) {
                sortModels.addAll(sortHelper.buildSortModels(activity, sortNameBean.getSort(), true));
            }

            // Dismissing the popup in any way switches the sort arrow in the title bar back off.
            sortPopup = new SortPopWin(activity, sortModels, new SortPopWin.OnPopDismissListener() {

                @Override
                public void onDismissed() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            });
            sortPopup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> selectSortModels, int selectPosition) {
                    String sortName = sortModels.get(selectPosition).getName();
                    // sortState true means ascending. The title shows the sort name plus the
                    // localized asc or desc suffix, and the query gets "asc" or "desc" to match.
                    if (sortModels.get(selectPosition).getSortState()) {
                        slideTitleView.setSortContent(sortName + getString(R.string.asc));
                    } else {
                        slideTitleView.setSortContent(sortName + getString(R.string.desc));
                    }
                    QuerySortVO querySortVO = new QuerySortVO();
                    querySortVO.setSortColumn(sortModels.get(selectPosition).getKey());
                    if (sortModels.get(selectPosition).getSortState()) {
                        querySortVO.setSortOrder("asc");
                    } else {
                        querySortVO.setSortOrder("desc");
                    }
                    // Each selection replaces the whole sort list with a single column, so only
                    // one sort is sent at a time.
                    List<QuerySortVO> querySortVOList = new ArrayList<>();
                    querySortVOList.add(querySortVO);

                    orderQuery.setSortList(querySortVOList);
                    requisitionFragment.onAfterLoad();
                }

                @Override
                public void onReset() {
                    // Reset closes the popup, removes the sort from the query and reloads the list
                    // with no sort.
                    sortPopup.dismiss();
                    clearSortAndRefresh();
                }
            });
        }


        // Only shown when not already visible, so a second tap does not reopen it or flip the
        // arrow icon again.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        }
    }

    /**
     * 请求回来的warehouse列表
     */

    @Override
    protected void onResult(HttpResult result) {
        // Handles the warehouse list response. The data is cast straight to a list of warehouses;
        // an empty or missing list leaves the current warehouses and drawer unchanged, while
        // clearData is called in every case.
        List<WarehouseListVO> warehouseList = new ArrayList<>();
        if (result != null && result.getData() != null) {
            warehouseList = (List<WarehouseListVO>) result.getData();
        }
        if (warehouseList != null && warehouseList.size() > 0) {
            updateWarehouses(warehouseList);
            buildFilterOptions();
        }
        clearData();
    }

    /**
     * 重置回调
     */
    @Override
    public void onAction() {
        mobileSearch = null;
        resetSortTitle();
        if (sortPopup != null) {
            sortPopup.clearSortStates();
        }
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
        }
        // Code that kept the old OrderQueryVO, for example through getOrderQuery, keeps the old
        // instance; the fragment sees the new one the next time it reads it from this activity.
        orderQuery = new OrderQueryVO();
        applyDefaultBranch();
        dateRangeView.setType("transfer");
    }

    /**
     * Only the order-date pair is cleared here; applyDateToQuery sets the produce-date pair
     * itself.
     */
    public void clearDateFilter() {
        orderQuery.setBeginOrderDate(null);
        orderQuery.setEndOrderDate(null);
    }

    /**
     * Sets the title back to the plain sort label, drops all sort columns and reloads the list.
     */
    public void clearSortAndRefresh() {
        resetSortTitle();
        orderQuery.setSortList(null);
        requisitionFragment.onAfterLoad();
    }

    protected void resetSortTitle() {
        if (slideTitleView != null) {
            slideTitleView.setSortContent(getString(R.string.sort));
            slideTitleView.setSortImage(false);
        }
    }


    /**
     * Rebuilds the visible warehouses from the response. Without the branch service, or on a main
     * branch, every warehouse is kept. On any other branch a warehouse is kept only if its branch
     * id list contains the current branch id, so warehouses with an empty list are dropped. For
     * example, with current branch 5, a warehouse listing [3, 5] is kept and one listing [3] is
     * not.
     */
    public void updateWarehouses(List<WarehouseListVO> list) {
        warehouses.clear();
        boolean hasBranch = PrintDataManager.getInstance().hasBranchValueAdded();
        boolean isMainBranch = PrintDataManager.getInstance().isMainBranch();
        Long branchId = PrintDataManager.getInstance().getBranchId();
        boolean isMY;
        if (hasBranch) {
            if (isMainBranch) {
                warehouses.addAll(list);
            } else {
                for (WarehouseListVO wh : list) {
                    if (CollectionUtils.isNotEmpty(wh.getBranchIdList())) {
                        isMY = false;
                        for (Long branchIds : wh.getBranchIdList()) {
                            if (branchIds != null && branchIds.equals(branchId)) {
                                isMY = true;
                            }
                        }
                        if (isMY) {
                            warehouses.add(wh);
                        }
                    }
                }
            }
        } else {
            warehouses.addAll(list);
        }
    }

    /**
     * Finds the first create-by user whose name equals userName exactly and returns null when
     * there is none or the list is empty. Both the creator and the salesman sections resolve names
     * through this list.
     */
    public EmployUserVO findEmployeeByName(Context context, String userName) {
        List<EmployUserVO> list = OrderSortOptions.getCreateByUsers(context);
        if (list != null && list.size() > 0) {
            for (EmployUserVO user : list) {
                if (userName.equals(user.getName())) {
                    return user;
                }
            }
        }
        return null;
    }


    protected void setDateFilter(String start, String end) {
        this.filterStartDate = start;
        this.filterEndDate = end;
    }

    public OrderQueryVO getOrderQuery() {
        return orderQuery;
    }

    /**
     * Rebuilds the whole filter drawer from current data. It removes every section first, so
     * calling it again, as onResult does, does not duplicate sections. Each section's listener
     * writes its selection into orderQuery and sets the field to null when nothing is selected;
     * the list reloads only when the drawer is confirmed.
     */
    public void buildFilterOptions() {
        slideSelectView.removeAllSlideViews();
        final String[] branchShopNames = OrderSortOptions.getBranchShopNames(activity);
        final Long[] branchIdValues = OrderSortOptions.getBranchShopIds(activity);
        // The branch section appears only when the user may view branches for transfers and at
        // least one branch name exists.
        if (ReportFilterFactory.hasBranchViewPermission("transfer", activity) && branchShopNames != null && branchShopNames.length > 0) {
            if (isBranchFilterEnabled()) {
                // Pre-checks position 0 in the view; the matching branch restriction on the query
                // comes from applyDefaultBranch, not from this listener.
                int[] checkedPositions = new int[1];
                checkedPositions[0] = 0;
                slideSelectView.addFoldSelectWithPositions(activity.getString(R.string.branch_shop_filter), branchShopNames, 12,
                        new SlideSelectView.FoldSelectListener() {

                            @Override
                            public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                                branchIds.clear();
                                // Walks positions 0 to size-1 of the status map and maps each
                                // checked position to the branch id at the same index; e.g. status
                                // {0:false, 1:true} with ids [7, 9] gives [9].
                                for (int i = 0; i < selectedStatus.size(); i++) {
                                    if (selectedStatus.get(i)) {
                                        final Long branchId = branchIdValues[i];
                                        branchIds.add(branchId);
                                    }
                                }
                                if (branchIds.size() > 0) {
                                    orderQuery.setBranchIdList(branchIds);
                                } else {
                                    orderQuery.setBranchIdList(null);
                                }
                            }
                        }, checkedPositions);
            } else {
                slideSelectView.addFoldSelect(activity.getString(R.string.branch_shop_filter), branchShopNames, 12,
                        new SlideSelectView.FoldSelectListener() {

                            @Override
                            public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                                branchIds.clear();
                                for (int i = 0; i < selectedStatus.size(); i++) {
                                    if (selectedStatus.get(i)) {
                                        final Long branchId = branchIdValues[i];
                                        branchIds.add(branchId);
                                    }
                                }
                                if (branchIds.size() > 0) {
                                    orderQuery.setBranchIdList(branchIds);
                                } else {
                                    orderQuery.setBranchIdList(null);
                                }
                            }
                        });
            }

        }

        // The outbound and inbound warehouse sections share one label array, and both are skipped
        // while the warehouse list is still empty.
        List<String> list = getWarehouseNames();
        if (null != list && list.size() > 0) {
            final String[] warehouseNames = list.toArray(new String[list.size()]);
            slideSelectView.addFoldSelect(getString(R.string.allot_out_store), warehouseNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                    srcWarehouseIds.clear();
                    for (int i = 0; i < selectedStatus.size(); i++) {
                        if (selectedStatus.get(i)) {
                            String warehouseName = warehouseNames[i];
                            // Checked labels are turned back into warehouse ids by name; a label
                            // with no matching warehouse adds nothing.
                            WarehouseListVO warehouse = findWarehouseByName(warehouseName);
                            if (null != warehouse) {
                                srcWarehouseIds.add(warehouse.getId());
                            }
                        }
                    }
                    if (srcWarehouseIds.size() > 0) {
                        orderQuery.setSrcWHId(srcWarehouseIds);
                    } else {
                        orderQuery.setSrcWHId(null);
                    }
                }
            });
            slideSelectView.addFoldSelect(getString(R.string.text_warehouse_enter), warehouseNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                    destWarehouseIds.clear();
                    for (int i = 0; i < selectedStatus.size(); i++) {
                        if (selectedStatus.get(i)) {
                            String warehouseName = warehouseNames[i];
                            WarehouseListVO warehouse = findWarehouseByName(warehouseName);
                            if (null != warehouse) {
                                destWarehouseIds.add(warehouse.getId());
                            }
                        }
                    }
                    if (destWarehouseIds.size() > 0) {
                        orderQuery.setDestWHId(destWarehouseIds);
                    } else {
                        orderQuery.setDestWHId(null);
                    }
                }
            });
        }

        // Creator section: each checked name is resolved against the create-by users and its user
        // info id is added.
        final String[] userNames = OrderSortOptions.getCreateByNames(activity);
        if (userNames != null) {
            slideSelectView.addFoldSelect(getString(R.string.createBy_tip), userNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                    userIds.clear();
                    for (int i = 0; i < selectedStatus.size(); i++) {
                        if (selectedStatus.get(i)) {
                            String warehouseName = userNames[i];
                            EmployUserVO user = findEmployeeByName(activity, warehouseName);
                            if (null != user) {
                                userIds.add(user.getUserInfoId());
                            }
                        }
                    }
                    if (userIds.size() > 0) {
                        orderQuery.setUserInfoId(userIds);
                    } else {
                        orderQuery.setUserInfoId(null);
                    }
                }
            });
        }


        // The salesman names come from the transfer salesman options but are resolved with
        // findEmployeeByName, and the username, not the id, goes into the owner list.
        final String[] salesmanNames = OrderSortOptions.getSalesmanNames("transfer");
        if (salesmanNames != null) {
            slideSelectView.addFoldSelect(getString(R.string.salesman), salesmanNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                    RequisitionListActivity.this.salesmanNames.clear();
                    for (int i = 0; i < selectedStatus.size(); i++) {
                        if (selectedStatus.get(i)) {
                            String salesmanName = salesmanNames[i];
                            EmployUserVO user = findEmployeeByName(activity, salesmanName);
                            if (null != user) {
                                RequisitionListActivity.this.salesmanNames.add(user.getUsername());
                            }
                        }
                    }
                    if (RequisitionListActivity.this.salesmanNames.size() > 0) {
                        orderQuery.setOwnByList(RequisitionListActivity.this.salesmanNames);
                    } else {
                        orderQuery.setOwnByList(null);
                    }
                }
            });
        }

        // Fixed two-entry section: checking the first entry (printed) adds "1" and checking the
        // second (not printed) adds "0"; both or neither may be checked.
        final String[] printTransferStatus = new String[]{activity.getString(R.string.print_already), activity.getString(R.string.print_none)};
        slideSelectView.addFoldSelect(activity.getString(R.string.print_transfer_info), printTransferStatus, 12, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                printStatuses.clear();
                if (selectedStatus.get(0)) {
                    printStatuses.add("1");
                }
                if (selectedStatus.get(1)) {
                    printStatuses.add("0");
                }
                if (printStatuses.size() > 0) {
                    orderQuery.setHasPrint(printStatuses);
                } else {
                    orderQuery.setHasPrint(null);
                }
            }
        });

        // WMS status sections are added only when the owner's WMS warehouse flag is set.
        // applyCloudState fills the bean, whose names and ids are parallel arrays indexed by the
        // checked position.
        if (OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()) {
            final SortNameBean bean = new SortNameBean();
            OrderSortOptions.applyCloudState(this, bean, "transfer");
            slideSelectView.addFoldSelect(bean.getCloudStateOut().getTitle(), bean.getCloudStateOut().getName(),
                    12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                            outStatusIds.clear();
                            for (int i = 0; i < selectedStatus.size(); i++) {
                                if (selectedStatus.get(i)) {
                                    outStatusIds.add(bean.getCloudStateOut().getIds()[i]);
                                    LogUtils.logInfo(">>>  select = " + bean.getCloudStateOut().getName()[i]);
                                }
                            }
                            if (outStatusIds.size() > 0) {
                                orderQuery.setWmsOutStatusIds(outStatusIds);
                            } else {
                                orderQuery.setWmsOutStatusIds(null);
                            }
                        }
                    });
            slideSelectView.addFoldSelect(bean.getCloudStateIn().getTitle(), bean.getCloudStateIn().getName(),
                    12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int index, HashMap<Integer, Boolean> selectedStatus) {
                            inStatusIds.clear();
                            for (int i = 0; i < selectedStatus.size(); i++) {
                                if (selectedStatus.get(i)) {
                                    inStatusIds.add(bean.getCloudStateIn().getIds()[i]);
                                    LogUtils.logInfo(">>>  select = " + bean.getCloudStateIn().getName()[i]);
                                }
                            }
                            if (inStatusIds.size() > 0) {
                                orderQuery.setWmsInStatusIds(inStatusIds);
                            } else {
                                orderQuery.setWmsInStatusIds(null);
                            }
                        }
                    });
        }
    }

    /**
     * Wires the title bar's sort and filter buttons and the drawer's confirm and cancel actions,
     * then posts the warehouse list request. The response is routed to onResult, with the activity
     * name as the tag.
     */
    protected void setupSlideTitle(final SortNameBean bean) {
        slideTitleView.setVisibility(View.VISIBLE);
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                showSortPopup(bean);
            }
        });

        slideTitleView.setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                // Folds every section before the drawer opens, so it always opens collapsed.
                slideSelectView.collapseAllFolds();
                drawer.openDrawer(left);
            }
        });

        onStart2();

        Type warehouseListType = new TypeToken<HttpResult<List<WarehouseListVO>>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty JSON object as the body; isEventCodeAllowed accepts responses for this
        // path.
        httpClient.postJson("/prod/warehouse/cacheList", GsonUtils.toJson2(params), warehouseListType, name);

        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                drawer.closeDrawer(left);
                requisitionFragment.onAfterLoad();
            }

            @Override
            public void onCancel() {
                // Cancel nulls these filter fields and then reapplies the default branch, so a
                // main branch that hides other stores' data is still restricted to its main branch
                // after cancelling.
                orderQuery.setSrcWHId(null);
                orderQuery.setDestWHId(null);
                orderQuery.setUserInfoId(null);
                orderQuery.setHasPrint(null);
                orderQuery.setWmsInStatusIds(null);
                orderQuery.setWmsOutStatusIds(null);
                orderQuery.setBranchIdList(null);
                applyDefaultBranch();
                drawer.closeDrawer(left);
                requisitionFragment.onAfterLoad();
            }
        });
        slideTitleView.postInvalidate();
        slideSelectView.postInvalidate();
    }

    /**
     * Sets up the single-list layout by hiding the pager and showing the fragment container, then
     * applies the default branch before the fragment is added and the cache refresh starts.
     */
    protected void initViews() {
        requisitionFragment = new TransferListFragment();
        String title = getString(R.string.allot_name_list);
        vPager.setVisibility(View.GONE);
        rl_sale_container.setVisibility(View.VISIBLE);
        title_txt.setText(title);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        ll_submit.setVisibility(View.VISIBLE);
        applyDefaultBranch();
        getSupportFragmentManager().beginTransaction().add(R.id.rl_sale_container, requisitionFragment).commit();
        loadWarehouseCache();
    }

    protected void initExtras() {

    }

    /**
     * Writes the range into exactly one date pair, chosen by useProduceDate, and nulls the other
     * pair, so the query never carries both order and produce dates.
     */
    public void applyDateToQuery(String beginDate, String endDate) {
        clearDateFilter();
        if (useProduceDate) {
            orderQuery.setBeginProduceDate(beginDate);
            orderQuery.setEndProduceDate(endDate);
            orderQuery.setBeginOrderDate(null);
            orderQuery.setEndOrderDate(null);
        } else {
            orderQuery.setBeginProduceDate(null);
            orderQuery.setEndProduceDate(null);
            orderQuery.setBeginOrderDate(beginDate);
            orderQuery.setEndOrderDate(endDate);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Scan result from ProductZxingActivity; a cancelled scan returns early, and extras are
        // read only after RESULT_OK.
        if (requestCode == 0) // 搜索结果
        {
            if (RESULT_OK != resultCode) {
                return;
            }

            Bundle extras = data.getExtras();
            // Shows a toast when the scanner marks the result with the resultsTip flag.
            if (extras.getBoolean("resultsTip", false)) {
                ToastUtils.showShortToast(activity, getString(R.string.scan_result_tip));
            }
            requisitionFragment.scanSearch(extras.getString("resultsCode"));
            // A non-empty scanned code becomes the remembered search text and the popup's default
            // text, but only if the popup has already been created.
            if (searchPopup != null && !TextUtils.isEmpty(extras.getString("resultsCode"))) {
                mobileSearch = extras.getString("resultsCode");
                searchPopup.setDefaultText(extras.getString("resultsCode"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate; it is later passed as the tag of the warehouse
        // request.
        name = RequisitionListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draweractivity_sale_list);
        ButterKnife.bind(this);
        // activity must be set before initViews, because loadWarehouseCache and the drawer code
        // use it as their Context.
        activity = this;
        initExtras();
        initViews();
        slideTitleView.setContentVisiblity(false);
        initDateRange();

    }

    @Override
    protected void onDestroy() {
        // Dismisses a visible search popup before the activity is destroyed.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity directly and returns false, so the superclass does not
            // handle the key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void requisitionListClick(View v) {
        // Repeated fast taps on the same view id are dropped by the throttler.
        if (throttler.isFastClick(v.getId())) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.ll_submit) {
            showSearchPopup();
        } else if (viewId == R.id.title_back_img) {
            // The back arrow, unlike the hardware back key, also sets RESULT_OK before finishing.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Adds top padding for the status bar to the root view right after any layout is set.
        ViewUtils.setTopPaddingForStatusBar(this, activity.findViewById(R.id.pop_main_view));
    }

    @Override
    protected boolean isEventCodeAllowed(String event) {
        return event.contains("/prod/warehouse/cacheList");
    }

}
