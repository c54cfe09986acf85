/*
 * Asks before switching branch. PayReceiveActivity posts this task after a branch is picked.
 * Running it shows an alert, and the alert's confirm click passes this task, with its owner and
 * its branch, to BranchSwitchClickListener, which applies the switch.
 */
package com.dorbelia.mobile.payreceive.ui.activity;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

class BranchSwitchTask implements Runnable {

    final PayReceiveActivity owner;
    final BranchInfoListVO branchInfo;

    BranchSwitchTask(PayReceiveActivity owner, BranchInfoListVO branchInfoListVO) {
        this.owner = owner;
        this.branchInfo = branchInfoListVO;
    }

    @Override
    public void run() {
        MessageDialogFactory.newAlertDialog(owner, new BranchSwitchClickListener(BranchSwitchTask.this),
                owner.getString(R.string.change_branch_notice)).show();
    }
}
