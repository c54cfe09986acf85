/*
 * Reuses the requisition product screen as is, except that it marks the screen to load from cache
 * before creation; the two event overrides only delegate to the parent.
 */
package com.dorbelia.mobile.activity.requisition;

import android.os.Bundle;

import com.zalvania.base.http.bean.HttpResult;

public class NewRequisitionOrderProductActivity extends RequisitionOrderProductActivity {

    @Override
    protected boolean handleEventCode(String eventCode) {
        return super.handleEventCode(eventCode);
    }

    @Override
    protected void onObjectResult(HttpResult result) {
        super.onObjectResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true for anything the parent reads
        // while it builds the screen.
        fromCache = true;
        super.onCreate(savedInstanceState);
    }
}
