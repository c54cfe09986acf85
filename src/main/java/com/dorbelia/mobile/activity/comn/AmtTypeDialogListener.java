/*
 * Handles the answer from the other-amount type dialog. On confirm, it builds a save request
 * holding one entry: an add entry when no row is selected, or an update entry carrying the
 * selected row's id. It posts that request to the name-check endpoint and hands the name and
 * amount to NameCheckCallback. The real save runs later through the owner's saveAmtType, which
 * also closes the dialog. On cancel, it clears the selection and closes the dialog.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Dialog;

import com.dorbelia.mobile.view.dialog.OtherAmountDialog;
import com.zalvania.base.common.bean.sys.NonprodAmtAddVO;
import com.zalvania.base.common.bean.sys.NonprodAmtSaveVO;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;

import java.util.ArrayList;
import java.util.List;

class AmtTypeDialogListener implements OtherAmountDialog.OtherAmountListener {
    final SelectOtherAmtActivity3 owner;

    AmtTypeDialogListener(SelectOtherAmtActivity3 selectOtherAmtActivity3) {
        owner = selectOtherAmtActivity3;

    }

    @Override
    public void onResult(Dialog dialog, boolean confirm, String amtName, String value, int index) {

        if (confirm) {

            NonprodAmtSaveVO nonprodAmtSaveVO = new NonprodAmtSaveVO();
            List<NonprodAmtAddVO> nonprodAmtList = new ArrayList<>();
            NonprodAmtAddVO nonprodAmtVO = new NonprodAmtAddVO();
            // The add and update branches differ only in the id and in which list of the request
            // receives the entry.
            if (owner.selectedIndex == -1) {    //新增，selectedIndex的默认值为-1
                nonprodAmtVO.setAmtTypeName(amtName);
                if (owner.getBranchIds() != null) {
                    nonprodAmtVO.setBranchIds(owner.getBranchIds());
                }
                nonprodAmtList.add(nonprodAmtVO);
                //给新增的列表赋值
                nonprodAmtSaveVO.setAddList(nonprodAmtList);
            } else {    //修改
                //给修改的列表赋值
                nonprodAmtVO.setAmtTypeName(amtName);
                // selectedIndex must be a valid position in owner.amtList here; it was set by the
                // edit action before the dialog opened.
                nonprodAmtVO.setId(owner.amtList.get(owner.selectedIndex).getId());
                if (owner.getBranchIds() != null) {
                    nonprodAmtVO.setBranchIds(owner.getBranchIds());
                }
                nonprodAmtList.add(nonprodAmtVO);
                nonprodAmtSaveVO.setUpdateList(nonprodAmtList);
            }

            HttpTask task = new HttpTask();
            task.withUrl("/sys/nonprodamt/type/name/check")
                    .withResponseType(new SyncPortResultType(this).getType())
                    .withBody(nonprodAmtSaveVO);
            // The dialog stays open while the check runs; it is closed only once saveAmtType runs.
            HttpContainerFactory.getActivityContainer(owner, false).withRequest(task)
                    .execute(new NameCheckCallback(this, amtName, value));

        } else {
            // Resetting to -1 makes the next dialog opening default to create mode.
            owner.selectedIndex = -1;
            owner.amtTypeDialog.dismiss();
        }
    }

}
