/*
 * Holds one list of per-employee performance entries; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 业绩报表分享打印时的数据：每个员工及其展开的业务单
 */
@Data
public class PrintSalesReportModel implements Serializable {
    private List<SalesPerformanceUserVO> userVOs;
}
