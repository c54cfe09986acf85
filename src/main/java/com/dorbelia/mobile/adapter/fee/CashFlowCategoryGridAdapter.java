/*
 * Shows cash-flow categories as grid tiles, with one selected tile highlighted and an extra add
 * tile after the last category. Selection is tracked by position. Replacing the list through
 * setCategories redraws the grid, but changing the selection does not.
 */
package com.dorbelia.mobile.adapter.fee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;

import java.util.List;

public class CashFlowCategoryGridAdapter extends BaseAdapter {
    private List<CashFlowCategoryVO> categories;
    private Context context;
    /**
     * -1 means no tile is highlighted, since no position equals it.
     */
    private int selectedPosition = -1;
    LayoutInflater inflater;

    public CashFlowCategoryGridAdapter(Context context, List<CashFlowCategoryVO> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    public void setCategories(List<CashFlowCategoryVO> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // No redraw happens here; the caller must refresh the grid before the new highlight
        // appears.
        selectedPosition = position;
    }

    // 末尾额外一项为添加按钮
    @Override
    public int getCount() {
        // Three categories, for example, give four tiles, and position 3 is the add tile.
        return categories.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below categories.size() have a category in the list; the add tile's
        // position has none.
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryGridHolder holder;
        if (convertView == null) {
            holder = new CategoryGridHolder();
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder.nameView = convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (CategoryGridHolder)convertView.getTag();
        }

        // Category tiles get text, background and text color on every bind, so a recycled tile
        // drops any earlier highlight.
        if ((position < categories.size()) && (position == selectedPosition)) {
            holder.nameView.setText(categories.get(position).getName());
            holder.nameView.setBackgroundResource(R.drawable.selectedshape);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FFBC51));
        } else if ((position < categories.size()) && (position != selectedPosition)) {
            holder.nameView.setText(categories.get(position).getName());
            holder.nameView.setBackgroundResource(R.drawable.whiteshape);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            // The add tile has no text and uses the add image as its background.
            holder.nameView.setText("");
            holder.nameView.setBackgroundResource(R.mipmap.sale_omc_add);

        }
        return convertView;
    }

    class CategoryGridHolder {
        TextView nameView;
    }
}
