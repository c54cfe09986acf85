/*
 * Renders the options of the pad sort dialog by reusing AppSortAdapter with a pad layout. Each
 * SortItem binds to a title, an order label and a three-state arrow. isChecked returns a Boolean
 * with three cases. Null hides the label and the arrow. True shows green text, the desc string and
 * arrow status 2. False shows black text, the asc string and arrow status 3.
 */
package com.dorbelia.pad.widget.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

public class PadSortAdapter extends AppSortAdapter {

    private Context context;

    private DialogBuilder builder;

    public PadSortAdapter(Context context, DialogBuilder builder) {
        super(R.layout.pad_item_dialog_sort);
        this.context = context;
        this.builder = builder;
    }

    @Override
    protected void convert(BaseViewHolder holder, SortItem item) {
        // A resource title takes priority over a plain title; an item with neither throws when it
        // is bound.
        if (item.getResTitle() != 0) {
            holder.setText(R.id.tv_dialog_name, context.getString(item.getResTitle()));
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tv_dialog_name, item.getTitle());
        } else {
            throw new NullPointerException("item must have a title!");
        }

        // isChecked is unboxed only after the null check, so null never reaches the ternaries.
        if (item.isChecked() != null) {
            holder.setTextColor(R.id.tv_dialog_name,
                    getContext().getResources().getColor(item.isChecked() ? R.color.color_main_green : R.color.color_main_black));
            holder.setTextColor(R.id.tv_sort_option,
                    getContext().getResources().getColor(item.isChecked() ? R.color.color_main_green : R.color.color_main_black));
        }


        AppCompatTextView sortOptionTV = (AppCompatTextView) holder.getView(R.id.tv_sort_option);
        if (item.isChecked() != null) {
            sortOptionTV.setVisibility(View.VISIBLE);
            sortOptionTV.setText(item.isChecked() ? getContext().getString(R.string.desc) : getContext().getString(R.string.asc));
        } else {
            sortOptionTV.setVisibility(View.GONE);
        }

        PadSortArrowView sortArrowView = holder.getView(R.id.iv_arrow);
        // Icons are set again on every bind, so a reused holder always has the same three
        // drawables.
        sortArrowView.setIcons(R.drawable.icon_arrow_up, R.drawable.icon_arrow_down, R.drawable.icon_arrow_half);
        if (item.isChecked() != null) {
            sortArrowView.setVisibility(View.VISIBLE);
            // The meaning of each status number is defined by PadSortArrowView.
            sortArrowView.setStatus(item.isChecked() ? 2 : 3);
        } else {
            sortArrowView.setVisibility(View.GONE);
        }
    }
}
