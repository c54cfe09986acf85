/*
 * Handles the reply to the duplicate-name check that ProductTypeActivity sends for branch users
 * outside the main branch. When the reply says a matching type exists, it shows a non-cancelable
 * dialog and RepeatConfirmListener decides what follows. Otherwise it hands the submission back to
 * the activity to update or create.
 */
package com.dorbelia.biz.product.activity;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdTypeCheckResultVO;
import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.RequestCallback;
import com.zalvania.base.widget.utils.ToastUtils;

class ProdTypeCheckCallback implements RequestCallback {
    /**
     * The submission the activity built, which is not the object given to saveProdType, so newAdd
     * is not set on it here.
     */
    final ProdTypeVOSubmit submit;
    final boolean isEdit;
    final ProductTypeActivity activity;


    ProdTypeCheckCallback(ProductTypeActivity act, ProdTypeVOSubmit s, boolean edit) {
        this.activity = act;
        this.submit = s;
        this.isEdit = edit;
    }

    @Override
    public void onSuccess(Object data) {
        activity.clearData();
        // A reply that is not an HttpResult wrapping a ProdTypeCheckResultVO, or that reports no
        // match, falls through to the normal save below.
        if (data instanceof HttpResult && ((HttpResult)data).getData() instanceof ProdTypeCheckResultVO) {
            ProdTypeCheckResultVO checkResultVO = (ProdTypeCheckResultVO) ((HttpResult) data).getData();
            if (checkResultVO.isExist()) {
                final CustomTipDialog cd = new CustomTipDialog(activity);
                cd.setCancelable(false);
                cd.setConfirmListener(new RepeatConfirmListener(this, checkResultVO));
                if (!cd.isShowing()) {
                    cd.show();
                    cd.setContentAndGravity(activity.getString(R.string.check_prod_type_repeat_tip));
                    cd.setTitle(activity.getString(R.string.title_alert));
                }
                return;
            }
        }
        // isEdit picks the activity method: submitEdit for an existing type, createProdType for a
        // new one.
        if (isEdit) { // 修改
            activity.submitEdit(submit);
        } else { // 新增
            activity.createProdType(submit);
        }
    }

    @Override
    public void onError(Throwable ex, int id) {
        activity.clearData();
        ToastUtils.showShortToast(activity, ex.getMessage());
    }
}
