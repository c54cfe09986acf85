/*
 * Lets the user toggle two independent stock-warning options, below-minimum and above-maximum,
 * each shown as a row with a select icon, and reports both flags through InventoryWarningListener.
 * Index 0 means the below-minimum row (sumIcon, sumQtyView) and index 1 the above-maximum row
 * (secondUnitIcon, secondUnitQtyView). The view fields exist only after onCreate, so
 * applyInventoryWarning and updateIcon need the dialog to have been shown once;
 * applyInventoryWarning then seeds both flags and icons from the owner's settings. The context
 * must be a BaseCompanyIndustrySettingActivity, because both buttons cast it to call
 * onSelectAllChanged.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;

public class InventoryWarningDialog extends Dialog implements View.OnClickListener {
    private LinearLayout sumLayout, secondUnitLayout;
    private TextView titleView, secondUnitQtyView, sumQtyView;
    private String title;
    private InventoryWarningListener listener;
    private Button positiveBtn, negativeBtn;
    private ImageView sumIcon, secondUnitIcon;
    private boolean aboveMaxChecked;
    private boolean belowMinChecked;
    private Context context;

    /**
     * This constructor leaves title unset, so onCreate passes null to the title view.
     */
    public InventoryWarningDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public InventoryWarningDialog(Context context, String title) {
        this(context, R.style.Dialog);
        this.title = title;
    }

    /**
     * Sets only the icons; both flags keep whatever value they had.
     */
    private void resetIcons() {
        sumIcon.setImageResource(R.mipmap.radio_unselected);
        secondUnitIcon.setImageResource(R.mipmap.radio_unselected);
    }

    private void initViews(String title) {
        secondUnitLayout = (LinearLayout)findViewById(R.id.ll_second_unit_qty);
        titleView = (TextView) findViewById(R.id.title);
        sumQtyView = (TextView) findViewById(R.id.tv_sum_qty);
        secondUnitQtyView = (TextView) findViewById(R.id.tv_second_unit_qty);
        sumLayout = (LinearLayout)findViewById(R.id.ll_tv_sum_qty);
        sumIcon = (ImageView) findViewById(R.id.iv_tv_sum_qty_select);
        secondUnitIcon = (ImageView) findViewById(R.id.iv_second_unit_qty_select);
        titleView.setText(title);
        sumQtyView.setText(context.getResources().getString(R.string.under_floor_of_the_stock_warning));
        secondUnitQtyView.setText(context.getResources().getString(R.string.exceed_unlimited_of_the_stock_warning));
        secondUnitLayout.setOnClickListener(this);
        sumLayout.setOnClickListener(this);
        positiveBtn = (Button) findViewById(R.id.positiveButton);
        negativeBtn = (Button) findViewById(R.id.negativeButton);
        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
    }

    /**
     * The icon is drawn from the negated flag before the flag is flipped, so icon and flag agree
     * after each call: with belowMinChecked false, index 0 draws the selected icon and then sets
     * the flag to true.
     */
    private void toggleSelection(int index) {
        if (index == 0) {
            updateIcon(!belowMinChecked, index);
            belowMinChecked = !belowMinChecked;
        } else {
            updateIcon(!aboveMaxChecked, index);
            aboveMaxChecked = !aboveMaxChecked;
        }
    }

    /**
     * Changes only the drawable; the flags are kept by the callers.
     */
    public void updateIcon(boolean isSelect, int index) {
        if (index == 0) {
            if (isSelect) {
                sumIcon.setImageResource(R.mipmap.v26_icon_staff_select);
            } else {
                sumIcon.setImageResource(R.mipmap.radio_unselected);
            }
        } else {
            if (isSelect) {
                secondUnitIcon.setImageResource(R.mipmap.v26_icon_staff_select);
            } else {
                secondUnitIcon.setImageResource(R.mipmap.radio_unselected);
            }
        }
    }

    public InventoryWarningDialog setListener(InventoryWarningListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With no warning settings both options are cleared; otherwise each flag and its icon copy the
     * matching setting.
     */
    public void applyInventoryWarning(OwnerBizVO ownerBizVO) {
        if (ownerBizVO.getInventoryWarningVO() != null) {
            if (ownerBizVO.getInventoryWarningVO().isAboveMaxWarningFlag()) {
                secondUnitIcon.setImageResource(R.mipmap.v26_icon_staff_select);

                this.aboveMaxChecked = true;
            } else {
                secondUnitIcon.setImageResource(R.mipmap.radio_unselected);

                this.aboveMaxChecked = false;
            }
            if (ownerBizVO.getInventoryWarningVO().isBelowMinWarningFlag()) {
                this.belowMinChecked = true;
                sumIcon.setImageResource(R.mipmap.v26_icon_staff_select);
            } else {
                this.belowMinChecked = false;
                sumIcon.setImageResource(R.mipmap.radio_unselected);
            }
        } else {
            secondUnitIcon.setImageResource(R.mipmap.radio_unselected);

            this.aboveMaxChecked = false;
            sumIcon.setImageResource(R.mipmap.radio_unselected);
            this.belowMinChecked = false;
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Negative reports the current flags with positive false, tells the activity
        // onSelectAllChanged(true), then closes; without a listener it only closes.
        if(id == R.id.negativeButton){
            if(listener != null) {
                listener.onResult(this, false, belowMinChecked, aboveMaxChecked);
                ((BaseCompanyIndustrySettingActivity) context).onSelectAllChanged(true);

            }
            this.dismiss();
        } else if(id == R.id.positiveButton){
            if(listener != null) {
                listener.onResult(this, true, belowMinChecked, aboveMaxChecked);
                ((BaseCompanyIndustrySettingActivity) context).onSelectAllChanged(false);
            }
        }else if(id == R.id.ll_tv_sum_qty){
            toggleSelection(0);
        }else if(id == R.id.ll_second_unit_qty){
            toggleSelection(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_layout);
        setCanceledOnTouchOutside(false);
        initViews(this.title);
        resetIcons();
    }

    public interface InventoryWarningListener {
        void onResult(Dialog dialog, boolean positive,boolean belowMinChecked, boolean aboveMaxChecked);
    }
}
