/*
 * Renders one filter group as a three-column grid of checkboxes inside the filter list. convert
 * shows or collapses the row according to isShow and sets the title. It then gives the inner
 * RecyclerView a new layout manager and a new ButtonItemAdapter on every bind. Tapping an option
 * writes the checkbox state back into the FilterItem objects of the bound FilterType, unchecking
 * every option first when the group is single-choice, and then redraws the grid. Groups with more
 * than six options show only the first six until isUnfold is true, and the arrow icon shows which
 * state the group is in.
 */
package com.dorbelia.mobile.widget.dialog.adapter.filter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ButtonFilterProvider extends BaseItemProvider<AppFilterAdapter.FilterType> {
    @Override
    public int getItemViewType() {
        // The parent multi-type adapter uses this number to pick a provider for each item; the
        // date and input providers use 2 and 3.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_filter_button_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, AppFilterAdapter.FilterType item) {
        // toggleViewSize is called with true here and with false below, so every bind sets the
        // row's state explicitly instead of keeping whatever a recycled row had.
        if (item.isShow()){
            ViewUtils.toggleViewSize(helper.itemView, true);
            // A non-zero string resource id takes precedence over the plain title text.
            if (item.getResTitle() != 0){
                helper.setText(R.id.base_item_dialog_filter_title, item.getResTitle());
            }else {
                helper.setText(R.id.base_item_dialog_filter_title, item.getTitle());
            }
            RecyclerView recyclerView = helper.getView(R.id.base_item_dialog_recyclerView);
            if (recyclerView != null){
                // The layout manager and the adapter are both replaced on each bind, so the grid
                // keeps nothing from a group bound to this row earlier.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
                //清除之前的itemDecoration
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    //指定的index
                    recyclerView.removeItemDecorationAt(i);
                }
                ButtonItemAdapter buttonItemAdapter = new ButtonItemAdapter();

                recyclerView.setAdapter(buttonItemAdapter);
                buttonItemAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The inner adapter's list holds the same FilterItem objects as
                        // item.getDatas(), so setting checked on this object updates the filter
                        // data itself.
                        AppFilterAdapter.FilterItem buttonItem1 = (AppFilterAdapter.FilterItem) adapter.getItem(position);
                        if (buttonItem1 != null){
                            // CompoundButton toggles itself before its click listener runs, so
                            // isChecked already holds the new state to store.
                            if (view instanceof CompoundButton){
                                CompoundButton tv = (CompoundButton) view;
                                // In a single-choice group every option is unchecked first, so at
                                // most one stays checked; tapping the selected option again leaves
                                // none checked.
                                if (item.isSingle()){
                                    for (AppFilterAdapter.FilterItem itemFilter : item.getDatas()){
                                        itemFilter.setChecked(false);
                                    }
                                }
                                buttonItem1.setChecked(tv.isChecked());

                            }
                            // The whole grid is redrawn so the options cleared above, and the text
                            // colours, follow the new checked values.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                // A collapsed group with more than six options gets a list of only the first six;
                // for example, 10 options give indices 0 to 5. Unfolded groups, and groups of six
                // or fewer, get the full list.
                if (!item.isUnfold()){
                    if (item.getDatas().size() > 6){
                        List<AppFilterAdapter.FilterItem> buttonItemList = new ArrayList<>();
                        for (int i = 0; i < item.getDatas().size(); i++) {
                            if (i < 6){
                                buttonItemList.add(item.getDatas().get(i));
                            }
                        }
                        buttonItemAdapter.setList(buttonItemList);
                    }else {
                        buttonItemAdapter.setList(item.getDatas());
                    }
                }else {
                    buttonItemAdapter.setList(item.getDatas());
                }

                ButtonArrowView icon = helper.getView(R.id.base_item_dialog_filter_icon);
                // The arrow appears only when there is something to fold, that is, more than six
                // options, and its direction follows isUnfold.
                if (item.getDatas().size() > 6){
                    icon.setVisibility(View.VISIBLE);
                }else {
                    icon.setVisibility(View.GONE);
                }
                if (item.isUnfold()){
                    icon.setDirection(true);
                }else {
                    icon.setDirection(false);
                }
            }
        }else {
            ViewUtils.toggleViewSize(helper.itemView, false);
        }
    }

    /**
     * Registering the checkbox as a child click view routes its taps to the listener that convert
     * sets on this adapter.
     */
    class ButtonItemAdapter extends BaseQuickAdapter<AppFilterAdapter.FilterItem, BaseViewHolder> {

        public ButtonItemAdapter() {
            super(R.layout.app_item_filter_button_provider_item_checkbox);
            addChildClickViewIds(R.id.base_item_dialog_item_filter_title);
        }

        @Override
        protected void convert(final BaseViewHolder helper, AppFilterAdapter.FilterItem item) {
            AppCompatCheckBox checkBox = helper.getView(R.id.base_item_dialog_item_filter_title);
            if (item.getResTitle() != 0){
                checkBox.setText(item.getResTitle());
            }else {
                checkBox.setText(item.getTitle());
            }
            // Text colour and checked state are both set from the model on each bind, so a
            // recycled checkbox does not keep the state of the option it showed before.
            if (item.isChecked()) {
                checkBox.setTextColor(getContext().getResources().getColor(R.color.color_FFBC51));
            }else {
                checkBox.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            }
            // A text size of 0 counts as unset and falls back to 12 sp.
            if (item.getTextSize() != 0){
                checkBox.setTextSize(item.getTextSize());
            }else {
                checkBox.setTextSize(12f);
            }
            checkBox.setChecked(item.isChecked());
        }

    }
}
