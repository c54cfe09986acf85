/*
 * Activity that creates a warehouse or edits an existing one: its name, remark, address, keepers
 * and the branches it belongs to. initData reads the intent extras and either fills the form from
 * a passed WarehouseListVO or preselects branches and asks /sys/user/cacheList for their keepers.
 * keeperList is the shared state between the pickers, the server replies and the save step; userId
 * 0 entries in it stand for branches that have no keeper yet. Replies from httpClient reach
 * onResult, which tells them apart by the event code that isEventCodeAllowed stored just before.
 * Saving runs collectAndSave, then optionally checkWarehouseExists and a confirm dialog, then
 * submitWarehouse, onResult and returnResult.
 */
package com.dorbelia.mobile.activity.warehouse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.module.business.product.AppChooseWarehouseKeeperActivity;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.ProdWhAdminVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EditWarehouseActivity extends BaseHttpActivity {
    /**
     * Zero means create mode: submitWarehouse then posts to the create URL and collectAndSave sets
     * no id. Any other value selects update. initData reads it from the "whId" extra, which
     * defaults to 0.
     */
    private Long warehouseId;
    /**
     * Comes from the existing warehouse or from the address picker. It is put in the request only
     * when it is greater than 0.
     */
    private Long addressId;
    /**
     * Request code for the address picker started in onClick. onActivityResult ignores any result
     * whose code does not match it.
     */
    private int addressRequestCode = 1;
    /**
     * One UsernameVO per chosen keeper, each carrying its branch id. An entry with userId 0 marks
     * a branch that is selected but has no keeper, so the branch still reaches buildWhAdminList.
     * That placeholder is left out of the text that joinUserNames builds.
     */
    private ArrayList<UsernameVO> keeperList = new ArrayList<>();
    /**
     * Null while creating. collectAndSave calls validateAndSave only when it is null, and
     * validateAndSave reads it again when the duplicate check answers.
     */
    private WarehouseListVO warehouseItem;
    private boolean defaultFlag = false;
    /**
     * Copied from the existing warehouse and sent back unchanged on update. A new warehouse is
     * always sent as available.
     */
    private boolean available;
    /**
     * initData resets it to "create" and collectAndSave switches it to "update" when warehouseId
     * is non-zero. onResult uses it only to pick the success toast.
     */
    private String operateType;
    private Long currentUserId;
    private boolean wmsFlag;
    /**
     * onClick acts only when check returns false for the clicked view id.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Last code passed to isEventCodeAllowed. onResult reads it to know which request a response
     * belongs to, so the base class must call isEventCodeAllowed before onResult for the same
     * response.
     */
    private String currentEventCode;
    /**
     * The WMS ids are set only when the loaded warehouse has wmsFlag. They are then resent
     * unchanged by collectAndSave.
     */
    private long wmsWarehouseId;
    private long wmsOwnerId;
    /**
     * Branches last given to loadUsersForBranches. Their order becomes the order of keeperList
     * when the user list arrives.
     */
    private List<BranchInfoListVO> selectedBranches = new ArrayList<>();
    private boolean fromProduct = false;
    /**
     * Permission read in initData. It decides whether the branch row is shown and whether keeper
     * names carry their branch's short name.
     */
    private boolean canViewBranchWarehouse = false;
    @BindView(7391)
    TextView title_txt;

    @BindView(8703)
    TextView tv_warehouse_keeper;
    @BindView(8706)
    TextView tv_warehouse_name;
    @BindView(8717)
    TextView tv_warehouse_store;
    @BindView(9164)
    TextView wmsMark;
    @BindView(6641)
    LinearLayout rl_address;
    @BindView(3930)
    TextView address_detail;
    @BindView(5999)
    LinearLayout ll_submit;
    @BindView(6982)
    View rl_warehouse_store;
    @BindView(5265)
    ImageView iv_rightarrow_2;
    @BindView(4638)
    CursorLocationEdit et_remark;

    /**
     * Accepts only the four warehouse and user-list paths and remembers the code for onResult. The
     * get path is filled with the current id, so with warehouseId 0 it matches
     * "/prod/warehouse/0/get".
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        this.currentEventCode = eventCode;
        return eventCode.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/get", String.valueOf(this.warehouseId))) || eventCode.contains("/prod/warehouse/update") || eventCode.contains("/prod/warehouse/create") || eventCode.contains("/sys/user/cacheList");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is the tag passed with every httpClient.request in this activity.
        this.name = EditWarehouseActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_warehouse);
        // Views must be bound before initData, because initData writes to them straight away.
        ButterKnife.bind(this);
        // activity is the context used for HTTP containers, dialogs, preferences and toasts.
        this.activity = this;
        initData();
    }

    /**
     * Runs the duplicate-name check first. A true answer means a warehouse with this name already
     * exists. With no loaded item the user is then asked whether to sync and submit. With a loaded
     * item a toast is shown and nothing is saved. A false answer submits straight away.
     */
    private void validateAndSave(final WarehouseVO warehousePurpose) {
        checkWarehouseExists(warehousePurpose, new ResultCallback<Boolean>() {
            @Override
            public void call(Boolean flag) {
                if (flag.booleanValue()) {
                    if (EditWarehouseActivity.this.warehouseItem == null) {
                        EditWarehouseActivity.this.confirmSyncAndSubmit(warehousePurpose);
                        return;
                    } else {
                        // The same warehouse name fills all three placeholders of the tip string.
                        ToastUtils.showToast(EditWarehouseActivity.this.getString(R.string.tip_edit_warehouse, new Object[]{EditWarehouseActivity.this.warehouseItem.getName(), EditWarehouseActivity.this.warehouseItem.getName(), EditWarehouseActivity.this.warehouseItem.getName()}));
                        return;
                    }
                }
                EditWarehouseActivity.this.submitWarehouse(warehousePurpose);
            }
        });
    }

    /**
     * Posts the form to the exist-check endpoint inside a loading container. The callback gets
     * true only when the data is a Boolean true, so null or any other type counts as false.
     * onFailure is empty, so after a failed request the callback is not called and the save stops
     * there.
     */
    private void checkWarehouseExists(WarehouseVO vo, final ResultCallback<Boolean> callback) {
        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/warehouse/exist/check").withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withBody(vo);
        HttpContainerFactory.getActivityContainer(this.activity, false).addTask(task).setShowLoading(true).start(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult response, final RequestInfo requestInfo) {
                if (callback != null) {
                    callback.call((response.getData() instanceof Boolean) && (Boolean) response.getData());
                }
                return true;
            }

            @Override
            public void onFailure(final RequestInfo requestInfo) {
            }
        });
    }

    /**
     * Copies a cached branch into the list item used by the branch row and the pickers. Both name
     * and shortName take the branch's short name.
     */
    private BranchInfoListVO toBranchInfo(BranchCacheVO v) {
        BranchInfoListVO item = new BranchInfoListVO();
        item.setBranchId(v.getId());
        item.setSeq(v.getSeq());
        item.setName(v.getShortName());
        item.setShortName(v.getShortName());
        item.setAvailable(v.getAvailable());
        return item;
    }

    /**
     * The URL depends on warehouseId alone. The reply comes back through onResult, whose
     * create/update branch hides the progress shown here and returns the saved warehouse.
     */
    private void submitWarehouse(WarehouseVO warehousePurpose) {
        String url = this.warehouseId.longValue() != 0 ? "/prod/warehouse/update" : "/prod/warehouse/create";
        String json = GsonUtils.toJson2(warehousePurpose);
        showProgress();
        this.httpClient.request(url, json, new TypeToken<HttpResult<WarehouseVO>>() {
        }.getType(), this.name);
    }

    /**
     * Turns keeperList into the admin payload. With branch value-added, user ids are grouped by
     * branch, and a branch whose only entry is a placeholder gets an empty id list. Groups keyed
     * by branch 0 are dropped. LongSparseArray keeps its keys sorted, so the output follows branch
     * id order, not keeper order. Example: (b7,u0),(b5,u1),(b5,u2) gives [{5,[1,2]},{7,[]}].
     * Without the add-on it returns one admin with no branch, holding every positive user id.
     */
    private List<ProdWhAdminVO> buildWhAdminList() {
        List<ProdWhAdminVO> list = new ArrayList<>();
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            LongSparseArray<List<Long>> userMap = new LongSparseArray<>();
            for (UsernameVO v : this.keeperList) {
                List<Long> users = userMap.get(v.getBranchId());
                if (users == null) {
                    users = new ArrayList<>();
                    userMap.put(v.getBranchId(), users);
                }
                if (v.getUserId() > 0) {
                    users.add(Long.valueOf(v.getUserId()));
                }
            }
            for (int i = 0; i < userMap.size(); i++) {
                Long branchId = userMap.keyAt(i);
                List<Long> users2 = userMap.get(branchId.longValue());
                if (ParseUtils.unboxLong(branchId) != 0) {
                    ProdWhAdminVO admin = new ProdWhAdminVO();
                    admin.setBranchId(branchId);
                    admin.setUserIdList(users2);
                    list.add(admin);
                }
            }
        } else {
            List<Long> userIds = new ArrayList<>();
            Iterator<UsernameVO> it = this.keeperList.iterator();
            while (it.hasNext()) {
                UsernameVO user = it.next();
                if (user.getUserId() > 0) {
                    userIds.add(Long.valueOf(user.getUserId()));
                }
            }
            ProdWhAdminVO admin2 = new ProdWhAdminVO();
            admin2.setUserIdList(userIds);
            // Returns an immutable one-element list rather than filling list.
            return Collections.singletonList(admin2);
        }
        return list;
    }

    /**
     * Creates the warehouse through its own loading container, bypassing onResult. The callback
     * runs only when the reply holds a WarehouseListVO. Nothing is called on failure.
     */
    private void createWarehouse(WarehouseVO vo, final ResultCallback<WarehouseListVO> callback) {
        HttpTask task = new HttpTask<>();
        task.withUrl("/prod/warehouse/create").withResponseType(new TypeToken<HttpResult<WarehouseListVO>>() {
        }.getType()).withBody(vo);
        HttpContainerFactory.getActivityContainer(this.activity, false).addTask(task).setShowLoading(true).start(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult response, final RequestInfo requestInfo) {
                if (!(callback == null || response == null || !(response.getData() instanceof WarehouseListVO))) {
                    callback.call((WarehouseListVO) response.getData());
                }
                return true;
            }

            @Override
            public void onFailure(final RequestInfo requestInfo) {
            }
        });
    }

    /**
     * Keeps the ids that ParseUtils.unboxLong does not turn into 0. A null or empty input gives a
     * new empty list, and the loop walks a copy of the input.
     */
    private List<Long> filterValidUserIds(List<Long> userIds) {
        List<Long> result = new ArrayList<>();
        if (CollectionUtils.isListNullOrEmpty(userIds)) {
            return result;
        }
        List<Long> copy = new ArrayList<>(userIds);
        for (int i = 0; i < copy.size(); i++) {
            if (ParseUtils.unboxLong(copy.get(i)) != 0) {
                result.add(copy.get(i));
            }
        }
        return result;
    }

    /**
     * Indexes the owner's cached branches by id so that joinUserNames can look up short names. It
     * is empty when there is no owner info or no cached branch.
     */
    private LongSparseArray<BranchCacheVO> getBranchCacheMap() {
        LongSparseArray<BranchCacheVO> cacheMap = new LongSparseArray<>();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null && !CollectionUtils.isListNullOrEmpty(ownerVO.getBranchCacheVOList())) {
            for (BranchCacheVO b : ownerVO.getBranchCacheVOList()) {
                cacheMap.put(b.getId().longValue(), b);
            }
        }
        return cacheMap;
    }

    /**
     * Joins with a comma between names and none after the last. For example, [North, South] gives
     * "North,South", and an empty list gives "".
     */
    private String joinBranchNames(List<BranchInfoListVO> branches) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < branches.size(); i++) {
            sb.append(branches.get(i).getName());
            sb.append(i == branches.size() + (-1) ? "" : ",");
        }
        return sb.toString();
    }

    // Branches preselected for a new warehouse: the own branch, branches passed in from the product screen,
    // and branches that sync warehouses from the own branch by default.
    private List<BranchInfoListVO> getSelectedBranches() {
        // A user who is not in the main branch is offered only their own branch.
        if (!PrintDataManager.getInstance().isMainBranch()) {
            return getCurrentBranchOnly();
        }
        // Branch ids chosen on the product screen. A missing extra is treated as an empty list.
        ArrayList<Long> checkedIds = (ArrayList) getIntent().getSerializableExtra("productSelectBranchIds");
        if (checkedIds == null) {
            checkedIds = new ArrayList<>();
        }
        List<BranchInfoListVO> list = new ArrayList<>();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null && !CollectionUtils.isListNullOrEmpty(ownerVO.getBranchCacheVOList())) {
            for (BranchCacheVO b : ownerVO.getBranchCacheVOList()) {
                // Branches that are unavailable or expired are never preselected.
                if (b.getAvailable() && !b.getExpireFlag()) {
                    BranchSyncPermissionVO syncPerm = b.getBranchPermissionVO().getBranchSyncPermissionVO();
                    boolean syncData = syncPerm.getSyncDataFlag();
                    boolean syncWare = syncPerm.getSyncWareFlag();
                    // The else-if chain adds each branch at most once. Branches picked on the
                    // product screen come first, then the owner's own branch.
                    if (this.fromProduct && checkedIds.contains(b.getId())) {
                        list.add(toBranchInfo(b));
                    } else if (b.getId().longValue() == ownerVO.getBranchId().longValue()) {
                        list.add(toBranchInfo(b));
                    } else if (syncData && ParseUtils.unboxLong(Long.valueOf(syncPerm.getBranchId())) == ownerVO.getBranchId().longValue() && syncWare && syncPerm.getSyncTypeWareVO().getNewDefaultSync() && (!OwnerVO.getOwnerVO().isMainBranch() || this.canViewBranchWarehouse)) {
                        list.add(toBranchInfo(b));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns at most one item: the owner's own branch if it is available and not expired.
     * Otherwise the list is empty.
     */
    private List<BranchInfoListVO> getCurrentBranchOnly() {
        List<BranchInfoListVO> list = new ArrayList<>();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null && !CollectionUtils.isListNullOrEmpty(ownerVO.getBranchCacheVOList())) {
            for (BranchCacheVO b : ownerVO.getBranchCacheVOList()) {
                if (b.getAvailable() && !b.getExpireFlag() && b.getId().longValue() == ownerVO.getBranchId().longValue()) {
                    list.add(toBranchInfo(b));
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * Walks the branch cache and adds each branch id once if any keeper entry, placeholders
     * included, is in that branch. The result follows cache order and preselects the branch
     * picker.
     */
    private ArrayList<Long> getBranchIdsWithUsers() {
        ArrayList<Long> ids = new ArrayList<>();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null && !CollectionUtils.isListNullOrEmpty(ownerVO.getBranchCacheVOList())) {
            for (BranchCacheVO b : ownerVO.getBranchCacheVOList()) {
                for (UsernameVO v : this.keeperList) {
                    if (b.getId().longValue() == v.getBranchId().longValue()) {
                        ids.add(b.getId());
                        break;
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Placeholders with userId 0 or less are skipped. Commas go only between names that were
     * written. With the branch permission each name is followed by the branch short name in
     * brackets. A branch missing from the cache gives empty brackets, for example
     * "Ann(North),Bob()".
     */
    private String joinUserNames(List<UsernameVO> users) {
        StringBuffer sb = new StringBuffer();
        if (this.canViewBranchWarehouse) {
            LongSparseArray<BranchCacheVO> cacheMap = getBranchCacheMap();
            for (int i = 0; i < users.size(); i++) {
                if (ParseUtils.unboxLong(users.get(i).getUserId()) > 0) {
                    BranchCacheVO cache = cacheMap.get(users.get(i).getBranchId().longValue());
                    String name = cache == null ? "" : cache.getShortName();
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(users.get(i).getName());
                    sb.append("(");
                    sb.append(name);
                    sb.append(")");
                }
            }
        } else {
            for (int j = 0; j < users.size(); j++) {
                if (ParseUtils.unboxLong(users.get(j).getUserId()) > 0) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(users.get(j).getName());
                }
            }
        }
        return sb.toString();
    }

    /**
     * True only for a non-zero branch id that matches some user's branch. A null or empty list
     * gives false.
     */
    private boolean containsBranch(Long branchId, List<UsernameVO> users) {
        if (!CollectionUtils.isListNullOrEmpty(users)) {
            for (UsernameVO u : users) {
                if (ParseUtils.unboxLong(branchId) != 0 && ParseUtils.unboxLong(branchId) == ParseUtils.unboxLong(u.getBranchId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Used as an ordered set of the branch ids in users, taken as strings. The values are always
     * empty strings.
     */
    private LinkedHashMap<String, String> buildBranchKeyMap(List<UsernameVO> users) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (UsernameVO v : users) {
            map.put(String.valueOf(v.getBranchId()), "");
        }
        return map;
    }

    /**
     * Groups users under their branch id as a string, keeping the order in which each branch first
     * appears.
     */
    private LinkedHashMap<String, List<UsernameVO>> groupUsersByBranch(List<UsernameVO> users) {
        LinkedHashMap<String, List<UsernameVO>> map = new LinkedHashMap<>();
        for (UsernameVO v : users) {
            List<UsernameVO> group = map.get(String.valueOf(v.getBranchId()));
            if (group == null) {
                group = new ArrayList<>();
                map.put(String.valueOf(v.getBranchId()), group);
            }
            group.add(v);
        }
        return map;
    }

    /**
     * Hands the saved warehouse back with RESULT_OK under "key_warehouse_data" and closes the
     * screen.
     */
    private void returnResult(WarehouseVO warehousePurpose) {
        Intent intent = new Intent();
        intent.putExtra("key_warehouse_data", warehousePurpose);
        setResult(-1, intent);
        finish();
    }

    /**
     * Used when a new warehouse's name is already taken. Confirming sets sync and submits through
     * submitWarehouse. Cancelling clears the name, so the next collectAndSave stops at the
     * empty-name toast until a new name is typed.
     */
    private void confirmSyncAndSubmit(final WarehouseVO warehousePurpose) {
        showConfirmDialog(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String filePath) {
                if (confirm) {
                    warehousePurpose.setSync(true);
                    EditWarehouseActivity.this.submitWarehouse(warehousePurpose);
                } else {
                    EditWarehouseActivity.this.tv_warehouse_name.setText("");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only the confirm listener, which dismisses it, closes it.
     * A new dialog is built on every call, so isShowing is false here and show always runs.
     */
    private void showConfirmDialog(CustomTipDialog.ConfirmListener confirmListener) {
        CustomTipDialog ct = new CustomTipDialog(this.activity);
        ct.setCancelable(false);
        ct.setConfirmListener(confirmListener);
        if (!ct.isShowing()) {
            ct.show();
            ct.setContentAndGravity(this.activity.getString(R.string.check_wh_repeat_tip));
            ct.setTitle(this.activity.getString(R.string.title_alert));
        }
    }

    /**
     * Confirming creates the warehouse directly through createWarehouse. It then writes the new id
     * and item into this activity's own intent and reruns initData, which turns the screen into
     * edit mode for that warehouse. Cancelling clears the name field.
     */
    private void confirmAndCreate(final WarehouseVO warehousePurpose) {
        showConfirmDialog(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String filePath) {
                if (confirm) {
                    warehousePurpose.setSync(true);
                    EditWarehouseActivity.this.createWarehouse(warehousePurpose, new ResultCallback<WarehouseListVO>() {
                        @Override
                        public void call(WarehouseListVO result) {
                            EditWarehouseActivity.this.getIntent().putExtra("whId", result.getId());
                            EditWarehouseActivity.this.getIntent().putExtra("whItem", result);
                            EditWarehouseActivity.this.initData();
                        }
                    });
                } else {
                    EditWarehouseActivity.this.tv_warehouse_name.setText("");
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResult(HttpResult response) {
        // Replies to the single-warehouse get path fall through this check and are not handled
        // here.
        if (!this.currentEventCode.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/get", String.valueOf(this.warehouseId)))) {
            if (this.currentEventCode.contains("/prod/warehouse/update") || this.currentEventCode.contains("/prod/warehouse/create")) {
                hideProgress();
                // The create/update reply carries the saved WarehouseVO. The toast depends on
                // operateType, and the warehouse is then returned to the caller.
                WarehouseVO warehousePurpose = (WarehouseVO) response.getData();
                if (this.operateType.equals("create")) {
                    ToastUtils.showShortToast(this.activity, getResources().getString(R.string.warehouse_create_ok));
                } else {
                    ToastUtils.showShortToast(this.activity, getResources().getString(R.string.warehouse_edit_ok));
                }
                returnResult(warehousePurpose);
            } else if (this.currentEventCode.contains("/sys/user/cacheList")) {
                hideProgress();
                // The user list for the selected branches. A null reply is handled as an empty
                // list.
                List<UsernameVO> data = (List) response.getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Merges per selected branch, in selected order. Keepers already chosen for a
                // branch win over fetched users. Otherwise fetched users are used, and otherwise a
                // userId 0 placeholder is added. Example: selected [5,7,9], old keepers on 5 and
                // 8, fetched users on 7. The result is 5 old, 7 fetched, 9 placeholder, and branch
                // 8 is dropped.
                LinkedHashMap<String, String> branchKeyMap = buildBranchKeyMap(this.keeperList);
                LinkedHashMap<String, List<UsernameVO>> oldMap = groupUsersByBranch(this.keeperList);
                LinkedHashMap<String, List<UsernameVO>> newMap = groupUsersByBranch(data);
                LinkedHashMap<String, List<UsernameVO>> finalMap = new LinkedHashMap<>();
                for (BranchInfoListVO b : this.selectedBranches) {
                    String key = String.valueOf(b.getBranchId());
                    List<UsernameVO> existing = oldMap.get(key);
                    if (existing != null) {
                        finalMap.put(key, existing);
                    } else {
                        List<UsernameVO> fetched = newMap.get(key);
                        if (fetched != null) {
                            finalMap.put(key, fetched);
                        } else if (!branchKeyMap.containsKey(key)) {
                            UsernameVO empty = new UsernameVO();
                            empty.setUserId(0L);
                            empty.setBranchId(b.getBranchId());
                            finalMap.put(key, Collections.singletonList(empty));
                        }
                    }
                }
                // keeperList is rebuilt from finalMap, so it follows the order of
                // selectedBranches.
                this.keeperList.clear();
                for (Map.Entry<String, List<UsernameVO>> e : finalMap.entrySet()) {
                    this.keeperList.addAll(e.getValue());
                }
                this.tv_warehouse_keeper.setText(joinUserNames(this.keeperList));
            }
        }
    }

    /**
     * Records the branches for onResult, then requests their users with role-based name search
     * enabled. The reply is merged into keeperList in onResult, and the keeper text is filled only
     * then.
     */
    public void loadUsersForBranches(List<BranchInfoListVO> branches) {
        this.selectedBranches.clear();
        this.selectedBranches.addAll(branches);
        List<Long> brIds = new ArrayList<>();
        for (BranchInfoListVO b : branches) {
            brIds.add(b.getBranchId());
        }
        UsernameQueryVO queryVOPurpose = new UsernameQueryVO();
        queryVOPurpose.setSearchNameByRole("Y");
        queryVOPurpose.setBranchIds(brIds);
        this.httpClient.request("/sys/user/cacheList", GsonUtils.toJson2(queryVOPurpose), new TypeToken<HttpResult<List<UsernameVO>>>() {
        }.getType(), this.name);
    }

    public void initData() {
        // Long.parseLong throws NumberFormatException if the stored user id is missing or not
        // numeric.
        this.currentUserId = Long.valueOf(Long.parseLong(PrefUtils.getStoredString(this.activity, "SP_JPUSH_USER_ID")));
        String userName = PrefUtils.getStoredString(this.activity, "SP_USER_NAME");
        String name = PrintDataManager.getInstance().getUserToken().getName();
        // Reset on every run, including the rerun from confirmAndCreate. collectAndSave switches
        // it again when needed.
        this.operateType = "create";
        this.ll_submit.setVisibility(0);
        this.warehouseId = Long.valueOf(getIntent().getLongExtra("whId", 0));
        this.warehouseItem = (WarehouseListVO) getIntent().getSerializableExtra("whItem");
        this.fromProduct = getIntent().getBooleanExtra("isFromProduct", false);
        this.canViewBranchWarehouse = WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(this);
        // Create mode applies when either the id or the item is missing.
        if (this.warehouseId.longValue() == 0 || this.warehouseItem == null) {
            this.title_txt.setText(getResources().getString(R.string.warehouse_edit));
            this.tv_warehouse_keeper.setText("");
            // With branch value-added, branches are preselected and their keepers are loaded
            // asynchronously. The branch row is shown only with the view permission.
            if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                List<BranchInfoListVO> branches = getSelectedBranches();
                if (this.canViewBranchWarehouse) {
                    this.rl_warehouse_store.setVisibility(0);
                    this.tv_warehouse_store.setText(joinBranchNames(branches));
                }
                loadUsersForBranches(branches);
                return;
            }
            // Without branch value-added, the current user becomes the single default keeper, in
            // the owner's branch. The name comes from the user token and the username from
            // preferences.
            UsernameVO defUser = new UsernameVO();
            defUser.setUserId(this.currentUserId);
            defUser.setUsername(userName);
            defUser.setName(name);
            defUser.setBranchId(OwnerVO.getOwnerVO().getBranchId());
            this.keeperList.add(defUser);
            this.tv_warehouse_keeper.setText(joinUserNames(this.keeperList));
            return;
        }
        // Edit mode: the form is filled from the passed warehouse.
        this.title_txt.setText(getResources().getString(R.string.warehouse_update));
        this.tv_warehouse_store.setText(this.warehouseItem.getBranchNames());
        this.tv_warehouse_keeper.setText(this.warehouseItem.getUserNameConcat());
        this.addressId = this.warehouseItem.getAddrId();
        this.defaultFlag = this.warehouseItem.isDefaultFlag();
        this.available = this.warehouseItem.isAvailable();
        // Rebuilds keeperList from the admin list. Each valid user id becomes one entry named
        // through the item. An admin with no valid ids becomes a placeholder, so its branch is
        // kept when saving.
        if (!CollectionUtils.isListNullOrEmpty(this.warehouseItem.getWareHouseAdminList())) {
            for (ProdWhAdminVO ad : this.warehouseItem.getWareHouseAdminList()) {
                List<Long> uids = filterValidUserIds(ad.getUserIdList());
                if (!CollectionUtils.isListNullOrEmpty(uids)) {
                    for (Long uid : uids) {
                        UsernameVO one = new UsernameVO();
                        one.setUserId(uid);
                        one.setName(this.warehouseItem.getUserName(uid));
                        one.setBranchId(ad.getBranchId());
                        this.keeperList.add(one);
                    }
                } else {
                    UsernameVO empty = new UsernameVO();
                    empty.setUserId(0L);
                    empty.setBranchId(ad.getBranchId());
                    this.keeperList.add(empty);
                }
            }
        }
        fillFromWarehouse();
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The row's visibility also drives the
        // keeper requirement in collectAndSave and key_type in the branch picker. Head-office and
        // branch default warehouses hide the row.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            if (this.warehouseItem.getHeadDefaultFlag() || this.warehouseItem.getBranchDefaultFlag()) {
                this.rl_warehouse_store.setVisibility(8);
            } else if (this.canViewBranchWarehouse) {
                this.rl_warehouse_store.setVisibility(0);
            }
        }
    }

    /**
     * For WMS-linked warehouses the name and address are locked and greyed, the arrow is hidden,
     * and the WMS ids are kept so collectAndSave sends them back unchanged.
     */
    protected void fillFromWarehouse() {
        this.tv_warehouse_name.setText(this.warehouseItem.getName());
        this.et_remark.setText(this.warehouseItem.getRemark());
        this.address_detail.setText(this.warehouseItem.getAddrDetail());
        if (this.warehouseItem.isWmsFlag()) {
            this.wmsMark.setVisibility(0);
            this.tv_warehouse_name.setEnabled(false);
            this.tv_warehouse_name.setTextColor(getResources().getColor(R.color.color_999999));
            this.rl_address.setClickable(false);
            this.address_detail.setTextColor(getResources().getColor(R.color.color_999999));
            this.iv_rightarrow_2.setVisibility(8);
            this.wmsWarehouseId = this.warehouseItem.getWmsWHId();
            this.wmsFlag = this.warehouseItem.isWmsFlag();
            this.wmsOwnerId = this.warehouseItem.getWmsOwnerId();
        }
    }

    /**
     * The name is required. While the branch row is visible, keeperList must also be non-empty,
     * and a placeholder is enough to pass. Otherwise the request body is built from the form
     * fields.
     */
    protected void collectAndSave() {
        if (TextUtils.isEmpty(this.tv_warehouse_name.getText().toString())) {
            ToastUtils.showShortToast(this.activity, getResources().getString(R.string.edit_warehouse_name));
        } else if (this.rl_warehouse_store.getVisibility() != 0 || !CollectionUtils.isListNullOrEmpty(this.keeperList)) {
            WarehouseVO warehousePurpose = new WarehouseVO();
            warehousePurpose.setName(this.tv_warehouse_name.getText().toString());
            warehousePurpose.setRemark(this.et_remark.getText().toString());
            warehousePurpose.setSync(false);
            Long l = this.addressId;
            if (l != null && ParseUtils.unboxLong(l) > 0) {
                warehousePurpose.setAddrId(this.addressId);
            }
            ArrayList<UsernameVO> arrayList = this.keeperList;
            // An empty keeperList leaves the admin list unset rather than sending an empty list.
            if (arrayList != null && arrayList.size() > 0) {
                warehousePurpose.setWareHouseAdminList(buildWhAdminList());
            }
            if (this.wmsFlag) {
                warehousePurpose.setWmsFlag(true);
                warehousePurpose.setWmsWHId(this.wmsWarehouseId);
                warehousePurpose.setWmsOwnerId(this.wmsOwnerId);
            }
            // Update mode resends the stored id and availability. Create mode always marks the
            // warehouse available.
            if (this.warehouseId.longValue() != 0) {
                this.operateType = "update";
                warehousePurpose.setId(this.warehouseId);
                warehousePurpose.setAvailable(this.available);
            } else {
                warehousePurpose.setAvailable(true);
            }
            // Only a new warehouse under branch value-added goes through the duplicate check.
            // Every other case submits directly.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && this.warehouseItem == null) {
                validateAndSave(warehousePurpose);
            } else {
                submitWarehouse(warehousePurpose);
            }
        } else {
            ToastUtils.showShortToast(this.activity, getResources().getString(R.string.please_select_branch_shop));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the address picker, and only when it returned an address.
        if (this.addressRequestCode != requestCode || data == null || data.getSerializableExtra("warehouseAddress") == null) {
            return;
        }
        AddressVO addressVO = (AddressVO) data.getSerializableExtra("warehouseAddress");
        // addressId is updated even when the text below ends up blank.
        this.addressId = addressVO.getId();
        // The text is blanked if province, city or detail is null. Otherwise the parts are joined
        // with no separator, and a null district is skipped.
        if (addressVO.getProvince() == null || addressVO.getCity() == null || addressVO.getAddressDetail() == null) {
            this.address_detail.setText("");
        } else {
            this.address_detail.setText(addressVO.getProvince() + addressVO.getCity() + (addressVO.getDistrict() == null ? "" : addressVO.getDistrict()) + addressVO.getAddressDetail());
        }
    }

    /**
     * Dispatches by R.id. The numbers in the annotation are resource ids bound for the same views.
     */
    @OnClick({7386, 6979, 5999, 6641, 6982})
    protected void onClick(View v) {
        if (!this.clickGuard.check(v.getId())) {
            int id = v.getId();
            if (id == R.id.title_back_img) {
                onBackPressed();
            } else if (id == R.id.ll_submit) {
                collectAndSave();
            } else if (id == R.id.rl_warehouse_keeper) {
                // The keeper picker gets every current user id, placeholder zeros included, plus
                // each distinct non-zero branch id once.
                Intent intent = new Intent(this, AppChooseWarehouseKeeperActivity.class);
                ArrayList<Long> list = new ArrayList<>();
                Iterator<UsernameVO> it = this.keeperList.iterator();
                while (it.hasNext()) {
                    UsernameVO u = it.next();
                    list.add(u.getUserId());
                }
                HashMap<String, Object> idMap = new HashMap<>();
                ArrayList<Long> list2 = new ArrayList<>();
                Iterator<UsernameVO> it2 = this.keeperList.iterator();
                while (it2.hasNext()) {
                    UsernameVO u2 = it2.next();
                    Long bid = ParseUtils.unboxLong(u2.getBranchId());
                    if (bid.longValue() != 0 && !idMap.containsKey(String.valueOf(bid))) {
                        idMap.put(String.valueOf(bid), "");
                        list2.add(bid);
                    }
                }
                intent.putExtra("sysUserIdList", list);
                intent.putExtra("branchIds", list2);
                ActivityResultRequest.getInstance(this).startForResult(intent, new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // An empty pick keeps one placeholder for each branch that previously had
                        // any entry. Otherwise the picks replace the list, and a placeholder is
                        // added for each old branch that has no pick. Example: old branches 5 and
                        // 7 with a pick only in 5 gives the picks plus a placeholder for 7. Either
                        // way the branch set survives for buildWhAdminList.
                        if (resultCode == -1 && data != null) {
                            ArrayList<UsernameVO> items = new ArrayList<>();
                            if (data.getSerializableExtra("warehouseKeeper") != null) {
                                items = (ArrayList) data.getSerializableExtra("warehouseKeeper");
                            }
                            LinkedHashMap<String, String> oldBranchMap = EditWarehouseActivity.this.buildBranchKeyMap(EditWarehouseActivity.this.keeperList);
                            if (CollectionUtils.isListNullOrEmpty(items)) {
                                // No keeper chosen: keep an empty placeholder per previously used branch
                                EditWarehouseActivity.this.keeperList.clear();
                                for (Map.Entry<String, String> e : oldBranchMap.entrySet()) {
                                    String key = e.getKey();
                                    if (ReportUtil.parseLongSafe(key) > 0) {
                                        UsernameVO u3 = new UsernameVO();
                                        u3.setUserId(0L);
                                        u3.setUsername("");
                                        u3.setName("");
                                        u3.setBranchId(ReportUtil.parseLongSafe(key));
                                        EditWarehouseActivity.this.keeperList.add(u3);
                                    }
                                }
                            } else {
                                EditWarehouseActivity.this.keeperList.clear();
                                EditWarehouseActivity.this.keeperList.addAll(items);
                                for (Map.Entry<String, String> e2 : oldBranchMap.entrySet()) {
                                    String key2 = e2.getKey();
                                    if (ReportUtil.parseLongSafe(key2) > 0 && !EditWarehouseActivity.this.containsBranch(ReportUtil.parseLongSafe(key2), items)) {
                                        UsernameVO u4 = new UsernameVO();
                                        u4.setUserId(0L);
                                        u4.setUsername("");
                                        u4.setName("");
                                        u4.setBranchId(ReportUtil.parseLongSafe(key2));
                                        EditWarehouseActivity.this.keeperList.add(u4);
                                    }
                                }
                            }
                            EditWarehouseActivity.this.tv_warehouse_keeper.setText(EditWarehouseActivity.this.joinUserNames(EditWarehouseActivity.this.keeperList));
                        }
                    }
                });
            } else if (id == R.id.rl_address) {
                // Opens the address picker in warehouse mode, passing the current address id when
                // there is one. The result arrives in onActivityResult.
                Intent intent2 = new Intent(this.activity, SelectAddressActivity4.class);
                Bundle bundle = new Bundle();
                Long l = this.addressId;
                if (l != null) {
                    bundle.putLong("addrId", l.longValue());
                }
                bundle.putString("warehouseSelect", "warehouseSelect");
                intent2.putExtras(bundle);
                startActivityForResult(intent2, this.addressRequestCode);
            } else if (id == R.id.rl_warehouse_store) {
                // Branches that hold any keeper entry are preselected in the multi-select branch
                // picker. key_type is 1 while the branch row is visible.
                final ArrayList<Long> ids = getBranchIdsWithUsers();
                Intent intent3 = new Intent(this, ChooseShopActivity.class);
                intent3.putExtra("key_multi", true);
                intent3.putExtra("key_ids", ids);
                intent3.putExtra("from", 4);
                if (this.rl_warehouse_store.getVisibility() == 0) {
                    intent3.putExtra("key_type", 1);
                } else {
                    intent3.putExtra("key_type", 0);
                }
                ActivityResultRequest.getInstance(this).startForResult(intent3, new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == -1) {
                            List<BranchInfoListVO> checked = (List) data.getSerializableExtra("key_checked");
                            if (!CollectionUtils.isListNullOrEmpty(checked)) {
                                // Starts from the previous ids and removes every checked id.
                                // Example: previous [5,7] with checked [7,5] leaves an empty map
                                // and equal sizes, so nothing reloads. Checked [5] leaves {7} and
                                // triggers a reload. With no previous ids, any pick reloads.
                                Map<String, String> hasChange = new HashMap<>();
                                Iterator it = ids.iterator();
                                while (it.hasNext()) {
                                    hasChange.put(String.valueOf((Long) it.next()), "");
                                }
                                for (BranchInfoListVO c : checked) {
                                    hasChange.remove(String.valueOf(c.getBranchId()));
                                }
                                boolean isEmpty = CollectionUtils.isListNullOrEmpty(ids);
                                // Same branches as before: nothing to reload
                                if (hasChange.isEmpty() && checked.size() == ids.size() && !isEmpty) {
                                    return;
                                }
                                // Rebuilt in branch cache order, keeping only available,
                                // non-expired branches that were checked. Keepers are then
                                // reloaded for them through loadUsersForBranches.
                                List<BranchInfoListVO> finalList = new ArrayList<>();
                                OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
                                if (ownerVO != null && !CollectionUtils.isListNullOrEmpty(ownerVO.getBranchCacheVOList())) {
                                    for (BranchCacheVO b : ownerVO.getBranchCacheVOList()) {
                                        if (b.getAvailable() && !b.getExpireFlag()) {
                                            for (BranchInfoListVO c2 : checked) {
                                                if (ParseUtils.unboxLong(c2.getBranchId()) == b.getId().longValue()) {
                                                    finalList.add(EditWarehouseActivity.this.toBranchInfo(b));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                EditWarehouseActivity.this.tv_warehouse_store.setText(EditWarehouseActivity.this.joinBranchNames(finalList));
                                EditWarehouseActivity.this.loadUsersForBranches(finalList);
                                return;
                            }
                            // An empty pick clears all keepers and both text fields.
                            EditWarehouseActivity.this.keeperList.clear();
                            EditWarehouseActivity.this.tv_warehouse_store.setText("");
                            EditWarehouseActivity.this.tv_warehouse_keeper.setText("");
                        }
                    }
                });
            }
        }
    }

    // Checks for an existing warehouse of the same name when the name field loses focus
    private View.OnFocusChangeListener nameFocusChangeListener = new View.OnFocusChangeListener() {
        // When the name field loses focus with text in it, the form is checked for a duplicate. If
        // the name exists and the user confirms, confirmAndCreate creates the warehouse with sync
        // and reloads the screen in edit mode. The request body carries no id or WMS fields and is
        // always marked available.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && !TextUtils.isEmpty(EditWarehouseActivity.this.tv_warehouse_name.getText())) {
                final WarehouseVO warehousePurpose = new WarehouseVO();
                warehousePurpose.setName(EditWarehouseActivity.this.tv_warehouse_name.getText().toString());
                warehousePurpose.setRemark(EditWarehouseActivity.this.et_remark.getText().toString());
                warehousePurpose.setSync(false);
                if (EditWarehouseActivity.this.addressId != null && ParseUtils.unboxLong(EditWarehouseActivity.this.addressId) > 0) {
                    warehousePurpose.setAddrId(EditWarehouseActivity.this.addressId);
                }
                if (EditWarehouseActivity.this.keeperList != null && EditWarehouseActivity.this.keeperList.size() > 0) {
                    warehousePurpose.setWareHouseAdminList(EditWarehouseActivity.this.buildWhAdminList());
                }
                warehousePurpose.setAvailable(true);
                EditWarehouseActivity.this.checkWarehouseExists(warehousePurpose, new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        if (flag.booleanValue()) {
                            EditWarehouseActivity.this.confirmAndCreate(warehousePurpose);
                        }
                    }
                });
            }
        }
    };

    /**
     * Only delegates to the base class. Form state lives in fields that onCreate rebuilds from the
     * intent through initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
