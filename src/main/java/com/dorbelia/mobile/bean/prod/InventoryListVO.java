/*
 * Holds one inventory row for a product so the mobile UI can list it. The row carries the
 * product's identity, warehouse and branch, spec and color, batch and expiry data, unit lists, and
 * quantities. Quantities come both as numbers and as ready-made display strings. Nearly every
 * member is a plain getter or setter with no checks, so callers must keep related fields
 * consistent. Only getShowBranchNames, getPhotoId, getColorNumber and clone compute anything.
 * clone makes a shallow copy, so the copy shares every List field with the original.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.zalvania.base.bean.InventoryBatchExtVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Cloneable so that the super.clone() call in clone() succeeds; Serializable lets whole
 * rows be passed between screens or stored as one object.
 */
public class InventoryListVO implements Serializable , Cloneable{

    /**
     * These public fields have no accessors and are read and written directly by list-rendering
     * code; clone copies them along with everything else.
     */
    public boolean showDivider;
    public boolean showWareHouse;
    public int scrollPosition;  // item position
    public int scrollOffset;    //offset
    public int itemType;    //0:平铺，1：横向分类

    private boolean multiUnitFlag;  //是否启用多单位
    /**
     * isChecked() and setChecked() read and write this field, not the isChecked field declared
     * just below.
     */
    private boolean checked; //选中状态，批量提交使用

    //盘点增加的属性类
    private boolean isChecked; //库存盘点
    /**
     * Default is false, so a row counts as a non-WMS warehouse until a caller sets the flag.
     */
    private boolean wmsWarehouseFlag;   //-wms库存-

    //多维度
    private List<ProdDimensionUnitVO> prodDimensionUnitVOs;
    /**
     * eachCarton, totalCartons and pieceQty are only stored; nothing here computes one from
     * another or from qty, so a caller changing one must update the others itself.
     */
    private double eachCarton;
    private double totalCartons;
    private double pieceQty;
    private List<InventoryExtVO> inventoryExtVOS;

    public String getProdDefaultWHBranchName() {
        return prodDefaultWHBranchName;
    }

    public void setProdDefaultWHBranchName(String prodDefaultWHBranchName) {
        this.prodDefaultWHBranchName = prodDefaultWHBranchName;
    }

    private String prodDefaultWHBranchName;

    public List<InventoryExtVO> getInventoryExtVOS() {
        return inventoryExtVOS;
    }

    public void setInventoryExtVOS(List<InventoryExtVO> inventoryExtVOS) {
        this.inventoryExtVOS = inventoryExtVOS;
    }

    /**
     * Object.clone copies each primitive and each reference, so every List field (units, batches,
     * branches, photos, spec items) points to the same list in both objects. Adding to or removing
     * from a list in the copy changes the original's list too. Because this class implements
     * Cloneable, super.clone() does not throw here. The catch only prints the trace and would
     * leave null as the result.
     */
    @Override
    public Object clone() {
        InventoryListVO o = null;
        try {
            o = (InventoryListVO)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    //特殊属性列表
    private List<SpecialHorizonalItemVO> inventorySpecTmplVOs;

    public List<SpecialHorizonalItemVO> getInventorySpecTmplVOs() {
        return inventorySpecTmplVOs;
    }

    public void setInventorySpecTmplVOs(List<SpecialHorizonalItemVO> inventorySpecTmplVOs) {
        this.inventorySpecTmplVOs = inventorySpecTmplVOs;
    }


    // 是否选中  使用场景：商品选色  等场景，单选条件
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    //商品特殊属性(商品卡片)
    public List<ProdDimensionUnitVO> getProdDimensionUnitVOs() {
        return prodDimensionUnitVOs;
    }

    public void setProdDimensionUnitVOs(List<ProdDimensionUnitVO> prodDimensionUnitVOs) {
        this.prodDimensionUnitVOs = prodDimensionUnitVOs;
    }

    private List<InventoryUnitVO> inventoryUnitList;

    public boolean isMultiUnitFlag() {
        return this.multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public List<InventoryUnitVO> getInventoryUnitList() {
        return inventoryUnitList;
    }

    public void setInventoryUnitList(List<InventoryUnitVO> inventoryUnitList) {
        this.inventoryUnitList = inventoryUnitList;
    }


    public Long getRemainExpireDay() {
        return remainExpireDay;
    }

    public void setRemainExpireDay(Long remainExpireDay) {
        this.remainExpireDay = remainExpireDay;
    }

    /**
     * This is a boxed Long, so an unset value is null rather than 0, unlike the primitive
     * expireDay and expireAdvanceDay. Unboxing it without a null check would throw.
     */
    private Long remainExpireDay;
    /**
     * The show* strings are display text set from outside. Nothing here derives them from the
     * numeric qty fields, so a caller that updates only the number leaves the shown text stale.
     */
    private String showQty;
    private String showUnDeltQty;
    private String showTransportationQty; //在途数量
    private String showWmsQty;
    private String showAvailableQty;
    private double availableQty; //可用数量(所有可用库存数之和，商品卡片库存查询单位数量取最小单位)

    public double getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(double availableQty) {
        this.availableQty = availableQty;
    }
    /**
     * Primitive long ids default to 0 when never set, so 0 is what a missing id looks like to
     * callers.
     */
    private long snId;
    private String snNumber;
    private long prodId;
    private String prodName;
    private String sku;
    private String prodRemark;
    private String number;
    private String prodPhoto;
    private String prodTypeName;
    private long prodWHId;
    private long specId;
    private String specName;
    private long colorId;
    private String colorName;
    private String colorNumber;
    private String produceDate;
    private long expireDay;
    private long expireAdvanceDay;
    private String showAvgCost;
    private long invDetailId;
    private String lastUpdateDate;

    /**
     * qty, cutQty and wmsQty are independent stored numbers. No method here adds or subtracts
     * them, and availableQty is also only stored, not computed from them.
     */
    private double qty;
    private double cutQty;
    private double wmsQty;

    /**
     * Warning thresholds are only stored. Nothing here compares qty against them or checks that
     * warnMinQty is not above warnMaxQty.
     */
    private double warnMaxQty;
    private double warnMinQty;
    private String prodWHName;
    private long prodUnitId;
    private String prodUnitName;
    private long id;
    /**
     * branchIds and branchNames are separate lists, and nothing here ties their lengths or order
     * together. getShowBranchNames reads only the names.
     */
    private List<Long> branchIds;
    private List<String> branchNames;
    private long invBatchId;
    private String createBy;
    private double transportationPieceQty;//在途数量(计件)
    private double transportationQty;  //在途数量
    private double availablePieceQty;  //可用数量(计件)
    private int invStatus;
    /**
     * This list is shared, not copied, by clone, like the other List fields.
     */
    private List<InventoryBatchExtVO> inventoryBatchExtVOS;


    public double getTransportationPieceQty() {
        return transportationPieceQty;
    }

    public void setTransportationPieceQty(double transportationPieceQty) {
        this.transportationPieceQty = transportationPieceQty;
    }

    public double getTransportationQty() {
        return transportationQty;
    }

    public void setTransportationQty(double transportationQty) {
        this.transportationQty = transportationQty;
    }

    public double getAvailablePieceQty() {
        return availablePieceQty;
    }

    public void setAvailablePieceQty(double availablePieceQty) {
        this.availablePieceQty = availablePieceQty;
    }

    public String getColorNumber() {
        // Turns a null color number into an empty string so callers can show or concatenate it
        // without a null check. The setter still stores null as given.
        return colorNumber == null ? "" : colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public List<InventoryBatchExtVO> getInventoryBatchExtVOS() {
        return inventoryBatchExtVOS;
    }

    public void setInventoryBatchExtVOS(List<InventoryBatchExtVO> inventoryBatchExtVOS) {
        this.inventoryBatchExtVOS = inventoryBatchExtVOS;
    }

    public double getCutQty() {
        return cutQty;
    }

    public void setCutQty(double cutQty) {
        this.cutQty = cutQty;
    }

    public String getShowAvgCost() {
        return showAvgCost;
    }

    public void setShowAvgCost(String showAvgCost) {
        this.showAvgCost = showAvgCost;
    }

    public double getWmsQty() {
        return wmsQty;
    }

    public void setWmsQty(double wmsQty) {
        this.wmsQty = wmsQty;
    }

    public String getShowQty() {
        return showQty;
    }

    public void setShowQty(String showQty) {
        this.showQty = showQty;
    }

    public String getShowUnDeltQty() {
        return showUnDeltQty;
    }

    public void setShowUnDeltQty(String showUnDeltQty) {
        this.showUnDeltQty = showUnDeltQty;
    }

    public String getShowTransportationQty() {
        return showTransportationQty;
    }

    public void setShowTransportationQty(String showTransportationQty) {
        this.showTransportationQty = showTransportationQty;
    }

    public String getShowWmsQty() {
        return showWmsQty;
    }

    public void setShowWmsQty(String showWmsQty) {
        this.showWmsQty = showWmsQty;
    }

    public String getShowAvailableQty() {
        return showAvailableQty;
    }

    public void setShowAvailableQty(String showAvailableQty) {
        this.showAvailableQty = showAvailableQty;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public long getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(long expireDay) {
        this.expireDay = expireDay;
    }

    public long getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public void setExpireAdvanceDay(long expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    private String showSalePrice;

    public String getShowSalePrice() {
        return showSalePrice;
    }

    public void setShowSalePrice(String showSalePrice) {
        this.showSalePrice = showSalePrice;
    }

    public String getSnNumber() {
        return snNumber;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public long getProdUnitId() {
        return prodUnitId;
    }

    public void setProdUnitId(long prodUnitId) {
        this.prodUnitId = prodUnitId;
    }

    public String getProdUnitName() {
        return prodUnitName;
    }

    public void setProdUnitName(String prodUnitName) {
        this.prodUnitName = prodUnitName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public List<String> getBranchNames() {
        return branchNames;
    }

    public void setBranchNames(List<String> branchNames) {
        this.branchNames = branchNames;
    }

    public long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(long prodWHId) {
        this.prodWHId = prodWHId;
    }


    public String getProdWHName() {
        return prodWHName;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public double getWarnMaxQty() {
        return warnMaxQty;
    }

    public void setWarnMaxQty(double warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }

    public double getWarnMinQty() {
        return warnMinQty;
    }

    public void setWarnMinQty(double warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    // 分支机构名称，以逗号连接
    public String getShowBranchNames() {
        // A list that ParseUtils.isEmptyList reports as empty gives "" instead of building
        // anything.
        if (ParseUtils.isEmptyList(branchNames)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Joins the names in list order. For example, ["North","South","East"] gives
        // "North,South,East" and ["North"] gives "North". A null element is appended by
        // StringBuilder as the text "null".
        for (int i = 0; i < branchNames.size(); i ++) {
            builder.append(branchNames.get(i));
            // Appending the comma only before another item keeps a trailing comma off the end.
            if (i < branchNames.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public boolean isWmsWarehouseFlag() {
        return wmsWarehouseFlag;
    }

    public void setWmsWarehouseFlag(boolean wmsWarehouseFlag) {
        this.wmsWarehouseFlag = wmsWarehouseFlag;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    private List<Long> photoList;   // 需要显示的图片列表

    public List<Long> getPhotoList() {
        return photoList;
    }

    /**
     * Walks photoList in order and returns the first id that is neither null nor 0, as text. For
     * example, [null, 0, 57, 88] gives "57". A null list, an empty list, or one holding only nulls
     * and zeros gives "0".
     */
    public String getPhotoId(int index) {
        String photoId = "0";
        if (photoList != null && photoList.size() > 0) {
            for (Long id : photoList) {
                // The null test must come first, because id != 0 unboxes the Long and would throw
                // on null.
                if (id != null && id != 0) {
                    photoId = String.valueOf(id);
                    return photoId;
                }
            }
        }
        return photoId;
    }

    public void setPhotoList(List<Long> photoList) {
        this.photoList = photoList;
    }

    /**
     * colorPhoto is a primitive, so an unset value reads as 0 rather than null.
     */
    public long getColorPhoto() {
        return colorPhoto;
    }

    public void setColorPhoto(long colorPhoto) {
        this.colorPhoto = colorPhoto;
    }

    private long colorPhoto;    //选色的颜色图片ID。

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public long getSnId() {
        return snId;
    }

    public void setSnId(long snId) {
        this.snId = snId;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public long getInvDetailId() {
        return invDetailId;
    }

    public void setInvDetailId(long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * pieceQty is a plain stored value, like eachCarton and totalCartons above.
     */
    public double getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public double getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(double eachCarton) {
        this.eachCarton = eachCarton;
    }

    public double getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(double totalCartons) {
        this.totalCartons = totalCartons;
    }

    /**
     * invStatus is a bare int with no constants here, so callers decide which values are valid;
     * unset reads as 0.
     */
    public int getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(int invStatus) {
        this.invStatus = invStatus;
    }
}
