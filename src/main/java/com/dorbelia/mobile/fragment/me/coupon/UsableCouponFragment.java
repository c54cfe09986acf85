/*
 * Inflates the usable-coupon screen and keeps a reference to its coupon ListView, which the base
 * class findView helper looks up during onCreateView.
 */
package com.dorbelia.mobile.fragment.me.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.zalvania.base.fragment.BaseUserFragment;

/** 
 * 可使用优惠券
 */
public class UsableCouponFragment extends BaseUserFragment implements View.OnClickListener{
    
    private ListView couponList;

    /**
     * Must run on the freshly inflated root before it is returned, so couponList is set again each
     * time the view is created.
     */
    public void initView(View view) {
        couponList = (ListView) findView(view, R.id.coupon_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_useable, null);
        initView(view);
        return view;
    }

    public void onClick(View v) {

    }
}
