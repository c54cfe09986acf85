package com.dorbelia.biz.product.service;

import b.f.a.a.a_2;

import java.io.Serializable;

public class IProdSpecColorHelperService$$ServiceImpl implements Serializable {

    public IProdSpecColorHelperService$$ServiceImpl(a_2 holder) throws Exception {
        // Creates the named class reflectively; a missing class or constructor throws an
        // exception.
        holder.a = Class.forName("com.dorbelia.mobile.service.ProdSpecColorHelperService").getConstructor().newInstance();
    }
}
