/*
 * Drives a verification form made of a captcha image, a captcha text field, a second code field
 * and a send-code button. The captcha image for captchaKey is loaded on start, on tap and after
 * failed requests. The button validates the captcha input and asks ValidateCodeService for a
 * token, which goes to OnVerifiedListener. sendVerifyCode asks the server to send a code to the
 * user's phone or email and starts a countdown that locks the button. setUserToken must be called
 * before sendVerifyCode or a button tap, since both dereference it, and setUrl before a button
 * tap.
 */
package com.zalvania.base.common.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.base.R;
import com.zalvania.base.bean.comn.ValidateCodeResultVO;
import com.zalvania.base.common.address.ValidateCodeService;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.bean.sys.ValidCodeVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.utils.CaptchaLoader;
import com.zalvania.base.widget.utils.CountdownTimer;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class VerifyCodeController extends BaseController {

    @BindView(R.id.verify_code_edt_code)
    AppCompatEditText edtCode;
    @BindView(R.id.verify_code_imv_code)
    AppCompatImageView imvCode;
    @BindView(R.id.verify_code_edt_verifyCode)
    AppCompatEditText edtVerifyCode;
    @BindView(R.id.verify_code_btn_verifyCode)
    AppCompatButton btnVerifyCode;

    /**
     * Sent as the code field, beside the typed captcha text as pic, in both the send-code and
     * token requests.
     */
    private String captchaKey;

    private UserTokenVO userToken;

    private OnVerifiedListener resultListener;

    public String getCodeText() {
        return edtCode.getText().toString();
    }

    public String getVerifyCodeText() {
        return edtVerifyCode.getText().toString();
    }

    /**
     * Shows a toast and returns false for the first rule broken: empty captcha, captcha not
     * exactly 4 characters, or, only when action is R.id.btn_sure, an empty second code. The
     * button tap passes its own id, so the second field is not checked there.
     */
    public boolean validateInput(int action) {
        if (TextUtils.isEmpty(getCodeText())) {
            ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.jpg_code_not_null));
            return false;
        }

        if (getCodeText().length() != 4) {
            ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.jpg_code_error));
            return false;
        }

        if (action == R.id.btn_sure && TextUtils.isEmpty(getVerifyCodeText())) {
            ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.edit_code));
            return false;
        }

        return true;
    }

    /**
     * The imvCode null check covers a bitmap that arrives after unbind has cleared the field.
     */
    public void refreshCode() {
        CaptchaLoader.loadCaptchaBitmap(captchaKey)
                .observeForever(new Observer<Bitmap>() {
                    @Override
                    public void onChanged(Bitmap bitmap) {
                        if (imvCode != null) {
                            imvCode.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Endpoint for the token request made by the button tap; sendVerifyCode and validateCode take
     * their URLs as parameters instead.
     */
    private String url;

    /**
     * An empty telephone sends the email; otherwise the phone is sent, with the national code as
     * area code when that code is non-empty. A true response starts the countdown and shows a
     * toast; false or null, including a failed request, loads a new captcha.
     */
    public void sendVerifyCode(String url, String checkPasswordType) {
        ValidCodeVO validCodeVO = new ValidCodeVO();
        validCodeVO.setOwnerValidcodeFlag(true);
        validCodeVO.setCode(this.captchaKey);
        validCodeVO.setPic(getCodeText());
        validCodeVO.setCheckPasswordType(checkPasswordType);
        if (TextUtils.isEmpty(userToken.getTelephone())) {
            validCodeVO.setEmail(userToken.getEmail());
        } else {
            //所在区域国家代码
            if (!TextUtils.isEmpty(userToken.getNationalCode())) {
                validCodeVO.setAreacode(userToken.getNationalCode());
            }
            validCodeVO.setPhone(userToken.getTelephone());
        }
        getController(ValidateCodeService.class)
                .checkCode(Message.of(getHost()), url, validCodeVO)
                .observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean response) {
                        // Stops a response that arrives after destroy from starting a timer or
                        // touching views.
                        if (destroyed) {
                            return;
                        }
                        if (response != null && response) {
                            startTimer();
                            ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.code_send));
                        } else {
                            refreshCode();
                        }
                    }
                });
    }

    /**
     * Held so that destroy can stop a running countdown.
     */
    private Disposable timerDisposable;

    private boolean destroyed;

    /**
     * While counting, the captcha image and the button ignore taps, and the button shows the
     * remaining seconds, for example "42s". When counting ends, both are made clickable again, the
     * label is restored and a fresh captcha is loaded.
     */
    private void startTimer() {
        timerDisposable = CountdownTimer.startCountdown(new CountdownTimer.CountdownCallback() {
            @Override
            public void onStart(long v) {
                imvCode.setClickable(false);
                btnVerifyCode.setClickable(false);
            }

            @Override
            public void onTick(long v) {
                LogUtils.logTaggedEvent("onTimer", v + "s");
                btnVerifyCode.setText(String.format(Locale.getDefault(), "%ds", v));
            }

            @Override
            public void onComplete() {
                imvCode.setClickable(true);
                btnVerifyCode.setClickable(true);
                btnVerifyCode.setText(R.string.get_verification_code);
                refreshCode();
            }
        });
    }

    public void setResultListener(OnVerifiedListener listener) {
        this.resultListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserToken(UserTokenVO userToken) {
        this.userToken = userToken;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    /**
     * destroyed is read by pending LiveData callbacks; disposing timerDisposable ends the
     * countdown subscription.
     */
    @Override
    public void destroy() {
        super.destroy();
        destroyed = true;
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public int getViewId() {
        return R.id.verify_code_lay_content;
    }

    /**
     * Tapping the captcha image only reloads the captcha. Tapping the button, once the captcha
     * input passes, sends the captcha key, the typed text and the username to fetchToken using the
     * url field. A non-null token goes to resultListener if one is set, and null loads a new
     * captcha.
     */
    @OnClick({R.id.verify_code_imv_code, R.id.verify_code_btn_verifyCode})
    public void onClick(final View v) {
        if (v.getId() == R.id.verify_code_imv_code) {
            refreshCode();
        } else if (v.getId() == R.id.verify_code_btn_verifyCode && validateInput(R.id.verify_code_btn_verifyCode)) {
            ValidCodeVO validCodeVO = new ValidCodeVO();
            validCodeVO.setPic(getCodeText());
            validCodeVO.setCode(this.captchaKey);
            validCodeVO.setUsername(this.userToken.getUsername());
            getController(ValidateCodeService.class)
                    .fetchToken(Message.of(getHost()), url, validCodeVO)
                    .observeForever(new Observer<String>() {
                        @Override
                        public void onChanged(String token) {
                            if (token != null) {
                                if (resultListener != null) {
                                    resultListener.onVerified(VerifyCodeController.this, token);
                                }
                            } else {
                                refreshCode();
                            }
                        }
                    });
        }
    }

    @Override
    public void onPageViewCreated(View view) {

    }

    /**
     * Loads a captcha every time the controller starts.
     */
    @Override
    public void onStart() {
        refreshCode();
    }

    /**
     * Called with the controller and the token after a successful button tap.
     */
    public interface OnVerifiedListener {
        void onVerified(VerifyCodeController verifyCodeController, String token);
    }

    /**
     * Unlike sendVerifyCode, a null userToken is allowed here and leaves the contact fields unset.
     * With a telephone, the area code is set even when the national code is empty. The LiveData
     * comes straight from ValidateCodeService, so it holds null on failure.
     */
    public MutableLiveData<ValidateCodeResultVO> validateCode(String url, String checkPasswordType) {
        ValidCodeVO validCodeVO = new ValidCodeVO();
        validCodeVO.setOwnerValidcodeFlag(true);
        validCodeVO.setValidcode(getVerifyCodeText());
        validCodeVO.setCheckPasswordType(checkPasswordType);
        if (this.userToken != null) {
            if (!TextUtils.isEmpty(this.userToken.getTelephone())) {
                validCodeVO.setPhone(this.userToken.getTelephone());
                validCodeVO.setAreacode(this.userToken.getNationalCode());
            } else {
                validCodeVO.setEmail(this.userToken.getEmail());
            }
        }

        return getController(ValidateCodeService.class)
                .validateCode(Message.of(getHost()), url, validCodeVO);
    }
}
