/*
 * Holds the attributes of one auxiliary unit of a product: prices, sizes, spec and colour,
 * multi-price lists, batch info, shelf-life and stock-warning values. Instances are Serializable
 * and Cloneable. clone makes a shallow field copy, and cloneSubList builds a list of copies whose
 * dimension unit lists are rebuilt from cloned elements, while the other list and object fields
 * stay shared with the source. Several accessors use names that differ from their backing fields,
 * and a few getters replace null through BigDecimalUtils.nonNull.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 辅助单位
 */
public class SubProdAttrVO implements Serializable, Cloneable {
    /**
     * Backing field of getId and setId.
     */
    private long prodId;
    private String clientSku; // 产品编号
    private String mainContainer;  // 主包装器
    private Long mainContainerId;
    private BigDecimal mainContainerUnitPrice;
    private BigDecimal volume;  // 体积
    private BigDecimal weight;  // 重量
    /**
     * Backing field of getLength and setLength.
     */
    private BigDecimal extent;   // 长度
    private BigDecimal width;    // 宽度
    private BigDecimal height;   // 高度
    private BigDecimal discount; // 折扣
    private ProdSpecVOSubmit prodSpecVO; // 规格
    private ProdColorVOSubmit prodColorVO;// 颜色
    private BigDecimal purchasePrice; // 采购价格
    /**
     * Shared by the sale price and unit price accessors, so setting either one changes what both
     * getters return.
     */
    private BigDecimal unitPrice; // 销售价
    private Long supplierId;
    //动态尺寸信息列表
    private List<ProdDimensionUnitVO> prodDimensionUnitVOList;
    private BigDecimal unitRate;// 单位比率
    private BigDecimal unitParentPrice;// 父单位价格
    /**
     * Kept as a double, while the other rates and prices in this class are BigDecimal.
     */
    private double partRate;
    private boolean multiUnitFlag;//多单位标记
    private InventoryBatchListVO inventoryBatchListVO; //多批次插入
    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList; //多单价值
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList; //多采购价
    private int expireDay;           //产品保质期
    private int expireAdvanceDay;    //保质期提前
    private BigDecimal warnMinimum; //最低库存预警
    private BigDecimal originalPrice; //原价
    private BigDecimal eachCarton; //每箱数量
    private BigDecimal lossRate; //采购损耗率

    /**
     * Relies on ProdDimensionUnitVO.clone and casts its result.
     */
    public static ProdDimensionUnitVO cloneDim(ProdDimensionUnitVO vo) {
        return (ProdDimensionUnitVO) vo.clone();
    }

    /**
     * Same as calling clone directly, with the cast done here.
     */
    public static SubProdAttrVO cloneSub(SubProdAttrVO vo) {
        return (SubProdAttrVO) vo.clone();
    }

    /**
     * Returns a new list even for null or empty input. Each element is shallow-cloned and then
     * given its own ArrayList of cloned dimension units, so editing a unit in the copy leaves the
     * source unit intact. An element whose unit list is null or empty keeps that same reference.
     * Price lists, batch info, spec and colour objects are still shared with the source.
     */
    public static List<SubProdAttrVO> cloneSubList(List<SubProdAttrVO> list) {
        List<SubProdAttrVO> cloneList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                SubProdAttrVO cloneSubProdAttrVO = cloneSub(list.get(i));

                List<ProdDimensionUnitVO> prodDimensionUnitVOList = cloneSubProdAttrVO.getProdDimensionUnitVOList();
                if (prodDimensionUnitVOList != null && !prodDimensionUnitVOList.isEmpty()) {
                    List<ProdDimensionUnitVO> cloneUnits = new ArrayList<>();
                    for (int j = 0; j < prodDimensionUnitVOList.size(); j++) {
                        ProdDimensionUnitVO dimensionUnitVO = prodDimensionUnitVOList.get(j);
                        cloneUnits.add(cloneDim(dimensionUnitVO));
                    }
                    cloneSubProdAttrVO.setProdDimensionUnitVOList(cloneUnits);
                }
                cloneList.add(cloneSubProdAttrVO);
            }
        }
        return cloneList;
    }

    @Override
    public Object clone() {
        SubProdAttrVO subProdAttrVO = null;
        try {
            subProdAttrVO = (SubProdAttrVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return subProdAttrVO;
    }

    public String getClientSku() {
        return clientSku;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public int getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public long getId() {
        return prodId;
    }

    public InventoryBatchListVO getInventoryBatchVOList() {
        // When no batch list is set, a new empty InventoryBatchListVO is built on each call and
        // not stored, so changes made to it are lost; assign it with setInventoryBatchVOList to
        // keep them.
        return inventoryBatchListVO == null ? new InventoryBatchListVO() : inventoryBatchListVO;
    }

    public BigDecimal getLength() {
        return extent;
    }

    public BigDecimal getLossRate() {
        // Passed through BigDecimalUtils.nonNull, as are getUnitParentPrice and getWeight; the
        // other BigDecimal getters return the raw field, which may be null.
        return BigDecimalUtils.nonNull(lossRate);
    }

    public String getMainContainer() {
        return mainContainer;
    }

    public Long getMainContainerId() {
        return mainContainerId;
    }

    public BigDecimal getMainContainerUnitPrice() {
        return mainContainerUnitPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public double getPartRate() {
        return partRate;
    }

    public ProdColorVOSubmit getProdColorVO() {
        return prodColorVO;
    }

    public List<ProdDimensionUnitVO> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {
        return prodPurchasePriceVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public ProdSpecVOSubmit getProdSpecVO() {
        return prodSpecVO;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    /**
     * Reads the unitPrice field, the same one getUnitPrice returns.
     */
    public BigDecimal getSalePrice() {
        return unitPrice;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    /**
     * 获取上级单位价格
     */
    public BigDecimal getUnitParentPrice() {
        return BigDecimalUtils.nonNull(unitParentPrice);
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getUnitRate() {
        return unitRate;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public BigDecimal getWarnMinimum() {
        return warnMinimum;
    }

    public BigDecimal getWeight() {
        return BigDecimalUtils.nonNull(weight);
    }

    public BigDecimal getWidth() {
        return width;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExpireAdvanceDay(int expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public void setId(long id) {
        this.prodId = id;
    }

    public void setInventoryBatchVOList(InventoryBatchListVO inventoryBatchListVO) {
        this.inventoryBatchListVO = inventoryBatchListVO;
    }

    /**
     * Stores into the extent field.
     */
    public void setLength(BigDecimal length) {
        this.extent = length;
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public void setMainContainer(String mainContainer) {
        this.mainContainer = mainContainer;
    }

    public void setMainContainerId(Long mainContainerId) {
        this.mainContainerId = mainContainerId;
    }

    public void setMainContainerUnitPrice(BigDecimal mainContainerUnitPrice) {
        this.mainContainerUnitPrice = mainContainerUnitPrice;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPartRate(double partRate) {
        this.partRate = partRate;
    }

    public void setProdColorVO(ProdColorVOSubmit prodColorVO) {
        this.prodColorVO = prodColorVO;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVO> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }

    public void setProdSpecVO(ProdSpecVOSubmit prodSpecVO) {
        this.prodSpecVO = prodSpecVO;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Writes unitPrice, overwriting any value set through setUnitPrice.
     */
    public void setSalePrice(BigDecimal salePrice) {
        this.unitPrice = salePrice;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public void setUnitParentPrice(BigDecimal unitParentPrice) {
        this.unitParentPrice = unitParentPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWarnMinimum(BigDecimal warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }
}
