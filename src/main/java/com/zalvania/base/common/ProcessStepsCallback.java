/*
 * Callback that hands over a loaded list of process step objects.
 */
package com.zalvania.base.common;

import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;

import java.util.List;

public interface ProcessStepsCallback {
    void onStepsLoaded(List<ProdProcessStepVO> processSteps);
}
