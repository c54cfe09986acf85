/*
 * Shows a centred popup where the user picks one of two conversion types in a radio group and must
 * tick a terms checkbox before confirming. The radio group's listener keeps conversionType
 * current. The confirm button calls the ConversionCallback with that value and dismisses only when
 * the checkbox is ticked; otherwise a toast asks for the terms. Tapping the terms text passes the
 * tap to the callback, and close just dismisses.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.BubbleLayout;

public class PadSmartConversionDialog extends BasePopupDialog {

    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.lay_smart_conversion)
    RadioGroup laySmartConversion;
    @BindView(R.id.chk_choose)
    AppCompatCheckBox chkChoose;
    @BindView(R.id.txv_terms)
    AppCompatTextView txvTerms;

    private DialogBuilder dialogBuilder;
    private ConversionCallback callback;
    /**
     * Defaults to 2, the same value rb_own_factory sets, and becomes 1 for rb_other_factory. It
     * changes only when the radio selection changes, so the default holds if the user never
     * touches the group.
     */
    private int conversionType = 2;

    public PadSmartConversionDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    public PadSmartConversionDialog setCallback(ConversionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void bindContent(View contentView) {
        // The title uses only the builder's text title; no resource title is read here.
        txvTitle.setText(dialogBuilder.getTitle());
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the checkbox ticked, the dialog stays open and the callback is not
                // called. With it ticked, the callback, if set, receives the current type and the
                // dialog then closes.
                if (chkChoose.isChecked()) {
                    if (callback != null) {
                        callback.onConversionConfirm(conversionType);
                    }
                    dismiss();
                } else {
                    ToastUtils.showShortToast(getHostContext(), getHostContext().getString(R.string.smart_conversion_tips_terms));
                }
            }
        });
        laySmartConversion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves conversionType unchanged.
                if (checkedId == R.id.rb_other_factory) {
                    conversionType = 1;
                } else if (checkedId == R.id.rb_own_factory) {
                    conversionType = 2;
                }
            }
        });
        txvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTermsClick();
                }
            }
        });
    }

    @Override
    protected PopupOptions createOptions() {
        // Whether the popup registers with the dialog manager follows the builder's
        // isDialogManager flag.
        return new PopupOptions()
                .setRegisterWithManager(dialogBuilder.isDialogManager())
                .setGravity(Gravity.CENTER)
                .setDimBackground(true);
    }

    @Override
    public BubbleLayout createContentLayout() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_smart_conversion;
    }

    /**
     * onTermsClick fires on each tap of the terms text. onConversionConfirm receives the value
     * held in conversionType, which the radio listener only ever sets to 1 or 2.
     */
    public interface ConversionCallback {
        void onTermsClick();
        void onConversionConfirm(int conversionType);
    }
}
