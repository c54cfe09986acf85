package com.dorbelia.mobile.activity.print;

import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.util.List;
import java.util.Map;

/**
 * Shares the activity's ownerVO, ownerPrintVO, itemMap and itemOrder by reference. It reads and
 * grays items but never adds or removes them.
 */
public class PrintFlagUpdater { // 打印更新标志位
    private OwnerVO ownerVO;
    private OwnerPrintVO ownerPrintVO;
    private Map<String, CompanyIndustryBean> itemMap;
    private List<String> itemOrder;

    private PrintFlagUpdater() {
    }

    public static PrintFlagUpdater create(OwnerVO ownerVO, OwnerPrintVO ownerPrintVO, Map<String, CompanyIndustryBean> itemMap, List<String> itemOrder) {
        PrintFlagUpdater manager = new PrintFlagUpdater();
        manager.ownerVO = ownerVO;
        manager.ownerPrintVO = ownerPrintVO;
        manager.itemMap = itemMap;
        manager.itemOrder = itemOrder;
        return manager;
    }

    /**
     * Acts only on BT80 sizes with SN management and a listed SN item. Price on with SN selected
     * grays SN. Otherwise SN is ungrayed only when no merge flag is saved.
     */
    public void updateSnCodeFlag(String printSize) {
        if (!isBt80Model(printSize)) {
            return;
        }

        if (itemMap.get("printSnCodeFlag") == null) {
            return;
        }

        if (!ownerVO.getOwnerBizVO().isSnManagerFlag()) {
            return;
        }

        boolean selected = itemMap.get("printSnCodeFlag").isSelected();

        if (ownerPrintVO.isPrintPriceFlag() && selected) {
            itemMap.get("printSnCodeFlag").setGray(true);

        } else if (!hasMergeFlagSelected()) {
            itemMap.get("printSnCodeFlag").setGray(false);
        }

    }

    /**
     * Substring match, so any size containing BT80 counts. printSize must not be null.
     */
    public boolean isBt80Model(String printSize) {
        return printSize.contains("BT80");
    }

    public boolean isMergeFlagSelected() {
        return hasMergeFlagSelected();
    }

    /**
     * Reads ownerPrintVO, not item states.
     */
    private boolean hasMergeFlagSelected() {
        return ownerPrintVO.isPrintMergeColorFlag() || ownerPrintVO.isPrintMergeSpecFlag();
    }
}
