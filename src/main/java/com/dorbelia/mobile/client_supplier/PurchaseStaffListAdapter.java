/*
 * Shows a list of salespeople who can be ticked, one row for each checkable wrapper in the given
 * list. The ticked state lives in each wrapper's checked flag, not in the row views. The adapter
 * keeps the caller's list by reference, so the caller reads the flags back from that same list. A
 * null list shows as an empty list.
 */
package com.dorbelia.mobile.client_supplier;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.EmployUserVO;

import java.util.List;

/**
 * Rows of salespeople to pick: the name (real name, else the account name) and a check box; a tap
 * on the row flips its check.
 */
public class PurchaseStaffListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PurchaseStaffListActivity.EmployUserVOCheckable> items;

    public PurchaseStaffListAdapter(Context context, List<PurchaseStaffListActivity.EmployUserVOCheckable> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_staff, parent, false);
        }
        final PurchaseStaffListActivity.EmployUserVOCheckable item = items.get(position);
        EmployUserVO vo = item.employUserVO;
        ((TextView) convertView.findViewById(R.id.tv_staff_name)).setText(TextUtils.isEmpty(vo.getRealName()) ? vo.getName() : vo.getRealName());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_staff_check);
        // The check box is set from the wrapper on every bind, so a recycled row never shows the
        // state of the item it held before.
        checkBox.setChecked(item.checked);
        // The listener is replaced on every bind because a recycled row must toggle the item now
        // at this position, not the one it captured earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                // Only the flag changes here; redrawing the list copies the new state onto the
                // check box.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
