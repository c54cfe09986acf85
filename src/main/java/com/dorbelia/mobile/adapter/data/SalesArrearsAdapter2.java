/*
 * Binds a list of sales-arrears records into ListView rows. Each row shows a client name, a
 * contract amount and a paid amount, with the amounts printed to two decimals next to the app's
 * currency symbol. getView inflates the given layout only for rows that have no recycled view,
 * caches the row's views in a SalesArrearsViewHolder kept as the row tag, and refills them for
 * each position. The type string chooses which pair of captions labels the two amounts, and
 * showRightIcon decides whether the trailing icon is visible; both are fixed at construction.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SalesArrearsAdapter2 extends BaseAdapter {
    private Context context;
    private List<SalesArrearsDetailVO> items;
    private int layoutId;
    /**
     * Pattern "0.00" always prints exactly two fractional digits and no grouping, so 1234.5
     * becomes "1234.50". One instance is shared by every row.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Compared with "sale" in getView, so it must not be null: equals is called on it.
     */
    private String type;
    private boolean showRightIcon;


    public SalesArrearsAdapter2(Context context, List<SalesArrearsDetailVO> items, int layoutId, String type, boolean showRightIcon) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        this.type = type;
        this.showRightIcon = showRightIcon;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is reused when the list hands one back, so every value below is set on every
     * call; a value left unset would keep the previous record's data on a recycled row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SalesArrearsViewHolder viewHolder = null;
        //判断是否有缓存
        if (convertView == null) {
            viewHolder = new SalesArrearsViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder.paidAmt = (TextView) convertView.findViewById(R.id.tv_paidAmt);
            viewHolder.clientName = (TextView) convertView.findViewById(R.id.tv_clientName);
            viewHolder.contractAmt = (TextView) convertView.findViewById(R.id.tv_amt);
            viewHolder.leftMoneySymbol = (TextView) convertView.findViewById(R.id.tv_item_left_money_symbol);
            viewHolder.rightMoneySymbol = (TextView) convertView.findViewById(R.id.tv_item_right_money_symbol);
            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);

            //给view对象设置标签
            convertView.setTag(viewHolder);
        } else {
            //如果有缓存则直接获得
            viewHolder = (SalesArrearsViewHolder) convertView.getTag();
        }

        // Runs on every bind, recycled rows included, and casts the row to ViewGroup, so the
        // layout's root must be a ViewGroup.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");


        SalesArrearsDetailVO salesArrearsDetailVO = this.items.get(position);
        // INVISIBLE, unlike GONE, keeps the icon's space, so rows line up whether or not the icon
        // shows.
        if (showRightIcon) {
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightIcon.setVisibility(View.INVISIBLE);
        }
        viewHolder.leftMoneySymbol.setText(CurrencyUtils.getCurrencySymbol(context));
        viewHolder.rightMoneySymbol.setText(CurrencyUtils.getCurrencySymbol(context));
        viewHolder.clientName.setText(salesArrearsDetailVO.getClientName());
        viewHolder.contractAmt.setText(decimalFormat.format(salesArrearsDetailVO.getContractAmt()));
        viewHolder.paidAmt.setText(decimalFormat.format(salesArrearsDetailVO.getPaidAmt()));

        // These two caption views are looked up on each bind rather than once at inflate time like
        // the other holder fields.
        viewHolder.leftText = (TextView) convertView.findViewById(R.id.left_text);
        viewHolder.rightText = (TextView) convertView.findViewById(R.id.right_text);

        // Only the exact value "sale" selects the report captions; any other value falls back to
        // the general contract and paid captions.
        if (type.equals("sale")) {
            viewHolder.leftText.setText(context.getString(R.string.contract_amt_tip_report));
            viewHolder.rightText.setText(context.getString(R.string.receivablesed_tip_report));
        } else {
            viewHolder.leftText.setText(context.getString(R.string.contract_amt_tip));
            viewHolder.rightText.setText(context.getString(R.string.paidAmt_tip));
        }

        return convertView;
    }

    /**
     * Holds the views of one inflated row. The first six fields are filled when the row is
     * inflated, and the two caption fields are filled on each bind.
     */
    public class SalesArrearsViewHolder {
        TextView clientName;
        TextView paidAmt;
        TextView contractAmt;
        TextView leftMoneySymbol;
        TextView rightMoneySymbol;
        TextView leftText;
        TextView rightText;
        ImageView rightIcon;

    }
}
