/*
 * Gson TypeToken subclass that keeps the generic type HttpResult<SyncPortVO> at runtime, so the
 * name-check reply can be parsed into it.
 */
package com.dorbelia.mobile.activity.comn;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.sys.SyncPortVO;
import com.zalvania.base.http.bean.HttpResult;

class SyncPortResultType extends TypeToken<HttpResult<SyncPortVO>> {
    final AmtTypeDialogListener dialogListener;
    SyncPortResultType(AmtTypeDialogListener amtTypeDialogListener) {
        dialogListener = amtTypeDialogListener;
    }



}
