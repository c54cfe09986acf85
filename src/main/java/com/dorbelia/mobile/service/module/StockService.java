package com.dorbelia.mobile.service.module;

import com.zalvania.base.service.IStockService;

/**
 * The phone app's stock service, which IStockService$$ServiceImpl names. The interface asks only
 * for init.
 */
public class StockService implements IStockService {
    @Override
    public void init() {
    }
}
