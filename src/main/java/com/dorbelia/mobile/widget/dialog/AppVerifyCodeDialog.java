/*
 * Shows a fixed-width verification-code dialog that the caller configures through chained setters,
 * then hands those values to a VerifyCodeController once the layout is inflated. The phone, user
 * token, verify type and result listener are read only in onContentReady, so they must be set
 * before the content is ready if they are to reach the controller. The confirm button runs the
 * controller's input check and then passes the dialog and controller to the confirm listener. The
 * close button only dismisses.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.controller.VerifyCodeController;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;

public class AppVerifyCodeDialog extends BaseDialog {

    private DialogBuilder builder;

    /**
     * Handed to the controller as its result listener in onContentReady.
     */
    private VerifyCodeController.OnVerifiedListener verifyCallback;

    /**
     * Called only after a confirm click passes the controller's input check; if it is null, a
     * valid confirm does nothing.
     */
    private VerifyConfirmListener confirmListener;

    private UserTokenVO userToken;

    private String verifyType;

    private String phone;

    public AppVerifyCodeDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    public AppVerifyCodeDialog setConfirmListener(VerifyConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public AppVerifyCodeDialog setVerifyCallback(VerifyCodeController.OnVerifiedListener verifyCallback) {
        this.verifyCallback = verifyCallback;
        return this;
    }

    public AppVerifyCodeDialog setVerifyType(String verifyType) {
        this.verifyType = verifyType;
        return this;
    }

    public AppVerifyCodeDialog setUserToken(UserTokenVO userToken) {
        this.userToken = userToken;
        return this;
    }

    public AppVerifyCodeDialog setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    protected BaseDialog.DialogConfig createConfig() {
        // The dialog is 300 dp wide, centered and dimmed behind, and a tap outside never closes
        // it.
        return new BaseDialog.DialogConfig()
                .setWidth(DensityUtils.dpToPx(getContext(), 300.0F))
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setDimEnabled(true)
                ;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_verify_code;
    }

    @OnClick({R.id.verify_code_btn_close, R.id.verify_code_btn_sure})
    public void onClick(View v) {
        if (v.getId() == R.id.verify_code_btn_close) {
            dismiss();
        } else if (v.getId() == R.id.verify_code_btn_sure) {
            // A failed check leaves the dialog open, and nothing else happens in this method.
            if (getController(VerifyCodeController.class).validateInput(R.id.btn_sure)) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(v, this, getController(VerifyCodeController.class));
                }
            }
        }
    }

    @Override
    public void onContentReady(View view) {
        // With no controller, none of the stored values is applied.
        VerifyCodeController controller = getController(VerifyCodeController.class);
        if (controller != null) {
            controller.bindViews();
            // The phone number becomes the controller's captcha key, and the verify type becomes
            // its URL.
            controller.setCaptchaKey(phone);
            controller.setUserToken(userToken);
            controller.setUrl(verifyType);
            controller.setResultListener(verifyCallback);
        }
    }

    /**
     * Receives the clicked confirm view, this dialog as a managed dialog, and the dialog's
     * controller.
     */
    public interface VerifyConfirmListener {
        void onConfirm(View v, DialogManager.ManagedDialog dialog, VerifyCodeController controller);
    }
}
