/*
 * Fills one row of a combined-sale total price list. The title is the group label plus the item's
 * show name when a show name exists and morePriceFlag is set; otherwise it is the fixed
 * combined-sale total label. In either case the unit name is appended in parentheses when it is
 * non-empty. The price is shown with all its decimals, and a zero price leaves the text empty and
 * shows a hint instead.
 */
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
 * 组合销售总价
 *
 */
public class MultiSumSalePriceView extends BaseMultiPriceView {
    public MultiSumSalePriceView(Context context) {
        super(context);
    }

    public MultiSumSalePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindItem(View taxLayoutView, final ProdMultiPriceVOSubmit vo, int position) {
        super.bindItem(taxLayoutView, vo, position);
        if (null == vo) {
            return;
        }

        TextView titleTv = taxLayoutView.findViewById(R.id.tv_name);
        ThousandsTextView contentTv = taxLayoutView.findViewById(R.id.tv_content);
        //显示全部小数点
        contentTv.setPrecision(-1);
        String title = "";
        if (!TextUtils.isEmpty(vo.getShowName()) && morePriceFlag) {
            title = context.getString(R.string.group) + vo.getShowName();
        } else {
            title = context.getString(R.string.prod_group_sell_sum);
        }
        titleTv.setText(title + (TextUtils.isEmpty(unitName) ? "" : "(" + unitName + ")"));
        double price = vo.getPrice().doubleValue();
        // The test is on the double value, so a stored price of 0.00 also counts as unset and gets
        // the hint rather than a formatted zero.
        if (price == 0) {
            contentTv.setText("");
            contentTv.setHint(context.getString(R.string.prod_sub_sell_hint));
        } else {
            contentTv.setText(decimalFormat.format(price));
        }
    }


}
