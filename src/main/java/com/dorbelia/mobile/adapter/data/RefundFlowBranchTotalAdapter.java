/*
 * Shows per-branch refund totals in a list. Each row holds the branch name and a fill layout.
 * getView sets the layout's background first and then lets the refund binding from the constructor
 * build its content through fillTotalLayout, passing false as the third argument. Recycled rows
 * keep their holder as the view tag and look it up when reused.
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
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.report.salerefund_purchaserefund.base.BaseRefundViewBinding2;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.util.List;

public class RefundFlowBranchTotalAdapter extends BaseListAdapter<RefundFlowDetailVO> {
    private BaseRefundViewBinding2 refundBinding;

    public RefundFlowBranchTotalAdapter(Context context, List<RefundFlowDetailVO> list, int viewId, BaseRefundViewBinding2 refundBinding) {
        super(context, list, viewId);
        this.refundBinding = refundBinding;
    }


    /**
     * Swaps in the caller's list itself and redraws, so the adapter reads that same list from then
     * on.
     */
    public void setList(List<RefundFlowDetailVO> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row view inflates the layout and binds a holder. A recycled one reuses the
        // holder from its tag, so each field below must be set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RefundFlowDetailVO refundFlowDetailVO = items.get(position);
        holder.branchName.setText(refundFlowDetailVO.getBranchName());
        holder.cfv_total.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));
        refundBinding.fillTotalLayout(refundFlowDetailVO ,holder.cfv_total,false);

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
