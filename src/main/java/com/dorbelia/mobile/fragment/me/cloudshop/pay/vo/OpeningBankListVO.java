package com.dorbelia.mobile.fragment.me.cloudshop.pay.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The banks that accept the merchant's settlement account.
 */
public class OpeningBankListVO implements Serializable {

    private List<String> openingBankList;

    public List<String> getOpeningBankList() {
        return openingBankList;
    }
}
