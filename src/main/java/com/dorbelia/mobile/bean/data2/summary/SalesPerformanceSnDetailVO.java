package com.dorbelia.mobile.bean.data2.summary;

import com.dorbelia.mobile.bean.data2.flow.SalesFlowSnDetailVO;

/**
 * A serial number of a product line in the sales performance report: the same serial number and
 * quantity as a sales flow line's.
 */
public class SalesPerformanceSnDetailVO extends SalesFlowSnDetailVO {
}
