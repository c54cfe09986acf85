/*
 * Reuses the sales address adapter from the mobile module unchanged, except that each row is
 * inflated from the pad-specific address text view layout.
 */
package com.dorbelia.pad.module.bill.adapter;

import android.content.Context;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.AddressVO;

import java.util.List;

public class AddressAdapter extends com.dorbelia.mobile.adapter.sales.AddressAdapter{

    public AddressAdapter(Context context, List<AddressVO> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pad_address_textview;
    }

}
