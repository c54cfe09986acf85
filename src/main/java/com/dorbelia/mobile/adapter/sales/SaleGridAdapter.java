/*
 * SaleGridAdapter fills a grid with DataSortModel entries, each showing a name and an icon
 * resource. Row height comes from the current height of the given parentView, split by how many
 * entries there are. The height is recomputed on every getView and reapplied to new and recycled
 * cells alike, so the cells follow the parent's size at the time they are bound.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.DataSortModel;

import java.util.List;

public class SaleGridAdapter extends BaseAdapter {

    private List<DataSortModel> models;
    private Context context;
    /**
     * Only used for its height. The grid rows are sized to divide it evenly.
     */
    private View parentView;

    public SaleGridAdapter(Context context, View parentView, List<DataSortModel> models) {
        this.context = context;
        this.parentView = parentView;
        this.models = models;
    }
    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaleGridViewHolder holder;

        // Six or fewer entries use thirds, seven or eight use quarters, and more than eight use
        // fifths. For a 900 px parent, eight entries give 225 px per cell.
        int itemHeight = parentView.getHeight() / 4;
        if (models.size() <= 6) {
            itemHeight = parentView.getHeight() / 3;
        } else if (models.size() > 8) {
            itemHeight = parentView.getHeight() / 5;
        }

        if (convertView == null) {
            holder = new SaleGridViewHolder();

            // Inflated against the parent without attaching, so the layout's own parameters
            // resolve, and then replaced with a full-width cell of the computed height.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_sale_grid, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_sale);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_image_sale);

            convertView.setTag(holder);

        } else {
            // Recycled cells get the height again, because the entry count or the parent height
            // may have changed since they were created.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            holder = (SaleGridViewHolder) convertView.getTag();
        }

        holder.nameText.setText(models.get(position).getModelName());
        // getModelIcon must return a drawable resource id, because it goes straight into
        // setImageResource.
        holder.iconImage.setImageResource(models.get(position).getModelIcon());

        return convertView;
    }

    public class SaleGridViewHolder {
        private TextView nameText;
        private ImageView iconImage;
    }
}
