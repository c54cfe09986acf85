/*
 * Binds a list of payment log records to list rows, and reuses row views through a holder stored
 * in the view's tag so that a recycled row only has its three text fields refilled. Each row shows
 * the operation time and the operator after their label strings. It also shows an amount whose
 * wording depends on the operation type. The optional thousands-style formatting is chosen once,
 * from a global setting read in the constructor.
 */
package com.dorbelia.mobile.bill.viewbinding.wms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.WmsBillPaymentLogVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class MonthBillLogAdapter extends BaseAdapter {

    /**
     * Keeps the three text views found in a newly inflated row, so recycled rows skip
     * findViewById.
     */
    public class LogViewHolder {
        TextView time;
        TextView amount;
        TextView operator;
    }

    public MonthBillLogAdapter(Context context, List<WmsBillPaymentLogVO> items) {
        this.items = items;
        this.context = context;
        // Read only here, so a later change to the global setting does not reach an adapter that
        // already exists.
        microOperatorShow = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    protected List<WmsBillPaymentLogVO> items;
    protected Context context;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean microOperatorShow;//微操配置

    /**
     * Always two decimals, no grouping separators, and at least one integer digit: 1234.5 becomes
     * "1234.50" and 0.5 becomes "0.50".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###############0.00");

    @Override
    public WmsBillPaymentLogVO getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the backing list reference, and getCount and getView read the new list on their
     * next calls. The list must not be null, since getCount calls size on it.
     */
    public void setItems(List<WmsBillPaymentLogVO> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new LogViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.month_expense_log, null);
            holder.time = (TextView)view.findViewById(R.id.tv_time);
            holder.amount = (TextView)view.findViewById(R.id.tv_log_amt);
            holder.operator = (TextView)view.findViewById(R.id.tv_log_operator);
            view.setTag(holder);
        } else {
            // 有缓存的View，则显示缓存的View
            holder = (LogViewHolder) view.getTag();
        }

        WmsBillPaymentLogVO item = items.get(position);
        holder.time.setText(context.getString(R.string.wms_month_expenses_log_time) + item.getOperateDate());
        holder.operator.setText(context.getString(R.string.wms_month_expenses_log_operator) + item.getOperator());
        // Type 4 puts the formatted amount into a template string instead of appending it after a
        // label. In both branches, when the setting is on, the same formatted amount is passed to
        // the thousands helper along with the built message.
        if (item.getOperateType() == 4){//提前充值
            String msg = String.format(context.getString(R.string.transform_advance_charge_tip),amountFormat.format(item.getPayAmt()));
            if (microOperatorShow) {msg = ThousandsFormatUtils.formatThousandsTemplate(context,msg,-1,amountFormat.format(item.getPayAmt()));}
            holder.amount.setText(msg);
        }else{
            String msg = context.getString(R.string.wms_month_expenses_log_amt) + amountFormat.format(item.getPayAmt());
            if (microOperatorShow) {msg = ThousandsFormatUtils.formatThousandsTemplate(context,msg,-1,amountFormat.format(item.getPayAmt()));}
            holder.amount.setText(msg);
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
