/*
 * Checks how PrintFlagUpdater adds the serial-number print item for a paper size and greys it or
 * its rival items. The outcome depends on the owner's serial-number management, the saved print
 * flag and which merge or price items are selected. The updater writes into the items map and
 * order list held as fields. JUnit gives each test a new instance, so both start empty, and one
 * test clears the map between its two cases.
 */
package com.dorbelia.mobile.activity.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrintFlagUpdaterTest {

    /**
     * Print items keyed by flag name; tests put rival items here first, and the updater adds
     * printSnCodeFlag.
     */
    private final Map<String, CompanyIndustryBean> items = new HashMap<>();
    /**
     * Collects the names of the items the updater adds, in order.
     */
    private final List<String> order = new ArrayList<>();

    /**
     * snManaged sets the business serial-number management flag and snSaved sets the print
     * settings' serial flag; create receives both along with the shared map and list.
     */
    private PrintFlagUpdater updater(boolean snManaged, boolean snSaved) {
        OwnerVO owner = new OwnerVO();
        OwnerBizVO biz = new OwnerBizVO();
        biz.setSnManagerFlag(snManaged);
        owner.setOwnerBizVO(biz);
        OwnerPrintVO print = new OwnerPrintVO();
        print.setPrintSnCodeFlag(snSaved);
        return PrintFlagUpdater.create(owner, print, items, order);
    }

    @Test
    public void snItemIsAddedOnBt80AndGrayedWhilePriceIsPrinted() {
        // A selected price item beside a BT80 size is what greys the serial item in this case.
        items.put("printPriceFlag", new CompanyIndustryBean("printPriceFlag", true));
        updater(true, true).updateSnCodeFlag("BT80");
        CompanyIndustryBean sn = items.get("printSnCodeFlag");
        // A grayed item reads as unselected.
        assertTrue(sn.isGray());
        assertFalse(sn.isSelected());
        assertEquals(Arrays.asList("printSnCodeFlag"), order);
    }

    @Test
    public void snAndTheMergeItemsExcludeEachOtherOnOtherSizes() {
        CompanyIndustryBean color = new CompanyIndustryBean("printMergeColorFlag", false);
        items.put("printMergeColorFlag", color);
        // With colour merge unselected, the serial item comes out selected and the colour item is
        // greyed.
        updater(true, true).updateSnCodeFlag("A4");
        assertTrue(items.get("printSnCodeFlag").isSelected());
        assertTrue(color.isGray());

        // Second case: a selected spec merge wins instead, so the serial item is greyed, the spec
        // item stays active, and isMergeFlagSelected reports true.
        items.clear();
        CompanyIndustryBean spec = new CompanyIndustryBean("printMergeSpecFlag", true);
        items.put("printMergeSpecFlag", spec);
        PrintFlagUpdater updater = updater(true, true);
        updater.updateSnCodeFlag("A4");
        assertTrue(items.get("printSnCodeFlag").isGray());
        assertFalse(spec.isGray());
        assertTrue(updater.isMergeFlagSelected());
    }

    @Test
    public void withoutSnManagementNothingIsAdded() {
        // The saved serial flag is true, but management is off, so the updater adds nothing and
        // records nothing.
        updater(false, true).updateSnCodeFlag("BT80");
        assertNull(items.get("printSnCodeFlag"));
        assertTrue(order.isEmpty());
    }
}
