/*
 * Staff list adapter over PageListUserVO. Each row shows the name with a role suffix, a pair of
 * radio buttons reflecting whether the account is locked, and the shop it belongs to when on a
 * main branch with the branch service on. Both radio buttons are registered as child click views,
 * so the screen's child click listener handles open and disable taps. The branch flags are read
 * once from OwnerVO when the adapter is built.
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;

/**
 * 员工列表适配器
 */
public class StaffListAdapter extends BaseQuickAdapter<PageListUserVO, BaseViewHolder> {

    private boolean branchEnabled;
    private  boolean mainBranch;
    public StaffListAdapter() {
        super(R.layout.item_staff);
        branchEnabled = OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag();
        mainBranch = OwnerVO.getOwnerVO().isMainBranchFlag();
        addChildClickViewIds(R.id.btn_open);
        addChildClickViewIds(R.id.btn_disable);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageListUserVO item) {

        // The role suffix appears only when getRoleName is non-empty; the overseas-module
        // permission picks the plain role name, otherwise the Chinese one, so name A and role R
        // gives A(R).
        if(!TextUtils.isEmpty(item.getRoleName())){

            if (PermissionManager.getFactory(UserPermissionManager.class).viewOverseasModule()) {
                helper.setText(R.id.txv_name, item.getName() + "(" + item.getRoleName() + ")");
            } else{
                helper.setText(R.id.txv_name, item.getName() + "(" + item.getRoleNameCN() + ")");
            }

        }else {
            helper.setText(R.id.txv_name, item.getName());
        }

        // The disable button stays enabled unless the Chinese role name contains the boss string;
        // an empty role name leaves it enabled.
        AppCompatRadioButton btnOpen = helper.getView(R.id.btn_open);
        AppCompatRadioButton btnDisable = helper.getView(R.id.btn_disable);
        // A locked account checks disable and an unlocked one checks open, so exactly one button
        // is checked after every bind.
        if (item.isLocked()) {
            // 已禁用
            btnOpen.setChecked(false);
            btnDisable.setChecked(true);
        } else {
            //使用中
            btnOpen.setChecked(true);
            btnDisable.setChecked(false);
        }
        //老板账号不能进行禁用操作
        btnDisable.setEnabled(TextUtils.isEmpty(item.getRoleNameCN()) || !item.getRoleNameCN().contains(getContext().getString(R.string.boss)));

        // Both flags must be true, otherwise txv_shop is hidden; an empty branch name still shows
        // the label with nothing after it.
        if (branchEnabled && mainBranch) {
            helper.getView(R.id.txv_shop).setVisibility(View.VISIBLE);
            AppCompatTextView txv = helper.getView(R.id.txv_shop);
            txv.setText(String.format("%s%s", getContext().getString(R.string.belong_to_shop_colon), !TextUtils.isEmpty(item.getBranchName()) ? item.getBranchName() : ""));
        } else {
            helper.getView(R.id.txv_shop).setVisibility(View.GONE);
        }

    }
}
