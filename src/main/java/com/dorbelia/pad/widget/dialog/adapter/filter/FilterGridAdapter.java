/*
 * Renders one filter group as a titled grid of toggle buttons and keeps each item's checked flag
 * in the group's data list in step with taps. convert binds a filter row: it sets the header text
 * and gives the nested RecyclerView a four-column grid and a fresh FilterButtonAdapter. That
 * adapter's child-click listener applies one of four selection rules chosen by the group's
 * isSingle and isLeast flags, then refreshes the buttons. A folded group with more than eight
 * items shows only the first eight and reveals an arrow button. FilterButtonAdapter draws each
 * item as a fixed-size button whose colours follow its checked flag.
 */
package com.dorbelia.pad.widget.dialog.adapter.filter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class FilterGridAdapter extends BaseItemProvider<PadFilterAdapter.FilterType> {


    @Override
    public void convert(BaseViewHolder holder, PadFilterAdapter.FilterType filterType) {
        // Only visible groups get bound; hidden ones just get toggleViewSize(false) and keep
        // whatever the recycled row last showed.
        if (filterType.isShow()) {
            ViewUtils.toggleViewSize(holder.itemView, true);
            // A non-zero string resource id takes priority over the plain title text, the same
            // rule used for each button label.
            if (filterType.getResTitle() != 0){
                holder.setText(R.id.pad_filter_header,filterType.getResTitle());
            }else {
                holder.setText(R.id.pad_filter_header,filterType.getTitle());
            }
            RecyclerView recyclerView = holder.getView(R.id.pad_recyclerview_view);
            if (recyclerView != null) {
                // The layout manager and the adapter are rebuilt on every bind, so a recycled row
                // never keeps the previous group's adapter or click listener.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecorationAt(i);
                }
                recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getContext()).setColor(0).setSpace(DensityUtils.dip2px(getContext(), 8)).build());
                // The listener below closes over this bind's filterType, so a click always edits
                // the group this row is currently showing.
                BaseQuickAdapter<PadFilterAdapter.FilterItem, BaseViewHolder> adapter = new FilterButtonAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The displayed list holds the same FilterItem objects as
                        // filterType.getDatas(), including the folded sublist, so setChecked here
                        // changes the group's data directly.
                        PadFilterAdapter.FilterItem item = (PadFilterAdapter.FilterItem) adapter.getItem(position);
                        if (item != null){
                            if (filterType.isSingle()){
                                // Single choice that may not be empty: everything is cleared and
                                // the tapped item is checked, so tapping the checked item again
                                // leaves it checked.
                                if (filterType.isLeast()){
                                    for (PadFilterAdapter.FilterItem data:filterType.getDatas() ){
                                        data.setChecked(false);
                                    }
                                    item.setChecked(true);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    // Single choice that may be cleared. The checked item is
                                    // deep-copied before the loop clears every flag, so the copy
                                    // still shows what was selected before this tap.
                                    PadFilterAdapter.FilterItem checkedFilterItem = null;
                                    for (PadFilterAdapter.FilterItem data:filterType.getDatas() ){
                                        if (data.isChecked()){
                                            checkedFilterItem = SerializeUtils.deepCopy(data);
                                        }
                                        data.setChecked(false);
                                    }
                                    // If nothing was checked, or a different item was (different
                                    // resource id, or both ids 0 and different titles), the
                                    // cleared item flips from false to true. If the same item was
                                    // tapped, it gets the copy's inverse, true becoming false, so
                                    // a second tap deselects it.
                                    if (checkedFilterItem == null || checkedFilterItem.getResTitle() != item.getResTitle()
                                            || (item.getResTitle() == 0 && !TextUtils.equals(checkedFilterItem.getTitle(), item.getTitle()))){
                                        item.setChecked(!item.isChecked());
                                    }else {
                                        item.setChecked(!checkedFilterItem.isChecked());
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                // Multiple choice with at least one checked: count how many are
                                // currently checked.
                                if (filterType.isLeast()){
                                    int index = 0;
                                    for (PadFilterAdapter.FilterItem data:filterType.getDatas() ){
                                        if (data.isChecked()){
                                            index++;
                                        }
                                    }
                                    // With exactly one checked, a tap may only check an unchecked
                                    // item, so the last checked item cannot be turned off. For
                                    // example, with A and B checked, tapping A clears it, and
                                    // after that tapping B does nothing.
                                    if (index == 1){
                                        if (!item.isChecked()){
                                            item.setChecked(!item.isChecked());
                                            adapter.notifyItemChanged(position);
                                        }
                                    }else {
                                        item.setChecked(!item.isChecked());
                                        adapter.notifyItemChanged(position);
                                    }
                                }else {
                                    // Free multiple choice: toggle just this item and redraw only
                                    // its cell.
                                    item.setChecked(!item.isChecked());
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                });
                // Folded groups with more than eight items show the first eight, which is two rows
                // of four. Unfolded groups, and groups of eight or fewer, show the whole list.
                if (filterType.isUnfold()) {
                    adapter.setList(filterType.getDatas());
                } else {
                    if (filterType.getDatas().size() > 8) {
                        List<PadFilterAdapter.FilterItem> tempDatas = new ArrayList<>();
                        for (int i = 0; i < filterType.getDatas().size(); i++) {
                            if (i < 8) {
                                tempDatas.add(filterType.getDatas().get(i));
                            }
                        }
                        adapter.setList(tempDatas);
                    } else {
                        adapter.setList(filterType.getDatas());
                    }
                }
                // The arrow appears only when there are more than eight items, and it points
                // according to isUnfold. Its click handling is not set here.
                ButtonArrowView moreUnfoldButton = holder.getView(R.id.up_down_unfold_button);
                if (filterType.getDatas().size() > 8) {
                    moreUnfoldButton.setVisibility(View.VISIBLE);
                } else {
                    moreUnfoldButton.setVisibility(View.GONE);
                }
                if (filterType.isUnfold()) {
                    moreUnfoldButton.setDirection(true);
                } else {
                    moreUnfoldButton.setDirection(false);
                }
            }
        } else {
            ViewUtils.toggleViewSize(holder.itemView, false);
        }
    }

    /**
     * View type 0 lets the multi-type filter list pick this provider for grid rows. The radio
     * provider uses 1 and the spacer uses 2.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_layout_filter_recyclerview_headl_view;
    }

    /**
     * Draws one FilterItem as a button. Its look depends only on the item's title, checked flag
     * and text size.
     */
    class FilterButtonAdapter extends BaseQuickAdapter<PadFilterAdapter.FilterItem, BaseViewHolder> {

        public FilterButtonAdapter() {
            super(R.layout.pad_button_view);

            // Registering pad_button as a child-click view is what routes button taps to the
            // onItemChildClick listener set in convert.
            addChildClickViewIds(R.id.pad_button);
        }

        @Override
        protected void convert(BaseViewHolder helper, PadFilterAdapter.FilterItem item) {

            AppCompatButton button = helper.getView(R.id.pad_button);
            if (item.getResTitle() != 0) {
                button.setText(item.getResTitle());
            } else {
                button.setText(item.getTitle());
            }
            // Checked buttons get the primary text colour and the selected background, and
            // unchecked ones get the normal title colour. A notify call is therefore enough to
            // redraw the selection.
            if (item.isChecked()){
                button.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                button.setBackgroundResource(R.drawable.pad_button_sign_out_selector);
            }else {
                button.setTextColor(getContext().getResources().getColor(R.color.item_title_color));
                button.setBackgroundResource(R.drawable.pad_button_view_selector);
            }
            // A text size of 0 means the item has none, so 13 is used.
            if (item.getTextSize() != 0) {
                button.setTextSize(item.getTextSize());
            } else {
                button.setTextSize(13);
            }


            // Four buttons share 60% of the screen width minus five 20dp gaps. For example, a
            // 2000px screen at density 2 gives (1200 − 5×40) / 4 = 250px per button, and the
            // height is a fixed 40dp.
            int width = (int) ((DensityUtils.getScreenWidth(getContext()) * 0.60 - DensityUtils.dip2px(getContext(), 20) * 5) / 4);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, DensityUtils.dip2px(getContext(), 40));
            button.setLayoutParams(layoutParams);


        }

    }

}
