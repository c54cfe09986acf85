/*
 * Performs the four basic operations on decimal strings through BigDecimal and returns double
 * results. An empty or null operand is replaced by a neutral value: 0 for add and subtract, and 1
 * for multiply and for a divisor.
 */
package com.zalvania.base.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalMath {

        public static double add2(String v1, String v2) {
            if (TextUtils.isEmpty(v1)) {
                v1 = "0";
            }
            if (TextUtils.isEmpty(v2)) {
                v2 = "0";
            }
            BigDecimal bigDecimal = new BigDecimal(v1);
            BigDecimal bigDecimal1 = new BigDecimal(v2);
            return bigDecimal.add(bigDecimal1).doubleValue();
        }

        public static double multiply2(String v1, String v2) {
            if (TextUtils.isEmpty(v1)) {
                v1 = "1";
            }
            if (TextUtils.isEmpty(v2)) {
                v2 = "1";
            }
            BigDecimal bigDecimal = new BigDecimal(v1);
            BigDecimal bigDecimal1 = new BigDecimal(v2);
            return bigDecimal.multiply(bigDecimal1).doubleValue();
        }


        /**
         * An empty or zero divisor becomes 1, so divide2("6", "0") returns 6.0. The dividend gets
         * no default, and an empty one throws. Quotients keep 16 decimal places, rounded half up,
         * before conversion to double.
         */
        public static double divide2(String v1, String v2) {
            if (TextUtils.isEmpty(v2)) {
                v2 = "1";
            } else {
                BigDecimal bigDecimal = new BigDecimal(v2);
                if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                    v2 = "1";
                }
            }
            BigDecimal bigDecimal = new BigDecimal(v1);
            BigDecimal bigDecimal1 = new BigDecimal(v2);
            return bigDecimal.divide(bigDecimal1, 16, BigDecimal.ROUND_HALF_UP).doubleValue();
        }


        public static double subtract2(String v1, String v2) {
            if (TextUtils.isEmpty(v1)) {
                v1 = "0";
            }
            if (TextUtils.isEmpty(v2)) {
                v2 = "0";
            }
            // Unlike the other operations, both strings are parsed as doubles first, so each value
            // is rounded to a double before the subtraction.
            BigDecimal bigDecimal = BigDecimal.valueOf(Double.valueOf(v1));
            BigDecimal bigDecimal2 = BigDecimal.valueOf(Double.valueOf(v2));

            return bigDecimal.subtract(bigDecimal2).doubleValue();
        }
}
