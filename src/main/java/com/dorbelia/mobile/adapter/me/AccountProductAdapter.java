/*
 * Binds the products of one account order into rows of a nested list, showing the product name
 * with any description in brackets, plus a creation time and an end time. Rows are reused through
 * a view holder kept in the row's tag. Each date's title and value are shown or hidden together,
 * depending on whether the product carries a usable date string.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.pay.bean.AccountProductVO;

import java.util.List;

/**
 * Keeps the caller's product list by reference; a null list would fail as soon as the count is
 * asked for.
 */
public class AccountProductAdapter extends BaseAdapter {

    private Context context;
    private List<AccountProductVO> products;
    private int layoutRes;

    public AccountProductAdapter(Context context, List<AccountProductVO> products, int layoutRes) {
        this.context = context;
        this.products = products;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every visibility is set in both branches because a recycled row may still have the other
     * state from its previous product.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProductViewHolder productViewHolder;
        if (view == null) {
            productViewHolder = new ProductViewHolder();
            // Inflated with no parent; the list attaches the view.
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            productViewHolder.productName = (TextView) view.findViewById(R.id.tv_productName);
            productViewHolder.createDateTitle = (TextView) view.findViewById(R.id.tv_createDate_title);
            productViewHolder.createDate = (DateView) view.findViewById(R.id.tv_createDate);
            productViewHolder.orderEndDateTitle = (TextView) view.findViewById(R.id.tv_orderEndDate_title);
            productViewHolder.orderEndDate = (DateView) view.findViewById(R.id.tv_orderEndDate);
            view.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductViewHolder) view.getTag();
        }
        // A non-empty description is appended in brackets, so name "A" with description "B" shows
        // "A(B)"; an empty or null description shows the name alone.
        if (products.get(position).getDescription() != null && !TextUtils.isEmpty(products.get(position).getDescription())) {
            productViewHolder.productName.setText(products.get(position).getProductName() + "(" + products.get(position).getDescription() + ")");
        } else {
            productViewHolder.productName.setText(products.get(position).getProductName());
        }

        String dateStrings = products.get(position).getCreateDate();
        // With no creation date, the title and the value are both hidden so that no empty label
        // remains.
        if (TextUtils.isEmpty(dateStrings)) {
            productViewHolder.createDateTitle.setVisibility(View.GONE);
            productViewHolder.createDate.setVisibility(View.GONE);
        } else {
            productViewHolder.createDateTitle.setVisibility(View.VISIBLE);
            productViewHolder.createDate.setVisibility(View.VISIBLE);
            productViewHolder.createDate.setTextHourMinSec(dateStrings);
        }

        // The end date comes from the last-update value and is shown only when it has at least 11
        // characters; a 10-character value hides the title and the value together.
        if (TextUtils.isEmpty(products.get(position).getLastUpdateDate()) || products.get(position).getLastUpdateDate().length() < 11) {
            productViewHolder.orderEndDateTitle.setVisibility(View.GONE);
            productViewHolder.orderEndDate.setVisibility(View.GONE);
        } else {
            productViewHolder.orderEndDateTitle.setVisibility(View.VISIBLE);
            productViewHolder.orderEndDate.setVisibility(View.VISIBLE);
            // Both dates are shown with time of day through the DateView's hour-minute-second
            // setter.
            productViewHolder.orderEndDate.setTextHourMinSec(products.get(position).getLastUpdateDate());
        }

        return view;
    }

    /**
     * Caches the five views of a product row so later binds reuse them.
     */
    public class ProductViewHolder {
        TextView productName;
        TextView createDateTitle;
        DateView createDate;
        TextView orderEndDateTitle;
        DateView orderEndDate;
    }
}
