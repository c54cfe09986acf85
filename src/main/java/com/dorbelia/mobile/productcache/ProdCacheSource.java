package com.dorbelia.mobile.productcache;

import androidx.lifecycle.MutableLiveData;

import com.zalvania.base.bean.ProdCacheDBVO;

import java.util.List;

/**
 * 批量请求产品缓存，返回一个LiveData，数据更新后自动更新数据
 */
public interface ProdCacheSource {

    /**
     * 请求产品缓存
     * 从服务端返回时，不要直接使用，先取反回的LiveData，监听到数据改变时，再从数据库取到生命周期内最新的数据
     *
     * @param listRes    缓存结果集，如 ProdCacheListVO
     * @return 订阅结果，返回当前生命周期内最新的产品缓存列表
     */
    <T> MutableLiveData<List<ProdCacheDBVO>> watchCacheUpdate(T listRes);

}
