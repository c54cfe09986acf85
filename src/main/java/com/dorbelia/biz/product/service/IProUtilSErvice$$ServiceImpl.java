package com.dorbelia.biz.product.service;

import b.f.a.a.a_2;

import java.io.Serializable;

public class IProUtilSErvice$$ServiceImpl implements Serializable {

    public IProUtilSErvice$$ServiceImpl(a_2 holder) throws Exception {
        // Creates the named class reflectively; a missing class or constructor throws.
        holder.a = Class.forName("com.dorbelia.mobile.service.ProUtilService").getConstructor().newInstance();
    }
}
