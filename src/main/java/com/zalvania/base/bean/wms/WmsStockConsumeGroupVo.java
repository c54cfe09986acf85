/*
 * Holds WmsStockConsumeVO lists keyed by Integer, where WmsStockConsumeGroupVO holds one such list
 * with an int group number.
 */
package com.zalvania.base.bean.wms;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WmsStockConsumeGroupVo implements Serializable {
    private Map<Integer, List<WmsStockConsumeVO>> cargoMap;

    public Map<Integer, List<WmsStockConsumeVO>> getCargoMap() {
        return this.cargoMap;
    }

    public void setCargoMap(Map<Integer, List<WmsStockConsumeVO>> cargoMap) {
        this.cargoMap = cargoMap;
    }
}
