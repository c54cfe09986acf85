/*
 * Orders OrderDetailVO lines by product name through StringUtils.compareStrings. When the
 * product's own name is empty, it falls back to the prodName of the dimension-unit attribute.
 */
package com.dorbelia.mobile.utility.sort;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.Comparator;

public class SymbolNameComparator implements Comparator<Object> {

    public SymbolNameComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Each line's product must be non-null. When the product's name is empty, getProdDimUnitVO
        // and its getProdDimAttrVO must be non-null too.
        String name1 = ((OrderDetailVO) o1).getProduct().getName();
        String name2 = ((OrderDetailVO) o2).getProduct().getName();

        // Example: a line whose product name is "" but whose attribute prodName is "Cable" sorts
        // as "Cable".
        if (TextUtils.isEmpty(name1)) {
            name1 = ((OrderDetailVO) o1).getProdDimUnitVO().getProdDimAttrVO().getProdName();
        }

        if (TextUtils.isEmpty(name2)) {
            name2 = ((OrderDetailVO) o2).getProdDimUnitVO().getProdDimAttrVO().getProdName();
        }

        //空在降序排列时，会自动排在后面
        if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        } else if (o1 == o2) {
            return 0;
        }

        return StringUtils.compareStrings(name1, name2);
    }
}
