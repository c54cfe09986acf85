/*
 * Lists approval flows in a RecyclerView, one item_select_approval_flow row each showing the flow
 * name and a tick. The tick follows selectedFlowId, and a tap goes to the listener with the
 * holder's position at click time. The setters only store values and do not refresh rows, so
 * callers must notify the adapter after changing the selection.
 */
package com.dorbelia.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;

import java.util.List;

/**
 * The approval flows a bill can take (layout item_select_approval_flow): each row shows the flow's
 * name, the flow already chosen is ticked, and a tap goes to the listener.
 */
public class ApprovalProcessAdapter extends RecyclerView.Adapter<ApprovalProcessAdapter.FlowHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<ApproveFlowVO> flows;
    /**
     * Defaults to 0, so no row is ticked until a selection is set, unless a flow's id is 0.
     */
    private long selectedFlowId;
    /** The branch whose flows are listed. */
    private long branchId;
    private OnItemClickListener listener;

    public ApprovalProcessAdapter(Context context, List<ApproveFlowVO> flows) {
        this.context = context;
        this.flows = flows;
    }

    /**
     * Rows already on screen keep their old tick until the adapter is notified.
     */
    public void setSelectedFlowId(long selectedFlowId) {
        this.selectedFlowId = selectedFlowId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FlowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlowHolder(LayoutInflater.from(context).inflate(R.layout.item_select_approval_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(final FlowHolder holder, int position) {
        ApproveFlowVO flow = flows.get(position);
        holder.nameView.setText(flow.getFlowName());
        // A null id is never ticked. Otherwise the Long id is unboxed for the compare: flow id 12
        // with selectedFlowId 12 shows the tick. Any other row is INVISIBLE, which keeps the
        // icon's space in the row.
        holder.checkView.setVisibility(flow.getId() != null && flow.getId() == selectedFlowId ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at click time, so inserts or removals since binding are
                    // reflected; it can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return flows == null ? 0 : flows.size();
    }

    static class FlowHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView checkView;

        FlowHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_select_approval_flow; the views are found once per
            // holder and reused whenever the row is recycled.
            nameView = (TextView) itemView.findViewById(R.id.tv_flow_name);
            checkView = (ImageView) itemView.findViewById(R.id.iv_flow_check);
        }
    }
}
