/*
 * Lists the steps of one order flow, each with its name, an optional date, a color chosen by step
 * type and an edit icon. Tapping a row reports its position and the adapter's flowType to a
 * ProcessItemListener as an edit click. The position and a click kind are stored as view tags at
 * bind time. The click handler reads them back from the tapped view, so it uses the values from
 * the latest bind.
 */
package com.dorbelia.mobile.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderStepVO;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.view.DateView;

import java.text.ParseException;
import java.util.List;

/**
 * 流程
 */

public class ProcessItemListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderStepVO> items;
    private ProcessItemListener listener;
    /**
     * Passed unchanged to every listener call, so the receiver gets the same value for every row.
     */
    private int flowType;
    /**
     * The value "process" hides the edit icon on gray steps.
     */
    private String source;

    public ProcessItemListAdapter(Context context, List<OrderStepVO> items, ProcessItemListener listener, int flowType, String source) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.flowType = flowType;
        this.source = source;
    }

    //ViewHolder类
    public class ProcessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_process_item_view)
        protected LinearLayout ll_process_item_view;
        @BindView(R.id.tv_process_name)
        protected TextView tv_process_name;
        @BindView(R.id.iv_process_edit)
        protected ImageView iv_process_edit;
        @BindView(R.id.tv_date)
        protected DateView tv_date;

        public ProcessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProcessViewHolder viewHolder = (ProcessViewHolder) holder;

        // Assign data to views in the ViewHolder class.
        viewHolder.tv_process_name.setText(items.get(position).getName());
        // Reset first because a reused holder may have been left GONE by an earlier row.
        viewHolder.tv_date.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(items.get(position).getProcessOrderDate())) {
            String date = items.get(position).getProcessOrderDate();
            try {
                // Parsing and formatting with the same DateUtils2 format normalises the text; if
                // parsing fails, the raw string is shown unchanged.
                date = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            viewHolder.tv_date.setText(date);
        } else {
            // With no date, only a first row with processFlag set shows "--"; every other dateless
            // row hides the date view.
            if (position == 0 && items.get(position).isProcessFlag()) {
                viewHolder.tv_date.setText("--");
            } else {
                viewHolder.tv_date.setVisibility(View.GONE);
            }
        }
        // Types 1, 2 and 3 color the name blue, orange and red and hide the edit icon. Any other
        // type is gray and shows the icon, unless source is "process" or the step has processFlag
        // set. For example, type 0 with source "order" and processFlag false shows the icon.
        if (items.get(position).getType() == 1) {
            viewHolder.tv_process_name.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            viewHolder.iv_process_edit.setVisibility(View.GONE);
        } else if (items.get(position).getType() == 2) {
            viewHolder.tv_process_name.setTextColor(context.getResources().getColor(R.color.color_FFAA00));
            viewHolder.iv_process_edit.setVisibility(View.GONE);
        } else if (items.get(position).getType() == 3) {
            viewHolder.tv_process_name.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.iv_process_edit.setVisibility(View.GONE);
        } else {
            viewHolder.tv_process_name.setTextColor(context.getResources().getColor(R.color.color_999999));
            if ("process".equals(source) || items.get(position).isProcessFlag()) {
                viewHolder.iv_process_edit.setVisibility(View.GONE);
            } else {
                viewHolder.iv_process_edit.setVisibility(View.VISIBLE);
            }

        }
        // Every row uses kind 1, so a tap goes to onEditClick.
        bindClickListener(viewHolder.ll_process_item_view, position, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_list, parent, false);
        ProcessViewHolder holder = new ProcessViewHolder(view);
        return holder;
    }

    private void bindClickListener(View v, int position, int tag) {
        // The tags keep the position and click kind on the view itself, where the click handler
        // reads them when the row is tapped.
        v.setTag(R.id.tag_first, position);
        v.setTag(R.id.tag_second, tag);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewPosition = (int) v.getTag(R.id.tag_first);
                int t = (int) v.getTag(R.id.tag_second);
                // With no listener a tap does nothing, and kinds other than 1 and 3 are ignored as
                // well.
                if (listener == null) {
                    return;
                }
                switch (t) {
                    case 1:
                        listener.onEditClick(viewPosition, flowType);
                        break;
                    case 3:
                        listener.onActionClick(viewPosition, flowType);
                        break;
                }

            }
        });
    }

    /**
     * Callbacks for row taps; both receive the row position and the adapter's flowType.
     */
    public interface ProcessItemListener {

        void onEditClick(int position, int type);

        void onActionClick(int position, int type);
    }

}
