/*
 * Multi-select role list adapter over RoleVO: each row shows the Chinese role name and a checkbox
 * reflecting isChecked, and the checkbox is registered for child clicks.
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;

/**
 * 多角色选择适配器
 */
public class RoleChooseAdapter extends BaseQuickAdapter<RoleVO, BaseViewHolder> {

    public RoleChooseAdapter() {
        super(R.layout.item_permissions);
        addChildClickViewIds(R.id.chk_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleVO item) {
        CheckBox checkBox = helper.getView(R.id.chk_choose);
        // When the row has no chk_choose view, the checkbox step is skipped and only the name is
        // set.
        if (checkBox != null) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.isChecked());
        }

        helper.setText(R.id.txv_name, item.getRoleNameCN());
    }
}
