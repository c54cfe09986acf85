/*
 * Lists the sub-flows of a process flow as numbered text rows, building each row's text from the
 * sub-flow's step names. Steps with empty names are skipped.
 */
package com.dorbelia.mobile.bill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;

import java.util.List;

/**
 * The sub-flows of a process flow being edited, numbered from 1, each with its steps joined by
 * "+"; a blank sub-flow shows its number only.
 */
public class ProcedureStepAdapter extends BaseAdapter {

    private final List<ProcedureEntity.ProcessFlowSubVOListBean> subs;
    private final Activity activity;

    public ProcedureStepAdapter(List<ProcedureEntity.ProcessFlowSubVOListBean> subs, Activity activity) {
        this.subs = subs;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return subs == null ? 0 : subs.size();
    }

    @Override
    public Object getItem(int position) {
        return subs.get(position);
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
        // The number is position + 1, so the first sub-flow starts as "1. ".
        StringBuilder text = new StringBuilder().append(position + 1).append(". ");
        List<ProdProcessStepVO> steps = subs.get(position).processStepVOList;
        // A sub-flow with a null step list shows only its number, like a blank one.
        if (steps != null) {
            for (ProdProcessStepVO step : steps) {
                if (TextUtils.isEmpty(step.getName())) {
                    continue;
                }
                // A '+' goes in only when the text does not end in a space, which holds just after
                // the ". " prefix; e.g. steps cut, (empty), sew give "1. cut+sew".
                if (text.charAt(text.length() - 1) != ' ') {
                    text.append('+');
                }
                text.append(step.getName());
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(text.toString());
        return convertView;
    }
}
