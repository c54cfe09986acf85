/*
 * A generic RecyclerView holder for a product list row that binds its swipe layout, name, price,
 * image, unit, SKU, rate, flag, date, check, drag and branch views through ButterKnife. Its bind
 * and clear2 methods do nothing here and can be overridden by subclasses that know the row type T.
 */
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.ThousandsTextView;

public class ProductListViewHolder<T> extends RecyclerView.ViewHolder {
    @BindView(R.id.swipe_layout)
    public SwipeItemLayout swipeItemLayout;
    @BindView(R.id.ll_item_container)
    public LinearLayout ll_item_container;
    @BindView(R.id.deletBtn)
    public TextView deletBtn;
    @BindView(R.id.list_product_name)
    public TextView txtName;
    @BindView(R.id.list_product_price)
    public ThousandsTextView price;
    @BindView(R.id.list_product_img)
    public ImageView img;
    @BindView(R.id.list_product_unit)
    public TextView unit;
    @BindView(R.id.list_product_unit2)
    public TextView unit2;
    @BindView(R.id.sku)
    public TextView sku;
    @BindView(R.id.tv_rate)
    public TextView tv_rate;
    @BindView(R.id.tv_wms_flag)
    public TextView wmsFlagView;
    @BindView(R.id.tv_expiration_date)
    public ThousandsTextView tv_expiration_date;
    @BindView(R.id.cb_item_product)
    public SelectRadio checkPrint;
    @BindView(R.id.iv_product_drag)
    public ImageView dragView;

    @BindView(R.id.tv_branch_store)
    public TextView branchStoreView;


    public BadgeView badgeView;

    /**
     * Every annotated view must exist in itemView for binding to succeed.
     */
    public ProductListViewHolder(View itemView) {
        super(itemView);
        /**
         * 绑定控件
         */
        ButterKnife.bind(this, itemView);
    }

    /**
     * Has no body here.
     */
    public void clear2() {

    }

    /**
     * Does nothing here, so each row type must override it to fill the views from its data.
     */
    public void bind(T t) {
    }
}
