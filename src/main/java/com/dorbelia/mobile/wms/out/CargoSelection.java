/*
 * Holds one selected cargo row: an out-stock cargo or an in-stock cargo detail, plus the list
 * index the constructor sets.
 */
package com.dorbelia.mobile.wms.out;

import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;

public class CargoSelection{
    public WMSCargoVO cargoVO;
    public WmsInCargoDetailVO inCargoVO;
    public int index = -1;

    public CargoSelection(int index) {
        this.index = index;
    }
}
