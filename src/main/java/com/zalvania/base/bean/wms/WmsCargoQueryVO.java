/*
 * Page query for WMS cargo. It adds to the PageParams paging some id lists, search text, an
 * arrival date range, warehouses, a description and a valid-only switch. Most fields can only be
 * set; description and onlyShowValidCargo can also be read.
 */
package com.zalvania.base.bean.wms;

import java.util.List;
import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;

public class WmsCargoQueryVO extends PageParams implements Serializable {
    /**
     * cargoIdList and chosedCargoIdList are set independently, and this class does not relate
     * them.
     */
    private List<Long> cargoIdList;

    private List<Long> chosedCargoIdList;


    private String mobileSearch;

    /**
     * Arrival dates are strings, with no format or order check here.
     */
    private String endArrivalDate;

    private String beginArrivalDate;

    private List<Long> warehouseList;

    private String description;
    /**
     * Primitive, so it is false unless setOnlyShowValidCargo(true) is called.
     */
    private boolean onlyShowValidCargo;

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOnlyShowValidCargo() {
        return onlyShowValidCargo;
    }

    public void setOnlyShowValidCargo(boolean onlyShowValidCargo) {
        this.onlyShowValidCargo = onlyShowValidCargo;
    }

    public void setWarehouseList(List<Long> warehouseList) {
        this.warehouseList = warehouseList;
    }

    public void setBeginArrivalDate(String beginArrivalDate) {
        this.beginArrivalDate = beginArrivalDate;
    }

    public void setEndArrivalDate(String endArrivalDate) {
        this.endArrivalDate = endArrivalDate;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public String getDescription() {
        return description;
    }

    public void setChosedCargoIdList(List<Long> chosedCargoIdList) {
        this.chosedCargoIdList = chosedCargoIdList;
    }

    public void setCargoIdList(List<Long> cargoIdList) {
        this.cargoIdList = cargoIdList;
    }
}
