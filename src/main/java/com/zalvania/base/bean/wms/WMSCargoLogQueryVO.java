/*
 * Page query for the log of one cargo: PageParams paging plus the cargo id.
 */
package com.zalvania.base.bean.wms;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;

public class WMSCargoLogQueryVO extends PageParams implements Serializable {

    private Long cargoId;

    public void setCargoId(Long cargoId) {
        this.cargoId = cargoId;
    }
}
