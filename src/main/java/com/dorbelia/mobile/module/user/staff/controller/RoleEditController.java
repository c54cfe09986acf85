/*
 * Drives the role form used both to create a role and to edit an existing one. It holds the name,
 * the description and either a default permission category or a list of four permission
 * categories. setRoleData and setResultCallback are meant to run before initView. initView then
 * lays out the permission list, requests the role's permission data from RoleViewModel and fills
 * the form. For an existing role, tapping a category opens PermissionsActivity, and its result is
 * merged into rolePermission. isModified compares a JSON snapshot taken at load time with the
 * current form and permissions. save validates the form, writes it into the shared RoleVO and
 * either creates the role or updates its permissions.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.user.staff.PermissionsActivity;
import com.dorbelia.mobile.module.user.staff.adapter.RoleSelectAdapter;
import com.dorbelia.mobile.module.user.staff.helper.StaffPermissionHelper;
import com.dorbelia.mobile.module.user.staff.viewmodel.RoleViewModel;
import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.dorbelia.mobile.widget.dialog.AppChooseDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.entity.PermissionTypeEntity;
import com.zalvania.base.permission.entity.RoleEntity;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RoleEditController extends BaseController {
    /**
     * Created only for existing roles in setupPermissionList, so it stays null while creating a
     * new role.
     */
    private RoleSelectAdapter adapter;

    /**
     * Stays true until setRoleData receives a non-null role.
     */
    private boolean isNewRole = true;

    /**
     * Permission data for the role being edited. Category results are merged into it and
     * buildRoleVO copies the role's id, name and description into it, so updateRolePermission
     * sends all of them together.
     */
    private RolePermissionVO rolePermission;
    /**
     * Starts as the role JSON from setRoleData, and each non-null permission emission appends its
     * JSON. For example, "{role}" becomes "{role}{perm}", which has the same shape as the string
     * isModified builds. While it is empty, isModified returns false.
     */
    private String initialSnapshot = "";
    /**
     * Assigned only in fillForm, and only when a result callback is set. Otherwise it stays false,
     * which keeps isModified false and makes isSubmittable depend on isNewRole alone.
     */
    private boolean editable = false;
    /**
     * Receives the editable flag once fillForm has worked it out.
     */
    private Observer<Boolean> resultCallback = null;

    @Override
    public int getRootViewId() {
        return R.id.lay_roleEdit;
    }

    @BindView(R.id.edt_roleName)
    AppCompatEditText edtRoleName;
    @BindView(R.id.lay_default_permission)
    View layDefaultPermission;
    @BindView(R.id.txv_default_permission)
    AppCompatTextView txvDefaultPermission;
    @BindView(R.id.edt_roleDescription)
    AppCompatEditText edtRoleDescription;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Writes the form into the RoleVO held by RoleViewModel in place and returns that same object,
     * or null if the view model holds no role. For a new role, the id is cleared and the resource
     * type is looked up from the chosen default permission name. isModified also calls this
     * method, so checking for changes also writes the current form into the role.
     */
    private RoleVO buildRoleVO() {
        RoleVO role = getController(RoleViewModel.class).getRole();
        if (role != null) {
            if (isNewRole()) {
                role.setId(null);
                role.setRoleResourceType(StaffPermissionHelper.getRoleKeyByPermissionName(getContext2(), txvDefaultPermission.getText().toString()));
            }
            role.setRoleNameCN(edtRoleName.getText().toString().trim());
            role.setDescription(edtRoleDescription.getText().toString().trim());
            if (rolePermission != null) {
                rolePermission.setRoleId(role.getId());
                rolePermission.setRoleNameCN(role.getRoleNameCN());
                rolePermission.setDescription(role.getDescription());
            }
        }
        return role;
    }

    /**
     * Requests permission data only when the view model holds a role. Each non-null emission
     * replaces rolePermission and appends to the snapshot.
     */
    private void loadRolePermission() {
        RoleVO role = getController(RoleViewModel.class).getRole();
        if (role != null) {
            getController(RoleViewModel.class).getRolePermission(Message.fromHost(getHost()), role.getId()).observeForever(new Observer<RolePermissionVO>() {
                @Override
                public void onChanged(RolePermissionVO rolePermissionVO) {
                    if (rolePermissionVO != null) {
                        rolePermission = rolePermissionVO;
                        initialSnapshot = initialSnapshot + GsonUtils.toJson2(rolePermissionVO);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message. The trimmed name
     * must be non-empty and at most 10 characters, a new role needs a default permission, and the
     * description may be empty but must be at most 100 characters. For example, "  Sales  " trims
     * to "Sales", which has length 5 and passes.
     */
    private boolean validateInput() {
        String roleName = edtRoleName.getText().toString().trim();
        String roleDescription = edtRoleDescription.getText().toString().trim();
        if (TextUtils.isEmpty(roleName)) {
            getHost().showMessage(Message.fromText(getContext2().getString(R.string.role_name_cannot_empty)));
            return false;
        } else if (roleName.length() > 10) {
            getHost().showMessage(Message.fromText(getContext2().getString(R.string.role_name_must_in_100_words)));
            return false;
        } else if (isNewRole() && TextUtils.isEmpty(txvDefaultPermission.getText().toString())) {
            getHost().showMessage(Message.fromText(getContext2().getString(R.string.please_select_default_permission)));
            return false;
        } else if (!TextUtils.isEmpty(roleDescription) && roleDescription.length() > 100) {
            getHost().showMessage(Message.fromText(getContext2().getString(R.string.description_must_in_100_words)));
            return false;
        } else {
            return true;
        }
    }


    //将角色的name填充到界面上
    private void fillForm() {
        // Runs only for an existing role. Editability is applied only when a result callback is
        // set: the fields are enabled only if canUpdateRole() holds and the owner is the main
        // branch. The callback gets editable alone, so on a non-main branch it can report true
        // while the fields stay disabled.
        RoleVO role = getController(RoleViewModel.class).getRole();

        if (role != null && !isNewRole()) {
            edtRoleName.setText(role.getRoleNameCN());
            txvDefaultPermission.setText(StaffPermissionHelper.getPermissionNameByRoleKey(getContext2(), role.getRoleResourceType()));
            edtRoleDescription.setText(role.getDescription());
            if (resultCallback != null) {
                editable = StaffPermissionHelper.canUpdateRole();
                if (editable && OwnerVO.getOwnerVO().isMainBranchFlag()) {
                    edtRoleName.setEnabled(true);
                    edtRoleDescription.setEnabled(true);
                } else {
                    edtRoleName.setEnabled(false);
                    edtRoleDescription.setEnabled(false);
                }
                resultCallback.onChanged(editable);
            }
        }
    }

    /**
     * A new role shows the default-permission picker and hides the list. An existing role hides
     * the picker and shows the four permission categories.
     */
    private void setupPermissionList() {
        if (isNewRole()) {
            layDefaultPermission.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            layDefaultPermission.setVisibility(View.GONE);
            // 角色权限列表
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerBuilder(getContext2()).color(
                    getContext2().getResources().getColor(R.color.color_D8D8D8)).height(DensityUtils.dp2px(getContext2(), 0.5f)).build());
            recyclerView.setAdapter(adapter = new RoleSelectAdapter());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The list rows carry renamed category titles (see the loop below), so each
                    // branch matches on the category title but passes the original staff role name
                    // to buildPermissionTypes. For example, the financial-permissions row builds
                    // with the finance staffer name.
                    RoleEntity data = (RoleEntity) adapter.getItem(position);
                    if (data != null && data.getPermissions() != null) {
                        if (rolePermission != null) {
                            if (data.getName().equals(getContext2().getString(R.string.financial_permissions))) {
                                //财务
                                Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getFinancialStaff(), getContext2().getString(R.string.finance_staffer), OwnerVO.getOwnerVO());
                                data.setData(maps);
                            } else if (data.getName().equals(getContext2().getString(R.string.sales_permission))) {
                                //营销
                                Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getSuperPurchaseStaff(), getContext2().getString(R.string.supper_businesser), OwnerVO.getOwnerVO());
                                data.setData(maps);
                            } else if (data.getName().equals(getContext2().getString(R.string.warehouse_permission))) {
                                //仓管
                                Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getStorekeeper(), getContext2().getString(R.string.warehouse_staffer), OwnerVO.getOwnerVO());
                                data.setData(maps);
                            } else if (data.getName().equals(getContext2().getString(R.string.purchase_permission))) {
                                //采购
                                Map<String, PermissionTypeEntity> maps = PermissionManager.getInstance().buildPermissionTypes(getContext2(), rolePermission.getProcurementStaff(), getContext2().getString(R.string.procurement_staffer), OwnerVO.getOwnerVO());
                                data.setData(maps);
                            }
                            Intent intent = new Intent();
                            intent.setClass(getContext2(), PermissionsActivity.class);
                            intent.putExtra("key", data.getKey());
                            intent.putExtra("title", data.getName());
                            intent.putExtra("data", (Serializable) data.getData());
                            // The "custom" flag is always true here. "submit" tells the opened
                            // screen whether the role may be submitted, which is true for a new
                            // role or when editable.
                            intent.putExtra("custom", true);
                            intent.putExtra("submit", isSubmittable());
                            if (intent.getComponent() != null) {
                                ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        // Only non-empty lists in the returned rolePermissionVO
                                        // replace the current ones. A missing or empty list leaves
                                        // that category unchanged.
                                        if (data != null) {
                                            RolePermissionVO vo = (RolePermissionVO) data.getSerializableExtra("rolePermissionVO");
                                            if (rolePermission != null && vo != null) {
                                                if (vo.getFinancialStaff() != null && vo.getFinancialStaff().size() != 0) {
                                                    rolePermission.setFinancialStaff(vo.getFinancialStaff());
                                                }
                                                if (vo.getSuperPurchaseStaff() != null && vo.getSuperPurchaseStaff().size() != 0) {
                                                    rolePermission.setSuperPurchaseStaff(vo.getSuperPurchaseStaff());

                                                }
                                                if (vo.getStorekeeper() != null && vo.getStorekeeper().size() != 0) {
                                                    rolePermission.setStorekeeper(vo.getStorekeeper());
                                                }
                                                if (vo.getProcurementStaff() != null && vo.getProcurementStaff().size() != 0) {
                                                    rolePermission.setProcurementStaff(vo.getProcurementStaff());
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
            // The renames and removals below are applied to the result of SerializeUtils.deepCopy
            // rather than to the list getRoles() returns, which RoleController matches by the
            // original names.
            List<RoleEntity> roles = SerializeUtils.deepCopy(PermissionManager.getInstance().getRoles());
            if (roles != null && roles.size() != 0) {
                //销售 1，采购 2，仓管 3，财务 4
                for (Iterator<RoleEntity> iterator = roles.iterator(); iterator.hasNext(); ) {
                    RoleEntity entity = iterator.next();
                    if (entity.getName().equals(getContext2().getString(R.string.finance_staffer))) {
                        entity.setSequence(4);
                        entity.setName(getContext2().getString(R.string.financial_permissions));
                    } else if (entity.getName().equals(getContext2().getString(R.string.supper_businesser))) {
                        entity.setSequence(1);
                        entity.setName(getContext2().getString(R.string.sales_permission));
                    } else if (entity.getName().equals(getContext2().getString(R.string.warehouse_staffer))) {
                        entity.setSequence(3);
                        entity.setName(getContext2().getString(R.string.warehouse_permission));
                    } else if (entity.getName().equals(getContext2().getString(R.string.procurement_staffer))) {
                        entity.setSequence(2);
                        entity.setName(getContext2().getString(R.string.purchase_permission));
                    } else {
                        iterator.remove();
                    }
                }
            }
            // Sorts ascending by sequence. With values from 1 to 4, the subtraction cannot
            // overflow.
            if (roles != null) {
                Collections.sort(roles, new Comparator<RoleEntity>() {
                    @Override
                    public int compare(RoleEntity o1, RoleEntity o2) {
                        return o1.getSequence() - o2.getSequence();
                    }
                });
            }
            // If the copy came back null, setList receives null.
            adapter.setList(roles);
        }
    }

    //判断角色权限或权限名字有没有改变
    public boolean isModified() {
        // Returns false unless a snapshot exists and the form is editable. Otherwise it compares
        // the snapshot with the current role JSON plus the current permission JSON. For example,
        // after the description is edited, buildRoleVO writes the new text into the role, the role
        // JSON differs, and the result is true.
        return !TextUtils.isEmpty(initialSnapshot) && editable && !initialSnapshot.equals(GsonUtils.toJson2(buildRoleVO()) + GsonUtils.toJson2(rolePermission));
    }

    public boolean isNewRole() {
        return isNewRole;
    }

    /**
     * A new role can always be submitted; an existing one only when fillForm marked it editable.
     */
    public boolean isSubmittable() {
        return isNewRole() || isEditable();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Nothing happens, and the callback is never called, if validation fails. buildRoleVO pushes
     * the form into the role and into rolePermission before either request is sent. A new role
     * calls the callback with whether a RoleVO came back. An existing role sends rolePermission,
     * and the callback runs only on a true result, so false or null leaves it uncalled.
     */
    public void save(Observer<Boolean> callback) {
        if (validateInput()) {
            buildRoleVO();
            if (isNewRole()) {
                getController(RoleViewModel.class).createRole(Message.fromHost(getHost()), new Observer<RoleVO>() {
                    @Override
                    public void onChanged(RoleVO roleVO) {
                        if (callback != null) {
                            callback.onChanged(roleVO != null);
                        }
                    }
                });
            } else {
                getController(RoleViewModel.class).updateRolePermission(Message.fromHost(getHost()), rolePermission).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            if (callback != null) {
                                callback.onChanged(true);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * A non-null role marks the form as editing and stores the role in RoleViewModel, with its
     * JSON snapshot taken from a serialized copy. A null role marks the form as creating and
     * leaves the view model as it is.
     */
    public void setRoleData(RoleVO vo) {
        if (vo != null) {
            initialSnapshot = GsonUtils.toJson2(SerializeUtils.copyBySerialization(vo));
            isNewRole = false;
            getController(RoleViewModel.class).setRole(vo);
        } else {
            isNewRole = true;
        }
    }

    /**
     * Must be set before initView, because fillForm works out editability only when this callback
     * exists.
     */
    public void setResultCallback(Observer<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Does nothing and does not call the base onStart.
     */
    @Override
    public void onStart() {

    }

    /**
     * The list and its adapter are set up before the form is filled. The permission request is
     * asynchronous, so rolePermission may still be null when the form first appears.
     */
    @Override
    public void initView(View view) {
        setupPermissionList();
        loadRolePermission();
        fillForm();
    }

    /**
     * Opens a chooser listing the four category titles with the current text preselected. The
     * chosen title is written to txvDefaultPermission, and buildRoleVO later maps it back to a
     * role key.
     */
    @OnClick(R.id.lay_default_permission)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lay_default_permission) {
            // 角色权限设置默认选中的权限项
            List<String> permissionNameList = new ArrayList<>();
            permissionNameList.add(getContext2().getString(R.string.sales_permission));
            permissionNameList.add(getContext2().getString(R.string.purchase_permission));
            permissionNameList.add(getContext2().getString(R.string.warehouse_permission));
            permissionNameList.add(getContext2().getString(R.string.financial_permissions));

            AppChooseDialog dialog = DialogFactory.showChooseDialog(getActivity3(), new AppChooseDialog.ChooseListener() {
                @Override
                public void onItemSelected(String name) {
                    txvDefaultPermission.setText(name);
                }
            }, permissionNameList, txvDefaultPermission.getText().toString());
            dialog.show();
        }
    }
}
