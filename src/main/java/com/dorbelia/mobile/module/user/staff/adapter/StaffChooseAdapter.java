/*
 * Staff picker adapter: each row shows the name, followed by the branch name in parentheses when
 * one is set; for example, name A and branch B gives A(B).
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;

/**
 * 员工选择适配器
 */
public class StaffChooseAdapter extends BaseQuickAdapter<UsernameVO, BaseViewHolder> {

    public StaffChooseAdapter() {
        super(R.layout.item_choose_staff);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsernameVO item) {
        if(!TextUtils.isEmpty(item.getBranchName())){
            helper.setText(R.id.txv_name, item.getName() + "(" + item.getBranchName() + ")");
        }else {
            helper.setText(R.id.txv_name, item.getName());
        }
    }
}
