/*
 * Holds the left and right column containers of a stock header row and hands all drawing to the
 * InventoryHistoryColumns helper. setPageProperties stores the list that the next render passes
 * along.
 */
package com.dorbelia.pad.module.stock.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.InventoryHistoryColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存 简单字段列
 */

public class StockSimpleColumnHolder extends BaseViewHolder {

    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();
    private InventoryHistoryColumns columnHelper = InventoryHistoryColumns.create();
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public StockSimpleColumnHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view) {
        leftLayout = view.findViewById(R.id.ll_column_left);
        rightLayout = view.findViewById(R.id.ll_column_right);
    }

    /**
     * Passes the item view, both containers as bound in the constructor (null if the layout lacks
     * their ids) and the current list; the holder itself keeps no result.
     */
    public void render() {
        columnHelper.render(itemView, leftLayout, rightLayout, pageProperties);
    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }
}
