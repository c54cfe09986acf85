package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.dorbelia.biz.product.R2;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.ThousandsTextView;

/**
 * Row holder for the product list. All fields except badgeView are bound by ButterKnife in the
 * constructor. bind does nothing here; T is only the type that bind accepts.
 */
public class ProductListViewHolder<T> extends RecyclerView.ViewHolder {
    @BindView(R2.id.swipe_layout)
    public SwipeItemLayout swipeItemLayout;
    @BindView(R2.id.ll_item_container)
    public LinearLayout ll_item_container;
    @BindView(R2.id.deletBtn)
    public TextView deletBtn;
    @BindView(R2.id.list_product_name)
    public TextView txtName;
    @BindView(R2.id.list_product_price)
    public ThousandsTextView price;
    @BindView(R2.id.list_product_img)
    public ImageView img;
    @BindView(R2.id.list_product_unit)
    public TextView unit;
    @BindView(R2.id.list_product_unit2)
    public TextView unit2;
    @BindView(R2.id.sku)
    public TextView sku;
    @BindView(R2.id.tv_rate)
    public TextView tv_rate;
    @BindView(R2.id.tv_wms_flag)
    public TextView wmsFlagView;
    @BindView(R2.id.tv_expiration_date)
    public ThousandsTextView tv_expiration_date;
    @BindView(R2.id.cb_item_product)
    public SelectRadio checkPrint;
    @BindView(R2.id.iv_product_drag)
    public ImageView dragView;

    @BindView(R2.id.tv_branch_store)
    public TextView branchStoreView;


    /**
     * This field is not bound from the layout and stays null until assigned by a caller.
     */
    public BadgeView badgeView;

    public ProductListViewHolder(View itemView) {
        super(itemView);
        /**
         * 绑定控件
         */
        ButterKnife.bind(this, itemView);
    }

    public void clear2() {

    }

    public void bind(T t) {
    }
}
