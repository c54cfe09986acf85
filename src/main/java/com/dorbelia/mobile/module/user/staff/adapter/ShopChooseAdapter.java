/*
 * Shop list adapter with two modes chosen by editable. In edit mode each row shows a checkbox
 * using the ic_checkbox drawable and reflecting isChecked. Otherwise the checkbox is gone and
 * checked shops are marked by text color instead.
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.me.BranchInfoListVO;

/**
 * 切换门店适配器
 */
public class ShopChooseAdapter extends BaseQuickAdapter<BranchInfoListVO, BaseViewHolder> {

    /**
     * Read on each bind; setEditable does not refresh rows, so callers must notify the adapter for
     * rows already shown to switch mode.
     */
    private boolean editable = false;//是否可编辑

    public ShopChooseAdapter() {
        super(R.layout.item_choose_shop);
        addChildClickViewIds(R.id.chk_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchInfoListVO item) {
        int textView = R.id.txv_name;
        helper.setText(textView, item.getShortName());
        AppCompatCheckBox check = helper.getView(R.id.chk_choose);
        if (editable) {
            check.setVisibility(View.VISIBLE);
            check.setButtonDrawable(R.drawable.ic_checkbox);
            check.setChecked(item.isChecked());
        } else {
            check.setVisibility(View.GONE);
            // Unchecked rows get their color set explicitly, because a reused holder may still
            // carry the checked color from another shop.
            if (item.isChecked()) {
                helper.setTextColor(textView, ContextCompat.getColor(getContext(), R.color.color_00A6F5));
            } else {
                helper.setTextColor(textView, ContextCompat.getColor(getContext(), R.color.color_333333));
            }

        }
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
