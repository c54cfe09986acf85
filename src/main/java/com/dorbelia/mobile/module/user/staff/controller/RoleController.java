/*
 * Shows the fixed list of staff roles and, when a role is tapped, opens the screen that shows its
 * permissions. The list comes from PermissionManager.getRoles(), while rolePermission holds the
 * permission matrix, which StaffViewModel loads asynchronously. A tap is handled only once that
 * matrix has arrived. The tap picks the matrix list that matches the role name and rebuilds the
 * role's permission map from it. It then starts PermissionsActivity or PermissionsSettingActivity
 * for a result. Any non-null result data reloads the matrix. onPageViewCreated must run the base
 * setup first, so that adapter and refreshLayout exist before setupAdapter uses them.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.PermissionsActivity;
import com.dorbelia.mobile.module.user.staff.PermissionsSettingActivity;
import com.dorbelia.mobile.module.user.staff.adapter.RoleSelectAdapter;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.entity.PermissionTypeEntity;
import com.zalvania.base.permission.entity.RoleEntity;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

import java.io.Serializable;
import java.util.Map;

public class RoleController extends BaseRecyclerController<RoleSelectAdapter> {
    /**
     * Latest non-null matrix received from the view model. It stays null until the first emission,
     * and taps on the list do nothing while it is null.
     */
    private RolePermissionVO rolePermission;

    /**
     * Asks StaffViewModel for the matrix tied to the host and registers an observer with
     * observeForever, so delivery does not depend on a lifecycle owner. Null emissions are
     * ignored, so the previously loaded matrix stays in place.
     */
    private void loadRolePermissions() {
        StaffViewModel viewModel = getController(StaffViewModel.class);
        viewModel.getRolePermissionMatrix(Message.fromHost(getHost())).observeForever(new Observer<RolePermissionVO>() {
            @Override
            public void onChanged(RolePermissionVO rolePermissionVO) {
                if (rolePermissionVO != null) {
                    rolePermission = rolePermissionVO;
                }
            }
        });
    }

    private void setupAdapter() {
        // The role list is set once from PermissionManager and not paged, so pull-to-refresh and
        // load-more are switched off. onRefresh and onLoadMore are empty to match.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast assumes every adapter item is a RoleEntity, which holds because
                    // setList below passes PermissionManager's role list.
                    RoleEntity data = (RoleEntity) adapter.getItem(position);
                    // Roles with no permissions are ignored, and so are taps made before the
                    // matrix has loaded.
                    if (data != null && data.getPermissions() != null) {
                        if (rolePermission != null) {
                            // Boss and store-manager roles only get an explanatory message, and no
                            // permission screen is opened for them.
                            if (data.getName().equals(getContext2().getString(R.string.boss)) || data.getName().equals(getContext2().getString(R.string.store_manager))) {
                                //老板
                                getHost().showMessage(Message.fromText(getContext2().getString(R.string.me_role_auth_lao_ban)));
                            } else {
                                // Each branch matches the role's display name against a string
                                // resource and feeds the matching matrix list to
                                // buildPermissionTypes. For example, the finance staffer name uses
                                // getFinancialStaff(). A name that matches no branch keeps
                                // whatever data map it already had.
                                if (data.getName().equals(getContext2().getString(R.string.investment_staffer))) {
                                    //投资人
                                    Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getInvestmentStaff(), data.getName(), OwnerVO.getOwnerVO());
                                    data.setData(maps);
                                } else if (data.getName().equals(getContext2().getString(R.string.finance_staffer))) {
                                    //财务
                                    Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getFinancialStaff(), data.getName(), OwnerVO.getOwnerVO());
                                    data.setData(maps);
                                } else if (data.getName().equals(getContext2().getString(R.string.supper_businesser))) {
                                    //营销精英
                                    Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getSuperPurchaseStaff(), data.getName(), OwnerVO.getOwnerVO());
                                    data.setData(maps);
                                } else if (data.getName().equals(getContext2().getString(R.string.businesser))) {
                                    //营销人员
                                    Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getPurchaseStaff(), data.getName(), OwnerVO.getOwnerVO());
                                    data.setData(maps);
                                } else if (data.getName().equals(getContext2().getString(R.string.warehouse_staffer))) {
                                    //仓管
                                    Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getStorekeeper(), data.getName(), OwnerVO.getOwnerVO());
                                    data.setData(maps);
                                } else if (data.getName().equals(getContext2().getString(R.string.procurement_staffer))) {
                                    //采购精英
                                    Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getProcurementStaff(), data.getName(), OwnerVO.getOwnerVO());
                                    data.setData(maps);
                                }
                                // On a non-main branch, the investment role gets a message instead
                                // of a screen. This check runs after the map has been rebuilt, so
                                // the map is refreshed either way.
                                if (!OwnerVO.getOwnerVO().isMainBranchFlag() && data.getName().equals(getContext2().getString(R.string.investment_staffer))) {
                                    getHost().showMessage(Message.fromText(getContext2().getString(R.string.me_role_auth_tou_zi)));
                                } else {
                                    Intent intent = new Intent();
                                    // The investment role opens PermissionsSettingActivity only
                                    // when the value-added service branch flag is set. Otherwise
                                    // the intent never gets a component and the check below skips
                                    // the launch. The extras are added only if the map has an
                                    // "investment" entry.
                                    if (data.getName().equals(getContext2().getString(R.string.investment_staffer))) {
                                        if (OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag()) {
                                            intent.setClass(getContext2(), PermissionsSettingActivity.class);
                                            PermissionTypeEntity item = data.getData().get("investment");
                                            if (item != null) {
                                                intent.putExtra("title", data.getName());
                                                intent.putExtra("data", (Serializable) item.getPermissions());
                                            }
                                        }
                                    } else {
                                        // All other roles go to PermissionsActivity with their
                                        // key, name and full permission map. The Serializable cast
                                        // requires the map returned by buildPermissionTypes to
                                        // implement Serializable, or it throws at runtime.
                                        intent.setClass(getContext2(), PermissionsActivity.class);
                                        intent.putExtra("key", data.getKey());
                                        intent.putExtra("title", data.getName());
                                        intent.putExtra("data", (Serializable) data.getData());
                                    }
                                    // This guard skips the launch when no activity class was set,
                                    // which happens only in the investment case without the branch
                                    // flag.
                                    if (intent.getComponent() != null) {
                                        ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
                                            @Override
                                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                                // Any non-null result data reloads the matrix,
                                                // whatever the resultCode, so the next tap builds
                                                // from fresh server values.
                                                if (data != null) {
                                                    loadRolePermissions();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // The list is filled after the click listener is attached, so the rows respond to taps
            // as soon as they appear.
            adapter.setList(PermissionManager.getInstance().getRoles());
        }
    }

    @Override
    protected RoleSelectAdapter createAdapter() {
        return new RoleSelectAdapter();
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * The base call has to run first, because setupAdapter relies on the adapter and refreshLayout
     * it creates. The matrix load starts after the list is shown.
     */
    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);
        setupAdapter();
        loadRolePermissions();
    }

    /**
     * Does nothing and does not call the base onStart.
     */
    @Override
    public void onStart() {

    }
}
