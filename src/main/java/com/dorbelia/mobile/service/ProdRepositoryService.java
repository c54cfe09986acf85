/*
 * Adapts the product repository interface to the ProdRepository singleton. Most methods forward a
 * single call and return its LiveData unchanged, so results reach the caller through observation.
 * Several of them forward to a repository method with a different name, and it is that repository
 * call that decides what runs. The three check methods instead subscribe with observeForever and
 * pass each emitted Boolean to a ResultCallback.
 */
package com.dorbelia.mobile.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dorbelia.biz.product.bean.CheckBarcodeExistVO;
import com.dorbelia.biz.product.bean.ProdAttrExistCheckRes;
import com.dorbelia.biz.product.bean.ProdPriceTaskVO;
import com.dorbelia.biz.product.bean.ProdPriceUpdateVO;
import com.dorbelia.biz.product.bean.ProdSequenceBean;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.service.IProdRepositoryService;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.Message;

import java.util.List;

public class ProdRepositoryService implements IProdRepositoryService {

    /**
     * Read once per instance, and used by every forwarding method except the three check methods,
     * which call ProdRepository.getInstance() again.
     */
    ProdRepository repository = ProdRepository.getInstance();

    @Override
    public void init() {

    }

    @Override
    public LiveData<Boolean> updateSequence(List<ProdSequenceBean> sequenceBeans) {
        return repository.saveSequence(sequenceBeans);
    }

    @Override
    public LiveData<UserTokenVO> getUserToken() {
        return repository.getUserToken();
    }

    @Override
    public LiveData<ProdAttrExistCheckRes> checkAttrExist(CheckBarcodeExistVO checkBarcodeExistVO) {
        return repository.checkAttrExist(checkBarcodeExistVO);
    }

    @Override
    public LiveData<ProdVOSubmit> saveProduct(ProdVOSubmit prodVOSubmit) {
        return repository.updateProd(prodVOSubmit);
    }

    @Override
    public LiveData<CloudShopVO> getCloudShop() {
        return repository.getCloudShop();
    }

    @Override
    public LiveData<String> getSelectedId() {
        return repository.generateBarCode();
    }

    @Override
    public LiveData<String> getDefaultCode() {
        return repository.getSequence();
    }

    @Override
    public LiveData<ProdVOSubmit> copyProduct(ProdVOSubmit prodVOSubmit) {
        return repository.createProd(prodVOSubmit);
    }

    @Override
    public IProdRepositoryService getRepository() {
        // Returns a new wrapper rather than this object. Every wrapper gets its repository from
        // ProdRepository.getInstance().
        return new ProdRepositoryService();
    }

    @Override
    public String formatCode(String name) {

        // Passes name through RequestHelper.getApiUrlWithToken, the same helper the HTTP services
        // use to build tokened API URLs.
        return RequestHelper.getApiUrlWithToken(name);
    }

    @Override
    public LiveData<ProdVOSubmit> loadProduct(String id) {
        return repository.getProd(id);
    }

    @Override
    public LiveData<ProdPriceTaskVO> updatePrice(Message message, ProdPriceUpdateVO prodPriceUpdateVO) {
        return repository.updateProdPrice(message, prodPriceUpdateVO);
    }

    @Override
    public LiveData<Boolean> validateName(String name) {
        return repository.checkProdUsed(name);
    }

    @Override
    public LiveData<WarehouseListVO> getWarehouseList() {
        return repository.getCommonWarehouse();
    }

    @Override
    public void checkCodeExist(ResultCallback<Boolean> callback, String barcode) {
        // observeForever needs no lifecycle owner, so the callback runs for every value this
        // LiveData emits, not just the first. A null callback simply discards the values. The
        // barcode is looked up through deleteProd.
        ProdRepository.getInstance().deleteProd(barcode).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (callback != null) {
                    callback.call(aBoolean);
                }
            }
        });
    }

    @Override
    public void checkSkuExist(ResultCallback<Boolean> callback, String sku) {
        // Same observing pattern as checkCodeExist, but through checkProdUsed, the repository call
        // that validateName also uses.
        ProdRepository.getInstance().checkProdUsed(sku).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (callback != null) {
                    callback.call(aBoolean);
                }
            }
        });
    }

    @Override
    public void checkNameExist(ResultCallback<Boolean> callback, String code) {
        // Same observing pattern, through setProdUsable with the given code.
        ProdRepository.getInstance().setProdUsable(code).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (callback != null) {
                    callback.call(aBoolean);
                }
            }
        });
    }

}
