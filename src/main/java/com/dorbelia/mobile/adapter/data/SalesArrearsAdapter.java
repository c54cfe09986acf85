/*
 * Lists clients with what they still owe. Each row shows the client name and the unpaid amount
 * with the currency symbol. A separate advance-fee line appears only when the partner expense
 * amount is non-zero. Rows are recycled: the holder is created and its views looked up once per
 * inflated view, then read back from the view's tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SalesArrearsAdapter extends BaseAdapter {
    private Context context;
    private List<SalesArrearsDetailVO> items;
    private int layoutId;
    /**
     * Always two decimal places and at least one integer digit, e.g. 1234.5 becomes "1234.50" and
     * 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat=new DecimalFormat("0.00");

    public SalesArrearsAdapter(Context context, List<SalesArrearsDetailVO> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ArrearsViewHolder holder;
        if (view == null) {
            holder=new ArrearsViewHolder();
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder.clientName = (TextView) view.findViewById(R.id.clientName);
            holder.receivableAmt = (TextView) view.findViewById(R.id.receivableAmt);
            holder.otherAmt=(ThousandsTextView)view.findViewById(R.id.other_amt);
            view.setTag(holder);
        } else {
            holder = (ArrearsViewHolder) view.getTag();
        }
        // The font is reapplied on every bind, including for recycled rows.
        ViewUtils.applyFontToTree(context, (ViewGroup) view, "app");
        holder.clientName.setText(items.get(i).getClientName());
        String otherFee="";
        // Builds "(" + tip text + symbol + amount + ")", e.g. 12.5 gives the tip text followed by
        // the symbol and "12.50" inside brackets. For zero the string stays empty.
        if(items.get(i).getPartnerExpensesAmt() != 0){
            otherFee = "("+context.getResources().getString(R.string.fee_advance_pay_tip)+ CurrencyUtils.getCurrencySymbol(context)
                    +decimalFormat.format(items.get(i).getPartnerExpensesAmt())+")";
        }
        // Zero hides the fee line entirely. Any other value, including a negative one, shows the
        // bracketed text, with the formatted amount passed alongside it.
        if(items.get(i).getPartnerExpensesAmt()!=0.0){
            holder.otherAmt.setVisibility(View.VISIBLE);
            holder.otherAmt.setFormattedText(otherFee,decimalFormat.format(items.get(i).getPartnerExpensesAmt()));
        }else{
            holder.otherAmt.setVisibility(View.GONE);
        }
        // The unpaid amount is formatted the same way, e.g. 300 becomes the symbol followed by
        // "300.00".
        String receive = CurrencyUtils.getCurrencySymbol(context)+decimalFormat.format(items.get(i).getUnPaidAmt());
        holder.receivableAmt.setText(receive);
        return view;
    }
    public class ArrearsViewHolder{
        TextView clientName;
        TextView receivableAmt;
        ThousandsTextView otherAmt;
    }
}
