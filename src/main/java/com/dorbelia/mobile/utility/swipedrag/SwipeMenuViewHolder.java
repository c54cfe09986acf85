package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;

/**
 * Holder of an other-amount row (layout other_right_menu): select box, type name and amount,
 * with edit and delete in the swipe menu; tablets hide the menu and show a drag handle and a
 * delete icon in the row instead.
 */
public class SwipeMenuViewHolder extends RecyclerView.ViewHolder {

    public SwipeItemLayout swipeLayout;
    public View contentView;
    public SelectRadio selectRadio;
    public SelectRadio selectView;
    public TextView typeView;
    public TextView amountView;
    public ImageView dragImageView;
    public ImageView deleteImageView;
    public ImageView deleteIcon;
    /** The layout has no edit icon; the edit action is the menu's edit view. */
    public ImageView editIcon;
    public TextView editView;
    public TextView primaryActionView;
    public TextView deleteView;
    public TextView secondaryActionView;

    public SwipeMenuViewHolder(View itemView, Context context) {
        super(itemView);
        swipeLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
        contentView = itemView.findViewById(R.id.ll_content);
        selectRadio = (SelectRadio) itemView.findViewById(R.id.iv_type_check);
        selectView = selectRadio;
        typeView = (TextView) itemView.findViewById(R.id.tv_type_name);
        amountView = (TextView) itemView.findViewById(R.id.tv_type_amt);
        dragImageView = (ImageView) itemView.findViewById(R.id.iv_drag);
        deleteImageView = (ImageView) itemView.findViewById(R.id.iv_delete);
        deleteIcon = deleteImageView;
        editView = (TextView) itemView.findViewById(R.id.tv_edit);
        primaryActionView = editView;
        deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
        secondaryActionView = deleteView;
    }
}
