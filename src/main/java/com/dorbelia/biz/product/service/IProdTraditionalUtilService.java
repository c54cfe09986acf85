/*
 * Contract for converting a ProdTraditionalListVO into a ProdListVO and for checking, within an
 * activity, whether an owner is supported.
 */
package com.dorbelia.biz.product.service;

import android.app.Activity;

import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.locator.ServiceInitializer;

public interface IProdTraditionalUtilService extends ServiceInitializer {
    ProdListVO convertToProdList(ProdTraditionalListVO db);

    boolean checkOwnerSupported(Activity context, OwnerVO owner);
}
