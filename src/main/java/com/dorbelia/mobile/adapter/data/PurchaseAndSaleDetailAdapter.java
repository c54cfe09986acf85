/*
 * Shows grouped detail rows in an expandable list. Each map key is a group header, and each child
 * is one list of ViewItemModel entries drawn in a CustomFillLayout. Group positions follow the
 * LinkedHashMap's insertion order. getGroup, getChildrenCount, getChild and both view methods
 * first turn a position back into a key through getGroupKey.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PurchaseAndSaleDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The map's insertion order defines the group order. The adapter keeps the caller's map as
     * given rather than a copy.
     */
    private LinkedHashMap<String, List<List<ViewItemModel>>> groupedItems;

    public PurchaseAndSaleDetailAdapter(Context context, LinkedHashMap<String, List<List<ViewItemModel>>> groupedItems) {
        this.context = context;
        this.groupedItems = groupedItems;
    }

    /**
     * Walks the entries in order until the count reaches groupPosition, so each call costs time in
     * proportion to the position. A position past the end, or a null or empty key, gives "":
     * position 3 in a two-group map returns "".
     */
    private String getGroupKey(int groupPosition) {
        String key = null;
        int i = 0;
        for (Map.Entry<String, List<List<ViewItemModel>>> entry : groupedItems.entrySet()) {
            if (groupPosition == i) {
                key = entry.getKey();
                break;
            }
            i++;
        }
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        return key;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String key = getGroupKey(groupPosition);
        List<List<ViewItemModel>> groupItems = groupedItems.get(key);
        // Returns null for a missing group or an out-of-range child instead of throwing.
        if (groupItems == null || childPosition >= groupItems.size()) {
            return null;
        }
        return groupItems.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_purchase_and_sale_detail_item, null);
        }

        ViewUtils.adjustViewGroup(context, (ViewGroup) convertView, "app");

        CustomFillLayout footView = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
        Object object = getChild(groupPosition, childPosition);
        // A null child hides the fill layout, so the row still exists but shows nothing.
        if (object instanceof List<?>) {
            footView.setItems((List<ViewItemModel>) object, "app");
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = getGroupKey(groupPosition);
        List<List<ViewItemModel>> groupItems = groupedItems.get(key);
        // A group whose key is not found in the map reports no children.
        if (groupItems == null) {
            return 0;
        }
        return groupItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupKey(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupedItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_listview_parent_item, null);
        }

        ViewUtils.adjustViewGroup(context, (ViewGroup) convertView, "app");

        TextView group_name = (TextView) convertView.findViewById(R.id.tv_date);

        group_name.setText(getGroupKey(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
