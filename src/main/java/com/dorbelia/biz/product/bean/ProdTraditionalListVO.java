/*
 * Serializable product-list row holding a product's identity, spec and colour, warehouse and
 * batch, several quantity and piece counts, unit and ratio lists, price tiers, warning thresholds,
 * expiry settings, serial-number data and batch records. Most accessors read or write their field
 * directly, and no value is derived from another. The exceptions are getColorPhoto,
 * getSelectUnitId, getWarnMaximum and getWarnMinimum, which convert the stored value as they
 * return it. Because of this, copying or serializing through getters can give a different result
 * than the raw fields.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProdTraditionalListVO implements Serializable {

    /**
     * Boxed, so null until set; the unit ids in this class that use primitive long read as 0
     * instead.
     */
    private Long id;

    private String name;

    /**
     * Kept beside produceDate, which is a plain String, so any date parsing or formatting is done
     * outside this class.
     */
    private Long produceId;

    // 商品sku
    private String sku;

    // 商品规格名称
    private String spec;

    // 商品规格id
    private Long specId;

    // 商品颜色名称
    private String color;

    // 商品颜色id
    private Long colorId;

    /**
     * Text kept alongside color and colorId; all three are set independently.
     */
    private String colorNumber;

    // 商品图片
    private Long colorPhoto;

    // 商品生产日期
    private String produceDate;

    // 商品仓库id
    private Long warehouseId;

    // 商品仓库名称
    private String warehouseName;

    // 商品单位
    private String mainUnitName;

    // 商品条码
    private String barcode;

    /**
     * Numeric batch key held apart from the text batchNo; the two are set independently, and no
     * method here keeps them in step.
     */
    private Long batchId;

    // 商品批号
    private String batchNo;

    // 商品数量
    private double qty;

    // 商品备注
    private String invRemark;

    // 商品列表展示颜色选择时的上级单位id
    private long displayValuationUnitId;

    //计算单位id
    private long valuationUnitId;

    //下级id
    private Long unitId;

    // 商品列表展示数量
    private double availableQty;

    // 商品列表展示件数
    private double availablePieceQty;

    // 前端展示用数量
    private double transportationQty;

    // 前端展示用件数
    private double transportationPieceQty;

    // 商品件数
    private double pieceQty;

    // 单位列表
    private List<ProdUnitVO> unitList;

    // 商品ID
    private Long prodDimId;

    // 客户sku
    private String clientSku;

    // 展示单位的id
    private Long selectUnitId;

    // 商品图片id集合
    private List<Long> photoList;

    //设置预警数量上限
    private BigDecimal warnMaximum;

    //设置预警数量下限
    private BigDecimal warnMinimum;

    //有效期
    private int expireDay;

    //预警天数
    private int expireAdvanceDay;

    //入库金额计算公式
    private String inventoryFormula;

    //出库金额计算公式
    private String amountFormula;

    /**
     * Paging values are primitive ints here, so unset means 0, whereas ProdTraditionalListQueryVO
     * holds them as nullable Integer.
     */
    private int offset;

    private int mainPageNum;

    private int subPageNum;

    //单位列表
    private List<ProdDimensionUnitVO> dimUnitList;

    //采购价格阶梯
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;

    //销售价格阶梯
    private List<ProdMultiPriceVOSubmit> salePriceJson;

    //容器入库参考单价
    private BigDecimal mainContainerUnitPrice;

    //sn编号
    private Long snId;
    /**
     * snId, snNumber and sold are separate fields set one by one; sold is primitive and reads
     * false until setSold(true) is called.
     */
    private String snNumber;
    private boolean sold;

    //出入库记录批次详情VO集合
    private List<InventoryBatchVO> batchVOs;

    //转仓记录批次VO集合
    private List<InventoryBatchVO> destBatchVOs;

    // 多单位标记
    private boolean multiUnitFlag;

    // 商品配比下拉
    private List<ProdDimensionUnitVO> prodDimensionUnitVOList;

    // 配比物料集合
    private List<ProdBomPartVO> prodBomPartVOList;

    public String getAmountFormula() {
        return this.amountFormula;
    }

    public double getAvailablePieceQty() {
        return this.availablePieceQty;
    }

    public double getAvailableQty() {
        return this.availableQty;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public Long getBatchId() {
        return this.batchId;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    /**
     * Returns the stored list itself, not a copy: adding or removing entries through it changes
     * this row, and the same holds for every other list getter in this class.
     */
    public List<InventoryBatchVO> getBatchVOs() {
        return batchVOs;
    }

    public String getClientSku() {
        return this.clientSku;
    }

    public String getColor() {
        return this.color;
    }

    public Long getColorId() {
        return this.colorId;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    /**
     * Maps null to 0L: an unset field returns 0 and a stored 42 returns 42, so an unset photo and
     * a stored 0 look the same to callers.
     */
    public Long getColorPhoto() {
        return this.colorPhoto == null ? 0L : this.colorPhoto;
    }

    public List<InventoryBatchVO> getDestBatchVOs() {
        return destBatchVOs;
    }

    public List<ProdDimensionUnitVO> getDimUnitList() {
        return this.dimUnitList;
    }

    /**
     * Primitive long, so 0 also stands for never set; getUnitId, by contrast, can return null.
     */
    public long getDisplayValuationUnitId() {
        return this.displayValuationUnitId;
    }

    /**
     * Primitive int with no range check; an unset value reads as 0, the same as an explicit 0.
     */
    public int getExpireAdvanceDay() {
        return this.expireAdvanceDay;
    }

    public int getExpireDay() {
        return this.expireDay;
    }

    public Long getId() {
        return this.id;
    }

    public String getInvRemark() {
        return this.invRemark;
    }

    public String getInventoryFormula() {
        return this.inventoryFormula;
    }

    public BigDecimal getMainContainerUnitPrice() {
        return this.mainContainerUnitPrice;
    }

    public int getMainPageNum() {
        return this.mainPageNum;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public String getName() {
        return this.name;
    }

    public int getOffset() {
        return this.offset;
    }

    public List<Long> getPhotoList() {
        return this.photoList;
    }

    public double getPieceQty() {
        return this.pieceQty;
    }

    public List<ProdBomPartVO> getProdBomPartVOList() {
        return prodBomPartVOList;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public List<ProdDimensionUnitVO> getProdDimensionUnitVOList() {
        return prodDimensionUnitVOList;
    }

    public String getProduceDate() {
        return this.produceDate;
    }

    public Long getProduceId() {
        return this.produceId;
    }

    /**
     * Returns ProdMultiPriceVOSubmit elements, the same element type as getSalePriceJson, so the
     * two tier lists are told apart only by which getter is used.
     */
    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return this.purchasePriceJson;
    }

    /**
     * qty, availableQty and transportationQty are three independent doubles, as are pieceQty,
     * availablePieceQty and transportationPieceQty; no getter computes one from another.
     */
    public double getQty() {
        return this.qty;
    }

    public List<ProdMultiPriceVOSubmit> getSalePriceJson() {
        return this.salePriceJson;
    }

    /**
     * The field is a Long, but this returns a primitive long through ParseUtils.unboxLong, so
     * callers never get null back from it.
     */
    public long getSelectUnitId() {
        return ParseUtils.unboxLong(selectUnitId);
    }

    public String getSku() {
        return this.sku;
    }

    public Long getSnId() {
        return snId;
    }

    public String getSnNumber() {
        return snNumber;
    }

    public String getSpec() {
        return this.spec;
    }

    public Long getSpecId() {
        return this.specId;
    }

    public int getSubPageNum() {
        return this.subPageNum;
    }

    public double getTransportationPieceQty() {
        return this.transportationPieceQty;
    }

    public double getTransportationQty() {
        return this.transportationQty;
    }

    public Long getUnitId() {
        return this.unitId;
    }

    /**
     * unitList, dimUnitList and prodDimensionUnitVOList are three separate lists; the last two
     * share the element type ProdDimensionUnitVO but are set independently.
     */
    public List<ProdUnitVO> getUnitList() {
        return this.unitList;
    }

    public long getValuationUnitId() {
        return this.valuationUnitId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * Returns the field after BigDecimalUtils.nullToZero, not the field itself; getWarnMinimum
     * does the same, while both setters store their argument unchanged.
     */
    public BigDecimal getWarnMaximum() {
        return BigDecimalUtils.nullToZero(warnMaximum);
    }

    public BigDecimal getWarnMinimum() {
        return BigDecimalUtils.nullToZero(warnMinimum);
    }

    /**
     * Boolean getters here use the is- prefix, so the bean properties are named multiUnitFlag and
     * sold.
     */
    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public boolean isSold() {
        return sold;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public void setAvailablePieceQty(double availablePieceQty) {
        this.availablePieceQty = availablePieceQty;
    }

    public void setAvailableQty(double availableQty) {
        this.availableQty = availableQty;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBatchVOs(List<InventoryBatchVO> batchVOs) {
        this.batchVOs = batchVOs;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    /**
     * Stores null as given; the switch to 0 happens only when the value is read through
     * getColorPhoto.
     */
    public void setColorPhoto(Long colorPhoto) {
        this.colorPhoto = colorPhoto;
    }

    public void setDestBatchVOs(List<InventoryBatchVO> destBatchVOs) {
        this.destBatchVOs = destBatchVOs;
    }

    public void setDimUnitList(List<ProdDimensionUnitVO> dimUnitList) {
        this.dimUnitList = dimUnitList;
    }

    public void setDisplayValuationUnitId(long displayValuationUnitId) {
        this.displayValuationUnitId = displayValuationUnitId;
    }

    public void setExpireAdvanceDay(int expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvRemark(String invRemark) {
        this.invRemark = invRemark;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public void setMainContainerUnitPrice(BigDecimal mainContainerUnitPrice) {
        this.mainContainerUnitPrice = mainContainerUnitPrice;
    }

    /**
     * The page number is not checked to be positive; 0 is both the default and an accepted value.
     */
    public void setMainPageNum(int mainPageNum) {
        this.mainPageNum = mainPageNum;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores any int, negative included; the value is not checked against mainPageNum or
     * subPageNum.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPhotoList(List<Long> photoList) {
        this.photoList = photoList;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setProdBomPartVOList(List<ProdBomPartVO> prodBomPartVOList) {
        this.prodBomPartVOList = prodBomPartVOList;
    }

    /**
     * Boxed Long stored as given; it is separate from id and produceId, and no getter links them.
     */
    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public void setProdDimensionUnitVOList(List<ProdDimensionUnitVO> prodDimensionUnitVOList) {
        this.prodDimensionUnitVOList = prodDimensionUnitVOList;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setProduceId(Long produceId) {
        this.produceId = produceId;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }

    /**
     * Updates only qty; availableQty and transportationQty must be set through their own setters
     * if they should change too.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setSalePriceJson(List<ProdMultiPriceVOSubmit> salePriceJson) {
        this.salePriceJson = salePriceJson;
    }

    /**
     * Accepts null; only getSelectUnitId converts the boxed value.
     */
    public void setSelectUnitId(Long selectUnitId) {
        this.selectUnitId = selectUnitId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public void setSubPageNum(int subPageNum) {
        this.subPageNum = subPageNum;
    }

    public void setTransportationPieceQty(double transportationPieceQty) {
        this.transportationPieceQty = transportationPieceQty;
    }

    public void setTransportationQty(double transportationQty) {
        this.transportationQty = transportationQty;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitList(List<ProdUnitVO> unitList) {
        this.unitList = unitList;
    }

    /**
     * Primitive parameter: a caller passing a null Long gets a NullPointerException during
     * auto-unboxing before this runs.
     */
    public void setValuationUnitId(long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    /**
     * warehouseId and warehouseName are not linked here; changing one leaves the other as it was.
     */
    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Stores the argument unchanged, null included; the two thresholds are not compared with each
     * other here.
     */
    public void setWarnMaximum(BigDecimal warnMaximum) {
        this.warnMaximum = warnMaximum;
    }

    public void setWarnMinimum(BigDecimal warnMinimum) {
        this.warnMinimum = warnMinimum;
    }
}
