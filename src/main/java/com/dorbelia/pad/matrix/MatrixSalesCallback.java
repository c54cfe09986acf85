package com.dorbelia.pad.matrix;

import com.dorbelia.mobile.orderProduct.MatrixSalesItem;

import java.math.BigDecimal;

/**
 * 矩阵cell数值回调
 */
public interface MatrixSalesCallback {

    /**
     * cell 回调
     *
     * @param xIndex         x坐标
     * @param yIndex         y坐标
     * @param selectState    选中状态
     * @param enterSalesNumb 输入数值
     */
    void onCellValueChanged(int xIndex, int yIndex, boolean selectState, BigDecimal enterSalesNumb);

    /**
     * 矩阵单项数据更新
     * @param item 单项矩阵
     */
    void onItemUpdated(MatrixSalesItem item);

}
