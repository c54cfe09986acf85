/*
 * Serializable carrier for one product tag: ids linking it to inventory, warehouse, batch,
 * order-detail and product records, product descriptors, and several quantity figures with their
 * unit names and prompt texts. Only getOriginExpectedOutboundQty and getProdAvailable change their
 * field on the way out. Every other getter and setter reads or writes its field directly, with no
 * validation. The quantity fields are independent doubles, so nothing here recomputes one from
 * another or from unitRate, and whoever fills the tag decides how they relate.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 商品标签
 */
public class ProdTagVO implements Serializable {

    /**
     * Boxed, so it stays null until set, as do the other Long ids here.
     */
    private Long id;

    private Long invId;

    private Long whId;

    /**
     * Primitive long, unlike the other ids, so it cannot hold null: an unset value reads as 0 and
     * cannot be told apart from a stored 0.
     */
    private long calculationUnitId;

    private String sku;

    private String source;

    private Long prodId;

    private String barcode;

    private String prodName;

    private String batchNumber;

    private String colorNumber;

    private Long prodSpecId;

    private String prodSpecName;

    private Long prodColorId;

    private String prodColorName;

    private Long invDetailId;

    private Long batchId;

    /**
     * Stored as a double without any check; zero or negative rates are accepted, and no method in
     * this class applies the rate to the quantity fields.
     */
    private double unitRate;

    private String unitName;

    // 选择单位下的数量
    private double qty;

    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing outside this class.
     */
    private String yards;

    // 主单位数量
    private double labelQty;

    /**
     * Primitive double kept apart from originExpectedOutboundQty, which is a BigDecimal; the two
     * are set separately and are not kept in step here.
     */
    private double expectedOutboundQty;

    // 可领用数量
    private double balanceQty;

    // 剩余数量与结存单位的提示文本
    private String balanceSign;

    // 可领用数量(按打印的结存数计)
    private double outboundBalanceQty;

    // 可领用数量(按打印的结存数计)的提示文本
    private String outboundBalanceSign;

    // 估值单位剩余数量
    private double valuationQty;

    // 标签已用完的标记
    private boolean usedFlag;

    // 单件数量
    private double pieceQty;

    private Long orderDetailYardsId;

    private BigDecimal originExpectedOutboundQty;

    private String prodType;

    private String mainUnitName;

    private String whName;

    private String qrCodeUrl;

    private Boolean prodAvailable;

    /**
     * Set and returned by reference, so changes made through the list from getProdTagDetailVOList
     * show up in this tag; parallelUnitQtyList behaves the same way.
     */
    private List<ProdTagDetailVO> prodTagDetailVOList;

    private List<ProdTagParallelUnitQtyVO> parallelUnitQtyList;

    /**
     * Its accessors are isCut and setCut, so JavaBeans-style tools see a property named cut, not
     * isCut.
     */
    private boolean isCut;

    public double getBalanceQty() {
        return this.balanceQty;
    }

    public String getBalanceSign() {
        return this.balanceSign;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public Long getBatchId() {
        return this.batchId;
    }

    public String getBatchNumber() {
        return this.batchNumber;
    }

    public long getCalculationUnitId() {
        return this.calculationUnitId;
    }

    public String getColorNumber() {
        return this.colorNumber;
    }

    public double getExpectedOutboundQty() {
        return this.expectedOutboundQty;
    }

    public Long getId() {
        return this.id;
    }

    public Long getInvDetailId() {
        return this.invDetailId;
    }

    public Long getInvId() {
        return this.invId;
    }

    public double getLabelQty() {
        return this.labelQty;
    }

    public String getMainUnitName() {
        return this.mainUnitName;
    }

    public Long getOrderDetailYardsId() {
        return this.orderDetailYardsId;
    }

    /**
     * Does not return the raw field: the value goes through BigDecimalUtils.nullToZero first, so
     * getter-based serialization or copies see that result rather than what was stored.
     */
    public BigDecimal getOriginExpectedOutboundQty() {
        return BigDecimalUtils.nullToZero(this.originExpectedOutboundQty);
    }

    public double getOutboundBalanceQty() {
        return this.outboundBalanceQty;
    }

    public String getOutboundBalanceSign() {
        return this.outboundBalanceSign;
    }

    public List<ProdTagParallelUnitQtyVO> getParallelUnitQtyList() {
        return this.parallelUnitQtyList;
    }

    public double getPieceQty() {
        return this.pieceQty;
    }

    /**
     * Treats null as false: null gives false, FALSE gives false, TRUE gives true. The declared
     * return type is still the boxed Boolean, but this expression never yields null.
     */
    public Boolean getProdAvailable() {
        return prodAvailable != null && prodAvailable;
    }

    public Long getProdColorId() {
        return this.prodColorId;
    }

    public String getProdColorName() {
        return this.prodColorName;
    }

    public Long getProdId() {
        return this.prodId;
    }

    public String getProdName() {
        return this.prodName;
    }

    public Long getProdSpecId() {
        return this.prodSpecId;
    }

    public String getProdSpecName() {
        return this.prodSpecName;
    }

    public List<ProdTagDetailVO> getProdTagDetailVOList() {
        return this.prodTagDetailVOList;
    }

    public String getProdType() {
        return this.prodType;
    }

    public String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public double getQty() {
        return this.qty;
    }

    public String getSku() {
        return this.sku;
    }

    public String getSource() {
        return this.source;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public double getUnitRate() {
        return this.unitRate;
    }

    public double getValuationQty() {
        return this.valuationQty;
    }

    public Long getWhId() {
        return this.whId;
    }

    public String getWhName() {
        return this.whName;
    }

    public String getYards() {
        return this.yards;
    }

    public boolean isCut() {
        return this.isCut;
    }

    public boolean isUsedFlag() {
        return this.usedFlag;
    }

    /**
     * No bounds check; negative or fractional values are stored as given.
     */
    public void setBalanceQty(double balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setBalanceSign(String balanceSign) {
        this.balanceSign = balanceSign;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    /**
     * Takes a primitive long, so a caller passing a null Long gets a NullPointerException during
     * auto-unboxing before this body runs.
     */
    public void setCalculationUnitId(long calculationUnitId) {
        this.calculationUnitId = calculationUnitId;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setCut(boolean isCut) {
        this.isCut = isCut;
    }

    public void setExpectedOutboundQty(double expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvDetailId(Long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }

    public void setLabelQty(double labelQty) {
        this.labelQty = labelQty;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public void setOrderDetailYardsId(Long orderDetailYardsId) {
        this.orderDetailYardsId = orderDetailYardsId;
    }

    /**
     * Stores null as given; any substitution happens only when reading through the getter.
     */
    public void setOriginExpectedOutboundQty(BigDecimal originExpectedOutboundQty) {
        this.originExpectedOutboundQty = originExpectedOutboundQty;
    }

    public void setOutboundBalanceQty(double outboundBalanceQty) {
        this.outboundBalanceQty = outboundBalanceQty;
    }

    public void setOutboundBalanceSign(String outboundBalanceSign) {
        this.outboundBalanceSign = outboundBalanceSign;
    }

    public void setParallelUnitQtyList(List<ProdTagParallelUnitQtyVO> parallelUnitQtyList) {
        this.parallelUnitQtyList = parallelUnitQtyList;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setProdTagDetailVOList(List<ProdTagDetailVO> prodTagDetailVOList) {
        this.prodTagDetailVOList = prodTagDetailVOList;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitRate(double unitRate) {
        this.unitRate = unitRate;
    }

    /**
     * Only writes the flag; none of the quantity fields change when a tag is marked used.
     */
    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

    public void setValuationQty(double valuationQty) {
        this.valuationQty = valuationQty;
    }

    public void setWhId(Long whId) {
        this.whId = whId;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    /**
     * Stores the string as given, null or empty included.
     */
    public void setYards(String yards) {this.yards = yards; }
}
