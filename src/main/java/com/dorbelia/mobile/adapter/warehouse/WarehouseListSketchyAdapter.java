/*
 * ListView adapter that shows each WarehouseListVO as one line of name text in
 * activity_cancel_ocr_item, optionally followed by its branch names in parentheses. Two separate
 * selection states apply. selectedCode is matched against the warehouse id, either WMS or regular
 * depending on useWmsId, and turns the text blue. selectedId, set through updateData, greys the
 * matching row and makes only that row clickable. Except for updateData, the setters only store
 * values that getView reads later.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.WarehouseListVO;

import java.util.List;

/**
 * @desc:显示warehouses name显示
 */

public class WarehouseListSketchyAdapter extends BaseAdapter {
    private Context context;
    private List<WarehouseListVO> warehouses;
    private String selectedCode;
    private boolean showBranchNames;
    private Long pinnedId;
    private boolean useWmsId;
    private long selectedId;

    public WarehouseListSketchyAdapter(Context context, List<WarehouseListVO> warehouses) {
        this.context = context;
        this.warehouses = warehouses;
    }

    /**
     * selectedCode is matched against String.valueOf of this result, so the id source chosen here
     * must be the one the code was built from.
     */
    Long getWarehouseId(int position) {
        if (useWmsId) {
            return warehouses.get(position).getWmsWHId();
        } else {
            return warehouses.get(position).getId();
        }
    }

    public void setUseWmsId(boolean useWmsId) {
        this.useWmsId = useWmsId;
    }

    /**
     * Replaces the list and the selected id together, then refreshes. A selectedId of 0 means no
     * greyed row.
     */
    public void updateData(List<WarehouseListVO> results, long selectedId) {
        this.selectedId = selectedId;
        warehouses = results;
        notifyDataSetChanged();
    }

    public void setPinnedId(Long pinnedId) {
        this.pinnedId = pinnedId;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    public void setShowBranchNames(boolean showBranchNames) {
        this.showBranchNames = showBranchNames;
    }

    @Override
    public int getCount() {
        return warehouses.size();
    }

    @Override
    public Object getItem(int position) {
        return warehouses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_cancel_ocr_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The selection icon is hidden on every row.
        viewHolder.iv_selected.setVisibility(View.GONE);
        viewHolder.tv_reason.setText(warehouses.get(position).getName());

        String branchNames = warehouses.get(position).getBranchNames();

        // Branch names are appended only when all five conditions hold: the value-added feature,
        // the main branch, showBranchNames, a branch or head default flag, and non-empty names.
        // Example: name "Main" with names "East" shows "Main(East)".
        if(PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && showBranchNames && (warehouses.get(position).getBranchDefaultFlag() || warehouses.get(position).getHeadDefaultFlag()) && !TextUtils.isEmpty(branchNames)){
            viewHolder.tv_reason.setText(warehouses.get(position).getName() +"(" + branchNames + ")" );
        }
        else {
            viewHolder.tv_reason.setText(warehouses.get(position).getName());
        }

        // An empty code or "0" counts as no selection, so no row turns blue.
        if (!TextUtils.isEmpty(selectedCode) && !"0".equals(selectedCode) && selectedCode.equals(String.valueOf(getWarehouseId(position)))) {
                viewHolder.tv_reason.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        } else {
            //重置
            viewHolder.tv_reason.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        // Runs after the blue/black colouring, so the grey for the selectedId row overrides it.
        // Every other row, and every row when selectedId is 0, is made non-clickable.
        if (selectedId != 0) {
            if (selectedId == warehouses.get(position).getId()) {
                viewHolder.tv_reason.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.rl_item.setClickable(true);
            } else {
                viewHolder.rl_item.setClickable(false);
            }
        } else {
            viewHolder.rl_item.setClickable(false);
        }
        return convertView;
    }


    public class ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;
        @BindView(R.id.tv_reason)
        TextView tv_reason;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
