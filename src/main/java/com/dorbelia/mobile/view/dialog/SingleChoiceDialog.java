/*
 * Shows a dialog with one on/off option and reports the user's choice through
 * SingleChoiceCallback. Tapping the radio icon toggles the selected flag. When confirmRequired is
 * set and the option is off, a CustomTipDialog asks first, and declining it reports a warning
 * result and closes both dialogs. The positive and negative buttons report isOk true or false with
 * the current flag and then dismiss. Views are bound in onCreate, so the setters that touch views
 * need show() to have run first.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.CustomTipDialog;

/**
 * 单选对话框
 */
public class SingleChoiceDialog extends Dialog {

    @BindView(R.id.itemTitle)
    TextView itemTitle;

    @BindView(R.id.iv_radio)
    ImageView ivRadio;

    @BindView(R.id.negativeButton)
    Button negativeButton;

    @BindView(R.id.positiveButton)
    Button positiveButton;

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;

    private Context context;
    private String itemText;
    /**
     * May be null; each report checks it before calling.
     */
    private SingleChoiceCallback callback;
    private boolean selected = false;
    private String dialogTitle;
    /**
     * Consulted only when switching the option from off to on; switching it off never asks.
     */
    private boolean confirmRequired;

    public interface SingleChoiceCallback {
        void onResult(Dialog dialog, boolean isOk, boolean selected, boolean isWarning);
    }

    public SingleChoiceDialog(Context context, String itemText, SingleChoiceCallback callback) {
        super(context, R.style.Dialog);
        this.context = context;
        this.itemText = itemText;
        this.callback = callback;
    }

    private void showItemTitle() {
        itemTitle.setText(itemText);
    }

    public void setConfirmRequired(boolean confirmRequired) {
        this.confirmRequired = confirmRequired;
    }

    /**
     * Keeps the icon and the flag in step; needs ivRadio bound by onCreate, so call after show().
     */
    public void setSelected(boolean selected) {
        if (selected) {
            ivRadio.setImageResource(R.mipmap.v26_icon_staff_select);
            this.selected = true;
        } else {
            ivRadio.setImageResource(R.mipmap.radio_unselected);
            this.selected = false;
        }
    }

    /**
     * An empty or null title hides the header view instead of showing blank text; needs the views
     * bound, so call after show().
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        if (TextUtils.isEmpty(dialogTitle)) {
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(this.dialogTitle);
        }
    }

    public void showConfirmDialog() {
        CustomTipDialog customTipDialog = new CustomTipDialog(context);
        customTipDialog.show();
        customTipDialog.setContentAndGravity(context.getString(R.string.multi_price_bind_client_cloud_shop_tip));
        customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String content) {
                if (confirm) {
                    selected = true;
                    setSelected(true);
                } else {
                    selected = false;
                    setSelected(false);
                    if (callback != null) {
                        callback.onResult(SingleChoiceDialog.this, false, selected, true);
                    }
                    dismiss();
                }
                // The tip dialog closes on either answer; confirming leaves this dialog open with
                // the option switched on.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choice);
        ButterKnife.bind(this);

        // Runs after binding because itemTitle is null until ButterKnife fills it.
        showItemTitle();
    }

    @OnClick({R.id.positiveButton, R.id.negativeButton})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.positiveButton) {
            if (callback != null) {
                callback.onResult(SingleChoiceDialog.this, true, selected, false);
            }
            dismiss();
        } else if (id == R.id.negativeButton) {
            if (callback != null) {
                callback.onResult(SingleChoiceDialog.this, false, selected, false);
            }
            dismiss();
        }
    }

    @OnClick(R.id.navi_ImageView)
    public void onViewClicked() {
        // Switching the option on asks for confirmation first when required
        if (selected == false && confirmRequired) {
            showConfirmDialog();
        } else {
            selected = !selected;
            setSelected(selected);
        }
    }
}
