/*
 * Shows the sub-flows of an order's process flow in a RecyclerView, one group row per sub-flow
 * with its 1-based number and a nested list of its steps. Each bind gives the nested list a fresh
 * ProcessItemListAdapter that reports step taps with the child index and this group's index. This
 * adapter forwards those, together with taps on the number and on the row, to one
 * ProcessItemListener.
 */
package com.dorbelia.mobile.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 工序流程: one column per sub-flow, with its sequence number above the sub-flow's steps. The steps
 * are shown by ProcessItemListAdapter, whose flowType carries the column's index.
 */
public class ProcessListAdapter extends RecyclerView.Adapter<ProcessListAdapter.GroupViewHolder> {

    private Context context;
    private List<OrderFlowSubVO> items;
    private ProcessItemListener listener;
    /**
     * Passed unchanged to every nested step adapter.
     */
    private String source;

    public ProcessListAdapter(Context context, List<OrderFlowSubVO> items, ProcessItemListener listener, String source) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.source = source;
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter for the rows to redraw.
     */
    public void setDataList(List<OrderFlowSubVO> items) {
        this.items = items;
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvSequence;
        RecyclerView rcSteps;

        GroupViewHolder(View itemView) {
            super(itemView);
            tvSequence = itemView.findViewById(R.id.tv_process_sequence);
            rcSteps = itemView.findViewById(R.id.rc_process_steps);
            // The layout manager is set once per holder, so binding only replaces the nested
            // adapter.
            rcSteps.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        OrderFlowSubVO group = items.get(position);
        holder.tvSequence.setText(String.valueOf(position + 1));
        holder.tvSequence.setOnClickListener(v -> {
            // The listener may be null; taps then do nothing.
            if (listener != null) listener.onSequenceClick(position);
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onProcessClick(position);
        });
        // A null step list becomes an empty one, so the nested adapter always gets a list.
        List<OrderStepVO> steps = group.getOrderStepVOList() == null ? new ArrayList<>() : group.getOrderStepVOList();
        // position is passed as the group index, so the step callbacks below name the group they
        // belong to.
        holder.rcSteps.setAdapter(new ProcessItemListAdapter(context, steps, new ProcessItemListAdapter.ProcessItemListener() {
            @Override
            public void onEditClick(int childIndex, int groupIndex) {
                // A tap on the step's row: OrderProcessVBinding edits or opens its orders.
                if (listener != null) listener.onItemClick(childIndex, groupIndex);
            }

            // The names cross over: the child's onEditClick becomes onItemClick, and its
            // onActionClick becomes onEditClick.
            @Override
            public void onActionClick(int childIndex, int groupIndex) {
                if (listener != null) listener.onEditClick(childIndex, groupIndex);
            }
        }, position, source));
    }

    /**
     * The group index given here is the adapter position, counted from 0, while the number shown
     * is index + 1.
     */
    public interface ProcessItemListener {
        void onItemClick(int childIndex, int groupIndex);

        void onEditClick(int childIndex, int groupIndex);

        void onProcessClick(int index);

        void onSequenceClick(int index);
    }
}
