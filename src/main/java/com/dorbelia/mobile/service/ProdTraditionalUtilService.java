/*
 * Exposes two static helpers of TraditionalProductHelper through the product service interface.
 * One converts a traditional list entry into a ProdListVO; the other decides from the activity and
 * owner whether batch ordering is enabled. No state is held, and init does nothing.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;

import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.dorbelia.biz.product.service.IProdTraditionalUtilService;
import com.dorbelia.mobile.activity.traditional.TraditionalProductHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

public class ProdTraditionalUtilService implements IProdTraditionalUtilService {

    @Override
    public void init() {

    }

    @Override
    public ProdListVO convertToProdList(ProdTraditionalListVO listVO) {
        return TraditionalProductHelper.toProdItem(listVO);
    }

    @Override
    public boolean checkOwnerSupported(Activity activity, OwnerVO ownerVO) {
        return TraditionalProductHelper.isBatchOrderEnabled(activity, ownerVO);
    }

}
