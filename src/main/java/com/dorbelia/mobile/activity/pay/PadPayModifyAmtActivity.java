/*
 * Shows the pay-amount editing screen as a panel docked on the right of the window. It reuses the
 * parent's page logic but does its own layout and window setup. startForResult launches it with
 * the order, branch and amount extras. It hands the caller the returned result, or null when none
 * came back. onCreate lets the parent's onCreate return early, because skipDefaultSetup is true
 * here. It then sets the layout, sizes a 600dp-wide full-height window anchored right, and only
 * then calls initPage.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.math.BigDecimal;

public class PadPayModifyAmtActivity extends PayModifyAmtActivity implements View.OnClickListener {

    public static void startForResult(Activity activity, Long orderId, Long branchId, BigDecimal payAmt, ResultCallback<PayModifyAmtActivity.PayModifyAmtResult> callback) {
        Intent intent = new Intent(activity, PadPayModifyAmtActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("branchId", branchId);
        intent.putExtra("payAmt", payAmt);
        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A result is delivered only when the returned Intent carries the
                // PayModifyAmtResult extra. The result code is not checked. Leaving without saving
                // gives no extra, so the callback gets null.
                if (data != null && data.getSerializableExtra("PayModifyAmtResult") != null) {
                    if (callback != null) {
                        callback.call((PayModifyAmtResult) data.getSerializableExtra("PayModifyAmtResult"));
                    }
                } else {
                    if (callback != null) {
                        callback.call(null);
                    }
                }
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // The right-in and right-out animation pair is applied after finish so the closing
        // transition uses these resources instead of the default.
        overridePendingTransition(com.zalvania.base.R.anim.public_activity_right_in, com.zalvania.base.R.anim.public_activity_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is unlocked before super.onCreate. The ActivityInfo captured here is handed
        // back to setActivityInfo once the layout is set.
        ActivityInfo activityInfo = DeviceInfoUtils.unlockActivityOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay);
        DeviceInfoUtils.setActivityInfo(activityInfo, this);
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);

        // 600dp is converted to pixels for the device density, e.g. 1200px at a density of 2. The
        // height fills the parent.
        window.setLayout(DensityUtils.dpToPx(this, 600.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        // initPage runs last because it binds views from the layout set above and reads the launch
        // extras.
        initPage();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive fullscreen flags are reapplied each time the window regains focus. The API
        // check guards IMMERSIVE_STICKY, which needs KitKat or newer.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    protected boolean skipDefaultSetup() {
        // True makes the parent's onCreate stop right after super.onCreate, so this class can set
        // the window size before initPage.
        return true;
    }
}
