package com.dorbelia.biz.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.zalvania.base.view.ThousandsTextView;

/**
 * Total-purchase-price rows. Names carry a group prefix and, when unitName is set, a unit suffix;
 * a zero price is shown as a hint.
 */
public class MultiSumPurchasePriceView extends BaseMultiPriceView {

    public MultiSumPurchasePriceView(Context context) {
        super(context);
    }

    public MultiSumPurchasePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindItem(View itemView, ProdMultiPriceVOSubmit price, int position) {
        super.bindItem(itemView, price, position);
        if (price == null) return;
        TextView tvName = itemView.findViewById(R.id.tv_name);
        ThousandsTextView tvPrice = itemView.findViewById(R.id.tv_content);
        tvPrice.setPrecision(-1);
        // With multiple prices enabled and a group name present, the label is the group string
        // followed by that name; otherwise the fixed total purchase label is used.
        String nameStr = !TextUtils.isEmpty(price.getShowName()) && morePriceFlag ? (context.getString(R.string.group) + price.getShowName()) : context.getString(R.string.prod_group_purchase_sum);
        // For example, unitName "box" appends "(box)", and an empty unitName adds nothing.
        tvName.setText(nameStr + (TextUtils.isEmpty(unitName) ? "" : ("(" + unitName + ")")));
        // Zero shows the purchase hint. Other values print with at most six decimals, so 3.000
        // becomes "3".
        double purchasePrice = price.getPrice().doubleValue();
        if (purchasePrice == 0) {
            tvPrice.setText("");
            tvPrice.setHint(context.getString(R.string.prod_sub_purchase_hint));
        } else {
            tvPrice.setText(decimalFormat.format(purchasePrice));
        }
    }
}
