/*
 * Adds a words search string to the fields inherited from PageParams, for a logistic address
 * query.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;

public class LogisticAddressIntelligentQueryVO extends PageParams implements Serializable {

    private String words;

    public void setWords(String words) {
        this.words = words;
    }
}
