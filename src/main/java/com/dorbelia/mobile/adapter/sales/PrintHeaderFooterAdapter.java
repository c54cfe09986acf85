/*
 * Backs a list of print header/footer options, one row per PrintHeaderFooterVO, with a radio-style
 * box showing each item's common flag. Items come in through setItems, and a tap on the box is
 * only passed on as a position to the OnRadioClickListener. The adapter never changes an item or
 * the box's selection itself, so the shown state follows the data at the next rebind.
 * PadPrintHeaderFooterAdapter shares the items, context and listener fields.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintHeaderFooterAdapter extends BaseAdapter {

    protected Context context;
    protected List<PrintHeaderFooterVO> items = new ArrayList<>();

    public PrintHeaderFooterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns zero whenever ParseUtils reports the list empty, so rows are never requested
        // from an empty list.
        return ParseUtils.isEmptyList(items) ? 0 : items.size();
    }

    @Override
    public PrintHeaderFooterVO getItem(int position) {
        // On an empty list a new blank VO is returned instead of indexing into the list.
        return ParseUtils.isEmptyList(items) ? new PrintHeaderFooterVO() : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PrintHeaderFooterHolder holder;
        // Each row is built once and then recycled; the holder kept in the tag avoids repeating
        // the view lookups.
        if (convertView == null) {
            holder = new PrintHeaderFooterHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_print, null);
            holder.checkBox = (SelectRadio) convertView.findViewById(R.id.print_box);
            holder.titleView = (TextView) convertView.findViewById(R.id.print_title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.print_layout);
            convertView.setTag(holder);
        } else {
            holder = (PrintHeaderFooterHolder) convertView.getTag();
        }
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        PrintHeaderFooterVO vo = items.get(position);
        holder.titleView.setText(vo.getHeaderFooterName());
        holder.checkBox.setSelected(vo.isCommonFlag());

        // Set on every bind because a recycled row may now show a different position; with no
        // listener set, a tap does nothing.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener) {
                    listener.onRadioClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Stores the reference as given and does not notify the list, so a refresh is needed before
     * the new items show.
     */
    public void setItems(List<PrintHeaderFooterVO> items) {
        this.items = items;
    }

    class PrintHeaderFooterHolder {
        SelectRadio checkBox;
        TextView titleView;
        RelativeLayout layout;
    }

    protected OnRadioClickListener listener;

    public void setListener(OnRadioClickListener listener) {
        this.listener = listener;
    }

    public interface OnRadioClickListener {
        void onRadioClick(int position);
    }
}
