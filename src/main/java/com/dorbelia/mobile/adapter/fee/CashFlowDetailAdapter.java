/*
 * Lists cash-flow detail entries by name in a layout chosen by the caller, and colors the entry
 * whose id equals the selected id. The selection is a primitive long that is compared with each
 * entry's id on every bind.
 */
package com.dorbelia.mobile.adapter.fee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;

import java.util.List;

/**
 * 流水详情adapter
 */

public class CashFlowDetailAdapter extends BaseAdapter {

    public class CashFlowDetailHolder {
        TextView nameView;
    }

    private List<CashFlowDetailVO> details;
    private Context context;
    /**
     * Defaults to 0 until setSelectedId is called, so an entry with id 0 is highlighted from the
     * start.
     */
    private long selectedId;
    /**
     * The chosen layout must contain a view with id tv_name.
     */
    private int layoutResId;

    public CashFlowDetailAdapter(Context context, List<CashFlowDetailVO> details, int layoutResId) {
        this.details = details;
        this.layoutResId = layoutResId;
        this.context = context;
    }

    /**
     * Does not redraw; rows pick up the new id the next time they are bound.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashFlowDetailHolder holder;
        if (convertView == null) {
            holder = new CashFlowDetailHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (CashFlowDetailHolder)convertView.getTag();
        }
        holder.nameView.setText(details.get(position).getName());
        // Calls getId().longValue(), so every entry needs a non-null id.
        if (selectedId == details.get(position).getId().longValue()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }
}
