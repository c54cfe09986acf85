/*
 * Runs the account-binding screen: it checks the terms box and the typed username and password,
 * then passes them to LoginHelper.bindAccount together with the authCode and refreshToken the host
 * set earlier. If the host never calls those setters, null is sent for both. Results come back as
 * strings through an Observer, and an expired result ends the host activity with RESULT_OK.
 */
package com.dorbelia.biz_login.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import app.login.notice.LoginHelper;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

public class BindLoginController extends BaseController {
    @BindView(R.id.edt_username)
    ClearEditText edtUsername;
    @BindView(R.id.edt_password)
    CursorLocationEdit edtPassword;
    @BindView(R.id.chk_terms)
    AppCompatCheckBox chkTerms;

    /**
     * Supplied by the host and forwarded unchanged to bindAccount.
     */
    private String authCode;
    private String refreshToken;


    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public int getViewId() {
        return R.id.lay_bindLogin;
    }

    @Override
    public void onPageViewCreated(View view) {
    }

    @Override
    public void onStart() {
    }

    /**
     * Unticking the box shows the terms dialog at once. Ticking it does nothing. The box stays
     * unticked, so validateInput blocks binding until it is ticked again.
     */
    @OnCheckedChanged(R.id.chk_terms)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.chk_terms) {
            if (!isChecked) {
                showTermsDialog();
            }
        }
    }

    @OnClick(R.id.btn_bind)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind) {
            if (validateInput()) {
                // Runs only after validateInput passes. The arguments after the Observer are
                // authCode, the typed username and password, and refreshToken, in that order.
                LoginHelper.bindAccount(getHost(), new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // A null result, or any string other than the two handled below, is
                        // ignored.
                        if (s != null) {
                            if (s.equals("bind_success")) {
                                ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.bind_success));
                            } else if (s.equals("expired")) {
                                ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.bind_success));
                                // Returns RESULT_OK with an expired extra to whoever started the
                                // host activity, then finishes that activity.
                                Intent intent = new Intent();
                                intent.putExtra("expired", "expired");
                                getFragment().getActivity().setResult(Activity.RESULT_OK, intent);
                                getFragment().getActivity().finish();
                            }
                        }
                    }
                }, authCode, edtUsername.getText().toString(), edtPassword.getText().toString(), refreshToken);
            }
        }
    }

    /**
     * Each link opens a different page through the IActivityService from ServiceLocator, and the
     * string key picks which page.
     */
    @OnClick({R.id.txv_agreement1, R.id.txv_agreement2, R.id.txv_agreement3, R.id.txv_agreement4})
    public void onAgreementClick(View view) {
        if (view.getId() == R.id.txv_agreement1) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this.getHostActivity(), "userAgreement");
        } else if (view.getId() == R.id.txv_agreement2) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this.getHostActivity(), "privacyPolicy");
        } else if (view.getId() == R.id.txv_agreement3) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this.getHostActivity(), "softwareSales");
        } else if (view.getId() == R.id.txv_agreement4) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this.getHostActivity(), "investServiceAgreement");
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure: terms ticked, fields not both
     * empty, username not empty, password accepted by StringUtils.isPasswordValid, then the
     * username pattern. For example, a filled username with an empty password is decided by the
     * password check, which shows no toast in this method.
     */
    private boolean validateInput() {
        boolean isTermsCheck = chkTerms.isChecked();
        if (!isTermsCheck) {
            showTermsDialog();
            return false;
        }

        String username = edtUsername.getText().toString();
        String password = edtPassword.getText().toString();

        if (username.length() <= 0 && password.length() <= 0) {
            ToastUtils.showShortToast(this.getContext2(), this.getContext2().getString(R.string.username_password_null));
            return false;
        } else if (username.length() <= 0) {
            ToastUtils.showShortToast(this.getContext2(), this.getContext2().getResources().getString(R.string.username_null));
            return false;
        } else if (!StringUtils.isPasswordValid(getFragment().getActivity(), password)) {
            return false;
        }
        //账号只允许输入字母数字下划线
        else if (!username.matches("^[a-zA-Z0-9][a-zA-Z0-9_]*$")) {
            ToastUtils.showShortToast(this.getContext2(), this.getContext2().getResources().getString(R.string.username_char_null));
            return false;
        } else {
            return true;
        }

    }

    /**
     * One-button alert with the please_read_terms_agree_privacy_agreement message. Its button
     * listener is empty, so tapping it just dismisses the dialog.
     */
    private void showTermsDialog() {
        MessageDialogFactory.newAlertSingleButtonDialog(this.getContext2(), new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
            }
        }, getContext2().getString(R.string.please_read_terms_agree_privacy_agreement), true).show();
    }

}
