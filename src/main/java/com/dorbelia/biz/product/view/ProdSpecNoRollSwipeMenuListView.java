/*
 * A no-roll swipe-menu list that wraps any adapter it is given in SpecSwipeAdapter. Rows inside
 * the spec list report the view type dataViewType, and other rows defer to the base adapter.
 */
package com.dorbelia.biz.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.swipemenu.SwipeMenuAdapter;

import java.util.List;

public class ProdSpecNoRollSwipeMenuListView extends NoRollSwipeMenuListView {

    public ProdSpecNoRollSwipeMenuListView(Context context) {
        super(context);
    }

    /**
     * Public and static, so a change applies to every instance; ListView needs it to stay below
     * viewTypeCount.
     */
    public static int dataViewType = 1;
    private final int viewTypeCount = 3;  //定义Item类型的个数
    private List<ProdSpecVOSubmit> specList;

    /**
     * Only the reference is kept; positions are checked against its current size each time a view
     * type is requested.
     */
    public void setList(final List<ProdSpecVOSubmit> specList) {
        this.specList = specList;
    }

    public ProdSpecNoRollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProdSpecNoRollSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any adapter passed in is wrapped, so callers never set a SpecSwipeAdapter themselves.
        super.setAdapter(new SpecSwipeAdapter(getContext(), adapter));
    }

    class SpecSwipeAdapter extends SwipeMenuAdapter {


        public SpecSwipeAdapter(Context context, ListAdapter adapter) {
            super(context, adapter);
        }

        @Override
        public int getItemViewType(int position) {
            // With 4 specs, positions 0 to 3 get dataViewType and position 4 goes to the base
            // adapter; a null list sends every row to the base adapter.
            if (specList != null && position < specList.size()) {
                return dataViewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }
    }
}
