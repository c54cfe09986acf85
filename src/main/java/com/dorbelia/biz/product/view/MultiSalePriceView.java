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
 * Sale-price rows. After the base binding, each row shows the group name when multiple prices are
 * enabled, or the fixed sell label otherwise, and shows a hint instead of a zero price.
 */
public class MultiSalePriceView extends BaseMultiPriceView {

    public MultiSalePriceView(Context context) {
        super(context);
    }

    public MultiSalePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindItem(View itemView, ProdMultiPriceVOSubmit price, int position) {
        super.bindItem(itemView, price, position);
        // A null entry keeps only the tag, click listener and colours set by the base binding.
        if(null == price) return;
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
        ThousandsTextView tvPrice = (ThousandsTextView) itemView.findViewById(R.id.tv_content);
        tvPrice.setPrecision(-1);

        if(!TextUtils.isEmpty(price.getShowName()) && morePriceFlag) {
            tvName.setText(price.getShowName());
        } else {
            tvPrice.setText("");
            tvName.setText(context.getString(R.string.prod_group_sell));
        }
        // Zero shows the sell hint instead of "0". Other values print with at most six decimals,
        // so 8.50 becomes "8.5".
        double sellPrice = price.getPrice().doubleValue();
        if (sellPrice == 0){
            tvPrice.setText("");
            tvPrice.setHint(context.getString(R.string.prod_sub_sell_hint));
        }else {
            tvPrice.setText(decimalFormat.format(sellPrice));
        }

    }
}
