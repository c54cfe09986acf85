/*
 * Abstract RecyclerView adapter that inflates item_multi_price_client for every row and gives each
 * item, with its holder, to the subclass's bindItem. The holder finds the text, selected and
 * cloud-shop views once. A tap on the text view is reported to ItemClickListener with the holder's
 * layout position. The list is kept by reference, so changes to it show only after the caller
 * notifies the adapter.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiPriceAdapter<T> extends RecyclerView.Adapter<MultiPriceAdapter<T>.ViewHolder> {

    private Context context;
    /**
     * The constructor overwrites this default with the caller's list, which may be null;
     * getItemCount then reports zero rows.
     */
    private List<T> items = new ArrayList<>();
    private ItemClickListener listener;

    /**
     * Public so subclasses can look up colours, as ClientClassifyAdapter does.
     */
    public Resources resources;

    public MultiPriceAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
        resources = context.getResources();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Subclasses get the item itself, not its position.
        bindItem(holder, items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the root's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_multi_price_client, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 暴露给item
     */
    public abstract void bindItem(ViewHolder holder, T item);

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView attrText;
        ImageView selectedIcon;
        ImageView cloudShopIcon;

        ViewHolder(View view){
            super(view);
            attrText = (TextView) view.findViewById(R.id.tv_company_industry_setting_attr);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_company_industry_setting_selected);
            cloudShopIcon = (ImageView) view.findViewById(R.id.iv_cloud_shop_icon);
            // Only the text view takes taps. The listener is read at tap time, so one set after
            // the holders exist still receives them.
            attrText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // getLayoutPosition gives the position as currently laid out, which can differ
                // from the bound position while adapter changes are pending.
                listener.onItemClick(v, this.getLayoutPosition());
            }
        }
    }

}
