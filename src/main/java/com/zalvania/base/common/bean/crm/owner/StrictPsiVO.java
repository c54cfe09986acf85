/*
 * Holds four string settings, one for each pairing of sales or purchase with product or client,
 * and turns each into a boolean. Every is...Flag method reads one field and returns false only
 * when it equals "forbidCreate" exactly. Null, empty, "directCreate" and any other text all give
 * true, so creation stays allowed unless a value forbids it. Values arrive through the setters,
 * and the flags are worked out again on each call rather than stored.
 */
package com.zalvania.base.common.bean.crm.owner;

import android.text.TextUtils;

import com.zalvania.base.http.bean.BaseVO;

public class StrictPsiVO extends BaseVO {
    private String salesDirectCreateProd;

    private String purchaseDirectCreateProd;

    private String salesDirectCreateClient;

    private String purchaseDirectCreateClient;

    public String getPurchaseDirectCreateClient() {
        return purchaseDirectCreateClient;
    }

    public void setPurchaseDirectCreateClient(String purchaseDirectCreateClient) {
        this.purchaseDirectCreateClient = purchaseDirectCreateClient;
    }

    public String getPurchaseDirectCreateProd() {
        return purchaseDirectCreateProd;
    }

    public void setPurchaseDirectCreateProd(String purchaseDirectCreateProd) {
        this.purchaseDirectCreateProd = purchaseDirectCreateProd;
    }

    public String getSalesDirectCreateProd() {
        return salesDirectCreateProd;
    }

    public void setSalesDirectCreateProd(String salesDirectCreateProd) {
        this.salesDirectCreateProd = salesDirectCreateProd;
    }

    public String getSalesDirectCreateClient() {
        return salesDirectCreateClient;
    }

    public void setSalesDirectCreateClient(String salesDirectCreateClient) {
        this.salesDirectCreateClient = salesDirectCreateClient;
    }

    /**
     * The empty check comes first, so equals never runs on null. The comparison is case-sensitive:
     * "forbidCreate" gives false, while "ForbidCreate" or "" gives true. Example: a field set to
     * "none" fails both equals checks and reaches the final return true.
     */
    public boolean isSalesDirectCreateProdFlag() {
        if (TextUtils.isEmpty(salesDirectCreateProd)) {
            return true;
        }
        if (salesDirectCreateProd.equals("forbidCreate")) {
            return false;
        }
        if (salesDirectCreateProd.equals("directCreate")) {
            return true;
        }
        return true;
    }

    /**
     * Same rule as isSalesDirectCreateProdFlag, applied to purchaseDirectCreateProd.
     */
    public boolean isPurchaseDirectCreateProdFlag() {
        if (TextUtils.isEmpty(purchaseDirectCreateProd)) {
            return true;
        }
        if (purchaseDirectCreateProd.equals("forbidCreate")) {
            return false;
        }
        if (purchaseDirectCreateProd.equals("directCreate")) {
            return true;
        }
        return true;
    }

    /**
     * Same rule as isSalesDirectCreateProdFlag, applied to salesDirectCreateClient.
     */
    public boolean isSalesDirectCreateClientFlag() {
        if (TextUtils.isEmpty(salesDirectCreateClient)) {
            return true;
        }
        if (salesDirectCreateClient.equals("forbidCreate")) {
            return false;
        }
        if (salesDirectCreateClient.equals("directCreate")) {
            return true;
        }
        return true;
    }

    /**
     * Same rule as isSalesDirectCreateProdFlag, applied to purchaseDirectCreateClient.
     */
    public boolean isPurchaseDirectCreateClientFlag() {
        if (TextUtils.isEmpty(purchaseDirectCreateClient)) {
            return true;
        }
        if (purchaseDirectCreateClient.equals("forbidCreate")) {
            return false;
        }
        if (purchaseDirectCreateClient.equals("directCreate")) {
            return true;
        }
        return true;
    }
}
