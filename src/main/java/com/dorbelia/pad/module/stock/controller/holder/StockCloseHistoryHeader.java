/*
 * Header row for a history list whose columns are chosen and drawn entirely by an
 * InventoryHistoryColumns helper. onViewCreated creates the helper, loadPageProperties fills the
 * column list from the helper's defaults, and refreshContent hands the list and both bound
 * containers to the helper, so the calls must come in that order.
 */
package com.dorbelia.pad.module.stock.controller.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.InventoryHistoryColumns;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.frame.base.view.BaseView;

import java.util.List;

public class StockCloseHistoryHeader extends BaseView {

    @BindView(R.id.horizontalScrollView)
    public PadLinkageHorizontalScrollView horizontalScrollView;
    @BindView(R.id.fixed_columns)
    public LinearLayout fixedContent;
    @BindView(R.id.slide_columns)
    public LinearLayout slideContent;
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties;
    private InventoryHistoryColumns helper;


    public StockCloseHistoryHeader(View view) {
        super(view);
    }

    @Override
    public void onViewCreated(View view) {
        helper = InventoryHistoryColumns.create();
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> getPageProperties() {
        return pageProperties;
    }


    public void loadPageProperties() {
        pageProperties = helper.defaultColumns();
    }

    /**
     * Passes the root view and both containers with the current list; pageProperties stays null
     * until loadPageProperties runs, so that must be called first.
     */
    public void refreshContent() {
        helper.render(getView(), fixedContent, slideContent, pageProperties);
    }
}
