/*
 * Backs the create-or-edit staff form: a userId of 0 means a new account, and any other value
 * loads that account first. The UserVO kept in StaffViewModel is the shared record. loadUser
 * stores it; branch choice and the gender buttons write into it; validateInput reads its branch
 * id; and saveUser copies the form into it before sending it with the checked roles. Roles are
 * fetched per branch and replaced whenever the branch changes, while an edited account's existing
 * roles are marked only on its first load. userId, and for edits branchId, need to be set before
 * initView, which uses them to pick the mode and the branch for roles.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.module.user.staff.StaffActivity;
import com.dorbelia.mobile.module.user.staff.adapter.RoleChooseAdapter;
import com.dorbelia.mobile.module.user.staff.helper.StaffPermissionHelper;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.dorbelia.mobile.module.user.staff.vo.UserVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class StaffEditController extends BaseController {
    @BindView(R.id.rdb_man)
    RadioButton rdbMan;
    @BindView(R.id.rdb_woman)
    RadioButton rdbWoman;
    @BindView(R.id.txv_phone)
    AppCompatTextView txvPhone;
    @BindView(R.id.edt_email)
    CursorLocationEdit edtEmail;
    @BindView(R.id.edt_name)
    CursorLocationEdit edtName;
    @BindView(R.id.edt_phone)
    CursorLocationEdit edtPhone;
    @BindView(R.id.recycle_role)
    RecyclerView recycleRole;
    @BindView(R.id.edt_user)
    AppCompatEditText edtUserName;
    @BindView(R.id.edt_password)
    CursorLocationEdit edtPassword;
    @BindView(R.id.edt_check_password)
    CursorLocationEdit edtCheckPassword;
    @BindView(R.id.txv_shop)
    AppCompatTextView txvShop;
    @BindView(R.id.lay_shop)
    View layShop;

    private long branchId;

    private RoleChooseAdapter roleAdapter;
    /**
     * Set in initView from StaffPermissionHelper.isMainBranchOwner. It decides whether the shop
     * row is shown and whether loadBranches fetches a list or simply uses the owner's current
     * branch.
     */
    private boolean branchEnabled = false; //multi shop enabled
    /**
     * Zero marks a new account; every mode check in this class compares against 0.
     */
    private long userId;

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns the roles flagged in the adapter, in list order, or an empty list; saveUser sends
     * this with the user.
     */
    private List<RoleVO> getCheckedRoles() {
        List<RoleVO> checkedRoles = new ArrayList<>();
        for (RoleVO role : roleAdapter.getData()) {
            if (role.isChecked()) {
                checkedRoles.add(role);
            }
        }
        return checkedRoles;
    }

    /**
     * The UserVO is stored in the view model before anything else, because loadBranches,
     * validateInput and saveUser all read it back from there. A null result leaves the form
     * unfilled. Roles are then loaded for the branchId given to setBranchId, with marking on.
     */
    private void loadUser() {
        getController(StaffViewModel.class).fetchUser(Message.from(getHost()), userId).observeForever(new Observer<UserVO>() {
            @Override
            public void onChanged(UserVO user) {
                if (user != null) {
                    getController(StaffViewModel.class).setUser(user);

                    // fill form
                    fillForm(user);

                    //加载该员工可选的分店
                    loadBranches();

                    //加载账号可选的角色，并标记选中已经绑定的那些角色
                    loadRoles(branchId, true);
                }
            }
        });
    }

    /**
     * Item taps and child-view taps both call toggleRole, so either kind of tap on a role row has
     * the same effect.
     */
    private void initRoleList() {
        recycleRole.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycleRole.addItemDecoration(new DividerDecoration.DividerBuilder(getContext())
                .setColor(0)
                .setHeight(DensityUtils.dp2px(getContext(), 1.0F))
                .build());
        roleAdapter = new RoleChooseAdapter();
        recycleRole.setAdapter(roleAdapter);
        if (roleAdapter != null) {
            roleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    toggleRole(adapter, position);
                }
            });
            roleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    toggleRole(adapter, position);
                }
            });

        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false. A
     * missing edit permission returns false without a message from this method. Username, phone
     * and email have all whitespace removed, so "ann lee" is checked as "annlee", while the name
     * is only trimmed.
     */
    private boolean validateInput() {
        //检查新增编辑员工权限
        boolean isBase = UserPermissionManager.getInstance().baseUserUpdate(true);
        if (!isBase) {
            return false;
        }
        String userName = edtUserName.getText().toString().trim().replaceAll("\\s*", "");
        String telephone = edtPhone.getText().toString().trim().replaceAll("\\s*", "");
        String email = edtEmail.getText().toString().trim().replaceAll("\\s*", "");
        String password = StringUtils.trimFully(edtPassword.getText().toString());
        String checkPassword = StringUtils.trimFully(edtCheckPassword.getText().toString());

        if (TextUtils.isEmpty(userName)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.username_null)));
            return false;
        }

        if (!StringUtils.isUsername(userName)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.only_numbers_letters_underscores)));
            return false;
        }

        // The length limit is tested before emptiness, both on the trimmed name.
        if (edtName.getText().toString().trim().length() > 255) {
            getHost().showMessage(Message.text(getContext().getString(R.string.name_too_long)));
            return false;
        }

        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            getHost().showMessage(Message.text(getContext().getString(R.string.name_not_null)));
            return false;
        }

        if (StringUtils.hasSpecialCharTrimmed(edtName.getText().toString().trim()) || StringUtils.hasInvalidChars(edtName.getText().toString().trim())) {
            getHost().showMessage(Message.text(getContext().getString(R.string.name_not_has_special_symbol)));
            return false;
        }

        //总店管理员，则选择员工分店必填
        if (StaffPermissionHelper.isMainBranchOwner()) {
            // Only main-branch owners must pick a branch. The id comes from the view-model user,
            // set by selectBranch or loaded with the account, and both null and 0 count as unset.
            Long branchId = getController(StaffViewModel.class).getUser().getUser().getBranchId();
            if (branchId == null || branchId == 0) {
                getHost().showMessage(Message.text(getContext().getString(R.string.please_select_branch)));
                return false;
            }
        }

        // txvPhone holds the area code with its leading plus; an empty label means none was
        // chosen.
        if (TextUtils.isEmpty(txvPhone.getText().toString())) {
            getHost().showMessage(Message.text(getContext().getString(R.string.please_select_area_code)));
            return false;
        }

        // Email is optional but must pass StringUtils.isValidCode when given; the next check then
        // requires at least one of phone and email.
        if (!TextUtils.isEmpty(email) && !StringUtils.isValidCode(email)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.email_format_incorrect)));
            return false;
        }

        if (TextUtils.isEmpty(telephone) && TextUtils.isEmpty(email)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.email_phone_need_one)));
            return false;
        }
        //在中国大陆的话，电话为空或者11位
        if (txvPhone.getText().toString().replace("+", "").equals("86") && !TextUtils.isEmpty(telephone)) {
            // The area code is compared with its plus stripped, so "+86" matches, and the length
            // rule runs only when a phone number was typed.
            if (telephone.length() != 11) {
                getHost().showMessage(Message.text(getContext().getString(R.string.incorrect_phone_number_format)));
                return false;
            }
        }
        // A rejected password returns false without a message from this method.
        if (!StringUtils.isPasswordValid(getActivity(), password)) {
            return false;
        }

        // Both values have already been trimmed by StringUtils.trimFully, so only inner
        // differences fail this check.
        if (!password.equals(checkPassword)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.password_sure_difference)));
            return false;
        }

        // At least one role must be checked, so an empty role list also fails here.
        if (roleAdapter != null) {
            boolean hasRoleChecked = false;
            for (RoleVO role : roleAdapter.getData()) {
                if (role.isChecked()) {
                    hasRoleChecked = true;
                    break;
                }
            }
            if (!hasRoleChecked) {
                getHost().showMessage(Message.text(getContext().getString(R.string.only_select_one_role)));
                return false;
            }
        }
        return true;
    }

    /**
     * Only main-branch owners fetch branches. A null response is treated as empty, the main branch
     * is inserted at the front, and an empty result preselects nothing. Editing preselects the
     * entry whose id equals the account's branch id; adding preselects the entry flagged main.
     * Entries with a null main flag are never picked.
     */
    private void loadBranches() {
        if (branchEnabled) {
            // 获取分店列表
            getController(StaffViewModel.class).getBranchList(Message.from(getHost())).observeForever(new Observer<List<BranchInfoListVO>>() {
                @Override
                public void onChanged(List<BranchInfoListVO> branchInfoListVOS) {
                    if (branchInfoListVOS == null) {
                        branchInfoListVOS = new ArrayList<>();
                    }
                    //加入主分店
                    BranchCacheVO mainBranchCache = StaffPermissionHelper.findMainBranch(OwnerVO.getOwnerVO().getBranchCacheVOList());
                    if (mainBranchCache != null) {
                        //转为BranchInfoListVO
                        BranchInfoListVO mainBranch = StaffPermissionHelper.convertToBranchInfo(mainBranchCache);
                        branchInfoListVOS.add(0, mainBranch);
                    }
                    if (branchInfoListVOS.size() == 0) {
                        return;
                    }
                    //查找默认选中的分店
                    BranchInfoListVO branch = null;
                    for (BranchInfoListVO branchInfo : branchInfoListVOS) {
                        // In edit mode this reads the account that loadUser stored in the view
                        // model before calling loadBranches.
                        if (userId != 0L) {
                            //编辑时，默认选中员工已有的分店
                            long selectedId = getController(StaffViewModel.class).getUser().getUser().getBranchId();
                            if (branchInfo.getMainFlag() != null && selectedId == branchInfo.getBranchId()) {
                                branch = branchInfo;
                                break;
                            }
                        } else {
                            //新增时，默认选中主分店
                            if (branchInfo.getMainFlag() != null && branchInfo.getMainFlag()) {
                                branch = branchInfo;
                                break;
                            }
                        }
                    }
                    if (branch != null) {
                        selectBranch(branch);
                        // A new account gets its roles requested again for the preselected branch,
                        // unmarked; an edited account keeps the roles loadUser already requested.
                        if (userId == 0L) {
                            loadRoles(branch.getBranchId(), false);
                        }
                    }
                }
            });
        } else {
            //分店管理未开启时，使用当前分店
            getController(StaffViewModel.class).getUser().getUser().setBranchId(OwnerVO.getOwnerVO().getBranchId());
        }
    }

    /**
     * Replaces the whole adapter list with the branch's roles, so checks made for a previous
     * branch are lost. Each role whose getRoleNameCN equals the store_manager string is moved to
     * the front, for example [A, Manager, B] becomes [Manager, A, B], and several such roles end
     * up in reverse order. Existing roles are marked only when editing and markChecked is true.
     */
    private void loadRoles(long branchId, boolean markChecked) {
        getController(StaffViewModel.class).fetchRolesByBranch(new HttpCallback<HttpResponse<List<RoleVO>>>() {
            @Override
            public void onNext(HttpResponse<List<RoleVO>> listHttpResponse) {
                if (listHttpResponse.data != null) {
                    //处理店长角色放在第一位的逻辑
                    List<RoleVO> roleListTemp = new ArrayList<>();
                    for (RoleVO role : listHttpResponse.data) {
                        if (role.getRoleNameCN().equals(getContext().getString(R.string.store_manager))) {
                            //把店长角色放在第一位
                            roleListTemp.add(0, role);
                        } else {
                            roleListTemp.add(role);
                        }
                    }
                    roleAdapter.setList(roleListTemp);
                    if (userId != 0L && markChecked) {
                        //编辑时，标记已经绑定的角色
                        markCheckedRoles();
                    }
                }
            }
        }, branchId);
    }

    /**
     * 获取并标记当前员工选中的角色
     */
    private void markCheckedRoles() {
        // Roles are matched by id, and matches are set checked while nothing is unchecked, so
        // roles ticked before this reply stay ticked. The list is redrawn once after the pass.
        getController(StaffViewModel.class).fetchUserRoles(userId).observeForever(new Observer<List<RoleVO>>() {
            @Override
            public void onChanged(List<RoleVO> roleVOList) {
                if (roleVOList != null) {
                    for (RoleVO roleVO : roleAdapter.getData()) {
                        for (RoleVO userRole : roleVOList) {
                            if (roleVO.getId().equals(userRole.getId())) {
                                roleVO.setChecked(true);
                            }
                        }
                    }
                    roleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Flips the role's checked flag and redraws only that row; a null item is ignored.
     */
    private void toggleRole(BaseQuickAdapter adapter, int position) {
        RoleVO role = (RoleVO) adapter.getItem(position);
        if (role != null) {
            role.setChecked(!role.isChecked());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Writes the branch id into the view-model user, where validateInput and saveUser read it, and
     * shows the branch's short name.
     */
    private void selectBranch(BranchInfoListVO branch) {
        getController(StaffViewModel.class).getUser().getUser().setBranchId(branch.getBranchId());
        txvShop.setText(branch.getShortName());
    }

    /**
     * The stored password fills both password fields, so an unchanged edit passes the match check.
     * The area code gets a plus only when present; otherwise the label keeps its text. Any
     * salutation other than the man string, including an empty one, selects the woman button.
     */
    private void fillForm(UserVO user) {
        edtUserName.setText(user.getUser().getUsername());
        edtName.setText(user.getUserInfo().getName());
        if (user.getUserInfo() != null && !TextUtils.isEmpty(user.getUserInfo().getNationalCode())) {
            txvPhone.setText(String.format("+%s", user.getUserInfo().getNationalCode()));
        }
        edtPhone.setText(user.getUserInfo().getTelephone());
        edtEmail.setText(user.getUserInfo().getEmail());
        edtPassword.setText(user.getUserInfo().getPassword());
        edtCheckPassword.setText(user.getUserInfo().getPassword());
        String managerSalutation = user.getUserInfo().getSalutation();

        if (!TextUtils.isEmpty(managerSalutation) && managerSalutation.equals(getContext().getString(R.string.man))) {
            rdbMan.setChecked(true);
        } else {
            rdbWoman.setChecked(true);
        }
    }

    /**
     * 保存校验并返回结果
     */
    public void saveUser() {
        if (!validateInput()) {
            //校验不通过
            return;
        }
        //校验通过，保存
        UserVO currentUserVO = getController(StaffViewModel.class).getUser();
        // The id is set only for an edit; a new account keeps whatever id the view-model user
        // already had.
        if (userId != 0L) {
            currentUserVO.getUser().setId(userId);
        }
        currentUserVO.getUser().setUsername(edtUserName.getText().toString().trim().replaceAll("\\s*", ""));
        // Taken from the confirm field, which validateInput has required to equal the password
        // field.
        currentUserVO.getUser().setPassword(StringUtils.trimFully(edtCheckPassword.getText().toString()));
        currentUserVO.getUserInfo().setUsername(edtUserName.getText().toString().trim().replaceAll("\\s*", ""));
        // Stored without the plus, the reverse of fillForm: "+86" is saved as "86".
        currentUserVO.getUserInfo().setNationalCode(txvPhone.getText().toString().replace("+", ""));
        currentUserVO.getUserInfo().setName(edtName.getText().toString().trim());
        currentUserVO.getUserInfo().setTelephone(edtPhone.getText().toString().trim().replaceAll("\\s*", ""));
        currentUserVO.getUserInfo().setEmail(edtEmail.getText().toString().trim().replaceAll("\\s*", ""));
        // The salutation comes from the radio state at save time, overriding whatever the click
        // handler wrote.
        currentUserVO.getUserInfo().setSalutation(rdbMan.isChecked() ? getContext().getString(R.string.man) : getContext().getString(R.string.women));
        getController(StaffViewModel.class).saveUserWithRoles(Message.from(getHost()), currentUserVO, getCheckedRoles()).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Only true counts; false or null leaves the screen open. The Intent set with
                // RESULT_OK is what makes StaffController reload, since it reloads for any
                // non-null Intent.
                if (result != null && result) {
                    //保存/编辑成功
                    if (userId != 0) {
                        getHost().showMessage(Message.text(getContext().getString(R.string.update_ok)));
                    } else {
                        getHost().showMessage(Message.text(getContext().getString(R.string.add_ok)));
                    }
                    getActivity().setResult(Activity.RESULT_OK, new Intent(getActivity(), StaffActivity.class));
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void initView(View view) {
        // Computed before loadBranches can run, either later in this method or from loadUser,
        // since that method branches on it.
        branchEnabled = StaffPermissionHelper.isMainBranchOwner();
        if (branchEnabled) {
            //多分店支持
            layShop.setVisibility(View.VISIBLE);
        } else {
            layShop.setVisibility(View.GONE);
        }

        // The username is locked for an existing account. In add mode, roles are first requested
        // with branch 0, and loadBranches requests them again once a main branch is preselected.
        if (userId != 0L) {
            edtUserName.setEnabled(false);
        } else {
            edtUserName.setEnabled(true);
        }
        //初始化角色列表
        initRoleList();
        //request data
        if (userId != 0L) {
            //编辑状态
            loadUser();
        } else {
            //新增状态
            //加载该员工可选的分店
            loadBranches();
            //加载账号可选的角色
            loadRoles(0, true);
        }
    }

    @Override
    public int getViewId() {
        return R.id.lay_staff;
    }

    @OnClick({R.id.txv_shop, R.id.txv_phone, R.id.rdb_man, R.id.rdb_woman})
    public void onClick(View view) {
        // Opens a single-choice branch picker with the current branch id, which is unboxed here
        // and so must be non-null.
        if (view.getId() == R.id.txv_shop) {
            //选择分店
            Intent intent = new Intent(getContext(), ChooseShopActivity.class);
            intent.putExtra("key_type", 1);
            intent.putExtra("key_ids", getController(StaffViewModel.class).getUser().getUser().getBranchId().longValue());
            intent.putExtra("key_multi", false);
            intent.putExtra("from", 6);
            ActivityResultRequest.getInstance(getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (data != null) {
                        BranchInfoListVO branch = (BranchInfoListVO) data.getSerializableExtra("key_checked");
                        // An id of 0 is ignored. Picking the branch already set returns early, so
                        // roles and their checks are kept; otherwise the branch is applied and
                        // roles reload unmarked.
                        if (branch != null && branch.getBranchId() != 0L) {
                            if (getController(StaffViewModel.class).getUser().getUser().getBranchId().equals(branch.getBranchId())) {
                                //重复选择了当前项
                                return;
                            }
                            //UI更新选中项
                            selectBranch(branch);
                            //重置角色列表
                            loadRoles(branch.getBranchId(), false);
                        }
                    }
                }
            });
        } else if (view.getId() == R.id.txv_phone) {
            //选择国家码
            Intent intent = new Intent(getContext(), InternationalCallPrefixActivity.class);
            ActivityResultRequest.getInstance(getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (data != null) {
                        // The shown area code changes only for a non-empty prefix; no result
                        // leaves it as it was.
                        String prefix = data.getStringExtra("call_prefix");
                        if (!TextUtils.isEmpty(prefix)) {
                            txvPhone.setText(prefix);
                        }
                    }
                }
            });

        } else if (view.getId() == R.id.rdb_man) {
            // The radio clicks write the salutation into the view-model user at once, though
            // saveUser sets it again from the radio state.
            getController(StaffViewModel.class).getUser().getUserInfo().setSalutation(getContext().getString(R.string.man));
        } else if (view.getId() == R.id.rdb_woman) {
            getController(StaffViewModel.class).getUser().getUserInfo().setSalutation(getContext().getString(R.string.women));
        }
    }
}
