/*
 * Shows one list row per branch of sales-flow data: the branch name as text plus a totals block
 * that the shared flow binding, passed in at construction, fills from the same record. Rows are
 * recycled. getView inflates and binds a holder only when no view is supplied, keeps it as the
 * view's tag, and reuses it otherwise.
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
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.report.saleflow_purchaseflow.base.BaseFlowViewBinding2;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.util.List;

public class SaleFlowBranchTotalAdapter extends BaseListAdapter<SalesFlowDetailVO> {

    private BaseFlowViewBinding2 flowBinding;

    public SaleFlowBranchTotalAdapter(Context context, List<SalesFlowDetailVO> items, int layoutId, BaseFlowViewBinding2 flowBinding) {
        super(context, items, layoutId);
        this.flowBinding = flowBinding;
    }

    /**
     * Swaps in the given list reference and asks the list to redraw every row from it.
     */
    public void updateList(List<SalesFlowDetailVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's XML layout parameters are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SalesFlowDetailVO salesFlowDetailVO = items.get(position);
        holder.branchName.setText(salesFlowDetailVO.getBranchName());
        // The background is set on every bind, for new and recycled rows alike, before the flow
        // binding fills the totals block for this record.
        holder.cfv_total.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));
        flowBinding.fillTotalLayout(salesFlowDetailVO, holder.cfv_total, false);
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding, which throws if either
     * id is missing from the row layout.
     */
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
