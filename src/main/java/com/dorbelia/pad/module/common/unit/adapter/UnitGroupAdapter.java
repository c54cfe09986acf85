/*
 * Renders the unit groups offered as parent choices. The row whose parentId equals the selected
 * parent id gets the color_00_77ff text colour and a check icon. Rows are recycled through a
 * ViewHolder stored in the view tag, so every visual property is set on each call rather than only
 * at inflation.
 */
package com.dorbelia.pad.module.common.unit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.pad.R;

import java.util.List;

public class UnitGroupAdapter extends com.dorbelia.biz.product.adapter.UnitGroupAdapter {

    public UnitGroupAdapter(Context context, List<ProdUnitGroupVO> unitGroups, int selectedParentId) {
        super(context, unitGroups, selectedParentId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.pad_unit_group_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_unit_group_item_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.layout_unit_group_item_check);
            holder.divider = convertView.findViewById(R.id.layout_unit_group_item_divider);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider is hidden only on the first row, so lines appear between rows and not above
        // the list. A recycled view reused as the first row must hide it again.
        if(position==0){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        String unitGroupName = unitGroups.get(position).getUnitGroupName();
        if(!TextUtils.isEmpty(unitGroupName)){
            holder.nameText.setText(unitGroupName);
        }else{
            holder.nameText.setText("");
        }

        // For example, with selectedParentId 3, a group with parentId 3 is highlighted with its
        // check shown. Every other row is reset to dark gray with the icon gone. Several groups
        // sharing that parentId would all be marked.
        if(selectedParentId == unitGroups.get(position).getParentId()){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_00_77ff));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.nameText.setTextColor(context.getResources().getColor(R.color.COLOR_COMMON_FONT_DARK_GRAY));
            holder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder{
        TextView nameText;
        ImageView checkIcon;
        View divider;
    }
}
