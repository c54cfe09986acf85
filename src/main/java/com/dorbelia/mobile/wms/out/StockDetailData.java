/*
 * Shared, mutable state for one stock order detail page, read and written directly through public
 * fields by the list adapter, its view holders and WmsOutStockDetailDataBinding.
 */
package com.dorbelia.mobile.wms.out;

import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;

import java.util.ArrayList;
import java.util.List;

public class StockDetailData {
    public Long clientId;
    public String ownerName;


    /**
     * 客户信息
     */
    public ClientInfoVO client;
    /**
     * 默认收货地址
     */
    public List<AddressVO> defaultAddresses = new ArrayList<>();
    public List<AddressVO> addresses = new ArrayList<>();
    /**
     * 仓库信息
     */
    public Long warehouseId = 0L;
    public String warehouseName = "";
    public String planDate = "";
    public String fileInfos = "";
    public String remark = "";
    public String receiverName = "";
    public String receiverAddress = "";
    /**
     * "purchase" or "salesRefund" means cargo is held in inCargoList; null or any other value
     * means cargoList.
     */
    public String orderType = null;
    public String xsOrderId = null;
    public String orderNumber = null;
    /**
     * 出库单或其他 商品参数
     */
    public List<WMSCargoVO> cargoList = new ArrayList<>();
    /**
     * Copied back into cargoList by restoreCargoList after reversing or sorting.
     */
    public List<WMSCargoVO> originalCargoList = new ArrayList<>();

    /**
     * 采购单/退货单 商品参数
     */
    public List<WmsInCargoDetailVO> inCargoList = new ArrayList<>();
    /**
     * Copied back into inCargoList by restoreCargoList.
     */
    public List<WmsInCargoDetailVO> originalInCargoList = new ArrayList<>();
    /**
     * Filled by loadWarehouses; its first entry supplies warehouseId and warehouseName.
     */
    public List<WarehouseVO> warehouses = new ArrayList<>();
}
