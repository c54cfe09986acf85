/*
 * Grid adapter for one row's push-time points, given as day offsets. Each offset is shown as text,
 * and while fewer than five points exist an extra add-button cell is appended at the end. Clicks
 * on a point report its position and the parent row; clicks on the add cell report only the parent
 * row; both go to the PointClickListener if one is set.
 */
package com.dorbelia.mobile.activity.me.infoSetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;

import java.util.List;

public class PushTimePointAdapter extends RecyclerView.Adapter<PushTimePointAdapter.PointViewHolder> {

    private List<Integer> points;
    private Context context;
    private PointClickListener pointClickListener;
    /**
     * Index of the owning row in MessageSettingAdapter, fixed at construction and included in
     * every click callback.
     */
    private int parentPosition;

    public PushTimePointAdapter(List<Integer> points, Context context, int parentPosition) {
        this.points = points;
        this.context = context;
        this.parentPosition = parentPosition;
    }

    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                              int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_push_time_points, parent, false);
        return new PointViewHolder(view);
    }

    public void setPointClickListener(PointClickListener pointClickListener) {
        this.pointClickListener = pointClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PointViewHolder holder,
                                 int position) {
        // 末尾一项为添加按钮
        if (points == null || position == points.size()) {
            // With null points the only cell is the add button; position equals points.size() only
            // when getItemCount added the extra cell.
            holder.addButton.setVisibility(View.VISIBLE);
            holder.pointText.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.pointText.setVisibility(View.VISIBLE);
            Integer integer = points.get(position);
            // Sign picks the wording: -2 shows the delay text, then 2, then the day text; 2 shows
            // the forward text with 2; 0 shows the today text.
            if (integer.intValue() < 0) {
                holder.pointText.setText(context.getString(R.string.delay_day) + Math.abs(integer.intValue()) + context.getString(R.string.day_string));
            } else if (integer.intValue() > 0) {
                holder.pointText.setText(context.getString(R.string.forward_day) + integer + context.getString(R.string.day_string));
            } else {
                holder.pointText.setText(R.string.today);
            }
        }
    }

    @Override
    public int getItemCount() {
        // 少于5个时间点时额外显示添加按钮
        if (points == null) {
            return 1;
        }
        // E.g. three points give four cells, the last being the add button; five or more give
        // exactly points.size() cells and no add button.
        if (points.size() < 5) {
            return points.size() + 1;
        } else {
            return points.size();
        }
    }


    class PointViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView pointText;
        ImageView addButton;

        public PointViewHolder(View itemView) {
            super(itemView);
            pointText = itemView.findViewById(R.id.tv_push_time_point);
            addButton = itemView.findViewById(R.id.iv_push_time_add);
            pointText.setOnClickListener(this);
            addButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (pointClickListener != null) {
                // The position passed here indexes into points, since the add cell, when present,
                // is always the last cell.
                if (v.getId() == R.id.tv_push_time_point) {
                    pointClickListener.onPointClick(getLayoutPosition(), parentPosition);
                } else if (v.getId() == R.id.iv_push_time_add) {
                    pointClickListener.onAddClick(parentPosition);
                }

            }
        }
    }

    public interface PointClickListener {
        void onPointClick(int position, int parentPosition);

        void onAddClick(int parentPosition);
    }
}
