/*
 * Shows a branch's permission rows in a list and applies taps on those rows to a
 * BranchPermissionManager. The list adapter renders the manager's own permissionList, so every
 * change is followed by notifyDataSetChanged. The host activity is cast to BranchStoreActivity to
 * read the shared BranchEditState, which holds the branch id, the create flag and the current sync
 * configuration. Setting taps open BranchPermissionSyncActivity with request code 11, and its
 * answer returns through onActivityResult. Arrow taps pick a sync source branch through
 * ChooseShopActivity, and switching from one source branch to another resets every per-data sync
 * setting.
 */
package com.dorbelia.mobile.fragment.me.branch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.branch.BranchEditState;
import com.dorbelia.mobile.activity.me.branch.BranchPermissionManager;
import com.dorbelia.mobile.activity.me.branch.BranchPermissionSyncActivity;
import com.dorbelia.mobile.activity.me.branch.BranchStoreActivity;
import com.dorbelia.mobile.adapter.me.BranchPermissionAdapter;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.me.BranchInfoVO;
import com.zalvania.base.common.bean.me.BranchPermissionInfoVO;
import com.zalvania.base.common.bean.me.BranchPermissionVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

public class BranchStorePermissionFragment extends BaseUserFragment implements BranchPermissionAdapter.OnPermissionActionListener {
    @BindView(R.id.lv_data)
    ListView lv_data;
    BranchPermissionAdapter permissionAdapter;


    /**
     * Created in onCreateView before initList runs, so every method here that touches it needs the
     * view to exist first.
     */
    BranchPermissionManager permissionManager;

    private Unbinder unbinder;


    @Override
    public void onSelectClick(int index){
        // The index is a position in permissionList, the same list the adapter draws, so the
        // tapped row and the entry always match.
        BranchPermissionInfoVO vo = permissionManager.permissionList.get(index);
        vo.setChecked(!vo.isChecked());
        // Only the row flagged as enabling sync pushes its new checked value into the manager's
        // overall sync state.
        if (vo.isEnableSyncSelected()) {
            permissionManager.setSyncChecked(vo.isChecked());
        }
        permissionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSettingClick(int index) {

        BranchPermissionInfoVO vo = permissionManager.permissionList.get(index);

        Intent intent = new Intent();
        intent.setClass(getActivity(), BranchPermissionSyncActivity.class);

        // The host must be a BranchStoreActivity; the cast throws for any other activity.
        BranchEditState editState = ((BranchStoreActivity)getActivity()).getState();
        // The current sync configuration travels under "syncInfo", the same key onActivityResult
        // reads back from the result.
        intent.putExtra("syncInfo",permissionManager.buildSyncPermission(editState));
        // The row key selects which sync page opens; any key not listed here falls through to the
        // pay-account setting.
        if ("per_data_product".equals(vo.getKey())) {//产品
            intent.putExtra("settingType", "per_setting_product");
        } else if ("per_data_client".equals(vo.getKey())) {//客户往来单位
            intent.putExtra("settingType", "per_setting_client");

        } else if ("per_data_other_amt".equals(vo.getKey())) {//其它费用
            intent.putExtra("settingType", "per_setting_other_amt");

        } else if ("per_data_amt_type".equals(vo.getKey())) {//费用类别
            intent.putExtra("settingType", "per_setting_amt_type");
        } else if ("per_data_warehouse".equals(vo.getKey())) {//仓库
            intent.putExtra("settingType", "per_setting_warehouse");
        } else {//默认付款账号
            intent.putExtra("settingType", "per_setting_pay_account");
        }
        // Request code 11 is the value onActivityResult checks for.
        startActivityForResult(intent, 11);
    }
    @Override
    public void onArrowClick(int index) {
        Intent intent = new Intent(getContext(), ChooseShopActivity.class);
        // Single selection. When an edit state exists, key_type 1 is sent, and an existing branch
        // excludes its own id so it can't sync from itself.
        intent.putExtra("key_multi", false);
        BranchEditState editState = ((BranchStoreActivity)getActivity()).getState();
        if (editState != null) {
            intent.putExtra("key_type", 1);
            if (!editState.isCreate) {
                intent.putExtra("key_exclude_id", editState.branchId);
            }
        }
        BranchPermissionInfoVO vo = permissionManager.permissionMap.get("per_data_sync");
        // The current source branch is preselected only when its id is positive; 0 or below is
        // treated as no branch chosen yet.
        if (vo != null) {
            long id = vo.getSyncBranchId();
            if (id > 0) {
                intent.putExtra("key_ids", vo.getSyncBranchId());
            }
        }
        // The pick is handled in this callback rather than in the fragment's onActivityResult.
        ActivityResultRequest.getInstance(getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (data != null){
                    BranchInfoListVO branchInfoListVO = (BranchInfoListVO) data.getSerializableExtra("key_checked");
                    if (branchInfoListVO != null) {
                        BranchPermissionInfoVO vo1 = permissionManager.permissionMap.get("per_data_sync");
                        if (vo1 != null) {
                            long id = vo1.getSyncBranchId();
                            if (id > 0) {
                                // The sync settings are reset only when a source was already set
                                // and a different one is picked. For example, switching from
                                // branch 5 to 7 resets all six settings, while picking 5 again or
                                // making a first pick keeps them.
                                if (id != branchInfoListVO.getBranchId() && null != editState && null != editState.syncPermission) {
                                    permissionManager.resetProductSync(editState);
                                    permissionManager.resetClientSync(editState);

                                    permissionManager.resetOtherAmtSync(editState);
                                    permissionManager.resetAmtTypeSync(editState);
                                    permissionManager.resetWarehouseSync(editState);
                                    permissionManager.resetPayAccountSync(editState);
                                    permissionManager.updateSyncState();
                                }
                            }
                            // The chosen branch is stored even when it matches the old one.
                            vo1.setSyncBranchId(branchInfoListVO.getBranchId());
                            vo1.setSyncBranchName(branchInfoListVO.getShortName());


                            permissionAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        });
    }
    public void initList() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // Falls back to 0 when no owner is available.
        long mainBranchId = ownerVO != null ? ownerVO.getMainBranchId() : 0;
        permissionManager.initPermissions(getActivity(), mainBranchId);

        // The adapter gets the manager's list itself, so later changes show once the adapter is
        // notified.
        permissionAdapter = new BranchPermissionAdapter(getActivity(), permissionManager.permissionList, this);
        lv_data.setAdapter(permissionAdapter);

    }

    public BranchPermissionVO getPermissionVO(BranchEditState mEditState) {
        return permissionManager.buildPermissionVO(mEditState);
    }

    public void clearPermission(BranchEditState mEditState) {
        // Defaults are restored according to whether the branch is headquarters.
        permissionManager.resetPermissions(mEditState.headquarters);
        permissionAdapter.notifyDataSetChanged();
    }

    public void initPermissionData(BranchEditState mEditState) {
        BranchInfoVO branchInfoVO = mEditState.branchInfo;
        // The server's sync settings replace the edit state's only when the whole chain is
        // present; otherwise any existing syncPermission is kept.
        if (null != branchInfoVO && null != branchInfoVO.getBranchPermissionVO() && null != branchInfoVO.getBranchPermissionVO().getBranchSyncPermissionVO()) {
            mEditState.syncPermission = branchInfoVO.getBranchPermissionVO().getBranchSyncPermissionVO();
        }

        //初始化设置
        permissionManager.loadPermissions(mEditState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        super.onActivityResult(requestCode,resultCode,data);
        // 11 matches the request from onSettingClick, and only result code 22 carries a new sync
        // configuration. The activity's edit state is updated, and the sync rows follow its flags.
        if (requestCode == 11 && resultCode == 22) {
            if (data != null) {
              BranchSyncPermissionVO syncPermissionVO = (BranchSyncPermissionVO) data.getSerializableExtra("syncInfo");
              if (syncPermissionVO != null) {
                  BranchEditState mEditState = ((BranchStoreActivity)getActivity()).getState();
                  mEditState.syncPermission = syncPermissionVO;
                  permissionManager.loadSyncPermission(syncPermissionVO);
                  permissionAdapter.notifyDataSetChanged();
              }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so no layout params from the container apply.
        View view = View.inflate(getActivity(), R.layout.fragment_branch_store_permission, null);
        unbinder = ButterKnife.bind(this, view);
        // Must come before initList, which reads the manager's list.
        permissionManager = new BranchPermissionManager();
        initList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView before the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

}
