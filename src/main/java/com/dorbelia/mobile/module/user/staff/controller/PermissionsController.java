/*
 * Lists the permission groups of one role and opens each group in PermissionsSettingActivity for
 * editing. Edited entries come back in the activity result, are kept in permissionMap by
 * permission name, and are copied onto matching entries in every group of typeList.
 * submitPermissions flattens all groups into one name-to-flag map and stores it in the
 * RolePermissionVO field chosen by roleType. It then either sends it through the staff view model
 * or, when custom is true, returns it to the caller. roleType must be set before
 * submitPermissions, and custom, submit and titlePrefix before a group is opened, since those
 * steps read them.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.module.user.staff.PermissionsSettingActivity;
import com.dorbelia.mobile.module.user.staff.adapter.PermissionTypeAdapter;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.permission.entity.PermissionEntity;
import com.zalvania.base.permission.entity.PermissionTypeEntity;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionsController extends BaseRecyclerController<PermissionTypeAdapter> {

    /**
     * Groups ordered by sequence; the adapter receives this same list object in bindListeners.
     */
    private List<PermissionTypeEntity> typeList = new ArrayList<>();

    /**
     * Entries returned from the settings screen, keyed by permission name; a later return for the
     * same name replaces the earlier entry.
     */
    private Map<String, PermissionEntity> permissionMap = new HashMap<>();

    /**
     * When true, the built RolePermissionVO is returned to the caller instead of sent; the flag is
     * also passed to the settings screen.
     */
    private boolean custom;

    /**
     * Only forwarded to the settings screen as its submit extra.
     */
    private boolean submit;

    private String roleType;

    /**
     * Joined to the group name with a hyphen for the settings title, so prefix A and group B give
     * A-B.
     */
    private String titlePrefix = "";

    @Override
    protected void onRefresh() {

    }

    @Override
    protected PermissionTypeAdapter createAdapter() {
        return new PermissionTypeAdapter();
    }

    @Override
    public void onPageViewCreated(View contentView) {
        super.onPageViewCreated(contentView);
        bindListeners();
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
            // Refresh and load-more are off; the list comes only from setPermissionTypes.
            refreshLayout.setEnableLoadMore(false);
        }

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PermissionTypeEntity typeEntity = (PermissionTypeEntity) adapter.getItem(position);
                    if (typeEntity != null) {
                        Intent intent = new Intent(getContext(), PermissionsSettingActivity.class);
                        intent.putExtra("title", titlePrefix + "-" + typeEntity.getName());
                        // The group's permission map is sent as a Serializable extra; the screen
                        // sends back a list of entries under the same data key.
                        intent.putExtra("data", (Serializable) typeEntity.getPermissions());
                        intent.putExtra("custom", custom);
                        intent.putExtra("submit", submit);

                        ActivityResultRequest.getInstance(getActivity())
                                .startForResult(intent, new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        // Any returned intent is used whatever the result code; a
                                        // null intent or an empty list changes nothing.
                                        if (data != null) {
                                            List<PermissionEntity> resultList = (List<PermissionEntity>) data.getSerializableExtra("data");
                                            if (resultList != null && resultList.size() != 0) {
                                                for (PermissionEntity permissionEntity : resultList) {
                                                    permissionMap.put(permissionEntity.getPermission(), permissionEntity);
                                                }
                                                // Copies the returned check state onto every group's
                                                // entry with the same key, so a permission listed in
                                                // two groups stays in step; entries not returned
                                                // keep their state.
                                                for (PermissionTypeEntity type : typeList) {
                                                    Iterator<Map.Entry<String, PermissionEntity>> iterator = type.getPermissions().entrySet().iterator();
                                                    while (iterator.hasNext()) {
                                                        Map.Entry<String, PermissionEntity> entry = iterator.next();
                                                        PermissionEntity permission = permissionMap.get(entry.getKey());
                                                        if (permission != null) {
                                                            entry.getValue().setCheck(permission.isCheck());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                    }
                }
            });
            adapter.setList(typeList);
        }
    }

    public void submitPermissions(){

        UserPermissionManager permissionManager = UserPermissionManager.getInstance();
        // Nothing is built or sent unless baseUserUpdate(true) returns true.
        if(permissionManager.baseUserUpdate(true)){
            RolePermissionVO rolePermissionVO = new RolePermissionVO();
            Map<String, Boolean> permissions = new HashMap<>();
            // Flattens all groups into one map. An edited entry writes its own key plus every name
            // in its getPermissions() array, all with its check state: an edited, checked entry a
            // with sub-names b and c yields a, b and c all true. Unedited entries write their own
            // state, and a name met again later overwrites the earlier value.
            for(PermissionTypeEntity typeEntity : typeList){
                for(Map.Entry<String, PermissionEntity> entry : typeEntity.getPermissions().entrySet()){
                    PermissionEntity permissionEntity = permissionMap.get(entry.getKey());
                    if(permissionEntity != null){
                        permissions.put(entry.getKey(),permissionEntity.isCheck());
                        if(permissionEntity.getPermissions() != null && permissionEntity.getPermissions().length != 0){
                            for(String permission : permissionEntity.getPermissions()){
                                permissions.put(permission,permissionEntity.isCheck());
                            }
                        }
                    }else{
                        permissions.put(entry.getKey(),entry.getValue().isCheck());
                    }
                }
            }
            // Only the five listed role names fill a field; any other value leaves the object with
            // no permissions set, and a null roleType throws from the string switch.
            switch (roleType){
                case "purchaseStaff":
                    rolePermissionVO.setPurchaseStaff(permissions);
                    break;
                case "superPurchaseStaff":
                    rolePermissionVO.setSuperPurchaseStaff(permissions);
                    break;
                case "procurementStaff":
                    rolePermissionVO.setProcurementStaff(permissions);
                    break;
                case "financialStaff":
                    rolePermissionVO.setFinancialStaff(permissions);
                    break;
                case "storekeeper":
                    rolePermissionVO.setStorekeeper(permissions);
                    break;

            }
            if(!custom){
                // 通过接口更新角色权限
                Message msg = Message.obtain(getOwner());
                StaffViewModel viewModel = getViewModel(StaffViewModel.class);
                // The activity finishes with RESULT_OK only on a true result; false or null keeps
                // the page open.
                viewModel.updateRolePermission(msg,rolePermissionVO).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        if(result != null && result){
                            getActivity().setResult(Activity.RESULT_OK,new Intent());
                            getActivity().finish();
                        }

                    }
                });
            }else{
                // For custom roles nothing is sent here; the caller gets the object under
                // rolePermissionVO.
                Intent intent = new Intent();
                intent.putExtra("rolePermissionVO",rolePermissionVO);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        }

    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    /**
     * Appends the map's groups and sorts the whole list by ascending sequence, so calling it twice
     * duplicates every group.
     */
    public void setPermissionTypes(Map<String, PermissionTypeEntity> typeEntityMap){

        for(Map.Entry<String, PermissionTypeEntity> entry : typeEntityMap.entrySet()){
            typeList.add(entry.getValue());
        }

        if(typeList.size() != 0){
            Collections.sort(typeList, new Comparator<PermissionTypeEntity>() {
                @Override
                public int compare(PermissionTypeEntity o1, PermissionTypeEntity o2) {
                    return o1.getSequence() - o2.getSequence();
                }
            });
        }
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }
}
