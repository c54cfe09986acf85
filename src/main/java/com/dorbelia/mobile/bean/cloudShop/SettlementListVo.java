/*
 * Holds two lists of settlement options, one for enterprises and one for self-employed merchants.
 * Each entry pairs a qualification type with a settlement id. Entries implement IPickerViewData,
 * so they can be handed straight to a picker, which labels each one by its qualification type.
 */
package com.dorbelia.mobile.bean.cloudShop;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SettlementListVo implements Serializable {
    private List<SettlementItemVo> enterpriseList;
    private List<SettlementItemVo> selfEmployedList;

    public List<SettlementItemVo> getEnterpriseList() {
        return enterpriseList;
    }

    public List<SettlementItemVo> getSelfEmployedList() {
        return selfEmployedList;
    }

    public void setEnterpriseList(List<SettlementItemVo> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public void setSelfEmployedList(List<SettlementItemVo> selfEmployedList) {
        this.selfEmployedList = selfEmployedList;
    }

    public static class SettlementItemVo implements Serializable, IPickerViewData {
        private String qualification_type;
        private String settlement_id;

        public String getQualification_type() {
            return qualification_type;
        }

        public String getSettlement_id() {
            return settlement_id;
        }

        public void setQualification_type(String qualification_type) {
            this.qualification_type = qualification_type;
        }

        public void setSettlement_id(String settlement_id) {
            this.settlement_id = settlement_id;
        }

        /**
         * Returns the qualification type, or an empty string when it is null or empty, so the
         * picker never receives null as an entry's label.
         */
        @Override
        public String getPickerViewText() {
            return TextUtils.isEmpty(qualification_type) ? "" : qualification_type;
        }
    }
}
