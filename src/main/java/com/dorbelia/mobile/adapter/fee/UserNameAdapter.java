/*
 * Lists users by name in a layout chosen by the caller, and highlights the rows whose name equals
 * the selected name. Selection works on the name text, not on user identity, and the comparison is
 * repeated on each bind.
 */
package com.dorbelia.mobile.adapter.fee;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;

import java.util.List;

/**
  * 用户名称adapter
 */

public class UserNameAdapter extends BaseAdapter {

    public class UserNameHolder {
        TextView nameView;
    }

    private List<PageListUserVO> users;
    private Context context;
    /**
     * Null or empty means no row is highlighted.
     */
    private String selectedName;
    private int layoutResId;

    public UserNameAdapter(Context context, List<PageListUserVO> users, int layoutResId) {
        this.users = users;
        this.layoutResId = layoutResId;
        this.context = context;
    }

    /**
     * No redraw happens here; the caller must refresh the list to recolor rows.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserNameHolder holder;
        if (convertView == null) {
            holder = new UserNameHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            // The layout passed in must provide a view with id tv_name.
            holder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (UserNameHolder)convertView.getTag();
        }
        holder.nameView.setText(users.get(position).getName());
        if (TextUtils.isEmpty(selectedName)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            // The comparison is exact and case-sensitive; if two users share the chosen name, both
            // rows are highlighted.
            if (selectedName.equals(users.get(position).getName())) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
        return convertView;
    }
}
