package com.zalvania.base.bean.wms;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;

public class WmsCargoQueryVO extends PageParams implements Serializable {

    private String description;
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

}
