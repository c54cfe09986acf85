/*
 * Second-level permission list adapter: each row shows a PermissionEntity's message next to a
 * checkbox whose checked state mirrors isCheck.
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.permission.entity.PermissionEntity;

/**
 * 权限适配器(二级适配器)
 */
public class PermissionItemAdapter extends BaseQuickAdapter<PermissionEntity, BaseViewHolder> {

    public PermissionItemAdapter() {
        super(R.layout.item_permissions);
        // Registers the checkbox as a child click view so taps on it reach the adapter's child
        // click listener and not only the row click.
        addChildClickViewIds(R.id.chk_rightChoose);
    }


    @Override
    protected void convert(BaseViewHolder helper, PermissionEntity item) {
        helper.setText(R.id.txv_name, item.getMessage());
        CheckBox checkBox = helper.getView(R.id.chk_rightChoose);
        // Visibility is set on every bind, so the checkbox shows regardless of the layout's
        // default.
        checkBox.setVisibility(View.VISIBLE);
        if (item.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if (!item.isEnabled()) {
            checkBox.setEnabled(true);
        } else {
            checkBox.setEnabled(false);
        }


    }
}
