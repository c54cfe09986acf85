/*
 * Drives the yards screen used when delivering or receiving an order. bindActivity sets the
 * layout, and bindOrderDetail shows the unit labels and row captions chosen by order type.
 * setYardsList fills the list through a new YardListAdapter, and the show methods write the
 * formatted totals. Clicks on the back and submit views go to the presenter of type T, which
 * setPresenter must supply before any click arrives.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardListAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class BaseOrderYardsDeliverReceiverViewBinding<T extends YardsCallback> extends BaseViewDelegate {
    @BindView(7386)
    protected LinearLayout title_back_img;
    @BindView(7391)
    protected TextView title_txt;
    @BindView(8770)
    protected TextView tv_yards_sales_piece_qty;
    @BindView(8771)
    protected TextView tv_yards_sales_piece_qty_unit;
    @BindView(8775)
    protected TextView tv_yards_sum_qty;
    @BindView(8774)
    protected TextView tv_yards_sum_piece_qty_unit;
    @BindView(8776)
    protected TextView tv_yards_sum_qty_name;
    @BindView(8763)
    protected TextView tv_yards_price_qty;
    @BindView(8759)
    protected TextView tv_yards_order_type;
    @BindView(8777)
    protected TextView tv_yards_sum_qty_unit;
    @BindView(8773)
    protected TextView tv_yards_sum_piece_qty;
    @BindView(8772)
    protected TextView tv_yards_sum_piece_name;
    @BindView(8766)
    protected TextView tv_yards_price_qty_unit;
    @BindView(8765)
    protected TextView tv_yards_price_qty_name;
    @BindView(5999)
    protected LinearLayout ll_submit;
    @BindView(6097)
    protected ListView lv_data;
    /**
     * A new adapter is created on each setYardsList call, and refreshList relies on it, so
     * setYardsList must run before refreshList.
     */
    protected YardListAdapter adapter;
    protected T presenter;

    public BaseOrderYardsDeliverReceiverViewBinding() {
    }

    /**
     * Formats both totals with the caller's format and takes the piece unit caption from
     * resources. For example, a format of "#.##" turns 12.50 into "12.5". The quantity unit view
     * is left to bindOrderDetail.
     */
    public void showSalesQuantities(DecimalFormat decimalFormat, BigDecimal sumPieceQty, BigDecimal sumQty) {
        this.tv_yards_sales_piece_qty.setText(decimalFormat.format(sumPieceQty));
        this.tv_yards_sales_piece_qty_unit.setText(this.activity.getString(R.string.text_piece_unit));
        this.tv_yards_price_qty.setText(decimalFormat.format(sumQty));
    }

    /**
     * Works the same way as showSalesQuantities, but writes to the sum row instead of the sales
     * and price rows.
     */
    public void showSumQuantities(DecimalFormat decimalFormat, BigDecimal sumPieceQty, BigDecimal sumQty) {
        this.tv_yards_sum_piece_qty.setText(decimalFormat.format(sumPieceQty));
        this.tv_yards_sum_piece_qty_unit.setText(this.activity.getString(R.string.text_piece_unit));
        this.tv_yards_sum_qty.setText(decimalFormat.format(sumQty));
    }


    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // A click that helper reports as a fast repeat for the same view id is dropped before any
        // presenter call.
        if (helper.isFastClick(view.getId())) return;
        if (view.getId() == R.id.title_back_img) {
            presenter.onYardsConfirm();
        } else if (view.getId() == R.id.ll_submit) {
            presenter.onYardsCancel();
        }
    }

    @Override
    public BaseViewDelegate bindActivity(Activity activity) {
        // The layout is set before the base delegate receives the activity, so the views of
        // activity_yards_deliver_receiver exist by that point.
        activity.setContentView(R.layout.activity_yards_deliver_receiver);
        return super.bindActivity(activity);
    }

    public void setYardsList(List<OrderDetailYardsListVO> yardsList, String type, OrderProductFlags
            productFlag, YardListAdapter.YardActionListener listener) {
        ViewUtils.checkLayoutAnimation(this.lv_data);
        // Any previous adapter is replaced rather than updated, so the list restarts with the
        // given yards, type, flags and listener.
        this.adapter = new YardListAdapter(this.activity, yardsList, type, productFlag, listener);
        this.lv_data.setAdapter(this.adapter);
    }

    public void bindOrderDetail(OrderDetailVO orderDetail, String orderType) {
        ButterKnife.bind(this.activity);
        this.ll_submit.setVisibility(View.VISIBLE);
        // Captions are set before the unit check; a type that matches no branch leaves them as
        // they were.
        setLabelsByType(orderType);
        // The unit is shown only when all three conditions hold: unitId is above zero, a dimension
        // unit is present, and its name is non-empty. For example, unitId 0 hides both unit views
        // even when a name is set.
        if (orderDetail.getUnitId() > 0 && orderDetail.getProdDimUnitVO() != null && !TextUtils.isEmpty
                (orderDetail.getProdDimUnitVO().getUnitName())) {
            tv_yards_sum_qty_unit.setVisibility(View.VISIBLE);
            tv_yards_price_qty_unit.setVisibility(View.VISIBLE);
            tv_yards_sum_qty_unit.setText(orderDetail.getProdDimUnitVO().getUnitName());
            tv_yards_price_qty_unit.setText(orderDetail.getProdDimUnitVO().getUnitName());
        } else {
            tv_yards_sum_qty_unit.setVisibility(View.GONE);
            tv_yards_price_qty_unit.setVisibility(View.GONE);
        }
    }

    public void refreshList() {
        this.adapter.notifyDataSetChanged();
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    protected void setLabelsByType(String type) {
        // Comparing against the literal first means a null type simply matches neither branch.
        if ("sales".equals(type) || "delivery".equals(type)) {
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_sales_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_delivery));
            tv_yards_price_qty_name.setText(activity.getString(R.string.displayOutQty));
        } else if ("purchase".equals(type) || "receive".equals(type)) {
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_in));
            tv_yards_price_qty_name.setText(activity.getString(R.string.display_in_qty));
        }
    }
}
