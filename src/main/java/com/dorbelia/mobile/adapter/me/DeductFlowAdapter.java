/*
 * Shows deduction records (DeductFlowVO) in a BaseListAdapter list. getView inflates the layout id
 * given to the base class, builds a ViewHolder through createHolder and keeps it as the row tag.
 * bindRecord then fills the digest, amount, time and balance for that position. Amount and balance
 * go through a "0.00" DecimalFormat before reaching ThousandsTextView, and the balance is placed
 * inside the account_order_yue string resource.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.bss.DeductFlowVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 功能：抵扣流量流程列表适配器
 */
public class DeductFlowAdapter extends BaseListAdapter<DeductFlowVO> {

    private Resources resources;

    protected class ViewHolder{
        private ThousandsTextView amountText,    //抵扣金额
                balanceText;//余额
        private TextView digestText;  //抵扣描述
        private DateView timeText;//抵扣时间
    }

    /**
     * Always two decimals, e.g. 12.5 gives "12.50" and 3 gives "3.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public DeductFlowAdapter(Context context, List<DeductFlowVO> lists, int itemResId) {
        super(context, lists, itemResId);
        resources = context.getResources();
    }

    /**
     * getItem comes from BaseListAdapter and returns the typed record for the position.
     */
    protected void bindRecord(DeductFlowAdapter.ViewHolder holder, int position) {
        DeductFlowVO record = getItem(position);
        //显示抵扣描述
        if (!TextUtils.isEmpty(record.getDigest()))
            holder.digestText.setText(record.getDigest());
        else
            holder.digestText.setText("");
        //显示抵扣金额
        holder.amountText.setPrecision(-1);
        holder.amountText.setText(moneyFormat.format(record.getAmount()));
        //显示抵扣时间
        holder.timeText.setTextHourMinSec(record.getLastUpdateDate());
        //显示余额
        holder.balanceText.setPrecision(-1);
        holder.balanceText.setMutilNumberFormat(true);
        // The balance is formatted first and then passed as the format argument of the string
        // resource.
        String moneyStr = moneyFormat.format(record.getBalance());
        holder.balanceText.setText(resources.getString(R.string.account_order_yue, moneyStr));

    }

    /**
     * Looks up the four row views once per inflated row; getView stores the result as the tag.
     */
    protected DeductFlowAdapter.ViewHolder createHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.amountText = (ThousandsTextView) convertView.findViewById(R.id.tv_record_money);
        holder.digestText = (TextView) convertView.findViewById(R.id.tv_record_name);
        holder.timeText = (DateView) convertView.findViewById(R.id.tv_record_time);
        holder.balanceText = (ThousandsTextView) convertView.findViewById(R.id.tv_record_yue);
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // context and layoutId are the values given to BaseListAdapter; a null parent drops
            // the root's layout_* attributes.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The font is applied on every bind, reused rows included.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        bindRecord(holder, position);
        return convertView;
    }
}
