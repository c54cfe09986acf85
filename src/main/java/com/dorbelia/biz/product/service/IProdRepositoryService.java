/*
 * Contract for product data operations. Loading, copying and saving a product, price updates,
 * sequence updates, name validation, attribute checks, and lookups of the cloud shop, user token,
 * warehouse list, selected id and default code all return LiveData to observe. The name, code and
 * SKU existence checks report through a ResultCallback of Boolean instead. formatCode is the only
 * member that returns a plain value directly.
 */
package com.dorbelia.biz.product.service;

import androidx.lifecycle.LiveData;

import com.dorbelia.biz.product.bean.CheckBarcodeExistVO;
import com.dorbelia.biz.product.bean.ProdAttrExistCheckRes;
import com.dorbelia.biz.product.bean.ProdPriceTaskVO;
import com.dorbelia.biz.product.bean.ProdPriceUpdateVO;
import com.dorbelia.biz.product.bean.ProdSequenceBean;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.service.locator.ServiceInitializer;

import java.util.List;

public interface IProdRepositoryService extends ServiceInitializer {
    IProdRepositoryService getRepository();

    LiveData<ProdVOSubmit> copyProduct(ProdVOSubmit productId);

    LiveData<ProdVOSubmit> loadProduct(String loadProduct);

    LiveData<ProdVOSubmit> saveProduct(ProdVOSubmit prod);

    LiveData<ProdPriceTaskVO> updatePrice(Message message, ProdPriceUpdateVO updatePrice);

    LiveData<CloudShopVO> getCloudShop();

    LiveData<UserTokenVO> getUserToken();

    LiveData<WarehouseListVO> getWarehouseList();

    LiveData<Boolean> updateSequence(List<ProdSequenceBean> sequenceBeans);

    LiveData<ProdAttrExistCheckRes> checkAttrExist(CheckBarcodeExistVO checkExist);

    String formatCode(String prodCode);

    void checkNameExist(ResultCallback<Boolean> callback, String value);

    void checkCodeExist(ResultCallback<Boolean> callback, String value);

    void checkSkuExist(ResultCallback<Boolean> callback, String value);

    LiveData<String> getSelectedId();

    LiveData<String> getDefaultCode();

    LiveData<Boolean> validateName(String checkPara);
}
