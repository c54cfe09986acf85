/*
 * Picks addresses from a list of AddressVO and always returns a new list, empty when nothing
 * matches. It works in one of two modes: default mode takes the first address not marked deleted,
 * and selection mode keeps every non-deleted address whose id is in selectedIds.
 */
package com.zalvania.base.widget.utils;

import com.zalvania.base.common.bean.AddressVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddressFilter {
    public static final String[] MUNICIPALITIES = {"北京市", "上海市", "天津市", "重庆市"};

    // Without selected ids (and both flags set) returns the first address that is not deleted;
    // otherwise returns the non-deleted addresses whose ids are selected.
    public static List<AddressVO> filterAddresses(List<AddressVO> list, boolean useDefault, List<Long> selectedIds, boolean defaultEnabled) {
        List result = new ArrayList();
        // If nothing is selected but either flag is false, neither branch runs and the result is
        // empty.
        if ((selectedIds == null || selectedIds.size() == 0) && useDefault && defaultEnabled) {
            if (!ParseUtils.isEmptyList(list)) {
                Iterator<AddressVO> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AddressVO next = it.next();
                    if (!next.isDel()) {
                        result.add(next);
                        break;
                    }
                }
            }
        } else if (selectedIds != null && selectedIds.size() > 0 && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (int i2 = 0; i2 < selectedIds.size(); i2++) {
                    // The result follows the order of list, not of selectedIds. A repeated id adds
                    // the address again, so ids [5, 5] with address 5 present give two entries.
                    if (selectedIds.get(i2).equals(list.get(i).getId()) && !list.get(i).isDel()) {
                        result.add(list.get(i));
                    }
                }
            }
        }
        return result;
    }
}
