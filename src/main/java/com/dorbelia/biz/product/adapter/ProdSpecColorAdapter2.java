/*
 * Shows each ProdSpecColorVO as a single text line in listview_product_unit, and reuses the holder
 * kept in the row's tag. The showName flag is fixed at construction. When true the row shows the
 * entry's own name; when false it shows the text that DimColorFormatter.getSpecColorText builds
 * from the whole entry.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.zalvania.base.view.BaseListAdapter;

import java.util.List;

public class ProdSpecColorAdapter2 extends BaseListAdapter<ProdSpecColorVO> {

    private boolean showName;

    public ProdSpecColorAdapter2(Context context, boolean showName, List<ProdSpecColorVO> list, int listViewRowLayout) {
        super(context, list, listViewRowLayout);
        this.showName = showName;
    }

    public class UnitViewHolder {
        TextView nameView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UnitViewHolder unitViewHolder;
        if (convertView == null) {
            // The row layout is always listview_product_unit here; the constructor's layout
            // argument is not used by this method.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_unit, null);
            unitViewHolder = new UnitViewHolder();
            unitViewHolder.nameView = convertView.findViewById(R.id.unit_name);
            convertView.setTag(unitViewHolder);
        } else {
            unitViewHolder = (UnitViewHolder) convertView.getTag();
        }

        unitViewHolder.nameView.setText(showName ? items.get(position).getName() : DimColorFormatter.getSpecColorText(items.get(position)));
        return convertView;
    }

}
