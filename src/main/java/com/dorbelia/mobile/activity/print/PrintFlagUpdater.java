/*
 * Holds the serial-code row rules for the print-settings screen, working directly on the
 * activity's row map and order list. BasePrintCheckActivity creates one in initPrintData, calls
 * updateSnCodeFlag at the end of each rebuild on phones, and asks isBt80Model and
 * isMergeFlagSelected while handling taps.
 */
package com.dorbelia.mobile.activity.print;

import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.util.List;
import java.util.Map;

/**
 * Shares the activity's ownerVO, ownerPrintVO, itemMap and itemOrder by reference. It adds the
 * printSnCodeFlag entry to the item map and order list, and grays the merge flags when needed.
 */
public class PrintFlagUpdater { // 打印更新标志位
    private OwnerVO ownerVO;
    private OwnerPrintVO ownerPrintVO;
    private Map<String, CompanyIndustryBean> industryBeans;
    /**
     * This is the activity's itemOrder (row order), not a list of selected keys; adding to it adds
     * a row.
     */
    private List<String> selectedFlags;

    public PrintFlagUpdater(OwnerVO ownerVO, OwnerPrintVO ownerPrintVO, Map<String, CompanyIndustryBean> industryBeans, List<String> selectedFlags) {
        this.ownerVO = ownerVO;
        this.ownerPrintVO = ownerPrintVO;
        this.industryBeans = industryBeans;
        this.selectedFlags = selectedFlags;
    }

    /**
     * Any exception from the map lookup is turned into null.
     */
    private CompanyIndustryBean findIndustryBean(String key) {
        try {
            return industryBeans.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static PrintFlagUpdater create(OwnerVO ownerVO, OwnerPrintVO ownerPrintVO, Map<String, CompanyIndustryBean> industryBeans, List<String> selectedFlags) {
        return new PrintFlagUpdater(ownerVO, ownerPrintVO, industryBeans, selectedFlags);
    }

    /**
     * Adds the serial-code row only with serial-code management on. Its saved value is kept, and
     * its gray state depends on the size. It is appended to the row order, so it is called once
     * per rebuild, after the row map was cleared.
     */
    public void updateSnCodeFlag(String modal) {
        if (!ownerVO.getOwnerBizVO().isSnManagerFlag()) return;
        // On BT80 a selected price row grays the serial-code row.
        if (isBt80Model(modal)) {
            boolean isSelected = false;
            CompanyIndustryBean printPriceFlag = findIndustryBean("printPriceFlag");
            if (printPriceFlag != null && printPriceFlag.isSelected()) {
                isSelected = true;
            }
            industryBeans.put("printSnCodeFlag", new CompanyIndustryBean("printSnCodeFlag", ownerPrintVO.isPrintSnCodeFlag(), isSelected, false));
            selectedFlags.add("printSnCodeFlag");
        } else {
            // On other sizes a selected merge row grays the serial-code row. A selected serial
            // code grays both merge rows in turn.
            CompanyIndustryBean bean1 = findIndustryBean("printMergeSpecFlag");//规格合并
            CompanyIndustryBean bean2 = findIndustryBean("printMergeColorFlag");//颜色合并
            boolean isEnable = (bean1 != null && bean1.isSelected()) || (bean2 != null && bean2.isSelected());
            industryBeans.put("printSnCodeFlag", new CompanyIndustryBean("printSnCodeFlag", ownerPrintVO.isPrintSnCodeFlag(), isEnable, false));
            selectedFlags.add("printSnCodeFlag");
            // Reads the bean just put, so it is never null here.
            if (findIndustryBean("printSnCodeFlag").isSelected()) {
                CompanyIndustryBean colorBean = findIndustryBean("printMergeColorFlag");
                CompanyIndustryBean flagBean = findIndustryBean("printMergeSpecFlag");
                if (colorBean != null) {
                    colorBean.setGray(true);
                }
                if (flagBean != null) {
                    flagBean.setGray(true);
                }
            }
        }
    }

    /**
     * Any size name containing "BT80" matches; a null printSize throws.
     */
    public boolean isBt80Model(String printSize) {
        return printSize.contains("BT80");
    }

    /**
     * Reads the on-screen rows, so callers see changes made to the map earlier in the same tap.
     */
    public boolean isMergeFlagSelected() {
        CompanyIndustryBean colorBean = findIndustryBean("printMergeColorFlag");
        CompanyIndustryBean flagBean = findIndustryBean("printMergeSpecFlag");
        return (colorBean != null && colorBean.isSelected()) || (flagBean != null && flagBean.isSelected());
    }

}
