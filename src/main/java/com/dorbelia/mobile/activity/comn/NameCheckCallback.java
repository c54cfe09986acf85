/*
 * Receives the name-check response for a type name and amount entered in the dialog. When the
 * response flag is false, no type with that name exists, so it saves at once with the check flag
 * false. Otherwise it shows an alert built from the server's tips, and confirming that alert saves
 * with the flag true through ConfirmClickListener.
 */
package com.dorbelia.mobile.activity.comn;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.SyncPortVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

class NameCheckCallback implements HttpContainerCallback {
    final AmtTypeDialogListener dialogListener;
    final String typeName;
    final String amtText;

    NameCheckCallback(AmtTypeDialogListener amtTypeDialogListener, String amtName, String amtText) {
        dialogListener = amtTypeDialogListener;
        typeName = amtName;
        this.amtText = amtText;
    }

    @Override
    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
        // The data is a SyncPortVO because the request was built with SyncPortResultType's type.
        SyncPortVO vo = (SyncPortVO) result.getData();
        if (!vo.isFlag()) {//返回false:不存在同名的
            dialogListener.owner.saveAmtType(typeName, amtText, false);    //nonprodAmtTypeNameCheckFlag为true时，编辑，保存时，如果该类型名称已经存在，给出顶部提示
        } else {
            String tipStr = dialogListener.owner.getString(R.string.tip_other_amt_type_name_check, vo.getTips());
            MessageDialogFactory.newAlertDialog(dialogListener.owner, new ConfirmClickListener(this), tipStr).show();
        }
        return false;
    }

    @Override
    public void onFailure(RequestInfo requestInfo) {

    }

}
