/*
 * Holds 33 independent industry flags for one owner, plus its id, each with its own getter and
 * setter. Nothing here limits how many flags are true at once, so a caller that needs a single
 * industry must choose among them itself.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class OwnerIndustryVO implements Serializable {

    /**
     * Every flag is a primitive boolean, so a flag that was never set reads false, the same as one
     * set to false.
     */
    private boolean metalMachineryFlag;
    private boolean plasticFlag;
    private boolean toyFlag;
    private boolean scarfDressFlag;
    private boolean glassClockFlag;
    private boolean stationeryFlag;
    private boolean packagePaperFlag;
    private boolean rainGearFlag;
    private boolean beautyFlag;
    private boolean beddingFlag;
    private boolean electronicFlag;
    private boolean homeApplianceFlag;
    private boolean dailyArticlesFlag;
    private boolean textileFlag;
    private boolean lightAccessFlag;
    private boolean furnitDecoratFlag;
    private boolean hatFlag;
    private boolean boxFlag;
    private boolean lineLaceFlag;
    private boolean decorationFlag;
    private boolean doorWinProcessFlag;
    private boolean materialsBuildingFlag;
    private boolean leatherFlag;
    private boolean foreignFlag;
    private boolean foodFlag;
    private boolean drugFlag;
    private boolean frozenFlag;
    private boolean jewelleryFlag;
    private boolean agriculProductFlag;
    private boolean mobileDigitalFlag;
    /**
     * The one flag whose name lacks the Flag suffix; its accessors are isThreeCParts and
     * setThreeCParts, and anything that matches by field name must use threeCParts as written.
     */
    private boolean threeCParts;
    private boolean highConsumerFlag;
    /**
     * Set on its own like the others; nothing clears it when a named industry flag is true.
     */
    private boolean otherFlag;
    /**
     * The only boxed field, null until set, unlike the flags, which can never be null.
     */
    private Long id;

    /**
     * Like every is-getter here, it returns the stored value without any computation.
     */
    public boolean isMetalMachineryFlag() {
        return metalMachineryFlag;
    }

    /**
     * Like every setter here, it writes only this one field, so setting one industry leaves the
     * others as they were.
     */
    public void setMetalMachineryFlag(boolean metalMachineryFlag) {
        this.metalMachineryFlag = metalMachineryFlag;
    }

    public boolean isPlasticFlag() {
        return plasticFlag;
    }

    public void setPlasticFlag(boolean plasticFlag) {
        this.plasticFlag = plasticFlag;
    }

    public boolean isToyFlag() {
        return toyFlag;
    }

    public void setToyFlag(boolean toyFlag) {
        this.toyFlag = toyFlag;
    }

    public boolean isScarfDressFlag() {
        return scarfDressFlag;
    }

    public void setScarfDressFlag(boolean scarfDressFlag) {
        this.scarfDressFlag = scarfDressFlag;
    }

    public boolean isGlassClockFlag() {
        return glassClockFlag;
    }

    public void setGlassClockFlag(boolean glassClockFlag) {
        this.glassClockFlag = glassClockFlag;
    }

    public boolean isStationeryFlag() {
        return stationeryFlag;
    }

    public void setStationeryFlag(boolean stationeryFlag) {
        this.stationeryFlag = stationeryFlag;
    }

    public boolean isPackagePaperFlag() {
        return packagePaperFlag;
    }

    public void setPackagePaperFlag(boolean packagePaperFlag) {
        this.packagePaperFlag = packagePaperFlag;
    }

    public boolean isRainGearFlag() {
        return rainGearFlag;
    }

    public void setRainGearFlag(boolean rainGearFlag) {
        this.rainGearFlag = rainGearFlag;
    }

    public boolean isBeautyFlag() {
        return beautyFlag;
    }

    public void setBeautyFlag(boolean beautyFlag) {
        this.beautyFlag = beautyFlag;
    }

    public boolean isBeddingFlag() {
        return beddingFlag;
    }

    public void setBeddingFlag(boolean beddingFlag) {
        this.beddingFlag = beddingFlag;
    }

    public boolean isElectronicFlag() {
        return electronicFlag;
    }

    public void setElectronicFlag(boolean electronicFlag) {
        this.electronicFlag = electronicFlag;
    }

    public boolean isHomeApplianceFlag() {
        return homeApplianceFlag;
    }

    public void setHomeApplianceFlag(boolean homeApplianceFlag) {
        this.homeApplianceFlag = homeApplianceFlag;
    }

    public boolean isDailyArticlesFlag() {
        return dailyArticlesFlag;
    }

    public void setDailyArticlesFlag(boolean dailyArticlesFlag) {
        this.dailyArticlesFlag = dailyArticlesFlag;
    }

    public boolean isTextileFlag() {
        return textileFlag;
    }

    public void setTextileFlag(boolean textileFlag) {
        this.textileFlag = textileFlag;
    }

    public boolean isLightAccessFlag() {
        return lightAccessFlag;
    }

    public void setLightAccessFlag(boolean lightAccessFlag) {
        this.lightAccessFlag = lightAccessFlag;
    }

    public boolean isFurnitDecoratFlag() {
        return furnitDecoratFlag;
    }

    public void setFurnitDecoratFlag(boolean furnitDecoratFlag) {
        this.furnitDecoratFlag = furnitDecoratFlag;
    }

    public boolean isHatFlag() {
        return hatFlag;
    }

    public void setHatFlag(boolean hatFlag) {
        this.hatFlag = hatFlag;
    }

    public boolean isBoxFlag() {
        return boxFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        this.boxFlag = boxFlag;
    }

    public boolean isLineLaceFlag() {
        return lineLaceFlag;
    }

    public void setLineLaceFlag(boolean lineLaceFlag) {
        this.lineLaceFlag = lineLaceFlag;
    }

    public boolean isDecorationFlag() {
        return decorationFlag;
    }

    public void setDecorationFlag(boolean decorationFlag) {
        this.decorationFlag = decorationFlag;
    }

    public boolean isDoorWinProcessFlag() {
        return doorWinProcessFlag;
    }

    public void setDoorWinProcessFlag(boolean doorWinProcessFlag) {
        this.doorWinProcessFlag = doorWinProcessFlag;
    }

    public boolean isMaterialsBuildingFlag() {
        return materialsBuildingFlag;
    }

    public void setMaterialsBuildingFlag(boolean materialsBuildingFlag) {
        this.materialsBuildingFlag = materialsBuildingFlag;
    }

    public boolean isLeatherFlag() {
        return leatherFlag;
    }

    public void setLeatherFlag(boolean leatherFlag) {
        this.leatherFlag = leatherFlag;
    }

    public boolean isForeignFlag() {
        return foreignFlag;
    }

    public void setForeignFlag(boolean foreignFlag) {
        this.foreignFlag = foreignFlag;
    }

    public boolean isFoodFlag() {
        return foodFlag;
    }

    public void setFoodFlag(boolean foodFlag) {
        this.foodFlag = foodFlag;
    }

    public boolean isDrugFlag() {
        return drugFlag;
    }

    public void setDrugFlag(boolean drugFlag) {
        this.drugFlag = drugFlag;
    }

    public boolean isFrozenFlag() {
        return frozenFlag;
    }

    public void setFrozenFlag(boolean frozenFlag) {
        this.frozenFlag = frozenFlag;
    }

    public boolean isJewelleryFlag() {
        return jewelleryFlag;
    }

    public void setJewelleryFlag(boolean jewelleryFlag) {
        this.jewelleryFlag = jewelleryFlag;
    }

    public boolean isAgriculProductFlag() {
        return agriculProductFlag;
    }

    public void setAgriculProductFlag(boolean agriculProductFlag) {
        this.agriculProductFlag = agriculProductFlag;
    }

    public boolean isMobileDigitalFlag() {
        return mobileDigitalFlag;
    }

    public void setMobileDigitalFlag(boolean mobileDigitalFlag) {
        this.mobileDigitalFlag = mobileDigitalFlag;
    }

    public boolean isThreeCParts() {
        return threeCParts;
    }

    public void setThreeCParts(boolean threeCParts) {
        this.threeCParts = threeCParts;
    }

    public boolean isHighConsumerFlag() {
        return highConsumerFlag;
    }

    public void setHighConsumerFlag(boolean highConsumerFlag) {
        this.highConsumerFlag = highConsumerFlag;
    }

    /**
     * isOtherFlag alone does not show whether a named flag is also true, so callers must check
     * those getters too.
     */
    public boolean isOtherFlag() {
        return otherFlag;
    }

    public void setOtherFlag(boolean otherFlag) {
        this.otherFlag = otherFlag;
    }

    /**
     * Returns null when the id was never set, so unboxing the result into a long would throw a
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which leaves the owner with no id.
     */
    public void setId(Long id) {
        this.id = id;
    }
}
