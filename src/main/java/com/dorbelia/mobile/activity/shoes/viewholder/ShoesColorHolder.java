/*
 * Holds the views of one shoe color row in a RecyclerView. The constructor binds the annotated
 * fields from the item view with ButterKnife, then clears focus on the nested grid and makes it
 * unfocusable so it does not hold focus inside the outer list.
 */
package com.dorbelia.mobile.activity.shoes.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.base.view.SlideSwitch;

public class ShoesColorHolder extends RecyclerView.ViewHolder {
    @BindView(5977)
    public LinearLayout ll_shoes_color;
    @BindView(6228)
    public TextView multi_select_switch_text;
    @BindView(6227)
    public SlideSwitch multi_select_switch;
    @BindView(7133)
    public TextView shoes_color_name;
    @BindView(7132)
    public RecyclerView gridView;
    @BindView(5897)
    public View pullView;
    @BindView(5898)
    public ImageView pullImageView;

    public ShoesColorHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        gridView.clearFocus();
        gridView.setFocusable(false);
    }
}
