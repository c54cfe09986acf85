/*
 * Handles confirmation of the full spec or color edit dialog opened by showItemEdit. It checks the
 * new name and, in color mode with a required number, the color number, then runs the repeat check
 * with this item's position. Outside the eye-toggle modes, an item with a bound product whose name
 * or number changed gets a warning first and is updated through ModifyHintCallback only if
 * confirmed; other edits go straight to updateSpec and refreshGroups.
 */
package com.dorbelia.biz.product.activity;

import android.app.Dialog;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.view.SpecColorEditDialog;
import com.zalvania.base.util.DialogCallback;

import java.util.List;

class NameEditCallback implements DialogCallback {
    final BaseProductSpecColorActivity activity;
    final int position;
    final List items;
    final ProdSpecVOSubmit submit;

    NameEditCallback(BaseProductSpecColorActivity activity, int position, List items, ProdSpecVOSubmit submit) {
        this.activity = activity;
        this.position = position;
        this.items = items;
        this.submit = submit;
    }

    public void onConfirm(Dialog dialog, String newValue, String newSeq) {
        String colorNumber = dialog instanceof SpecColorEditDialog ? ((SpecColorEditDialog) dialog).getColorNumber() : "";
        if (activity.specUtil.checkContentValid(activity.isSpecMode, newValue) && (activity.isSpecMode || !activity.colorNumberRequired || activity.checkColorNumber(colorNumber))) {
            if (activity.specUtil.checkSpecNameRepeat(activity.isSpecMode, newValue, position, items)) {
                // The edit dialog closes before any warning, so cancelling the warning drops the
                // edit.
                dialog.dismiss();
                // A color-number change only counts in color mode with colorNumberRequired set.
                boolean colorNumberChanged = !activity.isSpecMode && activity.colorNumberRequired && !colorNumber.equals(submit.getColorNumber());
                boolean nameChanged = !submit.getName().equals(newValue);
                if (!activity.isEyeToggleMode() && (nameChanged || colorNumberChanged) && submit.getBoundProdFlag()) {
                    // Later assignments win: a change to both name and number ends on
                    // prod_color_number_modify_hint2, while a number-only change gives
                    // prod_color_number_modify_hint.
                    int messageRes = 0;
                    if (activity.isSpecMode) {
                        if (nameChanged) {
                            messageRes = R.string.prod_spec_name_modify_hint;
                        }
                    } else {
                        if (nameChanged) {
                            messageRes = R.string.prod_color_name_modify_hint;
                        }
                        if (colorNumberChanged) {
                            messageRes = R.string.prod_color_number_modify_hint;
                        }
                        if (nameChanged && colorNumberChanged) {
                            messageRes = R.string.prod_color_number_modify_hint2;
                        }
                    }
                    if (messageRes != 0) {
                        // The new values travel in ModifyHintCallback and are applied only on
                        // confirm.
                        activity.specDialogs.showConfirmDialog(activity.getString(messageRes), new ModifyHintCallback(this, newValue, colorNumber, newSeq));
                    }
                } else {
                    activity.specUtil.updateSpec(activity.isSpecMode, newValue, colorNumber, newSeq, items, position);
                    activity.refreshGroups(activity.labelGroups);
                }
            } else {
                // A repeated name leaves the dialog open.
                activity.dismissFocus();
            }
        }
    }
}
