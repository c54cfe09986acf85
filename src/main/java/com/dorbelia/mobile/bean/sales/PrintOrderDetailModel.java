/*
 * Holder for one printed section of a bill: a list of BluePrintModel lines plus the section's
 * totals, every total stored as a String. Values go in through setters and come back unchanged,
 * with no conversion, defaults or checks, so an unset total reads null.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.product.BluePrintModel;
import java.io.Serializable;
import java.util.List;

/**
 * The product lines of one section of a bill print (normal, in, out, child lines) with that section's totals, all as the text printed.
 */
public class PrintOrderDetailModel implements Serializable {
    /**
     * The setter keeps the caller's list reference, so changes made to that list later show here.
     */
    private List<BluePrintModel> productDetails;
    /**
     * Totals are kept as ready-made strings, so no arithmetic happens in this class. Whoever fills
     * the object decides the number format, and any sum must be worked out before it is set.
     */
    private String totalQty;
    private String totalLabelQty;
    private String totalYardsQty;
    private String totalAmt;
    /**
     * Each local count has a refund counterpart (localRefundCount, localLabelRefundCount,
     * localYardsRefundCount, localRefundCountAmt). These pairs are separate fields with no link
     * between them, so setting one never updates the other or the overall totals above.
     */
    private String localCount;
    private String localRefundCount;
    private String localLabelCount;
    private String localLabelRefundCount;
    private String localYardsCount;
    private String localYardsRefundCount;
    private String localCountAmt;
    private String localRefundCountAmt;
    private String totalParallQty;

    public List<BluePrintModel> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<BluePrintModel> productDetails) {
        this.productDetails = productDetails;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalLabelQty() {
        return totalLabelQty;
    }

    public void setTotalLabelQty(String totalLabelQty) {
        this.totalLabelQty = totalLabelQty;
    }

    public String getTotalYardsQty() {
        return totalYardsQty;
    }

    public void setTotalYardsQty(String totalYardsQty) {
        this.totalYardsQty = totalYardsQty;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getLocalCount() {
        return localCount;
    }

    public void setLocalCount(String localCount) {
        this.localCount = localCount;
    }

    public String getLocalRefundCount() {
        return localRefundCount;
    }

    public void setLocalRefundCount(String localRefundCount) {
        this.localRefundCount = localRefundCount;
    }

    public String getLocalLabelCount() {
        return localLabelCount;
    }

    public void setLocalLabelCount(String localLabelCount) {
        this.localLabelCount = localLabelCount;
    }

    public String getLocalLabelRefundCount() {
        return localLabelRefundCount;
    }

    public void setLocalLabelRefundCount(String localLabelRefundCount) {
        this.localLabelRefundCount = localLabelRefundCount;
    }

    public String getLocalYardsCount() {
        return localYardsCount;
    }

    public void setLocalYardsCount(String localYardsCount) {
        this.localYardsCount = localYardsCount;
    }

    public String getLocalYardsRefundCount() {
        return localYardsRefundCount;
    }

    public void setLocalYardsRefundCount(String localYardsRefundCount) {
        this.localYardsRefundCount = localYardsRefundCount;
    }

    public String getLocalCountAmt() {
        return localCountAmt;
    }

    public void setLocalCountAmt(String localCountAmt) {
        this.localCountAmt = localCountAmt;
    }

    public String getLocalRefundCountAmt() {
        return localRefundCountAmt;
    }

    public void setLocalRefundCountAmt(String localRefundCountAmt) {
        this.localRefundCountAmt = localRefundCountAmt;
    }

    public void setTotalParallQty(String totalParallQty) {
        this.totalParallQty = totalParallQty;
    }
}
