/*
 * Orders ProdCacheVO products by the pinyin of the first character of their name through pinyin4j.
 * Null products go last, products with empty names go before named ones, and identical names
 * compare as zero. Names whose first characters share the same readings, or have none, tie
 * regardless of the rest of the name.
 */
package com.dorbelia.mobile.utility.sort;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdCacheVO;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ProdCacheLetterComparator implements Comparator<ProdCacheVO> {

    /**
     * Joins all readings returned for one character without a separator; a null array gives "".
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
    public int compare(ProdCacheVO lopper1, ProdCacheVO lopper2) {
        if (lopper1 == null) {
            return 1;
        } else if (lopper2 == null) {
            return -1;
        } else if (lopper1 == lopper2) {
            return 0;
        }
        String name1 = lopper1.getName();
        String name2 = lopper2.getName();
        // An empty name counts as smaller than any non-empty name, and two empty names tie.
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
        // Names that differ only after the first character compare equal. A stable sort such as
        // Collections.sort then keeps such names in their input order.
        char first1 = name1.charAt(0);
        char first2 = name2.charAt(0);
        String pinyin1 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(first1));
        String pinyin2 = joinPinyin(PinyinHelper.toHanyuPinyinStringArray(first2));
        return pinyin1.compareTo(pinyin2);
    }
}
