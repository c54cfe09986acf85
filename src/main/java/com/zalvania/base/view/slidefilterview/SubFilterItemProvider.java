/*
 * Renders each selectable sub-item of a filter group as a chip, colored by its checked state and
 * optionally overlaid with a small icon from the model's decoration. A click flips the item
 * according to the parent group's select type, reports the parent and the item's position to the
 * parent's callback, and redraws the whole list.
 */
package com.zalvania.base.view.slidefilterview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.view.slideview.ScaledIconDrawable;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;

public class SubFilterItemProvider extends BaseFilterItemProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value getItemType returns for SubSelectItemModel items.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.slide_flider_item;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        final SubSelectItemModel model = (SubSelectItemModel) item;
        holder.setText(R.id.base_item_dialog_item_filter_title, model.getName());
        TextView tv_title = holder.getView(R.id.base_item_dialog_item_filter_title);
        // Both branches set the color and the background because recycled rows keep the previous
        // item's look.
        if (model.isChecked()) {
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color_FFBC51));
            tv_title.setBackground(getContext().getResources().getDrawable(R.drawable.base_filter_dialog_checkbox_bg_selected));
        } else {
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_title.setBackground(getContext().getResources().getDrawable(R.drawable.base_filter_dialog_checkbox_bg_unselected));
        }


        boolean hasIconRt = false;
        // tv is the same view as tv_title.
        TextView tv = holder.getView(R.id.base_item_dialog_item_filter_title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Clearing the overlay first removes an icon added by an earlier bind of this recycled
            // view. View overlays need API 18, so older devices never show the icon.
            tv.getOverlay().clear();
            if (model.getSlideDecoration() != null) {
                Drawable dr = model.getSlideDecoration().getDecoration(model);
                if (dr != null) {
                    // The icon is scaled into a 16dp square, and its bounds start 2dp in from the
                    // top-left corner and extend to the drawable's minimum width and height.
                    int iconWidth = DensityUtils.dpToPx(getContext(), 16.0F);
                    int padding = DensityUtils.dpToPx(getContext(), 2.0F);
                    ScaleDrawable scaledr = new ScaledIconDrawable(dr, iconWidth, iconWidth);
                    scaledr.setBounds(padding, padding, dr.getMinimumWidth(), dr.getMinimumHeight());
                    tv.getOverlay().add(scaledr);
                    hasIconRt = true;
                }
            }
        }

        // With an icon, the text moves to the bottom-end and is limited to one line so it stays
        // clear of the icon. Without one, it is centred on up to two lines.
        if (hasIconRt) {
            tv.setGravity(Gravity.END | Gravity.BOTTOM);
            tv.setMaxLines(1);
        } else {
            tv.setGravity(Gravity.CENTER);
            tv.setMaxLines(2);
        }
        tv.setEllipsize(TextUtils.TruncateAt.END);

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubItemClicked(model);
            }
        });

    }

    @SuppressWarnings("unchecked")
    private void onSubItemClicked(SubSelectItemModel subItem) {
        try {
            boolean isChecked = !subItem.isChecked();

            if (getAdapter() instanceof SlideFilterAdapter) {
                SlideFilterAdapter adapter = ((SlideFilterAdapter)getAdapter());
                // If no parent item is found, the item's state is left as it was, but the list is
                // still redrawn.
                SelectItemModel parent = (SelectItemModel) adapter.getItemOrNull(adapter.findParentNode(subItem));
                if (parent != null) {
                    applySelectState(isChecked, parent, subItem);
                    if (parent.getCallback() != null) {
                        parent.getCallback().onSelected(parent, parent.getChildNode().indexOf(subItem));
                    }
                }
                getAdapter().notifyDataSetChanged();
            }

        } catch (Exception e) {
            LogUtils.logInfo(e.toString());
        }
    }


    /**
     * Select type 11 makes the group single-choice but lets the chosen item be unchecked again,
     * and 14 makes it single-choice with the tapped item always checked. Type 13 allows several
     * checked items but never fewer than one, and any other type toggles only the tapped item.
     */
    private void applySelectState(boolean isSelected, SelectItemModel parent, SubSelectItemModel subItem) {
        if (parent.getSelectType() == 11) { // 所有的 child 都变成 uncheck
            for (SubSelectItemModel item : parent.getValues()) {
                item.setState(false);
            }
            subItem.setState(isSelected);
        } else if (parent.getSelectType() == 14) {
            for (SubSelectItemModel item : parent.getValues()) {
                item.setState(false);
            }
            subItem.setState(true);
        } else if (parent.getSelectType() == 13) {
            if (isSelected) {
                subItem.setState(true);
            } else {
                // the last checked item cannot be unchecked
                int checkedCount = 0;
                // Counting stops as soon as a second checked item is seen. For example, with A and
                // B checked, tapping A finds two and unchecks it; with only A checked the count
                // never passes one, so A stays checked.
                for (SubSelectItemModel item : parent.getValues()) {
                    if (item.isChecked()) {
                        ++checkedCount;
                    }
                    if (checkedCount > 1) {
                        subItem.setState(false);
                        break;
                    }
                }
            }
        } else {
            subItem.setState(isSelected);
        }
    }
}
