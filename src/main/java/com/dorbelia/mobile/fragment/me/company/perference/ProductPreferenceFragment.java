/*
 * Builds the product preference screen from the global settings in activity6.preferences and edits
 * that object in place. buildPreferenceItems takes a snapshot of the box length, width and height,
 * then adds rows for unit quantity, thousandsFlag, all-branch data and a default box size. Each of
 * these rows except thousandsFlag is added only when the owner or branch setup allows it. The
 * adapter shows the box size row with its own layout: a switch plus three number fields that open
 * a number keyboard through showSizeInputDialog. Other rows are permission-checked toggles.
 * restoreSavedSizes writes the snapshot back when the default box size is off, so it only has
 * values after buildPreferenceItems has run.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.BoxSizeVo;
import com.zalvania.base.common.bean.sys.GlobalSettingVO;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.recyclerview.BalanceViewHolder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.input.InputCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductPreferenceFragment extends PreferenceSettingFragment {

    /**
     * These box dimensions are as read by the latest buildPreferenceItems; restoreSavedSizes
     * writes them back into the global settings.
     */
    private BigDecimal savedHeight;
    private BigDecimal savedWidth;
    private BigDecimal savedExtent;
    /**
     * Holds the open keyboard popup in a field so its own callback can dismiss it on input or on
     * cancel.
     */
    NumberKeyboardPopup sizeDialog;

    /**
     * Shows the number keyboard for the box length (msType 0), width (1) or height (2).
     * An empty current value is replaced by the matching default label.
     */
    public void showSizeInputDialog(String val, String eventParam, int msType, final ThousandsTextView tv) {

        sizeDialog = new NumberKeyboardPopup(getActivity(), new InputCallback() {
            // The callback gets back the msType passed to showWithFormat and uses it to choose
            // which dimension to write.
            @Override
            public void onInput(String value, String eventParam, int msType) {
                BigDecimal quantity = null;
                // An empty entry sets the dimension to null instead of parsing it. For example,
                // entering "12.5" with msType 1 sets the width to 12.5 and shows "12.5" in the
                // tapped field.
                if (!TextUtils.isEmpty(value)) {
                    quantity = BigDecimalUtils.parseDecimal(value);
                }
                if (msType == 0) { //长
                    activity6.preferences.getGlobalSettingVO().setExtent(quantity);
                } else if (1 == msType) { //宽
                    activity6.preferences.getGlobalSettingVO().setWidth(quantity);
                } else if (2 == msType) { //高
                    activity6.preferences.getGlobalSettingVO().setHeight(quantity);
                }
                // The tapped field shows the raw typed text, not a reformatted number.
                tv.setText(value);
                sizeDialog.dismiss();
            }

            @Override
            public void cancel() {
                sizeDialog.dismiss();
            }
        }, 2);
        sizeDialog.setKeyboardType(1);
        if (TextUtils.isEmpty(val)) {
            if (msType == 0) { //长
                val = getString(R.string.str_value_extent);
            } else if (1 == msType) { //宽
                val = getString(R.string.str_value_width);
            } else if (2 == msType) { //高
                val = getString(R.string.str_value_height);
            }
        }
        sizeDialog.showWithFormat(null, msType, eventParam, val, 1, null, null);
    }

    /**
     * The size snapshot is retaken on every build, so restoreSavedSizes reverts to the values from
     * the latest build rather than the first.
     */
    @Override
    public ArrayList<EventObject> buildPreferenceItems() {
        GlobalSettingVO globalSettingVO = activity6.preferences.getGlobalSettingVO();
        savedExtent = globalSettingVO.getExtent();
        savedWidth = globalSettingVO.getWidth();
        savedHeight = globalSettingVO.getHeight();
        ArrayList<EventObject> items = new ArrayList<>();
        // Rows are added conditionally, so positions vary. For that reason the adapter decides
        // everything from each row's code, never from its index.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("deputyUnitQtyFlag");
            eventObject.setEventTag(globalSettingVO.getDeputyUnitQtyFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_deputyUnitQty));
            items.add(eventObject);
        }
        {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("thousandsFlag");
            eventObject.setEventTag(globalSettingVO.getMicrOperatorShowFlag());
            eventObject.setEventParam(getString(R.string.str_prefer_setting_order_thousandsFlag));
            items.add(eventObject);
        }
        // This row needs both PrintDataManager checks to hold.
        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("allBranchDataShowFlag");
            eventObject.setEventTag(globalSettingVO.getShowAllStoreData());
            eventObject.setEventParam(getString(R.string.str_prefer_setting_show_all_store_data));
            items.add(eventObject);
        }
        // The box size row needs measurement enabled with measurement type "size". Its three sizes
        // travel as JSON in the row's extra, which onBindViewHolder reads back with fromJson2.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isMeasFlag()
                && "size".equals(OwnerVO.getOwnerVO().getOwnerItemVO().getMeasType())) {
            BoxSizeVo vo = new BoxSizeVo();
            vo.setExtent(globalSettingVO.getExtent());
            vo.setWidth(globalSettingVO.getWidth());
            vo.setHeight(globalSettingVO.getHeight());
            EventObject eventObject = new EventObject();
            eventObject.setEventCode("measDefaultFlag");
            eventObject.setEventTag(globalSettingVO.getMeasDefaultFlag());
            eventObject.setEventParam(getString(R.string.str_prefer_setting_default_box_size));
            eventObject.setEventExtra(GsonUtils.toJson2(vo));
            items.add(eventObject);
        }
        return items;
    }

    @Override
    protected PreferenceSettingAdapter createAdapter() {
        return new ProductPreferenceAdapter();
    }

    /**
     * The flag counts as off when it is null, through unboxBoolean. For example, with sizes
     * 10/20/30 at build, turning the switch on, changing the width to 25 and turning it off again
     * leaves the width back at 20 after this call. When the flag is on, the edited sizes are kept.
     */
    public void restoreSavedSizes() {
        Boolean measDefaultFlag = activity6.preferences.getGlobalSettingVO().getMeasDefaultFlag();
        if (!ParseUtils.unboxBoolean(measDefaultFlag)) {
            activity6.preferences.getGlobalSettingVO().setExtent(savedExtent);
            activity6.preferences.getGlobalSettingVO().setWidth(savedWidth);
            activity6.preferences.getGlobalSettingVO().setHeight(savedHeight);
        }

    }

    /**
     * The box size row uses view type 10 with a BalanceViewHolder, and every other row uses type 5
     * with PreferenceSettingViewHolder2. onBindViewHolder casts the holder according to these
     * types.
     */
    private class ProductPreferenceAdapter extends PreferenceSettingAdapter {

        @Override
        public int getItemViewType(int position) {
            if ("measDefaultFlag".equals(items.get(position).getEventCode())) {
                return 10;
            }
            return 5;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EventObject eventObject = items.get(position);
            Object eventTag = eventObject.getEventTag();

            String eventParam = eventObject.getEventParam();
            String eventCode = eventObject.getEventCode();
            if (getItemViewType(position) == 10) {
                BalanceViewHolder myHolder = (BalanceViewHolder) holder;
                TextView label = (TextView) myHolder.getView(R.id.tv_boxSize_label);
                label.setText(eventParam);
                SelectRadio switcher = (SelectRadio) myHolder.getView(R.id.iv_boxSizeSwitcher);
                // unboxBoolean turns a null tag into false here, so the switch shows off and the
                // size fields are hidden.
                switcher.setSelected(ParseUtils.unboxBoolean((Boolean) eventTag));

                LinearLayout boxSizeQty = (LinearLayout) myHolder.getView(R.id.v_boxSizeQty);
                if (ParseUtils.unboxBoolean((Boolean) eventTag)) {
                    boxSizeQty.setVisibility(View.VISIBLE);
                } else {
                    boxSizeQty.setVisibility(View.GONE);
                }

                // The sizes shown come from the JSON snapshot in the row's extra. If parsing
                // returns null, all three fields are left blank.
                BoxSizeVo vo = GsonUtils.fromJson2(eventObject.getEventExtra(), BoxSizeVo.class);
                ThousandsTextView tvLength = (ThousandsTextView) myHolder.getView(R.id.value_extent);
                ThousandsTextView tvWidth = (ThousandsTextView) myHolder.getView(R.id.value_width);
                ThousandsTextView tvHeight = (ThousandsTextView) myHolder.getView(R.id.value_height);
                // Each size field passes its own msType and itself, so the keyboard callback
                // writes the matching dimension and updates this same field.
                tvLength.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String val = ((TextView) v).getText().toString();
                        String eventParam = null;
                        int msType = 0;
                        ThousandsTextView tv = (ThousandsTextView) v;
                        showSizeInputDialog(val, eventParam, msType, tv);
                    }
                });
                tvWidth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String val = ((TextView) v).getText().toString();
                        String eventParam = null;
                        int msType = 1;
                        ThousandsTextView tv = (ThousandsTextView) v;
                        showSizeInputDialog(val, eventParam, msType, tv);
                    }
                });
                tvHeight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String val = ((TextView) v).getText().toString();
                        String eventParam = null;
                        int msType = 2;
                        ThousandsTextView tv = (ThousandsTextView) v;
                        showSizeInputDialog(val, eventParam, msType, tv);
                    }
                });
                String extentStr = "";
                String widthStr = "";
                String heightStr = "";
                if (vo != null) {
                    extentStr = BigDecimalUtils.formatDecimal(vo.getExtent());
                    widthStr = BigDecimalUtils.formatDecimal(vo.getWidth());
                    heightStr = BigDecimalUtils.formatDecimal(vo.getHeight());
                }
                tvLength.setText(extentStr);
                tvWidth.setText(widthStr);
                tvHeight.setText(heightStr);

                LinearLayout vSwitcher = (LinearLayout) myHolder.getView(R.id.v_boxSizeSwitcher);
                // The switch writes the new flag to both the row's tag and the global settings, so
                // the rebind and restoreSavedSizes see the same value.
                vSwitcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null tag counts as false, so the first click on an unset flag turns it
                        // on.
                        Boolean flag = !ParseUtils.unboxBoolean((Boolean) eventTag);
                        eventObject.setEventTag(flag);
                        activity6.preferences.getGlobalSettingVO().setMeasDefaultFlag(flag);
                        switcher.setSelected(flag);
                        if (flag) {
                            boxSizeQty.setVisibility(View.VISIBLE);
                        } else {
                            boxSizeQty.setVisibility(View.GONE);
                        }

                        notifyItemChanged(position);
                    }

                });
            } else {
                PreferenceSettingViewHolder2 viewHolder = (PreferenceSettingViewHolder2) holder;
                viewHolder.name.setText(eventParam);
                Boolean targetFlag = (Boolean) eventTag;
                // A null tag is shown unselected.
                if (targetFlag != null && targetFlag) {
                    viewHolder.image.setSelected(true);
                } else {
                    viewHolder.image.setSelected(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PermissionUtil.hasPermission(activity6, null
                                , "base:company:preferenceset:update", "", true, true)) {
                            return;
                        }

                        // eventTag was captured at bind time. notifyItemChanged below rebinds the
                        // row with the updated tag, so the next click reads the new value.
                        Boolean flag = (Boolean) eventTag;
                        flag = !flag;
                        if (flag) {
                            eventObject.setEventTag(true);
                        } else {
                            eventObject.setEventTag(false);
                        }
                        ((PreferenceSettingViewHolder2) holder).image.setSelected(false);

                        // The row's code picks the setting to write. A code that matches no case
                        // changes only the row's tag.
                        switch (eventCode) {
                            case "deputyUnitQtyFlag":
                                activity6.preferences.getGlobalSettingVO().setDeputyUnitQtyFlag(flag);
                                break;
                            case "thousandsFlag":
                                activity6.preferences.getGlobalSettingVO().setMicrOperatorShowFlag(flag);
                                break;
                            case "appSearchInTimeFlag":
                                activity6.preferences.getGlobalSettingVO().setAppSearchInTimeFlag(flag);
                                break;
                            case "allBranchDataShowFlag":
                                activity6.preferences.getGlobalSettingVO().setShowAllStoreData(flag);
                                break;
                        }
                        // The rebind redraws this row from its updated tag and installs a fresh
                        // listener.
                        notifyItemChanged(position);
                    }
                });
            }

        }

        /**
         * Each layout must contain the view ids that onBindViewHolder looks up for its type: the
         * box size ids for type 10, and the name and image views for every other type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 10) {
                return new BalanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_box_size, parent, false));
            } else {
                return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_setting_style2, parent, false));
            }
        }

    }


}
