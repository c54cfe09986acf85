package com.dorbelia.mobile.bean.data2.account;

import android.content.Context;
import com.dorbelia.mobile.R;
import java.io.Serializable;

/**
 * One serial number of a report line with its quantity; toString(context) gives the line shown under the line, e.g. "SN001  amount: 2".
 */
public class StatementSnDetailVO implements Serializable {
    private String snNumber;
    private String displayQty;

    public String getSnNumber() {
        return snNumber;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String toString(Context context) {
        return (snNumber == null ? "" : snNumber) + "  " + context.getString(R.string.str_report_sn_amt_title) + ":"
                + (displayQty == null ? "" : displayQty);
    }
}
