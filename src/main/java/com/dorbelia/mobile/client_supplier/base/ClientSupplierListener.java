/*
 * BaseClientSupplierActivity implements this interface, through which callers read the screen's
 * statistics and submit query, report a changed client entry, and request a batch clientSales
 * update.
 */
package com.dorbelia.mobile.client_supplier.base;

import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.zalvania.base.common.bean.crm.client.ClientInfoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;

import java.util.List;

public interface ClientSupplierListener {

    ClientStatisticsVO getStatisticsVO();

    ClientInfoQueryVOSubmit getSubmitQueryVO();

    void onClientInfoChanged(int pos, ClientInfoQueryVO clientInfoQueryVO);

    void batchUpdateClientSales(List<Long> clientIdList, List<Long> clientSalesIdList);

}
