/*
 * Industry option entry with a name, custName, selection, seq, and hide and gray flags, built
 * through several constructors that each set a different subset of fields. isSelected combines the
 * stored selected flag with gray, except for two named print flags.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class CompanyIndustryBean implements Serializable {

    private String companyIndustryName;//行业类型

    private String custName;//客户自定义名称

    private boolean selected;//是否选中

    private int seq;

    private boolean hide = false;

    private boolean gray = false;

    public CompanyIndustryBean() {
    }

    public String getCompanyIndustryName() {
        return companyIndustryName;
    }

    public String getCustName() {
        return custName;
    }

    public int getSeq() {
        return seq;
    }

    public boolean isGray() {
        return gray;
    }

    public boolean isHide() {
        return hide;
    }

    /**
     * For any name other than printYardsTenFlag or printYardsOneFlag, null included, a gray entry
     * never reads as selected: selected=true with gray=true gives false. For those two names the
     * stored flag is returned regardless of gray, so the same entry gives true.
     */
    public boolean isSelected() {
        if (!"printYardsTenFlag".equals(companyIndustryName) && !"printYardsOneFlag".equals(companyIndustryName)) {
            return selected && !isGray();
        } else {
            return selected;
        }
    }

    public void setCompanyIndustryName(String companyIndustryName) {
        this.companyIndustryName = companyIndustryName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Takes gray before hide. The other constructors never set gray, so apart from setGray this is
     * the only way to build a gray entry.
     */
    public CompanyIndustryBean(String companyIndustryName, boolean selected, boolean gray, boolean hide) {
        this.companyIndustryName = companyIndustryName;
        this.selected = selected;
        this.hide = hide;
        this.gray = gray;
    }

    public CompanyIndustryBean(String companyIndustryName, boolean selected, int seq) {
        this.companyIndustryName = companyIndustryName;
        this.selected = selected;
        this.seq = seq;
    }

    public CompanyIndustryBean(String companyIndustryName, boolean selected) {
        this.companyIndustryName = companyIndustryName;
        this.selected = selected;
    }

    public CompanyIndustryBean(String companyIndustryName, boolean selected, String custName) {
        this.companyIndustryName = companyIndustryName;
        this.selected = selected;
        this.custName = custName;
    }

    public CompanyIndustryBean(String companyIndustryName, boolean selected, boolean hide, int seq) {
        this.companyIndustryName = companyIndustryName;
        this.selected = selected;
        this.hide = hide;
        this.seq = seq;
    }

}
