/*
 * Configures the shared order product screen for a delivery order. showHeaderAmount stacks the new
 * header below the old one, takes the total amount views from the old header, hides the weight,
 * unit price, spec and color columns and renames the commit button to save and return. The bind
 * methods each edit entries of the shared columnMap from an order detail or from orderFlags,
 * greying values that are shown read-only, and then hand the map back to the adapter or notify it.
 * showHeaderAmount must run before setTotalAmountText, setTotalAmtTypeVisible or
 * setTotalAmtVisible, because only it assigns the views those methods use.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;

public class DeliveryOrderProductViewBinding extends BaseOrderProductViewBinding<OrderProductBaseActions> {

    /**
     * Hides the base class's tv_commit field; both the base and this class's binder bind
     * R.id.tv_commit, so each field holds the same button.
     */
    @BindView(R.id.tv_commit)
    protected TextView tv_commit;

    /**
     * These three stay null until showHeaderAmount copies them from view_header_old.
     */
    protected TextView totalAmt;
    protected TextView totalAmtType;
    protected RelativeLayout rlContinue;

    private int getColorById(int id) {
        Resources r = getActivity()
                .getResources();
        return r.getColor(id);
    }

    private String getResString(int id) {
        return getActivity().getString(id);
    }

    public void resetHeader() {
        view_header_old.reset();
    }

    /**
     * val drives both the old header's initView and whether tv_amt and its label are shown;
     * isPrintPrice is passed only to the header.
     */
    public void showHeaderAmount(boolean val, boolean isPrintPrice) {
        view_header_old.setVisibility(View.VISIBLE);
        view_header_new.setVisibility(View.VISIBLE);
        rlContinue = view_header_old.getRlContinue();
        totalAmt = view_header_old.getTotalAmt();
        totalAmtType = view_header_old.getTotalAmtType();
        ((RelativeLayout.LayoutParams) view_header_new.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.view_header_old);
        // Only the new header's top section is hidden; the rest of it stays visible beneath the
        // old header.
        view_header_new.getHeaderTopLayout().setVisibility(View.GONE);

        view_header_old.initView(val, isPrintPrice);


        if (val) {
            tv_amt.setVisibility(View.VISIBLE);
            tv_amt_label.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the amount's space in the row, unlike GONE.
            tv_amt.setVisibility(View.INVISIBLE);
            tv_amt_label.setVisibility(View.INVISIBLE);
        }

        // 隐藏重量、单价、规格、颜色
        columnMap.get(ProductViewType.WEIGHT).setVisible(false);
        columnMap.get(ProductViewType.UNIT_PRICE).setVisible(false);
        columnMap.get(ProductViewType.SPEC).setVisible(false);
        columnMap.get(ProductViewType.COLOR).setVisible(false);
        // Passing the edited map back to the adapter makes the hidden columns take effect.
        adapter.setColumnMap(columnMap);

        // Starts the header amount empty until setTotalAmountText supplies a value.
        view_header_old.setAmountText("");
        totalAmt.setTextColor(context.getResources().getColor(R.color.color_666666));
        // The label becomes the unit_price_amt string followed by the context's currency symbol.
        totalAmtType.setText(context.getString(R.string.unit_price_amt) + CurrencyUtils.getCurrencySymbol(context));
        totalAmtType.setTextColor(context.getResources().getColor(R.color.color_666666));
        tv_commit.setText(context.getString(R.string.save_return));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_amt_label.getLayoutParams();
        // A 12 dp left margin is converted to pixels; the label's layout params must be
        // LinearLayout params for this cast.
        layoutParams.setMargins(DensityUtils.dp2px(context, 12.0F), 0, 0, 0);
        tv_amt_label.setLayoutParams(layoutParams);
        tv_amt_label.setText(context.getString(R.string.str_total_money_colon));

        setItemUnClickable(30);
    }

    /**
     * Runs only when the box flag is set, and then does nothing else, not even a refresh. The
     * total box and per-box columns show the detail's carton counts through numberFormat; without
     * the box delivery and receive flag both are disabled and greyed.
     */
    public void bindBoxInfo(OrderDetailVO detailVO) {
        if (orderFlags.isBoxFlag()) {
            OrderProductAdapterVO.ColumnData boxData = (OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.TOTAL_BOX).getData();
            boxData.setContentText(numberFormat.format(detailVO.getCartons()));
            OrderProductAdapterVO.ColumnData qtyData = (OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.EVERY_BOX).getData();
            qtyData.setContentText(numberFormat.format(detailVO.getEachCarton()));

            if (!orderFlags.isBoxDeliveryReceiveFlag()) {
                boxData.setContentViewEnable(false);
                boxData.setContentTextColor(getColorById(R.color.color_999999));
                qtyData.setContentViewEnable(false);
                qtyData.setContentTextColor(getColorById(R.color.color_999999));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The customer number column is shown only with the print-of-goods flag, as a disabled grey
     * field holding the detail's client SKU. For a receive order with multi-item management, its
     * title and hint switch to the supplier SKU strings; "receive".equals keeps a null orderType
     * from throwing.
     */
    public void bindCustomerNumber(OrderDetailVO detailVO) {
        OrderProductAdapterVO customerNumberVO = columnMap.get(ProductViewType.CUSTOMER_NUMBER);
        OrderProductAdapterVO.ColumnData customerNumberData = (OrderProductAdapterVO.ColumnData) customerNumberVO.getData();
        if (orderFlags.isPrintOfGoodsFlag()) {
            customerNumberVO.setVisible(true);
            customerNumberData.setContentTextColor(getColorById(R.color.color_999999));
            customerNumberData.setContentText(detailVO.getClientSku());
            customerNumberData.setContentViewEnable(false);
            if (orderFlags.isProdMultiItemManagerFlag() && "receive".equals(orderType)) {
                customerNumberData.setTitleText(getResString(R.string.supplier_sku));
                customerNumberData.setContentTextHint(getResString(R.string.input_hint_supplier_sku));
            }
        } else {
            customerNumberVO.setVisible(false);
        }

        adapter.setColumnMap(columnMap);
    }

    /**
     * Without the size flag the volume column shows the detail's volume as read-only grey text.
     * With it, the outer size column shows extent, width and height in three disabled darker
     * fields while its content text is greyed. Both paths refresh the adapter.
     */
    public void bindVolumeInfo(OrderDetailVO detailVO) {
        if (!orderFlags.isSize()) {//非长宽高
            OrderProductAdapterVO.ColumnData cubicData = (OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.VOLUME).getData();
            cubicData.setContentText(qtyFormat.format(detailVO.getVolume()));
            cubicData.setContentViewEnable(false);
            cubicData.setContentTextColor(getColorById(R.color.color_999999));
        } else {
            OrderProductAdapterVO.ColumnData cubicData = (OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.OUTER_SIZE).getData();
            cubicData.setBelowLeftText(qtyFormat.format(detailVO.getExtent()));
            cubicData.setBelowLeftViewEnable(false);
            cubicData.setBelowLeftViewColor(getColorById(R.color.color_333333));
            cubicData.setBelowMiddleText(qtyFormat.format(detailVO.getWidth()));
            cubicData.setBelowMiddleViewEnable(false);
            cubicData.setBelowMiddleViewColor(getColorById(R.color.color_333333));
            cubicData.setBelowRightText(qtyFormat.format(detailVO.getHeight()));
            cubicData.setBelowRightViewEnable(false);
            cubicData.setBelowRightViewColor(getColorById(R.color.color_333333));
            cubicData.setContentTextColor(getColorById(R.color.color_999999));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The dash placeholder resets the label to unit_price_amt without the currency symbol; any
     * other text, such as "120.00", leaves the label set by showHeaderAmount.
     */
    public void setTotalAmountText(String text) {
        totalAmt.setText(text);
        if ("-".equals(text)) {
            totalAmtType.setText(context.getString(R.string.unit_price_amt));
        }
    }

    /**
     * GONE removes the view from layout rather than leaving a gap.
     */
    public void setTotalAmtTypeVisible(boolean visible) {
        totalAmtType.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTotalAmtVisible(boolean visible) {
        totalAmt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The unit column is shown in grey only with the unit flag, otherwise hidden; the map is
     * always handed back to the adapter.
     */
    public void bindUnitInfo() {
        if (orderFlags.isUnitFlag()) {
            columnMap.get(ProductViewType.UNIT).setVisible(true);
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT).getData()).setContentTextColor(getColorById(R.color.color_999999));
        } else {
            columnMap.get(ProductViewType.UNIT).setVisible(false);
        }
        adapter.setColumnMap(columnMap);
    }

    /**
     * Only recolours the yard and batch entries when the yards flag is set; it does not notify the
     * adapter, so the colours appear at the adapter's next refresh.
     */
    public void bindYardInfo() {
        if (orderFlags.isYards()) {
            // 订单设置是码单
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsPieceQtyTitleColor(getColorById(R.color.color_999999));
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsEstimateSymbolColor(getColorById(R.color.color_999999));
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsPieceQtyColor(getColorById(R.color.color_999999));
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsColor(getColorById(R.color.color_999999));
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsEstimateDeliveryColor(getColorById(R.color.color_999999));
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsEstimateDeliveryLabelColor(getColorById(R.color.color_999999));
            ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setYardsCutColor(getColorById(R.color.color_999999));
            ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.BATCH).getData())
                    .setContentTextColor(getColorById(R.color.color_999999));
        }
    }
}
