/*
 * Binds CheckOutVO items into swipeable rows whose hidden operation menu holds edit and
 * un-check-out buttons, which are reported as child clicks. Tapping a row closes its swipe menu
 * before the normal item click runs. Each bound row also sizes its menu to the row's measured
 * height once layout has finished.
 */
package com.dorbelia.mobile.module.user.check.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.vo.CheckOutVO;
import com.zalvania.base.view.SwipeItemLayout;

public class CheckOutAdapter extends BaseQuickAdapter<CheckOutVO, BaseViewHolder> {

    public CheckOutAdapter() {
        super(R.layout.item_check_out);
        // Clicks on these two buttons go to the child-click listener instead of the item-click
        // listener.
        addChildClickViewIds(R.id.txv_edit, R.id.txv_uncheckOut);
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        // The cast expects every row layout to hold a SwipeItemLayout under R.id.swipeItemLayout.
        SwipeItemLayout swipeItemLayout = (SwipeItemLayout) getViewByPosition(position, R.id.swipeItemLayout);
        swipeItemLayout.close();
        super.setOnItemClick(v, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOutVO item) {
        // Holders are kept out of recycling; the checked icon is set only for position 0 and never
        // reset, so a reused holder would otherwise carry it into another row.
        helper.setIsRecyclable(false);
        if (helper.getAdapterPosition() == 0) {
            helper.setImageResource(R.id.img_icon, R.drawable.ic_check_out_checked);
        }

        SwipeItemLayout swipeItemLayout = helper.getView(R.id.swipeItemLayout);
        swipeItemLayout.setSwipeEnable(true);
        // The height is read in a global-layout callback because the row has no measured height
        // until it has been laid out.
        swipeItemLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = swipeItemLayout.getMeasuredHeight();
                //将高度赋值到滑动菜单的layoutParams
                View view = helper.getView(R.id.lay_operating);
                // Width wraps the buttons and height matches the row, so a row measured at 180px
                // gives the menu 180px; the FrameLayout params expect lay_operating to sit in a
                // FrameLayout.
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                view.setLayoutParams(params);

                //使用完即移除观察者
                swipeItemLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
