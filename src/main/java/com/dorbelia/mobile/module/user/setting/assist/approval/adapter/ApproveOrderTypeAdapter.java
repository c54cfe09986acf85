/*
 * Adapter for document-type rows. Each row shows the type's title and a checkbox whose icon and
 * checked state both follow the type's available flag. Taps on the checkbox are reported as child
 * clicks.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;

public class ApproveOrderTypeAdapter extends BaseQuickAdapter<ApproveOrderTypeVO, BaseViewHolder> {

    public ApproveOrderTypeAdapter() {
        super(R.layout.item_choose_shop);
        addChildClickViewIds(R.id.chk_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveOrderTypeVO item) {
        helper.setText(R.id.txv_name, item.getTitle());
        AppCompatCheckBox cb = helper.getView(R.id.chk_choose);
        // Available types get the checked icon, and all others get the normal icon.
        if (item.getAvailable()) {
            cb.setButtonDrawable(R.drawable.ic_check_icon);
        } else {
            cb.setButtonDrawable(R.drawable.ic_check_icon_normal);
        }
        cb.setChecked(item.getAvailable());
    }
}
