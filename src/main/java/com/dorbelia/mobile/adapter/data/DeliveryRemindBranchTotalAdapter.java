/*
 * Lists per-branch delivery reminder totals, one row per DeliveryRemindDetailVO. The context,
 * items and layoutId used here come from BaseListAdapter. Each row sets the branch name directly.
 * Its three quantity views go, together with the same item, to the
 * DeliveryReceivingRemindReportViewBinding2 given to the constructor, which fills them.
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
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportViewBinding2;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;

import java.util.List;

public class DeliveryRemindBranchTotalAdapter extends BaseListAdapter<DeliveryRemindDetailVO> {
    /**
     * Shared by every row and called on each bind, so it must be non-null before the list first
     * draws.
     */
    private DeliveryReceivingRemindReportViewBinding2 viewBinding;

    public DeliveryRemindBranchTotalAdapter(Context context, List<DeliveryRemindDetailVO> items, int layoutId, DeliveryReceivingRemindReportViewBinding2 viewBinding) {
        super(context, items, layoutId);
        this.viewBinding = viewBinding;
    }

    /**
     * Stores the new list as given and asks the list view to redraw; setting the field without
     * notifying would leave rows showing stale data.
     */
    public void setItems(List<DeliveryRemindDetailVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DeliveryRemindDetailVO vo = items.get(position);
        viewHolder.branchName.setText(vo.getBranchName());
        // The item goes in with all three views, so the binding fills every quantity from the same
        // record.
        viewBinding.bindTotals(vo, viewHolder.saleQty, viewHolder.deliveriedQty, viewHolder.noDeliveriedQty);
        return view;
    }

    public class ViewHolder {

        @BindView(R.id.sale_purchase_qty)
        ThousandsTextView saleQty;
        @BindView(R.id.deliveried_receivied_qty)
        ThousandsTextView deliveriedQty;
        @BindView(R.id.no_deliveried_receivied_qty)
        ThousandsTextView noDeliveriedQty;
        @BindView(R.id.tv_branchName)
        TextView branchName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
