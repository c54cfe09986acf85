/*
 * Event bean holding the over-paid, unpaid and against texts plus the againstOpened flag.
 */
package com.dorbelia.pad.module.bill.bean.event;

import java.io.Serializable;

public class NotifyStickyPaymentItem implements Serializable{
    public String overPayTxt;
    public String noPayText;
    public String againstTxt;
    public boolean againstOpened;
}
