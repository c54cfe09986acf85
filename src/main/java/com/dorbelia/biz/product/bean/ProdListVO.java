/*
 * Product list entry, extending BaseVO, used both for server data and for items rebuilt from the
 * local product cache. transform fills only the basic fields of a cache row and marks the entry as
 * coming from cache. cloneProdList copies a list of products and gives each copy its own new list
 * of cloned BOM parts, so editing the copied BOM list or its parts leaves the source products
 * untouched. Photos are kept in two separate places: a comma-separated id string, written by
 * setPhoto and read by getPhoto, and an id list read by getPhotoId. transform fills only the list.
 */
package com.dorbelia.biz.product.bean;

import android.text.TextUtils;

import com.zalvania.base.bean.ProdCacheDBVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ProdListVO extends BaseVO {
    private String branchNames;
    private Long branchId;
    private String barcode;
    private String name;
    private String unit;
    private String prodTypeName;
    private String sku;
    private String photo;
    private String prodPhoto;
    private String remark;
    private boolean available;
    private double salePrice;
    private List<ProdBomPartVO> prodBomPartVOList;
    private Integer sequence;
    private String label;
    private Integer preSequence;
    private Integer nextSequence;
    private transient boolean checked;
    private boolean isCodePrintCheck = false;
    private transient boolean isFromCache; //是否来自缓存
    private boolean bizFlag;
    private List<Long> photoList;
    private long expireAdvanceDay;
    private long expireDay;
    private boolean multiUnitFlag;
    private List<Long> branchIds;
    private Boolean wmsFlag;

    public static ProdBomPartVO cloneBom(ProdBomPartVO bompartVO) {
        return (ProdBomPartVO) bompartVO.clone();

    }

    /**
     * Relies on this class's clone, which returns null if super.clone throws
     * CloneNotSupportedException.
     */
    public static ProdListVO cloneProd(ProdListVO originalProd) {
        return (ProdListVO) originalProd.clone();
    }

    public static List<ProdListVO> cloneProdList(List<ProdListVO> originailProdList) {
        List<ProdListVO> newList = new ArrayList<>();
        // Null or empty input yields a new empty list, never null, so callers can iterate the
        // result directly.
        if (originailProdList == null || originailProdList.isEmpty()) {
            return newList;
        }
        for (int i = 0; i < originailProdList.size(); i++) {
            ProdListVO prodClone = cloneProd(originailProdList.get(i));
            List<ProdBomPartVO> listBom = prodClone.getProdBomPartVOList();
            // A null BOM list stays null on the clone.
            if (listBom != null) {
                // The product clone still holds whatever BOM list clone produced. Swapping in this
                // fresh list means adding or removing parts on the copy does not alter the
                // original's list.
                List<ProdBomPartVO> listBomNewBoms = new ArrayList<>();
                for (int j = 0; j < listBom.size(); j++) {
                    ProdBomPartVO bomClone = cloneBom(listBom.get(j));
                    listBomNewBoms.add(bomClone);
                }
                prodClone.setProdBomPartVOList(listBomNewBoms);
            }
            newList.add(prodClone);
        }

        return newList;
    }

    public static ProdListVO transform(ProdCacheDBVO prodCacheDBVO) {
        // Fields not copied below keep their defaults, for example salePrice 0 and a null photo
        // string. So getPhoto returns 0 for a cache-built item unless setPhoto is called.
        ProdListVO prodListVO = new ProdListVO();
        prodListVO.setId(prodCacheDBVO.getId());
        prodListVO.setAvailable(prodCacheDBVO.isAvailable());
        prodListVO.setBarcode(prodCacheDBVO.getBarcode());
        prodListVO.setName(prodCacheDBVO.getName());
        prodListVO.setPhotoList(prodCacheDBVO.getPhoto());
        prodListVO.setProdTypeName(prodCacheDBVO.getProdTypeName());
        prodListVO.setSku(prodCacheDBVO.getSku());
        // Lets callers tell cache-built entries from server ones; the flag is transient and not
        // serialized.
        prodListVO.setFromCache(true);
        return prodListVO;
    }

    @Override
    public Object clone() {
        Object object = null;
        try {
            // Delegates to BaseVO. On CloneNotSupportedException the trace is printed and null is
            // returned, and cloneProd passes that null on to its caller.
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }


    public String getBarcode() {
        return barcode;
    }

    public Long getBranchId() {
        return branchId;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public String getBranchNames() {
        // Null is mapped to "", so callers of this getter never receive null.
        return branchNames == null ? "" : branchNames;
    }

    public long getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public long getExpireDay() {
        return expireDay;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public Integer getNextSequence() {
        return ParseUtils.unboxInt(nextSequence);
    }

    /**
     * 取第一个产品图片.
     *
     * @return 第一个photoId
     */
    public long getPhoto() {
        if (TextUtils.isEmpty(photo)) {
            return 0;
        }

        // Only the first id is taken: "5,9" gives 5. The length check covers strings made only of
        // commas, which split returns as an empty array.
        String[] photos = photo.split(",");
        if (photos.length > 0) {
            return Long.parseLong(photos[0]);
        }

        return 0;
    }

    public String getPhotoId(int photoIndex) {

        // Returns the first id in photoList that is neither null nor 0: [null, 0, 7, 8] gives "7".
        // A null, empty or all-zero list gives "0".
        if (photoList != null && photoList.size() > 0) {
            for (Long aLong : photoList) {
                // The null check must come first, because aLong != 0 unboxes the Long.
                if (aLong != null && aLong != 0) {
                    return String.valueOf(aLong);
                }
            }
        }
        return "0";
    }

    public List<Long> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Long> photoList) {
        this.photoList = photoList;
    }

    public Integer getPreSequence() {
        return preSequence;
    }

    public List<ProdBomPartVO> getProdBomPartVOList() {
        return prodBomPartVOList;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public Integer getSequence() {
        return ParseUtils.unboxInt(sequence);
    }

    public String getSku() {
        return sku;
    }

    public String getUnit() {
        return unit;
    }

    public Boolean getWmsFlag() {
        return ParseUtils.unboxBoolean(wmsFlag);
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isBizFlag() {
        return bizFlag;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCodePrintCheck() {
        return isCodePrintCheck;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBizFlag(boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setBranchNames(String branchNames) {
        this.branchNames = branchNames;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCodePrintCheck(boolean codePrintCheck) {
        isCodePrintCheck = codePrintCheck;
    }

    public void setExpireAdvanceDay(long expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public void setExpireDay(long expireDay) {
        this.expireDay = expireDay;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextSequence(Integer nextSequence) {
        this.nextSequence = nextSequence;
    }

    /**
     * Appends instead of replacing, and only positive ids, so setPhoto(5), setPhoto(0), setPhoto(9)
     * gives "5,9".
     */
    public void setPhoto(long photo) {

        if (TextUtils.isEmpty(this.photo)) {
            // A first call with 0 or a negative id leaves the field null, so getPhoto keeps
            // returning 0.
            this.photo = photo > 0 ? String.valueOf(photo) : null;
        } else if (photo > 0){
            this.photo = this.photo + "," + photo;
        }

    }

    public void setPreSequence(Integer preSequence) {
        this.preSequence = preSequence;
    }

    public void setProdBomPartVOList(List<ProdBomPartVO> prodBomPartVOList) {
        this.prodBomPartVOList = prodBomPartVOList;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWmsFlag(Boolean wmsFlag) {
        this.wmsFlag = wmsFlag;
    }
}
