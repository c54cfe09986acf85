/*
 * Adapts a list of HelpHttpResult items to a ListView, inflating each row from a layout resource
 * the caller chooses. Each row's tv_moduleName shows the item's title. Row views are reused
 * through convertView, but the title view is looked up again on every call.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.HelpHttpResult;

import java.util.List;

/**
 * 帮助/版本说明列表：每行显示一个模块的标题。列表由调用方持有并原地刷新。
 */
public class HelpAdapter extends BaseAdapter {
    private Context context;
    private List<HelpHttpResult> items;
    /**
     * The layout given here must contain a TextView with the id tv_moduleName, because getView
     * sets its text without a null check.
     */
    private int layoutRes;

    public HelpAdapter(Context context, List<HelpHttpResult> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so neither getItem nor getView is called for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when there is no recycled view. Passing false leaves adding
            // the row to the parent to the ListView.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        // Because there is no holder, this lookup runs for every row shown, including recycled
        // rows.
        TextView tvModuleName = convertView.findViewById(R.id.tv_moduleName);
        tvModuleName.setText(items.get(position).getTitle());
        return convertView;
    }
}
