/*
 * Holds one colour spec and its list of matrix sales items for a sales matrix row, and can be
 * serialized. Both getters return a fresh empty object instead of null when a field is unset.
 */
package com.dorbelia.pad.matrix.bean;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 销售规格-矩阵
public class MatrixSalesBean implements Serializable {
    private ProdSpecVOSubmit prodColor;
    private List<MatrixSalesItem> matrixSalesItemsList; // 销售品记录

    public List<MatrixSalesItem> getMatrixSalesItemsList() {
        // The empty list made here is not stored, so adding to it leaves the bean unchanged; use
        // the setter instead.
        return matrixSalesItemsList == null ? new ArrayList<>() : matrixSalesItemsList;
    }

    public ProdSpecVOSubmit getProdColor() {
        return prodColor == null ? new ProdSpecVOSubmit() : prodColor;
    }

    public void setMatrixSalesItemsList(List<MatrixSalesItem> matrixSalesItemsList) {
        this.matrixSalesItemsList = matrixSalesItemsList;
    }

    public void setProdColor(ProdSpecVOSubmit prodColor) {
        this.prodColor = prodColor;
    }
}
