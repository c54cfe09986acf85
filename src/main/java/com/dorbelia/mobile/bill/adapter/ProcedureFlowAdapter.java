/*
 * Shows a list of process flows through a ListView-style adapter, one text row per flow with its
 * steps joined by OrderFlowConverter. Each row's selected state mirrors the flow's own selected
 * flag, which setSelectCallback sets on the caller's current flow before redrawing. Rows become
 * clickable only once a select callback is set, and a tap passes that row's flow to it.
 */
package com.dorbelia.mobile.bill.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.OrderFlowConverter;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;

import java.util.List;

/**
 * The company's process flows, one row each with its steps joined ("cut+sew➟pack"). In picker
 * mode a tap hands the flow to the select callback.
 */
public class ProcedureFlowAdapter extends BaseAdapter {

    /**
     * Receives the flow the user tapped.
     */
    public interface FlowSelectCallback {
        void onSelected(ProcedureEntity item);
    }

    private final List<ProcedureEntity> flows;
    private final Activity activity;
    private FlowSelectCallback selectCallback;

    public ProcedureFlowAdapter(List<ProcedureEntity> flows, Activity activity) {
        this.flows = flows;
        this.activity = activity;
    }

    /**
     * The flow the caller holds is shown selected until the list marks another one.
     */
    public void setSelectCallback(FlowSelectCallback callback, ProcedureEntity selected) {
        this.selectCallback = callback;
        // A null selection only redraws; no flag is cleared, so flags already set on other flows
        // stay set.
        if (selected != null) {
            selected.setSelected(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getItem or getView for a row.
        return flows == null ? 0 : flows.size();
    }

    @Override
    public Object getItem(int position) {
        return flows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_simple_list_text, parent, false);
        }
        // item is final, so the click listener below hands over this row's flow even after the
        // view is reused for another row and rebound.
        final ProcedureEntity item = flows.get(position);
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(OrderFlowConverter.joinProcessStepNames(item.processFlowSubVOList));
        name.setSelected(item.isSelected());
        // With no callback no listener is attached, which leaves the list read-only.
        if (selectCallback != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCallback.onSelected(item);
                }
            });
        }
        return convertView;
    }
}
