/*
 * Declares a locator-initialized service that is bound to an Activity and a UnitSelectListener and
 * is then given the unit list for one dimension.
 */
package com.dorbelia.biz.product.service;

import android.app.Activity;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.zalvania.base.service.locator.ServiceInitializer;

import java.util.List;

public interface IUnitSelectComponent2Service extends ServiceInitializer
{
    /**
     * Returns the service type, so setUnitSelection can be chained on the result.
     */
    IUnitSelectComponent2Service bindActivity(Activity activity, UnitSelectListener listener);

    void setUnitSelection(boolean isEdit, String dimensionTag, List<ProdDimensionUnitVO> unitList, String cacheKey, boolean forceReset);
}
