/*
 * Holds LiveData for BOM parts, a multi-price list and a separate multi-price submit list. Each
 * holder starts with a null value, and the getters hand out the mutable objects themselves, so any
 * holder of them can set values that every observer then receives.
 */
package com.dorbelia.biz.product.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;

import java.util.List;

public class ProdBomPriceViewModel extends ViewModel {

    private MutableLiveData<List<ProdBomPartVOSubmit>> bomPartList = new MutableLiveData<>();
    private MutableLiveData<List<ProdMultiPriceVOSubmit>> multiPriceList = new MutableLiveData<>();
    /**
     * A separate instance from multiPriceList; setting one does not change the other.
     */
    private MutableLiveData<List<ProdMultiPriceVOSubmit>> multiPriceSubmitList = new MutableLiveData<>();

    public MutableLiveData<List<ProdBomPartVOSubmit>> getBomPartList() {
        return bomPartList;
    }

    public MutableLiveData<List<ProdMultiPriceVOSubmit>> getMultiPriceList() {
        return multiPriceList;
    }

    public MutableLiveData<List<ProdMultiPriceVOSubmit>> getMultiPriceSubmitList() {
        return multiPriceSubmitList;
    }
}
