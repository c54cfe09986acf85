package com.dorbelia.mobile.bean.data2.remind;

import java.io.Serializable;

/**
 * One yard (piece) of a delivery/receiving remind line that goes out this time.
 */
public class ReportDetailYardVO implements Serializable {
    private Long id;
    private Long invDetailId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInvDetailId() {
        return invDetailId;
    }

    public void setInvDetailId(Long invDetailId) {
        this.invDetailId = invDetailId;
    }
}
