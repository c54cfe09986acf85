/*
 * Adapts a list of ProdSpecColorVO entries to list rows, each showing one label picked by the
 * showName flag: the entry's name, or the text DimColorFormatter builds from the entry. Inflated
 * rows are reused through a ColorViewHolder kept in the view's tag. A tap on a row's container is
 * passed to the registered ColorClickListener along with this adapter, the flag and that row's
 * entry.
 */
package com.dorbelia.pad.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.pad.R;

import java.util.List;

public class ProdSpecColorAdapter2 extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so getCount and getView always read the caller's
     * current list.
     */
    private List<ProdSpecColorVO> colors;
    private Context context;
    private boolean showName;

    private ColorClickListener listener;

    public ProdSpecColorAdapter2(Context context, List<ProdSpecColorVO> specList, boolean showName) {
        this.context = context;
        this.showName = showName;
        this.colors = specList;
    }

    public void setOnColorClickListener(ColorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ColorViewHolder holder = null;
        if (view == null) {
            holder = new ColorViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_detailled_spec_color, null);
            holder.container = view.findViewById(R.id.rl_tag_container);
            holder.label = view.findViewById(R.id.tv_tag_label);
            view.setTag(holder);
        }
        else {
            // A recycled view already carries the holder set in the inflate branch, so only the
            // label and click listener are reset below.
            holder = (ColorViewHolder) convertView.getTag();
        }
        final ProdSpecColorVO color = colors.get(position);
        final String label = this.showName ?
                colors.get(position).getName()
                : DimColorFormatter.getSpecColorText(colors.get(position));
        holder.label.setText(label);
        // A fresh listener is attached on every bind so that a recycled container reports the
        // entry at this position, not the one it was first bound to.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a listener set after the rows were
                // bound still gets the clicks.
                if (listener != null) {
                    listener.onColorClick(ProdSpecColorAdapter2.this, showName, color);
                }
            }
        });
        return view;
    }

    public interface ColorClickListener {
        void onColorClick(ProdSpecColorAdapter2 adapter, boolean showName, ProdSpecColorVO color);
    }

    class ColorViewHolder {
        RelativeLayout container;
        TextView label;
    }
}
