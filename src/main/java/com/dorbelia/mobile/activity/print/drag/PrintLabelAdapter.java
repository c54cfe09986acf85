/*
 * A RecyclerView adapter that shows label items. Each item's text comes from a prop-to-label map
 * built from a resource string array. Binding sets the max lines per prop, the gravity, the font
 * size, and a background that marks the selected item. A tap clears the old selection, marks the
 * tapped item, refreshes both rows and then tells the optional listener the layout position.
 * Selection lives in the item beans of the list passed in, so this adapter changes that list's
 * state.
 */
package com.dorbelia.mobile.activity.print.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.drag.bean.PrintLabelItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintLabelAdapter extends RecyclerView.Adapter<PrintLabelAdapter.LabelViewHolder> {

    /**
     * The same list given to the constructor; selectItem flips the select flags of its beans.
     */
    private List<PrintLabelItemBean> items;
    private Context context;
    /**
     * Static, so it is rebuilt from each new adapter's resources and shared by all instances.
     */
    private static Map<String, String> propToLabelMap;
    private OnItemClickListener itemClickListener;
    private View hostView;

    public PrintLabelAdapter(Context context, List<PrintLabelItemBean> items, View hostView) {
        this.context = context;
        this.items = items;
        this.hostView = hostView;
        // Each entry is split at commas, with the second part as key and the first as label, so
        // "A,b" maps b to A. An entry with no comma throws ArrayIndexOutOfBoundsException, and a
        // repeated prop keeps its last label.
        Map<String, String> labels = new HashMap<>();
        String[] prop_list = context.getResources().getStringArray(R.array.print_label_prop_list);
        for (String s : prop_list) {
            labels.put(s.split(",")[1],s.split(",")[0]);
        }
        // Swapped in whole after the loop, replacing the map for every instance.
        propToLabelMap = labels;
    }

    public Map<String, String> getPropLabelMap() {
        return propToLabelMap;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_print_label_drag, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        PrintLabelItemBean item = items.get(position);
        // A prop missing from the map gives null, which the TextView shows as empty text.
        holder.labelText.setText(propToLabelMap.get(item.getProp()));
        // Names, owner names and remarks get two lines, the owner address three; any other prop
        // keeps one.
        int maxLines = 1;
        // A null prop makes this String switch throw NullPointerException.
        switch (item.getProp()) {
            case "printNameFlag":
            case "printOwnerNameFlag":
            case "printRemarkFlag":
                maxLines = 2;
                break;
            case "printOwnerAddressFlag":
                maxLines = 3;
                break;
        }
        holder.labelText.setMaxLines(maxLines);
        holder.containerLayout.setGravity(item.getContentGravity());
        holder.labelText.setGravity(item.getContentGravity());
        // Both branches set a background, so a recycled holder does not keep the dotted border of
        // an earlier selected item.
        if (item.isSelect()) {
            holder.itemView.setBackgroundResource(R.drawable.bg_dotted_line);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,android.R.color.white));
        }
        // Set again on every bind, so the listener always captures the item now bound to this
        // holder.
        holder.itemView.setOnClickListener(v -> {
            selectItem(item, holder, v);
        });
        // Sizes are in sp. An unmatched value leaves whatever size a recycled holder had before,
        // and a null value throws.
        switch (item.getFontSize()) {
            case "MEDIUM":
                holder.labelText.setTextSize(20);
                break;
            case "LARGE":
                holder.labelText.setTextSize(32);
                break;
            case "SMALL":
                holder.labelText.setTextSize(12);
                break;
        }
    }

    private void selectItem(PrintLabelItemBean item, LabelViewHolder holder, View v) {
        // Scans every item and clears every select flag; positionBefore ends at the last selected
        // index, or stays -1 if none was selected.
        int positionBefore = -1;
        for (int i = 0; i < items.size(); i++) {
            PrintLabelItemBean data = items.get(i);
            if (data.isSelect()) {
                data.setSelect(false);
                positionBefore = i;
            }
        }
        if (positionBefore != -1) {
            notifyItemChanged(positionBefore);
        }
        item.setSelect(true);
        // Uses the holder's current layout position, which can also equal positionBefore when the
        // tapped item was already selected.
        notifyItemChanged(holder.getLayoutPosition());
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, holder.getLayoutPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound or tapped.
        return items == null ? 0 : items.size();
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public LinearLayout containerLayout;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.tv_print_label_item);
            containerLayout = itemView.findViewById(R.id.ll_print_label_container);
        }
    }
}
