/*
 * Builds the rows of the inventory preference screen from the owner's inventory preferences and
 * shows them in a list. buildPreferenceItems turns three on/off flags, a divider and three
 * list-ordering choices into EventObject rows. Each row carries a code, its current value in the
 * tag and a display label in the param. The adapter from createAdapter picks a view and a click
 * behaviour from each row's code. After the update permission check passes, a click writes the new
 * value back into the same preferences object held by activity6 and then redraws, so the object
 * read at build time is also the one edited.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.sys.OwnerPreferencesInventoryVO;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.view.recyclerview.BalanceViewHolder;

import java.util.ArrayList;

/**
 * Overrides the two PreferenceSettingFragment methods to supply the inventory rows and the adapter
 * that binds them.
 */
public class InventoryPreferenceFragment extends PreferenceSettingFragment {

    /**
     * Row order sets the on-screen order: the divider separates the three flag rows from the three
     * ordering rows. The three listInvWay rows all carry the same tag, the current ordering value,
     * and differ only by the digit in their code. The adapter matches that digit against the value
     * to mark exactly one of them selected when the value is one of the three it knows.
     */
    @Override
    public ArrayList<EventObject> buildPreferenceItems() {
        OwnerPreferencesInventoryVO ownerPreferencesInventoryVO = activity6.preferences.getOwnerPreferencesInventoryVO();
        ArrayList<EventObject> items = new ArrayList<>();
        {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("showAllWarehouseInvFlag");
            // The adapter later casts this tag to Boolean and unboxes it, so the getter's result
            // must be a non-null Boolean.
            eventObject.setEventTag(ownerPreferencesInventoryVO.getShowAllWarehouseInvFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_inventory_show_all_warehouse));
            items.add(eventObject);
        }
        {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("staticNegInvProdFlag");
            eventObject.setEventTag(ownerPreferencesInventoryVO.isStaticNegInvProdFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_inventory_show_static_neg_inv_prod));
            items.add(eventObject);
        }

        {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("showNegativeAndZeroQtyFlag");
            eventObject.setEventTag(ownerPreferencesInventoryVO.getShowNegativeAndZeroQtyFlag());
            eventObject.setEventParam(activity6.getString(R.string.show_negative_and_zero_qty_flag));
            items.add(eventObject);
        }

        {
            EventObject eventObject = new EventObject();
            // The divider row has only a code, with no tag or label; the adapter gives it its own
            // view type and binds no data to it.
            eventObject.setEventCode("divider");
            items.add(eventObject);
        }

        {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("listInvWay.1");
            // For example, a stored value of "listNameOrder" leaves this row and row 3 unselected
            // and marks row 2 selected.
            eventObject.setEventTag(ownerPreferencesInventoryVO.getListInvWay());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_list_new_order));
            items.add(eventObject);

        }
        {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("listInvWay.2");
            eventObject.setEventTag(ownerPreferencesInventoryVO.getListInvWay());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_list_name_order));
            items.add(eventObject);

        }
        {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("listInvWay.3");
            eventObject.setEventTag(ownerPreferencesInventoryVO.getListInvWay());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_list_number_order));
            items.add(eventObject);
        }
        return items;
    }

    @Override
    protected PreferenceSettingAdapter createAdapter() {
        return new InventoryPreferenceAdapter();
    }

    private class InventoryPreferenceAdapter extends PreferenceSettingAdapter {

        /**
         * Returns 2 for the divider and 5 for every other row. onCreateViewHolder and
         * onBindViewHolder branch on these same two numbers, so all three must change together.
         */
        @Override
        public int getItemViewType(int position) {
            if ("divider".equals(items.get(position).getEventCode())) {
                return 2;
            }
            return 5;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) {
                return new BalanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_divider, parent, false));
            } else {
                return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style2, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only type 5 rows are bound. The divider holder shows a fixed layout and needs no
            // data.
            if (getItemViewType(position) == 5) {
                EventObject eventObject = items.get(position);
                String eventParam = eventObject.getEventParam();
                Object eventTag = eventObject.getEventTag();
                String eventCode = eventObject.getEventCode();
                PreferenceSettingViewHolder2 viewHolder = (PreferenceSettingViewHolder2) holder;
                viewHolder.name.setText(eventParam);
                // Ordering rows are marked single-select, while each flag row below passes false.
                if (eventCode.contains("listInvWay")) {
                    viewHolder.image.setSingleSelect(true);
                    // The digit in the code picks the ordering value the row stands for: 1 is
                    // listNewOrder, 2 is listNameOrder and 3 is listSeqOrder. Because contains is
                    // used, a code must hold only one of these digits.
                    if (eventCode.contains("1")) {
                        if (eventTag.equals("listNewOrder")) {
                            viewHolder.image.setSelected(true);
                            // The selected row gets its listener cleared, so clicking the current
                            // choice does nothing. Without this, a recycled holder could keep a
                            // listener bound for another row.
                            holder.itemView.setOnClickListener(null);
                            return;
                        }

                        // The digit does not match the stored value, so the row shows unselected
                        // and falls through to get the click listener below.
                        viewHolder.image.setSelected(false);
                    } else if (eventCode.contains("2")) {
                        if (eventTag.equals("listNameOrder")) {
                            viewHolder.image.setSelected(true);
                            holder.itemView.setOnClickListener(null);
                            return;
                        }
                        viewHolder.image.setSelected(false);
                    } else if (eventCode.contains("3")) {
                        if (eventTag.equals("listSeqOrder")) {
                            viewHolder.image.setSelected(true);
                            holder.itemView.setOnClickListener(null);
                            return;
                        }

                        viewHolder.image.setSelected(false);
                    }

                    // Only unselected ordering rows reach this point.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click handler starts with the same update permission check and
                            // returns with nothing changed when it fails.
                            if (!PermissionUtil.hasPermission(activity6, null
                                    , "base:company:preferenceset:update", "", true, true)) {
                                return;
                            }
                            if (eventCode.equals("listInvWay.1")) {
                                activity6.preferences.getOwnerPreferencesInventoryVO().setListInvWay("listNewOrder");
                            } else if (eventCode.equals("listInvWay.2")) {
                                activity6.preferences.getOwnerPreferencesInventoryVO().setListInvWay("listNameOrder");
                            } else {
                                activity6.preferences.getOwnerPreferencesInventoryVO().setListInvWay("listSeqOrder");
                            }
                            // The whole list is refreshed rather than one item, because the
                            // selection shown on all three ordering rows depends on the single
                            // value just written.
                            refreshAdapter();
                        }
                    });

                } else if (eventCode.contains("showAllWarehouseInvFlag")) {
                    viewHolder.image.setSingleSelect(false);
                    // Shows the flag as read at build time or as written back by the last click.
                    Boolean showAllWarehouseFlag = (Boolean) eventTag;
                    viewHolder.image.setSelected(showAllWarehouseFlag);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PermissionUtil.hasPermission(activity6, null
                                    , "base:company:preferenceset:update", "", true, true)) {
                                return;
                            }
                            // eventTag is the value captured when this row was bound.
                            // notifyItemChanged below rebinds the row with the updated tag and
                            // installs a new listener, so repeated clicks keep alternating.
                            Boolean flag = (Boolean) eventTag;
                            flag = !flag;
                            if (flag) {
                                // Both the row's tag and the preferences object receive the new
                                // value, so the rebind shows what is stored.
                                eventObject.setEventTag(true);
                            } else {
                                eventObject.setEventTag(false);
                            }
                            ((PreferenceSettingViewHolder2) holder).image.setSelected(flag);
                            activity6.preferences.getOwnerPreferencesInventoryVO().setShowAllWarehouseInvFlag(flag);
                            // Only this row is redrawn, since no other row depends on this flag.
                            notifyItemChanged(position);
                        }
                    });
                } else if (eventCode.contains("staticNegInvProdFlag")) {
                    // Follows the same toggle pattern as the warehouse flag, but writes
                    // staticNegInvProdFlag.
                    viewHolder.image.setSingleSelect(false);
                    Boolean negInvProdFlag = (Boolean) eventTag;
                    viewHolder.image.setSelected(negInvProdFlag);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PermissionUtil.hasPermission(activity6, null
                                    , "base:company:preferenceset:update", "", true, true)) {
                                return;
                            }

                            Boolean flag = (Boolean) eventTag;
                            flag = !flag;
                            if (flag) {
                                eventObject.setEventTag(true);
                            } else {
                                eventObject.setEventTag(false);
                            }
                            ((PreferenceSettingViewHolder2) holder).image.setSelected(flag);
                            activity6.preferences.getOwnerPreferencesInventoryVO().setStaticNegInvProdFlag(flag);
                            notifyItemChanged(position);
                        }
                    });
                }else if (eventCode.contains("showNegativeAndZeroQtyFlag")) {
                    // Follows the same toggle pattern, but writes showNegativeAndZeroQtyFlag.
                    viewHolder.image.setSingleSelect(false);
                    Boolean negInvZeroQtyFlag = (Boolean) eventTag;
                    viewHolder.image.setSelected(negInvZeroQtyFlag);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PermissionUtil.hasPermission(activity6, null
                                    , "base:company:preferenceset:update", "", true, true)) {
                                return;
                            }

                            Boolean flag = (Boolean) eventTag;
                            flag = !flag;
                            if (flag) {
                                eventObject.setEventTag(true);
                            } else {
                                eventObject.setEventTag(false);
                            }
                            ((PreferenceSettingViewHolder2) holder).image.setSelected(flag);
                            activity6.preferences.getOwnerPreferencesInventoryVO().setShowNegativeAndZeroQtyFlag(flag);
                            notifyItemChanged(position);
                        }
                    });
                }
            }
        }

    }
}
