/*
 * Sorts cargo records by description for either of two cargo types. Null records go first, and the
 * text comparison itself is handed to StringUtils.compareStrings.
 */
package com.dorbelia.mobile.wms.out.databinding;

import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.Comparator;

public class CargoDescriptionComparator implements Comparator<Object> {
    @Override
    public int compare(Object lhs, Object rhs) {
        String lDescription = null;
        String rDescription = null;
        // The type of lhs picks the getter, and rhs is cast to that same type, so both sides must
        // be the same class. Any other type leaves both descriptions null.
        if (lhs instanceof WMSCargoVO && rhs != null) {
            lDescription = ((WMSCargoVO) lhs).getDescription();
            rDescription = ((WMSCargoVO) rhs).getDescription();
        } else if (lhs instanceof WmsInCargoDetailVO && rhs != null) {
            lDescription = ((WmsInCargoDetailVO) lhs).getDescription();
            rDescription = ((WmsInCargoDetailVO) rhs).getDescription();
        }
        // Null checks run after the casts, so a null lhs skips both branches above and a null rhs
        // is caught by the rhs != null guards.
        if (lhs == null) {
            return rhs == null ? 0 : -1;
        } else if (rhs == null) {
            return 1;
        } else if (lhs == rhs) {
            return 0;
        }
        return StringUtils.compareStrings(lDescription, rDescription);
    }
}
