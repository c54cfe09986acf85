/*
 * Shows contacts as rows of name, phone number and checkbox, with the checkbox mirroring each
 * contact's stored check flag. A tap on the checkbox goes to the listener set through setListener,
 * together with the row index kept in the checkbox tag. The adapter itself never changes the
 * contact's flag, so the listener decides the new state, and the data must be refreshed for it to
 * show.
 */
package com.dorbelia.mobile.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.ContactsInfo;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.List;

/**
 * 联系人adapter
 */
public class ContactAdapter extends BaseAdapter {

    protected Context context;

    private final List<ContactsInfo> contacts;

    /**
     * Holds only the flag last read in the click handler and is overwritten on each tap.
     */
    private boolean checked;

    private ContactAdapter.OnCheckListener listener;

    public ContactAdapter(List<ContactsInfo> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    public void setListener(ContactAdapter.OnCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        com.dorbelia.mobile.adapter.comm.ContactAdapter.ContactViewHolder viewHolder = null;

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listview_contact, null);

            viewHolder = new com.dorbelia.mobile.adapter.comm.ContactAdapter.ContactViewHolder();
            viewHolder.nameView = v.findViewById(R.id.contactName);
            viewHolder.phoneView = v.findViewById(R.id.phoneNumber);
            viewHolder.checkBox = v.findViewById(R.id.checkbox);
            v.setTag(viewHolder);
        } else {
            viewHolder = (com.dorbelia.mobile.adapter.comm.ContactAdapter.ContactViewHolder) v.getTag();
        }

        // Guards the bind: for a position outside the list, a recycled row keeps its old text and
        // its old tag.
        if (!CollectionUtils.isListNullOrEmpty(contacts) && position >= 0 && position < contacts.size()) {
            ContactsInfo contactsInfo = contacts.get(position);
            viewHolder.nameView.setText(contactsInfo.getName());
            viewHolder.phoneView.setText(contactsInfo.getNumber());
            viewHolder.checkBox.setChecked(contactsInfo.isCheck());
            // The boxed index lets the click handler find its row even after this view is reused
            // for another position.
            viewHolder.checkBox.setTag(Integer.valueOf(position));
        }

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 标签保存的是该行的索引
                if (null != listener && null != v.getTag()) {
                    int index = (int) v.getTag();
                    if (!CollectionUtils.isListNullOrEmpty(contacts) && index >= 0 && index < contacts.size()) {
                        // The value passed on is the one stored on the contact at click time, for
                        // example false for an unchecked contact, not the box's toggled state.
                        checked = contacts.get(index).isCheck();
                        listener.onCheckChanged(index, v, checked);
                    }
                }
            }
        });

        return v;
    }

    public interface OnCheckListener {
        void onCheckChanged(int position, View v, boolean isChecked);
    }

    public static class ContactViewHolder {
        public TextView nameView;
        public TextView phoneView;
        public CheckBox checkBox;
    }
}
