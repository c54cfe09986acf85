/*
 * Renders an order's approval flows as numbered rows, one per OrderFlowSubVO, with each row's step
 * names joined into one colored line. Each row's badge and arrow take a color from the flow's
 * state, and the arrow is hidden on the last row. Step colors and badge colors follow separate
 * rules in onBindViewHolder. Both rules use isOneself, the flow's processStatus and processFlag,
 * and whether a step has processed order ids. buildColoredText wraps each piece of text in a
 * foreground color span.
 */
package com.dorbelia.mobile.bill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;

import java.util.List;

/**
 * 流程
 */

public class BillListProcessAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Bound list, read on every bind; it must not be null, because getItemCount reads its size.
     */
    private List<OrderFlowSubVO> flows;

    public BillListProcessAdapter(Context context, List<OrderFlowSubVO> flows) {
        this.context = context;
        this.flows = flows;
    }

    //ViewHolder类
    public class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_number)
        protected TextView tv_item_number;
        @BindView(R.id.tv_test_item)
        protected TextView tv_test_item;

        @BindView(R.id.tv_arrow_right)
        protected TextView tv_arrow_right;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private SpannableString buildColoredText(String text, String color) {
        // Colors the whole string. Color.parseColor throws IllegalArgumentException for a
        // malformed color, but every caller passes a fixed hex value.
        int start = 0;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public int getItemCount() {
        return flows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewViewHolder viewHolder = (RecyclerViewViewHolder) holder;
        final OrderFlowSubVO orderFlowSubVO = flows.get(position);
        // Set when any step's isOneself is true; it later makes the badge red whatever the flow's
        // other flags say.
        boolean isRed = false;
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (orderFlowSubVO != null && orderFlowSubVO.getOrderStepVOList() != null && orderFlowSubVO.getOrderStepVOList().size() > 0) {
            for (int index = 0; index < orderFlowSubVO.getOrderStepVOList().size(); index++) {
                String text = orderFlowSubVO.getOrderStepVOList().get(index).getName();
                if (orderFlowSubVO.getOrderStepVOList().get(index).isOneself()) {
                    isRed = true;
                }
                // Two spaces separate the step names, and the last one gets none.
                if (index < orderFlowSubVO.getOrderStepVOList().size() - 1) {
                    text = text + "  ";
                }
                // The first matching case wins: isOneself gives red. Otherwise a step with
                // processed order ids is blue when processStatus is true, and orange when
                // processStatus is false but processFlag is true; anything else is gray. Example:
                // with processStatus true, steps A (isOneself), B (ids present) and C (no ids)
                // give "A  " red, "B  " blue and "C" gray.
                if (orderFlowSubVO.getOrderStepVOList().get(index).isOneself()) {
                    //红色
                    SpannableString spannable = buildColoredText(text, "#FF0000");
                    sb.append(spannable);
                } else if (orderFlowSubVO.isProcessStatus() && orderFlowSubVO.getOrderStepVOList().get(index).getProcessOrderIdList() != null
                        && orderFlowSubVO.getOrderStepVOList().get(index).getProcessOrderIdList().size() > 0) {
                    //蓝色
                    SpannableString spannable = buildColoredText(text, "#00A6F5");
                    sb.append(spannable);
                } else if (!orderFlowSubVO.isProcessStatus() && orderFlowSubVO.isProcessFlag() && orderFlowSubVO.getOrderStepVOList().get(index).getProcessOrderIdList() != null
                        && orderFlowSubVO.getOrderStepVOList().get(index).getProcessOrderIdList().size() > 0) {
                    //橙色
                    SpannableString spannable = buildColoredText(text, "#FFAA00");
                    sb.append(spannable);
                } else {
                    // 灰色
                    SpannableString spannable = buildColoredText(text, "#666666");
                    sb.append(spannable);
                }
            }
            // Badge and arrow follow the same order at flow level: any isOneself step gives red,
            // then processStatus gives blue, then processFlag gives orange, and otherwise gray.
            if (isRed) {
                viewHolder.tv_item_number.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.tv_item_number.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red));
                viewHolder.tv_arrow_right.setTextColor(context.getResources().getColor(R.color.red));
            } else if (orderFlowSubVO.isProcessStatus()) {
                viewHolder.tv_item_number.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                viewHolder.tv_item_number.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue));
                viewHolder.tv_arrow_right.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            } else if (!orderFlowSubVO.isProcessStatus() && orderFlowSubVO.isProcessFlag()) {
                viewHolder.tv_item_number.setTextColor(context.getResources().getColor(R.color.color_FFAA00));
                viewHolder.tv_item_number.setBackground(context.getResources().getDrawable(R.drawable.shape_round_yellow));
                viewHolder.tv_arrow_right.setTextColor(context.getResources().getColor(R.color.color_FFAA00));
            } else {
                viewHolder.tv_item_number.setTextColor(context.getResources().getColor(R.color.color_666666));
                viewHolder.tv_item_number.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray));
                viewHolder.tv_arrow_right.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        } else {
            // A null flow, or one without steps, gets gray styling and empty text.
            viewHolder.tv_item_number.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.tv_item_number.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray));
            viewHolder.tv_arrow_right.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // Assign data to views in the ViewHolder class.
        viewHolder.tv_item_number.setText(String.valueOf(position + 1));
        viewHolder.tv_test_item.setText(sb);
        // Only the last row drops its arrow; VISIBLE is set back explicitly because holders are
        // reused.
        if (position == flows.size() - 1) {
            viewHolder.tv_arrow_right.setVisibility(View.GONE);
        } else {
            viewHolder.tv_arrow_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list_process, parent, false);
        RecyclerViewViewHolder holder = new RecyclerViewViewHolder(view);
        return holder;
    }
}
