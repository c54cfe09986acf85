/*
 * Checks LogisticStatusHelper's predicates, which combine a logistics order status, a payment
 * status and an outstanding balance into yes-or-no answers for the order screens.
 */
package com.zalvania.logistics.status;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class LogisticStatusHelperTest {

    /** What the order screen asks before it offers payment: unpaid, or paid with a balance left. */
    @Test
    public void paymentIsOfferedOnlyForAnOpenBalance() {
        assertTrue(LogisticStatusHelper.isPaymentPending("unpaid", BigDecimal.ZERO));
        // A paid order with any balance left, here 0.01, still counts as pending.
        assertTrue(LogisticStatusHelper.isPaymentPending("paid", new BigDecimal("0.01")));
        assertFalse(LogisticStatusHelper.isPaymentPending("paid", BigDecimal.ZERO));
        // Unlike isPaymentPending, an unpaid order with no balance is not due.
        assertFalse(LogisticStatusHelper.isPaymentDue("unpaid", BigDecimal.ZERO));
        // Delivering and unpaid counts even with a zero balance.
        assertTrue(LogisticStatusHelper.isDeliveringUnpaid("delivering", "unpaid", BigDecimal.ZERO));
        // An unpickup order that is paid with a balance of one counts.
        assertTrue(LogisticStatusHelper.isDeliveringUnpaid("unpickup", "paid", BigDecimal.ONE));
        // The same status and balance does not count when unpaid.
        assertFalse(LogisticStatusHelper.isDeliveringUnpaid("unpickup", "unpaid", BigDecimal.ONE));
    }

    @Test
    public void orderStatusesGroupAsTheScreensReadThem() {
        // A null order status counts as not started.
        assertTrue(LogisticStatusHelper.isNotStartedStatus(null, "paid"));
        // A null payment status doesn't stop "wait" counting as not started.
        assertTrue(LogisticStatusHelper.isNotStartedStatus("wait", null));
        assertFalse(LogisticStatusHelper.isNotStartedStatus("delivering", "paid"));
        // A refund payment status counts while the order is in "wait".
        assertTrue(LogisticStatusHelper.isRejectedOrRefundable("wait", "refund"));
        // A signed order with a refund payment status doesn't count.
        assertFalse(LogisticStatusHelper.isRejectedOrRefundable("normalSign", "refund"));
        // A rejected pickup counts whatever the payment status.
        assertTrue(LogisticStatusHelper.isRejectedOrRefundable("rejectPickup", "paid"));

    }
}
