/*
 * Serializable holder of four independent boolean flags, all false by default. The four-argument
 * constructor sets them in the order delivery, combination, gift, warehouse, and nothing here
 * derives one flag from another.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

/**
 * 折叠转化柜状态
 */
public class SortCondition implements Serializable {

    /**
     * 处理状态 是否转化柜
     */
    private boolean deliveryFlag = false;
    /**
     * 处理状态 是否组合拆分
     */
    private boolean combinationFlag = false;
    /**
     * 是否赠品
     */
    private boolean giftFlag = false;
    /**
     * 送货仓库 是否转化柜
     */
    private boolean wareHouseFlag = false;


    public SortCondition() {
    }

    /**
     * All four arguments are booleans, so swapping two still compiles; keep the order delivery,
     * combination, gift, warehouse.
     */
    public SortCondition(
            boolean deliveryFlag, boolean combinationFlag, boolean giftFlag, boolean wareHouseFlag) {
        this.deliveryFlag = deliveryFlag;
        this.combinationFlag = combinationFlag;
        this.giftFlag = giftFlag;
        this.wareHouseFlag = wareHouseFlag;
    }

    public boolean isCombinationFlag() {
        return combinationFlag;
    }

    public boolean isDeliveryFlag() {
        return deliveryFlag;
    }

    public boolean isGiftFlag() {
        return giftFlag;
    }

    public boolean isWareHouseFlag() {
        return wareHouseFlag;
    }

    public void setCombinationFlag(boolean combinationFlag) {
        this.combinationFlag = combinationFlag;
    }

    public void setDeliveryFlag(boolean deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public void setGiftFlag(boolean giftFlag) {
        this.giftFlag = giftFlag;
    }

    public void setWareHouseFlag(boolean wareHouseFlag) {
        this.wareHouseFlag = wareHouseFlag;
    }


}
