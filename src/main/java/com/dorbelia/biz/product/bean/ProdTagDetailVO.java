/*
 * Holds the quantities for one product tag line. The tag, expected outbound, valuation, current
 * stock and after-outbound balance quantities are BigDecimal values. Their auxiliary-unit
 * counterparts are strings, alongside a list of per-unit quantity entries. The line also points to
 * an inventory detail and an order detail yards record by primitive long ids. Every member is a
 * plain accessor and nothing is computed here, so outboundBalanceQty is whatever the caller stores
 * and is not derived from balanceQty and expectedOutboundQty.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProdTagDetailVO implements Serializable, Cloneable {

    /**
     * id is boxed and may be null, while invDetailId and orderDetailYardsId are primitives that
     * read 0 when unset.
     */
    private Long id;
    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 are not equal; compareTo gives
     * numeric equality for these quantities.
     */
    private BigDecimal labelQty;					 //标签数量
    private BigDecimal expectedOutboundQty;          //预计出库数量
    private BigDecimal valuationQty;                 //计价数量
    private BigDecimal balanceQty;                   //当前库存
    private BigDecimal outboundBalanceQty;           //出库后结余
    private long invDetailId;                       //出库库存明细id
    private long orderDetailYardsId;                // 订货单匹号库存商品id
    /**
     * Accessed through isCut and setCut; as a primitive it reads false until set.
     */
    private boolean isCut;
    private String parallelUnit;                    //辅助单位名
    /**
     * The auxiliary-unit quantities are stored as text, and nothing in this class keeps them in
     * step with the BigDecimal values.
     */
    private String parallelLabelQty;                //标签辅助单位数量
    private String parallelExpectedOutboundQty;     //预计出库辅助单位数量
    private String parallelValuationQty;            //计价辅助单位数量
    /**
     * Stays null until set; the list is stored and returned by reference, so changes through
     * either side are shared.
     */
    private List<ProdTagParallelUnitQtyVO> parallelUnitQtyList; //辅助单位及对应数量

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getLabelQty() {
        return labelQty;
    }

    public void setLabelQty(BigDecimal labelQty) {
        this.labelQty = labelQty;
    }

    public BigDecimal getExpectedOutboundQty() {
        return expectedOutboundQty;
    }

    public void setExpectedOutboundQty(BigDecimal expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    public BigDecimal getValuationQty() {
        return valuationQty;
    }

    public void setValuationQty(BigDecimal valuationQty) {
        this.valuationQty = valuationQty;
    }

    public BigDecimal getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }

    public BigDecimal getOutboundBalanceQty() {
        return outboundBalanceQty;
    }

    public void setOutboundBalanceQty(BigDecimal outboundBalanceQty) {
        this.outboundBalanceQty = outboundBalanceQty;
    }

    public long getInvDetailId() {
        return invDetailId;
    }

    public void setInvDetailId(long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public long getOrderDetailYardsId() {
        return orderDetailYardsId;
    }

    public void setOrderDetailYardsId(long orderDetailYardsId) {
        this.orderDetailYardsId = orderDetailYardsId;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public String getParallelUnit() {
        return parallelUnit;
    }

    public void setParallelUnit(String parallelUnit) {
        this.parallelUnit = parallelUnit;
    }

    public String getParallelLabelQty() {
        return parallelLabelQty;
    }

    public void setParallelLabelQty(String parallelLabelQty) {
        this.parallelLabelQty = parallelLabelQty;
    }

    public String getParallelExpectedOutboundQty() {
        return parallelExpectedOutboundQty;
    }

    public void setParallelExpectedOutboundQty(String parallelExpectedOutboundQty) {
        this.parallelExpectedOutboundQty = parallelExpectedOutboundQty;
    }

    public String getParallelValuationQty() {
        return parallelValuationQty;
    }

    public void setParallelValuationQty(String parallelValuationQty) {
        this.parallelValuationQty = parallelValuationQty;
    }

    public List<ProdTagParallelUnitQtyVO> getParallelUnitQtyList() {
        return parallelUnitQtyList;
    }

    public void setParallelUnitQtyList(List<ProdTagParallelUnitQtyVO> parallelUnitQtyList) {
        this.parallelUnitQtyList = parallelUnitQtyList;
    }
}
