/*
 * Extends the shared address selection list for tablet. It hides the parent's text update and
 * delete menus and uses icon menus instead, shown only while the parent's updateSelectionState
 * flag is set. It also sets each row's check icon from the address's local check flag and applies
 * horizontal padding. All changes happen after the parent has bound the row.
 */
package com.dorbelia.pad.logistics.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.logistics.ui.adapter.SelectAddressAdapter;

import java.util.List;

public class PadAddressSelectAdapter extends SelectAddressAdapter {

    public PadAddressSelectAdapter(Context context, List<AddressVO> dealerListVOList, AddressCallback addressType) {
        super(context, dealerListVOList, addressType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Assumes every holder the parent creates is a LogisticsDealerViewHolder.
        LogisticsDealerViewHolder logisticsDealerViewHolder = (LogisticsDealerViewHolder) holder;
        logisticsDealerViewHolder.tv_update_menu.setVisibility(View.GONE);
        logisticsDealerViewHolder.tv_delete_menu.setVisibility(View.GONE);
        if (updateSelectionState) {
            logisticsDealerViewHolder.iv_pad_update_menu.setVisibility(View.VISIBLE);
            logisticsDealerViewHolder.iv_pad_delete_menu.setVisibility(View.VISIBLE);
        } else {
            logisticsDealerViewHolder.iv_pad_update_menu.setVisibility(View.GONE);
            logisticsDealerViewHolder.iv_pad_delete_menu.setVisibility(View.GONE);
        }

        // A null check flag is shown as unchecked, the same as false.
        if (addressList.get(position).getLocalIsCheckFlag() != null && addressList.get(position).getLocalIsCheckFlag()) {
            logisticsDealerViewHolder.iv_address_select.setImageResource(R.mipmap.icon_checked);
        } else {
            logisticsDealerViewHolder.iv_address_select.setImageResource(R.mipmap.icon_select);
        }

        // Sets 20dp left and right padding converted to pixels, clearing any top and bottom
        // padding.
        logisticsDealerViewHolder.address_container.setPadding(DensityUtils.dp2px(context, 20.0F), 0, DensityUtils.dp2px(context, 20.0F), 0);
    }

}
