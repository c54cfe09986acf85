/*
 * Handles the confirm click of the branch-switch dialog. It makes the task's chosen branch the
 * owner's current branch and rebuilds the branch list around it. It then reloads the page's data
 * and pushes the model into both the view binding and the data binding.
 */
package com.dorbelia.mobile.payreceive.ui.activity;

import android.view.View;

class BranchSwitchClickListener implements View.OnClickListener {

    final BranchSwitchTask task;

    BranchSwitchClickListener(BranchSwitchTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.owner.dataModel.currentBranchVO = task.branchInfo;

        if (task.branchInfo.getMainFlag()) {
            task.owner.resetBranchList(true);
        } else {
            task.owner.resetBranchList(false);
        }

        task.owner.reloadAll(true);
        task.owner.viewBinding.setDataModel(task.owner.dataModel);
        task.owner.dataBinding.bindDataModel(task.owner.dataModel);
    }
}
