/*
 * Describes one product entry by name plus optional colour, colour number, spec and batch, with a
 * sum row and dated rows of the shared line type. dimensionVOS holds entries of this same class,
 * so products can nest one or more levels deep. Each nested entry carries its own sum and dates.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a client in the client sales / vendor purchase report: its sum, its dated lines and its colour/spec dimensions.
 */
public class ClientSalesDetailsProductVO implements Serializable {

    private String productName;
    private String prodColorName;
    private String colorNumber;
    private String prodSpecName;
    private String invBatchNumber;
    /**
     * Same type as each entry of dateVOs, used here as their aggregate row.
     */
    private ClientSalesDetailsDateVO sum;
    private List<ClientSalesDetailsDateVO> dateVOs;
    /**
     * Self-typed list, so a caller walking the tree must recurse or stop at a chosen depth. Null
     * and empty should be treated alike, since nothing here sets a default.
     */
    private List<ClientSalesDetailsProductVO> dimensionVOS;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public ClientSalesDetailsDateVO getSum() {
        return sum;
    }

    public void setSum(ClientSalesDetailsDateVO sum) {
        this.sum = sum;
    }

    public List<ClientSalesDetailsDateVO> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<ClientSalesDetailsDateVO> dateVOs) {
        this.dateVOs = dateVOs;
    }

    public List<ClientSalesDetailsProductVO> getDimensionVOS() {
        return dimensionVOS;
    }

    public void setDimensionVOS(List<ClientSalesDetailsProductVO> dimensionVOS) {
        this.dimensionVOS = dimensionVOS;
    }
}
