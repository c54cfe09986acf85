/*
 * Holds one spec or color item: its name, color number, photo, template, product, label, order and
 * flags. It extends CommonItem, so it can be used wherever that type is expected. Boxed fields are
 * read back through ParseUtils. Several transient fields carry local state (check, selection,
 * local id, tags and dimension availability) that Java serialization drops. Items are copied with
 * clone through super.clone() and sorted by seq through compareTo.
 */
package com.dorbelia.biz.product.bean;

import android.text.TextUtils;

import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

public class ProdSpecVOSubmit extends CommonItem implements Serializable, Cloneable, Comparable<ProdSpecVOSubmit> {

    private Long id;
    private String name;         // 名称
    private String colorNumber;  // 色号
    private Long photo;          // 图片
    private Long tmplId;         // 模板ID
    private Long prodId;         // 商品ID
    private Long labelId;        // 标签ID
    private String type;         // 类型
    private Long seq;            // 排序
    private Long useCount;       // 使用次数
    private Boolean favFlag;     // 是否收藏
    private String favDate;      // 收藏日期
    private Boolean available;   // 是否可用
    private Boolean boundProdFlag;  // 是否绑定商品
    private transient Boolean localChecked; // 是否勾选
    private Boolean bizFlag;        // 是否绑定业务单据
    private transient String localTag;
    private transient Boolean localSelected;
    private transient Long localId;
    /**
     * Java deserialization does not run this class's field initializers. The transient fields
     * therefore come back as null, so localDimAvailable is null rather than true and padLocalTag
     * is null rather than "".
     */
    private transient Boolean localDimAvailable = true;
    private String prodDivideType;
    private transient String padLocalTag = "";
    public boolean getAvailable() {
        return ParseUtils.unboxBoolean(available);
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    /**
     * isFavFlag and getFavFlag return the same unboxed value; both exist, so either name resolves
     * to the flag.
     */
    public boolean isFavFlag() {
        return ParseUtils.unboxBoolean(favFlag);
    }

    public boolean getFavFlag() {
        return ParseUtils.unboxBoolean(favFlag);
    }

    public void setFavFlag(Boolean favFlag) {
        this.favFlag = favFlag;
    }

    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(boolean empty, String colorNumber) {
        // The flag chooses between an absent value and a blank one. With empty true, null is
        // stored whatever text is passed. Otherwise null or "" becomes "", and other text is
        // trimmed. So (false, " A12 ") stores "A12", and (false, "  ") passes the isEmpty test and
        // trims to "".
        if (empty) {
            this.colorNumber = null;
        } else {
            if (TextUtils.isEmpty(colorNumber)) {
                this.colorNumber = "";
            } else {
                this.colorNumber = colorNumber.trim();
            }
        }
    }

    public long getPhoto() {
        return ParseUtils.unboxLong(photo);
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    /**
     * Declared as Long but routed through ParseUtils.unboxLong, as are getSeq and getLabelId.
     */
    public Long getTmplId() {
        return ParseUtils.unboxLong(tmplId);
    }

    public void setTmplId(Long tmplId) {
        this.tmplId = tmplId;
    }

    public long getProdId() {
        return ParseUtils.unboxLong(prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getSeq() {
        return ParseUtils.unboxLong(seq);
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public long getUseCount() {
        return ParseUtils.unboxLong(useCount);
    }

    public void setUseCount(Long useCount) {
        this.useCount = useCount;
    }

    public String getFavDate() {
        return favDate;
    }

    public void setFavDate(String favDate) {
        this.favDate = favDate;
    }

    public Long getLabelId() {
        return ParseUtils.unboxLong(labelId);
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public Boolean getBoundProdFlag() {
        return ParseUtils.unboxBoolean(boundProdFlag);
    }

    public void setBoundProdFlag(Boolean boundProdFlag) {
        this.boundProdFlag = boundProdFlag;
    }

    public Boolean getBizFlag() {
        return ParseUtils.unboxBoolean(bizFlag);
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    public Boolean getLocalChecked() {
        return ParseUtils.unboxBoolean(localChecked);
    }

    public void setLocalChecked(Boolean localChecked) {
        this.localChecked = localChecked;
    }

    public String getLocalTag() {
        return localTag;
    }

    public void setLocalTag(String localTag) {
        this.localTag = localTag;
        // Keeps padLocalTag in step with localTag. getPadLocalTag shows it only when the item has
        // no positive id.
        this.setPadLocalTag(localTag);
    }

    public boolean getLocalSelected() {
        return ParseUtils.unboxBoolean(localSelected);
    }

    public void setLocalSelected(Boolean localSelected) {
        this.localSelected = localSelected;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public boolean getLocalDimAvailable() {
        // Null is treated as true before unboxing, so only an explicit false makes this return
        // false. This matters after deserialization, when the transient field is null instead of
        // its initial true.
        return localDimAvailable == null || ParseUtils.unboxBoolean(localDimAvailable);
    }

    public void setLocalDimAvailable(Boolean localDimAvailable) {
        this.localDimAvailable = localDimAvailable;
    }

    public String getProdDivideType() {
        return prodDivideType;
    }

    public void setProdDivideType(String prodDivideType) {
        this.prodDivideType = prodDivideType;
    }

    public String getPadLocalTag() {
        // A positive id takes precedence over the stored tag. Id 42 gives "42" whatever
        // padLocalTag holds. A null, 0 or negative id falls back to padLocalTag, which can itself
        // be null after deserialization.
        return id != null && id > 0? id + "" : padLocalTag;
    }

    public void setPadLocalTag(String padLocalTag) {
        this.padLocalTag = padLocalTag;
    }

    @Override
    public ProdSpecVOSubmit clone() {
        // Copies through super.clone(). If CloneNotSupportedException is thrown, the stack trace
        // is printed and the method returns null.
        ProdSpecVOSubmit colorVO = null;
        try {
            colorVO = (ProdSpecVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return colorVO;
    }

    /**
     * Orders by seq ascending. Equal seq values return 0.
     */
    @Override
    public int compareTo(ProdSpecVOSubmit o) {
        // This side reads the field and the other side reads getSeq(), both through unboxLong.
        // Long.compare avoids the overflow that subtracting two longs could cause. Since equal seq
        // values give 0, a stable sort such as Collections.sort keeps such items in their existing
        // order.
        return Long.compare(ParseUtils.unboxLong(seq), ParseUtils.unboxLong(o.getSeq()));
    }
}
