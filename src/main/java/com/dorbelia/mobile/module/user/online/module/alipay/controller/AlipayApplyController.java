package com.dorbelia.mobile.module.user.online.module.alipay.controller;

import com.zalvania.base.frame.base.BaseController;

/**
 * Controller of the Alipay merchant application screen. It keeps the application status the
 * launcher passes ("status", null for a new application); the application form itself belongs
 * to the payment provider's sign-up service, which is not rebuilt here.
 */
public class AlipayApplyController extends BaseController {

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getViewId() {
        return android.R.id.content;
    }
}
