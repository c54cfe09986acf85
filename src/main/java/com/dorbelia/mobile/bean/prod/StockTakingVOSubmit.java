/*
 * Carries a stock-taking submission for one inventory record: the counted piece and base-unit
 * quantities, a remark, and lists of extension-field and serial-number changes. It only stores and
 * returns values; getQty passes the stored quantity through BigDecimalUtils.nonNull, while every
 * other getter returns its field as stored.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.zalvania.base.bean.InventorySnVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StockTakingVOSubmit implements Serializable {
    /**
     * Boxed Long, so it stays null until setId is called and readers must handle null.
     */
    private Long id;// 库存id
    /**
     * Both lists are stored by reference and are null until set.
     */
    private List<InventoryExtVO> inventoryExtVOList;// 扩展字段修改
    private List<InventorySnVO> inventorySnVOList;// SN修改
    private BigDecimal pieceQty;// 商品库存件数
    private BigDecimal qty; // 商品库存基本单位数量
    private String remark;// 盘点备注

    public Long getId() {
        return id;
    }

    public List<InventoryExtVO> getInventoryExtVOList() {
        return inventoryExtVOList;
    }

    public List<InventorySnVO> getInventorySnVOList() {
        return inventorySnVOList;
    }

    /**
     * Unlike getQty, the piece count is returned raw and may be null.
     */
    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public BigDecimal getQty() {
        return BigDecimalUtils.nonNull(qty);
    }

    public String getRemark() {
        return remark;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInventoryExtVOList(List<InventoryExtVO> inventoryExtVOList) {
        this.inventoryExtVOList = inventoryExtVOList;
    }

    public void setInventorySnVOList(List<InventorySnVO> inventorySnVOList) {
        this.inventorySnVOList = inventorySnVOList;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
