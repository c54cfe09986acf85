/*
 * Shows one row per ReportDetailVO with the branch name and a total block whose contents are
 * filled by the supplied BranchApplyFlowViewBinding. The context, layout id and items come from
 * BaseListAdapter; setData swaps the list and refreshes, and getView inflates or recycles a row
 * before rebinding it.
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
import com.dorbelia.mobile.report.purchase_apply.branch_apply_flow.BranchApplyFlowViewBinding;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.util.List;

public class BranchApplyFlowTotalAdapter extends BaseListAdapter<ReportDetailVO> {

    private BranchApplyFlowViewBinding viewBinding;

    public BranchApplyFlowTotalAdapter(Context context, List<ReportDetailVO> list, int layoutId, BranchApplyFlowViewBinding viewBinding) {
        super(context, list, layoutId);
        this.viewBinding = viewBinding;
    }

    public void setData(List<ReportDetailVO> list) {
        // Replaces the list by reference; notifyDataSetChanged makes the list ask for its rows
        // again.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        ReportDetailVO item = items.get(position);
        viewHolder.branchName.setText(item.getBranchName());
        // Background is reset on every bind, before fillTotalLayout runs, so a recycled row starts
        // from the same colour whatever was drawn on it before.
        viewHolder.cfv_total.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));
        // Delegates the layout of the totals to the view binding passed in, which must be
        // non-null.
        viewBinding.fillTotalLayout(item, viewHolder.cfv_total);
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.cfv_total)
        CustomFillLayout cfv_total;

        @BindView(R.id.tv_branchName)
        TextView branchName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
