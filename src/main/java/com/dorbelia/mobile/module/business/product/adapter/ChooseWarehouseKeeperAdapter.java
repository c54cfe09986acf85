/*
 * Renders each EmployUserVO as a row with a title and a multi-select checkbox whose state mirrors
 * the item's checked flag. Whether the branch name is appended is decided once, in the
 * constructor, from the warehouse permission check. Phones get 12dp side margins that pads do not.
 * The checkbox is registered as a child click view so the owning controller can toggle the item
 * when it is tapped.
 */
package com.dorbelia.mobile.module.business.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

/**
 * 选择仓管员 适配类
 */
public class ChooseWarehouseKeeperAdapter extends BaseQuickAdapter<EmployUserVO, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so a permission change only shows up in a newly created
     * adapter.
     */
    private boolean showBranchName = false;

    public ChooseWarehouseKeeperAdapter(Context context) {
        super(R.layout.pad_item_dialog_choose);
        addChildClickViewIds(R.id.pad_item_dialog_choose_chk);
        // The context is cast to Activity for the permission check, so callers must pass an
        // Activity, as the controller does with getActivity().
        if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission((Activity) context)) {
            showBranchName = true;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, EmployUserVO item) {
        // Margins are reapplied on every bind because rows are recycled; the values never change,
        // so rebinding gives the same layout.
        if (!DeviceInfoUtils.isPad()) {
            RelativeLayout.LayoutParams laycontentParams = (RelativeLayout.LayoutParams) holder.getView(R.id.lay_content).getLayoutParams();
            laycontentParams.leftMargin = DensityUtils.dp2px(getContext(), 12);
            holder.getView(R.id.lay_content).setLayoutParams(laycontentParams);
            RelativeLayout.LayoutParams padSelectChkParams = (RelativeLayout.LayoutParams) holder.getView(R.id.pad_item_dialog_choose_chk).getLayoutParams();
            padSelectChkParams.rightMargin = DensityUtils.dp2px(getContext(), 12);
            holder.getView(R.id.pad_item_dialog_choose_chk).setLayoutParams(padSelectChkParams);
        }
        if (showBranchName) {
            // For example, name "Li" and branch "North" give "Li(North)"; a null branch name
            // prints as "Li(null)".
            holder.setText(R.id.pad_item_dialog_choose_title, item.getName() + "(" + item.getBranchName() + ")");
        } else {
            holder.setText(R.id.pad_item_dialog_choose_title, item.getName());
        }
        AppCompatCheckBox appCompatCheckBox = ((AppCompatCheckBox) holder.getView(R.id.pad_item_dialog_choose_chk));
        appCompatCheckBox.setButtonDrawable(R.drawable.pad_ic_item_multi);
        // Both branches set the state explicitly, so a recycled row never keeps the checkbox state
        // of the item it showed before.
        if (item.isChecked()) {
            appCompatCheckBox.setChecked(true);
        } else {
            appCompatCheckBox.setChecked(false);
        }
        holder.setBackgroundColor(R.id.lay_pad_item_dialog_choose, Color.WHITE);
    }

}
