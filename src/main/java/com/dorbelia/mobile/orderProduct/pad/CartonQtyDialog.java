/*
 * Shows a full-screen dialog where the user edits three linked quantities on a pop-up number
 * keypad: carton count, quantity per carton and total delivery quantity. The result is handed to a
 * QtyListener. show() stores the mode, business type and starting values. On first use it builds
 * the dialog, views and keypad, then sets titles and values; later calls reuse them until
 * dismiss() drops the dialog. Each keypad entry writes one field and, except for carton and
 * delivery edits in mode 103, asks OrderProductHelper.recalcCartonQty to derive the other two.
 * Confirm validates through the listener, shows a bizType-specific toast on failure and otherwise
 * submits the three values.
 */
package com.dorbelia.mobile.orderProduct.pad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * Instances come only from newInstance(); one instance keeps its dialog and keypad between show()
 * calls, so the field values below persist until something overwrites them.
 */
public class CartonQtyDialog {

    private Activity activity;
    private Dialog dialog;
    private NumberKeyboardPopup numberKeypad;
    private QtyListener listener;

    /**
     * Mode passed by the caller and handed back unchanged with submit(); 101 and 102 pick the
     * title wording, and 103 hides the per-carton row and stops carton and delivery edits from
     * recalculating each other.
     */
    private int mode;

    /**
     * Matched against "sales", "purchase" and "processIn" to pick titles and toasts; in
     * updateTitles any other value gets the receive wording, while confirm shows no toast for it
     * but still blocks submission.
     */
    private String bizType;
    /**
     * Optional overrides for the carton and per-carton captions; when empty the string resources
     * are used, otherwise a colon is appended. The per-carton text is also passed into the
     * recalculation.
     */
    private String cartonLabel;
    private String eachCartonLabel;

    private int maxIntegerLength = 13;
    /**
     * Decimal places the keypad allows for every field; set it through setDecimalLength before a
     * value is tapped.
     */
    private int decimalLength = 6;

    /**
     * When false, tapping a value opens no keypad, so the numbers can only be viewed and
     * confirmed.
     */
    private boolean editable = true;
    private boolean showCartonInput = true;

    /**
     * Current values and the source for submit; every change here is followed by writing the
     * formatted value to the matching ThousandsTextView.
     */
    private BigDecimal cartonCount = BigDecimal.ZERO;
    private BigDecimal eachCartonCount = BigDecimal.ZERO;
    private BigDecimal deliveryCount = BigDecimal.ZERO;

    private TextView title;
    private TextView cartonCountTitle;
    private TextView eachCartonCountTitle;
    private TextView deliveryCountTitle;

    private ThousandsTextView cartonCountView;
    private ThousandsTextView eachCartonCountView;
    private ThousandsTextView deliveryCountView;

    private CartonQtyDialog() {
    }

    public static CartonQtyDialog newInstance() {
        CartonQtyDialog dialog = new CartonQtyDialog();
        return dialog;
    }

    /**
     * Recomputes the linked quantities after one was edited; modifyIndex names the edited one in
     * the array's own order, 0 carton, 1 per carton, 2 delivery. Only values whose numeric value
     * changed are written back, and compareTo ignores scale, so 2.0 against 2.00 counts as equal
     * and keeps the view's text. A null result or one with fewer than three entries leaves all
     * fields as they were.
     */
    private void recalculate(int modifyIndex) {
        String eachCartonSum = !TextUtils.isEmpty(eachCartonLabel) ? eachCartonLabel : activity.getString(R.string.str_each_carton_sum);
        BigDecimal[] array = OrderProductHelper.recalcCartonQty(modifyIndex, cartonCount, eachCartonCount, deliveryCount, eachCartonSum);
        if (array != null && array.length > 2) {
            if (cartonCount.compareTo(array[0]) != 0) {
                cartonCount = array[0];
                cartonCountView.setText(OrderProductUtil.formatCount(cartonCount));
            }
            if (eachCartonCount.compareTo(array[1]) != 0) {
                eachCartonCount = array[1];
                eachCartonCountView.setText(OrderProductUtil.formatCount(eachCartonCount));
            }
            if (deliveryCount.compareTo(array[2]) != 0) {
                deliveryCount = array[2];
                deliveryCountView.setText(OrderProductUtil.formatCount(deliveryCount));
            }
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, leaving the dialog open:
     * delivery validity, then carton validity, then a zero delivery with a non-zero carton count.
     * With no listener the dialog simply closes without submitting.
     */
    private void confirm() {

        if (listener != null) {
            // 出入库数量必填
            if (!listener.isDeliveryCountValid(deliveryCount)) {
                // A bizType outside these cases shows no toast, but the return below still keeps
                // the dialog open.
                switch (bizType) {
                    case "sales":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.sale_delivery_qty_symbol_tip));
                        break;
                    case "purchase":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.purchase_receive_qty_symbol_tip));
                        break;
                    case "processIn":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.process_in_receive_qty_symbol_tip));
                        break;
                }
                return;
            }

            // delivery carton count is required
            if (!listener.isCartonCountValid(cartonCount)) {
                switch (bizType) {
                    case "sales":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.sale_delivery_carton_qty_symbol_tip));
                        break;
                    case "purchase":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.purchase_receive_carton_qty_symbol_tip));
                        break;
                    case "processIn":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.process_in_receive_carton_qty_symbol_tip));
                        break;
                }
                return;
            }

            // 不允许 出入库数量为 0
            if (deliveryCount.compareTo(BigDecimal.ZERO) == 0 && cartonCount.compareTo(BigDecimal.ZERO) != 0) {
                switch (bizType) {
                    case "sales":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.delivery_count_must_more_than_zero_tip));
                        break;
                    case "purchase":
                    case "processIn":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.receive_count_must_more_than_zero_tip));
                        break;
                }
                return;
            }

            // Array order matches recalcCartonQty's result: carton, per carton, delivery; the
            // listener gets back the same mode it passed to show().
            listener.submit(new BigDecimal[]{
                    cartonCount,
                    eachCartonCount,
                    deliveryCount
            }, mode);
        }
        // Reached after a successful submit or when there is no listener; the dialog object is
        // kept so show() can reuse it.
        dialog.dismiss();
    }

    private void refreshViews() {
        cartonCountView.setText(OrderProductUtil.formatCount(cartonCount));
        eachCartonCountView.setText(OrderProductUtil.formatCount(eachCartonCount));
        deliveryCountView.setText(OrderProductUtil.formatCount(deliveryCount));
    }

    /**
     * Fills the screen with the carton layout on a transparent background, and taps outside do not
     * close it.
     */
    private void setupDialogWindow(Dialog dialog) {
        dialog.setContentView(R.layout.dialog_delivery_by_carton);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = this.dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Creates, but does not open, the one keypad shared by the three value views. The flag each
     * click passes in (104 carton, 105 per carton, 106 delivery) comes back in onInput to say
     * which field to write.
     */
    private void showNumberKeypad() {
        numberKeypad = new NumberKeyboardPopup(activity, new InputCallback() {
            @Override
            public void onInput(String str, String number, int flag) {
                // The keypad text is parsed as it is, so it has to be a plain decimal string.
                BigDecimal value = new BigDecimal(str);
                switch (flag) {
                    case 104:
                        cartonCount = value;
                        cartonCountView.setText(OrderProductUtil.formatCount(cartonCount));
                        // In mode 103 carton and delivery stay independent, so editing the carton
                        // count triggers no recalculation.
                        if (mode != 103) {
                            recalculate(0);
                        }
                        break;
                    case 105:
                        eachCartonCount = value;
                        eachCartonCountView.setText(OrderProductUtil.formatCount(eachCartonCount));
                        // Per-carton edits recalculate in every mode, even though mode 103 hides
                        // this field.
                        recalculate(1);
                        break;
                    case 106:
                        deliveryCount = value;
                        deliveryCountView.setText(OrderProductUtil.formatCount(deliveryCount));
                        if (mode != 103) {
                            recalculate(2);
                        } else {
                            // Mode 103 ties the two together only at zero: a delivery of 0 forces
                            // the carton count to 0, which also lets confirm's zero check pass.
                            if (deliveryCount.compareTo(BigDecimal.ZERO) == 0) {
                                cartonCount = BigDecimal.ZERO;
                                cartonCountView.setText(OrderProductUtil.formatCount(cartonCount));
                            }
                        }
                        break;
                }
                // The keypad closes after each entry; the next tap reopens it for a single field.
                numberKeypad.dismiss();
            }

            @Override
            public void cancel() {
                numberKeypad.dismiss();
            }
        }, 0);

        // Anchored to the dialog window's root view, so it is tied to the full-screen dialog
        // rather than the activity.
        numberKeypad.initView();
        numberKeypad.setAnchorView(dialog.getWindow().getDecorView());
    }

    /**
     * Sets the header and row captions for bizType and mode: 102 uses the "now" wording, 101 the
     * "sum" wording, anything else the "already" wording. Runs on every show, so a reused dialog
     * picks up a new mode or business type.
     */
    private void updateTitles() {
        boolean isCurrent = mode == 102;
        boolean isTotal = mode == 101;

        switch (bizType) {
            case "sales":
                title.setText(isCurrent ? R.string.delivery_now : (isTotal ? R.string.delivery_sum : R.string.already_delivery_qty));
                cartonCountTitle.setText(!TextUtils.isEmpty(cartonLabel) ? (cartonLabel + ":") : activity.getString(R.string.delivery_carton_count_colon));
                deliveryCountTitle.setText(activity.getString(R.string.str_delivery_sum));
                break;
            case "purchase":
            case "processIn":
            default:
                title.setText(isCurrent ? R.string.receive_now : (isTotal ? R.string.receiver_sum : R.string.already_receive_qty));
                cartonCountTitle.setText(!TextUtils.isEmpty(cartonLabel) ? (cartonLabel + ":") : activity.getString(R.string.receive_carton_count_colon));
                deliveryCountTitle.setText(activity.getString(R.string.displayInQty));
                break;
        }

        eachCartonCountTitle.setText(!TextUtils.isEmpty(eachCartonLabel) ? (eachCartonLabel + ":") : activity.getString(R.string.str_each_carton_sum));
        // Mode 103 hides the per-carton row and uses a different title colour. Other modes restore
        // both, which matters when one instance is shown in several modes.
        if (mode == 103) {
            eachCartonCountTitle.setVisibility(View.GONE);
            eachCartonCountView.setVisibility(View.GONE);

            title.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            eachCartonCountTitle.setVisibility(View.VISIBLE);
            eachCartonCountView.setVisibility(View.VISIBLE);

            title.setTextColor(activity.getResources().getColor(R.color.color_01A5F6));
        }
    }

    /**
     * Looks up the views once, right after the layout is set. It hides two containers of the
     * layout that this dialog does not use and wires the value, button and title clicks.
     */
    private void bindViews() {
        if (dialog == null) {
            return;
        }

        title = (TextView) dialog.findViewById(R.id.title);
        cartonCountTitle = (TextView) dialog.findViewById(R.id.tv_delivery_carton_count_title);
        eachCartonCountTitle = (TextView) dialog.findViewById(R.id.tv_each_carton_count_title);
        deliveryCountTitle = (TextView) dialog.findViewById(R.id.tv_delivery_count_title);

        cartonCountView = (ThousandsTextView) dialog.findViewById(R.id.tv_delivery_carton_count);
        eachCartonCountView = (ThousandsTextView) dialog.findViewById(R.id.tv_each_carton_count);
        deliveryCountView = (ThousandsTextView) dialog.findViewById(R.id.tv_delivery_count);

        dialog.findViewById(R.id.ll_normal_container).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_type_change).setVisibility(View.GONE);
        cartonCountView.setOnClickListener(v -> onCartonCountClick(v));
        eachCartonCountView.setOnClickListener(v -> onEachCartonCountClick(v));
        deliveryCountView.setOnClickListener(v -> onDeliveryCountClick(v));

        // Cancel closes without submitting and keeps the dialog object; the edited field values
        // stay until the next show() replaces them.
        Button btnCancel = (Button) dialog.findViewById(R.id.negativeButton);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        Button btnConfirm = (Button) dialog.findViewById(R.id.positiveButton);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        title.setOnClickListener(v -> onTitleClick(v));
    }

    /**
     * A title tap asks the listener to reset, then redraws from the fields. The redraw shows new
     * numbers only if the reset changed the fields, for example through setQuantities. Nothing
     * happens in mode 103 or without a listener.
     */
    private void onTitleClick(View view) {
        if (mode != 103) {
            if (listener != null) {
                listener.reset();

                cartonCountView.setText(OrderProductUtil.formatCount(cartonCount));
                eachCartonCountView.setText(OrderProductUtil.formatCount(eachCartonCount));
                deliveryCountView.setText(OrderProductUtil.formatCount(deliveryCount));
            }
        }
    }

    /**
     * Opens the keypad on the current carton count with flag 104; carton and delivery use keyboard
     * type 2, the per-carton field type 1.
     */
    private void onCartonCountClick(View view) {
        if (editable) {
            numberKeypad.setKeyboardType(2);
            numberKeypad.showWithFormat("", 104, OrderProductUtil.formatCount(cartonCount), "",
                    1, decimalLength, OrderProductUtil.countFormat
            );
        }
    }

    private void onEachCartonCountClick(View view) {
        if (editable) {
            numberKeypad.setKeyboardType(1);
            numberKeypad.showWithFormat("", 105, OrderProductUtil.formatCount(eachCartonCount), "",
                    1, decimalLength, OrderProductUtil.countFormat
            );
        }
    }

    private void onDeliveryCountClick(View view) {
        if (editable) {
            numberKeypad.setKeyboardType(2);
            numberKeypad.showWithFormat("", 106, OrderProductUtil.formatCount(deliveryCount), "",
                    1, decimalLength, OrderProductUtil.countFormat
            );
        }
    }

    public void setShowCartonInput(boolean showCartonInput) {
        this.showCartonInput = showCartonInput;
    }

    public void setLabels(String cartonLabel, String eachCartonLabel) {
        this.cartonLabel = cartonLabel;
        this.eachCartonLabel = eachCartonLabel;
    }


    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    /**
     * Replaces the values without redrawing the views; they appear on the next redraw, such as
     * after a title tap or in show(). Unlike show(), nulls are stored as given.
     */
    public void setQuantities(BigDecimal cartonCount, BigDecimal eachCartonCount, BigDecimal deliveryCount) {
        this.cartonCount = cartonCount;
        this.eachCartonCount = eachCartonCount;
        this.deliveryCount = deliveryCount;
    }

    public void setListener(QtyListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Must run before any interaction, since it supplies the activity used for strings, toasts and
     * the keypad. Starting values are passed through BigDecimalUtils.toNonNull before being
     * stored.
     */
    public void show(Activity activity, int mode, String bizType, BigDecimal cartonCount, BigDecimal eachCartonCount, BigDecimal deliveryCount) {
        this.activity = activity;
        this.mode = mode;
        this.bizType = bizType;
        this.cartonCount = BigDecimalUtils.toNonNull(cartonCount);
        this.eachCartonCount = BigDecimalUtils.toNonNull(eachCartonCount);
        this.deliveryCount = BigDecimalUtils.toNonNull(deliveryCount);

        if (dialog == null) {
            // Shown before setContentView because an AlertDialog installs its own layout when
            // first shown. Views, keypad and click handlers are then built once for this dialog
            // object.
            dialog = new AlertDialog.Builder(this.activity).create();
            dialog.show();

            setupDialogWindow(dialog);
            bindViews();
            showNumberKeypad();
        } else {
            dialog.show();
        }

        updateTitles();
        refreshViews();
    }

    /**
     * Unlike the cancel button, this drops the dialog, so the next show() builds a new dialog,
     * views and keypad.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Callbacks for the owner: the two validity checks run on confirm before submit, and reset
     * runs on a title tap outside mode 103.
     */
    public interface QtyListener {
        void submit(BigDecimal[] qtys, int mode);

        void reset();

        boolean isCartonCountValid(BigDecimal cartonCount);

        boolean isDeliveryCountValid(BigDecimal deliveryCount);
    }
}
