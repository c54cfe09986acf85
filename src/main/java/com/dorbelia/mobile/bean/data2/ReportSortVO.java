/*
 * Holds one list of sort models behind a getter and setter pair, with no ordering or checks of its
 * own; the list starts null until set.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.comm.DataSortModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's saved report order (page property "report").
 */
public class ReportSortVO implements Serializable {
    private List<DataSortModel> report;

    public List<DataSortModel> getReport() {
        return report;
    }

    public void setReport(List<DataSortModel> report) {
        this.report = report;
    }
}
