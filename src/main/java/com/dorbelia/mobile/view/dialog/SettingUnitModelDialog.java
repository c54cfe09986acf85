/*
 * Presents unit-pricing options as three pairs of mutually exclusive checkboxes plus two
 * independent toggles, each reachable through its checkbox or its enclosing row. onClick is the
 * single handler: it sets checkbox states and mirrors them into boolean fields. setSettings reuses
 * onClick to apply initial values, so it must run after onCreate has bound the views. The OK and
 * cancel buttons pass the fields to OnUnitModelSelectedListener and then call onSelectAllChanged
 * on the context, cast to BaseCompanyIndustrySettingActivity; neither button dismisses the dialog.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;

public class SettingUnitModelDialog extends Dialog {
    @BindView(5705)
    LinearLayout llDeputySetting;
    @BindView(4150)
    CheckBox cb_only_show_select;
    @BindView(4155)
    CheckBox cb_show_both;
    @BindView(5984)
    LinearLayout ll_show_multi_units_ratio;
    @BindView(4149)
    CheckBox cb_multiple_units_independent;
    @BindView(4148)
    CheckBox cb_multiple_units_follow_ratio;
    @BindView(4157)
    CheckBox cb_show_multi_units_ratio;
    @BindView(4156)
    CheckBox cb_show_min_price_ratio;
    @BindView(5902)
    LinearLayout llRatioNotChange;
    @BindView(4153)
    CheckBox cbRatioNotChange;
    @BindView(5863)
    LinearLayout llPriceNotChange;
    @BindView(4152)
    CheckBox cbPriceNotChange;

    /**
     * Current choices, set by setSettings and onClick and sent as they stand to the listener on OK
     * or cancel.
     */
    private boolean onlyShowSelect;
    private boolean multipleUnitsIndependent;
    private Context context;

    private SettingUnitModelDialog.OnUnitModelSelectedListener listener;
    /**
     * True when the ratio-unchanged option is selected; false until setSettings picks one of that
     * pair.
     */
    private boolean ratioNotChange;
    private boolean showMinPriceRatio;
    private boolean showMultiUnitsRatio;


    public SettingUnitModelDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public SettingUnitModelDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setListener(OnUnitModelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Needs bound views. Each pair is set by simulating a click on the matching checkbox, which
     * also updates llDeputySetting visibility. The two toggles are assigned and their boxes set
     * directly, because routing them through onClick would flip them.
     */
    public void setSettings(boolean onlyShowSelect, boolean multipleUnitsIndependent, boolean showMinPriceRatio, String unitPriceUnchanged,
                            boolean showMultiUnitsRatio) {
        this.onlyShowSelect = onlyShowSelect;
        this.multipleUnitsIndependent = multipleUnitsIndependent;
        this.showMinPriceRatio = showMinPriceRatio;
        this.showMultiUnitsRatio = showMultiUnitsRatio;
        if (onlyShowSelect) {
            onClick(cb_only_show_select);
        } else {
            onClick(cb_show_both);
        }
        if (multipleUnitsIndependent) {
            onClick(cb_multiple_units_independent);
        } else {
            onClick(cb_multiple_units_follow_ratio);
        }
        // A null setting, or the string "mainContainerUnitPriceUnchanged", selects price-unchanged
        // with ratioNotChange false; any other string selects ratio-unchanged.
        if (unitPriceUnchanged == null || "mainContainerUnitPriceUnchanged".equals(unitPriceUnchanged)) {
            onClick(cbPriceNotChange);
        } else {
            onClick(cbRatioNotChange);
        }
        cb_show_min_price_ratio.setChecked(showMinPriceRatio);
        cb_show_multi_units_ratio.setChecked(showMultiUnitsRatio);
    }

    /**
     * Each option is bound on both its row and its checkbox, so a tap on either runs the same
     * branch.
     */
    @OnClick({R.id.ll_only_show_select, R.id.ll_show_both, R.id.ll_multiple_units_independent, R.id.ll_multiple_units_follow_ratio, R.id.ll_show_multi_units_ratio,
            R.id.tv_set_unit_model_cancel, R.id.tv_set_unit_model_ok, R.id.cb_only_show_select, R.id.cb_show_both,
            R.id.cb_multiple_units_independent, R.id.cb_multiple_units_follow_ratio, R.id.cb_show_min_price_ratio,
            R.id.cb_price_not_change, R.id.ll_price_not_change,
            R.id.cb_ratio_not_change, R.id.ll_ratio_not_change,R.id.ll_show_min_price_ratio, R.id.cb_show_multi_units_ratio})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_only_show_select || id == R.id.cb_only_show_select) {//设置单价时，只显示已选属性
            // Paired options are set explicitly rather than toggled, so tapping an already checked
            // box leaves it checked and each pair keeps exactly one selection.
            cb_only_show_select.setChecked(true);
            cb_show_both.setChecked(false);
            this.onlyShowSelect = true;
        } else if (id == R.id.ll_show_both || id == R.id.cb_show_both) {//设置单价时，显示所有属性
            cb_only_show_select.setChecked(false);
            cb_show_both.setChecked(true);
            this.onlyShowSelect = false;
        } else if (id == R.id.ll_multiple_units_independent || id == R.id.cb_multiple_units_independent) {//多单位时，销售金额/成本金额独立计算
            cb_multiple_units_independent.setChecked(true);
            cb_multiple_units_follow_ratio.setChecked(false);
            this.multipleUnitsIndependent = true;
            // Independent calculation hides llDeputySetting, while the follow-ratio choice below
            // shows it again.
            llDeputySetting.setVisibility(View.GONE);
        } else if (id == R.id.ll_multiple_units_follow_ratio || id == R.id.cb_multiple_units_follow_ratio) {//多单位时，销售金额/成本金额按单位比例计算
            cb_multiple_units_independent.setChecked(false);
            cb_multiple_units_follow_ratio.setChecked(true);
            this.multipleUnitsIndependent = false;
            llDeputySetting.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_show_min_price_ratio || id == R.id.cb_show_min_price_ratio) {
            // The toggle flips the stored field and forces the box to match, so the box's own
            // toggle on a direct tap cannot leave them out of step.
            this.showMinPriceRatio = !showMinPriceRatio;
            cb_show_min_price_ratio.setChecked(showMinPriceRatio);
        } else if (id == R.id.ll_show_multi_units_ratio || id == R.id.cb_show_multi_units_ratio) {
            this.showMultiUnitsRatio = !showMultiUnitsRatio;
            cb_show_multi_units_ratio.setChecked(showMultiUnitsRatio);

        } else if (id == R.id.tv_set_unit_model_cancel) {
            // Cancel still reports the current, possibly edited, values with isSure false; the
            // host call runs only when a listener is set and requires the context to be a
            // BaseCompanyIndustrySettingActivity.
            if (listener != null) {
                listener.onUnitModelSelected(this, false,
                        this.onlyShowSelect,
                        this.multipleUnitsIndependent,
                        this.showMinPriceRatio,
                        this.ratioNotChange,
                        this.showMultiUnitsRatio);
                ((BaseCompanyIndustrySettingActivity) context).onSelectAllChanged(true);
            }
        } else if (id == R.id.tv_set_unit_model_ok) {
            // OK passes isSure true and calls onSelectAllChanged(false), where cancel passes true.
            if (listener != null) {
                listener.onUnitModelSelected(this, true,
                        this.onlyShowSelect,
                        this.multipleUnitsIndependent,
                        this.showMinPriceRatio,
                        this.ratioNotChange,
                        this.showMultiUnitsRatio);
                ((BaseCompanyIndustrySettingActivity) context).onSelectAllChanged(false);
            }
        } else if (id == R.id.cb_price_not_change || id == R.id.ll_price_not_change) {//修改基本单位单价和金额---主单位单价不变，金额改变
            // Price-unchanged clears ratioNotChange and ratio-unchanged sets it; the checkboxes
            // stay mutually exclusive.
            cbPriceNotChange.setChecked(true);
            cbRatioNotChange.setChecked(false);
            this.ratioNotChange = false;
        } else if (id == R.id.cb_ratio_not_change || id == R.id.ll_ratio_not_change) {//修改基本单位单价和金额---主单位单价改变，金额不变
            cbPriceNotChange.setChecked(false);
            cbRatioNotChange.setChecked(true);
            this.ratioNotChange = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_unit_model);
        // Taps outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        // Binding must come before setSettings, which touches the bound checkboxes.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
    }

    /**
     * 单位模式设置回调
     */
    public interface OnUnitModelSelectedListener {
        /**
         * 单位模式设置完成
         *  @param isSure //true:确认 false:取消
         * @param onlyShowSelect
         * @param multipleUnitsIndependent
         * @param showMinPriceRatio
         */
        void onUnitModelSelected(Dialog dialog, boolean isSure, boolean onlyShowSelect, boolean multipleUnitsIndependent, boolean showMinPriceRatio, boolean ratioNotChange,
                                 boolean showMultiUnitsRatio);
    }
}
