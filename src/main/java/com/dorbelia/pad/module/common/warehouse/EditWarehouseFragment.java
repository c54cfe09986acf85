/*
 * Edit screen for one warehouse that either creates a new record or updates an existing one,
 * chosen by whether the argument "whId" is non-zero. onViewReady reads the arguments and then
 * either requests the record (loadWarehouse) or fills in defaults. The keeper dialog and the
 * address picker update the shared fields userIds, warehouse and keeperCleared. saveWarehouse
 * posts those fields. All requests share eventTag, so isMyEvent stores the matched tag in
 * lastRequestUrl, and onResultSuccess branches on it to show the loaded record or to pop back with
 * the saved one.
 */
package com.dorbelia.pad.module.common.warehouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadChooseWarehouseKeeperDialog;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.bean.ProdWhAdminVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditWarehouseFragment extends BaseHttpFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_warehouse_name)
    TextView tv_warehouse_name;
    @BindView(R.id.tv_warehouse_keeper)
    TextView tv_warehouse_keeper;
    @BindView(R.id.address_detail)
    TextView address_detail;
    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;

    private String lastRequestUrl;
    private Long warehouseId;
    private WarehouseVO warehouse;
    private WarehouseListVO warehouseListItem;
    /**
     * Becomes null when the keeper dialog returns an empty selection, so every reader must allow
     * for null.
     */
    private ArrayList<Long> userIds = new ArrayList<>();//仓管员userId
    /**
     * Comma-joined keeper names last shown. It is reused in create mode to restore the label when
     * the view is rebuilt.
     */
    String keeperNames;
    /**
     * Records whether the keeper label was empty when the address picker opened, so the next
     * onViewReady in create mode does not put back the default keeper.
     */
    boolean keeperCleared = false;
    boolean canUpdate;


    /**
     * Drops null ids and wraps what remains in a single admin entry for the current owner's
     * branch. A null or empty userIds gives an entry with an empty id list. For example, [5, null,
     * 7] becomes one entry holding [5, 7]. The returned list is a singletonList, so it cannot be
     * resized.
     */
    private List<ProdWhAdminVO> buildWarehouseAdminList() {
        List<Long> warehouseAdministrators = new ArrayList<>();
        if (userIds != null && userIds.size() > 0) {
            for (Long userId : userIds) {
                if (null != userId) {
                    warehouseAdministrators.add(userId);
                }
            }
        }
        ProdWhAdminVO adminVO = new ProdWhAdminVO();
        adminVO.setBranchId(OwnerVO.getOwnerVO().getBranchId());
        adminVO.setUserIdList(warehouseAdministrators);

        List<ProdWhAdminVO> list = Collections.singletonList(adminVO);
        return list;
    }

    /**
     * The keys "whId" and "item" are read back in onViewReady. A null item gives an empty bundle,
     * so getLong returns 0 there and the screen opens in create mode.
     */
    public static Bundle buildArguments(WarehouseListVO item) {
        Bundle bundle = new Bundle();
        if (item != null) {
            bundle.putLong("whId", item.getId());
            bundle.putSerializable("item", item);
        }
        return bundle;
    }

    /**
     * Pops this screen and hands the saved record to the previous screen under
     * "key_warehouse_data".
     */
    private void navigateToDetail(WarehouseVO data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_warehouse_data", data);
        NavigationManager.getInstance()
                .bindView(toolbar)
                .popBackWithResult(bundle);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.pad_back));
                // In edit mode, Save appears only with update permission. In create mode it is
                // always present.
                if (warehouseId != null && warehouseId != 0) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.str_cancel));
                    if (canUpdate) {
                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.save));
                    }
                } else {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.str_add));
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.save));
                }
                return true;
            }

            // menu views carry their title resource as id
            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                // Only the back and save titles have a branch. Any other title, such as cancel or
                // add, falls through with no action, but the click is still reported as handled.
                switch (v.getId()) {
                    case R.string.pad_back:
                        NavigationManager.getInstance().bindView(v).popBack();
                        break;
                    case R.string.save:
                        saveWarehouse();
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    public void loadWarehouse() {
        // The same filled path is rebuilt in isMyEvent and onResultSuccess, so all three must stay
        // identical for the response to be routed here.
        String urlPattern = "/prod/warehouse/{whId}/get";
        String url = UrlUtils.fillPathParam(urlPattern, String.valueOf(warehouseId));
        Type type = new TypeToken<HttpResult<WarehouseVO>>() {
        }.getType();
        HttpManager.getInstance().get(url, type, eventTag);
    }

    /**
     * A null record leaves the views unchanged. The keeper label is rewritten only when the name
     * list is non-null.
     */
    protected void showWarehouse(WarehouseVO data) {
        if (null == data) {
            return;
        }
        tv_warehouse_name.setText(data.getName());
        et_remark.setText(data.getRemark());
        address_detail.setText(data.getAddrDetail());
        List<String> sysUserNameList = data.getSysUserNameList();
        if (sysUserNameList != null) {
            showKeeperNames(sysUserNameList);
        }
    }

    protected void showKeeperNames(List<String> data) {
        // Joins names with commas and then cuts the trailing comma. For example, ["A", "B"] builds
        // "A,B," and becomes "A,B". An empty or null list gives "".
        if (ParseUtils.isEmptyList(data)) {
            keeperNames = "";
        } else {
            keeperNames = "";
            for (String s : data) {
                keeperNames = keeperNames + s + ",";
            }
            keeperNames = keeperNames.substring(0, keeperNames.length() - 1);
        }
        tv_warehouse_keeper.setText(keeperNames);
    }

    /**
     * 保存编辑的仓库
     */
    protected void saveWarehouse() {
        // The name is the only required field. If it is blank, a toast is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(tv_warehouse_name.getText().toString())) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.status_warehouse_name_error));
            return;
        }

        WarehouseVO warehouseVO = new WarehouseVO();
        warehouseVO.setName(tv_warehouse_name.getText().toString());
        warehouseVO.setRemark(et_remark.getText().toString());
        // The address id is copied only when it is non-null and non-zero. The default flag is only
        // ever set to true here, never sent as false.
        if (warehouse != null) {
            if (warehouse.getAddrId() != null && warehouse.getAddrId() != 0) {
                warehouseVO.setAddrId(warehouse.getAddrId());
            }
            if (warehouse.isDefaultFlag()) {
                warehouseVO.setDefaultFlag(true);
            }
        }
        warehouseVO.setWareHouseAdminList(buildWarehouseAdminList());
        String url;

        // Update keeps the loaded record's availability and sends its id. Create always marks the
        // new warehouse available and sends no id.
        if (warehouseId != null && warehouseId != 0) {
            warehouseVO.setId(warehouseId);
            if (warehouse != null) {
                warehouseVO.setAvailable(warehouse.isAvailable());
            }
            url = "/prod/warehouse/update";
        } else {
            warehouseVO.setAvailable(true);
            url = "/prod/warehouse/create";
        }
        Type type = new TypeToken<HttpResult<WarehouseVO>>() {
        }.getType();
        String postJsonParams = GsonUtils.toJson2(warehouseVO);
        HttpManager.getInstance().post(url, postJsonParams, type, eventTag);
    }

    @Override
    protected boolean isMyEvent(String eventTag) {
        // Stores every tag offered, even ones that do not match, because onResultSuccess decides
        // which response it has from this value alone.
        lastRequestUrl = eventTag;
        String urlPattern = "/prod/warehouse/{whId}/get";
        String url = UrlUtils.fillPathParam(urlPattern, String.valueOf(warehouseId));
        return eventTag.contains(url)
                || eventTag.contains("/prod/warehouse/update")
                || eventTag.contains("/prod/warehouse/create")
                ;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // The get response is stored in warehouse, which saveWarehouse later reads for the address
        // id, default flag and availability.
        if (lastRequestUrl.contains(UrlUtils.fillPathParam("/prod/warehouse/{whId}/get", String.valueOf(warehouseId)))) {
            warehouse = (WarehouseVO) result.getData();
            showWarehouse(warehouse);

        } else if (lastRequestUrl.contains("/prod/warehouse/update")
                || lastRequestUrl.contains("/prod/warehouse/create")) {
            WarehouseVO resultData = (WarehouseVO) result.getData();
            // The toast wording depends on the mode, but both create and update end by returning
            // the server's copy of the record.
            if (warehouseId == null || warehouseId == 0) {
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.status_warehouse_add_success));
            } else {
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.status_warehouse_edit_success));
            }
            navigateToDetail(resultData);
        }
    }

    @OnClick({R.id.btn_address_selector, R.id.select_warehouse_keeper})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_warehouse_keeper:
                PadDialogFactory.createWarehouseKeeperDialog(getActivity(), new PadChooseWarehouseKeeperDialog.KeeperSelectListener() {

                    @Override
                    public void onSelected(List<UsernameVO> list) {
                        // An empty selection clears the label and sets userIds to null. It also
                        // wipes the names held in warehouse and the ids held in warehouseListItem,
                        // so a later showWarehouse or onViewReady does not restore old keepers.
                        if (list == null || list.size() == 0) {
                            tv_warehouse_keeper.setText("");
                            userIds = null;
                            if (warehouse != null) {
                                warehouse.setSysUserNameList(null);
                            }
                            if (warehouseListItem != null) {
                                warehouseListItem.setUserIdList(null);
                            }
                        } else {
                            ArrayList<String> usernames = new ArrayList<>();
                            // This local list shadows the field, which is why the assignment below
                            // goes through EditWarehouseFragment.this.
                            ArrayList<Long> userIds = new ArrayList<>();
                            for (UsernameVO vo : list) {
                                usernames.add(vo.getName());
                                userIds.add(vo.getUserId());
                            }

                            EditWarehouseFragment.this.userIds = userIds;

                            showKeeperNames(usernames);
                            if (warehouse != null) {
                                warehouse.setSysUserNameList(usernames);
                            }
                            if (warehouseListItem != null) {
                                warehouseListItem.setUserIdList(userIds);
                            }
                        }
                    }
                }, userIds).show();
                break;
            case R.id.btn_address_selector:
                // Captures the keeper state before leaving for the address picker, because
                // onViewReady runs again on return and consults keeperCleared in create mode.
                if (TextUtils.isEmpty(tv_warehouse_keeper.getText().toString())) {
                    keeperCleared = true;
                } else {
                    keeperCleared = false;
                }
                Bundle bundle = new Bundle();
                if (warehouse != null && warehouse.getAddrId() != null) {
                    bundle.putLong("addrId", warehouse.getAddrId());
                }
                bundle.putString("warehouseSelect", "warehouseSelect");
                NavigationManager.getInstance().bindView(v)
                        .navigateForResult(EditWarehouseFragment.this, new Observer<Bundle>() {
                            @Override
                            public void onChanged(Bundle it) {
                                onSelectAddressResult(it);
                            }
                        }, R.id.padAddressFragment, bundle);
                break;
        }
    }

    /**
     * eventTag is assigned before super.onCreate, so it is already set when the base class's
     * onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = EditWarehouseFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    /**
     * Reached either as the navigation result observer from the address picker or as an event bus
     * post on the main thread. A bundle without "warehouseAddress" changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddressResult(Bundle data) {
        if (null == data) {
            return;
        }
        AddressVO address = (AddressVO) data.getSerializable("warehouseAddress");
        if (address != null) {
            // In create mode no record exists yet, so an empty one is made to hold the chosen
            // address id for saveWarehouse.
            if (warehouse == null) {
                warehouse = new WarehouseVO();
            }
            // Null or empty parts become "" and are joined with no separator. For example, "P",
            // "C", null and "D" give "PCD".
            String province = TextUtils.isEmpty(address.getProvince()) ? "" : address.getProvince();
            String city = TextUtils.isEmpty(address.getCity()) ? "" : address.getCity();
            String district = TextUtils.isEmpty(address.getDistrict()) ? "" : address.getDistrict();
            String addressDetail = TextUtils.isEmpty(address.getAddressDetail()) ? "" : address.getAddressDetail();
            StringBuilder builder = new StringBuilder();
            builder.append(province)
                    .append(city)
                    .append(district)
                    .append(addressDetail);
            warehouse.setAddrId(address.getId());
            warehouse.setAddrDetail(builder.toString());


            address_detail.setText(builder.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warehouse_add;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // getLong returns 0 when "whId" is absent, and a 0 id selects create mode below.
        Bundle arguments = getArguments();
        if (null != arguments) {
            warehouseId = arguments.getLong("whId");
            warehouseListItem =(WarehouseListVO) arguments.getSerializable("item");
        }
        if (warehouseId != null && warehouseId != 0) {

            // A record already held from an earlier load or an address pick is redisplayed without
            // a new request.
            if (warehouse == null){
                loadWarehouse();
            } else {
                showWarehouse(warehouse);
            }
            // In edit mode, the keeper ids are taken from the list item passed in, replacing the
            // ids held by the field.
            userIds = (ArrayList<Long>) warehouseListItem.getUserIdList();
            canUpdate = WareHousePermissionManager.getInstance().hasUpdatePermission(getActivity(),"","",true);
        } else {
            // Restores the list in case an earlier empty keeper selection set it to null.
            if (userIds == null) {
                userIds = new ArrayList<>();
            }
            if (!keeperCleared && userIds.isEmpty()) {
                // a new warehouse defaults to the logged-in user as keeper
                String loginUserName = PrefUtils.getStoredString(getActivity(), "userDetailName");
                // Keeps the stored display name up to its first "(" and parses the stored user id
                // string as the default keeper id.
                keeperNames = loginUserName.substring(0, loginUserName.indexOf("("));
                tv_warehouse_keeper.setText(keeperNames);
                userIds.clear();
                userIds.add(Long.parseLong(PrefUtils.getStoredString(getActivity(), "SP_JPUSH_USER_ID")));
            } else if (!keeperCleared) {
                tv_warehouse_keeper.setText(keeperNames);
            }
            showWarehouse(warehouse);
        }
        // The toolbar is built last because its menu depends on warehouseId and canUpdate, which
        // are set above.
        setupToolbar();

    }


}
