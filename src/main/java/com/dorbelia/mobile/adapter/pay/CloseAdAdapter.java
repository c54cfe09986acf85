/*
 * Lists strings as rows that each show a radio button, with at most one row checked. selectionMode
 * "origin" leaves every radio unchecked; any other mode checks only the row at selectedPosition.
 * setSelectionMode must be called before the list is drawn, because getView calls equals on it.
 * Callers apply new selections through the setters and then refresh the list.
 */
package com.dorbelia.mobile.adapter.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;

import java.util.ArrayList;

public class CloseAdAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    /**
     * Starts at 0, so the first row is checked until another position is set.
     */
    private int selectedPosition;
    private String selectionMode;   //选择模式（"origin"为原始显示，不选中）


    public CloseAdAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void setSelectionMode(String mode) {
        selectionMode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder(view = LayoutInflater.from(context)
                    .inflate(R.layout.listview_help, null));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each row hides the arrow and shows the radio, reusing the shared listview_help layout as
        // a single-choice row.
        holder.im_arrow.setVisibility(View.GONE);
        holder.radio_salutation.setVisibility(View.VISIBLE);

        if (selectionMode.equals("origin")) {
            holder.radio_salutation.setChecked(false);
        } else {
            // Rows that are not selected are unchecked explicitly, because recycled views keep the
            // checked state of the row they showed before.
            if (selectedPosition == position) {
                holder.radio_salutation.setChecked(true);
            } else {
                holder.radio_salutation.setChecked(false);
            }
        }
        holder.tv_moduleName.setText(items.get(position));

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tv_moduleName)
        TextView tv_moduleName;
        @BindView(R.id.im_arrow)
        ImageView im_arrow;
        @BindView(R.id.radio_salutation)
        RadioButton radio_salutation;


        /**
         * ButterKnife fills the three annotated fields from the row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
