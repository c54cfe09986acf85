package com.dorbelia.pad.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class AddressListAdapter extends com.dorbelia.mobile.listadapter.AddressListAdapter {

    public AddressListAdapter(Context context, List<AddressVO> addrVoList) {
        super(context, addrVoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // setPadding replaces all four sides. This sets only a 20dp right padding and zeroes the
        // other sides.
        view.setPadding(0, 0, DensityUtils.dp2px(context, 20.0F), 0);
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder != null) {
            // Swaps in the pad icons on every row, replacing the parent's images.
            holder.ivCheck.setImageResource(R.mipmap.radio_button_checked);
            holder.ivEdit.setImageResource(R.mipmap.icon_edit);
        }
        return view;
    }
}
