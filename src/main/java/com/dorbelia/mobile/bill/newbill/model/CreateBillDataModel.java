/*
 * Holds the state of a bill being created: the order, its product flags, number formats,
 * permission switches and product lists. Instances come only from build(), and the permission
 * setters return the same object so they can be chained after it. Product lists are read from
 * orderDetailVo on demand, so orderDetailVo must be set before getOrderProducts or
 * setOriginalDataList is used. initCountAndPriceFormat likewise needs orderProductFlags.
 */
package com.dorbelia.mobile.bill.newbill.model;

import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建单据数据容器
 */
public class CreateBillDataModel implements Serializable {
    public String fromWhere;
    public OwnerVO ownerVO;
    public String localOrderDetailStr;
    public YCDecimalFormat ycCountFormat;
    public YCDecimalFormat ycPriceFormat;
    public long ownerId;
    public String createBy;
    public OrderVO orderDetailVo = null;
    public OrderProductFlags orderProductFlags = null;
    public boolean isReceiveOrder = true;
    public boolean isSalesOrderCreatePurchase;
    public String orderType="process";// 订单类型,默认生产单
    public int processFlag=1;
    public Map<String, Boolean> orderConditionsMap= new HashMap<String, Boolean>();
    public boolean isBarCodeFlag = false;
    // 两位小数
    public DecimalFormat dftwo = new DecimalFormat("################0.00");
    // 最多六位小数
    public DecimalFormat dfour = new DecimalFormat("############0.######");
    public YCDecimalFormat dfCount = YCDecimalFormat.newInstance();
    /**
     * After a getOrderProducts call this refers to the very list that call returned, not to a
     * separate copy.
     */
    public List<OrderDetailVO> productList = new ArrayList<>();
    //原始数据集合
    public List<OrderDetailVO> orderProductsRecord = new ArrayList<>();
    /**
     * Out-side counterpart of orderProductsRecord; setOriginalDataList fills both.
     */
    public List<OrderDetailVO> orderProductsRecordOut = new ArrayList<>();
    public Long replacementMsgId = 0L;
    public Long replacementOrderId = 0L;
    public BigDecimal totalProductsAmt;
    public ArrayList<WMSCargoVO> wmsGoodsList = null;
    public ClientAmt clientAmt;
    public boolean hasViewPricePermission = true;//看价权限
    public boolean hasLookReturnMoneyPermission = true;//查看退货付款、收款权限
    public boolean hasViewCostPrice = true;
    public boolean hasCreateUpdatePurchasePermission = true;//创建、编辑 采购相关订单的权限
    public boolean hasLookSubProductPermission = true;
    public boolean hasLookProcessMoneyPermission = true;//生产单的看价权限

    /**
     * Private so callers go through build().
     */
    private CreateBillDataModel() {
    }

    public static CreateBillDataModel build() {
        return new CreateBillDataModel();
    }
    //获取当前数据源
    public synchronized List<OrderDetailVO> getOrderProducts(int detailType) {
        // detailType 1 selects the in-details of the split order and any other value selects the
        // out-details, and the chosen list also becomes productList. With no order set it returns
        // null and leaves productList as it was. It is synchronized together with the no-argument
        // overload, so the two never interleave their writes to productList.
        if (orderDetailVo == null) {
            return null;
        }
        // 入库出库拆单
        List<OrderDetailVO> tmpList;
        if (detailType == 1) {
            tmpList = orderDetailVo.getInDetails();
        } else {
            tmpList = orderDetailVo.getOutDetails();
        }
        productList = tmpList;
        return productList;
    }
    /**
     * Same as the split version but returns the undivided detail list and stores it in
     * productList.
     */
    public synchronized List<OrderDetailVO> getOrderProducts() {
        if (orderDetailVo == null) {
            return null;
        }
        productList = orderDetailVo.getDetails();
        return productList;
    }
    /**
     * Builds the count and price formatters from the same custom digit settings; they differ only
     * in formatter type. With no product flags it returns early, and any earlier formatters stay
     * in place.
     */
    public void initCountAndPriceFormat() {
        if (orderProductFlags == null) {
            return;
        }
        ycCountFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        ycPriceFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }
    /**
     * Each permission setter assigns one flag and returns this, e.g.
     * build().setViewPricePermission(false).setHasViewCostPrice(false).
     */
    public CreateBillDataModel setHasCreateUpdatePurchasePermission(boolean hasCreateUpdatePurchasePermission) {
        this.hasCreateUpdatePurchasePermission = hasCreateUpdatePurchasePermission;
        return this;
    }
    public CreateBillDataModel setHasLookProcessMoneyPermission(boolean hasLookProcessMoneyPermission) {
        this.hasLookProcessMoneyPermission = hasLookProcessMoneyPermission;
        return this;
    }
    public CreateBillDataModel setHasLookReturnMoneyPermission(boolean hasLookReturnMoneyPermission) {
        this.hasLookReturnMoneyPermission = hasLookReturnMoneyPermission;
        return this;
    }

    public CreateBillDataModel setHasLookSubProductPermission(boolean hasLookSubProductPermission) {
        this.hasLookSubProductPermission = hasLookSubProductPermission;
        return this;
    }
    public CreateBillDataModel setHasViewCostPrice(boolean hasViewCostPrice) {
        this.hasViewCostPrice = hasViewCostPrice;
        return this;
    }

    public CreateBillDataModel setViewPricePermission(boolean hasViewPricePermission) {
        this.hasViewPricePermission = hasViewPricePermission;
        return this;
    }

    /**
     * Snapshots the current in and out details into the record lists, replacing earlier contents.
     * The record lists hold the same detail objects, so later edits to those objects show in both
     * places. A null orderDetailVo throws NullPointerException, and a detail list that ParseUtils
     * reports as empty leaves its record list cleared.
     */
    public void setOriginalDataList() {
        orderProductsRecord.clear();
        if (!ParseUtils.isEmptyList(orderDetailVo.getInDetails())) {
            orderProductsRecord.addAll(orderDetailVo.getInDetails());
        }

        orderProductsRecordOut.clear();
        if (!ParseUtils.isEmptyList(orderDetailVo.getOutDetails())) {
            orderProductsRecordOut.addAll(orderDetailVo.getOutDetails());
        }

    }
}
