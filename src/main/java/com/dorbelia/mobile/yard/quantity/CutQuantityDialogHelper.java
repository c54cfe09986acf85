/*
 * Shows one QuantityInputDialog in which the user enters a balance quantity and, when the
 * label-quantity flag is set, a cut (label) quantity, each with a sign. showFromDetail derives an
 * order-type key from a BillDetailModel and passes it to showQuantityDialog, which creates the
 * dialog once, shows it and then fills the balance part and, optionally, the cut part. Both fill
 * methods follow one prefill rule: a non-zero existing quantity becomes editable text when copying
 * or when the activity's content view is tagged true, and otherwise only a hint; a zero quantity
 * may be replaced by the owner's preferred default. The dialog is dismissed and released after a
 * click unless the confirm listener returns true.
 */
package com.dorbelia.mobile.yard.quantity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.view.dialog.QuantityInputDialog;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;

import java.math.BigDecimal;

/**
 * 裁剪数量弹窗
 */
public class CutQuantityDialogHelper {
    /**
     * Host activity, used for strings, for the dialog's context and for the content view tag.
     */
    private Activity activity;
    /**
     * The single live dialog; it is null between uses, and both fill methods need it set, so they
     * run only after showQuantityDialog has created it.
     */
    private QuantityInputDialog dialog;

    public CutQuantityDialogHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * Fills the cut (label) half; "times" and "division" select input mode 1 and other signs mode
     * 2. It runs after fillBalanceQuantity, so its input mode is the one that stays when both run.
     */
    private void fillCutQuantity(String inputLabelBalanceSign, BigDecimal inputLabelBalanceQty, boolean isCopyOrder, boolean isOrderCopy) {

        dialog.setLabelSign(true, inputLabelBalanceSign);
        if ("times".equals(inputLabelBalanceSign) || "division".equals(inputLabelBalanceSign)) {
            dialog.setInputMode(1);
        } else {
            dialog.setInputMode(2);
        }
        dialog.setLabelHint(activity.getString(R.string.yards_label_cut_qty_label));

        // inputLabelBalanceQty must not be null, because toString is called on it. A non-zero
        // quantity becomes editable text when copying or tagged, and otherwise replaces the
        // default hint with the formatted value.
        if (!TextUtils.isEmpty(inputLabelBalanceQty.toString()) && inputLabelBalanceQty.compareTo(BigDecimal.ZERO) != 0) {
            if (isCopyOrder || isContentTagged()) {
                dialog.setLabelText(YardOrderHelper.formatDecimalQty(inputLabelBalanceQty).toString());
            } else {
                dialog.setLabelHint(YardOrderHelper.formatDecimalQty(inputLabelBalanceQty).toString());
            }
        } else {
            // Zero quantity: the owner's tag default replaces both quantity and sign only when
            // copying or tagged, not an order copy, and the tag-default flag is on; for example, a
            // default of 5 with sign "times" fills "5" and sets that sign.
            OwnerPreferencesOrderVO preferencesOrderVO = new OwnerPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO()).getOwnerPreferencesOrderVO();
            if ((isCopyOrder || isContentTagged()) && !isOrderCopy && preferencesOrderVO.getCustomEmptyDiffTagFlag()) {
                inputLabelBalanceQty = YardOrderHelper.formatDecimalQty(preferencesOrderVO.getCustomEmptyDiffTagVO().getCustomEmptyDiffQty());
                inputLabelBalanceSign = preferencesOrderVO.getCustomEmptyDiffTagVO().getInputBalanceSign();
                if (!TextUtils.isEmpty(inputLabelBalanceSign)) {
                    dialog.setLabelSign(true, inputLabelBalanceSign);
                }
            }
            // If the quantity is still zero, the field stays empty and shows only the hint set
            // earlier.
            if (inputLabelBalanceQty.compareTo(BigDecimal.ZERO) != 0) {
                dialog.setLabelText(inputLabelBalanceQty.toString());
            }
        }
    }

    /**
     * Fills the balance half. With the label-quantity flag on, the types "sales", "purchaseRefund"
     * and "delivery" get the outbound gap hint and every other type gets the inbound one; with the
     * flag off, a generic balance hint is used.
     */
    private void fillBalanceQuantity(String orderType, String inputBalanceSign, BigDecimal inputBalanceQty, boolean isOrderLabelQtyFlag, boolean isCopyOrder, boolean isOrderCopy) {

        dialog.setBalanceSign(inputBalanceSign);
        if ("times".equals(inputBalanceSign) || "division".equals(inputBalanceSign)) {
            dialog.setInputMode(1);
        } else {
            dialog.setInputMode(2);
        }
        if (isOrderLabelQtyFlag) {
            if ("sales".equals(orderType) ||
                    "purchaseRefund".equals(orderType) ||
                    "delivery".equals(orderType)) {
                dialog.setBalanceHint(activity.getString(R.string.print_label_out_gap));
            } else {
                dialog.setBalanceHint(activity.getString(R.string.print_label_in_gap));
            }
        } else {
            dialog.setBalanceHint(activity.getString(R.string.str_prefer_setting_order_balance_qty));
        }

        // Same prefill rule as for the cut half: a non-zero quantity becomes text when copying or
        // tagged, and otherwise a hint; inputBalanceQty must not be null.
        if (!TextUtils.isEmpty(inputBalanceQty.toString()) && inputBalanceQty.compareTo(BigDecimal.ZERO) != 0) {
            if (isCopyOrder || isContentTagged()) {
                dialog.setBalanceText(YardOrderHelper.formatDecimalQty(inputBalanceQty).toString());
            } else {
                dialog.setBalanceHint(YardOrderHelper.formatDecimalQty(inputBalanceQty).toString());
            }
        } else {
            // The zero-quantity default comes from the non-tag preference (getCustomEmptyDiffFlag
            // and getCustomEmptyDiffVO), under the same copy, tag and order-copy conditions.
            OwnerPreferencesOrderVO preferencesOrderVO = new OwnerPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO()).getOwnerPreferencesOrderVO();
            if ((isCopyOrder || isContentTagged()) && !isOrderCopy &&
                    preferencesOrderVO.getCustomEmptyDiffFlag()) {
                inputBalanceQty = YardOrderHelper.formatDecimalQty(preferencesOrderVO.getCustomEmptyDiffVO().getCustomEmptyDiffQty());
                inputBalanceSign = preferencesOrderVO.getCustomEmptyDiffVO().getInputBalanceSign();
                if (!TextUtils.isEmpty(inputBalanceSign)) {
                    dialog.setBalanceSign(inputBalanceSign);
                }
            }
            if (inputBalanceQty.compareTo(BigDecimal.ZERO) != 0) {
                dialog.setBalanceText(inputBalanceQty.toString());
            }
        }
    }

    /**
     * True only when the tag on the window's android.R.id.content view is the Boolean true; a null
     * tag, a tag of another type or false all return false.
     */
    private boolean isContentTagged() {
        View content = activity.getWindow().findViewById(android.R.id.content);

        if (content != null && content.getTag() instanceof Boolean && (Boolean) content.getTag()) {
            return true;
        }
        return false;
    }

    /**
     * Returning true from onConfirm keeps the dialog showing; false, or no listener, lets it be
     * dismissed.
     */
    public interface QuantityConfirmListener {
        /**
         * 确定按钮回调
         *
         * @param label_quantity   裁切件数
         * @param inputLabelSign   裁切件数单位
         * @return true 时弹窗保持显示
         */
        boolean onConfirm(String quantity, String inputBalanceSign, String label_quantity, String inputLabelSign);
    }

    /**
     * Process orders map to "processIn" when processFlag is 1 and to "processOut" for any other
     * flag (for example "processX" with flag 0 gives "processOut"); other types pass through
     * unchanged. orderType must not be null. isNewOrder is passed as isCopyOrder and
     * orderVO.isCopy() as isOrderCopy.
     */
    public void showFromDetail(BillDetailModel billDetailModel, boolean isBalance, QuantityConfirmListener quantityConfirmListener) {
        OrderVO orderVO = billDetailModel.orderDetailVo;
        String orderType = billDetailModel.orderType;
        String inputBalanceSign;
        if (orderType.startsWith("process")) {
            inputBalanceSign = billDetailModel.processFlag == 1 ? "processIn" : "processOut";
        } else
            inputBalanceSign = orderType;
        showQuantityDialog(
                inputBalanceSign,
                billDetailModel.orderProductFlags.isLabelQtyFlag(),
                isBalance,
                billDetailModel.isNewOrder,
                orderVO.isCopy(),
                orderVO.getInputBalanceQty(),
                orderVO.getInputBalanceSign(),
                orderVO.getInputLabelBalanceQty(),
                orderVO.getInputLabelBalanceSign(),
                quantityConfirmListener);
    }

    /**
     * 显示裁剪数量弹窗
     */
    public void showQuantityDialog(
            String orderType,
            boolean isOrderLabelQtyFlag,
            boolean isBalance,
            boolean isCopyOrder,
            boolean isOrderCopy,
            BigDecimal inputBalanceQty,
            String inputBalanceSign,
            BigDecimal inputLabelBalanceQty,
            String inputLabelBalanceSign,
            QuantityConfirmListener quantityConfirmListener) {
        // The dialog and its click handler are created only when no dialog exists, so while one is
        // alive the handler keeps the arguments captured on the call that created it.
        if (this.dialog == null) {
            dialog = new QuantityInputDialog(this.activity);
            dialog.setLabelQtyFlag(isOrderLabelQtyFlag);
            dialog.setBalance(isBalance);
            dialog.setConfirmText(this.activity.getString(R.string.ok)).setCancelText(this.activity.getString(R.string.cancel))
                    .setOnDialogClickListener(new QuantityInputDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog1, boolean leftClicked, String firstQuantity, String secondQuantity) {
                            // A cancel click or an empty first quantity skips the listener and
                            // dismisses. With isBalance, the original balance quantity and sign go
                            // out unchanged and the two entered values are passed as the label
                            // pair; otherwise the entered values are the balance pair and the
                            // original label values pass through.
                            if (leftClicked && !TextUtils.isEmpty(firstQuantity)) {
                                if (isBalance) {
                                    if (quantityConfirmListener != null &&
                                            quantityConfirmListener.onConfirm(
                                                    inputBalanceQty.toString(),
                                                    inputBalanceSign,
                                                    firstQuantity,
                                                    secondQuantity)) {
                                        return;
                                    }
                                } else {
                                    if (quantityConfirmListener != null &&
                                            quantityConfirmListener.onConfirm(firstQuantity,
                                                    secondQuantity,
                                                    inputLabelBalanceQty.toString(),
                                                    inputLabelBalanceSign)) {
                                        return;
                                    }
                                }
                            }
                            // Dismissing and clearing the field makes the next showQuantityDialog
                            // call build a fresh dialog with new arguments.
                            dialog1.dismiss();
                            dialog = null;
                        }
                    });
            // Not cancelable, so back presses and outside touches do not close it; only the button
            // handler does.
            this.dialog.setCancelable(false);
        }
        // A call made while the dialog is already showing does nothing. The fields are filled
        // after show() so that the title and fill steps run on a dialog that is already displayed.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
            this.dialog.setTitleText(activity.getString(R.string.yards_mass_cut_label));
            fillBalanceQuantity(orderType, inputBalanceSign, inputBalanceQty, isOrderLabelQtyFlag, isCopyOrder, isOrderCopy);
            if (isOrderLabelQtyFlag) {
                fillCutQuantity(inputLabelBalanceSign, inputLabelBalanceQty, isCopyOrder, isOrderCopy);
            }
        }

    }
}
