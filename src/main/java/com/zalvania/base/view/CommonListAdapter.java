package com.zalvania.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

/**
 * A ListView adapter whose rows are inflated from one layout and filled by convert; with a font
 * flavor each new row gets the flavor's fonts.
 */
public abstract class CommonListAdapter<T> extends BaseListAdapter<T> {

    private final String flavor;

    public CommonListAdapter(Context context, List<T> items, int layoutId) {
        this(context, items, layoutId, null);
    }

    public CommonListAdapter(Context context, List<T> items, int layoutId, String flavor) {
        super(context, items, layoutId);
        this.flavor = flavor;
    }

    /** Fills a row with item. */
    public abstract void convert(ItemViewHolder viewHolder, T item);

    /** Fills a row with the item at position; by default convert(viewHolder, item). */
    public void convert(ItemViewHolder viewHolder, T item, int position) {
        convert(viewHolder, item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            if (flavor != null && convertView instanceof ViewGroup) {
                ViewUtils.applyFontToTree(context, (ViewGroup) convertView, flavor);
            }
            holder = new ItemViewHolder(convertView);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
