/*
 * Orders OrderDetailVO lines by the pinyin of the first character of their product's name, using
 * pinyin4j. Null lines sort last, and empty names sort before non-empty ones. Identical names tie.
 * Each non-null line must have a non-null product, since getProduct is dereferenced directly.
 */
package com.dorbelia.mobile.utility.sort;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ProductNameComparator implements Comparator<Object> {

    /**
     * Joins every reading pinyin4j returns for one character without a separator; a null array
     * gives "".
     */
    private String joinPinyin(String[] pinyinNames) {
        StringBuffer sbPinyin = new StringBuffer();
        if (pinyinNames != null && pinyinNames.length > 0) {
            for (int cn = 0; cn < pinyinNames.length; cn++) {
                sbPinyin.append(pinyinNames[cn]);
            }
        }
        return sbPinyin.toString();
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The casts happen inside compare, so a list holding other element types throws
        // ClassCastException only when sorted.
        OrderDetailVO lopper1 = (OrderDetailVO) o1;
        OrderDetailVO lopper2 = (OrderDetailVO) o2;

        if (lopper1 == null) {
            return 1;
        } else if (lopper2 == null) {
            return -1;
        } else if (lopper1 == lopper2) {
            return 0;
        }
        // Unlike SymbolNameComparator, this has no fallback to the dimension attribute's
        // product name.
        String name1 = lopper1.getProduct().getName();
        String name2 = lopper2.getProduct().getName();
        // An empty product name is smaller than any non-empty one, and two empty names tie.
        if (TextUtils.isEmpty(name1)) {
            if (TextUtils.isEmpty(name2)) {
                return 0;
            } else {
                return -1;
            }
        }
        if (TextUtils.isEmpty(name2)) {
            return 1;
        }
        if (name1.equals(name2)) {
            return 0;
        }
        // Only first characters count. An ASCII first letter has no reading and gives "", so
        // "Apple" and "Banana" tie.
        char first1 = name1.charAt(0);
        char first2 = name2.charAt(0);
        String pinyin1 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(first1));
        String pinyin2 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(first2));
        return pinyin1.compareTo(pinyin2);
    }


}
