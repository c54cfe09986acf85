/*
 * Price rule entry for a product, holding a rule name, a price, a rule config id and a sequence,
 * and shown in a picker through IPickerViewData. The transient modifyType holds a localized label
 * for the batch price edit mode and starts as the plain price label. getModifyTypeValue,
 * isModifyTypePrice and isModifyTypeUp compare that label with the same string resources. unitId
 * and unitName are transient too, so they are not serialized.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.util.AppContextHolder;
import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import com.dorbelia.biz.product.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *  多规则批发价
 */
public class ProdMultiPriceVOSubmit implements Serializable, IPickerViewData,Cloneable {
    private Long   id;
    private String keyName;
    private String   showName;//规则名字
    private BigDecimal price; //批发价格
    private Long priceCfgId; //规则ID
    private Long seq;
    private transient Long unitId;
    private transient String unitName;
    /**
     * Initializers run only through the constructor, so after Java deserialization this field is
     * null. getModifyTypeValue then falls back to "price".
     */
    private transient String modifyType = ResourceUtils.getAppString(R.string.prod_batch_modify_price);

    @Override
    public Object clone() {
        ProdMultiPriceVOSubmit vo = null;
        try {
            // Every copied field is a Long, String or BigDecimal, which are immutable, so the
            // shallow copy shares no state that can be changed through either object.
            vo = (ProdMultiPriceVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return vo;
    }

    public Long getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getModifyType() {
        return modifyType;
    }

    public String getModifyTypeValue() {
        // Maps the localized label to a fixed code. The up label gives "increase" and the lower
        // label gives "reduce". Any other value, including null or the plain price label, gives
        // "price". The comparison uses the current locale's strings, so a label stored under
        // another language also maps to "price".
        if(ResourceUtils.getAppString(R.string.prod_batch_modify_price_up).equals(modifyType)){
            return "increase";

        }else if(ResourceUtils.getAppString(R.string.prod_batch_modify_price_lower).equals(modifyType)){
            return "reduce";

        }else {
            return "price";
        }


    }




    @Override
    public String getPickerViewText() {
        String pickName = "";
        // Without a live, unfinished activity the picker text is "", because the currency symbol
        // and number formatting are taken from that activity.
        if (AppContextHolder.getInstance().getActivity() != null && !AppContextHolder.getInstance().getActivity().isFinishing()) {
            boolean microFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

            // With an empty showName the text stays "", even if a price is set. The thousands
            // formatting below is still applied to that empty text when the flag is on.
            if(!TextUtils.isEmpty(showName)){
                pickName = showName + ":"+CurrencyUtils.getCurrencySymbol(AppContextHolder.getInstance().getActivity()) + BigDecimalUtils.format(price);
            }
            if(microFlag){
                pickName = ThousandsFormatUtils.formatNumbersInText(AppContextHolder.getInstance().getActivity(), pickName, -1);
            }
        }
        return pickName;
    }

    public BigDecimal getPrice() {
        // getPrice strips trailing zeros, while getPriceNoFmt and getPriceValue return the stored
        // value unchanged.
        return BigDecimalUtils.stripTrailingZeros(price);
    }

    public Long getPriceCfgId() {
        return priceCfgId;
    }

    public BigDecimal getPriceNoFmt() {
        return price;
    }

    public BigDecimal getPriceValue() {
        return price;
    }

    public Long getSeq() {
        return seq;
    }

    public String getShowName() {
        return showName;
    }

    public Long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isModifyTypePrice() {
        return ResourceUtils.getAppString(R.string.prod_batch_modify_price).equals(modifyType);
    }

    public boolean isModifyTypeUp() {
        return ResourceUtils.getAppString(R.string.prod_batch_modify_price_up).equals(modifyType);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setModifyType(String modifyType) {
        this.modifyType = modifyType;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceCfgId(Long priceCfgId) {
        this.priceCfgId = priceCfgId;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
