/*
 * Serializable holder for settlement settings: activity id, rate and additions, a qualification
 * type, a list of qualifications and a settlement id; every field except the list is a String.
 * Unlike SalesInfo, no getter here creates a default, so getQualifications returns null until a
 * list is set. The list is stored and returned by reference, so the caller and this object share
 * it.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;
import java.util.List;

public class SettlementInfo implements Serializable {
    private String activities_additions;
    private String activities_id;
    /**
     * The rate is kept as a String; nothing here parses it, so it is neither range-checked nor
     * converted.
     */
    private String activities_rate;
    private String qualification_type;
    private List<String> qualifications;
    private String settlement_id;

    public String getActivities_additions() {
        return activities_additions;
    }

    public String getActivities_id() {
        return activities_id;
    }

    public String getActivities_rate() {
        return activities_rate;
    }

    public String getQualification_type() {
        return qualification_type;
    }

    public List<String> getQualifications() {
        return qualifications;
    }

    public String getSettlement_id() {
        return settlement_id;
    }

    public void setActivities_additions(String activities_additions) {
        this.activities_additions = activities_additions;
    }

    public void setActivities_id(String activities_id) {
        this.activities_id = activities_id;
    }

    public void setActivities_rate(String activities_rate) {
        this.activities_rate = activities_rate;
    }

    public void setQualification_type(String qualification_type) {
        this.qualification_type = qualification_type;
    }

    public void setQualifications(List<String> qualifications) {
        this.qualifications = qualifications;
    }

    public void setSettlement_id(String settlement_id) {
        this.settlement_id = settlement_id;
    }
}
