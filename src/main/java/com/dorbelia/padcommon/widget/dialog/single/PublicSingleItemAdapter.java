/*
 * Fills each row of the single-choice list from a SelectableItem: the title text, a text colour
 * and a check icon. Every branch sets both the colour and the icon, because rows are recycled and
 * would otherwise keep the values left by an earlier item.
 */
package com.dorbelia.padcommon.widget.dialog.single;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.padcommon.R;

/**
 * Output the view content item for the selective window list
 */

public class PublicSingleItemAdapter extends BaseQuickAdapter<PublicSingleDialog.SelectableItem, BaseViewHolder> {
    private Context context;

    public PublicSingleItemAdapter(Context context) {
        super(R.layout.public_item_dialog_single);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicSingleDialog.SelectableItem item) {
        TextView tvTitle = (AppCompatTextView) helper.getView(R.id.public_dialog_single_title);
        tvTitle.setText(item.getItemTitle());
        AppCompatImageButton imgCheck = (AppCompatImageButton) helper.getView(R.id.public_dialog_single_checked);
        // A checked item gets the blue colour and the check icon whether or not it is selectable.
        // An unchecked item uses public_gray5 if selectable and color_333333 if not.
        if (item.isItemChecked()) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.public_blue));
            imgCheck.setImageResource(R.drawable.pad_ic_choose_checked);
        } else {
            if (item.isSelectable()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.public_gray5));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // Resource id 0 clears the image, so a recycled checked row loses its icon.
            imgCheck.setImageResource(0);
        }
    }
}
