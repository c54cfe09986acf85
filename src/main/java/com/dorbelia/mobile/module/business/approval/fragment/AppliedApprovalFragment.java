/*
 * Shows already-handled approval items on the shared approval layout. When the view is ready, it
 * tags the header and list controllers with appliedPageList and binds their views. A controller
 * not found on the page is skipped.
 */
package com.dorbelia.mobile.module.business.approval.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.controller.ApprovalManagerController;
import com.dorbelia.mobile.module.business.approval.controller.ApprovalManagerHeaderController;
import com.zalvania.base.frame.base.BaseFragment;

/**
 * 已处理单据列表页面
 */
public class AppliedApprovalFragment extends BaseFragment {

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        refreshControllers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval_manager;
    }

    /**
     * Each controller gets its page name before bindViews is called on it, and the two controllers
     * are handled independently.
     */
    private void refreshControllers() {
        ApprovalManagerHeaderController headerController = getPageByClass(ApprovalManagerHeaderController.class);
        if (headerController != null) {
            headerController.setPageType("appliedPageList");
            headerController.bindViews();
        }

        ApprovalManagerController managerController = getPageByClass(ApprovalManagerController.class);
        if (managerController != null) {
            managerController.setPageListName("appliedPageList");
            managerController.bindViews();
        }
    }
}
