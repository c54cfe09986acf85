/*
 * Shows a date-range filter group as a title and one text field that reads "start~end" from the
 * values array of the group's first FilterItem. Nothing in this provider edits the dates; it only
 * displays what the values array holds.
 */
package com.dorbelia.mobile.widget.dialog.adapter.filter;

import android.text.TextUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

public class DateFilterProvider extends BaseItemProvider<AppFilterAdapter.FilterType> {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_filter_date_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, AppFilterAdapter.FilterType item) {
        if (item.isShow()){
            ViewUtils.toggleViewSize(helper.itemView, true);
            if (item.getResTitle() != 0){
                helper.setText(R.id.base_item_dialog_filter_title, item.getResTitle());
            }else {
                helper.setText(R.id.base_item_dialog_filter_title, item.getTitle());
            }
            List<AppFilterAdapter.FilterItem> list = item.getDatas();
            // With no items the method returns after setting the title and leaves the date text as
            // it was.
            if (list == null || list.size() == 0){
                return;
            }
            Object[] objects = list.get(0).getValues();
            // A missing values array is replaced by a two-slot array and stored on the item, so
            // indices 0 and 1 can be read below and later binds reuse the same array.
            if (objects == null){
                objects = new String[2];
                list.get(0).setValues(objects);
            }
            String startStr = "";
            String endStr = "";
            if (objects[0] != null){
                startStr = String.valueOf(objects[0]);
            }
            if (objects[1] != null){
                endStr = String.valueOf(objects[1]);
            }
            // The range is shown only when both ends are non-empty; for example, a start of 1 and
            // an end of 5 give "1~5", while a missing end gives an empty field.
            if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)){
                helper.setText(R.id.base_item_dialog_filter_date, startStr + "~" + endStr);
            }else {
                helper.setText(R.id.base_item_dialog_filter_date, "");
            }
        }else {
            ViewUtils.toggleViewSize(helper.itemView, false);
        }
    }
}
