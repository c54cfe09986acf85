/*
 * Keeps the product id for ProdIdHolder as a string in global preferences under one fixed key. A
 * null passed to setProdId is ignored, so the value already stored stays.
 */
package com.dorbelia.pad.module.bill.cache;

import android.text.TextUtils;

import com.dorbelia.mobile.productcache.ProdIdHolder;
import com.zalvania.base.widget.utils.PrefUtils;

public class ProdVersionCache implements ProdIdHolder {
    @Override
    public void setProdId(Long userId) {
        if (userId != null) {
            PrefUtils.putStringGlobal("prod_version_code", String.valueOf(userId));
        }

    }

    @Override
    public Long getProdId() {
        String id = PrefUtils.getStoredStringGlobal("prod_version_code");
        if (TextUtils.isEmpty(id)){
            return null;
        }
        // A missing, empty or unparsable stored value reads back as null.
        try {
            return Long.valueOf(id);
        } catch (Exception e){
            return null;
        }
    }
}
