/*
 * Second step of the disable flow: takes the server check for one row and shows a confirmation
 * dialog whose wording and follow-up depend on that result. It keeps the row's item, adapter and
 * position for the later steps.
 */
package com.dorbelia.pad.module.product.controller;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.pad.R;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

class ToggleConfirmCallback implements ResultCallback<Boolean> {
    final ProductItemListener itemListener;
    final ProdListVO vo;
    final BaseQuickAdapter adapter;
    final int position;

    ToggleConfirmCallback(ProductItemListener itemListener, ProdListVO vo, BaseQuickAdapter adapter, int position) {
        this.itemListener = itemListener;
        this.vo = vo;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void call(Boolean result) {
        // A null result counts as false and picks the stop-confirmation text; true picks the
        // restart text.
        final boolean available = result != null && result;
        MessageDialogFactory.newAlertDialog(itemListener.controller.getContext2(),
                new ToggleDialogClickListener(this, available),
                itemListener.controller.getContext2()
                        .getString(available ? R.string.hint_restart_confirm : R.string.hint_stop_confirm))
                .show();
    }
}
