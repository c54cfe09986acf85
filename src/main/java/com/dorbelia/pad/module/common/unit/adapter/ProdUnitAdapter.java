/*
 * Renders one row per ProdUnitVO with name, group and conversion rate cells, reusing recycled rows
 * through a ViewHolder kept in the view's tag. The name and rate cells share the inherited click
 * listener. Each is tagged with a column prefix and the row position, so that one listener can
 * tell which cell in which row was tapped.
 */
package com.dorbelia.pad.module.common.unit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.biz.product.adapter.UnitAdapter;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.pad.R;

import java.util.List;

public class ProdUnitAdapter extends UnitAdapter {

    public ProdUnitAdapter(Context context, List<ProdUnitVO> unitList) {
        super(context, unitList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // Inflated with a null parent, so the row root's layout attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.prod_unit_item, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_prod_unit_item_name);
            holder.groupView = convertView.findViewById(R.id.tv_prod_unit_item_group);
            holder.rateView = convertView.findViewById(R.id.tv_prod_unit_item_rate);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ProdUnitVO unitVo = getItem(position);

        //单位名称
        holder.nameView.setTag("0:" + position);
        // Both branches set text, because a recycled row would otherwise keep the previous unit's
        // name.
        if(TextUtils.isEmpty(unitVo.getName())){
            holder.nameView.setText("");
        }else{
            holder.nameView.setText(unitVo.getName());
        }
        holder.nameView.setOnClickListener(clickListener);
        //单位组别
        holder.groupView.setText(unitVo.getGroupName());

        //换算率
        holder.rateView.setTag("1:" + position);
        // A zero or negative rate shows blank. For example, a rate of 12 is shown through the
        // inherited rateFormat, while 0 shows nothing.
        if(unitVo.getRate() > 0){
            holder.rateView.setText(rateFormat.format(unitVo.getRate()));
        }else{
            holder.rateView.setText("");
        }
        holder.rateView.setOnClickListener(clickListener);

        return convertView;
    }

    public class ViewHolder{
        TextView nameView;
        TextView groupView;
        TextView rateView;
    }
}
