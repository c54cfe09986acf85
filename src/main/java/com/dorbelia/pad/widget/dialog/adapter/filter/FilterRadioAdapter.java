/*
 * Renders one filter group as a row of segmented radio buttons built in code, and reports a
 * selection back to the owning multi-type adapter. On each bind, convert empties the RadioGroup
 * and adds one styled AppCompatRadioButton per item that has a title. It tags each button with its
 * item and its index in the data list. A click sets the checked flag on exactly that item in the
 * group's data and then calls the parent adapter's item-child-click listener. That listener gets
 * the row's layout position, so the same listener handles both radio rows and grid rows.
 */
package com.dorbelia.pad.widget.dialog.adapter.filter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ViewUtils;

public class FilterRadioAdapter extends BaseItemProvider<PadFilterAdapter.FilterType> {

    @Override
    public void convert(BaseViewHolder holder, PadFilterAdapter.FilterType filterType) {
        if (filterType.isShow()) {
            ViewUtils.toggleViewSize(holder.itemView, true);
            RadioGroup radioGroup = holder.getView(R.id.pad_radio_group);
            if (radioGroup != null) {
                // Recycled rows still hold the previous group's buttons, so the group is emptied
                // before rebuilding.
                if (radioGroup.getChildCount() != 0) {
                    radioGroup.removeAllViews();
                }
                int size = filterType.getDatas().size();
                for (int i = 0; i < size; i++) {
                    PadFilterAdapter.FilterItem item = filterType.getDatas().get(i);
                        // Items with neither a resource title nor text get no button, but i still
                        // counts them, so the indices and the first and last checks below follow
                        // positions in the full data list.
                        if (item.getResTitle() == 0 && TextUtils.isEmpty(item.getTitle())){
                            continue;
                        }
                        AppCompatRadioButton button = new AppCompatRadioButton(getContext());
                        // The tag_first index is what the click handler uses to find this button's
                        // item in getDatas().
                        button.setTag(item);
                        button.setTag(R.id.tag_first, i);
                        if (item.getId() != 0) {
                            button.setId(item.getId());
                        }
                        if (item.getResTitle() != 0) {
                            button.setText(item.getResTitle());
                        } else {
                            button.setText(item.getTitle());
                        }
                        button.setGravity(Gravity.CENTER);
                        button.setSingleLine();
                        button.setTextSize(12);
                        // Width is the item's own width in dp, or 120dp when that is 0, and the
                        // height is a fixed 30dp.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), item.getWidth() != 0 ? item.getWidth() : 120), DensityUtils.dip2px(getContext(), 30));
                        // The first button uses the left-rounded shape, the last the right-rounded
                        // shape, and the rest the centre shape. The −1dp margins overlap
                        // neighbouring borders so adjacent segments show a single line.
                        if (i == 0) {
                            button.setBackgroundResource(R.drawable.pad_shape_button_left);
                            params.rightMargin = -DensityUtils.dip2px(getContext(),1);
                        } else if (i == size - 1) {
                            button.setBackgroundResource(R.drawable.pad_shape_button_right);
                            // With exactly two buttons the first one's −1dp right margin already
                            // closes the seam, so the last one gets no negative left margin.
                            if (size != 2){
                                params.leftMargin = -DensityUtils.dip2px(getContext(),1);
                            }
                        } else {
                            button.setBackgroundResource(R.drawable.pad_shape_button_center);
                        }
                        // Checked state comes across only through the text colour selector and the
                        // background, because the radio circle is removed.
                        button.setTextColor(getContext().getResources().getColorStateList(R.color.pad_radio_button_selector));
                        button.setButtonDrawable(null);
                        button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        button.setLayoutParams(params);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The guard skips the flag update when the tagged index falls
                                // outside a list that has since shrunk. Otherwise exactly one item
                                // ends up checked, matching the tapped button.
                                int firstPoint = (int) v.getTag(R.id.tag_first);
                                int size = filterType.getDatas().size();
                                if (firstPoint < size) {
                                    for (int i = 0; i < size; i++) {
                                        if (i == firstPoint) {
                                            filterType.getDatas().get(i).setChecked(true);
                                        } else {
                                            filterType.getDatas().get(i).setChecked(false);
                                        }
                                    }
                                }
                                // Forwarding through the parent's child-click listener with
                                // holder.getLayoutPosition() lets the filter dialog react to radio
                                // rows the same way it reacts to grid rows.
                                BaseQuickAdapter adapter = getAdapter();
                                if (adapter != null) {
                                    OnItemChildClickListener clickListener = adapter.getOnItemChildClickListener();
                                    if (clickListener != null) {
                                        clickListener.onItemChildClick(adapter, v, holder.getLayoutPosition());
                                    }
                                }
                            }
                        });
                        // The initial checked state comes from the data before the button is
                        // added, so a rebind shows the current selection.
                        button.setChecked(item.isChecked());
                        radioGroup.addView(button);
                }
            }
        } else {
            ViewUtils.toggleViewSize(holder.itemView, false);
        }
    }

    /**
     * View type 1 identifies radio rows to the parent multi-type adapter.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_layout_filter_recyclerview_radio_headl_view;
    }



}
