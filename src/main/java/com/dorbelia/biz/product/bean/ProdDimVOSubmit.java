/*
 * Holds one product dimension for submission: spec and color text and ids, warning and initial
 * quantities, enabled and bizFlag flags, and nested unit, batch and boxing objects. Quantity
 * getters return values passed through BigDecimalUtils.stripTrailingZeros, and the matching NoFmt
 * getters return the stored value untouched. Transient local tags label a spec or color that has
 * no id yet. Setting a local tag also sets its pad tag, and the pad tag getters prefer a positive
 * id over that tag. getDimName joins the spec and color text into a display label built from
 * string resources.
 */
package com.dorbelia.biz.product.bean;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * des: 商品尺寸规格的尺寸维度
 */
public class ProdDimVOSubmit implements Serializable {


    private List<ProdDimensionUnitVOSubmit> prodDimUnitList;
    private List<ProdInventoryBatchDetailVOSubmit> invBatDtlList;
    private ProdDimensionBoxingVOSubmit prodDimBox;
    private String spec;
    private String color;
    // 本地规格和颜色标签，不参与序列化
    private transient String localSpecTag;
    private transient String localColorTag;
    private BigDecimal warnMinQty;
    private Boolean available;  //启用标识
    private Long prodId;
    private Long specId;
    private Long colorId;
    private String colorNumber;
    private Long id;
    /**
     * initPieceQty is a whole count (Long), while initQty is a BigDecimal that can hold fractions.
     */
    private Long initPieceQty;
    private BigDecimal initQty;
    // 无规格/颜色 id 时使用的本地标签
    private transient String padLocalSpecTag;
    private transient String padLocalColorTag;
    private BigDecimal warnMaxQty; //库存最大值

    private Boolean bizFlag;

    public ProdDimensionBoxingVOSubmit getProdDimBox() {
        return prodDimBox;
    }

    public void setProdDimBox(ProdDimensionBoxingVOSubmit prodDimBox) {
        this.prodDimBox = prodDimBox;
    }

    public List<ProdInventoryBatchDetailVOSubmit> getInvBatDtlList() {
        return invBatDtlList;
    }

    public void setInvBatDtlList(List<ProdInventoryBatchDetailVOSubmit> invBatDtlList) {
        this.invBatDtlList = invBatDtlList;
    }

    public List<ProdDimensionUnitVOSubmit> getProdDimUnitList() {
        return prodDimUnitList;
    }

    public void setProdDimUnitList(List<ProdDimensionUnitVOSubmit> prodDimUnitList) {
        this.prodDimUnitList = prodDimUnitList;
    }

    public BigDecimal getInitQty() {
        return BigDecimalUtils.stripTrailingZeros(initQty);
    }

    public void setInitQty(BigDecimal initQty) {
        this.initQty = initQty;
    }

    /**
     * Returns 0L when unset, so callers can do arithmetic directly; use getInitPieceQtyNoFmt to
     * tell "unset" (null) from an explicit zero.
     */
    public Long getInitPieceQty() {
        return initPieceQty == null ? 0L : initPieceQty;
    }

    public void setInitPieceQty(Long initPieceQty) {
        this.initPieceQty = initPieceQty;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getInitQtyNoFmt() {
        return initQty;
    }

    public Long getInitPieceQtyNoFmt() {
        return initPieceQty;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public BigDecimal getWarnMinQty() {
        return BigDecimalUtils.stripTrailingZeros(warnMinQty);
    }

    public void setWarnMinQty(BigDecimal warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    /**
     * isAvailable and getAvailable both read available: isAvailable passes it through
     * ParseUtils.unboxBoolean, while getAvailable returns the stored Boolean, which may be null.
     */
    public Boolean isAvailable() {
        return ParseUtils.unboxBoolean(available);
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getSpecId() {
        return ParseUtils.unboxLong(specId);
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getColorId() {
        return ParseUtils.unboxLong(colorId);
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public String getLocalSpecTag() {
        return localSpecTag;
    }

    public void setLocalSpecTag(String localSpecTag) {
        this.localSpecTag = localSpecTag;
        // Keeps the pad tag in step with the local tag; calling setPadLocalSpecTag afterwards
        // changes only the pad tag, so the two can diverge.
        setPadLocalSpecTag(localSpecTag);
    }

    public String getLocalColorTag() {
        return localColorTag;
    }

    public void setLocalColorTag(String localColorTag) {
        this.localColorTag = localColorTag;
        setPadLocalColorTag(localColorTag);
    }

    public BigDecimal getWarnMinQtyNoFmt() {
        return warnMinQty;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        // Both null and "" are stored as null, so getColorNumber never returns empty text.
        if (TextUtils.isEmpty(colorNumber)) {
            this.colorNumber = null;
        } else {
            this.colorNumber = colorNumber;
        }
    }


    public String getPadLocalSpecTag() {
        // Reads the specId field directly, not getSpecId: specId 15 gives "15", while a null or 0
        // specId falls back to padLocalSpecTag, which may itself be null.
        if (specId != null && specId > 0) {
            return String.valueOf(specId);
        } else {
            return padLocalSpecTag;
        }
    }

    public void setPadLocalSpecTag(String padLocalSpecTag) {
        this.padLocalSpecTag = padLocalSpecTag;
    }

    public String getPadLocalColorTag() {
        // Same rule as the spec tag: a positive colorId wins, otherwise the stored pad tag is
        // returned.
        if (colorId != null && colorId > 0) {
            return String.valueOf(colorId);
        } else {
            return padLocalColorTag;
        }
    }

    public void setPadLocalColorTag(String padLocalColorTag) {
        this.padLocalColorTag = padLocalColorTag;
    }

    public BigDecimal getWarnMaxQty() {
        return BigDecimalUtils.stripTrailingZeros(warnMaxQty);
    }

    public void setWarnMaxQty(BigDecimal warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }

    public BigDecimal getWarnMaxQtyNoFmt() {
        return warnMaxQty;
    }

    public Boolean getAvailable() {
        return available;
    }

    public Boolean getBizFlag() {
        return ParseUtils.unboxBoolean(bizFlag);
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    /**
     * Builds a label such as spec "L" and color "Red": "L" plus the spec suffix, then "-", then
     * the formatted color text plus the color suffix; both suffixes come from string resources.
     */
    public String getDimName(Context context) {
        String dimName = "";
        // An empty spec contributes nothing at all, not even its suffix.
        String specStr = TextUtils.isEmpty(getSpec()) ? "" : getSpec() + context.getResources().getString(R.string.prod_group_spec);
        // Emptiness is tested on the raw color field, but the text shown comes from
        // DimColorFormatter.getDimColorText, so it may differ from getColor().
        String colorStr = TextUtils.isEmpty(getColor()) ? "" : DimColorFormatter.getDimColorText(this) + context.getResources().getString(R.string.prod_group_color);

        // The hyphen is added only when both parts are present; with only one part the label has
        // no separator, and with neither it is "".
        if (!TextUtils.isEmpty(specStr) && !TextUtils.isEmpty(colorStr)) {
            specStr += "-";
        }
        dimName = specStr + colorStr;
        return dimName;
    }


}
