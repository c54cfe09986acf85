/*
 * Renders product-category rows for a list, using the context, items and selectedId held by the
 * parent adapter. Each row shows the category name. The row whose id equals selectedId gets blue
 * text and a visible tick. Only categories whose isLeaf() is false show an arrow. The first row
 * hides its divider.
 */
package com.dorbelia.pad.module.common.product_classify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.biz.product.adapter.ProdTypeAdapter;
import com.dorbelia.pad.R;
import com.zalvania.base.bean.prod.ProdTypeVO;

import java.util.List;

public class ProductClassifyAdapter extends ProdTypeAdapter {

    public ProductClassifyAdapter(Context context, List<ProdTypeVO> prodTypeVOList) {
        // The third argument, 0, is passed through to ProdTypeAdapter, which defines what it
        // means.
        super(context, prodTypeVOList, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only when no recycled row is given; a recycled
        // row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_product_classify, null);
            holder = new ViewHolder();
            holder.nameText = ((TextView) convertView.findViewById(R.id.text_name));
            holder.arrowIcon = ((ImageView) convertView.findViewById(R.id.image_arrows));
            holder.checkIcon = ((ImageView) convertView.findViewById(R.id.image_select));
            holder.dividerLine = convertView.findViewById(R.id.line_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first row hides its divider so the list does not begin with a line; every later row
        // shows its divider.
        if (position == 0) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        List<ProdTypeVO> data = items;
        // If the list or the item at this position is null, the row's text, colour and icons stay
        // as they were last set.
        if (data != null && data.get(position) != null) {
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.nameText.setText(data.get(position).getName());
            } else {
                holder.nameText.setText("");
            }
            // selectedId is parsed with Long.valueOf for each row, so it must hold a decimal
            // number or a NumberFormatException is thrown. For example, selectedId "12" marks only
            // the item whose getId() is 12.
            if (!TextUtils.isEmpty(selectedId)) {
                holder.nameText.setTextColor(context.getResources()
                        .getColor(Long.valueOf(selectedId).longValue() == data.get(position).getId() ?
                                R.color.blue : R.color.px_main_text_color));
                holder.checkIcon.setVisibility(Long.valueOf(selectedId).longValue() == data.get(position).getId() ?
                        View.VISIBLE : View.GONE);
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.px_main_text_color));
                holder.checkIcon.setVisibility(View.GONE);
            }
            // The arrow is visible only when isLeaf() returns false.
            holder.arrowIcon.setVisibility(data.get(position).isLeaf() ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views so that findViewById runs once per inflated row, not on every
     * bind.
     */
    class ViewHolder {
        TextView nameText;
        ImageView arrowIcon;
        ImageView checkIcon;
        View dividerLine;
    }
}
