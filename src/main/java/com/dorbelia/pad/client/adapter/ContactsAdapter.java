/*
 * Adjusts the parent contact-picker rows for tablet by adding right padding, changing the checkbox
 * background and limiting the name width. Each row is produced by the parent and modified through
 * the holder stored in its tag.
 */
package com.dorbelia.pad.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorbelia.mobile.adapter.comm.ContactAdapter;
import com.dorbelia.mobile.bean.comm.ContactsInfo;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

/**
 * 联系人选择列表
 */

public class ContactsAdapter extends ContactAdapter {
    public ContactsAdapter(List<ContactsInfo> contactsInfos, Context context) {
        super(contactsInfos, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Assumes the parent always sets a ContactViewHolder tag, since holder is used without a
        // null check.
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        view.setPadding(0, 0, DensityUtils.dp2px(context, 20.0F), 0);
        holder.checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.checkbox_unselected_icon));
        // Caps the name at 240dp converted to pixels, so long names cannot push other row content
        // aside.
        holder.nameView.setMaxWidth(DensityUtils.dp2px(context, 240.0F));
        return view;
    }
}
