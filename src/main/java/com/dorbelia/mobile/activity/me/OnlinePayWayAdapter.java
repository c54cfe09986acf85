/*
 * Feeds a ListView with pay-way rows, showing each entry's account and category and highlighting
 * the row whose id matches selectedId. The list is held by reference, so the owner changes it in
 * place and then calls notifyDataSetChanged. A change made through setSelectedId only shows on
 * rows drawn after the next refresh.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

public class OnlinePayWayAdapter extends BaseAdapter {
    protected Context context;
    protected List<PayWayVO> payWays;
    /**
     * Id of the pay way to highlight; stays null when the caller passes no earlier selection.
     */
    protected Long selectedId;

    public OnlinePayWayAdapter(Context context, List<PayWayVO> payWays) {
        this.context = context;
        this.payWays = payWays;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return payWays.size();
    }

    @Override
    public Object getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not pay-way ids, so a click listener's id argument equals the
        // position.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and bound only for new rows; recycled rows reuse the holder stored
        // in their tag.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(
                    R.layout.activity_online_list_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        holder.tv_account.setText(payWays.get(position).getAccount());
        holder.tv_online_remark.setText(payWays.get(position).getPayWayCategory());
        // Both branches set a colour because a recycled row may still carry the highlight from
        // another position.
        if(ParseUtils.unboxLong(selectedId) == payWays.get(position).getId().longValue()){
            holder.tv_account.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        }else {
            holder.tv_account.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return itemView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_account)
        TextView tv_account;

        @BindView(R.id.tv_online_remark)
        TextView tv_online_remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
