/*
 * Orders OrderDetailSnVO items by serial number through StringUtils.compareStrings. A null first
 * argument compares as smaller, so null items come first in an ascending sort.
 */
package com.dorbelia.mobile.utility.sort;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.Comparator;

public class OrderDetailSnComparator implements Comparator<Object> {


    @Override
    public int compare(Object o1, Object o2) {
        // Serial numbers are read before the null checks, so the ternaries guard against null
        // items. Any non-null object that is not an OrderDetailSnVO fails the cast.
        String snNumber1 = o1 == null ? null : ((OrderDetailSnVO) o1).getSnNumber();
        String snNumber2 = o2 == null ? null : ((OrderDetailSnVO) o2).getSnNumber();

        //空在降序排列时，会自动排在后面
        if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        } else if (o1 == o2) {
            return 0;
        }

        return StringUtils.compareStrings(snNumber1, snNumber2);
    }
}
