/*
 * Fills a list of product categories (ProdTypeVO) with a name, an optional pinyin group letter, a
 * drill-down arrow and a checkbox. The letter shows only on the first row of each first-pinyin
 * group, found by a linear search in findPositionByPinyin. The arrow is hidden for leaf items or
 * once level reaches maxLevel. Style 2 or 3 highlights the row at selectedPosition. Tapping the
 * checkbox toggles the item's own selected flag. Each setter refreshes the list through
 * notifyDataSetChanged.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.bean.prod.ProdTypeVO;

import java.util.List;

/*商品分类列表适配器*/
public class ProdTypeAdapter extends BaseListAdapter<ProdTypeVO> {

    private int selectedPosition = -1; //单选时选择的位置

    /**
     * Depth of the current list, set by setData and compared with maxLevel to decide whether rows
     * show an arrow.
     */
    private int level = 1;
    private int maxLevel = 5;

    /**
     * 样式 2、3=高亮选中项文字,3=同时改变选中项背景
     */
    private int style;

    public ProdTypeAdapter(Context context, List<ProdTypeVO> data, int layoutId) {
        super(context, data, layoutId);
    }


    /**
     * Returns the index of the first item whose first pinyin equals the argument, or -1 if there
     * is none. It scans the whole list, so each bound row costs one pass over the data.
     */
    public int findPositionByPinyin(String firstPinyin) {
        for (int i = 0; i < getCount(); i++) {
            ProdTypeVO vo = getItem(i);
            if (vo.getFirstPinyin().equals(firstPinyin)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes the item object itself. Several items can be selected at once, separately from
     * selectedPosition.
     */
    public void toggleSelected(ProdTypeVO item) {
        item.setSelected(!item.isSelected());
        notifyDataSetChanged();
    }


    /**
     * Replaces the list held by the base adapter and records its depth at the same time, so the
     * arrow rule uses the new level.
     */
    public void setData(int level, List<ProdTypeVO> data) {
        this.level = level;
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * -1, the initial value, matches no row, so nothing is highlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        notifyDataSetChanged();
    }

    public void setStyle(int style) {
        this.style = style;
        notifyDataSetChanged();
    }

    /**
     * Holder views may be null when the layout lacks them, so each optional view is checked before
     * use.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_prod_type_name);
            holder.arrowView = convertView.findViewById(R.id.iv_arrow_right);
            holder.checkView = convertView.findViewById(R.id.iv_prod_type_check);
            holder.indexView = convertView.findViewById(R.id.tv_prod_type_index);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty slot returns the recycled view unchanged, so it can still show the previous
        // row's content.
        if (items == null || items.get(position) == null) {
            return convertView;
        }
        final ProdTypeVO item = items.get(position);
        if (!TextUtils.isEmpty(item.getName())) {
            holder.nameView.setText(item.getName());
        } else {
            holder.nameView.setText("");
        }

        if (holder.indexView != null) {
            // Items are expected to be grouped by first pinyin. The letter appears only on the row
            // where a group begins.
            if (findPositionByPinyin(item.getFirstPinyin()) == position) {
                holder.indexView.setText(item.getFirstPinyin());
                holder.indexView.setVisibility(View.VISIBLE);
            } else {
                holder.indexView.setVisibility(View.GONE);
            }
        }

        //样式2、3 选中状态特殊效果
        if (style == 3 || style == 2) {
            // Both colors are set on every bind, so a recycled row loses an old highlight.
            holder.nameView.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.color_00A6F5 : R.color.color_333333));
        }

        if (style == 3) {
            convertView.setBackgroundColor(context.getResources().getColor(position == selectedPosition ? R.color.color_ffffff : R.color.color_ebeaf2));
        }

        if (holder.arrowView != null) {
            // Items at or past maxLevel show no arrow even when they have children.
            holder.arrowView.setVisibility(item.isLeaf() || level >= maxLevel ? View.GONE : View.VISIBLE);
        }

        if (holder.checkView != null) {
            holder.checkView.setBackgroundResource(item.isSelected() ? R.drawable.select : R.drawable.unselected);
            // A new listener is set on each bind so that the tap toggles the item for this
            // position, not the one the recycled view showed before.
            holder.checkView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleSelected(item);
                }
            });
        }

        return convertView;

    }

    /**
     * Caches the row's views in the view's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView nameView;
        View arrowView;
        ImageView checkView;
        TextView indexView;
    }

}
