/*
 * Adds an edit icon to each address row built by AddressAdapter. The icon shows only while
 * editable is true, and a tap on it passes the row's address and position to the click listener.
 * The list passed in goes to both the base adapter and this class, so both read the same items.
 */
package com.dorbelia.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.zalvania.base.common.bean.AddressVO;

import java.util.List;

/**
 * 客户/公司的地址列表：每行显示地址，可编辑时行尾图标点击回调所点的地址
 */
public class AddressListAdapter extends AddressAdapter {
    /**
     * The same list object handed to the base adapter; taps read their address from it by
     * position.
     */
    private List<AddressVO> addresses;
    /**
     * Starts true, so icons show until setEditable(false) is called.
     */
    private boolean editable = true;
    private AddressClickListener addressClickListener;

    public interface AddressClickListener {
        void onAddressClick(AddressVO addressVO, int index);
    }

    public AddressListAdapter(Context context, List<AddressVO> addresses) {
        super(context, addresses);
        this.addresses = addresses;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Redraws every row so each icon's visibility follows the new value.
        notifyDataSetChanged();
    }

    public void setAddressClickListener(AddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The row layout from the base adapter must contain iv_right_icon; a row without it would
        // make the next line throw.
        View icon = view.findViewById(R.id.iv_right_icon);
        icon.setVisibility(editable ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind, so a recycled row reports its current position, not
        // the one it first had.
        icon.setOnClickListener(v -> {
            if (addressClickListener != null) {
                // With no listener set, a tap on the icon does nothing.
                addressClickListener.onAddressClick(addresses.get(position), position);
            }
        });
        return view;
    }
}
