/*
 * Shows data report entries in a RecyclerView, with each row bound from a DataSortModel by
 * DataSortViewHolder. Rows whose model is not shown are collapsed to zero size rather than
 * removed, so adapter positions still match the list. Edit mode, switched by setEditMode, shows a
 * sort icon in place of the arrow. A click on a visible row passes the holder and its bound
 * position to the ViewHolderBinder set through setOnItemClickListener.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.DataSortModel;
import com.dorbelia.mobile.view.ViewHolderBinder;

import java.util.List;

public class DataSortAdapter extends RecyclerView.Adapter<DataSortAdapter.DataSortViewHolder> {

    private Context context;
    private List<DataSortModel> items;
    private ViewHolderBinder clickListener;
    private boolean editMode;


    public DataSortAdapter(Context context, List<DataSortModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DataSortViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public DataSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataSortViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_data_fragment, parent, false));
    }

    public void setItems(List<DataSortModel> items) {
        this.items = items;
        // Both setItems and setEditMode rebind every row, so row visibility and icons follow the
        // new state.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ViewHolderBinder clickListener) {
        this.clickListener = clickListener;
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items must be non-null here; the constructor and setItems store whatever they are given.
        return items.size();
    }

    class DataSortViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;
        private ImageView iconImage;
        private LinearLayout lineLayout;
        private ImageView sortIcon;
        private ImageView arrowIcon;
        /**
         * The position recorded at the last bind and handed to the click listener; it is -1 until
         * the holder is first bound.
         */
        private int position = -1;

        DataSortViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.reportName);
            iconImage = itemView.findViewById(R.id.reportImage);
            lineLayout = itemView.findViewById(R.id.ll_line);
            sortIcon = itemView.findViewById(R.id.iv_sort);
            arrowIcon = itemView.findViewById(R.id.iv_right_arrow);
        }

        public void bind(int position) {
            this.position = position;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Visible rows restore full width and wrapped height, which undoes any collapse left
            // from an earlier bind of a recycled holder.
            if (items.get(position).isShow()) {
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                lineLayout.setVisibility(View.VISIBLE);
                // Only visible rows set the click listener here; a collapsed row keeps whatever
                // listener an earlier bind gave it, but its layout is gone.
                lineLayout.setOnClickListener(this);
                nameText.setText(items.get(position).getModelName());
                iconImage.setImageResource(items.get(position).getModelIcon());
                if (editMode) {
                    sortIcon.setVisibility(View.VISIBLE);
                    arrowIcon.setVisibility(View.GONE);
                } else {
                    sortIcon.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.VISIBLE);
                }
            } else {
                // Hidden items collapse to zero size
                if (layoutParams != null) {
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                }
                lineLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set.
            if (clickListener != null) {
                clickListener.bind(this, position);
            }
        }
    }


}
