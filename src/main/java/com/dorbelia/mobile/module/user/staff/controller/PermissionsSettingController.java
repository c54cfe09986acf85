/*
 * Shows one group's permission entries sorted by sequence and lets the user switch entries by
 * tapping a row or its child views. submit has two paths, chosen by roleName. If roleName matches
 * the investment_staffer string, it sends the entries as investment staff permissions through the
 * staff view model. Otherwise it returns the whole edited list under data, which is the key and
 * type PermissionsController reads in its result callback.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.adapter.PermissionItemAdapter;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.permission.entity.PermissionEntity;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsSettingController extends BaseRecyclerController<PermissionItemAdapter> {

    /**
     * Filled by setPermissions; the same list object is handed to the adapter in bindListeners.
     */
    private List<PermissionEntity> permissionList = new ArrayList<>();

    private String roleName;

    @Override
    protected void onRefresh() {

    }

    @Override
    protected PermissionItemAdapter createAdapter() {
        return new PermissionItemAdapter();
    }

    @Override
    public void onPageViewCreated(View contentView) {
        super.onPageViewCreated(contentView);
        bindListeners();
        initData();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected void onLoadMore() {

    }

    private void bindListeners() {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            // Refresh and load-more are off; the list does not reload on this page.
            refreshLayout.setEnableLoadMore(false);
        }

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onPermissionClicked(adapter,position);
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onPermissionClicked(adapter,position);
                }
            });
            adapter.setList(permissionList);
        }
    }

    private void onPermissionClicked(BaseQuickAdapter adapter,int position){
        PermissionEntity permissionEntity = (PermissionEntity) adapter.getItem(position);
        // Only entries whose isEnabled() returns false can be toggled; entries returning true keep
        // their state. Only the tapped row is redrawn.
        if(permissionEntity != null && !permissionEntity.isEnabled()){
            permissionEntity.setCheck(!permissionEntity.isCheck());
            adapter.notifyItemChanged(position);
        }
    }

    private void initData(){

    }

    public void setPermissions(Map<String, PermissionEntity> permissions){

        // Appends the map's values and sorts by ascending sequence; a second call adds every entry
        // again.
        for(Map.Entry<String, PermissionEntity> entry : permissions.entrySet()){
            permissionList.add(entry.getValue());
        }

        if(permissions.size() != 0){
            Collections.sort(permissionList, new Comparator<PermissionEntity>() {
                @Override
                public int compare(PermissionEntity o1, PermissionEntity o2) {
                    return o1.getSequence() - o2.getSequence();
                }
            });
        }

    }

    public void setRoleName(String roleName){
        this.roleName = roleName;
    }

    public void submit() {
        UserPermissionManager permissionManager = UserPermissionManager.getInstance();
        if (permissionManager.baseUserUpdate(true)) {
            // roleName must be set before submit, since equals is called on it; a match sends the
            // change to the server instead of returning it.
            if (roleName.equals(getContext().getString(R.string.investment_staffer))) {

                RolePermissionVO rolePermissionVO = new RolePermissionVO();
                Map<String, Boolean> permissions = new HashMap<>();
                // Each non-null row adds its permission name and check state; when two rows share
                // a name, the later row's value wins.
                for(PermissionEntity entity : adapter.getData()){
                    if(entity != null){
                        permissions.put(entity.getPermission(),entity.isCheck());
                    }
                }
                rolePermissionVO.setInvestmentStaff(permissions);

                Message msg = Message.obtain(getOwner());
                StaffViewModel viewModel = getViewModel(StaffViewModel.class);
                viewModel.updateRolePermission(msg,rolePermissionVO).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        // The activity finishes with RESULT_OK only when the update reports true;
                        // otherwise the page stays open.
                        if(result != null && result){
                            getActivity().setResult(Activity.RESULT_OK,new Intent());
                            getActivity().finish();
                        }

                    }
                });

            } else {
                // Other roles return the edited rows under data, where PermissionsController
                // merges them into its groups.
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) adapter.getData());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }
}
