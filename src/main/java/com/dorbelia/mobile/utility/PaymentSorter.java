/*
 * Sorts payment records in place by their parsed pay date, ascending or descending. Each
 * comparison parses both dates again, and a record whose date cannot be parsed goes first in
 * ascending order and last in descending. Collections.sort is stable, so payments with equal dates
 * keep their relative order.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.zalvania.base.widget.utils.DateUtils2;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PaymentSorter {
    /**
     * The list must support in-place modification.
     */
    public static void sortPaymentsByPayDate(List<PaymentProxyVO> payments, boolean isAsc) {
        if (isAsc) {
            Collections.sort(payments, new Comparator<PaymentProxyVO>() {
                @Override
                public int compare(PaymentProxyVO a, PaymentProxyVO b) {
                    try {
                        Date dateA = parsePayDate(a);
                        Date dateB = parsePayDate(b);
                        // Comparing with < and > rather than subtracting the times avoids overflow
                        // when one side is the Long.MIN_VALUE fallback.
                        if (dateA.getTime() > dateB.getTime()) {
                            return 1;
                        }
                        if (dateA.getTime() < dateB.getTime()) {
                            return -1;
                        }
                        return 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unparsable dates sort as the earliest; this is reached only when comparing fails
                    // otherwise, and the pair is treated as equal after the stack trace is printed.
                    return 0;
                }
            });
        } else {
            // Mirror of the ascending comparator with the signs swapped.
            Collections.sort(payments, new Comparator<PaymentProxyVO>() {
                @Override
                public int compare(PaymentProxyVO a, PaymentProxyVO b) {
                    try {
                        Date dateA = parsePayDate(a);
                        Date dateB = parsePayDate(b);
                        if (dateA.getTime() > dateB.getTime()) {
                            return -1;
                        }
                        if (dateA.getTime() < dateB.getTime()) {
                            return 1;
                        }
                        return 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        }
    }

    private static Date parsePayDate(PaymentProxyVO p) {
        try {
            return DateUtils2.dateFormat.parse(p.getPayDate());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null pay date or a null record, yields this fallback
            // instead of propagating.
            return new Date(Long.MIN_VALUE);
        }
    }
}
