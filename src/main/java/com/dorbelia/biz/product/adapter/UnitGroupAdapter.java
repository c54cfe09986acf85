/*
 * Shows unit groups in a plain list, reusing each row's holder through its view tag. A row is
 * drawn in the highlight color when its group's parent id equals the selected parent id.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;

import java.util.List;

/**
 * 单位组选单位适配器
 */
public class UnitGroupAdapter extends BaseAdapter {

    protected Context context;
    protected List<ProdUnitGroupVO> unitGroups;
    protected int layoutId;
    protected int selectedPosition = -1;
    protected long selectedParentId = -1;

    public UnitGroupAdapter(Context context, List<ProdUnitGroupVO> unitGroups, int layoutId) {
        this.unitGroups = unitGroups;
        this.layoutId = layoutId;
        this.context = context;
    }

    /**
     * Does not refresh the list; rows recolor only when getView runs again.
     */
    public void setSelection(int position,long parentId) {
        this.selectedPosition = position;
        selectedParentId = parentId;
    }

    @Override
    public int getCount() {
        return unitGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return unitGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitGroupViewHolder holder;
        if (convertView == null) {
            holder = new UnitGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (UnitGroupViewHolder) convertView.getTag();
        }

        String unitGroupName = unitGroups.get(position).getUnitGroupName();

        // An empty or null name clears the text, so a reused row does not keep the previous
        // group's name.
        if (!TextUtils.isEmpty(unitGroupName)) {
            holder.nameView.setText(unitGroupName);
        } else {
            holder.nameView.setText("" );
        }
        // The match is on parent id, so every group sharing the selected parent is highlighted,
        // not only the one at the selected position.
        if(selectedParentId==unitGroups.get(position).getParentId()){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        }else{
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        return convertView;
    }

    public class UnitGroupViewHolder {
        TextView nameView;
    }
}
