/*
 * Response bean with two lists of amount entries, one for customers and one for vendors. Each
 * entry holds a name, a phone number and contract, overdue and unpaid amounts. All amounts are
 * kept as strings, so any arithmetic needs parsing first. The getters return the lists exactly as
 * they were set, and both are null until set.
 */
package com.dorbelia.mobile.client_supplier.base;

import com.zalvania.base.http.bean.BaseVO;

import java.util.List;

public class AmtTipVO extends BaseVO {
    private List<AmtTipItem> customer;

    private List<AmtTipItem> vendor;

    public List<AmtTipItem> getCustomer() {
        return customer;
    }

    public List<AmtTipItem> getVendor() {
        return vendor;
    }


    public void setCustomer(List<AmtTipItem> customer) {
        this.customer = customer;
    }

    public void setVendor(List<AmtTipItem> vendor) {
        this.vendor = vendor;
    }

    /**
     * A non-static inner class, so each entry instance is tied to an enclosing AmtTipVO.
     */
    class AmtTipItem extends BaseVO {
        private String contractAmt;
        private String name;
        private String phone;
        private String overdueAmt;
        private String unpaidAmt;

        public String getContractAmt() {
            return contractAmt;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getOverdueAmt() {
            return overdueAmt;
        }

        public String getUnpaidAmt() {
            return unpaidAmt;
        }

        public void setContractAmt(String contractAmt) {
            this.contractAmt = contractAmt;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setOverdueAmt(String overdueAmt) {
            this.overdueAmt = overdueAmt;
        }

        public void setUnpaidAmt(String unpaidAmt) {
            this.unpaidAmt = unpaidAmt;
        }
    }

}
