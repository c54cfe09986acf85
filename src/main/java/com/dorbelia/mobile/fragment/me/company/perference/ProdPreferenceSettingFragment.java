/*
 * Builds the product-management preference rows and shows them in a RecyclerView as radio-style
 * choices plus one checkbox. buildPreferenceItems reads the product preferences held by activity6
 * and turns each option into an EventObject: the code names the row, the tag carries the current
 * stored value and the param is the display label. The adapter compares each row's tag with a
 * fixed string to decide whether it is checked. Clicking an unchecked row passes a permission
 * check, writes the new value into the preferences object and calls refreshAdapter, which rebuilds
 * the items, replaces the section decoration and redraws the whole list. The batch-scope rows
 * exist only while the batch flag is on; the spec, color and unit scope rows also depend on owner
 * flags.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.RadioSectionItemDecoration;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesProdVO;
import com.zalvania.base.util.PermissionUtil;

import java.util.ArrayList;

public class ProdPreferenceSettingFragment extends PreferenceSettingFragment {
    @Override
    public ArrayList<EventObject> buildPreferenceItems() {
        // The preferences object is shared with the click handlers, which change it in place, so
        // every rebuild reads the latest choices from it.
        OwnerPreferencesProdVO ownerPreferencesProdVO = activity6.preferences.getOwnerPreferencesProdVO();
        ArrayList<EventObject> items = new ArrayList<>();

        // 产品管理默认排序方式的标签项,选中则默认排序方式时相应的列表排序方式
        EventObject eventObject1 = new EventObject();
        eventObject1.setEventCode("listOrderWay.1");
        // All three sort rows carry the same tag, the stored sort string; the adapter picks the
        // checked one by pairing the code's digit with "listNewOrder", "listNameOrder" or
        // "listSeqOrder". For example, a stored "listNameOrder" checks only listOrderWay.2.
        eventObject1.setEventTag(ownerPreferencesProdVO.getListOrderWay());
        eventObject1.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_list_new_order));
        items.add(eventObject1);


        // 产品管理默认排序方式的标签项,选中则默认排序方式时相应的列表排序方式
        EventObject eventObject2 = new EventObject();
        eventObject2.setEventCode("listOrderWay.2");
        eventObject2.setEventTag(ownerPreferencesProdVO.getListOrderWay());
        eventObject2.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_list_name_order));
        items.add(eventObject2);

        // 产品管理默认排序方式的标签项,选中则默认排序方式时相应的列表排序方式
        EventObject eventObject3 = new EventObject();
        eventObject3.setEventCode("listOrderWay.3");
        eventObject3.setEventTag(ownerPreferencesProdVO.getListOrderWay());
        eventObject3.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_list_number_order));
        items.add(eventObject3);

        // 是否开启批量操作
        EventObject eventObject4 = new EventObject();
        eventObject4.setEventCode("batchOperateFlag");
        // Unlike the other rows, this tag is a Boolean, and the adapter casts it back to one.
        eventObject4.setEventTag(ownerPreferencesProdVO.isBatchOperationFlag());
        eventObject4.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_batch_operate_flag));
        items.add(eventObject4);

        // 若开启,则是否生效
        if (ownerPreferencesProdVO.isBatchOperationFlag()) {
            // A null or empty type is set to "all" in the preferences object itself, not just in
            // the row, so the first scope row shows as checked and the stored value is no longer
            // empty.
            if (ownerPreferencesProdVO.getBatchOperationType() == null
                    || "".equals(ownerPreferencesProdVO.getBatchOperationType())) {
                ownerPreferencesProdVO.setBatchOperationType("all");
            }
            // 默认勾选第一个,全部生效
            EventObject eventObject5 = new EventObject();
            eventObject5.setEventCode("batchAll");
            eventObject5.setEventTag(ownerPreferencesProdVO.getBatchOperationType());
            eventObject5.setEventParam(activity6.getString(R.string.str_prefer_setting_prod_batch_operate_all));
            items.add(eventObject5);

            // 当"多规格","多颜色"都开启的时候,"部分生效"的"规格","颜色"选项展现
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag() && OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
                // 部分生效-多规格
                EventObject eventObject6 = new EventObject();
                eventObject6.setEventCode("batchSpec");
                eventObject6.setEventTag(ownerPreferencesProdVO.getBatchOperationType());
                eventObject6.setEventParam(activity6.getString(R.string.prod_group_spec));
                items.add(eventObject6);

                // 部分生效-多颜色
                EventObject eventObject7 = new EventObject();
                eventObject7.setEventCode("batchColor");
                eventObject7.setEventTag(ownerPreferencesProdVO.getBatchOperationType());
                eventObject7.setEventParam(activity6.getString(R.string.prod_group_color));
                items.add(eventObject7);
            }

            // 当"单位多单位功能"或者"品类支持多单位"开启的时候,"部分生效"的"多单位"选项展现
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag() || OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                // 部分生效-多单位
                EventObject eventObject8 = new EventObject();
                eventObject8.setEventCode("batchUnit");
                eventObject8.setEventTag(ownerPreferencesProdVO.getBatchOperationType());
                eventObject8.setEventParam(activity6.getString(R.string.prod_group_unit));
                items.add(eventObject8);
            }
        }
        return items;
    }

    /**
     * 创建选项适配器
     */
    @Override
    protected PreferenceSettingAdapter createAdapter() {
        // The base fragment obtains its adapter from this factory, so product rows bind through
        // ProdSettingAdapter and its style-2 layout.
        return new ProdSettingAdapter();
    }

    /**
     * After the base setup, the decoration is replaced and the items are rebuilt, so the divider
     * decoration gets the current row list.
     */
    @Override
    public void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        resetItemDecoration();

        refreshAdapter();
    }

    /**
     * Clears the existing decorations before adding a RadioSectionItemDecoration, so repeated
     * refreshes do not stack dividers. The new decoration is given adapter.items, so it must run
     * after the items are assigned.
     */
    private void resetItemDecoration() {
        Context context = getContext();
        for(int i = 0; i < recyclerView.getItemDecorationCount(); i++){
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new RadioSectionItemDecoration(context, LinearLayoutManager.VERTICAL, 1,
                ContextCompat.getColor(context, R.color.color_666666), adapter.items));
    }

    /**
     * 刷新偏好设置适配器
     */
    @Override
    protected void refreshAdapter() {
        // The order matters: assign the new list first, then build the decoration from that same
        // list, then redraw every row.
        adapter.items = buildPreferenceItems();

        resetItemDecoration();

        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each row by its code. Sort and scope rows act as radio choices, and the batch flag row
     * acts as a checkbox.
     */
    private class ProdSettingAdapter extends PreferenceSettingAdapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final EventObject eventObject = items.get(position);
            final Object eventTag = eventObject.getEventTag();
            String eventParam = eventObject.getEventParam();
            final String eventCode = eventObject.getEventCode();
            PreferenceSettingViewHolder2 viewHolder = (PreferenceSettingViewHolder2) holder;
            // Every row starts in single-select (radio) style; only the batch flag row switches
            // this off below.
            viewHolder.image.setSingleSelect(true);

            viewHolder.name.setText(eventParam);

            // Rows are told apart by substrings of their code: "listOrderWay" for sort rows, then
            // "batch" for the flag and scope rows.
            if (eventCode.contains("listOrderWay")) {
                if (eventCode.contains("1")) {
                    // A checked row gets no listener and returns early, so tapping the current
                    // choice does nothing. The listener is cleared because a recycled holder may
                    // still hold one from an earlier row.
                    if (eventTag.equals("listNewOrder")) {
                        viewHolder.image.setSelected(true);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }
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

                // Only unchecked sort rows reach this point, so a click always moves the choice to
                // this row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the update permission for company preferences is not granted, the
                        // click ends without changing anything.
                        if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true)){
                            return;
                        }
                        if (eventCode.equals("listOrderWay.1")) {
                            activity6.preferences.getOwnerPreferencesProdVO().setListOrderWay("listNewOrder");
                        } else if (eventCode.equals("listOrderWay.2")) {
                            activity6.preferences.getOwnerPreferencesProdVO().setListOrderWay("listNameOrder");
                        } else {
                            activity6.preferences.getOwnerPreferencesProdVO().setListOrderWay("listSeqOrder");
                        }
                        // A full rebuild is needed so the row that was checked before loses its
                        // check.
                        refreshAdapter();
                    }
                });
            } else if (eventCode.contains("batch")) {
                // This test must come before the scope tests, because "batchOperateFlag" also
                // contains "batch".
                if (eventCode.contains("Flag")) {
                    viewHolder.image.setSingleSelect(false);
                    Boolean batchOperationFlag = (Boolean) eventTag;
                    viewHolder.image.setSelected(batchOperationFlag);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true)){
                                return;
                            }
                            // Flips the value from the tag captured at bind time, updates the row
                            // and its image at once, then stores it. The refresh then adds or
                            // removes the scope rows.
                            boolean originFlag = (Boolean) eventTag;
                            boolean newFlag = !originFlag;
                            if (newFlag) {
                                eventObject.setEventTag(true);
                            } else {
                                eventObject.setEventTag(false);
                            }
                            ((PreferenceSettingViewHolder2)holder).image.setSelected(newFlag);

                            activity6.preferences.getOwnerPreferencesProdVO().setBatchOperationFlag(newFlag);
                            refreshAdapter();
                        }
                    });
                    // Returning here keeps the flag row out of the scope-row matching below.
                    return;
                }

                // Scope rows compare the stored type string, e.g. a stored "spec" checks only
                // batchSpec.
                if (eventCode.contains("All")) {
                    if (eventTag.equals("all")) {
                        viewHolder.image.setSelected(true);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }
                    viewHolder.image.setSelected(false);
                } else if (eventCode.contains("Spec")) {
                    if (eventTag.equals("spec")) {
                        viewHolder.image.setSelected(true);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }
                    viewHolder.image.setSelected(false);
                } else if (eventCode.contains("Color")) {
                    if (eventTag.equals("color")) {
                        viewHolder.image.setSelected(true);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }
                    viewHolder.image.setSelected(false);
                } else if (eventCode.contains("Unit")) {
                    if (eventTag.equals("unit")) {
                        viewHolder.image.setSelected(true);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }
                    viewHolder.image.setSelected(false);
                }

                // Writes the scope string that matches this row's code, then rebuilds so the
                // checkmark moves.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true)){
                            return;
                        }
                        if (eventCode.contains("All")) {
                            activity6.preferences.getOwnerPreferencesProdVO().setBatchOperationType("all");
                        } else if (eventCode.contains("Spec")) {
                            activity6.preferences.getOwnerPreferencesProdVO().setBatchOperationType("spec");
                        } else if (eventCode.contains("Color")) {
                            activity6.preferences.getOwnerPreferencesProdVO().setBatchOperationType("color");
                        } else if (eventCode.contains("Unit")) {
                            activity6.preferences.getOwnerPreferencesProdVO().setBatchOperationType("unit");
                        }
                        refreshAdapter();
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style2, parent, false));
        }

    }


}
