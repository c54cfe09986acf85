/*
 * Lists process steps as rows with a name and hidden delete and edit buttons beside it. The one
 * step whose id matches the selected id is shown in a highlight color. On Android versions above
 * KitKat, a second layout is used, with the content filling the row width and a button pane of
 * rightWidth pixels set beside it. Button taps carry the position and a button code in view tags.
 * A single shared click listener turns these into OnMenuClickListener callbacks and scrolls the
 * row back to its start.
 */
package com.dorbelia.mobile.process.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.process.ProcessStepVO;

import java.util.List;

/**
 * 工序步骤适配器
 */
public class ProcessStepAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;
    /**
     * Compared as text with each step's id; an empty value or "0" highlights no step.
     */
    private String selectedId;

    /**
     * The new id only shows once the list is redrawn; this setter does not redraw it.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    private List<ProcessStepVO> steps;

    public ProcessStepAdapter(Context context, List<ProcessStepVO> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Stays 0 on KitKat and below, because the setter ignores the value there and the width is
     * applied only on newer versions.
     */
    private int rightWidth = 0;
    public void setRightWidth(int rightWidth)
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.rightWidth = rightWidth;
        }
    }
    /**
     * 获取每个Item
     */
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            // The layout must match the version check used for the width settings below, since
            // only the second layout's panes are resized.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.process_procedure_menu2, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.process_procedure_menu, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProcessStepVO step = steps.get(position);
        holder.tv_list_content.setText(step.getName());
        // Highlighted only when selectedId is not empty, not "0" and equal to the step id as text.
        // For example, selectedId "12" and step id 12 give the blue color.
        if ((!TextUtils.isEmpty(selectedId)) && (!"0".equals(selectedId)) && selectedId.equals(String.valueOf(step.getId()))) {
            holder.tv_list_content.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        }else{
            holder.tv_list_content.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
        {
            // The content pane takes the full width, so the button pane of rightWidth pixels lies
            // just past the visible width.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.ll_item_container.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams( rightWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.ll_right.setLayoutParams(params2);
        }

        holder.deletBtn.setBackgroundResource(R.color._red);
        holder.deletBtn.setText(context.getString(R.string.delete));
        // tag_first holds the row position and tag_second holds the button code, 1 for delete and
        // 2 for edit. The shared listener reads both tags back.
        holder.deletBtn.setTag(R.id.tag_first, position);
        holder.deletBtn.setTag(R.id.tag_second, 1);
        holder.deletBtn.setOnClickListener(itemClickListener);

        holder.editBtn.setTag(R.id.tag_first, position);
        holder.editBtn.setTag(R.id.tag_second, 2);
        holder.editBtn.setOnClickListener(itemClickListener);

        return convertView;
    }

    /**
     * 存放控件
     */
    public class ViewHolder {
        @BindView(R.id.tv_list_content)
        TextView tv_list_content;

        @BindView(R.id.ll_item_container)
        LinearLayout ll_item_container;

        @BindView(R.id.ll_right)
        LinearLayout ll_right;
        @BindView(R.id.delete_procedure)
        TextView deletBtn;
        @BindView(R.id.edit_procedure)
        TextView editBtn;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position, int btnId);
    }

    private OnMenuClickListener listener;

    public void setOnMenuClickListener(OnMenuClickListener listener)
    {
        this.listener = listener;
    }


    private View.OnClickListener itemClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Both tags are set on every bind before this listener is attached, so the casts never
            // meet a missing tag.
            int position = (int) v.getTag(R.id.tag_first);
            int btnId = (int) v.getTag(R.id.tag_second);

            if(1 == btnId)
            {
                // For delete, the row's grandparent view is scrolled back to its start before the
                // callback runs.
                ViewGroup parent = (ViewGroup)v.getParent().getParent();
                parent.scrollTo(0, 0);
            }

            if(listener != null)
            {
                listener.onMenuClick(position, btnId);
            }


            // For edit, the scroll back happens after the callback, so the listener still sees the
            // row in its revealed position.
            if(2 == btnId)
            {
                ViewGroup parent = (ViewGroup)v.getParent().getParent();
                parent.scrollTo(0, 0);
            }
        }
    };
}
