/*
 * Popup window that shows a full-width list of SortModel entries and highlights the checked one.
 * The constructor builds the content only when both context and list are non-null. The adapter
 * uses the same list object as the popup, so checked flags set by the click handler or by
 * getDefaultName are what getView reads back. Tapping an unchecked row checks only that row,
 * notifies the listener and dismisses the popup. Tapping the row that is already checked does
 * nothing. The list is refreshed each time showAsDropDown is called.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.base.R;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义PopupWindow
 */

public class SelectPopWin extends PopupWindow {

    /**
     * Replaced by the constructor's list itself, not a copy, so the caller's SortModel objects get
     * their checked flags changed here.
     */
    private List<SortModel> items = new ArrayList<SortModel>();
    private SortAdapter adapter;
    protected OnSortSelectListener listener;

    public SelectPopWin(Context context, List<SortModel> sortlist, OnSortSelectListener listener) {
        if(context!=null && sortlist!=null) {
            this.items = sortlist;
            initView(context);
            // The listener is stored after initView, but the click handler reads the field only
            // when a click happens, so this order works.
            this.listener = listener;
        }
    }

    public static class SortAdapter extends BaseAdapter{
        private Context context;
        private List<SortModel> items;
        /**
         * Layout inflated for each new row; it must contain tv_sort_cn for the holder binding.
         */
        private int layoutId;

        public SortAdapter(Context context, List<SortModel> items, int layout) {
            if(context!=null && items!=null) {
                this.context = context;
                this.items = items;
                this.layoutId = layout;
            }
        }

        /** 只选中 position 这一行 */
        public void setSelectedPosition(int position) {
            // Leaves exactly one row checked when position is in range, and none when it is out of
            // range. None of these selection methods call notifyDataSetChanged, so the caller must
            // refresh the list.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(i == position);
            }
        }

        /**
         * Changes only this row, so several rows can end up checked at once.
         */
        public void setItemSelected(int position, boolean selected) {
            items.get(position).setChecked(selected);
        }

        /** 全部不选 */
        public void resetSelection() {
            for (SortModel item : items) {
                item.setChecked(false);
            }
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled rows; the holder stored in the tag avoids running the view lookup
            // again.
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(layoutId, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SortModel item = items.get(position);
            // A null entry returns the row unchanged, so a recycled row keeps whatever text it
            // showed before.
            if(item == null) {
                return convertView;
            }

            // 设置显示文字
            String text = item.getName();
            holder.tv_sort_cn.setText(text);
            // Checked rows use color_00a6f5 and all others use black, so a recycled row always
            // gets its color reset.
            if(items.get(position).isChecked()) {
                holder.tv_sort_cn.setTextColor(context.getResources().getColor(R.color.color_00a6f5));
            } else {
                holder.tv_sort_cn.setTextColor(context.getResources().getColor(R.color.black));
            }
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.tv_sort_cn)
            TextView tv_sort_cn;
            public ViewHolder (View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_sort, null);
        if(context==null || items==null) {
            return;
        }

        // Together with setFocusable(true), this lets a touch outside the popup dismiss it.
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // view_bg is part of the content, so tapping that area closes the popup as well.
        view.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //填充内容
        adapter = new SortAdapter(context, items, R.layout.listview_sort);
        // The cast means the lv_sort view in popwin_sort must be a MatchListView.
        ListView lv_sort = (MatchListView) view.findViewById(R.id.lv_sort);
        lv_sort.setAdapter(adapter);
        lv_sort.setOnItemClickListener(itemClickListener);
        // The reset row in the shared layout is always hidden in this popup.
        view.findViewById(R.id.ll_reset).setVisibility(View.GONE);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final SortModel item = items.get(position);
            // Re-selecting the current entry gives no callback, and the popup stays open.
            if(item.isChecked()) {
                return;
            }
            item.setChecked(true);
            // Clears every other flag, so the list keeps a single checked entry.
            for(int i=0; i<items.size(); i++) {
                if(i!=position) {
                    items.get(i).setChecked(false);
                }
            }

            OnSortSelectListener sort = listener;
            if(sort != null) {
                sort.onSortSelected(item);
            }
            // Dismisses only after the listener has run, so the listener sees the popup while it
            // is still showing.
            dismiss();
        }
    };

    /**
     * Makes the first entry the only checked one and returns its name. Example: with three
     * entries, entry 0 becomes checked and entries 1 and 2 are cleared. An empty list changes
     * nothing and returns an empty string.
     */
    public String getDefaultName(){
        if(ParseUtils.isEmptyList(items)){
            return "";
        }

        items.get(0).setChecked(true);
        for (int i = 1; i < items.size(); i++) {
            items.get(i).setChecked(false);
        }
        return items.get(0).getName();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Refreshes after showing, so flag changes made while the popup was hidden are drawn.
        adapter.notifyDataSetChanged();
    }

    public interface OnSortSelectListener {
        public void onSortSelected(SortModel item);
    }
}
