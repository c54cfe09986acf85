/*
 * Drives a screen that binds or registers an account by phone number or email. It collects the
 * contact, a picture captcha, a texted or emailed code, a username, a password and an optional
 * invite code. Every button goes through validateInput, which also records in contactType whether
 * the contact is a phone or an email; sendCode, verifyCode and submitBind then read that field to
 * pick the endpoint and the payload fields. A submit first checks the texted or emailed code
 * through verifyCode and only on success posts the registration, after which the same username and
 * password are passed to LoginHelper. The captcha image is reloaded on creation, on tap, after a
 * failed send and when the resend countdown ends.
 */
package com.dorbelia.biz_login.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.login.notice.AccountSession;
import app.login.notice.LoginHelper;
import app.login.repository.LoginRepository;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorbelia.biz_login.bean.OwnerOrSalesVO;
import com.zalvania.base.bean.comn.ValidateCodeResultVO;
import com.zalvania.base.common.address.ValidateCodeService;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.sys.ValidCodeVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.ILoginService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CountdownTimer;
import com.zalvania.base.widget.utils.CaptchaLoader;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The view fields are filled by BindRegisterController_ViewBinding and set back to null by its
 * unbind, so callbacks that run after unbind can find null views.
 */
public class BindRegisterController extends BaseController {
    @BindView(R.id.txv_areaCode)
    AppCompatTextView txvAreaCode;
    @BindView(R.id.edt_phoneEmail)
    AppCompatEditText edtPhoneEmail;
    @BindView(R.id.edt_pictureCode)
    AppCompatEditText edtPictureCode;
    @BindView(R.id.img_pictureCode)
    AppCompatImageView imgPictureCode;
    @BindView(R.id.edt_code)
    AppCompatEditText edtCode;
    @BindView(R.id.btn_getCode)
    AppCompatButton btnGetCode;
    @BindView(R.id.edt_username)
    AppCompatEditText edtUsername;
    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;
    @BindView(R.id.img_arrow)
    AppCompatImageView imgArrow;
    @BindView(R.id.lay_register_invite)
    View layInvite;
    @BindView(R.id.edt_invite)
    AppCompatEditText edtInvite;
    @BindView(R.id.lay_inviter)
    View layInviter;
    @BindView(R.id.txv_inviter)
    AppCompatTextView txvInviter;
    @BindView(R.id.txv_principal)
    AppCompatTextView txvPrincipal;
    @BindView(R.id.chk_terms)
    AppCompatCheckBox chkTerms;

    /**
     * Handle of the running resend countdown from CountdownTimer; kept so destroy can cancel it,
     * and replaced on each successful send.
     */
    private Disposable disposable;
    /**
     * Login type and refresh token are only stored by their setters and copied into the
     * registration payload; they stay null unless a caller sets them before submit.
     */
    private String loginType;
    private String refreshToken;
    /**
     * Either "email" or "phone", rewritten by validateInput on every call; sendCode and verifyCode
     * call equals on it, so they depend on validateInput having run first.
     */
    private String contactType;

    @Override
    public int getViewId() {
        return R.id.lay_bindRegister;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View view) {
        // Loads a first captcha image as soon as the views exist, because the get-code and submit
        // checks both require a four-character picture code.
        refreshPictureCode();
    }

    /**
     * 根据类型检查获取验证码、提交或邀请码按钮时的输入
     */
    private boolean validateInput(int viewId) {
        // Returns true when the inputs needed by the given button are valid; on the first failed
        // check it shows one toast, or the terms dialog, and returns false. Get-code checks the
        // contact and the picture code; submit adds the texted code, the username, the password
        // and the terms; invite only checks that the invite code is non-empty.
        String areaCode = txvAreaCode.getText().toString();
        String contactValue = edtPhoneEmail.getText().toString().trim();
        String pictureCode = edtPictureCode.getText().toString().trim();
        String smsCode = edtCode.getText().toString().trim();
        String account = edtUsername.getText().toString().trim();
        String password = edtPassword.getText().toString();
        String inviteCode = edtInvite.getText().toString().trim();
        //类型[email, phone]
        contactType = contactValue.contains("@") ? "email" : "phone";
        //判断必填项
        if (viewId == R.id.btn_getCode || viewId == R.id.btn_submit) {
            // Reached for get-code and submit only. contactType has already been set for every
            // button: email when the trimmed text contains '@', otherwise phone, so an empty field
            // counts as phone until this check rejects it.
            if (TextUtils.isEmpty(contactValue)) {
                ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.phone_email_not_null));
                return false;
            }
            // The phone pattern is a '1' followed by ten digits, eleven in all. The email pattern
            // accepts a bracketed numeric host or dotted names, ending in 2 or more letters or
            // 1–3 digits.
            Pattern pattern = Pattern.compile(contactType.equals("phone") ? "^1\\d{10}$" :
                    "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$");
            // One matcher serves both branches: the eleven-digit pattern when contactType is
            // phone, the email pattern otherwise.
            Matcher matcher = pattern.matcher(contactValue);
            //验证个人手机号码
            if (contactType.equals("phone")) {
                // The substring spans the whole text, so numberAreaCode is the area code label
                // exactly as shown. Only the exact text "86" uses the eleven-digit pattern; any
                // other label, e.g. "852", is passed as is to StringUtils.checkPhoneNumber with
                // the number.
                String numberAreaCode = areaCode.substring(0, areaCode.length());
                if (numberAreaCode.equals("86")) {
                    if (!matcher.matches()) {
                        ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.phone_email_format_error));
                        return false;
                    }
                } else if (!StringUtils.checkPhoneNumber(contactValue, numberAreaCode)) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.phone_email_format_error));
                    return false;
                }
            }
            //验证邮箱
            else if (!matcher.matches()) {
                ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.phone_email_format_error));
                return false;
            }
            if (TextUtils.isEmpty(pictureCode)) {//图片验证码
                ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.jpg_code_not_null));
                return false;
            }
            // The picture code must be exactly four characters after trimming: "a7K2" passes,
            // while "a7K" fails before any request is sent.
            if (pictureCode.length() != 4) {
                ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.jpg_code_error));
                return false;
            }
            if (viewId == R.id.btn_submit) {//提交绑定时
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.verification_code_not_null));
                    return false;
                }
                // The texted or emailed code must also be exactly four characters.
                if (smsCode.length() != 4) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.code_need_four_digital));
                    return false;
                }

                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.username_null));
                    return false;
                }
                // Usernames of 1 to 20 characters pass this step.
                if (account.length() > 20) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.user_not_over_20_byte));
                    return false;
                }
                // The username must start with a letter or digit and continue with letters, digits
                // or underscores: "bob_1" passes, while "_bob" and "bob-1" fail.
                Pattern accountPattern = Pattern.compile("^[a-zA-Z0-9][a-zA-Z0-9_]*$");
                Matcher accountMatcher = accountPattern.matcher(account);
                if (!accountMatcher.matches()) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.name_limit_unmber_letter_underline));
                    return false;
                }

                // This step shows no toast of its own, unlike the others; the activity is passed
                // to StringUtils.isPasswordValid.
                if (!StringUtils.isPasswordValid(getFragment().getActivity(), password)) {
                    return false;
                }

                // The terms are checked last, so the dialog appears only after every other submit
                // field is valid.
                if (!chkTerms.isChecked()) {
                    showTermsDialog();
                    return false;
                }
            }
        } else if (viewId == R.id.btn_invite && TextUtils.isEmpty(inviteCode)) {
            // The invite check only needs a non-empty code; the contact and the picture code are
            // not checked for it.
            ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.str_invite_code_not_null));
            return false;
        }
        return true;
    }

    @OnClick({R.id.img_pictureCode, R.id.btn_getCode, R.id.lay_areaCode, R.id.lay_open_invite, R.id.btn_invite, R.id.btn_submit})
    public void onClick(View v) {
        // One handler serves six views. Get-code, invite and submit each run validateInput with
        // their own id before any request is made.
        int viewId = v.getId();
        if (viewId == R.id.img_pictureCode) {
            refreshPictureCode();
        }
        //获取验证码
        else if (viewId == R.id.btn_getCode) {
            if (validateInput(R.id.btn_getCode)) {
                sendCode();
            }
        } else if (viewId == R.id.lay_areaCode) {
            // The intent comes from ILoginService. Its result is read for a "call_prefix" extra,
            // and only a non-empty value replaces the shown area code, so a result with no intent
            // leaves the code unchanged.
            Intent intent = ServiceLocator.getInstance().getService(ILoginService.class).buildLoginIntent(getFragment().getActivity());
            ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                    if (intent != null) {
                        String countryCode = intent.getStringExtra("call_prefix");
                        if (!TextUtils.isEmpty(countryCode)) {
                            txvAreaCode.setText(countryCode);
                        }
                    }
                }
            });
        } else if (viewId == R.id.lay_open_invite) {//弹出邀请码框
            // Toggles the invite panel and flips the arrow icon to match. The typed invite code
            // stays in the field while the panel is hidden, and submitBind still sends it.
            if (layInvite.getVisibility() == View.VISIBLE) {
                layInvite.setVisibility(View.GONE);
                imgArrow.setImageResource(R.mipmap.downarrow);
            } else {
                layInvite.setVisibility(View.VISIBLE);
                imgArrow.setImageResource(R.mipmap.uparrow);
            }
        } else if (viewId == R.id.btn_invite) {//邀请码查询所属人
            if (validateInput(R.id.btn_invite)) {
                // Asks the repository for the owner and sales names behind the invite code and
                // shows them in layInviter.
                getController(LoginRepository.class)
                        .queryInvitation(Message.of(getHost()), edtInvite.getText().toString().trim())
                        .observeForever(new Observer<OwnerOrSalesVO>() {
                            @Override
                            public void onChanged(OwnerOrSalesVO ownerOrSalesVO) {
                                // Hides the panel when the result is null or both names are empty.
                                // Otherwise each line is shown only if its name is present, e.g. a
                                // result with only an owner name shows the inviter line and hides
                                // the principal line.
                                if (ownerOrSalesVO == null || (TextUtils.isEmpty(ownerOrSalesVO.getOwnerName()) && TextUtils.isEmpty(ownerOrSalesVO.getSalesName()))) {
                                    layInviter.setVisibility(View.GONE);
                                    return;
                                }
                                layInviter.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(ownerOrSalesVO.getOwnerName())) {
                                    txvInviter.setVisibility(View.VISIBLE);
                                    txvInviter.setText(String.format("%s%s", getContext2().getString(R.string.inviter_colon), ownerOrSalesVO.getOwnerName()));
                                } else {
                                    txvInviter.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(ownerOrSalesVO.getSalesName())) {
                                    txvPrincipal.setVisibility(View.VISIBLE);
                                    txvPrincipal.setText(String.format("%s%s", getContext2().getString(R.string.principal_colon), ownerOrSalesVO.getSalesName()));
                                } else {
                                    txvPrincipal.setVisibility(View.GONE);
                                }

                            }
                        });
            } else {
                // A failed check, an empty code, also hides any earlier lookup result.
                layInviter.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.btn_submit) {
            // Submit makes two requests in order: verifyCode checks the texted code, and
            // submitBind runs only when the result is non-null and isSuccess is true. A failed
            // check does nothing further here.
            if (validateInput(R.id.btn_submit)) {
                ///发提交验证码接口
                verifyCode().observeForever(new Observer<ValidateCodeResultVO>() {
                    @Override
                    public void onChanged(ValidateCodeResultVO resultVO) {
                        if (resultVO != null && resultVO.isSuccess()) {
                            submitBind();
                        }
                    }
                });
            }
        }
    }

    @OnClick(value = {R.id.txv_agreement1, R.id.txv_agreement2, R.id.txv_agreement3, R.id.txv_agreement4})
    public void onAgreementClick(View view) {
        // Each agreement label opens its page through IActivityService under a fixed key; other
        // ids are ignored.
        if (view.getId() == R.id.txv_agreement1) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(getHostActivity(), "userAgreement");
        } else if (view.getId() == R.id.txv_agreement2) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(getHostActivity(), "privacyPolicy");
        } else if (view.getId() == R.id.txv_agreement3) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(getHostActivity(), "softwareSales");
        } else if (view.getId() == R.id.txv_agreement4) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(getHostActivity(), "investServiceAgreement");
        }
    }

    /**
     * 没有勾选服务条款，弹出提示窗口
     */
    private void showTermsDialog() {
        // The button's listener is empty, so closing the dialog does not tick chkTerms; the user
        // still has to tick it.
        MessageDialogFactory.newAlertSingleButtonDialog(getContext2(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, getContext2().getString(R.string.please_read_terms_agree_privacy_agreement), true).show();
    }

    /**
     * 刷新图形验证码
     */
    public void refreshPictureCode() {
        // Each call asks CaptchaLoader for a new image keyed by the device ID and shows it when it
        // arrives. The null check covers a bitmap that arrives after unbind has cleared
        // imgPictureCode.
        CaptchaLoader.loadCaptchaBitmap(DensityUtils.getDeviceId(getFragment().getActivity()))
                .observeForever(new Observer<Bitmap>() {
                    @Override
                    public void onChanged(Bitmap bitmap) {
                        if (imgPictureCode != null) {
                            imgPictureCode.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * 验证图形验证码并获取短信验证码
     */
    public void sendCode() {
        // Relies on contactType from a prior validateInput call.
        ValidCodeVO validCodeVO = new ValidCodeVO();
        // The device ID goes in the code field next to the typed picture code; refreshPictureCode
        // also keys its image request by a device ID.
        validCodeVO.setCode(DensityUtils.getDeviceId(getContext2()));
        validCodeVO.setPic(edtPictureCode.getText().toString().trim());

        if (contactType.equals("phone")) {
            String countryCode = txvAreaCode.getText().toString();
            if (!TextUtils.isEmpty(countryCode)) {
                // A leading plus is dropped, so "+852" becomes "852"; an empty label leaves
                // areacode unset.
                if (countryCode.startsWith("+")) {
                    countryCode = countryCode.substring(1, countryCode.length());
                }
            }
            if (!TextUtils.isEmpty(countryCode)) {
                validCodeVO.setAreacode(countryCode);
            }
            validCodeVO.setPhone(edtPhoneEmail.getText().toString().trim());
        } else {
            validCodeVO.setEmail(edtPhoneEmail.getText().toString().trim());
        }

        validCodeVO.setCount(1);
        // Phone and email use different send endpoints, which AccountSession.buildUrl turns into
        // full URLs.
        String urlBase = contactType.equals("phone") ? "/direct/sys/common/validcode/sms/send" : "/direct/sys/common/validcode/email/send/";

        getController(ValidateCodeService.class).checkCode(Message.of(getHost()), AccountSession.buildUrl(urlBase), validCodeVO).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // On success a countdown locks the captcha image and the get-code button, so no
                // second send can start while it runs. The button shows the remaining seconds,
                // e.g. "59s". When the countdown finishes, both views are unlocked, the label is
                // restored and a new captcha is loaded.
                if (result != null && result) {//发送验证码成功
                    // The returned Disposable is kept so destroy can stop the countdown.
                    disposable = CountdownTimer.startCountdown(new CountdownTimer.CountdownCallback() {
                        @Override
                        public void onStart(long countDown) {
                            imgPictureCode.setClickable(false);
                            btnGetCode.setClickable(false);
                        }

                        @Override
                        public void onTick(long countDown) {
                            LogUtils.logTaggedEvent("onTimer", countDown + "s");
                            btnGetCode.setText(String.format(Locale.getDefault(), "%ds", countDown));
                        }

                        @Override
                        public void onComplete() {
                            imgPictureCode.setClickable(true);
                            btnGetCode.setClickable(true);
                            btnGetCode.setText(com.zalvania.base.R.string.get_verification_code);
                            refreshPictureCode();
                        }
                    });
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.code_send));
                } else {
                    // 发送失败，更新图形验证码
                    refreshPictureCode();
                }
            }
        });
    }

    /**
     * 验证短信验证码是否正确
     */
    public MutableLiveData<ValidateCodeResultVO> verifyCode() {
        // Only the typed code and the contact are sent; the area code is not part of this request.
        // The caller observes the returned LiveData, and contactType must already be set by
        // validateInput.
        ValidCodeVO validCodeVO = new ValidCodeVO();
        validCodeVO.setValidcode(edtCode.getText().toString().trim());

        if (contactType.equals("phone")) {
            validCodeVO.setPhone(edtPhoneEmail.getText().toString().trim());
        } else {
            validCodeVO.setEmail(edtPhoneEmail.getText().toString().trim());
        }
        validCodeVO.setCheckPasswordType("onlyThefront");
        // Phone and email use separate check endpoints, matching the choice made in sendCode.
        String urlBase = contactType.equals("phone") ? "/direct/sys/common/validcode/sms/check" : "/direct/sys/common/validcode/email/check";
        return getController(ValidateCodeService.class).validateCode(Message.of(getHost()), AccountSession.buildUrl(urlBase), validCodeVO);
    }

    /**
     * 提交绑定
     */
    private void submitBind() {
        UserInfoVoSubmit userInfoVoSubmit = new UserInfoVoSubmit();
        userInfoVoSubmit.setUsername(edtUsername.getText().toString().trim());//用户名
        userInfoVoSubmit.setPassword(edtPassword.getText().toString());//密码
        // contactType decides whether the contact goes in the telephone field or the email field.
        if ("phone".equals(contactType)) {
            userInfoVoSubmit.setTelephone(edtPhoneEmail.getText().toString().trim());
        } else {
            userInfoVoSubmit.setEmail(edtPhoneEmail.getText().toString().trim());
        }
        // The area code is sent whenever it is non-empty, for an email contact too, after the same
        // plus-stripping as in sendCode.
        String countryCode = txvAreaCode.getText().toString();
        if (!TextUtils.isEmpty(countryCode)) {
            if (countryCode.startsWith("+")) {
                countryCode = countryCode.substring(1, countryCode.length());
            }
        }
        if (!TextUtils.isEmpty(countryCode)) {
            userInfoVoSubmit.setNationalCode(countryCode);
        }
        String inviteCode = edtInvite.getText().toString().trim();
        // The invite code is sent whenever the field has text, whether or not it was looked up and
        // whether or not its panel is open.
        if (!TextUtils.isEmpty(inviteCode)) {
            userInfoVoSubmit.setEmployeeCode(inviteCode);
        }
        // The texted or emailed code that was just verified is sent again with the registration.
        userInfoVoSubmit.setTragetValue(edtCode.getText().toString().trim());
        userInfoVoSubmit.setLoginType(loginType);//设置登录类型
        userInfoVoSubmit.setRefreshToken(refreshToken);//设置刷新令牌

        getController(LoginRepository.class).registerOwner(Message.of(getHost()), userInfoVoSubmit).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // On success the username and password are read from the fields again and passed,
                // with the host, to LoginHelper.loginAccount.
                if (aBoolean != null && aBoolean) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.bind_success));
                    LoginHelper.loginAccount(getHost(), edtUsername.getText().toString().trim(), edtPassword.getText().toString());
                }
            }
        });
    }

    /**
     * 设置登录类型
     */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * 设置刷新令牌
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @OnCheckedChanged({R.id.chk_terms})
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking the terms box shows the same reminder dialog as a submit without agreement;
        // ticking it does nothing.
        if (buttonView.getId() == R.id.chk_terms && !isChecked) {
            showTermsDialog();
        }
    }

    @Override
    public void destroy() {
        // Disposing the countdown stops its callbacks from touching the views after destroy. A
        // null disposable means no code was ever sent successfully.
        super.destroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
