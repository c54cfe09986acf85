/*
 * Converts one industry record between its many boolean flags and a list of name/flag beans, in
 * both directions, using each flag's key string as the link. fillIndustryBeans reads every flag
 * and appends one bean per key, in a fixed order, and also collects the keys of the set flags as
 * plain strings. applyIndustryBeans goes the other way, writing each bean's selected state into
 * the matching flag of a record. Both methods hold the same set of 33 keys, so a bean list built
 * by the first method can be applied back by the second without losing a flag.
 */
package com.dorbelia.mobile.fragment.me.company;

import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.zalvania.base.common.bean.crm.owner.OwnerIndustryVO;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and keeps no state, so calls share nothing except the lists and
 * records passed in.
 */
public class CompanyIndustryConverter {
    /**
     * Appends to result and selectedList rather than replacing their contents, so calling it twice
     * on the same lists yields 66 beans and repeated keys; clear them first if the lists are
     * reused.
     */
    public static void fillIndustryBeans(OwnerIndustryVO data, List<CompanyIndustryBean> result, List<String> selectedList) {
        // With no result list the method returns at once and does not touch selectedList either,
        // so the caller gets no selections in that case.
        if (result == null) return;
        // A missing record is swapped for a freshly built one, so the beans then take whatever
        // flag values a new record starts with.
        if (data == null) data = new OwnerIndustryVO();
        // The replacement list is local and is never returned, so when no list is passed the
        // selected keys are worked out and then dropped.
        if (selectedList == null) selectedList = new ArrayList<>();

        // Each flag gives one bean holding its key and current value, and the same key is added to
        // selectedList only when the flag is set. Example: a record with only plasticFlag and
        // toyFlag set gives 33 beans, with the selected ones at positions 1 and 2, and
        // selectedList gains ["plasticFlag", "toyFlag"].
        result.add(new CompanyIndustryBean("metalMachineryFlag", data.isMetalMachineryFlag()));
        if (data.isMetalMachineryFlag())
            selectedList.add("metalMachineryFlag");
        result.add(new CompanyIndustryBean("plasticFlag", data.isPlasticFlag()));
        if (data.isPlasticFlag())
            selectedList.add("plasticFlag");
        result.add(new CompanyIndustryBean("toyFlag", data.isToyFlag()));
        if (data.isToyFlag())
            selectedList.add("toyFlag");
        result.add(new CompanyIndustryBean("scarfDressFlag", data.isScarfDressFlag()));
        if (data.isScarfDressFlag())
            selectedList.add("scarfDressFlag");
        result.add(new CompanyIndustryBean("glassClockFlag", data.isGlassClockFlag()));
        if (data.isGlassClockFlag())
            selectedList.add("glassClockFlag");
        result.add(new CompanyIndustryBean("stationeryFlag", data.isStationeryFlag()));
        if (data.isStationeryFlag())
            selectedList.add("stationeryFlag");
        result.add(new CompanyIndustryBean("packagePaperFlag", data.isPackagePaperFlag()));
        if (data.isPackagePaperFlag())
            selectedList.add("packagePaperFlag");
        result.add(new CompanyIndustryBean("rainGearFlag", data.isRainGearFlag()));
        if (data.isRainGearFlag())
            selectedList.add("rainGearFlag");
        result.add(new CompanyIndustryBean("beautyFlag", data.isBeautyFlag()));
        if (data.isBeautyFlag())
            selectedList.add("beautyFlag");
        result.add(new CompanyIndustryBean("beddingFlag", data.isBeddingFlag()));
        if (data.isBeddingFlag())
            selectedList.add("beddingFlag");
        result.add(new CompanyIndustryBean("electronicFlag", data.isElectronicFlag()));
        if (data.isElectronicFlag())
            selectedList.add("electronicFlag");
        result.add(new CompanyIndustryBean("homeApplianceFlag", data.isHomeApplianceFlag()));
        if (data.isHomeApplianceFlag())
            selectedList.add("homeApplianceFlag");
        result.add(new CompanyIndustryBean("dailyArticlesFlag", data.isDailyArticlesFlag()));
        if (data.isDailyArticlesFlag())
            selectedList.add("dailyArticlesFlag");
        result.add(new CompanyIndustryBean("textileFlag", data.isTextileFlag()));
        if (data.isTextileFlag())
            selectedList.add("textileFlag");
        result.add(new CompanyIndustryBean("lightAccessFlag", data.isLightAccessFlag()));
        if (data.isLightAccessFlag())
            selectedList.add("lightAccessFlag");
        result.add(new CompanyIndustryBean("furnitDecoratFlag", data.isFurnitDecoratFlag()));
        if (data.isFurnitDecoratFlag())
            selectedList.add("furnitDecoratFlag");
        result.add(new CompanyIndustryBean("hatFlag", data.isHatFlag()));
        if (data.isHatFlag())
            selectedList.add("hatFlag");
        result.add(new CompanyIndustryBean("boxFlag", data.isBoxFlag()));
        if (data.isBoxFlag())
            selectedList.add("boxFlag");
        result.add(new CompanyIndustryBean("lineLaceFlag", data.isLineLaceFlag()));
        if (data.isLineLaceFlag())
            selectedList.add("lineLaceFlag");
        result.add(new CompanyIndustryBean("decorationFlag", data.isDecorationFlag()));
        if (data.isDecorationFlag())
            selectedList.add("decorationFlag");
        result.add(new CompanyIndustryBean("doorWinProcessFlag", data.isDoorWinProcessFlag()));
        if (data.isDoorWinProcessFlag())
            selectedList.add("doorWinProcessFlag");
        result.add(new CompanyIndustryBean("materialsBuildingFlag", data.isMaterialsBuildingFlag()));
        if (data.isMaterialsBuildingFlag())
            selectedList.add("materialsBuildingFlag");
        result.add(new CompanyIndustryBean("leatherFlag", data.isLeatherFlag()));
        if (data.isLeatherFlag())
            selectedList.add("leatherFlag");
        result.add(new CompanyIndustryBean("foreignFlag", data.isForeignFlag()));
        if (data.isForeignFlag())
            selectedList.add("foreignFlag");
        result.add(new CompanyIndustryBean("foodFlag", data.isFoodFlag()));
        if (data.isFoodFlag())
            selectedList.add("foodFlag");
        result.add(new CompanyIndustryBean("drugFlag", data.isDrugFlag()));
        if (data.isDrugFlag())
            selectedList.add("drugFlag");
        result.add(new CompanyIndustryBean("frozenFlag", data.isFrozenFlag()));
        if (data.isFrozenFlag())
            selectedList.add("frozenFlag");
        result.add(new CompanyIndustryBean("jewelleryFlag", data.isJewelleryFlag()));
        if (data.isJewelleryFlag())
            selectedList.add("jewelleryFlag");
        result.add(new CompanyIndustryBean("agriculProductFlag", data.isAgriculProductFlag()));
        if (data.isAgriculProductFlag())
            selectedList.add("agriculProductFlag");
        result.add(new CompanyIndustryBean("mobileDigitalFlag", data.isMobileDigitalFlag()));
        if (data.isMobileDigitalFlag())
            selectedList.add("mobileDigitalFlag");
        result.add(new CompanyIndustryBean("threeCParts", data.isThreeCParts()));
        if (data.isThreeCParts())
            selectedList.add("threeCParts");
        result.add(new CompanyIndustryBean("highConsumerFlag", data.isHighConsumerFlag()));
        if (data.isHighConsumerFlag())
            selectedList.add("highConsumerFlag");
        // otherFlag is written last here, so it always ends the bean list, whereas in
        // applyIndustryBeans its test sits among the earlier keys; the order of tests there does
        // not change the outcome.
        result.add(new CompanyIndustryBean("otherFlag", data.isOtherFlag()));
        if (data.isOtherFlag())
            selectedList.add("otherFlag");
    }

    /**
     * Updates the given record in place and returns it; a new record is built and returned only
     * when none is passed. Flags whose keys appear in no bean keep their earlier values, so a
     * partial list changes only those flags. Example: applying a single bean ("toyFlag", false) to
     * a record with plasticFlag and toyFlag set clears toyFlag and leaves plasticFlag set.
     */
    public static OwnerIndustryVO applyIndustryBeans(OwnerIndustryVO data, List<CompanyIndustryBean> selectedList) {
        // From here on data is never null, so every later return hands back a usable record.
        if (data == null) data = new OwnerIndustryVO();
        // A null or empty list leaves the record exactly as it was, which is a different result
        // from passing a list where every bean is unselected.
        if (CollectionUtils.isListNullOrEmpty(selectedList)) return data;

        // Beans are handled in list order, so when two beans carry the same key the later one's
        // value wins.
        for (CompanyIndustryBean bean : selectedList) {
            // Keys are matched by exact, case-sensitive string equality, with the literal on the
            // left so a bean whose name is null simply matches nothing instead of throwing.
            if ("metalMachineryFlag".equals(bean.getCompanyIndustryName())) {
                data.setMetalMachineryFlag(bean.isSelected());
            } else if ("plasticFlag".equals(bean.getCompanyIndustryName())) {
                data.setPlasticFlag(bean.isSelected());
            } else if ("toyFlag".equals(bean.getCompanyIndustryName())) {
                data.setToyFlag(bean.isSelected());
            } else if ("scarfDressFlag".equals(bean.getCompanyIndustryName())) {
                data.setScarfDressFlag(bean.isSelected());
            } else if ("glassClockFlag".equals(bean.getCompanyIndustryName())) {
                data.setGlassClockFlag(bean.isSelected());
            } else if ("stationeryFlag".equals(bean.getCompanyIndustryName())) {
                data.setStationeryFlag(bean.isSelected());
            } else if ("packagePaperFlag".equals(bean.getCompanyIndustryName())) {
                data.setPackagePaperFlag(bean.isSelected());
            } else if ("rainGearFlag".equals(bean.getCompanyIndustryName())) {
                data.setRainGearFlag(bean.isSelected());
            } else if ("otherFlag".equals(bean.getCompanyIndustryName())) {
                data.setOtherFlag(bean.isSelected());
            } else if ("beautyFlag".equals(bean.getCompanyIndustryName())) {
                data.setBeautyFlag(bean.isSelected());
            } else if ("beddingFlag".equals(bean.getCompanyIndustryName())) {
                data.setBeddingFlag(bean.isSelected());
            } else if ("electronicFlag".equals(bean.getCompanyIndustryName())) {
                data.setElectronicFlag(bean.isSelected());
            } else if ("homeApplianceFlag".equals(bean.getCompanyIndustryName())) {
                data.setHomeApplianceFlag(bean.isSelected());
            } else if ("dailyArticlesFlag".equals(bean.getCompanyIndustryName())) {
                data.setDailyArticlesFlag(bean.isSelected());
            } else if ("textileFlag".equals(bean.getCompanyIndustryName())) {
                data.setTextileFlag(bean.isSelected());
            } else if ("lightAccessFlag".equals(bean.getCompanyIndustryName())) {
                data.setLightAccessFlag(bean.isSelected());
            } else if ("furnitDecoratFlag".equals(bean.getCompanyIndustryName())) {
                data.setFurnitDecoratFlag(bean.isSelected());
            } else if ("hatFlag".equals(bean.getCompanyIndustryName())) {
                data.setHatFlag(bean.isSelected());
            } else if ("boxFlag".equals(bean.getCompanyIndustryName())) {
                data.setBoxFlag(bean.isSelected());
            } else if ("lineLaceFlag".equals(bean.getCompanyIndustryName())) {
                data.setLineLaceFlag(bean.isSelected());
            } else if ("decorationFlag".equals(bean.getCompanyIndustryName())) {
                data.setDecorationFlag(bean.isSelected());
            } else if ("doorWinProcessFlag".equals(bean.getCompanyIndustryName())) {
                data.setDoorWinProcessFlag(bean.isSelected());
            } else if ("materialsBuildingFlag".equals(bean.getCompanyIndustryName())) {
                data.setMaterialsBuildingFlag(bean.isSelected());
            } else if ("leatherFlag".equals(bean.getCompanyIndustryName())) {
                data.setLeatherFlag(bean.isSelected());
            } else if ("foreignFlag".equals(bean.getCompanyIndustryName())) {
                data.setForeignFlag(bean.isSelected());
            } else if ("foodFlag".equals(bean.getCompanyIndustryName())) {
                data.setFoodFlag(bean.isSelected());
            } else if ("drugFlag".equals(bean.getCompanyIndustryName())) {
                data.setDrugFlag(bean.isSelected());
            } else if ("frozenFlag".equals(bean.getCompanyIndustryName())) {
                data.setFrozenFlag(bean.isSelected());
            } else if ("jewelleryFlag".equals(bean.getCompanyIndustryName())) {
                data.setJewelleryFlag(bean.isSelected());
            } else if ("agriculProductFlag".equals(bean.getCompanyIndustryName())) {
                data.setAgriculProductFlag(bean.isSelected());
            } else if ("mobileDigitalFlag".equals(bean.getCompanyIndustryName())) {
                data.setMobileDigitalFlag(bean.isSelected());
            } else if ("threeCParts".equals(bean.getCompanyIndustryName())) {
                data.setThreeCParts(bean.isSelected());
            } else if ("highConsumerFlag".equals(bean.getCompanyIndustryName())) {
                // A bean whose key matches none of the branches falls through every test and is
                // ignored without any error, so a misspelled key fails quietly.
                data.setHighConsumerFlag(bean.isSelected());
            }
        }
        // The returned reference is the caller's own record whenever one was passed in, so callers
        // may either use the return value or keep their original reference.
        return data;
    }
}
