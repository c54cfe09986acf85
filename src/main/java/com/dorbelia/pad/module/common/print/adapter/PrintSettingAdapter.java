/*
 * Shows a list of print setting beans as toggleable text options in an Android list or grid.
 * getView inflates a row or reuses one, keeps a ViewHolder in the row's tag, paints the option
 * from its bean's check flag, and installs a click listener that flips both the flag and the look.
 * The adapter holds the caller's list itself, so toggles land in that list.
 */
package com.dorbelia.pad.module.common.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.print.bean.PrintSettingBean;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class PrintSettingAdapter extends BaseAdapter {

    private Context context;
    private List<PrintSettingBean> items;

    public PrintSettingAdapter(Context context,List<PrintSettingBean> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id, so an id follows the position rather than the bean if the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView == null) {
            // The row is inflated with no parent, so the next line sets layout params by hand: -1
            // is full width, and the height is 40 dp in pixels.
            convertView= LayoutInflater.from(context).inflate(R.layout.pad_detail_print_setting_item,null);
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(context,40.0F)));
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final ViewHolder viewHolder=holder;
        // Recycled rows still carry the previous row's style, so every bind repaints from the
        // bean.
        updateItemStyle(items.get(position).isCheck(),holder.tv_print_option);
        // Toggle the option's checked state and its look
        holder.tv_print_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reinstalled on each bind, so it uses this bind's position and
                // reads the state at click time.
                boolean isCheck = items.get(position).isCheck();
                updateItemStyle(!isCheck,viewHolder.tv_print_option);
                items.get(position).setCheck(!isCheck);
            }
        });
        return convertView;
    }

    private void updateItemStyle(boolean selected, TextView tv) {
        if(selected){
            tv.setBackground(context.getResources().getDrawable(R.drawable.pad_shape_print_setting_option_select));
            tv.setTextColor(context.getResources().getColor(R.color.barcode_not_chose_color));
        }else{
            tv.setBackground(context.getResources().getDrawable(R.drawable.pad_shape_print_setting_option_normal));
            tv.setTextColor(context.getResources().getColor(R.color.common_bg_color));
        }
    }

    public class ViewHolder{

        @BindView(R.id.tv_print_option)
        TextView tv_print_option;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
