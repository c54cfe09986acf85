package com.dorbelia.biz.product.service;

import b.f.a.a.a_2;

import java.io.Serializable;

public class IProActivityService$$ServiceImpl implements Serializable {

    public IProActivityService$$ServiceImpl(a_2 holder) throws Exception {
        // Creates the named class reflectively; a missing class or constructor throws.
        holder.a = Class.forName("com.dorbelia.mobile.service.ProActivityService").getConstructor().newInstance();
    }
}
