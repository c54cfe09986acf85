/*
 * Holds one warehouse's monthly bill breakdown for a rental or subscription. It carries
 * current-period and previous-period money amounts, stored volumes and container counts, a rental
 * type with a list of per-subscription volume rules, and two display flags. Values go in through
 * the setters, which store exactly what they are given, and come out through the getters. Every
 * BigDecimal getter except getLastRentalAdjustAmt passes its field through
 * BigDecimalUtils.nullToZero, and both Boolean flags go through ParseUtils.unboxBoolean, so a
 * getter can differ from the raw field. There is no state beyond the fields and no required order
 * of calls.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WmsMonthBillDetailVO implements Serializable {

    /**
     * Primitive long, so a warehouse id that was never set reads as 0 rather than null; its getter
     * returns it unchanged.
     */
    private long warehouseId; //仓库Id
    /**
     * This is the only String field whose getter goes through a helper
     * (StringUtils.defaultIfEmpty); warehouseCode, rentalId and subscribeId are returned exactly
     * as stored and may be null.
     */
    private String warehouseName;//仓库名
    private String warehouseCode;//仓库编码
    private String rentalId;//出租单Id
    /**
     * Kept as a String here, while RentalTypeVO holds subscribeId as a primitive long, so matching
     * a bill to its rental type entries needs a conversion between the two.
     */
    private String subscribeId;//订阅单Id

    private BigDecimal lastPeriodOperateAmt;//上期操作费用


    private BigDecimal totalAmt;//" 本期费用或累计费用",
    private BigDecimal premiumRentalAmt;//"溢价计租费用",

    private BigDecimal lastPeriodProcessAmt; //上期再加工

    private BigDecimal rentalAmt; //本期已摊销仓租费用 摊销仓租

    private BigDecimal lastPeriodRentalAmt; //上期已摊销仓租费用 上期摊销仓租

    private BigDecimal lastPeriodAmortizationAmt; //上期摊销成本
    private BigDecimal lastPeriodPaidAmortizationAmt;  // 上期进项票已抵扣成本
    private BigDecimal lastPeriodUnPayAmortizationAmt; //上期进项票未抵扣成本
    private BigDecimal lastPeriodPaidAmt; //上期已支付
    private BigDecimal actualRentalAmt;//本期实际仓租费用

    private BigDecimal lastPeriodVolume; //上期仓储体积
    private BigDecimal lastPeriodLockedVolume; //上期锁仓体积
    private BigDecimal lastPeriodCumulativeContainerVolume; //累计入仓容器体积
    /**
     * The counts are primitive ints that default to 0, and their getters return them directly with
     * no null handling, unlike the BigDecimal volumes beside them.
     */
    private int lastPeriodCumulativeContainerCount;//累计入仓容器个数

    private BigDecimal totalVolume; //仓储体积
    private BigDecimal totalContainerVolume; //容器体积
    private int totalContainerCount; //容器个数

    /**
     * Top-level rental type as a plain int; each RentalTypeVO also has its own rentalType, and
     * nothing in this class keeps the two in step.
     */
    private int rentalType;//仓租类型
    /**
     * The elements are instances of the non-static inner class below, so each must be created from
     * an enclosing bill (bill.new RentalTypeVO()) and keeps a hidden reference to it; Java
     * serialization of an element therefore also writes that enclosing bill. The getter returns
     * this same list reference, or null if it was never set.
     */
    private List<RentalTypeVO> rentalTypeVOList;

    /**
     * Boxed Boolean so it can stay null until set; getShowAmortizationAmt passes it to
     * ParseUtils.unboxBoolean and always returns a primitive boolean.
     */
    private Boolean showAmortizationAmt;//是否显示摊销成本
    private BigDecimal lastRentalAdjustAmt;//上期调整仓租

    /**
     * Boxed, but setShowCurrentBilling accepts a primitive boolean, so the field becomes non-null
     * once that setter is called; before that it is null and isShowCurrentBilling depends on
     * ParseUtils.unboxBoolean for the result.
     */
    private Boolean showCurrentBilling;//本期账单

    //出租类型 对应
    public class RentalTypeVO implements Serializable {
        private long id;
        private int rentalType;
        private long shipperId; //租户Id
        private long shipperOwnerId;
        private long subscribeId;
        private long wmsWarehouseId;
        /**
         * Stored and returned as an int; no conversion between weight and volume is done with it
         * in this class.
         */
        private int weightVolumeRatio;
        /**
         * These four flags are independent primitives that all default to false; nothing here
         * requires exactly one of them to be set.
         */
        private boolean actualInventoryVolume; // 按实际库存体积(m3)
        private boolean containerExtraVolume;// 容器内实际剩余体积
        private boolean containerVolume;// 容器体积
        private boolean weightVolume;// 重量 体积

        public long getId() {
            return id;
        }

        public int getRentalType() {
            return rentalType;
        }

        public long getShipperId() {
            return shipperId;
        }

        public long getShipperOwnerId() {
            return shipperOwnerId;
        }

        public long getSubscribeId() {
            return subscribeId;
        }

        public int getWeightVolumeRatio() {
            return weightVolumeRatio;
        }

        public long getWmsWarehouseId() {
            return wmsWarehouseId;
        }

        public boolean isActualInventoryVolume() {
            return actualInventoryVolume;
        }

        public boolean isContainerExtraVolume() {
            return containerExtraVolume;
        }

        public boolean isContainerVolume() {
            return containerVolume;
        }

        public boolean isWeightVolume() {
            return weightVolume;
        }

        public void setActualInventoryVolume(boolean actualInventoryVolume) {
            this.actualInventoryVolume = actualInventoryVolume;
        }

        public void setContainerExtraVolume(boolean containerExtraVolume) {
            this.containerExtraVolume = containerExtraVolume;
        }

        public void setContainerVolume(boolean containerVolume) {
            this.containerVolume = containerVolume;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRentalType(int rentalType) {
            this.rentalType = rentalType;
        }

        public void setShipperId(long shipperId) {
            this.shipperId = shipperId;
        }

        public void setShipperOwnerId(long shipperOwnerId) {
            this.shipperOwnerId = shipperOwnerId;
        }

        public void setSubscribeId(long subscribeId) {
            this.subscribeId = subscribeId;
        }

        public void setWeightVolume(boolean weightVolume) {
            this.weightVolume = weightVolume;
        }

        public void setWeightVolumeRatio(int weightVolumeRatio) {
            this.weightVolumeRatio = weightVolumeRatio;
        }

        public void setWmsWarehouseId(long wmsWarehouseId) {
            this.wmsWarehouseId = wmsWarehouseId;
        }
    }

    /**
     * The getter reads through BigDecimalUtils.nullToZero while the setter stores whatever it is
     * given, including null, so the stored value and the value read back can differ.
     */
    public BigDecimal getActualRentalAmt() {
        return BigDecimalUtils.nullToZero(actualRentalAmt);
    }

    public BigDecimal getLastPeriodAmortizationAmt() {
        return BigDecimalUtils.nullToZero(lastPeriodAmortizationAmt);
    }

    public int getLastPeriodCumulativeContainerCount() {
        return lastPeriodCumulativeContainerCount;
    }

    public BigDecimal getLastPeriodCumulativeContainerVolume() {
        return BigDecimalUtils.nullToZero(lastPeriodCumulativeContainerVolume);
    }

    public BigDecimal getLastPeriodLockedVolume() {
        return BigDecimalUtils.nullToZero(lastPeriodLockedVolume);
    }

    public BigDecimal getLastPeriodOperateAmt() {
        return BigDecimalUtils.nullToZero(lastPeriodOperateAmt);
    }

    public BigDecimal getLastPeriodPaidAmortizationAmt() {
        return BigDecimalUtils.nullToZero(lastPeriodPaidAmortizationAmt);
    }

    public BigDecimal getLastPeriodPaidAmt() {
        return BigDecimalUtils.nullToZero(lastPeriodPaidAmt);
    }

    public BigDecimal getLastPeriodProcessAmt() {
        return BigDecimalUtils.nullToZero(lastPeriodProcessAmt);
    }

    public BigDecimal getLastPeriodRentalAmt() {
        return BigDecimalUtils.nullToZero(lastPeriodRentalAmt);
    }

    public BigDecimal getLastPeriodUnPayAmortizationAmt() {
        return BigDecimalUtils.nullToZero(lastPeriodUnPayAmortizationAmt);
    }

    public BigDecimal getLastPeriodVolume() {
        return BigDecimalUtils.nullToZero(lastPeriodVolume);
    }

    /**
     * The only BigDecimal getter that returns its field raw with no nullToZero step, so it can
     * return null and callers must check before doing arithmetic.
     */
    public BigDecimal getLastRentalAdjustAmt() {
        return lastRentalAdjustAmt;
    }

    public BigDecimal getPremiumRentalAmt() {
        return BigDecimalUtils.nullToZero(premiumRentalAmt);
    }

    public BigDecimal getRentalAmt() {
        return BigDecimalUtils.nullToZero(rentalAmt);
    }

    public String getRentalId() {
        return rentalId;
    }

    public int getRentalType() {
        return rentalType;
    }

    /**
     * Returns the list instance itself, not a copy, so adding or removing entries through the
     * result changes this bill.
     */
    public List<RentalTypeVO> getRentalTypeVOList() {
        return rentalTypeVOList;
    }

    /**
     * Return type is primitive boolean, so this never returns null even when the field was never
     * set.
     */
    public boolean getShowAmortizationAmt() {
        return ParseUtils.unboxBoolean(showAmortizationAmt);
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public BigDecimal getTotalAmt() {
        return BigDecimalUtils.nullToZero(totalAmt);
    }

    public int getTotalContainerCount() {
        return totalContainerCount;
    }

    public BigDecimal getTotalContainerVolume() {
        return BigDecimalUtils.nullToZero(totalContainerVolume);
    }

    public BigDecimal getTotalVolume() {
        return BigDecimalUtils.nullToZero(totalVolume);
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    /**
     * Result depends on StringUtils.defaultIfEmpty; the setter keeps null or empty names as given,
     * and only this read applies the default.
     */
    public String getWarehouseName() {
        return StringUtils.defaultIfEmpty(warehouseName);
    }

    public boolean isShowCurrentBilling() {
        return ParseUtils.unboxBoolean(showCurrentBilling);
    }

    public void setActualRentalAmt(BigDecimal actualRentalAmt) {
        this.actualRentalAmt = actualRentalAmt;
    }

    public void setLastPeriodAmortizationAmt(BigDecimal lastPeriodAmortizationAmt) {
        this.lastPeriodAmortizationAmt = lastPeriodAmortizationAmt;
    }

    public void setLastPeriodCumulativeContainerCount(int lastPeriodCumulativeContainerCount) {
        this.lastPeriodCumulativeContainerCount = lastPeriodCumulativeContainerCount;
    }

    public void setLastPeriodCumulativeContainerVolume(BigDecimal lastPeriodCumulativeContainerVolume) {
        this.lastPeriodCumulativeContainerVolume = lastPeriodCumulativeContainerVolume;
    }

    public void setLastPeriodLockedVolume(BigDecimal lastPeriodLockedVolume) {
        this.lastPeriodLockedVolume = lastPeriodLockedVolume;
    }

    public void setLastPeriodOperateAmt(BigDecimal lastPeriodOperateAmt) {
        this.lastPeriodOperateAmt = lastPeriodOperateAmt;
    }

    public void setLastPeriodPaidAmortizationAmt(BigDecimal lastPeriodPaidAmortizationAmt) {
        this.lastPeriodPaidAmortizationAmt = lastPeriodPaidAmortizationAmt;
    }

    public void setLastPeriodPaidAmt(BigDecimal lastPeriodPaidAmt) {
        this.lastPeriodPaidAmt = lastPeriodPaidAmt;
    }

    public void setLastPeriodProcessAmt(BigDecimal lastPeriodProcessAmt) {
        this.lastPeriodProcessAmt = lastPeriodProcessAmt;
    }

    public void setLastPeriodRentalAmt(BigDecimal lastPeriodRentalAmt) {
        this.lastPeriodRentalAmt = lastPeriodRentalAmt;
    }

    public void setLastPeriodUnPayAmortizationAmt(BigDecimal lastPeriodUnPayAmortizationAmt) {
        this.lastPeriodUnPayAmortizationAmt = lastPeriodUnPayAmortizationAmt;
    }

    public void setLastPeriodVolume(BigDecimal lastPeriodVolume) {
        this.lastPeriodVolume = lastPeriodVolume;
    }

    public void setLastRentalAdjustAmt(BigDecimal lastRentalAdjustAmt) {
        this.lastRentalAdjustAmt = lastRentalAdjustAmt;
    }

    public void setPremiumRentalAmt(BigDecimal premiumRentalAmt) {
        this.premiumRentalAmt = premiumRentalAmt;
    }

    public void setRentalAmt(BigDecimal rentalAmt) {
        this.rentalAmt = rentalAmt;
    }

    public void setRentalId(String rentalId) {
        this.rentalId = rentalId;
    }

    public void setRentalType(int rentalType) {
        this.rentalType = rentalType;
    }

    public void setRentalTypeVOList(List<RentalTypeVO> rentalTypeVOList) {
        this.rentalTypeVOList = rentalTypeVOList;
    }

    /**
     * Accepts a boxed Boolean, so null can be stored here, unlike setShowCurrentBilling, which can
     * only store true or false.
     */
    public void setShowAmortizationAmt(Boolean showAmortizationAmt) {
        this.showAmortizationAmt = showAmortizationAmt;
    }

    /**
     * The primitive argument is autoboxed into the Boolean field, so this setter can never clear
     * the flag back to null.
     */
    public void setShowCurrentBilling(boolean showCurrentBilling) {
        this.showCurrentBilling = showCurrentBilling;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTotalContainerCount(int totalContainerCount) {
        this.totalContainerCount = totalContainerCount;
    }

    public void setTotalContainerVolume(BigDecimal totalContainerVolume) {
        this.totalContainerVolume = totalContainerVolume;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
