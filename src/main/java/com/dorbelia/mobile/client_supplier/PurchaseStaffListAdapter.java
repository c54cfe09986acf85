package com.dorbelia.mobile.client_supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Rows of the salesperson picker: the employee's real name, checked when picked.
 */
public class PurchaseStaffListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PurchaseStaffListActivity.EmployUserVOCheckable> dataList;

    public PurchaseStaffListAdapter(Context context, List<PurchaseStaffListActivity.EmployUserVOCheckable> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        PurchaseStaffListActivity.EmployUserVOCheckable item = dataList.get(position);
        CheckedTextView textView = (CheckedTextView) convertView;
        textView.setText(item.employUserVO.getRealName());
        textView.setChecked(item.checked);
        return convertView;
    }
}
