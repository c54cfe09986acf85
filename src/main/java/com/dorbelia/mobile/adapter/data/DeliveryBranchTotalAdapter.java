/*
 * Lists one row per branch in a delivery and receiving report, showing the branch name and handing
 * the totals area to DeliveryReceivingReportViewBinding2 to fill. Rows reuse their ViewHolder
 * through the view tag, and setItems swaps the list and notifies observers so the list redraws.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportViewBinding2;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.util.List;

public class DeliveryBranchTotalAdapter extends BaseListAdapter<ReportDetailVO> {
    /**
     * Report binding that fills each row's CustomFillLayout with that row's totals.
     */
    private DeliveryReceivingReportViewBinding2 binding;
    public DeliveryBranchTotalAdapter(Context context, List<ReportDetailVO> items, int layoutId, DeliveryReceivingReportViewBinding2 binding) {
        super(context, items, layoutId);
        this.binding = binding;
    }

    public void setItems(List<ReportDetailVO> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are taken by position from the list last given to the constructor or setItems.
        ReportDetailVO reportDetailVO = items.get(position);

        holder.branchName.setText(reportDetailVO.getBranchName());
        // The background color is set before the binding fills the layout, on every bind, so
        // recycled rows get it too.
        holder.cfv_total.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));
        binding.fillTotalLayout(reportDetailVO, holder.cfv_total);

        return convertView;
    }
    public class ViewHolder {

        @BindView(R.id.tv_branchName)
        TextView branchName;
        @BindView(R.id.cfv_total)
        CustomFillLayout cfv_total;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
