/*
 * Shows a paged, refreshable list of warehouses with per-row swipe buttons for editing and for
 * disabling or deleting, a favorite action that marks a warehouse as common, and a toolbar for
 * going back and creating a warehouse. Every request carries the shared eventTag. isMyEvent
 * records the URL of each reply, and onResultSuccess branches on that URL, so selectedWarehouseId,
 * commonWarehouseId and selectedPosition must still describe the targeted row when the reply
 * arrives. The second swipe button first asks the server whether the warehouse is in use, then
 * handleDeleteRequest chooses between refusing, a status toggle and a confirm dialog. When opened
 * from the product module, tapping a row or finishing a create or edit hands the chosen warehouse
 * back to the caller, and list queries ask for available warehouses only.
 */
package com.dorbelia.pad.module.common.warehouse;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.mobile.adapter.warehouse.WarehouseListDetailAdapter;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.BaseRefreshListFragment;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.RoleNames;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.view.swipemenu.SwipeMenuBindView;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for the favorite action, the swipe buttons and row taps, so all
 * three feed the same shared selection fields.
 */
public class WarehouseListFragment extends BaseRefreshListFragment<WarehouseListVO> implements WarehouseListDetailAdapter.FavClickListener, SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Index into dataList of the row the latest action targeted; the reply handlers and the dialog
     * callbacks read dataList at this index, so it must still point at the same row when they run.
     */
    private int selectedPosition;
    /**
     * Id used to build the used-check, delete and status-update URLs; isMyEvent and
     * onResultSuccess rebuild the same URLs from it to recognise their replies.
     */
    private Long selectedWarehouseId;
    /**
     * Kept apart from selectedWarehouseId so that replies to the common-warehouse update are
     * matched against their own id.
     */
    private Long commonWarehouseId;
    /**
     * Set in isMyEvent and read by onResultSuccess to decide which reply is being handled.
     */
    private String requestUrl;
    /**
     * Passed as the tag of every ProdRxbusBean this fragment posts.
     */
    private String rxBusTag;
    /**
     * Row to show as selected in the adapter; defaults to -1 when the arguments carry no value.
     */
    private Long warehouseId;
    /**
     * Computed in initViews, which runs before initToolbar in onViewReady, so it is ready when the
     * toolbar decides whether to add the create entry.
     */
    boolean hasCreatePermission;
    /**
     * Reused list of trimmed copies of the rows; it is cleared and refilled on every sync and then
     * handed to the owner info.
     */
    private List<WarehouseListVO> warehouseList = new ArrayList<>();
    /**
     * Product mode also hides the favorite action, makes row taps return the warehouse, and limits
     * queries to available warehouses.
     */
    private boolean fromProduct = false;//是否从商品模块进来
    /**
     * Background resources for the second swipe button's container, chosen per row by
     * itemViewBinder according to the row's availability.
     */
    int unavailableBackgroundRes = 2131099724;
 int availableBackgroundRes = 2131099871;
    /**
     * Adds two 50dp buttons to each row, and the order matters: onMenuItemClick treats index 0 as
     * edit and index 1 as the used-check flow.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
// 编辑
            SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
            editItem.setBackground(new ColorDrawable(Color.rgb(0x99, 0x99, 0x99)));
            editItem.setWidth(DensityUtils.dip2px(getActivity(), 50f));
            editItem.setIcon(2131624290);
            menu.addMenuItem(editItem);

            // 停用 启用
            SwipeMenuItem item2 = new SwipeMenuItem(getActivity());
            item2.setBackground(new ColorDrawable(Color.rgb(0xFC, 0x3F,
                    0x2F)));
            item2.setWidth(DensityUtils.dip2px(getActivity(), 50f));
            item2.setIcon(2131624292);
            menu.addMenuItem(item2);
        }


    };

    /**
     * Stores the position and the id before sending, because the reply is recognised and handled
     * through selectedWarehouseId and selectedPosition; the server answers with a Boolean telling
     * whether the warehouse is in use.
     */
    private void checkWarehouseUsed(int positon) {
        selectedPosition = positon;
        selectedWarehouseId = dataList.get(selectedPosition).getId();
        Type responseType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        String url = UrlUtils.fillPathParam("/prod/warehouse/{whId}/used/check", String.valueOf(selectedWarehouseId));
        HttpManager.getInstance().get(url, responseType, eventTag);
    }

    /**
     * Child 1 of each row's swipe layout is the second button's container, and child 0 of that
     * container is its icon. The child-count checks skip layouts that lack them. The background
     * and icon follow isAvailable(), and the button is hidden for rows whose isWmsFlag() is true,
     * which leaves only edit on those rows.
     */
    SwipeMenuBindView itemViewBinder = new SwipeMenuBindView() {
        @Override
        public void bindView(ViewGroup wholeLayout, int itemPos) {

            if (wholeLayout != null && wholeLayout.getChildCount() > 1) {
                ViewGroup forbidIconContainer = (ViewGroup) wholeLayout.getChildAt(1);
                if (forbidIconContainer != null && forbidIconContainer.getChildCount() > 0) {
                    ImageView iconImg = (ImageView) forbidIconContainer.getChildAt(0);
                    WarehouseListVO warehouseVO = dataList.get(itemPos);
                    if (warehouseVO.isAvailable()) {
                        forbidIconContainer.setBackgroundResource(availableBackgroundRes);
                        iconImg.setImageResource(2131624289);
                    } else {
                        forbidIconContainer.setBackgroundResource(unavailableBackgroundRes);
                        iconImg.setImageResource(2131624291);
                    }
                    if (dataList.get(itemPos).isWmsFlag()) {
                        forbidIconContainer.setVisibility(View.GONE);
                    } else {
                        forbidIconContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return 2131493490;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Set before any request is made here, so every call from this fragment carries this tag.
        eventTag = WarehouseListFragment.class.getSimpleName();
        initViews();
        initToolbar();

    }

    /**
     * Reads the launch arguments. A missing bundle keeps the defaults: not product mode and a null
     * tag. It also sets the page endpoint and the PageVO<WarehouseListVO> response type used for
     * list requests.
     */
    private void initArguments() {
        if (null != getArguments()) {
            fromProduct = getArguments().getBoolean("key_from_product", false);
            rxBusTag = getArguments().getString("rxBusTag");
            warehouseId = getArguments().getLong("warehouseId", -1L);
        }
        apiUrl = "/prod/warehouse/pageList";
        responseType = new TypeToken<HttpResult<PageVO<WarehouseListVO>>>() {
        }.getType();
    }

    /**
     * Builds the bundle that initArguments reads back, using the same three keys.
     */
    public static Bundle createArguments(String rxBusTag, boolean fromProduct, Serializable warehouseId) {
        Bundle bundle = new Bundle();
        bundle.putString("rxBusTag", rxBusTag);
        bundle.putBoolean("key_from_product", fromProduct);
        bundle.putSerializable("warehouseId", warehouseId);
        return bundle;
    }

    @Override
    protected void initViews() {
        initArguments();
        hasCreatePermission = WareHousePermissionManager.getInstance().hasCreatePermission(getActivity(), "", false);
        // The adapter shares dataList, so any change made to dataList here is what the adapter
        // shows.
        adapter = new WarehouseListDetailAdapter(getActivity(), dataList, 2131493850);
        ((WarehouseListDetailAdapter) adapter).setHideFav(fromProduct);
        ((WarehouseListDetailAdapter) adapter).setFavHidden(true);
        ((WarehouseListDetailAdapter) adapter).setFavClickListener(this);
        ((WarehouseListDetailAdapter) adapter).setSelectedId(warehouseId);
        // Listeners and the swipe creator and binder are attached, and the adapter is assigned,
        // before super.initViews runs.
        lv_data.setOnItemClickListener(this);
        ((SwipeMenuListView) lv_data).setMenuCreator(menuCreator);
        ((SwipeMenuListView) lv_data).setBindView(itemViewBinder);
        ((SwipeMenuListView) lv_data).setOnMenuItemClickListener(this);
        super.initViews();
    }

    @Override
    protected boolean isMyEvent(String url) {
        // Records the URL as a side effect so that onResultSuccess can branch on it.
        requestUrl = url;
        // Each check uses contains against a template filled with the current id. For example,
        // with selectedWarehouseId 7 a reply to warehouse 7's delete URL matches and one for
        // warehouse 8 does not; a null id is filled in as the text "null".
        return (url.contains("/prod/warehouse/pageList"))
                || (url.contains(UrlUtils.fillPathParam("/prod/warehouse/status/usable/{whId}/update", String.valueOf(selectedWarehouseId)))
                || (url.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/delete", String.valueOf(selectedWarehouseId)))
                || (url.contains(UrlUtils.fillPathParam("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId))))
                || (url.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/used/check", String.valueOf(selectedWarehouseId))))));

    }

    /**
     * Goes back to page 0 and requests again, so the whole list is rebuilt from the first page.
     */
    protected void resetAndReload() {
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (requestUrl.contains(UrlUtils.fillPathParam("/prod/warehouse/status/usable/{whId}/update", String.valueOf(selectedWarehouseId)))) {
            Boolean isSuccess = (Boolean) result.getData();
            // The row still holds its status from before the toggle, so this value shows which way
            // the warehouse was switched; only a previously available warehouse causes the
            // TYPE_FORBID_WAREHOUSE event to be posted.
            boolean isAvaiable = dataList.get(selectedPosition).isAvailable();
            if (isSuccess == Boolean.TRUE) {
                if (!isAvaiable) {
                    //已禁用
                    ToastUtils.showShortToast(getActivity(), getResources().getString(2131892981));
                } else {
                    //已启用
                    ProdRxbusBean<String> prodRxbusBean6 = new ProdRxbusBean<>("TYPE_FORBID_WAREHOUSE", dataList.get(selectedPosition).getName(), rxBusTag);
                    RxBus.getInstance().post(prodRxbusBean6);
                    ToastUtils.showShortToast(getActivity(), getResources().getString(2131888900));
                }
                // Reloads from page 0 so the row shows the status stored on the server.
                resetAndReload();
            }
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/delete", String.valueOf(selectedWarehouseId)))) {
            Boolean isDeleteSuccess = (Boolean) result.getData();
            if (Boolean.TRUE == isDeleteSuccess) {
                ProdRxbusBean<String> prodRxbusBean6 = new ProdRxbusBean<>("TYPE_DELETE_WAREHOUSE", dataList.get(selectedPosition).getName(), rxBusTag);
                RxBus.getInstance().post(prodRxbusBean6);
                // The row is removed locally before the reload, so the following sync copies only
                // the remaining rows into the owner info.
                dataList.remove(selectedPosition);
                requestPage();
                ToastUtils.showShortToast(getActivity(), getResources().getString(2131887515));
                syncWarehouseList(dataList);
            }
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId)))) {
            Boolean isSuccess = (Boolean) result.getData();
            boolean isCommon = dataList.get(selectedPosition).isCommonFlag();
            if (isSuccess == Boolean.TRUE) {
                //更改常用仓库状态成功
                dataList.get(selectedPosition).setCommonFlag(!isCommon);
                resetAndReload();
                ToastUtils.showShortToast(getActivity(), getResources().getString(2131892760));
            }
        } else if (requestUrl.contains("/prod/warehouse/pageList")) {
            // After the base class takes in the page, each row flagged common writes its id into
            // the session data. If several rows are flagged, the last one wins; if none is, the
            // stored id is left unchanged.
            super.onResultSuccess(result);
            for (WarehouseListVO warehouseVO : dataList) {
                if (warehouseVO.isCommonFlag()) {
                    PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().setCommonWarehouseId(warehouseVO.getId());
                }
            }
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/used/check", String.valueOf(selectedWarehouseId)))) {
            Boolean isUsed = (Boolean) result.getData();
            // Only a FALSE answer for an available row leads to the unused path (a delete confirm
            // for non-default rows). Any other answer, or a disabled row, is treated as used,
            // which for a disabled row means re-enabling it through the status update.
            if (isUsed == Boolean.FALSE && dataList.get(selectedPosition).isAvailable()) {
                handleDeleteRequest(dataList.get(selectedPosition), selectedPosition, false);
            } else {
                handleDeleteRequest(dataList.get(selectedPosition), selectedPosition, true);
            }
        }

    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Index 0 is the first button added by menuCreator (edit), and index 1 is the second
        // (used-check).
        WarehouseListVO warehouseVO = dataList.get(position);
        switch (index) {
            //编辑
            case 0:
                editWarehouse(warehouseVO);
                break;
            //停用
            case 1:
                checkWarehouseUsed(position);
                break;
        }
        return false;
    }

    /**
     * Needs either the general delete permission or the own-warehouse one, judged against the
     * row's creator. The default warehouse is never deleted: when available it is refused with a
     * toast, and when disabled its status is toggled at once. A non-default row that is used and
     * available gets a disable confirm, one that is used and disabled is toggled without asking,
     * and an unused row gets a delete confirm.
     */
    private void handleDeleteRequest(WarehouseListVO warehouseVO, int position, boolean isUsed) {
        selectedPosition = position;
        boolean hasPermission = WareHousePermissionManager.getInstance().hasDeletePermission(getActivity(), warehouseVO.getCreateBy(), "", false);
        boolean hasOwnPermission = WareHousePermissionManager.getInstance().hasDeleteOwnPermission(getActivity(), warehouseVO.getCreateBy(), "", false);
        if (!hasPermission && !hasOwnPermission) {
            //没有删除权限
            ToastUtils.showShortToast(getActivity(), getResources().getString(2131889338));
        } else {
            // 删除
            if (warehouseVO.isDefaultFlag()) {
                //默认仓库
                //如果为启用状态，则提示无法停用
                if (dataList.get(position).isAvailable()) {
                    //已启用
                    ToastUtils.showShortToast(getActivity(), getResources().getString(2131892764));
                } else {
                    //已禁用
                    requestDeleteOrForbid(position, "forbid");
                }
            } else {
                //非默认仓库
                if (isUsed) {
                    //已使用
                    if (dataList.get(position).isAvailable()) {
                        showForbidConfirm(position);
                    } else {
                        requestDeleteOrForbid(position, "forbid");
                    }
                } else {
                    //未使用过
                    showDeleteConfirm(position);
                }
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Each row is copied with five fields (id,
     * name, availability, remark and user ids) into new objects. When there is no owner info, the
     * copies are built but not published.
     */
    private void syncWarehouseList(List<WarehouseListVO> dataList) {
        warehouseList.clear();
        for (WarehouseListVO warehouseVO : dataList) {
            WarehouseListVO warehouse = new WarehouseListVO();
            warehouse.setId(warehouseVO.getId());
            warehouse.setName(warehouseVO.getName());
            warehouse.setAvailable(warehouseVO.isAvailable());
            warehouse.setRemark(warehouseVO.getRemark());
            warehouse.setUserIdList(warehouseVO.getUserIdList());
            warehouseList.add(warehouse);
        }
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null) {
            ownerVO.setWarehouseList(warehouseList);
        }
    }

    /**
     * Sets commonWarehouseId before sending so isMyEvent can match the reply URL.
     */
    private void updateCommonWarehouse(int position) {
        selectedPosition = position;
        commonWarehouseId = dataList.get(selectedPosition).getId();
        String url = UrlUtils.fillPathParam("/prod/warehouse/used/common/{whId}/update", String.valueOf(commonWarehouseId));
        Type responseType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        HttpManager.getInstance().get(url, responseType, eventTag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside product mode a tap does nothing, and the rows are changed only through the swipe
        // buttons.
        if (fromProduct) {
            WarehouseListVO warehouseVO = dataList.get(position);
            openWarehouseDetail(warehouseVO);
        }
    }

    /**
     * Returns the warehouse to the screen that opened this one, under the key key_warehouse_data.
     */
    private void openWarehouseDetail(WarehouseListVO warehouseVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_warehouse_data", warehouseVO);
        NavigationManager.getInstance().bindView(toolbar).popBackInternal(getActivity(), bundle);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {

            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {

                // Menus are built with ids 0, 1 and 2, but handleMenuClick switches on the clicked
                // view's id and handles only the back and create cases.
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(2131886687));
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131892780));

                if (hasCreatePermission) {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131887364));
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                switch (view.getId()) {
                    case 2131886687:
                        NavigationManager.getInstance().bindView(view).popBackActivity(getActivity());
                        break;
                    case 2131887364:
                        // Opens the create screen with no existing warehouse. A returned warehouse
                        // is reduced to its id and name and handed straight back to the caller,
                        // whether or not the fragment is in product mode.
                        NavigationManager.getInstance().bindView(view).navigateForResult(WarehouseListFragment.this, new Observer<Bundle>() {

                            @Override
                            public void onChanged(@Nullable Bundle data) {
                                if (null != data) {
                                    WarehouseVO warehouseVO = (WarehouseVO) data.getSerializable("key_warehouse_data");
                                    if (warehouseVO != null) {
                                        WarehouseListVO warehouse = new WarehouseListVO();
                                        warehouse.setId(warehouseVO.getId());
                                        warehouse.setName(warehouseVO.getName());
                                        openWarehouseDetail(warehouse);
                                    }
                                }
                            }
                        }, R.id.fl_content, EditWarehouseFragment.buildArguments(null));
                        break;
                }
                return true;
            }
        });
        // Applies the menus added by buildToolbar.
        toolbar.rebuild();
    }

    /**
     * The dialog callback reads selectedPosition when it is clicked, not when it is shown, so any
     * later action that moves the field also changes which row gets deleted.
     */
    private void showDeleteConfirm(int position) {
        selectedPosition = position;
        MessageDialogFactory.newAlertDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDeleteOrForbid(selectedPosition, "delete");
            }
        }, getString(2131887524)).show();
    }

    /**
     * Same pattern as showDeleteConfirm, but confirming sends the status toggle instead of the
     * delete.
     */
    private void showForbidConfirm(int position) {
        selectedPosition = position;
        MessageDialogFactory.newTitledGravityDialog(getContext(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestDeleteOrForbid(selectedPosition, "forbid");
            }

        }, getString(2131890371), getString(2131887973), 3)
                .show();
    }

    /**
     * The string "delete" sends a DELETE to the delete URL; any other value toggles the
     * availability through a GET. Both replies carry a Boolean and are matched through
     * selectedWarehouseId.
     */
    private void requestDeleteOrForbid(int position, String action) {
        selectedWarehouseId = dataList.get(position).getId();
        Type responseType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        if (action.equals("delete")) {
            String url = UrlUtils.fillPathParam("/prod/warehouse/{whId}/delete", String.valueOf(selectedWarehouseId));
            HttpManager.getInstance().delete(url, "", responseType, eventTag);

        } else {
            String url = UrlUtils.fillPathParam("/prod/warehouse/status/usable/{whId}/update", String.valueOf(selectedWarehouseId));
            HttpManager.getInstance().get(url, responseType, eventTag);
        }
    }

    /**
     * Either update permission is enough to open the edit screen; without one, nothing happens.
     * When the edit returns data, product mode hands the saved warehouse back to the caller, and
     * otherwise the owner info is re-synced from the current rows.
     */
    private void editWarehouse(WarehouseListVO warehouseVO) {
        boolean hasOwnPermission = WareHousePermissionManager.getInstance().hasUpdateOwnPermission(getActivity(), warehouseVO.getCreateBy(), "", true);
        boolean hasPermission = WareHousePermissionManager.getInstance().hasUpdatePermission(getActivity(), warehouseVO.getCreateBy(), "", false);
        if (hasOwnPermission || hasPermission) {
            NavigationManager.getInstance().bindView(getView()).navigateForResult(WarehouseListFragment.this, new Observer<Bundle>() {

                @Override
                public void onChanged(@Nullable Bundle data) {
                    if (null != data) {
                        if (fromProduct) {
                            WarehouseVO warehouseVO = (WarehouseVO) data.getSerializable("key_warehouse_data");
                            if (warehouseVO != null) {
                                WarehouseListVO warehouse = new WarehouseListVO();
                                warehouse.setId(warehouseVO.getId());
                                warehouse.setName(warehouseVO.getName());
                                openWarehouseDetail(warehouse);
                            }
                        } else {
                            syncWarehouseList(dataList);
                        }
                    }
                }
            }, R.id.fl_content, EditWarehouseFragment.buildArguments(warehouseVO));
        }

    }


    /**
     * Every resume reloads from page 0, so returning from the create or edit screens shows fresh
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        requestPage();
    }

    @Override
    public void onFavClick(int position) {
        if (dataList.get(position).isAvailable()) {
            if (!dataList.get(position).isCommonFlag()) {
                if (!RoleNames.getInvestmentStaffRole(null).equals(getClientType2())) {
                    updateCommonWarehouse(position);
                }
            }
        } else {
            ToastUtils.showShortToast(getActivity(), getResources().getString(2131892761));
        }
    }

    @Override
    protected void onBeforeRequest() {
        if (fromProduct) {
            pageParams = new WarehouseQueryVO();
            ((WarehouseQueryVO) pageParams).setAvailable(true);
        }
    }
}
