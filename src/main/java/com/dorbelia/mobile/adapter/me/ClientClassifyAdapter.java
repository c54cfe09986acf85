/*
 * Binds ClientClassifyVO items into the shared chip row that MultiPriceAdapter inflates. Each item
 * shows as a small text chip whose colour and background follow isSelectFlag, and a cloud-shop
 * badge follows isCloudShopFlag.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.ClientClassifyVO;

import java.util.List;

public class ClientClassifyAdapter extends MultiPriceAdapter<ClientClassifyVO> {

    public ClientClassifyAdapter(List<ClientClassifyVO> items, Context context) {
        super(items, context);
    }

    @Override
    public void bindItem(ViewHolder holder, ClientClassifyVO item) {
        // Text size is set on every bind, and the shared selected icon is always hidden here, so
        // selection is shown only by the chip's colour and background.
        holder.attrText.setTextSize(11.0f);
        holder.attrText.setText(item.getClientClassify());

        holder.selectedIcon.setVisibility(View.GONE);
        if (item.isSelectFlag()) {
            // resources comes from MultiPriceAdapter, filled from the context in its constructor.
            holder.attrText.setTextColor(resources.getColor(R.color.color_FFBC51));
            holder.attrText.setBackgroundResource(R.drawable.selectedshape);
        } else {
            holder.attrText.setTextColor(resources.getColor(R.color.color_333333));
            holder.attrText.setBackgroundResource(R.drawable.whiteshape);
        }

        if (item.isCloudShopFlag()) {
            holder.cloudShopIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cloudShopIcon.setVisibility(View.GONE);
        }
    }

}
