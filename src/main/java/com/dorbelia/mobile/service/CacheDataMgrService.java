/*
 * Adapts ICacheDataMgrService to the app's caches. Print-session values come from the
 * PrintDataManager singleton, and stored values are read and written in LowRefreshDataCache,
 * HighRefreshDataCache and UserDataCache under MZDataCacheType keys. saveCache and getCacheVersion
 * share the area_address key, so the raw value read back is whatever saveCache last stored there.
 */
package com.dorbelia.mobile.service;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.service.ICacheDataMgrService;

import java.lang.reflect.Type;
import java.util.List;

public class CacheDataMgrService implements ICacheDataMgrService {
    @Override
    public Object getCachedData() {
        return PrintDataManager.getInstance().getProdSub();
    }

    @Override
    public void setCacheEnabled(boolean flag) {
        PrintDataManager.getInstance().setPrintFlag(flag);
    }

    @Override
    public void saveCache(Object data) {
        LowRefreshDataCache.getInstance().setValue(MZDataCacheType.area_address, data);
    }

    @Override
    public List<PayWayVO> getPayWays(Type type) {
        // The raw List cast is unchecked, so the Type the caller passes must describe a list of
        // PayWayVO or later element access fails.
        return (List) HighRefreshDataCache.getInstance().getObject(MZDataCacheType.payWayList, type);
    }

    @Override
    public String getCacheVersion() {
        return LowRefreshDataCache.getInstance().getRawValue(MZDataCacheType.area_address);
    }

    @Override
    public OwnerVO getOwner() {
        return PrintDataManager.getInstance().getOwnerInfo();
    }

    @Override
    public void removeCache(Object data) {
        // Stores the given object under report_sort, replacing the previous value there; nothing
        // is deleted.
        LowRefreshDataCache.getInstance().setValue(MZDataCacheType.report_sort, data);
    }

    @Override
    public OwnerVO getCurrentOwner() {
        return UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
    }

    @Override
    public void init() {

    }
}
