package com.dorbelia.mobile.bean.order2;

import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;

import java.io.Serializable;
import java.util.List;

/**
 * The bill's product lines for the formula and client SKU look-ups, and their answers, both in
 * line order: the product ids and SKUs asked for, then the formulas (formula true) or the SKU
 * lists (formula false) that came back.
 */
public class OrderProListParam implements Serializable {
    private List<Long> productIdList;
    private List<ClientVendorSkuVO> clientVendorSkuVOList;
    private boolean formula;
    private List<ProdFormulaVO> prodFormulaVOList;
    private List<List<ClientVendorSkuVO>> clientVendorSkuVOResultList;

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    public List<ClientVendorSkuVO> getClientVendorSkuVOList() {
        return clientVendorSkuVOList;
    }

    public void setClientVendorSkuVOList(List<ClientVendorSkuVO> clientVendorSkuVOList) {
        this.clientVendorSkuVOList = clientVendorSkuVOList;
    }

    public boolean isFormula() {
        return formula;
    }

    public void setFormula(boolean formula) {
        this.formula = formula;
    }

    public List<ProdFormulaVO> getProdFormulaVOList() {
        return prodFormulaVOList;
    }

    public void setProdFormulaVOList(List<ProdFormulaVO> prodFormulaVOList) {
        this.prodFormulaVOList = prodFormulaVOList;
    }

    public List<List<ClientVendorSkuVO>> getClientVendorSkuVOResultList() {
        return clientVendorSkuVOResultList;
    }

    public void setClientVendorSkuVOResultList(List<List<ClientVendorSkuVO>> clientVendorSkuVOResultList) {
        this.clientVendorSkuVOResultList = clientVendorSkuVOResultList;
    }
}
