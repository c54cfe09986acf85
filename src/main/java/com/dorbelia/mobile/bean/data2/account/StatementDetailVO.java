/*
 * Describes one line of an account statement: product, colour, spec, unit, warehouse, batch,
 * delivery and expiry data, priced and counted quantities, and per-line serial details. Lombok's
 * @Getter and @Setter generate accessors for every field. The hand-written accessors below take
 * precedence, because Lombok skips any method that already exists under the same name. Multi-unit
 * quantities come in four ReportParallelMultiUnitVO objects next to parallUnitFlag, while
 * single-unit quantities appear both as int counts and as display strings. getValuationUnitId is
 * the only accessor that changes a value, mapping null to zero.
 */
package com.dorbelia.mobile.bean.data2.account;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * These class-level annotations supply the accessors for fields with no hand-written ones, such as
 * branchName, displayQty, unitPrice and statementSnDetailVOList. Those accessors therefore exist
 * only after annotation processing.
 */
@Getter
@Setter
public class StatementDetailVO implements Serializable {

    /**
     * Fields mix private and package-private access; other classes in this package can read and
     * write the package-private ones without going through the accessors.
     */
    private String branchName;
    /**
     * Display quantities are text, kept apart from the numeric pieceQty and deldPieceQty counts;
     * nothing here keeps the two forms in step.
     */
    String displayDeldQty;
    String displayQty;
    //账单详情 单据上商品箱数
    BigDecimal cartons;
    //预结单价
    BigDecimal unitPrice;
    // 账单详情 每箱数量
    BigDecimal eachCarton;
    double cheapAmt;
    // 账单详情 客户商品编码
    private String clientSku;
    //账单详情 颜色色号
    private String colorNumber;
    int deldPieceQty;
    // 账单详情 发货日期
    String delyDate;
    private long id;
    // 账单详情 bom标识true为bom产品
    private boolean isBom;
    //产品明细 是否赠送
    private boolean isGift;
    // 账单详情 生产批号
    String invBatchNumber;
    private Long orderDetailId;
    /**
     * Primitive ids such as orderId, productId and unitId default to 0 when never set, so an unset
     * id reads as 0.
     */
    long orderId;
    //是否多单位
    private boolean parallUnitFlag;
    String sku;
    /**
     * The four multi-unit holders are null until set, and their getters return them as stored.
     * Callers must check for null before reading a slot, even though each holder's own quantity
     * getters default to zero. They are set independently of parallUnitFlag, so nothing here ties
     * the flag to whether they are present.
     */
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayNoDeldQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty;
    private ReportParallelMultiUnitVO parallelMultiUnitExpectedOutboundQty;
    int pieceQty;
    String prodColorName;
    long prodColourId;
    long prodSpecId;
    String prodSpecName;
    //仓库id
    Long prodWHId;
    //仓库名称
    String prodWHName;
    private String produceDate;
    long productId;
    String productName;
    private boolean quickFlag;
    //预期出库数量
    private String expectedOutboundQty;
    private String expectedOutYards;
    BigDecimal rawTotalAmt;
    // 备注
    private String remark;
    String soId;
    /**
     * Stored and returned by reference through the Lombok accessors, and null until set.
     */
    private List<StatementSnDetailVO> statementSnDetailVOList;
    double taxAmt;
    //到期提前通知日
    private String expireAdvanceDay;
    //到期通知日
    private String expireDay;
    private String expireType;
    long unitId;
    String unitName;
    String fullProductName;
    /**
     * Weight is a BigDecimal with its unit held separately in weightUnit; no conversion between
     * units happens here.
     */
    BigDecimal weight;
    //重量单位
    String weightUnit;
    /**
     * yards and yardsFlag are set independently; the flag is not derived from whether yards holds
     * a value.
     */
    String yards;
    //是否有匹数计价
    private boolean yardsFlag;
    //库存核算单位
    private Long valuationUnitId;

    public long getId() {
        return id;
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public long getProdColourId() {
        return prodColourId;
    }

    public long getProdSpecId() {
        return prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSku() {
        return sku;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * Follows Lombok's naming for a boolean field that starts with "is", so the getter is isGift
     * rather than isIsGift, and the generated setter is setGift.
     */
    public boolean isGift() {
        return isGift;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag;
    }

    public void setParallelMultiUnitDisplayNoDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayNoDeldQty) {
        this.parallelMultiUnitDisplayNoDeldQty = parallelMultiUnitDisplayNoDeldQty;
    }

    public void setParallelMultiUnitDisplayDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty) {
        this.parallelMultiUnitDisplayDeldQty = parallelMultiUnitDisplayDeldQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }

    public void setParallelMultiUnitExpectedOutboundQty(ReportParallelMultiUnitVO parallelMultiUnitExpectedOutboundQty) {
        this.parallelMultiUnitExpectedOutboundQty = parallelMultiUnitExpectedOutboundQty;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayNoDeldQty() {
        return parallelMultiUnitDisplayNoDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayDeldQty() {
        return parallelMultiUnitDisplayDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitExpectedOutboundQty() {
        return parallelMultiUnitExpectedOutboundQty;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public boolean isQuickFlag() {
        return quickFlag;
    }

    public void setQuickFlag(boolean quickFlag) {
        this.quickFlag = quickFlag;
    }

    /**
     * Named the way Lombok names accessors for the boolean isBom field, so callers use isBom and
     * setBom.
     */
    public boolean isBom() {
        return isBom;
    }

    public void setBom(boolean bom) {
        isBom = bom;
    }

    public String getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public String getExpireType() {
        return expireType;
    }

    public void setExpireAdvanceDay(String expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    /**
     * Maps a null field to 0L, so the result is never null and an unset unit cannot be told from
     * id 0. Example: a new object returns 0L; after setValuationUnitId(7L) it returns 7L, which
     * longValue unboxes and autoboxing wraps again.
     */
    public Long getValuationUnitId() {
        if (valuationUnitId != null) {
            return valuationUnitId.longValue();
        }
        return 0L;
    }

    /**
     * Stores null as given; only the getter applies the zero default.
     */
    public void setValuationUnitId(Long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    public String getExpectedOutYards() {
        return expectedOutYards;
    }

    public String getExpectedOutboundQty() {
        return expectedOutboundQty;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public void setExpectedOutboundQty(String expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    public void setExpectedOutYards(String expectedOutYards) {
        this.expectedOutYards = expectedOutYards;
    }

    /**
     * A boxed Long returned as stored, null included, unlike the primitive orderId, which defaults
     * to 0.
     */
    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
