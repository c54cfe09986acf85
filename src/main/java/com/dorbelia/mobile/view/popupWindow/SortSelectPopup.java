/*
 * Dropdown list of sort options with single selection. The constructor builds the list view and
 * adapter only when both the context and the list are non-null. A row tap clears every item's
 * checked flag, checks the tapped one, refreshes the adapter and reports the list and position to
 * the listener, then dismisses; the background view also dismisses.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.CloudShopVisitorAnalyseDataPopWinAdapter;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.view.MatchListView;

import java.util.ArrayList;
import java.util.List;

public class SortSelectPopup extends PopupWindow {
    private CloudShopVisitorAnalyseDataPopWinAdapter adapter;
    /**
     * Starts as an empty list so the field is non-null when the constructor gets a null list.
     */
    private List<SortModel> sortList = new ArrayList<>();
    protected OnSortSelectedListener listener;


    public SortSelectPopup(Context context, List<SortModel> sortList) {
        super();
        if (context != null && sortList != null) {
            this.sortList = sortList;
            initView(context);
        }
    }


    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_cloud_analyse, null);
        if (context != null && sortList != null) {
            this.setOutsideTouchable(true);
            this.setContentView(contentView);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
            this.setFocusable(true);
            contentView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            adapter = new CloudShopVisitorAnalyseDataPopWinAdapter(context, sortList, R.layout.listview_cloud_analyse);
            MatchListView listView = (MatchListView) contentView.findViewById(R.id.lv_sort);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        }
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With no listener set, the flags are left untouched and the tap only dismisses.
            if (listener != null) {
                // 清空选中状态
                for (int i = 0; i < sortList.size(); i++) {
                    sortList.get(i).setChecked(false);
                }

                // 选中点击的item
                sortList.get(position).setChecked(true);
                // 刷新popupWindow
                adapter.notifyDataSetChanged();

                // Example: with three items and position 2, items 0 and 1 end unchecked and item 2
                // checked before the callback sees the same list object.
                listener.onSortSelected(sortList, position);
            }
            dismiss();
        }
    };

    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Replaces the list that taps update and report; the adapter is not given the new list here.
     */
    public void setSortList(List<SortModel> sortList) {
        this.sortList = sortList;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // 刷新popupWindow
        adapter.notifyDataSetChanged();
    }

    public interface OnSortSelectedListener {
        void onSortSelected(List<SortModel> sortList, int i);
    }
}
