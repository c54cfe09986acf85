/*
 * Shows the Alipay application status page. When its view is ready, it looks up an
 * AlipayApplyStatusController through getPageByClass and has it bind its views. Nothing happens if
 * no controller is found.
 */
package com.dorbelia.mobile.module.user.online.ui.alipay;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.module.alipay.controller.AlipayApplyStatusController;
import com.zalvania.base.frame.base.BaseFragment;

public class AlipayApplyStatusFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_alipay_apply_status;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        loadApplyStatus();
    }

    private void loadApplyStatus() {
        AlipayApplyStatusController controller = getPageByClass(AlipayApplyStatusController.class);
        if (controller != null) {
            controller.bindViews();
        }
    }
}
