/*
 * Holds the state of one order being created or edited: the order object, permission flags,
 * payment, address and logistics lists, totals and number formats, mostly as public fields that
 * screens read and write directly. setOrderDetailVo loads an order, normalizing its delivered
 * status, summing its edited payments into originalOutPaidAmt and saving a JSON snapshot.
 * setOrderProductFlags and initCountAndPriceFormat then set up the per-order digit formats.
 * Several methods read orderDetailVo without a null check, so an order must be set first. The
 * constructor is protected, so only subclasses or same-package code can create one.
 */
package com.dorbelia.mobile.bill.moel;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.order2.WmsBillOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * model管理各种约定好的数据
 */
public class BillDataModel implements Serializable {
    // 原始订单
    public OrderVO orderDetailVo = null;
    // 订单编号
    public String orderNoStr;
    // 订单id
    public String orderId;
    // 自定义字段实体类
    public OrderProductFlags orderProductFlags = null;
    // 是否是云报单操作订单
    public boolean isCloudFlag;
    public String cloudShopFileInfoIds;
    // 是否是OCR操作订单
    public boolean isOCRFlag;
    public boolean isLabelPrintSave;
    // 是否为快捷支付订单
    public boolean isQuickOnlinePay = false;
    // 是否是新建订单
    public boolean isNewOrder = false;
    public boolean isReceiveOrder = true;
    public String fromWhere;
    //是否是等待审核的草稿单
    public boolean isWaitSave;
    public boolean waitFlag;
    public long ownerId;
    public long userInfoId;
    // 最大预收款金额
    public BigDecimal maxAdvanceAmt = BigDecimal.ZERO;
    public BigDecimal advanceAmt;
    public boolean forbidAutoAgainstAmt = false;
    public boolean isPrintSave;
    public boolean isNeedRecordLocal;
    // 从哪个单据返回
    public String fromOrderType;
    /**
     * Defaults to "process", which makes setOriginalDataList record in and out detail lists
     * separately; any other value records only the combined details.
     */
    public String orderType = "process";
    public String userCodeId = "";
    //创建人
    public String createBy;
    public boolean hasCreatePurchaseReturnPermission;

    /**
     * Always two decimals: 7 gives "7.00".
     */
    public DecimalFormat dftwo = new DecimalFormat("################0.00");
    /**
     * Up to six decimals with trailing zeros dropped: 0.125 gives "0.125", 4 gives "4".
     */
    public DecimalFormat dfour = new DecimalFormat("############0.######");

    // 用户角色列表
    public String roleName;

    public boolean hasLookMoneyPermission = true;
    public boolean hasUpdatePricePermission = true;
    public boolean hasMatrixViewPricePermission = true;
    public boolean hasMatrixEditPricePermission = true;

    // 选中列表
    public List<AddressVO> selectedAddressVOS;
    public int selectPosition;

    //拒绝理由
    public String purchaseApplyRejectRemark;
    public BigDecimal sumDebt;
    public boolean refreshClientAdvanceSumDebt;
    public boolean refreshAfterAutoWriteoff = false;

    public String delyWay = "selfLogistic";
    /**
     * Formats date and hour only; minutes and seconds are dropped.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");


    // 是否可以输入尾数
    public boolean inputCheapAmt = false;
    // 抹零金额
    public BigDecimal lastLocalContractAmt = null;

    public boolean isFreight;
    public boolean isRemindLogistic;
    // 支出金额
    public List<PaymentProxyVO> otherAmtModels = new ArrayList<>();
    public List<PaymentProxyVO> costAmtList = new ArrayList<>();

    public LocalOrderPermission localOrderPermission = new LocalOrderPermission();
    // 所有物流信息
    public List<LogisticOrderListVO> logisticOrderListAll = new ArrayList<>();
    public List<LogisticOrderListVO> logistics;

    public BigDecimal totalDeliveryAmt; //整单的总配送费用（物流公司+代收费用）
    public BigDecimal totalProductsAmt;
    public String fileIdsStr;// 流程单id
    public String wmsFileIdsStr;// 仓库订单流程单id
    public String fileInfoIdsStr;
    public String wmsFileInfoIdsStr;
    public String imageIdsStr;
    public String wmsImageIdsStr;
    //新系统原始订单详情
    public String localOrderDetailStr = "";
    //加载选中的地址
    public List<AddressVO> allAddresses = new ArrayList<>();
    public List<AddressVO> addresses = new ArrayList<>();

    public PaymentProxyVO paymentOrderVO = new PaymentProxyVO();
    public OrderStepVO orderStepVO;
    public PaymentProxyListVO paymentProxyListVO;
    public boolean isHasApprovalPermission;//是否拥有审核权限
    public boolean isHasCreatePermission;
    public boolean isSalesCreatePurchase;
    public boolean isSalesOrderCreatePurchase;
    public ClientAmt clientAmt;
    public ClientInfoVO clientInfo;
    public boolean needRefreshSalesMan = true;
    public OwnerVO ownerVO;
    public List<OrderDetailVO> productList = new ArrayList<>();
    public List<OrderDetailVO> orderProductsRecord = new ArrayList<>();
    public List<OrderDetailVO> orderProductsRecordOut = new ArrayList<>();
    public String newOrderLogisticsNumber;

    public boolean isSelectClient = false;
    public boolean isChangeClient = false;
    public BigDecimal originalRefundAmt = null;
    public String orderFlowGroupStr;

    public boolean orderFromCreateToEdit = false;

    public long originalClientId;
    //当前支付方式ID
    public long payWayId;
    //原始预收款
    public BigDecimal originalOutPaidAmt = BigDecimal.ZERO;
    //临时修改的厂商预收款
    public BigDecimal currentOutPaidAmt = BigDecimal.ZERO;
    // 订单原始的预收款
    public BigDecimal originalPaidAmt = BigDecimal.ZERO;
    // 可撤销原始欠款金额
    public BigDecimal originalWriteoffAmt;
    //赠送
    public List<OrderDetailVO> giftDetailVOS;
    // 总数、总重量、总体积
    public List<TotalInfoBean> totalInfoList = new ArrayList<>();
    public List<TotalInfoBean> totalEditInfoList = new ArrayList<>();
    public List<TotalInfoBean> costInfoList = new ArrayList<>();
    public List<TotalInfoBean> yardsInfoList = new ArrayList<>();
    //编辑一次默认为被点击了 结算按钮，默认也为第一次结算，保存按钮为不同，添加按钮是创建订单的默认
    public boolean isClickPayAmt = false;
    //是否需要切换支付方式
    public boolean isNeedChangePayWay = true;
    //是否选中了合成工序的默认类型(切换到分工序)
    public boolean isChangeCompositeProcessingTypeToSub = false;
    //是否选中了合成款式的标签打印 （切换到标签打印）
    public boolean isChangeLabelQtyFlagToOpen = false;

    /**
     * Stays -1 until a screen reports a load status through setPageLoadStatus.
     */
    public int pageLoadStatus = -1;

    //是否第一次点击工序入库
    public boolean isClickProcessIn = true;

    public void setChange(boolean change) {
        this.change = change;
    }

    private boolean change = false;
    public boolean billWmsGoodsFlag = false;
    public Long replacementMsgId = 0L;//改单媒介id
    public Long replacementOrderId = 0L;//被改的主单id
    public int processFlag = 1; //0 屏蔽工序保存，1 不屏蔽， 默认不屏蔽
    public Map<String, Boolean> orderConditionsMap = new HashMap<>();
    public boolean isBarCodeFlag = false;
    public YCDecimalFormat dfCount = YCDecimalFormat.newInstance();
    public boolean isDeliveryFlag; // 送货单是否允许配货配色

    public List<WMSCargoVO> wmsGoodsList; // 仓库提供的商品
    public WmsBillOrderVO wmsBillOrderVO = new WmsBillOrderVO();
    public PadBillBundDataModel padBillBundDataModel;
    public boolean isEditChangeClient = false;

    /**
     * Starts true and is only ever turned off, by isCheckWriteoff; nothing in this class sets it
     * back to true.
     */
    private boolean checkWriteoff = true;
    public boolean isCanWriteoff;

    public List<Long> logisticOrderIds; //标签打印使用
    /**
     * 是否从审核管理界面跳过来的
     */
    public boolean isFromApprovalManage = false;

    /**
     * 是否在审核过程中更改审核人
     */
    public boolean isChangeApprove = false;

    public boolean isWaitPay = false;

    public Date deliveryDate;// 送货日期
    public long[] logisticIds; // 物流单编号

    //云仓操作
    public boolean allDeliveryFlag;

    //用于标志是否有单据预览权限
    public boolean hasViewPricePermission = true;
    public boolean hasLookReturnMoneyPermission = true;
    public boolean hasViewCostPrice = true;
    public boolean hasCreateUpdatePurchasePermission = true;
    public boolean hasLookSubProductPermission = true;
    public boolean hasLookProcessMoneyPermission = true;
    public boolean hasDiscountPermission = true;
    public boolean isSaveToPayList = false;

    public boolean isDefaultClient = false;
    public boolean isClickSelectOK = false;

    public boolean isPadUpdatePaymentInfo = false;

    private String priceZero;

    public String getPriceZero() {
        // A null value reads as an empty string, so callers never get null.
        return priceZero == null ? "" : priceZero;
    }

    public void setPriceZero(String priceZero) {
        this.priceZero = priceZero;
    }

    /**
     * 设置Activity页面加载状态
     * 初始化时 -1
     * @param pageLoadStatus
     */
    public void setPageLoadStatus(int pageLoadStatus) {
        this.pageLoadStatus = pageLoadStatus;
    }

    public int getPageLoadStatus() {
        return pageLoadStatus;
    }

    protected BillDataModel() {

    }
    /**
     * 清理model的的内容
     */
    protected void clear() {

    }

    public static boolean isSettingOpened(OwnerVO ownerVO, String key) {
        // Only the "orderSyncNewAvgFlag" key is read; any other key returns false. Any exception,
        // such as a null key, a null owner or null preferences along the chain, also returns
        // false.
        try {
            switch (key) {
                case "orderSyncNewAvgFlag":
                    return ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderSyncNewAvgFlag();
                default:
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    // 是否需要保存编号
    public boolean checkCreatNumber() {
        // Defaults to true; it turns false only when an owner is set, its custNoFlag is off and
        // numAfterSave is on. For example custNoFlag false and numAfterSave true give
        // numAfterSaveFlag false, so false is returned.
        boolean saveNumber = true;
        if (ownerVO != null) {
            boolean custNoFlag = ownerVO.getOwnerBizVO().isCustNoFlag();
            // Reads the owner from orderProductFlags, not the ownerVO field, so orderProductFlags
            // must be set whenever ownerVO is.
            boolean isOrderNum = orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
            boolean numAfterSaveFlag = custNoFlag || !isOrderNum;// 是否开启生成编号设置
            if (!numAfterSaveFlag) {
                saveNumber = false;
            }
        }
        LogUtils.logTaggedEvent("BillDataModel", ">>> checkCreatOrderNumber : " + saveNumber);
        return saveNumber;
    }

    // 是否需要保存编号
    public boolean checkCreatOrderNumber() {
        boolean saveNumber = false;
        // Only a new order whose receive order id is 0 or less can need a number. orderDetailVo is
        // dereferenced only when isNewOrder is true, but must then be set.
        if (isNewOrder && ParseUtils.unboxLong(orderDetailVo.getReceiveOrderId()) <= 0) {
            saveNumber = true;

            //判断是是否需要创建订单编号
            if (ownerVO != null) {
                boolean custNoFlag = ownerVO.getOwnerBizVO().isCustNoFlag();
                boolean isOrderNum = orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
                boolean numAfterSaveFlag = custNoFlag || !isOrderNum;// 是否开启生成编号设置
                if (!numAfterSaveFlag) {
                    saveNumber = false;
                }
            }
        }
        LogUtils.logTaggedEvent("BillDataModel", ">>> checkCreatOrderNumber : " + saveNumber);
        return saveNumber;
    }

    private Boolean logisticChange;

    public Boolean getLogisticChange() {
        return logisticChange;
    }

    public void setLogisticChange(Boolean logisticChange) {
        this.logisticChange = logisticChange;
    }


    /**
     * 设置订单模块是订单的内容
     *
     * @param orderDetailVo
     */
    public BillDataModel setOrderDetailVo(OrderVO orderDetailVo) {
        this.orderDetailVo = orderDetailVo;
        // A null client leaves the local client as it was.
        if (orderDetailVo.getClient() != null) {
            orderDetailVo.setLocalClient(orderDetailVo.getClient());
        }
        if (!TextUtils.isEmpty(orderDetailVo.getOrderStatus()) ) {
            // Drafts ("wait") are treated as unDelivered; any status not listed leaves the
            // delivered status unchanged.
            switch (orderDetailVo.getOrderStatus()) {
                case "unDelivered":
                case "wait":
                    orderDetailVo.setDeliveredStatus("unDelivered");
                    break;

                case "allDelivered":
                    orderDetailVo.setDeliveredStatus("allDelivered");
                    break;

                case "partialDelivered":
                    orderDetailVo.setDeliveredStatus("partialDelivered");
                    break;
                default:
                    break;
            }

        }
        orderDetailVo.setCompareOrderNumber(orderDetailVo.getOrderNumber());
        BigDecimal originalOutPaidAmt = BigDecimal.ZERO;
        // getPaymentSaveList() must be non-null here. Null amounts count as zero: edits of 100,
        // null and 20.5 sum to 120.5.
        if (orderDetailVo.getPaymentSaveList().getPaymentOrderVOEditList().size() != 0) {
            for (PaymentProxyVO paymentProxyVO : orderDetailVo.getPaymentSaveList().getPaymentOrderVOEditList()) {
                originalOutPaidAmt = originalOutPaidAmt.add(paymentProxyVO.getAmt() != null ? paymentProxyVO.getAmt() : BigDecimal.ZERO);
            }
        }
        this.originalOutPaidAmt = originalOutPaidAmt;
        //记录本地数据
        localOrderDetailStr = GsonUtils.toJson2(orderDetailVo);
        // Returns this so the setters can be chained.
        return this;
    }


    /**
     * 设置订单在初始化时的自定义字段实体类进行统一保存
     *
     * @param orderProductFlags
     */
    synchronized public BillDataModel setOrderProductFlags(OrderProductFlags orderProductFlags) {
        // Synchronized on this model, as are both getOrderProducts overloads.
        this.orderProductFlags = orderProductFlags;
        return this;
    }

    public BigDecimal getOriginalOutPaidAmt() {
        return BigDecimalUtils.toSafeValue(originalOutPaidAmt);
    }

    /**
     * 获取订单list
     *
     * @param which 1 为入库明细，其余为出库明细
     */
    synchronized public List<OrderDetailVO> getOrderProducts(int which) {

        // Without an order it returns null and leaves productList as it was.
        if (orderDetailVo == null) {
            return null;
        }

        // Any value other than 1 selects the out details, e.g. 0 or 2.
        if (which == 1) {
            // productList is replaced by whatever list the order returns, so the field follows the
            // last overload called.
            productList = orderDetailVo.getInDetails();
        } else {
            productList = orderDetailVo.getOutDetails();
        }
        return productList;
    }


    /**
     * 获取订单list
     */
    synchronized public List<OrderDetailVO> getOrderProducts() {

        if (orderDetailVo == null) {
            return null;
        }

        productList = orderDetailVo.getDetails();

        return productList;
    }


    public void setOriginalDataList() {
        // orderDetailVo must be set. addAll copies element references, so the records are separate
        // lists holding the same detail objects as the order.
        orderProductsRecord.clear();

        if ("process".equals(orderType)) {
            if (!ParseUtils.isEmptyList(orderDetailVo.getInDetails())) {
                orderProductsRecord.addAll(orderDetailVo.getInDetails());
            }

            // Only the process branch clears the out record; for other order types it keeps its
            // previous contents.
            orderProductsRecordOut.clear();
            if (!ParseUtils.isEmptyList(orderDetailVo.getOutDetails())) {
                orderProductsRecordOut.addAll(orderDetailVo.getOutDetails());
            }
        } else {
            if (!ParseUtils.isEmptyList(orderDetailVo.getDetails())) {
                orderProductsRecord.addAll(orderDetailVo.getDetails());
            }
        }
    }

    public PadBillBundDataModel getPadBillBundDataModel() {
        if (padBillBundDataModel == null) {
            // Created lazily from the current order and orderType; orderType is used only here, so
            // a later change of orderType does not reach an existing bundle.
            padBillBundDataModel = new PadBillBundDataModel(orderDetailVo, orderType);
        } else {
            // Identity comparison: the bundle is re-pointed only when a different order object has
            // been set.
            if (orderDetailVo != padBillBundDataModel.orderVO) {
                padBillBundDataModel.orderVO = orderDetailVo;
            }
        }
        // Re-copied on every call so the bundle follows the latest setOrderProductFlags.
        padBillBundDataModel.orderProductFlags = orderProductFlags;
        return padBillBundDataModel;
    }

    /**
     * 初始化商品数量及金额格式，用来处理格式化的小数位数
     */
    public void initCountAndPriceFormat() {
        // Without flags both formats keep their previous values, which are null until the first
        // call that has flags.
        if (orderProductFlags == null) {
            return;
        }
        // Both formats use the order's custom digit settings and differ only in type, count versus
        // price.
        ycCountFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);

        ycPriceFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }

    /**
     * 商品数量的处理格式化
     */
    public YCDecimalFormat ycCountFormat;

    /**
     * 商品金额的处理格式化
     */
    public YCDecimalFormat ycPriceFormat;

    /**
     * 这里只关注欠款模块来进行刷新
     */
    public boolean isCheckWriteoff() {
        // orderDetailVo and its owner config chain must be non-null. Contract-amount arrears check
        // the contract amount, other types the delivered amount, each against zero through
        // compareAmount.
        if ("contractAmount".equals(orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType())) {
            if (BigDecimalUtils.compareAmount(orderDetailVo.getContractAmt(), BigDecimal.ZERO)) {
                // Once false it stays false for this model, since only this method writes the
                // flag.
                checkWriteoff = false;
            }
        } else {
            if (BigDecimalUtils.compareAmount(orderDetailVo.getDeldAmt(), BigDecimal.ZERO)) {
                checkWriteoff = false;
            }
        }
        // 如果是草稿单，则强制刷新
        if ("wait".equals(orderDetailVo.getOrderStatus())) {
            // Drafts always return true, but any latch set above still applies to later calls once
            // the order is no longer a draft.
            return true;
        }
        return checkWriteoff;
    }

}
