package com.dorbelia.mobile.bean;

import java.io.Serializable;

/**
 * A customer feedback ticket sent to /afterSalesService/customer/feedback/create: the text, its
 * subject and ticket template, and the user's phone, email and id.
 */
public class AfterSaleUserBean implements Serializable {

    private String descript;
    private String subject;
    private Long ticketTemplateId;
    private String mobilephone;
    private String email;
    private Long custUserId;

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTicketTemplateId(Long ticketTemplateId) {
        this.ticketTemplateId = ticketTemplateId;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCustUserId(Long custUserId) {
        this.custUserId = custUserId;
    }
}
