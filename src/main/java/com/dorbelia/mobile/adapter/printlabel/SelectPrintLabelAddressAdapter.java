/*
 * Lists print-label addresses in a RecyclerView with one radio per row, and tapping a radio
 * selects that address alone. Each bind copies a VO's name, content and selected flag into the row
 * and wires its radio to onItemClick. onItemClick marks the tapped VO selected, clears the
 * selected flag on every other VO, refreshes the list and passes the chosen VO to the
 * AddressSelectListener given at construction.
 */
package com.dorbelia.mobile.adapter.printlabel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.print.SelectPrintLabelAddressVO;
import com.zalvania.base.view.SelectRadio;

import java.util.List;

public class SelectPrintLabelAddressAdapter extends RecyclerView.Adapter<SelectPrintLabelAddressAdapter.AddressViewHolder> {
    List<SelectPrintLabelAddressVO> addresses;
    Context context;
    AddressSelectListener listener;

    public SelectPrintLabelAddressAdapter(List<SelectPrintLabelAddressVO> addresses, Context context, AddressSelectListener listener) {
        this.addresses = addresses;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_print_label_address_item, null);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // The position is captured at bind time and the click handler uses it to look up the VO,
        // so a click acts on the row as it was last bound.
        final int pos = position;
        SelectPrintLabelAddressVO vo = addresses.get(position);
        holder.addressName.setText(vo.getAddressName());
        holder.addressContent.setText(vo.getAddressContent());
        holder.radio.setSelected(vo.isSelected());
        holder.radio.setOnClickListener((v) -> onItemClick(pos, vo, holder, v));
    }

    /**
     * Acts only when the tapped address is not yet selected, so tapping a selected radio changes
     * nothing and a choice cannot be cleared here. For example, with three rows and row 1
     * selected, tapping row 2 sets it selected, clears rows 0 and 1, and reports row 2's VO to the
     * listener.
     */
    private void onItemClick(int position, SelectPrintLabelAddressVO address, AddressViewHolder vh, View v) {
        SelectPrintLabelAddressVO vo = addresses.get(position);
        if (!address.isSelected()) {
            vo.setSelected(!address.isSelected());
            if (vo.isSelected()) {
                for (int i = 0; i < addresses.size(); i++) {
                    if (i != position) {
                        addresses.get(i).setSelected(false);
                        notifyDataSetChanged();
                    }
                }
                // 通知
                listener.onAddressSelected(address);
            }
        }
        vh.radio.setSelected(address.isSelected());


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        if (addresses == null) {
            return 0;
        } else {
            return addresses.size();
        }
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView addressName;
        public TextView addressContent;
        public SelectRadio radio;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressName = itemView.findViewById(R.id.tv_address);
            radio = itemView.findViewById(R.id.radio_address);
            addressContent = itemView.findViewById(R.id.tv_address_content);
        }
    }

    public interface AddressSelectListener {
        void onAddressSelected(SelectPrintLabelAddressVO vo);
    }
}
