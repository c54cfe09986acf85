/*
 * Handles confirmation of the edit dialog for an existing spec or color. The new name and color
 * number are validated, then either applied at once through the owner's specManager, or, when a
 * bound entry's name or color number changes outside plain mode, a warning is shown first and the
 * update is left to SpecEditConfirmCallback. It reads the owner fragment's package-private fields
 * directly.
 */
package com.dorbelia.pad.module.common.spec_color;

import android.app.Dialog;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.view.SpecColorEditDialog;
import com.zalvania.base.util.DialogCallback;

import java.util.List;

class SpecEditCallback implements DialogCallback {
    final BaseProductSpecColorFragment owner;
    final int position;
    final List list;
    final ProdSpecVOSubmit submit;

    SpecEditCallback(BaseProductSpecColorFragment owner, int position, List list, ProdSpecVOSubmit submit) {
        this.owner = owner;
        this.position = position;
        this.list = list;
        this.submit = submit;
    }

    @Override
    public void onConfirm(Dialog dialog, String name, String seq) {
        String colorNumber = dialog instanceof SpecColorEditDialog ? ((SpecColorEditDialog) dialog).getColorNumber() : "";

        // Same checks as addSpec, except that the repeat check passes position instead of -1.
        if (owner.specManager.checkContentValid(owner.isSpec, name)
            && (owner.isSpec || !owner.needsColorNumber || owner.checkColorNumber(colorNumber))
            && owner.specManager.checkSpecNameRepeat(owner.isSpec, name, position, list)) {
            // The edit dialog closes as soon as the input is valid, before any warning appears.
            dialog.dismiss();

            int msgResId = 0;
            // flag1 means the color number changed on a color that needs one, and flag2 means the
            // name changed.
            boolean flag1 = !owner.isSpec && owner.needsColorNumber && !colorNumber.equals(submit.getColorNumber());
            boolean flag2 = !submit.getName().equals(name);
            if (!owner.isPlainMode()
                && (flag2 || flag1)
                && submit.getBoundProdFlag()) {
                if (owner.isSpec) {
                    if (flag2) {
                        msgResId = 2131889921;
                    }
                } else {
                    if (flag2) {
                        msgResId = 2131889819;
                    }
                    if (flag1) {
                        msgResId = 2131889821;
                    }
                    // For colors, later assignments override earlier ones, so a change to both
                    // name and number picks the combined message.
                    if (flag2 && flag1) {
                        msgResId = 2131889822;
                    }
                }

                if (msgResId != 0) {
                    owner.dialogs.showConfirmDialog(owner.getString(msgResId), new SpecEditConfirmCallback(this, name, colorNumber, seq));
                }
            } else {
                // Plain modes, unbound entries, or unchanged name and number update at once.
                owner.specManager.updateSpec(owner.isSpec, name, colorNumber, seq, list, position);
                owner.refreshList(owner.labelGroups);
            }
        }
    }
}
