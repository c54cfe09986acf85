/*
 * Shows each DiscountVO in a ListView as a CheckedTextView with its description. The check mark
 * follows getLocalSelect. The adapter only displays: the caller changes the flags and must refresh
 * the list afterwards.
 */
package com.zalvania.logistics.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zalvania.logistics.bean.DiscountVO;

import java.util.List;

/**
 * The coupons of a logistics order, each checked while its localSelect flag is set.
 */
public class DiscountAdapter extends BaseAdapter {
    private final Context context;
    private final List<DiscountVO> coupons;

    public DiscountAdapter(Context context, List<DiscountVO> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public DiscountVO getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is a CheckedTextView; otherwise it builds a new one.
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
        view.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        DiscountVO coupon = getItem(position);
        view.setText(coupon.getDiscountDesc());
        // A null flag counts as unchecked, because only Boolean.TRUE matches.
        boolean selected = Boolean.TRUE.equals(coupon.getLocalSelect());
        view.setChecked(selected);
        // The image is chosen directly from the flag, replacing the unchecked image set earlier
        // whenever the coupon is selected.
        view.setCheckMarkDrawable(selected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        return view;
    }
}
