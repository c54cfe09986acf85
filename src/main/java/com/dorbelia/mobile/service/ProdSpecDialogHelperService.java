/*
 * Shows spec confirm dialogs through a SpecDialogFactory bound to a Context. An instance made with
 * the no-argument constructor has no factory. bindContext returns a new instance built with the
 * context, and showSpecDialog must be called on that returned instance.
 */
package com.dorbelia.mobile.service;

import android.content.Context;

import com.dorbelia.biz.product.service.IProdSpecDialogHelperService;
import com.dorbelia.biz.product.view.SpecDialogFactory;
import com.zalvania.base.common.CustomTipDialog;

public class ProdSpecDialogHelperService implements IProdSpecDialogHelperService {


    SpecDialogFactory dialog;

    @Override
    public void init() {

    }

    @Override
    public IProdSpecDialogHelperService bindContext(Context context) {
        return new ProdSpecDialogHelperService(context);
    }

    @Override
    public void showSpecDialog(String msg, CustomTipDialog.ConfirmListener confirmListener) {
        dialog.showConfirmDialog(msg, confirmListener);
    }

    public ProdSpecDialogHelperService(Context context) {
        dialog = SpecDialogFactory.create(context);
    }

    public ProdSpecDialogHelperService() {

    }
}
