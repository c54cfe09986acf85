/*
 * Declares a locator-initialized service that is attached to an Activity with a
 * ProcessStepsCallback and is then told which process flow sub-item was selected.
 */
package com.dorbelia.biz.product.service;

import android.app.Activity;

import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.service.locator.ServiceInitializer;

public interface ISelectProcessFlowsDialogService extends ServiceInitializer
{
    /**
     * The return type is the service interface itself, so selectProcessFlow can be chained on the
     * result.
     */
    ISelectProcessFlowsDialogService attachToActivity(Activity activity, ProcessStepsCallback callback);

    void selectProcessFlow(ProcedureEntity.ProcessFlowSubVOListBean selectProcedure);
}
