/*
 * Builds the report preference rows and binds them as on/off toggles. buildPreferenceItems reads
 * the report preferences held by activity6 into EventObjects: the code is the preference key, the
 * tag is its current Boolean and the param is the label. The fifth row is added only for
 * main-branch owners. On click, after a permission check, the adapter flips the row's tag, writes
 * the new value through the setter chosen by the row code, and redraws only that row with
 * notifyItemChanged instead of rebuilding the list.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesReportVO;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

import java.util.ArrayList;

/**
 * Description:报表偏好页
 */
public class ReportPreferenceSettingFragment extends PreferenceSettingFragment {

    @Override
    public ArrayList<EventObject> buildPreferenceItems() {
        // The click handlers update this same object, so a later rebuild shows the values they
        // set.
        OwnerPreferencesReportVO report = activity6.preferences.getOwnerPreferencesReportVO();
        ArrayList<EventObject> items = new ArrayList<>();
        EventObject eventObject1 = new EventObject();
        eventObject1.setEventCode("showTotalFlag");
        eventObject1.setEventTag(report.isShowTotalFlag());
        eventObject1.setEventParam(activity6.getString(R.string.preference_setting_report_show_total));
        items.add(eventObject1);

        //进销存流水是否包含退货单
        EventObject eventObject2 = new EventObject();
        eventObject2.setEventCode("salesPurchaseFlowIncludesReturnFlowFlag");
        eventObject2.setEventTag(report.isSalesPurchaseFlowIncludesReturnFlowFlag());
        eventObject2.setEventParam(activity6.getString(R.string.preference_setting_report_salesPurchaseFlowIncludesReturnFlowFlag));
        items.add(eventObject2);

        //进销存流水是否包含收付款单
        EventObject eventObject3 = new EventObject();
        eventObject3.setEventCode("salesPurchaseFlowPaymentFlag");
        eventObject3.setEventTag(report.isSalesPurchaseFlowPaymentFlag());
        eventObject3.setEventParam(activity6.getString(R.string.preference_setting_report_salesPurchaseFlowPaymentFlag));
        items.add(eventObject3);

        //模糊搜索是否匹配多个商品
        EventObject eventObject4 = new EventObject();
        eventObject4.setEventCode("fuzzySearchMatchMultipleItemsFlag");
        eventObject4.setEventTag(report.isFuzzySearchMatchMultipleItemsFlag());
        eventObject4.setEventParam(activity6.getString(R.string.preference_setting_report_fuzzySearchMatchMultipleItemsFlag));
        items.add(eventObject4);


        //仅总店显示该偏好
        if (OwnerVO.getOwnerVO().isMainBranchFlag()) {
            EventObject eventObject5 = new EventObject();
            eventObject5.setEventCode("reportShowSwitchPsiFlag");
            eventObject5.setEventTag(report.isReportShowSwitchPsiFlag());
            eventObject5.setEventParam(activity6.getString(R.string.preference_setting_report_reportShowSwitchPsiFlag));
            items.add(eventObject5);
        }

        return items;
    }

    @Override
    protected PreferenceSettingAdapter createAdapter() {
        // Report rows bind through ReportSettingAdapter instead of the base adapter.
        return new ReportSettingAdapter();
    }

    /**
     * Treats every row as a Boolean toggle whose tag is the value shown.
     */
    class ReportSettingAdapter extends PreferenceSettingAdapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final EventObject eventObject = items.get(position);
            final Object eventTag = eventObject.getEventTag();
            String eventParam = eventObject.getEventParam();
            final String eventCode = eventObject.getEventCode();
            PreferenceSettingViewHolder2 viewHolder = (PreferenceSettingViewHolder2) holder;

            viewHolder.name.setText(eventParam);
            // A null tag shows as unchecked.
            Boolean value = (Boolean) eventTag;
            if (value != null && value) {
                viewHolder.image.setSelected(true);
            } else {
                viewHolder.image.setSelected(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true)){
                        return;
                    }
                    // Flips the tag captured at bind time and stores the result back on the row,
                    // so the rebind at the end reads the new state.
                    boolean newValue = !(Boolean) eventTag;
                    if (newValue) {
                        eventObject.setEventTag(Boolean.TRUE);
                    } else {
                        eventObject.setEventTag(Boolean.FALSE);
                    }
                    ((PreferenceSettingViewHolder2) holder).image.setSelected(false);
                    // The row code picks which preference setter gets the new value. A code with
                    // no matching case still flips the row's tag but stores nothing.
                    switch (eventCode) {
                        case "showTotalFlag":
                            activity6.preferences.getOwnerPreferencesReportVO().setShowTotalFlag(newValue);
                            break;
                        case "salesPurchaseFlowIncludesReturnFlowFlag":
                            activity6.preferences.getOwnerPreferencesReportVO().setSalesPurchaseFlowIncludesReturnFlowFlag(newValue);
                            break;
                        case "salesPurchaseFlowPaymentFlag":
                            activity6.preferences.getOwnerPreferencesReportVO().setSalesPurchaseFlowPaymentFlag(newValue);
                            break;
                        case "fuzzySearchMatchMultipleItemsFlag":
                            activity6.preferences.getOwnerPreferencesReportVO().setFuzzySearchMatchMultipleItemsFlag(newValue);
                            break;
                        case "reportShowSwitchPsiFlag":
                            // Turning this switch off opens a confirmation dialog. If the view
                            // with id btn_close is clicked, the row tag and the preference go back
                            // to true and the row is redrawn.
                            if(!newValue){
                                MessageDialogFactory.newAlertNegativeDialog(getContext(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(v.getId() == R.id.btn_close) {
                                                    eventObject.setEventTag(Boolean.TRUE);
                                                    activity6.preferences.getOwnerPreferencesReportVO().setReportShowSwitchPsiFlag(true);
                                                    notifyItemChanged(position);
                                                }
                                            }
                                        },
                                        getString(R.string.preference_setting_report_close_Psi_tip),
                                        R.string.cancel,
                                        R.string.ok).show();
                            }
                            // The new value is stored right away, whatever the dialog later does;
                            // only the btn_close path puts it back to true.
                            activity6.preferences.getOwnerPreferencesReportVO().setReportShowSwitchPsiFlag(newValue);
                            break;
                    }
                    // Rebinding reads the updated tag to set the check image and attaches a fresh
                    // listener that captures the new value.
                    notifyItemChanged(position);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every report row uses the same style-2 layout as the product page.
            return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style2, parent, false));
        }
    }
}
