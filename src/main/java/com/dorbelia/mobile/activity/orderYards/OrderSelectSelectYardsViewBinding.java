/*
 * Binds the screen that picks existing yard rows of an order. loadData turns the shared base
 * layout into selection mode, with a search box, a right-hand select action and a list whose swipe
 * container is disabled. The other methods let the caller fill the list, drive the fold-select
 * slide panel and show totals and quantities. A click on the ignore-message row opens the side
 * drawer, and the search button calls presenter.onSearch.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.view.View;

import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderSelectSelectYardsViewBinding<T extends YardsSearchListener> extends OrderSelectYardsSlideView<T> {

    @Override
    public void setSumQty(String pieceSum, String qtySum, double qty) {
        // Batch mode is read from the hosting activity's intent on every call; in batch mode both
        // totals show "--".
        boolean isBatch = getActivity().getIntent().getBooleanExtra("isBatch", false);
        tv_yards_sum_piece_qty.setText(isBatch ? "--" : pieceSum);
        // Transfer orders show the numeric qty through qtyFormat instead of the preformatted
        // qtySum.
        if (!"transfer".equals(orderType)) {
            tv_yards_sum_qty.setText(isBatch ? "--" : qtySum);
        } else {
            tv_yards_sum_qty.setText(isBatch ? "--" : qtyFormat.format(qty));
        }
    }

    @Override
    public void loadData() {
        // super runs first, so the selection-specific visibility and hints below override the base
        // setup.
        super.loadData();
        rl_yards_cut_out.setVisibility(View.GONE);
        vRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(R.string.select);
        ll_list_container.setVisibility(View.VISIBLE);
        et_search.setHint(activity.getString(R.string.hint_yards_search));
        ll_barcode.setVisibility(View.GONE);
        // Pull gestures are disabled on the list container.
        srv_list_container.setEnabled(false);
        srv_list_container.setNoloadMoreData(true);
    }

    public void closeDrawer() {
        drawer_layout.closeDrawer(left);
    }

    public String getSearchText() {
        return et_search.getText().toString();
    }

    /**
     * Builds a new adapter on every call instead of updating the old one; salesAdapter keeps it so
     * refreshAdapter can notify it later.
     */
    public void setListData(List<OrderDetailYardsListVO> items, String pieceFormat, String qtyFormat, OrderProductFlags orderProductFlags, YCDecimalFormat ycDecimalFormat, int selectType, YardsAdapter.YardsActionListener listener) {
        ViewUtils.checkLayoutAnimation(lv_data);
        salesAdapter = new YardsAdapter(activity, items, pieceFormat, qtyFormat, orderProductFlags, ycDecimalFormat,selectType,listener);
        lv_data.setAdapter(salesAdapter);
    }

    /**
     * Adds a fold-select section at the given positions, while showSlide in the parent adds one
     * folded.
     */
    public void showSlideSelect(String title, String[] items, int selectIndexs, SlideSelectView.FoldSelectListener listener, int[] blankIds) {
        slide_view.addFoldSelectWithPositions(title, items, selectIndexs, listener, blankIds);
    }

    public void setSlideListener(SlideSelectView.ConfirmCancelListener listener) {
        slide_view.setConfirmListener(listener);
    }

    public void setLoadListener(SwipeRefreshView.OnLoadListener listener) {
        srv_list_container.setOnLoadListener(listener);
    }

    public void setLoadMoreEnabled(boolean enable) {
        if (enable) {
            srv_list_container.setNoloadMoreData(true);
        } else {
            srv_list_container.setNoloadMoreData(false);
        }
    }

    public void setSearchText(String text) {
        et_search.setText(text);
    }

    /**
     * Shows the piece and yards quantities. Units change only for a purchase return, and the sum
     * unit only on transfer orders; orderDetailVO is read only in that branch and must then have a
     * dim unit.
     */
    public void showQtyInfo(BigDecimal qty, BigDecimal ycQty, boolean isPurchaseRetreat, OrderDetailVO orderDetailVO) {
        tv_yards_sales_piece_qty.setText(qtyFormat.format(qty));
        tv_yards_sales_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        tv_yards_price_qty.setText(yardsFormat.format(ycQty));
        if (isPurchaseRetreat) {
            if ("transfer".equals(orderType)) {
                tv_yards_sum_qty_unit.setText(mainUnit);
            }
            tv_yards_price_qty_unit.setText(orderDetailVO.getProdDimUnitVO().getUnitName());
        }
    }

    @OnClick({R.id.ll_ignore_message, R.id.tv_search})
    @Override
    public void onClick(View v) {
        // Base click handling runs before the two ids bound here are handled.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_ignore_message) {
            drawer_layout.openDrawer(left);
        } else if (id == R.id.tv_search) {
            presenter.onSearch();
        }
    }
}
