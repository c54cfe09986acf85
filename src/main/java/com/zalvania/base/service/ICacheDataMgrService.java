/*
 * Declares a cache that stores and removes arbitrary objects, hands back owner records, pay ways
 * and a raw cached value, and reports a cache version.
 */
package com.zalvania.base.service;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.service.locator.ServiceInitializer;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 缓存数据管理服务
 */
public interface ICacheDataMgrService extends ServiceInitializer {
    /** 获取缓存版本 */
    String getCacheVersion();

    /** 保存缓存数据 */
    void saveCache(Object data);

    /** 删除缓存数据 */
    void removeCache(Object data);

    /** 设置是否从缓存加载 */
    void setCacheEnabled(boolean value);

    /** 获取用户资料 */
    OwnerVO getOwner();

    /** 获取当前用户资料 */
    OwnerVO getCurrentOwner();

    /**
     * 获取支付方式列表
     */
    List<PayWayVO> getPayWays(Type type);

    /**
     * Returns Object, so callers cast it to the type they expect.
     */
    Object getCachedData();
}
