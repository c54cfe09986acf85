/*
 * Restyles the parent's client classification list for tablet by swapping the row layout and
 * recolouring each row after the parent binds it. The selected kind shows in the main blue colour
 * and all other kinds in grey.
 */
package com.dorbelia.pad.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorbelia.mobile.adapter.client.ClientKindAdapter;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.ClientClassifyVO;

import java.util.List;

/**
 * 客户分类列表
 */

public class ClientClassifyAdapter extends ClientKindAdapter {

    public ClientClassifyAdapter(Context context, List<ClientClassifyVO> kinds) {
        super(context, kinds);
        // Overwrites the parent's itemLayout field after the parent constructor has run.
        itemLayout = R.layout.layout_pad_client_classify_item;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // The tag may be null, in which case the row is returned unchanged.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder != null) {
            viewHolder.checkedIcon.setImageResource(R.mipmap.icon_selected);
            // With no selected kind every row gets the grey colour. Otherwise rows are matched by
            // id through equals.
            if (selectedKind != null && kinds.get(position).getId().equals(selectedKind.getId())) {
                viewHolder.kindText.setTextColor(ContextCompat.getColor(context, R.color.main_blue));
            } else {
                viewHolder.kindText.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
            }
        }

        return view;
    }
}
