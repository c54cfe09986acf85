/*
 * Holds one line of a delivery-reminder detail as a serializable bean. It carries ordered,
 * delivered, not-yet-delivered and delivering-now quantities, usually as a raw BigDecimal beside a
 * display String. It also carries carton figures for the warehouse-managed flow, parallel and
 * multi-unit display holders, yards data, serial and batch data, and product, location, order and
 * client attributes. There is no logic beyond accessors, but the accessors follow conventions:
 * some boxed ids come back through ParseUtils.unboxLong, most boolean flags read as false while
 * unset, and several quantity getters return a BigDecimalUtils.stripTrailingZeros result, with
 * NoFmt variants returning the stored value for two of them.
 */
package com.dorbelia.mobile.bean.data2.remind;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable, so every non-transient field value must itself be serializable for an
 * instance to serialize. Every field is a reference type, so an unset value is null rather than
 * zero or false.
 */
public class DeliveryRemindDetailVO implements Serializable {

    /**
     * Read through getOrderDetailId, which passes it through ParseUtils.unboxLong. Its setter
     * takes a boxed Long, so null can be stored.
     */
    private Long orderDetailId;
    private String colorNumber;
    private String produceDate;
    Long unitId;
    private Long dimId;
    private Long invBatchId;
    /**
     * Kept boxed, but isSelected reports a null value as false.
     */
    private Boolean selected;
    /**
     * These three flags are read through is-methods that treat null as false. The setters for
     * multiUnitFlag and parallUnitFlag take a primitive boolean, so once set those two can no
     * longer be null.
     */
    private Boolean multiUnitFlag;
    private Boolean parallUnitFlag;
    private Boolean parallelUnitReadonlyFlag;      //是否为只读平行单位展示
    private List<ReportOrderParallelUnitVO> parallelUnitList;   //平行单位单据包装明细信息
    /**
     * Display holders for the parallel/multi-unit view, named after the qty, deldQty, noDeldQty
     * and delyQtyNow figures. Each has plain accessors and is filled independently of those
     * BigDecimal fields.
     */
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayNoDeldQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayDelyQtyNow;
    //半品出库管理的单位维度
    private BigDecimal wmsDeldCartons;
    private BigDecimal wmsFineQty;
    /**
     * Returned as stored, while the getters for wmsDeldCartons and wmsFineQty strip trailing
     * zeros. BigDecimal.equals also compares scale, so 2.0 and 2 are not equal; compareTo treats
     * them as equal.
     */
    private BigDecimal wmsPlanCartons;
    private BigDecimal wmsPlanEachCarton;
    private BigDecimal wmsPlanQty;
    /**
     * Quantity for the delivery being entered now, with plain accessors and no formatting.
     */
    BigDecimal delyQtyNow;
    private BigDecimal unitRate;
    private ReportParallelMultiUnitVO parallelMultiUnitExpectedOutboundQty; // 预计出库数量

    /**
     * Read through getProdWmsWHId, which goes through ParseUtils.unboxLong even though the getter
     * is declared to return Long.
     */
    private Long prodWmsWHId;
    /**
     * The carton count is returned as stored. The per-carton value has two readers: a stripped one
     * for display and a NoFmt one with the stored scale.
     */
    private BigDecimal delyQtyCartonsNow;
    private BigDecimal delyQtyEachCartonsNow;
    //半品出入库管理的单位维度
    private BigDecimal displayQtyNew;
    //剩余箱数量
    BigDecimal noDisplayDeldCartons;

    /**
     * These three are BigDecimal despite the display prefix, and their getters apply no
     * formatting. The display* fields for ordered and delivered quantities are Strings.
     */
    BigDecimal displayDeldCartons;
    private BigDecimal displayDelyCartonsNow;
    private BigDecimal displayDelyEachCartonsNow;

    //预留
    BigDecimal selfExpensesAmt;

    //是否启用颜色口数模式
    private Boolean yardsFlag;
    /**
     * The yards data sits beside yardsFlag. isYardsFlag reads a null flag as false, so a check on
     * the flag sees no yards mode until a value is set.
     */
    private String yardsMode;
    List<OrderDetailYardsVO> detailYards;

    // 是否整套发货
    private Boolean togetherReceiveFlag;
    // 序列号
    private List<DeliveryRemindSnDetailVO> snList;

    //库位相关
    Long prodWHId;
    String prodWHName;
    private Long prodLabelId;
    private String prodLabelName;
    Long prodSpecId;
    String prodSpecName;
    private Long prodColorId;
    String prodColorName;

    /**
     * getOrderId returns a primitive long via ParseUtils.unboxLong. setOrderId takes a primitive,
     * so after any set call the field is non-null.
     */
    Long orderId;
    private String bizType;
    private String orderNumber;

    private String orderLogisticsNumber;

    String prodPhoto;
    List<Long> prodPhotoIdList;
    String prodRemark;
    private List<String> addressList;
    Long productId;
    String productName;
    String sku;
    String skuByOwnerItem;
    String fullProductName;

    private OwnerVO ownerVO;

    /**
     * Each ordered figure comes in pairs: qty and displayQty, cartons and dcartons, pieceQty and
     * deachCarton. The BigDecimal is for arithmetic and the String for display. They are set
     * independently, so nothing here keeps a pair in step.
     */
    BigDecimal qty;//下单数量
    String displayQty;//显示下单数量
    BigDecimal cartons;//下单箱数
    String dcartons;//显示下单箱数
    BigDecimal pieceQty;//下单每箱数
    String deachCarton;//显示下单每箱数

    String unitName;


    //用于按单位发货
    BigDecimal deldQty;//已发数量
    /**
     * Delivered and undelivered figures follow the same raw/display split as the ordered ones. The
     * unit name for each side is held separately in deldUnitName and noDdeldUnitName.
     */
    String displayDeldQty;//已发数量
    /**
     * Read only through getEachCarton, which returns it via BigDecimalUtils.stripTrailingZeros.
     */
    BigDecimal eachCarton;//录入的每箱数
    BigDecimal noDeldQty;//未发数量
    String displayNoDeldQty;//未发数量
    BigDecimal deldPieceQty;//已发每箱数
    BigDecimal noDeldPieceQty;//未发每箱数
    String dunitPrice; // 单价
    BigDecimal unitPrice;//单价

    String deldUnitName;
    String noDdeldUnitName;

    private String delyDates;

    String remark;

    //是否为bom
    private Boolean isBom;

    /**
     * A String rather than a Boolean, with plain accessors. Its value is not interpreted anywhere
     * in this class.
     */
    private String isAll;

    String rawTotalAmt; // 物料小计

    //还需发货
    BigDecimal fastNoDeldQty;

    // 序列号/批号商品数据
    String invBatchNumber;
    /**
     * A second list of DeliveryRemindSnDetailVO beside snList. The two have separate accessors,
     * and nothing here copies one into the other.
     */
    private List<DeliveryRemindSnDetailVO> deliveryRemindSnDetailVOList;
    private String telephone;
    private String backupTelephone;
    private String branchName;
    private String planDelyDate;
    private Long unitParentId;
    private String unitParentName;

    private Long clientId; //客户id
    private String clientName;
    /**
     * date, planDelyDate, produceDate and delyDates are all Strings, so no parsing or format check
     * happens in this class.
     */
    private String date;
    /**
     * The expiry settings are Strings too, so any day arithmetic must first parse them and handle
     * null or non-numeric text.
     */
    private String expireType; // 过期类型
    private String expireDay; // 过期天数
    private String expireAdvanceDay; // 提前预警天数
    String yards;
    String weightUnit;

    private String orderStatus;

    private Boolean mainUnitFlag;
    BigDecimal weight;

    /**
     * Returns wmsPlanEachCarton with its stored scale, for calculations. getWmsPlanEachCarton
     * returns the form passed through BigDecimalUtils.stripTrailingZeros, for display.
     */
    public BigDecimal getWmsPlanEachCartonNoFmt() {
        return wmsPlanEachCarton;
    }

    /* ---------------------------------------get/set- -------------------------------------*/

    public long getId() {
        // ParseUtils.unboxLong converts the boxed id into the primitive long this getter declares.
        return ParseUtils.unboxLong(this.id);
    }

    public void setId(long id) {
        // Autoboxes the primitive, so a setId call always leaves id non-null.
        this.id = id;
    }

    Long id;

    public long getOrderId() {
        return ParseUtils.unboxLong(this.orderId);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public List<Long> getProdPhotoIdList() {
        return prodPhotoIdList;
    }

    public void setProdPhotoIdList(List<Long> prodPhotoIdList) {
        this.prodPhotoIdList = prodPhotoIdList;
    }

    public List<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public long getProductId() {
        return ParseUtils.unboxLong(this.productId);
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getFullProductName() {
        return fullProductName;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
    }

    public String getSkuByOwnerItem() {
        return skuByOwnerItem;
    }

    public void setSkuByOwnerItem(String skuByOwnerItem) {
        this.skuByOwnerItem = skuByOwnerItem;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public boolean isMainUnitFlag() {
        // The null test short-circuits, so an unset flag reads false. Unboxing a null Boolean
        // directly would throw NullPointerException.
        return mainUnitFlag != null && mainUnitFlag;
    }

    public void setMainUnitFlag(boolean mainUnitFlag) {
        this.mainUnitFlag = mainUnitFlag;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public String getDcartons() {
        return dcartons;
    }

    public void setDcartons(String dcartons) {
        this.dcartons = dcartons;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public BigDecimal getEachCarton() {
        // There is no NoFmt variant here, so this stripped form is the only way to read
        // eachCarton.
        return BigDecimalUtils.stripTrailingZeros(eachCarton);
    }

    public String getDisplayNoDeldQty() {
        return displayNoDeldQty;
    }

    public void setDisplayNoDeldQty(String displayNoDeldQty) {
        this.displayNoDeldQty = displayNoDeldQty;
    }

    public BigDecimal getDelyQtyNow() {
        return delyQtyNow;
    }

    public void setDelyQtyNow(BigDecimal delyQtyNow) {
        this.delyQtyNow = delyQtyNow;
    }

    public BigDecimal getDelyQtyCartonsNow() {
        return delyQtyCartonsNow;
    }

    public void setDelyQtyCartonsNow(BigDecimal delyQtyCartonsNow) {
        this.delyQtyCartonsNow = delyQtyCartonsNow;
    }

    public BigDecimal getDelyQtyEachCartonsNow() {
        // Display form of the per-carton delivery figure. getDelyQtyEachCartonsNowNoFmt below
        // returns the stored value.
        return BigDecimalUtils.stripTrailingZeros(delyQtyEachCartonsNow);
    }

    public BigDecimal getDelyQtyEachCartonsNowNoFmt() {
        // Raw counterpart of getDelyQtyEachCartonsNow, returning the field with its stored scale.
        return delyQtyEachCartonsNow;
    }

    public void setDelyQtyEachCartonsNow(BigDecimal delyQtyEachCartonsNow) {
        this.delyQtyEachCartonsNow = delyQtyEachCartonsNow;
    }

    public String getDeldUnitName() {
        return deldUnitName;
    }

    public void setDeldUnitName(String deldUnitName) {
        this.deldUnitName = deldUnitName;
    }

    public String getNoDdeldUnitName() {
        return noDdeldUnitName;
    }

    public void setNoDdeldUnitName(String noDdeldUnitName) {
        this.noDdeldUnitName = noDdeldUnitName;
    }

    public BigDecimal getDeldQty() {
        return deldQty;
    }

    public BigDecimal getNoDeldQty() {
        return noDeldQty;
    }

    public void setNoDeldQty(BigDecimal noDeldQty) {
        this.noDeldQty = noDeldQty;
    }

    public BigDecimal getDeldPieceQty() {
        return deldPieceQty;
    }

    public void setDeldPieceQty(BigDecimal deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    public BigDecimal getNoDeldPieceQty() {
        return noDeldPieceQty;
    }

    public void setNoDeldPieceQty(BigDecimal noDeldPieceQty) {
        this.noDeldPieceQty = noDeldPieceQty;
    }

    public String getDeachCarton() {
        return deachCarton;
    }

    public void setDeachCarton(String deachCarton) {
        this.deachCarton = deachCarton;
    }

    public String getDunitPrice() {
        return dunitPrice;
    }

    public void setDunitPrice(String dunitPrice) {
        this.dunitPrice = dunitPrice;
    }

    public BigDecimal getWmsDeldCartons() {
        // Strips trailing zeros on read, unlike getWmsPlanCartons and getWmsPlanQty.
        return BigDecimalUtils.stripTrailingZeros(wmsDeldCartons);
    }

    public void setWmsDeldCartons(BigDecimal wmsDeldCartons) {
        this.wmsDeldCartons = wmsDeldCartons;
    }

    public BigDecimal getWmsFineQty() {
        return BigDecimalUtils.stripTrailingZeros(wmsFineQty);
    }

    public void setWmsFineQty(BigDecimal wmsFineQty) {
        this.wmsFineQty = wmsFineQty;
    }

    public BigDecimal getWmsPlanCartons() {
        return wmsPlanCartons;
    }

    public void setWmsPlanCartons(BigDecimal wmsPlanCartons) {
        this.wmsPlanCartons = wmsPlanCartons;
    }

    public BigDecimal getWmsPlanEachCarton() {
        // Display form only; use getWmsPlanEachCartonNoFmt when the stored scale matters.
        return BigDecimalUtils.stripTrailingZeros(wmsPlanEachCarton);
    }

    public void setWmsPlanEachCarton(BigDecimal wmsPlanEachCarton) {
        this.wmsPlanEachCarton = wmsPlanEachCarton;
    }

    public BigDecimal getWmsPlanQty() {
        return wmsPlanQty;
    }

    public void setWmsPlanQty(BigDecimal wmsPlanQty) {
        this.wmsPlanQty = wmsPlanQty;
    }

    public BigDecimal getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public BigDecimal getDisplayQtyNew() {
        return displayQtyNew;
    }

    public BigDecimal getNoDisplayDeldCartons() {
        return noDisplayDeldCartons;
    }

    public void setNoDisplayDeldCartons(BigDecimal noDisplayDeldCartons) {
        this.noDisplayDeldCartons = noDisplayDeldCartons;
    }

    public Long getProdWmsWHId() {
        // Goes through ParseUtils.unboxLong like the long-returning id getters, but this method's
        // declared return type is Long.
        return ParseUtils.unboxLong(this.prodWmsWHId);
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public Long getDimId() {
        return dimId;
    }

    public void setDimId(Long dimId) {
        this.dimId = dimId;
    }

    public boolean isMultiUnitFlag() {
        // Same null-as-false rule as isMainUnitFlag.
        return multiUnitFlag != null && multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag != null && parallUnitFlag;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public boolean isParallelUnitReadonlyFlag() {
        // Read-only flag in this class, and it still treats null as false.
        return parallelUnitReadonlyFlag != null && parallelUnitReadonlyFlag;
    }

    public List<ReportOrderParallelUnitVO> getParallelUnitList() {
        return parallelUnitList;
    }

    public void setParallelUnitList(List<ReportOrderParallelUnitVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO paralleUnitDisplayQty) {
        // The parameter name differs from the field, but the value is stored in
        // parallelMultiUnitDisplayQty.
        this.parallelMultiUnitDisplayQty = paralleUnitDisplayQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayDeldQty() {
        return parallelMultiUnitDisplayDeldQty;
    }

    public void setParallelMultiUnitDisplayDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty) {
        this.parallelMultiUnitDisplayDeldQty = parallelMultiUnitDisplayDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayNoDeldQty() {
        return parallelMultiUnitDisplayNoDeldQty;
    }

    public void setParallelMultiUnitDisplayNoDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayNoDeldQty) {
        this.parallelMultiUnitDisplayNoDeldQty = parallelMultiUnitDisplayNoDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayDelyQtyNow() {
        return parallelMultiUnitDisplayDelyQtyNow;
    }

    public void setParallelMultiUnitDisplayDelyQtyNow(ReportParallelMultiUnitVO parallelMultiUnitDisplayDelyQtyNow) {
        this.parallelMultiUnitDisplayDelyQtyNow = parallelMultiUnitDisplayDelyQtyNow;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitExpectedOutboundQty() {
        return parallelMultiUnitExpectedOutboundQty;
    }

    public void setParallelMultiUnitExpectedOutboundQty(ReportParallelMultiUnitVO parallelMultiUnitExpectedOutboundQty) {
        this.parallelMultiUnitExpectedOutboundQty = parallelMultiUnitExpectedOutboundQty;
    }

    public BigDecimal getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(BigDecimal selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public Boolean isYardsFlag() {
        // Returns Boolean, but the null check means the result is never null, so callers can unbox
        // it without their own check.
        if (this.yardsFlag == null) {
            return false;
        }
        return yardsFlag;
    }

    public void setYardsFlag(Boolean yardsFlag) {
        // Takes a boxed Boolean, so null can be stored again; isYardsFlag then reads it as false.
        this.yardsFlag = yardsFlag;
    }

    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    public Boolean isSelected() {
        // Same null-as-false rule as isYardsFlag, so the Boolean result is never null.
        if (this.selected == null) {
            return false;
        }
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getYardsMode() {
        return yardsMode;
    }

    public void setYardsMode(String yardsMode) {
        this.yardsMode = yardsMode;
    }

    public Boolean isTogetherReceiveFlag() {
        // Returned as stored with no null check. Unlike isSelected or isBom, it can return null
        // until setTogetherReceiveFlag is given a value.
        return togetherReceiveFlag;
    }

    public void setTogetherReceiveFlag(Boolean togetherReceiveFlag) {
        this.togetherReceiveFlag = togetherReceiveFlag;
    }

    public List<DeliveryRemindSnDetailVO> getSnList() {
        return snList;
    }

    public void setSnList(List<DeliveryRemindSnDetailVO> snList) {
        this.snList = snList;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public Long getProdLabelId() {
        return prodLabelId;
    }

    public void setProdLabelId(Long prodLabelId) {
        this.prodLabelId = prodLabelId;
    }

    public String getProdLabelName() {
        return prodLabelName;
    }

    public void setProdLabelName(String prodLabelName) {
        this.prodLabelName = prodLabelName;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public Long getProdColorId() {
        return prodColorId;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public Boolean isBom() {
        // Treats a null isBom as false, so the returned Boolean is never null.
        if (this.isBom == null) {
            return false;
        }
        return isBom;
    }

    public void setBom(Boolean bom) {
        // Assigns the argument directly. A null is stored, and isBom later reads it as false.
        isBom = bom;
    }

    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getIsAll() {
        return isAll;
    }

    public void setIsAll(String isAll) {
        this.isAll = isAll;
    }

    public long getUnitId() {
        // Converts the boxed unit id to a primitive through ParseUtils.unboxLong.
        return ParseUtils.unboxLong(this.unitId);
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public Long getOrderDetailId() {
        return ParseUtils.unboxLong(this.orderDetailId);
    }

    public void setOrderDetailId(Long orderDetailId) {
        // Takes a boxed Long, so null can be stored here. setId, setOrderId and setUnitId take
        // primitives instead.
        this.orderDetailId = orderDetailId;
    }

    public BigDecimal getFastNoDeldQty() {
        return fastNoDeldQty;
    }

    public void setFastNoDeldQty(BigDecimal fastNoDeldQty) {
        this.fastNoDeldQty = fastNoDeldQty;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public List<DeliveryRemindSnDetailVO> getDeliveryRemindSnDetailVOList() {
        return deliveryRemindSnDetailVOList;
    }

    public void setDeliveryRemindSnDetailVOList(List<DeliveryRemindSnDetailVO> deliveryRemindSnDetailVOList) {
        this.deliveryRemindSnDetailVOList = deliveryRemindSnDetailVOList;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getPlanDelyDate() {
        return planDelyDate;
    }

    public void setPlanDelyDate(String planDelyDate) {
        this.planDelyDate = planDelyDate;
    }

    public Long getUnitParentId() {
        return unitParentId;
    }

    public void setUnitParentId(Long unitParentId) {
        this.unitParentId = unitParentId;
    }

    public String getUnitParentName() {
        return unitParentName;
    }

    public void setUnitParentName(String unitParentName) {
        this.unitParentName = unitParentName;
    }

    public long getValuationUnitId() {
        // Reads the valuation unit id through ParseUtils.unboxLong, like getUnitId.
        return ParseUtils.unboxLong(valuationUnitId);
    }

    public void setValuationUnitId(long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    /**
     * setValuationUnitId takes a primitive long, so once it is called this field is never null.
     */
    private Long valuationUnitId; //计价单位

    public String getDelyDates() {
        return delyDates;
    }

    public void setDelyDates(String delyDates) {
        this.delyDates = delyDates;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExpireType() {
        return expireType;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public String getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public void setExpireAdvanceDay(String expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public BigDecimal getDisplayDeldCartons() {
        return displayDeldCartons;
    }

    public void setDisplayDeldCartons(BigDecimal displayDeldCartons) {
        this.displayDeldCartons = displayDeldCartons;
    }

    public BigDecimal getDisplayDelyCartonsNow() {
        return displayDelyCartonsNow;
    }

    public void setDisplayDelyCartonsNow(BigDecimal displayDelyCartonsNow) {
        this.displayDelyCartonsNow = displayDelyCartonsNow;
    }

    /**
     * Returned as stored, like the other BigDecimal display* carton fields.
     */
    public BigDecimal getDisplayDelyEachCartonsNow() {
        return displayDelyEachCartonsNow;
    }

    public void setDisplayDelyEachCartonsNow(BigDecimal displayDelyEachCartonsNow) {
        this.displayDelyEachCartonsNow = displayDelyEachCartonsNow;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * Kept as a String; no mapping to status values happens in this class.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
