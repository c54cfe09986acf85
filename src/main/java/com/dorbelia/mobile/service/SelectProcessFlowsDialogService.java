/*
 * Wraps a ProcessFlowDialog behind ISelectProcessFlowsDialogService. attachToActivity builds a
 * fresh service bound to an activity and callback, and selectProcessFlow on that instance shows
 * the dialog with a procedure already selected. An instance made with the no-argument constructor
 * has no dialog, so its selectProcessFlow does nothing.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;

import com.dorbelia.biz.product.service.ISelectProcessFlowsDialogService;
import com.dorbelia.mobile.bill.dialog.ProcessFlowDialog;
import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;

public class SelectProcessFlowsDialogService implements ISelectProcessFlowsDialogService {
    ProcessFlowDialog dialog;

    public SelectProcessFlowsDialogService() {
    }

    public SelectProcessFlowsDialogService(Activity context, ProcessStepsCallback callback) {

        this.dialog = ProcessFlowDialog.create(context, callback);
    }

    @Override
    public void selectProcessFlow(ProcedureEntity.ProcessFlowSubVOListBean procedure) {
        if (dialog != null) {
            dialog.showWithSelection(procedure);
        }
    }

    /**
     * Returns a new bound instance and leaves this instance's dialog as it was.
     */
    @Override
    public ISelectProcessFlowsDialogService attachToActivity(Activity context, ProcessStepsCallback callback) {
        return new SelectProcessFlowsDialogService(context, callback);
    }

    @Override
    public void init() {

    }
}
