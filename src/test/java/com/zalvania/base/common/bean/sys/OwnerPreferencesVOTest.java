package com.zalvania.base.common.bean.sys;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwnerPreferencesVOTest {

    /** The order list's widths come from its own JSON, also after the product list's widths were read. */
    @Test
    public void orderWidthsAfterProductWidthsAreTheOrderLists() {
        OwnerPreferencesVO preferences = new OwnerPreferencesVO();
        preferences.prodListJson = "{\"name\":80}";
        preferences.orderListJson = "{\"name\":120}";
        assertEquals(80, preferences.getProdColumnWidthVO().name, 0);
        assertEquals(120, preferences.getOrderColumnWidthVO().name, 0);
    }
}
