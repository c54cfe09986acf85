/*
 * Contract for showing a spec dialog for a product id; bindContext returns an
 * IProdSpecDialogHelperService, so it can be chained before showSpecDialog.
 */
package com.dorbelia.biz.product.service;

import android.content.Context;

import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.service.locator.ServiceInitializer;

public interface IProdSpecDialogHelperService extends ServiceInitializer {
    IProdSpecDialogHelperService bindContext(Context context);

    void showSpecDialog(String prodId, CustomTipDialog.ConfirmListener listener);
}
