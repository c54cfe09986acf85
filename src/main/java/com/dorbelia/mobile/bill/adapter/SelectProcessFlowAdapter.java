/*
 * Shows a list of process steps as text cells whose selected state is toggled by taps. The toggle
 * is bounded: selecting stops before a sixth step, and when enforceMinimum is on, deselecting the
 * last selected step is refused. Both limits show a toast. Two reserved step names are drawn as an
 * add button, which calls OnAddFlowListener, or as a blank cell that ignores taps. The selection
 * is stored on the ProdProcessStepVO objects in the caller's list.
 */
package com.dorbelia.mobile.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class SelectProcessFlowAdapter extends RecyclerView.Adapter<SelectProcessFlowAdapter.FlowViewHolder>  {

    List<ProdProcessStepVO> steps;
    Context context;
    OnAddFlowListener addListener;
    /**
     * Off by default, so deselection is unrestricted until setEnforceMinimum(true) is called.
     */
    boolean enforceMinimum;

    public SelectProcessFlowAdapter(List<ProdProcessStepVO> flowList,Context context,
                                    OnAddFlowListener addListener){
        this.steps = flowList;
        this.context = context;
        this.addListener = addListener;
    }


    public boolean checkMaxSelection() {
        // With no list the check fails, so no toggle is allowed.
        if(steps == null)
            return false;
        int num = 0;
        for(ProdProcessStepVO vo: steps) {
            if(vo.isSelected()) {
                num ++;
                // Counting stops at the fifth selected step. With four selected the check passes
                // and a fifth may be chosen; with five selected it fails and shows the toast.
                if(num == 5) {
                    ToastUtils.showShortToast(context, context.getString(R.string.process_flows_select_error));
                    return false;
                }
            }
        }
        return true;
    }

    public boolean checkMinSelection() {
        // A null list also fails this check and shows no toast.
        if(steps == null)
            return false;
        int num = 0;
        for(ProdProcessStepVO vo: steps) {
            if(vo.isSelected())
                num ++;
            // Counting stops once two selected steps are found. With two or more selected the
            // check passes, so one can be deselected; with exactly one it fails and the toast is
            // shown.
            if(num > 1)
                break;
        }
         if(num > 1)
             return true;
         ToastUtils.showShortToast(context, context.getString(R.string.process_flows_select_please));
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull FlowViewHolder holder, int position) {
        // The step object and the position are captured by the click listener below, so a tap acts
        // on the step that was present at bind time.
        ProdProcessStepVO step = steps.get(position);
        holder.text.setText(step.getName());
        holder.text.setSelected(step.isSelected());
        // "Add!$Flow" and "Empty@!Flow" are placeholder entries rather than real steps
        if("Add!$Flow".equals(steps.get(position).getName())) {
            holder.text.setBackgroundResource(R.mipmap.sale_omc_add);
            holder.text.setText("");
        } else if("Empty@!Flow".equals((steps.get(position).getName()))) {
            holder.text.setBackgroundResource(R.color.transparent);
            holder.text.setText("");
        } else {
            holder.text.setBackgroundResource(R.drawable.proflow_selector);
            holder.text.setText(steps.get(position).getName());
        }

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("Empty@!Flow".equals(steps.get(position).getName()))
                    return;
                if("Add!$Flow".equals(steps.get(position).getName())) {
                    addListener.onAddClick();
                    return;
                }
                // The minimum check applies only when turning a selected step off.
                if(enforceMinimum && step.isSelected()) {
                    if(!checkMinSelection())
                        return;
                }

                // The maximum check applies only when turning an unselected step on.
                if(!step.isSelected()) {
                    if(!checkMaxSelection())
                        return;
                }
                // The selection is stored on the step object itself, so the caller's list reflects
                // it without a notify call.
                step.setSelected(!step.isSelected());
                holder.text.setSelected(step.isSelected());
            }
        });

    }



    @NonNull
    @Override
    public FlowViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.select_process_flow_item,null);

        FlowViewHolder holder = new FlowViewHolder(v);
        return holder;
    }

    public void setEnforceMinimum(boolean enforceMinimum) {
        this.enforceMinimum = enforceMinimum;
    }

    @Override
    public int getItemCount() {
        if(steps == null)
            return 0;
        return steps.size();
    }

    static class FlowViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public FlowViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    public interface OnAddFlowListener {
        public void onAddClick();
    }
}
