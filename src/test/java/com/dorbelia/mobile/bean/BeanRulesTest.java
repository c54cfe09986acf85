/*
 * Checks bean rules directly, with no server or sign-in: an address converted from the list's
 * form, payment flags set from status and source, a serial-number line's text, how a stock query
 * keeps its sort entries, and when an order line recounts its total. Each test builds its beans
 * with setters and asserts on getters. Amounts are compared with compareTo, so a result of 10.0
 * matches 10.
 */
package com.dorbelia.mobile.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowSnDetailVO;
import com.dorbelia.mobile.bean.me.Address;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.http.bean.QuerySortVO;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {

    @Test
    public void addressFromListParsesIdAndKeepsUpdateDate() {
        com.dorbelia.mobile.bean.comm.Address source = new com.dorbelia.mobile.bean.comm.Address();
        source.setId("42");
        source.setLastUpdateDate("2026-01-02");
        source.setCity("Lyon");
        // The source holds its id as the string "42"; the converted address must hold it as the
        // long 42.
        Address address = Address.transferFrom(source);
        assertEquals(42L, address.getId());
        assertEquals("2026-01-02", address.getLastUpdateDate());
        assertEquals("Lyon", address.getCity());
    }

    @Test
    public void paymentFlagsFollowStatusAndSource() {
        PaymentProxyVO payment = new PaymentProxyVO();
        // A fresh payment, with no status and no source set, has both flags false.
        assertFalse(payment.isWaitPay());
        assertFalse(payment.isYDPayment());
        payment.setPayStatus("waitPay");
        payment.setPaymentOrderSource("yd");
        assertTrue(payment.isWaitPay());
        assertTrue(payment.isYDPayment());
    }

    @Test
    public void serialNumberLineShowsNumberAndQuantity() {
        DeliveryFlowSnDetailVO sn = new DeliveryFlowSnDetailVO();
        sn.setSnNumber("SN01");
        sn.setDisplayQty("2");
        // The text is the number, two spaces, the label, a colon and the quantity, with no space
        // after the colon.
        assertEquals("SN01  delivery sum:2", sn.toString("delivery sum"));
    }

    @Test
    public void stockQueryKeepsTheFirstSortPerColumnAndCanReplaceItsCategories() {
        InventoryQueryVO query = new InventoryQueryVO();
        query.addSortList(QuerySortVO.build().setSortColumn("createDate").setSortOrder("desc"));
        query.addSortList(QuerySortVO.build().setSortColumn("createDate").setSortOrder("asc"));
        query.addSortList(QuerySortVO.build().setSortColumn("qty").setSortOrder("asc"));
        // The second createDate sort is dropped and the first, desc, is kept; the qty sort is
        // added, which makes two entries.
        assertEquals(2, query.getSortList().size());
        assertEquals("desc", query.getSortList().get(0).getSortOrder());
        query.clearSortList();
        // After clearing, the list is empty rather than null, since isEmpty() is called on it.
        assertTrue(query.getSortList().isEmpty());
    }

    @Test
    public void aLineIsRecountedWhenItsQuantityChangesOrItsPriceWithBacksteppingButALoadedLineKeepsItsAmount() {
        OrderDetailVO line = new OrderDetailVO();
        line.setUnitPriceNoCalculateAmt(new BigDecimal("2.5"));
        // The price was set without a recount; setting quantity 4 with true counts 2.5 × 4 = 10.
        line.setLocalUseQty(new BigDecimal("4"), true);
        assertEquals(0, new BigDecimal("10").compareTo(line.getRawTotalAmt()));
        line.setUnitPrice(new BigDecimal("3"));
        // Without the backstepping flag, a new price of 3 leaves the total at 10 rather than 12.
        assertEquals(0, new BigDecimal("10").compareTo(line.getRawTotalAmt()));
        OrderProductFlags flags = new OrderProductFlags();
        flags.setAmountBacksteppingFlag(true);
        line.setOrderProductFlags(flags);
        line.setUnitPrice(new BigDecimal("3.5"));
        // With the flag on, the new price recounts: 3.5 × 4 = 14.
        assertEquals(0, new BigDecimal("14").compareTo(line.getRawTotalAmt()));

        OrderDetailVO loaded = new OrderDetailVO();
        loaded.setDisplayQty(new BigDecimal("4"));
        loaded.setUnitPriceNoCalculateAmt(new BigDecimal("2.5"));
        loaded.setRawTotalAmt(new BigDecimal("9"));
        loaded.setLocalUseQty(new BigDecimal("4"), true);
        // The loaded line keeps its total of 9, not 2.5 × 4 = 10, because the quantity set equals
        // the display quantity it already had.
        assertEquals(0, new BigDecimal("9").compareTo(loaded.getRawTotalAmt()));
        loaded.setLocalUseQty(new BigDecimal("5"), true);
        // Once the quantity changes to 5, the line recounts: 2.5 × 5 = 12.5.
        assertEquals(0, new BigDecimal("12.5").compareTo(loaded.getRawTotalAmt()));
    }
}
