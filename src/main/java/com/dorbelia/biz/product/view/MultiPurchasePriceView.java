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
 * Purchase-price rows. After the base binding sets tag and colours, each row shows the group name
 * when multiple prices are enabled, or a fixed purchase label otherwise, and shows a hint instead
 * of a zero price.
 */
public class MultiPurchasePriceView extends BaseMultiPriceView {

    public MultiPurchasePriceView(Context context) {
        super(context);
    }

    public MultiPurchasePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindItem(View itemView, ProdMultiPriceVOSubmit price, int position) {
        super.bindItem(itemView, price, position);
        // The check comes after the base binding, so a null entry still gets its tag, click
        // listener and colours.
        if(null == price) return;
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
        ThousandsTextView tvPrice = (ThousandsTextView) itemView.findViewById(R.id.tv_content);
        tvPrice.setPrecision(-1);
        if(!TextUtils.isEmpty(price.getShowName()) && morePriceFlag) {
            tvName.setText(price.getShowName());
        } else {
            tvName.setText("");
            tvName.setText(context.getString(R.string.me_setting_purchage_price));
        }
        // A zero price shows empty with a hint instead of "0". Any other price is printed with at
        // most six decimals, so 12.3400 becomes "12.34".
        double purchasePrice = price.getPrice().doubleValue();
        if (purchasePrice == 0){
            tvPrice.setText("");
            tvPrice.setHint(context.getString(R.string.prod_sub_purchase_hint));
        }else {
            tvPrice.setText(decimalFormat.format(purchasePrice));
        }
    }
}
