/*
 * Shows approval items still awaiting review on the shared approval layout. When the view is
 * ready, it tags the header and list controllers with waitReviewPageList and binds their views.
 * That name also makes the list mark the detail screens it opens.
 */
package com.dorbelia.mobile.module.business.approval.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.controller.ApprovalManagerController;
import com.dorbelia.mobile.module.business.approval.controller.ApprovalManagerHeaderController;
import com.zalvania.base.frame.base.BaseFragment;

/**
 * 待审核单据列表页面
 */
public class WaitingApprovalFragment extends BaseFragment {

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        refreshControllers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval_manager;
    }

    /**
     * Each controller gets its page name before bindViews runs on it, and a missing controller is
     * skipped without affecting the other.
     */
    private void refreshControllers() {
        ApprovalManagerHeaderController headerController = getPageByClass(ApprovalManagerHeaderController.class);
        if (headerController != null) {
            headerController.setPageType("waitReviewPageList");
            headerController.bindViews();
        }

        ApprovalManagerController managerController = getPageByClass(ApprovalManagerController.class);
        if (managerController != null) {
            managerController.setPageListName("waitReviewPageList");
            managerController.bindViews();
        }
    }

}
