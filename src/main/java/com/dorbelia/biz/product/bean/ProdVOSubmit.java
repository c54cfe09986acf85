/*
 * Holds one product's editable data for submission: plain attributes, default warehouse,
 * shelf-life settings, branch ownership, and child lists for specs, colors, labels, sale and
 * purchase discounts, types, units, dimensions, BOM parts and customer and vendor SKUs. Most child
 * lists start as empty ArrayLists, but their setters store whatever list is passed, null included.
 * Only the BOM part list and the BOM object are re-created on read. Some getters turn a null flag
 * into a definite value while others pass null through, so callers must know which kind they use.
 * Two display getters shorten the SKU lists to one line of text.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdVOSubmit extends BaseVO {

    private Long ownerId;

    /**
     * Null until setAvailable is called; isAvailable reads null as false, so an unset product
     * counts as unavailable.
     */
    private Boolean available;

    private Long unitId;

    private Long prodTypeId;

    /**
     * 商品分类名称
     */
    private String prodTypeName;

    private String name;

    private String namePY;

    private String namePinYin;

    private String nameV;

    private String sku;

    private String barcode;

    private String photo;

    /**
     * Unlike the child lists further down, this starts null, and getPhotoList returns it
     * unchanged, so callers must handle null.
     */
    private List<Long> photoList;

    private String remark;

    private Boolean multiUnitFlag;

    private Boolean syncSpecFlag;

    private Boolean syncColorFlag;

    /**
     * isSpecColorDisableFlag reads null as false, so this flag only takes effect once it is
     * explicitly set to true.
     */
    private Boolean specColorDisableFlag;

    private Boolean subProdFlag;

    /**
     * Read through ParseUtils.unboxBoolean in isDiscountFlag, while defaultDiscount next to it is
     * returned as stored and may be null.
     */
    private Boolean discountFlag;

    private BigDecimal defaultDiscount;

    /**
     * The purchase-side twin of discountFlag, also read through ParseUtils.unboxBoolean, paired
     * with defaultDiscountPur and discountPurList.
     */
    private Boolean discountFlagPur;

    private BigDecimal defaultDiscountPur;


    /**
     * 商品描述
     */
    private String description;

    /**
     * 默认进货仓库id
     */
    private Long prodWHId;

    /**
     * 默认进货仓库name
     */
    private String prodWarehouseName;

    /**
     * 默认进货仓库是否有效
     */
    private Boolean prodWarehouseAvailable;

    /**
     * 内容详情
     */
    private List<ProdDetailPhotoVO> detailPhotos;

    /**
     * isIsBom returns this unchanged, so it can be null; unboxing it into a boolean without a
     * check throws NullPointerException.
     */
    private Boolean isBom;

    /**
     * Created on demand by getProdBomVO, so reading it never yields null even after
     * setProdBomVO(null).
     */
    private ProdBomVO prodBomVO;

    /**
     * 库存分配公式
     */
    private String inventoryFormula;

    /**
     * 价格公式
     */
    private String amountFormula;

    /**
     * 保质期预警
     */
    private Integer expireAdvanceDay;

    /**
     * 过期天数
     */
    private Integer expireDay;

    /**
     * 商品的主 单位名称
     */
    private String mainUnitName;

    /**
     * 商品的主 包装单位名称
     */
    private String mainContainerName;

    /**
     * 商品的归属分店id
     */
    private Long branchId;

    /**
     * 分店id列表
     */
    private List<Long> branchIds;

    /**
     * 是否跳过分店权限校验
     */
    private Boolean skipBranchPermissionCheckFlag;

    /**
     * 商品行号
     */
    private Integer row;

    /**
     * 商品排序
     */
    private Integer sequence;

    /**
     * Each child list starts empty so a new instance can be appended to at once. Setters store the
     * given reference as is, so caller and object share the same list afterwards, and a null
     * passed in is returned by the matching getter.
     */
    private List<ProdSpecVOSubmit> specList = new ArrayList<>();

    private List<ProdSpecVOSubmit> colorList = new ArrayList<>();

    private List<ProdLabelVOSubmit> labelList = new ArrayList<>();

    private List<ProdDiscountVOSubmit> discountList = new ArrayList<>();

    private List<ProdDiscountVOSubmit> discountPurList = new ArrayList<>();

    private List<ProdTypeVOSubmit> typeList = new ArrayList<>();

    private List<ProdUnitVOSubmit> unitList = new ArrayList<>();

    private List<ProdDimVOSubmit> prodDimList = new ArrayList<>();

    /**
     * 组件信息
     */
    private List<ProdBomPartVOSubmit> prodBomPartList = new ArrayList<>();

    private List<String> customerSkuList = new ArrayList<>();

    private List<String> vendorSkuList = new ArrayList<>();

    /**
     * 分享地址
     */
    private String shareUrl;

    /**
     * 用于返回过滤显示的规格颜色
     */
    private transient List<String> filterSpecColors;
    /**
     * 是否支持显示在店铺列表
     */
    private Boolean canShopDisplay;

    /**
     * 操作会引起超采时的提示语
     */
    private transient String saleOverPurchaseHit;

    /**
     * Primitive, so it is false until setDimEmpty changes it; being transient, it is left out when
     * the object goes through serialization that honours the modifier.
     */
    private transient boolean isDimEmpty = false;

    private Boolean importSyncFlag;

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public String getBarcode() {
        return barcode;
    }

    /**
     * Unlike the other Long getters here, passes the field through ParseUtils.unboxLong instead of
     * returning it directly.
     */
    public Long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public Boolean getCanShopDisplay() {
        return canShopDisplay;
    }

    public List<ProdSpecVOSubmit> getColorList() {
        return colorList;
    }

    public List<String> getCustomerSkuList() {
        return customerSkuList;
    }

    /**
     * Builds a short label from customerSkuList. When SerializeUtils.isEmpty reports the list as
     * empty it gives "", with one entry it gives that entry, and with more it shows the first two.
     */
    public String getCustomerSkuShow() {
        if (!SerializeUtils.isEmpty(customerSkuList)) {
            if (customerSkuList.size() == 1) {
                return customerSkuList.get(0);
            } else {
                // Two or more entries always end in "...": ["A1","B2"] and ["A1","B2","C3"] both
                // give "A1、B2", followed by "...".
                return customerSkuList.get(0) + "、" + customerSkuList.get(1) + "...";
            }
        }
        return "";
    }

    public BigDecimal getDefaultDiscount() {
        return defaultDiscount;
    }

    public BigDecimal getDefaultDiscountPur() {
        return defaultDiscountPur;
    }

    public String getDescription() {
        return description;
    }

    public List<ProdDetailPhotoVO> getDetailPhotos() {
        return detailPhotos;
    }

    /**
     * Goes through ParseUtils.unboxBoolean, unlike getSubProdFlag and the sync flags, which return
     * the raw Boolean.
     */
    public Boolean getDiscountFlagPur() {
        return ParseUtils.unboxBoolean(discountFlagPur);
    }

    public List<ProdDiscountVOSubmit> getDiscountList() {
        return discountList;
    }

    public List<ProdDiscountVOSubmit> getDiscountPurList() {
        return discountPurList;
    }

    public Integer getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public Integer getExpireDay() {
        return expireDay;
    }

    /**
     * When the field is null, a new empty list is returned on each call and not stored. Items
     * added to that returned list are therefore lost.
     */
    public List<String> getFilterSpecColors() {
        return filterSpecColors == null ? new ArrayList<>() : filterSpecColors;
    }

    public Boolean getImportSyncFlag() {
        return importSyncFlag;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public List<ProdLabelVOSubmit> getLabelList() {
        return labelList;
    }

    public String getMainContainerName() {
        return mainContainerName;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public String getName() {
        return name;
    }

    public String getNamePY() {
        return namePY;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public String getNameV() {
        return nameV;
    }

    public String getPhoto() {
        return photo;
    }

    public List<Long> getPhotoList() {
        return photoList;
    }

    /**
     * Replaces a null list, for example one left by setProdBomPartList(null), and stores the new
     * list, so items added through the returned list persist.
     */
    public List<ProdBomPartVOSubmit> getProdBomPartList() {
        if (prodBomPartList == null) {
            prodBomPartList = new ArrayList<>();
        }
        return prodBomPartList;
    }

    /**
     * Lazily creates and keeps an empty ProdBomVO, so the first read after construction or after
     * setProdBomVO(null) allocates one.
     */
    public ProdBomVO getProdBomVO() {
        if (this.prodBomVO == null) {
            this.prodBomVO = new ProdBomVO();
        }
        return prodBomVO;
    }

    public List<ProdDimVOSubmit> getProdDimList() {
        return prodDimList;
    }

    public Long getProdTypeId() {
        return prodTypeId;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    /**
     * An unset availability reads as TRUE, so a warehouse counts as valid until false is set
     * explicitly.
     */
    public Boolean getProdWarehouseAvailable() {
        return prodWarehouseAvailable == null ? Boolean.TRUE : prodWarehouseAvailable;
    }

    public String getProdWarehouseName() {
        return prodWarehouseName;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getRow() {
        return row;
    }

    public String getSaleOverPurchaseHit() {
        return saleOverPurchaseHit;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Boolean getSkipBranchPermissionCheckFlag() {
        return skipBranchPermissionCheckFlag;
    }

    public String getSku() {
        return sku;
    }

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    /**
     * Returns the stored value, which may be null.
     */
    public Boolean getSubProdFlag() {
        return subProdFlag;
    }

    public List<ProdTypeVOSubmit> getTypeList() {
        return typeList;
    }

    public Long getUnitId() {
        return unitId;
    }

    public List<ProdUnitVOSubmit> getUnitList() {
        return unitList;
    }

    public List<String> getVendorSkuList() {
        return vendorSkuList;
    }

    /**
     * Same rule as getCustomerSkuShow, applied to vendorSkuList: "" when empty, the only entry
     * when there is one, otherwise the first two joined by "、" plus "...".
     */
    public String getVendorSkuShow() {
        if (!SerializeUtils.isEmpty(vendorSkuList)) {
            if (vendorSkuList.size() == 1) {
                return vendorSkuList.get(0);
            } else {
                return vendorSkuList.get(0) + "、" + vendorSkuList.get(1) + "...";
            }
        }
        return "";
    }


    /**
     * Returns Boolean but is never null: a null field gives false.
     */
    public Boolean isAvailable() {
        return available != null && available;
    }

    /**
     * Reads the transient field, so after the object is restored by serialization that honours
     * transient, this is false again.
     */
    public boolean isDimEmpty() {
        return isDimEmpty;
    }


    public Boolean isDiscountFlag() {
        return ParseUtils.unboxBoolean(discountFlag);
    }

    /**
     * May return null; see the isBom field.
     */
    public Boolean isIsBom() {
        return isBom;
    }

    public Boolean isMultiUnitFlag() {
        return ParseUtils.unboxBoolean(multiUnitFlag);
    }

    /**
     * Null is read as false, so the result is never null.
     */
    public Boolean isSpecColorDisableFlag() {
        return specColorDisableFlag != null && specColorDisableFlag;
    }

    /**
     * Returns the raw field, which may be null, unlike isAvailable and isSpecColorDisableFlag.
     */
    public Boolean isSyncColorFlag() {
        return syncColorFlag;
    }

    /**
     * May return null, like isSyncColorFlag.
     */
    public Boolean isSyncSpecFlag() {
        return syncSpecFlag;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setCanShopDisplay(Boolean canShopDisplay) {
        this.canShopDisplay = canShopDisplay;
    }

    public void setColorList(List<ProdSpecVOSubmit> colorList) {
        this.colorList = colorList;
    }

    public void setCustomerSkuList(List<String> customerSkuList) {
        this.customerSkuList = customerSkuList;
    }

    public void setDefaultDiscount(BigDecimal defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public void setDefaultDiscountPur(BigDecimal defaultDiscountPur) {
        this.defaultDiscountPur = defaultDiscountPur;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailPhotos(List<ProdDetailPhotoVO> detailPhotos) {
        this.detailPhotos = detailPhotos;
    }

    /**
     * The field is named isDimEmpty, but its setter drops the "is" prefix.
     */
    public void setDimEmpty(boolean dimEmpty) {
        this.isDimEmpty = dimEmpty;
    }

    public void setDiscountFlag(Boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountFlagPur(Boolean discountFlagPur) {
        this.discountFlagPur = discountFlagPur;
    }

    public void setDiscountList(List<ProdDiscountVOSubmit> discountList) {
        this.discountList = discountList;
    }

    public void setDiscountPurList(List<ProdDiscountVOSubmit> discountPurList) {
        this.discountPurList = discountPurList;
    }

    public void setExpireAdvanceDay(Integer expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public void setExpireDay(Integer expireDay) {
        this.expireDay = expireDay;
    }

    /**
     * Null is accepted here; getFilterSpecColors replaces it with a new empty list on read.
     */
    public void setFilterSpecColors(List<String> filterSpecColors) {
        this.filterSpecColors = filterSpecColors;
    }

    public void setImportSyncFlag(Boolean importSyncFlag) {
        this.importSyncFlag = importSyncFlag;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public void setIsBom(Boolean isBom) {
        this.isBom = isBom;
    }

    public void setLabelList(List<ProdLabelVOSubmit> labelList) {
        this.labelList = labelList;
    }

    public void setMainContainerName(String mainContainerName) {
        this.mainContainerName = mainContainerName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public void setMultiUnitFlag(Boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public void setNameV(String nameV) {
        this.nameV = nameV;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoList(List<Long> photoList) {
        this.photoList = photoList;
    }

    /**
     * Null is accepted; the next getProdBomPartList call replaces it with a stored empty list.
     */
    public void setProdBomPartList(List<ProdBomPartVOSubmit> prodBomPartList) {
        this.prodBomPartList = prodBomPartList;
    }

    /**
     * Passing null makes the next getProdBomVO call create a fresh empty ProdBomVO.
     */
    public void setProdBomVO(ProdBomVO prodBomVO) {
        this.prodBomVO = prodBomVO;
    }

    public void setProdDimList(List<ProdDimVOSubmit> prodDimList) {
        this.prodDimList = prodDimList;
    }

    public void setProdTypeId(Long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    /**
     * Setting null puts the getter back to its default of TRUE.
     */
    public void setProdWarehouseAvailable(Boolean prodWarehouseAvailable) {
        this.prodWarehouseAvailable = prodWarehouseAvailable;
    }

    public void setProdWarehouseName(String prodWarehouseName) {
        this.prodWarehouseName = prodWarehouseName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setSaleOverPurchaseHit(String saleOverPurchaseHit) {
        this.saleOverPurchaseHit = saleOverPurchaseHit;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSkipBranchPermissionCheckFlag(Boolean skipBranchPermissionCheckFlag) {
        this.skipBranchPermissionCheckFlag = skipBranchPermissionCheckFlag;
    }

    public void setSku(String sku) {
        this.sku = sku;

    }
    public void setSpecColorDisableFlag(Boolean specColorDisableFlag) {
        this.specColorDisableFlag = specColorDisableFlag;
    }

    /**
     * No null guard: after setSpecList(null), getSpecList returns null, unlike getProdBomPartList.
     */
    public void setSpecList(List<ProdSpecVOSubmit> specList) {
        this.specList = specList;
    }

    public void setSubProdFlag(Boolean subProdFlag) {
        this.subProdFlag = subProdFlag;
    }

    public void setSyncColorFlag(Boolean syncColorFlag) {
        this.syncColorFlag = syncColorFlag;
    }

    public void setSyncSpecFlag(Boolean syncSpecFlag) {
        this.syncSpecFlag = syncSpecFlag;
    }

    public void setTypeList(List<ProdTypeVOSubmit> typeList) {
        this.typeList = typeList;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitList(List<ProdUnitVOSubmit> unitList) {
        this.unitList = unitList;
    }

    /**
     * Stores the reference; getVendorSkuShow reads the first two entries of this list directly.
     */
    public void setVendorSkuList(List<String> vendorSkuList) {
        this.vendorSkuList = vendorSkuList;
    }

}
