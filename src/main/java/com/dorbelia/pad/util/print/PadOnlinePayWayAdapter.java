/*
 * Shows pay ways as list rows with account and category text, marking the row whose id equals the
 * adapter's selectedId with a visible check icon and an accent colour. Rows are recycled through a
 * view holder stored as the view's tag.
 */
package com.dorbelia.pad.util.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.activity.me.OnlinePayWayAdapter;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

public class PadOnlinePayWayAdapter extends OnlinePayWayAdapter {

    public PadOnlinePayWayAdapter(Context context, List<PayWayVO> payWays) {
        super(context, payWays);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated and bound only when no recycled view is offered; otherwise the
            // holder saved in its tag is reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.pad_item_online_pay_way, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // checkIcon has no binding annotation, so it is looked up on every call.
        holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_select_light);
        holder.tv_account.setText(payWays.get(position).getAccount());
        holder.tv_online_remark.setText(payWays.get(position).getPayWayCategory());

        // Each branch sets both the icon visibility and the text colour, so a recycled row drops
        // its previous selection look.
        if (ParseUtils.unboxLong(selectedId) == payWays.get(position).getId()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.tv_account.setTextColor(context.getResources().getColor(R.color.toolbar_end_color));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.tv_account.setTextColor(context.getResources().getColor(R.color.app_three_text_color));
        }
        return convertView;
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter; the constructor fills
     * the two annotated views.
     */
    public class ViewHolder {
        ImageView checkIcon;
        @BindView(R.id.tv_account)
        TextView tv_account;
        @BindView(R.id.tv_online_remark)
        TextView tv_online_remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
