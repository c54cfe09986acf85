/*
 * Replaces the inherited address list row styling on tablet: each row built by the parent adapter
 * gets extra right padding and a different edit icon. Rows come from the parent's getView and are
 * adjusted in place before being returned.
 */
package com.dorbelia.pad.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class AddressListAdapter extends com.dorbelia.mobile.adapter.AddressListAdapter {

    private final Context context;

    public AddressListAdapter(Context context, List<AddressVO> addrVoList) {
        super(context, addrVoList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // Converts 20dp to pixels for the current screen density and sets it as right padding
        // only, replacing any padding the parent set on the row.
        view.setPadding(0, 0, DensityUtils.dp2px(context, 20.0F), 0);
        ImageView ivEdit = (ImageView) view.findViewById(R.id.iv_right_icon);
        if (ivEdit != null) {
            // Swaps in the pad icon on every row, replacing the parent's image.
            ivEdit.setImageResource(R.mipmap.icon_edit);
        }
        return view;
    }
}
