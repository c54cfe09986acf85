/*
 * Adapter for the spec cells of one horizontal row. Each cell shows a spec's text at the width
 * given by its item and a fixed height of 54dp, centered, in red or grey. setSpecItems supplies
 * the list, and a null list gives zero items. The cell size is set in onBindViewHolder because
 * cells are inflated without a parent.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.SpecialHorizonalItemVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class StockProdsListHorizontalItemAdapter extends RecyclerView.Adapter<StockProdsListHorizontalItemAdapter.ViewHolder> {
    private List<SpecialHorizonalItemVO> specItems;

    private Context context;

    public StockProdsListHorizontalItemAdapter(Context context) {
        this.context = context;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Assumes setSpecItems has supplied a list that covers this position.
        holder.tvName.setText(specItems.get(position).getShowSpecContent());

        // The item width is truncated to an int and used as pixels, so 80.9 becomes 80. The 54dp
        // height is converted to pixels for the current density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) specItems.get(position).getWidth(),
                DensityUtils.dip2px(context, 54.0F));
        params.gravity = Gravity.CENTER;


        holder.tvName.setLayoutParams(params);
        holder.tvName.setGravity(Gravity.CENTER);

        // Red and grey are the only two text colors, chosen by the item's flag.
        if (specItems.get(position).isShowRedColor()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_FF0000));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_696969));
        }

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With a null root, the layout params of the XML root are not applied. RecyclerView
        // supplies default params for the cell instead.
        View view = inflater.inflate(R.layout.listview_specail_horizontal_item, null);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setSpecItems(List<SpecialHorizonalItemVO> specItems) {
        // Does not notify the adapter, so it must be called before setAdapter, as the callers do.
        this.specItems = specItems;
    }

    @Override
    public int getItemCount() {
        return specItems == null ? 0 : specItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
