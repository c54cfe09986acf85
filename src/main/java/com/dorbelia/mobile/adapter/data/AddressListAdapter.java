/*
 * Adapts a caller-supplied list of strings to a ListView, showing each string in the row's
 * tv_address text view. Row views are reused through convertView. The adapter keeps no other
 * state, so the displayed rows always read the current contents of the list it was given.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;

import java.util.List;

/**
 * Lists the delivery addresses of a report order, one address text per row.
 */
public class AddressListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is stored as is, so adding to or removing from it changes what the adapter
     * reports. The caller then needs notifyDataSetChanged to redraw the rows.
     */
    private List<String> addresses;

    public AddressListAdapter(Context context, List<String> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks for any row.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // This is not null-guarded like getCount, so it relies on the list only asking for
        // positions below getCount.
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when no recycled view is offered. Passing false attaches it
            // to the parent's layout params without adding it to the parent, which the ListView
            // does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(addresses.get(position));
        // With no holder, tv_address is looked up again on every call, including for recycled
        // rows.
        return convertView;
    }
}
