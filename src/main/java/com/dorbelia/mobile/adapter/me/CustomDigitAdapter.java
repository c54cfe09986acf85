/*
 * Lists the digit settings for amounts, quantities and prices, one row per CustomDigitsVO, with an
 * automatic-rounding toggle on the amount row. The number a row shows depends only on its
 * position: 0 shows the amount rounding label, 1 the quantity digits and any later row the price
 * digits. The rounding state is always read from the first entry. A click only reports that
 * current state to the OnRoundChangeListener set through setListener, leaving any change and
 * refresh to the listener.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.CompanySettingLabels;
import com.zalvania.base.common.bean.me.CustomDigitsVO;

import java.util.List;

public class CustomDigitAdapter extends BaseAdapter {

    private Context context;
    private List<CustomDigitsVO> digits;
    private int checkedColor = Color.parseColor("#00A6F5");//已选择状态颜色
    private int uncheckedColor = Color.parseColor("#000000");//未选择状态颜色
    private OnRoundChangeListener listener;


    public CustomDigitAdapter(Context context, List<CustomDigitsVO> digits) {
        this.context = context;
        this.digits = digits;
    }

    public void setListener(OnRoundChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return digits.size();
    }

    @Override
    public Object getItem(int i) {
        return digits.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.listview_custom_digits, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        CustomDigitsVO item = (CustomDigitsVO) digits.get(i);
        //显示item的标题名称
        holder.tv_digitType.setText(item.getDigitType());


        // The round button appears only on the row whose type text equals the amt_rounded_digits
        // string, so the match depends on the item carrying that exact localized text.
        if (context.getString(R.string.amt_rounded_digits).equals(item.getDigitType())){
            //金额类型需要显示四舍五入的按钮
            holder.ll_round.setVisibility(View.VISIBLE);
            holder.ll_round.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clicks are ignored while no listener is set.
                    if (null != listener){
                        listener.onRoundChanged(digits.get(0).isAutomaticRoundedFlag());
                    }
                }
            });
        }else {
            holder.ll_round.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row that once showed the amount entry from
            // still reporting clicks.
            holder.ll_round.setOnClickListener(null);
        }
        //设置四舍五入的选中状态
        if (true == digits.get(0).isAutomaticRoundedFlag()){
            holder.tv_round.setTextColor(checkedColor);
            holder.tv_round.setBackgroundResource(R.drawable.list_default_yes);
        }else {
            holder.tv_round.setTextColor(uncheckedColor);
            holder.tv_round.setBackgroundResource(R.drawable.list_default_no);
        }

        //显示保留位数
        if (i == 0){
            // Position 0 is shown as a label from CompanySettingLabels for the customDigits group;
            // positions 1 and above append the tip_wei suffix to the raw digit count.
            holder.tv_digit.setText(CompanySettingLabels.getSettingLabel(context, item.getAmtRoundedDigits(), "customDigits"));
        }else if (i == 1){
            holder.tv_digit.setText(item.getQtyMinDigits() + context.getString(R.string.tip_wei));
        }else {
            holder.tv_digit.setText(item.getPriceMinDigits() + context.getString(R.string.tip_wei));
        }
        return view;
    }




    public class ViewHolder{
        @BindView(R.id.tv_digitType)
        TextView tv_digitType;
        @BindView(R.id.tv_round)
        TextView tv_round;
        @BindView(R.id.tv_digit)
        TextView tv_digit;
        @BindView(R.id.ll_round)
        LinearLayout ll_round;

        private ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the rounding flag as it is at click time, not its inverted value.
     */
    public interface OnRoundChangeListener {

        void onRoundChanged(boolean isCheck);
    }



}
