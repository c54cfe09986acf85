/*
 * Carries one color entry: its name, color number, photo, template, product, owner and status
 * flags. It is Serializable so the whole object can be passed on. Most accessors return fields
 * directly. The getters for photo, prodId, useCount, ownerId and available unwrap their boxed
 * fields through ParseUtils, while the matching setters for photo, prodId, useCount and ownerId
 * take primitives. setColorNumber is the only setter that normalizes its input.
 */
package com.dorbelia.biz.product.bean;

import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

public class ProdSpecColorVO implements Serializable {

    /**
     * Primitive, so an unset id reads as 0 instead of null.
     */
    private long id;
    private String name;         // 名称
    private String colorNumber;  // 色号
    private Long photo;          // 图片
    private Long tmplId;         // 模板ID
    private Long prodId;         // 商品ID
    private Long useCount;       // 使用次数
    private Long labelId;        // 标签ID
    private Long ownerId;        // 所属租户ID
    private Long colorId;        // 颜色ID
    private String type;         // 标识
    private Long seq;            // 排序
    private Long specId;         // 规格ID
    private String favDate;      // 收藏日期
    /**
     * favFlag and gray are primitives and read false until set, unlike the boxed available flag.
     */
    private boolean favFlag;     // 是否收藏
    private Boolean available;   // 是否可用
    private boolean gray;           // 是否置灰

    /**
     * When this object is serialized, the runtime OwnerVO held here must be Serializable too, or
     * Java serialization throws NotSerializableException.
     */
    private OwnerVO ownerVO;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public void setColorNumber(String colorNumber) {
        // An empty string is stored as null, so getColorNumber returns either null or non-empty
        // text. TextUtils.isEmpty treats null and "" alike. Whitespace-only text such as " " is
        // not empty by that test and is stored unchanged.
        if (TextUtils.isEmpty(colorNumber)) {
            this.colorNumber = null;
        } else {
            this.colorNumber = colorNumber;
        }
    }

    /**
     * Returns a primitive through ParseUtils.unboxLong; setPhoto takes a primitive and so cannot
     * store null.
     */
    public long getPhoto() {
        return ParseUtils.unboxLong(photo);
    }

    public void setPhoto(long photo) {
        this.photo = photo;
    }

    public Long getTmplId() {
        return tmplId;
    }

    public void setTmplId(Long tmplId) {
        this.tmplId = tmplId;
    }

    public long getProdId() {
        return ParseUtils.unboxLong(prodId);
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public long getUseCount() {
        return ParseUtils.unboxLong(useCount);
    }

    public void setUseCount(long useCount) {
        this.useCount = useCount;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public long getOwnerId() {
        return ParseUtils.unboxLong(ownerId);
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public String getFavDate() {
        return favDate;
    }

    public void setFavDate(String favDate) {
        this.favDate = favDate;
    }

    public boolean isFavFlag() {
        return favFlag;
    }

    public void setFavFlag(boolean favFlag) {
        this.favFlag = favFlag;
    }

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    /**
     * The getter returns a primitive boolean, but setAvailable accepts a boxed Boolean, so a null
     * passed in reaches ParseUtils.unboxBoolean on read.
     */
    public boolean getAvailable() {
        return ParseUtils.unboxBoolean(available);
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

}
