/*
 * Shows a warehouse picker that loads warehouses from the server, narrows them by branch, WMS and
 * availability rules, and returns the tapped one to the caller. Callers use the static starters,
 * which encode the options as intent extras. In onCreate, initListView reads those extras and
 * builds the adapter, and onResume then calls loadWarehouseList each time the screen comes back.
 * onResult filters the response and keeps the final list in warehouseList, so a tap's position
 * indexes the same list the adapter shows. finishWithSelection sends the chosen warehouse back
 * with RESULT_OK.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.warehouse.WarehouseListSketchyAdapter;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择仓库
 */

public class WarehouseListSketchyActivity extends BaseHttpActivity {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private WarehouseListSketchyAdapter adapter;
    /**
     * The list last given to the adapter. onResult and applyWarehouseList replace it, and item
     * clicks index into it by position, so it must stay in step with what the adapter shows.
     */
    private List<WarehouseListVO> warehouseList = new ArrayList<>();

    /**
     * This and outWhId read as 0 when the caller passed no id above zero. applyWarehouseList
     * compares each warehouse id with both.
     */
    private Long inWhId;// 入库仓库id
    private Long outWhId;// 出库仓库id
    /**
     * Id of the warehouse in the last applied list that matched inWhId or outWhId; it is passed to
     * the adapter together with the list.
     */
    private long selectedWhId;
    private String warehouseId;// 仓库的id
    /**
     * Set only when the caller used one of the two allot request codes. While it is non-empty,
     * applyWarehouseList keeps the full list instead of only the available warehouses.
     */
    private String allotType;// 调拨标记
    private boolean isWmsMode = false;//仓库选择需要根据wms标示
    /**
     * True only when the starter saw a transfer from the session's own branch and the user has
     * branch-warehouse permission. It switches onResult to the wider filters and keeps branch ids
     * out of the request.
     */
    private boolean showAllProdWh;
    private Long branchId;

    /**
     * Taken from TransDataStore in initListView, where the starter put it when it was given a
     * non-null owner.
     */
    private OwnerVO ownerVO;

    /**
     * Event code stored by isEventCodeAllowed and read again in onResult.
     */
    private String requestPath;
    /**
     * Item clicks consult it and return early when it reports a repeat.
     */
    protected CallOnceGuard clickDebouncer = new CallOnceGuard();

    /**
     * Starts the picker with an empty fromType, so none of the transfer, sales or purchaseApply
     * branches apply.
     */
    public static void startWarehouseSelect(Activity activity, int requestCode, long inWhId, long outWhId
            , String warehouseId, Long branchId, OwnerVO ownerVO) {
        startWarehouseSelectFull(activity, requestCode, inWhId, outWhId, warehouseId, "", branchId, ownerVO);
    }

    /**
     * Same as the full starter but without an owner, so nothing is put into TransDataStore.
     */
    public static void startWarehouseSelectWithType(Activity activity, int requestCode, long inWhId, long outWhId
            , String warehouseId, String fromType, Long branchId) {
        startWarehouseSelectFull(activity, requestCode, inWhId, outWhId, warehouseId, fromType, branchId, null);
    }

    public static void startWarehouseSelectFull(Activity activity, int requestCode, long inWhId, long outWhId
            , String warehouseId, String fromType, Long branchId, OwnerVO ownerVO) {
        // The owner travels through TransDataStore rather than through the intent; initListView
        // takes it back out.
        if(ownerVO != null) {
            TransDataStore.getInstance(true).putData(ownerVO);
        }

        Intent intent = new Intent();
        intent.setClass(activity, WarehouseListSketchyActivity.class);
        // Ids of zero or less are left out, so the receiving side reads its default of 0 for them.
        if (inWhId > 0) {
            intent.putExtra("inWhId", inWhId);
        }
        if (outWhId > 0) {
            intent.putExtra("outWhId", outWhId);
        }

        // These two request codes mark an allot selection; the allot extra makes
        // applyWarehouseList skip the availability filter.
        if (10024 == requestCode
                || 10025 == requestCode) {
            intent.putExtra("allot", "allot");
        }
        intent.putExtra("warehouseId", warehouseId);
        intent.putExtra("fromType", fromType);

        // Wide-branch viewing needs three conditions: a transfer, permission to view branch
        // warehouses, and the requested branch equal to the session's branch. Otherwise
        // showAllProdWH is absent and reads as false.
        if ("transfer".equals(fromType)
                && WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity)
                && ParseUtils.unboxLong(branchId) == ParseUtils.unboxLong(PrintDataManager.getInstance().getBranchId())) {
            intent.putExtra("showAllProdWH", true);
        }

        intent.putExtra("branchId", branchId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The bill screens' names for the two starters above. */
    public static void startForResult(Activity activity, int requestCode, long inWhId, long outWhId
            , String warehouseId, String fromType, Long branchId, OwnerVO ownerVO) {
        startWarehouseSelectFull(activity, requestCode, inWhId, outWhId, warehouseId, fromType, branchId, ownerVO);
    }

    public static void startForResult(Activity activity, int requestCode, long inWhId, long outWhId
            , String warehouseId, String fromType, Long branchId) {
        startWarehouseSelectWithType(activity, requestCode, inWhId, outWhId, warehouseId, fromType, branchId);
    }

    /**
     * Sends no in/out ids, no fromType and no allot flag. The isWMSFlag extra makes onResult keep
     * only WMS-flagged warehouses.
     */
    public static void startWmsWarehouseSelect(Activity activity, int requestCode, String warehouseId,
                                               boolean isWmsMode, Long branchId) {
        Intent intent = new Intent();
        intent.setClass(activity, WarehouseListSketchyActivity.class);
        intent.putExtra("isWMSFlag", isWmsMode);
        intent.putExtra("warehouseId", warehouseId);
        intent.putExtra("branchId", branchId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Records the event code before answering, so onResult can tell which request a response
        // belongs to. Only the cacheList path is accepted.
        requestPath = eventCode;
        return eventCode.contains("/prod/warehouse/cacheList");
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestPath.contains("/prod/warehouse/cacheList")) {
            clearData();
            String fromType = getIntent().getStringExtra("fromType");
            boolean isTransfer = "transfer".equals(fromType);
            List<WarehouseListVO> list = (List<WarehouseListVO>) result.getData();
            if (null != list && list.size() > 0) {
                // Branch filtering runs only for a non-zero branch. With showAllProdWh, a transfer
                // first keeps the default-branch warehouses, and then permission decides between
                // all available warehouses and those of the session branch. Without it, only
                // warehouses of the requested branch remain.
                if (ParseUtils.unboxLong(branchId) != 0L) {
                    if (showAllProdWh) {
                        if ("transfer".equals(fromType)) {
                            //跨店调货
                            list = WarehouseFilter.filterByDefaultBranch(list);
                        }
                        if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity)) {
                            list = WarehouseFilter.filterAvailableWarehouses(isTransfer, list);
                        } else {
                            list = WarehouseFilter.filterWarehousesByBranchId(isTransfer, list, PrintDataManager.getInstance().getBranchId());
                        }
                    } else {
                        list = WarehouseFilter.filterWarehousesByBranchId(isTransfer, list, branchId);
                    }
                }
                // Purchase applications drop warehouses that are WMS-flagged or carry a positive
                // WMS warehouse id. An iterator is used so entries can be removed while walking
                // the list.
                if ("purchaseApply".equals(fromType)) {
                    // 过滤WMS仓库
                    for (Iterator<WarehouseListVO> iterator = list.iterator(); iterator.hasNext(); ) {
                        WarehouseListVO vo = iterator.next();
                        if (vo.isWmsFlag() || vo.getWmsWHId() > 0) {
                            iterator.remove();
                        }
                    }
                }
                // WMS mode keeps only WMS-flagged warehouses and returns early with selection 0L.
                // In this mode, applyWarehouseList and the common-warehouse step below never run.
                if (isWmsMode) {
                    for (Iterator<WarehouseListVO> iterator = list.iterator(); iterator.hasNext(); ) {
                        WarehouseListVO vo = iterator.next();
                        if (!vo.isWmsFlag()) {
                            iterator.remove();
                        }
                    }
                    if (ParseUtils.isEmptyList(list)) {
                        rl_no_data.setVisibility(View.VISIBLE);
                        lv_data.setVisibility(View.GONE);
                        return;
                    } else {
                        rl_no_data.setVisibility(View.GONE);
                        lv_data.setVisibility(View.VISIBLE);
                        // Set to the same list the adapter receives, so click positions match.
                        warehouseList = list;
                        adapter.updateData(list, 0L);
                        return;
                    }
                }
                // Filtering above may have removed every entry even though the response was
                // non-empty, so emptiness is checked again.
                if (ParseUtils.isEmptyList(list)) {
                    rl_no_data.setVisibility(View.VISIBLE);
                    lv_data.setVisibility(View.GONE);
                    return;
                }
                rl_no_data.setVisibility(View.GONE);
                lv_data.setVisibility(View.VISIBLE);

                warehouseList = list;
                applyWarehouseList(list);
                // Each warehouse with the common flag writes its id into the session token, so
                // when several are flagged the last one in list order is stored. The loop walks
                // warehouseList, which applyWarehouseList may have narrowed to the available
                // warehouses.
                for (WarehouseListVO warehouseListVO : warehouseList) {
                    if (warehouseListVO.isCommonFlag()) {
                        PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().setCommonWarehouseId(warehouseListVO.getId());
                    }
                }
            } else {
                // A null or empty response shows the no-data view.
                rl_no_data.setVisibility(View.VISIBLE);
                lv_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For example, take three warehouses with one unavailable, no allot flag, and inWhId equal to
     * the second id: two are shown and selectedWhId becomes the second id. When allotType is set
     * or no warehouse is available, filteredList stays empty and warehouseList keeps the list
     * onResult just stored. If both inWhId and outWhId match entries, the later one in the list
     * wins.
     */
    private void applyWarehouseList(List<WarehouseListVO> list) {
        List<WarehouseListVO> filteredList = new ArrayList<>();
        for (WarehouseListVO vo : list) {
            long whId = vo.getId();
            if (whId == inWhId || whId == outWhId) {
                selectedWhId = whId;
            }
            if (TextUtils.isEmpty(allotType)
                    && vo.isAvailable()) {
                filteredList.add(vo);
            }
        }
        if (filteredList.size() > 0) {
            warehouseList = filteredList;
        }
        adapter.updateData(warehouseList, selectedWhId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned ahead of super.onCreate, and later passed with each cacheList request.
        name = WarehouseListSketchyActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_warehouse_keeper);
        ButterKnife.bind(this);
        activity = this;
        initToolbar();
        // initListView reads the intent extras and creates the adapter; loadWarehouseList and
        // onResult both depend on these.
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed after returning from another screen.
        loadWarehouseList();
    }

    private void loadWarehouseList() {
        showLoading();
        Type objectType = new TypeToken<HttpResult<List<WarehouseListVO>>>() {
        }.getType();
        Map<String, Object> paramMap = new HashMap<>();
        // Asks for the first page of up to 100 warehouses, and the TypeToken parses the response
        // as a list of WarehouseListVO.
        paramMap.put("pageNum", 0);
        paramMap.put("pageSize", 100);
        boolean addBranchId = PrintDataManager.getInstance().hasBranchValueAdded();
        boolean isMainBranch = PrintDataManager.getInstance().isMainBranch();
        // The branch is sent both as branchId and as a one-item branchIds list. This happens only
        // when not showing all warehouses, the branch value-added service is on, the session is
        // the main branch, and branchId is positive. Whenever branchId is non-zero, onResult still
        // filters by branch locally.
        if (!showAllProdWh && addBranchId && isMainBranch && ParseUtils.unboxLong(branchId) > 0) {
            paramMap.put("branchId", branchId);
            paramMap.put("branchIds", Collections.singletonList(branchId));
        }
        httpClient.sendRequest("/prod/warehouse/cacheList", GsonUtils.toJson2(paramMap), objectType, name);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Sales gets its own title string; any other or missing fromType gets the default
                // one.
                String fromType = getIntent().getStringExtra("fromType");
                if (!TextUtils.isEmpty(fromType) && fromType.equals("sales")) {
                    toolbar.addMenu(ToolbarMenu.build(1)
                            .setResTitle(R.string.warehouse_select_3));
                } else {
                    toolbar.addMenu(ToolbarMenu.build(1)
                            .setResTitle(R.string.warehouse_select_2));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // Only the back icon's menu id is handled, and every click returns true.
                if (toolbarMenu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void initListView() {
        // Retrieves the owner that the starter stored.
        ownerVO = TransDataStore.getInstance(false).takeObject(OwnerVO.class);
        allotType = getIntent().getStringExtra("allot");
        inWhId = getIntent().getLongExtra("inWhId", 0);
        outWhId = getIntent().getLongExtra("outWhId", 0);
        // A missing branch extra reads as 0, which turns off both branch filtering in onResult and
        // the branch parameters in the request.
        branchId = getIntent().getLongExtra("branchId", 0);
        warehouseId = getIntent().getStringExtra("warehouseId");
        isWmsMode = getIntent().getBooleanExtra("isWMSFlag", false);
        showAllProdWh = getIntent().getBooleanExtra("showAllProdWH", false);

        ViewUtils.checkLayoutAnimation(lv_data);

        // The adapter starts with the empty warehouseList; onResult later supplies data through
        // updateData.
        adapter = new WarehouseListSketchyAdapter(activity, warehouseList);
        // The caller's current warehouseId, the WMS flag and the branch id are handed to the
        // adapter.
        adapter.setSelectedCode(warehouseId);
        adapter.setUseWmsId(isWmsMode);
        adapter.setPinnedId(branchId);
        // Branch names are shown only to users with permission to view branch warehouses.
        if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity)) {
            adapter.setShowBranchNames(true);
        } else {
            adapter.setShowBranchNames(false);
        }
        lv_data.setAdapter(adapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (clickDebouncer.check(view.getId())) {
                return;
            }
            // position indexes warehouseList, which was set to the same list last passed to the
            // adapter.
            finishWithSelection(warehouseList.get(position));
        }
    };

    protected void finishWithSelection(WarehouseListVO warehouseListVO) {
        Intent intent = new Intent();
        Bundle b1 = new Bundle();
        // The whole WarehouseListVO is returned as a Serializable under the warehouseListVO key.
        b1.putSerializable("warehouseListVO", warehouseListVO);
        intent.putExtras(b1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
