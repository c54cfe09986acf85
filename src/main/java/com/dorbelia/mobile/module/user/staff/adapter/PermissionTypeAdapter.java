/*
 * First-level permission list adapter: each PermissionTypeEntity row shows its name and makes the
 * img_arrow view visible, reusing the item_permissions layout without registering any child
 * clicks.
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.permission.entity.PermissionTypeEntity;

/**
 * 权限适配器(一级适配器)
 */
public class PermissionTypeAdapter extends BaseQuickAdapter<PermissionTypeEntity, BaseViewHolder> {

    public PermissionTypeAdapter() {
        super(R.layout.item_permissions);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionTypeEntity item) {
        helper.setText(R.id.txv_name, item.getName());
        helper.setVisible(R.id.img_arrow,true);

    }
}
