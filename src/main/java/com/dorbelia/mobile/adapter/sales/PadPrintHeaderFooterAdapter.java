/*
 * Renders each header/footer option as a tappable row for a pad layout, reusing the item list,
 * context and click listener held by PrintHeaderFooterAdapter. Selection is shown by the row's
 * selected state and by the text colour and background that updateItemStyle sets, both driven by
 * the item's common flag. A tap changes the shown state at once and then reports the position to
 * the listener.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ViewUtils;

public class PadPrintHeaderFooterAdapter extends PrintHeaderFooterAdapter {

    public PadPrintHeaderFooterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PadPrintHolder holder;
        if (convertView == null) {
            holder = new PadPrintHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_pad_print, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.print_title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.print_layout);
            convertView.setTag(holder);
        } else {
            holder = (PadPrintHolder) convertView.getTag();
        }
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        // Declared final so the click listener can read the item bound at this moment; the state
        // shown after a tap is worked out from this item, not from the view.
        final PrintHeaderFooterVO vo = items.get(position);
        holder.titleView.setText(vo.getHeaderFooterName());
        holder.layout.setSelected(vo.isCommonFlag());

        updateItemStyle(holder.titleView, holder.layout.isSelected());

        final PadPrintHolder clickHolder = holder;
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The shown state becomes the opposite of the item's common flag. The item is
                    // not changed here, so the row goes back to the flag's value the next time it
                    // is rebound.
                    clickHolder.layout.setSelected(!vo.isCommonFlag());
                    updateItemStyle(clickHolder.titleView, clickHolder.layout.isSelected());
                    listener.onRadioClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Selected rows get color_00a6f5 text on the blue pad border; unselected rows get black text
     * on the white pad shape.
     */
    private void updateItemStyle(TextView titleView, boolean selected) {
        titleView.setTextColor(ResourceUtils.getAppColor(selected ? R.color.color_00a6f5 : R.color.black));
        titleView.setBackgroundResource(selected ? R.drawable.shape_border_blue_pad : R.drawable.whiteshape_pad);
    }

    class PadPrintHolder {
        RelativeLayout layout;
        TextView titleView;
    }
}
