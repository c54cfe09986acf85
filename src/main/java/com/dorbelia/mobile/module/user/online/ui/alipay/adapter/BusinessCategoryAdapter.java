/*
 * Renders each BusinessCategoryVO as a row in the item_permissions layout. Each row shows the
 * category name, in a highlight color when the item is checked and in a dark color otherwise. A
 * trailing arrow is shown or hidden depending on the mode set by the caller.
 */
package com.dorbelia.mobile.module.user.online.ui.alipay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.vo.BusinessCategoryVO;

/**
 * 经营类目
 */
public class BusinessCategoryAdapter extends BaseQuickAdapter<BusinessCategoryVO, BaseViewHolder> {
    /**
     * Only the value 3 hides the arrow; every other value shows it, and that includes the default
     * 0.
     */
    private int mode;

    public BusinessCategoryAdapter() {
        super(R.layout.item_permissions);
    }

    /**
     * The mode is read only when a row is bound, so rows already on screen keep their old arrow
     * until they are bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCategoryVO item) {
        helper.setText(R.id.txv_name, item.getCategory());
        if (mode == 3) {
            helper.setVisible(R.id.img_arrow, false);
        } else {
            helper.setVisible(R.id.img_arrow, true);
        }
        // For example, a checked item is drawn in color_00A6F5 and an unchecked one in
        // color_333333.
        helper.setTextColor(R.id.txv_name, getContext().getResources().getColor(item.isChecked() ? R.color.color_00A6F5 : R.color.color_333333));
    }

}
