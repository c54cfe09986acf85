/*
 * Shows the shared sales-service assessment activity as a tablet side panel, using its own layout
 * in a window pinned to the right edge at 60% of the display width and full height.
 */
package com.dorbelia.pad.module.user.fragment.after;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.dorbelia.mobile.module.user.after.activity.SalesServiceAssessActivity;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

public class PadSalesServiceAssessActivity extends SalesServiceAssessActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation info is captured before super.onCreate and handed back to
        // setActivityInfo right after, so the parent's setup runs between the two calls.
        ActivityInfo ai = DeviceInfoUtils.unlockActivityOrientation(this);
        super.onCreate(savedInstanceState);
        DeviceInfoUtils.setActivityInfo(ai, this);

        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        // -1 is MATCH_PARENT for the height; a display 2000 px wide gives a panel 1200 px wide.
        window.setLayout((int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.6), -1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_activity_assess_sales_service;
    }

}
