/*
 * Shows named options in a RecyclerView, and a click leaves only the clicked option selected. The
 * selection flags live in the AfterServiceSelectedVO objects of the list passed to the
 * constructor, so anyone holding that list sees each change. Every bind copies an item's flag onto
 * the row's text view and installs a click handler that moves the selection.
 */
package com.dorbelia.mobile.module.user.after.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceSelectedVO;

import java.util.List;

public class AfterServiceSelectAdapter extends RecyclerView.Adapter<AfterServiceSelectAdapter.SelectViewHolder> {

    private Context context;
    private List<AfterServiceSelectedVO> services;

    public AfterServiceSelectAdapter(List<AfterServiceSelectedVO> services, Context context) {
        this.services = services;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        AfterServiceSelectedVO vo = services.get(position);
        holder.text.setText(vo.getName());
        // The selected state is set on every bind because a recycled row keeps the state of the
        // item it showed before.
        holder.text.setSelected(vo.isSelected());
        holder.text.setBackgroundResource(R.drawable.proflow_selector);

        // Single selection: only the clicked item stays selected
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three items and a click on position 1, the loop leaves the flags as false,
                // true, false.
                for (int i = 0; i < services.size(); i++) {
                    AfterServiceSelectedVO vo = services.get(i);
                    vo.setSelected(false);
                    if (i == position) {
                        vo.setSelected(true);
                    }
                }
                // A full refresh rebinds every visible row, so the row that was selected before
                // also loses its state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout parameters on the row layout's root are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.select_process_flow_item, null);
        SelectViewHolder holder = new SelectViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (services == null) {
            return 0;
        }
        return services.size();
    }

    static class SelectViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public SelectViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }

    }

}
