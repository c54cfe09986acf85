/*
 * Keeps the product list screen's state in a ViewModel so it outlives configuration changes: the
 * current query, the loaded products, whether more data exists and whether a reload is due. It
 * also carries a LiveData map from Long keys to Integer quantities.
 */
package com.dorbelia.biz.product.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.util.HashMap;
import java.util.List;

public class ProdListViewModel extends ViewModel {

    /**
     * Starts as a fresh query object; setQueryVO replaces the instance rather than copying into
     * it.
     */
    private ProdQueryVO queryVO = new ProdQueryVO();
    private List<ProdListVO> prodList;
    /**
     * Boxed: null until setHasMoreData is called, so callers that unbox it must check for null
     * first.
     */
    private Boolean hasMoreData;
    /**
     * Starts true and only changes through setNeedRefresh.
     */
    private boolean needRefresh = true;

    /**
     * Package-private, and also handed out by getQuantityMapLiveData.
     */
    MutableLiveData<HashMap<Long, Integer>> quantityMapLiveData = new MutableLiveData<>();

    /**
     * Captured once, when the ViewModel is created.
     */
    private OwnerVO ownerVO = OwnerVO.getOwnerVO();

    public MutableLiveData<HashMap<Long, Integer>> getQuantityMapLiveData() {
        return quantityMapLiveData;
    }

    public ProdQueryVO getQueryVO() {
        return queryVO;
    }

    public List<ProdListVO> getProdList() {
        return prodList;
    }

    public Boolean getHasMoreData() {
        return hasMoreData;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setQueryVO(ProdQueryVO queryVO) {
        this.queryVO = queryVO;
    }

    public void setProdList(List<ProdListVO> prodList) {
        this.prodList = prodList;
    }

    public void setHasMoreData(Boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }
}
