/*
 * Dialog for choosing a price model (pre-tax or after-tax rows) and a default VAT rate, reported
 * through TaxSelectListener.onTaxConfirmed. onCreate inflates the layout, binds the views, loads
 * the owner's default tax and creates the number keyboard popup. Tapping the default-tax text
 * opens a VatSettingDialog. An empty VAT choice hides this dialog and opens the keyboard; a typed
 * value or a cancel shows the dialog again. The row choice lives in preTaxSelected in
 * single-choice mode, and in preTaxChecked and afterTaxChecked once setTaxChecks turns on
 * independent mode.
 */
package com.dorbelia.mobile.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;
import com.dorbelia.mobile.view.dialog.VatSettingDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;

import java.text.DecimalFormat;

public class TaxPriceDialog extends Dialog implements View.OnClickListener, VatSettingDialog.VatSettingListener {
    protected InputCallback inputCallback;
    protected NumberKeyboardPopup inputPopup;
    protected String vatHint = "";
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    protected DecimalFormat rateFormat = new DecimalFormat("###0.##");
    private String taxRate = "";
    private TextView titleText;
    private TextView preTaxText;
    private TextView afterTaxText;
    private TextView defaultTaxText;
    private ImageView preTaxCheck;
    private ImageView afterTaxCheck;
    private LinearLayout preTaxLayout;
    private LinearLayout afterTaxLayout;
    private Button negativeButton;
    private Button positiveButton;
    private TaxSelectListener callback;
    private Context context;
    private OwnerBizVO owner;
    /**
     * False until setTaxChecks runs. Once it is true, row taps toggle each check on its own
     * instead of switching between the rows.
     */
    private boolean manualSelection = false;
    /**
     * Sent to the listener as isPreTaxSelected even when neither row is drawn selected, as happens
     * after initDefaultTax.
     */
    private boolean preTaxSelected = false;
    private String remark;
    private boolean preTaxChecked = false;
    private boolean afterTaxChecked = false;
    /**
     * Becomes non-empty when onVatSelected hides the dialog for keyboard entry. It stays that way,
     * so every later applyTaxRate or cancel also calls show().
     */
    private String pendingAction = "";
    private int selectedIndex = -1;


    public TaxPriceDialog(Context context, OwnerBizVO owner) {
        // Uses the R.style.Dialog theme. owner is set here, before show() triggers onCreate, which
        // reads it in initDefaultTax.
        this(context, R.style.Dialog);
        this.owner = owner;

    }

    public TaxPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Clears both radio images, so no price model is drawn selected. When the owner has no default
     * tax, the rate falls back to "0"; a default of 13 shows the default-tax label followed by
     * 13%.
     */
    private void initDefaultTax() {
        preTaxCheck.setImageResource(R.mipmap.radio_unselected);
        afterTaxCheck.setImageResource(R.mipmap.radio_unselected);

        taxRate = owner.getDefaultTax();
        if (TextUtils.isEmpty(taxRate)) {
            taxRate = "0";
            defaultTaxText.setText(context.getString(R.string.company_setting_biz_tax_default) + "0%");
        } else {
            defaultTaxText.setText(context.getString(R.string.company_setting_biz_tax_default) + taxRate + "%");
        }
    }

    private void bindViews() {
        afterTaxLayout = findViewById(R.id.ll_after_tax);
        titleText = findViewById(R.id.title);
        preTaxText = findViewById(R.id.tv_pre_tax);
        afterTaxText = findViewById(R.id.tv_after_tax);
        defaultTaxText = findViewById(R.id.tv_default_tax);
        preTaxLayout = findViewById(R.id.ll_pre_tax);
        preTaxCheck = findViewById(R.id.iv_pre_tax_select);
        afterTaxCheck = findViewById(R.id.iv_after_tax_select);

        titleText.setText(context.getResources().getString(R.string.company_setting_biz_select_price_model));
        preTaxText.setText(context.getResources().getString(R.string.company_setting_biz_pre_tex));
        afterTaxText.setText(context.getResources().getString(R.string.company_setting_biz_after_tex));

        afterTaxLayout.setOnClickListener(this);
        preTaxLayout.setOnClickListener(this);
        defaultTaxText.setOnClickListener(this);

        positiveButton = findViewById(R.id.positiveButton);
        negativeButton = findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

    }

    private void toggleSelection(int pos) {
        // selectedIndex starts at -1 and only setTaxChecks changes it, always to 0. Outside
        // independent mode, taps on the selected position return here.
        if (!manualSelection && selectedIndex == pos) {
            return;
        }

        // In independent mode, pos 0 flips only the pre-tax check and any other pos flips only the
        // after-tax check.
        if (manualSelection) {
            if (pos == 0) {
                setTaxChecks(!preTaxChecked, afterTaxChecked);
            } else {
                setTaxChecks(preTaxChecked, !afterTaxChecked);
            }
        } else {
            // Single-choice mode flips preTaxSelected whichever row was tapped, because
            // selectedIndex stays -1 here and the early return never fires. Tapping the row
            // already selected therefore also switches to the other row. The assignment after each
            // call stores the same value setPreTaxSelected just set.
            if (preTaxSelected) {
                setPreTaxSelected(!preTaxSelected);
                preTaxSelected = false;
            } else {
                setPreTaxSelected(!preTaxSelected);
                preTaxSelected = true;

            }
        }


    }

    /**
     * Shows the dialog again only if it was hidden for keyboard entry, then stores the rate and
     * updates the label; a value of "6" shows the default-tax label followed by 6%.
     */
    private void applyTaxRate(String value) {
        if (!TextUtils.isEmpty(pendingAction)) {
            show();
        }
        taxRate = value;
        defaultTaxText.setText(context.getString(R.string.company_setting_biz_tax_default) + value + "%");
    }

    public void createInputCallback() {
        inputCallback = new InputCallback() {
            @Override
            public void onInput(String value, String unitValue, int businessType) {
                // Only non-empty input tagged 10007 is applied, the same type onVatSelected passes
                // to show5. Other input just closes the keyboard.
                if (!TextUtils.isEmpty(value) && businessType == 10007) {
                    applyTaxRate(value);
                }

                inputPopup.dismiss();
            }

            @Override
            public void cancel() {
                // Cancel shows this dialog again if it was hidden for entry and leaves taxRate
                // unchanged.
                inputPopup.dismiss();
                if (!TextUtils.isEmpty(pendingAction)) {
                    show();
                }
            }
        };
    }

    /**
     * Turns on independent mode for the rest of the dialog's life: manualSelection stays true and
     * selectedIndex becomes 0. The first argument drives the pre-tax image and the second the
     * after-tax image. It writes the bound images, so it must run after onCreate.
     */
    public void setTaxChecks(boolean first, boolean second) {
        manualSelection = true;
        selectedIndex = 0;
        preTaxChecked = first;
        afterTaxChecked = second;

        if (preTaxChecked) {
            preTaxCheck.setImageResource(R.mipmap.v26_icon_staff_select);
        } else {
            preTaxCheck.setImageResource(R.mipmap.radio_unselected);
        }
        if (afterTaxChecked) {
            afterTaxCheck.setImageResource(R.mipmap.v26_icon_staff_select);
        } else {
            afterTaxCheck.setImageResource(R.mipmap.radio_unselected);
        }

    }

    public TaxPriceDialog setCallback(TaxSelectListener listener) {
        callback = listener;
        return this;
    }

    /**
     * Draws exactly one row as selected, pre-tax when value is true. Like setTaxChecks, it needs
     * the views that onCreate binds.
     */
    public void setPreTaxSelected(boolean value) {
        preTaxSelected = value;
        if (value) {

            preTaxCheck.setImageResource(R.mipmap.v26_icon_staff_select);
            afterTaxCheck.setImageResource(R.mipmap.radio_unselected);

        } else {
            preTaxCheck.setImageResource(R.mipmap.radio_unselected);
            afterTaxCheck.setImageResource(R.mipmap.v26_icon_staff_select);
        }
    }

    @Override
    public void onVatSelected(String vat) {
        // A non-empty VAT is applied at once. An empty one hides this dialog and opens the number
        // keyboard anchored to the window's content view, tagged 10007 so that onInput applies
        // what is typed.
        if (!TextUtils.isEmpty(vat)) {
            applyTaxRate(vat);
        } else {

            pendingAction = "show";
            dismiss();

            vatHint = context.getString(R.string.hint_input_vat);
            inputPopup.setAnchorView(getWindow().getDecorView().findViewById(android.R.id.content));
            inputPopup.show5("", 10007, "", vatHint, 8);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The negative button reports isConfirm false and then calls onSelectAllChanged(true) on
        // the activity that context is cast to. The dialog closes whether or not a callback is
        // set.
        if (id == R.id.negativeButton) {
            if (callback != null) {
                callback.onTaxConfirmed(this, false, taxRate, preTaxSelected, remark);

                ((BaseCompanyIndustrySettingActivity) context).onSelectAllChanged(true);

            }


            dismiss();


        } else if (id == R.id.positiveButton) {
            // The positive button reports isConfirm true and calls onSelectAllChanged(false), but
            // does not dismiss. The listener receives the dialog and can close it.
            if (callback != null) {
                callback.onTaxConfirmed(this, true, taxRate, preTaxSelected, remark);


                ((BaseCompanyIndustrySettingActivity) context).onSelectAllChanged(false);

            }
        } else if (id == R.id.ll_pre_tax) {

            toggleSelection(0);

        } else if (id == R.id.ll_after_tax) {

            toggleSelection(1);

        } else if (id == R.id.tv_default_tax) {

            // Opens the VAT chooser with this dialog as its listener, so the choice comes back
            // through onVatSelected.
            VatSettingDialog.VatSettingBuilder builder = new VatSettingDialog.VatSettingBuilder(context, this);
            builder.setTitle(context.getString(R.string.tip_select_vat));
            builder.create().show();


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tax_price);
        setCanceledOnTouchOutside(false);

        bindViews();
        // Must follow bindViews, because it writes to the bound views and reads owner.
        initDefaultTax();
        createInputCallback();
        // Created after createInputCallback so the popup gets a non-null callback. The cast
        // requires the context to be an Activity.
        inputPopup = new NumberKeyboardPopup((Activity) context, inputCallback, 1);


    }

    /**
     * Passes the dialog itself so the listener can dismiss it, along with the confirm flag, the
     * rate string, the price model and remark.
     */
    public interface TaxSelectListener {
        void onTaxConfirmed(Dialog dialog, boolean isConfirm, String taxRate, boolean isPreTaxSelected, String remark);
    }


}
