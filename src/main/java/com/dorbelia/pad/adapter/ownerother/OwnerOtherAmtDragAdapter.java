/*
 * Customizes the shared other-amount list adapter for the pad layout. After the base class binds a
 * row, onBindViewHolder hides the primary and secondary swipe actions, shows a drag handle and a
 * trash icon, pads the content on the right, and gives the row's radio control the pad's checked
 * and unchecked icons.
 */
package com.dorbelia.pad.adapter.ownerother;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.adapter.comm.OtherAmtAdapter;
import com.dorbelia.mobile.utility.swipedrag.ItemActionListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeMenuViewHolder;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class OwnerOtherAmtDragAdapter extends OtherAmtAdapter {
    /**
     * Both icon pairs put the checked icon first and the unchecked one second, so multi-check and
     * single-select rows look alike.
     */
    private SelectRadio.RadioFormat radioFormat = new SelectRadio.RadioFormat() {
        @Override
        public int[] getCheckIcons() {
            return new int[]{R.mipmap.radio_checked, R.mipmap.radio_unchecked};
        }

        @Override
        public int[] getSingleSelectIcons() {
            return new int[]{R.mipmap.radio_checked, R.mipmap.radio_unchecked};
        }
    };



    public OwnerOtherAmtDragAdapter(Context context, List<OwnerOtherAmtVO> list, ItemActionListener itemActionListener) {
        super(context, list, itemActionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first so the visibility and icon settings below override whatever it
        // set.
        super.onBindViewHolder(holder, position);
        // Every holder reaching this adapter must be a SwipeMenuViewHolder, or this cast throws
        // ClassCastException.
        SwipeMenuViewHolder swipeMenuViewHolder = (SwipeMenuViewHolder) holder;
        swipeMenuViewHolder.primaryActionView.setVisibility(View.GONE);

        // 拖动
        swipeMenuViewHolder.dragImageView.setVisibility(View.VISIBLE);
        swipeMenuViewHolder.dragImageView.setImageResource(R.mipmap.icon_drag);
        swipeMenuViewHolder.secondaryActionView.setVisibility(View.GONE);
        swipeMenuViewHolder.deleteImageView.setVisibility(View.VISIBLE);
        swipeMenuViewHolder.deleteImageView.setImageResource(R.mipmap.icon_trash_solid);

        // Only the right edge is padded, by 20 dp turned into pixels for the current screen, so 40
        // px at a density of 2.0.
        swipeMenuViewHolder.contentView.setPadding(0, 0, DensityUtils.dp2px(context, 20), 0);

        swipeMenuViewHolder.selectRadio.setRadioFormat(radioFormat);

    }
}
