/*
 * Shows a paged list of warehouses and lets the user edit, enable, disable or delete a row from
 * its swipe menu, and mark an available row as the common warehouse. Launched with
 * key_from_product, it works as a picker: there is no favourite or store filter, only available
 * warehouses are queried, and a tapped or newly saved warehouse is returned to the caller. Every
 * server call is tagged with name. isEventCodeAllowed stores the event code in requestUrl10, and
 * onResult dispatches on that code by matching it against URLs rebuilt from warehouseId or
 * commonWarehouseId. currentPosition, warehouseId and commonWarehouseId are set before a request
 * and read back when its response arrives. Enabling, disabling or deleting runs in this order:
 * used-check request, checkAndHandleDelete, an optional confirm dialog, then the status or delete
 * request.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.warehouse.WarehouseListDetailAdapter;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ProdWhAdminVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuBindView;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 仓库列表.
 */
public class WarehouseListActivity extends BaseRefreshListActivity<WarehouseListVO> implements WarehouseListDetailAdapter.FavClickListener
        , SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener, ReportFilterController.FilterListener {

    /**
     * Holds trimmed copies of the rows, which cacheWarehouseList clears, refills and passes to the
     * owner info.
     */
    private List<WarehouseListVO> warehouseList = new ArrayList<WarehouseListVO>();
    /**
     * Request codes that tell onActivityResult whether the edit screen (2) or the add screen (1)
     * returned.
     */
    private int editRequestCode = 2;

    private int addRequestCode = 1;
    /**
     * Event code last accepted by isEventCodeAllowed; onResult matches it by substring to decide
     * which request finished.
     */
    private String requestUrl10;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.slide_title_view)
    protected SlideTitleView slide_title_view;

    protected ReportFilterController filterPanel;

    @BindView(R.id.ll_top_divider)
    protected View ll_top_divider;

    /**
     * onItemClick ignores a tap when this guard's check reports true for the row view's id.
     */
    protected CallOnceGuard fastClickFilter = new CallOnceGuard();

    /**
     * In picker mode this flag hides favourites, limits the query to available warehouses, skips
     * the filter panel and makes taps and saves return a result.
     */
    private boolean fromProduct = false;//是否在产品模块跳转
    int greenButtonColor = R.color.green_button;
    /**
     * Background colours that swipeBindView uses for the enable/disable item: blue for a disabled
     * row, red for an available one.
     */
    int blueButtonColor = R.color.color_00A6F5;
    int redFontBgColor = R.color.red_font_bg;
    /**
     * Index into dataList of the row an action targets; onResult and the forbid and delete dialogs
     * read it later, so it must still point at that row when they run.
     */
    private int currentPosition;
    /**
     * Tag from the launching intent, attached to the RxBus events posted after a warehouse is
     * disabled or deleted.
     */
    private String rxBusTag;
    /**
     * Built on first use and reused for every later disable confirmation.
     */
    private MultiTipDialog forbidDialog;
    /**
     * Filled from the intent in onCreate and forwarded to the add screen.
     */
    private ArrayList<Long> productSelectBranchIds = new ArrayList<>();//从产品页传入的门店id
    /**
     * Id in the common-warehouse URL. It is null until a favourite request is made, so
     * String.valueOf gives the text null for the rebuilt URL.
     */
    private Long commonWarehouseId;
    /**
     * Target of the used-check, status and delete requests; onResult rebuilds those URLs from it,
     * so it must not change between a request and its response.
     */
    private Long warehouseId;//仓库ID
    /**
     * Taken from the intent with -1 as default; the adapter uses it to mark the preselected row.
     */
    private Long initialWarehouseId;

    @Override
    public boolean hasProductTypeFilter() {
        return false;
    }


    @Override
    public void onFilterChanged(boolean collapsed, List<SelectItemModel> values, List<SelectItemModel> allValues) {
        // Replaces whatever criteria were given with a single store filter, so applyBranchFilter
        // can read the store choices from item 0.
        values.clear();
        values.add(ReportFilterFactory.buildStoreFilter(this));
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_warehouse_list);
    }

    @Override
    protected void resetSearchFilters() {
        super.resetSearchFilters();
        // Puts the panel back to its defaults and reloads from the first page.
        onFilterCancel();
    }

    @Override
    public void onFilterApply() {
        // Starting from page 0 and copying the branch selection into the query first makes the new
        // request use the current filter.
        pageNum = 0;
        applyBranchFilter();
        requestData();
    }

    @Override
    public void onFilterCancel() {
        pageNum = 0;
        // The panel is null in picker mode or without branch-view permission; then only the reload
        // happens.
        if (filterPanel != null) {
            filterPanel.showDefault(false);
        }
        applyBranchFilter();
        requestData();
    }

    @Override
    protected void onFilterReset() {
        // Ensures a WarehouseQueryVO exists so the casts below and in applyBranchFilter have a
        // target.
        if (queryParams == null) {
            queryParams = new WarehouseQueryVO();
        }
        // A picker only offers warehouses that can still be chosen.
        if (fromProduct) {
            ((WarehouseQueryVO) queryParams).setAvailable(true);
        }
        // With the branch add-on, the query takes the panel's store selection. Without a panel it
        // is restricted to the current user's own branch.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            if (filterPanel != null) {
                applyBranchFilter();
            } else {
                OwnerVO ownerInfo = PrintDataManager.getInstance().getOwnerInfo();
                ((WarehouseQueryVO) queryParams).setBranchIds(Collections.singletonList(ownerInfo.getBranchId()));
            }
        }
    }

    /**
     * Resets paging and reloads; used after a status or common-flag change is confirmed.
     */
    protected void reloadListFromFirstPage() {
        pageNum = 0;
        requestData();
    }

    @Override
    protected void initFilterViews() {
        // Must run first: it reads fromProduct and initialWarehouseId from the intent, and the
        // adapter setup below depends on both.
        initRequestParams();
        // The adapter is built over dataList, so the row indexes used in callbacks are dataList
        // indexes.
        adapter = new WarehouseListDetailAdapter(activity, dataList, R.layout.listview_warehouse);
        ((WarehouseListDetailAdapter) adapter).setHideFav(fromProduct);
        ((WarehouseListDetailAdapter) adapter).setFavClickListener(this);
        ((WarehouseListDetailAdapter) adapter).setSelectedId(initialWarehouseId);
        // The store column shows only to users who may view branch warehouses.
        if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity)) {
            ((WarehouseListDetailAdapter) adapter).setShowStore(true);
        }
        // The casts require the layout's list to be a SwipeMenuListView. The creator adds the
        // items, the bind view styles them per row, and this activity handles taps.
        listView.setOnItemClickListener(this);
        ((SwipeMenuListView) listView).setMenuCreator(swipeMenuCreator);
        ((SwipeMenuListView) listView).setBindView(swipeBindView);
        ((SwipeMenuListView) listView).setOnMenuItemClickListener(this);
        // Called last, once the adapter and listeners exist.
        super.initFilterViews();
    }

    @Override
    public boolean onMenuItemClick(int i, SwipeMenu swipeMenu, int index) {
        // Index 0 is the edit item and index 1 the enable/disable item, matching the order in
        // which swipeMenuCreator adds them.
        WarehouseListVO listItem = dataList.get(i);
        switch (index) {
            case 0://编辑
                openEditWarehouse(listItem);
                break;
            case 1://启用/禁用
                // The action is not decided here: the server is first asked whether the warehouse
                // is in use, and onResult continues with checkAndHandleDelete.
                checkWarehouseInUse(i);
                break;
        }

        return false;
    }

    /**
     * 判断仓库是否在使用
     */
    private void checkWarehouseInUse(int adapterPosition) {
        // Position and id are stored so onResult can match the response URL and find the row.
        currentPosition = adapterPosition;
        warehouseId = dataList.get(adapterPosition).getId();
        TypeToken<HttpResult<Boolean>> typeToken = new TypeToken<HttpResult<Boolean>>() {
        };
       String checkUrl = UrlUtils.fillPathParam("/prod/warehouse/{whId}/used/check", String.valueOf(warehouseId));
        httpClient.get(checkUrl , typeToken.getType(), name);
    }

    private void setupFilterPanel() {
        // The panel is created only when the screen is not in picker mode and the user may view
        // branch warehouses.
        if (!(fromProduct || !WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(this))) {
            // The slide title view replaces the top divider when the panel is present.
            slide_title_view.setVisibility(View.VISIBLE);
            ll_top_divider.setVisibility(View.GONE);
            filterPanel = ReportFilterController.createWithTitle(activity, slide_title_view);
            filterPanel.setExpanded(false);
            filterPanel.setDrawerEnabled(true);
            filterPanel.setFilterListener(this);
            filterPanel.ensureSlideView();
            filterPanel.showDefault(false);
        }
    }


    /**
     * 判断仓库的管理门店是否包含总店
     */
    private boolean isMainBranchAdmin(WarehouseListVO listVO) {
        // Returns true when any admin entry has a nonzero branch id equal to the owner's main
        // branch id. For example, entries [0, 5] with main branch 5 give true, while [0] gives
        // false because zero is skipped.
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        List<ProdWhAdminVO> wareHouseAdminList = listVO.getWareHouseAdminList();
        // Returns false when the row has no admin entries or there is no owner info.
        if (!CollectionUtils.isListNullOrEmpty(wareHouseAdminList) && ownerVO != null) {
            for (ProdWhAdminVO prodWhAdminVO : wareHouseAdminList) {
                if (prodWhAdminVO.getBranchId().longValue() != 0L && (prodWhAdminVO.getBranchId().longValue() == ownerVO.getMainBranchId().longValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化参数.
     */
    private void initRequestParams() {
        if (getIntent() != null) {
            fromProduct = getIntent().getBooleanExtra("key_from_product", false);
            rxBusTag = getIntent().getStringExtra("rxBusTag");
            // -1 stands for no preselected warehouse.
            initialWarehouseId = getIntent().getLongExtra("warehouseId", -1L);
        }

        // Paging endpoint and the Gson type the page response is parsed into; onResult recognises
        // this path to hand the page to the base class.
        this.requestUrl = "/prod/warehouse/pageList";
        responseType = new TypeToken<HttpResult<PageVO<WarehouseListVO>>>() {
        }.getType();
    }

    /**
     * 根据用户的权限删除、禁用或启用仓库
     */
    private void checkAndHandleDelete(WarehouseListVO listVO, int position, boolean warehouseInUse) {

        // Called from onResult once the used-check answers. warehouseInUse is false only when the
        // server said the warehouse is unused and the row is available.
        currentPosition = position;
        boolean hasDelete = WareHousePermissionManager.getInstance().hasDeletePermission(activity, listVO.getCreateBy(), "", false);
        boolean hasOwnDelete = WareHousePermissionManager.getInstance().hasDeleteOwnPermission(activity, listVO.getCreateBy(), "", false);
        // Either the general delete permission or the delete-own permission for the row's creator
        // is enough.
        if (!(hasDelete || hasOwnDelete)) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.per_warehouse_forbid));
            return;
        }
        // Head or branch default warehouses can't be disabled or deleted; a disabled default is
        // re-enabled straight away through the status request, without a confirm dialog.
        if (listVO.getHeadDefaultFlag() || listVO.getBranchDefaultFlag()) {
            if (dataList.get(position).isAvailable()){
                ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_default_tip));
            }else {
                submitDeleteOrStatusChange(position, "forbid");
            }
        } else {
            // A warehouse in use can only change status: an available one gets the disable
            // confirmation and a disabled one the enable confirmation.
            if (warehouseInUse) {
                if (dataList.get(position).isAvailable()) {
                    showForbidConfirm(position);
                } else {
                    showEnableConfirm(position);
                }
            } else {
                // An unused warehouse is deleted. Only a branch-add-on user outside the main
                // branch skips the confirmation dialog.
                if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                    if (PrintDataManager.getInstance().isMainBranch()) {
                        confirmDelete(position);
                    } else {
                        currentPosition = position;
                        submitDeleteOrStatusChange(position, "delete");
                    }
                } else {
                    confirmDelete(position);
                }
            }
        }
    }

    /**
     * 更新分店查询字段
     */
    private void applyBranchFilter() {
        // Without a panel the query's branch ids stay as onFilterReset left them.
        if (filterPanel == null) {
            return;
        }
        List<Long> branchIds = new ArrayList<Long>();
        // Collects the ids of every checked store in the first filter item. When nothing is
        // checked the list stays empty and is still written to the query.
        List<SelectItemModel> filterItems = filterPanel.compactItems();
        if (!CollectionUtils.isListNullOrEmpty(filterItems)) {
            SelectItemModel storeItem = filterItems.get(0);
            if (storeItem != null) {
                for (SubSelectItemModel value : storeItem.getValues()) {
                    if (value.isChecked()) {
                        branchIds.add(ReportUtil.parseLongSafe(value.getId()));
                    }
                }
            }
        }
        if (queryParams == null) {
            queryParams = new WarehouseQueryVO();
        }
        // The ids go into the query only with the branch add-on.
        if (queryParams instanceof WarehouseQueryVO && PrintDataManager.getInstance().hasBranchValueAdded()) {
            ((WarehouseQueryVO) queryParams).setBranchIds(branchIds);
        }
    }

    /**
     * 缓存用户仓库信息
     */
    private void cacheWarehouseList(List<WarehouseListVO> warehouseListVos) {
        // Each row is copied into a new VO with only id, name, availability, remark, user ids and
        // the WMS fields, then the list is handed to the owner info if there is one.
        warehouseList.clear();
        for (WarehouseListVO listVO : warehouseListVos) {
            WarehouseListVO warehouseListVO = new WarehouseListVO();
            warehouseListVO.setId(listVO.getId());
            warehouseListVO.setName(listVO.getName());
            warehouseListVO.setAvailable(listVO.isAvailable());
            warehouseListVO.setRemark(listVO.getRemark());
            warehouseListVO.setUserIdList(listVO.getUserIdList());
            warehouseListVO.setWmsWHId(listVO.getWmsWHId());
            warehouseListVO.setWmsOwnerId(listVO.getWmsOwnerId());
            warehouseListVO.setWmsFlag(listVO.isWmsFlag());
            warehouseList.add(warehouseListVO);
        }
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null) {
            ownerVO.setWarehouseList(warehouseList);
        }
    }


    /**
     * Builds two 70 dp items per row: a grey edit item and a red item titled disable. Their order
     * gives the indexes 0 and 1 in onMenuItemClick.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
            editItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
            editItem.setWidth(DensityUtils.dpToPx(activity, 70.0F));
            editItem.setTitle(getString(R.string.other_swipe_update));
            editItem.setTitleSize(15);
            editItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
            deleteItem.setWidth(DensityUtils.dpToPx(activity, 70.0F));
            deleteItem.setTitle(getString(R.string.disable));
            deleteItem.setTitleSize(15);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * Restyles the second menu item for each row, because one creator serves rows of both states.
     */
    SwipeMenuBindView swipeBindView = new SwipeMenuBindView() {
        @Override
        public void bindView(ViewGroup view, int position) {
            // Returns early unless the container has at least two children, because child 1 is the
            // enable/disable item.
            if (view == null || view.getChildCount() <= 1) {
                return;
            }
            ViewGroup itemContainer = (ViewGroup) view.getChildAt(1);

            if (itemContainer != null && itemContainer.getChildCount() > 0) {
                TextView textView = (TextView) itemContainer.getChildAt(0);

                WarehouseListVO warehouseListVO = dataList.get(position);
                // Available rows get the red background and the operate text; disabled rows get
                // blue and the yes text.
                if (warehouseListVO.isAvailable() == true) {
                    itemContainer.setBackgroundResource(redFontBgColor);
                    textView.setText(getString(R.string.operate));
                } else {
                    textView.setText(getString(R.string.yes));
                    itemContainer.setBackgroundResource(blueButtonColor);
                }

                // Rows flagged as WMS warehouses hide the enable/disable item completely.
                if (warehouseListVO.isWmsFlag()) {
                    itemContainer.setVisibility(View.GONE);
                } else {
                    itemContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 打开编辑仓库界面
     */
    private void openEditWarehouse(WarehouseListVO listVO) {
        // Editing needs either the update or the update-own permission for the row's creator.
        if (!(WareHousePermissionManager.getInstance().hasUpdateOwnPermission(activity, listVO.getCreateBy(), "", false) || WareHousePermissionManager.getInstance().hasUpdatePermission(activity, listVO.getCreateBy(), "", false))) {
            ToastUtils.showShortToastNoContext(getString(R.string.per_warehouse_edit));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, EditWarehouseActivity.class);
        intent.putExtra("whId", listVO.getId());
        intent.putExtra("whItem", listVO);
        // The edit request code lets onActivityResult refresh the cache or, in picker mode, return
        // the saved warehouse.
        startActivityForResult(intent, editRequestCode);
    }

    /**
     * 二次确认删除
     */
    private void confirmDelete(int position) {
        currentPosition = position;
        // The listener reads currentPosition when it is clicked, not the position passed in.
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDeleteOrStatusChange(currentPosition, "delete");
            }
        }, getString(R.string.delete_warehouse_tip)).show();
    }

    /**
     * 禁用
     */
    private void showForbidConfirm(int position) {
        currentPosition = position;
        // The dialog and its listener are built once; later calls reuse them, and the listener
        // reads currentPosition at click time.
        if (forbidDialog == null) {
            forbidDialog = new MultiTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.think))
                    .setTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dlg, boolean positive,
                                                  String editText, boolean hasSelect, boolean checkSelected) {
                            if (positive) {
                                dlg.dismiss();
                                // The disable confirmation uses the same status-toggle request as
                                // enabling.
                                submitDeleteOrStatusChange(currentPosition, "forbid");
                            } else {
                                dlg.dismiss();
                            }
                        }
                    });
            forbidDialog.setCancelable(false);
        }
        // Content and title are set right after each show; a dialog already on screen is left
        // unchanged.
        if (!(forbidDialog.isShowing())) {
            forbidDialog.show();
            forbidDialog.setContent(getResources().getString(R.string.forbidden_warehouse_tip));
            forbidDialog.setTitle(getResources().getString(R.string.risk_tip));
        }
    }

    /**
     * 启用
     */
    protected void showEnableConfirm(final int position) {
        currentPosition = position;
        // Unlike confirmDelete, this listener uses the captured position argument.
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDeleteOrStatusChange(position, "forbid");
            }
        }, getString(R.string.me_confirm_enable)).show();
    }

    /**
     * 删除或禁用/启用
     */
    private void submitDeleteOrStatusChange(int position, String type) {
        // Storing the id lets onResult and isEventCodeAllowed rebuild the URL that was sent.
        warehouseId = dataList.get(position).getId();
        TypeToken<HttpResult<Boolean>> typeToken = new TypeToken<HttpResult<Boolean>>() {
        };

        // Only the text delete selects the POST delete endpoint with an empty body; any other
        // type, such as forbid, GETs the status endpoint, which serves both enabling and
        // disabling.
        if (type.equals("delete")) {
            String whDeleteUrl = UrlUtils.fillPathParam("/prod/warehouse/{whId}/delete", String.valueOf(warehouseId));
            httpClient.post(whDeleteUrl, "", typeToken.getType(), name);
        } else {
            String statusUpdateUrl = UrlUtils.fillPathParam("/prod/warehouse/status/usable/{whId}/update", String.valueOf(warehouseId));
            httpClient.get(statusUpdateUrl, typeToken.getType(), name);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fastClickFilter.check(view.getId())) {
            return;
        }
        // Outside picker mode a tap does nothing.
        if (fromProduct) {
            returnWarehouseResult(dataList.get(position));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page, which also refreshes the list
        // after the add or edit screen closes.
        pageNum = 0;
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fromProduct) {
            // In picker mode a successful add or edit returns a VO built only from the returned
            // warehouse's id and name, and the screen closes.
            if ((addRequestCode == requestCode || editRequestCode == requestCode) && data != null && resultCode == RESULT_OK) {
                WarehouseVO warehouseVO = (WarehouseVO) data.getSerializableExtra("key_warehouse_data");
                WarehouseListVO temp = new WarehouseListVO();
                temp.setId(warehouseVO.getId());
                temp.setName(warehouseVO.getName());
                returnWarehouseResult(temp);
            }
        } else {
            // Outside picker mode only a successful edit refreshes the cache, using the rows held
            // before onResume reloads them.
            if (editRequestCode == requestCode && data != null && resultCode == RESULT_OK) {
                cacheWarehouseList(dataList);
            }
        }
    }

    /**
     * 回显数据
     */
    private void returnWarehouseResult(WarehouseListVO temp) {
        // The caller reads the chosen warehouse under key_warehouse_data.
        Intent intent = new Intent();
        intent.putExtra("key_warehouse_data", temp);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is the tag passed with every request in this class and is set before the base
        // class's onCreate.
        name = WarehouseListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        // A missing extra becomes an empty list, so productSelectBranchIds is never filled from
        // null.
        ArrayList<Long> ids = (ArrayList) getIntent().getSerializableExtra("productSelectBranchIds");
        if (ids == null) {
            ids = new ArrayList<>();
        }
        productSelectBranchIds.addAll(ids);
        setupToolbar();
        // Runs after ButterKnife.bind because it uses the bound slide_title_view and
        // ll_top_divider.
        setupFilterPanel();
    }

    @Override
    public void onFavClick(int position) {
        // A disabled row gets a toast. A row already marked common is left as is, and the investor
        // role can't set favourites.
        if (dataList.get(position).isAvailable()) {
            if (!dataList.get(position).isCommonFlag()) {
                // Without a panel the request goes out directly; with a panel the main branch must
                // be among the warehouse's admin branches.
                if (filterPanel == null) {
                    if (!(RoleManager.getInstance().isEqualsTouZi())) {
                        requestSetCommonWarehouse(position);
                    }
                } else {
                    if (!(RoleManager.getInstance().isEqualsTouZi())) {
                        boolean isAdmin = isMainBranchAdmin(dataList.get(position));
                        if (isAdmin) {
                            requestSetCommonWarehouse(position);
                        } else {
                            ToastUtils.showShortToast(activity, getResources().getString(R.string.need_fav_contain_main_store_tip));
                        }
                    }
                }
            }
        } else {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_commonFlag));
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                // Menu 1 shows the title; menu 2, the add icon, appears only with the create
                // permission.
                baseToolbar.addMenu(ToolbarMenu
                        .build(1).setResTitle(R.string.warehouse_list_title));
                if (WareHousePermissionManager.getInstance().hasCreatePermission(activity, "", false)) {
                    baseToolbar.addMenu(ToolbarMenu
                            .build(2).setIcon(R.mipmap.v26_icon_order_add));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // When the clicked menu's id equals the add icon resource, the add screen opens
                // with the branch ids and the picker flag.
                if (menu.getId() == R.mipmap.v26_icon_order_add) {
                    Intent intent = new Intent(activity, EditWarehouseActivity.class);
                    intent.putExtra("productSelectBranchIds", productSelectBranchIds);
                    intent.putExtra("isFromProduct", fromProduct);
                    startActivityForResult(intent, addRequestCode);
                }
                return true;
            }

        });
        // Applies the configuration above to the toolbar.
        toolbar.rebuild();
    }

    /**
     * 根据返回状态，刷新界面
     */
    @Override
    protected void onResult(HttpResult result) {
        // Each branch rebuilds a URL from the current ids and tests it as a substring of
        // requestUrl10. With warehouseId 42, for instance, the status, delete and check URLs are
        // all built with 42, so they match only responses for that warehouse.
        if (requestUrl10.contains(UrlUtils.fillPathParam("/prod/warehouse/status/usable/{whId}/update", String.valueOf(warehouseId)))) {
            boolean resultBolean = Boolean.TRUE.equals(result.getData());
            // Availability is read before the reload, so it is the state before the toggle: false
            // means the warehouse was just enabled, and true means it was just disabled, which
            // posts TYPE_FORBID_WAREHOUSE with the row name and rxBusTag.
            boolean isAvilable = dataList.get(currentPosition).isAvailable();
            if (resultBolean == true) {
                if (isAvilable == false) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.yes_ok));
                } else {
                    RxBus.getInstance().post(new ProdRxbusBean<>("TYPE_FORBID_WAREHOUSE", dataList.get(currentPosition).getName(), rxBusTag));
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.noes_ok));
                }
                reloadListFromFirstPage();
            }
        } else if (requestUrl10.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/delete", String.valueOf(warehouseId)))) {
            boolean resultBolean = Boolean.TRUE.equals(result.getData());
            if (resultBolean == true) {
                // The event is posted and the row removed locally, before the list is re-requested
                // without resetting pageNum; the cache is then built from the trimmed list.
                RxBus.getInstance().post(new ProdRxbusBean<>("TYPE_DELETE_WAREHOUSE", dataList.get(currentPosition).getName(), rxBusTag));
                dataList.remove(currentPosition);
                requestData();
                ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
                cacheWarehouseList(dataList);
            }
        } else if (requestUrl10.contains(UrlUtils.fillPathParam("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId)))) {
            boolean bool = Boolean.TRUE.equals(result.getData());
            boolean isCommon = dataList.get(currentPosition).isCommonFlag();
            if (bool == true) {
                // The flag is flipped locally before the reload replaces the rows.
                dataList.get(currentPosition).setCommonFlag(!isCommon);
                reloadListFromFirstPage();
                ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_common));
            }
        } else if (requestUrl10.contains("/prod/warehouse/pageList")) {
            // The base class merges the page first; then the id of each row flagged common is
            // written into the user token, so with several flagged rows the last one wins and with
            // none the stored id is kept.
            super.onResult(result);
            for (WarehouseListVO listVO : dataList) {
                if (listVO.isCommonFlag()) {
                    PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().setCommonWarehouseId(listVO.getId());
                }

            }
        } else if (requestUrl10.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/used/check", String.valueOf(warehouseId)))) {
            Boolean resultBool = (Boolean) result.getData();
            // The warehouse counts as unused only when the answer is FALSE and the row is
            // available; true, null or a disabled row all go down the in-use path.
            if (Boolean.FALSE.equals(resultBool) && dataList.get(currentPosition).isAvailable()) {
                checkAndHandleDelete(dataList.get(currentPosition), currentPosition, false);
            } else {
                checkAndHandleDelete(dataList.get(currentPosition), currentPosition, true);
            }
        }
    }

    /**
     * 发送请求，设置为常用仓库
     */
    private void requestSetCommonWarehouse(int position) {
        // Both the position and the id are stored for onResult, which flips the common flag on
        // that row.
        currentPosition = position;
        commonWarehouseId = dataList.get(position).getId();
        String commonUrl = UrlUtils.fillPathParam("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId));
        final TypeToken<HttpResult<Boolean>> typeToken = new TypeToken<HttpResult<Boolean>>() {
        };
        httpClient.get(commonUrl, typeToken.getType(), name);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Records the event code for onResult, then accepts only the page list and the four
        // per-warehouse URLs rebuilt from the current ids.
        requestUrl10 = eventCode;
        String commonUrl = UrlUtils.fillPathParam("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId));
        String statusUpdateUrl = UrlUtils.fillPathParam("/prod/warehouse/status/usable/{whId}/update", String.valueOf(warehouseId));
        String whDeleteUrl = UrlUtils.fillPathParam("/prod/warehouse/{whId}/delete", String.valueOf(warehouseId));
        String checkUrl = UrlUtils.fillPathParam("/prod/warehouse/{whId}/used/check", String.valueOf(warehouseId));
        if (eventCode.contains("/prod/warehouse/pageList") || eventCode.contains(statusUpdateUrl) || eventCode.contains(whDeleteUrl) || eventCode.contains(commonUrl) || eventCode.contains(checkUrl)) {
            return true;
        }
        return false;
    }
}
