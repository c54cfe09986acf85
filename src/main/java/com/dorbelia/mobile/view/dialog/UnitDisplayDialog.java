/*
 * A two-option chooser reused for many company settings. The mode string given to the constructor
 * becomes the title. When it matches one of several string resources, it picks the option labels
 * and whether an extra process check box row is shown. By default the options are exclusive and
 * flagChecked tells which one is picked; after setSelection they become two independent switches
 * instead. An optional first-option toggle can be enabled before showing. Confirm and cancel send
 * the state to an OnUnitConfirmListener and notify the hosting activity, which must be a
 * BaseCompanyIndustrySettingActivity.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;

public class UnitDisplayDialog extends Dialog implements View.OnClickListener {
    private Button negativeButton;
    private Button positiveButton;
    private TextView titleText;
    private TextView sumQtyText;
    private TextView secondUnitQtyText;
    private LinearLayout sumQtyLayout;
    private LinearLayout secondUnitLayout;
    private LinearLayout processRootLayout;
    private TextView processDescText;
    private CheckBox processCheckBox;
    private ImageView sumQtySelectIcon;
    private ImageView secondUnitSelectIcon;
    /**
     * Title text used as a mode key. setupTitle and updateRootVisibility call equals on it, so the
     * dialog needs the constructor that takes a non-null mode.
     */
    private String mode;
    private boolean flagChecked = false; // true: second option selected, false: first option selected

    private OnUnitConfirmListener listener;
    private String extraInfo;

    /**
     * Stays -1 unless setSelection sets it to 0. onToggle ignores a tap whose position equals it.
     */
    private int lastPosition = -1;
    /**
     * Set only by setSelection. From then on, onToggle and appendExtraInfo use sumChecked and
     * secondChecked instead of flagChecked.
     */
    private boolean customMode;
    private boolean sumChecked;
    private boolean secondChecked;

    /**
     * When on, the first row acts as its own check box, tracked in firstToggleChecked. Set this
     * and firstToggleChecked before showing so that updateIcons draws the first icon from them.
     */
    private boolean toggleEnabled;
    private boolean firstToggleChecked;
    private Context context;
    public interface OnUnitConfirmListener{
        void onConfirm(Dialog dialog, boolean positive, boolean flagChecked, String extraInfo);
    }

    public UnitDisplayDialog(Context context, String mode) {
        this(context, R.style.Dialog);
        this.mode = mode;
    }
    public UnitDisplayDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_layout);
        setCanceledOnTouchOutside(false);
        // setupTitle binds every view field. The public methods that touch views (setSelection,
        // setPrimaryChecked, updateState, setProcessChecked, setProcessCheckedListener) only work
        // after this point.
        setupTitle(mode);
        // With toggleEnabled off, both icons start unselected. With it on, only the first icon is
        // drawn here, from firstToggleChecked.
        updateIcons();
    }

    private void updateIcons() {
        if (toggleEnabled) {
            if (firstToggleChecked) {
                sumQtySelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
            } else {
                sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
            }
        } else {
            sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
            secondUnitSelectIcon.setImageResource(R.mipmap.radio_unselected);
        }
    }

    private void setupTitle(String title) {
        secondUnitLayout = (LinearLayout) findViewById(R.id.ll_second_unit_qty);
        titleText = (TextView) findViewById(R.id.title);
        sumQtyText = (TextView)findViewById(R.id.tv_sum_qty);
        secondUnitQtyText = (TextView)findViewById(R.id.tv_second_unit_qty);
        sumQtyLayout = (LinearLayout)findViewById(R.id.ll_tv_sum_qty);
        sumQtySelectIcon = (ImageView)findViewById(R.id.iv_tv_sum_qty_select);
        secondUnitSelectIcon = (ImageView)findViewById(R.id.iv_second_unit_qty_select);
        processRootLayout = (LinearLayout)findViewById(R.id.ll_process_root);
        processCheckBox = (CheckBox)findViewById(R.id.iv_process_selected);
        processDescText = (TextView)findViewById(R.id.tv_process_select_desc);

        titleText.setText(title);
        // Each match against a string resource sets the labels for one setting, and a title that
        // matches none leaves the labels unset here. The yards, composite processing and WMS order
        // modes also reveal the process check box row with its own description.
        if(title.equals(context.getResources().getString(R.string.setting_unit_show))){
            sumQtyText.setText(context.getResources().getString(R.string.only_show_selected_unit));
            secondUnitQtyText.setText(context.getResources().getString(R.string.all_show_units));
        }
        if(title.equals(context.getResources().getString(R.string.setting_stock_show))){
            sumQtyText.setText(context.getResources().getString(R.string.only_show_sum_qty));
            secondUnitQtyText.setText(context.getResources().getString(R.string.show_unit2_qty));
        }
        if(title.equals(context.getResources().getString(R.string.select_yards_mode))){
            sumQtyText.setText(context.getResources().getString(R.string.fine_manage_every_cloth));
            secondUnitQtyText.setText(context.getResources().getString(R.string.only_manage_total_number));
            processRootLayout.setVisibility(View.VISIBLE);
            processDescText.setText(getContext().getString(R.string.use_label_flag));
        }
        if(context.getString(R.string.select_composite_processing_model).equals(title)){
            sumQtyText.setText(context.getResources().getString(R.string.composite_processing_model_order_child_stock));
            secondUnitQtyText.setText(context.getResources().getString(R.string.composite_processing_model_total_stock));
            processRootLayout.setVisibility(View.VISIBLE);
            processDescText.setText(getContext().getString(R.string.use_process));
        }
        if(title.equals(context.getResources().getString(R.string.select_box_type))) {
            sumQtyText.setText(context.getResources().getString(R.string.sale_and_purchase_by_packing));
            secondUnitQtyText.setText(context.getResources().getString(R.string.delivery_and_receive_by_packing));
        }

        // This mode has a single option: the second row is hidden and the first row's bottom
        // margin is set to zero.
        if(title.equals(getContext().getResources().getString(R.string.dialog_setting_color_model))) {
            sumQtyText.setText(getContext().getResources().getString(R.string.dialog_setting_color_model_content1));
            secondUnitLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) sumQtyLayout.getLayoutParams());
            lp.bottomMargin = 0;
            sumQtyLayout.setLayoutParams(lp);
        }
        if(title.equals(getContext().getResources().getString(R.string.setting_item_box_delivery_type_title))){
            sumQtyText.setText(getContext().getResources().getString(R.string.setting_item_box_delivery_type_qty));
            secondUnitQtyText.setText(context.getResources().getString(R.string.setting_item_box_delivery_type_carton));
        }
        if(title.equals(context.getResources().getString(R.string.company_service_setting_wms_order_title))){
            sumQtyText.setText(context.getResources().getString(R.string.company_service_setting_wms_order_mode_auto));
            secondUnitQtyText.setText(context.getResources().getString(R.string.company_service_setting_wms_order_mode_hand));
            processRootLayout.setVisibility(View.VISIBLE);
            processDescText.setText(context.getResources().getString(R.string.company_service_setting_wms_order_by_plan));
        }
        if(title.equals(context.getResources().getString(R.string.setting_bar_code_search_mode))){
            sumQtyText.setText(context.getResources().getString(R.string.setting_bar_code_search_mode_exact));
            secondUnitQtyText.setText(context.getResources().getString(R.string.setting_bar_code_search_mode_x));
        }


        // Both rows and both buttons route to onClick, which maps the rows to onToggle positions 0
        // and 1.
        secondUnitLayout.setOnClickListener(this);
        sumQtyLayout.setOnClickListener(this);

        positiveButton = (Button)findViewById(R.id.positiveButton);
        negativeButton = (Button)findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }


    /**
     * Position 0 is the first row and 1 is the second. With toggleEnabled, a first-row tap only
     * flips firstToggleChecked and returns, without touching flagChecked or the second row.
     */
    private void onToggle(int position) {

        if (toggleEnabled && position == 0) {
            firstToggleChecked = !firstToggleChecked;
            if (firstToggleChecked) {
                sumQtySelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
            } else {
                sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
            }
            return;
        }

        // In custom mode lastPosition is 0, so a first-row tap returns here and only second-row
        // taps reach setSelection. In exclusive mode lastPosition is -1 and never matches.
        if (lastPosition == position) {
            return;
        }

        if (customMode) {
            if (position == 0) {
                setSelection(!sumChecked, secondChecked);
            } else {
                setSelection(sumChecked, !secondChecked);
            }
        } else {
            // In exclusive mode, any tap that reaches here flips the choice, even a tap on the row
            // already picked. flagChecked false becomes true, selecting the second row, and true
            // becomes false.
            if (!flagChecked) {
                setPrimaryChecked(!flagChecked);
                flagChecked = true;
            } else {
                setPrimaryChecked(!flagChecked);
                flagChecked = false;
            }
            // setPrimaryChecked also redraws the first icon as part of the exclusive pair, so with
            // toggleEnabled it is redrawn from firstToggleChecked afterwards.
            if (toggleEnabled) {
                sumQtySelectIcon.setImageResource(firstToggleChecked ? R.mipmap.v26_icon_staff_select : R.mipmap.radio_unselected);
            }
        }

        // Called only after a tap, so the WMS process row's visibility is not recomputed at
        // creation.
        updateRootVisibility();

    }






    /**
     * In custom mode, prepends both booleans to extraInfo on every confirm or cancel. extraInfo
     * starts null and nothing else assigns it. With sum true and second false, the first call
     * gives "true:false:null" and a second call gives "true:false:true:false:null".
     */
    private void appendExtraInfo() {
        if (customMode) {
            String lastInfo = extraInfo;
            extraInfo = sumChecked + ":" + secondChecked + ":" + lastInfo;
        }
    }

    /**
     * With isOpenColorOrSize, both rows stop taking clicks and the choice is forced to the second
     * option, with a disabled first icon. Unless RFID or batch is in use, the process box is
     * enabled and set to isChecked; with either one it is unchecked and disabled. setChecked
     * notifies any listener set through setProcessCheckedListener when the state changes.
     */
    public void updateState(boolean isOpenColorOrSize, boolean isChecked, boolean isRFID, boolean isBatch) {
        if(isOpenColorOrSize){
            sumQtyLayout.setClickable(false);
            secondUnitLayout.setClickable(false);
            sumQtySelectIcon.setImageResource(R.mipmap.stuff_unenabled);
            flagChecked = true;
            secondUnitSelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
        }else {
            sumQtyLayout.setClickable(true);
            secondUnitLayout.setClickable(true);
        }

        if(isRFID || isBatch) {
            processCheckBox.setChecked(false);
            processCheckBox.setEnabled(false);
        }else {
            processCheckBox.setEnabled(true);
            processCheckBox.setChecked(isChecked);
        }

    }

    public boolean isFirstToggleChecked() {
        return firstToggleChecked;
    }

    /**
     * Switches the dialog to custom mode permanently and draws both icons from the two flags. The
     * flags are independent, so both, one or neither may be on.
     */
    public void setSelection(boolean sumQtyChecked, boolean secondUnitQtyChecked) {
        customMode = true;
        lastPosition = 0;
        sumChecked = sumQtyChecked;
        secondChecked = secondUnitQtyChecked;
        if (sumChecked) {
            sumQtySelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
        } else {
            sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
        }
        if (secondChecked) {
            secondUnitSelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
        } else {
            secondUnitSelectIcon.setImageResource(R.mipmap.radio_unselected);
        }
    }

    public void setProcessChecked(boolean isProcessChecked) {
        processCheckBox.setChecked(isProcessChecked);
    }

    public void setToggleEnabled(boolean toggleEnabled) {
        this.toggleEnabled = toggleEnabled;
    }

    public void setFirstToggleChecked(boolean firstToggleChecked) {
        this.firstToggleChecked = firstToggleChecked;
    }

    public UnitDisplayDialog setListener(OnUnitConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void setProcessCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        processCheckBox.setOnCheckedChangeListener(listener);
    }


    /**
     * Exclusive-mode setter: true selects the second row, false the first, and the value is stored
     * in flagChecked.
     */
    public void setPrimaryChecked(boolean checked) {
        this.flagChecked = checked;
        if (checked) {
            sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
            secondUnitSelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
        } else {
            sumQtySelectIcon.setImageResource(R.mipmap.v26_icon_staff_select);
            secondUnitSelectIcon.setImageResource(R.mipmap.radio_unselected);
        }
    }

    /**
     * Acts only in the WMS order mode: the process row shows while the first option is picked and
     * hides for the second.
     */
    public void updateRootVisibility() {
        if (mode.equals(context.getResources().getString(R.string.company_service_setting_wms_order_title))) {
            if (!flagChecked) {
                processRootLayout.setVisibility(View.VISIBLE);
            } else {
                processRootLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm sends positive=true and calls onSelectAllChanged(false) but does not dismiss.
        // Cancel sends false, calls onSelectAllChanged(true) and always dismisses. With no
        // listener, confirm does nothing and cancel only closes. flagChecked is sent in both
        // modes, though taps in custom mode do not change it.
        if (id == R.id.positiveButton) {
            if (null != listener) {
                appendExtraInfo();
                listener.onConfirm(this, true, flagChecked, extraInfo);
                ((BaseCompanyIndustrySettingActivity)context).onSelectAllChanged(false);
            }
        } else if (id == R.id.negativeButton) {
            if (null != listener) {
                appendExtraInfo();
                listener.onConfirm(this, false, flagChecked, extraInfo);
                ((BaseCompanyIndustrySettingActivity)context).onSelectAllChanged(true);
            }
            dismiss();
        } else if (id == R.id.ll_tv_sum_qty) {
            onToggle(0);
        } else if (id == R.id.ll_second_unit_qty) {
            onToggle(1);
        }
    }

}
