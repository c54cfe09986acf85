/*
 * Configures a new dialog with the listener and current type and returns it without displaying it,
 * so callers still show it themselves.
 */
package com.dorbelia.biz.product.dialog;

import android.content.Context;

public class ChoosePriceModifyTypeDialogFactory {

    public static ChoosePriceModifyTypeDialog show(Context context, ChoosePriceModifyTypeDialog.OnPriceTypeSelectedListener typeSelectedListener, String currentType) {
        return new ChoosePriceModifyTypeDialog(context).setOnTypeSelectedListener(typeSelectedListener).setCurrentType(currentType);
    }
}
