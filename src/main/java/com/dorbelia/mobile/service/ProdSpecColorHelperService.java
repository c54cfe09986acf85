package com.dorbelia.mobile.service;

import com.dorbelia.biz.product.service.IProdSpecColorHelperService;

/**
 * The phone app's spec/colour helper service, which IProdSpecColorHelperService$$ServiceImpl
 * names. The interface asks only for init.
 */
public class ProdSpecColorHelperService implements IProdSpecColorHelperService {
    @Override
    public void init() {
    }
}
